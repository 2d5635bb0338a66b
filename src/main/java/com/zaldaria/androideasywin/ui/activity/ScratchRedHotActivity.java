/*
 * Runs one scratch-card game: it shows the ticket price, buys a ticket from the server, and lays
 * the returned symbols under an erasable cover. btnScratch's selected flag holds the state. When
 * selected, a click buys a ticket through requestBet, and showResult fills the grid and arms the
 * cover. When not selected, a click or enough erasing calls resetScratch, which uncovers the grid
 * and selects the button again. The fields scratchResults, countDownTimer, scratchStarted and
 * streamId are shared by these steps, the sound callbacks and the one-minute prompt timer.
 * initViews must load the sounds before any playSound call and build the result grid before the
 * first ticket arrives.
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
import com.zaldaria.androideasywin.ui.adapter.ScratchResultAdapter4;
import com.zaldaria.androideasywin.widget.AutoPollRecyclerView;
import com.zaldaria.androideasywin.widget.ScratchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 红火游戏页面
 *
 */
public class ScratchRedHotActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_quest)
    ImageView ivQuest;

    @BindView(R.id.ll_flipper_red_hot)
    LinearLayout llFlipper;
    @BindView(R.id.rv_scratch_red_hot)
    AutoPollRecyclerView rvScratch;//横向滚动信息
    @BindView(R.id.ll_result_top_red_hot)
    LinearLayout llResultTop;
    @BindView(R.id.tv_result_top_red_hot)
    TextView tvResultTop;
    @BindView(R.id.rl_body_red_hot)
    RelativeLayout rlBody;
    @BindView(R.id.tv_money_red_hot)
    TextView tvMoney;
    @BindView(R.id.rl_scratch_red_hot)
    RelativeLayout rlScratch;


    //刮奖区域
    @BindView(R.id.gv_scratch_detials_red_hot)
    GridView gvScratchDetials;
    @BindView(R.id.sv_scratch_detials_red_hot)
    ScratchView svScratchDetials;
    @BindView(R.id.iv_template_red_hot)
    ImageView ivTemplate;

    //底部信息
    @BindView(R.id.tv_order_red_hot)
    TextView tvOrder;

    @BindView(R.id.btn_scratch_red_hot)
    Button btnScratch;
    /**
     * Created on the first non-empty broadcast response. Later responses only notify it.
     */
    private BroadcastAdapter broadcastAdapter;
    /**
     * Prompt built once in initPopup. The countdown in showResult shows it over the scratch area.
     */
    private PopupWindow popupWindow;

    // 中奖结果
    private List<ScratchResult> scratchResults = new ArrayList<>();
    /**
     * Created in initResults over scratchResults. Later tickets pass it the same list through
     * setResults.
     */
    private ScratchResultAdapter4 resultAdapter;

    //游戏广播数据
    private List<GameBroadcast> gameBroadcasts;
    //开始提示
    private CountDownTimer countDownTimer;
    /**
     * Becomes true once the player scratches, presses reset, or lets the prompt timer finish.
     * Nothing here sets it back to false, so the prompt timer can only be armed before that first
     * event.
     */
    private boolean scratchStarted = false;

    /**
     * Price of one ticket. It comes from the "bet_prize" extra, then the cached game list, then a
     * built-in fallback. It is also sent as the bet amount.
     */
    private int betAmount;

    /**
     * Built in initSounds and released and set to null in releaseResources, so playSound must not
     * run after that.
     */
    private SoundPool soundPool;
    /**
     * Maps keys 1 to 4 to loaded samples: 1 deal, 2 scratch, 3 reset, 4 reveal. playSound takes
     * these keys, not SoundPool ids.
     */
    private HashMap<Integer, Integer> soundIds;

    /**
     * Stream returned by the most recent play call. onErase stops it, and that only works for the
     * looping scratch sound if no other sound started after it.
     */
    private int streamId;

    /**
     * The three animations are loaded on first use and reused, each with one listener attached at
     * load time.
     */
    private Animation fadeOutAnimation;
    private Animation fadeInAnimation;
    private Animation resultShowAnimation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_hot;
    }

    @Override
    protected void initViews() {
        ivBack.setOnClickListener(this);

        // The title and click listeners are set first. The bet amount is then resolved before
        // sounds, popup and results are built.
        tvTitle.setText(getResources().getString(R.string.scratch_red_hot_title));
        ivQuest.setOnClickListener(this);

        btnScratch.setOnClickListener(this);
        // Selected means "ready to buy". onClick checks this flag to choose between buying and
        // revealing.
        btnScratch.setSelected(true);

        // Uses the cached "currency" setting when present, otherwise ApiUrls.currencyCode. Only
        // the price label uses it; the win text in showResult always uses ApiUrls.currencyCode.
        String currency = TextUtils.isEmpty(PrefsUtils.getString2(activity, "cfg", "currency")) ? ApiUrls.currencyCode : PrefsUtils.getString2(activity, "cfg", "currency");
        betAmount = getIntent().getIntExtra("bet_prize", 0);
        // An extra of 0, or a missing extra, falls back to the built-in amount, then to the cached
        // game list if one exists.
        if (betAmount == 0) {
            betAmount = 0x7;
            String hotGames = PrefsUtils.getString2(activity, "cfg", "scratchList");
            if (!TextUtils.isEmpty(hotGames)) {

                try {
                    // Takes the price of the first cached entry whose id is "40007", the same
                    // number used for the bet request and the help page. Bad JSON is logged, and
                    // the fallback amount stays.
                    List<HomeIndexScratch> scratches = JsonMapper.toList(HomeIndexScratch.class, new JSONArray(hotGames));
                    if (scratches != null && scratches.size() > 0) {
                        for (int i = 0; i < scratches.size(); i++) {
                            //区别游戏
                            if (scratches.get(i).id.equals("40007")) {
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
        initResults();

        // Converts 40 dp to pixels for the eraser. On a density of 2.0 this gives 80 px.
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        svScratchDetials.setEraserSize(radius);
        svScratchDetials.setMaxPercent(80);
        svScratchDetials.setWatermark(R.drawable.bg_scratch_ticket);
        // The cover stays hidden and disabled until showResult reveals a ticket.
        svScratchDetials.setEnabled(false);

        svScratchDetials.setEraseStatusListener(new ScratchView.EraseStatusListener() {
            @Override
            public void onProgress(int percent) {
                Logger.d("刮刮卡 已刮开的百分比：   " + percent);
                // Any progress above 1 percent counts as scratching. It cancels the pending prompt
                // timer and marks the game started.
                if (countDownTimer != null && percent > 1) {
                    if (!scratchStarted) {
                        scratchStarted = true;
                    }
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }

            @Override
            public void onCompleted(View view) {

                // Erasing far enough to complete ends the round the same way as pressing reset.
                resetScratch();
            }
        });
        svScratchDetials.setOnEraseListener(new ScratchView.EraseListener() {
            @Override
            public void onErase(int state) {
                Logger.d("onErase : " + state);
                // State 1 starts the scratch sound with loop -1, which SoundPool repeats until
                // stopped. State 2 stops it through streamId.
                if (1 == state) {
                    playSound(2, -1);
                } else if (2 == state) {
                    soundPool.stop(streamId);
                }
            }
        });

        //刮奖层默认隐藏
        svScratchDetials.setVisibility(View.GONE);
        rvScratch.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // The broadcast ticker loads once per initViews. The scroller needs a horizontal
        // LinearLayoutManager before an adapter is set.
        loadBroadcasts();
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks from the back icon, the help icon and the scratch button.
        switch (v.getId()) {
            case R.id.btn_scratch: {
                // Selected means no ticket is in play. An empty session id sends the player to
                // login instead of placing a bet.
                if (btnScratch.isSelected()) {
                    if (TextUtils.isEmpty(MyApplication.sessionId)) {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    } else {

                        requestBet();
                    }
                } else {
                    // When no ticket is selected, the press plays the reset sound, marks the game
                    // started so no prompt appears, and uncovers the current ticket.
                    playSound(3, 0);

                    if (!scratchStarted) {
                        scratchStarted = true;
                    }
                    resetScratch();
                }
            }
            break;
            case R.id.iv_toolbar_question_back:
                finish();
                break;
            case R.id.iv_quest: {
                Intent intent = new Intent(activity, WebIntroductionDetailsActivity.class);
                // Opens the help page for this game, identified by the same number as the bet.
                intent.putExtra("from", 40007);
                startActivity(intent);
            }
            break;
            default:
                break;
        }
    }

    private void requestBet() {
        // The same game number is passed twice, and the amount is sent as a decimal string, for
        // example 7 becomes "7".
        final GetItpBet bet = new GetItpBet(40007, 40007, betAmount + "");
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String msg) {
                // Only a non-empty ticket result starts a round. An empty one succeeds silently
                // and leaves the button selected.
                String ticketresult = bet.getTicketresult();
                if (!TextUtils.isEmpty(ticketresult)) {
                    //开始刮奖
                    playSound(1, 0);
                    showResult(ticketresult, bet.getTotalwinamt(), bet.getTicket_no());
                }
            }

            @Override
            public void onRequestError(ErrorMsg error) {
                int code = error.code;
                // Code -2000 sends the user to login and also closes ScratchActivity; code 8004
                // offers a recharge screen. Other codes show the server's message.
                if (-2000 == code) {
                    ToastUtils.showLongText(activity, error.message);
                    startActivity(new Intent(activity, LoginActivity.class));
                    finish();
                    ActivityStack.getInstance().finishActivity(ScratchActivity.class);
                } else if (8004 == code) {
                    DialogFactory.showMessageDialog(activity, error.message, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(activity, RechargeActivity.class));
                        }
                    });
                } else {
                    ToastUtils.showLongText(activity, error.message);
                }
            }

            @Override
            public void onRespDataError(ErrorMsg errorInfo) {

            }

            @Override
            public void onConnectError(String errorInfo) {
                ToastUtils.showLongText(activity, getResources().getString(R.string.connect_error));
            }
        };
        // The request goes to DialogRequestCallback together with the callback above. The instance
        // is not stored.
        new DialogRequestCallback(activity, getSupportFragmentManager(), bet, callback, true, false);
    }

    /**
     * 加载轮播数据
     */
    private void loadBroadcasts() {
        // Fetches the game broadcasts shown in the horizontal ticker.
        final GetScratchBroadcast broadcastRequest = new GetScratchBroadcast();

        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String msg) {

                gameBroadcasts = broadcastRequest.getGameBroadcasts();
                // A null or empty list hides the ticker. A non-empty list shows it and starts
                // auto-scrolling.
                if (gameBroadcasts != null && gameBroadcasts.size() > 0) {
                    llFlipper.setVisibility(View.VISIBLE);

                    if (broadcastAdapter == null) {
                        broadcastAdapter = new BroadcastAdapter(activity, gameBroadcasts);
                        rvScratch.setAdapter(broadcastAdapter);
                    } else {
                        broadcastAdapter.notifyDataSetChanged();
                    }
                    rvScratch.startPolling();

                } else {
                    llFlipper.setVisibility(View.GONE);
                }
            }

            // Errors leave the ticker in whatever state it already had.
            @Override
            public void onRequestError(ErrorMsg error) {

            }

            @Override
            public void onRespDataError(ErrorMsg errorInfo) {

            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), broadcastRequest, callback, true, false);
    }

    @Override
    protected void releaseResources() {
        // Cancelling the timer stops onFinish from showing the popup once the activity is gone.
        // The sound pool is then paused, unloaded and released.
        super.releaseResources();

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (soundPool != null) {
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
     * 初始化音效
     */
    private void initSounds() {
        // SoundPool.Builder needs API 21 or later. Older devices use the constructor. Both set
        // three simultaneous streams on the music stream.
        if (Build.VERSION.SDK_INT >= 21) {
            SoundPool.Builder builder = new SoundPool.Builder();
            //传入音频的数量，同一时间可以播放多个音频
            builder.setMaxStreams(3);

            //AudioAttributes 是一个封装音频各种属性的方法
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            //设置音频流的合适的属性
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            //加载一个AudioAttributes
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        } else {
            /**
             * 第一个参数：音频最大数量
             * 第二个参数：流类型
             * 第三个参数：音质
             */
            soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }
        // Each load runs in the background and returns an id at once. A sound played before
        // loading finishes may be silent.
        soundIds = new HashMap<Integer, Integer>();

        soundIds.put(1, soundPool.load(activity, R.raw.deal, 1));
        //1.加载音频资源,并返回一个音频资源 id :
        soundIds.put(2, soundPool.load(activity, R.raw.scratch, 1));
        soundIds.put(3, soundPool.load(activity, R.raw.scratch_reset, 1));
        soundIds.put(4, soundPool.load(activity, R.raw.scratch_reveal, 1));
    }

    private void initPopup() {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.popup_prompt, null, false);
        //创建PopupWindow对象
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置外部可触摸
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // The close icon in the inflated layout is the only explicit way to dismiss the popup.
        // Touching outside it also works.
        ImageView ivClose = (ImageView) rootView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 初始化中奖数据
     */
    private void initResults() {
        // Built-in sample results shown before the first purchase, in the same format as a server
        // ticket. For example, "7#7#7:77777:1" gives num "7#7#7", prize "77777" and winning true.
        String json = "2#9#2:200:0-4#3#2:100:0-7#7#7:77777:1-9#1#8:40:0-7#7#8:800:0-3#5#1:80:0-1#6#4:20:0-5#3#3:100:0";
        String[] dataSet = json.split("-");
        //num:prize:win，num 为以 # 分隔的数字

        scratchResults.clear();
        for (int i = 0; i < dataSet.length; i++) {
            ScratchResult result = new ScratchResult();
            String[] data = dataSet[i].split(":");
            // Entries without exactly three colon parts are skipped. Any third part other than "0"
            // counts as a win.
            if (data.length == 3) {
                result.num = data[0];
                result.prize = data[1];
                if ("0".equals(data[2])) {
                    result.winning = false;
                } else {
                    result.winning = true;
                }
                scratchResults.add(result);
            }
        }
        if (resultAdapter == null) {
            resultAdapter = new ScratchResultAdapter4(activity, scratchResults);
            gvScratchDetials.setAdapter(resultAdapter);
        } else {
            resultAdapter.setResults(scratchResults);
        }
        // The sample grid is shown already uncovered.
        resultAdapter.reveal();
    }

    private void playSound(int sound, int loop) {
        // Without an AudioManager no sound plays and streamId keeps its old value.
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (null == am) {
            return;
        }
        //现在的音量
        float currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        //最大音量
        float maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        //相对音量
        float volume = currentVolume / maxVolume;
        streamId = soundPool.play(soundIds.get(sound), volume, volume, 1, loop, 1.0f);
    }

    /**
     * @param result 刮奖结果
     * @param prize  中奖信息
     * @param order  订单
     */
    private void showResult(final String result, final String prize, final String order) {
        // The first ticket hides the template image and shows the cover at once, with no delay.
        // Later tickets fade the card out and in, and the grid update waits 400 ms so it happens
        // during the fade.
        llResultTop.setVisibility(View.INVISIBLE);
        int delay = 0;

        if (ivTemplate.getVisibility() == View.VISIBLE) {
            ivTemplate.setVisibility(View.GONE);
            svScratchDetials.setVisibility(View.VISIBLE);
            svScratchDetials.setEnabled(true);

        } else {
            playFadeAnimations();
            delay = 400;
        }
        // The one-minute prompt is armed only if nobody has scratched yet and no timer is running.
        // Otherwise any running timer is cancelled.
        if (!scratchStarted && countDownTimer == null) {
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    // Centres the popup over rlScratch in window coordinates. For example, a 1000
                    // px wide area on a 2.0 density gives x = (1000 - 450) / 2 + left = 275 +
                    // left.
                    if (!isFinishing()) {

                        if (popupWindow != null && !popupWindow.isShowing()) {
                            int[] outLocation = new int[]{0, 0};
                            rlScratch.getLocationInWindow(outLocation);
                            popupWindow.showAtLocation(rlScratch, Gravity.NO_GRAVITY, (rlScratch.getWidth() - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 225, getResources().getDisplayMetrics())) / 2 + outLocation[0], (rlScratch.getHeight() - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 125, getResources().getDisplayMetrics())) / 2 + outLocation[1]);
                        }
                    }
                    // Set even when the popup is not shown, so the prompt never re-arms.
                    scratchStarted = true;
                }
            };
            countDownTimer.start();
        } else {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            if (ivTemplate.getVisibility() == View.VISIBLE) {
                ivTemplate.setVisibility(View.GONE);
            }
        }


        // Parses the ticket the same way as initResults. scratchResults is refilled now, before
        // the delayed update runs.
        String[] dataSet = result.split("-");
        //num:prize:win，num 为以 # 分隔的数字

        scratchResults.clear();
        for (int i = 0; i < dataSet.length; i++) {
            ScratchResult result2 = new ScratchResult();
            String[] data = dataSet[i].split(":");
            if (data.length == 3) {
                result2.num = data[0];
                result2.prize = data[1];
                if ("0".equals(data[2])) {
                    result2.winning = false;
                } else {
                    result2.winning = true;
                }
                scratchResults.add(result2);
            }
        }

        // Runs on the UI thread after the delay. Resetting the cover and deselecting the button
        // makes the next click reveal instead of buy.
        tvOrder.postDelayed(new Runnable() {
            @Override
            public void run() {
                svScratchDetials.reset();
                btnScratch.setText(getResources().getString(R.string.button_scratch_begin));
                btnScratch.setSelected(false);

                if (resultAdapter == null) {
                    resultAdapter = new ScratchResultAdapter4(activity, scratchResults);
                    gvScratchDetials.setAdapter(resultAdapter);
                } else {
                    resultAdapter.setResults(scratchResults);
                }
                tvOrder.setText(order);
                // A prize of exactly "0" shows the lose text. resetScratch later compares the
                // shown text against that string to decide whether to play the reveal sound.
                if ("0".equals(prize)) {
                    tvResultTop.setText(getResources().getString(R.string.scratch_result_loose_simple));
                } else {
                    tvResultTop.setText(String.format(getResources().getString(R.string.scratch_result_win), ApiUrls.currencyCode, NumberFormatUtils.formatStringAmount(prize)));
                }
            }
        }, delay);
    }

    /**
     * The button and cover stay disabled for the whole transition. Fade-out's end starts fade-in
     * on rlBody, and fade-in's end enables both again.
     */
    private void playFadeAnimations() {
        btnScratch.setEnabled(false);
        svScratchDetials.setEnabled(false);
        // Both views get the same opaque dark cache background before they animate.
        gvScratchDetials.setDrawingCacheBackgroundColor(0xff0c0c0c);
        rlBody.setDrawingCacheBackgroundColor(0xff0c0c0c);

        if (fadeOutAnimation == null) {
            fadeOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.scratch_card_fade_out);
            fadeOutAnimation.setInterpolator(new LinearInterpolator());
            fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    rlBody.startAnimation(fadeInAnimation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }

        if (fadeInAnimation == null) {
            fadeInAnimation = AnimationUtils.loadAnimation(activity, R.anim.scratch_card_fade_in);
            fadeInAnimation.setInterpolator(new LinearInterpolator());
            fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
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

        rlBody.startAnimation(fadeOutAnimation);
    }

    /**
     * Disables the button while the result animation plays. When it ends, the cover view and the
     * result banner show and the button is enabled again.
     */
    private void playResultShowAnimation() {
        btnScratch.setEnabled(false);
        gvScratchDetials.setDrawingCacheBackgroundColor(0xff0c0c0c);
        rlBody.setDrawingCacheBackgroundColor(0xff0c0c0c);

        if (resultShowAnimation == null) {
            resultShowAnimation = AnimationUtils.loadAnimation(activity, R.anim.scratch_result_show);
            resultShowAnimation.setInterpolator(new LinearInterpolator());
            resultShowAnimation.setAnimationListener(new Animation.AnimationListener() {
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

        rlBody.startAnimation(resultShowAnimation);
    }


    /**
     * 结束刮奖并显示结果
     */
    private void resetScratch() {
        // Called from the reset click and from onCompleted. It clears and hides the cover, cancels
        // any prompt timer, and selects the button so the next click buys a new ticket.
        if (ivTemplate.getVisibility() == View.VISIBLE) {
            ivTemplate.setVisibility(View.GONE);
        }
        svScratchDetials.clear();
        svScratchDetials.setVisibility(View.GONE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        btnScratch.setSelected(true);
        btnScratch.setText(getResources().getString(R.string.button_scratch_reset));
        // Plays the reveal sound unless the banner shows the lose text, then uncovers the grid and
        // starts the result animation.
        if (!tvResultTop.getText().toString().equals(getResources().getString(R.string.scratch_result_loose_simple))) {
            playSound(4, 0);
        }
        if (resultAdapter != null) {
            resultAdapter.reveal();
        }
        playResultShowAnimation();
    }
}
