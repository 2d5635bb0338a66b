/*
 * Binds the record list screen's back icon, title, tab strip and pager to
 * LottoRecordListActivity's fields, and clears them on unbind. Each view is required: a missing id
 * or a wrong class throws during binding.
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

public class LottoRecordListActivity_ViewBinding implements Unbinder {
  private LottoRecordListActivity target;

  @UiThread
  public LottoRecordListActivity_ViewBinding(LottoRecordListActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tlLottoRecordList = Utils.findRequiredViewAsType(source, R.id.tl_lotto_record_list, "field 'tlLottoRecordList'", TabLayout.class);
    target.vpLottoRecordList = Utils.findRequiredViewAsType(source, R.id.vp_lotto_record_list, "field 'vpLottoRecordList'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LottoRecordListActivity target = this.target;
    // The first unbind sets target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tlLottoRecordList = null;
    target.vpLottoRecordList = null;
  }
}
