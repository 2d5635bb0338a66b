/*
 * Binds a list of LotteryHistory entries to one row each, showing the issue number and the result.
 * A result of three numbers also gets its sum, a big or small label, and an odd or even label. A
 * null list yields no rows, and updateHistories swaps the list and redraws every row.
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
import com.zaldaria.androideasywin.data.entity.LotteryHistory;

import java.util.List;

public class LotteryHistoryAdapter extends RecyclerView.Adapter<LotteryHistoryAdapter.LotteryHistoryViewHolder>{

    private LayoutInflater inflater;
    private Context context;

    private List<LotteryHistory> histories;

    public LotteryHistoryAdapter(Context context, List<LotteryHistory> histories) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.histories = histories;
    }

    @Override
    public void onBindViewHolder(@NonNull LotteryHistoryViewHolder holder, int position) {
        // The issue number is formatted into the recent-issue title string.
        holder.issueText.setText(String.format(context.getResources().getString(R.string.opt_recent_issue_title), histories.get(position).issue_no));
        // Three space-separated integers are shown with their sum, size and parity; any other
        // result (7/36's numbers) is shown as it comes. parseInt throws NumberFormatException on
        // a token that is not an integer.
        String[] modules = histories.get(position).result.split(" ");
        if (modules.length == 3) {
            // The three numbers are joined without spaces; for example "3 5 6" becomes "356".
            holder.resultText.setText(modules[0] + modules[1] + modules[2]);

            // For "3 5 6" the sum is 14.
            int sum = Integer.parseInt(modules[0]) + Integer.parseInt(modules[1]) + Integer.parseInt(modules[2]);
            holder.sumText.setText(String.valueOf(sum));

            // A sum above 10 is big, so 14 is big, while 10 and below are small.
            if (sum > 10) {
                holder.sizeText.setText(context.getResources().getText(R.string.opt_recent_big));
            } else {
                holder.sizeText.setText(context.getResources().getText(R.string.opt_recent_small));
            }

            // Even sums such as 14 get the even label; odd sums get the odd label.
            if ((sum % 2) == 0) {
                holder.parityText.setText(context.getResources().getText(R.string.opt_recent_even));
            } else {
                holder.parityText.setText(context.getResources().getText(R.string.opt_recent_odd));
            }
        } else {
            holder.resultText.setText(histories.get(position).result);
        }
    }

    @NonNull
    @Override
    public LotteryHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LotteryHistoryViewHolder(inflater.inflate(R.layout.recycler_item_lottery_history, parent, false));
    }

    @Override
    public int getItemCount() {
        if (histories == null) {
            return 0;
        } else {
            return this.histories.size();
        }
    }

    /**
     * The new list replaces the old reference, and every row is rebound.
     */
    public void updateHistories(List<LotteryHistory> histories) {
        this.histories = histories;
        notifyDataSetChanged();
    }

    /**
     * Holds the five text views of one history row, looked up once when the row is inflated.
     */
    class LotteryHistoryViewHolder extends RecyclerView.ViewHolder {

        private TextView issueText;
        private TextView resultText;
        private TextView sumText;
        private TextView sizeText;
        private TextView parityText;

        public LotteryHistoryViewHolder(View item) {
            super(item);
            this.issueText = item.findViewById(R.id.issue_text);
            this.resultText = item.findViewById(R.id.result_text);
            this.sumText = item.findViewById(R.id.sum_result_text);
            this.sizeText = item.findViewById(R.id.size_result_text);
            this.parityText = item.findViewById(R.id.parity_result_text);
        }
    }
}
