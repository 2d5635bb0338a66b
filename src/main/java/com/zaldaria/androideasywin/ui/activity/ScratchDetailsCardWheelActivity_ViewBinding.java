/*
 * Binds the views of the card-wheel details layout to ScratchDetailsCardWheelActivity's fields and
 * later releases them. The constructor resolves thirteen ids inside the source view. unbind, which
 * is allowed once, forgets the activity and nulls those same thirteen fields.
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

public class ScratchDetailsCardWheelActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private ScratchDetailsCardWheelActivity target;

  /**
   * Annotated for the UI thread; every id below must be found inside source.
   */
  @UiThread
  public ScratchDetailsCardWheelActivity_ViewBinding(ScratchDetailsCardWheelActivity target,
      View source) {
    this.target = target;

    // These ids belong to the details layout. ivBack here uses a different id from the one in the
    // card-wheel game binding, so the two layouts cannot be swapped. Each lookup throws, naming
    // the quoted field, if its id is missing or the view has the wrong class.
    target.ivBack = Utils.findRequiredViewAsType(source, 2131296722, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131297734, "field 'tvTitle'", TextView.class);
    target.tvResultTop = Utils.findRequiredViewAsType(source, 2131297602, "field 'tvResultTop'", TextView.class);
    target.rlBody = Utils.findRequiredViewAsType(source, 2131296987, "field 'rlBody'", RelativeLayout.class);
    target.tvYourNum = Utils.findRequiredViewAsType(source, 2131297607, "field 'tvYourNum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, 2131297600, "field 'tvMoney'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, 2131297601, "field 'tvOrder'", TextView.class);
    target.gvScratchDetials = Utils.findRequiredViewAsType(source, 2131296549, "field 'gvScratchDetials'", GridView.class);
    target.tvWinning = Utils.findRequiredViewAsType(source, 2131297603, "field 'tvWinning'", TextView.class);
    target.tvWinning1 = Utils.findRequiredViewAsType(source, 2131297604, "field 'tvWinning1'", TextView.class);
    target.tvWinning2 = Utils.findRequiredViewAsType(source, 2131297605, "field 'tvWinning2'", TextView.class);
    target.tvWinning3 = Utils.findRequiredViewAsType(source, 2131297606, "field 'tvWinning3'", TextView.class);
    // btnNext must be present because the activity attaches its restart listener to it without
    // checking for null.
    target.btnNext = Utils.findRequiredViewAsType(source, 2131296385, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScratchDetailsCardWheelActivity target = this.target;
    // A second unbind throws instead of passing silently, since the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, the activity's view fields are null, so any activity code that runs later must
    // not use them.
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
    target.btnNext = null;
  }
}
