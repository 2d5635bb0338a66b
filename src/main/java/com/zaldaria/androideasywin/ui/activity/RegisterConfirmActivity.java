/*
 * Collects the last registration inputs, checks them locally, sends one register request, then
 * records the account and routes the user onward. initViews reads mobile, code and webFrom from
 * the intent into fields and makes the activity the click listener, and onClick dispatches by view
 * id. register builds a GetRegister and hands it to DialogRequestCallback. A successful reply
 * stores account details in the "user_message" preferences, then passes afterRegister to
 * LoginActivity.cacheBalance; afterRegister closes the earlier screens and starts the next one
 * chosen by webFrom. The three intent fields are written once in initViews and only read
 * afterwards.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.util.ActivityStack;
import com.zaldaria.androideasywin.util.PrefsUtils;
import com.zaldaria.androideasywin.util.ToastUtils;
import com.zaldaria.androideasywin.data.achieve.GetRegister;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.ui.BaseActivity;

/**
 * 注册最后一步: nickname, password and an optional invitation code for the number and SMS code
 * checked on the previous screens. GetRegister keeps the new session, so the user is logged in
 * once it succeeds.
 */
public class RegisterConfirmActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by Butter Knife from the ids of activity_register_confirm. initViews uses these
     * fields, so binding must already have happened by then.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_register_nick)
    EditText etRegisterNick;
    @BindView(R.id.iv_register_nick_clear)
    ImageView ivRegisterNickClear;
    @BindView(R.id.et_register_password)
    EditText etRegisterPassword;
    @BindView(R.id.iv_register_password_clear)
    ImageView ivRegisterPasswordClear;
    @BindView(R.id.iv_register_password_shown)
    ImageView ivRegisterPasswordShown;
    @BindView(R.id.et_register_invitation_code)
    EditText etRegisterInvitationCode;
    @BindView(R.id.iv_register_invitation_code_clear)
    ImageView ivRegisterInvitationCodeClear;
    @BindView(R.id.btn_register)
    Button btnRegister;

    /**
     * Read from the intent. register's success path calls startsWith on it, so the extra must be
     * present.
     */
    private String mobile;
    /**
     * The SMS code from the intent, passed to GetRegister as is.
     */
    private String code;
    /**
     * Forwarded from the login screen: 2 the web game's recharge, 3 the web game's login, 0 when
     * the registration did not start from a web game.
     */
    private int webFrom;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_confirm;
    }

    @Override
    protected void initViews() {
        mobile = getIntent().getStringExtra("mobile");
        code = getIntent().getStringExtra("code");
        // A missing extra reads as 0, which afterRegister routes to MainActivity.
        webFrom = getIntent().getIntExtra("webFrom", 0);

        // One handler serves all six clickable views; onClick tells them apart by id.
        ivBack.setOnClickListener(this);
        ivRegisterNickClear.setOnClickListener(this);
        ivRegisterPasswordClear.setOnClickListener(this);
        ivRegisterPasswordShown.setOnClickListener(this);
        ivRegisterInvitationCodeClear.setOnClickListener(this);
        btnRegister.setOnClickListener(this);

        // LoginActivity's watcher, given each field's own clear icon.
        etRegisterNick.addTextChangedListener(new LoginActivity.ClearIconWatcher(ivRegisterNickClear));
        etRegisterInvitationCode.addTextChangedListener(new LoginActivity.ClearIconWatcher(ivRegisterInvitationCodeClear));
        // The password field starts masked; the show icon's tag then decides what each tap does.
        etRegisterPassword.setTypeface(Typeface.DEFAULT);
        etRegisterPassword.setTransformationMethod(new PasswordTransformationMethod());
        etRegisterPassword.addTextChangedListener(new LoginActivity.ClearIconWatcher(ivRegisterPasswordClear));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_register_nick_clear:
                etRegisterNick.setText("");
                break;
            case R.id.iv_register_password_clear:
                etRegisterPassword.setText("");
                break;
            case R.id.iv_register_invitation_code_clear:
                etRegisterInvitationCode.setText("");
                break;
            case R.id.iv_register_password_shown:
                // Toggle between showing and masking the password
                if ("hidden".equals(ivRegisterPasswordShown.getTag())) {
                    // Tag "hidden" means the text is masked now, so this reveals it and marks the
                    // icon "display".
                    ivRegisterPasswordShown.setImageDrawable(getResources().getDrawable(R.drawable.ic_password_display));
                    ivRegisterPasswordShown.setTag("display");
                    etRegisterPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    // Any other tag, including none, leads here: it masks the text and marks the
                    // icon "hidden", so the next tap reveals it.
                    ivRegisterPasswordShown.setImageDrawable(getResources().getDrawable(R.drawable.ic_password_hidden));
                    ivRegisterPasswordShown.setTag("hidden");
                    etRegisterPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Moves the cursor to the end of the text after the transformation swap.
                etRegisterPassword.setSelection(etRegisterPassword.getText().length());
                break;
            case R.id.btn_register:
                // All three inputs are trimmed. Whitespace-only entries count as empty, and outer
                // spaces are neither counted nor sent.
                String nick = etRegisterNick.getText().toString().trim();
                String password = etRegisterPassword.getText().toString().trim();
                String inviteCode = etRegisterInvitationCode.getText().toString().trim();
                // Only the nickname and password are checked; an empty invite code is sent as is.
                if (TextUtils.isEmpty(nick)) {
                    ToastUtils.showLongText(activity, getResources().getString(R.string.register_nick_empty));
                    return;
                }
                // At least five characters, as for the other passwords of the app
                if (password.length() < 5) {
                    ToastUtils.showLongText(activity, getResources().getString(R.string.register_password_short));
                    return;
                }
                register(nick, password, inviteCode);
                break;
        }
    }

    private void register(final String nick, String password, String inviteCode) {
        // The country code loses its "+", so "+123" becomes "123". The last argument is whatever
        // the "cfg" preferences hold under "firebase".
        final GetRegister request = new GetRegister(activity, ApiUrls.countryCode.replace("+", ""), nick, password,
                mobile, code, inviteCode, PrefsUtils.getString2(activity, "cfg", "firebase"));
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String message) {
                // A reply that reaches onSuccess but fails isSuccess does nothing: no details are
                // saved, no toast is shown and the screen stays open.
                if (request.isSuccess()) {
                    // The same account details the login screen keeps; accountPhone without the leading 0.
                    PrefsUtils.putString(activity, "user_message", "accountPhone", mobile.startsWith("0") ? mobile.substring(1) : mobile);
                    PrefsUtils.putString(activity, "user_message", "user_name", nick);
                    // The invite code, invite message and is_complete flag come from the response
                    // parsed into request.
                    PrefsUtils.putString(activity, "user_message", "user_invite_code", request.getMy_invite_code());
                    PrefsUtils.putString(activity, "user_message", "user_invite_msg", request.getInvite_msg());
                    PrefsUtils.putInt(activity, "user_message", "is_complete", request.getIs_complete());
                    ToastUtils.showLongText(activity, getResources().getString(R.string.register_success));
                    // afterRegister is passed as the Runnable rather than called here, so routing
                    // waits on cacheBalance.
                    LoginActivity.cacheBalance(RegisterConfirmActivity.this, new Runnable() {
                        @Override
                        public void run() {
                            afterRegister();
                        }
                    });
                }
            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {
                // An error only shows errorMsg's message; the inputs stay in place for another
                // try.
                ToastUtils.showLongText(activity, errorMsg.message);
            }
        };
        // The DialogRequestCallback is created only for what its constructor does with request and
        // callback; the instance is not kept.
        new DialogRequestCallback(activity, getSupportFragmentManager(), request, callback, true, false);
    }

    /**
     * Closes the registration steps and the login screen under them. A web game gets its route
     * back as after a login; otherwise the new account lands on the Recharge tab.
     */
    private void afterRegister() {
        // Finishes the earlier steps and the login screen by class through ActivityStack, before
        // any next screen is started.
        ActivityStack.getInstance().finishActivity(SMSCodeActivity.class);
        ActivityStack.getInstance().finishActivity(SMSMobileActivity.class);
        ActivityStack.getInstance().finishActivity(LoginActivity.class);
        // webFrom 2 opens RechargeActivity. 3 starts nothing and only finishes, returning to the
        // screen beneath. Any other value, 0 included, goes to MainActivity.
        if (2 == webFrom) {
            startActivity(new Intent(activity, RechargeActivity.class));
        } else if (3 != webFrom) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("fromRegister", true);
            // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity: the activities above it are
            // cleared and this intent, carrying fromRegister, is delivered to it instead of
            // creating a new instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        // Finishes this screen in all three cases.
        finish();
    }
}
