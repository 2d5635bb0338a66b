/*
 * Resolves thirty-five views of a RechargeActivity by id inside source, and writes each into the
 * activity's field of the same name. unbind writes null into the same thirty-five fields. Every
 * lookup is required, so the layout must hold all ids at once, including both tab panels, llOnline
 * and llKazang. The target field ties construction to unbind: it is set before the first lookup
 * and cleared before the fields are nulled, which permits a single unbind.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.widget.CompatToolbar;
import com.zaldaria.androideasywin.widget.ZjjRechargeMethodGroup;

/**
 * Binds the recharge screen: title bar and balance, the online and Kazang tabs, the amount and
 * coupon rows, the payment method group, the direct or substitute number choice, the deposit rules
 * page with its error view, and the next button.
 */
public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  private RechargeActivity target;

  /**
   * Main thread only. A missing or mistyped view makes the checked lookup throw an
   * IllegalStateException with the quoted field name, and the fields after it stay unset.
   */
  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    // The two tab buttons and the panels llOnline and llKazang are bound as independent fields;
    // nothing here links a button to its panel.
    target.btnOnline = Utils.findRequiredViewAsType(source, R.id.btn_online, "field 'btnOnline'", Button.class);
    target.btnKazang = Utils.findRequiredViewAsType(source, R.id.btn_kazang, "field 'btnKazang'", Button.class);
    target.llKazang = Utils.findRequiredViewAsType(source, R.id.ll_kazang, "field 'llKazang'", LinearLayout.class);
    // etKazangCode, the field this icon goes with, is looked up near the end. The order of lookups
    // does not matter, since each one is independent.
    target.ivKazangCodeClear = Utils.findRequiredViewAsType(source, R.id.iv_kazang_code_clear, "field 'ivKazangCodeClear'", ImageView.class);
    target.btnRedeem = Utils.findRequiredViewAsType(source, R.id.btn_redeem, "field 'btnRedeem'", Button.class);
    target.llSelectKazang = Utils.findRequiredViewAsType(source, R.id.ll_select_kazang, "field 'llSelectKazang'", LinearLayout.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.btnRechargeLeft = Utils.findRequiredViewAsType(source, R.id.btn_recharge_left, "field 'btnRechargeLeft'", Button.class);
    target.btnRechargeRight = Utils.findRequiredViewAsType(source, R.id.btn_recharge_right, "field 'btnRechargeRight'", Button.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    // Cast to CompatToolbar, so the view at this id must be that class or a subclass.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CompatToolbar.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.tvEnterAmount = Utils.findRequiredViewAsType(source, R.id.tv_enter_amount, "field 'tvEnterAmount'", TextView.class);
    // The direct and substitute choices each have a button plus their own text and edit views, and
    // all of them must exist together in the layout.
    target.btnSubstituteDirect = Utils.findRequiredViewAsType(source, R.id.btn_substitute_direct, "field 'btnSubstituteDirect'", Button.class);
    target.tvDirectMobile = Utils.findRequiredViewAsType(source, R.id.tv_direct_mobile, "field 'tvDirectMobile'", TextView.class);
    target.btnSubstituteSubstitute = Utils.findRequiredViewAsType(source, R.id.btn_substitute_substitute, "field 'btnSubstituteSubstitute'", Button.class);
    target.ivSubstituteClear = Utils.findRequiredViewAsType(source, R.id.iv_substitute_clear, "field 'ivSubstituteClear'", ImageView.class);
    target.llSubstituteEdit = Utils.findRequiredViewAsType(source, R.id.ll_substitute_edit, "field 'llSubstituteEdit'", LinearLayout.class);
    target.tvSubstitute = Utils.findRequiredViewAsType(source, R.id.tv_substitute, "field 'tvSubstitute'", TextView.class);
    target.etSubstitute = Utils.findRequiredViewAsType(source, R.id.et_substitute, "field 'etSubstitute'", EditText.class);
    target.llSubstitute = Utils.findRequiredViewAsType(source, R.id.ll_substitute, "field 'llSubstitute'", LinearLayout.class);
    // NestedScrollView comes from the support library, so a platform ScrollView at this id would
    // fail the cast.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // Only the WebView reference is bound; no settings or client are applied here, and unbind
    // calls nothing on it.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    // btnEmpty, tvEmpty and llError are found by id regardless of their visibility, so the error
    // views must be in the layout even when unused.
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btn_empty, "field 'btnEmpty'", Button.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.etKazangCode = Utils.findRequiredViewAsType(source, R.id.et_kazang_code, "field 'etKazangCode'", EditText.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    // Cast to the app's ZjjRechargeMethodGroup, so the layout must use that class at rg_method.
    target.rgMethod = Utils.findRequiredViewAsType(source, R.id.rg_method, "field 'rgMethod'", ZjjRechargeMethodGroup.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    target.llOnline = Utils.findRequiredViewAsType(source, R.id.ll_online, "field 'llOnline'", LinearLayout.class);
  }

  /**
   * Overrides must call super, per CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // Throws on a second unbind, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the thirty-five fields is set to null; nothing is called on the views, only the
    // activity's references go.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRefresh = null;
    target.btnOnline = null;
    target.btnKazang = null;
    target.llKazang = null;
    target.ivKazangCodeClear = null;
    target.btnRedeem = null;
    target.llSelectKazang = null;
    target.tvBalance = null;
    target.btnRechargeLeft = null;
    target.btnRechargeRight = null;
    target.etAmount = null;
    target.toolbar = null;
    target.ivClear = null;
    target.tvEnterAmount = null;
    target.btnSubstituteDirect = null;
    target.tvDirectMobile = null;
    target.btnSubstituteSubstitute = null;
    target.ivSubstituteClear = null;
    target.llSubstituteEdit = null;
    target.tvSubstitute = null;
    target.etSubstitute = null;
    target.llSubstitute = null;
    target.scrollView = null;
    target.mWebView = null;
    target.btnEmpty = null;
    target.tvEmpty = null;
    target.llError = null;
    target.btnNext = null;
    target.etKazangCode = null;
    target.tvCoupon = null;
    target.rgMethod = null;
    target.rlCoupon = null;
    target.llOnline = null;
  }
}
