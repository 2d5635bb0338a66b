/*
 * Butter Knife binding for SevenOrdinaryBetFragment: the constructor looks up three views by id in
 * the given root and assigns them to the fragment. unbind nulls them and throws if called twice.
 */
package com.zaldaria.androideasywin.ui.seven;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.widget.DropLinearLayout;

public class SevenOrdinaryBetFragment_ViewBinding implements Unbinder {
  private SevenOrdinaryBetFragment target;

  @UiThread
  public SevenOrdinaryBetFragment_ViewBinding(SevenOrdinaryBetFragment target, View source) {
    this.target = target;

    target.llSumvalue = Utils.findRequiredViewAsType(source, R.id.sumvalue_drop, "field 'llSumvalue'", DropLinearLayout.class);
    target.llShake = Utils.findRequiredViewAsType(source, R.id.lv_shake_ordinary, "field 'llShake'", LinearLayout.class);
    // This id also appears in the dan-tuo layout, but each binding searches only its own root
    // view.
    target.rvSumValue = Utils.findRequiredViewAsType(source, R.id.lv_sumvalue, "field 'rvSumValue'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SevenOrdinaryBetFragment target = this.target;
    // The target is cleared before the fields, so any later unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSumvalue = null;
    target.llShake = null;
    target.rvSumValue = null;
  }
}
