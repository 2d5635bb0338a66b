/*
 * Binds the widgets of a scratch-card screen to fields of its activity and later releases them.
 * The constructor looks up each id under a given root view, checks its widget type and stores it
 * in the matching activity field. unbind then drops the binding's own reference and sets every one
 * of those fields back to null. The binding must be built after the root view holds all listed
 * ids, and unbind may run only once per instance.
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

public class ScratchDiamondsBlueActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks this binding as already
   * released.
   */
  private ScratchDiamondsBlueActivity target;

  /**
   * Lookups run in declaration order, so the first missing or mistyped view stops construction and
   * leaves later fields unset.
   */
  @UiThread
  public ScratchDiamondsBlueActivity_ViewBinding(ScratchDiamondsBlueActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType finds the id under source and casts it to the given
    // class, throwing if the view is absent or of another type; the quoted field name appears in
    // that error message.
    target.ivBack = Utils.findRequiredViewAsType(source,
        R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source,
        R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivQuest = Utils.findRequiredViewAsType(source,
        R.id.iv_quest, "field 'ivQuest'", ImageView.class);
    target.llFlipper = Utils.findRequiredViewAsType(source,
        R.id.ll_flipper, "field 'llFlipper'", LinearLayout.class);
    // Custom widgets such as AutoPollRecyclerView and ScratchView are bound the same way, so their
    // layout tags must resolve to exactly these classes.
    target.rvScratch = Utils.findRequiredViewAsType(source,
        R.id.rv_scratch, "field 'rvScratch'", AutoPollRecyclerView.class);
    target.llResultTop = Utils.findRequiredViewAsType(source,
        R.id.ll_result_top, "field 'llResultTop'", LinearLayout.class);
    target.tvResultTop = Utils.findRequiredViewAsType(source,
        R.id.tv_result_top, "field 'tvResultTop'", TextView.class);
    target.rlBody = Utils.findRequiredViewAsType(source,
        R.id.rl_body, "field 'rlBody'", RelativeLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source,
        R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rlScratch = Utils.findRequiredViewAsType(source,
        R.id.rl_scratch, "field 'rlScratch'", RelativeLayout.class);
    target.tvWinning = Utils.findRequiredViewAsType(source,
        R.id.tv_winning, "field 'tvWinning'", TextView.class);
    target.tvWinning1 = Utils.findRequiredViewAsType(source,
        R.id.tv_winning_1, "field 'tvWinning1'", TextView.class);
    target.tvWinning2 = Utils.findRequiredViewAsType(source,
        R.id.tv_winning_2, "field 'tvWinning2'", TextView.class);
    target.tvWinning3 = Utils.findRequiredViewAsType(source,
        R.id.tv_winning_3, "field 'tvWinning3'", TextView.class);
    target.tvWinning4 = Utils.findRequiredViewAsType(source,
        R.id.tv_winning_4, "field 'tvWinning4'", TextView.class);
    target.tvYourNum = Utils.findRequiredViewAsType(source,
        R.id.tv_your_num, "field 'tvYourNum'", TextView.class);
    target.gvScratchDetials = Utils.findRequiredViewAsType(source,
        R.id.gv_scratch_detials, "field 'gvScratchDetials'", GridView.class);
    target.svScratchDetials = Utils.findRequiredViewAsType(source,
        R.id.sv_scratch_detials, "field 'svScratchDetials'", ScratchView.class);
    target.ivTemplate = Utils.findRequiredViewAsType(source,
        R.id.iv_template, "field 'ivTemplate'", ImageView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source,
        R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.btnScratch = Utils.findRequiredViewAsType(source,
        R.id.btn_scratch, "field 'btnScratch'", Button.class);
  }

  /**
   * Subclasses that override this must call super so these fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ScratchDiamondsBlueActivity target = this.target;
    // A second call finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the state check above holds even if a later step throws.
    this.target = null;

    // Nulling each field lets the views be collected while the activity object lives on, and any
    // later use of them fails with a null reference.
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
    target.tvWinning3 = null;
    target.tvWinning4 = null;
    target.tvYourNum = null;
    target.gvScratchDetials = null;
    target.svScratchDetials = null;
    target.ivTemplate = null;
    target.tvOrder = null;
    target.btnScratch = null;
  }
}
