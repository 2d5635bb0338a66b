/*
 * Binds the view fields of a ScratchDetailsPlentyOfFruitActivity and later releases them. The
 * constructor looks up each required view under the source view, casts it to the field's type and
 * assigns it. unbind nulls every field again. This includes tvWinning3, which the activity colours
 * and fills from the parsed winning numbers. The pair must be used in order and only once: a
 * second unbind throws because target is already null.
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

public class ScratchDetailsPlentyOfFruitActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that state is what the guard in unbind checks.
   */
  private ScratchDetailsPlentyOfFruitActivity target;

  /**
   * Each quoted string names the field in ButterKnife's error if that view is missing under source
   * or has another type. The first failing lookup stops the binding.
   */
  @UiThread
  public ScratchDetailsPlentyOfFruitActivity_ViewBinding(
      ScratchDetailsPlentyOfFruitActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvResultTop = Utils.findRequiredViewAsType(source, 2131297640, "field 'tvResultTop'", TextView.class);
    target.rlBody = Utils.findRequiredViewAsType(source, 2131296996, "field 'rlBody'", RelativeLayout.class);
    target.tvYourNum = Utils.findRequiredViewAsType(source, 2131297645, "field 'tvYourNum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, 2131297638, "field 'tvMoney'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, 2131297639, "field 'tvOrder'", TextView.class);
    target.gvScratchDetials = Utils.findRequiredViewAsType(source, 2131296554, "field 'gvScratchDetials'", GridView.class);
    target.tvWinning = Utils.findRequiredViewAsType(source, 2131297641, "field 'tvWinning'", TextView.class);
    target.tvWinning1 = Utils.findRequiredViewAsType(source, 2131297642, "field 'tvWinning1'", TextView.class);
    target.tvWinning2 = Utils.findRequiredViewAsType(source, 2131297643, "field 'tvWinning2'", TextView.class);
    // Every field the activity declares with BindView needs a matching lookup here, or that field
    // stays null when initViews uses it.
    target.tvWinning3 = Utils.findRequiredViewAsType(source, R.id.tv_winning_3, "field 'tvWinning3'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, 2131296395, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the reference into a local before clearing it, so the fields can still be nulled
    // through that local.
    ScratchDetailsPlentyOfFruitActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The list of fields set to null matches the fields assigned in the constructor, so no view
    // stays referenced after unbinding.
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
