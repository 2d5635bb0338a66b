/*
 * Shows a list of bets as RecyclerView rows. Each row has a message line and a detail line built
 * from the bet's name, its count and an amount equal to count times five. Tapping the delete icon
 * or the row itself calls back into the hosting FiveOf90PayActivity with the row's current adapter
 * position, to remove or edit that bet. setBettings replaces the whole list and redraws every row.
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
import com.zaldaria.androideasywin.ui.activity.FiveOf90PayActivity;
import com.zaldaria.androideasywin.util.NumberFormatUtils;
import com.zaldaria.androideasywin.util.RepeatClickChecker;

import java.util.List;

public class BettingAdapter5 extends RecyclerView.Adapter<BettingAdapter5.BettingViewHolder> {

    private Context context;
    private List<BettingEntity> bettings;
    private LayoutInflater inflater;

    /**
     * The context must be a FiveOf90PayActivity, because both click handlers cast it to that type.
     * The list may be null, which getItemCount shows as zero rows.
     */
    public BettingAdapter5(Context context, List<BettingEntity> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.bettings = list;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, then redraws all rows; passing
     * null empties the view.
     */
    public void setBettings(List<BettingEntity> list) {
        this.bettings = list;
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public BettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BettingViewHolder(inflater.inflate(R.layout.item_lotto_betting, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final BettingViewHolder holder, int position) {
        BettingEntity bettingEntity = bettings.get(position);
        holder.messageView.setText(bettingEntity.getBettingMessage());
        String detail;
        // Counts above 1 use the s_score_s string, and 1 or less use s_score. The amount is count
        // times 5, so a count of 3 shows the name, the formatted count, then the currency symbol
        // with 15.
        if(bettingEntity.getBettingNum() > 1) {
            detail = bettingEntity.getBettingName() + " , " + String.format(context.getResources().getString(R.string.s_score_s), bettingEntity.getBettingNum()) + " , "
                    + ApiUrls.currencySymbol + NumberFormatUtils.formatLongAmount(bettingEntity.getBettingNum() * 5);
        }else {
            detail = bettingEntity.getBettingName() + " , " + String.format(context.getResources().getString(R.string.s_score), bettingEntity.getBettingNum())+ " , "
                    + ApiUrls.currencySymbol + NumberFormatUtils.formatLongAmount(bettingEntity.getBettingNum() * 5);
        }
        holder.detailView.setText(detail);
        // Listeners are attached once per holder and look up the position only at click time, so a
        // recycled row acts on the bet it shows now, not the one it was first bound to.
        if(!holder.iconView.hasOnClickListeners()) {
            holder.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the row is being removed, or the data changed and layout
                    // has not run yet; the tap is ignored then.
                    if(holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    ((FiveOf90PayActivity)context).removeBetting(holder.getAdapterPosition());
                }
            });
        }
        if(!holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // When RepeatClickChecker reports a repeat for this view id, with 800L as its
                    // second argument, the click is dropped before editBetting is reached.
                    if (RepeatClickChecker.checkRepeatClick(v.getId(), 800L)) {
                        return;
                    }
                    ((FiveOf90PayActivity)context).editBetting(holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any bets exist.
        if(bettings == null) {
            return 0;
        }
        return bettings.size();
    }

    static class BettingViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView messageView;
        private TextView detailView;

        BettingViewHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(R.id.betting_delete_icon);
            messageView = (TextView) view.findViewById(R.id.text_message);
            detailView = (TextView) view.findViewById(R.id.text_detail);
        }

    }

}
