/*
 * Shows the draw notice for one football issue: initViews reads the caller's intent extras, wires
 * the back button, the scroll-driven title fade and the play button, and then calls loadNotices
 * with the issue string. loadNotices builds a GetDrawNoticesFootball request and hands it to
 * DialogRequestCallback. On success the callback reads the parsed fields back from that same
 * request object and fills the name, award summary, pool amount and game list. The two boolean
 * flags are set once from the intent, and the play button's handler uses them to decide which
 * screens stay open.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.data.achieve.GetDrawNoticesFootball;
import com.zaldaria.androideasywin.data.entity.DrawNoticesAwardItem;
import com.zaldaria.androideasywin.data.entity.JackpotGames;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.ui.adapter.JackpotGamesAdapter2;
import com.zaldaria.androideasywin.util.ActivityStack;
import com.zaldaria.androideasywin.widget.ArcView;
import com.zaldaria.androideasywin.widget.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.List;

/**
 * 足彩开奖公告
 */
public class DrawNoticesFootballActivity extends BaseActivity {

    @BindView(R.id.iv_draw_notices_detail_back)
    ImageView ivBack;
    @BindView(R.id.tv_draw_notices_detail_title)
    TextView tvTitle;
    @BindView(R.id.trl_scroll_view)
    TwinklingRefreshLayout trlScrollView;
    @BindView(R.id.over_scroll_view)
    NestedScrollView overScrollView;//布息内嵌一个nestedScrollView，主要用于实现滑动的渐变色
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_wins)
    TextView tvWins;//中奖情况
    @BindView(R.id.arc_view)
    ArcView arcView;
    @BindView(R.id.tv_pool_title)
    TextView tvPoolTitle;
    @BindView(R.id.tv_pool)
    TextView tvPool;//奖金池
    @BindView(R.id.rv_details)
    RecyclerView rvDetails;//详情列表
    @BindView(R.id.btn_play)
    Button btnPlay;

    /**
     * Created on the first success that returns games and reused afterwards; later successes only
     * call notifyDataSetChanged on it.
     */
    private JackpotGamesAdapter2 gamesAdapter;
    private boolean fromLotteryInformation = false;//从彩种公告过来
    private boolean fromLotteryPay = false;//从彩种支付页过来


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pc_draw_notices_detail;
    }

    @Override
    protected void initViews() {

        // Both flags default to false when the caller sets no extra, which selects the branch that
        // opens FootballActivity.
        fromLotteryInformation = getIntent().getBooleanExtra("from_lottery_is_information",
                false);
        fromLotteryPay = getIntent().getBooleanExtra("from_lottery_is_pay",
                false);
        // Passed to loadNotices as the issue number; it is null if the extra is missing.
        String lotteries = getIntent().getStringExtra("from_lotteries");


        // The pool title string is a format pattern, filled here with the configured currency
        // code.
        tvPoolTitle.setText(String.format(getResources().getString(R.string.bon_pool),
                ApiUrls.currencyCode));

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Vertical scrolling is turned off in the layout manager, so the detail list does not
        // scroll by itself and the page scrolls as a whole inside overScrollView.
        rvDetails.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        tvTitle.setText(getResources().getString(R.string.nav_draw_bulletin));

        // 滑动时改变标题透明度
        trlScrollView.setEnableLoadmore(false);
        // Pure scroll mode, with load-more and overscroll disabled, leaves the refresh layout
        // acting only as a scroll container; no refresh or load listener is set here.
        trlScrollView.setPureScrollModeOn();
        trlScrollView.setEnableOverScroll(false);
        overScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            // Scroll offset in pixels at which the title starts to appear: 30dp converted with the
            // screen density, so 90px at a density of 3.
            private float fadeStart = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                    activity.getResources().getDisplayMetrics());

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX,
                                       int scrollY, int oldScrollX, int oldScrollY) {

                // Between fadeStart and fadeStart + 50 pixels the alpha rises linearly from 0 to
                // 1; with fadeStart 90 and scrollY 115 it is (115 - 90) / 50 = 0.5. The 50 is raw
                // pixels, not dp.
                if (scrollY >= fadeStart && scrollY <= (fadeStart + 50)) {
                    tvTitle.setAlpha((float) (scrollY - fadeStart) / 50);
                } else {
                    if (scrollY > (fadeStart + 50)) {
                        // Past the ramp the alpha is pinned at 1, and before it at 0; the getAlpha
                        // checks skip the call when the value is already right, since this runs on
                        // every scroll change.
                        if (tvTitle.getAlpha() != 1)
                            tvTitle.setAlpha(1);
                    } else {
                        if (tvTitle.getAlpha() != 0)
                            tvTitle.setAlpha(0);
                    }
                }

            }
        });

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are three outcomes. By default FootballActivity is opened and this page
                // stays. Coming from the lottery information screen, it also closes itself and the
                // list page. Coming from payment, it only closes itself and the list page and
                // opens nothing.
                if (!fromLotteryPay) {
                    //进入购买页前先关闭已打开的同一购买页
                    ActivityStack.getInstance().finishActivity(FootballActivity.class);
                    startActivity(new Intent(activity, FootballActivity.class));

                    // finish runs after startActivity, so the new page is requested before this
                    // page and DrawNoticesListActivity close.
                    if (fromLotteryInformation) {//从彩种公告过来的
                        finish();
                        ActivityStack.getInstance().finishActivity(DrawNoticesListActivity.class);
                    }
                } else {//从彩种支付过来时，关闭当前页和列表页
                    finish();
                    ActivityStack.getInstance().finishActivity(DrawNoticesListActivity.class);
                }
            }
        });

        btnPlay.setText(getResources().getString(R.string.play_now));

        // Runs last, after every listener is attached, with the issue string read at the top.
        loadNotices(lotteries);
    }

    /**
     * 加载公告详情
     */
    private void loadNotices(String issueNo) {
        // The request object is also the result holder: the callback below ignores its data
        // argument and reads the parsed fields through this instance's getters.
        GetDrawNoticesFootball achieve = new GetDrawNoticesFootball(issueNo);

        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String data) {

                // Issue number and lottery name, joined by one space.
                tvName.setText(achieve.getIssue_no() + " " + achieve.getLottery_name());

                //中奖详情
                List<DrawNoticesAwardItem> awards = achieve.getAward_items();

                // With no award items, tvWins is left untouched.
                if (awards != null && awards.size() > 0) {
                    StringBuilder wins = new StringBuilder();

                    for (int i = 0; i < awards.size(); i++) {
                        // award_num is compared as a string. "0" selects the free-ticket line,
                        // which shows only the award name; any other value selects the detail line
                        // with name, count, and currency symbol plus amount.
                        if ("0".equals(awards.get(i).award_num)) {
                            wins.append(String.format(activity.getResources().getString(R.string.bon_free_ticket),
                                    awards.get(i).award_name));
                        } else {
                            wins.append(String.format(activity.getResources().getString(R.string.bon_detail),
                                    awards.get(i).award_name,
                                    awards.get(i).award_num,
                                    ApiUrls.currencySymbol + awards.get(i).amount));
                        }

                        // Separators go between entries only, so three awards give three lines
                        // joined by two newlines and no trailing newline.
                        if (i != awards.size() - 1) {
                            wins.append("\n");
                        }
                    }

                    tvWins.setText(wins);
                }

                //奖金池
                tvPool.setText(ApiUrls.currencySymbol + achieve.getPool_amount());

                //详情
                List<JackpotGames> games = achieve.getGames();

                // A null or empty games list leaves the RecyclerView as it was.
                if (games != null && games.size() > 0) {
                    if (gamesAdapter == null) {
                        gamesAdapter = new JackpotGamesAdapter2(activity, games);
                        rvDetails.setAdapter(gamesAdapter);
                    } else {
                        gamesAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onRespDataError(ErrorMsg errMsg) {

            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {

            }
        };

        // Constructing DialogRequestCallback with the request, the callback and two flags is the
        // only step here; the instance is not stored.
        new DialogRequestCallback(activity, getSupportFragmentManager(), achieve, callback, true,
                false);
    }
}
