/*
 * Shows betting levels as rows of item_betting_level. Each row shows a level's display name, its
 * betDouNum count and its unitMoney with ApiUrls.currencySymbol in front.
 */
package com.zaldaria.androideasywin.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.data.entity.LevelList;

import java.util.List;

public class LevelListAdapter extends RecyclerView.Adapter<LevelListAdapter.LevelHolder> {

    private LayoutInflater inflater;
    /**
     * The list is stored by reference. A null list shows no rows, but a non-null list must not
     * hold null entries, because binding reads fields from each item without a check.
     */
    private List<LevelList> items;

    public LevelListAdapter(Context context, int lotteryId, List<LevelList> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull LevelHolder holder, int position) {
        LevelList item = items.get(position);
        holder.countText.setText(item.betDouNum);
        holder.nameText.setText(item.show_name);
        // The currency symbol is joined to unitMoney by string concatenation, so no number
        // formatting or rounding is applied.
        holder.moneyText.setText(ApiUrls.currencySymbol + item.unitMoney);
    }

    @NonNull
    @Override
    public LevelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LevelHolder(inflater.inflate(R.layout.item_betting_level, parent, false));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * The three views are looked up once per inflated row and reused every time the holder is
     * rebound.
     */
    static class LevelHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private TextView countText;
        private TextView moneyText;

        LevelHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.level_name);
            countText = itemView.findViewById(R.id.level_count);
            moneyText = itemView.findViewById(R.id.level_money);
        }
    }
}
