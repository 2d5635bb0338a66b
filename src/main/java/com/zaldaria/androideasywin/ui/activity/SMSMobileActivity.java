/*
 * Collects a mobile number and asks the server to send an SMS code, for one of three flows picked
 * by the "from" extra. The flows are: 3 for recovering the withdraw password (identity extras are
 * carried along), 2 for a forgotten password, and anything else for registration. initViews adapts
 * the screen to the flow and wires the listeners. onClick validates the number and chooses the
 * request method. Each request callback reads the code from its request object and opens
 * SMSCodeActivity with the flow, the number and the code.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.util.ActivityStack;
import com.zaldaria.androideasywin.util.ToastUtils;
import com.zaldaria.androideasywin.data.achieve.GetForgotWithdrawPassCode;
import com.zaldaria.androideasywin.data.achieve.GetSMSCode;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.ui.BaseActivity;

public class SMSMobileActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.iv_mobile_clear)
    ImageView ivMobileClear;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.rl_register_rule)
    RelativeLayout rlRegisterRule;
    @BindView(R.id.tv_RegistrationAgreement)
    TextView tvRegistrationAgreement;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.cb_consent)
    CheckBox cbConsent;
    @BindView(R.id.tv_register_bottom_tips)
    TextView tvRegisterBottomTips;

    /**
     * Read once in initViews and reused later, both to choose the request in onClick and to
     * forward as "from" to SMSCodeActivity.
     */
    private int fromPage;
    /**
     * Left at 0 in the withdraw-password flow, and 0 when the extra is absent. It is forwarded
     * only when non-zero.
     */
    private int webFrom;
    /**
     * These three fields are set only when fromPage is 3. They are sent with the forgot-withdraw
     * request and passed on to the code screen.
     */
    private String firstName;       //firstName
    private String surname;         //surname
    private String bankNumber;      //bankNumber

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sms_mobile;
    }

    @Override
    protected void initViews() {
        ivBack.setOnClickListener(this);
        tvMobile.setText(ApiUrls.countryCode);

        fromPage = getIntent().getIntExtra("from", 0);
        // Both recovery flows hide the agreement row and the bottom tips. Only the registration
        // flow, the default branch, shows them.
        if (fromPage == 3) {
            tvTitle.setText(getResources().getString(R.string.findByPhone));
            rlRegisterRule.setVisibility(View.GONE);
            tvRegisterBottomTips.setVisibility(View.GONE);

            firstName = getIntent().getStringExtra("firstName");
            surname = getIntent().getStringExtra("surname");
            bankNumber = getIntent().getStringExtra("bankNumber");
        } else if (fromPage == 2) {
            tvTitle.setText(getResources().getString(R.string.forgetPassword));
            rlRegisterRule.setVisibility(View.GONE);
            tvRegisterBottomTips.setVisibility(View.GONE);

            webFrom = getIntent().getIntExtra("webFrom", 0);
        } else {
            rlRegisterRule.setVisibility(View.VISIBLE);
            tvRegisterBottomTips.setVisibility(View.VISIBLE);

            webFrom = getIntent().getIntExtra("webFrom", 0);
        }

        // setFlags replaces every paint flag at once. Anti-aliasing must therefore be switched
        // back on afterwards, or the text would be drawn without it.
        tvRegistrationAgreement.getPaint().setFlags(8);
        tvRegistrationAgreement.getPaint().setAntiAlias(true);
        tvPrivacyPolicy.getPaint().setFlags(8);
        tvPrivacyPolicy.getPaint().setAntiAlias(true);

        btnNext.setOnClickListener(this);
        tvRegistrationAgreement.setOnClickListener(this);
        tvPrivacyPolicy.setOnClickListener(this);
        ivMobileClear.setOnClickListener(this);

        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps local numbers at their valid length as the user types. With no leading 0,
                // a 10th digit is cut off, so "7123456789" becomes "712345678". setText triggers
                // this watcher again, but the text now has 9 characters, so the cut does not
                // repeat.
                String zeroStr = s.toString();
                //判断首位数字是否为0
                if (!s.toString().startsWith("0")) {
                    //首位不为0时，输入到第10位时截断为9位，并把光标移到末尾
                    if (zeroStr.length() == 10) {
                        zeroStr = zeroStr.substring(0, 9);
                        etMobile.setText(zeroStr);
                        // 设置新的光标所在位置
                        etMobile.setSelection(zeroStr.length());
                    }
                }

                // The clear icon is shown only while the field holds text, and it is hidden again
                // once the field is emptied, including by the clear icon itself.
                if (s.length() > 0) {
                    if (ivMobileClear.getVisibility() == View.GONE) {
                        ivMobileClear.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ivMobileClear.getVisibility() == View.VISIBLE) {
                        ivMobileClear.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Next is enabled only while the consent box is ticked.
        cbConsent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btnNext.setEnabled(true);
                } else {
                    btnNext.setEnabled(false);
                }
            }
        });

        etMobile.setFocusable(true);
        etMobile.setFocusableInTouchMode(true);
        etMobile.requestFocus();
        // Focus is requested and the keyboard is forced visible so the user can type the number as
        // soon as the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_next:
                String mobile = etMobile.getText().toString().trim();
                // A number starting with 0 must have exactly 10 characters, and any other must
                // have exactly 9. For example, "0712345678" and "712345678" pass, while "71234567"
                // or "07123456789" shows the phone hint toast. An empty field fails too.
                if (!TextUtils.isEmpty(mobile) && (!mobile.startsWith("0") || mobile.length() == 10) && (mobile.startsWith("0") || mobile.length() == 9)) {
                    // The flag string tells the server which SMS template the code is for:
                    // "forgot_password" in flow 2 and "register" by default.
                    if (fromPage == 3) {
                        requestForgotPasswordCode(mobile);
                    } else if (fromPage == 2) {
                        requestSmsCode(mobile, "forgot_password");
                    } else {
                        requestSmsCode(mobile, "register");
                    }
                } else {
                    ToastUtils.showLongText(activity, getResources().getString(R.string.phone_hint));
                }
                break;
            case R.id.iv_mobile_clear:
                etMobile.setText("");
                break;
            case R.id.tv_RegistrationAgreement:
                intent = new Intent(activity, WebAgreementActivity.class);
                intent.putExtra("from", 2);
                startActivity(intent);
                break;
            case R.id.tv_privacy_policy:
                intent = new Intent(activity, WebAgreementActivity.class);
                intent.putExtra("from", 3);
                startActivity(intent);
                break;
        }
    }

    private void requestForgotPasswordCode(final String mobile) {
        // The country code is sent without its leading "+", so "+27" would be sent as "27".
        final GetForgotWithdrawPassCode request = new GetForgotWithdrawPassCode(ApiUrls.countryCode.replace("+", ""), mobile,
                firstName, surname, bankNumber);
        final RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                // The code is read from the request object and not from the raw response. Without
                // a non-empty code, the success call does nothing.
                if (!TextUtils.isEmpty(request.getAuth_number_back())) {
                    Intent intent = new Intent(activity, SMSCodeActivity.class);
                    intent.putExtra("from", fromPage);
                    intent.putExtra("firstName", firstName);
                    intent.putExtra("surname", surname);
                    intent.putExtra("bankNumber", bankNumber);
                    intent.putExtra("mobile", mobile);
                    intent.putExtra("code", request.getAuth_number_back());
                    startActivity(intent);
                }
            }

            @Override
            public void onRequestError(ErrorMsg msg) {
                // Only error code -2000 is handled. Its message is shown, the user is sent to
                // login, and both this screen and ForgotWithdrawPasswordActivity are closed. Any
                // other error is left to DialogRequestCallback.
                if (-2000 == msg.code) {
                    ToastUtils.showLongText(activity, msg.message);
                    startActivity(new Intent(activity, LoginActivity.class));
                    ActivityStack.getInstance().finishActivity(ForgotWithdrawPasswordActivity.class);
                    finish();
                }
            }

            @Override
            public void onRespDataError(ErrorMsg msg) {}
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), request, callback, true, false);
    }

    private void requestSmsCode(final String mobile, String flag) {
        // Unlike the withdraw request, the mobile number comes before the country code here.
        final GetSMSCode request = new GetSMSCode(mobile, ApiUrls.countryCode.replace("+", ""), flag);
        final RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(request.getAuth_code())) {
                    Intent intent = new Intent(activity, SMSCodeActivity.class);
                    intent.putExtra("from", fromPage);
                    // webFrom is forwarded only when set, so SMSCodeActivity sees no extra at all
                    // rather than a 0 value.
                    if (webFrom != 0) {
                        intent.putExtra("webFrom", webFrom);
                    }
                    intent.putExtra("mobile", mobile);
                    intent.putExtra("code", request.getAuth_code());
                    startActivity(intent);
                }
            }

            @Override
            public void onRequestError(ErrorMsg msg) {
            }

            @Override
            public void onRespDataError(ErrorMsg msg) {

            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), request, callback, true, false);
    }
}
