/*
 * Sets the betting records screen's four view fields from its inflated layout and clears them in
 * unbind. Binding has to happen before initViews, which dereferences all four, and unbind can run
 * only once per binding.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androideasywin.R;

public class BettingRecordListActivity_ViewBinding implements Unbinder {
  private BettingRecordListActivity target;

  @UiThread
  public BettingRecordListActivity_ViewBinding(BettingRecordListActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws here, with the field named in the message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tlBettingRecordList = Utils.findRequiredViewAsType(source, R.id.tl_betting_record_list, "field 'tlBettingRecordList'", TabLayout.class);
    target.vpBettingRecordList = Utils.findRequiredViewAsType(source, R.id.vp_betting_record_list, "field 'vpBettingRecordList'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BettingRecordListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind sees null and throws instead of repeating.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tlBettingRecordList = null;
    target.vpBettingRecordList = null;
  }
}
