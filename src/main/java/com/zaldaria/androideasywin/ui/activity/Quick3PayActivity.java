/*
 * Confirms a set of quick-three bets before purchase: it takes bet entries from the number-picking
 * screen through Intent extras, lists them in a RecyclerView, and lets the user add random picks,
 * edit, remove or clear entries and set a period count. Most list changes are followed by
 * adapter.setData, updateAgreeVisibility and updateTotals, which keeps the rows, the agreement
 * area and totalNum in step. Separately, loadLottery fetches the current issue, and
 * showLotteryStatus starts a chain of a sale countdown (TermCountDownTimer), a delayed
 * WaitingDrawRunnable and a polling waitTimer that reloads the issue. Paying needs a loaded issue,
 * a non-empty list and the agreement box ticked, and then submitBet sends a GetBet built from the
 * list and totalNum.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.util.ActivityStack;
import com.zaldaria.androideasywin.util.DateUtil;
import com.zaldaria.androideasywin.util.NumberFormatUtils;
import com.zaldaria.androideasywin.util.PrefsUtils;
import com.zaldaria.androideasywin.util.RandomUtils;
import com.zaldaria.androideasywin.util.ToastUtils;
import com.zaldaria.androideasywin.dialog.DialogFactory;
import com.zaldaria.androideasywin.data.achieve.GetBet;
import com.zaldaria.androideasywin.data.achieve.GetLottery;
import com.zaldaria.androideasywin.data.entity.BettingEntity;
import com.zaldaria.androideasywin.data.entity.BettingSubTypesEntity;
import com.zaldaria.androideasywin.data.entity.Lottery;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.ui.adapter.BettingAdapter4;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * 快乐三 确认投注页面
 */
public class Quick3PayActivity extends BaseActivity implements OnClickListener {

    @BindView(R.id.ll_hand_selection)
    LinearLayout llHandSelection;   // 手动选号
    @BindView(R.id.ll_machine_selection)
    LinearLayout llMachineSelection;// 机洗选号
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;               // 代购协议 checkbox

    @BindView(R.id.rv_pay)
    RecyclerView rvPay;     // 投注选择的内容的列表
    /**
     * Created once in initViews over bettingList; later changes hand the same list back through
     * setData.
     */
    private BettingAdapter4 adapter;    // 投注选择的内容的列表的适配器

