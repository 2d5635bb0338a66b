/*
 * Copies six views, found by id in a source view, into fields of a ScratchActivity, and later sets
 * those fields back to null. The constructor must run before the activity uses the fields, and
 * unbind ends the pairing.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.widget.AutoPollRecyclerView;
import com.zaldaria.androideasywin.widget.NestedGridView;

public class ScratchActivity_ViewBinding implements Unbinder {
  private ScratchActivity target;

  @UiThread
  public ScratchActivity_ViewBinding(ScratchActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from source or the
    // view there has another type, so a layout missing any of these six ids cannot be bound.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivSheet = Utils.findRequiredViewAsType(source, R.id.iv_sheet, "field 'ivSheet'", ImageView.class);
    target.llFlipper = Utils.findRequiredViewAsType(source, R.id.ll_flipper, "field 'llFlipper'", LinearLayout.class);
    target.rvScratch = Utils.findRequiredViewAsType(source, R.id.rv_scratch, "field 'rvScratch'", AutoPollRecyclerView.class);
    target.gvScratch = Utils.findRequiredViewAsType(source, R.id.gv_scratch, "field 'gvScratch'", NestedGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second unbind finds null and throws instead of
    // clearing twice.
    ScratchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSheet = null;
    target.llFlipper = null;
    target.rvScratch = null;
    target.gvScratch = null;
  }
}
