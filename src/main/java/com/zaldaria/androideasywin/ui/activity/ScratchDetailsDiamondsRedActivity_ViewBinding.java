/*
 * Connects the Diamonds Red details screen's sixteen view fields to the views of a given layout,
 * and clears them later. The constructor looks up each view by id in the source view, checks its
 * type and stores it in the matching field of the target. unbind then nulls the same fields and
 * drops the target, and calling unbind a second time throws.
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

public class ScratchDetailsDiamondsRedActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses it to tell whether the bindings
   * are still live.
   */
  private ScratchDetailsDiamondsRedActivity target;

  /**
   * Must run on the UI thread. findRequiredViewAsType fails if an id is missing from the source or
   * holds a view of another type, so construction never leaves one of these fields null.
   */
  @UiThread
  public ScratchDetailsDiamondsRedActivity_ViewBinding(ScratchDetailsDiamondsRedActivity target, View source) {
    this.target = target;

    // The quoted field description is used only to word the error raised when this view is missing
    // or has the wrong type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvResultTop = Utils.findRequiredViewAsType(source, R.id.tv_scratch_details_diamonds_red_result, "field 'tvResultTop'", TextView.class);
    target.rlBody = Utils.findRequiredViewAsType(source, R.id.rl_scratch_details_diamonds_red_body, "field 'rlBody'", RelativeLayout.class);
    target.tvYourNum = Utils.findRequiredViewAsType(source, R.id.tv_scratch_details_diamonds_red_your, "field 'tvYourNum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_scratch_details_diamonds_red_money, "field 'tvMoney'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_scratch_details_diamonds_red_order, "field 'tvOrder'", TextView.class);
    target.gvScratchDetials = Utils.findRequiredViewAsType(source, R.id.gv_scratch_details_diamonds_red, "field 'gvScratchDetials'", GridView.class);
    target.tvWinning = Utils.findRequiredViewAsType(source, R.id.tv_scratch_details_diamonds_red_winning, "field 'tvWinning'", TextView.class);
    target.tvWinning1 = Utils.findRequiredViewAsType(source, R.id.tv_scratch_details_diamonds_red_winning_1, "field 'tvWinning1'", TextView.class);
    target.tvWinning2 = Utils.findRequiredViewAsType(source, R.id.tv_scratch_details_diamonds_red_winning_2, "field 'tvWinning2'", TextView.class);
    target.tvWinning3 = Utils.findRequiredViewAsType(source, R.id.tv_scratch_details_diamonds_red_winning_3, "field 'tvWinning3'", TextView.class);
    target.tvWinning4 = Utils.findRequiredViewAsType(source, R.id.tv_scratch_details_diamonds_red_winning_4, "field 'tvWinning4'", TextView.class);
    target.tvWinning5 = Utils.findRequiredViewAsType(source, R.id.tv_scratch_details_diamonds_red_winning_5, "field 'tvWinning5'", TextView.class);
    target.tvWinning6 = Utils.findRequiredViewAsType(source, R.id.tv_scratch_details_diamonds_red_winning_6, "field 'tvWinning6'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_scratch_diamonds_red_details, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the views are nulled through that
    // local.
    ScratchDetailsDiamondsRedActivity target = this.target;
    // Guards against a double unbind, since the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, and any use of them after
    // unbind sees null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvResultTop = null;
    target.rlBody = null;
    target.tvYourNum = null;
    target.tvMoney = null;
    target.tvOrder = null;
    target.gvScratchDetials = null;
    target.tvWinning = null;
    target.tvWinning1 = null;
    target.tvWinning2 = null;
    target.tvWinning3 = null;
    target.tvWinning4 = null;
    target.tvWinning5 = null;
    target.tvWinning6 = null;
    target.btnNext = null;
  }
}
