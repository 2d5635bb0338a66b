/*
 * Collects a first name, a surname and a bank account number, each field with its own clear icon.
 * The next button validates them and sends a GetCheckProfile request. initViews registers all the
 * listeners, so it must run before any click. When the reply's is_checked value is 1, the three
 * trimmed values are forwarded to SMSMobileActivity with "from" set to 3; otherwise the reply's
 * message, if any, is shown as a toast.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.util.ToastUtils;
import com.zaldaria.androideasywin.data.achieve.GetCheckProfile;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.ui.BaseActivity;

public class ForgotWithdrawPasswordActivity extends BaseActivity {

    @BindView(2131296352)
    Button btnNext;

    @BindView(2131296488)
    EditText etBankNumber;

    @BindView(2131296489)
    EditText etFirstname;

    @BindView(2131296490)
    EditText etSurname;

    @BindView(2131296722)
    ImageView ivBack;

    @BindView(2131296617)
    ImageView ivBankNumberClear;

    @BindView(2131296618)
    ImageView ivFirstnameClear;

    @BindView(2131296619)
    ImageView ivSurnameClear;

    @BindView(2131297734)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return 2131427381;
    }

    @Override
    protected void initViews() {
        // The back icon closes the screen without sending anything.
        this.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgotWithdrawPasswordActivity.this.finish();
            }
        });
        this.tvTitle.setText(getResources().getText(2131689885));
        // Each clear icon empties its own field. The empty text then triggers that field's
        // watcher, which hides the icon.
        this.ivFirstnameClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgotWithdrawPasswordActivity.this.etFirstname.setText("");
            }
        });
        this.etFirstname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same visibility rule applies to all three fields: the clear icon shows while
                // its field has text and hides when the field becomes empty. Only the GONE and
                // VISIBLE states are checked, so an icon that is INVISIBLE is left unchanged.
                if (s.length() > 0) {
                    if (ForgotWithdrawPasswordActivity.this.ivFirstnameClear.getVisibility() == View.GONE) {
                        ForgotWithdrawPasswordActivity.this.ivFirstnameClear.setVisibility(View.VISIBLE);
                    }
                } else if (ForgotWithdrawPasswordActivity.this.ivFirstnameClear.getVisibility() == View.VISIBLE) {
                    ForgotWithdrawPasswordActivity.this.ivFirstnameClear.setVisibility(View.GONE);
                }
            }
        });
        this.ivSurnameClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgotWithdrawPasswordActivity.this.etSurname.setText("");
            }
        });
        this.etSurname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This is the same rule as in the first-name watcher, applied to the surname's
                // clear icon.
                if (s.length() > 0) {
                    if (ForgotWithdrawPasswordActivity.this.ivSurnameClear.getVisibility() == View.GONE) {
                        ForgotWithdrawPasswordActivity.this.ivSurnameClear.setVisibility(View.VISIBLE);
                    }
                } else if (ForgotWithdrawPasswordActivity.this.ivSurnameClear.getVisibility() == View.VISIBLE) {
                    ForgotWithdrawPasswordActivity.this.ivSurnameClear.setVisibility(View.GONE);
                }
            }
        });
        this.ivBankNumberClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgotWithdrawPasswordActivity.this.etBankNumber.setText("");
            }
        });
        this.etBankNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This is the same rule again, applied to the bank number's clear icon.
                if (s.length() > 0) {
                    if (ForgotWithdrawPasswordActivity.this.ivBankNumberClear.getVisibility() == View.GONE) {
                        ForgotWithdrawPasswordActivity.this.ivBankNumberClear.setVisibility(View.VISIBLE);
                    }
                } else if (ForgotWithdrawPasswordActivity.this.ivBankNumberClear.getVisibility() == View.VISIBLE) {
                    ForgotWithdrawPasswordActivity.this.ivBankNumberClear.setVisibility(View.GONE);
                }
            }
        });
        this.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed, so input made only of whitespace counts as empty.
                String firstname = ForgotWithdrawPasswordActivity.this.etFirstname.getText().toString().trim();
                String surname = ForgotWithdrawPasswordActivity.this.etSurname.getText().toString().trim();
                String bankNumber = ForgotWithdrawPasswordActivity.this.etBankNumber.getText().toString().trim();
                // The checks run in order. Any empty field shows one toast. Otherwise a bank
                // number under 10 characters shows another: "123456789" (9) fails and "1234567890"
                // (10) passes. Only then is the request sent. The check counts characters only, so
                // non-digits are not rejected here.
                if (TextUtils.isEmpty(firstname) || TextUtils.isEmpty(surname) || TextUtils.isEmpty(bankNumber)) {
                    ToastUtils.showLongText(ForgotWithdrawPasswordActivity.this.activity, ForgotWithdrawPasswordActivity.this.getResources().getString(2131689874));
                } else if (bankNumber.length() < 10) {
                    ToastUtils.showLongText(ForgotWithdrawPasswordActivity.this.activity, ForgotWithdrawPasswordActivity.this.getResources().getString(2131689875));
                } else {
                    ForgotWithdrawPasswordActivity.this.checkProfile(firstname, surname, bankNumber);
                }
            }
        });
    }

    /**
     * The callback captures firstName, surname and bankNumber and passes them on unchanged when
     * the check succeeds.
     */
    private void checkProfile(String firstName, String surname, String bankNumber) {
        final GetCheckProfile profile = new GetCheckProfile(firstName, surname, bankNumber);
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                // Success depends on the request object's is_checked value being 1, not on the
                // response string. On any other value the form stays open.
                if (1 == profile.getIs_checked()) {
                    Intent intent = new Intent(ForgotWithdrawPasswordActivity.this.activity, SMSMobileActivity.class);
                    intent.putExtra("from", 3);
                    intent.putExtra("firstName", firstName);
                    intent.putExtra("surname", surname);
                    intent.putExtra("bankNumber", bankNumber);
                    // This screen is not finished, so going back from SMSMobileActivity returns
                    // here with the fields still filled.
                    ForgotWithdrawPasswordActivity.this.startActivity(intent);
                    return;
                }
                String msg = profile.getMsg();
                // A null or empty message shows nothing, which leaves the user on the form with no
                // feedback. Both error callbacks below are also empty.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showLongText(ForgotWithdrawPasswordActivity.this.activity, msg);
                }
            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {
            }

            @Override
            public void onRespDataError(ErrorMsg errorMsg) {
            }
        };
        // The DialogRequestCallback object is not kept; the outcome is handled only through
        // requestCallback.
        new DialogRequestCallback(this.activity, getSupportFragmentManager(), profile, requestCallback, true, false);
    }
}
