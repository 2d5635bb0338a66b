/*
 * Manages a basket of five-digit bets before payment. Entries come from the start intent, from
 * Digits5Activity results (add or edit) and from random picks, and they can be removed or cleared.
 * Every change to bettingList is followed by adapter.setBettings, updateAgreeVisibility and
 * updateTotals, which recompute totalBetCount and the shown amount from the list and the multiple
 * in etTimes. In parallel, loadLottery fetches the current issue, and startCountdown counts down
 * to its sale end using server time and schedules the next load after the draw; showNoTerm offers
 * a manual retry. Paying needs a loaded issue, a ticked agreement and a non-empty basket, and then
 * calls submitBet after confirmation.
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
import com.zaldaria.androideasywin.dialog.DialogFactory;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.util.ActivityStack;
import com.zaldaria.androideasywin.util.DateUtil;
import com.zaldaria.androideasywin.util.NumberFormatUtils;
import com.zaldaria.androideasywin.util.RandomUtils;
import com.zaldaria.androideasywin.util.ToastUtils;
import com.zaldaria.androideasywin.data.achieve.GetBet;
import com.zaldaria.androideasywin.data.achieve.GetLottery;
import com.zaldaria.androideasywin.data.entity.BettingEntity;
import com.zaldaria.androideasywin.data.entity.BettingSubTypesEntity;
import com.zaldaria.androideasywin.data.entity.Lottery;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.ui.adapter.BettingAdapter3;

import java.util.ArrayList;
import java.util.List;

public class Digits5PayActivity extends BaseActivity implements View.OnClickListener {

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
     * True between onResume and onPause, so startCountdown only toasts an issue change while the
     * screen is showing; onResume handles a change seen on return.
     */
    private boolean resumed;
    /**
     * Issue number last shown to the user, compared with each loaded issue to detect that sales
     * have moved on to a new issue.
     */
    private String lastIssueNo;

    private CountDownTimer countDownTimer;

    /**
     * Posts the delayed reload after a countdown ends, and is cleared in releaseResources so no
     * reload runs afterwards.
     */
    private final Handler reloadHandler = new Handler();

    /**
     * Current issue from the last successful load; it stays null until then, or when none is on
     * sale, and while null it blocks payment.
     */
    private Lottery lottery;

    private BettingAdapter3 adapter;

    private List<BettingEntity> bettingList = new ArrayList<>();
    
    /**
     * Sum of getBettingNum over bettingList, refreshed by updateTotals; the pay confirmation and
     * submitBet read it, so it must be recomputed after every list change.
     */
    private long totalBetCount = 0;

    @Override protected int getLayoutId() {
        return R.layout.activity_digits5_pay;
    }

    /**
     * Cancels the running countdown and any pending reload so that neither fires into a released
     * screen.
     */
    @Override protected void releaseResources() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        reloadHandler.removeCallbacksAndMessages(null);
    }

    @Override protected void initViews() {
        // A bet passed in with the start intent seeds the basket; without one the basket starts
        // empty.
        BettingEntity entity = (BettingEntity) getIntent().getSerializableExtra("object");
        if (entity != null) {
            bettingList.add(entity);
        }
        ivBack.setOnClickListener(this);
        tvTitle.setText(getResources().getText(R.string.digits5_title));
        loadLottery();
        setListeners();
        updateTotals();
        rvPay.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created once over bettingList, and later changes reach it through
        // setBettings.
        if (adapter == null) {
            adapter = new BettingAdapter3(this, bettingList);
            rvPay.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        updateAgreeVisibility();
    }

    /**
     * The agreement row is only shown while the basket holds at least one bet.
     */
    private void updateAgreeVisibility() {
        if (bettingList == null || bettingList.size() == 0) {
            rlAgree.setVisibility(View.GONE);
        } else {
            rlAgree.setVisibility(View.VISIBLE);
        }
    }
    
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 appends a newly picked bet. Request code 2 replaces the entry at the
        // index returned under modify_index, and a missing index (-1) leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            if (data == null) return;
            if (requestCode == 1) {
                BettingEntity entity = (BettingEntity) data.getSerializableExtra("object");
                if (entity != null) {
                    bettingList.add(entity);
                }
                if (adapter != null) {
                    adapter.setBettings(bettingList);
                    updateAgreeVisibility();
                }
                updateTotals();
            } else if (requestCode == 2) {
                int index = data.getIntExtra("modify_index", -1);
                if (index != -1) {
                    BettingEntity object = (BettingEntity) data.getSerializableExtra("object");
                    bettingList.set(index, object);
                    if (adapter != null) {
                        adapter.setBettings(bettingList);
                        updateAgreeVisibility();
                    }
                    updateTotals();
                }
            }
        }
    }

    /**
     * With bets in the basket, leaving asks for confirmation first; the confirm action clears the
     * list and calls onBackPressed again, which then takes the default back path.
     */
    @Override public void onBackPressed() {
        if (bettingList != null && bettingList.size() > 0) {
            DialogFactory.showTwoButtonDialog(activity, null, new View.OnClickListener() {
                @Override public void onClick(View v) {
                    bettingList.clear();
                    Digits5PayActivity.this.onBackPressed();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
                
            
            // Opens Digits5Activity with from=1, so its result comes back under request code 1 as
            // a new entry.
            case R.id.ll_hand_selection:
                Intent intent = new Intent(this, Digits5Activity.class);
                intent.putExtra("from", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_machine_selection:
                randomSelect();
                break;
            case R.id.ll_clear_list:
                if (bettingList != null && adapter != null) {
                    // The list is cleared only after the choice dialog is confirmed, and the list,
                    // agreement row and totals are refreshed together.
                    DialogFactory.showChoiceDialog(activity, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bettingList.clear();
                            adapter.setBettings(bettingList);
                            updateAgreeVisibility();
                            updateTotals();
                        }
                    });
                }
                break;
            
            case R.id.tv_betting_agreement:
                ToastUtils.showShortText(this, "投注协议");
                break;
                
            
            // The checks run in order: an issue must be on sale, the agreement must be ticked and
            // the basket must hold bets. An empty basket instead gets a dialog whose action adds a
            // random bet.
            case R.id.btn_pay:
                if (lottery == null) {
                    ToastUtils.showShortText(this, getResources().getString(R.string.no_buy_tips));
                    break;
                }
                if (!cbAgree.isChecked()) {
                    ToastUtils.showShortText(this, getResources().getString(R.string.agreement_tips));
                    break;
                }
                if (bettingList == null || bettingList.size() == 0) {
                    DialogFactory.showOptionDialog(activity, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            randomSelect();
                        }
                    });
                } else {
                    // an empty multiple counts as 1, as in the totals
                    if (etTimes.getText().length() == 0) {
                        etTimes.setText("1");
                    }
                    // The confirmation shows totalBetCount × 1000 × multiple, so 3 bets at
                    // multiple 2 give 6000; its action sends the bet.
                    DialogFactory.showFormattedMessageDialog(activity, "" 
                            + (totalBetCount * 1000 * Integer.valueOf(etTimes.getText().toString())), null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitBet();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Fetches issue data with GetLottery(12) and no loading dialog. Each failure callback here,
     * and a success with no current issue, falls back to showNoTerm.
     */
    private void loadLottery() {
        final GetLottery getLottery = new GetLottery(12);
        RequestCallback callback = new RequestCallback() {
            @Override public void onRequestError(ErrorMsg msg) {
                showNoTerm();
            }
            
            @Override public void onConnectError(String error) {
                showNoTerm();
            }

            @Override public void onRespDataError(ErrorMsg msg) {
                showNoTerm();
            }

            @Override public void onParseError(String exception) {
                showNoTerm();
            }

            @Override public void onEmptyError() {
                showNoTerm();
            }

            @Override public void onSuccess(String result) {
                // The server time returned with the issue, not the device clock, is the
                // countdown's starting point.
                lottery = getLottery.getCurrent();
                if (lottery != null) {
                    startCountdown(lottery, getLottery.getServer_time());
                } else {
                    showNoTerm();
                }
            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), getLottery, callback, false, false);
    }

    private void setListeners() {
        llHandSelection.setOnClickListener(this);
        llMachineSelection.setOnClickListener(this);
        llClearList.setOnClickListener(this);
        tvBettingAgreement.setOnClickListener(this);
        etTimes.addTextChangedListener(new TextWatcher() {
            @Override 
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override 
            public void afterTextChanged(Editable s) {
                // keep the multiple between 1 and 99999
                String str = s.toString();
                // Any input that starts with 0 becomes 1, and values above 99999 are capped, so
                // typing 123456 leaves 99999. Both rewrites move the cursor to the end.
                if ("0".equals(str) || "00".equals(str) || "000".equals(str) 
                        || "0000".equals(str) || "00000".equals(str) || str.startsWith("0")) {
                    etTimes.setText("1");
                    etTimes.setSelection(etTimes.getText().length());
                } else if (s.length() > 0) {
                    if (Integer.parseInt(str) > 99999) {
                        etTimes.setText("99999");
                        etTimes.setSelection(etTimes.getText().length());
                    }
                }
                // Totals are refreshed on every edit, and an empty field counts as multiple 1.
                updateTotals();
            }
        });
        // Losing focus with an empty field restores 1 and refreshes the totals. Gaining focus on
        // the default 1 clears the field so a new value can be typed directly.
        etTimes.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View v, boolean hasFocus) {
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
     * The remaining sale time is sale_end_time minus server_time; if that is not positive, the
     * issue is treated as closed and showNoTerm runs.
     */
    private void startCountdown(final Lottery lottery, String server_time) {
        long saleEndTime = DateUtil.parseDateTime(lottery.sale_end_time).getTime();
        long currentTime = DateUtil.parseDateTime(server_time).getTime();
        // Gap between sale end and draw, reused to time the reload after the countdown ends.
        final long drawTimeDiff = DateUtil.parseDateTime(lottery.draw_time).getTime() - saleEndTime;
        if (saleEndTime > currentTime) {
            // The first loaded issue only records lastIssueNo; a later, different issue loaded
            // while resumed triggers the new-issue toast.
            if (TextUtils.isEmpty(lastIssueNo)) {
                lastIssueNo = lottery.issue_no;
            }
            if (resumed && !TextUtils.isEmpty(lottery.issue_no) && !lastIssueNo.equals(lottery.issue_no)) {
                String format = String.format(getResources().getString(R.string.consale_tips), lottery.issue_no);
                ToastUtils.showLongText(activity, format);
                lastIssueNo = lottery.issue_no;
            }
            tvTerm.setText(String.format(getResources().getString(R.string.term_time), lottery.issue_no));
            // Any earlier timer is cancelled so that two countdowns never write to tvTime.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }            
            // Ticks once per second and shows the time left, formatted by DateUtil.formatDuration.
            countDownTimer = new CountDownTimer(saleEndTime - currentTime, 1000) {
                @Override public void onTick(long millisUntilFinished) {
                    String formatDuration = DateUtil.formatDuration(millisUntilFinished);
                    tvTime.setText(formatDuration);
                }

                @Override
                public void onFinish() {
                    // reload the next issue some time after the draw
                    reloadHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadLottery();
                        }
                    }, drawTimeDiff + 25000);
                }
            };
            countDownTimer.start();
        } else {
            showNoTerm();
        }
    }
    
    /**
     * Shows the no-issue text, clears the timer text and attaches at most one click listener to
     * tvTerm. A tap reloads only while tvTerm still shows that text, so taps during a live
     * countdown do nothing.
     */
    private void showNoTerm() {
        tvTerm.setText(getResources().getString(R.string.no_term));
        tvTime.setText("");
        if (!tvTerm.hasOnClickListeners()) {
            tvTerm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getResources().getString(R.string.no_term).equals(tvTerm.getText().toString())) {
                        loadLottery();
                    }
                }
            });
        }
    }

    /**
     * An empty multiple counts as 1. For example, entries of 1 and 4 bets at multiple 3 give
     * totalBetCount 5, the plural format, and an amount of 5 × 1000 × 3 = 15000, formatted by
     * NumberFormatUtils.
     */
    private void updateTotals() {
        String times = etTimes.getText().toString();
        int ts = Integer.valueOf("".equals(times) ? "1" : etTimes.getText().toString());
        if (bettingList != null) {
            totalBetCount = 0;
            for (int i = 0; i < bettingList.size(); i++) {
                totalBetCount += bettingList.get(i).getBettingNum();
            }
            // Counts above 1 use the plural string; 0 or 1 use the singular one.
            if (totalBetCount > 1) {
                tvNum.setText(String.format(getResources().getString(R.string.betting_new_total), totalBetCount, ts));
            } else {
                tvNum.setText(String.format(getResources().getString(R.string.betting_new_total1), totalBetCount, ts));
            }
            tvPrize.setText(ApiUrls.currencyCode + String.format(
                    getResources().getString(R.string.betting_prize), NumberFormatUtils.formatLongAmount(totalBetCount
                            * 1000 * ts)));
        } else {
            tvNum.setText(String.format(getResources().getString(R.string.betting_new_total1), 0, ts));
            tvPrize.setText(ApiUrls.currencyCode + String.format(
                    getResources().getString(R.string.betting_prize), "0"));
        }
    }

    /**
     * Builds one entry from five digits, taking the first value of each randomUnique call. Digits
     * 3,0,7,1,9 give the value "3,0,7,1,9" and the display name "[3]/[0]/[7]/[1]/[9]". Nothing is
     * added if any call returns null.
     */
    private void randomSelect() {
        if (bettingList != null) {
            int[] ints1 = RandomUtils.randomUnique(0, 10, 1);
            int[] ints2 = RandomUtils.randomUnique(0, 10, 1);
            int[] ints3 = RandomUtils.randomUnique(0, 10, 1);
            int[] ints4 = RandomUtils.randomUnique(0, 10, 1);
            int[] ints5 = RandomUtils.randomUnique(0, 10, 1);
            
            if (ints1 == null || ints2 == null || ints3 == null || ints4 == null || ints5 == null) return;
            
            String randomBettingNum = "" + ints1[0] + "," + ints2[0] + "," 
                    + ints3[0] + "," + ints4[0] + "," + ints5[0];
            String randomBettingName = "[" + ints1[0] + "]/[" 
                    + ints2[0] + "]/[" + ints3[0] + "]/[" + ints4[0] + "]/[" + ints5[0] + "]";
            BettingEntity entity = new BettingEntity(100, randomBettingNum, 
                    getResources().getString(R.string.digits5_betting_name), 1, randomBettingName);
            bettingList.add(entity);
            adapter.setBettings(bettingList);
            updateAgreeVisibility();
            updateTotals();
        }
    }

    /**
     * Builds one subtype per basket entry, with backslashes stripped from its net data and an
     * amount of its bet count × 1000. It then builds a GetBet whose total is totalBetCount × 1000
     * × multiple. etTimes must hold a number here, which the btn_pay branch ensures before
     * confirming.
     */
    private void submitBet() {
        List<BettingSubTypesEntity> subtypes = new ArrayList<>();
        
        for (int i = 0; i < bettingList.size(); i++) {
            BettingSubTypesEntity subTypesEntity = new BettingSubTypesEntity( 
                    bettingList.get(i).getBettingNetData().replace("\\", ""),
                    bettingList.get(i).getBettingName(), bettingList.get(i).getBettingNum(), bettingList.get(i).getBettingNum() * 1000);
            subtypes.add(subTypesEntity);
        }
        final GetBet getBet = new GetBet(12, 
                getResources().getString(R.string.digits5_lottery_name), 
                Integer.valueOf(etTimes.getText().toString()), 
                (totalBetCount * 1000) * Integer.valueOf(etTimes.getText().toString()), lottery.issue_id, lottery.issue_no, totalBetCount, subtypes);
        RequestCallback callback = new RequestCallback() {
            @Override public void onRequestError(ErrorMsg msg) {
                // Code -2000 sends the user to LoginActivity and closes both this screen and any
                // Digits5Activity in ActivityStack; other codes only show the message.
                if (-2000 == msg.code) {
                    ToastUtils.showShortText(activity, msg.message);
                    startActivity(new Intent(activity, LoginActivity.class));
                    finish();
                    ActivityStack.getInstance().finishActivity(Digits5Activity.class);
                } else {
                    ToastUtils.showShortText(activity, msg.message);
                }
            }

            @Override public void onRespDataError(ErrorMsg msg) {
            }

            @Override public void onConnectError(String error) {
                ToastUtils.showShortText(activity, getResources().getString(R.string.connect_error));
            }

            @Override public void onSuccess(String result) {
                // A ret of 1 shows the server message and closes the screen; otherwise the raw
                // response is shown.
                if (1 == getBet.getRet()) {
                    ToastUtils.showShortText(activity, getBet.getMsg());
                    finish();
                } else {
                    ToastUtils.showShortText(activity, result);
                }
            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), getBet, callback, true, false);
    }

    /**
     * Opens Digits5Activity with from=2 and the entry at index; the result returns under request
     * code 2 and replaces that entry.
     */
    public void openEditBetting(int index) {
        Intent intent = new Intent(activity, Digits5Activity.class);
        intent.putExtra("from", 2);
        intent.putExtra("modify", bettingList.get(index));
        intent.putExtra("index", index);
        startActivityForResult(intent, 2);
    }
    
    /**
     * Removes the entry at position and refreshes the adapter, agreement row and totals; it does
     * nothing before the adapter exists.
     */
    public void removeBetting(int position) {
        if (bettingList == null || adapter == null) return;
        bettingList.remove(position);
        adapter.setBettings(bettingList);
        updateAgreeVisibility();
        updateTotals();
    }

    @Override protected void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * On return, a loaded issue that differs from lastIssueNo gets the new-issue toast, and
     * lastIssueNo is set to the current issue either way.
     */
    @Override protected void onResume() {
        super.onResume();
        resumed = true;
        if (lottery != null) {
            if (!TextUtils.isEmpty(lastIssueNo) && !TextUtils.isEmpty(lottery.issue_no) 
                    && !lastIssueNo.equals(lottery.issue_no)) {
                String format = String.format(getResources().getString(R.string.consale_tips), lottery.issue_no);
                ToastUtils.showLongText(activity, format);
            }
            lastIssueNo = lottery.issue_no;
        }
    }
    
}
