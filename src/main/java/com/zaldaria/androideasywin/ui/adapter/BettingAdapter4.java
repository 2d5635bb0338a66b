/*
 * Shows each pending bet as a row with its message and a summary of name, bet count and price, and
 * passes row taps to the host screen. The adapter holds the bet list by reference, and setData
 * swaps it and redraws every row. Tapping the remove icon calls the activity's removeBet, and
 * tapping elsewhere on the row calls editBet, each with the row's current adapter position. The
 * context must therefore be a Quick3PayActivity, and this adapter changes no bets itself.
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
import com.zaldaria.androideasywin.ui.activity.Quick3PayActivity;
import com.zaldaria.androideasywin.util.NumberFormatUtils;

import java.util.List;

public class BettingAdapter4 extends RecyclerView.Adapter<BettingAdapter4.BettingViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied; null is allowed and gives an empty list through getItemCount.
     */
    private List<BettingEntity> bettings;

    public BettingAdapter4(Context context, List<BettingEntity> bettings) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.bettings = bettings;
    }

    @NonNull
    @Override
    public BettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BettingViewHolder(inflater.inflate(R.layout.item_four_d_betting, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BettingViewHolder holder, int position) {
        BettingEntity bettingEntity = bettings.get(position);

        holder.message.setText(bettingEntity.getBettingMessage());
        // More than one bet uses the bet_number format, and one or fewer the bet_number_single
        // format. Both append the currency code and a price of 1000 per bet, so 3 bets give
        // formatLongAmount(3000).
        String summaryStr = bettingEntity.getBettingNum() > 1 ?
                bettingEntity.getBettingName() + "  " + String.format(context.getResources().getString(R.string.bet_number), bettingEntity.getBettingNum()) + " " +
                        ApiUrls.currencyCode + String.format(context.getResources().getString(R.string.price), NumberFormatUtils.formatLongAmount(bettingEntity.getBettingNum() * 1000)) :
                bettingEntity.getBettingName() + "  " + String.format(context.getResources().getString(R.string.bet_number_single), bettingEntity.getBettingNum()) + " " +
                        ApiUrls.currencyCode + String.format(context.getResources().getString(R.string.price), NumberFormatUtils.formatLongAmount(bettingEntity.getBettingNum() * 1000));
        holder.summary.setText(summaryStr);

        // Holders are recycled, so the listener is attached once per holder. It reads the position
        // when clicked rather than capturing the position at bind time.
        if (!holder.removeButton.hasOnClickListeners()) {
            holder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION is reported while the row is being removed or right after a data
                    // reset, so the click is dropped instead of acting on a wrong index.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    ((Quick3PayActivity) context).removeBet(holder.getAdapterPosition());
                }
            });
        }

        if (!holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    ((Quick3PayActivity) context).editBet(holder.getAdapterPosition());
                }
            });
        }
    }

    public void setData(List<BettingEntity> bettings) {
        this.bettings = bettings;
        // Rebinds every visible row, since no finer change information is available.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return bettings == null ? 0 : bettings.size();
    }

    class BettingViewHolder extends RecyclerView.ViewHolder {

        private ImageView removeButton;
        private TextView message;
        private TextView summary;

        public BettingViewHolder(View itemView) {
            super(itemView);
            removeButton = itemView.findViewById(R.id.remove_bet);
            message = itemView.findViewById(R.id.message);
            summary = itemView.findViewById(R.id.summary);
        }
    }

}
