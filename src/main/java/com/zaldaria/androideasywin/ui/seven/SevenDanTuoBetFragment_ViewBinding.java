/*
 * Butter Knife view binding for SevenDanTuoBetFragment: the constructor finds four views in the
 * inflated root by id and stores them in the fragment's fields. unbind sets them back to null, and
 * it can run only once.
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

public class SevenDanTuoBetFragment_ViewBinding implements Unbinder {
  private SevenDanTuoBetFragment target;

  @UiThread
  public SevenDanTuoBetFragment_ViewBinding(SevenDanTuoBetFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch fails at bind time.
    target.llSumvalue = Utils.findRequiredViewAsType(source, R.id.dansumvalue_drop, "field 'llSumvalue'", DropLinearLayout.class);
    target.llShake = Utils.findRequiredViewAsType(source, R.id.lv_shake, "field 'llShake'", LinearLayout.class);
    target.danSumValue = Utils.findRequiredViewAsType(source, R.id.lv_sumvalue, "field 'danSumValue'", RecyclerView.class);
    target.tuoSumValue = Utils.findRequiredViewAsType(source, R.id.lv_tuosumvalue, "field 'tuoSumValue'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SevenDanTuoBetFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the old view tree be freed while the fragment itself lives
    // on.
    target.llSumvalue = null;
    target.llShake = null;
    target.danSumValue = null;
    target.tuoSumValue = null;
  }
}
