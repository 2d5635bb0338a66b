/*
 * Binds the payment screen's views for ButterKnife: the constructor looks up each required view by
 * id in the given source view and assigns it to the matching field of SixOf37PayActivity. unbind
 * clears every one of those fields and the stored target. The lookups fail if a view is missing or
 * of another type, each passing a label naming the field.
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

public class SixOf37PayActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private SixOf37PayActivity target;

    @UiThread
    public SixOf37PayActivity_ViewBinding(SixOf37PayActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
        target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tv_term, "field 'tvTerm'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvDrawAt = Utils.findRequiredViewAsType(source, R.id.tv_draw_at, "field 'tvDrawAt'", TextView.class);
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
        SixOf37PayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.ivRefresh = null;
        target.tvTerm = null;
        target.tvTime = null;
        target.tvDrawAt = null;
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
