/*
 * Shows the details of one lottery draw and lets the user jump to that lottery's play screen.
 * initViews reads the launch extras, fills the header from the passed history record and wires the
 * back and play buttons. It then starts loadDetails with the record's issue id. The request object
 * both sends the query and, once onSuccess runs, holds the parsed income, pool and level list that
 * fill the remaining views. The lotteries field must be set before any other step, since the
 * header, the play button and the request all read it.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.data.achieve.GetDrawNoticesDetails;
import com.zaldaria.androideasywin.data.entity.LevelList;
import com.zaldaria.androideasywin.data.entity.LotteryHistory;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.ui.adapter.LevelListAdapter;
import com.zaldaria.androideasywin.util.ActivityStack;

import java.util.List;

/**
 * 开奖详情：one draw of 6/37 (lottery 5) or 5/90 (lottery 6), opened from its row in DrawNoticesListActivity.
 * The row's LotteryHistory gives the issue, time and numbers; the request gives the sales, the pool and the
 * winners of each prize level.
 */
public class DrawNoticesDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_pool_title)
    TextView tvPoolTitle;
    @BindView(R.id.tv_pool)
    TextView tvPool;//奖金池
    @BindView(R.id.rv_details)
    RecyclerView rvDetails;//各奖级
    @BindView(R.id.btn_play)
    Button btnPlay;

    /**
     * History record passed in the intent under "from_lotteries"; it is read before any view is
     * filled.
     */
    private LotteryHistory lotteries;
    /**
     * Created on the first successful load with a non-empty level list, and reused after that.
     */
    private LevelListAdapter levelAdapter;
    /**
     * As in DrawNoticesFootballActivity, both flags come from the list screen and only change what the
     * play button closes.
     */
    private boolean fromLotteryInformation = false;//从彩种公告过来
    private boolean fromLotteryPay = false;//从彩种支付页过来

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draw_notices_details;
    }

    @Override
    protected void initViews() {
        fromLotteryInformation = getIntent().getBooleanExtra("from_lottery_is_information", false);
        fromLotteryPay = getIntent().getBooleanExtra("from_lottery_is_pay", false);
        // The extra is read as Serializable and cast, so the sender must put a LotteryHistory
        // under this key.
        lotteries = (LotteryHistory) getIntent().getSerializableExtra("from_lotteries");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText(getResources().getString(R.string.nav_51));

        // Issue number and lottery name are joined by one space; for example, issue 2031 of a
        // lottery named Lotto shows as "2031 Lotto".
        tvName.setText(lotteries.issue_no + " " + lotteries.lottery_name);
        tvTime.setText(lotteries.prz_time);
        // A null or empty result means the draw has no numbers yet, so the coming-soon text is
        // shown instead.
        tvResult.setText(TextUtils.isEmpty(lotteries.result)
                ? getResources().getString(R.string.coming_soon) : lotteries.result);
        // The currency code is formatted into the pool heading string.
        tvPoolTitle.setText(String.format(getResources().getString(R.string.bon_pool), ApiUrls.currencyCode));

        // The levels are part of the page's scroll, as on the football details.
        rvDetails.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        btnPlay.setText(getResources().getString(R.string.play_now));
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lottery id 5 opens the 6/37 play screen; every other id opens the 5/90 one.
                Class<?> playPage = 5 == lotteries.lottery_id ? SixOf37Activity.class : FiveOf90Activity.class;
                // Without the pay flag, a fresh play screen is started. With it, this page and the
                // list page are closed, so the user lands on the play screen already open behind
                // them.
                if (!fromLotteryPay) {
                    //进入购买页前先关闭已打开的同一购买页
                    ActivityStack.getInstance().finishActivity(playPage);
                    // The old copy was closed just before, so this start does not stack a second
                    // one on top of it.
                    startActivity(new Intent(activity, playPage));

                    if (fromLotteryInformation) {//从彩种公告过来的
                        // This page and the list are closed after the play screen starts, so Back
                        // from that screen skips them.
                        finish();
                        ActivityStack.getInstance().finishActivity(DrawNoticesListActivity.class);
                    }
                } else {//从彩种支付过来时，关闭当前页和列表页，回到已打开的购买页
                    finish();
                    ActivityStack.getInstance().finishActivity(DrawNoticesListActivity.class);
                }
            }
        });

        // issue_id, not issue_no, keys the details request.
        loadDetails(String.valueOf(lotteries.issue_id));
    }

    /**
     * 加载开奖详情
     */
    private void loadDetails(String issueId) {
        // Final because the callback reads the parsed results from this same object.
        final GetDrawNoticesDetails achieve = new GetDrawNoticesDetails(issueId);

        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                // Income and pool get the currency symbol in front; for example, symbol "$" and a
                // pool of 5000 show as "$5000".
                tvIncome.setText(String.format(getResources().getString(R.string.draw_details_income),
                        ApiUrls.currencySymbol + achieve.getIncome()));
                tvPool.setText(ApiUrls.currencySymbol + achieve.getPoolMoney());

                List<LevelList> levels = achieve.getLevelList();
                // A null or empty level list leaves the list blank and the adapter unset.
                if (levels != null && levels.size() > 0) {
                    if (levelAdapter == null) {
                        // The adapter also receives the lottery id along with the levels.
                        levelAdapter = new LevelListAdapter(activity, lotteries.lottery_id, levels);
                        rvDetails.setAdapter(levelAdapter);
                    } else {
                        levelAdapter.notifyDataSetChanged();
                    }
                }
            }

            // A failed load leaves the page with what the list row gave.
            @Override
            public void onRespDataError(ErrorMsg errMsg) {

            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {

            }
        };

        // Nothing keeps this object, so creating it is the call that issues the request and routes
        // its result to the callback.
        new DialogRequestCallback(activity, getSupportFragmentManager(), achieve, callback, true, false);
    }
}
