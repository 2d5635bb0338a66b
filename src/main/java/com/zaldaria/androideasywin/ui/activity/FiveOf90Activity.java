/*
 * Runs a number-picking betting screen with six tabs, each keeping its own list of picked balls in
 * numbers401 to numbers406, which one NumberAdapter shows in an eight-column grid. initViews
 * builds the tabs, lets readIntentType choose the starting tab from the launching intent or the
 * saved setting, then starts fetchLottery and fetchHistory. fetchLottery feeds startSaleCountdown,
 * which runs a per-second sale countdown and, once sale closes, hands over to a timer that polls
 * the server again about every hour. Tab switches and setNumbersForType both end in
 * updateConfirmText, which turns a pick count into bets and an amount. Confirming either returns
 * the bets to the caller or opens the pay screen, and shaking the phone or tapping the shake row
 * makes a random pick.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.util.DateUtil;
import com.zaldaria.androideasywin.util.PrefsUtils;
import com.zaldaria.androideasywin.util.NumberFormatUtils;
import com.zaldaria.androideasywin.util.ToastUtils;
import com.zaldaria.androideasywin.data.achieve.GetLottery;
import com.zaldaria.androideasywin.data.achieve.GetLotteryHistory;
import com.zaldaria.androideasywin.data.entity.BettingEntity;
import com.zaldaria.androideasywin.data.entity.Lottery;
import com.zaldaria.androideasywin.data.entity.LotteryHistory;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.dialog.DialogFactory;
import com.zaldaria.androideasywin.dialog.ShakeDialog;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.ui.adapter.NumberAdapter;
import com.zaldaria.androideasywin.ui.adapter.HistoryAdapter2;
import com.zaldaria.androideasywin.widget.DropLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements both the click and accelerometer listeners, so the views and the shake detection
 * report to this one object; the accelerometer link only exists between onResume and onPause.
 */
