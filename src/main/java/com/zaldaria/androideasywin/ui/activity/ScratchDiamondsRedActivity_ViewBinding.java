/*
 * Links each view field of a ScratchDiamondsRedActivity to the view with the matching id under a
 * given root view, and later clears those links. The constructor runs first: it looks up every
 * view under source and stores it on the activity. unbind then sets the same fields to null. It
 * may run only once, because it throws after the target reference has been dropped.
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

public class ScratchDiamondsRedActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It stays set until unbind runs, and a null value here
   * means the bindings are already cleared.
   */
  private ScratchDiamondsRedActivity target;

  /**
   * Must run on the UI thread, with source as the root of the inflated layout. Each lookup fails
   * at once if its id is missing, so a layout that lacks any one of these views stops binding
   * before the later fields are set.
   */
  @UiThread
  public ScratchDiamondsRedActivity_ViewBinding(ScratchDiamondsRedActivity target, View source) {
    this.target = target;

    // The quoted text names the field for the error raised when the view is missing or is not of
    // the given class. It plays no part in the lookup itself.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivQuest = Utils.findRequiredViewAsType(source, R.id.iv_quest, "field 'ivQuest'", ImageView.class);
    target.llFlipper = Utils.findRequiredViewAsType(source, R.id.ll_fipper, "field 'llFlipper'", LinearLayout.class);
    // The view in the layout must be this custom widget class or a subclass of it, or the type
    // check throws.
    target.rvScratch = Utils.findRequiredViewAsType(source, R.id.rv_scratch, "field 'rvScratch'", AutoPollRecyclerView.class);
    target.llResultTop = Utils.findRequiredViewAsType(source, R.id.ll_result_top, "field 'llResultTop'", LinearLayout.class);
    target.tvResultTop = Utils.findRequiredViewAsType(source, R.id.tv_result_top, "field 'tvResultTop'", TextView.class);
    target.rlBody = Utils.findRequiredViewAsType(source, R.id.rl_body, "field 'rlBody'", RelativeLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rlScratch = Utils.findRequiredViewAsType(source, R.id.rl_scratch, "field 'rlScratch'", RelativeLayout.class);
    target.tvWinning = Utils.findRequiredViewAsType(source, R.id.tv_winning, "field 'tvWinning'", TextView.class);
    target.llWinningWeight = Utils.findRequiredViewAsType(source, R.id.ll_winning_weight, "field 'llWinningWeight'", LinearLayout.class);
    target.tvWinning1 = Utils.findRequiredViewAsType(source, R.id.tv_winning1, "field 'tvWinning1'", TextView.class);
    target.tvWinning2 = Utils.findRequiredViewAsType(source, R.id.tv_winning2, "field 'tvWinning2'", TextView.class);
    target.tvWinning3 = Utils.findRequiredViewAsType(source, R.id.tv_winning3, "field 'tvWinning3'", TextView.class);
    target.tvWinning4 = Utils.findRequiredViewAsType(source, R.id.tv_winning4, "field 'tvWinning4'", TextView.class);
    target.tvWinning5 = Utils.findRequiredViewAsType(source, R.id.tv_winning5, "field 'tvWinning5'", TextView.class);
    target.tvWinning6 = Utils.findRequiredViewAsType(source, R.id.tv_winning6, "field 'tvWinning6'", TextView.class);
    target.tvYourNum = Utils.findRequiredViewAsType(source, R.id.tv_your_num, "field 'tvYourNum'", TextView.class);
    target.gvScratchDetials = Utils.findRequiredViewAsType(source, R.id.gv_scratch_detials, "field 'gvScratchDetials'", GridView.class);
    target.svScratchDetials = Utils.findRequiredViewAsType(source, R.id.sv_scratch_detials, "field 'svScratchDetials'", ScratchView.class);
    target.ivTemplate = Utils.findRequiredViewAsType(source, R.id.iv_template, "field 'ivTemplate'", ImageView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.btnScratch = Utils.findRequiredViewAsType(source, R.id.btn_scratch, "field 'btnScratch'", Button.class);
  }

  /**
   * Subclasses that override this must call super so that these fields are also released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the field can be cleared before the views are released.
    ScratchDiamondsRedActivity target = this.target;
    // A second call ends here, because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null lets the views, and the context they hold, be freed even if the
    // activity object outlives its layout. After this, the activity must not use these fields.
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
    target.llWinningWeight = null;
    target.tvWinning1 = null;
    target.tvWinning2 = null;
    target.tvWinning3 = null;
    target.tvWinning4 = null;
    target.tvWinning5 = null;
    target.tvWinning6 = null;
    target.tvYourNum = null;
    target.gvScratchDetials = null;
    target.svScratchDetials = null;
    target.ivTemplate = null;
    target.tvOrder = null;
    target.btnScratch = null;
  }
}
