/*
 * Backs an adapter view of scratch results, each row showing a prize amount and three ball images.
 * A prize string longer than 4 characters goes in the long text view, otherwise in the short one,
 * and the other view is cleared. The num field is split on "#" into three values from "1" to "5",
 * and each value picks a ball drawable. While highlightWinners is on, winning rows get one
 * drawable set, red prize text and a visible mark, and all other rows get a second drawable set
 * and color_54. setResults turns highlighting off and enableHighlight turns it back on, so results
 * can be shown first and winners revealed later.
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

/**
 * 优惠级别适配器
 */

public class ScratchResultAdapter2 extends BaseAdapter {

    private Context context;
    private List<ScratchResult> results;
    /**
     * Starts false and is reset to false by every setResults, so new results appear unhighlighted
     * until enableHighlight is called.
     */
    private boolean highlightWinners = false;
    private LayoutInflater inflater;

    public ScratchResultAdapter2(Context context, List<ScratchResult> results) {

        this.context = context;
        this.results = results;
        inflater = LayoutInflater.from(context);
    }

    public void setResults(List<ScratchResult> results) {

        highlightWinners = false;

        this.results = results;

        notifyDataSetChanged();
    }

    /**
     * Changes the flag without notifying, so rows already drawn keep their look until the next
     * refresh or getView call.
     */
    public void setHighlightWinners(boolean highlightWinners) {

        this.highlightWinners = highlightWinners;
    }

    /**
     * Turns highlighting on and rebinds all rows, so winning entries switch to red text, the mark
     * and the first drawable set.
     */
    public void enableHighlight() {

        highlightWinners = true;

        notifyDataSetChanged();
    }

