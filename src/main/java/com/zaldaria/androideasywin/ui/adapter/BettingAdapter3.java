/*
 * Shows the bets the user has collected, one row per BettingEntity, with the bet's message and a
 * detail line built from its name, count and total amount. The delete icon and a tap on the row
 * both call back into the hosting Digits5PayActivity with the row's current adapter position, so
 * the context given to the constructor must be that activity. setBettings swaps in a new list and
 * redraws every row.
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
import com.zaldaria.androideasywin.ui.activity.Digits5PayActivity;
import com.zaldaria.androideasywin.util.NumberFormatUtils;

import java.util.List;

public class BettingAdapter3 extends RecyclerView.Adapter<BettingAdapter3.BettingViewHolder> {
    private Context context;
    private LayoutInflater inflater;

    /**
     * May be null; getItemCount then reports zero rows, so nothing is bound.
     */
    private List<BettingEntity> bettings;

    public BettingAdapter3(Context context, List<BettingEntity> bettings) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.bettings = bettings;
    }
    public void setBettings(List<BettingEntity> bettings) {
        this.bettings = bettings;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(@NonNull final BettingViewHolder holder, int position) {
        final BettingEntity bettingEntity = bettings.get(position);

        holder.messageText.setText(bettingEntity.getBettingMessage());


        // 注数及总金额
        String detail = "";
        // A count above one uses a different format resource from a count of one or zero. Both
        // branches then add the currency code and the same total.
        if (bettingEntity.getBettingNum() > 1) {


            // The total is the bet count times 1000, passed to formatLongAmount as a long value.
            // For example, a count of 3 is formatted from 3000.
            detail =  bettingEntity.getBettingName() + "  " + String.format(context.getResources().getString(R.string.format_0_yuan_query_selected_numbers), bettingEntity.getBettingNum())
                    + " " + ApiUrls.currencyCode + String.format(context.getResources().getString(R.string.format_total_billion), NumberFormatUtils.formatLongAmount(bettingEntity.getBettingNum() * 1000));
        } else {
            detail = bettingEntity.getBettingName() + "  " + String.format(context.getResources().getString(R.string.format_0_yuan_selected_numbers), bettingEntity.getBettingNum())
                    + " " + ApiUrls.currencyCode + String.format(context.getResources().getString(R.string.format_total_billion), NumberFormatUtils.formatLongAmount(bettingEntity.getBettingNum() * 1000));
        }
        holder.detailText.setText(detail);




        // Holders are reused, so each listener is attached only once per holder. At click time it
        // reads the holder's current adapter position instead of keeping the position it was bound
        // with. This keeps clicks pointing at the right bet after rows are removed or moved.
        if (!holder.icon.hasOnClickListeners()) {
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A holder whose item was just removed, or whose layout is being recomputed,
                    // has no position, so the click is ignored rather than passing an invalid
                    // index to the activity.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    ((Digits5PayActivity)context).removeBetting(holder.getAdapterPosition());
                }
            });
        }
        if (!holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    ((Digits5PayActivity) context).openEditBetting(holder.getAdapterPosition());
                }
            });
        }
    }
    @NonNull
    @Override
    public BettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BettingViewHolder(inflater.inflate(R.layout.layout_betting_item_entity, parent, false));
    }
    @Override
    public int getItemCount() {
        return bettings == null ? 0 : bettings.size();
    }
    class BettingViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView messageText;
        private TextView detailText;

        public BettingViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imv_betting_item_delete);
            messageText = itemView.findViewById(R.id.text_betting_item_content);
            detailText = itemView.findViewById(R.id.text_betting_item_detail);
        }
    }
}
