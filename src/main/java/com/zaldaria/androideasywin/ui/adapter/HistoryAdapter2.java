/*
 * Shows past draws in a RecyclerView, one row per LotteryHistory: its issue number put into a
 * string resource, and its result text. The list is held by reference, not copied, and a null list
 * counts as empty. setHistories swaps in another list and redraws every row.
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

/**
 * Past 5/90 draws: the issue number and the five numbers drawn.
 */
public class HistoryAdapter2 extends RecyclerView.Adapter<HistoryAdapter2.HistoryViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<LotteryHistory> histories;

    public HistoryAdapter2(Context context, List<LotteryHistory> histories) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.histories = histories;
    }

    /**
     * Later changes to the passed list appear only after the next notify call, since the adapter
     * reads the list at bind time.
     */
    public void setHistories(List<LotteryHistory> histories) {
        this.histories = histories;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryViewHolder(inflater.inflate(R.layout.layout_lottery_history_item, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never asked to read from it.
        if (histories == null) return 0;
        else return histories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        LotteryHistory history = histories.get(position);
        // issue_no goes through String.format, so the issue_number resource needs one placeholder
        // that fits its type.
        holder.issueText.setText(String.format(context.getResources().getString(R.string.issue_number), history.issue_no));
        // A draw without a result yet shows an empty row of numbers.
        holder.resultText.setText(history.result == null ? "" : history.result);
    }

    static class HistoryViewHolder extends RecyclerView.ViewHolder {
        private TextView issueText, resultText;

        HistoryViewHolder(View itemView) {
            super(itemView);
            issueText = itemView.findViewById(R.id.text_lottery_history_issue);
            resultText = itemView.findViewById(R.id.text_lottery_history_result);
        }
    }
}
