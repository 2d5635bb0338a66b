/*
 * ButterKnife binding that fills six of WebGameActivity's views from source and clears them in
 * unbind(). A missing id or a view of another class makes the constructor throw, and a second
 * unbind() throws IllegalStateException.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.widget.CompatToolbar;

public class WebGameActivity_ViewBinding implements Unbinder {
  private WebGameActivity target;

  @UiThread
  public WebGameActivity_ViewBinding(WebGameActivity target, View source) {
    this.target = target;

    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btn_empty, "field 'btnEmpty'", Button.class);
    // The field is named statusBar but its id is v_statusBar; the quoted name is what a lookup
    // error reports.
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.v_statusBar, "field 'statusBar'", CompatToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebGameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;
    target.pbLoading = null;
    target.llError = null;
    target.tvEmpty = null;
    target.btnEmpty = null;
    target.statusBar = null;
  }
}
