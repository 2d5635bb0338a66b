/*
 * SMS code screen shared by three flows, chosen by the "from" extra: 2 is forgot password, 3 is
 * forgot withdraw password, and any other value is registration. initViews reads the extras, shows
 * the formatted mobile number, starts the resend countdown and watches the code field. When the
 * typed length matches the expected code's length, the flow's check request runs and a passing
 * code opens the next screen with mobile and code. The resend popup requests a new code for the
 * same flow and restarts the countdown, or resets the button if the request fails.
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.util.ActivityStack;
import com.zaldaria.androideasywin.util.ToastUtils;
import com.zaldaria.androideasywin.data.achieve.GetForgotWithdrawPassCode;
import com.zaldaria.androideasywin.data.achieve.GetSMSCheck;
import com.zaldaria.androideasywin.data.achieve.GetSMSCode;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.widget.PinEntryEditText;
import com.zaldaria.androideasywin.widget.SMSCodeButton;

/**
 * 短信验证码页
 */
public class SMSCodeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_root_view)
    LinearLayout llRootView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.et_sms_code)
    PinEntryEditText etSMSCode;
    @BindView(R.id.tv_get)
    SMSCodeButton tvGet;
    @BindView(R.id.tv_sms_empty)
    TextView tvEmpty;

    private int from;//2：忘记密码，3：忘记提现密码，其他：注册
    private String mobile;
    /**
     * Comes from the "code" extra. The screen uses it only for the length of the expected entry,
     * and a successful resend replaces it.
     */
    private String authCode;
    /**
     * The code the user typed, sent with the check requests and passed to the next screen.
     */
    private String smsCode;
    private String firstName;//名
    private String surname;//姓
    private String bankNumber;
    /**
     * Read only outside flow 3, and forwarded to RegisterConfirmActivity only when non-zero.
     */
    private int webFrom;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sms_code;
    }

    @Override
    protected void initViews() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        from = getIntent().getIntExtra("from", 0);
        mobile = getIntent().getStringExtra("mobile");
        authCode = getIntent().getStringExtra("code");
        // Name and bank number are needed only by flow 3, whose requests send them along with the
        // mobile number.
        if (3 == from) {
            tvTitle.setText(getResources().getString(R.string.forgot_withdraw_password));
            firstName = getIntent().getStringExtra("firstName");
            surname = getIntent().getStringExtra("surname");
            bankNumber = getIntent().getStringExtra("bankNumber");
        } else if (2 == from) {
            tvTitle.setText(getResources().getString(R.string.forgot_password));
            webFrom = getIntent().getIntExtra("webFrom", 0);
        } else {
            webFrom = getIntent().getIntExtra("webFrom", 0);
        }
        // Nothing below runs unless both mobile and code are present. Without them, the field gets
        // no watcher and no countdown starts.
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(authCode)) {
            // Groups digits for display after ApiUrls.countryCode and a space. For example,
            // "812345678" becomes "812 345 678", "0812345678" becomes "081 234 5678", and an
            // 11-digit "08123456789" becomes "081 2345 6789". Any other length is shown unsplit.
            if (mobile.length() == 9 || mobile.length() == 10) {//9，10位的
                tvTopTitle.setText(String.format(getResources().getString(R.string.sms_top_title), ApiUrls.countryCode + " " + mobile.substring(0, 3) + " " + mobile.substring(3, 6) + " " + mobile.substring(6)));
            } else if (mobile.length() == 11) {//11位的
                tvTopTitle.setText(String.format(getResources().getString(R.string.sms_top_title), ApiUrls.countryCode + " " + mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " " + mobile.substring(7)));
            } else {
                tvTopTitle.setText(String.format(getResources().getString(R.string.sms_top_title), ApiUrls.countryCode + " " + mobile));
            }
            // The countdown starts on entry. Tapping tvGet opens the resend popup rather than
            // sending at once.
            tvGet.startCountDown();
            tvGet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showResendPopup();
                }
            });
            // When the countdown ends, tvEmpty switches to the not_get_code text.
            tvGet.setOnFinishListener(new SMSCodeButton.OnFinishListener() {
                @Override
                public void onFinish() {
                    tvEmpty.setText(getResources().getString(R.string.not_get_code));
                }
            });
            // The field's maximum length is the expected code's length, so a 6-character code
            // allows 6 digits.
            etSMSCode.setMaxLength(authCode.length() == 0 ? 4 : authCode.length());
            etSMSCode.addTextChangedListener(new TextWatcher() {
                // Captured once at setup, so a resent code of a different length doesn't change
                // when the check fires.
                private final int authCodeLength = authCode.length();

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Holds the text before each edit. afterTextChanged overwrites it once the
                    // entry is complete.
                    smsCode = s.toString();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A check fires each time the length reaches exactly authCodeLength, for
                    // example on the fourth digit of a 4-digit code. Deleting one digit and
                    // retyping it fires again.
                    if (s.length() == authCodeLength) {
                        smsCode = s.toString();
                        if (2 == from) {
                            checkRegisterCode("forgot_password");
                        } else if (3 == from) {
                            checkForgotWithdrawCode();
                        } else {
                            checkRegisterCode("register");
                        }
                    }
                }
            });

            etSMSCode.setFocusable(true);
            etSMSCode.setFocusableInTouchMode(true);
            etSMSCode.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private void checkRegisterCode(String type) {
        // The country code is sent without its plus sign, so "+44" is sent as "44". The type
        // string selects registration or password reset.
        GetSMSCheck request = new GetSMSCheck(mobile, ApiUrls.countryCode.replace("+", ""), type, smsCode);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String url) {//成功回调
                // An is_check of 1 passes. Flow 2 goes to ForgetPasswordActivity; any other flow
                // goes to RegisterConfirmActivity with from, mobile, code and webFrom when it is
                // set. A failed check shows the server message if there is one.
                if (1 == request.getIs_check()) {//验证通过
                    Intent intent;
                    if (2 == from) {
                        intent = new Intent(activity, ForgetPasswordActivity.class);
                        intent.putExtra("mobile", mobile);
                        intent.putExtra("code", smsCode);
                    } else {
                        intent = new Intent(activity, RegisterConfirmActivity.class);
                        intent.putExtra("from", from);
                        if (0 != webFrom) {
                            intent.putExtra("webFrom", webFrom);
                        }
                        intent.putExtra("mobile", mobile);
                        intent.putExtra("code", smsCode);
                    }
                    // The field is cleared before leaving, so coming back shows it empty. The
                    // empty text doesn't match authCodeLength, so no new check fires.
                    etSMSCode.setText(null);
                    startActivity(intent);
                } else {
                    String msg = request.getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showLongText(activity, msg);
                    }
                }
            }

            @Override
            public void onErrorCode(ErrorMsg errorMsg) {

            }

            @Override
            public void onFailure(ErrorMsg errorMsg) {

            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), request, callback, true,false);
    }

    private void sendSmsCode(String type) {
        GetSMSCode request = new GetSMSCode(mobile, ApiUrls.countryCode.replace("+", ""), type);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String url) {//成功回调
                // Only a non-empty returned code replaces authCode and restarts the countdown.
                if (!TextUtils.isEmpty(request.getAuth_code())) {
                    authCode = request.getAuth_code();
                    tvGet.startCountDown();
                }
            }

            @Override
            public void onErrorCode(ErrorMsg errorMsg) {
                // Every failure path resets the button so the user can ask for a code again.
                tvGet.reset();
            }

            @Override
            public void onFailure(ErrorMsg errorMsg) {
                tvGet.reset();
            }

            @Override
            public void onError(String url) {
                tvGet.reset();
            }

            @Override
            public void onCancel(String url) {
                tvGet.reset();
            }

            @Override
            public void onNetworkError() {
                tvGet.reset();
            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), request, callback, true,false);
    }

    private void sendForgotWithdrawCode() {
        // Built without an SMS code, this requests a new code. checkForgotWithdrawCode builds the
        // same request with the typed code added.
        GetForgotWithdrawPassCode request = new GetForgotWithdrawPassCode(ApiUrls.countryCode.replace("+", ""), mobile, firstName, surname, bankNumber);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String url) {//成功回调
                // Restarts the countdown only when the response carries a code.
                if (!TextUtils.isEmpty(request.getAuth_number_back())) {
                    authCode = request.getAuth_number_back();
                    tvGet.startCountDown();
                }
            }

            @Override
            public void onErrorCode(ErrorMsg errorMsg) {
                tvGet.reset();
                // Code -2000 opens login and closes the earlier forgot-withdraw screens
                // (ForgotWithdrawPasswordActivity and SMSMobileActivity) through ActivityStack,
                // then this one.
                if (-2000 == errorMsg.code) {
                    ToastUtils.showLongText(activity, errorMsg.message);
                    //跳转登录页
                    startActivity(new Intent(activity, LoginActivity.class));
                    //结束忘记提现密码第一步page和手机号page
                    ActivityStack.getInstance().finishActivity(ForgotWithdrawPasswordActivity.class);
                    ActivityStack.getInstance().finishActivity(SMSMobileActivity.class);
                    finish();
                }
            }

            @Override
            public void onFailure(ErrorMsg errorMsg) {
                tvGet.reset();
            }

            @Override
            public void onError(String url) {
                tvGet.reset();
            }

            @Override
            public void onCancel(String url) {
                tvGet.reset();
            }

            @Override
            public void onNetworkError() {
                tvGet.reset();
            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), request, callback, true,false);
    }

    private void checkForgotWithdrawCode() {
        GetForgotWithdrawPassCode request = new GetForgotWithdrawPassCode(ApiUrls.countryCode.replace("+", ""), mobile, firstName, surname, bankNumber, smsCode);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String url) {//成功回调
                // is_valid is compared as the string "1". Any other value leaves the user on this
                // screen with no message.
                if ("1".equals(request.getIs_valid())) {//验证码合格
                    Intent intent = new Intent(activity, ForgotWithdrawResetActivity.class);
                    intent.putExtra("code", smsCode);
                    intent.putExtra("mobile", mobile);
                    etSMSCode.setText(null);
                    startActivity(intent);
                }
            }

            @Override
            public void onErrorCode(ErrorMsg errorMsg) {
                if (-2000 == errorMsg.code) {
                    ToastUtils.showLongText(activity, errorMsg.message);
                    //跳转登录页
                    startActivity(new Intent(activity, LoginActivity.class));
                    //结束忘记提现密码第一步page和手机号page
                    ActivityStack.getInstance().finishActivity(ForgotWithdrawPasswordActivity.class);
                    ActivityStack.getInstance().finishActivity(SMSMobileActivity.class);
                    finish();
                }
            }

            @Override
            public void onFailure(ErrorMsg errorMsg) {

            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), request, callback, true,false);
    }

    /**
     * 显示气泡
     */
    private void showResendPopup() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_send_code, null);
        // Full-screen focusable popup with a transparent background. Touches outside it dismiss
        // it.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        TextView tvMobile = (TextView) contentView.findViewById(R.id.tv_mobile);
        //显示手机号
        if (!TextUtils.isEmpty(mobile)) {
            // Formats the mobile number with the same grouping as the header.
            if (mobile.length() == 9 || mobile.length() == 10) {//9，10位的
                tvMobile.setText(String.format(getResources().getString(R.string.send_sms_to), ApiUrls.countryCode + " " + mobile.substring(0, 3) + " " + mobile.substring(3, 6) + " " + mobile.substring(6)));
            } else if (mobile.length() == 11) {//11位的
                tvMobile.setText(String.format(getResources().getString(R.string.send_sms_to), ApiUrls.countryCode + " " + mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " " + mobile.substring(7)));
            } else {
                tvMobile.setText(String.format(getResources().getString(R.string.send_sms_to), ApiUrls.countryCode + " " + mobile));
            }
        }
        //重发
        contentView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses the resend request by "from", using the same mapping as verification.
                // The popup is dismissed right after the request starts.
                if (2 == from) {
                    sendSmsCode("forgot_password");
                } else if (3 == from) {
                    sendForgotWithdrawCode();
                } else {
                    sendSmsCode("register");
                }
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Shown anchored below the root layout.
        popupWindow.showAsDropDown(llRootView);
    }
}
