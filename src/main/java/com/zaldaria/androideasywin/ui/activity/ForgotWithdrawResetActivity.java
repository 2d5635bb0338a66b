/*
 * Takes a new withdrawal password and sends it together with the mobile number and code received
 * in the intent. initViews stores those two extras and wires every clickable view to one onClick.
 * That handler clears the field, toggles its masking, or checks the length and calls
 * resetPassword. The reply decides what follows: a ret of 1, or error code -2000, closes this
 * screen and the three earlier steps, and the error case also opens login. Other successes and
 * request errors only show their message.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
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
import com.zaldaria.androideasywin.util.ActivityStack;
import com.zaldaria.androideasywin.util.ToastUtils;
import com.zaldaria.androideasywin.data.achieve.GetForgotWithdrawPassReset;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.ui.BaseActivity;

/**
 * Last step of the forgotten withdrawal password: a new password, sent with the mobile number
 * and the SMS code checked on the previous screen.
 */
public class ForgotWithdrawResetActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.iv_new_password_clear)
    ImageView ivNewPasswordClear;
    @BindView(R.id.iv_new_password_shown)
    ImageView ivNewPasswordShown;
    @BindView(R.id.btn_reset)
    Button btnReset;

    /**
     * Mobile number from the previous step's intent; it is sent unchanged with the new password.
     */
    private String mobile;
    /**
     * Code from the previous step's intent; it is passed as the last request argument.
     */
    private String code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgot_withdraw_reset;
    }

    @Override
    protected void initViews() {
        mobile = getIntent().getStringExtra("mobile");
        code = getIntent().getStringExtra("code");

        tvTitle.setText(getResources().getString(R.string.forgot_withdraw_password));
        ivBack.setOnClickListener(this);
        ivNewPasswordClear.setOnClickListener(this);
        ivNewPasswordShown.setOnClickListener(this);
        btnReset.setOnClickListener(this);

        // The field starts masked; its typeface is set to the default before the masking is
        // applied.
        etNewPassword.setTypeface(Typeface.DEFAULT);
        etNewPassword.setTransformationMethod(new PasswordTransformationMethod());
        etNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the field holds text, and hides again once the
                // field is emptied.
                ivNewPasswordClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_new_password_clear:
                // Emptying the field also hides the clear icon, through the text watcher above.
                etNewPassword.setText("");
                break;
            case R.id.iv_new_password_shown:
                // Toggle between showing and masking the password
                if ("hidden".equals(ivNewPasswordShown.getTag())) {
                    ivNewPasswordShown.setImageDrawable(getResources().getDrawable(R.drawable.ic_password_display));
                    ivNewPasswordShown.setTag("display");
                    etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    // Any tag other than "hidden", including no tag at all, takes this branch and
                    // masks the text.
                    ivNewPasswordShown.setImageDrawable(getResources().getDrawable(R.drawable.ic_password_hidden));
                    ivNewPasswordShown.setTag("hidden");
                    etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation can move the cursor, so it is put back at the end of
                // the text.
                etNewPassword.setSelection(etNewPassword.getText().length());
                break;
            case R.id.btn_reset:
                // The value is trimmed, so leading and trailing spaces count neither toward the
                // length check nor in what is sent.
                String password = etNewPassword.getText().toString().trim();
                // At least five characters, as the bank screen asks of a withdrawal password
                if (password.length() < 5) {
                    ToastUtils.showLongText(activity, getResources().getString(R.string.withdraw_reset_short));
                    return;
                }
                resetPassword(password);
                break;
        }
    }

    private void resetPassword(String password) {
        // The country code is sent without its plus sign; for example, "+44" is sent as "44".
        final GetForgotWithdrawPassReset request = new GetForgotWithdrawPassReset(ApiUrls.countryCode.replace("+", ""),
                mobile, password, code);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String message) {
                // The server message is shown whether or not the reset took effect.
                ToastUtils.showLongText(activity, request.getMessage());
                // Only a ret of 1 counts as done; any other value leaves the user on this screen
                // to try again.
                if (1 == request.getRet()) {
                    // Closes the earlier steps of the flow, so Back does not return into it.
                    ActivityStack.getInstance().finishActivity(SMSCodeActivity.class);
                    ActivityStack.getInstance().finishActivity(SMSMobileActivity.class);
                    ActivityStack.getInstance().finishActivity(ForgotWithdrawPasswordActivity.class);
                    finish();
                }
            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {
                ToastUtils.showLongText(activity, errorMsg.message);
                // Error code -2000 sends the user to login and closes the whole flow, this screen
                // included; other errors leave the screen open.
                if (-2000 == errorMsg.code) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    ActivityStack.getInstance().finishActivity(SMSCodeActivity.class);
                    ActivityStack.getInstance().finishActivity(SMSMobileActivity.class);
                    ActivityStack.getInstance().finishActivity(ForgotWithdrawPasswordActivity.class);
                    finish();
                }
            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), request, callback, true, false);
    }
}
