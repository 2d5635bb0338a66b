/*
 * Runs a screen for choosing a five-place digit bet. Each place has its own grid, its own
 * Digits5Adapter and its own list of chosen digits held as one-character strings. On start it
 * seeds those lists from an optional bet passed in the Intent. It then requests the current draw
 * for lottery type 12 to run a sale countdown, and loads recent results into a list that the
 * DropLinearLayout panel shows and hides. setNumberList and updateConfirmInfo keep the bet count
 * and amount in step with the lists, and random picks come from the shake button or from
 * accelerometer motion. Confirm turns the five lists into a BettingEntity, then either hands it
 * back to the caller or opens the payment screen, as the "from" extra decides.
 */
package com.zaldaria.androideasywin.ui.activity;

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
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.dialog.DialogFactory;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.util.DateUtil;
import com.zaldaria.androideasywin.util.NumberFormatUtils;
import com.zaldaria.androideasywin.data.achieve.GetLottery;
import com.zaldaria.androideasywin.data.achieve.GetLotteryHistory;
import com.zaldaria.androideasywin.data.entity.BettingEntity;
import com.zaldaria.androideasywin.data.entity.Lottery;
import com.zaldaria.androideasywin.data.entity.LotteryHistory;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.ui.adapter.Digits5Adapter;
import com.zaldaria.androideasywin.ui.adapter.LotteryHistoryAdapter3;
import com.zaldaria.androideasywin.widget.DropLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own click listener for the header, history, shake, delete and confirm views, and
 * as the accelerometer listener that onResume registers.
 */
