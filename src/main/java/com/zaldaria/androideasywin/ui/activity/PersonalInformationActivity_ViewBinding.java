/*
 * Copies each view of the personal information layout into the matching field of a
 * PersonalInformationActivity, and clears those fields again on unbind. The constructor and unbind
 * share one piece of state, the target field. It is set before any lookup and set to null at the
 * start of unbind, so a binding is made once and released once, in that order. Lookups search only
 * inside source, so source must contain all sixteen ids.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androideasywin.R;

/**
 * Binds the personal information form: the account line, the incomplete-profile notice, the name,
 * email and withdrawal password fields with their clear icons, and the save button.
 */
public class PersonalInformationActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills. It is null once unbind has run, which is how a
   * second unbind is detected.
   */
  private PersonalInformationActivity target;

  /**
   * Must run on the main thread, as the annotation requires. Each Butter Knife lookup throws an
   * IllegalStateException quoting the field string if the id is missing from source or the view is
   * not of the given class. A throw leaves every field after it unassigned.
   */
  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.llImperfect = Utils.findRequiredViewAsType(source, R.id.ll_imperfect, "field 'llImperfect'", LinearLayout.class);
    target.etFirstname = Utils.findRequiredViewAsType(source, R.id.et_firstname, "field 'etFirstname'", EditText.class);
    target.ivFirstnameClear = Utils.findRequiredViewAsType(source, R.id.iv_firstname_clear, "field 'ivFirstnameClear'", ImageView.class);
    target.etSurname = Utils.findRequiredViewAsType(source, R.id.et_surname, "field 'etSurname'", EditText.class);
    target.ivSurnameClear = Utils.findRequiredViewAsType(source, R.id.iv_surname_clear, "field 'ivSurnameClear'", ImageView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.ivEmailClear = Utils.findRequiredViewAsType(source, R.id.iv_email_clear, "field 'ivEmailClear'", ImageView.class);
    target.llWithdrawPassword = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_password, "field 'llWithdrawPassword'", LinearLayout.class);
    target.etWithdrawPassword = Utils.findRequiredViewAsType(source, R.id.et_withdraw_password, "field 'etWithdrawPassword'", EditText.class);
    target.ivWithdrawPasswordClear = Utils.findRequiredViewAsType(source, R.id.iv_withdraw_password_clear, "field 'ivWithdrawPasswordClear'", ImageView.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    target.ivConfirmPasswordClear = Utils.findRequiredViewAsType(source, R.id.iv_confirm_password_clear, "field 'ivConfirmPasswordClear'", ImageView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
  }

  /**
   * Subclasses that override this must call it, per CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared first. The fields can still be
    // nulled through the local, while any later unbind fails the check below.
    PersonalInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the references are dropped and nothing is called on the views, so the activity must not
    // use these fields after unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvUsername = null;
    target.llImperfect = null;
    target.etFirstname = null;
    target.ivFirstnameClear = null;
    target.etSurname = null;
    target.ivSurnameClear = null;
    target.etEmail = null;
    target.ivEmailClear = null;
    target.llWithdrawPassword = null;
    target.etWithdrawPassword = null;
    target.ivWithdrawPasswordClear = null;
    target.etConfirmPassword = null;
    target.ivConfirmPasswordClear = null;
    target.btnSave = null;
  }
}
