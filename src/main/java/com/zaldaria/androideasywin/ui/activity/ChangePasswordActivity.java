/*
 * Lets the user change either the login password or the withdraw password from two panels on one
 * screen, with a pair of tabs deciding which panel is visible. The visibility of llWithdraw is the
 * only shared state: the tab handlers set it, and the commit handler reads it to pick which fields
 * to validate and which request to send. Each of the six password fields is masked and paired with
 * a clear icon that is shown only while the field holds text. A valid submission builds a
 * GetModifyPass or GetModifyWithdrawPass request and passes it with a RequestCallback to
 * DialogRequestCallback. When the response's ret is 1, a login change clears the stored session
 * and opens LoginActivity, while a withdraw change just closes the screen.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.util.PrefsUtils;
import com.zaldaria.androideasywin.util.ToastUtils;
import com.zaldaria.androideasywin.data.achieve.GetModifyPass;
import com.zaldaria.androideasywin.data.achieve.GetModifyWithdrawPass;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.dialog.DialogFactory;
import com.zaldaria.androideasywin.ui.BaseActivity;

public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.et_original_password)
    EditText etOriginalPassword;
    @BindView(R.id.iv_original_password_clear)
    ImageView ivOriginalPasswordClear;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.iv_new_password_clear)
    ImageView ivNewPasswordClear;
    @BindView(R.id.et_retype_new_password)
    EditText etRetypeNewPassword;
    @BindView(R.id.iv_retype_new_password_clear)
    ImageView ivRetypeNewPasswordClear;
    /**
     * Whether this panel is VISIBLE is what the commit button checks; any other state sends the
     * login-password branch.
     */
    @BindView(R.id.ll_withdraw)
    LinearLayout llWithdraw;
    @BindView(R.id.et_withdraw_original_password)
    EditText etWithdrawOriginalPassword;
    @BindView(R.id.iv_withdraw_original_password_clear)
    ImageView ivWithdrawOriginalPasswordClear;
    @BindView(R.id.et_withdraw_new_password)
    EditText etWithdrawNewPassword;
    @BindView(R.id.iv_withdraw_new_password_clear)
    ImageView ivWithdrawNewPasswordClear;
    @BindView(R.id.et_withdraw_retype_new_password)
    EditText etWithdrawRetypeNewPassword;
    @BindView(R.id.iv_withdraw_retype_new_password_clear)
    ImageView ivWithdrawRetypeNewPasswordClear;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tab_login)
    TextView tvTabLogin;
    @BindView(R.id.tv_tab_withdraw)
    TextView tvTabWithdraw;

    @Override
    protected int getLayoutId() {
        return 2131427369;
    }


    @Override
    protected void initViews() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText(getResources().getText(2131689679));
        /**
         * 切换不同的类型密码修改
         */
        tvTabLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llLogin.setVisibility(View.VISIBLE);
                llWithdraw.setVisibility(View.GONE);
                tvTabLogin.setTextColor(getResources().getColor(2131034140));
                tvTabLogin.setBackground(getResources().getDrawable(2131165563));
                tvTabWithdraw.setTextColor(getResources().getColor(2131034139));
                tvTabWithdraw.setBackground(getResources().getDrawable(2131034219));
            }
        });
        tvTabWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read from preferences on every click. A value of 0 opens a
                // two-button dialog and leaves both panels and tab styles unchanged; any other
                // value switches to the withdraw panel.
                if (PrefsUtils.getInt2(activity, "user_message", "is_complete") == 0) {
                    // The first button's handler has an empty body, and the second opens
                    // PersonalInformationActivity. In neither case is the withdraw panel shown
                    // from here.
                    DialogFactory.showActionPairDialog(activity, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(activity, PersonalInformationActivity.class));
                        }
                    });
                } else {
                    // Mirror of the login tab handler: hides llLogin, shows llWithdraw and gives
                    // the withdraw tab the selected styling.
                    llLogin.setVisibility(View.GONE);
                    llWithdraw.setVisibility(View.VISIBLE);
                    tvTabWithdraw.setTextColor(getResources().getColor(2131034140));
                    tvTabWithdraw.setBackground(getResources().getDrawable(2131165563));
                    tvTabLogin.setTextColor(getResources().getColor(2131034139));
                    tvTabLogin.setBackground(getResources().getDrawable(2131034219));
                }
            }
        });
        /**
         * 原密码
         */
        etOriginalPassword.setTypeface(Typeface.DEFAULT);
        etOriginalPassword.setTransformationMethod(new PasswordTransformationMethod());
        // Setting the text to empty fires afterTextChanged with length 0, which in turn hides this
        // clear icon.
        ivOriginalPasswordClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etOriginalPassword.setText("");
            }
        });
        etOriginalPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    if (ivOriginalPasswordClear.getVisibility() == View.GONE) {
                        ivOriginalPasswordClear.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ivOriginalPasswordClear.getVisibility() == View.VISIBLE) {
                        ivOriginalPasswordClear.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Same masking and clear-icon behaviour as the original-password field, applied to the new
        // login password.
        etNewPassword.setTypeface(Typeface.DEFAULT);
        etNewPassword.setTransformationMethod(new PasswordTransformationMethod());
        ivNewPasswordClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etNewPassword.setText("");
            }
        });
        etNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    if (ivNewPasswordClear.getVisibility() == View.GONE) {
                        ivNewPasswordClear.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ivNewPasswordClear.getVisibility() == View.VISIBLE) {
                        ivNewPasswordClear.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Same pattern for the retyped login password.
        etRetypeNewPassword.setTypeface(Typeface.DEFAULT);
        etRetypeNewPassword.setTransformationMethod(new PasswordTransformationMethod());
        ivRetypeNewPasswordClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etRetypeNewPassword.setText("");
            }
        });
        etRetypeNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    if (ivRetypeNewPasswordClear.getVisibility() == View.GONE) {
                        ivRetypeNewPasswordClear.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ivRetypeNewPasswordClear.getVisibility() == View.VISIBLE) {
                        ivRetypeNewPasswordClear.setVisibility(View.GONE);
                    }
                }
            }
        });

        /**
         * 提币密码
         */
        etWithdrawOriginalPassword.setTypeface(Typeface.DEFAULT);
        etWithdrawOriginalPassword.setTransformationMethod(new PasswordTransformationMethod());
        ivWithdrawOriginalPasswordClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etWithdrawOriginalPassword.setText("");
            }
        });
        etWithdrawOriginalPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    if (ivWithdrawOriginalPasswordClear.getVisibility() == View.GONE) {
                        ivWithdrawOriginalPasswordClear.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ivWithdrawOriginalPasswordClear.getVisibility() == View.VISIBLE) {
                        ivWithdrawOriginalPasswordClear.setVisibility(View.GONE);
                    }
                }
            }
        });
        etWithdrawNewPassword.setTypeface(Typeface.DEFAULT);
        etWithdrawNewPassword.setTransformationMethod(new PasswordTransformationMethod());
        ivWithdrawNewPasswordClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etWithdrawNewPassword.setText("");
            }
        });
        etWithdrawNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    if (ivWithdrawNewPasswordClear.getVisibility() == View.GONE) {
                        ivWithdrawNewPasswordClear.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ivWithdrawNewPasswordClear.getVisibility() == View.VISIBLE) {
                        ivWithdrawNewPasswordClear.setVisibility(View.GONE);
                    }
                }
            }
        });
        etWithdrawRetypeNewPassword.setTypeface(Typeface.DEFAULT);
        etWithdrawRetypeNewPassword.setTransformationMethod(new PasswordTransformationMethod());
        ivWithdrawRetypeNewPasswordClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etWithdrawRetypeNewPassword.setText("");
            }
        });
        etWithdrawRetypeNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    if (ivWithdrawRetypeNewPasswordClear.getVisibility() == View.GONE) {
                        ivWithdrawRetypeNewPasswordClear.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ivWithdrawRetypeNewPasswordClear.getVisibility() == View.VISIBLE) {
                        ivWithdrawRetypeNewPasswordClear.setVisibility(View.GONE);
                    }
                }
            }
        });
        /**
         * 点击保存的修改
         */
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llWithdraw.getVisibility() == View.VISIBLE) {
                    // Trimming happens before the checks, so surrounding spaces count toward
                    // neither emptiness nor length. For example, "  abcd " becomes "abcd", which
                    // has length 4 and fails the minimum-length check.
                    String oldPassword = etWithdrawOriginalPassword.getText().toString().trim();
                    String newPassword = etWithdrawNewPassword.getText().toString().trim();
                    String retypePassword = etWithdrawRetypeNewPassword.getText().toString().trim();
                    /**
                     * 校验密码的是否合法
                     */
                    if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(retypePassword) || TextUtils.isEmpty(newPassword)) {
                        ToastUtils.showLongText(activity, getResources().getString(2131689671));
                        return;
                    }

                    // Every field needs at least 5 characters after trimming: "abcde" passes,
                    // while "abcd" is rejected.
                    if (oldPassword.length() < 5 || retypePassword.length() < 5 || newPassword.length() < 5) {
                        ToastUtils.showLongText(activity, getResources().getString(2131689672));
                        return;
                    }

                    // String.equals is case-sensitive, so "Abcde" and "abcde" count as a mismatch.
                    if (!newPassword.equals(retypePassword)) {
                        ToastUtils.showLongText(activity, getResources().getString(2131689673));
                        return;
                    }

                    // Only the old and new passwords go into the withdraw request; the retyped
                    // value is used solely for the check above.
                    changeWithdrawPassword(oldPassword, newPassword);
                } else {
                    String oldPassword = etOriginalPassword.getText().toString().trim();
                    String newPassword = etNewPassword.getText().toString().trim();
                    String retypePassword = etRetypeNewPassword.getText().toString().trim();
                    /**
                     * 校验密码的是否合法
                     */
                    if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(retypePassword) || TextUtils.isEmpty(newPassword)) {
                        ToastUtils.showLongText(activity, getResources().getString(2131689671));
                        return;
                    }

                    if (oldPassword.length() < 5 || retypePassword.length() < 5 || newPassword.length() < 5) {
                        ToastUtils.showLongText(activity, getResources().getString(2131689672));
                        return;
                    }

                    if (!newPassword.equals(retypePassword)) {
                        ToastUtils.showLongText(activity, getResources().getString(2131689673));
                        return;
                    }

                    // The login request receives all three values, including the retyped password.
                    changeLoginPassword(oldPassword, newPassword, retypePassword);
                }

            }
        });
    }

    /**
     * 修改登录的密码
     * @param oldPassword 旧的密码
     * @param newPassword 新的密码
     * @param retypePassword 校验密码
     */
    private void changeLoginPassword(String oldPassword, String newPassword, String retypePassword){
        // The request object is final because onSuccess reads its getMessage() and getRet() from
        // inside the anonymous callback.
        final GetModifyPass request = new GetModifyPass(oldPassword, newPassword, retypePassword);
        RequestCallback requestCallback = new RequestCallback() {

            @Override
            public void onRespDataError(ErrorMsg errorMsg) {
            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {
                // Only error code -2000 is handled here: it shows the server message, opens
                // LoginActivity and closes this screen. Any other request error gets no handling
                // in this callback.
                if (-2000 == errorMsg.code) {
                    ToastUtils.showLongText(activity, errorMsg.message);
                    startActivity(new Intent(activity, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onSuccess(String response) {
                //成功修改退出登录
                ToastUtils.showLongText(activity, request.getMessage());
                if (1 == request.getRet()) {
                    // The stored user session is cleared before LoginActivity starts, so the user
                    // has to sign in again with the new password.
                    PrefsUtils.clearUserSession(activity);
                    startActivity(new Intent(activity, LoginActivity.class));
                    finish();
                }
            }
        };
        // The DialogRequestCallback instance is not kept; all result handling goes through
        // requestCallback.
        new DialogRequestCallback(activity, getSupportFragmentManager(), request, requestCallback,true, false);
    }

    /**
     * 修改提币密码
     * @param oldPassword 旧的密码
     * @param newPassword 新的密码
     */
    private void changeWithdrawPassword(String oldPassword, String newPassword){
        // Same flow as the login change, but the request carries only the old and new withdraw
        // passwords.
        final GetModifyWithdrawPass request = new GetModifyWithdrawPass(oldPassword, newPassword);
        RequestCallback requestCallback = new RequestCallback() {

            @Override
            public void onRespDataError(ErrorMsg errorMsg) {
            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {
                // Same handling for code -2000 as in the login change: toast, open LoginActivity
                // and finish.
                if (-2000 == errorMsg.code) {
                    ToastUtils.showLongText(activity, errorMsg.message);
                    startActivity(new Intent(activity, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onSuccess(String response) {
                ToastUtils.showLongText(activity, request.getMessage());
                // On ret 1 this screen closes but the session stays, unlike the login change,
                // which also logs the user out.
                if (1 == request.getRet()) {
                    finish();
                }
            }
        };

        new DialogRequestCallback(activity, getSupportFragmentManager(), request, requestCallback,true, false);
    }

}
