/*
 * The constructor fills six fields of the reset screen by id and type from the given root. unbind
 * empties them after dropping the screen, so it works only once.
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
 * Binds the new withdrawal password form: the field with its clear and show toggles, and the
 * reset button.
 */
public class ForgotWithdrawResetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private ForgotWithdrawResetActivity target;

  @UiThread
  public ForgotWithdrawResetActivity_ViewBinding(ForgotWithdrawResetActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, stops the binding with an error that quotes the
    // field name.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.ivNewPasswordClear = Utils.findRequiredViewAsType(source, R.id.iv_new_password_clear, "field 'ivNewPasswordClear'", ImageView.class);
    target.ivNewPasswordShown = Utils.findRequiredViewAsType(source, R.id.iv_new_password_shown, "field 'ivNewPasswordShown'", ImageView.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btnReset'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotWithdrawResetActivity target = this.target;
    // Throws on a repeat call, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, in the same order.
    target.ivBack = null;
    target.tvTitle = null;
    target.etNewPassword = null;
    target.ivNewPasswordClear = null;
    target.ivNewPasswordShown = null;
    target.btnReset = null;
  }
}
