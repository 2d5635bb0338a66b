/*
 * Copies fifteen views out of a source view tree into the matching fields of a
 * ScratchRedHotActivity, and sets them all back to null on unbind. The constructor must run before
 * unbind, and unbind works only once, because it clears the target reference it later checks.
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

public class ScratchRedHotActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views; unbind sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  private ScratchRedHotActivity target;

  /**
   * Each lookup uses ButterKnife's findRequiredViewAsType, which fails with an exception naming
   * the quoted field when the id is absent from source or the view is not of the given class, so
   * binding stops at the first view the layout lacks.
   */
  @UiThread
  public ScratchRedHotActivity_ViewBinding(ScratchRedHotActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, 2131296731, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131297739, "field 'tvTitle'", TextView.class);
    target.ivQuest = Utils.findRequiredViewAsType(source, R.id.iv_quest, "field 'ivQuest'", ImageView.class);
    target.llFlipper = Utils.findRequiredViewAsType(source, R.id.ll_flipper, "field 'llFlipper'", LinearLayout.class);
    target.rvScratch = Utils.findRequiredViewAsType(source, R.id.rv_scratch, "field 'rvScratch'", AutoPollRecyclerView.class);
    target.llResultTop = Utils.findRequiredViewAsType(source, R.id.ll_result_top, "field 'llResultTop'", LinearLayout.class);
    target.tvResultTop = Utils.findRequiredViewAsType(source, R.id.tv_result_top, "field 'tvResultTop'", TextView.class);
    target.rlBody = Utils.findRequiredViewAsType(source, R.id.rl_body, "field 'rlBody'", RelativeLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rlScratch = Utils.findRequiredViewAsType(source, R.id.rl_scratch, "field 'rlScratch'", RelativeLayout.class);
    target.gvScratchDetials = Utils.findRequiredViewAsType(source, R.id.gv_scratch_detials, "field 'gvScratchDetials'", GridView.class);
    target.svScratchDetials = Utils.findRequiredViewAsType(source, R.id.sv_scratch_detials, "field 'svScratchDetials'", ScratchView.class);
    target.ivTemplate = Utils.findRequiredViewAsType(source, R.id.iv_template, "field 'ivTemplate'", ImageView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.btnScratch = Utils.findRequiredViewAsType(source, R.id.btn_scratch, "field 'btnScratch'", Button.class);
  }

  /**
   * Marked CallSuper, so a subclass that overrides unbind must call this version for the fields
   * here to be cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled before the views are cleared, so any
    // second call hits the guard and throws instead of clearing again.
    ScratchRedHotActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.gvScratchDetials = null;
    target.svScratchDetials = null;
    target.ivTemplate = null;
    target.tvOrder = null;
    target.btnScratch = null;
  }
}
