/*
 * Lists scratch card results, each row showing a number and a prize with a currency symbol, and
 * highlights winning rows only after the card is revealed. The revealed flag is the shared state:
 * setResults clears it while loading new data, reveal sets it and redraws, and getView reads it
 * for every row. Views are recycled through a holder kept in the view tag.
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

public class ScratchResultAdapter3 extends BaseAdapter {

    private Context context;
    private List<ScratchResult> results;
    private LayoutInflater inflater;
    /**
     * Starts false; while false, rows marked winning are drawn like the others.
     */
    private boolean revealed = false;

    public ScratchResultAdapter3(Context ctx, List<ScratchResult> results) {
        context = ctx;
        this.results = results;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Clearing the flag before the redraw makes a new set of results appear unrevealed even if the
     * previous set had been revealed.
     */
    public void setResults(List<ScratchResult> results) {
        revealed = false;
        this.results = results;
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag; rows already on screen keep their look until the adapter is next
     * notified or redrawn.
     */
    public void setRevealed(boolean revealed) {
        this.revealed = revealed;
    }

    public void reveal() {
        revealed = true;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // results must not be null here; getCount reads its size directly.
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
        ResultViewHolder resultViewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_number, parent, false);
            resultViewHolder = new ResultViewHolder(convertView);
            convertView.setTag(resultViewHolder);
        } else {
            resultViewHolder = (ResultViewHolder) convertView.getTag();
        }

        resultViewHolder.numberText.setText(results.get(position).num);

        // Both branches set the icon and all three colors because a recycled row may carry the
        // other state; INVISIBLE keeps the icon's space in the layout.
        if(revealed && results.get(position).winning) {
            resultViewHolder.winIcon.setVisibility(View.VISIBLE);
            resultViewHolder.numberText.setTextColor(context.getResources().getColor(R.color.scratch_num_winning));
            resultViewHolder.prizeText.setTextColor(context.getResources().getColor(R.color.scratch_num_winning));
            resultViewHolder.extraPrizeText.setTextColor(context.getResources().getColor(R.color.scratch_num_winning));
        } else {
            resultViewHolder.winIcon.setVisibility(View.INVISIBLE);
            resultViewHolder.numberText.setTextColor(context.getResources().getColor(R.color.scratch_num_common));
            resultViewHolder.prizeText.setTextColor(context.getResources().getColor(R.color.scratch_num_common));
            resultViewHolder.extraPrizeText.setTextColor(context.getResources().getColor(R.color.scratch_num_common));
        }

        // long prizes go to the wider text view
        if(results.get(position).prize.length() >= 5) {
            // The threshold is on the raw prize string: "500" has length 3 and goes to prizeText,
            // "10000" has length 5 and goes to extraPrizeText; the unused view is cleared so a
            // recycled row shows one amount.
            resultViewHolder.prizeText.setText("");
            resultViewHolder.extraPrizeText.setText(ApiUrls.currencySymbol + NumberFormatUtils.formatThousands(results.get(position).prize));
        } else {
            resultViewHolder.prizeText.setText(ApiUrls.currencySymbol + NumberFormatUtils.formatThousands(results.get(position).prize));
            resultViewHolder.extraPrizeText.setText("");
        }

        return convertView;
    }

    /**
     * Holds the four row views found once per inflated row.
     */
    static class ResultViewHolder {
        private TextView numberText;
        private TextView prizeText;
        private TextView extraPrizeText;
        private ImageView winIcon;

        ResultViewHolder(View parent) {
            ResultViewHolder.this.numberText = parent.findViewById(R.id.text_col_number_number);
            ResultViewHolder.this.prizeText = parent.findViewById(R.id.text_col_number_prize);
            ResultViewHolder.this.extraPrizeText = parent.findViewById(R.id.text_col_number_extra_prize);
            ResultViewHolder.this.winIcon = parent.findViewById(R.id.image_col_number_win);
        }
    }
}
