/*
 * Fills the seven view fields of a QuickSumValueFragment from a root view by id and clears them on
 * unbind. The collapsible layout is looked up as DropLinearLayout and the four options as
 * CheckBox, so the layout must use those types. unbind works once; a second call throws because
 * target is already null.
 */
package com.zaldaria.androideasywin.ui.quick3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.widget.DropLinearLayout;

public class QuickSumValueFragment_ViewBinding implements Unbinder {
  private QuickSumValueFragment target;

  @UiThread
  public QuickSumValueFragment_ViewBinding(QuickSumValueFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw with the field named in the
    // message.
    target.llSumvalue = Utils.findRequiredViewAsType(source, R.id.ll_sumvalue, "field 'llSumvalue'", DropLinearLayout.class);
    target.llShake = Utils.findRequiredViewAsType(source, R.id.ll_shake_sumvalue, "field 'llShake'", LinearLayout.class);
    target.rvSumValue = Utils.findRequiredViewAsType(source, R.id.rv_sumvalue, "field 'rvSumValue'", RecyclerView.class);
    target.cbBig = Utils.findRequiredViewAsType(source, R.id.cb_big, "field 'cbBig'", CheckBox.class);
    target.cbSmall = Utils.findRequiredViewAsType(source, R.id.cb_small, "field 'cbSmall'", CheckBox.class);
    target.cbSingle = Utils.findRequiredViewAsType(source, R.id.cb_single, "field 'cbSingle'", CheckBox.class);
    target.cbDouble = Utils.findRequiredViewAsType(source, R.id.cb_double, "field 'cbDouble'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickSumValueFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so a repeat unbind fails at once; afterwards the
    // fragment's view fields stay null until bound again.
    this.target = null;

    target.llSumvalue = null;
    target.llShake = null;
    target.rvSumValue = null;
    target.cbBig = null;
    target.cbSmall = null;
    target.cbSingle = null;
    target.cbDouble = null;
  }
}
