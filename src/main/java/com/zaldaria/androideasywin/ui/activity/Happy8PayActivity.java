/*
 * Runs a bet slip: a list of BettingEntity entries the user adds by hand through Happy8Activity,
 * adds as random picks, edits or removes, with a multiplier field and totals priced at 1000 per
 * bet. At the same time it fetches the current issue with GetLottery(9) and drives two
 * CountDownTimers. The first counts down to sale end. After the draw delay, the second polls
 * loadLottery every 10 seconds until an open sale turns up. Every change to the list must be
 * followed by adapter.setBettingList, updateSubmitVisibility and updateTotals, because totalBetNum
 * feeds both the confirm dialog and the GetBet submission.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.data.achieve.GetBet;
import com.zaldaria.androideasywin.data.achieve.GetLottery;
import com.zaldaria.androideasywin.data.entity.BettingEntity;
import com.zaldaria.androideasywin.data.entity.BettingSubTypesEntity;
import com.zaldaria.androideasywin.data.entity.Lottery;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.dialog.DialogFactory;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.tools.Combinatorics;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.ui.adapter.BettingAdapter6;
import com.zaldaria.androideasywin.util.ActivityStack;
import com.zaldaria.androideasywin.util.DateUtil;
import com.zaldaria.androideasywin.util.NumberFormatUtils;
import com.zaldaria.androideasywin.util.RandomUtils;
import com.zaldaria.androideasywin.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Implements View.OnClickListener itself, so one onClick switch handles back, hand pick, random
 * pick, clear, agreement and pay.
 */
