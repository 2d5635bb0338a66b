/*
 * Fills the draw notices screen's fields with the views its layout holds, and empties them again
 * on unbind. Ids are looked up under the passed root in the order written, and each view is cast
 * to its field's type. unbind then nulls the same eight fields once, after forgetting the screen.
 */
package com.zaldaria.androideasywin.ui.activity;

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

public class DrawNoticesActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; its null value marks the binding as spent.
   */
  private DrawNoticesActivity target;

  @UiThread
  public DrawNoticesActivity_ViewBinding(DrawNoticesActivity target, View source) {
    this.target = target;

    // A missing id, or a view that is not of the given class, stops the binding with an error
    // quoting the field name.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvDrawNotices = Utils.findRequiredViewAsType(source, R.id.rv_draw_notices, "field 'rvDrawNotices'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btn_empty, "field 'btnEmpty'", Button.class);
    target.srlDrawNotices = Utils.findRequiredViewAsType(source, R.id.srl_draw_notices, "field 'srlDrawNotices'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawNoticesActivity target = this.target;
    // A second unbind on the same object throws, since the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field filled in the constructor is nulled here, so the screen keeps no views from this
    // binding.
    target.ivBack = null;
    target.tvTitle = null;
    target.rvDrawNotices = null;
    target.llEmpty = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.btnEmpty = null;
    target.srlDrawNotices = null;
  }
}
