/*
 * Backs a list of scratch results in which each row shows the number, the prize with the currency
 * symbol in front and, once revealed, a win marker for winning entries. A single revealed flag
 * ties the calls together: setResults resets it and reloads, reveal turns it on and redraws,
 * setRevealed only changes it, and getView consults it for each row. Each inflated row keeps its
 * views in a holder stored as the view tag.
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

public class ScratchResultListAdapter2 extends BaseAdapter {

    private Context context;
    private List<ScratchResult> results;
    private LayoutInflater inflater;
    /**
     * False until reveal or setRevealed(true); winning rows only stand out while it is true.
     */
    private boolean revealed = false;

    public ScratchResultListAdapter2(Context ctx, List<ScratchResult> results) {
        context = ctx;
        this.results = results;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A fresh result list always starts hidden, since the flag is cleared before
     * notifyDataSetChanged redraws the rows.
     */
    public void setResults(List<ScratchResult> results) {
        revealed = false;
        this.results = results;
        notifyDataSetChanged();
    }

    /**
     * No redraw is requested, so the change shows on the next getView call for each row.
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
        // Requires a non-null results list; an empty list gives no rows.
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
        ResultListViewHolder resultListViewHolder;

        // Only when no view is offered for reuse is one inflated and its holder attached;
        // otherwise the holder is read back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_scratch_result, parent, false);
            resultListViewHolder = new ResultListViewHolder(convertView);
            convertView.setTag(resultListViewHolder);
        } else {
            resultListViewHolder = (ResultListViewHolder) convertView.getTag();
        }

        resultListViewHolder.numberText.setText(results.get(position).num);

        // A row is highlighted only when the card is revealed and the entry is winning; all other
        // rows get the common color and an INVISIBLE icon, which still holds its place.
        if(revealed && results.get(position).winning) {
            resultListViewHolder.winIcon.setVisibility(View.VISIBLE);
            resultListViewHolder.numberText.setTextColor(context.getResources().getColor(R.color.scratch_num_winning));
            resultListViewHolder.prizeText.setTextColor(context.getResources().getColor(R.color.scratch_num_winning));
            resultListViewHolder.extraPrizeText.setTextColor(context.getResources().getColor(R.color.scratch_num_winning));
        } else {
            resultListViewHolder.winIcon.setVisibility(View.INVISIBLE);
            resultListViewHolder.numberText.setTextColor(context.getResources().getColor(R.color.scratch_num_common));
            resultListViewHolder.prizeText.setTextColor(context.getResources().getColor(R.color.scratch_num_common));
            resultListViewHolder.extraPrizeText.setTextColor(context.getResources().getColor(R.color.scratch_num_common));
        }

        // long prizes go to the wider text view
        if(results.get(position).prize.length() >= 5) {
            // Prize strings of 5 or more characters, such as "25000", fill extraPrizeText while
            // shorter ones such as "200" fill prizeText; clearing the other view stops a recycled
            // row from showing two prizes.
            resultListViewHolder.prizeText.setText("");
            resultListViewHolder.extraPrizeText.setText(ApiUrls.currencySymbol + NumberFormatUtils.formatThousands(results.get(position).prize));
        } else {
            resultListViewHolder.prizeText.setText(ApiUrls.currencySymbol + NumberFormatUtils.formatThousands(results.get(position).prize));
            resultListViewHolder.extraPrizeText.setText("");
        }

        return convertView;
    }

    static class ResultListViewHolder {
        private TextView numberText;
        private TextView prizeText;
        private TextView extraPrizeText;
        private ImageView winIcon;

        ResultListViewHolder(View parent) {
            ResultListViewHolder.this.numberText = parent.findViewById(R.id.text_scratch_result_number);
            ResultListViewHolder.this.prizeText = parent.findViewById(R.id.text_scratch_result_prize);
            ResultListViewHolder.this.extraPrizeText = parent.findViewById(R.id.text_scratch_result_extra_prize);
            ResultListViewHolder.this.winIcon = parent.findViewById(R.id.image_scratch_result_win);
        }
    }
}
