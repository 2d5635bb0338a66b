/*
 * Feeds a grid of scratch results with one cell per ScratchResult, showing its number and its
 * prize with the currency symbol. A showWinners flag decides whether winning entries get a visible
 * mark and the highlight color. setResults clears the flag, and revealWinners sets it and redraws.
 * Cells reuse recycled views through a holder kept in the view tag.
 */
package com.zaldaria.androideasywin.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.data.entity.ScratchResult;
import com.zaldaria.androideasywin.util.NumberFormatUtils;

import java.util.List;

public class ScratchResultGridAdapter extends BaseAdapter {

    private Context context;
    private List<ScratchResult> results;
    private LayoutInflater inflater;
    /**
     * Starts false, so results are drawn unmarked until revealWinners or setShowWinners turns it
     * on.
     */
    private boolean showWinners = false;

    public ScratchResultGridAdapter(Context context, List<ScratchResult> results) {
        this.context = context;
        this.results = results;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * New results always start unrevealed: the flag is reset before the redraw, so the previous
     * round's winners are never marked on the new cells.
     */
    public void setResults(List<ScratchResult> results) {
        this.showWinners = false;
        this.results = results;
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag without notifying the grid; the change shows on the next redraw.
     */
    public void setShowWinners(boolean showWinners) {
        this.showWinners = showWinners;
    }

    public void revealWinners() {
        this.showWinners = true;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // results must be non-null, since both the constructor and setResults store it as given.
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ScratchResultGridViewHolder scratchResultGridViewHolder;
        final View view;

        // A null convertView means a fresh cell, so it is inflated and its holder is stored in the
        // tag. A recycled cell gets its holder back from that tag.
        if(convertView == null) {
            view = this.inflater.inflate(2131427567, parent, false);
            scratchResultGridViewHolder = new ScratchResultGridViewHolder(view);
            view.setTag(scratchResultGridViewHolder);
        } else {
            view = convertView;
            scratchResultGridViewHolder = (ScratchResultGridViewHolder) view.getTag();
        }

        scratchResultGridViewHolder.numberText.setText(results.get(position).num);
        // Both branches set the mark and all three colors, because a recycled cell may still show
        // a previous winner's styling.
        if(showWinners && results.get(position).winning) {
            scratchResultGridViewHolder.winMarkImage.setVisibility(View.VISIBLE);
            scratchResultGridViewHolder.numberText.setTextColor(context.getResources().getColor(2131034370));
            scratchResultGridViewHolder.firstPrizeText.setTextColor(context.getResources().getColor(2131034370));
            scratchResultGridViewHolder.secondPrizeText.setTextColor(context.getResources().getColor(2131034370));
        } else {
            scratchResultGridViewHolder.winMarkImage.setVisibility(View.INVISIBLE);
            scratchResultGridViewHolder.numberText.setTextColor(context.getResources().getColor(2131034162));
            scratchResultGridViewHolder.firstPrizeText.setTextColor(context.getResources().getColor(2131034162));
            scratchResultGridViewHolder.secondPrizeText.setTextColor(context.getResources().getColor(2131034162));
        }

        // Prize strings of five or more characters go in the second text view and shorter ones in
        // the first, with the other view cleared. For example, "500" fills the first and "10000"
        // the second.
        if(results.get(position).prize.length() >= 5) {
            scratchResultGridViewHolder.firstPrizeText.setText("");
            scratchResultGridViewHolder.secondPrizeText.setText(ApiUrls.currencySymbol + NumberFormatUtils.formatThousands(results.get(position).prize));
        } else {
            scratchResultGridViewHolder.firstPrizeText.setText(ApiUrls.currencySymbol + NumberFormatUtils.formatThousands(results.get(position).prize));
            scratchResultGridViewHolder.secondPrizeText.setText("");
        }

        return view;
    }

    static class ScratchResultGridViewHolder {
        private TextView numberText;
        private TextView firstPrizeText;
        private TextView secondPrizeText;
        private ImageView winMarkImage;

        ScratchResultGridViewHolder(View view) {
            this.numberText = view.findViewById(R.id.result_grid_number_text);
            this.firstPrizeText = view.findViewById(R.id.result_grid_first_price_text);
            this.secondPrizeText = view.findViewById(R.id.result_grid_second_price_text);
            this.winMarkImage = view.findViewById(R.id.result_grid_win_mark);
        }
    }
}
