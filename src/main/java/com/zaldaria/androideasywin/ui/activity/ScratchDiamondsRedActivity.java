/*
 * Runs one scratch-card game screen: it first shows a fixed sample ticket, then buys a real ticket
 * from the server and covers its result grid with a ScratchView for the user to erase. The
 * button's selected flag holds the phase: selected means the next press places a bet, unselected
 * means a ticket is waiting and the next press reveals it at once. Finishing by erasing or by
 * pressing both go through onScratchFinished, which highlights matched drawn numbers, plays sounds
 * from a SoundPool keyed 1 to 4 and returns the button to the bet phase. A 60-second
 * CountDownTimer shows a scratch hint popup, and timerFinished together with countDownTimer
 * decides whether that timer is created.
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
import com.zaldaria.androideasywin.data.achieve.GetItpBet;
import com.zaldaria.androideasywin.data.achieve.GetScratchBroadcast;
import com.zaldaria.androideasywin.data.entity.GameBroadcast;
import com.zaldaria.androideasywin.data.entity.HomeIndexScratch;
import com.zaldaria.androideasywin.data.entity.ScratchResult;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.dialog.DialogFactory;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.tools.JsonMapper;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.ui.adapter.BroadcastAdapter;
import com.zaldaria.androideasywin.ui.adapter.ScratchResultGridAdapter;
import com.zaldaria.androideasywin.util.ActivityStack;
import com.zaldaria.androideasywin.util.NumberFormatUtils;
import com.zaldaria.androideasywin.util.PrefsUtils;
import com.zaldaria.androideasywin.util.ToastUtils;
import com.zaldaria.androideasywin.widget.AutoPollRecyclerView;
import com.zaldaria.androideasywin.widget.ScratchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Handles its own clicks for the back icon, the help icon and the scratch button; lifecycle hooks
 * getLayoutId, initViews and releaseResources come from BaseActivity.
 */
public class ScratchDiamondsRedActivity extends BaseActivity implements View.OnClickListener {

