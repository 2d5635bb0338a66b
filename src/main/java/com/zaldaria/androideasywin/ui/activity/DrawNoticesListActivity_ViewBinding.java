/*
 * Butter Knife binding for DrawNoticesListActivity: the constructor assigns the seven annotated
 * view fields from the inflated source, and unbind sets them back to null. unbind throws if it is
 * called a second time.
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

public class DrawNoticesListActivity_ViewBinding implements Unbinder {
  private DrawNoticesListActivity target;

  @UiThread
  public DrawNoticesListActivity_ViewBinding(DrawNoticesListActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has the
    // wrong type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_draw_notices_list_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_draw_notices_list_title, "field 'tvTitle'", TextView.class);
    target.rvDrawNoticesList = Utils.findRequiredViewAsType(source, R.id.rv_draw_notices_list, "field 'rvDrawNoticesList'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btn_empty, "field 'btnEmpty'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawNoticesListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    // Includes the empty-state views; the activity must not touch any of these after unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.rvDrawNoticesList = null;
    target.llEmpty = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.btnEmpty = null;
  }
}
