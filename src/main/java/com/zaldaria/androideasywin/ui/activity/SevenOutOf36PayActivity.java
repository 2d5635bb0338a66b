/*
 * Shows the confirmation and payment screen for the 36-pick-7 game: it keeps a list of bets, shows
 * the current issue with a countdown to its sale end, and submits the whole list as one order.
 * Bets enter the list from the start intent, from the selection screen through onActivityResult,
 * or from randomSelect. Each path that changes the list then calls refreshTotals, which recomputes
 * the totalBetNum that submitBet reads. loadLottery drives the issue display, and the timers it
 * starts call loadLottery again. The resumed flag and issueNo together decide when to warn that
 * the issue has changed.
 */
package com.zaldaria.androideasywin.ui.activity;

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
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.data.achieve.GetBet;
import com.zaldaria.androideasywin.data.achieve.GetLottery;
import com.zaldaria.androideasywin.data.entity.BettingEntity;
import com.zaldaria.androideasywin.data.entity.BettingSubTypesEntity;
import com.zaldaria.androideasywin.data.entity.Lottery;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.dialog.DialogFactory;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.ui.adapter.BettingAdapter;
import com.zaldaria.androideasywin.util.ActivityStack;
import com.zaldaria.androideasywin.util.DateUtil;
import com.zaldaria.androideasywin.util.NumberFormatUtils;
import com.zaldaria.androideasywin.util.RandomUtils;
import com.zaldaria.androideasywin.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 作用：36选7 投注确认与支付
 */
