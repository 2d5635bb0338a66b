/*
 * Lists game records followed by one footer row. The item count is records.size() + 1: the last
 * position gets view type 2 and a FooterViewHolder, and every earlier position gets type 1 and a
 * RecordViewHolder. Record rows show name, time and bet, then either the prize with a plus and
 * currency sign or a Lose label, with smaller prize text for long amounts. Rows whose lottery_type
 * is one of seven values from 40001 to 40007 are enabled, show a status icon, and on tap open the
 * matching scratch-details screen with the record's result, ticket, prize and bet. setRecords and
 * setFilterType replace state and refresh the whole list.
 */
package com.zaldaria.androideasywin.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.data.entity.GameRecordList;
import com.zaldaria.androideasywin.ui.activity.ScratchDetailsCardWheelActivity;
import com.zaldaria.androideasywin.ui.activity.ScratchDetailsDiamondsBlueActivity;
import com.zaldaria.androideasywin.ui.activity.ScratchDetailsDiamondsRedActivity;
import com.zaldaria.androideasywin.ui.activity.ScratchDetailsFruitsSlotsActivity;
import com.zaldaria.androideasywin.ui.activity.ScratchDetailsLuckyLoveRedActivity;
import com.zaldaria.androideasywin.ui.activity.ScratchDetailsPlentyOfFruitActivity;
import com.zaldaria.androideasywin.ui.activity.ScratchDetailsRedHotActivity;
import com.zaldaria.androideasywin.util.NumberFormatUtils;

import java.util.List;

/**
 * 游戏记录适配器
 */

public class GameRecordAdapter extends RecyclerView.Adapter {

    /**
     * May be null; in that case getItemCount returns 0, so not even the footer is shown.
     */
    private List<GameRecordList> records;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts as "1" and is only passed on to the footer through updateState on each footer bind.
     */
    private String filterType = "1";

