/*
 * Puts the bank information screen's fourteen views into the activity's fields and later releases
 * them, as a ButterKnife Unbinder. The constructor must run on the UI thread after the layout is
 * inflated, because it looks up every view by id under the given root. unbind reverses this
 * exactly once, after which all of the activity's view fields are null again.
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
import com.zaldaria.androideasywin.widget.CompatToolbar;

/**
 * Binds the bank information screen: its toolbar, the incomplete-details notice, the account holder's
 * names, bank and region pickers, card number and withdrawal password fields with their clear icons,
 * the forgotten-password link and the save button.
 */
public class BankInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and the first unbind; null afterwards marks the bindings as
   * cleared.
   */
  private BankInformationActivity target;

  @UiThread
  public BankInformationActivity_ViewBinding(BankInformationActivity target, View source) {
    this.target = target;

    // Every lookup here is required: a missing id or a view of another class fails at once with an
    // exception that names the field. A layout change therefore surfaces at bind time instead of
    // as a later NullPointerException.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CompatToolbar.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.imgv_toolbar_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvTitle'", TextView.class);
    target.llImperfect = Utils.findRequiredViewAsType(source, R.id.ll_safety_infor_imperfect, "field 'llImperfect'", LinearLayout.class);
    target.tvForgot = Utils.findRequiredViewAsType(source, R.id.tv_bank_forgot, "field 'tvForgot'", TextView.class);
    target.tvFirstname = Utils.findRequiredViewAsType(source, R.id.tv_bank_information_firstname, "field 'tvFirstname'", TextView.class);
    target.tvSurname = Utils.findRequiredViewAsType(source, R.id.tv_bank_information_surname, "field 'tvSurname'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBank'", TextView.class);
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_bank_region, "field 'tvRegion'", TextView.class);
    target.etWithdrawPass = Utils.findRequiredViewAsType(source, R.id.et_bank_withdraw_password, "field 'etWithdrawPass'", EditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_bank_information_save, "field 'btnSave'", Button.class);
    target.ivCardNumberClear = Utils.findRequiredViewAsType(source, R.id.imgv_card_clear, "field 'ivCardNumberClear'", ImageView.class);
    target.ivWithdrawPassClear = Utils.findRequiredViewAsType(source, R.id.imgv_witdrawpassword_clear, "field 'ivWithdrawPassClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the views are, which makes a second
    // call fail fast instead of clearing again.
    BankInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference means the activity no longer holds any part of the layout once
    // unbinding is done.
    target.toolbar = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.llImperfect = null;
    target.tvForgot = null;
    target.tvFirstname = null;
    target.tvSurname = null;
    target.tvBank = null;
    target.etCardNumber = null;
    target.tvRegion = null;
    target.etWithdrawPass = null;
    target.btnSave = null;
    target.ivCardNumberClear = null;
    target.ivWithdrawPassClear = null;
  }
}
