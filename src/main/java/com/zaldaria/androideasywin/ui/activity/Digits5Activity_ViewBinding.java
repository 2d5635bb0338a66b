/*
 * Fills each @BindView field of Digits5Activity with the view that has the matching id under a
 * root view, and unbind sets all nineteen fields back to null.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.widget.DropLinearLayout;

public class Digits5Activity_ViewBinding implements Unbinder {
    /**
     * Holds the activity between binding and unbinding; unbind sets it to null, which marks the
     * binding as used up.
     */
    private Digits5Activity target;

    @UiThread
    public Digits5Activity_ViewBinding(Digits5Activity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
        target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvEndtime'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
        target.llHistoryParent = Utils.findRequiredViewAsType(source, R.id.ll_history_parent, "field 'llHistoryParent'", LinearLayout.class);
        target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
        // The view with id ll_digits5 must be a DropLinearLayout, because the activity calls
        // setMaxDropHeight and toggleDrop on it.
        target.llDigits5 = Utils.findRequiredViewAsType(source, R.id.ll_digits5, "field 'llDigits5'", DropLinearLayout.class);
        target.llShake = Utils.findRequiredViewAsType(source, R.id.ll_shake, "field 'llShake'", LinearLayout.class);
        target.rvWan = Utils.findRequiredViewAsType(source, R.id.rv_wan, "field 'rvWan'", RecyclerView.class);
        target.rvQian = Utils.findRequiredViewAsType(source, R.id.rv_qian, "field 'rvQian'", RecyclerView.class);
        target.rvBai = Utils.findRequiredViewAsType(source, R.id.rv_bai, "field 'rvBai'", RecyclerView.class);
        target.rvShi = Utils.findRequiredViewAsType(source, R.id.rv_shi, "field 'rvShi'", RecyclerView.class);
        target.rvGe = Utils.findRequiredViewAsType(source, R.id.rv_ge, "field 'rvGe'", RecyclerView.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        target.tvConfirmNum = Utils.findRequiredViewAsType(source, R.id.tv_confirm_num, "field 'tvConfirmNum'", TextView.class);
        target.tvConfirmPrize = Utils.findRequiredViewAsType(source, R.id.tv_confirm_prize, "field 'tvConfirmPrize'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Digits5Activity target = this.target;
        // A second call fails here, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.ivMenu = null;
        target.tvEndtime = null;
        target.tvTime = null;
        target.llHistory = null;
        target.llHistoryParent = null;
        target.rvHistory = null;
        target.llDigits5 = null;
        target.llShake = null;
        target.rvWan = null;
        target.rvQian = null;
        target.rvBai = null;
        target.rvShi = null;
        target.rvGe = null;
        target.ivDelete = null;
        target.btnConfirm = null;
        target.tvConfirmNum = null;
        target.tvConfirmPrize = null;
    }
}