    public GameRecordAdapter(Context context, List<GameRecordList> records) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        this.records = records;
    }

    /**
     * Replaces the list by reference and rebinds everything; passing null hides the footer too.
     */
    public void setRecords(List<GameRecordList> records) {

        this.records = records;

        notifyDataSetChanged();
    }

    /**
     * Only the footer reads this value, yet notifyDataSetChanged rebinds every row.
     */
    public void setFilterType(String type) {

        this.filterType = type;

        notifyDataSetChanged();
    }

    /**
     * The extra 1 is the footer slot, so an empty list gives a count of 1 and only the footer
     * appears.
     */
    @Override
    public int getItemCount() {
        if (records == null) {
            return 0;
        } else {
            return records.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {

        // The last position is the footer: with 3 records the count is 4, and position 3 satisfies
        // 3 + 1 == 4, so it returns 2.
        if (position + 1 == getItemCount()) {

            return 2;
        } else {

            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Record rows index records directly, which stays in range because type 1 is only returned
        // for positions below records.size().
        if (1 == getItemViewType(position)) {

            final RecordViewHolder viewHolder = (RecordViewHolder) holder;
            GameRecordList record = records.get(position);
            if (record != null) {
                viewHolder.lotteryNameView.setText(record.lottery_name);
                viewHolder.createdAtView.setText(record.created_at);
                // Fills the bet_amt format string with the currency symbol followed by the
                // formatted bet amount.
                viewHolder.betAmountView.setText(String.format(context.getResources().getString(R.string.bet_amt), ApiUrls.currencySymbol + NumberFormatUtils.formatAmount(record.bet_amt)));
                // Every branch writes all three prize views and clears the ones it does not use,
                // because a recycled row may still hold text from an earlier win or loss.
                if (record.prz_amt != 0) {
                    viewHolder.prizeSignView.setText("+" + ApiUrls.currencySymbol);
                    viewHolder.prizeAmountView.setText(NumberFormatUtils.formatAmount(record.prz_amt));
                    viewHolder.loseLabelView.setText("");
                } else {
                    viewHolder.loseLabelView.setText("Lose");
                    viewHolder.prizeAmountView.setText("");
                    viewHolder.prizeSignView.setText("");
                }
                // The length is measured on the formatted prize even when it is zero. A formatted
                // amount of 16 characters picks the color_13 dimension, and 15 or fewer picks
                // color_16. Both sizes are set on every bind, so a recycled row does not keep the
                // other size.
                if (NumberFormatUtils.formatAmount(record.prz_amt).length() > 15) {
                    viewHolder.prizeAmountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.color_13));
                    viewHolder.prizeSignView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.color_13));
                } else {
                    viewHolder.prizeAmountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.color_16));
                    viewHolder.prizeSignView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.color_16));
                }

                //只有刮刮乐类型的记录可以点击查看详情
                if (record.lottery_type == 40001 || record.lottery_type == 40002 || record.lottery_type == 40003 || record.lottery_type == 40004 ||
                        record.lottery_type == 40005 || record.lottery_type == 40006 || record.lottery_type == 40007) {

                    // Enabled state and icon visibility are reset on every bind because rows are
                    // recycled. A disabled view does not perform clicks, so rows of other lottery
                    // types ignore the shared listener.
                    viewHolder.itemView.setEnabled(true);
                    viewHolder.statusIconView.setVisibility(View.VISIBLE);
                } else {

                    viewHolder.itemView.setEnabled(false);
                    viewHolder.statusIconView.setVisibility(View.GONE);
                }

                // Attached once per view. At tap time it reads the record at the holder's current
                // adapter position, so it follows whatever record the recycled row now shows.
                if (!viewHolder.itemView.hasOnClickListeners()) {
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Skips taps while the row has no valid position, such as during
                            // removal or right after a data change.
                            if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                                return;
                            }
                            // Compares lottery_type against the same seven values enabled above.
                            // Any other type falls through every branch and launches nothing.
                            if (records.get(viewHolder.getAdapterPosition()).lottery_type == 40001) {
                                Intent mIntent = new Intent(context, ScratchDetailsLuckyLoveRedActivity.class);
                                mIntent.putExtra("details_result", records.get(viewHolder.getAdapterPosition()).result_content);
                                mIntent.putExtra("details_ticket", records.get(viewHolder.getAdapterPosition()).ticket_no);
                                mIntent.putExtra("details_prz_amt", records.get(viewHolder.getAdapterPosition()).prz_amt);
                                mIntent.putExtra("details_bet_amt", records.get(viewHolder.getAdapterPosition()).bet_amt);
                                context.startActivity(mIntent);
                            } else if (records.get(viewHolder.getAdapterPosition()).lottery_type == 40002) {
                                Intent mIntent = new Intent(context, ScratchDetailsPlentyOfFruitActivity.class);
                                mIntent.putExtra("details_result", records.get(viewHolder.getAdapterPosition()).result_content);
                                mIntent.putExtra("details_ticket", records.get(viewHolder.getAdapterPosition()).ticket_no);
                                mIntent.putExtra("details_prz_amt", records.get(viewHolder.getAdapterPosition()).prz_amt);
                                mIntent.putExtra("details_bet_amt", records.get(viewHolder.getAdapterPosition()).bet_amt);
                                context.startActivity(mIntent);
                            } else if (records.get(viewHolder.getAdapterPosition()).lottery_type == 40003) {
                                Intent mIntent = new Intent(context, ScratchDetailsCardWheelActivity.class);
                                mIntent.putExtra("details_result", records.get(viewHolder.getAdapterPosition()).result_content);
                                mIntent.putExtra("details_ticket", records.get(viewHolder.getAdapterPosition()).ticket_no);
                                mIntent.putExtra("details_prz_amt", records.get(viewHolder.getAdapterPosition()).prz_amt);
                                mIntent.putExtra("details_bet_amt", records.get(viewHolder.getAdapterPosition()).bet_amt);
                                context.startActivity(mIntent);
                            } else if (records.get(viewHolder.getAdapterPosition()).lottery_type == 40004) {
                                Intent mIntent = new Intent(context, ScratchDetailsDiamondsBlueActivity.class);
                                mIntent.putExtra("details_result", records.get(viewHolder.getAdapterPosition()).result_content);
                                mIntent.putExtra("details_ticket", records.get(viewHolder.getAdapterPosition()).ticket_no);
                                mIntent.putExtra("details_prz_amt", records.get(viewHolder.getAdapterPosition()).prz_amt);
                                mIntent.putExtra("details_bet_amt", records.get(viewHolder.getAdapterPosition()).bet_amt);
                                context.startActivity(mIntent);
                            } else if (records.get(viewHolder.getAdapterPosition()).lottery_type == 40005) {
                                Intent mIntent = new Intent(context, ScratchDetailsDiamondsRedActivity.class);
                                mIntent.putExtra("details_result", records.get(viewHolder.getAdapterPosition()).result_content);
                                mIntent.putExtra("details_ticket", records.get(viewHolder.getAdapterPosition()).ticket_no);
                                mIntent.putExtra("details_prz_amt", records.get(viewHolder.getAdapterPosition()).prz_amt);
                                mIntent.putExtra("details_bet_amt", records.get(viewHolder.getAdapterPosition()).bet_amt);
                                context.startActivity(mIntent);
                            } else if (records.get(viewHolder.getAdapterPosition()).lottery_type == 40006) {
                                Intent mIntent = new Intent(context, ScratchDetailsFruitsSlotsActivity.class);
                                mIntent.putExtra("details_result", records.get(viewHolder.getAdapterPosition()).result_content);
                                mIntent.putExtra("details_ticket", records.get(viewHolder.getAdapterPosition()).ticket_no);
                                mIntent.putExtra("details_prz_amt", records.get(viewHolder.getAdapterPosition()).prz_amt);
                                mIntent.putExtra("details_bet_amt", records.get(viewHolder.getAdapterPosition()).bet_amt);
                                context.startActivity(mIntent);
                            } else if (records.get(viewHolder.getAdapterPosition()).lottery_type == 40007) {
                                Intent mIntent = new Intent(context, ScratchDetailsRedHotActivity.class);
                                mIntent.putExtra("details_result", records.get(viewHolder.getAdapterPosition()).result_content);
                                mIntent.putExtra("details_ticket", records.get(viewHolder.getAdapterPosition()).ticket_no);
                                mIntent.putExtra("details_prz_amt", records.get(viewHolder.getAdapterPosition()).prz_amt);
                                mIntent.putExtra("details_bet_amt", records.get(viewHolder.getAdapterPosition()).bet_amt);
                                context.startActivity(mIntent);
                            }

                        }
                    });
                }
            }
        } else {
            ((FooterViewHolder) holder).updateState(filterType);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 2 is what getItemViewType returns for the last position; any other type is treated
        // as a record row.
        if (2 == viewType) {
            return new FooterViewHolder(inflater.inflate(R.layout.layout_load_more, parent, false));
        }
        return new RecordViewHolder(inflater.inflate(R.layout.item_game_record_list, parent, false));
    }

    /**
     * Holds the seven views of a record row, each looked up once when the row is inflated.
     */
    static class RecordViewHolder extends RecyclerView.ViewHolder {
        private TextView lotteryNameView;
        private TextView createdAtView;
        private TextView betAmountView;
        private TextView prizeSignView;
        private TextView prizeAmountView;
        private TextView loseLabelView;
        private ImageView statusIconView;

        RecordViewHolder(View itemView) {
            super(itemView);
            lotteryNameView = itemView.findViewById(R.id.tv_lottery_name);
            createdAtView = itemView.findViewById(R.id.tv_created_at);
            betAmountView = itemView.findViewById(R.id.tv_bet_amt);
            prizeSignView = itemView.findViewById(R.id.tv_price_sign);
            prizeAmountView = itemView.findViewById(R.id.tv_prize_amt);
            loseLabelView = itemView.findViewById(R.id.tv_lose_label);
            statusIconView = itemView.findViewById(R.id.iv_status_icon);
        }
    }
}
