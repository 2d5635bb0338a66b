/*
 * Screen for placing bets on a draw of three numbers from 1 to 6. It has five selection pages
 * (sum, three same, two same, three different and two different), each a fragment held in the
 * fragments array and indexed by currentType. On start it reads the intent to choose the page,
 * then loads the current period and the last ten results. Timers run in a chain: a ResultCountdown
 * runs to sale end, then, after the draw delay, a wait timer reloads the period every ten seconds
 * until a new period opens. Picks come in through updateSelected into the shared selectedNums
 * slots, which drive the count and amount footer and decide which bets goPay sends on. Shaking the
 * phone is sensed through the accelerometer, registered between onResume and onPause, and makes
 * the current page's fragment shake.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.dialog.DialogFactory;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.util.DateUtil;
import com.zaldaria.androideasywin.util.NumberFormatUtils;
import com.zaldaria.androideasywin.util.PrefsUtils;
import com.zaldaria.androideasywin.util.ScreenUtils;
import com.zaldaria.androideasywin.util.ToastUtils;
import com.zaldaria.androideasywin.data.achieve.GetLottery;
import com.zaldaria.androideasywin.data.achieve.GetLotteryHistory;
import com.zaldaria.androideasywin.data.entity.BettingEntity;
import com.zaldaria.androideasywin.data.entity.Lottery;
import com.zaldaria.androideasywin.data.entity.LotteryHistory;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.dialog.ShakeDialog;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.ui.adapter.HistoryAdapter;
import com.zaldaria.androideasywin.ui.quick3.QuickSumValueFragment;
import com.zaldaria.androideasywin.ui.quick3.QuickThreeDifferentFragment;
import com.zaldaria.androideasywin.ui.quick3.QuickThreeSameFragment;
import com.zaldaria.androideasywin.ui.quick3.QuickTwoDifferentFragment;
import com.zaldaria.androideasywin.ui.quick3.QuickTwoSameFragmennt;
import com.zaldaria.androideasywin.widget.CompatToolbar;

import java.util.List;

public class Quick3Activity extends BaseActivity implements View.OnClickListener, SensorEventListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.toolbar)
    CompatToolbar toolbar;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_prve_tips)
    TextView tvPrveTips;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.iv_result_num1)
    ImageView ivResultNum1;
    @BindView(R.id.iv_result_num2)
    ImageView ivResultNum2;
    @BindView(R.id.iv_result_num3)
    ImageView ivResultNum3;
    @BindView(R.id.iv_result_drop)
    ImageView ivResultDrop;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_endtime)
    TextView tvEndtime;
    @BindView(R.id.tv_waiting)
    TextView tvWaiting;
    @BindView(R.id.ll_result)
    LinearLayout llResult;
    @BindView(R.id.tv_confirm_num)
    TextView tvConfirmNum;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_confirm_prize)
    TextView tvConfirmPrize;
    @BindView(R.id.ll_history_parent)
    LinearLayout llHistoryParent;

    /**
     * Caller mode from the "from" extra, -1 when absent. 1 and 2 return the bet with setResult, 2
     * also edits an existing bet, and 3 opens the sum page.
     */
    private int fromType = -1;
    /**
     * Bet being edited when fromType is 2; the matching page's fragment gets it as its "betting"
     * argument.
     */
    private BettingEntity modifyEntity;
    /**
     * Position of the edited bet, sent back as "modify_index"; -1 if the extra is missing.
     */
    private int modifyIndex = -1;

    private FragmentManager fragmentManager;
    /**
     * Pages in currentType order: sum, three same, two same, three different, two different.
     * switchType and initViews index this array by currentType, so the order must match the 0 to 4
     * page codes.
     */
    private Fragment[] fragments;
    private QuickSumValueFragment sumFragment;
    private QuickThreeSameFragment threeSameFragment;
    private QuickTwoSameFragmennt twoSameFragment;
    private QuickThreeDifferentFragment threeDiffFragment;
    private QuickTwoDifferentFragment twoDiffFragment;
    /**
     * Index of the visible page, 0 to 4, saved under cfg/quick3type by switchType and by
     * readIntent's edit path.
     */
    private int currentType;
    private PopupWindow filterPopup;
    /**
     * Counts down to the current period's sale end; showLotteryResult cancels and replaces it on
     * each open-sale reply.
     */
    private CountDownTimer resultTimer;
    /**
     * Polls the server while a draw is pending. It is null when not running, and showLotteryResult
     * uses that to tell that a wait has just ended.
     */
    private CountDownTimer waitTimer;
    /**
     * Shared with ResultCountdown, which posts DelayedRefresh on it; releaseResources clears its
     * queue.
     */
    final Handler refreshHandler = new Handler();

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Vibrator vibrator;
    private ShakeDialog shakeDialog;
    /**
     * Time of the last processed accelerometer sample. It starts at 0, so the first sample's
     * interval spans the whole epoch and its computed speed comes out near zero.
     */
    private long lastShakeTime;
    /**
     * Previous accelerometer reading, used to compute the change between processed samples.
     */
    private float lastX;
    private float lastY;
    private float lastZ;

    /**
     * Selection counts per bet slot, where slot = updateSelected type - 1: slot 0 is sum, 1 and 2
     * three same, 3 and 4 two same, 5 and 6 three different, 7 two different. Slots 3, 5 and 7 can
     * also hold -1, and slot 3 can hold -2. These values block confirming with a hint toast and
     * are kept out of totals.
     */
    private int[] selectedNums = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Ball images for numbers 1 to 6; drawn number n uses index n - 1.
     */
    private int[] ballImages = new int[]{
            R.drawable.icon_quick3_num_1,
            R.drawable.icon_quick3_num_2,
            R.drawable.icon_quick3_num_3,
            R.drawable.icon_quick3_num_4,
            R.drawable.icon_quick3_num_5,
            R.drawable.icon_quick3_num_6};
    private HistoryAdapter historyAdapter;
    /**
     * Latest history from the server; null until the first successful load.
     */
    private List<LotteryHistory> historyList;

    /**
     * Requests period data for lottery code 7, the same code the menu passes as from_lottery_type.
     * A reply with a current period goes to showLotteryResult; every other outcome goes to the tip
     * panel.
     */
    private void loadLottery() {
        final GetLottery request = new GetLottery(7);
        RequestCallback callback = new RequestCallback() {

            @Override
            public void onSuccess(String jsonData) {
                Lottery current = request.getCurrent();
                // A reply without a current period is treated as empty, so the tappable empty tip
                // shows.
                if (current != null) {
                    showLotteryResult(current, request.getPrev(), request.getServer_time());
                } else {
                    showTips(false);
                }
            }

            @Override
            public void onRequestError(ErrorMsg errMsg) {
                showTips(false);
            }

            @Override
            public void onRespDataError(ErrorMsg errMsg) {
                showTips(false);
            }

            @Override
            public void onConnectError(String msg) {
                // Only a connection failure uses the connection error text; this branch adds no
                // retry click.
                showTips(true);
            }

            @Override
            public void onEmptyError() {
                showTips(false);
            }

            @Override
            public void onParseError(String msg) {
                showTips(false);
            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), request, callback, false, false);
    }

    /**
     * Loads the last num results for lottery code 7 into the history list. It creates the adapter
     * on the first success and swaps the data on later ones. Request and data errors do nothing,
     * so the list keeps whatever it showed before.
     */
    private void loadHistory(int num) {
        final GetLotteryHistory request = new GetLotteryHistory(7, num);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String jsonData) {
                historyList = request.getHistories();
                if (historyList != null) {
                    if (historyAdapter == null) {
                        historyAdapter = new HistoryAdapter(activity, historyList);
                        rvHistory.setAdapter(historyAdapter);
                    } else
                        historyAdapter.setHistories(historyList);
                    // Posted so the height is read after the history container has been laid out
                    // again with the new rows.
                    rvHistory.post(new Runnable() {
                        @Override
                        public void run() {
                            // The visible page's fragment uses this height as the limit for its
                            // drop-down. The null checks skip pages that don't exist yet, because
                            // initViews starts this load before creating the fragments.
                            int height = getHistoryHeight();
                            if (Quick3Activity.this.currentType == 0) {
                                if (sumFragment != null)
                                    sumFragment.updateMaxDropHeight(height);
                            } else if (1 == currentType) {
                                if (threeSameFragment != null)
                                    threeSameFragment.setDropHeight(height);
                            } else if (2 == currentType) {
                                if (twoSameFragment != null)
                                    twoSameFragment.setDropHeight(height);
                            } else if (3 == currentType) {
                                if (threeDiffFragment != null)
                                    threeDiffFragment.updateMaxDropHeight(height);
                            } else if (4 == currentType) {
                                if (twoDiffFragment != null)
                                    twoDiffFragment.setDropHeight(height);
                            }
                        }
                    });
                }
            }

            @Override
            public void onRequestError(ErrorMsg errMsg) {
            }

            @Override
            public void onRespDataError(ErrorMsg errMsg) {
            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), request, callback, false, false);
    }

    /**
     * Builds the page chooser once. initViews stores it in filterPopup, and the title click
     * toggles it.
     */
    private PopupWindow createFilterPopup() {
        View parent = LayoutInflater.from(activity).inflate(R.layout.pw_filter_quick3, null, false);
        // MATCH_PARENT in both directions with focusable true, so while open the popup covers the
        // window and takes input.
        final PopupWindow popup = new PopupWindow(parent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background drawable is set so that outside touches can close the popup.
        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popup.setOutsideTouchable(true);
        popup.setTouchable(true);
        final RadioButton rbSumValue = (RadioButton) parent.findViewById(R.id.rb_sum_value);
        final RadioButton rbThreeSame = (RadioButton) parent.findViewById(R.id.rb_three_same);
        final RadioButton rbTwoSame = (RadioButton) parent.findViewById(R.id.rb_two_same);
        final RadioButton rbThreeDiff = (RadioButton) parent.findViewById(R.id.rb_three_diff);
        final RadioButton rbTwoDiff = (RadioButton) parent.findViewById(R.id.rb_two_diff);
        View vPwClose = parent.findViewById(R.id.v_pw_close);
        // The radio for the current page is checked before any listener is attached, so this does
        // not trigger a page switch.
        if (this.currentType == 0) rbSumValue.setChecked(true);
        else if (1 == currentType) rbThreeSame.setChecked(true);
        else if (2 == currentType) rbTwoSame.setChecked(true);
        else if (3 == currentType) rbThreeDiff.setChecked(true);
        else if (4 == currentType) rbTwoDiff.setChecked(true);
        rbSumValue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    tvTitle.setText(getResources().getString(R.string.quick_three_sum));
                    switchType(0);
                    // Re-applies the sum page's stored count so the footer shows this page's total
                    // instead of the previous page's.
                    updateSelected(1, selectedNums[0]);
                    popup.dismiss();
                }
            }
        });
        rbThreeSame.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    tvTitle.setText(getResources().getString(R.string.quick_three_same));
                    switchType(1);
                    updateSelected(2, selectedNums[1]);
                    // Both slots are re-applied; the footer ends up with the second call's total,
                    // slot 1 plus slot 2.
                    updateSelected(3, selectedNums[2]);
                    popup.dismiss();
                }
            }
        });
        rbTwoSame.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    tvTitle.setText(getResources().getString(R.string.quick_two_same));
                    switchType(2);
                    updateSelected(4, selectedNums[3]);
                    // Same pattern for slots 3 and 4; if slot 3 holds a -1 or -2 marker, only slot
                    // 4 is counted.
                    updateSelected(5, selectedNums[4]);
                    popup.dismiss();
                }
            }
        });
        rbThreeDiff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    tvTitle.setText(getResources().getString(R.string.quick_three_different));
                    switchType(3);
                    updateSelected(6, selectedNums[5]);
                    updateSelected(7, selectedNums[6]);
                    popup.dismiss();
                }
            }
        });
        rbTwoDiff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    tvTitle.setText(getResources().getString(R.string.quick_two_different));
                    switchType(4);
                    updateSelected(8, selectedNums[7]);
                    popup.dismiss();
                }
            }
        });
        vPwClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
            }
        });
        // Every dismissal, including one from a page pick, turns the title arrow back down.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivArrow.setImageDrawable(getResources().getDrawable(R.drawable.icon_arrow_down));
            }
        });
        return popup;
    }

    /**
     * Shows page type and hides the current one. A fragment is added to the layout only on its
     * first use. The choice is saved so the next plain visit opens on it. Asking for the page
     * already shown returns without a transaction.
     */
    private void switchType(int type) {
        if (type == currentType) return;
        if (!fragments[type].isAdded()) {
            fragmentManager.beginTransaction().hide(fragments[currentType]).add(R.id.fl_content, fragments[type]).commit();
        } else {
            fragmentManager.beginTransaction().hide(fragments[currentType]).show(fragments[type]).commit();
        }
        // Updated only after the transaction, because hide() above needs the old page index.
        currentType = type;
        PrefsUtils.putInt(activity, "cfg", "quick3type", type);
    }

    /**
     * Sets currentType before any page exists. In edit mode (from 2), the edited bet's type picks
     * the page: 1 gives 0, 2 or 3 give 1, 4 or 5 give 2, 6 or 7 give 3, and 8 gives 4. This
     * matches updateSelected's type codes, and any other bet type, or a missing bet, falls back to
     * the saved page. From 3 forces the sum page, and any other caller, or no intent, uses the
     * saved page.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            fromType = intent.getIntExtra("from", -1);
            if (2 == fromType) {
                modifyEntity = (BettingEntity) intent.getSerializableExtra("modify");
                modifyIndex = intent.getIntExtra("index", -1);
                if (modifyEntity != null) {
                    int modifyType = modifyEntity.getType();
                    if (1 == modifyType) currentType = 0;
                    else if (2 == modifyType || 3 == modifyType) currentType = 1;
                    else if (4 == modifyType || 5 == modifyType) currentType = 2;
                    else if (6 == modifyType || 7 == modifyType) currentType = 3;
                    else if (8 == modifyType) currentType = 4;
                    else currentType = PrefsUtils.getInt2(activity, "cfg", "quick3type");
                    // The edited bet's page also becomes the saved default for later visits.
                    PrefsUtils.putInt(activity, "cfg", "quick3type", currentType);
                } else currentType = PrefsUtils.getInt2(activity, "cfg", "quick3type");
            } else if (3 == fromType) {
                currentType = 0;
            } else
                currentType = PrefsUtils.getInt2(activity, "cfg", "quick3type");
        } else
            currentType = PrefsUtils.getInt2(activity, "cfg", "quick3type");
    }

    /**
     * Fills the header for one period and starts the right timer. fromTime is the sale end, toTime
     * is the server's clock, and refresh is the gap from sale end to draw. Example: sale end
     * 12:00:00, server 11:59:00 and draw 12:01:00 give a 60000 ms countdown ticking every second,
     * then a 60000 ms delay before polling starts.
     */
    private void showLotteryResult(Lottery lottery, Lottery prev, String serverTime) {
        long fromTime = DateUtil.parseDateTime(lottery.sale_end_time).getTime();
        long toTime = DateUtil.parseDateTime(serverTime).getTime();
        long refresh = DateUtil.parseDateTime(lottery.draw_time).getTime() - fromTime;
        tvTime.setText("");
        tvEndtime.setText(String.format(getResources().getString(R.string.lottery_period), lottery.issue_no).trim());
        // Issue status 3 shows the suspended tip and returns before any timer is started or
        // cancelled.
        if (3 == lottery.issue_status) {
            showStopped();
            return;
        }
        if (prev != null) {
            tvWaiting.setText("");
            if (!TextUtils.isEmpty(prev.result)) {
                // 屏幕太窄，精简显示
                if (ScreenUtils.getScreenWidth(activity) < 500 && ScreenUtils.getScreenHeight(activity) < 1000) {
                    // The digits are left out of this text, but the three ball images below still
                    // show them.
                    tvResult.setText(String.format(getResources().getString(R.string.quick_last_period_result2), prev.issue_no, ""));
                } else
                    tvResult.setText(String.format(getResources().getString(R.string.quick_last_period_result2), prev.issue_no,
                            prev.result.replace(" ", "")));
                tvPrveTips.setVisibility(View.GONE);
                // The result holds space-separated numbers from 1 to 6. For example, "2 5 6" sets
                // the images at indices 1, 4 and 5, and the text above reads 256. Any count of
                // parts other than three leaves the images as they were.
                String[] results = prev.result.split(" ");
                if (results.length == 3) {
                    ivResultNum1.setImageResource(ballImages[Integer.valueOf(results[0]) - 1]);
                    ivResultNum2.setImageResource(ballImages[Integer.valueOf(results[1]) - 1]);
                    ivResultNum3.setImageResource(ballImages[Integer.valueOf(results[2]) - 1]);
                }
            } else {
                // The previous period has no result yet, so the pending tip shows and the balls
                // are cleared.
                tvResult.setText(String.format(getResources().getString(R.string.quick_last_period_result2), prev.issue_no, ""));
                tvPrveTips.setVisibility(View.VISIBLE);
                ivResultNum1.setImageDrawable(null);
                ivResultNum2.setImageDrawable(null);
                ivResultNum3.setImageDrawable(null);
            }
        } else {
            tvResult.setText(getResources().getString(R.string.placeholder));
            ivResultNum1.setImageDrawable(null);
            ivResultNum2.setImageDrawable(null);
            ivResultNum3.setImageDrawable(null);
        }
        // Sale is still open. A running wait timer means a wait has just ended with this new
        // period, so the history is reloaded and polling stops.
        if (fromTime > toTime) {
            if (waitTimer != null) {
                loadHistory(10);
                waitTimer.cancel();
                waitTimer = null;
            }
            // Each reply with an open sale lands here, so the older countdown is cancelled before
            // a new one starts.
            if (resultTimer != null) {
                resultTimer.cancel();
                resultTimer = null;
            }
            resultTimer = new ResultCountdown(this, fromTime - toTime, 1000, lottery, refresh);
            resultTimer.start();
            if (tvTips.getVisibility() == View.VISIBLE) tvTips.setVisibility(View.GONE);
            if (llResult.getVisibility() == View.GONE) llResult.setVisibility(View.VISIBLE);
        } else {
            // Sale has closed. startWaitCountdown keeps an existing poll timer rather than
            // starting a second one, so repeated polls only refresh the texts.
            startWaitCountdown(lottery);
        }
    }

    /**
     * Replaces the result panel with a tip. Only the empty variant gets a reload click, and the
     * hasOnClickListeners check adds that listener just once; it is never removed.
     */
    private void showTips(boolean connError) {
        tvTips.setVisibility(View.VISIBLE);
        llResult.setVisibility(View.GONE);
        if (connError)
            tvTips.setText(getResources().getString(R.string.connect_error));
        else {
            tvTips.setText(getResources().getString(R.string.list_empty));
            if (!tvTips.hasOnClickListeners())
                tvTips.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadLottery();
                    }
                });
        }
    }

    private void showStopped() {
        tvTips.setVisibility(View.VISIBLE);
        tvTips.setText(getResources().getString(R.string.sales_suspended));
        llResult.setVisibility(View.GONE);
    }

    /**
     * Shows the waiting state for a closed period and calls loadLottery on each tick, every 10
     * seconds for up to 10 minutes. It is reached directly when sale has already ended, or through
     * DelayedRefresh after a result countdown. A non-null waitTimer means polling is already
     * running, so only the texts are refreshed.
     */
    final void startWaitCountdown(Lottery lottery) {
        tvTips.setVisibility(View.GONE);
        llResult.setVisibility(View.VISIBLE);
        tvEndtime.setText(String.format(getResources().getString(R.string.waiting_result), lottery.issue_no));
        tvWaiting.setText(getResources().getString(R.string.placeholder));
        tvTime.setText("");
        if (waitTimer == null) {
            waitTimer = new CountDownTimer(10 * 60 * 1000, 10 * 1000) {
                @Override
                public void onTick(long l) {
                    loadLottery();
                }

                @Override
                public void onFinish() {
                    waitTimer = null;
                    showTips(false);
                }
            };
            waitTimer.start();
        }
    }

    /**
     * Opens a small menu under the menu icon with links to the draw notices and the game rules.
     */
    private void showMenuPopup() {
        View parent = LayoutInflater.from(activity).inflate(R.layout.pw_menu_quick3, null, false);
        final PopupWindow popup = new PopupWindow(parent, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popup.setOutsideTouchable(true);
        popup.setTouchable(true);
        parent.findViewById(R.id.ll_draw_notices).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, DrawNoticesListActivity.class);
                intent.putExtra("from_lottery_type", 7);
                intent.putExtra("from_lottery_is_information", true);
                // The pay flag is added only for callers 1 and 2, the modes that return their bet
                // to the caller.
                if (fromType == 1 || fromType == 2) {
                    intent.putExtra("from_lottery_is_pay", true);
                }
                startActivity(intent);
                popup.dismiss();
            }
        });
        parent.findViewById(R.id.ll_game_rules).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent gameRules = new Intent(activity, WebIntroductionDetailsActivity.class);
                gameRules.putExtra("from", 7);
                startActivity(gameRules);
                popup.dismiss();
            }
        });
        // measure(0, 0) uses unspecified size specs, so the content width is known before the
        // popup is shown.
        parent.measure(0, 0);
        int width = parent.getMeasuredWidth();
        int[] location = new int[2];
        ivMenu.getLocationOnScreen(location);
        // Right-aligns the popup with the icon, moved left by small_padding, and places it just
        // below the icon. Example: an icon at x 1000 that is 48 px wide, a 300 px popup and 8 px
        // padding give x = 1000 - 252 - 8 = 740, so the popup ends at 1040.
        popup.showAtLocation(ivMenu, Gravity.NO_GRAVITY, location[0] - (width - ivMenu.getWidth()) - activity.getResources().getDimensionPixelSize(R.dimen.small_padding), location[1] + ivMenu.getHeight());
        popup.update();
    }

    /**
     * The setup order matters. readIntent fixes currentType first, because the title, the edit
     * arguments and the first fragment all depend on it. The filter popup is built last so its
     * checked radio matches. Only the current fragment is added here; switchType adds the others
     * when they are needed.
     */
    @Override
    protected void initViews() {
        ivBack.setOnClickListener(this);
        llTitle.setOnClickListener(this);
        ivMenu.setOnClickListener(this);
        ivResultDrop.setOnClickListener(this);

        readIntent();
        loadLottery();
        loadHistory(10);
        if (currentType == 0) tvTitle.setText(getResources().getString(R.string.quick_three_sum));
        else if (1 == currentType) tvTitle.setText(getResources().getString(R.string.quick_three_same));
        else if (2 == currentType) tvTitle.setText(getResources().getString(R.string.quick_two_same));
        else if (3 == currentType)
            tvTitle.setText(getResources().getString(R.string.quick_three_different));
        else if (4 == currentType)
            tvTitle.setText(getResources().getString(R.string.quick_two_different));
        // Type 0 matches no slot, so this call only resets the footer to a count and an amount of
        // 0.
        updateSelected(0, 0);
        rvHistory.setLayoutManager(new LinearLayoutManager(activity));

        fragmentManager = getSupportFragmentManager();
        sumFragment = new QuickSumValueFragment();
        threeSameFragment = new QuickThreeSameFragment();
        twoSameFragment = new QuickTwoSameFragmennt();
        threeDiffFragment = new QuickThreeDifferentFragment();
        twoDiffFragment = new QuickTwoDifferentFragment();
        if (modifyEntity != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("betting", modifyEntity);
            // Only the page chosen for editing gets the edited bet as its argument.
            if (currentType == 0) sumFragment.setArguments(bundle);
            else if (1 == currentType) threeSameFragment.setArguments(bundle);
            else if (2 == currentType) twoSameFragment.setArguments(bundle);
            else if (3 == currentType) threeDiffFragment.setArguments(bundle);
            else if (4 == currentType) twoDiffFragment.setArguments(bundle);
        }
        // Must exist before the first transaction below and before any switchType call, since both
        // index it by currentType.
        fragments = new Fragment[]{sumFragment, threeSameFragment, twoSameFragment, threeDiffFragment, twoDiffFragment};
        fragmentManager.beginTransaction().add(R.id.fl_content, fragments[currentType]).show(fragments[currentType]).commit();

        // The accelerometer is only looked up here; onResume registers the listener.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null)
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        ivDelete.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        filterPopup = createFilterPopup();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Clears the current page's picks and zeroes its slots, then resets the footer to 0.
            case R.id.iv_delete:
                if (currentType == 0 && sumFragment != null) {
                    sumFragment.refreshAdapter();
                    selectedNums[0] = 0;
                } else if (currentType == 1 && threeSameFragment != null) {
                    threeSameFragment.resetSelection();
                    selectedNums[1] = 0;
                    selectedNums[2] = 0;
                } else if (currentType == 2 && twoSameFragment != null) {
                    twoSameFragment.resetSelection();
                    selectedNums[3] = 0;
                    selectedNums[4] = 0;
                } else if (currentType == 3 && threeDiffFragment != null) {
                    threeDiffFragment.resetSelection();
                    selectedNums[5] = 0;
                    selectedNums[6] = 0;
                } else if (currentType == 4 && twoDiffFragment != null) {
                    twoDiffFragment.clearSelection();
                    selectedNums[7] = 0;
                }
                updateSelected(0, 0);
                break;
            case R.id.btn_confirm:
                // Checks the current page before paying. An empty page opens a dialog whose action
                // makes that page's fragment shake. Marker values in slots 3, 5 and 7 show a hint
                // toast instead, and goPay runs only when every check passes.
                if (currentType == 0) {
                    if (sumFragment.getBetting() == null) {
                        DialogFactory.showOptionDialog(activity, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                sumFragment.shake();
                            }
                        });
                        return;
                    }
                } else if (1 == currentType) {
                    if (threeSameFragment.getSameBetting() == null && threeSameFragment.getAllBetting() == null) {
                        DialogFactory.showOptionDialog(activity, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                threeSameFragment.shake();
                            }
                        });
                        return;
                    }
                } else if (2 == currentType) {
                    // Each of the slot 3 markers, -1 and -2, shows its own hint and blocks
                    // confirming.
                    if (selectedNums[3] == -1) {
                        ToastUtils.showShortText(activity, getResources().getString(R.string.two_same_hint));
                        return;
                    } else if (selectedNums[3] == -2) {
                        ToastUtils.showShortText(activity, getResources().getString(R.string.two_same_hint2));
                        return;
                    }
                    if (twoSameFragment.getBetting() == null && twoSameFragment.getDoubleBetting() == null) {
                        DialogFactory.showOptionDialog(activity, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                twoSameFragment.shake();
                            }
                        });
                        return;
                    }
                } else if (3 == currentType) {
                    if (selectedNums[5] == -1) {
                        ToastUtils.showShortText(activity, getResources().getString(R.string.three_diff_hint));
                        return;
                    }
                    if (threeDiffFragment.getBetting() == null && threeDiffFragment.getSerialBetting() == null) {
                        DialogFactory.showOptionDialog(activity, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                threeDiffFragment.shake();
                            }
                        });
                        return;
                    }
                } else if (4 == currentType) {
                    // On the two-different page, the slot 7 marker is checked only when the
                    // fragment has no bet.
                    if (twoDiffFragment.getBetting() == null) {
                        if (selectedNums[7] == -1) {
                            ToastUtils.showShortText(activity, getResources().getString(R.string.two_diff_hint));
                            return;
                        } else {
                            DialogFactory.showOptionDialog(activity, null, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    twoDiffFragment.shake();
                                }
                            });
                            return;
                        }
                    }
                }
                goPay();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_title:
                // Toggles the page chooser and flips the title arrow to match.
                if (filterPopup.isShowing()) {
                    filterPopup.dismiss();
                    ivArrow.setImageDrawable(getResources().getDrawable(R.drawable.icon_arrow_down));
                } else {
                    // On Android 7 and later, the popup height is set to the space from the
                    // toolbar's bottom to the screen bottom before it drops down. For example, a
                    // 1920 px display with the toolbar ending at 200 gives 1720. Earlier versions
                    // keep the MATCH_PARENT height.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Rect rect = new Rect();
                        toolbar.getGlobalVisibleRect(rect);
                        int h = (toolbar.getResources().getDisplayMetrics().heightPixels - rect.bottom);
                        filterPopup.setHeight(h);
                        filterPopup.showAsDropDown(toolbar);
                    } else filterPopup.showAsDropDown(toolbar);
                    ivArrow.setImageDrawable(getResources().getDrawable(R.drawable.icon_arrow_up));
                }
                break;
            case R.id.iv_menu:
                showMenuPopup();
                break;
            case R.id.iv_result_drop:
                // Asks the current page's fragment to close its drop-down.
                if (currentType == 0) {
                    if (sumFragment != null) sumFragment.hideDropDown();
                } else if (1 == currentType) {
                    if (threeSameFragment != null) threeSameFragment.collapseDrop();
                } else if (2 == currentType) {
                    if (twoSameFragment != null) twoSameFragment.collapseDrop();
                } else if (3 == currentType) {
                    if (threeDiffFragment != null) threeDiffFragment.hideDropDown();
                } else if (4 == currentType) {
                    if (twoDiffFragment != null) twoDiffFragment.collapseDrop();
                }
                break;
            case R.id.tv_tips:
                // Reloads only while the empty tip is showing, not the connection or suspended
                // text.
                if (tvTips.getText().toString().equals(getResources().getString(R.string.list_empty)))
                    loadLottery();
                break;
        }
    }

    /**
     * Packs the current page's bets into an intent for the payment screen. objectOne and objectTwo
     * are added only when their slot counts show a pick, and the > 0 checks keep marker slots out.
     * Callers 1 and 2 get the intent back as the result, with modify_index added for 2; any other
     * caller opens the payment screen. Every path closes this screen.
     */
    private void goPay() {
        Intent intent = new Intent(this, Quick3PayActivity.class);
        intent.putExtra("from", currentType);
        if (currentType == 0) {
            intent.putExtra("objectOne", sumFragment.getBetting());
        } else if (1 == currentType) {
            if (selectedNums[1] != 0) {
                intent.putExtra("objectOne", threeSameFragment.getSameBetting());
            }
            if (selectedNums[2] != 0) {
                intent.putExtra("objectTwo", threeSameFragment.getAllBetting());
            }
        } else if (2 == currentType) {
            if (selectedNums[3] > 0) {
                intent.putExtra("objectOne", twoSameFragment.getBetting());
            }
            if (selectedNums[4] != 0) {
                intent.putExtra("objectTwo", twoSameFragment.getDoubleBetting());
            }
        } else if (3 == currentType) {
            if (selectedNums[5] > 0) {
                intent.putExtra("objectOne", threeDiffFragment.getBetting());
            }
            if (selectedNums[6] != 0) {
                intent.putExtra("objectTwo", threeDiffFragment.getSerialBetting());
            }
        } else if (4 == currentType) {
            if (selectedNums[7] > 0) {
                intent.putExtra("objectOne", twoDiffFragment.getBetting());
            }
        }
        if (1 == fromType) {
            setResult(RESULT_OK, intent);
            finish();
        } else if (2 == fromType) {
            intent.putExtra("modify_index", modifyIndex);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quick3;
    }

    /**
     * Shows the shake dialog for 1500 ms and vibrates for 400 ms. The dialog is created once and
     * reused, and it is shown only when not already visible. The vibration runs either way. Any
     * exception from the delayed dismiss is caught and printed.
     */
    public void shake() {
        if (shakeDialog == null) shakeDialog = ShakeDialog.newInstance(false);
        if (shakeDialog != null && !shakeDialog.isVisible()) {
            shakeDialog.show(getSupportFragmentManager(), "quick3shake");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (shakeDialog != null)
                            shakeDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1500);
        }
        if (vibrator != null && vibrator.hasVibrator())
            vibrator.vibrate(400);
    }

    /**
     * Stops listening to the sensor while paused; onResume registers it again.
     */
    @Override
    protected void onPause() {
        if (sensorManager != null)
            sensorManager.unregisterListener(this);
        super.onPause();
    }

    /**
     * Detects a shake from changes in the accelerometer reading. Samples are processed at most
     * every 500 ms and skipped while the shake dialog is visible. speed is the length of the
     * change vector per ms times 10000. A change of (6, 8, 0) over 500 ms gives 10 / 500 * 10000 =
     * 200, which is above 150, so the current page's fragment is asked to shake; (3, 4, 0) gives
     * 100 and is ignored. A device without a vibrator never triggers it.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        long nowTime = System.currentTimeMillis();
        long diffTime = (nowTime - lastShakeTime);
        if (diffTime < 500) return;
        if (shakeDialog != null && shakeDialog.isVisible()) return;
        // Created here so that the visibility check below has an instance to test.
        if (shakeDialog == null) shakeDialog = ShakeDialog.newInstance(false);
        // The timestamp and the last reading update on every processed sample, whether or not it
        // counts as a shake.
        lastShakeTime = nowTime;
        float x = sensorEvent.values[0];
        float y = sensorEvent.values[1];
        float z = sensorEvent.values[2];
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        double diffSensor = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);
        float speed = (float) (diffSensor / diffTime * 10000);
        if (vibrator != null && speed > 150 && vibrator.hasVibrator()) {
            if (shakeDialog != null && !shakeDialog.isVisible()) {
                if (currentType == 0) {
                    sumFragment.shake();
                } else if (1 == currentType) {
                    threeSameFragment.shake();
                } else if (2 == currentType) {
                    twoSameFragment.shake();
                } else if (3 == currentType) {
                    threeDiffFragment.shake();
                } else if (4 == currentType) {
                    twoDiffFragment.shake();
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sensorManager != null && accelerometer != null)
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Height of the history container; it is 0 before layout, so loadHistory reads it in a posted
     * runnable.
     */
    public int getHistoryHeight() {
        return llHistoryParent.getHeight();
    }

    /**
     * Takes a type code from 1 to 8 and stores count in slot type - 1. It then recomputes the
     * total for the page owning that slot and rewrites the footer. Example: type 4 with count 2,
     * while slot 4 holds 1, gives 3. Any other type code, such as 0, stores nothing and shows 0.
     */
    public void updateSelected(int type, int count) {
        int number = 0;
        if (1 == type) {
            selectedNums[0] = count;
            number = selectedNums[0];
        } else if (2 == type) {
            selectedNums[1] = count;
            number = selectedNums[1] + selectedNums[2];
        } else if (3 == type) {
            selectedNums[2] = count;
            number = selectedNums[1] + selectedNums[2];
        } else if (4 == type) {
            selectedNums[3] = count;
            // The -1 and -2 markers in slot 3 are left out of the total, so only slot 4 counts.
            if (selectedNums[3] != -1 && selectedNums[3] != -2)
                number = selectedNums[3] + selectedNums[4];
            else {
                if (selectedNums[3] == -1) number = selectedNums[4];
                else number = selectedNums[4];
            }
        } else if (5 == type) {
            selectedNums[4] = count;
            if (selectedNums[3] == -1 || selectedNums[3] == -2) {
                if (selectedNums[3] == -1) number = selectedNums[4];
                else number = selectedNums[4];
            } else number = selectedNums[3] + selectedNums[4];
        } else if (6 == type) {
            selectedNums[5] = count;
            // A -1 marker in slot 5 leaves only slot 6 in the total.
            if (selectedNums[5] == -1) {
                number = selectedNums[6];
            } else number = selectedNums[5] + selectedNums[6];
        } else if (7 == type) {
            selectedNums[6] = count;
            if (selectedNums[5] == -1) {
                number = selectedNums[6];
            } else number = selectedNums[5] + selectedNums[6];
        } else if (8 == type) {
            selectedNums[7] = count;
            // A -1 marker in slot 7 leaves the total at 0.
            if (selectedNums[7] != -1)
                number = selectedNums[7];
        }

        // number_selected is used for totals above one, and number_selected2 for 0 or 1.
        if (number > 1)
            tvConfirmNum.setText(String.format(getResources().getString(R.string.number_selected), number));
        else
            tvConfirmNum.setText(String.format(getResources().getString(R.string.number_selected2), number));
        // The amount is 1000 per counted selection, so a total of 3 shows 3000 after the currency
        // code.
        tvConfirmPrize.setText(ApiUrls.currencyCode+String.format(getResources().getString(R.string.draw_comm), NumberFormatUtils.formatLongAmount(number * 1000)));
    }

    /**
     * Cancels both timers and drops pending DelayedRefresh posts, so none of them call back into
     * the screen after release.
     */
    @Override
    protected void releaseResources() {
        if (resultTimer != null) resultTimer.cancel();
        if (waitTimer != null) waitTimer.cancel();
        refreshHandler.removeCallbacksAndMessages(null);
    }
}
