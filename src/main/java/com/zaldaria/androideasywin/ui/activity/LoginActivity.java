package com.zaldaria.androideasywin.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.util.PrefsUtils;
import com.zaldaria.androideasywin.util.ToastUtils;
import com.zaldaria.androideasywin.data.achieve.GetAccountBalance;
import com.zaldaria.androideasywin.data.achieve.GetLogin;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.ui.BaseActivity;

/**
 * 登录页: phone number and password. GetLogin keeps the session (cfg "sid" and
 * MyApplication.sessionId); this screen keeps the account's details in "user_message" and then
 * sends the user where the caller's route leads.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_password_clear)
    ImageView ivPasswordClear;
    @BindView(R.id.iv_password_shown)
    ImageView ivPasswordShown;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    /**
     * 0: a screen that needs a session; 2: the web game's recharge; 3: the web game's login;
     * 4: a deep link or a row of the More tab, with actionType saying where it leads.
     */
    private int webFrom;
    //2注册(充值页) 3每日签到奖励 8好友邀请
    private int actionType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        webFrom = getIntent().getIntExtra("webFrom", 0);
        actionType = getIntent().getIntExtra("actionType", 0);

        tvTitle.setText(getResources().getString(R.string.login_title));
        tvMobile.setText(ApiUrls.countryCode);
        ivBack.setOnClickListener(this);
        ivMobileClear.setOnClickListener(this);
        ivPasswordClear.setOnClickListener(this);
        ivPasswordShown.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
        tvRegister.setOnClickListener(this);

        // The clear icon follows the field's text, appearing on the first character and hiding
        // when it is emptied.
        etMobile.addTextChangedListener(new ClearIconWatcher(ivMobileClear));
        // Password fields default to a monospace face; resetting it keeps the hint in the normal font.
        etPassword.setTypeface(Typeface.DEFAULT);
        etPassword.setTransformationMethod(new PasswordTransformationMethod());
        etPassword.addTextChangedListener(new ClearIconWatcher(ivPasswordClear));
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_mobile_clear:
                etMobile.setText("");
                break;
            case R.id.iv_password_clear:
                etPassword.setText("");
                break;
            case R.id.iv_password_shown:
                // Toggle between showing and masking the password
                if ("hidden".equals(ivPasswordShown.getTag())) {
                    ivPasswordShown.setImageDrawable(getResources().getDrawable(R.drawable.ic_password_display));
                    ivPasswordShown.setTag("display");
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivPasswordShown.setImageDrawable(getResources().getDrawable(R.drawable.ic_password_hidden));
                    ivPasswordShown.setTag("hidden");
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // The cursor goes back to the end after the masking switch.
                etPassword.setSelection(etPassword.getText().length());
                break;
            case R.id.btn_login:
                String mobile = etMobile.getText().toString().trim();
                // Both values are trimmed, so a password of only spaces counts as empty and edge
                // spaces are never sent.
                String password = etPassword.getText().toString().trim();
                // The same number rule as the SMS screens: 9 digits, or 10 with a leading 0.
                if (TextUtils.isEmpty(mobile) || (mobile.startsWith("0") && mobile.length() != 10) || (!mobile.startsWith("0") && mobile.length() != 9)) {
                    ToastUtils.showLongText(activity, getResources().getString(R.string.phone_hint));
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showLongText(activity, getResources().getString(R.string.login_password_empty));
                    return;
                }
                login(mobile, password);
                break;
            case R.id.tv_register:
                intent = new Intent(activity, SMSMobileActivity.class);
                intent.putExtra("from", 1);
                // webFrom goes on only when it is set, so the SMS screen sees its own default for
                // a plain login.
                if (webFrom != 0) {
                    intent.putExtra("webFrom", webFrom);
                }
                startActivity(intent);
                break;
            case R.id.tv_forget_password:
                intent = new Intent(activity, SMSMobileActivity.class);
                intent.putExtra("from", 2);
                if (webFrom != 0) {
                    intent.putExtra("webFrom", webFrom);
                }
                startActivity(intent);
                break;
        }
    }

    /**
     * The password is sent only in the request; this screen never stores it.
     */
    private void login(final String mobile, String password) {
        // The device token is the one FcmReceiverService keeps; the country code goes without its "+".
        final GetLogin request = new GetLogin(activity, mobile, password, ApiUrls.countryCode.replace("+", ""),
                PrefsUtils.getString2(activity, "cfg", "firebase"));
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String message) {
                // onFinished has already kept the sid.
                // accountPhone is the number without its leading 0, as the recharge and withdraw
                // screens read it (e.g. "96...").
                PrefsUtils.putString(activity, "user_message", "accountPhone", mobile.startsWith("0") ? mobile.substring(1) : mobile);
                PrefsUtils.putString(activity, "user_message", "user_name", request.getNick_name());
                PrefsUtils.putString(activity, "user_message", "user_invite_code", request.getMy_invite_code());
                PrefsUtils.putString(activity, "user_message", "user_invite_msg", request.getInvite_msg());
                PrefsUtils.putInt(activity, "user_message", "is_complete", request.getIs_complete());
                cacheBalance(LoginActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        afterLogin();
                    }
                });
            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {
                // Request errors show the server's message and leave the fields as they are, so
                // the user can retry.
                ToastUtils.showLongText(activity, errorMsg.message);
            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), request, callback, true, false);
    }

    /**
     * Caches the balance and the coupon count as the tabs and the wallet screens read them
     * (MainActivity counts a cached balance as part of a session), then runs next: where the
     * route of the login, or of a registration, leads.
     */
    static void cacheBalance(final BaseActivity activity, final Runnable next) {
        final GetAccountBalance balance = new GetAccountBalance(0);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String message) {
                // The prefs are written only on success. next runs from onComplete, not from
                // onSuccess.
                PrefsUtils.putString(activity, "user_message", "accountBalance", balance.getBalance());
                PrefsUtils.putString(activity, "user_message", "presentMoney", balance.getBonus_money());
                PrefsUtils.putString(activity, "user_message", "freezeAmount", balance.getFreeze_money());
                PrefsUtils.putString(activity, "user_message", "accountMobile", balance.getMobile());
                PrefsUtils.putInt(activity, "user_message", "coupons_num", balance.getCard_num());
            }

            @Override
            public void onComplete() {
                next.run();
            }
        };
        new DialogRequestCallback(activity, activity.getSupportFragmentManager(), balance, callback, true, false);
    }

    /**
     * Where each route goes once logged in. The screen that opened the login is under this one,
     * so closing it returns there: a plain caller, or the web game, which reloads itself.
     */
    private void afterLogin() {
        if (2 == webFrom) {
            // The web game asked for a recharge
            startActivity(new Intent(activity, RechargeActivity.class));
        } else if (4 == webFrom) {
            // MainActivity is under the login screen
            if (2 == actionType) {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("fromRegister", true);
                // CLEAR_TOP with SINGLE_TOP reuses the MainActivity below. It gets the flag
                // through a new intent, and the screens above it, this one included, are closed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else if (3 == actionType) {
                startActivity(new Intent(activity, DailyRewardsActivity.class));
            } else if (8 == actionType) {
                startActivity(new Intent(activity, WebInvitationActivity.class));
            }
        }
        // Every route ends here, after any next screen is started, so the login is never left on
        // the back stack. Routes 0 and 3 only close it.
        finish();
    }

    /**
     * Shows the clear icon only while its field holds text (also on the registration and profile screens).
     */
    static class ClearIconWatcher implements TextWatcher {
        private final ImageView clearIcon;

        ClearIconWatcher(ImageView clearIcon) {
            this.clearIcon = clearIcon;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            clearIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