    @BindView(R.id.tv_num)
    TextView tvNum; // 注数
    @BindView(R.id.tv_prize)
    TextView tvPrize;   // 奖金
    @BindView(R.id.btn_pay)
    Button btnPay;    // 开始代购
    @BindView(R.id.tv_term)
    TextView tvTerm;    // 期号
    @BindView(R.id.tv_time)
    TextView tvTime;    // 倒计时
    @BindView(R.id.et_times)
    EditText etTimes;   // 期数
    @BindView(R.id.tv_betting_agreement)
    TextView tvBettingAgreement;    // 代购协议
    @BindView(R.id.rl_agree)
    RelativeLayout rlAgree; // 代购协议layout
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_clear_list)
    LinearLayout llClearList;

    /**
     * Besides 0 to 4, it holds -1 when the Intent has no "from" extra and stays 100 when a passed
     * list is empty or its last entry has a type outside 1 to 8. With those values, addRandomBet
     * adds nothing.
     */
    private int mode;   // 0：和值；1：三同号通选；2：二同号单选；3：三不同号；4：二不同号
    /**
     * Newest entries go to index 0, so the list reads newest first.
     */
    private List<BettingEntity> bettingList = new ArrayList<>(); // 投注内容列表
    /**
     * Sum of getBettingNum over bettingList, rebuilt only by updateTotals. The pay dialog and
     * submitBet read it, so it is stale until updateTotals runs after a list change.
     */
    private long totalNum = 0L;    // 总数量
    /**
     * Set on every successful loadLottery reply, and to null when the reply holds no current
     * issue, which blocks the pay button.
     */
    private Lottery lottery;    // 当前期次
    /**
     * Counts down to the sale end of the issue on sale; replaced each time a newer on-sale reply
     * arrives.
     */
    private CountDownTimer termTimer;
    /**
     * Polls loadLottery while the screen waits for a draw; nulled when an issue is found on sale
     * again, so a later wait can start a fresh one.
     */
    private CountDownTimer waitTimer;
    /**
     * Created with the activity on the main thread, so posted runnables run there and may touch
     * views; its queue is cleared in releaseResources.
     */
    private final Handler drawHandler = new Handler();
    /**
     * True between onResume and onPause; an issue-change toast from a reload is only shown while
     * this is true.
     */
    private boolean resumed;
    /**
     * The issue number the user last saw, compared with each new reply to notice that the issue on
     * sale has moved on.
     */
    private String issueNo;   // 投注的期号

    @Override
    protected int getLayoutId() {
        return R.layout.activity_betting_details;
    }

    @Override
    protected void initViews() {
        ivBack.setOnClickListener(this);
        tvTitle.setText(getResources().getText(R.string.ld_quick3));

        // 确定投注类型
        Intent intent = getIntent();
        // The caller's "from" value picks how many entries to read: one for 0 and 4, up to two for
        // 1 to 3, and a whole list for 100.
        mode = intent.getIntExtra("from", -1);
        if (0 == mode || 4 == mode) {
            BettingEntity bettingEntity = (BettingEntity) getIntent().getSerializableExtra("objectOne");
            if (bettingEntity != null) {
                // Entries are inserted at index 0, so for modes 1 to 3 objectTwo ends up above
                // objectOne.
                bettingList.add(0, bettingEntity);
            }
        } else if (1 == mode || 2 == mode || 3 == mode) {
            BettingEntity bettingEntityOne = (BettingEntity) getIntent().getSerializableExtra("objectOne");
            BettingEntity bettingEntityTwo = (BettingEntity) getIntent().getSerializableExtra("objectTwo");
            if (bettingEntityOne != null) {
                bettingList.add(0, bettingEntityOne);
            }

            if (bettingEntityTwo != null) {
                bettingList.add(0, bettingEntityTwo);
            }
        } else if (100 == mode) {
            // Mode 100 passes a whole serialized list and no mode, so the mode is taken from the
            // type of the last entry further down.
            List<BettingEntity> temp = (List<BettingEntity>) getIntent().getSerializableExtra("objectOne");
            if (temp != null && temp.size() > 0) {
                bettingList.addAll(temp);
                // 最后一个投注内容
                int lastType = bettingList.get(bettingList.size() - 1).getType();
                // Type codes pair up as 1 to mode 0, 2 and 3 to mode 1, 4 and 5 to mode 2, 6 and 7
                // to mode 3, and 8 to mode 4. For example, a list ending in a type-5 entry sets
                // mode 2, so machine picks then follow that play.
                if (1 == lastType) {
                    this.mode = 0;
                } else if (2 == lastType || 3 == lastType) {
                    this.mode = 1;
                } else if (4 == lastType || 5 == lastType) {
                    this.mode = 2;
                } else if (6 == lastType || 7 == lastType) {
                    this.mode = 3;
                } else if (8 == lastType) {
                    this.mode = 4;
                }
            }
        }

        // Starts the issue request at once; the reply comes back later through the callback in
        // loadLottery and draws the term and countdown views.
        loadLottery();

        // 绑定监听
        bindListeners();

        // Fills the count and amount text from the entries just read, before the adapter exists;
        // updateTotals reads only the list and the EditText.
        updateTotals();

        rvPay.setLayoutManager(new LinearLayoutManager(this));
        rvPay.setNestedScrollingEnabled(false);
        // On the first run adapter is always null, so the adapter is built over the same
        // bettingList instance that later code mutates.
        if (null == adapter) {
            adapter = new BettingAdapter4(this, bettingList);
            rvPay.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Hides the agreement area when no entry arrived, for example an empty mode-100 list.
        updateAgreeVisibility();
    }

    @Override
    protected void releaseResources() {
        if (null != termTimer) {
            termTimer.cancel();
        }

        if (null != waitTimer) {
            waitTimer.cancel();
        }
        // Removing all callbacks drops a pending WaitingDrawRunnable, so it cannot call
        // showWaitingDraw after the timers are cancelled.
        drawHandler.removeCallbacksAndMessages(null);
    }

    private void bindListeners() {
        llHandSelection.setOnClickListener(this);
        llMachineSelection.setOnClickListener(this);
        llClearList.setOnClickListener(this);

        tvBettingAgreement.setOnClickListener(this);
        tvBettingAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  // 添加下划线

        // 监听editText
        etTimes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText inside this callback fires afterTextChanged again with the new text; "1"
                // and "99999" pass both checks, so the nesting stops after one extra pass.
                String editTextStr = s.toString();
                // 期数为0或以0开头时重置为1，超过99999时限制为99999
                if ("0".equals(editTextStr) || "00".equals(editTextStr) || "000".equals(editTextStr)
                        || "0000".equals(editTextStr) || "00000".equals(editTextStr) || "000000".equals(editTextStr)
                || editTextStr.startsWith("0")) {
                    etTimes.setText("1");
                    etTimes.setSelection(etTimes.getText().length());   // 设置光标至最后
                } else if (editTextStr.length() > 0 && Integer.parseInt(editTextStr) > 99999) {
                    etTimes.setText("99999");
                    etTimes.setSelection(etTimes.getText().length());   // 设置光标至最后
                }
                // Runs on every edit, including the nested one from the resets above, so the
                // totals always match what the field shows.
                updateTotals();
            }
        });
        etTimes.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the field empty writes back "1"; updateTotals is called again here
                // because the value it used for the empty field did not change.
                if (!hasFocus && etTimes.getText().length() == 0) {
                    etTimes.setText("1");
                    updateTotals();
                } else if (hasFocus) {
                    // Gaining focus clears a plain "1" so the user can type a new count without
                    // deleting it first; the empty state still counts as 1 everywhere.
                    if ("1".equals(etTimes.getText().toString())) {
                        etTimes.setText("");
                    }
                }
            }
        });

        btnPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:      // 返回
                onBackPressed();
                break;
            case R.id.tv_term:// 刷新期号
                // Reloads only while the term text shows the load-failure string, so a tap on a
                // normal issue number does nothing.
                if (tvTerm.getText().toString().equals(getResources().getString(R.string.term_load_fail))) {
                    loadLottery();
                }
                break;
            case R.id.ll_hand_selection:    // 手动选号
                Intent intentHandSelection = new Intent(this, Quick3Activity.class);
                intentHandSelection.putExtra("from", 1);
                // Request code 1 marks a new pick; onActivityResult prepends the returned entries
                // instead of replacing one.
                startActivityForResult(intentHandSelection, 1); // 手动选号需要从投注界面带参数
                break;
            case R.id.ll_machine_selection:     // 机洗选号
                addRandomBet();
                break;
            case R.id.tv_betting_agreement:     // 代购协议
                Intent intent = new Intent(activity, WebAgreementActivity.class);
                intent.putExtra("from", 1);
                startActivity(intent);
                break;
            case R.id.btn_pay:  // 开始代购
                // Checks run in order: an issue must be loaded, the list must not be empty (the
                // dialog offers a machine pick instead), and the agreement box must be ticked.
                if (lottery == null) {
                    ToastUtils.showShortText(this, getResources().getString(R.string.quick3_term_not_show));
                    return;
                }

                if (null == bettingList || bettingList.size() == 0) {
                    DialogFactory.showOptionDialog(activity, null, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addRandomBet();     // 机选号码
                        }
                    });
                    return;
                }
                if (!cbAgree.isChecked()) {
                    ToastUtils.showShortText(this, getResources().getString(R.string.read_agreement_first));
                    return;
                }
                // The amount shown is totalNum × 1000 × periods, with an empty field counted as 1.
                // For example, 3 bets over 2 periods show 3 × 1000 × 2 = 6000; submitting happens
                // only from the dialog's confirm click.
                DialogFactory.showFormattedMessageDialog(activity, (totalNum * 1000 * Integer.valueOf("".equals(etTimes.getText().toString()) ? "1" : etTimes.getText().toString())) + "", null, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitBet();            // 提交投注内容
                    }
                });
                break;
            case R.id.ll_clear_list:
                // The choice dialog clears the list in place and then refreshes the rows, the
                // agreement area and the totals.
                if (null != bettingList && null != adapter) {
                    DialogFactory.showChoiceDialog(activity, null, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bettingList.clear();
                            adapter.setData(bettingList);
                            updateAgreeVisibility();
                            updateTotals();
                        }
                    });
                }
                break;
        }
    }

    /**
     * 返回键回调
     */
    @Override
    public void onBackPressed() {
        // With bets listed, leaving needs confirmation; confirming clears the list and calls
        // onBackPressed again, which then takes the else branch and leaves.
        if (null != bettingList && bettingList.size() > 0) { // 列表中有投注数据，询问是否要清空列表
            DialogFactory.showTwoButtonDialog(activity, null, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    bettingList.clear();    // 清空列表
                    onBackPressed();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (lottery != null) {
            // 期号已变化时提示
            if (!TextUtils.isEmpty(issueNo) && !TextUtils.isEmpty(lottery.issue_no) && !issueNo.equals(lottery.issue_no)) {
                ToastUtils.showLongText(activity, String.format(getResources().getString(R.string.issue_changes), lottery.issue_no));
            }
            issueNo = lottery.issue_no;
        }
    }

    /**
     * Activity回调处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies with data are used; a cancelled pick leaves the list and mode
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            if (requestCode == 1) {
                // The returned "from" value overwrites mode, so later machine picks use the play
                // type the user last chose.
                mode = data.getIntExtra("from", -1);
                if (0 == mode || 4 == mode) {
                    BettingEntity bettingEntity = (BettingEntity) data.getSerializableExtra("objectOne");
                    if (bettingEntity != null) {
                        bettingList.add(0, bettingEntity);
                    }
                } else if (1 == mode || 2 == mode || 3 == mode) {
                    BettingEntity bettingEntityOne = (BettingEntity) data.getSerializableExtra("objectOne");
                    BettingEntity bettingEntityTwo = (BettingEntity) data.getSerializableExtra("objectTwo");
                    if (bettingEntityOne != null) {
                        bettingList.add(0, bettingEntityOne);
                    }

                    if (bettingEntityTwo != null) {
                        bettingList.add(0, bettingEntityTwo);
                    }
                }

                // Any change from the reply is pushed to the adapter, and totals are refreshed
                // even if no entry was added.
                if (null != adapter) {
                    // 更新投注内容
                    adapter.setData(bettingList);
                    updateAgreeVisibility();
                }

                // 更新注数和总奖金
                updateTotals();
            } else if (requestCode == 2) {
                // 修改投注界面返回
                mode = data.getIntExtra("from", -1);
                Logger.e("确认投注页 - 接收投注内容   from：" + mode);

                final int index = data.getIntExtra("modify_index", -1);
                if (-1 != index) {
                    // The old type is read before any change so an in-place replacement can be
                    // told apart from a change of play.
                    int preType = bettingList.get(index).getType();  // 之前的玩法
                    if (0 == mode || 4 == mode) {
                        BettingEntity bettingEntity = (BettingEntity) data.getSerializableExtra("objectOne");
                        if (bettingEntity != null) {
                            // For modes 0 and 4, an edit that keeps the same type replaces the
                            // entry in place. A changed type is added at the top, and the old
                            // entry is removed from the list.
                            if (bettingEntity.getType() == preType) {
                                // set keeps the edited entry at its old position, so the list
                                // order is unchanged.
                                bettingList.set(index, bettingEntity);
                            } else {
                                // Removing first and then inserting at 0 moves the edited entry to
                                // the top without leaving the old copy behind.
                                bettingList.remove(index);
                                bettingList.add(0, bettingEntity);
                            }
                        }
                    } else if (1 == mode || 2 == mode || 3 == mode) {
                        BettingEntity bettingEntityOne = (BettingEntity) data.getSerializableExtra("objectOne");
                        BettingEntity bettingEntityTwo = (BettingEntity) data.getSerializableExtra("objectTwo");

                        // For modes 1 to 3 the old entry is always removed, even if both returned
                        // entries are null, in which case the edit acts as a delete.
                        bettingList.remove(index);
                        if (bettingEntityOne != null) {
                            bettingList.add(0, bettingEntityOne);
                        }

                        if (bettingEntityTwo != null) {
                            bettingList.add(0, bettingEntityTwo);
                        }
                    }

                    if (null != adapter) {
                        // 更新投注内容
                        adapter.setData(bettingList);
                        updateAgreeVisibility();
                    }

                    // 更新注数和总奖金
                    updateTotals();
                }
            }
        }
    }

    /**
     * 显示期号或停止销售
     */
    private void showLotteryStatus(Lottery lottery, String serverTime) {
        // All three times are parsed from server strings, so the countdown uses server time and
        // not the device clock. drawDelay is the gap between sale end and draw time.
        long endTime = DateUtil.parseDateTime(lottery.sale_end_time).getTime();
        long now = DateUtil.parseDateTime(serverTime).getTime();
        long drawDelay = DateUtil.parseDateTime(lottery.draw_time).getTime() - endTime;
        tvTime.setText("");
        // A status of 3 takes priority over the times and shows the sale as stopped without
        // starting any timer.
        if (3 == lottery.issue_status) {
            // 停止销售
            showSaleClosed();
        } else if (endTime > now) {
            // Sale is still open: show the issue, stop any waiting poll, and count down the
            // remaining endTime − now milliseconds. For example, 90000 ms left gives a 90-second
            // countdown ticking each second.
            tvTerm.setText(String.format(getResources().getString(R.string.term_format), lottery.issue_no));
            if (null != waitTimer) {
                waitTimer.cancel();
                waitTimer = null;
            }

            // The first issue seen becomes the baseline, so the change toast below never fires on
            // the first load.
            if (TextUtils.isEmpty(issueNo)) {
                issueNo = lottery.issue_no;
            }

            // A different issue while the screen is in front shows the toast once and moves the
            // baseline, so later ticks of the same issue stay silent.
            if (resumed && !TextUtils.isEmpty(lottery.issue_no) && !issueNo.equals(lottery.issue_no)) {
                ToastUtils.showLongText(activity, String.format(getResources().getString(R.string.issue_changes), lottery.issue_no));
                issueNo = lottery.issue_no;
            }
            // Any previous countdown is cancelled first so only one timer writes to tvTime and
            // schedules a draw wait.
            if (null != termTimer) {
                termTimer.cancel();
                termTimer = null;
            }
            termTimer = new TermCountDownTimer(this, endTime - now, 1000L, lottery, drawDelay);
            termTimer.start();
        } else {
            // Sale time has passed but the issue is not marked stopped, so the screen waits for
            // the draw and polls.
            showWaitingDraw(lottery);
        }
    }

    /**
     * 显示本期停售
     */
    private void showSaleClosed() {
        tvTime.setText("");
        tvTerm.setText(getResources().getString(R.string.sale_suspend));
    }

    /**
     * 显示等待开奖
     */
    final void showWaitingDraw(final Lottery lottery) {
        // The null check keeps repeated poll replies that are still past sale end from restarting
        // the 600-second window.
        if (null == waitTimer) {
            tvTime.setText("");
            tvTerm.setText(String.format(getResources().getString(R.string.waiting_draw), lottery.issue_no));
            // Reloads the issue every 10 seconds for up to 600 seconds; each reply goes back
            // through showLotteryStatus, which cancels this timer once a new issue is on sale.
            waitTimer = new CountDownTimer(600 * 1000L, 1000 * 10L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    loadLottery();
                }

                @Override
                public void onFinish() {
                    // When the whole window passes with no issue on sale, the screen shows the
                    // load-failure text, which offers a tap to retry.
                    setTermLoadResult(false);
                }
            };
            waitTimer.start();
        }
    }

    /**
     * 加载期次信息
     */
    private void loadLottery() {
        // The same 7 is passed to GetBet in submitBet, so the issue loaded and the bet placed use
        // the same value.
        final GetLottery request = new GetLottery(7);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                lottery = request.getCurrent();
                if (lottery != null) {
                    showLotteryStatus(lottery, request.getServer_time());
                } else {
                    // A reply without a current issue also leaves lottery null, so the pay button
                    // refuses until a later load succeeds.
                    setTermLoadResult(false);
                }
            }

            @Override
            public void onParseError(String error) {
                setTermLoadResult(false);
            }

            @Override
            public void onConnectError(String error) {
                // Only a connection error is told apart; it shows its own message and adds no
                // tap-to-retry.
                setTermLoadResult(true);
            }

            @Override
            public void onRespDataError(ErrorMsg error) {
                setTermLoadResult(false);
            }

            @Override
            public void onRequestError(ErrorMsg error) {
                setTermLoadResult(false);
            }

            @Override
            public void onEmptyError() {
                setTermLoadResult(false);
            }
        };

        // The two false flags are passed to DialogRequestCallback, unlike the true, false used for
        // the bet request in submitBet.
        new DialogRequestCallback(activity, getSupportFragmentManager(), request, callback, false, false);
    }

    /**
     * 设置期次加载结果
     * @param connectError 是否为连接错误
     */
    private void setTermLoadResult(boolean connectError) {
        tvTime.setText("");
        if (connectError) {
            tvTerm.setText(getResources().getString(R.string.connect_error));
        } else {
            tvTerm.setText(getResources().getString(R.string.term_load_fail));
            // The check keeps repeated failures from adding a new listener each time; the listener
            // compares the text again, so it only reloads while the failure message is shown.
            if (!tvTerm.hasOnClickListeners()) {
                tvTerm.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getResources().getString(R.string.term_load_fail).equals(tvTerm.getText().toString())) {
                            loadLottery();
                        }
                    }
                });
            }
        }
    }

    /**
     * 该方法是用于更新投注选择界面底部的注数与倍数综合信息
     */
    private void updateTotals() {
        // An empty periods field counts as 1, matching the pay dialog and submitBet.
        int times = Integer.valueOf("".equals(etTimes.getText().toString()) ? "1" : etTimes.getText().toString());   // 投注期数

        if (null != bettingList) {
            totalNum = 0L;
            // 计算总注数
            for (int i = 0; i < bettingList.size(); i++) {
                totalNum += bettingList.get(i).getBettingNum(); // betNum
            }

            // The plural string is used only above one bet; 0 and 1 use the single form.
            if (totalNum > 1) {
                tvNum.setText(String.format(getResources().getString(R.string.info_num_plural), totalNum, times));
            } else {
                tvNum.setText(String.format(getResources().getString(R.string.info_num_single), totalNum, times));
            }
            // The amount is totalNum × 1000 × periods. For example, entries with 1, 2 and 3 bets
            // over 5 periods give 6 bets and 6 × 1000 × 5 = 30000, formatted and prefixed with
            // ApiUrls.currencyCode.
            tvPrize.setText(ApiUrls.currencyCode + String.format(getResources().getString(R.string.info_prize), NumberFormatUtils.formatLongAmount(totalNum * 1000 * times)));
        } else {
            tvNum.setText(String.format(getResources().getString(R.string.info_num_single), 0, times));
            tvPrize.setText(ApiUrls.currencyCode + String.format(getResources().getString(R.string.info_prize), "0"));
        }
    }

    /**
     * 机选号码的投注内容添加
     */
    private void addRandomBet() {
        if (null != bettingList) {
            // Each branch builds one entry with the type code that initViews maps back to this
            // mode (1, 2, 4, 6 or 8) and puts it at the top. If RandomUtils does not return the
            // expected count, nothing is added.
            if (mode == 0) {
                // 和值：随机产生一个号码
                int[] randomIntArr = RandomUtils.randomUnique(3, 19, 1);

                if (null != randomIntArr && randomIntArr.length == 1) {
                    // The same value fills the shown text and the bracketed form sent to the
                    // server. For example, 11 gives "11" and "[11]".
                    bettingList.add(0, new BettingEntity(1, String.valueOf(randomIntArr[0]), activity.getResources().getString(R.string.ld_quick3_sum), 1, "["+ String.valueOf(randomIntArr[0]) +"]"));
                }
            } else if (1 == mode) {
                // 三同号通选
                Random random = new Random();
                int randomIntOne = random.nextInt(6) + 1;
                int[] randomIntArr = RandomUtils.randomUnique(1, 7, 1);
                if (null != randomIntArr && randomIntArr.length == 1) {
                    // The one value is repeated three times. For example, 5 gives "555" and
                    // "[555]".
                    bettingList.add(0, new BettingEntity(2, String.valueOf(randomIntArr[0]) + String.valueOf(randomIntArr[0]) + String.valueOf(randomIntArr[0]), activity.getResources().getString(R.string.ld_quick3_sameall), 1, "[" + String.valueOf(randomIntArr[0]) + String.valueOf(randomIntArr[0]) + String.valueOf(randomIntArr[0]) + "]"));
                }
            } else if (2 == mode) {
                // 二同号单选
                Random random = new Random();
                int randomIntOne = random.nextInt(6) + 1;
                int[] randomIntArr = RandomUtils.randomUnique(1, 7, 1);
                if (null != randomIntArr && randomIntArr.length == 1) {
                    // The second value is requested excluding the first, so the single digit never
                    // matches the pair. For example, 3 and 6 give "33#6" and "[33]/[6]".
                    int[] randomIntArr2 = RandomUtils.randomUniqueExcluding(1, 7, 1, randomIntArr[0]);
                    if (null != randomIntArr2 && randomIntArr2.length == 1) {
                        bettingList.add(0, new BettingEntity(4, String.valueOf(randomIntArr[0]) + String.valueOf(randomIntArr[0]) + "#" + String.valueOf(randomIntArr2[0]), activity.getResources().getString(R.string.ld_quick3_same_hard), 1, "[" + String.valueOf(randomIntArr[0]) + String.valueOf(randomIntArr[0]) + "]/" + "[" + String.valueOf(randomIntArr2[0]) + "]"));
                    }
                }
            } else if (3 == mode) {
                // 三不同号
                Random random = new Random();
                int randomIntOne = random.nextInt(7);
                int[] randomIntArr = RandomUtils.randomUnique(1, 7, 3);
                if (null != randomIntArr && randomIntArr.length == 3) {
                    // Sorting puts the numbers in a fixed order. For example, 5, 2, 4 give "2 4 5"
                    // and "[2,4,5]".
                    Arrays.sort(randomIntArr);  // 升序排列
                    bettingList.add(0, new BettingEntity(6, String.valueOf(randomIntArr[0]) + " " + String.valueOf(randomIntArr[1]) + " " + String.valueOf(randomIntArr[2]), activity.getResources().getString(R.string.ld_quick3_diff), 1, "[" + String.valueOf(randomIntArr[0]) + "," + String.valueOf(randomIntArr[1]) + "," + String.valueOf(randomIntArr[2]) + "]"));
                }
            } else if (4 == mode) {
                // 二不同号
                int[] randomIntArr = RandomUtils.randomUnique(1, 7, 2);
                if (null != randomIntArr && randomIntArr.length == 2) {
                    // For example, 6 and 1 sort to "1 6" and "[1,6]".
                    Arrays.sort(randomIntArr);  // 升序排列
                    bettingList.add(0, new BettingEntity(8, String.valueOf(randomIntArr[0]) + " " + String.valueOf(randomIntArr[1]), activity.getResources().getString(R.string.ld_quick3_diff_hard), 1, "[" + String.valueOf(randomIntArr[0]) + "," + String.valueOf(randomIntArr[1]) + "]"));
                }
            }
            // Runs even when no entry was added, for example with mode -1 or 100, so the view and
            // totals are simply refreshed.
            adapter.setData(bettingList);
            updateAgreeVisibility();
            updateTotals();
        }
    }

    /**
     * 根据投注内容列表是否有数据布局是否显示代购协议
     */
    private void updateAgreeVisibility() {
        // The agreement area and its checkbox are only shown while there is something to buy.
        if (null == bettingList || bettingList.size() == 0) {
            rlAgree.setVisibility(View.GONE);
        } else {
            rlAgree.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 我要代购按钮，提交投注内容
     */
    private void submitBet() {
        // 组装投注明细
        List<BettingSubTypesEntity> bettingSubTypesEntityList = new ArrayList<>();
        // Each entry becomes one detail line with backslashes stripped from its network string and
        // an amount of its bet count × 1000.
        for(int i = 0; i < bettingList.size(); i++) {
            bettingSubTypesEntityList.add(new BettingSubTypesEntity(
                    bettingList.get(i).getBettingNetData().replace("\\", ""), bettingList.get(i).getBettingName(), bettingList.get(i).getBettingNum(), bettingList.get(i).getBettingNum() * 1000));
        }

        // The arguments are the same 7 used in loadLottery, the title string, the period count,
        // the total amount (totalNum × 1000 × periods), the issue id and number, and the total bet
        // count. Both amount parts treat an empty field as 1.
        final GetBet bet = new GetBet(
                7,
                getResources().getString(R.string.ld_quick3),
                Integer.valueOf("".equals(etTimes.getText().toString()) ? "1" : etTimes.getText().toString()),
                totalNum * 1000 * Integer.valueOf(!"".equals(etTimes.getText().toString()) ? etTimes.getText().toString() : "1"),
                lottery.issue_id,
                lottery.issue_no,
                totalNum,
                bettingSubTypesEntityList
        );

        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                // A ret of 1 counts as success. The flag written to prefs and the listed screens
                // are closed before finish, so the user does not land back on them after paying.
                if (1 == bet.getRet()) {
                    // 请求成功
                    ToastUtils.showShortText(activity, bet.getMsg());
                    PrefsUtils.putBoolean2(activity, "cfg", "betGoHome", true); // 标记投注后回到首页
                    // 关闭相关界面
                    ActivityStack.getInstance().finishActivity(DrawNoticesDetailsActivity.class);   // 当前期详情
                    ActivityStack.getInstance().finishActivity(DrawNoticesListActivity.class);  // 开奖列表
                    ActivityStack.getInstance().finishActivity(DrawNoticesActivity.class);  // 一个彩种所有玩法的开奖信息
                    ActivityStack.getInstance().finishActivity(LottoRecordDetailsActivity.class);   // 投注记录详情
                    ActivityStack.getInstance().finishActivity(LottoRecordListActivity.class);  // 投注记录
                    finish();
                } else {
                    // 请求失败
                    ToastUtils.showShortText(activity, json);
                }
            }

            @Override
            public void onRespDataError(ErrorMsg error) {

            }

            @Override
            public void onConnectError(String exceptionMsg) {
                ToastUtils.showShortText(activity, getResources().getString(R.string.connect_error));
            }

            @Override
            public void onRequestError(ErrorMsg error) {
                // Code -2000 sends the user to login and closes the number-picking screen. Other
                // request errors show the server's message.
                if (-2000 == error.code) {
                    // 需要登录
                    ToastUtils.showShortText(activity, error.message);
                    startActivity(new Intent(activity, LoginActivity.class));
                    ActivityStack.getInstance().finishActivity(Quick3Activity.class);
                } else {
                    ToastUtils.showShortText(activity, error.message);
                }
            }
        };

        // The flags here are true, false, unlike the false, false of the issue request in
        // loadLottery.
        new DialogRequestCallback(activity, getSupportFragmentManager(), bet, callback, true, false);
    }

    /**
     * 修改投注内容
     * @param index 列表位置
     */
    public void editBet(int index) {
        // The edited result comes back to onActivityResult with request code 2, which replaces or
        // moves the entry at that position.
        Intent intent = new Intent(activity, Quick3Activity.class);
        intent.putExtra("from", 2);
        // The entry is passed as a Serializable extra, so the picker works on its own copy and the
        // list only changes when a result comes back.
        intent.putExtra("modify", bettingList.get(index));
        intent.putExtra("index", index);
        startActivityForResult(intent, 2);
    }

    /**
     * 删除投注内容
     * @param index 列表位置
     */
    public void removeBet(int index) {
        if (null != bettingList && null != adapter) {
            // The position comes from the caller and is removed as is; the rows, agreement area
            // and totals are then refreshed together.
            bettingList.remove(index);
            adapter.setData(bettingList);
            updateAgreeVisibility();
            updateTotals();
        }
    }

    /**
     * 销售截止倒计时，结束后等待开奖
     */
    private static class TermCountDownTimer extends CountDownTimer {

        /**
         * A static nested class keeps its own owner reference so it can update the activity's
         * views; releaseResources cancels it.
         */
        final Quick3PayActivity owner;
        final Lottery lottery;
        final long drawDelay;

        TermCountDownTimer(Quick3PayActivity owner, long millisInFuture, long countDownInterval, Lottery lottery, long drawDelay) {
            super(millisInFuture, countDownInterval);
            this.owner = owner;
            this.lottery = lottery;
            this.drawDelay = drawDelay;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks each second with the remaining time, formatted by DateUtil.formatDuration.
            owner.tvTime.setText(DateUtil.formatDuration(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            owner.tvTime.setText("");
            // The waiting text is shown as soon as sale ends, but polling only starts after
            // drawDelay, when WaitingDrawRunnable calls showWaitingDraw.
            owner.tvTerm.setText(String.format(owner.getResources().getString(R.string.waiting_draw), lottery.issue_no));
            // The owner's Handler is bound to the main thread's looper, where onFinish runs.
            owner.drawHandler.postDelayed(new WaitingDrawRunnable(this), drawDelay);
        }
    }

    /**
     * 显示等待开奖信息 一定时间后
     */
    private static class WaitingDrawRunnable implements Runnable {

        final TermCountDownTimer timer;

        WaitingDrawRunnable(TermCountDownTimer timer) {

            // Holds the timer so that, when it runs, it can reach both the activity and the issue
            // that just closed.
            this.timer = timer;
        }

        @Override
        public void run() {
            // Starts the 10-second polling for the issue that closed, unless a waiting poll is
            // already running.
            timer.owner.showWaitingDraw(timer.lottery);
        }
    }
}