public class Digits5Activity extends BaseActivity implements View.OnClickListener, SensorEventListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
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
    @BindView(R.id.ll_digits5)
    DropLinearLayout llDigits5;
    @BindView(R.id.ll_shake)
    LinearLayout llShake;
    @BindView(R.id.rv_wan)
    RecyclerView rvWan;
    @BindView(R.id.rv_qian)
    RecyclerView rvQian;
    @BindView(R.id.rv_bai)
    RecyclerView rvBai;
    @BindView(R.id.rv_shi)
    RecyclerView rvShi;
    @BindView(R.id.rv_ge)
    RecyclerView rvGe;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_confirm_num)
    TextView tvConfirmNum;
    @BindView(R.id.tv_confirm_prize)
    TextView tvConfirmPrize;

    /**
     * Holds the last non-empty history list from the server; an empty or failed load leaves it
     * unchanged.
     */
    private List<LotteryHistory> histories;
    private LotteryHistoryAdapter3 historyAdapter;

    private SensorManager sensorManager;
    private Vibrator vibrator;
    private Sensor accelerometer;

    /**
     * Time of the last motion-triggered random pick; onSensorChanged needs more than 2000 ms since
     * then before it picks again.
     */
    private long lastShakeTime;
    /**
     * Time of the last sensor sample that was processed; samples arriving less than 600 ms after
     * it are dropped.
     */
    private long lastSensorTime;
    /**
     * The acceleration of the previous processed sample. These start at 0, so the first processed
     * sample is measured against zero.
     */
    private float lastX;
    private float lastY;
    private float lastZ;
    /**
     * At most one timer exists at a time. startCountdown cancels the old one before it makes a new
     * one, and releaseResources cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Holds the delayed reload that is posted once sale ends; releaseResources clears it.
     */
    private final Handler reloadHandler = new Handler();

    /**
     * Any value other than 1 or 2, including the -1 default when the extra is absent, makes
     * goToPay start the payment screen instead of returning a result.
     */
    private int fromType = -1;//1:下注, 2:修改号码
    /**
     * Read from the "index" extra and sent back as "modify_index", but only when fromType is 2.
     */
    private int modifyIndex = -1;

    //万千佰十个
    private Digits5Adapter wanAdapter;
    /**
     * parseBettingIntent fills this list before initViews passes it to the adapter for place 0.
     * setNumberList can later replace this field with another list.
     */
    private ArrayList<String> wanNumbers = new ArrayList<>();
    private Digits5Adapter qianAdapter;
    private ArrayList<String> qianNumbers = new ArrayList<>();
    private Digits5Adapter baiAdapter;
    private ArrayList<String> baiNumbers = new ArrayList<>();
    private Digits5Adapter shiAdapter;
    private ArrayList<String> shiNumbers = new ArrayList<>();
    private Digits5Adapter geAdapter;
    private ArrayList<String> geNumbers = new ArrayList<>();

    /**
     * Asks for the current draw of lottery type 12. A found draw starts the countdown against the
     * server's clock. A null draw and every error path show the unavailable state, which the user
     * can tap to retry.
     */
    private void loadCurrentLottery() {
        final GetLottery getLottery = new GetLottery(12);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                // The result is read from the same GetLottery object that was given to the
                // request, so it has to be final to be used inside the callback.
                Lottery lottery = getLottery.getCurrent();
                if (lottery != null) {
                    startCountdown(lottery, getLottery.getServer_time());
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
        // The request and its callback are handed to the DialogRequestCallback; nothing here keeps
        // a reference to it.
        new DialogRequestCallback(activity, getSupportFragmentManager(), getLottery, callback, false, false);
    }

    /**
     * num is how many past draws to ask for; the code here always passes 10. The adapter is
     * created on the first non-empty result and refreshed after that. Errors are ignored, so the
     * old list stays on screen.
     */
    private void loadHistory(int num) {
        final GetLotteryHistory getLotteryHistory = new GetLotteryHistory(12, num);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                histories = getLotteryHistory.getHistories();
                if (histories != null && histories.size() > 0) {
                    if (historyAdapter == null) {
                        historyAdapter = new LotteryHistoryAdapter3(activity, histories);
                        rvHistory.setAdapter(historyAdapter);
                    } else {
                        historyAdapter.setHistories(histories);
                    }

                    // Runs after the new rows are laid out, so the drop panel's maximum height
                    // matches the history container's real height.
                    rvHistory.post(new Runnable() {
                        @Override
                        public void run() {
                            llDigits5.setMaxDropHeight(llHistoryParent.getHeight());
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_digits5;
    }

    /**
     * The bet message is split on commas into five groups, one per place from wan to ge, and each
     * character becomes one digit. For example, "13,5,07,2,9" gives wan [1,3], qian [5], bai
     * [0,7], shi [2] and ge [9]. fromType and modifyIndex are read even when there is no entity.
     */
    private void parseBettingIntent() {
        fromType = getIntent().getIntExtra("from", -1);
        BettingEntity entity = (BettingEntity) getIntent().getSerializableExtra("modify");
        modifyIndex = getIntent().getIntExtra("index", -1);
        if (entity != null) {
            String[] messages = entity.getBettingMessage().split(",");

            // Any count other than five leaves all lists empty. String.split drops trailing empty
            // groups, so "1,2,3,4," counts as only four. An empty middle group such as "1,,3,4,5"
            // is kept and adds no digits.
            if (messages.length != 5) return;

            for (int i = 0; i < messages[0].length(); i++) {
                wanNumbers.add(messages[0].substring(i, i + 1));
            }

            for (int i = 0; i < messages[1].length(); i++) {
                qianNumbers.add(messages[1].substring(i, i + 1));
            }

            for (int i = 0; i < messages[2].length(); i++) {
                baiNumbers.add(messages[2].substring(i, i + 1));
            }

            for (int i = 0; i < messages[3].length(); i++) {
                shiNumbers.add(messages[3].substring(i, i + 1));
            }

            for (int i = 0; i < messages[4].length(); i++) {
                geNumbers.add(messages[4].substring(i, i + 1));
            }
        }
    }

    /**
     * The retry listener only reloads while the text still shows the unavailable message. Once a
     * countdown has replaced that text, taps do nothing.
     */
    private void showLotteryUnavailable() {
        tvEndtime.setText(getResources().getString(R.string.no_lottery));
        tvTime.setText("");
        // Only the first call attaches a listener; later calls just reset the two texts.
        if (!tvEndtime.hasOnClickListeners()) {
            tvEndtime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getResources().getString(R.string.no_lottery).equals(tvEndtime.getText().toString())) {
                        loadCurrentLottery();
                    }
                }
            });
        }
    }

    /**
     * All three times are parsed with DateUtil and compared with the server time, not the device
     * clock. For example, a sale end of 20:00:00 and a server time of 19:58:30 give a 90000 ms
     * timer that ticks each second. If the draw is 2 minutes after sale end, delayMillis is
     * 120000, and the reload runs 145000 ms after the timer finishes. If sale end is not later
     * than server time, the unavailable state is shown.
     */
    private void startCountdown(Lottery lottery, String server_time) {
        long endTime = DateUtil.parseDateTime(lottery.sale_end_time).getTime();
        long serverTime = DateUtil.parseDateTime(server_time).getTime();
        final long delayMillis = DateUtil.parseDateTime(lottery.draw_time).getTime() - endTime;

        if (endTime > serverTime) {
            tvEndtime.setText(String.format(getResources().getString(R.string.digits5_end_lottery), lottery.issue_no));

            // Retries and reloads after a draw call this again; cancelling first keeps two timers
            // from writing to tvTime.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }

            countDownTimer = new CountDownTimer(endTime - serverTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvTime.setText(DateUtil.formatDuration(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    tvTime.setText(getResources().getText(R.string.sale_end));
                    //稍后重新加载投注码
                    reloadHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Reloading both the draw and the history makes the next issue's
                            // countdown start and brings in the result just drawn.
                            loadCurrentLottery();
                            loadHistory(10);
                        }
                    }, delayMillis + 25000);
                }
            };
            countDownTimer.start();
        } else {
            showLotteryUnavailable();
        }
    }

    /**
     * Vibrates on devices that report a vibrator; the random pick is made either way.
     */
    private void shakeNumbers() {
        // wanAdapter stands for all five adapters: initViews creates them one after another, so
        // once it is set the other four exist too.
        if (wanAdapter != null) {
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.vibrate(400);
            }
            wanAdapter.selectRandom();
            qianAdapter.selectRandom();
            baiAdapter.selectRandom();
            shiAdapter.selectRandom();
            geAdapter.selectRandom();
        }
    }

    /**
     * parseBettingIntent must run before the adapters are built so they get the seeded lists, and
     * updateConfirmInfo then shows the totals for that seed. The two requests are started before
     * the grids are set up.
     */
    @Override
    protected void initViews() {
        ivBack.setOnClickListener(this);
        ivMenu.setOnClickListener(this);
        llHistory.setOnClickListener(this);
        llShake.setOnClickListener(this);
        tvTitle.setText(getResources().getString(R.string.digits5));
        parseBettingIntent();
        loadCurrentLottery();
        loadHistory(10);
        rvHistory.setLayoutManager(new LinearLayoutManager(activity));

        updateConfirmInfo();

        // Each place is a five-column grid with vertical scrolling turned off. Places 0 to 4 (wan,
        // qian, bai, shi, ge) use the same index that setNumberList takes.
        rvWan.setLayoutManager(new GridLayoutManager(activity, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // If initViews runs again while the adapters already exist, they are only refreshed and
        // are not rebuilt.
        if (wanAdapter == null) {
            wanAdapter = new Digits5Adapter(activity, 0, wanNumbers);
            rvWan.setAdapter(wanAdapter);
        } else {
            wanAdapter.notifyDataSetChanged();
        }

        rvQian.setLayoutManager(new GridLayoutManager(activity, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        if (qianAdapter == null) {
            qianAdapter = new Digits5Adapter(activity, 1, qianNumbers);
            rvQian.setAdapter(qianAdapter);
        } else {
            qianAdapter.notifyDataSetChanged();
        }

        rvBai.setLayoutManager(new GridLayoutManager(activity, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        if (baiAdapter == null) {
            baiAdapter = new Digits5Adapter(activity, 2, baiNumbers);
            rvBai.setAdapter(baiAdapter);
        } else {
            baiAdapter.notifyDataSetChanged();
        }

        rvShi.setLayoutManager(new GridLayoutManager(activity, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        if (shiAdapter == null) {
            shiAdapter = new Digits5Adapter(activity, 3, shiNumbers);
            rvShi.setAdapter(shiAdapter);
        } else {
            shiAdapter.notifyDataSetChanged();
        }

        rvGe.setLayoutManager(new GridLayoutManager(activity, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        if (geAdapter == null) {
            geAdapter = new Digits5Adapter(activity, 4, geNumbers);
            rvGe.setAdapter(geAdapter);
        } else {
            geAdapter.notifyDataSetChanged();
        }

        //使用感应器
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // accelerometer stays null when there is no sensor service or no accelerometer; onResume
        // then skips registering.
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        ivDelete.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        // Posting waits until layout is done, so llHistoryParent has a measured height before it
        // caps the drop panel.
        rvGe.post(new Runnable() {
            @Override
            public void run() {
                llDigits5.setMaxDropHeight(llHistoryParent.getHeight());
            }
        });
    }

    /**
     * The listener is removed in onPause; onResume registers it again.
     */
    @Override
    protected void onPause() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        super.onPause();
    }

    /**
     * Stops both timed paths. Passing null removes every pending runnable on reloadHandler, so no
     * delayed reload runs once resources are released.
     */
    @Override
    protected void releaseResources() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        reloadHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sensorManager != null && accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The adapters' selections and the activity's lists are cleared separately, then the
            // totals are redrawn as zero bets.
            case R.id.iv_delete:
                if (wanAdapter != null) {
                    wanAdapter.clearSelection();
                }
                if (qianAdapter != null) {
                    qianAdapter.clearSelection();
                }
                if (baiAdapter != null) {
                    baiAdapter.clearSelection();
                }
                if (shiAdapter != null) {
                    shiAdapter.clearSelection();
                }
                if (geAdapter != null) {
                    geAdapter.clearSelection();
                }
                wanNumbers.clear();
                qianNumbers.clear();
                baiNumbers.clear();
                shiNumbers.clear();
                geNumbers.clear();
                updateConfirmInfo();
                break;
            case R.id.btn_confirm:
                // When digits5Change returns null, no payment starts; instead the dialog's action
                // runs a random pick.
                BettingEntity entity = BettingEntity.digits5Change(activity, wanNumbers, qianNumbers, baiNumbers, shiNumbers, geNumbers);
                if (entity == null) {
                    DialogFactory.showOptionDialog(activity, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shakeNumbers();
                        }
                    });
                } else {
                    // goToPay builds the entity again from the same five lists.
                    goToPay();
                }
                break;
            case R.id.iv_menu:
                showMenuPopup();
                break;
            case R.id.ll_shake:
                shakeNumbers();
                break;
            case R.id.ll_history:
                llDigits5.toggleDrop();
                break;
        }
    }

    private void showMenuPopup() {
        View popupView = LayoutInflater.from(activity).inflate(R.layout.pop_menu, null, false);
        // The last argument makes the popup focusable, so it takes input while it is shown.
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null transparent background lets taps outside the popup close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupView.findViewById(R.id.tv_winning_chart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentNews = new Intent(activity, DrawNoticesListActivity.class);
                // Opens the draw-notice list filtered to lottery type 12, the same type used by
                // the requests here.
                intentNews.putExtra("from_lottery_type", 12);
                intentNews.putExtra("from_lottery_is_information", true);
                startActivity(intentNews);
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

        // The view is measured before it is shown so its width is known and it can be placed
        // relative to the menu icon.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int menuW = popupView.getMeasuredWidth();

        int[] btnLocation = new int[2];
        ivMenu.getLocationOnScreen(btnLocation);

        //设置位置
        popupWindow.showAtLocation(ivMenu, Gravity.NO_GRAVITY,
                btnLocation[0] - (menuW - ivMenu.getWidth()) - activity.getResources().getDimensionPixelSize(R.dimen.dimen_10dp),
                btnLocation[1] + ivMenu.getHeight());
        popupWindow.update();
    }

    /**
     * 跳转到支付页面
     */
    private void goToPay() {
        // The entity is always placed under "object" in an Intent that targets Digits5PayActivity.
        // For fromType 1 or 2 that Intent is returned as the result instead of being started. This
        // screen finishes in every branch.
        Intent intentPay = new Intent(activity, Digits5PayActivity.class);
        intentPay.putExtra("object", BettingEntity.digits5Change(activity, wanNumbers, qianNumbers, baiNumbers, shiNumbers, geNumbers));
        if (1 == fromType) {
            setResult(RESULT_OK, intentPay);
            finish();
        } else if (2 == fromType) {
            intentPay.putExtra("modify_index", modifyIndex);
            setResult(RESULT_OK, intentPay);
            finish();
        } else {
            startActivity(intentPay);
            finish();
        }
    }

    /**
     * Replaces the list for one place by index, 0 (wan) through 4 (ge). Any other index changes
     * nothing but still refreshes the totals.
     */
    public void setNumberList(int index, ArrayList<String> numbers) {
        if (index == 0) {
            wanNumbers = numbers;
        } else if (1 == index) {
            qianNumbers = numbers;
        } else if (2 == index) {
            baiNumbers = numbers;
        } else if (3 == index) {
            shiNumbers = numbers;
        } else if (4 == index) {
            geNumbers = numbers;
        }
        updateConfirmInfo();
    }

    /**
     * The bet count is the product of the five list sizes when every place has at least one digit;
     * otherwise it is 0. For example, sizes 2,1,2,1,1 give 4 bets, shown with the plural string.
     * The amount is num × 1000, so 4 bets show 4000 after the currency code.
     */
    public void updateConfirmInfo() {

        int num = 0;

        if (wanNumbers.size() != 0 && qianNumbers.size() != 0 && baiNumbers.size() != 0 && shiNumbers.size() != 0 && geNumbers.size() != 0) {
            num = wanNumbers.size() * qianNumbers.size() * baiNumbers.size() * shiNumbers.size() * geNumbers.size();
        }

        if (num > 1) {
            tvConfirmNum.setText(String.format(getResources().getString(R.string.confirm_num_mul), num));
        } else {
            tvConfirmNum.setText(String.format(getResources().getString(R.string.confirm_num), num));
        }

        tvConfirmPrize.setText(ApiUrls.currencyCode + String.format(getResources().getString(R.string.confirm_prize), NumberFormatUtils.formatLongAmount(num * 1000)));
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // lastSensorTime is updated only for samples that pass the 600 ms gate, so the interval
        // includes any samples dropped in between.
        long currentUpdateTime = System.currentTimeMillis();
        long timeInterval = currentUpdateTime - lastSensorTime;
        if (timeInterval < 600) {
            return;
        }
        lastSensorTime = currentUpdateTime;
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float dX = x - lastX;
        float dY = y - lastY;
        float dZ = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        // The length of the change in acceleration between two processed samples. It is not the
        // device's speed.
        double speed = Math.sqrt((dX * dX + dY * dY + dZ * dZ));
        // Scales the change by elapsed time. For example, a change of 10 over 600 ms gives 10 /
        // 600 × 10000 ≈ 166.7, which is above 150 and triggers a pick. At 600 ms the threshold
        // needs a change of more than 9.
        float number = (float) (speed / (double) timeInterval * 10000.0f);

        // A motion pick needs a reported vibrator and more than 2 s since the last one. Devices
        // without a vibrator never pick on motion; the shake button still works on them. This line
        // also assumes vibrator is not null.
        if (number > 150f && vibrator.hasVibrator() && (currentUpdateTime - lastShakeTime) > 2000) {
            lastShakeTime = currentUpdateTime;
            shakeNumbers();
        }
    }

    /**
     * Accuracy changes are ignored; only the values in onSensorChanged matter.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

}
