/*
 * Runs the Happy8 number picker for lottery 9: it reads an optional bet to edit, shows the current
 * issue's countdown and the latest ten draws, and turns the numbers picked in Happy8GridAdapter
 * into a bet. The play field is shared by the title, the play popup, the random pick, the bet
 * count and the bet itself. When the sale ends, a delayed task reloads the issue and the history
 * after the draw. Accelerometer readings set off the same random pick as the shake button, and
 * releaseResources stops the countdown and any pending reload.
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
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.data.achieve.GetLottery;
import com.zaldaria.androideasywin.data.achieve.GetLotteryHistory;
import com.zaldaria.androideasywin.data.entity.BettingEntity;
import com.zaldaria.androideasywin.data.entity.Lottery;
import com.zaldaria.androideasywin.data.entity.LotteryHistory;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.dialog.DialogFactory;
import com.zaldaria.androideasywin.dialog.ShakeDialog;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.tools.Combinatorics;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.ui.adapter.Happy8GridAdapter;
import com.zaldaria.androideasywin.ui.adapter.LotteryHistoryAdapter3;
import com.zaldaria.androideasywin.util.DateUtil;
import com.zaldaria.androideasywin.util.NumberFormatUtils;
import com.zaldaria.androideasywin.util.ToastUtils;
import com.zaldaria.androideasywin.widget.CompatToolbar;
import com.zaldaria.androideasywin.widget.DropLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Happy8 (lottery 9) picker: the play "pick 1" to "pick 10" is chosen from the title, numbers from
 * 01 to 80 in the grid, and C(picks, play) bets are made. A shake or the shake button picks at
 * random. Confirm hands the bet to Happy8PayActivity or back to it.
 */
public class Happy8Activity extends BaseActivity implements View.OnClickListener, SensorEventListener {

