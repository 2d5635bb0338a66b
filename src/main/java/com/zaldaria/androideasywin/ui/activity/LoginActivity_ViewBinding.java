/*
 * Looks up the login screen's views in the inflated layout and stores each one in its
 * LoginActivity field, then clears them all again in unbind. The constructor must run before the
 * activity touches any of those fields, and unbind may run only once.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androideasywin.R;

/**
 * Binds the login form: number with its country code, password with clear and show toggles, the
 * login button and the links to the forgotten-password and register screens.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null means the bindings have already been cleared.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view has a different class, so a layout
    // missing any of these eleven views fails at bind time. The quoted field name goes into that
    // error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.ivMobileClear = Utils.findRequiredViewAsType(source, R.id.iv_mobile_clear, "field 'ivMobileClear'", ImageView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.ivPasswordClear = Utils.findRequiredViewAsType(source, R.id.iv_password_clear, "field 'ivPasswordClear'", ImageView.class);
    target.ivPasswordShown = Utils.findRequiredViewAsType(source, R.id.iv_password_shown, "field 'ivPasswordShown'", ImageView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds its views after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvMobile = null;
    target.etMobile = null;
    target.ivMobileClear = null;
    target.etPassword = null;
    target.ivPasswordClear = null;
    target.ivPasswordShown = null;
    target.btnLogin = null;
    target.tvForgetPassword = null;
    target.tvRegister = null;
  }
}
