/*
 * Connects the registration confirm screen's view fields (back button, nickname, password and
 * invitation code inputs with their clear and show icons, and the register button) to the views in
 * its layout. The constructor finds each id in source and assigns it to target, failing if a view
 * is missing or has the wrong type. unbind releases them all.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androideasywin.R;

public class RegisterConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private RegisterConfirmActivity target;

  @UiThread
  public RegisterConfirmActivity_ViewBinding(RegisterConfirmActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etRegisterNick = Utils.findRequiredViewAsType(source, R.id.et_register_nick, "field 'etRegisterNick'", EditText.class);
    target.ivRegisterNickClear = Utils.findRequiredViewAsType(source, R.id.iv_register_nick_clear, "field 'ivRegisterNickClear'", ImageView.class);
    target.etRegisterPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'etRegisterPassword'", EditText.class);
    target.ivRegisterPasswordClear = Utils.findRequiredViewAsType(source, R.id.iv_register_password_clear, "field 'ivRegisterPasswordClear'", ImageView.class);
    target.ivRegisterPasswordShown = Utils.findRequiredViewAsType(source, R.id.iv_register_password_shown, "field 'ivRegisterPasswordShown'", ImageView.class);
    target.etRegisterInvitationCode = Utils.findRequiredViewAsType(source, R.id.et_register_invitation_code, "field 'etRegisterInvitationCode'", EditText.class);
    target.ivRegisterInvitationCodeClear = Utils.findRequiredViewAsType(source, R.id.iv_register_invitation_code_clear, "field 'ivRegisterInvitationCodeClear'", ImageView.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterConfirmActivity target = this.target;
    // The field is cleared before the views, so a repeated unbind fails here instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same nine fields the constructor filled, so the screen no longer holds its views.
    target.ivBack = null;
    target.etRegisterNick = null;
    target.ivRegisterNickClear = null;
    target.etRegisterPassword = null;
    target.ivRegisterPasswordClear = null;
    target.ivRegisterPasswordShown = null;
    target.etRegisterInvitationCode = null;
    target.ivRegisterInvitationCodeClear = null;
    target.btnRegister = null;
  }
}