public class Happy8PayActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_term)
    TextView tvTerm;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_hand_selection)
    LinearLayout llHandSelection;
    @BindView(R.id.ll_machine_selection)
    LinearLayout llMachineSelection;
    @BindView(R.id.ll_clear_list)
    LinearLayout llClearList;
    @BindView(R.id.rv_pay)
    RecyclerView rvPay;
    @BindView(R.id.rl_agree)
    RelativeLayout rlAgree;
    @BindView(R.id.tv_betting_agreement)
    TextView tvBettingAgreement;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.et_times)
    EditText etTimes;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_prize)
    TextView tvPrize;
    @BindView(R.id.btn_pay)
    Button btnPay;
    /**
     * Bet entries on the slip; this same list object is handed to BettingAdapter6, and each change
     * is followed by setBettingList, updateSubmitVisibility and updateTotals so the rows, the
     * agreement row and the totals stay in step.
     */
    private List<BettingEntity> bettingList = new ArrayList<>();
    private BettingAdapter6 adapter;
    /**
     * Sum of getBettingNum over bettingList, recomputed only by updateTotals; the pay button and
     * submitBets multiply it by 1000 and the multiplier, so it must be refreshed after every list
     * change.
     */
    private long totalBetNum = 0;
    /**
     * Issue from the last successful loadLottery; null before that or when the response had none,
     * in which case the pay button only shows a toast.
     */
    private Lottery currentLottery;
    /**
     * Counts down to sale end; cancelled and replaced each time updateLotteryState sees an open
     * sale.
     */
    private CountDownTimer saleCountDown;
    /**
     * Polls for the next issue after sale end; startWaitingCountDown creates it only while it is
     * null, and an open sale cancels and nulls it.
     */
    private CountDownTimer drawCountDown;
    /**
     * Holds the runnable that waits out the gap between sale end and draw before polling starts;
     * releaseResources clears it.
     */
    private final Handler drawDelayHandler = new Handler();
    /**
     * True between onResume and onPause, so updateLotteryState shows new-issue toasts only while
     * the screen is in front.
     */
    private boolean resumed;
    /**
     * Issue number the user was last told about; compared with each new issue to decide when to
     * show the new-term toast.
     */
    private String lastIssueNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_happy_8_pay;
    }

    @Override
    protected void initViews() {
        // An entry passed in the launching intent under "object" becomes the first line of the
        // slip; with none, the slip starts empty.
        BettingEntity bettingEntity = (BettingEntity) getIntent().getSerializableExtra("object");
        if (null != bettingEntity) {
            bettingList.add(bettingEntity);
        }
        ivBack.setOnClickListener(this);
        tvTitle.setText(getResources().getText(R.string.title_pay));
        loadLottery();
        bindListeners();
        // Totals are shown at once, counting the entry taken from the intent if there was one.
        updateTotals();
        rvPay.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is made once around bettingList; if one already exists, only
        // notifyDataSetChanged is called.
        if (null == adapter) {
            adapter = new BettingAdapter6(this, bettingList);
            rvPay.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        updateSubmitVisibility();
    }

    @Override
    protected void releaseResources() {
        // Both timers and any pending draw-delay runnable are stopped, so none of them calls
        // loadLottery or writes to views after release.
        if (null != saleCountDown) {
            saleCountDown.cancel();
        }
        if (null != drawCountDown) {
            drawCountDown.cancel();
        }
        drawDelayHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results that carry data are used; request 1 brings a new hand-picked entry,
        // request 2 an edited one.
        if (resultCode == Activity.RESULT_OK) {
            if (null == data) return;
            switch (requestCode) {
                case 1:
                    BettingEntity bettingEntity = (BettingEntity) data.getSerializableExtra("object");
                    if (null != bettingEntity) {
                        bettingList.add(bettingEntity);
                    }
                    if (null != adapter) {
                        adapter.setBettingList(bettingList);
                        updateSubmitVisibility();
                    }
                    updateTotals();
                    break;
                case 2:
                    // -1 means no index came back, and then nothing changes; any other value must
                    // be a valid position in bettingList.
                    int index = data.getIntExtra("modify_index", -1);
                    bettingEntity = (BettingEntity) data.getSerializableExtra("object");
                    if (index != -1 && null != bettingEntity) {
                        // An edit that keeps the same type replaces the entry in place. One that
                        // changed type is appended and the old entry stays, e.g. editing entry 0
                        // from type 203 to type 205 leaves both on the slip.
                        if (bettingList.get(index).getType() == bettingEntity.getType()) {
                            bettingList.set(index, bettingEntity);
                        } else {
                            bettingList.add(bettingEntity);
                        }
                        if (null != adapter) {
                            adapter.setBettingList(bettingList);
                            updateSubmitVisibility();
                        }
                        updateTotals();
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A non-empty slip asks for confirmation first; confirming clears the list and calls
        // onBackPressed again, which then takes the plain super path.
        if (null == bettingList || bettingList.size() <= 0) {
            super.onBackPressed();
        } else {
            DialogFactory.showTwoButtonDialog(activity, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bettingList.clear();
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_betting_agreement:
                ToastUtils.showShortText(this, "投注协议");
                break;
            case R.id.ll_hand_selection:
                // from=1 with request code 1 makes Happy8Activity return a new entry, which
                // onActivityResult case 1 appends.
                Intent intent = new Intent(this, Happy8Activity.class);
                intent.putExtra("from", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_machine_selection:
                addRandomBet();
                break;
            case R.id.ll_clear_list:
                if (null != bettingList && null != adapter) {
                    // Clearing needs confirmation; only the confirm click empties the list and
                    // refreshes the adapter, the agreement row and the totals.
                    DialogFactory.showChoiceDialog(activity, null,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bettingList.clear();
                                    adapter.setBettingList(bettingList);
                                    updateSubmitVisibility();
                                    updateTotals();
                                }
                            });
                }
                break;
            case R.id.btn_pay:
                // Checks run in order: an issue must be loaded, then the agreement ticked, then
                // the slip non-empty; an empty slip gets a dialog that offers a random bet instead
                // of paying.
                if (null == currentLottery) {
                    ToastUtils.showShortText(this, getResources().getString(R.string.text_no_term));
                    return;
                }
                if (!cbAgree.isChecked()) {
                    ToastUtils.showShortText(this, getResources().getString(R.string.text_agree_text));
                } else if (null == bettingList || bettingList.size() == 0) {
                    DialogFactory.showOptionDialog(activity, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addRandomBet();
                        }
                    });
                } else {
                    // An empty multiplier is set to "1" before parsing, so Integer.valueOf has a
                    // number to read and the confirm amount matches the shown totals.
                    if (etTimes.getText().length() == 0) {
                        etTimes.setText("1");
                    }
                    // Amount shown for confirmation uses 1000 per bet, e.g. 3 bets times 2 gives 6000.
                    long money = totalBetNum * 1000 * Integer.valueOf(etTimes.getText().toString());
                    // Bets are submitted only from the confirm click of this dialog, which is
                    // given the amount as text.
                    DialogFactory.showFormattedMessageDialog(activity, money + "", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitBets();
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the screen is paused, updateLotteryState leaves lastIssueNo unchanged for a new
        // issue. The first resume afterwards sees the difference, shows the new-term toast and
        // then records the issue.
        resumed = true;
        if (null != currentLottery) {
            if (!TextUtils.isEmpty(lastIssueNo) && !TextUtils.isEmpty(currentLottery.issue_no) && !lastIssueNo.equals(currentLottery.issue_no)) {
                String msg = String.format(getResources().getString(R.string.term_start_new_tip), currentLottery.issue_no);
                ToastUtils.showLongText(activity, msg);
            }
            lastIssueNo = currentLottery.issue_no;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    private void loadLottery() {
        GetLottery request = new GetLottery(9);
        // Every failure path, and a success without a current issue, ends in showWaitingTerm,
        // which lets the user tap the term text to retry.
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onConnectError(String msg) {
                showWaitingTerm();
            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {
                showWaitingTerm();
            }

            @Override
            public void onRespDataError(ErrorMsg errorMsg) {
                showWaitingTerm();
            }

            @Override
            public void onSuccess(String respData) {
                // The current issue, the server time and the stop flag are all read from the same
                // request object once it succeeds.
                currentLottery = request.getCurrent();
                if (null != currentLottery) {
                    updateLotteryState(currentLottery, request.getServer_time(), request.isToday_sale_stop());
                } else {
                    showWaitingTerm();
                }
            }

            @Override
            public void onEmptyError() {
                showWaitingTerm();
            }

            @Override
            public void onParseError(String errorMsg) {
                showWaitingTerm();
            }
        };
        // The request and callback are handed to DialogRequestCallback; no reference to it is kept
        // here.
        new DialogRequestCallback(activity, getSupportFragmentManager(), request, callback, false, false);
    }

    private void bindListeners() {
        llHandSelection.setOnClickListener(this);
        llMachineSelection.setOnClickListener(this);
        llClearList.setOnClickListener(this);
        tvBettingAgreement.setOnClickListener(this);
        etTimes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text starting with 0 becomes "1" (the listed all-zero strings also start
                // with 0), and values over 99999 are capped, e.g. 120000 becomes 99999. The
                // setText calls re-enter this watcher, which then finds a valid value and does
                // nothing more.
                String coin = s.toString();
                if ("0".equals(coin) || "00".equals(coin) || "000".equals(coin) ||
                        "0000".equals(coin) || "00000".equals(coin) || coin.startsWith("0")) {
                    etTimes.setText("1");
                    // Keeps the cursor after the last digit once the text has been replaced.
                    etTimes.setSelection(etTimes.getText().length());
                } else if (coin.length() > 0 && Integer.parseInt(coin) > 99999) {
                    etTimes.setText("99999");
                    etTimes.setSelection(etTimes.getText().length());
                }
                // Totals follow every edit; updateTotals counts empty text as multiplier 1.
                updateTotals();
            }
        });
        etTimes.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the field empty restores "1"; focusing it while it shows "1" clears it,
                // so the user can type a new value without deleting first.
                if (!hasFocus && etTimes.getText().length() == 0) {
                    etTimes.setText("1");
                    updateTotals();
                } else if (hasFocus && "1".equals(etTimes.getText().toString())) {
                    etTimes.setText("");
                }
            }
        });
        btnPay.setOnClickListener(this);
    }

    /**
     * Chooses between the sale countdown and draw polling by comparing sale end with server time,
     * not device time.
     */
    private void updateLotteryState(Lottery lottery, String serverTimeStr, boolean todayStopSale) {
        if (todayStopSale) {
            showSaleStopped();
            return;
        }
        long end = DateUtil.parseDateTime(lottery.sale_end_time).getTime();
        long server = DateUtil.parseDateTime(serverTimeStr).getTime();
        // Gap between sale end and draw, e.g. 20:00:00 and 20:05:00 give 300000 ms; it becomes the
        // delay before polling starts.
        long drawDelay = DateUtil.parseDateTime(lottery.draw_time).getTime() - end;
        tvTerm.setText(String.format(getResources().getString(R.string.text_term),
                lottery.issue_no));
        // Sale still open: e.g. a sale end 90000 ms after server time gives a 90-second countdown
        // ticking once per second.
        if (end > server) {
            // A running poll is stopped and nulled, so a later startWaitingCountDown can create a
            // new one.
            if (null != drawCountDown) {
                drawCountDown.cancel();
                drawCountDown = null;
            }
            // The first issue seen is recorded without a toast.
            if(TextUtils.isEmpty(lastIssueNo)) {
                lastIssueNo = lottery.issue_no;
            }
            // Toast only while resumed; when paused, lastIssueNo is left as it is so onResume can
            // show the toast later.
            if (resumed && !TextUtils.isEmpty(lottery.issue_no) && !lastIssueNo.equals(lottery.issue_no)) {
                String msg = String.format(getResources().getString(R.string.term_start_new_tip), lottery.issue_no);
                ToastUtils.showLongText(activity, msg);
                lastIssueNo = lottery.issue_no;
            }
            // The previous sale timer is cancelled before a new one is made, because polling calls
            // loadLottery, and so this method, over and over.
            if (null != saleCountDown) {
                saleCountDown.cancel();
                saleCountDown = null;
            }
            saleCountDown = new CountDownTimer(end - server, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvTime.setText(DateUtil.formatDuration(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // Once the sale ends, polling starts only after the draw delay has passed.
                    drawDelayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startWaitingCountDown();
                        }
                    }, drawDelay);
                }
            };
            saleCountDown.start();
        } else {
            // The sale is already over by server time, so polling starts at once.
            startWaitingCountDown();
        }
    }

    private void showWaitingTerm() {
        tvTerm.setText(getResources().getString(R.string.wait_next_term));
        tvTime.setText("");
        // The retry listener is attached only once. It reloads only while the term text still
        // shows the waiting message, so taps during a countdown do nothing.
        if (!tvTerm.hasOnClickListeners()) {
            tvTerm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String waiting = getResources().getString(R.string.wait_next_term);
                    if (waiting.equals(tvTerm.getText().toString())) {
                        loadLottery();
                    }
                }
            });
        }
    }

    /**
     * Clears the term and shows the stop-sale text; updateLotteryState returns right after this
     * without starting either timer.
     */
    private void showSaleStopped() {
        tvTerm.setText("");
        String saleStop = getResources().getString(R.string.today_sale_stop);
        tvTime.setText(saleStop);
    }

    private void startWaitingCountDown() {
        // The null guard keeps a single poll timer, so repeated calls while it exists, such as
        // from the posted draw-delay runnable, do nothing.
        if (null == drawCountDown) {
            // The waiting text is cleared, so the retry listener set by showWaitingTerm ignores
            // taps while polling runs.
            if (tvTerm.getText().toString().
                    equals(getResources().getString(R.string.wait_next_term))) {
                tvTerm.setText("");
            }
            tvTime.setText(getResources().getString(R.string.text_drawing));
            // poll for the next issue every 10 seconds for up to 5 minutes
            drawCountDown = new CountDownTimer(60 * 5 * 1000, 1000 * 10) {
                @Override
                public void onTick(long millisUntilFinished) {
                    loadLottery();
                }

                @Override
                public void onFinish() {
                    // After 5 minutes without being cancelled by an open sale, it falls back to
                    // the waiting state with tap to retry.
                    showWaitingTerm();
                }
            };
            drawCountDown.start();
        }
    }

    private void updateTotals() {
        // An empty multiplier counts as 1; e.g. 4 bets at times 5 show a prize amount of 4 × 1000
        // × 5 = 20000, formatted after the currency code.
        String times = "".equals(etTimes.getText().toString()) ? "1" : etTimes.getText().toString();
        int timesInt = Integer.valueOf(times);
        if (null != bettingList) {
            totalBetNum = 0;
            for (int i = 0; i < bettingList.size(); i++) {
                BettingEntity entity = bettingList.get(i);
                totalBetNum += entity.getBettingNum();
            }
            // num_text is used for more than one bet, num_text_2 for zero or one.
            if (totalBetNum > 1) {
                tvNum.setText(String.format(getResources().getString(R.string.num_text), totalBetNum, timesInt));
            } else {
                tvNum.setText(String.format(getResources().getString(R.string.num_text_2), totalBetNum, timesInt));
            }
            tvPrize.setText(ApiUrls.currencyCode + String.format(getResources().
                    getString(R.string.prize_text),NumberFormatUtils.formatLongAmount(totalBetNum * 1000 * timesInt)));
        } else {
            tvNum.setText(String.format(getResources().getString(R.string.num_text_2), 0, timesInt));
            tvPrize.setText(ApiUrls.currencyCode + String.format(getResources().getString(R.string.prize_text), "0"));
        }
    }

    /**
     * Builds one random entry. typevalue 0–9 sets how many numbers are requested (typevalue+1)
     * from RandomUtils.randomUnique with bounds 1 and 81, picks the label string and sets the type
     * code 201+typevalue; e.g. typevalue 2 gives three numbers and type 203.
     */
    private void addRandomBet() {
        if (null != bettingList) {
            Random random = new Random();
            int typevalue = random.nextInt(10);//从0~9随机
            int[] numbers = RandomUtils.randomUnique(1, 81, typevalue + 1);
            if (numbers != null) {
                String betName = "";
                switch (typevalue) {
                    case 0:
                        betName = getResources().getString(R.string.int_1);
                        break;
                    case 1:
                        betName = getResources().getString(R.string.int_2);
                        break;
                    case 2:
                        betName = getResources().getString(R.string.int_3);
                        break;
                    case 3:
                        betName = getResources().getString(R.string.int_4);
                        break;
                    case 4:
                        betName = getResources().getString(R.string.int_5);
                        break;
                    case 5:
                        betName = getResources().getString(R.string.int_6);
                        break;
                    case 6:
                        betName = getResources().getString(R.string.int_7);
                        break;
                    case 7:
                        betName = getResources().getString(R.string.int_8);
                        break;
                    case 8:
                        betName = getResources().getString(R.string.int_9);
                        break;
                    case 9:
                        betName = getResources().getString(R.string.int_10);
                        break;
                }
                StringBuilder sb = new StringBuilder();
                // Numbers are sorted and zero-padded below 10, e.g. {42, 7, 3} becomes "03 07 42"
                // for display and "[03,07,42]" for the network form.
                Arrays.sort(numbers);
                for (int i = 0; i < numbers.length; i++) {
                    if (numbers[i] < 10) {
                        sb.append("0");
                    }
                    sb.append(numbers[i]);
                    sb.append(" ");
                }
                // The bet count comes from Combinatorics.combination of typevalue and the count of
                // numbers, cast to int.
                BettingEntity entity = new BettingEntity(201 + typevalue,
                        "" + sb.toString().trim(), betName,
                        (int) Combinatorics.combination(typevalue, numbers.length),
                        "[" + sb.toString().trim().replace(" ", ",") + "]");
                bettingList.add(entity);
                adapter.setBettingList(bettingList);
                updateSubmitVisibility();
                updateTotals();
            }
        }
    }

    private void updateSubmitVisibility() {
        // The agreement row is hidden whenever the slip is empty.
        if (bettingList == null || bettingList.size() == 0) {
            rlAgree.setVisibility(View.GONE);
        } else {
            rlAgree.setVisibility(View.VISIBLE);
        }
    }

    private void submitBets() {
        List<BettingSubTypesEntity> subTypesEntities = new ArrayList<>();
        for (int i = 0; i < bettingList.size(); i++) {
            // Sends 1000 per bet for each entry, with backslashes taken out of its network data.
            subTypesEntities.add(new BettingSubTypesEntity(bettingList.get(i).
                    getBettingNetData().replace("\\", ""), bettingList.get(i).getBettingName(),
                    bettingList.get(i).getBettingNum(), bettingList.get(i).getBettingNum() * 1000));
        }
        // The total is the same totalBetNum × 1000 × multiplier shown in the confirm dialog;
        // etTimes was made non-empty and currentLottery checked before that dialog opened.
        GetBet betRequest = new GetBet(9, String.format(getResources().getString(R.string.text_select_count), 8),
                Integer.valueOf(etTimes.getText().toString()),
                totalBetNum * 1000 * Integer.valueOf(etTimes.getText().toString()),
                currentLottery.issue_id, currentLottery.issue_no, totalBetNum, subTypesEntities);
        RequestCallback betCallback = new RequestCallback() {
            @Override
            public void onRequestError(ErrorMsg errorMsg) {
                // Code -2000 shows the message, opens LoginActivity and closes both this screen
                // and any Happy8Activity in ActivityStack; other request errors only show their
                // message.
                if(-2000 == errorMsg.code){
                    ToastUtils.showShortText(activity, errorMsg.message);
                    startActivity(new Intent(activity, LoginActivity.class));
                    finish();
                    ActivityStack.getInstance().finishActivity(Happy8Activity.class);
                } else {
                    ToastUtils.showShortText(activity, errorMsg.message);
                }
            }

            @Override
            public void onRespDataError(ErrorMsg errorMsg) {

            }

            @Override
            public void onConnectError(String error) {
                ToastUtils.showShortText(activity, getResources().getString(R.string.connect_error));
            }

            @Override
            public void onSuccess(String respData) {
                // Only ret 1 counts as success and closes the slip; any other value shows the raw
                // response text.
                if(1 == betRequest.getRet()){
                    ToastUtils.showShortText(activity, betRequest.getMsg());
                    finish();
                }else{
                    ToastUtils.showShortText(activity, respData);
                }
            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), betRequest, betCallback, true, false);
    }

    /**
     * Opens Happy8Activity with from=2, the entry under "modify" and its position under "index";
     * the result comes back to onActivityResult as request 2. index must be a valid position in
     * bettingList.
     */
    public void editBet(int index) {
        Intent intent = new Intent(activity, Happy8Activity.class);
        intent.putExtra("from", 2);
        intent.putExtra("modify", bettingList.get(index));
        intent.putExtra("index", index);
        startActivityForResult(intent, 2);
    }

    /**
     * Removes one entry and refreshes the adapter, the agreement row and the totals; an index
     * outside the list makes remove throw IndexOutOfBoundsException.
     */
    public void removeBet(int index) {
        if (null != bettingList && null != adapter) {
            bettingList.remove(index);
            adapter.setBettingList(bettingList);
            updateSubmitVisibility();
            updateTotals();
        }
    }

}
