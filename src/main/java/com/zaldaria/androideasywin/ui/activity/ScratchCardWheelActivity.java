/*
 * Runs a scratch-card screen for game 40003. A demo card is shown on start; tapping the button in
 * its buy state places a paid bet, parses the returned ticket string into winning numbers and grid
 * entries, and lays a fresh scratch layer over the grid. Scratching past the view's limit, or
 * tapping the button in its reveal state, goes through onScratchFinished, which highlights hits,
 * reveals the grid and returns the button to buy state. The button's selected flag is the mode
 * switch shared by onClick, showResult and onScratchFinished, while autoPopupTimer and popupShown
 * decide whether a guide popup appears after 60 seconds without scratching. A SoundPool with four
 * clips, a broadcast strip fed by a second request, and lazily built animations complete the
 * screen.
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
import com.zaldaria.androideasywin.ui.adapter.ScratchResultAdapter;
import com.zaldaria.androideasywin.ui.adapter.BroadcastAdapter;
import com.zaldaria.androideasywin.widget.AutoPollRecyclerView;
import com.zaldaria.androideasywin.widget.ScratchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 刮刮卡 转盘
 */
public class ScratchCardWheelActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back_wheel)
    ImageView ivBack;
    @BindView(R.id.tv_title_wheel)
    TextView tvTitle;
    @BindView(R.id.iv_quest)
    ImageView ivQuest;

    @BindView(R.id.tv_winning)
    TextView tvWinning;
    // 中奖号码
    @BindView(R.id.tv_winning1)
    TextView tvWinning1;
    @BindView(R.id.tv_winning2)
    TextView tvWinning2;
    @BindView(R.id.tv_winning3)
    TextView tvWinning3;
    @BindView(R.id.tv_your_num)
    TextView tvYourNum;

    @BindView(R.id.ll_flipper_wheel)
    LinearLayout llFlipper;
    @BindView(R.id.rv_scratch_wheel)
    AutoPollRecyclerView rvScratch;
    @BindView(R.id.btn_scratch)
    Button btnScratch;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.rl_body)
    RelativeLayout rlBody;

    @BindView(R.id.tv_result_top)
    TextView tvResultTop;
    @BindView(R.id.ll_result_top)
    LinearLayout llResultTop;
    @BindView(R.id.rl_scratch)
    RelativeLayout rlScratch;

    @BindView(R.id.gv_scratchDetials)
    GridView gvScratchDetials;
    @BindView(R.id.sv_scratchDetials)
    ScratchView svScratchDetials;
    @BindView(R.id.iv_template)
    ImageView ivTemplate;
    //刮开卡金额
    @BindView(R.id.tv_money)
    TextView tvMoney;

    //中奖号码数组
    private String winningNums[];
    //刮刮卡列表
    private List<ScratchResult> scratchResults = new ArrayList<>();
    //滚动广播列表
    private List<GameBroadcast> gameBroadcasts;
    private BroadcastAdapter broadcastAdapter;

    /**
     * Created by whichever of setupResults or showResult runs first; after that it is only handed
     * new lists.
     */
    private ScratchResultAdapter detailAdapter;
    //自动悬浮提示框
    private CountDownTimer autoPopupTimer;
    private PopupWindow hintPopup;
    /**
     * Once true, later showResult calls start no hint timer. It is set when the timer fires, when
     * scratching passes 9 percent, and on a reveal tap; nothing here sets it back to false.
     */
    private boolean popupShown = false;
    private SoundPool soundPool;
    /**
     * Maps keys 1 to 4 to the sample ids returned by SoundPool.load: 1 plays after a bet succeeds,
     * 2 loops while scratching, 3 plays once on a reveal tap, and 4 plays at the end of a card
     * with a prize.
     */
    private HashMap<Integer, Integer> soundIds;
    /**
     * Holds the stream of the most recent playSound call; onErase value 2 stops this stream, which
     * ends the looping scratch clip started for value 1.
     */
    private int streamId;


    /**
     * These three animations are loaded on first use and then reused, so their listeners are
     * attached only once.
     */
    private Animation revealAnim;
    private Animation slideInAnim;
    private Animation slideOutAnim;
    /**
     * Price sent with the bet and shown in tvMoney; it is set once, in initViews.
     */
    private int betPrize;

    /**
     * 购买彩票
     */
    private void buyTicket() {
        // Bet for game 40003 with the price as a string. The results come back on this request
        // object, which onSuccess reads instead of parsing the response text.
        GetItpBet request = new GetItpBet(40003, 40003, betPrize + "");
        RequestCallback callback = new RequestCallback() {

            @Override
            public void onRequestError(ErrorMsg error) {
                // Code -2000 sends the user to login and closes both scratch screens; code 8004
                // offers a recharge. Other errors show the server's message.
                if (-2000 == error.code) {
                    ToastUtils.showLongText(activity, error.message);
                    ScratchCardWheelActivity.this.startActivity(new Intent(activity, LoginActivity.class));
                    finish();
                    ActivityStack.getInstance().finishActivity(ScratchActivity.class);
                } else if (8004 == error.code) {
                    DialogFactory.showMessageDialog(activity, error.message, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ScratchCardWheelActivity.this.startActivity(new Intent(activity, RechargeActivity.class));
                        }
                    });
                } else {
                    ToastUtils.showLongText(activity, error.message);
                }
            }

            @Override
            public void onRespDataError(ErrorMsg error) {
            }

            @Override
            public void onConnectError(String error) {
                ToastUtils.showLongText(activity, getResources().getString(R.string.connect_error));
            }

            @Override
            public void onSuccess(String response) {
                // An empty ticketresult leaves the screen unchanged, with no sound and no message.
                String ticketresult = request.getTicketresult();
                if (!TextUtils.isEmpty(ticketresult)) {
                    playSound(1, 0);
                    showResult(ticketresult, request.getTotalwinamt(), request.getTicket_no());
                }
            }
        };
        // Constructing the DialogRequestCallback is what sends the request; no reference to it is
        // kept.
        new DialogRequestCallback(activity, getSupportFragmentManager(), request, callback, true, false);
    }

    /**
     * Fetches the scratch broadcasts into the auto-scrolling strip and hides the strip when the
     * list is null or empty; request errors leave the strip as it was.
     */
    private void loadBroadcasts() {
        GetScratchBroadcast request = new GetScratchBroadcast();
        RequestCallback callback = new RequestCallback() {


            @Override
            public void onRespDataError(ErrorMsg error) {

            }

            @Override
            public void onSuccess(String response) {
                gameBroadcasts = request.getGameBroadcasts();
                if (gameBroadcasts == null || gameBroadcasts.size() <= 0) {
                    llFlipper.setVisibility(View.GONE);
                    return;
                }
                llFlipper.setVisibility(View.VISIBLE);
                // The adapter is made on the first non-empty result; later results only notify it.
                if (broadcastAdapter == null) {
                    broadcastAdapter = new BroadcastAdapter(activity, gameBroadcasts);
                    rvScratch.setAdapter(broadcastAdapter);
                } else {
                    broadcastAdapter.notifyDataSetChanged();
                }
                rvScratch.startPolling();
            }

            @Override
            public void onRequestError(ErrorMsg error) {
            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), request, callback, true, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scratch_card_wheel;
    }

    @Override
    protected void initViews() {
        ivBack.setOnClickListener(this);
        tvTitle.setText(getResources().getString(R.string.scratch_title));

        ivQuest.setOnClickListener(this);
        btnScratch.setOnClickListener(this);
        btnScratch.setSelected(true);
        // Falls back to the app-wide currency code when the cfg prefs hold no currency.
        String currency = TextUtils.isEmpty(PrefsUtils.getString2(activity, "cfg", "currency")) ? ApiUrls.currencyCode : PrefsUtils.getString2(activity, "cfg", "currency");
        // The price comes from the launching intent. A value of 0, which is also what an absent
        // extra yields, means look it up: it defaults to 5 and is replaced by the price of the
        // entry with id "40003" in the cached scratchList JSON. A JSON error or a list with no
        // such entry keeps 5.
        betPrize = getIntent().getIntExtra("bet_prize", 0);
        if (betPrize == 0) {
            betPrize = 5;
            String scratchListStr = PrefsUtils.getString2(activity, "cfg", "scratchList");
            if (!TextUtils.isEmpty(scratchListStr))
                try {
                    List<HomeIndexScratch> scratchs = JsonMapper.toList(HomeIndexScratch.class, new JSONArray(scratchListStr));
                    if (scratchs != null && scratchs.size() > 0)
                        for (int i = 0; i < scratchs.size(); i++) {
                            if (scratchs.get(i).id.equals("40003")) {
                                betPrize = scratchs.get(i).price;
                                break;
                            }
                        }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }

        tvMoney.setText(currency + " " + NumberFormatUtils.formatStringAmount(betPrize + ""));

        // Sounds must be loaded before anything plays, and setupResults fills the grid with the
        // demo card before any purchase.
        initSounds();
        initPopup();
        setupResults();

        float eraserDp = 40;
        // Converts 40 dp to pixels for this display, for example 120 px at density 3.
        float eraserSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, eraserDp, getResources().getDisplayMetrics());
        svScratchDetials.setEraserSize(eraserSize);
        // The card auto-completes once 82% is scratched, which triggers onCompleted.
        svScratchDetials.setMaxPercent(82);
        svScratchDetials.setWatermark(R.drawable.crystal);
        // Scratching stays disabled until showResult or the end of the slide animation enables it.
        svScratchDetials.setEnabled(false);
        svScratchDetials.setEraseStatusListener(new ScratchView.EraseStatusListener() {
            @Override
            public void onProgress(int percent) {
                Logger.d("刮刮卡 已刮开的百分比：   " + percent);
                if (autoPopupTimer != null) {
                    // Once more than 9 percent is scratched, the pending hint is cancelled for
                    // good; with no timer pending, progress changes nothing.
                    if (percent > 9) {
                        if (!popupShown) {
                            popupShown = true;
                        }
                        autoPopupTimer.cancel();
                        autoPopupTimer = null;
                    }
                }
            }

            @Override
            public void onCompleted(View v) {
                onScratchFinished();
            }
        });
        svScratchDetials.setOnEraseListener(new ScratchView.EraseListener() {

            @Override
            public void onErase(int value) {
                Logger.d("onErase : " + value);
                // Value 1 starts the scratching clip looping without end (loop -1), and value 2
                // stops it through streamId.
                if (1 == value) {
                    playSound(2, -1);
                } else if (2 == value) {
                    soundPool.stop(streamId);
                }

            }

        });

        // Kept hidden until the first purchase, when showResult shows it in place of ivTemplate.
        svScratchDetials.setVisibility(View.GONE);
        rvScratch.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        loadBroadcasts();
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Cancelling here stops the pending hint from trying to show after the screen's resources
        // are released.
        if (autoPopupTimer != null) {
            autoPopupTimer.cancel();
            autoPopupTimer = null;

        }
        if (soundPool != null) {
            soundPool.autoPause();
            // Pauses all streams, unloads samples 1 to 4 and releases the pool, then nulls it.
            soundPool.unload(1);
            soundPool.unload(2);
            soundPool.unload(3);
            soundPool.unload(4);
            soundPool.release();
            soundPool = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_question_back:
                finish();
                break;
            case R.id.iv_toolbar_question_quest:
                Intent intent = new Intent(activity, WebIntroductionDetailsActivity.class);
                intent.putExtra("from", 40003);
                startActivity(intent);
                break;
            case R.id.btn_scratch_card_wheel:
                // Selected means buy mode: with no session the user is sent to log in, otherwise a
                // bet is placed. Unselected means a card is waiting, and the tap reveals it at
                // once with a single scratch sound, as if it had been fully scratched.
                if (btnScratch.isSelected()) {
                    if (TextUtils.isEmpty(MyApplication.sessionId)) {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    } else {
                        buyTicket();
                    }
                } else {
                    playSound(3, 0);
                    if (!popupShown) {
                        popupShown = true;
                    }
                    onScratchFinished();
                }
                break;

            default:
                break;
        }
    }

    /**
     * On API 21 and above the pool is built with a builder and music-stream attributes, and below
     * that with the legacy constructor; both allow three streams at once. All four clips load at
     * priority 1, and their ids go into soundIds under keys 1 to 4.
     */
    private void initSounds() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();

            //传入音频数量
            builder.setMaxStreams(3);

            //AudioAttributes封装音频的各种属性
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();

            //设置音频流的合适的属性
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);

            //加载一个AudioAttributes
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        } else {
            //第一个参数是可以支持的声音数量,第二个参数是声音类型,第三个参数是声音的品质
            soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }
        soundIds = new HashMap<>();
        soundIds.put(1, soundPool.load(activity, R.raw.break_one, 1));
        soundIds.put(2, soundPool.load(activity, R.raw.wipe_continuous, 1));
        soundIds.put(3, soundPool.load(activity, R.raw.wipe_one, 1));
        soundIds.put(4, soundPool.load(activity, R.raw.scratch_over_for_prize, 1));
    }

    private void initPopup() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.view_guide, null, false);
        // Creates a focusable, wrap-content popup with a transparent background; touches outside
        // it and the close icon both dismiss it.
        hintPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        hintPopup.setBackgroundDrawable(new ColorDrawable(0));
        hintPopup.setOutsideTouchable(true);
        hintPopup.setTouchable(true);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintPopup.dismiss();
            }
        });
    }

    /**
     * 测试数据
     */
    private void setupResults() {
        // Demo card data. The text before '#' holds three winning numbers, and each later entry is
        // num:prize:flag joined by '-', where flag "0" means no win. "03-35-32#" is 9 characters,
        // so substring(9) starts at the first entry.
        String resultData = "03-35-32#08:10:0-04:20:0-34:200:0-36:40:0-02:10:0-24:1000:0-35:50000:1-10:2000:0-22:100:0-26:5:0-05:20:0-19:5:0-16:5:0-29:400:0-20:40:0";
        winningNums = "03-35-32".split("-");
        String[] results = resultData.substring(9).split("-");
        scratchResults.clear();
        for (int i = 0; i < results.length; i++) {
            ScratchResult scratchResult = new ScratchResult();
            String[] parts = results[i].split(":");
            // Entries that do not have exactly three fields are skipped.
            if (parts.length == 3) {
                scratchResult.num = parts[0];
                scratchResult.prize = parts[1];
                if ("0".equals(parts[2])) {
                    scratchResult.winning = false;
                } else {
                    scratchResult.winning = true;
                }
                scratchResults.add(scratchResult);
            }
        }
        tvWinning1.setTextColor(getResources().getColor(R.color._4D4D4D));
        // Only the middle number is highlighted on the demo card.
        tvWinning2.setTextColor(getResources().getColor(R.color.FFD445));
        tvWinning3.setTextColor(getResources().getColor(R.color._4D4D4D));
        if (winningNums.length == 3) {
            tvWinning1.setText(winningNums[0]);
            tvWinning2.setText(winningNums[1]);
            tvWinning3.setText(winningNums[2]);
        }
        if (detailAdapter == null) {
            detailAdapter = new ScratchResultAdapter(activity, scratchResults);
            gvScratchDetials.setAdapter(detailAdapter);
        } else {
            detailAdapter.setResults(scratchResults);
        }
        // The demo grid is shown fully revealed.
        detailAdapter.revealAll();
    }

    /**
     * Plays the clip under key soundIdBucket at the music stream's current share of its maximum,
     * for example 6 of 15 gives 0.4 on both channels; loop 0 plays once and -1 repeats. If
     * AudioManager is null nothing plays and streamId keeps its old value.
     */
    private void playSound(int soundIdBucket, int loop) {
        AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (am != null) {
            //Getting the user sound settings
            float actualVolume = (float) am.getStreamVolume(AudioManager.STREAM_MUSIC);
            float maxVolume = (float) am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            float volume = actualVolume / maxVolume;
            streamId = soundPool.play(soundIds.get(soundIdBucket), volume, volume, 1, loop, 1f);
        }
    }

    /**
     * Switches the screen to a new card. On the first purchase the template is swapped for the
     * scratch view with no delay; on later purchases the body slides out and in, and the card
     * content is applied 400 ms later. The result line stays invisible until the reveal animation
     * ends.
     */
    private void showResult(String ticketResults, String winAmt, String orderNo) {
        llResultTop.setVisibility(View.INVISIBLE);
        //隐藏模板 显示刮刮卡
        int temDelay = 0;
        if (ivTemplate.getVisibility() == View.VISIBLE) {
            ivTemplate.setVisibility(View.GONE);
            svScratchDetials.setVisibility(View.VISIBLE);
            svScratchDetials.setEnabled(true);
        } else {
            temDelay = 400;
            startSlideAnimation();
        }
        //开启自动弹出框,60秒
        if (popupShown || autoPopupTimer != null) {
            //以刮开弹出框 取消60秒计时
            if (autoPopupTimer != null) {
                autoPopupTimer.cancel();
                autoPopupTimer = null;
            }
            if (ivTemplate.getVisibility() == View.VISIBLE) {
                ivTemplate.setVisibility(View.GONE);
            }

        } else {
            // A timer starts only when no hint has been shown or scheduled before; after 60
            // seconds it shows the guide popup over rlScratch unless the screen is finishing or
            // the popup is already up.
            autoPopupTimer = new CountDownTimer(60000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    if (!isFinishing() && hintPopup != null) {
                        if (!hintPopup.isShowing()) {
                            int[] rlScratchLocations = {0, 0};
                            rlScratch.getLocationInWindow(rlScratchLocations);
                            // Centres a 225 by 125 dp popup over rlScratch in window coordinates;
                            // for example, a width of 900 px at density 2 gives (900 - 450) / 2 =
                            // 225 px plus rlScratch's left edge.
                            hintPopup.showAtLocation(rlScratch, Gravity.NO_GRAVITY, (rlScratch.getWidth() - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 225, getResources().getDisplayMetrics())) / 2 + rlScratchLocations[0], (rlScratch.getHeight() - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 125, getResources().getDisplayMetrics())) / 2 + rlScratchLocations[1]);
                        }
                    }
                    // Set even when the popup was not shown, so this timer fires at most once per
                    // screen.
                    popupShown = true;
                }
            };
            autoPopupTimer.start();
        }
        // Uses the same num:prize:flag format as the demo card. ticketResults must contain '#':
        // with none, indexOf returns -1 and substring throws. The labels are set only when there
        // are exactly three winning numbers.
        winningNums = ticketResults.substring(0, ticketResults.indexOf("#")).split("-");
        String[] results = ticketResults.substring(ticketResults.indexOf("#") + 1).split("-");
        scratchResults.clear();
        for (int i = 0; i < results.length; i++) {
            ScratchResult scratchResult = new ScratchResult();
            String[] parts = results[i].split(":");
            if (parts.length == 3) {
                scratchResult.num = parts[0];
                scratchResult.prize = parts[1];
                if ("0".equals(parts[2])) {
                    scratchResult.winning = false;
                } else {
                    scratchResult.winning = true;
                }
                scratchResults.add(scratchResult);
            }
        }
        // Runs after temDelay, so on later purchases the new numbers and grid are applied 400 ms
        // after the slide starts rather than at once.
        tvOrder.postDelayed(new Runnable() {
            @Override
            public void run() {
                // reset puts a fresh scratch layer back, and clearing the selected flag switches
                // the button into reveal mode.
                svScratchDetials.reset();
                btnScratch.setText(getResources().getString(R.string.scratch_btn));
                btnScratch.setSelected(false);
                tvWinning1.setTextColor(getResources().getColor(R.color._4D4D4D));
                tvWinning2.setTextColor(getResources().getColor(R.color._4D4D4D));
                tvWinning3.setTextColor(getResources().getColor(R.color._4D4D4D));
                if (winningNums.length == 3) {
                    tvWinning1.setText(winningNums[0]);
                    tvWinning2.setText(winningNums[1]);
                    tvWinning3.setText(winningNums[2]);
                }
                if (detailAdapter == null) {
                    detailAdapter = new ScratchResultAdapter(activity, scratchResults);
                    gvScratchDetials.setAdapter(detailAdapter);
                } else {
                    detailAdapter.setResults(scratchResults);
                }
                tvOrder.setText(orderNo);
                // A winAmt of "0" shows the sorry text; onScratchFinished later compares against
                // that same string to skip the prize sound.
                if ("0".equals(winAmt)) {
                    tvResultTop.setText(getResources().getString(R.string.scratch_sorry));
                } else {
                    tvResultTop.setText(String.format(getResources().getString(R.string.scratch_you_won_money), ApiUrls.currencyCode, NumberFormatUtils.formatStringAmount(winAmt)));
                }
            }
        }, 0 + temDelay);
    }

    /**
     * 开始动画
     */

    private void startSlideAnimation() {
        // The button and scratching stay disabled from the start of the slide-out until the
        // slide-in ends; the slide-out's end listener starts the slide-in.
        btnScratch.setEnabled(false);
        svScratchDetials.setEnabled(false);
        gvScratchDetials.setDrawingCacheBackgroundColor(0xFF0C0C0C);
        rlBody.setDrawingCacheBackgroundColor(0xFF0C0C0C);
        if (slideOutAnim == null) {
            slideOutAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_out);
            slideOutAnim.setInterpolator(new LinearInterpolator());
            slideOutAnim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rlBody.startAnimation(slideInAnim);
                }
            });
        }
        if (slideInAnim == null) {
            slideInAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_in);
            slideInAnim.setInterpolator(new LinearInterpolator());
            slideInAnim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    svScratchDetials.setEnabled(true);
                    btnScratch.setEnabled(true);
                }
            });
        }
        rlBody.startAnimation(slideOutAnim);
    }

    private void playRevealAnimation() {
        // The button is disabled until the reveal animation ends, when the result line is shown
        // and the button is enabled again.
        btnScratch.setEnabled(false);
        gvScratchDetials.setDrawingCacheBackgroundColor(0xFF0C0C0C);
        rlBody.setDrawingCacheBackgroundColor(0xFF0C0C0C);
        if (revealAnim == null) {
            revealAnim = AnimationUtils.loadAnimation(activity, R.anim.reveal_pre_honeycomb);
            revealAnim.setInterpolator(new LinearInterpolator());
            revealAnim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    svScratchDetials.setVisibility(View.VISIBLE);
                    llResultTop.setVisibility(View.VISIBLE);
                    btnScratch.setEnabled(true);
                }
            });
        }
        rlBody.startAnimation(revealAnim);
    }


    /**
     * Finishes a card: removes the scratch layer, cancels any pending hint, returns the button to
     * buy mode, plays the prize clip unless the result line holds the sorry text, highlights
     * matched winning numbers and reveals the grid with an animation.
     */
    private void onScratchFinished() {
        if (ivTemplate.getVisibility() == View.VISIBLE) {
            ivTemplate.setVisibility(View.GONE);
        }
        svScratchDetials.clear();
        svScratchDetials.setVisibility(View.GONE);
        //取消自动弹出框
        if (autoPopupTimer != null) {
            autoPopupTimer.cancel();
            autoPopupTimer = null;
        }
        btnScratch.setSelected(true);
        btnScratch.setText(getResources().getString(R.string.scratch_ok));
        if (!tvResultTop.getText().toString().equals(getResources().getString(R.string.scratch_sorry))) {
            playSound(4, 0);
        }
        // Each winning entry colours the winning number it equals, and an entry matching neither
        // the first nor the second colours the third. For example, winning entries 35 and 32
        // against winning numbers 03-35-32 highlight the second and third labels.
        for (int i = 0; i < scratchResults.size(); i++) {
            if (scratchResults.get(i).winning) {
                if (scratchResults.get(i).num.equals(winningNums[0])) {
                    tvWinning1.setTextColor(getResources().getColor(R.color.FFD445));
                } else if (scratchResults.get(i).num.equals(winningNums[1])) {
                    tvWinning2.setTextColor(getResources().getColor(R.color.FFD445));
                } else {
                    tvWinning3.setTextColor(getResources().getColor(R.color.FFD445));
                }
            }
        }
        if (detailAdapter != null) {
            detailAdapter.revealAll();
        }
        playRevealAnimation();
    }

}