    //60秒内没手动刮，则弹出刮卡提示
    private CountDownTimer countDownTimer;
    //提示倒计时是否已结束或已手动刮开
    private boolean timerFinished;
    /**
     * Built once in initPopup and shown only by the hint timer's onFinish, centred over rlScratch;
     * its own close icon dismisses it.
     */
    private PopupWindow popupWindow;

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ivQuest)
    ImageView ivQuest;
    @BindView(R.id.llWinningWeight)
    LinearLayout llWinningWeight;
    @BindView(R.id.tvWinning)
    TextView tvWinning;
    @BindView(R.id.tvWinning1)
    TextView tvWinning1;
    @BindView(R.id.tvWinning2)
    TextView tvWinning2;
    @BindView(R.id.tvWinning3)
    TextView tvWinning3;
    @BindView(R.id.tvWinning4)
    TextView tvWinning4;
    @BindView(R.id.tvWinning5)
    TextView tvWinning5;
    @BindView(R.id.tvWinning6)
    TextView tvWinning6;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvOrder)
    TextView tvOrder;
    @BindView(R.id.btnScratch)
    Button btnScratch;
    @BindView(R.id.gv_scratch_detials)
    GridView gvScratchDetials;
    @BindView(R.id.sv_scratch_detials)
    ScratchView svScratchDetials;
    @BindView(R.id.llFlipper)
    LinearLayout llFlipper;
    @BindView(R.id.rvScratch)
    AutoPollRecyclerView rvScratch;
    @BindView(R.id.rlScratch)
    RelativeLayout rlScratch;

    @BindView(R.id.llResultTop)
    LinearLayout llResultTop;
    @BindView(R.id.tvResultTop)
    TextView tvResultTop;
    @BindView(R.id.ivTemplate)
    ImageView ivTemplate;
    @BindView(R.id.rlBody)
    RelativeLayout rlBody;
    @BindView(R.id.tvYourNum)
    TextView tvYourNum;

    /**
     * The six drawn numbers, taken from the part of a result string before '#'; onScratchFinished
     * compares grid entries against positions 0 to 5.
     */
    private String[] winningNumbers;
    /**
     * Ticket price sent with the bet and shown in tvMoney; resolved once in initViews.
     */
    private int betPrize;
    /**
     * One list reused for every ticket: cleared and refilled by initTemplateResult and showResult,
     * and handed to the grid adapter.
     */
    private List<ScratchResult> scratchResults=new ArrayList<>();
    private ScratchResultGridAdapter gridAdapter;
    private BroadcastAdapter broadcastAdapter;
    private List<GameBroadcast> gameBroadcasts;
    private Animation resultRevealAnim;
    private SoundPool soundPool;
    /**
     * Maps the small keys 1 to 4 used by playSound to the sample IDs returned by SoundPool.load.
     */
    private HashMap<Integer, Integer> soundIds;
    /**
     * Stream started by the latest playSound call; onErase stops it, so the looping scratch sound
     * ends when erasing stops.
     */
    private int streamId;
    /**
     * Both body animations are loaded lazily on the first playBodyAnimation call and then reused.
     */
    private Animation bodyShrinkAnim;
    private Animation bodyRestoreAnim;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scratch_diamonds_red;
    }
    /**
     * Cancels the hint timer so its onFinish cannot show the popup after teardown, then pauses,
     * unloads and releases the sound pool and drops the reference.
     */
    @Override
    protected void releaseResources() {
        super.releaseResources();
        if (null != countDownTimer){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (null != soundPool){
            soundPool.autoPause();
            soundPool.unload(1);
            soundPool.unload(2);
            soundPool.unload(3);
            soundPool.unload(4);
            soundPool.release();
            soundPool = null;
        }
    }
    /**
     * Steps run in order: resolve currency and price, prepare sounds, popup and the sample ticket,
     * configure the hidden scratch cover, then start loading the broadcast list.
     */
    @Override
    protected void initViews() {
        ivBack.setOnClickListener(this);
        tvTitle.setText(getResources().getString(R.string.scratch_diamond));
        ivQuest.setOnClickListener(this);
        btnScratch.setOnClickListener(this);
        //是否选中状态 和 按钮背景是否改变一样
        btnScratch.setSelected(true);
        // Falls back to ApiUrls.currencyCode when no currency is cached in the "cfg" preferences.
        String currency = TextUtils.isEmpty(PrefsUtils.getString2(activity, "cfg", "currency")) ? ApiUrls.currencyCode : PrefsUtils.getString2(activity, "cfg", "currency");
        // A missing or zero "bet_prize" extra falls back to 20, then to the price of the cached
        // scratchList entry with id "40005" if one exists. Example: no extra and a cached entry
        // {id "40005", price 50} gives 50; malformed JSON leaves 20.
        betPrize = getIntent().getIntExtra("bet_prize", 0);
        if (0 == betPrize){
            betPrize = 20;
            String scratchListJson = PrefsUtils.getString2(activity, "cfg", "scratchList");
            if (!TextUtils.isEmpty(scratchListJson)) {
                try {
                    List<HomeIndexScratch> scratches = JsonMapper.toList(HomeIndexScratch.class, new JSONArray(scratchListJson));
                    if (null != scratches && scratches.size() > 0){
                        for (int i = 0; i < scratches.size(); i++) {
                            if (scratches.get(i).id.equals("40005")) {
                                betPrize = scratches.get(i).price;
                                break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Price text is built from the currency code, a space and the formatted amount.
        tvMoney.setText(currency + " " + NumberFormatUtils.formatLongAmount(betPrize));

        // The sound pool must exist before any playSound call, and initTemplateResult creates the
        // grid adapter that later tickets reuse.
        initSoundPool();
        initPopup();
        initTemplateResult();

        //初始化ScratchView参数
        //指定橡皮擦的画笔尺寸大小
        float eraserSize = TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP,  40, getResources().getDisplayMetrics());
        svScratchDetials.setEraserSize(eraserSize);
        //需要被刮开的最大面积百分比值
        svScratchDetials.setMaxPercent(83);
        //设置水印图片
        svScratchDetials.setWatermark(R.mipmap.scratch_grey_silver);
        // The cover stays disabled and hidden until showResult has a real ticket to put under it.
        svScratchDetials.setEnabled(false);

        svScratchDetials.setEraseStatusListener(new ScratchView.EraseStatusListener() {
            @Override
            public void onProgress(int p) {
                Logger.d("刮刮卡 已刮开的百分比：   " + p);
                //已擦除区域的百分比超过5 就不再弹出提示
                if (null != countDownTimer){
                    if (p > 5){
                        if (!timerFinished)
                            timerFinished = true;
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                }

            }

            @Override
            public void onCompleted(View view) {
                onScratchFinished();
            }
        });

        svScratchDetials.setOnEraseListener(new ScratchView.EraseListener() {
            @Override
            public void onErase(int type) {
                Logger.d("onErase : " + type);
                //开始刮卡 1   停止刮卡 2
                if (1 == type){
                    playSound(2, -1);
                }else if (2 == type){
                    soundPool.stop(streamId);
                }
            }
        });
        svScratchDetials.setVisibility(View.GONE);

        // The broadcast list scrolls horizontally; its visibility and adapter are set only once
        // loadBroadcasts succeeds.
        rvScratch.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        loadBroadcasts();
    }

    /**
     * Places one bet for game 40005 at betPrize, sent as a string. A successful reply with an
     * empty ticket result changes nothing on screen.
     */
    private void requestBet(){
        final GetItpBet http = new GetItpBet(40005, 40005, betPrize+"");
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                String ticketresult = http.getTicketresult();
                // With a ticket, the purchase sound plays and showResult receives the result
                // string, total win amount and ticket number.
                if (!TextUtils.isEmpty(ticketresult)) {
                    playSound(1, 0);
                    showResult(ticketresult, http.getTotalwinamt(), http.getTicket_no());
                }
            }

            @Override
            public void onError(ErrorMsg msg) {
                // -2000 sends the user to log in and also closes ScratchActivity from the stack.
                // 8004 offers a way to recharge. All other error codes show the server's message.
                if (-2000 == msg.code){
                    //登录过期
                    ToastUtils.showLongText(activity, msg.message);
                    startActivity(new Intent(activity, LoginActivity.class));
                    finish();
                    // Besides this screen, the ScratchActivity instance held in ActivityStack is
                    // also closed, so going back after login does not land on it.
                    ActivityStack.getInstance().finishActivity(ScratchActivity.class);
                }else if (8004 == msg.code){
                    // The dialog's click listener opens the recharge screen; this screen stays
                    // open underneath.
                    DialogFactory.showMessageDialog(activity, msg.message, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(activity, RechargeActivity.class));
                        }
                    });
                }else {
                    ToastUtils.showLongText(activity, msg.message);
                }
            }

            @Override
            public void onFailure(ErrorMsg msg) {
            }

            @Override
            public void onConnectError(String error) {
                ToastUtils.showLongText(activity, getResources().getString(R.string.connect_error));
            }
        };
        // The request and callback are handed to a new DialogRequestCallback; no reference to it
        // is kept here.
        new DialogRequestCallback(activity, getSupportFragmentManager(), http, requestCallback,true, false);
    }

    /**
     * Loads the scrolling win broadcasts. A null or empty list hides the strip; otherwise the
     * first success creates and attaches the adapter, later ones notify it, and polling starts.
     */
    private void loadBroadcasts(){
        final GetScratchBroadcast http = new GetScratchBroadcast();
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                gameBroadcasts = http.getGameBroadcasts();
                if (null != gameBroadcasts && gameBroadcasts.size() > 0){
                    llFlipper.setVisibility(View.VISIBLE);
                    if (null == broadcastAdapter){
                        broadcastAdapter = new BroadcastAdapter(activity, gameBroadcasts);
                        rvScratch.setAdapter(broadcastAdapter);
                    }else {
                        broadcastAdapter.notifyDataSetChanged();
                    }
                    rvScratch.startPolling();
                }else {
                    llFlipper.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(ErrorMsg msg) {
            }

            @Override
            public void onFailure(ErrorMsg msg) {
            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), http, requestCallback,true, false);
    }

    /**
     * Back closes the screen and the help icon opens the introduction page for game 40005.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_quest:
                Intent intents = new Intent(activity, WebIntroductionDetailsActivity.class);
                intents.putExtra("from", 40005);
                startActivity(intents);
                break;
            case R.id.btn_scratch:
                // Selected button means bet phase: without a session id the login screen opens
                // instead of betting. Unselected means a ticket is covered, and pressing reveals
                // it at once.
                if (btnScratch.isSelected()){
                    if (TextUtils.isEmpty(MyApplication.sessionId)){
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    }else {
                        requestBet();
                    }
                }else {
                    //点击直接刮开 播放跳转的音效
                    playSound(3, 0);
                    // Marking timerFinished here keeps any later showResult from starting a hint
                    // timer.
                    if (!timerFinished)
                        timerFinished = true;
                    onScratchFinished();
                }
                break;
        }
    }


    /**
     * Creates the hint popup once with a transparent background; it is focusable and outside
     * touches dismiss it.
     */
    private void initPopup(){
        View localView = LayoutInflater.from(activity).inflate(R.layout.item_pop_scratch_tips, null, false);
        popupWindow = new PopupWindow(localView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        ImageView ivPopClose = (ImageView) localView.findViewById(R.id.ivPopClose);
        ivPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    //显示样板彩票的号码和结果
    private void initTemplateResult(){
        String result = "25-06-33-14-11-23#45:500:0-03:20:0-31:200:0-44:20:0-38:100:0-34:10000:0-39:100:0-37:200:0-40:200:0-33:1000:1-20:80:0-15:80:0-17:500000:0-5X:1000:1-13:40:0-35:20:0-12:500:0-08:80:0-27:40:0-25:2000:1-24:40:0-10X:200:1-18:40:0-01:20000:0-36:20:0";
        winningNumbers = result.substring(0, result.indexOf("#")).split("-");
        String numbers = result.substring(result.indexOf("#") + 1);
        String[] strings = numbers.split("-");
        scratchResults.clear();
        for (int i = 0; i < strings.length; i++) {
            ScratchResult scratchResult = new ScratchResult();
            String[] tempResult = strings[i].split(":");
            if (tempResult.length == 3){
                scratchResult.num = tempResult[0];
                scratchResult.prize = tempResult[1];
                if ("0".equals(tempResult[2])){
                    scratchResult.winning = false;
                }else {
                    scratchResult.winning = true;
                }
                scratchResults.add(scratchResult);
            }
        }
        // Colours are fixed to the sample: entries 25 and 33 are flagged winning and are drawn
        // numbers 1 and 3, so only those two show yellow.
        tvWinning1.setTextColor(getResources().getColor(R.color.yellow_6));
        tvWinning2.setTextColor(getResources().getColor(R.color.grey_99));
        tvWinning3.setTextColor(getResources().getColor(R.color.yellow_6));
        tvWinning4.setTextColor(getResources().getColor(R.color.grey_99));
        tvWinning5.setTextColor(getResources().getColor(R.color.grey_99));
        tvWinning6.setTextColor(getResources().getColor(R.color.grey_99));
        // Number texts are filled only when exactly six drawn numbers were parsed; otherwise the
        // layout's texts stay.
        if (winningNumbers.length == 6) {
            tvWinning1.setText(winningNumbers[0]);
            tvWinning2.setText(winningNumbers[1]);
            tvWinning3.setText(winningNumbers[2]);
            tvWinning4.setText(winningNumbers[3]);
            tvWinning5.setText(winningNumbers[4]);
            tvWinning6.setText(winningNumbers[5]);
        }
        if (gridAdapter == null) {
            gridAdapter = new ScratchResultGridAdapter(activity, scratchResults);
            gvScratchDetials.setAdapter(gridAdapter);
        }else {
            gridAdapter.setResults(scratchResults);
        }
        //揭晓中奖号码
        gridAdapter.revealWinners();
    }

    /**
     * resId is a key into soundIds, not a resource id. Volume is current over maximum music
     * volume, e.g. 6 of 15 plays at 0.4 on both channels. Nothing plays if the audio service is
     * unavailable.
     */
    private void playSound(int resId, int loop){
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if(audioManager !=null){
            float audioMaxVolumn = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            float volumnCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float volumnRatio = volumnCurrent / audioMaxVolumn;
            streamId = soundPool.play(soundIds.get(resId), volumnRatio, volumnRatio, 1, loop, 1f);
        }
    }

    /**
     * Uses SoundPool.Builder on API 21 and above and the older constructor below it; both allow
     * three streams at once on the music stream.
     */
    private void initSoundPool(){
        if (Build.VERSION.SDK_INT >= 21){
            SoundPool.Builder builder = new SoundPool.Builder();
            //同时播放的最大音频流数量
            builder.setMaxStreams(3);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            //设置音频流的类型
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        }else {
            soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }
        soundIds = new HashMap<>();
        soundIds.put(1, soundPool.load(activity, R.raw.music_get_ticket, 1));//获取彩票
        soundIds.put(2, soundPool.load(activity, R.raw.music_scratch, 1));//刮
        soundIds.put(3, soundPool.load(activity, R.raw.music_scratch_jump, 1));//直接跳转到彩票显示
        soundIds.put(4, soundPool.load(activity, R.raw.music_get_prize, 1));//中奖
    }

    //显示中奖结果
    private void showResult(final String result, final String totalwinamt, final String ticketno){
        // The win banner stays hidden until playResultAnimation shows it after scratching.
        llResultTop.setVisibility(View.INVISIBLE);
        int delayMillis = 0;
        //样板还在显示时直接显示刮卡层，否则先播放动画再显示
        if (ivTemplate.getVisibility() == View.VISIBLE) {
            ivTemplate.setVisibility(View.GONE);
            svScratchDetials.setVisibility(View.VISIBLE);
            svScratchDetials.setEnabled(true);
        }else {
            delayMillis = 400;
            playBodyAnimation();
        }

        //获得中奖结果后 开始60秒的提示倒计时
        if (timerFinished || null != countDownTimer){
            //如果已经手动刮了一点 就不用再计时了
            if (null != countDownTimer){
                countDownTimer.cancel();
                countDownTimer = null;
            }
            //如果现在还在显示样板 就隐藏样板
            if (ivTemplate.getVisibility() == View.VISIBLE) {
                ivTemplate.setVisibility(View.GONE);
            }
        }else {
            // 60000 ms total; the 1000 ms ticks do nothing, and only onFinish matters.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }
                @Override
                public void onFinish() {
                    // The popup is skipped while the activity is finishing or when it is already
                    // showing.
                    if (!isFinishing()){
                        if (null != popupWindow && !popupWindow.isShowing()){
                            //在刮卡区域中间弹出刮卡提示
                            int[] location = new int[2];
                            rlScratch.getLocationInWindow(location);
                            int dp = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP,  225, getResources().getDisplayMetrics());
                            int dp1 = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP,  125, getResources().getDisplayMetrics());
                            // Centres a 225 x 125 dp box inside rlScratch. Example: rlScratch 1080
                            // px wide at window x 0 on a density-3 screen gives 225 dp = 675 px
                            // and x = (1080 - 675) / 2 = 202.
                            popupWindow.showAtLocation(rlScratch, Gravity.NO_GRAVITY,
                                    ((rlScratch.getWidth() - dp) / 2) + location[0],
                                    ((rlScratch.getHeight() - dp1) / 2) + location[1]);
                        }
                    }
                    // Set even when the popup was not shown, so this timer runs once.
                    timerFinished = true;
                }
            }.start();
        }

        // Same "numbers#num:prize:flag-..." format as the sample ticket; the parsed data waits in
        // the fields until the delayed runnable below applies it.
        winningNumbers = result.substring(0, result.indexOf("#")).split("-");
        String numbers = result.substring(result.indexOf("#") + 1);
        String[] strings = numbers.split("-");
        scratchResults.clear();
        for (int i = 0; i < strings.length; i++) {
            ScratchResult scratchResult = new ScratchResult();
            String[] tempResult = strings[i].split(":");
            if (tempResult.length == 3){
                scratchResult.num = tempResult[0];
                scratchResult.prize = tempResult[1];
                if ("0".equals(tempResult[2])){
                    scratchResult.winning = false;
                }else {
                    scratchResult.winning = true;
                }
                scratchResults.add(scratchResult);
            }
        }

        // Runs on the UI thread after delayMillis (0 or 400): re-covers the grid, switches the
        // button to the reveal phase and greys all six numbers until scratching finishes.
        tvOrder.postDelayed(new Runnable() {
            @Override
            public void run() {
                svScratchDetials.reset();
                btnScratch.setText(getResources().getString(R.string.scratch_end));
                btnScratch.setSelected(false);
                //重置开奖号码的颜色
                tvWinning1.setTextColor(getResources().getColor(R.color.grey_99));
                tvWinning2.setTextColor(getResources().getColor(R.color.grey_99));
                tvWinning3.setTextColor(getResources().getColor(R.color.grey_99));
                tvWinning4.setTextColor(getResources().getColor(R.color.grey_99));
                tvWinning5.setTextColor(getResources().getColor(R.color.grey_99));
                tvWinning6.setTextColor(getResources().getColor(R.color.grey_99));
                if (winningNumbers.length == 6) {
                    tvWinning1.setText(winningNumbers[0]);
                    tvWinning2.setText(winningNumbers[1]);
                    tvWinning3.setText(winningNumbers[2]);
                    tvWinning4.setText(winningNumbers[3]);
                    tvWinning5.setText(winningNumbers[4]);
                    tvWinning6.setText(winningNumbers[5]);
                }

                if (gridAdapter == null) {
                    gridAdapter = new ScratchResultGridAdapter(activity, scratchResults);
                    gvScratchDetials.setAdapter(gridAdapter);
                }else {
                    gridAdapter.setResults(scratchResults);
                }

                tvOrder.setText(ticketno);
                // A total win amount of "0" sets the unlucky text; onScratchFinished compares the
                // banner against that exact string to decide whether to play the win sound.
                if ("0".equals(totalwinamt)){
                    tvResultTop.setText(getResources().getString(R.string.unlucky_this_time));
                }else {
                    tvResultTop.setText(String.format(getResources().getString(R.string.congratulation_about_winning), ApiUrls.currencyCode, NumberFormatUtils.formatStringAmount(totalwinamt)));
                }
            }
        }, delayMillis);
    }

    /**
     * Disables the button and cover, shrinks the body, then the shrink listener starts the restore
     * animation, whose end re-enables both. Both animations are loaded before the shrink starts,
     * so the restore exists when the shrink ends.
     */
    private void playBodyAnimation(){
        btnScratch.setEnabled(false);
        svScratchDetials.setEnabled(false);
        gvScratchDetials.setDrawingCacheBackgroundColor(-15987700);
        rlBody.setDrawingCacheBackgroundColor(-15987700);
        //先缩小 再恢复
        if (null == bodyShrinkAnim) {
            bodyShrinkAnim = AnimationUtils.loadAnimation(activity, R.anim.body_shrink);
            bodyShrinkAnim.setInterpolator(new LinearInterpolator());
            bodyShrinkAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rlBody.startAnimation(bodyRestoreAnim);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        if (null == bodyRestoreAnim) {
            bodyRestoreAnim = AnimationUtils.loadAnimation(activity, R.anim.body_restore);
            bodyRestoreAnim.setInterpolator(new LinearInterpolator());
            bodyRestoreAnim.setAnimationListener(new Animation.AnimationListener() {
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
        rlBody.startAnimation(bodyShrinkAnim);
    }

    /**
     * Disables the button while the body plays the reveal animation; when it ends, the cover view
     * and the win banner are made visible and the button is enabled.
     */
    private void playResultAnimation(){
        btnScratch.setEnabled(false);
        gvScratchDetials.setDrawingCacheBackgroundColor(-15987700);
        rlBody.setDrawingCacheBackgroundColor(-15987700);
        if (null == resultRevealAnim) {
            resultRevealAnim = AnimationUtils.loadAnimation(activity, R.anim.result_reveal);
            resultRevealAnim.setInterpolator(new LinearInterpolator());
            resultRevealAnim.setAnimationListener(new Animation.AnimationListener() {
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
        rlBody.startAnimation(resultRevealAnim);
    }

    /**
     * Reached from the cover's onCompleted and from the button in its reveal phase. Clears and
     * hides the cover, cancels any hint timer and returns the button to the bet phase with the
     * confirm text.
     */
    private void onScratchFinished(){
        if (ivTemplate.getVisibility() == View.VISIBLE) {
            ivTemplate.setVisibility(View.GONE);
        }
        svScratchDetials.clear();
        svScratchDetials.setVisibility(View.GONE);
        if (null != countDownTimer){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        btnScratch.setSelected(true);
        btnScratch.setText(getResources().getString(R.string.order_confirm));
        boolean haveLucky = true;
        // Win status is read back from the banner text set in showResult rather than from the win
        // amount.
        if (tvResultTop.getText().toString().equals(getResources().getString(R.string.unlucky_this_time))){
            haveLucky = false;
        }
        //中奖时播放中奖音效
        if (haveLucky) {
            playSound(4, 0);
        }
        //更新刮过后开奖号码的选中状态
        for (int i = 0; i < scratchResults.size(); i++) {
            if (scratchResults.get(i).winning) {
                if (scratchResults.get(i).num.equals(winningNumbers[0])) {
                    tvWinning1.setTextColor(getResources().getColor(R.color.yellow_6));
                } else if (scratchResults.get(i).num.equals(winningNumbers[1])) {
                    tvWinning2.setTextColor(getResources().getColor(R.color.yellow_6));
                } else if (scratchResults.get(i).num.equals(winningNumbers[2])) {
                    tvWinning3.setTextColor(getResources().getColor(R.color.yellow_6));
                } else if (scratchResults.get(i).num.equals(winningNumbers[3])) {
                    tvWinning4.setTextColor(getResources().getColor(R.color.yellow_6));
                } else if (scratchResults.get(i).num.equals(winningNumbers[4])) {
                    tvWinning5.setTextColor(getResources().getColor(R.color.yellow_6));
                } else if (scratchResults.get(i).num.equals(winningNumbers[5])) {
                    tvWinning6.setTextColor(getResources().getColor(R.color.yellow_6));
                }
            }
        }
        // The adapter is asked to reveal winners only if it exists.
        if (null != gridAdapter) {
            gridAdapter.revealWinners();
        }
        playResultAnimation();
    }
}
