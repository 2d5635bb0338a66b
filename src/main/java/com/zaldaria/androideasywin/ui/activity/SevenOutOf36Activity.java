/*
 * Runs a seven-number bet screen: it hosts two bet-entry fragments (ordinary and dan/tuo) in
 * fl_container, counts down to the current draw's sale end, lists recent draw results, and turns
 * the picked numbers into a bet count and amount. In initViews, readIntent runs first, because the
 * selectedType it sets decides which fragment is added, which one receives a bet being modified,
 * and which branch updateConfirm takes. The fragments report their picks back through
 * updateSelection or updateDanTuoCount, which store them in selectedNumbers or in danNumbers and
 * tuoNumbers and refresh the confirm bar. Confirming packs the bet into an intent for
 * SevenOutOf36PayActivity, and a device shake, or the dialog shown for an incomplete bet, calls
 * onShake on the visible fragment.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.dialog.DialogFactory;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.data.achieve.GetLottery;
import com.zaldaria.androideasywin.data.achieve.GetLotteryHistory;
import com.zaldaria.androideasywin.data.entity.BettingEntity;
import com.zaldaria.androideasywin.data.entity.Lottery;
import com.zaldaria.androideasywin.data.entity.LotteryHistory;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.tools.Combinatorics;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.ui.adapter.LotteryHistoryAdapter;
import com.zaldaria.androideasywin.ui.seven.SevenDanTuoBetFragment;
import com.zaldaria.androideasywin.ui.seven.SevenOrdinaryBetFragment;
import com.zaldaria.androideasywin.util.DateUtil;
import com.zaldaria.androideasywin.util.NumberFormatUtils;
import com.zaldaria.androideasywin.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener for the back, history, confirm and delete views, and
 * SensorEventListener for shake detection on the accelerometer registered in onResume.
 */
