/*
 * Connects the betting-record fragment's refresh layout, list and empty-panel views to its fields
 * and later clears them. The constructor finds each view by id in the given root view and stores
 * it cast to the field's type. unbind sets all six fields to null and drops the fragment
 * reference, and it may succeed only once.
 */
package com.zaldaria.androideasywin.ui.betting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androideasywin.R;

public class BettingRecordOpenFragment_ViewBinding implements Unbinder {
  /**
   * The target is null after unbind, which is how a repeated unbind is detected.
   */
  private BettingRecordOpenFragment target;

  @UiThread
  public BettingRecordOpenFragment_ViewBinding(BettingRecordOpenFragment target, View source) {
    this.target = target;

    target.srlOpen = Utils.findRequiredViewAsType(source, R.id.srl_open, "field 'srlOpen'", SwipeRefreshLayout.class);
    target.rvOpen = Utils.findRequiredViewAsType(source, R.id.rv_open, "field 'rvOpen'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btn_empty, "field 'btnEmpty'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BettingRecordOpenFragment target = this.target;
    // A second unbind throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, any fragment code that touches these views afterwards must check for
    // null, as the refresh check in onComplete does.
    target.srlOpen = null;
    target.rvOpen = null;
    target.llEmpty = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.btnEmpty = null;
  }
}
