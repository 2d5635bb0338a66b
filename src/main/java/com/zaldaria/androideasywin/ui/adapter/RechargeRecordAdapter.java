/*
 * Lists records and adds one footer row after them. The footer's look is driven by the type string
 * through FooterViewHolder.updateState. The cash flag, set once in the constructor, chooses
 * whether amounts get a minus or a plus sign and which details activity a tap opens. The tapped
 * record goes to that activity as a Serializable extra named "details_obj".
 */
package com.zaldaria.androideasywin.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.data.entity.RechargeOrWithdrawRecord;
import com.zaldaria.androideasywin.ui.activity.CashRecordDetailsActivity;
import com.zaldaria.androideasywin.ui.activity.RechargeRecordDetailsActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 用于显示存钱记录和取现记录
 */
public class RechargeRecordAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;

    private List<RechargeOrWithdrawRecord> records;
    /**
     * True gives the withdrawal style: a "-" prefix and CashRecordDetailsActivity. False gives a
     * "+" prefix and RechargeRecordDetailsActivity.
     */
    private boolean cash;
    /**
     * Passed as-is to the footer on each bind. It starts as "1", and setType rebinds so the footer
     * picks up a new value.
     */
    private String type = "1";

    public RechargeRecordAdapter(Context context, List<RechargeOrWithdrawRecord> records, boolean cash) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.records = records;
        this.cash = cash;
    }
    /**
     * Returns the holder's live adapter position. Click handlers use it so they index the record
     * the row shows now, not the one it showed at bind time.
     */
    private int positionOf(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }
    public void setRecords(List<RechargeOrWithdrawRecord> records) {
        this.records = records;
        notifyDataSetChanged();
    }
    public void setType(String type) {
        this.type = type;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so the footer is hidden as well. Otherwise there
        // is one extra row: 3 records give 4 rows, with records at 0 to 2 and the footer at 3.
        return records == null || records.size() == 0 ? 0: records.size()+1;
    }
    @Override
    public int getItemViewType(int position) {
        // Only the last position is type 2, the footer; every earlier position is type 1, a
        // record. onCreateViewHolder and onBindViewHolder both rely on this mapping.
        if (position + 1 == getItemCount()) {
            return 2;
        }
        return 1;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (1 == getItemViewType(position)) {
            final RechargeRecordViewHolder viewHolder = (RechargeRecordViewHolder)holder;

            // The record index comes from the holder's adapter position, not from the position
            // parameter. A null entry leaves the row's old views and listener as they were.
            final RechargeOrWithdrawRecord record = records.get(positionOf(holder));
            if (record != null) {
                viewHolder.createdText.setText(record.created_at);
                if (cash) {
                    viewHolder.amountText.setText("-" + ApiUrls.currencySymbol +record.fee);
                } else {
                    viewHolder.amountText.setText("+" + ApiUrls.currencySymbol +record.fee);
                }

                viewHolder.statusText.setText(record.status);
                // A fee_status of 1 shows the status in light grey; any other value shows it in
                // red.
                if (1 == record.fee_status) {
                    viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.textLightGreyColor2));
                } else {
                    viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.textRedColor));
                }

                // The listener is attached only once per reused holder. It picks its destination
                // from the cash flag when clicked.
                if (!viewHolder.itemView.hasOnClickListeners()) {
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A holder with no position, for example during removal, ignores the
                            // click so the list lookup never gets a -1 index.
                            if (positionOf(viewHolder) == RecyclerView.NO_POSITION) return;
                            // 取现记录和存款记录分别打开各自的详情界面
                            if (cash) {
                                Intent intent = new Intent(context, CashRecordDetailsActivity.class);
                                intent.putExtra("details_obj", (Serializable) records.get(positionOf(viewHolder)));
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, RechargeRecordDetailsActivity.class);
                                intent.putExtra("details_obj", (Serializable) records.get(positionOf(viewHolder)));
                                context.startActivity(intent);
                            }
                        }
                    });
                }
            }
        } else {
            FooterViewHolder viewHolder = (FooterViewHolder)holder;
            viewHolder.updateState(type);
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 2 comes only from the last position in getItemViewType, so exactly one footer
        // is inflated per list.
        if (2 == viewType) {
            return new FooterViewHolder(inflater.inflate(R.layout.layout_footer, parent, false));
        } else {
            return new RechargeRecordViewHolder(inflater.inflate(R.layout.layout_recharge_record_item, parent, false));
        }
    }
    static class RechargeRecordViewHolder extends RecyclerView.ViewHolder {
        private TextView createdText;
        private TextView amountText;
        private TextView statusText;

        RechargeRecordViewHolder(View itemView) {
            super(itemView);
            createdText = itemView.findViewById(R.id.text_recharge_record_created);
            amountText = itemView.findViewById(R.id.text_recharge_record_amount);
            statusText = itemView.findViewById(R.id.text_recharge_record_status);
        }
    }

}
