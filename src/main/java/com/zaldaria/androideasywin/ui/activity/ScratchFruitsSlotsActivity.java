/*
 * Runs a paid scratch-card screen. The bet amount comes from the intent or from cached config. A
 * purchase request returns a result string, which is parsed into the shared `results` list shown
 * by the grid adapter. A ScratchView overlay covers the grid, and the user erases it by touch.
 * Finishing the scratch, or pressing the button again, resets the card and plays a reveal
 * animation, which flips the button back to buy mode. A one-minute reminder popup, a looping
 * broadcast strip and a SoundPool of four effects run alongside, and they share the
 * `scratchTimer`, `timerFinished` and `streamId` fields.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import butterknife.BindView;

import com.zaldaria.androideasywin.MyApplication;
import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.dialog.DialogFactory;
import com.zaldaria.androideasywin.util.ActivityStack;
import com.zaldaria.androideasywin.util.NumberFormatUtils;
import com.zaldaria.androideasywin.util.PrefsUtils;
import com.zaldaria.androideasywin.util.ToastUtils;
import com.zaldaria.androideasywin.data.achieve.GetItpBet;
import com.zaldaria.androideasywin.data.achieve.GetScratchBroadcast;
import com.zaldaria.androideasywin.data.entity.GameBroadcast;
import com.zaldaria.androideasywin.data.entity.HomeIndexScratch;
import com.zaldaria.androideasywin.data.entity.ScratchResult;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.tools.JsonMapper;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.ui.adapter.BroadcastAdapter;
import com.zaldaria.androideasywin.ui.adapter.ScratchResultAdapter2;
import com.zaldaria.androideasywin.widget.AutoPollRecyclerView;
import com.zaldaria.androideasywin.widget.ScratchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * explain：刮刮乐 谁与争锋
 */
