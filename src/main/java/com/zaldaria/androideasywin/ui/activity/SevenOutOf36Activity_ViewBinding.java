/*
 * Copies twelve views out of a source view tree into the bound fields of a SevenOutOf36Activity,
 * and nulls them again on unbind. A missing id, or a view of another class, makes the constructor
 * fail at that field, and a second unbind throws IllegalStateException because the first one
 * cleared target.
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

public class SevenOutOf36Activity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; it is null after unbind.
   */
  private SevenOutOf36Activity target;

  /**
   * Each lookup is independent of the others, so the order of these lines does not matter.
   */
  @UiThread
  public SevenOutOf36Activity_ViewBinding(SevenOutOf36Activity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tlSenveChoose = Utils.findRequiredViewAsType(source, R.id.tl_senve_choose, "field 'tlSenveChoose'", TabLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.tvConfirmNum = Utils.findRequiredViewAsType(source, R.id.tv_confirm_num, "field 'tvConfirmNum'", TextView.class);
    target.tvConfirmPrize = Utils.findRequiredViewAsType(source, R.id.tv_confirm_prize, "field 'tvConfirmPrize'", TextView.class);
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvEndtime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.llHistoryParent = Utils.findRequiredViewAsType(source, R.id.ll_history_parent, "field 'llHistoryParent'", LinearLayout.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
  }

  /**
   * Marked CallSuper, so an overriding subclass must call this version for the twelve fields to be
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Target is read and nulled before the fields are cleared, so a repeated call throws; after
    // this, the activity's view fields are null until it is bound again.
    SevenOutOf36Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tlSenveChoose = null;
    target.ivDelete = null;
    target.btnConfirm = null;
    target.tvConfirmNum = null;
    target.tvConfirmPrize = null;
    target.tvEndtime = null;
    target.tvTime = null;
    target.llHistory = null;
    target.llHistoryParent = null;
    target.rvHistory = null;
  }
}
