/*
 * Shows a RecyclerView list of BettingEntity bets, one row per bet, with the bet message as the
 * title and a detail line of name, row count and cost. setBettingList swaps the whole list and
 * redraws every row. Tapping a row's delete icon or the row itself passes the row's current
 * position to the hosting Happy8PayActivity, which carries out removeBet and editBet, so the
 * context given to the constructor must be that activity.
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
import com.zaldaria.androideasywin.ui.activity.Happy8PayActivity;
import com.zaldaria.androideasywin.util.NumberFormatUtils;

import java.util.List;

public class BettingAdapter6 extends RecyclerView.Adapter<BettingAdapter6.BettingViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied; null is allowed and makes getItemCount report no rows.
     */
    private List<BettingEntity> bettingList;

    public BettingAdapter6(Context ctx, List<BettingEntity> bettingList) {
        context = ctx;
        inflater = LayoutInflater.from(context);
        this.bettingList = bettingList;
    }

    public void setBettingList(List<BettingEntity> bettingList) {
        this.bettingList = bettingList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final BettingViewHolder holder, int position) {
        BettingEntity bettingEntity = bettingList.get(position);
        holder.title.setText(bettingEntity.getBettingMessage());

        String bettingTextDetail;

        // Counts above 1 use the betting_rows string and counts of 1 or less use betting_row; both
        // format the count and a cost of count times 1000, so 3 bets read as 3 rows and an amount
        // of 3000 passed through formatLongAmount.
        if(bettingEntity.getBettingNum() > 1) {
            bettingTextDetail = bettingEntity.getBettingName() + "  " + String.format(context.getResources().getString(R.string.betting_rows), bettingEntity.getBettingNum()) +
                    " " + ApiUrls.currencyCode + String.format(context.getResources().getString(R.string.betting_cost), NumberFormatUtils.formatLongAmount(bettingEntity.getBettingNum() * 1000));
        } else {
            bettingTextDetail = bettingEntity.getBettingName() + "  " + String.format(context.getResources().getString(R.string.betting_row), bettingEntity.getBettingNum()) +
                    " " + ApiUrls.currencyCode + String.format(context.getResources().getString(R.string.betting_cost), NumberFormatUtils.formatLongAmount(bettingEntity.getBettingNum() * 1000));
        }

        holder.detail.setText(bettingTextDetail);

        // Listeners are attached once per holder and survive recycling; they read
        // getAdapterPosition at click time instead of capturing position, so a tap acts on the
        // row's present place after inserts or removals.
        if(!holder.icon.hasOnClickListeners()) {
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the row is being removed or the layout is pending, so the
                    // tap is dropped rather than passed to removeBet.
                    if(holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    ((Happy8PayActivity)context).removeBet(holder.getAdapterPosition());
                }
            });
        }

        if(!holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same guard before editBet, which receives the live adapter position.
                    if(holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    ((Happy8PayActivity)context).editBet(holder.getAdapterPosition());
                }
            });
        }
    }

    @NonNull
    @Override
    public BettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BettingViewHolder(inflater.inflate(R.layout.item_list_betting, parent, false));
    }

    @Override
    public int getItemCount() {
        if (bettingList == null)
            return 0;

        return bettingList.size();
    }

    class BettingViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title, detail;

        public BettingViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.image_delete);
            title = itemView.findViewById(R.id.txt_item_betting_id);
            detail = itemView.findViewById(R.id.txt_item_betting_message);
        }

    }
}
