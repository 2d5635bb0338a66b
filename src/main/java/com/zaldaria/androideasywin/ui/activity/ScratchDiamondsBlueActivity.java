/*
 * Runs a scratch card game screen: on start it shows a fixed sample card, and each tap of the
 * selected button buys a ticket through GetItpBet and lays the returned result under a ScratchView
 * that the player erases by touch. Result text of the form numbers#num:prize:flag-… is parsed into
 * the shared winningNumbers array and scratchResults list, which the grid adapter and resetScratch
 * both read. The button's selected state holds the mode: selected means buy, unselected means
 * reveal the whole card. countDownTimer and countdownDone together decide whether the one-minute
 * tip popup may still appear, and SoundPool streams give audio feedback for purchase, scratching,
 * reveal and a win.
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
import com.zaldaria.androideasywin.dialog.DialogFactory;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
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
import com.zaldaria.androideasywin.ui.adapter.ScratchResultListAdapter;
import com.zaldaria.androideasywin.widget.AutoPollRecyclerView;
import com.zaldaria.androideasywin.widget.ScratchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 蓝钻刮刮卡
 */

public class ScratchDiamondsBlueActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.iv_quest) ImageView ivQuest;
    @BindView(R.id.tv_money) TextView tvMoney;
    @BindView(R.id.tv_order) TextView tvOrder;
    @BindView(R.id.tv_winning) TextView tvWinning;
    @BindView(R.id.tv_yourNum) TextView tvYourNum;
    @BindView(R.id.btn_scratch) Button btnScratch;
    @BindView(R.id.rl_bodyScratch) RelativeLayout rlBody;
    /**
     * The erasable cover over the result grid; it stays hidden and disabled until showResult
     * enables it for a bought ticket.
     */
    @BindView(R.id.rv_scratchView) ScratchView svScratchDetials;
    /**
     * Visible only until the first purchase; showResult checks it to choose between an instant
     * swap and the flip animation.
     */
    @BindView(R.id.iv_template) ImageView ivTemplate;
    @BindView(R.id.gv_scratchResult) GridView gvScratchDetials;
    @BindView(R.id.rl_scratch) RelativeLayout rlScratch;
    @BindView(R.id.tv_winning1) TextView tvWinning1;
    @BindView(R.id.tv_winning2) TextView tvWinning2;
    @BindView(R.id.tv_winning3) TextView tvWinning3;
    @BindView(R.id.tv_winning4) TextView tvWinning4;

    /**
     * One list object shared with the adapter and refilled in place by initDemoResults and
     * showResult; resetScratch reads it to highlight winning numbers.
     */
    private List<ScratchResult> scratchResults = new ArrayList<>();
    private ScratchResultListAdapter resultListAdapter;
    private BroadcastAdapter broadcastAdapter;
    private PopupWindow popupWindow;
    @BindView(R.id.ll_ResultTop) LinearLayout llResultTop;
    @BindView(R.id.tv_resultTop) TextView tvResultTop;
    private Animation flipOutAnimation, flipInAnimation, fadeInAnimation;
    /**
     * Once true, showResult starts no new tip timer; it is set when the player scratches past 7
     * percent, taps reveal, or the timer finishes.
     */
    private boolean countdownDone = false;
    /**
     * Expected to hold four entries: the text views are filled only when the length is exactly 4,
     * and resetScratch reads indexes 0 to 3 directly.
     */
    private String[] winningNumbers;

    @BindView(R.id.ll_flipper) LinearLayout llFlipper;
    @BindView(R.id.rv_scratch) AutoPollRecyclerView rvScratch;
    private List<GameBroadcast> gameBroadcasts;


    private SoundPool soundPool;//声音池
    /**
     * Maps keys 1 to 4 to the sample ids returned by SoundPool.load, so playSound can take the
     * small keys.
     */
    private HashMap<Integer, Integer> soundIds;//声音池中的id
    /**
     * Only the latest stream is kept, so onErase state 2 can stop just the most recent play call.
     */
    private int streamId;//播放中的音频id
    /**
     * Price sent with each bet and shown in tvMoney.
     */
    private int betAmount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scratch_diamonds_blue;
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Cancelling here keeps onFinish from showing the popup after the screen is released.
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if(soundPool != null){
            soundPool.autoPause();
            soundPool.unload(1);
            soundPool.unload(2);
            soundPool.unload(3);
            soundPool.unload(4);
            soundPool.release();
            soundPool = null;
        }
    }

    @Override
    protected void initViews() {
        ivBack.setOnClickListener(this);
        tvTitle.setText(getResources().getString(R.string.title_category_name_4));
        ivQuest.setOnClickListener(this);
        btnScratch.setOnClickListener(this);
        btnScratch.setSelected(true);
        // The currency code cached under cfg is used when present; an empty value falls back to
        // ApiUrls.currencyCode.
        String currency = TextUtils.isEmpty(PrefsUtils.getString2(activity, "cfg", "currency")) ?
                ApiUrls.currencyCode : PrefsUtils.getString2(activity, "cfg", "currency");
        // A missing or zero bet_prize extra falls back to 10, then to the price of the entry with
        // id "40004" in the cached scratchList JSON. Example: no extra and a list holding {id
        // "40004", price 20} gives 20; an empty list, no match or a JSONException leaves 10.
        betAmount = getIntent().getIntExtra("bet_prize", 0);
        if (betAmount == 0) {
            betAmount = 10;
            String scratchListJson = PrefsUtils.getString2(activity, "cfg", "scratchList");
            if (!TextUtils.isEmpty(scratchListJson)) {
                try {
                    List<HomeIndexScratch> scratches = JsonMapper.toList(HomeIndexScratch.class, new JSONArray(scratchListJson));
                    if (scratches != null && scratches.size() > 0) {
                        for (int i = 0; i < scratches.size(); i++) {
                            if (scratches.get(i).id.equals("40004")) {
                                betAmount = scratches.get(i).price;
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
        initSounds();
        initPopup();
        initDemoResults();
        /******** 刮刮卡 **********/
        float eraserSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        svScratchDetials.setEraserSize(eraserSize);
        svScratchDetials.setMaxPercent(81);
        svScratchDetials.setWatermark(R.mipmap.bg_cover_black_diamond);
        // Disabled and then hidden below, so nothing can be scratched before a ticket is bought.
        svScratchDetials.setEnabled(false);
        svScratchDetials.setEraseStatusListener(new ScratchView.EraseStatusListener() {
            @Override
            public void onProgress(int percent) {
                Logger.d("刮刮卡 已刮开的百分比：   " + percent);
                // Scratching more than 7 percent while the tip timer runs cancels it for good:
                // countdownDone becomes true, so no later purchase restarts it.
                if(countDownTimer != null && percent > 7){
                    if(!countdownDone) countdownDone = true;
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }

            @Override
            public void onCompleted(View view) {
                // A fully scratched card takes the same reveal path as tapping the button in
                // reveal mode.
                resetScratch();
            }
        });
        svScratchDetials.setOnEraseListener(new ScratchView.EraseListener() {
            @Override
            public void onErase(int state) {
                Logger.d("onErase : " + state);
                // 1：开始刮，2：停止刮
                if(1 == state){
                    playSound(2, -1);
                }else if(2 == state){
                    soundPool.stop(streamId);
                }
            }
        });
        svScratchDetials.setVisibility(View.GONE);
        /******* 滚动播报 **********/
        rvScratch.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        loadBroadcasts();
    }

    /**
     * Broadcast errors are ignored, leaving llFlipper as the layout set it. A non-empty result
     * shows the strip and starts auto-scrolling; the adapter is created on the first such result
     * and only notified afterwards; an empty or null result hides the strip.
     */
    private void loadBroadcasts() {
        final GetScratchBroadcast broadcastRequest = new GetScratchBroadcast();
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onRequestError(ErrorMsg errorMsg) {

            }

            @Override
            public void onRespDataError(ErrorMsg errorMsg) {

            }

            @Override
            public void onSuccess(String status) {
                gameBroadcasts = broadcastRequest.getGameBroadcasts();
                if (gameBroadcasts != null && gameBroadcasts.size() > 0) {
                    llFlipper.setVisibility(View.VISIBLE);
                    if(broadcastAdapter == null){
                        broadcastAdapter = new BroadcastAdapter(activity, gameBroadcasts);
                        rvScratch.setAdapter(broadcastAdapter);
                    }else{
                        broadcastAdapter.notifyDataSetChanged();
                    }
                    rvScratch.startPolling();
                } else {
                    llFlipper.setVisibility(View.GONE);
                }
            }
        };
        // The request is handed to DialogRequestCallback, which reports back through callback; the
        // object itself is not kept.
        new DialogRequestCallback(activity, getSupportFragmentManager(), broadcastRequest, callback, true, false);
    }

    /**
     * 初始化声音池
     */
    private void initSounds() {
        // API 21 and above build the pool with music-stream attributes, older versions use the
        // legacy constructor; both allow three sounds at once, enough for the looped scratch sound
        // plus short effects.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
        soundIds.put(1, soundPool.load(activity, R.raw.eraser_prize, 1));//购票成功
        soundIds.put(2, soundPool.load(activity, R.raw.eraser_start, 1));//开始刮奖
        soundIds.put(3, soundPool.load(activity, R.raw.eraser_reset, 1));//一键刮开
        soundIds.put(4, soundPool.load(activity, R.raw.eraser_stop, 1));//刮完中奖
    }

    /**
     * Non-null only while the 60-second tip countdown runs; every path that ends it also sets it
     * to null, which showResult and onProgress test.
     */
    private CountDownTimer countDownTimer;

    private void initPopup() {
        View popContent = LayoutInflater.from(activity).inflate(R.layout.layout_pop_scratch_tip, null, false);
        popupWindow = new PopupWindow(popContent, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so touches outside dismiss the popup; the fully transparent
        // color keeps only the inflated layout visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        ImageView ivClose = (ImageView) popContent.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.iv_back) {
            finish();
        } else if (vId == R.id.iv_quest) {
            Intent intent = new Intent(activity, WebIntroductionDetailsActivity.class);
            intent.putExtra("from", 40004);
            startActivity(intent);
        } else if (vId == R.id.btn_scratch) {
            if (btnScratch.isSelected()) {
                if(TextUtils.isEmpty(MyApplication.sessionId)){
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }else{
                    buyTicket();
                }
            }else{
                // Revealing plays the one-tap sound once and marks countdownDone so the tip popup
                // can no longer be scheduled.
                playSound(3, 0);
                if(!countdownDone) countdownDone = true;
                resetScratch();
            }

        }
    }

    private void buyTicket() {
        // Both ids are 40004 and the amount is sent as text, e.g. betAmount 10 becomes "10".
        final GetItpBet bet = new GetItpBet(40004, 40004, betAmount + "");
        RequestCallback callback = new RequestCallback() {

            @Override
            public void onRespDataError(ErrorMsg errorMsg) {
            }

            @Override
            public void onConnectError(String error) {
                ToastUtils.showLongText(activity, getResources().getString(R.string.connect_error));
            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {
                // Code -2000 sends the user to login and also closes this screen and
                // ScratchActivity. Code 8004 offers recharge. Other errors are shown.
                if (-2000 == errorMsg.code) {
                    ToastUtils.showLongText(activity, errorMsg.message);
                    startActivity(new Intent(activity, LoginActivity.class));
                    finish();
                    ActivityStack.getInstance().finishActivity(ScratchActivity.class);
                }else if(8004 == errorMsg.code){
                    DialogFactory.showMessageDialog(activity, errorMsg.message, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(activity, RechargeActivity.class));
                        }
                    });
                }else{
                    ToastUtils.showLongText(activity, errorMsg.message);
                }
            }

            @Override
            public void onSuccess(String status) {
                String ticketresult = bet.getTicketresult();
                // An empty ticket result leaves the card and the button as they were, so the
                // player can tap buy again.
                if(!TextUtils.isEmpty(ticketresult)){
                    playSound(1, 0);
                    showResult(ticketresult, bet.getTotalwinamt(), bet.getTicket_no());
                }
            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), bet, callback, true, false);
    }

    /**
     * Parses a fixed result string into the shared fields so the card shows content before any
     * purchase. It must contain '#'. Example: "12-03-25-32" becomes winningNumbers
     * {"12","03","25","32"}; "20:500:0" becomes num 20, prize 500, not winning; "12:1000:1"
     * becomes winning, since any flag other than "0" counts. Entries without exactly three colon
     * fields are skipped.
     */
    private void initDemoResults() {
        String demo = "12-03-25-32#20:500:0-34:200:0-04:50:0-21:40:0-27:20:0-05:50:0-12:1000:1-08:100:0-5X:1000:1-14:10:0-5X:400:1-35:200000:0-26:10:0-31:20:0-22:40:0-36:20:0-23:10:0-2X:1000:1-33:5000:0-38:10000:0";
        winningNumbers = demo.substring(0, demo.indexOf("#")).split("-");
        String[] results = demo.substring(demo.indexOf("#") + 1).split("-");
        scratchResults.clear();
        for (int i = 0; i < results.length; i++) {
            ScratchResult result = new ScratchResult();
            String[] results1 = results[i].split(":");
            if(results1.length == 3){
                result.num = results1[0];
                result.prize = results1[1];
                if("0".equals(results1[2])){
                    result.winning = false;
                }else{
                    result.winning = true;
                }
                scratchResults.add(result);
            }
        }

        // 获奖号码需要展示
        tvWinning1.setTextColor(getResources().getColor(R.color.winning_number));
        tvWinning2.setTextColor(getResources().getColor(R.color.font_333));
        tvWinning3.setTextColor(getResources().getColor(R.color.font_333));
        tvWinning4.setTextColor(getResources().getColor(R.color.font_333));

        if (winningNumbers.length == 4) {
            tvWinning1.setText(winningNumbers[0]);
            tvWinning2.setText(winningNumbers[1]);
            tvWinning3.setText(winningNumbers[2]);
            tvWinning4.setText(winningNumbers[3]);
        }
        // The adapter is created once; later calls pass it the same list through setResults.
        if (resultListAdapter == null) {
            resultListAdapter = new ScratchResultListAdapter(activity, scratchResults);
            gvScratchDetials.setAdapter(resultListAdapter);
        } else {
            resultListAdapter.setResults(scratchResults);
        }
        resultListAdapter.revealWinners();
    }

    /**
     * 播放声音
     * @param soundId 声音池中的键
     * @param loop 0 不循环，-1循环
     */
    private void playSound(int soundId, int loop) {
        // Volume is the music stream's current level over its maximum, e.g. 7 of 15 gives about
        // 0.47 on both channels. Priority 1 and rate 1 play the sound at normal speed. When the
        // audio service is unavailable nothing plays and streamId keeps its old value.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if(audioManager != null){
            //获得当前音量
            float currentVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            //获得最大音量
            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            //获得音量比
            float volume = currentVolume / maxVolume;
            //播放音乐
            streamId = soundPool.play(soundIds.get(soundId), volume, volume, 1, loop, 1);
        }
    }

    /**
     * Takes the ticket result text, the total win amount and the ticket number. The first purchase
     * hides the template and enables the cover at once, with no delay; later purchases flip the
     * body and wait 400 ms before swapping in the new content, so the change is not shown before
     * the flip starts.
     */
    private void showResult(String demo, String winAmount, String numberOfVoting) {
        llResultTop.setVisibility(View.INVISIBLE);
        int delayMillis = 0;
        if (ivTemplate.getVisibility() == View.VISIBLE){
            ivTemplate.setVisibility(View.GONE);
            svScratchDetials.setVisibility(View.VISIBLE);
            svScratchDetials.setEnabled(true);
        }else{
            delayMillis = 400;
            startFlipOut();
        }
        // A new tip timer starts only when none is running and countdownDone is still false. A
        // running one is cancelled here without setting countdownDone, so a later purchase can
        // start a fresh timer.
        if(countdownDone || countDownTimer != null){
            if(countDownTimer != null){
                countDownTimer.cancel();
                countDownTimer = null;
            }
            if(ivTemplate.getVisibility() == View.VISIBLE) ivTemplate.setVisibility(View.GONE);
        }else{
            // Counts 60 seconds with 1-second ticks; the ticks do nothing and only onFinish acts.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    if(!isFinishing()){
                        if(popupWindow != null && !popupWindow.isShowing()){
                            int[] location = {0, 0};
                            rlScratch.getLocationInWindow(location);
                            // Centres a 225×125 dp popup over rlScratch in window coordinates.
                            // Example: rlScratch 900 px wide at x 90, density 3: 225 dp is 675 px,
                            // so x = (900 − 675) / 2 + 90 = 202.
                            popupWindow.showAtLocation(rlScratch, Gravity.NO_GRAVITY,
                                    (rlScratch.getWidth() - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 225, getResources().getDisplayMetrics())) / 2 + location[0],
                                    (rlScratch.getHeight() - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 125, getResources().getDisplayMetrics())) / 2 + location[1]);
                        }
                    }
                    // Set even when the screen is finishing or the popup is already showing, so
                    // the tip is scheduled at most once.
                    countdownDone = true;
                }
            };
            countDownTimer.start();
        }

        // The shared fields are replaced right away, before the delay; the views only pick them up
        // inside the delayed Runnable.
        winningNumbers = demo.substring(0, demo.indexOf("#")).split("-");
        String[] results = demo.substring(demo.indexOf("#") + 1).split("-");
        scratchResults.clear();
        for (int i = 0; i < results.length; i++) {
            ScratchResult result = new ScratchResult();
            String[] results1 = results[i].split(":");
            if(results1.length == 3){
                result.num = results1[0];
                result.prize = results1[1];
                if("0".equals(results1[2])){
                    result.winning = false;
                }else{
                    result.winning = true;
                }
                scratchResults.add(result);
            }
        }

        final String finalWinAmount = winAmount;
        final String finalNumberOfVoting = numberOfVoting;
        // tvOrder only supplies the UI-thread handler; the Runnable runs after 0 or 400 ms,
        // depending on the branch above.
        tvOrder.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Re-covers the card and switches the button to reveal mode; all four numbers go
                // back to the plain colour until resetScratch highlights the winners.
                svScratchDetials.reset();
                btnScratch.setText(getResources().getString(R.string.s_scratch_to1));
                btnScratch.setSelected(false);
                tvWinning1.setTextColor(getResources().getColor(R.color.font_333));
                tvWinning2.setTextColor(getResources().getColor(R.color.font_333));
                tvWinning3.setTextColor(getResources().getColor(R.color.font_333));
                tvWinning4.setTextColor(getResources().getColor(R.color.font_333));
                if (winningNumbers.length == 4) {
                    tvWinning1.setText(winningNumbers[0]);
                    tvWinning2.setText(winningNumbers[1]);
                    tvWinning3.setText(winningNumbers[2]);
                    tvWinning4.setText(winningNumbers[3]);
                }
                if (resultListAdapter == null) {
                    resultListAdapter = new ScratchResultListAdapter(activity, scratchResults);
                    gvScratchDetials.setAdapter(resultListAdapter);
                } else {
                    resultListAdapter.setResults(scratchResults);
                }
                tvOrder.setText(finalNumberOfVoting);
                // Only the exact text "0" counts as no win; anything else is formatted with
                // ApiUrls.currencyCode. resetScratch later compares this text with no_wins to
                // decide whether to play the win sound.
                if ("0".equals(finalWinAmount)) {
                    tvResultTop.setText(getResources().getString(R.string.no_wins));
                }else{
                    tvResultTop.setText(String.format(getResources().getString(R.string.wins_player), ApiUrls.currencyCode, NumberFormatUtils.formatStringAmount(finalWinAmount)));
                }
            }
        }, delayMillis);
    }

    /**
     * Disables the button and the cover, then plays flip_out on the body; its end starts flip_in,
     * and the end of flip_in enables both again. Both animations are loaded once and reused, and
     * the drawing cache background is set to an opaque dark colour for the animated views.
     */
    private void startFlipOut() {
        btnScratch.setEnabled(false);
        svScratchDetials.setEnabled(false);
        gvScratchDetials.setDrawingCacheBackgroundColor(0xff0c0c0c);
        rlBody.setDrawingCacheBackgroundColor(0xff0c0c0c);
        if (flipOutAnimation == null) {
            flipOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.flip_out);
            flipOutAnimation.setInterpolator(new LinearInterpolator());
            flipOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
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

    /**
     * Shares the disable-and-reuse pattern of startFlipOut; when the fade ends, the cleared
     * scratch view and the result banner become visible and the button works again.
     */
    private void startFadeInAnimation() {
        btnScratch.setEnabled(false);
        gvScratchDetials.setDrawingCacheBackgroundColor(0xff0c0c0c);
        rlBody.setDrawingCacheBackgroundColor(0xff0c0c0c);
        if (fadeInAnimation == null) {
            fadeInAnimation = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
            fadeInAnimation.setInterpolator(new LinearInterpolator());
            fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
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
        rlBody.startAnimation(fadeInAnimation);
    }

    /**
     * Reached from onCompleted or a reveal tap. It clears and hides the cover, stops any tip
     * timer, puts the button back into buy mode, and plays the win sound unless the banner reads
     * no_wins.
     */
    private void resetScratch() {
        if (ivTemplate.getVisibility() == View.VISIBLE) {
            ivTemplate.setVisibility(View.GONE);
        }
        svScratchDetials.clear();
        svScratchDetials.setVisibility(View.GONE);
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        btnScratch.setSelected(true);
        btnScratch.setText(getResources().getString(R.string.s_scratch_to2));
        if(!tvResultTop.getText().toString().equals(getResources().getString(R.string.no_wins))){
            playSound(4, 0);
        }

        // Each winning entry lights the first of the four numbers equal to its num; the else-if
        // chain lights at most one per entry, and an entry matching none, such as "5X", lights
        // nothing.
        for(int i = 0; i < scratchResults.size(); i++){
            if(scratchResults.get(i).winning){
                if(scratchResults.get(i).num.equals(winningNumbers[0])){
                    tvWinning1.setTextColor(getResources().getColor(R.color.winning_number));
                }else if(scratchResults.get(i).num.equals(winningNumbers[1])){
                    tvWinning2.setTextColor(getResources().getColor(R.color.winning_number));
                }else if(scratchResults.get(i).num.equals(winningNumbers[2])){
                    tvWinning3.setTextColor(getResources().getColor(R.color.winning_number));
                }else if(scratchResults.get(i).num.equals(winningNumbers[3])){
                    tvWinning4.setTextColor(getResources().getColor(R.color.winning_number));
                }
            }
        }
        if(resultListAdapter != null) resultListAdapter.revealWinners();
        // The fade-in ends by showing the view and banner hidden above, so the result appears with
        // the animation.
        startFadeInAnimation();
    }
}
