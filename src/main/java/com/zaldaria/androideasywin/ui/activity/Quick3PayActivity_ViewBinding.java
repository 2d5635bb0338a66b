/*
 * Assigns fifteen view fields of a Quick3PayActivity from source, and sets them back to null on
 * unbind. The constructor records the target first, then looks up each id in turn. Butter Knife's
 * checked lookup throws on the first id that is missing or of another class. unbind takes the
 * target from the field, clears the field, and nulls every view through the local, so a binding
 * supports one unbind only.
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

/**
 * Binds the Quick3 pay screen's bet list, issue line, multiple, agreement and pay bar by id.
 * Each lookup is required, so the layout must hold every id as the view type cast to here.
 */
public class Quick3PayActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and reset to null by unbind.
     */
    private Quick3PayActivity target;

    /**
     * For use on the main thread only.
     */
    @UiThread
    public Quick3PayActivity_ViewBinding(Quick3PayActivity target, View source) {
        this.target = target;

        target.llHandSelection = Utils.findRequiredViewAsType(source, R.id.ll_hand_selection, "field 'llHandSelection'", LinearLayout.class);
        target.llMachineSelection = Utils.findRequiredViewAsType(source, R.id.ll_machine_selection, "field 'llMachineSelection'", LinearLayout.class);
        // The check box and its RelativeLayout container rlAgree are separate fields with separate
        // ids.
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
        target.rvPay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'rvPay'", RecyclerView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvPrize = Utils.findRequiredViewAsType(source, R.id.tv_prize, "field 'tvPrize'", TextView.class);
        target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
        target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tv_term, "field 'tvTerm'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // Bound as an EditText; the text it holds is not read or checked here.
        target.etTimes = Utils.findRequiredViewAsType(source, R.id.et_times, "field 'etTimes'", EditText.class);
        target.tvBettingAgreement = Utils.findRequiredViewAsType(source, R.id.tv_betting_agreement, "field 'tvBettingAgreement'", TextView.class);
        target.rlAgree = Utils.findRequiredViewAsType(source, R.id.rl_agree, "field 'rlAgree'", RelativeLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llClearList = Utils.findRequiredViewAsType(source, R.id.ll_clear_list, "field 'llClearList'", LinearLayout.class);
    }

    /**
     * Per CallSuper, an overriding subclass must call this.
     */
    @Override
    @CallSuper
    public void unbind() {
        Quick3PayActivity target = this.target;
        // A repeated unbind reaches here with target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the references are dropped; the bound views are not changed.
        target.llHandSelection = null;
        target.llMachineSelection = null;
        target.cbAgree = null;
        target.rvPay = null;
        target.tvNum = null;
        target.tvPrize = null;
        target.btnPay = null;
        target.tvTerm = null;
        target.tvTime = null;
        target.etTimes = null;
        target.tvBettingAgreement = null;
        target.rlAgree = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.llClearList = null;
    }
}
