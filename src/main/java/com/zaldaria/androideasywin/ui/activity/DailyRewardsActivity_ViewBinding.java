/*
 * Connects the daily rewards screen's fields to the views in its layout, and later lets go of
 * them. The constructor looks up each view by id under the given root and casts it to the field's
 * type. unbind first forgets the held screen, then sets each of those fields back to null, so it
 * may run only once after construction.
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

public class DailyRewardsActivity_ViewBinding implements Unbinder {
  /**
   * The screen whose fields are filled. It becomes null once unbind has run, which is how a second
   * unbind is detected.
   */
  private DailyRewardsActivity target;

  @UiThread
  public DailyRewardsActivity_ViewBinding(DailyRewardsActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, stops construction with an
    // error that names the field from the quoted text.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.srlDailyRewards = Utils.findRequiredViewAsType(source, R.id.srl_daily_rewards, "field 'srlDailyRewards'", SwipeRefreshLayout.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_daily_rewards_gift, "field 'tvGift'", TextView.class);
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_daily_rewards_gift, "field 'rvGift'", RecyclerView.class);
    target.tvTask = Utils.findRequiredViewAsType(source, R.id.tv_daily_rewards_task, "field 'tvTask'", TextView.class);
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_daily_rewards_task, "field 'rvTask'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btn_empty, "field 'btnEmpty'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyRewardsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call takes the throw above.
    this.target = null;

    // Nulling the fields drops the screen's references to the views.
    target.ivBack = null;
    target.tvTitle = null;
    target.srlDailyRewards = null;
    target.tvGift = null;
    target.rvGift = null;
    target.tvTask = null;
    target.rvTask = null;
    target.llEmpty = null;
    target.tvEmpty = null;
    target.btnEmpty = null;
  }
}
