/*
 * Assigns the coupons screen's back icon, title, rules icon, tab strip and pager to its activity,
 * and sets all five back to null on unbind. The constructor must run on the UI thread after
 * inflation, and unbind throws if it is called a second time.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.widget.NoScrollViewPager;

/**
 * Binds the coupons screen: the title bar (bound by raw ids, as the host declares them), the rules
 * icon, and the tab strip with its pager.
 */
public class CouponsActivity_ViewBinding implements Unbinder {
  private CouponsActivity target;

  @UiThread
  public CouponsActivity_ViewBinding(CouponsActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, 2131296731, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131297739, "field 'tvTitle'", TextView.class);
    target.ivQuest = Utils.findRequiredViewAsType(source, R.id.iv_quest, "field 'ivQuest'", ImageView.class);
    target.tlCouponsList = Utils.findRequiredViewAsType(source, R.id.tl_coupons_list, "field 'tlCouponsList'", TabLayout.class);
    // The pager must be a NoScrollViewPager in the layout, because the cast here requires that
    // class.
    target.vpCoupons = Utils.findRequiredViewAsType(source, R.id.vp_coupons, "field 'vpCoupons'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind is detected and rejected.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivQuest = null;
    target.tlCouponsList = null;
    target.vpCoupons = null;
  }
}
