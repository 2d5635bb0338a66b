/*
 * Butter Knife binding for DrawNoticesFootballActivity: the constructor looks up each annotated
 * view in the inflated source and assigns it to the matching field, and unbind clears those fields
 * again. unbind may run only once per binding, because a second call throws.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.widget.ArcView;
import com.zaldaria.androideasywin.widget.tkrefreshlayout.TwinklingRefreshLayout;

public class DrawNoticesFootballActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the binding as cleared.
   */
  private DrawNoticesFootballActivity target;

  @UiThread
  public DrawNoticesFootballActivity_ViewBinding(DrawNoticesFootballActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not of the given class; the quoted
    // field name goes into the error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_draw_notices_detail_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_draw_notices_detail_title, "field 'tvTitle'", TextView.class);
    target.trlScrollView = Utils.findRequiredViewAsType(source, R.id.trl_scroll_view, "field 'trlScrollView'", TwinklingRefreshLayout.class);
    target.overScrollView = Utils.findRequiredViewAsType(source, R.id.over_scroll_view, "field 'overScrollView'", NestedScrollView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWins = Utils.findRequiredViewAsType(source, R.id.tv_wins, "field 'tvWins'", TextView.class);
    target.arcView = Utils.findRequiredViewAsType(source, R.id.arc_view, "field 'arcView'", ArcView.class);
    target.tvPoolTitle = Utils.findRequiredViewAsType(source, R.id.tv_pool_title, "field 'tvPoolTitle'", TextView.class);
    target.tvPool = Utils.findRequiredViewAsType(source, R.id.tv_pool, "field 'tvPool'", TextView.class);
    target.rvDetails = Utils.findRequiredViewAsType(source, R.id.rv_details, "field 'rvDetails'", RecyclerView.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btnPlay'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawNoticesFootballActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call fails the
    // check above.
    this.target = null;

    // Nulling the fields removes the activity's references to its views; the activity must not use
    // them after unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.trlScrollView = null;
    target.overScrollView = null;
    target.tvName = null;
    target.tvWins = null;
    target.arcView = null;
    target.tvPoolTitle = null;
    target.tvPool = null;
    target.rvDetails = null;
    target.btnPlay = null;
  }
}
