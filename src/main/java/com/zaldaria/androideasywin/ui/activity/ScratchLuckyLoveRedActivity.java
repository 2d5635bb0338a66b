/*
 * Runs one scratch-card game screen: it sets the stake, shows a fixed sample card, and loads a
 * scrolling broadcast ticker. The selected state of btnScratch switches the button between two
 * modes. When selected, a press sends a bet request, and the server's result string is parsed by
 * showResult into winning numbers and card entries under a fresh scratch coating. When not
 * selected, a press reveals the card at once. Scratching to the threshold or the one-press reveal
 * runs onScratchComplete, which clears the coating, highlights winners, plays the reveal animation
 * and sets the button back to bet mode. timeUp and countDownTimer control a 60-second hint popup
 * that can appear only once.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.zaldaria.androideasywin.ui.adapter.ScratchResultAdapter3;
import com.zaldaria.androideasywin.widget.AutoPollRecyclerView;
import com.zaldaria.androideasywin.widget.ScratchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ScratchLuckyLoveRedActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_template)
    ImageView ivTemplate;
    @BindView(R.id.ll_result_top)
    LinearLayout llResultTop;
    @BindView(R.id.tv_result_top)
    TextView tvResultTop;
    @BindView(R.id.gv_scratch_detials)
    GridView gvScratchDetials;
    @BindView(R.id.tv_your_num)
    TextView tvYourNum;
    @BindView(R.id.tv_winning)
    TextView tvWinning;
    @BindView(R.id.tv_winning1)
    TextView tvWinning1;
    @BindView(R.id.tv_winning2)
    TextView tvWinning2;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.btn_scratch)
    Button btnScratch;
    @BindView(R.id.sv_scratch_detials)
    ScratchView svScratchDetials;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_quest)
    ImageView ivQuest;
    @BindView(R.id.ll_flipper)
    LinearLayout llFlipper;
    @BindView(R.id.rv_scratch)
    AutoPollRecyclerView rvScratch;

    @BindView(R.id.rl_body)
    RelativeLayout rlBody;
    @BindView(R.id.rl_scratch)
    RelativeLayout rlScratch;

    /**
     * Stake sent with each bet request and shown in tvMoney. It is resolved once in initViews and
     * not changed afterwards.
     */
    private int betAmount;

    private List<GameBroadcast> gameBroadcasts;
    private BroadcastAdapter broadcastAdapter;

    /**
     * The same list instance is cleared and refilled by initResults and showResult. It is also
     * handed to the adapter through its constructor or setResults.
     */
    private List<ScratchResult> scratchResults = new ArrayList<>();//结果所有数据
    /**
     * Two entries are expected, one for each winning-number view. onScratchComplete compares card
     * entries only against index 0 and treats any other winning entry as the second number.
     */
    private String[] winningNums;//中奖号码数组

    /**
     * 刮奖提示弹窗
     */
    private PopupWindow popupWindow;

    private ScratchResultAdapter3 resultAdapter;
    /**
     * Non-null only while the hint countdown runs. It is cancelled and nulled when scratching
     * passes 11%, when the card completes, and in releaseResources, so a stale timer cannot show
     * the popup.
     */
    private CountDownTimer countDownTimer;
    /**
     * Only ever assigned true in this class. Once the hint has fired or the player has scratched
     * or revealed, showResult stops creating countdowns for the rest of the activity's life.
     */
    private boolean timeUp = false;//为true时不再启动60秒提示计时
    private SoundPool soundPool;
    /**
     * Maps the fixed keys 1 to 4 to the IDs returned by SoundPool.load. playSound looks sounds up
     * by these keys.
     */
    private HashMap<Integer, Integer> soundIds;
    /**
     * Holds the stream from the most recent playSound call. The erase listener stops it, which
     * ends the looping scratch sound.
     */
    private int streamId;

    /**
     * 出现及消失动画
     */
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    private Animation revealAnimation;
    @Override
    protected int getLayoutId() {
        return 2131427423;
    }

    @Override
    protected void initViews() {
        ivBack.setOnClickListener(this);
        tvTitle.setText(getResources().getString(2131690227));
        ivQuest.setOnClickListener(this);
        btnScratch.setOnClickListener(this);
        btnScratch.setSelected(true);
        String currency;
        // The currency from cached config takes precedence, and ApiUrls.currencyCode is used only
        // when that value is empty.
        if (TextUtils.isEmpty(PrefsUtils.getString2(activity,"cfg","currency"))) {
            currency = ApiUrls.currencyCode;
        } else {
            currency = PrefsUtils.getString2(activity,"cfg","currency");
        }
        // An extra of 0 means no stake was passed. The stake then defaults to 1 and is replaced by
        // the price of the cached scratchList entry whose id is "40001". A JSON parse failure or a
        // missing entry leaves it at 1.
        betAmount = getIntent().getIntExtra("bet_prize",0);
        if (betAmount == 0){
            betAmount = 1;
            String scratchListStr = PrefsUtils.getString2(activity,"cfg","scratchList");
            if (!TextUtils.isEmpty(scratchListStr)){
                try {
                    List<HomeIndexScratch> scratchList = JsonMapper.toList(HomeIndexScratch.class,new JSONArray(scratchListStr));
                    if (scratchList != null && scratchList.size() > 0){
                        for (int i = 0;i < scratchList.size();i++){
                            if (scratchList.get(i).id.equals("40001")){//幸运红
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
        initSounds();//初始化音频文件
        initPopup();

        //初始化
        initResults();
        // The 40dp eraser width is converted to pixels for the current screen; at a density of 3
        // it becomes 120px.
        float eraserSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        svScratchDetials.setEraserSize(eraserSize);
        svScratchDetials.setMaxPercent(78);//刮开百分比
        svScratchDetials.setWatermark(2131165455);
        // The scratch view stays disabled and hidden (set GONE below) until the first showResult
        // swaps it in place of ivTemplate.
        svScratchDetials.setEnabled(false);
        svScratchDetials.setEraseStatusListener(new ScratchView.EraseStatusListener() {
            @Override
            public void onProgress(int percent) {
                Logger.d("刮刮卡 已刮开的百分比：   " + percent);
                if (countDownTimer != null) {
                    // Once more than 11% has been scratched, the pending hint countdown is
                    // cancelled and timeUp is latched. After that, neither this card nor any later
                    // card starts another hint timer.
                    if (percent > 11) {
                        if (!timeUp) {
                            timeUp = true;
                        }
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                }
            }

            @Override
            public void onCompleted(View view) {
                onScratchComplete();
            }
        });
        svScratchDetials.setOnEraseListener(new ScratchView.EraseListener() {
            @Override
            public void onErase(int state) {
                Logger.d("onErase : " + state);
                // State 1 starts the scratch sound with loop -1, which repeats it without end.
                // State 2 stops the stream recorded in streamId, ending that loop.
                if (1 == state) {
                    playSound(2, -1);
                } else if (2 == state) {
                    soundPool.stop(streamId);
                }
            }
        });
        svScratchDetials.setVisibility(View.GONE);

        // The broadcast ticker scrolls horizontally. Polling starts only after loadBroadcasts gets
        // a non-empty list.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rvScratch.setLayoutManager(layoutManager);

        loadBroadcasts();
    }

    /**
     * 获取公告
     */
    private void loadBroadcasts() {
        // The request object keeps the parsed list itself, so onSuccess reads the broadcasts from
        // broadcastRequest rather than from the content argument.
        final GetScratchBroadcast broadcastRequest = new GetScratchBroadcast();
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onSuccess(@NonNull String content) {
                gameBroadcasts = broadcastRequest.getGameBroadcasts();
                // A null or empty list hides the ticker row. The adapter is created on the first
                // non-empty response, and later responses only notify it.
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

            // Data and request errors are ignored, so the ticker keeps whatever visibility it had
            // before.
            @Override
            public void onRespDataError(@NonNull ErrorMsg error) {

            }

            @Override
            public void onRequestError(@NonNull ErrorMsg error) {

            }
        };
        // The instance is not stored. It receives the request and the callback, and results arrive
        // only through requestCallback.
        new DialogRequestCallback(activity, getSupportFragmentManager(), broadcastRequest, requestCallback, true, false);
    }

    //初始化音频文件
    private void initSounds() {
        // API 21 and above use SoundPool.Builder with legacy music-stream attributes. Older
        // versions use the deprecated constructor. Both paths allow at most three simultaneous
        // streams.
        if (Build.VERSION.SDK_INT >= 21) {
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(3);

            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);

            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        } else {
            /**
             * 第一个参数是可以支持的声音数量，第二个参数是声音类型，第三个参数是声音的品质
             */
            soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }

        soundIds = new HashMap<>();
        soundIds.put(1, soundPool.load(activity, 2131623936, 1));//开启声音
        soundIds.put(2, soundPool.load(activity, 2131623937, 1));//刮刮声音
        soundIds.put(3, soundPool.load(activity, 2131623938, 1));//一键刮开声音
        soundIds.put(4, soundPool.load(activity, 2131623939, 1));//结算声音
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_scratch:
                // A selected button means no card is in play, so a press places a bet. A user
                // without a session is sent to the login screen instead.
                if (btnScratch.isSelected()) {
                    if (TextUtils.isEmpty(MyApplication.sessionId)) {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    }else {
                        requestBet();
                    }
                } else {
                    // An unselected button means a card is showing. The press reveals it at once,
                    // plays the one-press sound and latches timeUp so that no later card starts
                    // the hint timer.
                    playSound(3, 0);//一键刮开声音
                    if (!timeUp) {
                        timeUp = true;
                    }
                    onScratchComplete();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_quest:
                Intent intent = new Intent(activity,WebIntroductionDetailsActivity.class);
                // 40001 is the same game id used for the bet request and for the scratchList price
                // lookup.
                intent.putExtra("from",40001);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化弹窗
     */
    private void initPopup() {
        View view = LayoutInflater.from(activity).inflate(2131427603,null,false);
        // The popup is focusable (the fourth argument). The transparent background combined with
        // outside-touchable lets a tap outside the popup dismiss it, and tapping its image
        // dismisses it too.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        ImageView ivPopup = view.findViewById(R.id.iv_popup);
        ivPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 初始化刮刮卡内容
     */
    private void initResults() {
        // Sample card shown before any bet is placed. It is parsed the same way as a server result
        // in showResult.
        winningNums = "09-16".split("-");//默认中奖号码
        // The string's format is "winning numbers#num:prize:flag-...". substring(6) drops the
        // six-character prefix "09-16#". For example, the entry "09:2000:1" becomes num "09",
        // prize "2000", winning true.
        String szResults = "09-16#07:500:0-09:2000:1-15:5:0-19:100:0-11:1:0-06:100:0-18:1:0-10:20:0-02:500:0-04:20:0".substring(6);//刮刮卡 刮开前的数字
        String[] data = szResults.split("-");
        scratchResults.clear();
        for (int i = 0; i < data.length; i++) {
            ScratchResult scratchResult = new ScratchResult();
            String[] resultData = data[i].split(":");//格式：号码:奖金:是否中奖(0否)
            // Entries that do not split into exactly three fields are skipped. Any flag other than
            // "0" counts as a win.
            if (resultData.length == 3) {
                scratchResult.num = resultData[0];
                scratchResult.prize = resultData[1];
                String str = resultData[2];
                if ("0".equals(str)) {
                    scratchResult.winning = false;
                } else {
                    scratchResult.winning = true;
                }
                scratchResults.add(scratchResult);
            }
        }
        //默认颜色
        tvWinning1.setTextColor(getResources().getColor(2131034370));
        tvWinning2.setTextColor(getResources().getColor(2131034162));
        if (winningNums.length == 2) {
            //中奖号码显示
            tvWinning1.setText(winningNums[0]);
            tvWinning2.setText(winningNums[1]);
        }
        if (resultAdapter == null) {
            resultAdapter = new ScratchResultAdapter3(activity, scratchResults);
            gvScratchDetials.setAdapter(resultAdapter);
        } else {
            resultAdapter.setResults(scratchResults);
        }
        resultAdapter.reveal();
    }

    private void playSound(int sound, int loop) {
        // The volume passed to SoundPool is the music stream's current level divided by its
        // maximum; a level of 7 out of 15 plays both channels at about 0.47. If the AudioManager
        // is null, nothing plays.
        AudioManager amg = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (amg != null) {
            float audioMaxVolumn = amg.getStreamMaxVolume(AudioManager.STREAM_MUSIC);// 音量
            float volumnCurrent = amg.getStreamVolume(AudioManager.STREAM_MUSIC);
            float volume = volumnCurrent / audioMaxVolumn;
            // A loop value of -1 repeats the sound until it is stopped, and 0 plays it once. Each
            // call overwrites streamId, so only the latest stream can be stopped by the erase
            // listener.
            streamId = soundPool.play(soundIds.get(sound), volume, volume, 1, loop, 1f);// 播放音效
        }
    }

    /**
     * @param resutlts 返回结果
     * @param winning  中奖总金额
     * @param orderNum 订单号
     */
    private void showResult(String resutlts, final String winning, final String orderNum) {
        llResultTop.setVisibility(View.INVISIBLE);
        int slideDelay = 0;
        // On the first result, ivTemplate is still visible and is swapped for the scratch view
        // with no delay. On later results, the slide animation runs and the card update waits
        // 400ms so it happens mid-slide.
        if (ivTemplate.getVisibility() == View.VISIBLE) {
            slideDelay = 0;
            ivTemplate.setVisibility(View.GONE);
            svScratchDetials.setVisibility(View.VISIBLE);
            svScratchDetials.setEnabled(svScratchDetials.getVisibility() == View.VISIBLE);
        } else {
            slideDelay = 400;
            startSlideAnimation();
        }
        // A countdown still running from the previous card is cancelled and not restarted. timeUp
        // stays false in that case, so the card after this one starts a fresh countdown.
        if (timeUp || countDownTimer != null) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            if (ivTemplate.getVisibility() == View.VISIBLE) {
                ivTemplate.setVisibility(View.GONE);
            }
        }else {
            // This is a 60-second countdown; the one-second ticks do nothing. onFinish centres a
            // popup on rlScratch, placed at its window position plus half the difference between
            // its size and 225x125dp. For a 1080px-wide area at density 3, the x offset is
            // (1080-675)/2 = 202.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    //界面未关闭时显示提示
                    if (!isFinishing() && popupWindow != null && !popupWindow.isShowing()) {
                        int[] location = new int[]{0, 0};
                        rlScratch.getLocationInWindow(location);
                        popupWindow.showAtLocation(rlScratch, Gravity.NO_GRAVITY,
                                location[0] + (rlScratch.getWidth() - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 225, getResources().getDisplayMetrics())) / 2,
                                location[1] + (rlScratch.getHeight() - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 125, getResources().getDisplayMetrics())) / 2);
                    }
                    // timeUp is latched even when the popup was not shown, for example when it was
                    // already open.
                    timeUp = true;
                }
            }.start();
        }

        // The result must contain '#'. Text before the first '#' is split on '-' into winning
        // numbers, and text after it is parsed into entries with the same rules as initResults.
        winningNums = resutlts.substring(0, resutlts.indexOf("#")).split("-");
        String info = resutlts.substring(resutlts.indexOf("#") + 1);
        String[] data = info.split("-");
        scratchResults.clear();
        for (int i = 0; i < data.length; i++) {
            ScratchResult scratchResult = new ScratchResult();
            String[] resultData = data[i].split(":");
            if (resultData.length == 3) {
                scratchResult.num = resultData[0];
                scratchResult.prize = resultData[1];
                String str = resultData[2];
                if ("0".equals(str)) {
                    scratchResult.winning = false;
                } else {
                    scratchResult.winning = true;
                }
                scratchResults.add(scratchResult);
            }
        }

        // The posted runnable applies the new card after slideDelay, on the UI thread. It resets
        // the coating, switches the button to reveal mode by clearing its selected state, and
        // rebinds the adapter.
        tvOrder.postDelayed(new Runnable() {
            @Override
            public void run() {
                svScratchDetials.reset();//重置刮刮卡涂层
                btnScratch.setText(getResources().getString(2131690226));
                btnScratch.setSelected(false);
                tvWinning1.setTextColor(getResources().getColor(2131034162));
                tvWinning2.setTextColor(getResources().getColor(2131034162));
                if (winningNums.length == 2) {
                    tvWinning1.setText(winningNums[0]);
                    tvWinning2.setText(winningNums[1]);
                }

                if (resultAdapter == null) {
                    //刮刮卡初始数值
                    resultAdapter = new ScratchResultAdapter3(activity, scratchResults);
                    gvScratchDetials.setAdapter(resultAdapter);
                } else {
                    resultAdapter.setResults(scratchResults);
                }
                tvOrder.setText(orderNum);
                // A total of exactly "0" selects the no-win text. onScratchComplete compares
                // tvResultTop with that same string to decide whether to play the settle sound.
                // Other totals are formatted with ApiUrls.currencyCode.
                if ("0".equals(winning)) {
                    tvResultTop.setText(getResources().getString(2131690223));
                } else {
                    tvResultTop.setText(String.format(getResources().getString(2131690222), ApiUrls.currencyCode, NumberFormatUtils.formatStringAmount(winning)));
                }
            }
        }, slideDelay);

    }

    /**
     * 出现及消失动画
     */

    private void startSlideAnimation() {
        // The button and scratch view are disabled while the card slides out and back in. The
        // slide-out listener chains into the slide-in, and the slide-in's end re-enables both.
        btnScratch.setEnabled(false);
        svScratchDetials.setEnabled(false);
        gvScratchDetials.setDrawingCacheBackgroundColor(0xFF0C0C0C);
        rlBody.setDrawingCacheBackgroundColor(0xFF0C0C0C);
        // Both animations are loaded once on first use and reused by every later call.
        if (slideOutAnimation == null) {
            slideOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.love_slide_out);
            slideOutAnimation.setInterpolator(new LinearInterpolator());
            slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rlBody.startAnimation(slideInAnimation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        if (slideInAnimation == null) {
            slideInAnimation = AnimationUtils.loadAnimation(activity, R.anim.love_slide_in);
            slideInAnimation.setInterpolator(new LinearInterpolator());
            slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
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
        rlBody.startAnimation(slideOutAnimation);
    }

    //刮刮后开奖
    private void startRevealAnimation() {
        // Only the button is disabled during the reveal. When it ends, the scratch view and the
        // result banner (hidden at the start of showResult) become visible and the button is
        // re-enabled.
        btnScratch.setEnabled(false);
        gvScratchDetials.setDrawingCacheBackgroundColor(0xFF0C0C0C);
        rlBody.setDrawingCacheBackgroundColor(0xFF0C0C0C);
        if (revealAnimation == null) {
            revealAnimation = AnimationUtils.loadAnimation(activity, R.anim.love_reveal);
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

    /**
     * 刮刮卡刮开后的处理
     */
    private void onScratchComplete() {
        // This method is reached either from ScratchView's onCompleted or from the one-press
        // reveal. It cancels any pending hint countdown so the popup cannot appear over an opened
        // card.
        if (ivTemplate.getVisibility() == View.VISIBLE) {
            ivTemplate.setVisibility(View.GONE);
        }
        svScratchDetials.clear();//清除涂层
        svScratchDetials.setVisibility(View.GONE);//隐藏

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Selecting the button returns it to bet mode for the next card.
        btnScratch.setSelected(true);
        btnScratch.setText(getResources().getString(2131690220));
        if (!tvResultTop.getText().toString().equals(getResources().getString(2131690223))) {//中奖  开奖播放结算声音
            playSound(4, 0);
        }
        // Each winning entry lights up the first winning number if its num matches winningNums[0],
        // and the second otherwise. In the sample card, "09:2000:1" matches "09" and highlights
        // tvWinning1.
        for (int i = 0; i < scratchResults.size(); i++) {
            if (scratchResults.get(i).winning) {//遍历对比中奖【我的号码】
                if (scratchResults.get(i).num.equals(winningNums[0])) {//中奖号码高亮
                    tvWinning1.setTextColor(getResources().getColor(2131034370));
                } else {
                    tvWinning2.setTextColor(getResources().getColor(2131034370));
                }
            }
        }
        if (resultAdapter != null) {
            resultAdapter.reveal();
        }
        startRevealAnimation();//开始开奖动画
    }


    /**
     * 请求下注
     */
    private void requestBet() {
        // The game id 40001 and the stake, as a string, make up the bet request. On success, an
        // empty ticket result changes nothing, and the button stays in bet mode.
        final GetItpBet itpBet = new GetItpBet(40001, 40001, betAmount + "");
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onSuccess(@NonNull String content) {
                String result = itpBet.getTicketresult();
                if (!TextUtils.isEmpty(result)) {
                    playSound(1, 0);
                    showResult(result, itpBet.getTotalwinamt(), itpBet.getTicket_no());
                }
            }

            @Override
            public void onRespDataError(@NonNull ErrorMsg error) {
                int code = error.code;
                // Code -2000 sends the user to login and closes both this screen and
                // ScratchActivity. Code 8004 shows a dialog whose button opens the recharge
                // screen. Any other code only shows the server message.
                if (-2000 == code) {
                    //非正常流程
                    ToastUtils.showLongText(activity,error.message);
                    startActivity(new Intent(activity, LoginActivity.class));
                    finish();
                    ActivityStack.getInstance().finishActivity(ScratchActivity.class);
                }
                else if (8004 == code){
                    DialogFactory.showMessageDialog(activity, error.message, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(activity,RechargeActivity.class));
                        }
                    });
                }
                else {
                    ToastUtils.showLongText(activity,error.message);
                }
            }

            // Request errors are ignored here. Only connection failures get a toast.
            @Override
            public void onRequestError(@NonNull ErrorMsg error) {

            }

            @Override
            public void onConnectError(@NonNull String error) {
                ToastUtils.showLongText(activity,getResources().getString(R.string.connect_error));
            }
        };

        new DialogRequestCallback(activity, getSupportFragmentManager(), itpBet, requestCallback, true, false);
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Cancelling here stops onFinish from trying to show the popup after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Active streams are paused before the four keyed sounds are unloaded and the pool is
        // released. The field is nulled so that the release is not repeated.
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
}
