/*
 * Lists the draw history for one lottery type. initViews reads the type and the two origin flags
 * from the intent, picks the title, and calls loadHistories unless the type is 0; the empty-state
 * button repeats that call. loadHistories sends a GetLotteryHistory request through
 * DialogRequestCallback. Its callback either fills the list or, on an empty response, calls
 * showEmptyState, which uses the shared histories field to choose between a retryable no-data view
 * and a no-result view.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.data.achieve.GetLotteryHistory;
import com.zaldaria.androideasywin.data.entity.LotteryHistory;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.ui.adapter.LotteryHistoryAdapter4;

import java.util.List;

/**
 * 开奖列表
 */
public class DrawNoticesListActivity extends BaseActivity {

    @BindView(R.id.iv_draw_notices_list_back)
    ImageView ivBack;
    @BindView(R.id.tv_draw_notices_list_title)
    TextView tvTitle;
    @BindView(R.id.rv_draw_notices_list)
    RecyclerView rvDrawNoticesList;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.btn_empty)
    Button btnEmpty;

    private LotteryHistoryAdapter4 adapter;
    /**
     * Holds the last result from a successful response and stays null until one arrives;
     * showEmptyState uses that to tell its two variants apart.
     */
    private List<LotteryHistory> histories;
    /**
     * Set from the intent once; 0 means no type was given and disables both loading paths.
     */
    private int lotteryType;
    private boolean fromLotteryInformation = false;//彩种公告过来
    private boolean fromLotteryPay = false;//彩种支付过来


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pc_draw_notices_list;
    }

    @Override
    protected void initViews() {

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rvDrawNoticesList.setLayoutManager(new LinearLayoutManager(activity));

        fromLotteryInformation = getIntent().getBooleanExtra("from_lottery_is_information",
                false);
        fromLotteryPay = getIntent().getBooleanExtra("from_lottery_is_pay", false);

        lotteryType = getIntent().getIntExtra("from_lottery_type", 0);

        if (lotteryType != 0) {
            // Types 7, 5 and 6 get their own title strings; any other non-zero type falls back to
            // nav_51.
            if (7 == lotteryType) {
                tvTitle.setText(getResources().getString(R.string.nav_daily_lottery));
            } else if (5 == lotteryType) {
                tvTitle.setText(getResources().getString(R.string.football_notice));
            } else if (6 == lotteryType) {
                tvTitle.setText(getResources().getString(R.string.basketball_notice));
            } else {
                tvTitle.setText(getResources().getString(R.string.nav_51));
            }

            loadHistories(lotteryType);
        }


        // Retry reuses the same type; with type 0 the button does nothing.
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lotteryType != 0) {
                    loadHistories(lotteryType);
                }
            }
        });
    }

    private void loadHistories(int lotteryType) {
        // Request for this type with the fixed value 50; the callback reads the result from this
        // object, not from the data string.
        GetLotteryHistory achieve = new GetLotteryHistory(lotteryType, 50);

        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                histories = achieve.getHistories();

                if (histories != null && histories.size() > 0) {
                    // Needed only after the empty view has been shown, because the list stays
                    // hidden while that view is visible.
                    if (llEmpty.getVisibility() == View.VISIBLE) {
                        llEmpty.setVisibility(View.GONE);
                        rvDrawNoticesList.setVisibility(View.VISIBLE);
                    }

                    // The adapter is built once, from the first list, and is given the type and
                    // the two origin flags; later successes only notify it of changes.
                    if (adapter == null) {
                        adapter = new LotteryHistoryAdapter4(lotteryType, activity,
                                histories, fromLotteryInformation, fromLotteryPay);
                        rvDrawNoticesList.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onRespDataError(ErrorMsg errMsg) {

            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {

            }

            @Override
            public void onEmptyError() {
                // An empty response replaces the screen only when nothing has been loaded; a list
                // already on screen stays.
                if (histories == null || histories.size() == 0) {
                    showEmptyState();
                }
            }
        };

        new DialogRequestCallback(activity, getSupportFragmentManager(), achieve, callback, true,
                false);
    }

    private void showEmptyState() {
        // null means no success has set histories yet: enabled icon, no-data text and a retry
        // button. A non-null empty list means a success with zero entries: disabled icon,
        // no-result text and no retry.
        if (histories == null) {
            ivEmpty.setEnabled(true);
            tvEmpty.setText(getResources().getString(R.string.bon_no_data));
            btnEmpty.setVisibility(View.VISIBLE);
        } else {
            ivEmpty.setEnabled(false);
            tvEmpty.setText(getResources().getString(R.string.bon_no_result));
            btnEmpty.setVisibility(View.GONE);
        }

        // Both variants hide the list and show the empty container.
        llEmpty.setVisibility(View.VISIBLE);
        rvDrawNoticesList.setVisibility(View.GONE);
    }
}
