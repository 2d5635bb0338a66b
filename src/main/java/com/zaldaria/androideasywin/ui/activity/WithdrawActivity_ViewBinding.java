/*
 * Connects the withdraw screen's layout views to fields of a WithdrawActivity and later
 * disconnects them. The constructor searches the given root view for each resource id, casts the
 * match to the field's declared widget type and stores it on the activity. unbind sets each of
 * those fields back to null and drops the activity reference. A binding therefore moves from bound
 * to cleared once, and a second unbind call throws.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androideasywin.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; it is null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private WithdrawActivity target;

  /**
   * Must run on the UI thread with the inflated root view; a lookup that finds no view stops the
   * constructor, and the quoted "field '…'" text is what Butter Knife uses to name the missing
   * field in that error.
   */
  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    // The header views are bound first, but the order of lookups carries no meaning because each
    // one is independent.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // btnLeft and btnRight come from the ids btn_left and btn_right; their roles are set by the
    // activity, not here.
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
    target.llMobile = Utils.findRequiredViewAsType(source, R.id.ll_mobile, "field 'llMobile'", LinearLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    // Each input field on the screen has a matching clear icon bound next to it, for example
    // etAmount with ivAmountClear.
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.ivAmountClear = Utils.findRequiredViewAsType(source, R.id.iv_amount_clear, "field 'ivAmountClear'", ImageView.class);
    target.btnDirect = Utils.findRequiredViewAsType(source, R.id.btn_direct, "field 'btnDirect'", Button.class);
    target.llDirect = Utils.findRequiredViewAsType(source, R.id.ll_direct, "field 'llDirect'", LinearLayout.class);
    target.tvMethodTips = Utils.findRequiredViewAsType(source, R.id.tv_method_tips, "field 'tvMethodTips'", TextView.class);
    // The substitute group binds its container, label, two inputs and their clear icons under the
    // ids prefixed substitute.
    target.btnSubstitute = Utils.findRequiredViewAsType(source, R.id.btn_substitute, "field 'btnSubstitute'", Button.class);
    target.llSubstitute = Utils.findRequiredViewAsType(source, R.id.ll_substitute, "field 'llSubstitute'", LinearLayout.class);
    target.tvSubstitute = Utils.findRequiredViewAsType(source, R.id.tv_substitute, "field 'tvSubstitute'", TextView.class);
    target.etSubstitute = Utils.findRequiredViewAsType(source, R.id.et_substitute, "field 'etSubstitute'", EditText.class);
    target.ivSubstituteClear = Utils.findRequiredViewAsType(source, R.id.iv_substitute_clear, "field 'ivSubstituteClear'", ImageView.class);
    target.etSubstitutePass = Utils.findRequiredViewAsType(source, R.id.et_substitute_pass, "field 'etSubstitutePass'", EditText.class);
    target.ivSubstitutePassClear = Utils.findRequiredViewAsType(source, R.id.iv_substitute_pass_clear, "field 'ivSubstitutePassClear'", ImageView.class);
    // The bank card group is the largest: an amount and password input, each with a clear icon, a
    // forgot-password text, and read-only name, bank and card number texts.
    target.llBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
    target.tvCardAmount = Utils.findRequiredViewAsType(source, R.id.tv_card_amount, "field 'tvCardAmount'", TextView.class);
    target.etCardAmount = Utils.findRequiredViewAsType(source, R.id.et_card_amount, "field 'etCardAmount'", EditText.class);
    target.ivCardAmountClear = Utils.findRequiredViewAsType(source, R.id.iv_card_amount_clear, "field 'ivCardAmountClear'", ImageView.class);
    target.etCardPass = Utils.findRequiredViewAsType(source, R.id.et_card_pass, "field 'etCardPass'", EditText.class);
    target.ivCardPassClear = Utils.findRequiredViewAsType(source, R.id.iv_card_pass_clear, "field 'ivCardPassClear'", ImageView.class);
    target.tvCardPassForgot = Utils.findRequiredViewAsType(source, R.id.tv_card_pass_forgot, "field 'tvCardPassForgot'", TextView.class);
    target.tvCardFirstname = Utils.findRequiredViewAsType(source, R.id.tv_card_firstname, "field 'tvCardFirstname'", TextView.class);
    target.tvCardSurname = Utils.findRequiredViewAsType(source, R.id.tv_card_surname, "field 'tvCardSurname'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    // The field name mWebView differs from its id wv_web, so a search by id will not find the
    // field name.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_web, "field 'mWebView'", WebView.class);
    // The error panel's text and button are bound as tvEmpty and btnEmpty even though their
    // container is llError.
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btn_empty, "field 'btnEmpty'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second call finds the target already null and fails with IllegalStateException instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so the binding no longer holds the activity even
    // while the nulling runs.
    this.target = null;

    // After these assignments the activity holds no view references, so any activity code that
    // touches these fields after unbind gets a NullPointerException.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRefresh = null;
    target.scrollView = null;
    target.tvBalance = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.llMobile = null;
    target.tvAmount = null;
    target.etAmount = null;
    target.ivAmountClear = null;
    target.btnDirect = null;
    target.llDirect = null;
    target.tvMethodTips = null;
    target.btnSubstitute = null;
    target.llSubstitute = null;
    target.tvSubstitute = null;
    target.etSubstitute = null;
    target.ivSubstituteClear = null;
    target.etSubstitutePass = null;
    target.ivSubstitutePassClear = null;
    target.llBank = null;
    target.tvCardAmount = null;
    target.etCardAmount = null;
    target.ivCardAmountClear = null;
    target.etCardPass = null;
    target.ivCardPassClear = null;
    target.tvCardPassForgot = null;
    target.tvCardFirstname = null;
    target.tvCardSurname = null;
    target.tvBankName = null;
    target.tvCardNumber = null;
    target.btnNext = null;
    target.mWebView = null;
    target.llError = null;
    target.tvEmpty = null;
    target.btnEmpty = null;
  }
}
