/*
 * Connects the views of the SMS code screen's layout to fields of SMSCodeActivity, then clears
 * them again. The constructor looks up each view by id in the given root, checks its type and
 * stores it in the activity's field. unbind must follow the constructor and run only once, because
 * a second call finds the target already cleared and throws.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.widget.PinEntryEditText;
import com.zaldaria.androideasywin.widget.SMSCodeButton;

public class SMSCodeActivity_ViewBinding implements Unbinder {
  private SMSCodeActivity target;

  @UiThread
  public SMSCodeActivity_ViewBinding(SMSCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, and the
    // message names the field. A layout lacking any of these seven views therefore cannot be
    // bound.
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.etSMSCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSMSCode'", PinEntryEditText.class);
    target.tvGet = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'tvGet'", SMSCodeButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SMSCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the stored reference before nulling the fields makes any later unbind call fail the
    // check above instead of running twice.
    this.target = null;

    target.llRootView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvTopTitle = null;
    target.tvEmpty = null;
    target.etSMSCode = null;
    target.tvGet = null;
  }
}
