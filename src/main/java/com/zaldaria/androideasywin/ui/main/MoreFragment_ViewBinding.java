/*
 * Binds and releases MoreFragment's views. The constructor looks up each id in the inflated view
 * and stores it in the fragment's matching field, and unbind clears those fields again. Once
 * unbind has nulled the fields, the fragment's update methods that null-check their views skip
 * their work. unbind may run once per binding; a second call throws.
 */
package com.zaldaria.androideasywin.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androideasywin.R;

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the binding as released.
   */
  private MoreFragment target;

  @UiThread
  public MoreFragment_ViewBinding(MoreFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, fails with an exception
    // that names the field given in the quoted text.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlDailyRewards = Utils.findRequiredViewAsType(source, R.id.rl_daily_rewards, "field 'rlDailyRewards'", RelativeLayout.class);
    target.rlFaqs = Utils.findRequiredViewAsType(source, R.id.rl_faqs, "field 'rlFaqs'", RelativeLayout.class);
    target.rlCustomService = Utils.findRequiredViewAsType(source, R.id.rl_custom_service, "field 'rlCustomService'", RelativeLayout.class);
    target.rlCustomServicePhone = Utils.findRequiredViewAsType(source, R.id.rl_customer_service_phone, "field 'rlCustomServicePhone'", RelativeLayout.class);
    target.tvCustomServicePhone = Utils.findRequiredViewAsType(source, R.id.tv_customer_service_phone, "field 'tvCustomServicePhone'", TextView.class);
    target.rlInvitationCode = Utils.findRequiredViewAsType(source, R.id.rl_invitation_code, "field 'rlInvitationCode'", RelativeLayout.class);
    target.tvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'tvInvitationCode'", TextView.class);
    target.ivInvitationRed = Utils.findRequiredViewAsType(source, R.id.iv_invitation_red, "field 'ivInvitationRed'", ImageView.class);
    target.rlVersion = Utils.findRequiredViewAsType(source, R.id.rl_version, "field 'rlVersion'", RelativeLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.rlAbout = Utils.findRequiredViewAsType(source, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    target.rlRegister = Utils.findRequiredViewAsType(source, R.id.rl_register, "field 'rlRegister'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreFragment target = this.target;
    // Because target is cleared before the fields are nulled, any later unbind call fails this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlDailyRewards = null;
    target.rlFaqs = null;
    target.rlCustomService = null;
    target.rlCustomServicePhone = null;
    target.tvCustomServicePhone = null;
    target.rlInvitationCode = null;
    target.tvInvitationCode = null;
    target.ivInvitationRed = null;
    target.rlVersion = null;
    target.tvVersion = null;
    target.rlAbout = null;
    target.rlRegister = null;
  }
}
