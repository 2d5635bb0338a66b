/*
 * Connects eighteen view fields of Happy8Activity to views inside a root view, and sets them back
 * to null on unbind. The constructor must run with the activity's inflated layout, because every
 * lookup is required. After unbind the activity no longer refers to any of these views, and the
 * binder cannot be used again.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.widget.CompatToolbar;
import com.zaldaria.androideasywin.widget.DropLinearLayout;

public class Happy8Activity_ViewBinding implements Unbinder {
  private Happy8Activity target;

  @UiThread
  public Happy8Activity_ViewBinding(Happy8Activity target, View source) {
    this.target = target;

    // toolbar is typed as the project's CompatToolbar, so a plain toolbar at this id fails the
    // type check.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CompatToolbar.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvEndtime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.llHistoryParent = Utils.findRequiredViewAsType(source, R.id.ll_history_parent, "field 'llHistoryParent'", LinearLayout.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    // llHappy8 must be a DropLinearLayout; a plain LinearLayout at ll_happy8 would fail here.
    target.llHappy8 = Utils.findRequiredViewAsType(source, R.id.ll_happy8, "field 'llHappy8'", DropLinearLayout.class);
    target.llShake = Utils.findRequiredViewAsType(source, R.id.ll_shake, "field 'llShake'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.rvHappy8 = Utils.findRequiredViewAsType(source, R.id.rv_happy8, "field 'rvHappy8'", RecyclerView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.tvConfirmNum = Utils.findRequiredViewAsType(source, R.id.tv_confirm_num, "field 'tvConfirmNum'", TextView.class);
    target.tvConfirmPrize = Utils.findRequiredViewAsType(source, R.id.tv_confirm_prize, "field 'tvConfirmPrize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Happy8Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivBack = null;
    target.llTitle = null;
    target.tvTitle = null;
    target.ivMenu = null;
    target.tvEndtime = null;
    target.tvTime = null;
    target.llHistory = null;
    target.llHistoryParent = null;
    target.rvHistory = null;
    target.llHappy8 = null;
    target.llShake = null;
    target.tvTips = null;
    target.rvHappy8 = null;
    target.ivDelete = null;
    target.btnConfirm = null;
    target.tvConfirmNum = null;
    target.tvConfirmPrize = null;
  }
}
