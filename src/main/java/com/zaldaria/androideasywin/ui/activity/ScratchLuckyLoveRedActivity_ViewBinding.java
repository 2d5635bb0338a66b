/*
 * Connects the views of an inflated layout to fields of ScratchLuckyLoveRedActivity and later
 * releases them. The constructor looks up each view by id in the source view, checks it against
 * the field's declared type and assigns it to the activity. The unbind method then sets each of
 * those fields to null and forgets the activity. The binding is single-use: a second unbind call
 * throws instead of repeating the work.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.widget.AutoPollRecyclerView;
import com.zaldaria.androideasywin.widget.ScratchView;

public class ScratchLuckyLoveRedActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled in; it becomes null in unbind and serves as the
   * marker that the bindings are already cleared.
   */
  private ScratchLuckyLoveRedActivity target;

  /**
   * Must run on the UI thread. Each lookup throws if the id is absent from source or the view is
   * not of the requested class, and its message names the field. A failure partway through leaves
   * the earlier fields already assigned.
   */
  @UiThread
  public ScratchLuckyLoveRedActivity_ViewBinding(ScratchLuckyLoveRedActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivQuest = Utils.findRequiredViewAsType(source, R.id.iv_quest, "field 'ivQuest'", ImageView.class);
    target.llFlipper = Utils.findRequiredViewAsType(source, R.id.ll_flipper, "field 'llFlipper'", LinearLayout.class);
    // The layout element for this id must be the app's AutoPollRecyclerView, or a subclass of it,
    // for the type check to pass.
    target.rvScratch = Utils.findRequiredViewAsType(source, R.id.rv_scratch, "field 'rvScratch'", AutoPollRecyclerView.class);
    target.llResultTop = Utils.findRequiredViewAsType(source, R.id.ll_result_top, "field 'llResultTop'", LinearLayout.class);
    target.tvResultTop = Utils.findRequiredViewAsType(source, R.id.tv_result_top, "field 'tvResultTop'", TextView.class);
    target.rlBody = Utils.findRequiredViewAsType(source, R.id.rl_body, "field 'rlBody'", RelativeLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rlScratch = Utils.findRequiredViewAsType(source, R.id.rl_scratch, "field 'rlScratch'", RelativeLayout.class);
    target.tvWinning = Utils.findRequiredViewAsType(source, R.id.tv_winning, "field 'tvWinning'", TextView.class);
    target.tvWinning1 = Utils.findRequiredViewAsType(source, R.id.tv_winning1, "field 'tvWinning1'", TextView.class);
    target.tvWinning2 = Utils.findRequiredViewAsType(source, R.id.tv_winning2, "field 'tvWinning2'", TextView.class);
    target.tvYourNum = Utils.findRequiredViewAsType(source, R.id.tv_your_num, "field 'tvYourNum'", TextView.class);
    target.gvScratchDetials = Utils.findRequiredViewAsType(source, R.id.gv_scratch_detials, "field 'gvScratchDetials'", GridView.class);
    // The type check here likewise requires the app's ScratchView class.
    target.svScratchDetials = Utils.findRequiredViewAsType(source, R.id.sv_scratch_detials, "field 'svScratchDetials'", ScratchView.class);
    target.ivTemplate = Utils.findRequiredViewAsType(source, R.id.iv_template, "field 'ivTemplate'", ImageView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.btnScratch = Utils.findRequiredViewAsType(source, R.id.btn_scratch, "field 'btnScratch'", Button.class);
  }

  /**
   * Subclasses that override this method must call it, as CallSuper signals.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the activity into a local and nulls the field before clearing views, so a repeated
    // call sees null and throws IllegalStateException.
    ScratchLuckyLoveRedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops each view reference the constructor set, in the same order as the lookups.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivQuest = null;
    target.llFlipper = null;
    target.rvScratch = null;
    target.llResultTop = null;
    target.tvResultTop = null;
    target.rlBody = null;
    target.tvMoney = null;
    target.rlScratch = null;
    target.tvWinning = null;
    target.tvWinning1 = null;
    target.tvWinning2 = null;
    target.tvYourNum = null;
    target.gvScratchDetials = null;
    target.svScratchDetials = null;
    target.ivTemplate = null;
    target.tvOrder = null;
    target.btnScratch = null;
  }
}
