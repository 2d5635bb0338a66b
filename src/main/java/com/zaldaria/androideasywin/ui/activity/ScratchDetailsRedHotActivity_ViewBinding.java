/*
 * Binds the view fields of a ScratchDetailsRedHotActivity and later releases them. The constructor
 * looks up each required view under the source view by id and assigns it, typed, to the activity.
 * unbind nulls those same fields and throws if called a second time.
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

public class ScratchDetailsRedHotActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are gone.
   */
  private ScratchDetailsRedHotActivity target;

  /**
   * Each lookup raises ButterKnife's error, naming the quoted field, if the id is missing or the
   * view has another type.
   */
  @UiThread
  public ScratchDetailsRedHotActivity_ViewBinding(ScratchDetailsRedHotActivity target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvResultTop = Utils.findRequiredViewAsType(source, 2131297648, "field 'tvResultTop'", TextView.class);
    target.rlBody = Utils.findRequiredViewAsType(source, 2131296998, "field 'rlBody'", RelativeLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, 2131297646, "field 'tvMoney'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, 2131297647, "field 'tvOrder'", TextView.class);
    target.gvScratchDetials = Utils.findRequiredViewAsType(source, 2131296555, "field 'gvScratchDetials'", GridView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, 2131296397, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is kept in a local so its fields can be nulled after this reference is cleared.
    ScratchDetailsRedHotActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Exactly the fields assigned in the constructor are set to null here.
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
