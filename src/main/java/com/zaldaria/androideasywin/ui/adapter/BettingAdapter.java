/*
 * Shows each pending bet as a row with its message and a detail line built from the bet's name,
 * count and amount, and passes taps back to the hosting activity. The list is held by reference
 * and replaced through setBettings. A tap on the icon deletes a bet and a tap elsewhere on the row
 * edits it; both use the position the holder has at the moment of the click. The context must be a
 * SevenOutOf36PayActivity, because both click handlers cast it to that type.
 */
package com.zaldaria.androideasywin.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.data.entity.BettingEntity;
import com.zaldaria.androideasywin.ui.activity.SevenOutOf36PayActivity;
import com.zaldaria.androideasywin.util.NumberFormatUtils;

import java.util.List;

public class BettingAdapter extends RecyclerView.Adapter<BettingAdapter.BettingViewHolder> {

    private Context context;

    private LayoutInflater inflater;
    private List<BettingEntity> bettings;

    public BettingAdapter(Context context, List<BettingEntity> bettings) {
        this.context = context;
        // Built once from the same context and reused for every row in onCreateViewHolder.
        inflater = LayoutInflater.from(context);
        this.bettings = bettings;
    }

    public void setBettings(List<BettingEntity> bettings) {
        this.bettings = bettings;
        // Redraws every row; the new list is kept by reference, so later edits to it by the caller
        // show only after another notify.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final BettingViewHolder holder, int i) {

        BettingEntity entity = bettings.get(i);
        holder.messageText.setText(entity.getBettingMessage());


        String betInfo;
        // A count above 1 uses the times template, and a count of 1 or less uses the single-amount
        // template. Both end with the currency code and an amount of count times 1000, so a count
        // of 3 shows 3000 as formatted by formatLongAmount.
        betInfo = entity.getBettingNum() > 1 ? entity.getBettingName()+"  "+String.format(context.getResources()
                .getString(R.string.betting_entity_times), entity.getBettingNum())
                +" "+ApiUrls.currencyCode+String.format(context.getResources()
                .getString(R.string.betting_entity_amount),
                NumberFormatUtils.formatLongAmount(entity.getBettingNum() * 1000)):
                entity.getBettingName()+"  "+String.format(context.getResources()
                .getString(R.string.betting_entity_single_amount),
                entity.getBettingNum())
                +" "+ApiUrls.currencyCode+String.format(context.getResources()
                .getString(R.string.betting_entity_amount),
                NumberFormatUtils.formatLongAmount(entity.getBettingNum() * 1000));

        holder.detailText.setText(betInfo);

        // Listeners are attached only the first time a recycled holder is bound. They read
        // getAdapterPosition when clicked, so they stay correct after rows are removed or moved.
        if (!holder.iconView.hasOnClickListeners()) {
            // 删除选号
            holder.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the row is gone or a layout pass is pending, so the click
                    // is dropped instead of passing -1 to the activity.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    ((SevenOutOf36PayActivity) context).deleteBet(holder.getAdapterPosition());
                }
            });
        }

        if (!holder.itemView.hasOnClickListeners()) {
            // 编辑选号
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    ((SevenOutOf36PayActivity) context).editBet(holder.getAdapterPosition());
                }
            });
        }
    }

    @NonNull
    @Override
    public BettingViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.list_bet_item, viewGroup, false);
        return new BettingViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return bettings == null ? 0 : bettings.size();
    }

    class BettingViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView messageText;
        private TextView detailText;

        public BettingViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.bet_item_icon);
            messageText = view.findViewById(R.id.bet_item_message);
            detailText = view.findViewById(R.id.bet_item_detail);
        }
    }
}
