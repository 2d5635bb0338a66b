/*
 * Butter Knife binding for FiveOf90Activity: the constructor resolves nineteen views from the
 * inflated source into the activity's fields, and unbind releases them. The field types here, such
 * as TabLayout for tl90Choose5 and DropLinearLayout for ll90choose5, must match the activity's
 * declarations for the assignments to compile. If the layout has a view of another class under one
 * of these ids, the lookup throws. Construction must come before unbind, and unbind can run only
 * once.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.widget.DropLinearLayout;

public class FiveOf90Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the guard in unbind checks for its null state.
   */
  private FiveOf90Activity target;

  @UiThread
  public FiveOf90Activity_ViewBinding(FiveOf90Activity target, View source) {
    this.target = target;

    // Lookups run in order. The first missing or mistyped view throws and stops the rest, leaving
    // later fields unset.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_90_choose_5_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_90_choose_5_title, "field 'tvTitle'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.tl90Choose5 = Utils.findRequiredViewAsType(source, R.id.tl_90_choose_5, "field 'tl90Choose5'", TabLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvEndtime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.tvHistoryRetry = Utils.findRequiredViewAsType(source, R.id.tv_history_retry, "field 'tvHistoryRetry'", TextView.class);
    target.llHistoryParent = Utils.findRequiredViewAsType(source, R.id.ll_history_parent, "field 'llHistoryParent'", LinearLayout.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    // ll90choose5 is bound as the app's own DropLinearLayout, so the layout must use that widget
    // under this id, not a plain LinearLayout.
    target.ll90choose5 = Utils.findRequiredViewAsType(source, R.id.ll_90choose5, "field 'll90choose5'", DropLinearLayout.class);
    target.llShake = Utils.findRequiredViewAsType(source, R.id.ll_shake, "field 'llShake'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.rv90choose5 = Utils.findRequiredViewAsType(source, R.id.rv_90choose5, "field 'rv90choose5'", RecyclerView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.tvConfirmNum = Utils.findRequiredViewAsType(source, R.id.tv_confirm_num, "field 'tvConfirmNum'", TextView.class);
    target.tvConfirmPrize = Utils.findRequiredViewAsType(source, R.id.tv_confirm_prize, "field 'tvConfirmPrize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FiveOf90Activity target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the activity keeps no view
    // references after unbind. Adding a binding means adding its line in both places.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivMenu = null;
    target.tl90Choose5 = null;
    target.ivRefresh = null;
    target.tvEndtime = null;
    target.tvTime = null;
    target.llHistory = null;
    target.tvHistoryRetry = null;
    target.llHistoryParent = null;
    target.rvHistory = null;
    target.ll90choose5 = null;
    target.llShake = null;
    target.tvTips = null;
    target.rv90choose5 = null;
    target.ivDelete = null;
    target.btnConfirm = null;
    target.tvConfirmNum = null;
    target.tvConfirmPrize = null;
  }
}
