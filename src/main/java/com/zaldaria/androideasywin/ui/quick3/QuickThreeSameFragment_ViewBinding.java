/*
 * Connects the fragment's annotated fields to the views with matching ids in the inflated layout,
 * using Butter Knife's findRequiredViewAsType, which throws if an id is absent. unbind nulls every
 * field so the fragment keeps no views after its view is gone. Unbinding works only once: a second
 * call finds target already null and throws IllegalStateException.
 */
package com.zaldaria.androideasywin.ui.quick3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.widget.DropLinearLayout;

public class QuickThreeSameFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a repeated call.
   */
  private QuickThreeSameFragment target;

  @UiThread
  public QuickThreeSameFragment_ViewBinding(QuickThreeSameFragment target, View source) {
    this.target = target;

    // Each lookup also checks the view's class, so a layout change of type fails here rather than
    // at first use.
    target.ll3Same = Utils.findRequiredViewAsType(source, R.id.ll3_same, "field 'll3Same'", DropLinearLayout.class);
    target.llShake = Utils.findRequiredViewAsType(source, R.id.ll_shake_3same, "field 'llShake'", LinearLayout.class);
    target.rv3Same = Utils.findRequiredViewAsType(source, R.id.rv_3same, "field 'rv3Same'", RecyclerView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.tvAllTips = Utils.findRequiredViewAsType(source, R.id.tv_all_tips, "field 'tvAllTips'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickThreeSameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind throws even if the field clearing below were
    // to fail partway.
    this.target = null;

    target.ll3Same = null;
    target.llShake = null;
    target.rv3Same = null;
    target.llAll = null;
    target.tvAllTips = null;
    target.tvAll = null;
  }
}
