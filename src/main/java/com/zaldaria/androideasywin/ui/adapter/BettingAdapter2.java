/*
 * Shows a list of betting entries, each row with its message and a text that sums up single or
 * multiple mode, the count and the cost. The host must be a SixOf37PayActivity, because both click
 * handlers cast the context to it and hand removal and editing back to the activity by adapter
 * position. The list is held by reference and replaced through setBettings, which redraws every
 * row.
 */
package com.zaldaria.androideasywin.ui.adapter;

import android.annotation.SuppressLint;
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
import com.zaldaria.androideasywin.ui.activity.SixOf37PayActivity;
import com.zaldaria.androideasywin.util.NumberFormatUtils;
import com.zaldaria.androideasywin.util.RepeatClickChecker;

import java.util.List;

public class BettingAdapter2 extends RecyclerView.Adapter<BettingAdapter2.BettingViewHolder>{
    private Context context;
    private LayoutInflater inflater;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<BettingEntity> bettings;

    public BettingAdapter2(Context context, List<BettingEntity> bettings){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.bettings = bettings;
    }

    /**
     * Swaps the whole list and rebinds all rows; no finer change notifications are sent.
     */
    public void setBettings(List<BettingEntity> bettings) {
        this.bettings = bettings;
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull BettingViewHolder holder, int position) {
        BettingEntity betting = this.bettings.get(position);
        holder.messageText.setText(betting.getBettingMessage());
        // The cost is the betting count times 5, prefixed by the currency symbol. A count of 3
        // gives "Multiple", the multi_panel text filled with 3, and an amount formatted from 15.
        // Counts of 1 or less use the how_times text with the "Single" label.
        String amountText;
        if(betting.getBettingNum() > 1)
            amountText = "Multiple , " + String.format(
                    this.context.getResources().getString(R.string.multi_panel),
                    betting.getBettingNum())
                    + " , " + ApiUrls.currencySymbol
                    + NumberFormatUtils.formatLongAmount(betting.getBettingNum() * 5);
        else
            amountText = "Single , " + String.format(
                    this.context.getResources().getString(R.string.how_times),
                    betting.getBettingNum())
                    + " , " + ApiUrls.currencySymbol
                    + NumberFormatUtils.formatLongAmount(betting.getBettingNum() * 5);
        holder.amountText.setText(amountText);

        // Listeners are added only on the first bind of a holder. They look up the position at
        // click time, so a recycled holder still acts on the row it currently shows.
        if(!holder.removeButton.hasOnClickListeners()){
            holder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION means the holder's row was removed or is not yet laid out, so
                    // the click is dropped.
                    if(holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    ((SixOf37PayActivity)context).removeBetting(holder.getAdapterPosition());
                }
            });
        }

        if(!holder.itemView.hasOnClickListeners()){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // The edit screen opens only when RepeatClickChecker does not flag this view
                    // id as a repeat within its 800 ms window.
                    if(!RepeatClickChecker.checkRepeatClick(v.getId(), 800L)) {
                        ((SixOf37PayActivity)context).openEditBetting(holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public BettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row inflates grid_2 without attaching it, because RecyclerView attaches the view
        // itself.
        return new BettingViewHolder(inflater.inflate(R.layout.grid_2, parent, false));
    }

    @Override
    public int getItemCount() {
        if(this.bettings == null) return 0;
        else return this.bettings.size();
    }

    static class BettingViewHolder extends RecyclerView.ViewHolder{
        private TextView messageText, amountText;
        private ImageView removeButton;

        BettingViewHolder(View itemView) {
            super(itemView);
            removeButton = itemView.findViewById(R.id.removeButton);
            messageText = itemView.findViewById(R.id.bettingMessage);
            amountText = itemView.findViewById(R.id.bettingAmount);
        }
    }
}
