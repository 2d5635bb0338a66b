/*
 * Lists past draws of a three-number game, showing for each draw its issue number, the digits
 * joined together, their sum, and big/small and odd/even labels derived from that sum. Rows shrink
 * to 24dp with 10sp text when ScreenUtils reports a width under 500 and a height under 1000. The
 * list is held by reference and replaced through setHistories, which redraws all rows.
 */
package com.zaldaria.androideasywin.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.data.entity.LotteryHistory;
import com.zaldaria.androideasywin.util.ScreenUtils;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ResultViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<LotteryHistory> histories;

    public HistoryAdapter(Context context, List<LotteryHistory> histories) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.histories = histories;
    }

    @NonNull
    @Override
    public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ResultViewHolder(inflater.inflate(R.layout.item_lottery_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ResultViewHolder holder, int position) {
        // compact rows on small screens
        if (ScreenUtils.getScreenWidth(context) < 500 && ScreenUtils.getScreenHeight(context) < 1000) {
            // Both dimensions must be small, so a narrow but tall screen keeps the layout's sizes.
            // The height is converted from 24dp to pixels with the display density, for example
            // 48px at density 2.
            ViewGroup.LayoutParams params = holder.row.getLayoutParams();
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
            holder.row.setLayoutParams(params);

            holder.issueNo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            holder.numbers.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            holder.sum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            holder.bigSmall.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            holder.oddEven.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        }
        holder.issueNo.setText(String.format(context.getResources().getString(R.string.issue_no), histories.get(position).issue_no));
        if (histories.get(position) != null) {
            // The result must be three space-separated numbers, such as "4 5 6". Any other count
            // skips the number, sum and label updates.
            String[] balls = histories.get(position).result.split(" ");
            if (balls.length == 3) {
                if (balls[0] != null && balls[1] != null && balls[2] != null) {
                    // Digits are joined with no separator, so "4 5 6" shows as 456.
                    holder.numbers.setText(balls[0] + balls[1] + balls[2]);

                    // parseInt throws NumberFormatException if any part is not an integer.
                    int sum = Integer.parseInt(balls[0]) + Integer.parseInt(balls[1]) + Integer.parseInt(balls[2]);
                    holder.sum.setText(String.valueOf(sum));

                    // Sums above 10 count as big, and 10 or below as small. With "4 5 6" the sum
                    // 15 is big and odd; with "1 2 3" the sum 6 is small and even.
                    if (sum > 10) {
                        holder.bigSmall.setText(context.getResources().getText(R.string.affixed_big));
                    } else {
                        holder.bigSmall.setText(context.getResources().getText(R.string.affixed_small));
                    }

                    if (sum % 2 == 0) {
                        holder.oddEven.setText(context.getResources().getText(R.string.affixed_even));
                    } else {
                        holder.oddEven.setText(context.getResources().getText(R.string.affixed_odd));
                    }
                }
            }
        }
    }

    public void setHistories(List<LotteryHistory> histories) {
        // Swaps the reference; a null list then yields zero rows through getItemCount.
        this.histories = histories;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return histories == null ? 0 : histories.size();
    }

    class ResultViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout row;
        private TextView issueNo;
        private TextView numbers;
        private TextView sum;
        private TextView bigSmall;
        private TextView oddEven;

        ResultViewHolder(View itemView) {
            super(itemView);

            row = itemView.findViewById(R.id.row);
            issueNo = itemView.findViewById(R.id.issue_no);
            numbers = itemView.findViewById(R.id.numbers);
            sum = itemView.findViewById(R.id.sum);
            bigSmall = itemView.findViewById(R.id.big_small);
            oddEven = itemView.findViewById(R.id.odd_even);
        }
    }

}
