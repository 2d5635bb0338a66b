/*
 * Binds the eight view fields of the Fruits Slots details screen and clears them. The constructor
 * looks up each view by id in the source view, requiring it to exist with the stated type. unbind
 * nulls the same fields once and throws if it is called again.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androideasywin.R;

public class ScratchDetailsFruitsSlotsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until the first unbind, which sets it to null.
   */
  private ScratchDetailsFruitsSlotsActivity target;

  @UiThread
  public ScratchDetailsFruitsSlotsActivity_ViewBinding(ScratchDetailsFruitsSlotsActivity target, View source) {
    this.target = target;

    // Construction fails if this id is missing from the source or names a view that is not an
    // ImageView.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvResultTop = Utils.findRequiredViewAsType(source, R.id.tv_scratch_details_fruits_slots_result, "field 'tvResultTop'", TextView.class);
    target.rlBody = Utils.findRequiredViewAsType(source, R.id.rl_scratch_details_fruits_slots_body, "field 'rlBody'", RelativeLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_scratch_details_fruits_slots_money, "field 'tvMoney'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_scratch_details_fruits_slots_order, "field 'tvOrder'", TextView.class);
    target.gvScratchDetials = Utils.findRequiredViewAsType(source, R.id.gv_scratch_details_fruits_slots, "field 'gvScratchDetials'", GridView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_scratch_fruits_slots_details, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScratchDetailsFruitsSlotsActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields read null, so any later use of them must check
    // for null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvResultTop = null;
    target.rlBody = null;
    target.tvMoney = null;
    target.tvOrder = null;
    target.gvScratchDetials = null;
    target.btnNext = null;
  }
}
