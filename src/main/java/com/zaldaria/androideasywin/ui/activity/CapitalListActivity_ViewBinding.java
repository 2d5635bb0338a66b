/*
 * Sets the eight view fields of the capital log list from its layout and clears them in unbind.
 * The activity's initViews and its request callbacks use these views, so binding must come first,
 * and unbind can run only once because a second call throws.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androideasywin.R;

/**
 * Binds the capital log list: title bar, the list inside its refresh layout, and the empty view with
 * its retry button.
 */
public class CapitalListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind, which is how a second call is detected.
   */
  private CapitalListActivity target;

  @UiThread
  public CapitalListActivity_ViewBinding(CapitalListActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // srlList is the pull-to-refresh control and also the container that showLogs and
    // showEmptyView swap with llEmpty.
    target.srlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srlList'", SwipeRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // ivEmpty, tvEmpty and btnEmpty are restyled by showEmptyView for the failed case and the
    // no-records case.
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btn_empty, "field 'btnEmpty'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CapitalListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.srlList = null;
    target.rvList = null;
    target.llEmpty = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.btnEmpty = null;
  }
}
