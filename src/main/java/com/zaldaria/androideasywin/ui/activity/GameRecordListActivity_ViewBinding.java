/*
 * Binds the four views of the game record screen into GameRecordListActivity's fields and later
 * clears them. The constructor looks each view up by id under the given root view and fails at
 * once if one is missing or of another class. unbind nulls the fields and may run only once per
 * binding.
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

public class GameRecordListActivity_ViewBinding implements Unbinder {
  private GameRecordListActivity target;

  @UiThread
  public GameRecordListActivity_ViewBinding(GameRecordListActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the error message raised when the id is missing or the view
    // has the wrong type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tlGameRecordList = Utils.findRequiredViewAsType(source, R.id.tl_game_record_list, "field 'tlGameRecordList'", TabLayout.class);
    target.vpGameRecordList = Utils.findRequiredViewAsType(source, R.id.vp_game_record_list, "field 'vpGameRecordList'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameRecordListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of quietly nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tlGameRecordList = null;
    target.vpGameRecordList = null;
  }
}
