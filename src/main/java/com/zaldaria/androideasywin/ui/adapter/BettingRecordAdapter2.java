/*
 * Shows bet records in a RecyclerView, with an optional caller-supplied header view in front and a
 * footer row behind the records. Each adapter position maps to a view type: 3 for the header at
 * position 0, 2 for the footer at the last position, and 1 for records. toDataIndex turns a record
 * position into a list index by removing the header offset. A record row shows its summary and
 * then either the estimated prize (mode 1) or a prize chosen by the record's state. Tapping a
 * row's header area expands its game details, and only one row is expanded at a time;
 * updateRecords and setTabType replace state and redraw every row.
 */
package com.zaldaria.androideasywin.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.data.entity.BettingRecordGame;
import com.zaldaria.androideasywin.data.entity.BettingRecordList;

import java.util.List;

/**
 * The adapter has no holder type parameter, so onBindViewHolder casts each holder according to the
 * view type of its position.
 */
public class BettingRecordAdapter2 extends RecyclerView.Adapter{

    private LayoutInflater inflater;
    private Context context;

    private List<BettingRecordList> records;

    private View headerView;

    /**
     * Passed to the footer holder's updateState each time the footer is bound; setTabType changes
     * it.
     */
    private String tabType = "1";
    /**
     * Adapter position of the single expanded row, header offset included, or -1 when no row is
     * expanded. It is compared with the raw position, not with the data index.
     */
    private int expandedPosition = -1;

    /**
     * 1 selects the betting layout that shows the estimated prize. Any other value selects the
     * record layout, which shows the state and a state-dependent prize.
     */
    private int mode;
    /**
     * Used only in the service-charge label; the amount texts append ApiUrls.currencyCode instead.
     */
    private String currencyName;

