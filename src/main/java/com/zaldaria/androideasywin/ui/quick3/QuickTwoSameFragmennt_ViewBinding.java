/*
 * Connects the seven annotated fields of QuickTwoSameFragmennt to the views with matching ids in
 * the inflated layout, through Butter Knife's findRequiredViewAsType, which throws when an id is
 * missing or the view is of another type. The three RecyclerView fields must all resolve here,
 * because the fragment's initViews and resetSelection use each of them. unbind nulls every field
 * and then the target, so it can run only once; a second call throws IllegalStateException.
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

public class QuickTwoSameFragmennt_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind; null afterwards, which marks the bindings
   * as cleared.
   */
  private QuickTwoSameFragmennt target;

  @UiThread
  public QuickTwoSameFragmennt_ViewBinding(QuickTwoSameFragmennt target, View source) {
    this.target = target;

    target.ll2Same = Utils.findRequiredViewAsType(source, R.id.ll2_same, "field 'll2Same'", DropLinearLayout.class);
    target.llShake = Utils.findRequiredViewAsType(source, R.id.ll_shake_2same, "field 'llShake'", LinearLayout.class);
    target.tvSingleTips = Utils.findRequiredViewAsType(source, R.id.tv_single_tips, "field 'tvSingleTips'", TextView.class);
    target.rvSingleSame = Utils.findRequiredViewAsType(source, R.id.rv_single_same, "field 'rvSingleSame'", RecyclerView.class);
    target.rvSingleDifferent = Utils.findRequiredViewAsType(source, R.id.rv_single_different, "field 'rvSingleDifferent'", RecyclerView.class);
    target.tvDoubleTips = Utils.findRequiredViewAsType(source, R.id.tv_double_tips, "field 'tvDoubleTips'", TextView.class);
    target.rvDoubleSame = Utils.findRequiredViewAsType(source, R.id.rv_double_same, "field 'rvDoubleSame'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickTwoSameFragmennt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any repeat unbind throws before touching the fragment.
    this.target = null;

    target.ll2Same = null;
    target.llShake = null;
    target.tvSingleTips = null;
    target.rvSingleSame = null;
    target.rvSingleDifferent = null;
    target.tvDoubleTips = null;
    target.rvDoubleSame = null;
  }
}
