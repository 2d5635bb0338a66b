/*
 * Binds the activity's @BindView fields to their views and later clears them. The constructor
 * looks up each id in the source view and stores the view, cast to the field's type, in the
 * target. unbind sets every one of those fields to null and drops the target, so each binding can
 * be undone only once.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androideasywin.R;

public class SevenOutOf36PayActivity_ViewBinding implements Unbinder {
  private SevenOutOf36PayActivity target;

  @UiThread
  public SevenOutOf36PayActivity_ViewBinding(SevenOutOf36PayActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tv_term, "field 'tvTerm'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llHandSelection = Utils.findRequiredViewAsType(source, R.id.ll_hand_selection, "field 'llHandSelection'", LinearLayout.class);
    target.llMachineSelection = Utils.findRequiredViewAsType(source, R.id.ll_machine_selection, "field 'llMachineSelection'", LinearLayout.class);
    target.llClearList = Utils.findRequiredViewAsType(source, R.id.ll_clear_list, "field 'llClearList'", LinearLayout.class);
    target.rvPay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'rvPay'", RecyclerView.class);
    target.rlAgree = Utils.findRequiredViewAsType(source, R.id.rl_agree, "field 'rlAgree'", RelativeLayout.class);
    target.tvBettingAgreement = Utils.findRequiredViewAsType(source, R.id.tv_betting_agreement, "field 'tvBettingAgreement'", TextView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.etTimes = Utils.findRequiredViewAsType(source, R.id.et_times, "field 'etTimes'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPrize = Utils.findRequiredViewAsType(source, R.id.tv_prize, "field 'tvPrize'", TextView.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local first, so the fields can still be cleared after the member is
    // nulled.
    SevenOutOf36PayActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding keeps no reference to the activity.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTerm = null;
    target.tvTime = null;
    target.llHandSelection = null;
    target.llMachineSelection = null;
    target.llClearList = null;
    target.rvPay = null;
    target.rlAgree = null;
    target.tvBettingAgreement = null;
    target.cbAgree = null;
    target.etTimes = null;
    target.tvNum = null;
    target.tvPrize = null;
    target.btnPay = null;
  }
}