    /**
     * Reads results.size() directly, so a non-null list must be set before the adapter is
     * attached.
     */
    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    /**
     * The id is just the position, so ids do not follow an entry when the list changes.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View rootView;
        ResultViewHolder viewHolder;
        // A new row is inflated only when there is no convertView to reuse. The holder is stored
        // in the view's tag, so later calls skip findViewById.
        if (convertView == null) {

            rootView = inflater.inflate(R.layout.item_scratch_result2, parent, false);
            viewHolder = new ResultViewHolder(rootView);
            rootView.setTag(viewHolder);
        } else {

            rootView = convertView;
            viewHolder = (ResultViewHolder) convertView.getTag();
        }

        // The choice rests on the raw prize string length: "500" (3 characters) goes to the short
        // view and "10000" (5 characters) to the long one. Either way the text is the currency
        // symbol, a space and the thousands-formatted prize.
        if (results.get(position).prize.length() > 4) {

            viewHolder.prizeLongView.setText(ApiUrls.currencySymbol + " " + NumberFormatUtils.formatThousands(results.get(position).prize));
            viewHolder.prizeShortView.setText("");
        } else {
            viewHolder.prizeShortView.setText(ApiUrls.currencySymbol + " " + NumberFormatUtils.formatThousands(results.get(position).prize));
            viewHolder.prizeLongView.setText("");
        }

        // Both branches set text colors, mark visibility and ball images, because a recycled row
        // may still carry the other state.
        if (highlightWinners && results.get(position).winning) {
            viewHolder.prizeShortView.setTextColor(context.getResources().getColor(R.color.color_red));
            viewHolder.prizeLongView.setTextColor(context.getResources().getColor(R.color.color_red));
            viewHolder.winningMarkView.setVisibility(View.VISIBLE);
            // For "3#1#5" the split gives three parts, so the first ball uses the "3" drawable,
            // the second the "1" and the third the "5". Any other part count, or a value outside
            // "1" to "5", leaves that ball's image as it was.
            String[] num = results.get(position).num.split("#");
            if (num.length == 3) {
                if ("1".equals(num[0])) {
                    viewHolder.firstBallView.setImageDrawable(context.getResources().getDrawable(R.drawable.yilvqiu_1));
                } else if ("2".equals(num[0])) {
                    viewHolder.firstBallView.setImageDrawable(context.getResources().getDrawable(R.drawable.erlvquqiu_2));
                } else if ("3".equals(num[0])) {
                    viewHolder.firstBallView.setImageDrawable(context.getResources().getDrawable(R.drawable.sanlvquqiu_3));
                } else if ("4".equals(num[0])) {
                    viewHolder.firstBallView.setImageDrawable(context.getResources().getDrawable(R.drawable.silvquqiu_4));
                } else if ("5".equals(num[0])) {
                    viewHolder.firstBallView.setImageDrawable(context.getResources().getDrawable(R.drawable.wulvquqiu_5));
                }

                if ("1".equals(num[1])) {
                    viewHolder.secondBallView.setImageDrawable(context.getResources().getDrawable(R.drawable.yilvqiu_1));
                } else if ("2".equals(num[1])) {
                    viewHolder.secondBallView.setImageDrawable(context.getResources().getDrawable(R.drawable.erlvquqiu_2));
                } else if ("3".equals(num[1])) {
                    viewHolder.secondBallView.setImageDrawable(context.getResources().getDrawable(R.drawable.sanlvquqiu_3));
                } else if ("4".equals(num[1])) {
                    viewHolder.secondBallView.setImageDrawable(context.getResources().getDrawable(R.drawable.silvquqiu_4));
                } else if ("5".equals(num[1])) {
                    viewHolder.secondBallView.setImageDrawable(context.getResources().getDrawable(R.drawable.wulvquqiu_5));
                }

                if ("1".equals(num[2])) {
                    viewHolder.thirdBallView.setImageDrawable(context.getResources().getDrawable(R.drawable.yilvqiu_1));
                } else if ("2".equals(num[2])) {
                    viewHolder.thirdBallView.setImageDrawable(context.getResources().getDrawable(R.drawable.erlvquqiu_2));
                } else if ("3".equals(num[2])) {
                    viewHolder.thirdBallView.setImageDrawable(context.getResources().getDrawable(R.drawable.sanlvquqiu_3));
                } else if ("4".equals(num[2])) {
                    viewHolder.thirdBallView.setImageDrawable(context.getResources().getDrawable(R.drawable.silvquqiu_4));
                } else if ("5".equals(num[2])) {
                    viewHolder.thirdBallView.setImageDrawable(context.getResources().getDrawable(R.drawable.wulvquqiu_5));
                }
            }

        } else {

            // Used for non-winning rows and for every row while highlightWinners is false:
            // color_54 text and a hidden winning mark.
            viewHolder.prizeShortView.setTextColor(context.getResources().getColor(R.color.color_54));
            viewHolder.prizeLongView.setTextColor(context.getResources().getColor(R.color.color_54));
            viewHolder.winningMarkView.setVisibility(View.GONE);

            // Same parsing as the winning branch, but mapped to the second drawable set, whose
            // names end one number higher than in the winning set.
            String[] num = results.get(position).num.split("#");
            if (num.length == 3) {
                if ("1".equals(num[0])) {
                    viewHolder.firstBallView.setImageDrawable(context.getResources().getDrawable(R.drawable.yilvqiu_2));
                } else if ("2".equals(num[0])) {
                    viewHolder.firstBallView.setImageDrawable(context.getResources().getDrawable(R.drawable.erlvquqiu_3));
                } else if ("3".equals(num[0])) {
                    viewHolder.firstBallView.setImageDrawable(context.getResources().getDrawable(R.drawable.sanlvquqiu_4));
                } else if ("4".equals(num[0])) {
                    viewHolder.firstBallView.setImageDrawable(context.getResources().getDrawable(R.drawable.silvquqiu_5));
                } else if ("5".equals(num[0])) {
                    viewHolder.firstBallView.setImageDrawable(context.getResources().getDrawable(R.drawable.wulvquqiu_6));
                }

                if ("1".equals(num[1])) {
                    viewHolder.secondBallView.setImageDrawable(context.getResources().getDrawable(R.drawable.yilvqiu_2));
                } else if ("2".equals(num[1])) {
                    viewHolder.secondBallView.setImageDrawable(context.getResources().getDrawable(R.drawable.erlvquqiu_3));
                } else if ("3".equals(num[1])) {
                    viewHolder.secondBallView.setImageDrawable(context.getResources().getDrawable(R.drawable.sanlvquqiu_4));
                } else if ("4".equals(num[1])) {
                    viewHolder.secondBallView.setImageDrawable(context.getResources().getDrawable(R.drawable.silvquqiu_5));
                } else if ("5".equals(num[1])) {
                    viewHolder.secondBallView.setImageDrawable(context.getResources().getDrawable(R.drawable.wulvquqiu_6));
                }

                if ("1".equals(num[2])) {
                    viewHolder.thirdBallView.setImageDrawable(context.getResources().getDrawable(R.drawable.yilvqiu_2));
                } else if ("2".equals(num[2])) {
                    viewHolder.thirdBallView.setImageDrawable(context.getResources().getDrawable(R.drawable.erlvquqiu_3));
                } else if ("3".equals(num[2])) {
                    viewHolder.thirdBallView.setImageDrawable(context.getResources().getDrawable(R.drawable.sanlvquqiu_4));
                } else if ("4".equals(num[2])) {
                    viewHolder.thirdBallView.setImageDrawable(context.getResources().getDrawable(R.drawable.silvquqiu_5));
                } else if ("5".equals(num[2])) {
                    viewHolder.thirdBallView.setImageDrawable(context.getResources().getDrawable(R.drawable.wulvquqiu_6));
                }
            }

        }

        return rootView;
    }

    /**
     * Caches the six views of a result row; it is a plain object kept in the row's tag rather than
     * a RecyclerView holder.
     */
    static class ResultViewHolder {
        private TextView prizeShortView;
        private TextView prizeLongView;
        private ImageView firstBallView;
        private ImageView secondBallView;
        private ImageView thirdBallView;
        private ImageView winningMarkView;

        ResultViewHolder(View itemView) {
            firstBallView = itemView.findViewById(R.id.iv_first_num);
            secondBallView = itemView.findViewById(R.id.iv_second_num);
            thirdBallView = itemView.findViewById(R.id.iv_third_num);
            prizeShortView = itemView.findViewById(R.id.tv_prize_amount_short);
            prizeLongView = itemView.findViewById(R.id.tv_prize_amount_long);
            winningMarkView = itemView.findViewById(R.id.iv_is_winning);
        }
    }
}
