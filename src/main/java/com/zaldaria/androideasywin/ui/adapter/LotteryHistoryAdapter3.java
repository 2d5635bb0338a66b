/*
 * Lists past draws, one row per LotteryHistory, showing the issue number inside the format_qi
 * string and the draw result. setHistories replaces the list and redraws every row. A null list
 * shows no rows.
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

public class LotteryHistoryAdapter3 extends RecyclerView.Adapter<LotteryHistoryAdapter3.LotteryHistoryViewHolder> {
    private Context context;
    private LayoutInflater inflater;

    /**
     * May be null until setHistories supplies data; getItemCount treats null as empty.
     */
    private List<LotteryHistory> histories;

    public LotteryHistoryAdapter3(Context context, List<LotteryHistory> histories) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.histories = histories;
    }
    @Override
    public int getItemCount() {
        return histories == null ? 0 : histories.size();
    }
    @Override
    public void onBindViewHolder(@NonNull LotteryHistoryViewHolder holder, int position) {
        // The issue number fills the placeholder in the format_qi resource, so the resource's
        // format specifier must accept the type of issue_no.
        holder.issueText.setText(String.format(context.getResources().getString(R.string.format_qi), histories.get(position).issue_no));
        // A null result clears the text, so a reused row never shows another issue's result.
        if (histories.get(position).result != null) {	holder.resultText.setText(histories.get(position).result);
        } else {
            holder.resultText.setText("");
        }
    }
    @NonNull
    @Override
    public LotteryHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LotteryHistoryViewHolder(inflater.inflate(R.layout.layout_lottery_history_item, parent, false));
    }
    /**
     * Replaces the list reference rather than copying it, and notifyDataSetChanged rebinds every
     * visible row.
     */
    public void setHistories(List<LotteryHistory> histories) {
        this.histories = histories;
        notifyDataSetChanged();
    }
    class LotteryHistoryViewHolder extends RecyclerView.ViewHolder {
        private TextView issueText;
        private TextView resultText;

        public LotteryHistoryViewHolder(View itemView) {
            super(itemView);
            issueText = itemView.findViewById(R.id.text_lottery_history_issue);
            resultText = itemView.findViewById(R.id.text_lottery_history_result);
        }
    }
}
