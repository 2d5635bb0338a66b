/*
 * Confirmation screen for a 5of90 bet: it shows the current draw's sale countdown, a list of
 * picked bets, and running totals, then submits the whole list as one bet request. loadLottery
 * fetches the current issue, and showLotteryInfo, showTermInfo and the sale-stopped views decide
 * which timers run and what the header shows. Bets come from the launching intent, from a
 * hand-pick screen via onActivityResult, or from addMachineSelection. Each of these changes to
 * bettingList is followed by the same steps: push the list to the adapter, toggle the agreement
 * row, and recompute totals through updateTotals. submitBet reads totalBettingNum, the multiplier
 * field and currentLottery, so pay must only be reached after a lottery has loaded.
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
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.dialog.DialogFactory;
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
import com.zaldaria.androideasywin.ui.adapter.BettingAdapter5;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 5of90 投注确认界面
 */
public class FiveOf90PayActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvTerm)
    TextView tvTerm;
    @BindView(R.id.tvDrawAt)
    TextView tvDrawAt;
    @BindView(R.id.etTimes)
    EditText etTimes;
    @BindView(R.id.llHandSelection)
    LinearLayout llHandSelection;
    @BindView(R.id.llMachineSelection)
    LinearLayout llMachineSelection;
    @BindView(R.id.llClearList)
    LinearLayout llClearList;
    @BindView(R.id.rvPay)
    RecyclerView rvPay;
    @BindView(R.id.tvPrize)
    TextView tvPrize;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.btnPay)
    Button btnPay;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.rlAgree)
    RelativeLayout rlAgree;

    @BindView(R.id.cbAgree)
    CheckBox cbAgree;
    @BindView(R.id.tvBettingAgreement)
    TextView tvBettingAgreement;

    /**
     * Counts down to the current issue's sale end; replaced each time a fresh lottery with a
     * future sale end arrives.
     */
    private CountDownTimer saleCountdownTimer;
    /**
     * Periodic reload that runs once sales for the shown issue have closed; a non-null value also
     * marks that the closed-term header is already shown.
     */
    private CountDownTimer refreshTimer;
    /**
     * Cool-down that resets refreshCount after the manual refresh button has been pressed too
     * often; created at most once.
     */
    private CountDownTimer refreshLimitTimer;
    /**
     * Manual refresh presses since the last cool-down; values 0 to 4 still allow a request.
     */
    private int refreshCount = 0;
    /**
     * Issue number the user last saw, used to toast when the server has moved on to a new issue.
     */
    private String lastIssueNo;
    private Lottery currentLottery;
    /**
     * True between onResume and onPause, so issue-change toasts only appear while the screen is
     * visible.
     */
    private boolean isResumed;

    private BettingAdapter5 payAdapter;

    /**
     * Bets in display order, newest first for hand and machine picks; shared by reference with the
     * adapter and never set to null here.
     */
    private List<BettingEntity> bettingList = new ArrayList<>();
    /**
     * Sum of getBettingNum over bettingList, cached by updateTotals and reused by the pay flow and
     * submitBet.
     */
    private long totalBettingNum = 0;

    /**
     * Wires click handlers and the multiplier field; called once from initViews after the initial
     * bets are in the list.
     */
    private void initListeners() {
        ivRefresh.setOnClickListener(this);
        llHandSelection.setOnClickListener(this);
        llMachineSelection.setOnClickListener(this);
        llClearList.setOnClickListener(this);
        tvBettingAgreement.setOnClickListener(this);
        // Adds the underline flag to the agreement link's paint so it reads as a link.
        tvBettingAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG ); //下划线

        etTimes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            // Keeps the multiplier between 1 and 9999 as the user types and refreshes the totals
            // after every edit.
            @Override
            public void afterTextChanged(Editable editable) {
                String times = editable.toString();
                // Any text with a leading zero, such as "0" or "05", is replaced by "1"; the
                // setText call re-enters this watcher with "1", which passes both checks.
                if ("0".equals(times) || "00".equals(times) || "000".equals(times)
                        || "0000".equals(times) || times.startsWith("0")) {
                    etTimes.setText("1");
                    etTimes.setSelection(etTimes.getText().length());
                } else if (times.length() > 0 && Integer.parseInt(times) > 9999) {
                    etTimes.setText("9999");
                    etTimes.setSelection(etTimes.getText().length());
                }
                updateTotals();
            }
        });
        etTimes.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // An empty field is allowed while typing, but on losing focus it falls back to "1"
                // so the totals never use an empty multiplier.
                if (!hasFocus) {
                    if (etTimes.getText().length() == 0) {
                        etTimes.setText("1");
                        updateTotals();
                    }
                }
            }
        });

        btnPay.setOnClickListener(this);
    }

    /**
     * Requests the current issue for lottery 6 and routes the result to showLotteryInfo, or to the
     * sale-stopped view on a null issue or any error callback. showDialog is true only for manual
     * refreshes, so the periodic and initial loads run without a progress dialog.
     */
    private void loadLottery(boolean showDialog) {
        final GetLottery request = new GetLottery(6);
        new DialogRequestCallback(activity, getSupportFragmentManager(), request, new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                currentLottery = request.getCurrent();
                if (currentLottery != null) {
                    showLotteryInfo(currentLottery, request.getServer_time(), request.isToday_sale_stop());
                } else {
                    showSaleStopped();
                }
            }

            @Override
            public void onRespDataError(ErrorMsg errorMsg) {
                showSaleStopped();
            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {
                showSaleStopped();
            }

            @Override
            public void onConnectError(String error) {
                showSaleStopped();
            }

            @Override
            public void onParseError(String error) {
                showSaleStopped();
            }

            @Override
            public void onEmptyError() {
                showSaleStopped();
            }
        }, showDialog, false);
    }

    /**
     * Chooses the header state from the server's clock rather than the device clock. When today's
     * sales are stopped it shows that state. When the sale end is still ahead it shows the issue
     * and draw time and starts a one-second countdown for the gap. Otherwise it switches straight
     * to the closed-term view.
     */
    private void showLotteryInfo(final Lottery lottery, String serverTime, boolean todaySaleStop) {
        if (todaySaleStop) {
            showTodaySaleStopped();
            return;
        }
        // 创建截止时间、服务器时间日期对象
        Date saleEndTime = DateUtil.parseDateTime(lottery.sale_end_time);
        final long saleEndTimeLong = saleEndTime.getTime();
        Date serverTimeDate = DateUtil.parseDateTime(serverTime);
        final long serverTimeLong = serverTimeDate.getTime();

        tvTime.setVisibility(View.GONE);
        // Example: sale end 20:00:00 and server time 19:58:30 give a 90,000 ms countdown ticking
        // each second; once it finishes, showTermInfo takes over.
        if (saleEndTimeLong > serverTimeLong) {
            // 显示期号
            if (tvTerm.getVisibility() == View.GONE) {
                tvTerm.setVisibility(View.VISIBLE);
            }
            tvTerm.setText(String.format(getResources().getString(2131690170), lottery.issue_no));
            // 显示开奖时间
            tvDrawAt.setText(String.format(getResources().getString(2131689831), lottery.draw_time));
            // 释放刷新对象
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;
            }
            // 释放倒计时对象
            if (saleCountdownTimer != null) {
                saleCountdownTimer.cancel();
                saleCountdownTimer = null;
            }
            // The first loaded issue only seeds lastIssueNo, so no toast appears on first display.
            if (TextUtils.isEmpty(lastIssueNo)) {
                lastIssueNo = lottery.issue_no;
            }
            // A toast appears only when the screen is visible and the issue number changed since
            // the last one seen; onResume covers changes that arrive while paused.
            if (isResumed && !TextUtils.isEmpty(lottery.issue_no)) {
                if (!lastIssueNo.equals(lottery.issue_no)) {
                    ToastUtils.showLongText(activity, String.format(getResources().getString(2131689786), lottery.issue_no));
                    lastIssueNo = lottery.issue_no;
                }
            }
            saleCountdownTimer = new CountDownTimer(saleEndTimeLong - serverTimeLong, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (tvTime.getVisibility() == View.GONE) {
                        tvTime.setVisibility(View.VISIBLE);
                    }
                    tvTime.setText(DateUtil.formatDuration(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    showTermInfo(lottery);
                }
            };
            saleCountdownTimer.start();
        } else {
            showTermInfo(lottery);
        }
    }

    /**
     * Hides the countdown and issue and shows the refresh button so the user can retry by hand.
     */
    private void showSaleStopped() {
        tvTime.setVisibility(View.GONE);
        ivRefresh.setVisibility(View.VISIBLE);
        tvTerm.setVisibility(View.GONE);
        tvDrawAt.setText("");
    }

    /**
     * Unlike showSaleStopped, the refresh button stays hidden here and the issue row shows a fixed
     * message instead.
     */
    private void showTodaySaleStopped() {
        tvTime.setVisibility(View.GONE);
        ivRefresh.setVisibility(View.GONE);
        tvTerm.setVisibility(View.VISIBLE);
        tvTerm.setText(getResources().getString(2131689829));
        tvDrawAt.setText("");
    }

    /**
     * Shows the closed-term header and starts a three-hour refresh loop that ticks hourly, each
     * tick silently reloading the lottery. When the loop ends it falls back to the sale-stopped
     * view.
     */
    private void showTermInfo(Lottery lottery) {
        ivRefresh.setVisibility(View.GONE);
        // The null check stops every hourly reload that lands here again from resetting the header
        // and stacking another refresh timer.
        if (refreshTimer == null) {
            tvTime.setVisibility(View.GONE);
            // 显示期号
            tvTerm.setVisibility(View.VISIBLE);
            tvTerm.setText(String.format(getResources().getString(2131689830), lottery.issue_no));
            // 显示开奖时间
            tvDrawAt.setText(String.format(getResources().getString(2131689831), lottery.draw_time));
            // 定时刷新
            refreshTimer = new CountDownTimer(3 * 60 * 60 * 1000, 3600000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    loadLottery(false);
                }

                @Override
                public void onFinish() {
                    showSaleStopped();
                }
            };
            refreshTimer.start();
        }
    }

    /**
     * Recomputes totalBettingNum from the list and writes the count and amount texts, picking one
     * format when the total is above 1 and another otherwise. Example: bets of 1 and 2 with
     * multiplier 3 give totalBettingNum 3 and amount 3 * 5 * 3 = 45.
     */
    private void updateTotals() {
        String times = etTimes.getText().toString();
        // The multiplier can be empty while the user is typing; treating it as 1 keeps
        // Integer.valueOf from failing.
        times = "".equals(times) ? "1" : etTimes.getText().toString();
        int timesNum = Integer.valueOf(times);
        // 本期投注总注数
        if (bettingList != null) {
            totalBettingNum = 0;
            for (int i = 0; i < bettingList.size(); i++) {
                totalBettingNum += bettingList.get(i).getBettingNum();
            }
            if (totalBettingNum > 1) {
                tvNum.setText(String.format(getResources().getString(2131690161), totalBettingNum, timesNum));
            } else {
                tvNum.setText(String.format(getResources().getString(2131690162), totalBettingNum, timesNum));
            }

            // 总金额
            tvPrize.setText(ApiUrls.currencySymbol + NumberFormatUtils.formatLongAmount(totalBettingNum * 5L * timesNum));
        } else {
            tvNum.setText(String.format(getResources().getString(2131690162), 0, timesNum));
            tvPrize.setText(ApiUrls.currencySymbol + "0.00");
        }

    }

    /**
     * Adds one random bet at the top of the list, for the play type stored in preferences under
     * "5of90type". The type picks both the ball count (5 minus the type, at least 1) and the
     * display name; type 5 draws one ball and counts as 89 bets.
     */
    private void addMachineSelection() {
        if (bettingList != null) {
            // 判断机选种类
            int playType = PrefsUtils.getInt2(activity, "cfg", "5of90type");
            int sumball = 5 - playType;
            // Asks RandomUtils.randomUnique for sumball distinct numbers using bounds 1 and 91; a
            // null result leaves the list unchanged.
            int[] num = RandomUtils.randomUnique(1, 90 + 1, (sumball <= 0 ? 1 : sumball));
            if (num != null) {
                String name = "";
                if (playType == 0) {
                    name = getResources().getString(2131689846);
                } else if (1 == playType) {
                    name = getResources().getString(2131689844);
                } else if (2 == playType) {
                    name = getResources().getString(2131689842);
                } else if (3 == playType) {
                    name = getResources().getString(2131689840);
                } else if (4 == playType) {
                    name = getResources().getString(2131689838);
                } else if (5 == playType) {
                    name = getResources().getString(2131689848);
                }

                int bettingNum = 1; //默认一注

                StringBuilder code = new StringBuilder();

                // Sorting before formatting gives codes in ascending order, e.g. [58, 7, 23]
                // becomes "07 23 58".
                Arrays.sort(num);

                for (int i = 0; i < num.length; i++) {
                    if (num[i] < 10) {
                        code.append("0");
                    }
                    code.append(num[i]);
                    code.append(" ");
                }

                //类型5默认89注
                if (5 == playType) {
                    bettingNum = 89;
                }

                // The type code is "40" plus the play type plus one, so type 2 gives 403; the
                // request form joins the numbers with commas, e.g. "[07,23,58]".
                BettingEntity bettingEntity = new BettingEntity(Integer.parseInt("40" + (playType + 1)), code.toString().trim(), name, bettingNum, "[" + code.toString().trim().replace(" ", ",") + "]");

                bettingList.add(0, bettingEntity);
                payAdapter.setBettings(bettingList);
                updateAgreeVisibility();
                updateTotals();
            }
        }
    }

    /**
     * The agreement checkbox row is visible only while there is at least one bet.
     */
    private void updateAgreeVisibility() {
        if (bettingList == null || bettingList.size() == 0) {
            rlAgree.setVisibility(View.GONE);
        } else {
            rlAgree.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 提交网络请求-投注
     */
    private void submitBet() {

        // Each sub-entry carries the bet's network data with backslashes stripped, its name, its
        // count and that count times 5.
        List<BettingSubTypesEntity> subTypes = new ArrayList<>();
        for (int i = 0; i < bettingList.size(); i++) {
            subTypes.add(new BettingSubTypesEntity(bettingList.get(i).getBettingNetData().replace("\\", ""), bettingList.get(i).getBettingName(), bettingList.get(i).getBettingNum(), bettingList.get(i).getBettingNum() * 5));
        }

        // The multiplier is re-read from the field with the same empty-means-1 rule, and the total
        // amount is totalBettingNum * 5 * multiplier, matching the amount shown before
        // confirmation.
        final GetBet bet = new GetBet(6, getResources().getString(2131689850),
                Integer.valueOf("".equals(etTimes.getText().toString()) ? "1" : etTimes.getText().toString()),
                totalBettingNum * 5L * Integer.valueOf("".equals(etTimes.getText().toString()) ? "1" : etTimes.getText().toString()),
                currentLottery.issue_id, currentLottery.issue_no, totalBettingNum, subTypes);
        new DialogRequestCallback(activity, getSupportFragmentManager(), bet, new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                // A ret of 1 counts as success: a preference flag is set, several record and
                // notice screens are closed, and a fresh FiveOf90Activity replaces this one; any
                // other ret shows the raw response.
                if (1 == bet.getRet()) {
                    ToastUtils.showLongText(activity, bet.getMsg());
                    PrefsUtils.putBoolean2(activity, "cfg", "betGoHome", true);
                    ActivityStack.getInstance().finishActivity(DrawNoticesDetailsActivity.class);
                    ActivityStack.getInstance().finishActivity(DrawNoticesListActivity.class);
                    ActivityStack.getInstance().finishActivity(DrawNoticesActivity.class);
                    ActivityStack.getInstance().finishActivity(LottoRecordDetailsActivity.class);
                    ActivityStack.getInstance().finishActivity(LottoRecordListActivity.class);

                    startActivity(new Intent(activity, FiveOf90Activity.class));
                    finish();
                } else {
                    ToastUtils.showLongText(activity, data);
                }
            }

            @Override
            public void onRespDataError(ErrorMsg errorMsg) {}

            @Override
            public void onRequestError(ErrorMsg errorMsg) {
                final int respCode = errorMsg.code;
                // Code -2000 sends the user to login and closes both this screen and the selection
                // screen; code 8004 shows a dialog whose button opens recharge; other codes just
                // toast the server message.
                if (-2000 == respCode) {
                    ToastUtils.showLongText(activity, errorMsg.message);
                    startActivity(new Intent(activity, LoginActivity.class));
                    finish();
                    ActivityStack.getInstance().finishActivity(FiveOf90Activity.class);
                } else if (8004 == respCode) {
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

            @Override
            public void onConnectError(String error) {
                if (!TextUtils.isEmpty(error)) {
                    // A timeout leaves the bet outcome unknown, so instead of a plain error the
                    // user gets a dialog that closes the related screens and restarts from the
                    // selection screen.
                    if (error.contains("SocketTimeoutException")) {
                        DialogFactory.showSingleActionDialog(activity, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ActivityStack.getInstance().finishActivity(DrawNoticesDetailsActivity.class);
                                ActivityStack.getInstance().finishActivity(DrawNoticesListActivity.class);
                                ActivityStack.getInstance().finishActivity(DrawNoticesActivity.class);
                                ActivityStack.getInstance().finishActivity(LottoRecordDetailsActivity.class);
                                ActivityStack.getInstance().finishActivity(LottoRecordListActivity.class);
                                // 重新开始
                                startActivity(new Intent(activity, FiveOf90Activity.class));
                                finish();
                            }
                        });
                    } else {
                        ToastUtils.showLongText(activity, getResources().getString(R.string.connect_error));
                    }
                }
            }
        }, true, false);
    }

    /**
     * Opens the selection screen in edit mode with the chosen bet and its index; the result comes
     * back to onActivityResult under request code 2.
     */
    public void editBetting(int index) {
        //修改号码
        Intent intent = new Intent(activity, FiveOf90Activity.class);
        intent.putExtra("from", 2);
        intent.putExtra("modify", bettingList.get(index));
        intent.putExtra("index", index);
        startActivityForResult(intent, 2);
    }

    /**
     * Removes the bet at index and then refreshes the adapter, the agreement row and the totals,
     * in the same order as the other list changes.
     */
    public void removeBetting(int index) {
        if (bettingList != null && payAdapter != null) {
            bettingList.remove(index);
            payAdapter.setBettings(bettingList);
            updateAgreeVisibility();
            updateTotals();
        }
    }

    /**
     * Cancels all three timers so none of their callbacks run against this activity after it is
     * released.
     */
    @Override
    protected void releaseResources() {
        if (saleCountdownTimer != null) {
            saleCountdownTimer.cancel();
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
        return 2131427358;
    }

    @Override
    protected void initViews() {
        ivBack.setOnClickListener(this);
        tvTitle.setText(getResources().getText(2131689850));

        // A "from" value of 100 means the caller passed a whole list of bets; otherwise one bet is
        // expected under the same "object" key.
        if (getIntent().getIntExtra("from", 0) == 100) {
            // 多注提交
            final List<BettingEntity> bettings = (List<BettingEntity>) getIntent().getSerializableExtra("object");
            if (bettings != null && bettings.size() > 0) {
                bettingList.addAll(bettings);
            }
        } else {
            // 单注提交
            final BettingEntity betting = (BettingEntity) getIntent().getSerializableExtra("object");
            if (betting != null) {
                bettingList.add(0, betting);
            }
        }

        // Bets are in the list before the listeners and the first totals are computed, so the
        // header and totals reflect them on first display.
        initListeners();
        loadLottery(false);
        updateTotals();

        // Vertical scrolling is turned off for the bet list's own layout manager.
        rvPay.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {//禁止滑动
                return false;
            }
        });

        // The adapter is created on the shared bettingList, so later calls to setBettings pass the
        // same list instance back to it.
        if (payAdapter == null) {
            payAdapter = new BettingAdapter5(this, bettingList);
            rvPay.setAdapter(payAdapter);
        } else {
            payAdapter.notifyDataSetChanged();
        }

        updateAgreeVisibility();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            // Request code 1 is a hand-picked bet added at the top; code 2 replaces the bet at
            // "modify_index" and does nothing when that extra is missing.
            if (requestCode == 1) {
                //手选号码
                BettingEntity betting = (BettingEntity) data.getSerializableExtra("object");
                if (betting != null) {
                    bettingList.add(0, betting);
                }
                if (payAdapter != null) {
                    payAdapter.setBettings(bettingList);
                    updateAgreeVisibility();
                }
                updateTotals();
            } else if (requestCode == 2) {
                //修改号码
                int index = data.getIntExtra("modify_index", -1);
                BettingEntity betting = (BettingEntity) data.getSerializableExtra("object");
                if (index != -1) {
                    if (betting != null) {
                        bettingList.set(index, betting);
                        if (payAdapter != null) {
                            payAdapter.setBettings(bettingList);
                            updateAgreeVisibility();
                        }
                        updateTotals();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With bets present the user must confirm. The confirm action clears the list and calls
        // onBackPressed again, which then takes the plain back path because the list is empty.
        if (bettingList != null && bettingList.size() > 0) {
            DialogFactory.showTwoButtonDialog(activity, null, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bettingList.clear();
                    onBackPressed();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:

                onBackPressed();

                break;
            case R.id.iv_refresh:
                // Up to five manual refreshes run before the limit applies. The sixth press starts
                // a 60.4-second cool-down that resets the count to 0, and each press during it
                // only shows a toast.
                if (refreshCount <= 4) {
                    loadLottery(true);
                    refreshCount++;
                } else {
                    if (refreshLimitTimer == null) {
                        // 限流刷新
                        refreshLimitTimer = new CountDownTimer(60400L, 1000) {
                            @Override
                            public void onTick(long l) {}

                            @Override
                            public void onFinish() {
                                refreshCount = 0;
                            }
                        };
                        refreshLimitTimer.start();
                    }
                    ToastUtils.showLongText(activity, getResources().getString(2131689825));
                }
                break;
            case R.id.ll_hand_selection:

                // The list is capped at 100 bets; this check, and the same check for machine
                // picks, block further additions at exactly that size.
                if (bettingList.size() == 100) {
                    //最多100注
                    ToastUtils.showLongText(activity, getResources().getString(2131689702));
                    return;
                }
                Intent intent = new Intent(this, FiveOf90Activity.class);
                intent.putExtra("from", 1);
                startActivityForResult(intent, 1);

                break;
            case R.id.ll_machine_selection:

                if (bettingList.size() == 100) {
                    //最多100注
                    ToastUtils.showLongText(activity, getResources().getString(2131689702));
                    return;
                }
                addMachineSelection();

                break;
            case R.id.ll_clear_list:

                if (bettingList != null && payAdapter != null) {
                    DialogFactory.showChoiceDialog(activity, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bettingList.clear();
                            payAdapter.setBettings(bettingList);
                            updateAgreeVisibility();
                            updateTotals();
                        }
                    });
                }

                break;
            case R.id.tv_betting_agreement:

                Intent webIntent = new Intent(activity, WebAgreementActivity.class);
                webIntent.putExtra("from", 1);
                startActivity(webIntent);

                break;
            // The checks run in order: an issue must be loaded, the user must have a session, the
            // list must be non-empty, and the agreement must be ticked.
            case R.id.btn_pay:

                if (currentLottery == null) {
                    ToastUtils.showLongText(activity, getResources().getString(2131690169));
                    return;
                }
                if (TextUtils.isEmpty(MyApplication.sessionId)) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                    return;
                }

                if (bettingList == null || bettingList.size() == 0) {
                    // With no bets, the dialog's action adds a machine-picked bet instead of
                    // paying.
                    DialogFactory.showOptionDialog(activity, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            addMachineSelection();
                        }
                    });
                    return;
                }

                if (!cbAgree.isChecked()) {
                    ToastUtils.showLongText(this, getResources().getString(2131690168));
                    return;
                }

                String times = etTimes.getText().toString();
                times = "".equals(times) ? "1" : etTimes.getText().toString();

                // Uses the cached totalBettingNum, e.g. 4 bets with multiplier 2 give 4 * 5 * 2 =
                // 40, which is shown for confirmation before submitBet runs.
                final long money = totalBettingNum * 5L * Integer.valueOf(times);

                DialogFactory.showFormattedMessageDialog(activity, money + "", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        submitBet();
                    }
                });

                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so that issue changes found by background reloads while paused are not toasted
        // off-screen.
        isResumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        // Toasts if the loaded issue differs from the last one seen, then records it as seen, so
        // each new issue is announced once on return.
        if (currentLottery != null) {
            if (!TextUtils.isEmpty(lastIssueNo) && !TextUtils.isEmpty(currentLottery.issue_no)) {
                if (!lastIssueNo.equals(currentLottery.issue_no)) {
                    ToastUtils.showLongText(activity, String.format(getResources().getString(2131689786), currentLottery.issue_no));
                }
            }
            lastIssueNo = currentLottery.issue_no;
        }
    }
}
