/*
 * ButterKnife binding for SweepCodeActivity. The constructor looks up each view by id in source
 * and stores it in the matching package-visible field, and unbind() sets those fields back to
 * null.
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

public class SweepCodeActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind(); null afterwards marks the binding as cleared.
   */
  private SweepCodeActivity target;

  /**
   * Must run on the UI thread, and source must contain every id listed below.
   */
  @UiThread
  public SweepCodeActivity_ViewBinding(SweepCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llSweepCode = Utils.findRequiredViewAsType(source, R.id.ll_sweep_code, "field 'llSweepCode'", LinearLayout.class);
    target.etSweepCode = Utils.findRequiredViewAsType(source, R.id.et_sweep_code, "field 'etSweepCode'", EditText.class);
    target.ivSweepCodeClear = Utils.findRequiredViewAsType(source, R.id.iv_sweep_code_clear, "field 'ivSweepCodeClear'", ImageView.class);
    target.ivSweepCodeScan = Utils.findRequiredViewAsType(source, R.id.iv_sweep_code_scan, "field 'ivSweepCodeScan'", ImageView.class);
    target.btnSweepCodeNext = Utils.findRequiredViewAsType(source, R.id.btn_sweep_code_next, "field 'btnSweepCodeNext'", Button.class);
    target.llSweepCodeDetails = Utils.findRequiredViewAsType(source, R.id.ll_sweep_code_details, "field 'llSweepCodeDetails'", LinearLayout.class);
    target.tvDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_sweep_code_details_name, "field 'tvDetailsName'", TextView.class);
    target.tvDetailsOrder = Utils.findRequiredViewAsType(source, R.id.tv_sweep_code_details_order, "field 'tvDetailsOrder'", TextView.class);
    target.tvDetailsWinningAmount = Utils.findRequiredViewAsType(source, R.id.tv_sweep_code_details_winning_amount, "field 'tvDetailsWinningAmount'", TextView.class);
    target.tvDetailsWinningState = Utils.findRequiredViewAsType(source, R.id.tv_sweep_code_details_winning_state, "field 'tvDetailsWinningState'", TextView.class);
    target.tvDetailsClaimState = Utils.findRequiredViewAsType(source, R.id.tv_sweep_code_details_claim_state, "field 'tvDetailsClaimState'", TextView.class);
    target.tvDetailsActivationState = Utils.findRequiredViewAsType(source, R.id.tv_sweep_code_details_activation_state, "field 'tvDetailsActivationState'", TextView.class);
    target.btnDetailsNext = Utils.findRequiredViewAsType(source, R.id.btn_sweep_code_details_next, "field 'btnDetailsNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SweepCodeActivity target = this.target;
    // A second call finds target already null and throws, so the bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.ivBack = null;
    target.tvTitle = null;
    target.llSweepCode = null;
    target.etSweepCode = null;
    target.ivSweepCodeClear = null;
    target.ivSweepCodeScan = null;
    target.btnSweepCodeNext = null;
    target.llSweepCodeDetails = null;
    target.tvDetailsName = null;
    target.tvDetailsOrder = null;
    target.tvDetailsWinningAmount = null;
    target.tvDetailsWinningState = null;
    target.tvDetailsClaimState = null;
    target.tvDetailsActivationState = null;
    target.btnDetailsNext = null;
  }
}
