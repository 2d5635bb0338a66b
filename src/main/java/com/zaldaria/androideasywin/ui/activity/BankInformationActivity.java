/*
 * Shows and edits the user's bank card details. initViews wires the clicks and calls loadBankInfo.
 * The GetBankInfo request fills the name fields and the bank list, shows a masked card number when
 * one is on file, and saves the account's is_complete value under the "user_message" preferences.
 * The bank and branch text views open showPicker, which writes the chosen positions into bankIndex
 * and subBankIndex for the save button to check. Save sends GetBankInfoModify through
 * submitBankInfo; a stored is_complete of 2 swaps the picker checks for a withdraw password check.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.data.achieve.GetBankInfo;
import com.zaldaria.androideasywin.data.achieve.GetBankInfoModify;
import com.zaldaria.androideasywin.data.entity.BankInfo;
import com.zaldaria.androideasywin.data.entity.Banks;
import com.zaldaria.androideasywin.data.entity.SubBank;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.util.PrefsUtils;
import com.zaldaria.androideasywin.util.ToastUtils;
import com.zaldaria.androideasywin.widget.CompatToolbar;
import com.zaldaria.androideasywin.widget.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户银行信息
 */
public class BankInformationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    CompatToolbar toolbar;
    @BindView(R.id.imgv_toolbar_back)
    ImageView ivBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.ll_safety_infor_imperfect)
    LinearLayout llImperfect;
    @BindView(R.id.tv_bank_forgot)
    TextView tvForgot;
    @BindView(R.id.tv_bank_information_firstname)
    TextView tvFirstname;
    @BindView(R.id.tv_bank_information_surname)
    TextView tvSurname;
    @BindView(R.id.tv_bank_name)
    TextView tvBank;
    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    @BindView(R.id.tv_bank_region)
    TextView tvRegion;
    @BindView(R.id.et_bank_withdraw_password)
    EditText etWithdrawPass;
    @BindView(R.id.btn_bank_information_save)
    Button btnSave;
    @BindView(R.id.imgv_card_clear)
    ImageView ivCardNumberClear;
    @BindView(R.id.imgv_witdrawpassword_clear)
    ImageView ivWithdrawPassClear;

    /**
     * Bank names in the same order as banks. It is filled in loadBankInfo and used both as the
     * bank picker's items and for indexOf lookups.
     */
    private List<String> bankNames = new ArrayList<>();
    /**
     * Position in banks of the picked bank, or -1 when none is picked; wherever a list is indexed,
     * -1 is read as position 0.
     */
    private int bankIndex = -1;
    /**
     * Position in the picked bank's sub_banks, or -1. It goes back to -1 whenever a different bank
     * is picked.
     */
    private int subBankIndex = -1;

    /**
     * Stays null until a load succeeds with bank data; until then the bank, branch and save clicks
     * do nothing.
     */
    private List<Banks> banks;
    /**
     * Result of the load; its bank_no is sent on save while the card field still shows the masked
     * number.
     */
    private BankInfo bankInfo;

    @Override
    protected int getLayoutId() {
        return 2131427361;
    }

    @Override
    protected void initViews() {
        ivBack.setOnClickListener(this);
        tvTitle.setText(getResources().getText(2131689624));
        tvForgot.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        tvBank.setOnClickListener(this);
        ivCardNumberClear.setOnClickListener(this);
        ivWithdrawPassClear.setOnClickListener(this);
        tvRegion.setOnClickListener(this);

        // The clear icon for the password field is visible only while the field holds text;
        // visibility changes only when that state flips.
        etWithdrawPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    if (ivWithdrawPassClear.getVisibility() == View.GONE)
                        ivWithdrawPassClear.setVisibility(View.VISIBLE);
                } else {
                    if (ivWithdrawPassClear.getVisibility() == View.VISIBLE)
                        ivWithdrawPassClear.setVisibility(View.GONE);
                }
            }
        });

        //加载银行卡信息
        loadBankInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgv_toolbar_back:
                finish();
                break;
            case R.id.imgv_card_clear:
                etCardNumber.setText("");
                break;
            case R.id.imgv_witdrawpassword_clear:
                etWithdrawPass.setText("");
                break;
            case R.id.tv_bank_name:
                if (banks != null) {
                    showPicker(false, bankIndex, subBankIndex, banks);
                }
                break;
            case R.id.tv_bank_region:
                if (banks != null) {
                    // With no bank picked, the branch picker is refused unless the stored
                    // is_complete equals 2, the value loadBankInfo saved.
                    if (bankIndex == -1 && 2 != PrefsUtils.getInt2(activity, "user_message", "is_complete")) {
                        ToastUtils.showLongText(activity, getResources().getString(2131689621) + " " + getResources().getString(2131689610));
                        return;
                    }
                    showPicker(true, bankIndex, subBankIndex, banks);
                }
                break;
            case R.id.btn_bank_information_save:
                if (banks != null) {
                    String bankNumber = etCardNumber.getText().toString().trim();
                    // A number containing "*" is the masked text set by loadBankInfo, so the full
                    // number from bankInfo is used instead.
                    if (bankNumber.contains("*")) {
                        bankNumber = bankInfo.bank_no;
                    }
                    // Numbers shorter than 10 characters stop here. For example, "123456789" (9
                    // characters) shows a toast and nothing is sent.
                    if (bankNumber.length() < 10) {
                        ToastUtils.showLongText(activity, getResources().getString(2131689614));
                        return;
                    }
                    // When is_complete is 2, the trimmed password must be non-empty and at least 5
                    // characters long. The bank and branch texts are then sent as shown, without
                    // checking the picker positions.
                    if (2 == PrefsUtils.getInt2(activity, "user_message", "is_complete")) {
                        String withdrawPass = etWithdrawPass.getText().toString().trim();
                        if (TextUtils.isEmpty(withdrawPass)) {
                            ToastUtils.showLongText(activity, getResources().getString(2131689613));
                            return;
                        }
                        if (withdrawPass.length() < 5) {
                            ToastUtils.showLongText(activity, getResources().getString(2131689615));
                            return;
                        }
                        submitBankInfo(tvBank.getText().toString(), tvRegion.getText().toString(), bankNumber, withdrawPass);
                    } else {
                        // Otherwise both a bank and a branch must have been picked, and the
                        // password is sent as null.
                        if (bankIndex == -1) {
                            ToastUtils.showLongText(activity, getResources().getString(2131689611) + " " + getResources().getString(2131689610));
                            return;
                        }
                        if (subBankIndex == -1) {
                            ToastUtils.showLongText(activity, getResources().getString(2131689621) + " " + getResources().getString(2131689620));
                            return;
                        }
                        submitBankInfo(tvBank.getText().toString(), tvRegion.getText().toString(), bankNumber, null);
                    }
                }
                break;
            case R.id.tv_bank_forgot:
                startActivity(new Intent(activity, ForgotWithdrawPasswordActivity.class));
                break;
        }
    }

    private void loadBankInfo() {
        final GetBankInfo request = new GetBankInfo();
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onSuccess(String returnData) {
                // The parsed result is read from the request object rather than from returnData.
                bankInfo = request.getBankInfo();
                if (bankInfo != null) {
                    // An is_complete of 2 shows the llImperfect section. The value is then saved
                    // so that onClick can read it.
                    if (2 == bankInfo.is_complete) {
                        llImperfect.setVisibility(View.VISIBLE);
                    }
                    PrefsUtils.putInt(activity, "user_message", "is_complete", bankInfo.is_complete);
                    tvFirstname.setText(bankInfo.first_name);
                    tvSurname.setText(bankInfo.last_name);
                    banks = bankInfo.banks;
                    // bankNames is appended to and never cleared. That keeps it aligned with banks
                    // because loadBankInfo runs only from initViews.
                    if (banks != null) {
                        for (int i = 0; i < banks.size(); i++) {
                            bankNames.add(banks.get(i).name);
                        }
                    }
                    // An existing card is shown only when bank_code, bank_details and bank_no are
                    // all non-empty.
                    if (!TextUtils.isEmpty(bankInfo.bank_code) && !TextUtils.isEmpty(bankInfo.bank_details) && !TextUtils.isEmpty(bankInfo.bank_no)) {
                        tvBank.setText(bankInfo.bank_code);
                        // Looks up the stored bank code among the bank names. If no name equals
                        // it, bankIndex stays -1 and the pickers start at position 0.
                        bankIndex = bankNames.indexOf(bankInfo.bank_code);
                        tvBank.setTextColor(getResources().getColor(2131034140));
                        tvRegion.setText(bankInfo.bank_details);
                        tvRegion.setTextColor(getResources().getColor(2131034140));
                        String mobileString = bankInfo.bank_no;
                        // Masking keeps the first three and last three characters, so "1234567890"
                        // becomes "123****890". A number of three characters or fewer is not put
                        // in the field, and no watcher is added.
                        if (mobileString.length() > 3) {
                            mobileString = mobileString.substring(0, 3) + "****" + mobileString.substring(mobileString.length() - 3);
                            etCardNumber.setText(mobileString);
                            etCardNumber.setSelection(etCardNumber.length());
                            // The watcher is added after setText, so the masked text does not
                            // trigger it. Any edit of the masked text still contains "*", so the
                            // whole field is cleared and a full number must be typed; the clear
                            // icon follows the field's length.
                            etCardNumber.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    if (s.toString().contains("*")) {
                                        etCardNumber.setText("");
                                    }
                                    if (etCardNumber.getText().length() > 0) {
                                        if (ivCardNumberClear.getVisibility() == View.GONE)
                                            ivCardNumberClear.setVisibility(View.VISIBLE);
                                    } else {
                                        if (ivCardNumberClear.getVisibility() == View.VISIBLE)
                                            ivCardNumberClear.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {
                // Error code -2000 shows the message, opens LoginActivity and closes this screen.
                // Other request errors are ignored.
                if (-2000 == errorMsg.code) {
                    ToastUtils.showLongText(activity, errorMsg.message);
                    startActivity(new Intent(activity, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onRespDataError(ErrorMsg errorMsg) {
            }
        };
        // The DialogRequestCallback instance is not stored; request and requestCallback are handed
        // to it.
        new DialogRequestCallback(activity, getSupportFragmentManager(), request, requestCallback, true, false);
    }

    /**
     * password is null when the stored is_complete is not 2 (see onClick).
     */
    private void submitBankInfo(String bankName, String region, String bankNumber, String password) {
        final GetBankInfoModify request = new GetBankInfoModify(bankName, region, bankNumber, password);
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onSuccess(String returnData) {
                // The server's message is shown whatever ret is. On ret 1, is_complete is stored
                // as 2, the value onClick treats as complete, and the screen closes.
                ToastUtils.showLongText(activity, request.getMessage());
                if (request.getRet() == 1) {
                    PrefsUtils.putInt(activity, "user_message", "is_complete", 2);
                    finish();
                }
            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {
                if (-2000 == errorMsg.code) {
                    ToastUtils.showLongText(activity, errorMsg.message);
                    startActivity(new Intent(activity, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onRespDataError(ErrorMsg errorMsg) {
            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), request, requestCallback, true, false);
    }

    /**
     * Opens a popup with a LoopView wheel listing banks (isSub false) or the branches of the
     * current bank (isSub true). setIndex and setSubIndex only choose the starting position; the
     * confirm button writes the choice back into bankIndex or subBankIndex and the text views.
     */
    private void showPicker(final boolean isSub, int setIndex, int setSubIndex, final List<Banks> banks) {

        //获得PopupWindow布局
        View contentView = LayoutInflater.from(activity).inflate(2131427597, null);
        //创建PopupWindow
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        //设置PopupWindow背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //相应外部点击事件
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        //取消
        contentView.findViewById(R.id.tv_area_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The background view closes the popup the same way the cancel button does.
        contentView.findViewById(R.id.tv_area_picker_cancel_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        final com.zaldaria.androideasywin.widget.loopview.LoopView loopView = (LoopView) contentView.findViewById(R.id.lv_area_picker);
        contentView.findViewById(R.id.tv_area_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branch pick: stores the wheel position and shows that branch of the current
                // bank, using position 0 when no bank is picked.
                if (isSub) {
                    subBankIndex = loopView.getSelectedItem();
                    List<SubBank> subBank = banks.get(bankIndex == -1 ? 0 : bankIndex).sub_banks;
                    if (subBank != null) {
                        tvRegion.setText(subBank.get(subBankIndex == -1 ? 0 : subBankIndex).name);
                        tvRegion.setTextColor(getResources().getColor(2131034140));
                    }
                } else {
                    // Bank pick: a change counts only if both the position and the shown text
                    // differ. A change clears the branch choice and puts back the placeholder text
                    // and color, since the old branch belonged to another bank.
                    if (bankIndex != loopView.getSelectedItem()) {
                        bankIndex = loopView.getSelectedItem();
                        if (!tvBank.getText().toString().equals(bankNames.get(bankIndex == -1 ? 0 : bankIndex))) {
                            tvBank.setText(bankNames.get(bankIndex == -1 ? 0 : bankIndex));
                            tvBank.setTextColor(getResources().getColor(2131034140));
                            subBankIndex = -1;
                            tvRegion.setText(getResources().getString(2131689621));
                            tvRegion.setTextColor(getResources().getColor(2131034139));
                        }
                    }
                }
                Logger.e("loopView.getSelectedItem() =====   " + loopView.getSelectedItem());
                popupWindow.dismiss();
            }
        });

        loopView.setNotLoop();
        loopView.setTextSize(14);

        if (isSub) {
            List<String> subBankNames = new ArrayList<>();
            // Branches are taken from the current bank, or from the first bank when none is
            // picked.
            int i = setIndex == -1 ? 0 : setIndex;
            List<SubBank> subBanks = banks.get(i).sub_banks;
            if (subBanks != null) {
                for (int j = 0; j < subBanks.size(); j++) {
                    subBankNames.add(subBanks.get(j).name);
                }
                loopView.setItems(subBankNames);
                loopView.setInitPosition(setSubIndex == -1 ? 0 : setSubIndex);
            } else {
                // With no branches for that bank, the method returns before showing the popup, so
                // the tap does nothing.
                return;
            }
        } else {
            loopView.setItems(bankNames);
            loopView.setInitPosition(setIndex == -1 ? 0 : setIndex);
        }

        // The popup is shown anchored below the toolbar.
        popupWindow.showAsDropDown(toolbar);
    }
}
