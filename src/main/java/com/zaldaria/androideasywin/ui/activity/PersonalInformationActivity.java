/*
 * Lets the user complete or view their profile. While the stored is_complete flag is 0 the form
 * stays editable, and Save checks the names, email and password locally before sending them with
 * GetProfileInfoInit. A save answered with ret 1 marks the profile complete in preferences and
 * closes the screen. Otherwise the form is locked and filled from GetProfileInfo. Both requests
 * send an expired session (code -2000) to the login screen.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.util.PrefsUtils;
import com.zaldaria.androideasywin.util.ToastUtils;
import com.zaldaria.androideasywin.data.achieve.GetProfileInfo;
import com.zaldaria.androideasywin.data.achieve.GetProfileInfoInit;
import com.zaldaria.androideasywin.data.entity.ProfileInfo;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.ui.BaseActivity;

/**
 * 个人信息: while the stored is_complete is 0 the user fills in first name, surname, email and
 * a withdrawal password (GetProfileInfoInit). Once filled in, the screen shows the profile the
 * server holds.
 */
public class PersonalInformationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    /**
     * Shown only while the profile is incomplete; showProfile hides it.
     */
    @BindView(R.id.ll_imperfect)
    LinearLayout llImperfect;
    @BindView(R.id.et_firstname)
    EditText etFirstname;
    @BindView(R.id.iv_firstname_clear)
    ImageView ivFirstnameClear;
    @BindView(R.id.et_surname)
    EditText etSurname;
    @BindView(R.id.iv_surname_clear)
    ImageView ivSurnameClear;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.iv_email_clear)
    ImageView ivEmailClear;
    /**
     * Holds both password fields and is hidden for a filled-in profile.
     */
    @BindView(R.id.ll_withdraw_password)
    LinearLayout llWithdrawPassword;
    @BindView(R.id.et_withdraw_password)
    EditText etWithdrawPassword;
    @BindView(R.id.iv_withdraw_password_clear)
    ImageView ivWithdrawPasswordClear;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.iv_confirm_password_clear)
    ImageView ivConfirmPasswordClear;
    @BindView(R.id.btn_save)
    Button btnSave;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_information;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(getResources().getString(R.string.personal_info_title));
        // The stored phone number is shown after the country code and a space. With no stored
        // number, the username keeps its layout text.
        String accountPhone = PrefsUtils.getString2(activity, "user_message", "accountPhone");
        if (!TextUtils.isEmpty(accountPhone)) {
            tvUsername.setText(ApiUrls.countryCode + " " + accountPhone);
        }
        // A single listener handles back, the five clear icons and Save, dispatching on the view
        // id in onClick.
        ivBack.setOnClickListener(this);
        ivFirstnameClear.setOnClickListener(this);
        ivSurnameClear.setOnClickListener(this);
        ivEmailClear.setOnClickListener(this);
        ivWithdrawPasswordClear.setOnClickListener(this);
        ivConfirmPasswordClear.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        // Each field gets LoginActivity's ClearIconWatcher together with its own clear icon.
        etFirstname.addTextChangedListener(new LoginActivity.ClearIconWatcher(ivFirstnameClear));
        etSurname.addTextChangedListener(new LoginActivity.ClearIconWatcher(ivSurnameClear));
        etEmail.addTextChangedListener(new LoginActivity.ClearIconWatcher(ivEmailClear));
        // Both password fields get the default typeface and are masked by
        // PasswordTransformationMethod, so typed characters show as dots.
        etWithdrawPassword.setTypeface(Typeface.DEFAULT);
        etWithdrawPassword.setTransformationMethod(new PasswordTransformationMethod());
        etWithdrawPassword.addTextChangedListener(new LoginActivity.ClearIconWatcher(ivWithdrawPasswordClear));
        etConfirmPassword.setTypeface(Typeface.DEFAULT);
        etConfirmPassword.setTransformationMethod(new PasswordTransformationMethod());
        etConfirmPassword.addTextChangedListener(new LoginActivity.ClearIconWatcher(ivConfirmPasswordClear));

        // Only the value 0 keeps the editable form; any other stored value locks the form and
        // loads the server's profile.
        if (0 == PrefsUtils.getInt2(activity, "user_message", "is_complete")) {
            llImperfect.setVisibility(View.VISIBLE);
        } else {
            showProfile();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_firstname_clear:
                // Each clear icon empties only its own field.
                etFirstname.setText("");
                break;
            case R.id.iv_surname_clear:
                etSurname.setText("");
                break;
            case R.id.iv_email_clear:
                etEmail.setText("");
                break;
            case R.id.iv_withdraw_password_clear:
                etWithdrawPassword.setText("");
                break;
            case R.id.iv_confirm_password_clear:
                etConfirmPassword.setText("");
                break;
            case R.id.btn_save:
                // Values are trimmed before the checks, so surrounding spaces neither count toward
                // the password length nor break the email match.
                String firstName = etFirstname.getText().toString().trim();
                String lastName = etSurname.getText().toString().trim();
                String email = etEmail.getText().toString().trim();
                String password = etWithdrawPassword.getText().toString().trim();
                String confirm = etConfirmPassword.getText().toString().trim();
                // The checks run in order and stop at the first failure with its own toast, so no
                // request is sent until all four pass.
                if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(lastName)) {
                    ToastUtils.showLongText(activity, getResources().getString(R.string.personal_info_name_empty));
                    return;
                }
                // An empty email also fails Patterns.EMAIL_ADDRESS, so an email is required.
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    ToastUtils.showLongText(activity, getResources().getString(R.string.personal_info_email_invalid));
                    return;
                }
                // Five characters at least, as the other withdrawal password forms ask
                if (password.length() < 5) {
                    ToastUtils.showLongText(activity, getResources().getString(R.string.personal_info_password_short));
                    return;
                }
                // Compared after trimming: " abc12" and "abc12" match. A four-character password
                // such as "abcd" never reaches this check because it fails the length check first.
                if (!password.equals(confirm)) {
                    ToastUtils.showLongText(activity, getResources().getString(R.string.personal_info_password_mismatch));
                    return;
                }
                // Only validated values reach saveProfile.
                saveProfile(firstName, lastName, email, password);
                break;
        }
    }

    /**
     * email is final because the success callback stores it in preferences.
     */
    private void saveProfile(String firstName, String lastName, final String email, String password) {
        final GetProfileInfoInit request = new GetProfileInfoInit(firstName, lastName, email, password);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String message) {
                // The server message is shown whatever ret is. Only ret 1 saves the flag and
                // closes; any other value leaves the form open for another try.
                ToastUtils.showLongText(activity, request.getMessage());
                // ret 1: the profile is filled in, so bank details come next (is_complete 1).
                if (1 == request.getRet()) {
                    PrefsUtils.putInt(activity, "user_message", "is_complete", 1);
                    // Stores the email just sent under user_email, the same key that showProfile
                    // later refreshes.
                    PrefsUtils.putString(activity, "user_message", "user_email", email);
                    finish();
                }
            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {
                // The error text is shown in every case; code -2000 also opens login and closes
                // this screen.
                ToastUtils.showLongText(activity, errorMsg.message);
                if (-2000 == errorMsg.code) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    finish();
                }
            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), request, callback, true, false);
    }

    /**
     * A filled-in profile is shown as it stands: the fields cannot be edited, and the withdrawal
     * password is changed on the change-password screen instead.
     */
    private void showProfile() {
        // Locks the form before the request returns. If no profile arrives, the fields stay empty
        // and disabled.
        llImperfect.setVisibility(View.GONE);
        llWithdrawPassword.setVisibility(View.GONE);
        btnSave.setVisibility(View.GONE);
        etFirstname.setEnabled(false);
        etSurname.setEnabled(false);
        etEmail.setEnabled(false);
        final GetProfileInfo request = new GetProfileInfo();
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String message) {
                // A null profile leaves the fields as they are, with no message.
                ProfileInfo profileInfo = request.getProfileInfo();
                if (profileInfo != null) {
                    etFirstname.setText(profileInfo.first_name);
                    etSurname.setText(profileInfo.last_name);
                    etEmail.setText(profileInfo.email);
                    // The server's email replaces any stored one under user_email.
                    PrefsUtils.putString(activity, "user_message", "user_email", profileInfo.email);
                    // The clear icons belong to an editable form
                    ivFirstnameClear.setVisibility(View.GONE);
                    // These run after the setText calls, which fire the text watchers added in
                    // initViews, so the icons end up hidden whatever the watchers did.
                    ivSurnameClear.setVisibility(View.GONE);
                    ivEmailClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {
                ToastUtils.showLongText(activity, errorMsg.message);
                // Same expired-session handling as saveProfile: the login screen opens and this
                // one closes.
                if (-2000 == errorMsg.code) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    finish();
                }
            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), request, callback, true, false);
    }
}
