/*
 * Lists past draws, showing the issue number of each entry and splitting its dash-separated result
 * into main numbers and a final two-character bonus. The list is held by reference and replaced
 * with setHistory, which redraws every row.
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

public class LotteryHistoryAdapter2 extends RecyclerView.Adapter<LotteryHistoryAdapter2.HistoryViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<LotteryHistory> history;
    public LotteryHistoryAdapter2(Context context, List<LotteryHistory> history){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.history = history;
    }
    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryViewHolder(inflater.inflate(R.layout.grid_6, parent, false));
    }

    public void setHistory(List<LotteryHistory> history) {
        this.history = history;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if(this.history == null) return 0;
        else return this.history.size();
    }
    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        holder.issueText.setText(
                String.format(context.getResources().getString(R.string.issue_number), history.get(position).issue_no)
        );
        // Rows without a result stop here, after the issue line has been set.
        if(history.get(position) == null || history.get(position).result == null) return;
        // A result such as "01-02-03" becomes "01 + 02 + 03". The first ten characters, "01 + 02 +
        // ", go to numbersText, and the last two, "03", go to bonusText. The result needs at least
        // two characters for these substrings.
        String numbers = history.get(position).result.replace("-", " + ");
        holder.numbersText.setText(numbers.substring(0, numbers.length() - 2));
        holder.bonusText.setText(numbers.substring(numbers.length() - 2));
    }
    static class HistoryViewHolder extends RecyclerView.ViewHolder{
        private TextView issueText, numbersText, bonusText;
        HistoryViewHolder(View itemView) {
            super(itemView);
            issueText = itemView.findViewById(R.id.lotteryIssue);
            numbersText = itemView.findViewById(R.id.lotteryNumbers);
            bonusText = itemView.findViewById(R.id.lotteryBonus);
        }
    }
}