public class SevenOutOf36Activity extends BaseActivity implements View.OnClickListener, SensorEventListener {

    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tl_senve_choose) TabLayout tlSenveChoose;
    @BindView(R.id.tv_endtime) TextView tvEndtime;
    @BindView(R.id.tv_time) TextView tvTime;
    @BindView(R.id.ll_history) LinearLayout llHistory;
    @BindView(R.id.ll_history_parent) LinearLayout llHistoryParent;
    @BindView(R.id.rv_history) RecyclerView rvHistory;
    @BindView(R.id.iv_delete) ImageView ivDelete;
    @BindView(R.id.tv_confirm_num) TextView tvConfirmNum;
    @BindView(R.id.tv_confirm_prize) TextView tvConfirmPrize;
    @BindView(R.id.btn_confirm) Button btnConfirm;

    private SevenOrdinaryBetFragment ordinaryBetFragment;
    private SevenDanTuoBetFragment danTuoBetFragment;
    private LotteryHistoryAdapter historyAdapter;
    private List<LotteryHistory> histories;

    /**
     * Timer counting down to the current draw's sale end; it is replaced whenever updateCountdown
     * runs and cancelled in releaseResources.
     */
    private CountDownTimer countDownTimer;
    private CountDownTimer retryTimer;
    /**
     * Runs the delayed reload after a countdown finishes; releaseResources empties it so no reload
     * runs after teardown.
     */
    private final Handler reloadHandler = new Handler();

    private FragmentManager fragmentManager;
    /**
     * Index 0 holds the ordinary fragment and index 1 the dan/tuo fragment, matching the values of
     * selectedType used to index it.
     */
    private Fragment[] fragments;

    /**
     * Value of the intent's "from" extra: 1 and 2 make submitBet return a result instead of
     * starting the pay screen, and 2 also means an existing bet is being modified; -1 when the
     * extra is absent.
     */
    private int fromType = -1;
    /**
     * Position of the bet being modified; it is read only when fromType is 2 and is passed back as
     * modify_index.
     */
    private int modifyIndex = -1;
    private int selectedType = 0;//0:普通投注  1:胆拖投注
    /**
     * Picks from the ordinary fragment, replaced wholesale by updateSelection; fewer than 7
     * entries counts as no bet in updateConfirm.
     */
    private List<String> selectedNumbers = new ArrayList<>();
    /**
     * Dan and tuo picks from the dan/tuo fragment, replaced only when updateDanTuoCount is called
     * with enable true.
     */
    private List<String> danNumbers = new ArrayList<>();
    private List<String> tuoNumbers = new ArrayList<>();

    /**
     * Bet handed in for modification when from is 2; if present, it goes to the fragment of the
     * restored mode as its "betting" argument.
     */
    private BettingEntity bettingEntity;

    /**
     * Fetches the current draw. A current draw starts the countdown, while a missing draw and
     * every failure callback fall back to the no-sale label, which can be clicked to retry.
     */
    private void loadLottery() {
        final GetLottery lotteryRequest = new GetLottery(8);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                Lottery current = lotteryRequest.getCurrent();
                if (current != null) {
                    updateCountdown(current, lotteryRequest.getServer_time(), lotteryRequest.isToday_sale_stop());
                } else {
                    showNoSale();
                }
            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {
                showNoSale();
            }

            @Override
            public void onParseError(String message) {
                showNoSale();
            }

            @Override
            public void onRespDataError(ErrorMsg errorMsg) {
                showNoSale();
            }

            @Override
            public void onConnectError(String message) {
                showNoSale();
            }

            @Override
            public void onEmptyError() {
                showNoSale();
            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), lotteryRequest, callback, false, false);
    }

    /**
     * Fetches the last records draws; only a non-empty result changes the list, and errors leave
     * whatever was shown before.
     */
    private void loadHistory(int records) {
        final GetLotteryHistory historyRequest = new GetLotteryHistory(8, records);
        RequestCallback callback = new RequestCallback(){
            @Override
            public void onSuccess(String json) {
                histories = historyRequest.getHistories();
                if(histories != null && histories.size() > 0) {
                    // The adapter is created on the first non-empty result and refreshed in place
                    // afterwards, so the reload after each draw reuses it.
                    if(historyAdapter == null) {
                        historyAdapter = new LotteryHistoryAdapter(activity, histories);
                        rvHistory.setAdapter(historyAdapter);
                    } else {
                        historyAdapter.updateHistories(histories);
                    }
                    // Posting to rvHistory defers the height read until after the queued layout
                    // pass, so llHistoryParent reports its size with the new rows; the visible
                    // fragment gets that height through updateDropHeight.
                    rvHistory.post(new Runnable() {
                        @Override
                        public void run() {
                            int height = getHistoryHeight();
                            if(selectedType == 0) {
                                if(ordinaryBetFragment != null) {
                                    ordinaryBetFragment.updateDropHeight(height);
                                }
                            } else if(1 == selectedType) {
                                if (danTuoBetFragment != null) {
                                    danTuoBetFragment.updateDropHeight(height);
                                }
                            }
                        }
                    });
                }
            }

            // History failures are ignored, and the list keeps its last contents.
            @Override
            public void onRequestError(ErrorMsg errorMsg) {

            }

            @Override
            public void onRespDataError(ErrorMsg errorMsg) {

            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), historyRequest, callback, false, false);
    }

    /**
     * Swaps the visible fragment: the current one is hidden, and the target is added the first
     * time and only shown after that, so each fragment keeps its picks across switches. The mode
     * is saved under cfg/seventype, which readIntent restores on later launches; type must be 0 or
     * 1 to index fragments.
     */
    private void switchBetType(int type) {
        Logger.d("pos==" + type);
        if(type == selectedType) {
            return;
        }
        if(!fragments[type].isAdded()) {
            fragmentManager.beginTransaction().hide(fragments[selectedType]).add(R.id.fl_container, fragments[type]).commit();
        } else {
            fragmentManager.beginTransaction().hide(fragments[selectedType]).show(fragments[type]).commit();
        }
        selectedType = type;
        PrefsUtils.putInt(activity, "cfg", "seventype", type);
    }

    /**
     * Chooses the starting mode. With from 2, bet type 301 gives 0 and 302 gives 1, and that
     * choice is saved; any other type, or no bet, takes the saved mode. With from 1 the saved mode
     * is used. Any other from, including a missing extra (-1), starts at 0, and a null intent uses
     * the saved mode.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if(intent != null) {
            fromType = intent.getIntExtra("from", -1);
            if(2 == fromType) {
                bettingEntity = (BettingEntity) intent.getSerializableExtra("modify");
                modifyIndex = intent.getIntExtra("index", -1);
                if (bettingEntity != null) {
                    int type = bettingEntity.getType();
                    if (301 == type) {
                        selectedType = 0;
                    } else if (302 == type) {
                        selectedType = 1;
                    } else {
                        selectedType = PrefsUtils.getInt2(activity, "cfg", "seventype");
                    }
                    PrefsUtils.putInt(activity, "cfg", "seventype", selectedType);
                } else {
                    selectedType = PrefsUtils.getInt2(activity, "cfg", "seventype");
                }
            } else if(1 == fromType) {
                selectedType = PrefsUtils.getInt2(activity, "cfg", "seventype");
            } else {
                selectedType = 0;
            }
        } else {
            selectedType = PrefsUtils.getInt2(activity, "cfg", "seventype");
        }
    }

    /**
     * The remaining time is sale_end_time minus server_time, so the countdown follows the server's
     * clock rather than the device's. A sale that has already ended by server time shows the
     * no-sale label, and today_sale_stop shows the stopped message without starting a timer.
     */
    private void updateCountdown(Lottery lottery, String server_time, boolean today_sale_stop) {
        if(today_sale_stop) {
            showSaleStopped();
            return;
        }
        long endTimestamp = DateUtil.parseDateTime(lottery.sale_end_time).getTime();
        long same_time = DateUtil.parseDateTime(server_time).getTime();
        // Gap between sale end and draw; the reload waits this long plus 25,000 ms after the
        // countdown ends. Example: a draw 30 minutes after sale end gives 1,800,000 + 25,000 =
        // 1,825,000 ms before loadLottery and loadHistory(10) run again and start the next
        // countdown.
        long difTime = DateUtil.parseDateTime(lottery.draw_time).getTime() - endTimestamp;
        if(endTimestamp > same_time) {
            tvEndtime.setText(String.format(getResources().getString(R.string.txt_issue_no),lottery.issue_no));
            // Any earlier timer is cancelled first, so two timers never both write tvTime or both
            // schedule a reload.
            if(countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }

            countDownTimer = new CountDownTimer(endTimestamp - same_time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvTime.setText(DateUtil.formatDuration(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    tvTime.setText(getResources().getText(R.string.txt_draw_drawing));
                    reloadHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadLottery();
                            loadHistory(10);
                        }
                    }, difTime + 25000);
                }
            };
            countDownTimer.start();
        } else {
            showNoSale();
        }
    }

    /**
     * The click listener is attached only once, checked through hasOnClickListeners. A click
     * reloads only while the label still reads no-sale, so after a successful load or a
     * sale-stopped message the same listener does nothing.
     */
    private void showNoSale() {
        tvEndtime.setText(getResources().getString(R.string.txt_no_sale));
        tvTime.setText("");
        if(!tvEndtime.hasOnClickListeners()) {
            tvEndtime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String s = tvEndtime.getText().toString();
                    if(s.equals(getResources().getString(R.string.txt_no_sale))) {
                        loadLottery();
                    }
                }
            });
        }
    }

    /**
     * Unlike showNoSale, this leaves tvTime as it is and adds no click-to-retry.
     */
    private void showSaleStopped() {
        tvEndtime.setText(getResources().getString(R.string.today_sale_stop));
    }

    /**
     * Height of the history panel's parent, read after layout by loadHistory; it is 0 until the
     * view has been laid out.
     */
    public int getHistoryHeight() {
        return llHistoryParent.getHeight();
    }

    /**
     * The mode travels as "from". Ordinary mode takes the fragment's own bet, and dan/tuo builds
     * one from tuoNumbers and danNumbers, in that order. With from 1 the intent is returned as the
     * result, with from 2 it is returned with modify_index added, and otherwise the pay screen is
     * started; every path finishes this screen.
     */
    private void submitBet() {
        Intent intent = new Intent(SevenOutOf36Activity.this, SevenOutOf36PayActivity.class);
        intent.putExtra("from", selectedType);
        if(selectedType == 0) {
            intent.putExtra("objectOne", ordinaryBetFragment.getBetting());
        } else {
            intent.putExtra("objectOne", BettingEntity.sevenOutOf36(activity, tuoNumbers, danNumbers));
        }
        if(1 == fromType) {
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if(2 == fromType) {
            intent.putExtra("modify_index", modifyIndex);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            startActivity(intent);
            finish();
        }
    }

    /**
     * The list is kept by reference, and its size becomes the count passed to updateConfirm.
     */
    public void updateSelection(List<String> numbers) {
        this.selectedNumbers = numbers;
        updateConfirm(numbers.size());
    }

    /**
     * With enable false, the confirm bar shows zero and the stored dan and tuo lists keep their
     * earlier contents.
     */
    public void updateDanTuoCount(List<String> danArray, List<String> tuoArray, boolean enable) {
        if(enable) {
            this.danNumbers = danArray;
            this.tuoNumbers = tuoArray;
            // The count is C(tuo, 7 − dan); combination(choose, n) gives C(n, choose + 1) without
            // factorials, so it stays exact for any tuo. Example: 2 dan and 6 tuo give C(6, 5) = 6.
            long cCount = Combinatorics.combination(6 - danNumbers.size(), tuoNumbers.size());
            updateConfirm(cCount);
        } else {
            updateConfirm(0);
        }
    }

    /**
     * In ordinary mode, count is the number of picks and the bet count is C(count, 7); in dan/tuo
     * mode, count already is the bet count. Fewer than 7 ordinary picks, or a dan/tuo count of 0,
     * show zero bets and an amount of "0".
     */
    public void updateConfirm(long count) {
        if(selectedType == 0) {
            if(selectedNumbers.size() < 7) {
                tvConfirmNum.setText(String.format(getResources().getString(R.string.confirm_info1), 0));
                tvConfirmPrize.setText(ApiUrls.currencyCode + String.format(getResources().getString(R.string.confirm_info3), "0"));
            } else {
                // Example: 8 picks give 40320 / (5040 × 1) = 8 bets and an amount of 8,000;
                // exactly 7 picks give 5040 / (5040 × 1) = 1 bet.
                long cCount = factorial(count) / (factorial(7) * factorial(count - 7));
                Log.d("tg","getJC(n)=="+factorial(count)+"---getJC(7)=="+factorial(7)+"---getJC(n - 7)=="+factorial(count - 7)+"111=="+factorial(7) * factorial(count - 7));
                // More than one bet uses the confirm_info2 format; one bet or none uses
                // confirm_info1.
                if(cCount > 1) {
                    tvConfirmNum.setText(String.format(getResources().getString(R.string.confirm_info2), cCount));
                } else {
                    tvConfirmNum.setText(String.format(getResources().getString(R.string.confirm_info1), cCount));
                }
                // The amount is 1000 per combination, in ordinary and dan/tuo mode alike.
                tvConfirmPrize.setText(ApiUrls.currencyCode + String.format(getResources().getString(R.string.confirm_info3), NumberFormatUtils.formatLongAmount(cCount * 1000)));
            }
        } else {
            if(count == 0) {
                tvConfirmNum.setText(String.format(getResources().getString(R.string.confirm_info1), 0));
                tvConfirmPrize.setText(ApiUrls.currencyCode + String.format(getResources().getString(R.string.confirm_info3), "0"));
            } else {
                if(count > 1) {
                    tvConfirmNum.setText(String.format(getResources().getString(R.string.confirm_info2), count));
                } else {
                    tvConfirmNum.setText(String.format(getResources().getString(R.string.confirm_info1), count));
                }
                tvConfirmPrize.setText(ApiUrls.currencyCode + String.format(getResources().getString(R.string.confirm_info3), NumberFormatUtils.formatLongAmount(count * 1000)));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seven_out_of_36;
    }

    /**
     * Cancels the timers and drops any pending reload runnable, so no countdown tick or reload
     * reaches the views after the screen is torn down.
     */
    @Override
    protected void releaseResources() {
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
        if(retryTimer != null) {
            retryTimer.cancel();
        }
        reloadHandler.removeCallbacksAndMessages(null);
    }

    /**
     * readIntent runs before updateConfirm(0) and before the fragments are set up, because both
     * depend on the selectedType it sets.
     */
    @Override
    protected void initViews() {
        ivBack.setOnClickListener(this);
        tvTitle.setText(getResources().getText(R.string.pro_7_36));
        llHistory.setOnClickListener(this);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        btnConfirm.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        readIntent();
        updateConfirm(0);
        loadLottery();
        loadHistory(10);

        rvHistory.setLayoutManager(new LinearLayoutManager(activity));
        fragmentManager = getSupportFragmentManager();
        ordinaryBetFragment = new SevenOrdinaryBetFragment();
        danTuoBetFragment = new SevenDanTuoBetFragment();
        // The bet being modified goes only to the fragment of the restored mode, and it is set
        // before that fragment is added.
        if(bettingEntity != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("betting", bettingEntity);
            if(selectedType == 0) {
                ordinaryBetFragment.setArguments(bundle);
            } else if(1 == selectedType) {
                danTuoBetFragment.setArguments(bundle);
            }
        }
        fragments = new Fragment[]{ordinaryBetFragment, danTuoBetFragment};
        // Only the starting fragment is added here; the other one is added by its first
        // switchBetType.
        fragmentManager.beginTransaction().add(R.id.fl_container, fragments[selectedType]).show(fragments[selectedType]).commit();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Tab position 0 selects ordinary and any other position selects dan/tuo; switchBetType
        // ignores a choice equal to the current mode.
        tlSenveChoose.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab.getPosition() == 0) {
                    switchBetType(0);
                } else {
                    switchBetType(1);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Tapping the history area calls collapseSumValue on the fragment of the current mode.
            case R.id.ll_history:
                if(selectedType == 0) {
                    if(ordinaryBetFragment != null) {
                        ordinaryBetFragment.collapseSumValue();
                    }
                } else {
                    if(1 == selectedType) {
                        if(danTuoBetFragment != null) {
                            danTuoBetFragment.collapseSumValue();
                        }
                    }
                }
                break;
            case R.id.btn_confirm:
                // Without a complete bet, an option dialog is shown whose click calls onShake on
                // the current fragment, and the return skips submitBet.
                if(selectedType == 0) {
                    if(ordinaryBetFragment.getBetting() == null) {
                        DialogFactory.showOptionDialog(activity, null, new View.OnClickListener(){
                            @Override
                            public void onClick(View view) {
                                ordinaryBetFragment.onShake();
                            }
                        });
                        return;
                    }
                } else {
                    if(BettingEntity.sevenOutOf36(activity, tuoNumbers, danNumbers) == null) {
                        DialogFactory.showOptionDialog(activity, null, new View.OnClickListener(){
                            @Override
                            public void onClick(View view) {
                                danTuoBetFragment.onShake();
                            }
                        });
                        return;
                    }
                }
                submitBet();
                break;
            // Zeroes the confirm bar and clears only the current fragment's picks; the other
            // fragment keeps its picks.
            case R.id.iv_delete:
                updateConfirm(0);
                if(selectedType == 0) {
                    ordinaryBetFragment.clearSelections();
                } else {
                    danTuoBetFragment.clearSelections();
                }
                break;
            default:
                break;
        }
    }
    /**
     * 得到阶乘值
     */
    public long factorial(long amount) {
        // Multiplies 1 through amount; an amount of 0 or below skips the loop and returns 1. For
        // example, factorial(7) = 5040.
        long fact = 1;
        for(long i = 1;i<=amount;i++) {
            fact *= i;
        }
        return fact;
    }

    /**
     * Last accepted accelerometer reading, and the times of the last accepted sample and the last
     * acted-on shake.
     */
    private float lastX, lastY, lastZ;
    private long lastShakeTime, lastSensorTime;
    private Vibrator vibrator; //振动器
    private SensorManager sensorManager; //传感器管理器
    private Sensor accelerometer; //传感器

    @Override
    protected void onPause() {
        if (null != sensorManager) {
            // The listener is unregistered here to pair with onResume's registration, so shake
            // detection stops while the screen is in the background.
            sensorManager.unregisterListener(this);
        }
        super.onPause();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Samples arriving within 600 ms of the last accepted one are dropped, so timeDifference
        // is at least 600 from here on. The first event finds lastSensorTime at 0, so its
        // difference is huge and its velocity near zero; it only seeds lastX, lastY and lastZ.
        long currentTime = System.currentTimeMillis();
        long timeDifference = currentTime - lastSensorTime;
        if (timeDifference < 600) {
            return;
        }
        lastSensorTime = currentTime;
        float x = event.values[0]; //x轴方向的重力加速度，向右为正
        float y = event.values[1]; //y轴方向的重力加速度，向前为正
        float z = event.values[2]; //z轴方向的重力加速度，向上为正
        float deltaX = x - lastX; //得到x轴方向上手机晃动的速度
        float deltaY = y - lastY; //得到y轴方向上手机晃动的速度
        float deltaZ = z - lastZ; //得到z轴方向上手机晃动的速度
        lastX = x;
        lastY = y;
        lastZ = z;
        // Magnitude of the change per millisecond, scaled by 10000. Example: a change of magnitude
        // 10 over 600 ms gives 10 / 600 × 10000 ≈ 167, above the 150 threshold; a magnitude of 8
        // gives ≈ 133 and is ignored.
        double velocity = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeDifference * 10000;
        if (null != vibrator && (float) velocity > 150f) {
            //开始震动
            // 判断设备是否有振动器
            boolean hasVibrator = vibrator.hasVibrator();
            if (hasVibrator) {
                // At most one shake is acted on per 2500 ms, with a 400 ms vibration and onShake
                // on the current fragment; a device without a vibrator never reaches onShake.
                if (currentTime - lastShakeTime > 2500) {
                    lastShakeTime = currentTime;
                    vibrator.vibrate(400);
                    if(selectedType == 0) {
                        ordinaryBetFragment.onShake();
                    } else {
                        danTuoBetFragment.onShake();
                    }
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Registration, at normal sensor delay, happens only when initViews found an accelerometer.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (null != sensorManager && null != accelerometer) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }
}
