/*
 * Connects the views of a ScratchCardWheelActivity layout to that activity's fields, and later
 * disconnects them. The constructor looks up each view by id inside the given root and assigns it
 * to the matching field. unbind then drops the stored activity and sets every one of those same
 * fields back to null. The two calls must come in that order, and unbind may run only once,
 * because a second call finds the target already gone and throws.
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

import com.zaldaria.androideasywin.widget.AutoPollRecyclerView;
import com.zaldaria.androideasywin.widget.ScratchView;

public class ScratchCardWheelActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind, so a null here is how unbind detects a
   * repeated call.
   */
  private ScratchCardWheelActivity target;

  /**
   * Annotated for the UI thread; source is the root view whose subtree must contain every id
   * looked up below.
   */
  @UiThread
  public ScratchCardWheelActivity_ViewBinding(ScratchCardWheelActivity target, View source) {
    this.target = target;

    // Every lookup here is required. ButterKnife's findRequiredViewAsType throws, naming the
    // quoted field, if the id is absent or the view is not of the given class. A layout that drops
    // or retypes any one of these views therefore fails at bind time.
    target.ivBack = Utils.findRequiredViewAsType(source, 2131296731, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131297739, "field 'tvTitle'", TextView.class);
    target.ivQuest = Utils.findRequiredViewAsType(source, 2131296732, "field 'ivQuest'", ImageView.class);
    target.llFlipper = Utils.findRequiredViewAsType(source, 2131296847, "field 'llFlipper'", LinearLayout.class);
    // Custom widgets are checked the same way, so the view with this id must be an
    // AutoPollRecyclerView or a subclass of it.
    target.rvScratch = Utils.findRequiredViewAsType(source, 2131297070, "field 'rvScratch'", AutoPollRecyclerView.class);
    target.llResultTop = Utils.findRequiredViewAsType(source, 2131296848, "field 'llResultTop'", LinearLayout.class);
    target.tvResultTop = Utils.findRequiredViewAsType(source, 2131297591, "field 'tvResultTop'", TextView.class);
    target.rlBody = Utils.findRequiredViewAsType(source, 2131296985, "field 'rlBody'", RelativeLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, 2131297589, "field 'tvMoney'", TextView.class);
    target.rlScratch = Utils.findRequiredViewAsType(source, 2131296986, "field 'rlScratch'", RelativeLayout.class);
    target.tvWinning = Utils.findRequiredViewAsType(source, 2131297595, "field 'tvWinning'", TextView.class);
    target.tvWinning1 = Utils.findRequiredViewAsType(source, 2131297596, "field 'tvWinning1'", TextView.class);
    target.tvWinning2 = Utils.findRequiredViewAsType(source, 2131297597, "field 'tvWinning2'", TextView.class);
    target.tvWinning3 = Utils.findRequiredViewAsType(source, 2131297598, "field 'tvWinning3'", TextView.class);
    target.tvYourNum = Utils.findRequiredViewAsType(source, 2131297599, "field 'tvYourNum'", TextView.class);
    target.gvScratchDetials = Utils.findRequiredViewAsType(source, 2131296548, "field 'gvScratchDetials'", GridView.class);
    target.svScratchDetials = Utils.findRequiredViewAsType(source, 2131297144, "field 'svScratchDetials'", ScratchView.class);
    target.ivTemplate = Utils.findRequiredViewAsType(source, 2131296685, "field 'ivTemplate'", ImageView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, 2131297590, "field 'tvOrder'", TextView.class);
    target.btnScratch = Utils.findRequiredViewAsType(source, 2131296384, "field 'btnScratch'", Button.class);
  }

  /**
   * The annotation requires any overriding subclass to call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Keeping a local copy lets the field clearing below still reach the activity after
    // this.target is set to null.
    ScratchCardWheelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference marks the binding as spent and releases this object's hold on the
    // activity.
    this.target = null;

    // After this, code in the activity that touches these fields sees null rather than a view from
    // the old layout.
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
    target.tvYourNum = null;
    target.gvScratchDetials = null;
    target.svScratchDetials = null;
    target.ivTemplate = null;
    target.tvOrder = null;
    target.btnScratch = null;
  }
}
