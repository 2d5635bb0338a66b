/*
 * Binds the activity's annotated view fields. The constructor looks up each view by id in the
 * given root, checks its type, and stores it in the activity's field; `unbind` nulls them all
 * again.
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
import com.zaldaria.androideasywin.widget.DropLinearLayout;

public class SixOf37Activity_ViewBinding implements Unbinder {
  /**
   * Keeps a reference to the activity until `unbind`; null marks the bindings as cleared.
   */
  private SixOf37Activity target;

  @UiThread
  public SixOf37Activity_ViewBinding(SixOf37Activity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has another type, and
    // the quoted field description is used in that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tvEndtime, "field 'tvEndtime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvHistoryRetry = Utils.findRequiredViewAsType(source, R.id.tvHistoryRetry, "field 'tvHistoryRetry'", TextView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.llHistory, "field 'llHistory'", LinearLayout.class);
    target.llHistoryParent = Utils.findRequiredViewAsType(source, R.id.llHistoryParent, "field 'llHistoryParent'", LinearLayout.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rvHistory, "field 'rvHistory'", RecyclerView.class);
    target.ll37choose6 = Utils.findRequiredViewAsType(source, R.id.ll37choose6, "field 'll37choose6'", DropLinearLayout.class);
    target.llShake = Utils.findRequiredViewAsType(source, R.id.llShake, "field 'llShake'", LinearLayout.class);
    target.rv37choose6 = Utils.findRequiredViewAsType(source, R.id.rv37choose6, "field 'rv37choose6'", RecyclerView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    target.tvConfirmNum = Utils.findRequiredViewAsType(source, R.id.tvConfirmNum, "field 'tvConfirmNum'", TextView.class);
    target.tvConfirmPrize = Utils.findRequiredViewAsType(source, R.id.tvConfirmPrize, "field 'tvConfirmPrize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SixOf37Activity target = this.target;
    // A second `unbind` throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so callbacks posted earlier must check for
    // null before using them.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivMenu = null;
    target.ivRefresh = null;
    target.tvEndtime = null;
    target.tvTime = null;
    target.tvHistoryRetry = null;
    target.llHistory = null;
    target.llHistoryParent = null;
    target.rvHistory = null;
    target.ll37choose6 = null;
    target.llShake = null;
    target.rv37choose6 = null;
    target.ivDelete = null;
    target.btnConfirm = null;
    target.tvConfirmNum = null;
    target.tvConfirmPrize = null;
  }
}
