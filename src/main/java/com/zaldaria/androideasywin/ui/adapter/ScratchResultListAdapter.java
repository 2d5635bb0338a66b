/*
 * Feeds a list of scratch results with one row per ScratchResult, showing its number and its
 * currency-prefixed prize. Winning rows are marked and recolored only while showWinners is set.
 * setResults clears that flag and revealWinners turns it on and redraws. Rows are recycled through
 * a holder stored in each view's tag.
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

public class ScratchResultListAdapter extends BaseAdapter {

    private Context context;
    private List<ScratchResult> results;
    private LayoutInflater inflater;
    /**
     * False by default, so newly shown results hide which entries won.
     */
    private boolean showWinners = false;

    public ScratchResultListAdapter(Context context, List<ScratchResult> results) {
        this.context = context;
        this.results = results;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Resets the reveal flag together with the data, so a new set of results never appears already
     * marked.
     */
    public void setResults(List<ScratchResult> results) {
        this.showWinners = false;
        this.results = results;
        notifyDataSetChanged();
    }

    /**
     * Stores the flag without notifying the list, so it takes effect only on the next redraw.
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
        // results must not be null, because the constructor and setResults store it without
        // checking.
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
        final ScratchResultListViewHolder scratchResultListViewHolder;
        final View view;

        // A fresh row is inflated and keeps its holder in the tag; a recycled row reads the holder
        // back from the tag instead of looking up its views again.
        if(convertView == null) {
            view = this.inflater.inflate(2131427566, parent, false);
            scratchResultListViewHolder = new ScratchResultListViewHolder(view);
            view.setTag(scratchResultListViewHolder);
        } else {
            view = convertView;
            scratchResultListViewHolder = (ScratchResultListViewHolder) view.getTag();
        }

        scratchResultListViewHolder.numberText.setText(results.get(position).num);
        // Every branch sets the mark's visibility and all three text colors, so a recycled row
        // never keeps styling from the result it showed before.
        if(showWinners && results.get(position).winning) {
            scratchResultListViewHolder.winMarkImage.setVisibility(View.VISIBLE);
            scratchResultListViewHolder.numberText.setTextColor(context.getResources().getColor(2131034370));
            scratchResultListViewHolder.firstPrizeText.setTextColor(context.getResources().getColor(2131034370));
            scratchResultListViewHolder.secondPrizeText.setTextColor(context.getResources().getColor(2131034370));
        } else {
            scratchResultListViewHolder.winMarkImage.setVisibility(View.INVISIBLE);
            scratchResultListViewHolder.numberText.setTextColor(context.getResources().getColor(2131034162));
            scratchResultListViewHolder.firstPrizeText.setTextColor(context.getResources().getColor(2131034162));
            scratchResultListViewHolder.secondPrizeText.setTextColor(context.getResources().getColor(2131034162));
        }

        // Long prizes go in the second text view: "25000" (five characters) lands there, while
        // "900" goes in the first. The unused view is set to an empty string so recycled rows do
        // not show stale prizes.
        if(results.get(position).prize.length() >= 5) {
            scratchResultListViewHolder.firstPrizeText.setText("");
            scratchResultListViewHolder.secondPrizeText.setText(ApiUrls.currencySymbol + NumberFormatUtils.formatThousands(results.get(position).prize));
        } else {
            scratchResultListViewHolder.firstPrizeText.setText(ApiUrls.currencySymbol + NumberFormatUtils.formatThousands(results.get(position).prize));
            scratchResultListViewHolder.secondPrizeText.setText("");
        }

        return view;
    }

    static class ScratchResultListViewHolder {
        private TextView numberText;
        private TextView firstPrizeText;
        private TextView secondPrizeText;
        private ImageView winMarkImage;

        ScratchResultListViewHolder(View view) {
            this.numberText = view.findViewById(R.id.result_list_number_text);
            this.firstPrizeText = view.findViewById(R.id.result_list_first_price_text);
            this.secondPrizeText = view.findViewById(R.id.result_list_second_price_text);
            this.winMarkImage = view.findViewById(R.id.result_list_win_mark);
        }
    }
}
