/*
 * Connects the views of the mobile-entry layout to SMSMobileActivity's fields and clears them
 * again. The constructor looks up eleven views by id in the given root, checks each one's type and
 * assigns it to the activity. The activity relies on these fields being filled before its
 * initViews sets listeners and visibility on them. unbind must be called once, after the
 * constructor; a repeat call throws because the target is already gone.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androideasywin.R;

public class SMSMobileActivity_ViewBinding implements Unbinder {
  private SMSMobileActivity target;

  @UiThread
  public SMSMobileActivity_ViewBinding(SMSMobileActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or the view is not of
    // the given class. Binding fails outright instead of leaving a field null.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.ivMobileClear = Utils.findRequiredViewAsType(source, R.id.iv_mobile_clear, "field 'ivMobileClear'", ImageView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.rlRegisterRule = Utils.findRequiredViewAsType(source, R.id.rl_register_rule, "field 'rlRegisterRule'", RelativeLayout.class);
    target.tvRegistrationAgreement = Utils.findRequiredViewAsType(source, R.id.tv_RegistrationAgreement, "field 'tvRegistrationAgreement'", TextView.class);
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    target.cbConsent = Utils.findRequiredViewAsType(source, R.id.cb_consent, "field 'cbConsent'", CheckBox.class);
    target.tvRegisterBottomTips = Utils.findRequiredViewAsType(source, R.id.tv_register_bottom_tips, "field 'tvRegisterBottomTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SMSMobileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so a second unbind call trips the null check above.
    this.target = null;

    // Nulling every field lets the views, and through them the old layout, be released even while
    // the activity object is still referenced.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvMobile = null;
    target.etMobile = null;
    target.ivMobileClear = null;
    target.btnNext = null;
    target.rlRegisterRule = null;
    target.tvRegistrationAgreement = null;
    target.tvPrivacyPolicy = null;
    target.cbConsent = null;
    target.tvRegisterBottomTips = null;
  }
}