public class FiveOf90Activity extends BaseActivity implements View.OnClickListener,
        SensorEventListener {

    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_confirm_num)
    TextView tvConfirmNum;
    @BindView(R.id.tv_confirm_prize)
    TextView tvConfirmPrize;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.tv_endtime)
    TextView tvEndtime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_90choose5)
    TabLayout tl90Choose5;
    @BindView(R.id.rv_90choose5)
    RecyclerView rv90choose5;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    /**
     * Collapsible area whose drop height is capped at the history block height plus 10dp; the cap
     * is set after layout in initViews and again after each successful history load.
     */
    @BindView(R.id.ll_90choose5)
    DropLinearLayout ll90choose5;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    /**
     * Shown instead of rvHistory whenever fetchHistory fails or returns no list; tapping it loads
     * ten entries again with a loading dialog.
     */
    @BindView(R.id.tv_history_retry)
    TextView tvHistoryRetry;   //失败重试
    @BindView(R.id.ll_shake)
    LinearLayout llShake;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.ll_history_parent)
    LinearLayout llHistoryParent;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    /**
     * Both are replaced on each successful history load; the adapter is created once and then fed
     * new lists.
     */
    private HistoryAdapter2 historyAdapter;
    private List<LotteryHistory> histories;

    /**
     * One adapter serves all six tabs; switching tabs hands it another index and list through
     * setNumbers rather than building a new adapter.
     */
    private NumberAdapter numberAdapter;
    /**
     * Launch mode from the "from" extra: 1 and 2 send the picks back with setResult, 2 also
     * carries modifyIndex, and any other value, including the default -1, opens the pay screen.
     */
    private int fromType = -1;
    /**
     * Position of the bet being edited, read from the "index" extra only when fromType is 2 and
     * passed back as "modify_index".
     */
    private int modifyIndex = -1;
    /**
     * 选择状态下的数字版选择的球号
     */
    private ArrayList<String> numbers401 = new ArrayList<>();
    /**
     * Tab index 0 uses numbers401 up to tab 5 with numbers406, matching bet types 401 to 406; each
     * tab keeps its own list, so switching tabs brings back that tab's earlier picks.
     */
    private ArrayList<String> numbers402 = new ArrayList<>();
    private ArrayList<String> numbers403 = new ArrayList<>();
    private ArrayList<String> numbers404 = new ArrayList<>();
    private ArrayList<String> numbers405 = new ArrayList<>();
    private ArrayList<String> numbers406 = new ArrayList<>();

    /**
     * Index of the current tab, 0 to 5; it selects the numbers list, tip text, counting rule and
     * required pick count, and is saved under "5of90type" on every tab change.
     */
    private int selectedType = 0;

    /**
     * endTimer counts down the open sale each second; nextDrawTimer polls after sale closes, and
     * while it is non-null startSaleCountdown treats a newly open issue as the end of the wait.
     */
    private CountDownTimer endTimer;
    private CountDownTimer nextDrawTimer;

    //限制刷新次数
    private int refreshCount = 0;
    /**
     * Non-null only while the 60.4 second lockout runs; its finish resets refreshCount and clears
     * itself, so a second lockout cannot start while one is running.
     */
    private CountDownTimer refreshLimitTimer;

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Vibrator vibrator;
    /**
     * Last accepted accelerometer reading; all zero until the first event, which therefore only
     * seeds these values.
     */
    private float lastX;
    private float lastY;
    private float lastZ;
    private long lastShakeTime;   //上次摇动的时间
    /**
     * One dialog shared by the shake row and the sensor path; created lazily, and while it is
     * visible the sensor path ignores further shakes.
     */
    private ShakeDialog shakeDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.five_of_90_activity;
    }

    /**
     * 摇动手机或摇动图标
     */
    private void shakeAndVibrate() {
        // The dialog is reused once created; if it is already showing it is not shown again, but
        // the vibration and random pick below still run.
        if (shakeDialog == null) {
            shakeDialog = ShakeDialog.newInstance(false);
        }
        if (shakeDialog != null && !shakeDialog.isVisible()) {
            shakeDialog.show(getSupportFragmentManager(), "90choose5shake");
            // The dialog closes itself after 1.5 seconds; any exception from dismiss is printed
            // instead of being thrown on the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (shakeDialog != null) {
                            shakeDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1500L);
        }
        // Vibrates on a device that can; the random pick is made either way.
        if (numberAdapter != null) {
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.vibrate(400);
            }
            numberAdapter.randomize();
        }
    }

    /**
     * Asks for the current issue of lottery 6. Every failure branch, and a success with no current
     * issue, shows the refresh icon; otherwise the issue, server time and stop flag go to
     * startSaleCountdown. showLoading is true only for the manual refresh tap.
     */
    private void fetchLottery(boolean showLoading) {
        final GetLottery request = new GetLottery(6);
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onConnectError(String msg) {
                showUnavailable();
            }

            @Override
            public void onParseError(String msg) {
                showUnavailable();
            }

            @Override
            public void onRequestError(ErrorMsg error) {
                showUnavailable();
            }

            @Override
            public void onRespDataError(ErrorMsg error) {
                showUnavailable();
            }

            @Override
            public void onEmptyError() {
                showUnavailable();
            }

            @Override
            public void onSuccess(String msg) {
                Lottery cur = request.getCurrent();
                if (cur != null) {
                    startSaleCountdown(cur, request.getServer_time(), request.isToday_sale_stop());
                } else {
                    showUnavailable();
                }
            }
        };

        // The callback object is not kept; results arrive only through the handlers above.
        new DialogRequestCallback(activity, getSupportFragmentManager(), request,
                requestCallback, showLoading, false);
    }

    /**
     * Loads the last itemNum draws, always 10 in this class. Every failure, and a success with a
     * null list, hides the list and shows the retry text.
     */
    private void fetchHistory(int itemNum, boolean showLoading) {
        final GetLotteryHistory request = new GetLotteryHistory(6, itemNum);
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onConnectError(String msg) {
                rvHistory.setVisibility(View.GONE);
                tvHistoryRetry.setVisibility(View.VISIBLE);
            }

            @Override
            public void onParseError(String msg) {
                rvHistory.setVisibility(View.GONE);
                tvHistoryRetry.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRequestError(ErrorMsg error) {
                rvHistory.setVisibility(View.GONE);
                tvHistoryRetry.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRespDataError(ErrorMsg error) {
                rvHistory.setVisibility(View.GONE);
                tvHistoryRetry.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEmptyError() {
                rvHistory.setVisibility(View.GONE);
                tvHistoryRetry.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(String msg) {
                histories = request.getHistories();
                if (histories != null) {
                    tvHistoryRetry.setVisibility(View.GONE);
                    rvHistory.setVisibility(View.VISIBLE);

                    // The adapter is created on the first success and given the new list with
                    // setHistories afterwards, so later loads keep the same RecyclerView adapter.
                    if (historyAdapter == null) {
                        historyAdapter = new HistoryAdapter2(activity, histories);
                        rvHistory.setAdapter(historyAdapter);
                    } else {
                        historyAdapter.setHistories(histories);
                    }
                    // Posted so the parent height is read after the new rows are laid out.
                    // Example: a 600 px history block at density 3 gives 600 + 30 = 630 px as the
                    // maximum drop height.
                    rvHistory.post(new Runnable() {
                        @Override
                        public void run() {
                            //下拉的最大高度为历史区域高度加10dp
                            if (ll90choose5 != null) {
                                int spaceHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                        10, activity.getResources().getDisplayMetrics());
                                int maxDropHeight = llHistoryParent.getHeight() + spaceHeight;
                                ll90choose5.setMaxDropHeight(maxDropHeight);
                            }
                        }
                    });
                } else {
                    rvHistory.setVisibility(View.GONE);
                    tvHistoryRetry.setVisibility(View.VISIBLE);
                }
            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), request,
                requestCallback, showLoading, false);
    }

    /**
     * 根据跳转类型来判断处理选择方式
     */
    private void readIntentType() {
        // A "from" value of 2 means an existing bet is being edited: its numbers are loaded into
        // the matching tab and that tab is saved as the current choice.
        fromType = getIntent().getIntExtra("from", -1);
        if (2 == fromType) {
            BettingEntity bet = (BettingEntity) getIntent().getSerializableExtra("modify");
            modifyIndex = getIntent().getIntExtra("index", -1);
            if (bet != null) {
                String betMessage = bet.getBettingMessage();
                // The bet message holds space-separated numbers. split drops trailing empty
                // strings, so only a message made of nothing but spaces gives zero parts, and that
                // early return also skips the tab selection posted below.
                String[] nums = betMessage.split(" ");
                if (nums.length == 0) return;

                // Bet types 401 to 406 map to tab indexes 0 to 5 and load the numbers into that
                // tab's list; any other type leaves selectedType at its current value and loads
                // nothing.
                if (401 == bet.getType()) {
                    selectedType = 0;
                    numbers401.addAll(Arrays.asList(nums));
                } else if (402 == bet.getType()) {
                    selectedType = 1;
                    numbers402.addAll(Arrays.asList(nums));
                } else if (403 == bet.getType()) {
                    selectedType = 2;
                    numbers403.addAll(Arrays.asList(nums));
                } else if (404 == bet.getType()) {
                    selectedType = 3;
                    numbers404.addAll(Arrays.asList(nums));
                } else if (405 == bet.getType()) {
                    selectedType = 4;
                    numbers405.addAll(Arrays.asList(nums));
                } else if (406 == bet.getType()) {
                    selectedType = 5;
                    numbers406.addAll(Arrays.asList(nums));
                }

                //根据前面传进来的参数来确定你要显示方式
                PrefsUtils.putInt(activity, "cfg", "5of90type",
                        selectedType);
            }
        } else {
            // Without an edit, the tab last saved under "5of90type" is restored.
            selectedType = PrefsUtils.getInt2(activity, "cfg", "5of90type");
        }
        // Delayed so the tab is selected after initViews has added the tab listener, which then
        // syncs the adapter and texts. For index 0 the first tab is already selected by addTab, so
        // only the empty reselect callback fires and the adapter built in initViews stands.
        tl90Choose5.postDelayed(new Runnable() {
            @Override
            public void run() {
                TabLayout.Tab tabAt = tl90Choose5.getTabAt(selectedType);
                if (null != tabAt) {
                    tabAt.select();
                }
            }
        }, 100);
    }

    /**
     * Picks the tip string for the current tab; an index outside 0 to 5 leaves the previous text
     * in place.
     */
    private void updateTipText() {
        if (0 == selectedType) {
            tvTips.setText(FiveOf90Activity.this.getResources().getString(R.string.five_of_90_times_tips));
        }else if (1 == selectedType) {
            tvTips.setText(FiveOf90Activity.this.getResources().getString(R.string.four_of_90_times_tips));
        }else if (2 == selectedType) {
            tvTips.setText(FiveOf90Activity.this.getResources().getString(R.string.three_of_90_times_tips));
        }else if (3 == selectedType) {
            tvTips.setText(FiveOf90Activity.this.getResources().getString(R.string.two_of_90_times_tips));
        }else if (4 == selectedType) {
            tvTips.setText(FiveOf90Activity.this.getResources().getString(R.string.one_of_90_timeson_tips));
        }else if (5 == selectedType) {
            tvTips.setText(FiveOf90Activity.this.getResources().getString(R.string.one_of_90_timesoff_tips));
        }
    }

    /**
     * Both times come from the server response, so the countdown length does not depend on the
     * device clock. Example: sale end 20:00:00 with server time 19:58:30 gives a 90000 ms timer
     * ticking each second. If sale has already ended, it goes straight to the next-draw wait.
     */
    private void startSaleCountdown(final Lottery cur, String serverTime, boolean todaySaleStop) {
        if (todaySaleStop) {
            showSaleStopped();
        } else {
            final long saleEndTime = DateUtil.parseDateTime(cur.sale_end_time).getTime();
            final long serverTimeInMillis = DateUtil.parseDateTime(serverTime).getTime();
            tvTime.setVisibility(View.GONE);
            if (saleEndTime > serverTimeInMillis) {
                tvEndtime.setVisibility(View.VISIBLE);
                tvEndtime.setText(String.format(getResources().getString(R.string.end_time_text),
                        cur.issue_no));
                // A non-null nextDrawTimer means the screen was waiting after a closed sale and a
                // new open issue has now arrived, so history is reloaded quietly and the hourly
                // poll stops.
                if (nextDrawTimer != null) {
                    //同时获取历史记录
                    fetchHistory(10, false);
                    nextDrawTimer.cancel();
                    nextDrawTimer = null;
                }
                // Any running countdown is cancelled before a new one starts, because every
                // successful poll or manual refresh lands here.
                if (endTimer != null) {
                    endTimer.cancel();
                    endTimer = null;
                }
                endTimer = new CountDownTimer(saleEndTime - serverTimeInMillis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // tvTime was hidden above and only reappears on the first tick, once it
                        // holds the new remaining time.
                        if (tvTime.getVisibility() == View.GONE) {
                            tvTime.setVisibility(View.VISIBLE);
                        }
                        tvTime.setText(DateUtil.formatDuration(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        startNextDrawTimer(cur);
                    }
                };
                endTimer.start();
            } else {
                startNextDrawTimer(cur);
            }
        }
    }

    /**
     * Shown on any lottery fetch failure and when the three-hour wait ends; the refresh icon then
     * lets the user ask again.
     */
    private void showUnavailable() {
        tvEndtime.setVisibility(View.GONE);
        tvTime.setVisibility(View.GONE);
        ivRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * Used when the server flags today's sale as stopped; no new timer is started here, so this
     * text stays until another successful fetch changes it.
     */
    private void showSaleStopped() {
        ivRefresh.setVisibility(View.GONE);
        tvTime.setVisibility(View.GONE);
        tvEndtime.setVisibility(View.VISIBLE);
        tvEndtime.setText(getResources().getString(R.string.sale_stopped));
    }

    /**
     * Keeps at most one wait timer: if one exists, the call only hides the refresh icon. The timer
     * lasts three hours with a one-hour interval; each tick calls fetchLottery without a dialog,
     * and its finish shows the refresh icon.
     */
    private void startNextDrawTimer(final Lottery cur) {
        ivRefresh.setVisibility(View.GONE);
        if (nextDrawTimer == null) {
            tvTime.setVisibility(View.GONE);
            tvEndtime.setVisibility(View.VISIBLE);
            tvEndtime.setText(String.format(getResources().getString(R.string.next_draw_time_text),
                    cur.issue_no));
            // 3600000 ms is one hour, so autoRefresh is 10800000 ms, three hours.
            final long autoRefresh = 3600000 * 3L;
            nextDrawTimer = new CountDownTimer(autoRefresh, 3600000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    fetchLottery(false);
                }

                @Override
                public void onFinish() {
                    showUnavailable();
                }
            };

            nextDrawTimer.start();
        }
    }

    /**
     * Turns the number of picked balls into a bet count: tabs 0 to 4 count one bet only when
     * exactly 5, 4, 3, 2 or 1 balls are picked, and tab 5 counts 89 bets for its single ball;
     * every other count gives 0. An index outside 0 to 5 leaves count unchanged.
     */
    private void updateConfirmText(long count) {
        if (selectedType == 0) {
            if (count == 5) {
                count = 1;
            } else {
                count = 0;
            }
        } else if (selectedType == 1) {
            if (count == 4) {
                count = 1;
            } else {
                count = 0;
            }
        } else if (selectedType == 2) {
            if (count == 3) {
                count = 1;
            } else {
                count = 0;
            }
        } else if (selectedType == 3) {
            if (count == 2) {
                count = 1;
            } else {
                count = 0;
            }
        } else if (selectedType == 4) {
            if (count == 1) {
                count = 1;
            } else {
                count = 0;
            }
        } else if (selectedType == 5) {
            // Example: one ball on tab 5 gives 89 bets, so the amount shown is 89 × 5 = 445.
            if (count == 1) {
                count = 89;
            } else {
                count = 0;
            }
        }
        // Counts above 1 use the plural text; 0 and 1 use the single text.
        if (count > 1) {
            tvConfirmNum.setText(String.format(getResources().getString(R.string.confirm_num_total), count));
        } else {
            tvConfirmNum.setText(String.format(getResources().getString(R.string.confirm_num_only), count));
        }
        tvConfirmPrize.setText(ApiUrls.currencySymbol + String.format(getResources().getString(R.string.confirm_prize_text),
                NumberFormatUtils.formatLongAmount(count * 5L)));  //每注5
    }

    /**
     * Builds a small menu with two entries, the draw notices list and the introduction page; each
     * starts its screen and then closes the popup.
     */
    private void showMorePopup() {
        final View contentView = LayoutInflater.from(activity).inflate(
                R.layout.popup_three_of_1000, null, false);
        final PopupWindow popup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable, here fully transparent, is set so that touches outside can close
        // the popup.
        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popup.setOutsideTouchable(true);
        popup.setTouchable(true);

        contentView.findViewById(R.id.tv_draw_notice).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity,
                                DrawNoticesListActivity.class);
                        // 6 is the same lottery code sent by fetchLottery and fetchHistory; the
                        // pay flag is added only when fromType is 1 or 2.
                        intent.putExtra("from_lottery_type",
                                6);
                        intent.putExtra("from_lottery_is_information", true);
                        if (fromType == 1 || fromType == 2) {
                            intent.putExtra("from_lottery_is_pay", true);
                        }
                        startActivity(intent);
                        popup.dismiss();
                    }
                });
        contentView.findViewById(R.id.tv_intro).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity,
                                WebIntroductionDetailsActivity.class);
                        intent.putExtra("from", 6);
                        startActivity(intent);
                        popup.dismiss();
                    }
                });
        // Measured with unspecified size so the width is known before showing. x puts the popup's
        // right edge at the menu icon's right edge minus the offset: an icon at x 1000 and 80 wide
        // with a 300 wide popup gives 1000 - 220 - offset, a right edge at 1080 - offset. y is
        // just below the icon.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupWidth = contentView.getMeasuredWidth();
        int location[] = new int[2];
        ivMenu.getLocationOnScreen(location);

        popup.showAtLocation(ivMenu, Gravity.NO_GRAVITY, (location[0] - (popupWidth - ivMenu.getWidth()) -
                        activity.getResources().getDimensionPixelSize(R.dimen.menu_pop_offset)),
                location[1] + ivMenu.getHeight());
        popup.update();
    }

    /**
     * 跳转到支付的界面
     */
    private void goToPayPage() {
        // Reached only after the confirm tap has checked that getSelectedBets is non-null. Every
        // branch finishes this activity, so the picks are not kept after leaving.
        Intent intent = new Intent(FiveOf90Activity.this, FiveOf90PayActivity.class);
        intent.putExtra("object", numberAdapter.getSelectedBets());
        if (1 == fromType) {
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (2 == fromType) {
            //选择方式的修改
            intent.putExtra("modify_index", modifyIndex);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            //正常跳转到支付的界面
            startActivity(intent);
            finish();
        }
    }

    /**
     * Stores selects itself as the tab's list, replacing the reference rather than copying it,
     * then refreshes the confirm text from its size. Types outside 0 to 5 are ignored.
     */
    public void setNumbersForType(int type, ArrayList<String> selects) {
        if (0 == type) {
            numbers401 = selects;
            updateConfirmText(numbers401.size());
        } else if (1 == type) {
            numbers402 = selects;
            updateConfirmText(numbers402.size());
        } else if (2 == type) {
            numbers403 = selects;
            updateConfirmText(numbers403.size());
        } else if (3 == type) {
            numbers404 = selects;
            updateConfirmText(numbers404.size());
        } else if (4 == type) {
            numbers405 = selects;
            updateConfirmText(numbers405.size());
        } else if (5 == type) {
            numbers406 = selects;
            updateConfirmText(numbers406.size());
        }
    }

    /**
     * Cancels all three timers so none keeps polling or updating views once the screen is
     * released; the sensor listener is handled in onPause instead.
     */
    @Override
    protected void releaseResources() {
        if (endTimer != null) {
            endTimer.cancel();
        }
        if (nextDrawTimer != null) {
            nextDrawTimer.cancel();
        }
        if (refreshLimitTimer != null) {
            refreshLimitTimer.cancel();
        }
    }

    /**
     * Wires clicks, builds the tabs and the grid, restores the tab and picks, starts both network
     * loads and looks up the sensors.
     */
    @Override
    protected void initViews() {
        ivBack.setOnClickListener(this);
        ivMenu.setOnClickListener(this);
        ivRefresh.setOnClickListener(this);
        tvTitle.setText(getResources().getString(R.string.game_name_35horses));

        llHistory.setOnClickListener(this);
        llShake.setOnClickListener(this);
        tvHistoryRetry.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        rvHistory.setLayoutManager(new LinearLayoutManager(activity));
        // Eight columns; vertical scrolling is turned off so the grid itself never scrolls.
        rv90choose5.setLayoutManager(new GridLayoutManager(activity,
                8) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Tabs are added in index order 0 to 5, matching the numbers401 to numbers406 lists and
        // bet types 401 to 406.
        tl90Choose5.addTab(tl90Choose5.
                newTab().setText(getResources().getString(R.string.five_choose_time)));
        tl90Choose5.addTab(tl90Choose5.
                newTab().setText(getResources().getString(R.string.four_choose_time)));
        tl90Choose5.addTab(tl90Choose5.
                newTab().setText(getResources().getString(R.string.three_choose_time)));
        tl90Choose5.addTab(tl90Choose5.
                newTab().setText(getResources().getString(R.string.two_choose_time)));
        tl90Choose5.addTab(tl90Choose5.
                newTab().setText(getResources().getString(R.string.one_choose_time_on)));
        tl90Choose5.addTab(tl90Choose5.
                newTab().setText(getResources().getString(R.string.one_choose_time_off)));

        // Must run after the tabs exist, since it selects one, and before the adapter is built,
        // since it sets selectedType and may fill a numbers list.
        readIntentType();

        // The adapter starts on the tab chosen by readIntentType with that tab's list; an
        // unexpected index falls back to the first tab's list.
        if (numberAdapter == null) {
            if (selectedType == 0) {
                numberAdapter = new NumberAdapter(activity, selectedType, numbers401);
                updateConfirmText(numbers401.size());
            } else if (selectedType == 1) {
                numberAdapter = new NumberAdapter(activity, selectedType, numbers402);
                updateConfirmText(numbers402.size());
            } else if (selectedType == 2) {
                numberAdapter = new NumberAdapter(activity, selectedType, numbers403);
                updateConfirmText(numbers403.size());
            } else if (selectedType == 3) {
                numberAdapter = new NumberAdapter(activity, selectedType, numbers404);
                updateConfirmText(numbers404.size());
            } else if (selectedType == 4) {
                numberAdapter = new NumberAdapter(activity, selectedType, numbers405);
                updateConfirmText(numbers405.size());
            } else if (selectedType == 5) {
                numberAdapter = new NumberAdapter(activity, selectedType, numbers406);
                updateConfirmText(numbers406.size());
            } else {
                numberAdapter = new NumberAdapter(activity, selectedType, numbers401);
                updateConfirmText(numbers401.size());
            }
            rv90choose5.setAdapter(numberAdapter);
        } else {
            numberAdapter.notifyDataSetChanged();
        }

        // Each switch updates the confirm text and gives the adapter that tab's stored list,
        // collapses the history drop if open, refreshes the tip and saves the index so the next
        // launch reopens this tab.
        tl90Choose5.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                final int position = tab.getPosition();
                selectedType = position;
                if (numberAdapter != null) {
                    if (position == 0) {
                        updateConfirmText(numbers401.size());
                        numberAdapter.setNumbers(position, numbers401);
                    } else if (1 == position) {
                        updateConfirmText(numbers402.size());
                        numberAdapter.setNumbers(position, numbers402);
                    } else if (2 == position) {
                        updateConfirmText(numbers403.size());
                        numberAdapter.setNumbers(position, numbers403);
                    } else if (3 == position) {
                        updateConfirmText(numbers404.size());
                        numberAdapter.setNumbers(position, numbers404);
                    } else if (4 == position) {
                        updateConfirmText(numbers405.size());
                        numberAdapter.setNumbers(position, numbers405);
                    } else if (5 == position) {
                        updateConfirmText(numbers406.size());
                        numberAdapter.setNumbers(position, numbers406);
                    }
                    if (ll90choose5.isExpanded()) {
                        ll90choose5.toggleDrop();
                    }
                }
                //更新提示语
                updateTipText();
                PrefsUtils.putInt(activity, "cfg",
                        "5of90type", selectedType);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Both loads start quietly, without a loading dialog.
        fetchLottery(false);
        fetchHistory(10, false);

        updateTipText();

        // The accelerometer is only looked up here; listening starts in onResume.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);

        // Posted so llHistoryParent has a measured height; fetchHistory sets the same value again
        // once rows arrive.
        rv90choose5.post(new Runnable() {
            @Override
            public void run() {
                //下拉的最大高度为历史区域高度加10dp
                int spaceHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        10, activity.getResources().getDisplayMetrics());
                int maxDropHeight = llHistoryParent.getHeight() + spaceHeight;
                ll90choose5.setMaxDropHeight(maxDropHeight);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_90_choose_5_back:
                finish();
                break;
            case R.id.iv_menu:
                showMorePopup();
                break;
            case R.id.ll_history:
                ll90choose5.toggleDrop();
                break;
            case R.id.iv_refresh:
                // Five refreshes are allowed, counts 0 to 4; the sixth tap starts a 60.4 second
                // lockout and shows a toast, and taps during the lockout only show the toast. When
                // the lockout ends the count returns to 0. A refresh counts even if the fetch
                // fails.
                if (refreshCount > 4) {
                    if (refreshLimitTimer == null) {
                        final int mills = 1000;    //约60秒后重置刷新次数
                        // onTick does nothing; only onFinish matters, so the one second interval
                        // has no effect.
                        refreshLimitTimer = new CountDownTimer(60400L, mills) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public void onFinish() {
                                refreshCount = 0;
                                refreshLimitTimer = null;
                            }
                        };
                        refreshLimitTimer.start();
                    }
                    ToastUtils.showLongText(activity, getResources().getString(R.string.refresh_limit_notice));
                } else {
                    fetchLottery(true);
                    refreshCount++;
                }
                break;
            case R.id.tv_history_retry:
                fetchHistory(10, true);
                break;
            case R.id.btn_confirm:
                // A null from getSelectedBets means the pick is not complete: with nothing picked,
                // a dialog offers a random pick; otherwise a toast states how many balls the tab
                // needs, 5, 4, 3, 2, or 1 for both single-ball tabs.
                if (numberAdapter != null) {
                    //按钮作为确定下单的操作
                    if (numberAdapter.getSelectedBets() == null) {
                        if (numberAdapter.getSelectedCount() == 0) {
                            DialogFactory.showOptionDialog(activity, null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    shakeAndVibrate();
                                }
                            });
                        } else {
                            if (selectedType == 0) {
                                ToastUtils.showLongText(activity, String.format(getResources().
                                        getString(R.string.num_tip_jie), 5));
                            }else if (selectedType == 1) {
                                ToastUtils.showLongText(activity, String.format(getResources().
                                        getString(R.string.num_tip_jie), 4));
                            }else if (selectedType == 2) {
                                ToastUtils.showLongText(activity, String.format(getResources().
                                        getString(R.string.num_tip_jie), 3));
                            }else if (selectedType == 3) {
                                ToastUtils.showLongText(activity, String.format(getResources().
                                        getString(R.string.num_tip_jie), 2));
                            }else if (selectedType == 4 || selectedType == 5) {
                                ToastUtils.showLongText(activity, String.format(getResources().
                                        getString(R.string.num_tip_jie), 1));
                            }
                        }
                        return;
                    }
                    goToPayPage();
                }
                break;
            case R.id.iv_delete:
                // Clears both the adapter's selection and the current tab's stored list, then
                // shows a zero count; the other tabs keep their picks.
                if (numberAdapter != null) {
                    numberAdapter.clearSelection();
                }
                if (selectedType == 0) {
                    numbers401.clear();
                }else if (1 == selectedType) {
                    numbers402.clear();
                }else if (2 == selectedType) {
                    numbers403.clear();
                }else if (3 == selectedType) {
                    numbers404.clear();
                }else if (4 == selectedType) {
                    numbers405.clear();
                }else if (5 == selectedType) {
                    numbers406.clear();
                }
                updateConfirmText(0);
                break;
            case R.id.ll_shake:
                shakeAndVibrate();
                break;
            default:
                break;
        }
    }

    /**
     * Stops accelerometer updates while the screen is not in front; onResume registers again.
     */
    @Override
    protected void onPause() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        super.onPause();
    }

    /**
     * Compares each accepted reading with the previous one to detect a shake, then shows the
     * dialog, vibrates and makes a random pick.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentTime = System.currentTimeMillis();
        long gabOffTime = currentTime - lastShakeTime;
        //500毫秒内不允许重叠摇动
        if (gabOffTime < 500) return;
        //如果重力感应的摇动或者是摇动框都没有启动起来才有摇动效果
        if (shakeDialog != null && shakeDialog.isVisible()) return;
        // Created here as well so that later shakes have a dialog whose visibility can be checked.
        if (shakeDialog == null) {
            shakeDialog = ShakeDialog.newInstance(false);
        }
        lastShakeTime = currentTime;

        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;

        lastX = x;
        lastY = y;
        lastZ = z;

        // Speed is the change in acceleration per elapsed millisecond, scaled by 10000. Example: a
        // change of 8 m/s² over 500 ms gives 8 / 500 × 10000 = 160, above the level of 150. On the
        // first event lastShakeTime is 0, so the elapsed time is huge and the speed near 0; that
        // event only seeds lastX, lastY and lastZ.
        float speed = (float) (Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ)
                / gabOffTime * 10000);
        final int level = 150;

        // lastShakeTime moves on every accepted reading, not only on shakes, so readings are
        // compared about 500 ms or more apart. Unlike the shake row, this path shows the dialog,
        // vibrates and randomizes only on a device with a vibrator.
        if (vibrator != null && speed > level) {
            if (vibrator.hasVibrator()) {
                if (shakeDialog != null && !shakeDialog.isVisible()) {
                    shakeDialog.show(getSupportFragmentManager(), "90choose5shake");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (shakeDialog != null) {
                                    shakeDialog.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1500L);

                    vibrator.vibrate(400);
                    if (numberAdapter != null) {
                        numberAdapter.randomize();
                    }
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers only if an accelerometer exists; without one, the shake row and the
        // empty-confirm dialog still make random picks.
        if (sensorManager != null && accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }
}
