/*
 * Binds the view fields of a ScratchDetailsLuckyLoveRedActivity and later releases them. The
 * constructor finds each required view under the source view, casts it to its declared type and
 * stores it in the matching activity field. unbind sets those fields to null again. The two calls
 * must pair once: a second unbind finds target already null and throws.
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

public class ScratchDetailsLuckyLoveRedActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a cleared
   * binding is recognised.
   */
  private ScratchDetailsLuckyLoveRedActivity target;

  /**
   * Each quoted string names the field in the error ButterKnife raises if that id is missing under
   * source or the view is of another type. The first such error stops the binding, so any fields
   * after it stay unset.
   */
  @UiThread
  public ScratchDetailsLuckyLoveRedActivity_ViewBinding(ScratchDetailsLuckyLoveRedActivity target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvResultTop = Utils.findRequiredViewAsType(source, 2131297633, "field 'tvResultTop'", TextView.class);
    target.rlBody = Utils.findRequiredViewAsType(source, 2131296995, "field 'rlBody'", RelativeLayout.class);
    target.tvYourNum = Utils.findRequiredViewAsType(source, 2131297637, "field 'tvYourNum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, 2131297631, "field 'tvMoney'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, 2131297632, "field 'tvOrder'", TextView.class);
    target.gvScratchDetials = Utils.findRequiredViewAsType(source, 2131296553, "field 'gvScratchDetials'", GridView.class);
    target.tvWinning = Utils.findRequiredViewAsType(source, 2131297634, "field 'tvWinning'", TextView.class);
    target.tvWinning1 = Utils.findRequiredViewAsType(source, 2131297635, "field 'tvWinning1'", TextView.class);
    target.tvWinning2 = Utils.findRequiredViewAsType(source, 2131297636, "field 'tvWinning2'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, 2131296393, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local first, so the binding can drop its own reference and
    // still reach the activity to null its views.
    ScratchDetailsLuckyLoveRedActivity target = this.target;
    // A second call to unbind fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once every view field is null, the activity no longer holds the unbound view hierarchy.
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
    target.btnNext = null;
  }
}
