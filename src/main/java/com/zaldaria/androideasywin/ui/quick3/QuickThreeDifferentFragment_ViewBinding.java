/*
 * Fills the seven view fields of a QuickThreeDifferentFragment from a root view by id and clears
 * them in unbind. The fragment uses every one of these fields in initViews or its public methods.
 * A second unbind throws because target is already cleared.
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

public class QuickThreeDifferentFragment_ViewBinding implements Unbinder {
  private QuickThreeDifferentFragment target;

  @UiThread
  public QuickThreeDifferentFragment_ViewBinding(QuickThreeDifferentFragment target, View source) {
    this.target = target;

    // ll3Different must be a DropLinearLayout, since the fragment calls collapse and
    // setMaxDropHeight on it. Any missing id or mismatched view type makes the lookup throw,
    // naming the field.
    target.ll3Different = Utils.findRequiredViewAsType(source, R.id.ll_3different, "field 'll3Different'", DropLinearLayout.class);
    target.llShake = Utils.findRequiredViewAsType(source, R.id.ll_shake, "field 'llShake'", LinearLayout.class);
    target.tvSingleTips = Utils.findRequiredViewAsType(source, R.id.tv_singletips, "field 'tvSingleTips'", TextView.class);
    target.rv3Different = Utils.findRequiredViewAsType(source, R.id.rv_3different, "field 'rv3Different'", RecyclerView.class);
    target.llSerial = Utils.findRequiredViewAsType(source, R.id.ll_serial, "field 'llSerial'", LinearLayout.class);
    target.tvSerialTips = Utils.findRequiredViewAsType(source, R.id.tv_serialtips, "field 'tvSerialTips'", TextView.class);
    target.tvSerial = Utils.findRequiredViewAsType(source, R.id.tv_serial, "field 'tvSerial'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickThreeDifferentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so a repeat unbind fails at once; the fragment's view
    // fields are then null until bound again.
    this.target = null;

    target.ll3Different = null;
    target.llShake = null;
    target.tvSingleTips = null;
    target.rv3Different = null;
    target.llSerial = null;
    target.tvSerialTips = null;
    target.tvSerial = null;
  }
}
