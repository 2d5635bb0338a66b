/*
 * Runs the payment screen for the six-of-37 lottery: it holds a list of bet entries, shows the
 * current issue with a countdown to the end of sales, and submits every entry as one order.
 * Entries come from the launching intent, from SixOf37Activity through onActivityResult, or from
 * random quick picks. Each change to bettingList is followed by an adapter refresh,
 * updateAgreeVisibility and updateBetSummary. updateBetSummary recomputes totalBetCount, which the
 * pay confirmation and submitBet read, so it must run after every change to the list or the
 * multiple. loadLottery feeds showLotteryInfo, whose timers lead into showDrawWaiting and further
 * reloads until a new issue opens for sale.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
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

import com.zaldaria.androideasywin.MyApplication;
import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.dialog.DialogFactory;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.util.ActivityStack;
import com.zaldaria.androideasywin.util.DateUtil;
import com.zaldaria.androideasywin.util.NumberFormatUtils;
import com.zaldaria.androideasywin.util.PrefsUtils;
import com.zaldaria.androideasywin.util.RandomUtils;
import com.zaldaria.androideasywin.util.ToastUtils;
import com.zaldaria.androideasywin.data.achieve.GetBet;
import com.zaldaria.androideasywin.data.achieve.GetLottery;
import com.zaldaria.androideasywin.data.entity.BettingEntity;
import com.zaldaria.androideasywin.data.entity.BettingSubTypesEntity;
import com.zaldaria.androideasywin.data.entity.Lottery;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.ui.adapter.BettingAdapter2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SixOf37PayActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.tv_term)
    TextView tvTerm;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_draw_at)
    TextView tvDrawAt;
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
     * Counts down to the current issue's sale end; showLotteryInfo cancels and replaces it on
     * every load that finds an issue still on sale.
     */
    private CountDownTimer countdownTimer;
    /**
     * Created only by showDrawWaiting; while it is non-null, waiting mode is active and no second
     * waiting timer is started.
     */
    private CountDownTimer refreshTimer;

    /**
     * Started once the manual refresh limit is hit; when it finishes it resets refreshCount so
     * refreshing works again.
     */
    private CountDownTimer refreshLimitTimer;

    /**
     * Number of manual refreshes since the last reset; onClick allows five forced loads (values 0
     * to 4) before blocking.
     */
    private int refreshCount = 0;

    private Lottery currentLottery;
    /**
     * Issue number the user was last shown, used to toast when the server moves to a new issue.
     */
    private String lastIssueNo;
    /**
     * True between onResume and onPause; issue-change toasts from a load are only shown while this
     * is set.
     */
    private boolean resumed;

    /**
     * Shared with bettingAdapter, so every change must be followed by setBettings; new entries go
     * in at index 0 and the click handlers stop adding at 100.
     */
    private List<BettingEntity> bettingList = new ArrayList<>();

    private BettingAdapter2 bettingAdapter;

    /**
     * 总注数
     */
    private long totalBetCount = 0;

    /**
     * The agreement row is shown only when there is at least one entry to pay for; a null or empty
     * list hides it.
     */
    private void updateAgreeVisibility() {
        if (bettingList == null || bettingList.size() == 0) {
            rlAgree.setVisibility(View.GONE);
        } else {
            rlAgree.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the current issue for game id 5, the same id submitBet sends; force is passed
     * unchanged to DialogRequestCallback, where the refresh icon passes true and timers and
     * initViews pass false.
     */
    private void loadLottery(boolean force) {
        GetLottery getLottery = new GetLottery(5);
        RequestCallback callback = new RequestCallback() {

            @Override
            public void onSuccess(String json) {
                currentLottery = getLottery.getCurrent();
                // A successful response without a current issue is treated like an error and
                // clears the issue header.
                if (currentLottery == null) {
                    resetLotteryInfo();
                } else {
                    showLotteryInfo(currentLottery, getLottery.getServer_time(), getLottery.isToday_sale_stop());
                }
            }

            @Override
            public void onRespDataError(ErrorMsg errorMsg) {
                // Every failure path resets the header, which also brings back the refresh icon so
                // the user can retry.
                resetLotteryInfo();
            }

            @Override
            public void onConnectError(String exceptionMsg) {
                resetLotteryInfo();
            }

            @Override
            public void onParseError(String exception) {
                resetLotteryInfo();
            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {
                resetLotteryInfo();
            }

            @Override
            public void onEmptyError() {
                resetLotteryInfo();
            }
        };
        // The DialogRequestCallback is not stored; constructing it is the only call made here.
        new DialogRequestCallback(activity, getSupportFragmentManager(), getLottery, callback, force, false);
    }

    /**
     * 初始化监听
     */
    private void initListeners() {
        ivRefresh.setOnClickListener(this);
        llHandSelection.setOnClickListener(this);
        llMachineSelection.setOnClickListener(this);
        llClearList.setOnClickListener(this);
        tvBettingAgreement.setOnClickListener(this);
        // Underlines the agreement link text.
        tvBettingAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        etTimes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, final int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the multiple between 1 and 9999: all-zero or leading-zero input becomes 1
                // (for example "05" becomes "1") and larger values (for example "12000") become
                // "9999". Each setText re-enters this watcher, which then finds a valid value and
                // only refreshes the summary. The cursor is moved to the end after each rewrite.
                String s = editable.toString();
                if ("0".equals(s) || "00".equals(s) || "000".equals(s) || "0000".equals(s)) {
                    etTimes.setText("1");
                    etTimes.setSelection(etTimes.getText().length());
                } else if (s.startsWith("0")) {
                    etTimes.setText("1");
                    etTimes.setSelection(etTimes.getText().length());
                } else if (s.length() > 0) {
                    if (Integer.parseInt(s) > 9999) {
                        etTimes.setText("9999");
                        etTimes.setSelection(etTimes.getText().length());
                    }
                }
                updateBetSummary();
            }
        });

        etTimes.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //失去焦点且倍数为空时，倍数重置为1
                if (!hasFocus && etTimes.getText().length() == 0) {
                    etTimes.setText("1");
                    updateBetSummary();
                }
            }
        });

        btnPay.setOnClickListener(this);
    }

    /**
     * 显示期次信息
     *
     * @param current        当前期次
     * @param serverTimeText 服务器时间
     * @param todaySaleStop  今日是否停售
     */
    private void showLotteryInfo(Lottery current, String serverTimeText, boolean todaySaleStop) {
        // A stopped sale day skips the countdown entirely and leaves any running timers untouched.
        if (todaySaleStop) {
            showNoSale();
            return;
        }
        // 投注截止
        long saleEndDate = DateUtil.parseDateTime(current.sale_end_time).getTime();
        // 服务器时间
        long serverDate = DateUtil.parseDateTime(serverTimeText).getTime();
        tvTime.setVisibility(View.GONE);
        // Both times come from the server, so the countdown length does not depend on the device
        // clock; for example, a sale end of 20:00:00 with server time 19:58:30 gives a 90 000 ms
        // timer.
        if (saleEndDate > serverDate) {
            // tvTerm may have been hidden by resetLotteryInfo.
            if (tvTerm.getVisibility() == View.GONE) {
                tvTerm.setVisibility(View.VISIBLE);
            }
            tvTerm.setText(String.format(getResources().getString(R.string.lotto_pay_term), current.issue_no));
            tvDrawAt.setText(String.format(getResources().getString(R.string.lotto_pay_draw_at), current.draw_time));
            // Cancels the previous countdown and any waiting-mode timer so an older issue cannot
            // fire callbacks after a new one is shown; nulling refreshTimer lets showDrawWaiting
            // start fresh later.
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;
            }
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
            }
            // The first successful load only records the issue, so no change toast appears on
            // opening.
            if (TextUtils.isEmpty(lastIssueNo)) {
                lastIssueNo = current.issue_no;
            }
            // The toast is shown only while the screen is in the foreground; onResume handles a
            // change that happens while away.
            if (resumed && !TextUtils.isEmpty(current.issue_no) && !lastIssueNo.equals(current.issue_no)) {
                ToastUtils.showLongText(activity, String.format(getResources().getString(R.string.lotto_change_issue_hint), current.issue_no));
                lastIssueNo = current.issue_no;
            }
            // Ticks once per second; tvTime stays hidden until the first tick shows the remaining
            // duration.
            countdownTimer = new CountDownTimer(saleEndDate - serverDate, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (tvTime.getVisibility() == View.GONE) {
                        tvTime.setVisibility(View.VISIBLE);
                    }
                    tvTime.setText(DateUtil.formatDuration(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // When the sale closes during the countdown, the screen switches to waiting
                    // for the draw.
                    showDrawWaiting(current);
                }
            };
            countdownTimer.start();
        } else {
            // The sale end is already past at load time.
            showDrawWaiting(current);
        }
    }

    /**
     * Clears the issue header and offers the refresh icon for a manual retry.
     */
    private void resetLotteryInfo() {
        tvTime.setVisibility(View.GONE);
        tvDrawAt.setText("");
        tvTerm.setVisibility(View.GONE);
        ivRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the no-sale message and hides refresh, since retrying cannot change a stopped sale
     * day.
     */
    private void showNoSale() {
        ivRefresh.setVisibility(View.GONE);
        tvTime.setVisibility(View.GONE);
        tvTerm.setVisibility(View.VISIBLE);
        tvTerm.setText(getResources().getString(R.string.lotto_pay_no_sale));
        tvDrawAt.setText("");
    }

    /**
     * Android's CountDownTimer fires its first tick right at start, so loadLottery(false) runs at
     * once and then about every hour; after three hours the header is reset. A reload that finds
     * an issue still on sale goes through showLotteryInfo, which cancels this timer, and the null
     * check stops a repeated call from starting a second one.
     */
    private void showDrawWaiting(final Lottery current) {
        ivRefresh.setVisibility(View.GONE);
        if (refreshTimer == null) {
            tvTime.setVisibility(View.GONE);
            tvTerm.setText(String.format(getResources().getString(R.string.lotto_pay_waiting), current.issue_no));
            tvDrawAt.setText(String.format(getResources().getString(R.string.lotto_pay_draw_at), current.draw_time));
            refreshTimer = new CountDownTimer(3 * 60 * 60 * 1000L,
                    60 * 60 * 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    loadLottery(false);
                }

                @Override
                public void onFinish() {
                    resetLotteryInfo();
                }
            };
            refreshTimer.start();
        }
    }

    /**
     * 投注项总数和金额计算
     */
    private void updateBetSummary() {
        // Empty text counts as a multiple of 1.
        Integer multiple = Integer.valueOf("".equals(etTimes.getText().toString()) ? "1" : etTimes.getText().toString());//投注倍数
        if (bettingList != null) {
            // Recomputed from scratch as the sum of every entry's bet count, which submitBet and
            // the pay button rely on.
            totalBetCount = 0;
            for (int i = 0; i < bettingList.size(); i++) {
                totalBetCount = totalBetCount + bettingList.get(i).getBettingNum();
            }
            // Only more than one bet uses the plural format; 0 and 1 use the singular one.
            if (totalBetCount > 1) {
                tvNum.setText(String.format(getResources().getString(R.string.lotto_pay_summary), totalBetCount, multiple));
            } else {
                tvNum.setText(String.format(getResources().getString(R.string.lotto_pay_summary_one), totalBetCount, multiple));
            }
            // Each bet costs 5: for example, 3 bets with a multiple of 2 give 3 × 2 × 5 = 30,
            // formatted after the currency symbol.
            tvPrize.setText(ApiUrls.currencySymbol + NumberFormatUtils.formatLongAmount(multiple * totalBetCount * 5));
        } else {
            // Fallback for a null list: zero bets and a zero amount.
            tvNum.setText(String.format(getResources().getString(R.string.lotto_pay_summary_one), 0, multiple));
            tvPrize.setText(ApiUrls.currencySymbol + "0.00");
        }
    }

    /**
     * 添加机选投注项
     */
    private void addQuickPick() {
        // Adds one random entry at the top of the list; the click handlers check the 100-entry cap
        // before calling it.
        if (bettingList == null) {
            return;
        }
        // The values are sorted and zero-padded to two digits: for example, 17, 3, 29, 8, 36, 22
        // become the display text "03 08 17 22 29 36" and the request data "[03,08,17,22,29,36]".
        int[] opt = RandomUtils.randomUnique(1, 38, 6);
        if (opt != null) {
            StringBuilder sb = new StringBuilder();
            int length = opt.length;
            Arrays.sort(opt);
            for (int i = 0; i < length; i++) {
                if (opt[i] < 10) {
                    sb.append("0");
                }
                sb.append(opt[i]).append(" ");
            }
            // The entry counts as one bet.
            bettingList.add(0, new BettingEntity(500, sb.toString().trim(), activity.getResources().getString(R.string.lotto_6_of_37), 1, "[" + sb.toString().trim().replace(" ", ",") + "]"));
            bettingAdapter.setBettings(bettingList);
            updateAgreeVisibility();
            updateBetSummary();
        }
    }

    /**
     * 提交投注
     */
    private void submitBet() {
        //投注子项列表
        List<BettingSubTypesEntity> listSub = new ArrayList<>();
        // Builds one sub-item per entry, stripping backslashes from its request data; its amount
        // is its bet count × 5.
        for (int i = 0; i < bettingList.size(); i++) {
            //投注内容，投注名称，投注注数，金额
            listSub.add(new BettingSubTypesEntity(bettingList.get(i).getBettingNetData().replace("\\", ""), bettingList.get(i).getBettingName(), bettingList.get(i).getBettingNum(), bettingList.get(i).getBettingNum() * 5));
        }
        // The total uses the same multiple × totalBetCount × 5 formula as the summary, so
        // totalBetCount must be current; currentLottery is non-null here because only the pay
        // button's checked path calls this.
        final GetBet betRequest = new GetBet(5, getResources().getString(R.string.lotto_6_of_37),// 彩种标识，彩种名称
                Integer.valueOf("".equals(etTimes.getText().toString()) ? "1" : etTimes.getText().toString()),// 投注倍数
                Integer.valueOf(!"".equals(etTimes.getText().toString()) ? etTimes.getText().toString() : "1") * totalBetCount * 5,// 总金额
                currentLottery.issue_id, currentLottery.issue_no, totalBetCount, listSub);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                // A ret of 1 is success; any other value shows the raw response text.
                if (1 == betRequest.getRet()) {
                    ToastUtils.showLongText(activity, betRequest.getMsg());
                    // Stores the betGoHome flag under cfg, closes the listed activities, opens
                    // SixOf37Activity and closes this screen.
                    PrefsUtils.putBoolean2(activity, "cfg", "betGoHome", true);
                    ActivityStack.getInstance().finishActivity(DrawNoticesDetailsActivity.class);
                    ActivityStack.getInstance().finishActivity(DrawNoticesListActivity.class);
                    ActivityStack.getInstance().finishActivity(DrawNoticesActivity.class);
                    ActivityStack.getInstance().finishActivity(LottoRecordDetailsActivity.class);
                    ActivityStack.getInstance().finishActivity(LottoRecordListActivity.class);
                    startActivity(new Intent(activity, SixOf37Activity.class));
                    finish();
                } else {
                    ToastUtils.showLongText(activity, json);
                }
            }

            @Override
            public void onRespDataError(ErrorMsg errorMsg) {

            }

            @Override
            public void onConnectError(String exceptionMsg) {
                // A socket timeout shows a one-button dialog that leads to the same navigation as
                // success; other connection errors only show a toast.
                if (!TextUtils.isEmpty(exceptionMsg) && exceptionMsg.contains("SocketTimeoutException")) {
                    DialogFactory.showSingleActionDialog(activity, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActivityStack.getInstance().finishActivity(DrawNoticesDetailsActivity.class);
                            ActivityStack.getInstance().finishActivity(DrawNoticesListActivity.class);
                            ActivityStack.getInstance().finishActivity(DrawNoticesActivity.class);
                            ActivityStack.getInstance().finishActivity(LottoRecordDetailsActivity.class);
                            ActivityStack.getInstance().finishActivity(LottoRecordListActivity.class);
                            startActivity(new Intent(activity, SixOf37Activity.class));
                            finish();
                        }
                    });
                } else {
                    ToastUtils.showLongText(activity, getResources().getString(R.string.connect_error));
                }
            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {
                int errorCode = errorMsg.code;
                // Code -2000 sends the user to login and closes both this screen and
                // SixOf37Activity.
                if (errorCode == -2000) {
                    ToastUtils.showLongText(activity, errorMsg.message);
                    startActivity(new Intent(activity, LoginActivity.class));
                    finish();
                    ActivityStack.getInstance().finishActivity(SixOf37Activity.class);
                } else if (errorCode == 8004) { // 金额不足
                    // The dialog's action opens RechargeActivity while this screen stays open with
                    // its entries.
                    DialogFactory.showMessageDialog(activity, errorMsg.message, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            startActivity(new Intent(activity, RechargeActivity.class));
                        }
                    });
                } else {
                    ToastUtils.showLongText(activity, errorMsg.message);
                }
            }
        };
        // The bet request always passes true for the flag that loadLottery takes as force.
        new DialogRequestCallback(activity, getSupportFragmentManager(), betRequest, callback, true, false);
    }

    /**
     * 跳转 编辑页面
     *
     * @param position 要编辑的投注项位置
     */
    public void openEditBetting(int position) {
        // Request code 2 makes onActivityResult replace the entry; the editor gets the entry under
        // "modify" and its position under "index", but the result is read from "modify_index".
        Intent intent = new Intent(activity, SixOf37Activity.class);
        intent.putExtra("from", 2);
        intent.putExtra("modify", bettingList.get(position));// 正在编辑的投注项
        intent.putExtra("index", position);
        startActivityForResult(intent, 2);
    }

    /**
     * 删除一位投注注码
     *
     * @param index 要删除的投注项位置
     */
    public void removeBetting(int index) {
        // The index must be in range; the null checks skip removal before the adapter exists.
        if (bettingList != null && bettingAdapter != null) {
            bettingList.remove(index);
            bettingAdapter.setBettings(bettingList);
            updateAgreeVisibility();
            updateBetSummary();
        }
    }

    @Override
    protected void releaseResources() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        if (refreshLimitTimer != null) {
            refreshLimitTimer.cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_six_of_37_pay;
    }

    @Override
    protected void initViews() {
        ivBack.setOnClickListener(this);
        tvTitle.setText(getResources().getText(R.string.lotto_6_of_37));
        // A "from" of 100 carries a whole list under "object"; any other value carries at most one
        // entity.
        if (getIntent().getIntExtra("from", 0) == 100) {
            List<BettingEntity> list = (List<BettingEntity>) getIntent().getSerializableExtra("object");
            if (list != null && list.size() > 0) {
                bettingList.addAll(list);
            }
        } else {
            BettingEntity bettingObject = (BettingEntity) getIntent().getSerializableExtra("object");
            if (bettingObject != null) {
                bettingList.add(0, bettingObject);
            }
        }
        // Listeners are attached and the issue load starts before the adapter exists;
        // updateBetSummary does not touch the adapter.
        initListeners();
        loadLottery(false);
        updateBetSummary();
        rvPay.setLayoutManager(new LinearLayoutManager(this));
        // The adapter takes bettingList itself, so later list changes only need setBettings.
        if (bettingAdapter == null) {
            bettingAdapter = new BettingAdapter2(activity, bettingList);
            rvPay.setAdapter(bettingAdapter);
        } else {
            bettingAdapter.notifyDataSetChanged();
        }

        updateAgreeVisibility();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 adds a new entry from hand selection at the top; request 2 replaces the edited
        // entry in place.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case 1: {
                        BettingEntity bettingObject = (BettingEntity) data.getSerializableExtra("object");
                        if (bettingObject != null) {
                            bettingList.add(0, bettingObject);
                        }
                        if (bettingAdapter != null) {
                            bettingAdapter.setBettings(bettingList);
                            updateAgreeVisibility();
                        }
                        updateBetSummary();
                        break;
                    }
                    case 2: {
                        int modifyIndex = data.getIntExtra("modify_index", -1);
                        BettingEntity bettingObject = (BettingEntity) data.getSerializableExtra("object");
                        // The entry is replaced only when the result carries both an index and an
                        // entity; otherwise the list is left unchanged.
                        if (modifyIndex != -1 && bettingObject != null) {
                            bettingList.set(modifyIndex, bettingObject);
                            if (bettingAdapter != null) {
                                bettingAdapter.setBettings(bettingList);
                                updateAgreeVisibility();
                            }
                            updateBetSummary();
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With entries present, the dialog's confirm action clears the list and calls
        // onBackPressed again, which then falls through to super and closes the screen.
        if (bettingList != null && bettingList.size() > 0) {
            DialogFactory.showTwoButtonDialog(activity,
                    null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bettingList.clear();
                            onBackPressed();
                        }
                    }
            );
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_refresh:
                // Allows five forced loads; the sixth and later clicks show a toast, and the first
                // of them starts a 60L × 10 × 100 + 400 = 60 400 ms timer that resets the count
                // when it finishes.
                if (refreshCount > 4) {
                    if (refreshLimitTimer == null) {
                        refreshLimitTimer = new CountDownTimer(60L * 10 * 100 + 400L, 1000L) {

                            @Override
                            public void onTick(long l) {

                            }

                            @Override
                            public void onFinish() {
                                refreshCount = 0;
                            }
                        };
                        refreshLimitTimer.start();
                    }
                    ToastUtils.showLongText(activity, getResources().getString(R.string.limit_refresh_hint));
                } else {
                    loadLottery(true);
                    refreshCount++;
                }
                break;
            case R.id.ll_clear_list:
                // Clearing needs confirmation and is skipped before the adapter exists.
                if (bettingList != null && bettingAdapter != null) {
                    DialogFactory.showChoiceDialog(activity, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bettingList.clear();
                            bettingAdapter.setBettings(bettingList);
                            updateAgreeVisibility();
                            updateBetSummary();
                        }
                    });
                }
                break;
            case R.id.ll_hand_selection: {
                // The list is capped at 100 entries; hand selection returns through request code
                // 1.
                if (bettingList.size() == 100) {
                    ToastUtils.showLongText(activity,
                            getResources().getString(R.string.betting_list_full));
                } else {
                    Intent intent = new Intent(SixOf37PayActivity.this, SixOf37Activity.class);
                    intent.putExtra("from", 1);
                    startActivityForResult(intent, 1);
                }
                break;
            }
            case R.id.ll_machine_selection:
                if (bettingList.size() == 100) {
                    ToastUtils.showLongText(activity,
                            getResources().getString(R.string.betting_list_full));
                } else {
                    addQuickPick();
                }
                break;
            case R.id.btn_pay:
                // The checks run in order: an issue must be loaded, the user logged in, the list
                // non-empty (an empty list offers a quick pick instead), and the agreement ticked;
                // only then is the total confirmed and submitBet run.
                if (currentLottery == null) {
                    ToastUtils.showLongText(this, getResources().getString(R.string.lotto_change_issue));
                } else if (TextUtils.isEmpty(MyApplication.sessionId)) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                } else if (bettingList == null || bettingList.size() == 0) {
                    DialogFactory.showOptionDialog(activity, null,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    addQuickPick();
                                }
                            }
                    );
                } else if (!cbAgree.isChecked()) {
                    ToastUtils.showLongText(this, getResources().getString(R.string.agree_betting_agreement));
                } else {
                    // The same multiple × totalBetCount × 5 total as the summary, shown in the
                    // confirmation dialog.
                    final long totalAmount = totalBetCount * 5 * Integer.valueOf("".equals(etTimes.getText().toString()) ? "1" : etTimes.getText().toString());
                    DialogFactory.showFormattedMessageDialog(
                            activity,
                            totalAmount + "",
                            null,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    submitBet();
                                }
                            }
                    );
                }
                break;
            case R.id.tv_betting_agreement:
                // Opens the betting agreement page with "from" set to 1.
                Intent intent = new Intent(activity,WebAgreementActivity.class);
                intent.putExtra("from", 1);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops loads from showing issue-change toasts while the screen is in the background.
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Toasts if the issue changed while the screen was away, then records the current issue so
        // the toast is not repeated.
        if (currentLottery != null) {
            if (!TextUtils.isEmpty(lastIssueNo) && !TextUtils.isEmpty(currentLottery.issue_no)
                    && !lastIssueNo.equals(currentLottery.issue_no)) {
                ToastUtils.showLongText(activity, String.format(getResources().getString(R.string.lotto_change_issue_hint), currentLottery.issue_no));
            }
            lastIssueNo = currentLottery.issue_no;
        }
    }

}
