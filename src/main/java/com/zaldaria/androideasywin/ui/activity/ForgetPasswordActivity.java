/*
 * Lets the user set a new login password using a mobile number and a verification code received
 * through the launching Intent. The user types a password with a clear icon and a show/hide
 * toggle, and the reset button submits a GetForgetPass request. initViews wires every listener and
 * must run before onClick, which dispatches on the clicked view's id. A reply whose status is 1
 * shows a toast, finishes SMSCodeActivity and SMSMobileActivity through ActivityStack, and closes
 * this screen.
 */
package com.zaldaria.androideasywin.ui.activity;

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

import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.util.ActivityStack;
import com.zaldaria.androideasywin.util.ToastUtils;
import com.zaldaria.androideasywin.data.achieve.GetForgetPass;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.ui.BaseActivity;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(2131296351)
    Button btnReset;
    /**
     * Verification code read from the Intent extra "code" in initViews. It is null if the launcher
     * did not set that extra, and it is passed unchanged into the request.
     */
    private String code;

    @BindView(2131296487)
    EditText etNewPassword;

    @BindView(2131296722)
    ImageView ivBack;

    @BindView(2131296615)
    ImageView ivNewPasswordClear;

    @BindView(2131296616)
    ImageView ivNewPasswordShown;
    /**
     * Mobile number read once from the Intent extra "mobile" in initViews. Like code, it is null
     * when the extra is absent.
     */
    private String mobile;
    private boolean passwordEntered = false;

    @BindView(2131297734)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return 2131427380;
    }

    @Override
    protected void initViews() {
        this.ivBack.setOnClickListener(this);
        this.tvTitle.setText(getResources().getString(2131689871));
        this.mobile = getIntent().getStringExtra("mobile");
        this.code = getIntent().getStringExtra("code");
        this.ivNewPasswordClear.setOnClickListener(this);
        this.ivNewPasswordShown.setOnClickListener(this);
        this.btnReset.setOnClickListener(this);
        this.etNewPassword.setTypeface(Typeface.DEFAULT);
        // The field starts masked, and the show/hide icon later swaps the transformation method.
        this.etNewPassword.setTransformationMethod(new PasswordTransformationMethod());
        this.etNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon only while the field has text and hides it when the field
                // is emptied. The current visibility is checked first, so each change is applied
                // once; an icon that is INVISIBLE matches neither check and is left as it is.
                if (s.length() > 0) {
                    if (ForgetPasswordActivity.this.ivNewPasswordClear.getVisibility() == View.GONE) {
                        ForgetPasswordActivity.this.ivNewPasswordClear.setVisibility(View.VISIBLE);
                    }
                } else if (ForgetPasswordActivity.this.ivNewPasswordClear.getVisibility() == View.VISIBLE) {
                    ForgetPasswordActivity.this.ivNewPasswordClear.setVisibility(View.GONE);
                }
            }
        });
        this.etNewPassword.setFocusable(true);
        this.etNewPassword.setFocusableInTouchMode(true);
        // Gives the password field focus as soon as the screen opens, so typing can start right
        // away.
        this.etNewPassword.requestFocus();
        getWindow().setSoftInputMode(5);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131296351:
                // The password is trimmed before the length check, so "  abcd " counts as 4
                // characters and is rejected with a toast. Five or more characters after trimming
                // are sent, and that trimmed text is what the request carries.
                String newPassword = this.etNewPassword.getText().toString().trim();
                if (newPassword.length() >= 5) {
                    resetPassword(newPassword);
                    return;
                } else {
                    ToastUtils.showLongText(this.activity, getResources().getString(2131689868));
                    return;
                }
            // Clearing the text fires afterTextChanged with an empty Editable, which hides this
            // clear icon.
            case 2131296615:
                this.etNewPassword.setText("");
                return;
            case 2131296616:
                if (!this.passwordEntered && !this.etNewPassword.getText().toString().trim().equals("")) {
                    this.passwordEntered = true;
                }
                // Toggle between showing and masking the password
                if (this.ivNewPasswordShown.getTag().equals("hidden")) {
                    // The icon's tag string records the current mode. "hidden" switches the field
                    // to plain text and retags the icon "display"; any other tag switches back to
                    // masking and retags it "hidden".
                    this.ivNewPasswordShown.setImageDrawable(getResources().getDrawable(2131165418));
                    this.ivNewPasswordShown.setTag("display");
                    this.etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    this.ivNewPasswordShown.setImageDrawable(getResources().getDrawable(2131165419));
                    this.ivNewPasswordShown.setTag("hidden");
                    this.etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Moves the cursor to the end of the text after the swap so typing continues from
                // there. This is skipped when the trimmed text is empty.
                if (!TextUtils.isEmpty(this.etNewPassword.getText().toString().trim())) {
                    this.etNewPassword.setSelection(this.etNewPassword.getText().length());
                    return;
                }
                return;
            case 2131296722:
                finish();
                return;
            default:
                return;
        }
    }

    /**
     * Builds the request from the stored mobile, the configured country code with its "+" removed
     * (for example "+1" becomes "1"), the new password and the stored code. The
     * DialogRequestCallback object is not kept; the outcome arrives only through the callback
     * passed to it.
     */
    private void resetPassword(String password) {
        GetForgetPass request = new GetForgetPass(this.mobile, ApiUrls.countryCode.replace("+", ""), password, this.code);
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                // Success is read from the request object's status, not from the raw response
                // string. Any status other than 1, and both error callbacks, do nothing here, so
                // the user stays on this screen.
                if (1 == request.getStatus()) {
                    ToastUtils.showLongText(ForgetPasswordActivity.this.activity, ForgetPasswordActivity.this.getResources().getString(2131689869));
                    // The two earlier SMS screens are finished along with this one, so Back does
                    // not return into them after the password is changed.
                    ActivityStack.getInstance().finishActivity(SMSCodeActivity.class);
                    ActivityStack.getInstance().finishActivity(SMSMobileActivity.class);
                    ForgetPasswordActivity.this.finish();
                }
            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {
            }

            @Override
            public void onRespDataError(ErrorMsg errorMsg) {
            }
        };
        new DialogRequestCallback(this.activity, getSupportFragmentManager(), request, requestCallback, true, false);
    }
}
