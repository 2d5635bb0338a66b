/*
 * Looks up the six views of a RechargeRecordDetailsActivity in source and stores them in its
 * fields. unbind clears the stored activity, then nulls those fields, and a second unbind throws.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androideasywin.R;

/**
 * Binds the record details screen: its title bar and the order number, amount, status and time lines.
 */
public class RechargeRecordDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind.
   */
  private RechargeRecordDetailsActivity target;

  /**
   * Main thread only. A missing id or wrong class throws from the lookup and leaves the later
   * fields unset.
   */
  @UiThread
  public RechargeRecordDetailsActivity_ViewBinding(RechargeRecordDetailsActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeRecordDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvOrderNumber = null;
    target.tvAmount = null;
    target.tvStatus = null;
    target.tvTime = null;
  }
}
