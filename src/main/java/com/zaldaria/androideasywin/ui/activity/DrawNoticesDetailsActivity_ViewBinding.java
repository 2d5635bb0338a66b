/*
 * Ties the draw details screen's ten fields to their views by id, and clears them on unbind. The
 * constructor must receive a root that holds all ten ids. unbind may run once; afterwards the
 * screen holds no view references from this binding.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androideasywin.R;

public class DrawNoticesDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which sets it to null.
   */
  private DrawNoticesDetailsActivity target;

  @UiThread
  public DrawNoticesDetailsActivity_ViewBinding(DrawNoticesDetailsActivity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if its id is absent or the view is not of
    // the given class. Any layout change must therefore keep every id and type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvPoolTitle = Utils.findRequiredViewAsType(source, R.id.tv_pool_title, "field 'tvPoolTitle'", TextView.class);
    target.tvPool = Utils.findRequiredViewAsType(source, R.id.tv_pool, "field 'tvPool'", TextView.class);
    target.rvDetails = Utils.findRequiredViewAsType(source, R.id.rv_details, "field 'rvDetails'", RecyclerView.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btnPlay'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawNoticesDetailsActivity target = this.target;
    // Guards against a second unbind, which would otherwise run on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same ten fields bound above are set back to null here.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvResult = null;
    target.tvIncome = null;
    target.tvPoolTitle = null;
    target.tvPool = null;
    target.rvDetails = null;
    target.btnPlay = null;
  }
}