public class ScratchFruitsSlotsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_quest)
    ImageView ivQuest;

    /**
     * 广播
     */
    @BindView(R.id.ll_flipper)
    LinearLayout llFlipper;
    @BindView(R.id.rv_scratch)
    AutoPollRecyclerView rvScratch;
    @BindView(R.id.ll_result_top)
    LinearLayout llResultTop;
    @BindView(R.id.tv_result_top)
    TextView tvResultTop;
    @BindView(R.id.rl_body)
    RelativeLayout rlBody;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rl_scratch)
    RelativeLayout rlScratch;
    /**
     * 刮刮卡所刮
     */
    @BindView(R.id.gv_scratch_detials)
    GridView gvScratchDetials;
    @BindView(R.id.sv_scratch_detials)
    ScratchView svScratchDetials;
    @BindView(R.id.iv_template)
    ImageView ivTemplate;
    @BindView(R.id.tv_order)
    TextView tvOrder;

    @BindView(R.id.btn_scratch)
    Button btnScratch;
    private BroadcastAdapter broadcastAdapter;
    private ScratchResultAdapter2 prizeAdapter;
    /**
     * One-minute reminder started by showScratchResult; null whenever no countdown is pending,
     * because every cancel also clears the reference.
     */
    private CountDownTimer scratchTimer;

    private List<GameBroadcast> broadcasts;

    private SoundPool soundPool;
    /**
     * Maps keys 1 to 4 to the sample ids returned by SoundPool.load; playSound looks samples up by
     * these keys.
     */
    private HashMap<Integer, Integer> soundIds;

    private Animation revealAnimation;
    private Animation flipOutAnimation;
    private Animation flipInAnimation;

    private PopupWindow resultPopup;
    /**
     * Stream of the most recent playSound call; the erase listener stops this stream when the pen
     * lifts.
     */
    private int streamId;
    /**
     * Same list instance is handed to the prize adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<ScratchResult> results = new ArrayList<>();

    private int betAmount;
    /** 一分钟提示计时是否已结束或已取消 */
    private boolean timerFinished = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_scratch_fruits_slots;
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Cancelling here keeps onFinish from positioning the popup after the activity is torn
        // down.
        if (scratchTimer != null) {
            scratchTimer.cancel();
            scratchTimer = null;
        }
        if (soundPool != null) {
            soundPool.autoPause();
            soundPool.unload(1);
            soundPool.unload(2);
            soundPool.unload(3);
            soundPool.unload(4);
            // After release the pool is nulled; any later playSound or erase callback would need a
            // live pool.
            soundPool.release();
            soundPool = null;
        }
    }

    @Override
    protected void initViews() {
        ivBack.setOnClickListener(this);
        tvTitle.setText(getResources().getString(R.string.zgame_scratch_fruits_name));
        ivQuest.setOnClickListener(this);
        btnScratch.setOnClickListener(this);
        // Selected means buy mode: onClick buys a ticket while selected, and restores the card
        // while not selected.
        btnScratch.setSelected(true);
        // 货币单位
        String currency = TextUtils.isEmpty(PrefsUtils.getString2(activity, "cfg", "currency")) ?
                ApiUrls.currencyCode : PrefsUtils.getString2(activity, "cfg", "currency");
        // 获得 ’刮刮乐‘ 的投注额
        betAmount = getIntent().getIntExtra("bet_prize", 0);
        // With no "bet_prize" extra the amount defaults to 3. It is then replaced by the price of
        // the cached scratchList entry whose id is "40006", if one exists. A JSON parse failure
        // keeps 3. Example: no extra and no cached list shows the currency followed by the
        // formatted 3.
        if (betAmount == 0) {
            betAmount = 3;
            String mList = PrefsUtils.getString2(activity, "cfg", "scratchList");
            if (!TextUtils.isEmpty(mList)) {
                try {
                    List<HomeIndexScratch> scratchList = JsonMapper.toList(HomeIndexScratch.class, new JSONArray(mList));
                    if (scratchList != null && scratchList.size() > 0) {
                        for (int i = 0; i < scratchList.size(); i++) {
                            if (scratchList.get(i).id.equals("40006")) {
                                betAmount = scratchList.get(i).price;
                                break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        tvMoney.setText(currency + " " + NumberFormatUtils.formatLongAmount(betAmount));

        // initSounds must run before the erase listeners can play sounds. initResultPopup must run
        // before any reminder fires. initPrizeList fills the grid with sample rows before the
        // first purchase.
        initSounds();
        initResultPopup();
        initPrizeList();

        // 刮刮卡笔的宽度
        float mEraserSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        svScratchDetials.setEraserSize(mEraserSize);
        // 最大擦除百分比
        svScratchDetials.setMaxPercent(80);
        // 水印
        svScratchDetials.setWatermark(R.mipmap.ic_shanfan);
        // The overlay stays disabled and hidden until showScratchResult enables it for a bought
        // ticket.
        svScratchDetials.setEnabled(false);
        svScratchDetials.setEraseStatusListener(new ScratchView.EraseStatusListener() {
            @Override
            public void onProgress(int percent) {
                Logger.d("刮刮卡 已刮开的百分比：   " + percent);
                // Progress above 1 percent counts as the user having started, so the reminder is
                // cancelled and never restarted.
                if (scratchTimer != null && percent > 1) {
                    if (!timerFinished) {
                        timerFinished = true;
                    }
                    scratchTimer.cancel();
                    scratchTimer = null;
                }
            }

            @Override
            public void onCompleted(View clickView) {
                // A fully scratched card goes straight to the same reset path as the restore
                // button.
                resetScratchCard();
            }
        });
        // 监听笔的状态
        svScratchDetials.setOnEraseListener(new ScratchView.EraseListener() {
            @Override
            public void onErase(int state) {
                Logger.d("onErase : " + state);
                // State 1 starts the scratch sound looping indefinitely (loop -1); state 2 stops
                // it through streamId.
                if (1 == state) {
                    playSound(2, -1);
                } else if (2 == state) {
                    soundPool.stop(streamId);
                }
            }
        });
        svScratchDetials.setVisibility(View.GONE);

        // The horizontal layout manager must be set before loadBroadcasts attaches the adapter.
        rvScratch.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        loadBroadcasts();
    }

    @Override
    public void onClick(View view) {
        Intent mIntent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_quest:
                mIntent = new Intent(activity, WebIntroductionDetailsActivity.class);
                mIntent.putExtra("from", 40006);
                startActivity(mIntent);
                break;
            case R.id.btn_scratch:
                // Buying requires a session id; without one the login screen opens and no request
                // is sent.
                if (btnScratch.isSelected()) {
                    if (TextUtils.isEmpty(MyApplication.sessionId)) {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    } else {
                        //購買刮刮票 走刮刮卡投注接口
                        buyTicket();
                    }
                } else {
                    // 播放, 恢复刮刮卡 音效
                    playSound(3, 0);
                    if (!timerFinished) {
                        timerFinished = true;
                    }
                    resetScratchCard();
                }
                break;
        }
    }

    // 购买刮刮票
    private void buyTicket() {
        // The bet amount is sent as a string; the result fields are read back from the same
        // request object on success.
        final GetItpBet itpBet = new GetItpBet(40006, 40006, betAmount + "");
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                String ticketResult = itpBet.getTicketresult();
                // An empty ticket result is ignored silently: no sound plays and the card stays as
                // it is.
                if (!TextUtils.isEmpty(ticketResult)) {
                    playSound(1, 0);
                    showScratchResult(ticketResult, itpBet.getTotalwinamt(), itpBet.getTicket_no());
                }
            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {
                switch (errorMsg.code) {
                    // Code -2000 opens login and closes both this screen and any ScratchActivity
                    // on the activity stack.
                    case -2000:
                        ToastUtils.showLongText(activity, errorMsg.message);
                        startActivity(new Intent(activity, LoginActivity.class));
                        finish();
                        ActivityStack.getInstance().finishActivity(ScratchActivity.class);
                        break;
                    // Code 8004 shows the server message in a dialog whose confirm button opens
                    // RechargeActivity.
                    case 8004:
                        DialogFactory.showMessageDialog(activity, errorMsg.message, null,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        startActivity(new Intent(activity, RechargeActivity.class));
                                    }
                                });
                        break;
                    default:
                        ToastUtils.showLongText(activity, errorMsg.message);
                        break;

                }

            }

            @Override
            public void onRespDataError(ErrorMsg errorMsg) {

            }

            @Override
            public void onConnectError(String error) {
                ToastUtils.showLongText(activity, getResources().getString(R.string.connect_error));
            }

        };
        // The request and its callback are given to DialogRequestCallback; no reference to it is
        // kept here.
        new DialogRequestCallback(activity, getSupportFragmentManager(), itpBet, callback, true, false);
    }

    // 显示刮刮票结果, 未刮过时启动一分钟提示计时
    private void showScratchResult(String prize, String money, final String order) {
        // Copies into finals so the delayed Runnable can read them.
        final String resultTxt = prize;
        final String winTxt = money;
        final String orderTxt = order;

        // The header stays hidden until the reveal animation ends and makes it visible again.
        llResultTop.setVisibility(View.INVISIBLE);
        int delayed;
        // On the first ticket the template image is still shown, so it is swapped for the overlay
        // with no delay. Later tickets play the flip and delay the content update by 400 ms.
        if (ivTemplate.getVisibility() == View.VISIBLE) {
            ivTemplate.setVisibility(View.GONE);
            svScratchDetials.setVisibility(View.VISIBLE);
            svScratchDetials.setEnabled(true);
            delayed = 0;
        } else {
            playFlipAnimation();
            // 等待翻牌动画
            delayed = 400;
        }

        // A new reminder starts only if none has finished or been cancelled and none is pending.
        // Otherwise a pending one is cancelled, so a purchase made while a countdown is running
        // stops it.
        if (!timerFinished && scratchTimer == null) {
            scratchTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // Skipped if the activity is finishing or the popup is already open;
                    // timerFinished is set either way.
                    if (!isFinishing() && resultPopup != null && !resultPopup.isShowing()) {
                        int[] location = {0, 0};
                        rlScratch.getLocationInWindow(location);

                        int poWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 225, getResources().getDisplayMetrics());
                        int poHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 125, getResources().getDisplayMetrics());
                        // Centres a 225x125dp box over rlScratch in window coordinates. Example:
                        // rlScratch 1080px wide at x 0, with a density of 3 (675px popup), gives x
                        // = (1080-675)/2 + 0 = 202.
                        resultPopup.showAtLocation(rlScratch, Gravity.NO_GRAVITY, (rlScratch.getWidth() - poWidth) / 2 + location[0], (rlScratch.getHeight() - poHeight) / 2 + location[1]);
                    }
                    timerFinished = true;
                }
            }.start();

        } else {
            if (scratchTimer != null) {
                scratchTimer.cancel();
                scratchTimer = null;
            }
            if (ivTemplate.getVisibility() == View.VISIBLE) {
                ivTemplate.setVisibility(View.GONE);
            }
        }

        // Rows are split on "-" and fields on ":". Only rows with exactly three fields are kept,
        // and a third field other than "0" marks a win. Example: "5#5#5:60:1" gives num "5#5#5",
        // prize "60", winning true.
        String[] gamePlays = resultTxt.split("-");
        results.clear();
        for (int i = 0; i < gamePlays.length; i++) {
            ScratchResult scratchResult = new ScratchResult();
            String[] gameSet = gamePlays[i].split(":");
            if (gameSet.length == 3) {
                scratchResult.num = gameSet[0];
                scratchResult.prize = gameSet[1];
                if ("0".equals(gameSet[2])) {
                    scratchResult.winning = false;
                } else {
                    scratchResult.winning = true;
                }
                results.add(scratchResult);
            }
        }

        // Runs on tvOrder's message queue after the delay, so the grid and text change after the
        // flip has started.
        tvOrder.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Covers the grid again. Deselecting the button makes the next press restore
                // rather than buy.
                svScratchDetials.reset();
                btnScratch.setText(getResources().getString(R.string.scratch_repeat));
                btnScratch.setSelected(false);
                if (prizeAdapter == null) {
                    prizeAdapter = new ScratchResultAdapter2(activity, results);
                    gvScratchDetials.setAdapter(prizeAdapter);
                } else {
                    prizeAdapter.setResults(results);
                }
                // 订单号码
                tvOrder.setText(orderTxt);
                // Only the exact string "0" counts as no win; the win text uses
                // ApiUrls.currencyCode, not the stored currency.
                if ("0".equals(winTxt)) {
                    // 更改 已刮开奖金 TextView
                    String noWinTxt = getResources().getString(R.string.scratch_no_lottery);
                    tvResultTop.setText(noWinTxt);
                } else {
                    // 更改 已刮开奖金 TextView
                    String win = String.format(getResources().getString(R.string.scratch_winning_lottery), ApiUrls.currencyCode,
                            NumberFormatUtils.formatStringAmount(winTxt));
                    tvResultTop.setText(win);
                }
            }
        }, delayed);
    }

    // 广播
    private void loadBroadcasts() {
        final GetScratchBroadcast scratchBroadcast = new GetScratchBroadcast();
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                broadcasts = scratchBroadcast.getGameBroadcasts();
                // A null or empty list hides the strip; otherwise it is shown and auto-polling
                // starts.
                if (broadcasts != null && broadcasts.size() > 0) {
                    llFlipper.setVisibility(View.VISIBLE);

                    if (broadcastAdapter == null) {
                        broadcastAdapter = new BroadcastAdapter(activity, broadcasts);
                        rvScratch.setAdapter(broadcastAdapter);
                    } else {
                        broadcastAdapter.notifyDataSetChanged();
                    }
                    rvScratch.startPolling();
                } else {
                    llFlipper.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {

            }

            @Override
            public void onRespDataError(ErrorMsg errorMsg) {

            }

        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), scratchBroadcast, callback, true, false);
    }

    // 实例化声音
    private void initSounds() {
        // API 21 and later use the builder with STREAM_MUSIC as the legacy stream type; older
        // versions use the deprecated constructor. Both allow three simultaneous streams.
        if (Build.VERSION.SDK_INT >= 21) {
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(3);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        } else {
            soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }
        soundIds = new HashMap<>();
        // Key 1 plays on purchase success, 2 loops while erasing, 3 plays on restore and 4 plays
        // on reset unless the header shows the no-win text.
        soundIds.put(1, soundPool.load(activity, R.raw.scratch_newbi, 1));
        soundIds.put(2, soundPool.load(activity, R.raw.scratch_add, 1));
        soundIds.put(3, soundPool.load(activity, R.raw.scratch_result_detail, 1));
        soundIds.put(4, soundPool.load(activity, R.raw.scratch_reset, 1));
    }

    // 实例化 已刮开奖金 的PopupWindow
    private void initResultPopup() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_scratch_result, null, false);
        // Focusable popup with a transparent background and outside touches enabled, so it can
        // close on an outside tap as well as through its close button.
        resultPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        resultPopup.setBackgroundDrawable(new ColorDrawable(0));
        resultPopup.setOutsideTouchable(true);
        resultPopup.setTouchable(true);
        ((ImageView) contentView.findViewById(R.id.btn_result_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultPopup.dismiss();
            }
        });
    }

    // 预置一组刮刮卡示例数据, 直接给成员变量results
    private void initPrizeList() {
        // Parsed by the same rules as showScratchResult. This yields six rows; the rows with third
        // field 1 (60, 10 and 30) are winning, and the other three are not.
        String mResult = "5#5#5:60:1-5#2#1:3600:0-3#3#3:10:1-4#4#4:30:1-4#3#5:600:0-2#3#4:20000:0";
        // The local array shadows the field, hence the explicit this.results below.
        String[] results = mResult.split("-");
        this.results.clear();
        for (int i = 0; i < results.length; i++) {
            ScratchResult scratchResult = new ScratchResult();
            String[] gameSet = results[i].split(":");
            if (gameSet.length == 3) {
                scratchResult.num = gameSet[0];
                scratchResult.prize = gameSet[1];
                if ("0".equals(gameSet[2])) {
                    scratchResult.winning = false;
                } else {
                    scratchResult.winning = true;
                }
                this.results.add(scratchResult);
            }
        }

        if (prizeAdapter == null) {
            prizeAdapter = new ScratchResultAdapter2(activity, this.results);
            gvScratchDetials.setAdapter(prizeAdapter);
        } else {
            prizeAdapter.setResults(this.results);
        }
        // The sample rows are shown highlighted before any ticket is bought.
        prizeAdapter.enableHighlight();
    }

    // 播放声音
    private void playSound(int soundIndex, int loop) {
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            // Scales playback by the current music volume as a fraction of its maximum, for
            // example 7 of 15 gives about 0.47 on both channels. No sound plays if the audio
            // service is unavailable.
            float volume = (float) am.getStreamVolume(AudioManager.STREAM_MUSIC) /
                    am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            streamId = soundPool.play(soundIds.get(soundIndex), volume, volume, 1, loop, 1);
        }
    }

    //  翻牌动画
    private void playFlipAnimation() {
        // The button and overlay stay disabled from the start of the flip-out until the flip-in
        // ends.
        btnScratch.setEnabled(false);
        svScratchDetials.setEnabled(false);
        gvScratchDetials.setDrawingCacheBackgroundColor(0xff0c0c0c);
        rlBody.setDrawingCacheBackgroundColor(0xff0c0c0c);
        // Both animations are loaded once and reused. Each listener refers to the other field, so
        // both must exist before the flip-out starts.
        if (flipOutAnimation == null) {
            flipOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.flip_out);
            flipOutAnimation.setInterpolator(new LinearInterpolator());
            flipOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The flip-in follows the flip-out on the same view, so the card turns over in
                    // two halves.
                    rlBody.startAnimation(flipInAnimation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        if (flipInAnimation == null) {
            flipInAnimation = AnimationUtils.loadAnimation(activity, R.anim.flip_in);
            flipInAnimation.setInterpolator(new LinearInterpolator());
            flipInAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    svScratchDetials.setEnabled(true);
                    btnScratch.setEnabled(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        rlBody.startAnimation(flipOutAnimation);
    }

    //  刮开动画
    private void playRevealAnimation() {
        // The button is disabled only for the reveal; the animation end shows the overlay and the
        // result header again.
        btnScratch.setEnabled(false);
        gvScratchDetials.setDrawingCacheBackgroundColor(0xff0c0c0c);
        rlBody.setDrawingCacheBackgroundColor(0xff0c0c0c);
        if (revealAnimation == null) {
            revealAnimation = AnimationUtils.loadAnimation(activity, R.anim.reveal_result);
            revealAnimation.setInterpolator(new LinearInterpolator());
            revealAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    svScratchDetials.setVisibility(View.VISIBLE);
                    llResultTop.setVisibility(View.VISIBLE);
                    btnScratch.setEnabled(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        rlBody.startAnimation(revealAnimation);
    }

    //  重置刮刮卡
    private void resetScratchCard() {
        if (ivTemplate.getVisibility() == View.VISIBLE) {
            ivTemplate.setVisibility(View.GONE);
        }

        // Removes the scratched overlay before hiding it; the reveal animation's end makes it
        // visible again.
        svScratchDetials.clear();
        svScratchDetials.setVisibility(View.GONE);

        // Any pending reminder is dropped because the card is no longer waiting to be scratched.
        if (scratchTimer != null) {
            scratchTimer.cancel();
            scratchTimer = null;
        }
        // Back to buy mode, so the next press sends a purchase.
        btnScratch.setSelected(true);
        btnScratch.setText(getResources().getString(R.string.scratch_buy_immediately));

        // 中奖时播放音效
        String noWinTxt = getResources().getString(R.string.scratch_no_lottery);
        // The reset sound plays whenever the header does not show the no-win text.
        if (!tvResultTop.getText().toString().equals(noWinTxt)) {
            playSound(4, 0);
        }

        if (prizeAdapter != null) {
            prizeAdapter.enableHighlight();
        }
        // Runs last, so the header and overlay reappear only after the state above is in place.
        playRevealAnimation();
    }
}
