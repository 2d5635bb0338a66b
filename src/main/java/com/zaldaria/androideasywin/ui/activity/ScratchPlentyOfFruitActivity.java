/*
 * Runs one scratch-card game screen. A bet request returns a ticket string, which is parsed into
 * the winning numbers and a grid of ScratchResult cells hidden under a ScratchView the user rubs
 * off. The selected flag on btnScratch holds the round state: selected means the next press buys a
 * ticket, unselected means a card is waiting and the press reveals it at once. Rubbing past the
 * threshold and the button press both lead to onScratchComplete, which highlights matched numbers
 * and plays the reveal animation. A one-minute timer shows a hint popup over an untouched card,
 * and a horizontal list polls broadcasts fetched at start.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.zaldaria.androideasywin.ui.adapter.ScratchResultListAdapter2;
import com.zaldaria.androideasywin.widget.AutoPollRecyclerView;
import com.zaldaria.androideasywin.widget.ScratchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 更多水果刮刮卡
 */

public class ScratchPlentyOfFruitActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_quest)
    ImageView ivQuest;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.iv_template)
    ImageView ivTemplate;
    @BindView(R.id.svScratchDetials)
    ScratchView svScratchDetials;
    @BindView(R.id.gvScratchDetials)
    GridView gvScratchDetials;
    @BindView(R.id.btnScratch)
    Button btnScratch;
    @BindView(R.id.ll_result_top)
    LinearLayout llResultTop;
    @BindView(R.id.tv_result_top)
    TextView tvResultTop;
    @BindView(R.id.tv_winning_num)
    TextView tvWinning;
    @BindView(R.id.tv_winning1)
    TextView tvWinning1;
    @BindView(R.id.tv_winning2)
    TextView tvWinning2;
    @BindView(R.id.tv_winning3)
    TextView tvWinning3;
    @BindView(R.id.tv_your_num)
    TextView tvYourNum;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.rl_scratch)
    RelativeLayout rlScratch;
    @BindView(R.id.rl_body)
    RelativeLayout rlBody;

    @BindView(R.id.rv_scratch)
    AutoPollRecyclerView rvScratch;
    @BindView(R.id.ll_flipper)
    LinearLayout llFlipper;
    /**
     * Created from the first non-empty broadcast list; later successes only call
     * notifyDataSetChanged on it.
     */
    private BroadcastAdapter broadcastAdapter;
    private List<GameBroadcast> broadcasts;

    /**
     * Stake sent with every bet and shown in tvMoney. It comes from the intent extra, else from
     * the cached scratch list, else it is 2.
     */
    private int betPrice;
    /**
     * Built once in initHintPopup and shown only from the hint timer's onFinish.
     */
    private PopupWindow hintPopup;
    //一分钟未刮开时显示提示弹窗的倒计时
    private CountDownTimer autoCloseTimer;
    /**
     * Set when the timer finishes, when rubbing passes 9 percent with a live timer, or when the
     * card is revealed by button. It is never set back, so after that showResult creates no new
     * hint timer.
     */
    private boolean timerExpired = false;

    private SoundPool soundPool;//声明一个SoundPool
    /**
     * Keys 1 to 4 map to the won, rub, buy and burst sounds. Values are the sample ids returned by
     * SoundPool.load, and playSound needs one of these keys.
     */
    private HashMap<Integer, Integer> soundIds;//记录声音编号与加载后声音id的Map
    
    /**
     * Stream of the most recent playSound call. An erase of type 2 stops this stream to end the
     * looping rub sound.
     */
    private int streamId;

    /**
     * Refilled in place by initResults and showResult. The adapter is given this same list.
     */
    private List<ScratchResult> scratchResults = new ArrayList<>();
    private ScratchResultListAdapter2 detailAdapter;

    // 揭开动画
    private Animation revealAnimation;
    // 刮出旧卡片动画
    private Animation scratchOutAnimation;
    // 刮入卡片动画
    private Animation scratchInAnimation;

    /**
     * 中奖号码
     */
    private String[] winningNumbers;

    /**
     * Fills the grid with a fixed sample card so the screen shows content before any purchase. It
     * uses the same parse as showResult and leaves the cells revealed.
     */
    private void initResults() {
        // "25-09-18" splits into the three winning numbers 25, 09 and 18.
        String[] s = "25-09-18".split("-");
        winningNumbers = s;
        String results = "25-09-18#12:2000:0-27:8:0-11:2:0-16:4:0-05:100:0-18:10000:1-15:200:0-14:2000:0-21:20:0-06:20:0-17:10:0-20:2:0";
        // Drops everything up to and including '#', leaving cell entries joined by '-'.
        results = results.substring(results.indexOf("#") + 1);
        String[] split = results.split("-");
        scratchResults.clear();
        for (int i = 0; i < split.length; i++) {
            ScratchResult scratchResult = new ScratchResult();
            // Each entry is num:prize:flag, for example "18:10000:1" gives num 18, prize 10000 and
            // winning true because the flag is not "0". Entries that do not split into exactly
            // three parts are skipped.
            String[] s1 = split[i].split(":");
            if (s1.length == 3) {
                scratchResult.num = s1[0];
                scratchResult.prize = s1[1];
                if ("0".equals(s1[2])) {
                    scratchResult.winning = false;
                } else {
                    scratchResult.winning = true;
                }
                scratchResults.add(scratchResult);
            }
        }
        tvWinning1.setTextColor(getResources().getColor(R.color.cl_light_gray_3f));
        tvWinning2.setTextColor(getResources().getColor(R.color.cl_light_gray_3f));
        // The third number is yellow because the sample's only winning cell, 18, equals the third
        // winning number.
        tvWinning3.setTextColor(getResources().getColor(R.color.cl_yellow));
        if (winningNumbers.length == 3) {
            tvWinning1.setText(winningNumbers[0]);
            tvWinning2.setText(winningNumbers[1]);
            tvWinning3.setText(winningNumbers[2]);
        }
        // The adapter is created once; later calls only pass it the refilled list.
        if (detailAdapter == null) {
            detailAdapter = new ScratchResultListAdapter2(activity, scratchResults);
            gvScratchDetials.setAdapter(detailAdapter);
        } else {
            detailAdapter.setResults(scratchResults);
        }
        detailAdapter.reveal();
    }

    /**
     * 播放声音
     *
     * @param sound 声音编号
     * @param loop  循环次数
     */
    private void playSound(int sound, int loop) {
        // The volume is scaled to the music stream's current level, for example 5 of 15 gives 0.33
        // on both channels. If the AudioManager is null, nothing plays and streamId keeps its old
        // value.
        AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);//获取AudioManager引用
        //获取当前音量
        if (am != null) {
            float volumeCurrent = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            //获取系统最大音量
            float volumeMax = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            //音量与最大音量比值
            float volumeRatio = volumeCurrent / volumeMax;
            streamId = soundPool.play(soundIds.get(sound),//播放的音乐id
                    volumeRatio,//左声道音量
                    volumeRatio,//右声道音量
                    1,//优先级，0为最低
                    loop,//循环次数，0为不循环，-1为永远循环
                    1//回放速度 ，该值在0.5-2.0之间，1为正常速度
            );
        }
    }

    /**
     * Called from a successful bet with the ticket string, the total win amount and the ticket
     * number. It prepares the next covered card and leaves the button unselected, so the next
     * press reveals it.
     */
    private void showResult(final String ticketResult, final String totalWinning, final String ticketNumber) {
        // The result banner stays hidden until the reveal animation ends.
        llResultTop.setVisibility(View.INVISIBLE);
        int delay = 400;
        // On the first ticket the template image is still visible, so the scratch view is swapped
        // in and filled at once. Later tickets run the scratch-out animation instead, and the card
        // contents change after 400 ms.
        if (ivTemplate.getVisibility() == View.VISIBLE) {
            ivTemplate.setVisibility(View.GONE);
            svScratchDetials.setVisibility(View.VISIBLE);
            svScratchDetials.setEnabled(true);
            delay = 0;
        } else {
            startScratchOutAnimation();
        }
        // A new 60-second timer starts only if none is running and timerExpired is still false.
        // Its ticks are unused; only onFinish matters.
        if (!timerExpired && autoCloseTimer == null) {
            autoCloseTimer = new CountDownTimer(60000, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    if (!isFinishing() &&
                            hintPopup != null && !hintPopup.isShowing()) {
                        final int[] location = new int[]{0, 0};
                        rlScratch.getLocationInWindow(location);
                        // Centres a 225 by 125 dp box over rlScratch. For example, with a 1000 px
                        // wide layout at density 2, 225 dp is 450 px, so x is the layout's left
                        // edge plus 275.
                        hintPopup.showAtLocation(rlScratch, Gravity.NO_GRAVITY, location[0] + (rlScratch.getWidth() - ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 225, getResources().getDisplayMetrics()))) / 2,
                                location[1] + (rlScratch.getHeight() - ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 125, getResources().getDisplayMetrics()))) / 2);
                    }
                    // Set even when the popup was not shown, so no later ticket starts another
                    // timer.
                    timerExpired = true;
                }
            }.start();
        } else {
            // When no new timer is made, any running timer is cancelled so an old countdown cannot
            // show the hint over the new card.
            if (autoCloseTimer != null) {
                autoCloseTimer.cancel();
                autoCloseTimer = null;
            }
            if (ivTemplate.getVisibility() == View.VISIBLE) {
                ivTemplate.setVisibility(View.GONE);
            }
        }
        // Text before '#' holds the winning numbers and text after it holds the cells. A string
        // without '#' makes substring(0, -1) throw StringIndexOutOfBoundsException.
        String winningNum = ticketResult.substring(0, ticketResult.indexOf("#"));
        winningNumbers = winningNum.split("-");
        String results = ticketResult.substring(ticketResult.indexOf("#") + 1);
        String[] split = results.split("-");
        scratchResults.clear();
        for (int i = 0; i < split.length; i++) {
            ScratchResult scratchResult = new ScratchResult();
            String[] s1 = split[i].split(":");
            if (s1.length == 3) {
                scratchResult.num = s1[0];
                scratchResult.prize = s1[1];
                if ("0".equals(s1[2])) {
                    scratchResult.winning = false;
                } else {
                    scratchResult.winning = true;
                }
                scratchResults.add(scratchResult);
            }
        }
        // Posting on tvOrder runs the update on the UI thread after the chosen delay, which is 0
        // for the first card and 400 ms while the out animation runs.
        tvOrder.postDelayed(new Runnable() {
            @Override
            public void run() {
                // reset covers the card again. Unselecting the button makes the next press reveal
                // the card rather than buy another.
                svScratchDetials.reset();
                btnScratch.setText(getResources().getString(R.string.act_scratch_activity_buy));
                btnScratch.setSelected(false);
                tvWinning1.setTextColor(getResources().getColor(R.color.cl_light_gray_3f));
                tvWinning2.setTextColor(getResources().getColor(R.color.cl_light_gray_3f));
                // All three numbers start gray; onScratchComplete turns the matched ones yellow.
                tvWinning3.setTextColor(getResources().getColor(R.color.cl_light_gray_3f));
                if (winningNumbers.length == 3) {
                    tvWinning1.setText(winningNumbers[0]);
                    tvWinning2.setText(winningNumbers[1]);
                    tvWinning3.setText(winningNumbers[2]);
                }
                if (detailAdapter == null) {
                    detailAdapter = new ScratchResultListAdapter2(activity, scratchResults);
                    gvScratchDetials.setAdapter(detailAdapter);
                } else {
                    detailAdapter.setResults(scratchResults);
                }
                tvOrder.setText(ticketNumber);
                // A total of "0" selects the no-win text. onScratchComplete compares against this
                // same text to decide whether to play the burst sound.
                if ("0".equals(totalWinning)) {
                    tvResultTop.setText(getResources().getString(R.string.act_scratch_activity_result_tip_3));
                } else {
                    tvResultTop.setText(String.format(getResources().getString(R.string.act_scratch_activity_result_tip_2),
                            ApiUrls.currencyCode, NumberFormatUtils.formatStringAmount(totalWinning)));
                }
            }
        }, delay);
    }

    /**
     * The same game id is passed twice, and the stake is sent as a string. The request goes to
     * DialogRequestCallback, which reports back through requestCallback.
     */
    private void buyTicket() {
        final GetItpBet getItpBet = new GetItpBet(40002, 40002, betPrice + "");
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onRequestError(ErrorMsg errorMsg) {
                // Besides showing the message and opening login, this closes both this screen and
                // ScratchActivity.
                if (-2000 == errorMsg.code) {
                    //登陆失效
                    ToastUtils.showLongText(activity, errorMsg.message);
                    startActivity(new Intent(activity, LoginActivity.class));
                    finish();
                    ActivityStack.getInstance().finishActivity(ScratchActivity.class);
                } else if (8004 == errorMsg.code) {
                    // For code 8004 the message dialog's listener opens RechargeActivity.
                    DialogFactory.showMessageDialog(activity, errorMsg.message, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(activity, RechargeActivity.class));
                        }
                    });
                } else {
                    ToastUtils.showLongText(activity, errorMsg.message);
                }
            }

            @Override
            public void onRespDataError(ErrorMsg errorMsg) {

            }

            @Override
            public void onConnectError(String error) {
                ToastUtils.showLongText(activity, getResources().getString(R.string.connect_error));
            }

            @Override
            public void onSuccess(String response) {
                // The result is read from the request object, not from the raw response. An empty
                // ticket string does nothing, so the button stays selected for another purchase.
                String ticketData = getItpBet.getTicketresult();
                if (!TextUtils.isEmpty(ticketData)) {
                    playSound(1, 0);
                    showResult(ticketData, getItpBet.getTotalwinamt(),
                            getItpBet.getTicket_no());
                }
            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(),
                getItpBet, requestCallback, true, false);
    }

    /**
     * 刮刮卡刮开后显示中奖结果
     */
    private void onScratchComplete() {
        // Reached from the ScratchView's onCompleted and from a button press while a card is
        // waiting.
        if (ivTemplate.getVisibility() == View.VISIBLE) {
            ivTemplate.setVisibility(View.GONE);
        }
        // The cleared scratch view is hidden during the reveal animation and shown again when it
        // ends.
        svScratchDetials.clear();
        svScratchDetials.setVisibility(View.GONE);
        if (autoCloseTimer != null) {
            autoCloseTimer.cancel();
            autoCloseTimer = null;
        }
        // Selecting the button again makes the next press buy a new ticket.
        btnScratch.setSelected(true);
        btnScratch.setText(getResources().getString(R.string.act_scratch_activity_result_tip_1));
        // The burst sound plays unless the banner holds the no-win text set by showResult.
        if (!tvResultTop.getText().toString().equals(getResources().getString(R.string.act_scratch_activity_result_tip_3))) {
            playSound(4, 0);
        }
        // Each winning cell is matched against numbers 0 and 1, and any other winning cell lights
        // the third. For example, a winning cell "18" with numbers 25, 09 and 18 lights the third.
        // winningNumbers must hold at least two entries when a winning cell exists, or an
        // ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0; i < scratchResults.size(); i++) {
            if (scratchResults.get(i).winning) {
                if (scratchResults.get(i).num.equals(winningNumbers[0])) {
                    tvWinning1.setTextColor(getResources().getColor(R.color.cl_yellow));
                } else if (scratchResults.get(i).num.equals(winningNumbers[1])) {
                    tvWinning2.setTextColor(getResources().getColor(R.color.cl_yellow));
                } else {
                    tvWinning3.setTextColor(getResources().getColor(R.color.cl_yellow));
                }
            }
        }
        if (detailAdapter != null)
            detailAdapter.reveal();
        // The button stays disabled until this animation ends.
        startRevealAnimation();
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Cancelling the timer stops onFinish from showing the popup on a finished screen.
        if (autoCloseTimer != null) {
            autoCloseTimer.cancel();
            autoCloseTimer = null;
        }
        // The pool is released and nulled after its streams are paused.
        if (soundPool != null) {
            soundPool.autoPause();//暂停播放
            soundPool.unload(1);//卸载指定id音乐
            soundPool.unload(2);
            soundPool.unload(3);
            soundPool.unload(4);
            soundPool.release();//释放所有资源
            soundPool = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_scratch_activity;
    }

    private void loadBroadcasts() {
        final GetScratchBroadcast request = new GetScratchBroadcast();
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onRequestError(ErrorMsg errorMsg) {

            }

            @Override
            public void onRespDataError(ErrorMsg error) {

            }

            @Override
            public void onSuccess(String response) {
                broadcasts = request.getGameBroadcasts();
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
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), request, callback, true, false);
    }

    @Override
    protected void initViews() {
        ivBack.setOnClickListener(this);
        tvTitle.setText(getResources().getString(R.string.act_scratch_activity));
        ivQuest.setOnClickListener(this);
        btnScratch.setOnClickListener(this);
        // Starts selected, so the first press buys a ticket.
        btnScratch.setSelected(true);
        String currency = PrefsUtils.getString2(activity, "cfg", "currency");
        if (TextUtils.isEmpty(currency)) {
            currency = ApiUrls.currencyCode;
        } else {
            currency = PrefsUtils.getString2(activity, "cfg", "currency");
        }
        // A missing or zero bet_prize extra falls back to 2, which is then replaced by the price
        // of the cached scratch entry whose id is "40002", if there is one. For example, an entry
        // with id "40002" and price 5 gives a stake of 5.
        betPrice = getIntent().getIntExtra("bet_prize", 0);
        if (betPrice == 0) {
            betPrice = 2;
            String HomeIndexScratchs = PrefsUtils.getString2(activity, "cfg", "scratchList");
            if (!TextUtils.isEmpty(HomeIndexScratchs)) {
                List<HomeIndexScratch> homeIndexScratches = null;
                try {
                    // Malformed cached JSON is only logged, and the stake stays 2.
                    homeIndexScratches = JsonMapper.toList(HomeIndexScratch.class, new JSONArray(HomeIndexScratchs));
                    if (homeIndexScratches != null && homeIndexScratches.size() > 0) {
                        for (int i = 0; i < homeIndexScratches.size(); i++) {
                            if (homeIndexScratches.get(i).id.equals("40002")) {
                                betPrice = homeIndexScratches.get(i).price;
                                break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        tvMoney.setText(currency + " " + NumberFormatUtils.formatLongAmount(betPrice));
        initSounds();
        initHintPopup();
        initResults();
        // A 40 dp eraser, converted to pixels for the current screen density.
        float eraserSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        svScratchDetials.setEraserSize(eraserSize);
        // The card counts as complete once 82 percent is erased, and onCompleted then fires.
        svScratchDetials.setMaxPercent(82);
        svScratchDetials.setWatermark(R.mipmap.bg_ssc_s2);
        // Disabled until showResult enables it on the first card, or until the scratch-in
        // animation ends on later cards.
        svScratchDetials.setEnabled(false);
        svScratchDetials.setEraseStatusListener(new ScratchView.EraseStatusListener() {
            @Override
            public void onProgress(int percent) {
                Logger.d("刮刮卡 已刮开的百分比：   " + percent);
                // Rubbing past 9 percent, for example 10, cancels the pending hint, so the popup
                // appears only over a card left almost untouched.
                if (autoCloseTimer != null && percent > 9) {
                    if (!timerExpired) {
                        timerExpired = true;
                    }
                    autoCloseTimer.cancel();
                    autoCloseTimer = null;
                }
            }

            @Override
            public void onCompleted(View view) {
                onScratchComplete();
            }
        });
        svScratchDetials.setOnEraseListener(new ScratchView.EraseListener() {
            @Override
            public void onErase(int eraseType) {
                Logger.d("onErase : " + eraseType);
                // Type 1 starts the rub sound looping with -1; type 2 stops the stream saved in
                // streamId.
                if (1 == eraseType) {
                    playSound(2, -1);
                } else if (2 == eraseType) {
                    soundPool.stop(streamId);
                }
            }
        });
        // Hidden until the first ticket arrives; the sample card is shown uncovered.
        svScratchDetials.setVisibility(View.GONE);
        // The broadcast list scrolls horizontally while loadBroadcasts keeps it polling.
        rvScratch.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.HORIZONTAL, false));
        loadBroadcasts();
    }

    /**
     * At most three sounds can play at once. API 21 and later uses SoundPool.Builder; older
     * versions use the deprecated constructor.
     */
    private void initSounds() {
        //检验Android SDK版本是否大于或等于21
        if (Build.VERSION.SDK_INT >= 21) {
            SoundPool.Builder builder = new SoundPool.Builder();
            //设置支持多少路声音
            builder.setMaxStreams(3);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            //为声音池设置音频属性
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());//为音频池设置属性
            soundPool = builder.build();//创建SoundPool对象
        } else {
            soundPool = new SoundPool(3,
                    AudioManager.STREAM_MUSIC,  //播放音频类型
                    0 //采样率转化质量，当前无效果，使用0作为默认值
            );
        }
        //通过load方法加载指定音频流，并将返回值放入id中
        soundIds = new HashMap<>();
        // The keys used here are the numbers every playSound call refers to.
        soundIds.put(1, soundPool.load(activity, R.raw.scratch_won, 1));
        soundIds.put(2, soundPool.load(activity, R.raw.scratch_rub, 1));
        soundIds.put(3, soundPool.load(activity, R.raw.scratch_buy, 1));
        soundIds.put(4, soundPool.load(activity, R.raw.scratch_burst, 1));
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The help page is told the same game id used for bets.
            case R.id.iv_quest:
                intent = new Intent(activity, WebIntroductionDetailsActivity.class);
                intent.putExtra("from", 40002);
                startActivity(intent);
                break;
            case R.id.btn_scratch:
                // When selected and a session exists, a ticket is bought; with no session, login
                // opens and the screen stays. When unselected, the buy sound plays, no further
                // hint timer is allowed, and the waiting card is revealed without rubbing.
                if (btnScratch.isSelected()) {
                    if (TextUtils.isEmpty(MyApplication.sessionId)) {
                        activity.startActivity(new Intent(activity, com.zaldaria.androideasywin.ui.activity.LoginActivity.class));
                    } else {
                        buyTicket();
                    }
                } else {
                    playSound(3, 0);
                    if (!timerExpired) {
                        timerExpired = true;
                    }
                    onScratchComplete();
                }
                break;
            default:
                break;
        }
    }

    private void initHintPopup() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout
                .pop_hint, null, false);
        // The final true makes the popup focusable; with outside touches allowed, a tap elsewhere
        // dismisses it.
        hintPopup = new PopupWindow(contentView, ViewGroup
                .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置PopupWindow的背景
        hintPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置Popup之外其他地方可以被点击
        hintPopup.setOutsideTouchable(true);
        hintPopup.setTouchable(true);

        // The close icon inside the inflated layout dismisses the popup.
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintPopup.dismiss();
            }
        });
    }

    /**
     * 开始刮刮卡过渡动画
     */
    private void startScratchOutAnimation() {
        // The button and scratch view stay disabled from the start of the out animation until the
        // in animation ends.
        btnScratch.setEnabled(false);
        svScratchDetials.setEnabled(false);
        gvScratchDetials.setDrawingCacheBackgroundColor(0xFF0C0C0C);
        rlBody.setDrawingCacheBackgroundColor(0xFF0C0C0C);
        // Both animations and their listeners are created once and reused for later tickets.
        if (scratchOutAnimation == null) {
            scratchOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.scratch_out);
            scratchOutAnimation.setInterpolator(new LinearInterpolator());
            scratchOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The end of the out animation starts the in animation on the same layout, so
                    // the two run back to back.
                    rlBody.startAnimation(scratchInAnimation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        if (scratchInAnimation == null) {
            scratchInAnimation = AnimationUtils.loadAnimation(activity, R.anim.scratch_in);
            scratchInAnimation.setInterpolator(new LinearInterpolator());
            scratchInAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Input is enabled again only after the new card has slid in.
                    svScratchDetials.setEnabled(true);
                    btnScratch.setEnabled(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        rlBody.startAnimation(scratchOutAnimation);
    }

    /**
     * 开始刮中奖号码动画
     */
    private void startRevealAnimation() {
        // The button is disabled so a second press cannot start during the reveal.
        btnScratch.setEnabled(false);
        gvScratchDetials.setDrawingCacheBackgroundColor(0xFF0C0C0C);
        rlBody.setDrawingCacheBackgroundColor(0xFF0C0C0C);
        if (revealAnimation == null) {
            revealAnimation = AnimationUtils.loadAnimation(activity, R.anim.scratch_reveal);
            revealAnimation.setInterpolator(new LinearInterpolator());
            revealAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The animation end shows the cleared scratch view and the result banner, and
                    // re-enables the button for the next purchase.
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
}
