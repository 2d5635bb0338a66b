/*
 * Connects the four annotated fields of QuickTwoDifferentFragment to the views with matching ids
 * in the given layout, through Butter Knife's findRequiredViewAsType, which throws if an id is
 * missing. unbind clears those fields and the target, so the fragment holds no dead views, and a
 * second call throws IllegalStateException because target is already null.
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

public class QuickTwoDifferentFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which is how a repeated unbind is caught.
   */
  private QuickTwoDifferentFragment target;

  @UiThread
  public QuickTwoDifferentFragment_ViewBinding(QuickTwoDifferentFragment target, View source) {
    this.target = target;

    target.ll2Different = Utils.findRequiredViewAsType(source, R.id.ll2_different, "field 'll2Different'", DropLinearLayout.class);
    target.llShake = Utils.findRequiredViewAsType(source, R.id.ll_shake_2different, "field 'llShake'", LinearLayout.class);
    target.tvDifferentTips = Utils.findRequiredViewAsType(source, R.id.tv_different_tips, "field 'tvDifferentTips'", TextView.class);
    target.rv2Different = Utils.findRequiredViewAsType(source, R.id.rv_2different, "field 'rv2Different'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickTwoDifferentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first so any later unbind call fails immediately.
    this.target = null;

    target.ll2Different = null;
    target.llShake = null;
    target.tvDifferentTips = null;
    target.rv2Different = null;
  }
}