public class SevenOutOf36PayActivity extends BaseActivity implements View.OnClickListener {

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
     * Zero-padded ball labels where index n-1 holds the label for number n, so a drawn number
     * 1..36 maps straight to its label, e.g. 7 → "07".
     */
    String[] ballNames = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10",
            "11", "12", "13", "14", "15", "16", "17", "18", "19", "20",
            "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32", "33", "34", "35", "36"};

    /**
     * Rebuilt on each machine pick in mode 0; it holds the labels separated by spaces before
     * trimming.
     */
    StringBuilder numberBuilder;
    /**
     * Play mode taken from the "from" extra and from each selection result; randomSelect adds a
     * bet only for 0 and 1, so with the default -1 a machine pick adds nothing.
     */
    private int playType;
    /**
     * The same list object is handed to the adapter, and each change is followed by
     * adapter.setBettings or a notify plus refreshTotals.
     */
    private List<BettingEntity> bettingList = new ArrayList<>();
    private BettingAdapter adapter;
    /**
     * Sum of getBettingNum over bettingList as of the last refreshTotals; submitBet reads it
     * instead of recounting, so refreshTotals must run after every list change.
     */
    private int totalBetNum = 0;

    /**
     * Reused by randomSelect in mode 1: both lists are cleared and refilled on each pick, then
     * handed to BettingEntity.sevenOutOf36.
     */
    private List<String> frontBalls = new ArrayList<>();//存放前区的号码

    private List<String> backBalls = new ArrayList<>();//存放后区的号码

    /**
     * Assigned only in loadLottery's success callback, to null when no current issue comes back;
     * the pay button refuses to submit while it is null.
     */
    private Lottery lottery; // 当前彩期信息

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seven_out_of36_pay;
    }


    @Override
    protected void releaseResources() {
        // Cancels both timers and drops any delayed reload posted by saleEndTimer, so no
        // loadLottery runs after resources are released.
        if (saleEndTimer != null)
            saleEndTimer.cancel();

        if (retryTimer != null)
            retryTimer.cancel();
        reloadHandler.removeCallbacksAndMessages(null);
    }

    private void refreshAgreeVisibility() {
        // Shows the agreement row only while at least one bet is listed.
        if (bettingList == null || bettingList.size() == 0) {
            rlAgree.setVisibility(View.GONE);
        } else {
            rlAgree.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取彩期
     */
    private void loadLottery() {
        // A returned current issue goes to updateTermStatus; a missing issue and each failure kind
        // all fall back to showLotteryUnavailable.
        final GetLottery getLottery = new GetLottery(8);
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onSuccess(String message) {
                // Assigned before the null check, so a response without a current issue also drops
                // the issue held before.
                lottery = getLottery.getCurrent();
                if (lottery != null)
                    updateTermStatus(lottery, getLottery.getServer_time(), getLottery.isToday_sale_stop());
                else
                    showLotteryUnavailable();

            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {
                showLotteryUnavailable();
            }

            @Override
            public void onRespDataError(ErrorMsg errorMsg) {
                showLotteryUnavailable();
            }

            @Override
            public void onConnectError(String failMsg) {
                showLotteryUnavailable();
            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), getLottery, requestCallback, false, false);
    }

    /**
     * saleEndTimer counts down to sale end, retryTimer waits for the next issue, and reloadHandler
     * holds the delayed reload after sale end; releaseResources stops all three.
     */
    private CountDownTimer saleEndTimer;
    private CountDownTimer retryTimer;
    private final Handler reloadHandler = new Handler();

    // 可用期号
    private String issueNo;

    @Override
    protected void initViews() {
        // -1 when the extra is absent.
        playType = getIntent().getIntExtra("from", -1);
        // An optional first bet passed in by the starting screen.
        BettingEntity objectOne = (BettingEntity) getIntent().getSerializableExtra("objectOne");
        if (objectOne != null) {
            bettingList.add(objectOne);
        }
        ivBack.setOnClickListener(this);
        tvTitle.setText(getResources().getText(R.string.seven_out_of_36));
        loadLottery();
        llHandSelection.setOnClickListener(this);
        llMachineSelection.setOnClickListener(this);
        llClearList.setOnClickListener(this);
        tvBettingAgreement.setOnClickListener(this);
        setupInputListeners();
        // Runs before the adapter exists; refreshTotals reads only bettingList and etTimes, so
        // this order is harmless.
        refreshTotals();
        btnPay.setOnClickListener(this);
        //设置投注列表
        rvPay.setLayoutManager(new LinearLayoutManager(this));
        rvPay.setNestedScrollingEnabled(false);

        // Creates the adapter once over bettingList; on a later call the existing adapter is only
        // notified.
        if (adapter == null) {
            adapter = new BettingAdapter(this, bettingList);
            rvPay.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        refreshAgreeVisibility();
    }


    /**
     * 设置输入监听器
     */
    private void setupInputListeners() {
        etTimes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Normalises the times field: "0" or "00" becomes "1", and a two-character value
                // with a leading zero loses it, e.g. "05" → "5". setText re-enters this watcher,
                // and the new text matches neither case, so the nesting stops after one pass.
                if("0".equals(s.toString()) || "00".equals(s.toString())){
                    etTimes.setText("1");
                    Editable e = etTimes.getText();
                    // Puts the cursor back after the replaced text.
                    etTimes.setSelection(e.length());
                }else if (s.length() == 2 && s.toString().startsWith("0")) {
                    etTimes.setText(s.toString().substring(1, 2));
                    Editable e = etTimes.getText();
                    etTimes.setSelection(e.length());
                }
                // Runs on every edit, including the nested pass caused by setText, so the totals
                // follow the visible value.
                refreshTotals();

            }
        });
        etTimes.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the field empty restores "1"; refreshTotals already counts empty as 1,
                // so this makes the shown text match.
                if (!hasFocus && etTimes.getText().length() == 0) {
                    etTimes.setText("1");
                    refreshTotals();
                }
            }
        });
    }


    /**
     * 开奖时间+售期状态+期号
     */
    private void updateTermStatus(Lottery lottery, String serverTime, boolean todaySaleStop) {
        if (todaySaleStop) { //今日售停
            showSaleClosed();
        } else {
            // All times are parsed from the server's strings and compared with the server time,
            // not the device clock.
            Date sale_end_date = DateUtil.parseDateTime(lottery.sale_end_time);
            long endTime = sale_end_date.getTime();
            final long curTime = DateUtil.parseDateTime(serverTime).getTime();
            Date draw_end_date = DateUtil.parseDateTime(lottery.draw_time);
            // Gap between sale end and draw; used as the delay before reloading the issue once the
            // countdown ends.
            long timeDiff = draw_end_date.getTime() - endTime;
            if (endTime > curTime) { // 售期未结束
                if (retryTimer != null) { // 停止重试定时器运行
                    retryTimer.cancel();
                    retryTimer = null;
                }
                // The first issue seen becomes the reference that later issues are compared with.
                if (TextUtils.isEmpty(issueNo)) {
                    issueNo = lottery.issue_no;
                }
                // The change notice is shown only while the screen is in the foreground; otherwise
                // issueNo is left as is, and onResume shows the notice and updates it.
                if (resumed) {
                    if (!TextUtils.isEmpty(lottery.issue_no) && !issueNo.equals(lottery.issue_no)) {
                        ToastUtils.showLongText(activity, String.format(getResources().getString(R.string.time_out_change_lottery), lottery.issue_no));
                        issueNo = lottery.issue_no;
                    }
                }
                final long delayMillis = timeDiff;
                tvTerm.setText(String.format(getResources().getString(R.string.seven_out_of_36043), lottery.issue_no)); // 期号
                if (saleEndTimer != null) {
                    saleEndTimer.cancel();
                    saleEndTimer = null;
                }
                // Example: sale end 20:00:00 and server time 19:58:00 give a 120000 ms countdown;
                // with the draw at 20:30:00 the reload is posted 1800000 ms after it finishes.
                long diff = endTime - curTime;
                // Counts down the remaining sale time in 1 s ticks; the finish reload goes through
                // reloadHandler, which releaseResources clears.
                saleEndTimer = new CountDownTimer(diff, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvTime.setText(DateUtil.formatDuration(millisUntilFinished));

                    }

                    @Override
                    public void onFinish() {
                        // Waits out the sale-to-draw gap before asking for the issue again.
                        reloadHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadLottery();
                            }
                        }, delayMillis);

                    }
                }.start();
            } else { // 售期已结束
                showWaitingForIssue();
            }
        }
    }

    /**
     * 彩期不可用
     */
    private void showLotteryUnavailable() {
        // This text also serves as the marker that the tap listener and showWaitingForIssue check
        // for.
        tvTerm.setText(getResources().getString(R.string.sale_stop_try_later));
        tvTime.setText("");
        // Installs the listener once; later calls reuse it instead of stacking listeners.
        if (!tvTerm.hasOnClickListeners()) {
            tvTerm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reloads only while the retry text is shown, so tapping a real issue number
                    // does nothing.
                    if (getResources().getString(R.string.sale_stop_try_later).equals(tvTerm.getText().toString())) {
                        loadLottery();
                    }
                }
            });
        }
    }


    /**
     * 售期结束
     */
    private void showSaleClosed() {
        // Unlike the waiting state, no retry timer is started here.
        tvTerm.setText("");
        tvTime.setText(getResources().getString(R.string.today_sale_stop));
    }


    /**
     * 未到正式销售
     */
    private void showWaitingForIssue() {
        // Clears only the retry text; an issue number already shown stays.
        String text = tvTerm.getText().toString();
        if (text.equals(getResources().getString(R.string.sale_stop_try_later))) {
            tvTerm.setText("");
        }
        tvTime.setText(getResources().getString(R.string.waite_for_issue));
        if (retryTimer != null) { // 停止旧的重试定时器
            retryTimer.cancel();
            retryTimer = null;
        }
        // Ten-minute timer whose ticks do nothing, so it acts as a single reload after 600000 ms;
        // any earlier retry timer was cancelled above, so only one is pending.
        retryTimer = new CountDownTimer(600000L, 10000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                loadLottery();
            }
        };
        retryTimer.start();

    }


    /**
     * 刷新总价和奖金
     */
    private void refreshTotals() {
        int num;
        // An empty field counts as 1 time.
        num = Integer.valueOf("".equals(etTimes.getText().toString()) ? "1":etTimes.getText().toString());
        if (bettingList != null) {
            totalBetNum = 0;
            // Recounted from scratch each time, so additions, edits and deletions all stay in
            // step.
            for (int i = 0; i < bettingList.size(); i++) {
                totalBetNum = totalBetNum + bettingList.get(i).getBettingNum();
            }
            // The format string depends on whether more than one bet is counted in total.
            if (totalBetNum > 1) {
                tvNum.setText(String.format(this.getResources().getString(R.string.date_zhu_he), totalBetNum, num));
            } else {
                tvNum.setText(String.format(this.getResources().getString(R.string.won_zhu_he), totalBetNum, num));
            }
            // Amount is bets × 1000 × times, e.g. 3 bets bought 2 times give 6000, formatted and
            // prefixed with the currency code.
            tvPrize.setText(ApiUrls.currencyCode + String.format(this.getResources().getString(R.string.prize), NumberFormatUtils.formatLongAmount(totalBetNum * 1000*num)));
        } else {
            tvNum.setText(String.format(this.getResources().getString(R.string.won_zhu_he), 0, num));
            tvPrize.setText(ApiUrls.currencyCode + String.format(this.getResources().getString(R.string.prize), "0"));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ll_hand_selection:  // 手动选择
                // Opens the selection screen in mode 1 with request code 1; the chosen bet comes
                // back through onActivityResult.
                Intent handSelection = new Intent(this, SevenOutOf36Activity.class);
                handSelection.putExtra("from", 1);
                startActivityForResult(handSelection, 1);
                break;
            case R.id.ll_machine_selection:  // 号码机选
                randomSelect();
                break;
            case R.id.ll_clear_list:  // 清空列表
                if (bettingList != null && adapter != null) {
                    // The list is cleared only after the user confirms in the dialog.
                    DialogFactory.showChoiceDialog(activity, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bettingList.clear();
                            adapter.setBettings(bettingList);
                            refreshAgreeVisibility();
                            refreshTotals();
                        }
                    });
                }
                break;
            case R.id.tv_betting_agreement: // 投注协议
                ToastUtils.showShortText(this, "投注协议");
                break;
            case R.id.btn_pay:  // 支付
                // Without a current issue nothing can be submitted, so the other checks are
                // skipped.
                if (lottery == null) {
                    ToastUtils.showShortText(this, getResources().getString(R.string.no_current_issue));
                    break;
                }
                // 是否同意投注协议
                if (!cbAgree.isChecked()) {
                    ToastUtils.showShortText(this, getResources().getString(R.string.please_agree_agreement));
                    // return ends onClick here just as break would.
                    return;
                }
                // 支付
                if (bettingList == null || bettingList.size() == 0) {
                    // With no bets, the dialog offers a machine pick instead of a submit.
                    DialogFactory.showOptionDialog(activity, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            randomSelect();
                        }
                    });
                } else {
                    submitBet();
                }
                break;
        }
    }

    /**
     * 随机选取、然后拼接、然后决定投注数量、然后显示
     *
     */
    private void randomSelect() {
        // adapter must already exist, which initViews ensures.
        if (bettingList != null) {
            if (playType == 0) {
                // Seven distinct numbers that index ballNames as n-1, so each must lie in 1..36;
                // sorting makes the labels ascending, e.g. 3, 7, 12, ... gives "03 07 12 ...".
                int[] stringsSorted = RandomUtils.randomUnique(1, 37, 7);
                Arrays.sort(stringsSorted);
                numberBuilder = new StringBuilder();
                if (stringsSorted != null) {
                    for (int i = 0; i < stringsSorted.length; i++) {
                        numberBuilder.append(ballNames[stringsSorted[i] - 1]);
                        numberBuilder.append(" ");
                    }
                }
                // The network form swaps the spaces for commas inside brackets, e.g.
                // "[03,07,12,...]", and the entry counts as 1 bet.
                BettingEntity bettingEntity = new BettingEntity(301, numberBuilder.toString().trim(), "普通投注", 1, "[" + numberBuilder.toString().trim().replace(" ", ",") + "]");
                bettingList.add(bettingEntity);
            } else if (1 == playType) {
                // One number for the front list, then six for the back list drawn without it, so
                // the seven never repeat.
                int[] frontStringsSorted = RandomUtils.randomUnique(1, 37, 1);//选前区的随机数
                int[] backStringsSorted = RandomUtils.randomUniqueExcluding(1, 37, 6, frontStringsSorted[0]);
                frontBalls.clear();
                backBalls.clear();
                for (int i = 0; i < frontStringsSorted.length; i++) {
                    frontBalls.add(ballNames[frontStringsSorted[i] - 1]);
                }
                for (int i = 0; i < backStringsSorted.length; i++) {
                    backBalls.add(ballNames[backStringsSorted[i] - 1]);
                }
                // Back labels are passed before front labels.
                BettingEntity bettingEntity_OTG = BettingEntity.sevenOutOf36(activity, backBalls, frontBalls);
                bettingList.add(bettingEntity_OTG);
            }
            // Runs for every playType; with a mode other than 0 or 1 the list is unchanged but
            // still redrawn and recounted.
            adapter.setBettings(bettingList);
            refreshAgreeVisibility();
            refreshTotals();
        }
    }

    private void submitBet() {
        List<BettingSubTypesEntity> bettingSubTypesEntities = new ArrayList<>();

        // One sub-entry per bet: its network data with backslashes stripped, its name, its count,
        // and count × 1000 as its amount.
        for (int i = 0; i < bettingList.size(); i++) {
            BettingSubTypesEntity bettingSubTypesEntity = new BettingSubTypesEntity(bettingList.get(i).getBettingNetData().replace("\\", ""),
                    bettingList.get(i).getBettingName(), bettingList.get(i).getBettingNum(), bettingList.get(i).getBettingNum()*1000);
            bettingSubTypesEntities.add(bettingSubTypesEntity);
        }

        // An empty times field counts as 1 time, as in refreshTotals. The amount is
        // totalBetNum × 1000 × times.
        int times = Integer.valueOf("".equals(etTimes.getText().toString()) ? "1" : etTimes.getText().toString());
        // Relies on totalBetNum from the last refreshTotals and on lottery being non-null, which
        // onClick checked before calling.
        GetBet get_bet = new GetBet(8, "36x7", times, totalBetNum*1000*times, lottery.issue_id,
                lottery.issue_no, totalBetNum, bettingSubTypesEntities);
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onSuccess(String message) {
                ToastUtils.showShortText(activity, message);
            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {
                // Code -2000 sends the user to login and closes both this page and the selection
                // page; other errors show the server's message.
                if (-2000 == errorMsg.code) {
                    ToastUtils.showShortText(activity, errorMsg.message);
                    startActivity(new Intent(activity, LoginActivity.class));
                    finish();
                    ActivityStack.getInstance().finishActivity(SevenOutOf36Activity.class);
                } else {
                    ToastUtils.showShortText(activity, errorMsg.message);
                }
            }

            // Response-data errors show nothing to the user.
            @Override
            public void onRespDataError(ErrorMsg errorMsg) {
            }

            @Override
            public void onConnectError(String error) {
                ToastUtils.showShortText(activity, getResources().getString(R.string.connect_error));
            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), get_bet, requestCallback, true, false);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are handled; request 1 adds a bet, request 2
        // edits one.
        if (resultCode == RESULT_OK) {
            if (data == null) return;
            if (requestCode == 1) {
                // The returned mode replaces playType, so later machine picks follow the last
                // selection.
                playType = data.getIntExtra("from", -1);
                if (playType == 0) {
                    BettingEntity bettingEntity = (BettingEntity) data.getSerializableExtra("objectOne");
                    if (bettingEntity != null) {
                        bettingList.add(bettingEntity);
                    }
                } else if (1 == playType) {
                    BettingEntity bettingEntity_OTG = (BettingEntity) data.getSerializableExtra("objectOne");
                    bettingList.add(bettingEntity_OTG);
                }
                if (adapter != null) {
                    adapter.setBettings(bettingList);
                    refreshAgreeVisibility();
                }
                refreshTotals();
            } else if (requestCode == 2) { // 修改投注
                playType = data.getIntExtra("from", -1);
                int modifyIndex = data.getIntExtra("modify_index", -1);
                if (modifyIndex != -1) {
                    // modifyIndex must be a valid position in bettingList. A returned bet of the
                    // same type replaces the old one; one of a different type is appended and the
                    // old bet stays.
                    int oldType = bettingList.get(modifyIndex).getType();
                    BettingEntity objectOne = (BettingEntity) data.getSerializableExtra("objectOne");
                    if (objectOne != null) {
                        if (objectOne.getType() == oldType) {
                            bettingList.set(modifyIndex, objectOne);
                        } else {
                            bettingList.add(objectOne);
                        }
                    }
                    if (adapter != null) {
                        adapter.setBettings(bettingList);
                        refreshAgreeVisibility();
                    }
                    refreshTotals();
                }
            }
        }
    }

    /**
     * Opens the selection screen in edit mode 2 with the bet and its position; the result returns
     * under request code 2.
     */
    public void editBet(int index) {
        Intent editIntent = new Intent(activity, SevenOutOf36Activity.class);
        editIntent.putExtra("from", 2);
        editIntent.putExtra("modify", bettingList.get(index));
        editIntent.putExtra("index", index);
        startActivityForResult(editIntent, 2);
    }


    /**
     * index must be a valid position; the agreement row and totals are refreshed after the
     * removal.
     */
    public void deleteBet(int index) {
        if (bettingList != null && adapter != null) {
            bettingList.remove(index);
            adapter.setBettings(bettingList);
            refreshAgreeVisibility();
            refreshTotals();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so updateTermStatus leaves issue-change notices to onResume.
        resumed = false;
    }

    private boolean resumed;

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Shows a notice if the issue changed while the screen was away, then adopts the current
        // issue as the reference.
        if (lottery != null) {
            if (!TextUtils.isEmpty(issueNo) && !TextUtils.isEmpty(lottery.issue_no)) {
                if (!issueNo.equals(lottery.issue_no)) {
                    ToastUtils.showLongText(activity, String.format(getResources().getString(R.string.time_out_change_lottery), lottery.issue_no));
                }
            }
            issueNo = lottery.issue_no;
        }
    }

    @Override
    public void onBackPressed() {
        // With bets listed, leaving needs confirmation; on confirm the list is emptied and
        // onBackPressed runs again, now taking the else branch and closing normally.
        if (bettingList != null && bettingList.size() > 0) {
            DialogFactory.showTwoButtonDialog(activity, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bettingList.clear();
                    onBackPressed();
                }
            });
        } else {
            super.onBackPressed();
        }
    }
}
