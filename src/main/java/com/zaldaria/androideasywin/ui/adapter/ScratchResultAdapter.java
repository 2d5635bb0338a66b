/*
 * Shows a scratch card's numbers and prizes in a list, making winning entries look the same as
 * losing ones until the card is revealed. A revealed flag decides whether winners get the mark
 * image and the highlight color. setResults loads a new card and covers everything again, while
 * revealAll shows the winners and redraws. Each prize goes on the top or the bottom text line
 * depending on its length.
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

public class ScratchResultAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ScratchResult> results;
    /**
     * False while the card is still covered; while false, getView colors every row the same,
     * whatever its winning value.
     */
    private boolean revealed = false;

    public ScratchResultAdapter(Context context, List<ScratchResult> results) {
        this.context = context;
        this.results = results;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Resets revealed before notifying, so the new card is drawn covered even if the previous one
     * had been revealed.
     */
    public void setResults(List<ScratchResult> results) {
        this.revealed = false;
        this.results = results;
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag and does not redraw; rows already on screen keep their look until the
     * adapter is notified or they are rebound.
     */
    public void setRevealed(boolean revealed) {
        this.revealed = revealed;
    }

    public void revealAll() {
        this.revealed = true;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The results list must not be null here, because it is read without a check.
        return this.results.size();
    }

    @Override
    public Object getItem(int position) {
        return this.results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ResultViewHolder holder;
        if(convertView == null) {
            view = inflater.inflate(R.layout.item_scratch_result, parent, false);
            holder = new ResultViewHolder(view);
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (ResultViewHolder) view.getTag();
        }
        holder.numberView.setText(results.get(position).num);
        // Only a revealed winning entry gets the mark and the highlight color. Unrevealed rows and
        // revealed non-winners share the same primary-color look.
        if(revealed) {
            if(results.get(position).winning) {
                holder.markImage.setVisibility(View.VISIBLE);
                holder.numberView.setTextColor(context.getResources().getColor(R.color.text_color_ff0080));
                holder.prizeTopView.setTextColor(context.getResources().getColor(R.color.text_color_ff0080));
                holder.prizeBottomView.setTextColor(context.getResources().getColor(R.color.text_color_ff0080));
            }else {
                // INVISIBLE rather than GONE keeps the mark's space, so revealing a winner does
                // not shift the row's layout.
                holder.markImage.setVisibility(View.INVISIBLE);
                holder.numberView.setTextColor(context.getResources().getColor(R.color.primary_color));
                holder.prizeTopView.setTextColor(context.getResources().getColor(R.color.primary_color));
                holder.prizeBottomView.setTextColor(context.getResources().getColor(R.color.primary_color));
            }
        }else {
            holder.markImage.setVisibility(View.INVISIBLE);
            holder.numberView.setTextColor(context.getResources().getColor(R.color.primary_color));
            holder.prizeTopView.setTextColor(context.getResources().getColor(R.color.primary_color));
            holder.prizeBottomView.setTextColor(context.getResources().getColor(R.color.primary_color));
        }
        // Long prize strings go to the bottom line, short ones to the top line.
        if(results.get(position).prize.length() >= 5) {
            // Length is measured on the raw prize string before formatting: "10000" has five
            // characters and goes to the bottom line, while "9999" has four and goes to the top.
            // The unused line is cleared so a recycled row does not keep an old prize.
            holder.prizeTopView.setText("");
            holder.prizeBottomView.setText(ApiUrls.currencySymbol + NumberFormatUtils.formatThousands(results.get(position).prize));
        }else {
            holder.prizeTopView.setText(ApiUrls.currencySymbol + NumberFormatUtils.formatThousands(results.get(position).prize));
            holder.prizeBottomView.setText("");
        }
        return view;
    }

    static class ResultViewHolder {
        private TextView numberView;
        private TextView prizeTopView;
        private TextView prizeBottomView;
        private ImageView markImage;
        ResultViewHolder(View view) {
            numberView = (TextView) view.findViewById(R.id.text_number);
            prizeTopView = (TextView) view.findViewById(R.id.text_prize_top);
            prizeBottomView = (TextView) view.findViewById(R.id.text_prize_bottom);
            markImage = (ImageView) view.findViewById(R.id.result_mark);
        }
    }

}