    /**
     * records may be null. A null headerView means no header row and no index shift.
     */
    public BettingRecordAdapter2(Context context, int mode, String currencyName, List<BettingRecordList> records, View headerView) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.records = records;
        this.mode = mode;
        this.currencyName = currencyName;
        this.headerView = headerView;
    }

    /**
     * With a header, position 1 maps to records index 0. Without one, positions and indexes are
     * equal.
     */
    private int toDataIndex(int position) {
        if (headerView == null) {
            return position;
        } else  {
            return position - 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The caller's header view is wrapped as is, so nothing is inflated for it and
        // onBindViewHolder leaves it untouched.
        if ( 3 == viewType) {
            return new FooterViewHolder(headerView);
        } else if (2 == viewType) {
            return new FooterViewHolder(inflater.inflate(R.layout.recycler_item_lottery_betting_footer, parent, false));
        }
        return new BettingRecordViewHolder(inflater.inflate(R.layout.recycler_item_betting_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (3 == getItemViewType(position)) {
            // header已完成绑定，这里不需要进一步操作
            return;
        } else if (1 == getItemViewType(position)) {
            // 绑定记录内容
            BettingRecordViewHolder recordViewHolder = (BettingRecordViewHolder) holder;

            // 获取记录对象
            BettingRecordList record = records.get(toDataIndex(position));
            // A null entry gets no binding at all.
            if (record == null) {
                return;
            }

            // 串法描述
            String foldText = " ";
            // A non-zero sys_mini_count wins over the game count. For example, sys_mini_count 0
            // with 3 games gives " 3 Folds", and with no games list the suffix is a single space.
            if (0 != record.sys_mini_count) {
                foldText= " " + record.sys_mini_count + " Folds";
            } else if (record.games != null) {
                foldText= " " + record.games.size() + " Folds";
            }
            recordViewHolder.typeText.setText(record.bet_type + foldText);

            // Appending "" turns bet_id into a String for the format argument.
            recordViewHolder.idText.setText(String.format(context.getResources().getString(R.string.format_text_bet_v), record.bet_id + ""));
            recordViewHolder.timeText.setText(record.order_time);
            // The amount is drawn underlined in the highlight color and followed by the currency
            // code. The same markup is used for every money value below.
            recordViewHolder.amountText.setText(Html.fromHtml("<font color=\"#FEB03F\"><u>" + record.amount + "</u></font>" + ApiUrls.currencyCode));
            recordViewHolder.oddsText.setText(record.odds);

            // In betting mode the prize row is always shown with est_prize and the state text is
            // blanked, whatever the record's state is.
            if (1 == mode) {
                // 下注时：显示预期奖励
                recordViewHolder.prizeRow.setVisibility(View.VISIBLE);
                recordViewHolder.prizeLabel.setText(context.getResources().getText(R.string.label_text_est_prize));
                recordViewHolder.prizeText.setText(Html.fromHtml("<font color=\"#FEB03F\"><u>" + record.est_prize + "</u></font>" + ApiUrls.currencyCode));

                recordViewHolder.stateText.setText("");

                recordViewHolder.actionLabel.setText(context.getResources().getText(R.string.label_text_betting_record_for_betting));
            } else {
                // 记录时：显示状态
                recordViewHolder.stateText.setText(record.state_text);
                recordViewHolder.prizeLabel.setText(context.getResources().getText(R.string.label_text_prz_amount));
                recordViewHolder.actionLabel.setText(context.getResources().getText(R.string.label_text_betting_record_for_record));

                // State 4 shows prz_amount, state 5 shows est_prize, and states 3 and all others
                // hide the prize row. Each branch sets the color, visibility and text, so a
                // recycled holder keeps nothing from its previous record.
                if (4 == record.state) {
                    // 已中奖，显示状态颜色、中奖金额
                    recordViewHolder.stateText.setTextColor(context.getResources().getColor(R.color.awardedColor));
                    recordViewHolder.prizeRow.setVisibility(View.VISIBLE);
                    recordViewHolder.prizeText.setText(Html.fromHtml("<font color=\"#FEB03F\"><u>" + record.prz_amount + "</u></font>" + ApiUrls.currencyCode));
                } else if (3 == record.state) {
                    // 未中奖，显示状态颜色、无中奖金额
                    recordViewHolder.stateText.setTextColor(context.getResources().getColor(R.color.nonAwardedColor));
                    recordViewHolder.prizeRow.setVisibility(View.GONE);
                    recordViewHolder.prizeText.setText("");
                } else if (5 == record.state) {
                    // 预计奖励：则显示预计奖励
                    recordViewHolder.stateText.setTextColor(context.getResources().getColor(R.color.countColor));
                    recordViewHolder.prizeRow.setVisibility(View.VISIBLE);
                    recordViewHolder.prizeText.setText(Html.fromHtml("<font color=\"#FEB03F\"><u>" + record.est_prize + "</u></font>" + ApiUrls.currencyCode));
                } else {
                    // 其它状态：隐藏奖金
                    recordViewHolder.stateText.setTextColor(context.getResources().getColor(R.color.countColor));
                    recordViewHolder.prizeRow.setVisibility(View.GONE);
                    recordViewHolder.prizeText.setText("");
                }
            }

            // 显示推荐加赏、赔率
            if (!TextUtils.isEmpty(record.win_boost) && !"0".equals(record.win_boost)) {
                recordViewHolder.boostRow.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(record.win_ratio)) {
                    recordViewHolder.ratioText.setText(context.getResources().getText(R.string.label_text_referral_bonus));
                } else {
                    recordViewHolder.ratioText.setText(String.format(context.getResources().getString(R.string.label_text_referral_ratio), record.win_ratio));
                }
                recordViewHolder.boostText.setText(Html.fromHtml("<font color=\"#FEB03F\"><u>" + record.win_boost + "</u></font>" + ApiUrls.currencyCode));
            } else {
                recordViewHolder.boostRow.setVisibility(View.GONE);
            }

            // 显示服务费
            if (TextUtils.isEmpty(record.tax)) {
                recordViewHolder.taxRow.setVisibility(View.GONE);
            } else {
                recordViewHolder.taxRow.setVisibility(View.VISIBLE);
                recordViewHolder.taxLabel.setText(String.format(context.getResources().getString(R.string.format_service_charge), currencyName));
                recordViewHolder.taxText.setText(Html.fromHtml("<font color=\"#FEB03F\"><u>" + record.tax + "</u></font>" + ApiUrls.currencyCode));
            }

            // 显示实际中奖金额
            if (TextUtils.isEmpty(record.real_prz)) {
                recordViewHolder.realPrizeText.setText("");
            } else {
                recordViewHolder.realPrizeText.setText(Html.fromHtml("<font color=\"#FEB03F\"><u>" + record.real_prz + "</u></font>" + ApiUrls.currencyCode));
            }

            // 显示、关闭下注详情
            if (position == expandedPosition) {
                recordViewHolder.detailsContainer.setVisibility(View.VISIBLE);
                recordViewHolder.arrowIcon.setRotation(180f);
            } else {
                recordViewHolder.detailsContainer.setVisibility(View.GONE);
                recordViewHolder.arrowIcon.setRotation(0f);
            }

            // 设置下注详情列表
            List<BettingRecordGame> gameList = record.games;
            // A new adapter and layout manager are built on every bind. Vertical scrolling is
            // turned off so the nested game list does not scroll vertically itself.
            if (gameList != null && gameList.size() > 0) {
                recordViewHolder.gamesList.setVisibility(View.VISIBLE);
                recordViewHolder.gamesList.setLayoutManager(new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                recordViewHolder.gamesList.setAdapter(new BettingRecordAdapter(context, gameList));
            } else {
                recordViewHolder.gamesList.setVisibility(View.GONE);
            }

        } else {
            // 绑定footer提示内容
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // Any position that is neither header nor record is the footer, which is refreshed
            // with the current tabType.
            footerHolder.updateState(tabType);
        }
    }

    @Override
    public int getItemCount() {
        // With a header and 5 records the count is 7: header, five rows and footer. Without a
        // header it is 6. A null list gives 1 (header only) or 0 (nothing), so no footer is shown.
        if (headerView != null) {
            if (records == null) {
                return 1;
            } else {
                return records.size() + 2;
            }
        } else {
            if (records == null) {
                return 0;
            } else {
                return records.size() + 1;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header test comes first, so with a header and a null list the single position 0 is
        // type 3, not the footer.
        if (headerView != null) {
            if (position == 0) {
                return 3;
            } else if (position + 1 == getItemCount()) {
                return 2;
            } else {
                return 1;
            }
        } else {
            if ((position + 1) == getItemCount()) {
                return 2;
            } else {
                return 1;
            }
        }
    }

    /**
     * expandedPosition is not reset here, so the row at the same adapter position stays expanded
     * after the swap.
     */
    public void updateRecords(List<BettingRecordList> records, String currencyName) {
        this.records = records;
        this.currencyName = currencyName;
        notifyDataSetChanged();
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
        notifyDataSetChanged();
    }

    /**
     * The click listener is attached only to the row's header layout, so taps elsewhere in the row
     * do not toggle it.
     */
    class BettingRecordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView typeText;
        private TextView idText;
        private TextView timeText;
        private TextView stateText;
        private TextView amountText;
        private TextView oddsText;

        private LinearLayout prizeRow;
        private TextView prizeLabel;
        private TextView prizeText;

        private LinearLayout boostRow;
        private TextView ratioText;
        private TextView boostText;

        private LinearLayout taxRow;
        private TextView taxLabel;
        private TextView taxText;

        private TextView actionLabel;
        private TextView realPrizeText;

        private LinearLayout detailsContainer;
        private RecyclerView gamesList;

        private RelativeLayout headerLayout;
        private ImageView arrowIcon;

        BettingRecordViewHolder(View item) {
            super(item);
            typeText = item.findViewById(R.id.bet_type_text);
            idText = item.findViewById(R.id.order_id_text);
            timeText = item.findViewById(R.id.started_time_text);
            stateText = item.findViewById(R.id.state_text);
            amountText = item.findViewById(R.id.amount_text);
            oddsText = item.findViewById(R.id.odds_text);

            prizeRow = item.findViewById(R.id.prz_amount_row);
            prizeLabel = item.findViewById(R.id.prz_amount_label);
            prizeText = item.findViewById(R.id.prz_amount_text);

            boostRow = item.findViewById(R.id.win_boost_row);
            ratioText = item.findViewById(R.id.win_ratio_text);
            boostText = item.findViewById(R.id.win_boost_text);

            taxRow = item.findViewById(R.id.tax_row);
            taxLabel = item.findViewById(R.id.tax_label);
            taxText = item.findViewById(R.id.tax_amount_text);

            actionLabel = item.findViewById(R.id.action_text);
            realPrizeText = item.findViewById(R.id.real_prz_text);

            detailsContainer = item.findViewById(R.id.details_container);
            gamesList = item.findViewById(R.id.games_list);

            headerLayout = item.findViewById(R.id.header_layout);
            arrowIcon = item.findViewById(R.id.flip_arrow_icon);

            headerLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Tapping the expanded row collapses it. Tapping another row moves the expansion there
            // and rebinds both rows. For example, with row 2 expanded, tapping row 4 sets
            // expandedPosition to 4 and rebinds rows 2 and 4, so row 2 closes.
            if (v.getId() == headerLayout.getId()) {
                if (expandedPosition == getAdapterPosition()) {
                    expandedPosition = -1;
                    notifyItemChanged(getAdapterPosition());
                } else {
                    int temp = expandedPosition;
                    expandedPosition = getAdapterPosition();
                    notifyItemChanged(temp);
                    notifyItemChanged(expandedPosition);
                }
            }
        }
    }
}
