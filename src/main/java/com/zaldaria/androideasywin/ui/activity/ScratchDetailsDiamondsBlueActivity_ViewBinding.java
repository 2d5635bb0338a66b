/*
 * Binds the blue-diamonds details layout's views to ScratchDetailsDiamondsBlueActivity's fields
 * and releases them again. The constructor resolves fourteen ids inside the source view, including
 * a fourth winning-number view. unbind, which is permitted once, drops the activity and nulls
 * those same fourteen fields.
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

public class ScratchDetailsDiamondsBlueActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only from construction until the first unbind.
   */
  private ScratchDetailsDiamondsBlueActivity target;

  /**
   * Annotated for the UI thread; source must contain every id below.
   */
  @UiThread
  public ScratchDetailsDiamondsBlueActivity_ViewBinding(ScratchDetailsDiamondsBlueActivity target,
      View source) {
    this.target = target;

    // Every lookup is required and throws, naming the quoted field, if the id is absent or the
    // view is not of the stated class.
    target.ivBack = Utils.findRequiredViewAsType(source, 2131296722, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131297734, "field 'tvTitle'", TextView.class);
    target.tvResultTop = Utils.findRequiredViewAsType(source, 2131297610, "field 'tvResultTop'", TextView.class);
    target.rlBody = Utils.findRequiredViewAsType(source, 2131296989, "field 'rlBody'", RelativeLayout.class);
    target.tvYourNum = Utils.findRequiredViewAsType(source, 2131297616, "field 'tvYourNum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, 2131297608, "field 'tvMoney'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, 2131297609, "field 'tvOrder'", TextView.class);
    target.gvScratchDetials = Utils.findRequiredViewAsType(source, 2131296550, "field 'gvScratchDetials'", GridView.class);
    target.tvWinning = Utils.findRequiredViewAsType(source, 2131297611, "field 'tvWinning'", TextView.class);
    target.tvWinning1 = Utils.findRequiredViewAsType(source, 2131297612, "field 'tvWinning1'", TextView.class);
    target.tvWinning2 = Utils.findRequiredViewAsType(source, 2131297613, "field 'tvWinning2'", TextView.class);
    target.tvWinning3 = Utils.findRequiredViewAsType(source, 2131297614, "field 'tvWinning3'", TextView.class);
    // The fourth winning-number view is required here, so the layout must declare it even when
    // fewer winning numbers are shown.
    target.tvWinning4 = Utils.findRequiredViewAsType(source, 2131297615, "field 'tvWinning4'", TextView.class);
    // btnNext's id differs from the card-wheel details binding, so each details layout must define
    // its own button.
    target.btnNext = Utils.findRequiredViewAsType(source, 2131296387, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScratchDetailsDiamondsBlueActivity target = this.target;
    // Throws if unbind already ran, because the target was cleared then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field set in the constructor, so the activity no longer holds the old views and
    // must not use these fields after this point.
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
    target.btnNext = null;
  }
}