    @BindView(R.id.toolbar)
    CompatToolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.tv_endtime)
    TextView tvEndtime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.ll_history_parent)
    LinearLayout llHistoryParent;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.ll_happy8)
    DropLinearLayout llHappy8;
    @BindView(R.id.ll_shake)
    LinearLayout llShake;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.rv_happy8)
    RecyclerView rvHappy8;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_confirm_num)
    TextView tvConfirmNum;
    @BindView(R.id.tv_confirm_prize)
    TextView tvConfirmPrize;

    /**
     * Names of the plays "pick 1" to "pick 10", the same ones Happy8PayActivity gives its machine
     * picks; index is the play minus one.
     */
    private final int[] playNames = new int[]{R.string.int_1, R.string.int_2, R.string.int_3,
            R.string.int_4, R.string.int_5, R.string.int_6, R.string.int_7, R.string.int_8,
            R.string.int_9, R.string.int_10};

    /**
     * The "from" extra: 1 returns a new bet to the pay screen, 2 returns an edited one with its
     * "modify_index"; any other value opens the pay screen.
     */
    private int fromType = -1;
    /**
     * Position of the edited bet in the pay screen's list, sent back unchanged as "modify_index"
     * when fromType is 2.
     */
    private int modifyIndex = -1;
    /**
     * How many numbers one bet holds, 1 to 10; the bet type is 200 + play.
     */
    private int play = 1;
    /**
     * Numbers of an edited bet, handed to the grid adapter once; it stays null when no "modify"
     * extra is given.
     */
    private ArrayList<String> selectedNumbers;

    private Happy8GridAdapter numberAdapter;
    private LotteryHistoryAdapter3 historyAdapter;
    private List<LotteryHistory> histories;
    private CountDownTimer countDownTimer;
    /**
     * Holds the post-draw reload tasks so releaseResources can remove them.
     */
    private final Handler reloadHandler = new Handler();
    /**
     * Built once in initViews after readIntent, so its checked button matches the starting play.
     */
    private PopupWindow playPopup;

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private Vibrator vibrator;
    private ShakeDialog shakeDialog;
    /**
     * Time of the last accelerometer sample that was evaluated, used both to throttle samples and
     * as the divisor of the shake speed.
     */
    private long lastShakeTime;
    /**
     * Last evaluated acceleration on each axis; they start at 0, so the first sample's delta is
     * the full reading, but the long time since 0 keeps its speed far below the threshold.
     */
    private float lastX;
    private float lastY;
    private float lastZ;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_happy8;
    }

    /**
     * An edited bet arrives as "modify" (type 200 + play, numbers "03 17 25") with its "index".
     */
    private void readIntent() {
        fromType = getIntent().getIntExtra("from", -1);
        modifyIndex = getIntent().getIntExtra("index", -1);
        // The split assumes numbers separated by single spaces, e.g. "03 17 25" gives three
        // entries.
        BettingEntity entity = (BettingEntity) getIntent().getSerializableExtra("modify");
        if (entity != null) {
            int type = entity.getType() - 200;
            // A type outside 201 to 210 leaves play at 1 but still loads the numbers.
            if (type >= 1 && type <= 10) play = type;
            selectedNumbers = new ArrayList<>(Arrays.asList(entity.getBettingMessage().split(" ")));
        }
    }

    @Override
    protected void initViews() {
        ivBack.setOnClickListener(this);
        llTitle.setOnClickListener(this);
        ivMenu.setOnClickListener(this);
        llHistory.setOnClickListener(this);
        llShake.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        // The intent must be read before showPlay, the adapter and the play popup, since all of
        // them use play or selectedNumbers.
        readIntent();
        showPlay();
        loadCurrentLottery();
        loadHistory(10);
        rvHistory.setLayoutManager(new LinearLayoutManager(activity));

        // Eight columns that never scroll on their own, so the drop-down layout holds all ten rows.
        rvHappy8.setLayoutManager(new GridLayoutManager(activity, 8) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter receives selectedNumbers here, so numbers of an edited bet appear already
        // picked.
        if (numberAdapter == null) {
            numberAdapter = new Happy8GridAdapter(activity, selectedNumbers);
            rvHappy8.setAdapter(numberAdapter);
        } else {
            numberAdapter.notifyDataSetChanged();
        }
        // Shows the bet count and price for any numbers carried over from an edited bet.
        updateConfirmInfo();

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        playPopup = createPlayPopup();

        // Sets the drop limit once the first layout is done, before any history has loaded.
        rvHappy8.post(new Runnable() {
            @Override
            public void run() {
                llHappy8.setMaxDropHeight(llHistoryParent.getHeight());
            }
        });
    }

    private void showPlay() {
        // playNames is indexed by play - 1, so play must stay within 1 to 10.
        tvTitle.setText(getResources().getString(playNames[play - 1]));
        tvTips.setText(String.format(getResources().getString(R.string.happy8_pick_tips), play, Happy8GridAdapter.MAX_SELECTED));
    }

    /**
     * The play chooser, built once: radio button i is the play i + 1. Picking one switches the
     * play, keeps the picked numbers and recounts the bets.
     */
    private PopupWindow createPlayPopup() {
        View parent = LayoutInflater.from(activity).inflate(R.layout.pw_filter_happy8, null, false);
        // The popup is focusable and fills its parent; the transparent background together with
        // setOutsideTouchable lets a touch outside it dismiss it.
        final PopupWindow popup = new PopupWindow(parent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popup.setOutsideTouchable(true);
        popup.setTouchable(true);
        RadioGroup rgPlay = parent.findViewById(R.id.rg_happy8_play);
        // Checked before the listener is attached, so this does not count as a switch.
        ((RadioButton) rgPlay.getChildAt(play - 1)).setChecked(true);
        rgPlay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The play is the checked button's position plus one, e.g. the third button gives
                // pick 3. The picked numbers are kept and only the count and title change.
                play = group.indexOfChild(group.findViewById(checkedId)) + 1;
                showPlay();
                updateConfirmInfo();
                popup.dismiss();
            }
        });
        parent.findViewById(R.id.v_pw_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
            }
        });
        return popup;
    }

    private void loadCurrentLottery() {
        // Every failure path shows the waiting text, so the user can tap it to retry.
        final GetLottery getLottery = new GetLottery(9);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                Lottery lottery = getLottery.getCurrent();
                if (lottery != null) {
                    // The server time from the same reply is used rather than the device clock, so
                    // a wrong phone clock does not shift the countdown.
                    startCountdown(lottery, getLottery.getServer_time(), getLottery.isToday_sale_stop());
                } else {
                    showLotteryUnavailable();
                }
            }

            @Override
            public void onParseError(String json) {
                showLotteryUnavailable();
            }

            @Override
            public void onEmptyError() {
                showLotteryUnavailable();
            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {
                showLotteryUnavailable();
            }

            @Override
            public void onConnectError(String connectError) {
                showLotteryUnavailable();
            }

            @Override
            public void onRespDataError(ErrorMsg errorMsg) {
                showLotteryUnavailable();
            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), getLottery, callback, false, false);
    }

    /**
     * An empty or failed reply leaves the current list as it is.
     */
    private void loadHistory(int num) {
        // Asks for the latest num issues of lottery 9; the screen always requests 10.
        final GetLotteryHistory getLotteryHistory = new GetLotteryHistory(9, num);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                histories = getLotteryHistory.getHistories();
                if (histories != null && histories.size() > 0) {
                    if (historyAdapter == null) {
                        historyAdapter = new LotteryHistoryAdapter3(activity, histories);
                        rvHistory.setAdapter(historyAdapter);
                    } else {
                        // Later loads, such as the reload after a draw, reuse the adapter and only
                        // swap its list.
                        historyAdapter.setHistories(histories);
                    }
                    // Posted so the new rows are laid out before their height limits the drop.
                    rvHistory.post(new Runnable() {
                        @Override
                        public void run() {
                            llHappy8.setMaxDropHeight(llHistoryParent.getHeight());
                        }
                    });
                }
            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {

            }

            @Override
            public void onRespDataError(ErrorMsg errorMsg) {

            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), getLotteryHistory, callback, false, false);
    }

    /**
     * Shows the waiting text, which reloads the issue when tapped while it is still shown.
     */
    private void showLotteryUnavailable() {
        tvEndtime.setText(getResources().getString(R.string.wait_next_term));
        tvTime.setText("");
        // The listener is attached only once however often this runs. Because it checks the shown
        // text, a tap after a countdown has replaced the text does nothing.
        if (!tvEndtime.hasOnClickListeners()) {
            tvEndtime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getResources().getString(R.string.wait_next_term).equals(tvEndtime.getText().toString())) {
                        loadCurrentLottery();
                    }
                }
            });
        }
    }

    /**
     * Counts down to the sale end by the server's clock; after the draw the issue and the history
     * are loaded again.
     */
    private void startCountdown(Lottery lottery, String serverTimeStr, boolean todayStopSale) {
        // With sales stopped for the day no timer starts and no reload is scheduled, so the screen
        // stays in this state until it is opened again.
        if (todayStopSale) {
            tvEndtime.setText("");
            tvTime.setText(getResources().getString(R.string.today_sale_stop));
            return;
        }
        long endTime = DateUtil.parseDateTime(lottery.sale_end_time).getTime();
        long serverTime = DateUtil.parseDateTime(serverTimeStr).getTime();
        // The gap between the sale end and the draw, e.g. a sale end at 20:00:00 and a draw at
        // 20:05:00 give 300 000 ms.
        final long delayMillis = DateUtil.parseDateTime(lottery.draw_time).getTime() - endTime;

        if (endTime > serverTime) {
            tvEndtime.setText(String.format(getResources().getString(R.string.text_term), lottery.issue_no));
            // Cancelling an older timer keeps two countdowns from writing to tvTime after a
            // reload.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // Counts from the server's time to the sale end, e.g. a server time 30 s before the
            // end gives a 30 s countdown with one tick per second.
            countDownTimer = new CountDownTimer(endTime - serverTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvTime.setText(DateUtil.formatDuration(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    tvTime.setText(getResources().getString(R.string.text_drawing));
                    // The reload waits for the draw gap plus another 25 s, e.g. 300 000 + 25 000
                    // ms after the countdown ends.
                    reloadHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadCurrentLottery();
                            loadHistory(10);
                        }
                    }, delayMillis + 25000);
                }
            };
            countDownTimer.start();
        } else {
            // A sale end already past by the server's clock is treated like a missing issue.
            showLotteryUnavailable();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_title:
                if (playPopup.isShowing()) {
                    playPopup.dismiss();
                } else {
                    // On API 24 and above a MATCH_PARENT popup shown as a drop-down can cover the
                    // whole screen, so its height is limited to the space below the toolbar.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Rect rect = new Rect();
                        toolbar.getGlobalVisibleRect(rect);
                        // The height is the screen height minus the toolbar's bottom edge on
                        // screen, e.g. 1920 − 200 = 1720 px.
                        playPopup.setHeight(toolbar.getResources().getDisplayMetrics().heightPixels - rect.bottom);
                    }
                    playPopup.showAsDropDown(toolbar);
                }
                break;
            case R.id.iv_menu:
                showMenuPopup();
                break;
            case R.id.ll_history:
                llHappy8.toggleDrop();
                break;
            case R.id.ll_shake:
                shake();
                break;
            case R.id.iv_delete:
                // The count and price are refreshed at once after the grid is cleared.
                numberAdapter.clearSelection();
                updateConfirmInfo();
                break;
            case R.id.btn_confirm:
                // With nothing picked a random pick is offered; with too few numbers for the play
                // the user is told how many are needed.
                if (numberAdapter.getSelectedCount() == 0) {
                    // The dialog's confirm action runs the same random pick as the shake button.
                    DialogFactory.showOptionDialog(activity, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shake();
                        }
                    });
                } else if (createBetting() == null) {
                    ToastUtils.showLongText(activity, String.format(getResources().getString(R.string.toast_lottery_need_choice), play));
                } else {
                    goToPay();
                }
                break;
        }
    }

    private BettingEntity createBetting() {
        // Built fresh on each call from the adapter's current picks; goToPay calls it again, so
        // the bet sent matches the one just checked.
        return numberAdapter.createBetting(play, getResources().getString(playNames[play - 1]));
    }

    private void goToPay() {
        // The bet travels as the "object" extra. Every branch closes this screen, so the picker
        // never stays under the pay screen.
        Intent intent = new Intent(activity, Happy8PayActivity.class);
        intent.putExtra("object", createBetting());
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

    private void showMenuPopup() {
        // A new popup is inflated on each tap; it is not kept in a field.
        View popupView = LayoutInflater.from(activity).inflate(R.layout.pop_menu, null, false);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupView.findViewById(R.id.tv_winning_chart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, DrawNoticesListActivity.class);
                intent.putExtra("from_lottery_type", 9);
                intent.putExtra("from_lottery_is_information", true);
                if (fromType == 1 || fromType == 2) {
                    intent.putExtra("from_lottery_is_pay", true);
                }
                startActivity(intent);
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.tv_gamerules).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, IntroductionListActivity.class));
                popupWindow.dismiss();
            }
        });
        // Measuring before showing gives the menu's width, which is needed to place it.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int menuW = popupView.getMeasuredWidth();
        int[] location = new int[2];
        ivMenu.getLocationOnScreen(location);
        // Aligns the menu's right edge with the icon's right edge and moves it 10dp further left,
        // directly below the icon, e.g. an icon at x 980 and 60 px wide with a 300 px menu gives
        // 980 − 240 − 10dp.
        popupWindow.showAtLocation(ivMenu, Gravity.NO_GRAVITY,
                location[0] - (menuW - ivMenu.getWidth()) - activity.getResources().getDimensionPixelSize(R.dimen.dimen_10dp),
                location[1] + ivMenu.getHeight());
        popupWindow.update();
    }

    /**
     * Shows the shake dialog for 1.5 s, vibrates and picks play-many random numbers, which gives
     * one bet.
     */
    private void shake() {
        // The dialog is created once and reused; it is shown only when not already visible, but
        // the vibration and the random pick happen on every call.
        if (shakeDialog == null) shakeDialog = ShakeDialog.newInstance(false);
        if (!shakeDialog.isVisible()) {
            shakeDialog.show(getSupportFragmentManager(), "happy8shake");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Any exception from the delayed dismiss is caught and printed, so it
                        // cannot crash the app.
                        if (shakeDialog != null) shakeDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1500);
        }
        if (vibrator != null && vibrator.hasVibrator()) vibrator.vibrate(400);
        // Picks play-many numbers, e.g. pick 4 gets four random numbers, which form exactly one
        // bet.
        numberAdapter.selectRandom(play);
    }

    /**
     * Bets are C(picks, play), e.g. 5 picks for pick 3 give 10 bets and a price of 10 × 1000.
     */
    public void updateConfirmInfo() {
        // With no adapter yet the count is worked out for zero picks.
        long num = Combinatorics.combination(play - 1, numberAdapter == null ? 0 : numberAdapter.getSelectedCount());
        // Only a count above one uses the plural text; zero and one share the singular text.
        if (num > 1) {
            tvConfirmNum.setText(String.format(getResources().getString(R.string.confirm_num_mul), num));
        } else {
            tvConfirmNum.setText(String.format(getResources().getString(R.string.confirm_num), num));
        }
        // The price is 1000 per bet in the currency given by ApiUrls.currencyCode, e.g. 10 bets
        // show 10 000.
        tvConfirmPrize.setText(ApiUrls.currencyCode + String.format(getResources().getString(R.string.confirm_prize), NumberFormatUtils.formatLongAmount(num * 1000)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sensorManager != null && accelerometer != null) {
            // Registered only while in the foreground and removed in onPause, so the sensor does
            // not run in the background.
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    protected void onPause() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        super.onPause();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Samples at most every 500 ms and never while the dialog is open.
        long curTime = System.currentTimeMillis();
        long diffTime = curTime - lastShakeTime;
        if (diffTime < 500) return;
        // Also stops a shake from firing again while the previous one's dialog is showing.
        if (shakeDialog != null && shakeDialog.isVisible()) return;
        lastShakeTime = curTime;
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        // Change in acceleration per ms, scaled by 10000; above 150 counts as a shake.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / diffTime * 10000;
        // A motion shake needs a vibrator on the device; without one only the button and the
        // dialog can pick at random.
        if (vibrator != null && speed > 150 && vibrator.hasVibrator()) {
            shake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    protected void releaseResources() {
        if (countDownTimer != null) countDownTimer.cancel();
        // Removes every pending post-draw reload, so none can run after the screen is gone.
        reloadHandler.removeCallbacksAndMessages(null);
    }
}
