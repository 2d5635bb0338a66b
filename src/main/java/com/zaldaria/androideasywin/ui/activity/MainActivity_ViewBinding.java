/*
 * ButterKnife binding for MainActivity. The constructor fills the tab layout and pager fields from
 * the root view and throws if either id is absent or of the wrong type. unbind sets both fields to
 * null and throws if called a second time.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.tlMainTabs = Utils.findRequiredViewAsType(source, R.id.tl_main_tabs, "field 'tlMainTabs'", TabLayout.class);
    target.vpMainPages = Utils.findRequiredViewAsType(source, R.id.vp_main_pages, "field 'vpMainPages'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // After unbind, tlMainTabs and vpMainPages are null; refreshPages checks vpMainPages for null,
    // but the other methods do not check either field.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlMainTabs = null;
    target.vpMainPages = null;
  }
}
