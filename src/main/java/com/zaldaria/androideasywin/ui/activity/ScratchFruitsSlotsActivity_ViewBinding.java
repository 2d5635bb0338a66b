/*
 * Connects the activity's fifteen @BindView fields to their views. The constructor looks up each
 * id in the source view and checks it against the declared type. unbind sets every field back to
 * null and can be called only once per binding.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.widget.AutoPollRecyclerView;
import com.zaldaria.androideasywin.widget.ScratchView;

/**
 * ScratchFruitsSlotsActivity 谁与争锋
 */
public class ScratchFruitsSlotsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private ScratchFruitsSlotsActivity target;

    /**
     * Each lookup is required: a missing id or a view of another type fails here, and the quoted
     * field name is used to identify the failing binding.
     */
    @UiThread
    public ScratchFruitsSlotsActivity_ViewBinding(ScratchFruitsSlotsActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivQuest = Utils.findRequiredViewAsType(source, R.id.iv_quest, "field 'ivQuest'", ImageView.class);
        target.llFlipper = Utils.findRequiredViewAsType(source, R.id.ll_flipper, "field 'llFlipper'", LinearLayout.class);
        target.rvScratch = Utils.findRequiredViewAsType(source, R.id.rv_scratch, "field 'rvScratch'", AutoPollRecyclerView.class);
        target.llResultTop =Utils.findRequiredViewAsType(source, R.id.ll_result_top, "field 'llResultTop'", LinearLayout.class);
        target.tvResultTop = Utils.findRequiredViewAsType(source, R.id.tv_result_top, "field 'tvResultTop'", TextView.class);
        target.rlBody = Utils.findRequiredViewAsType(source, R.id.rl_body, "field 'rlBody'", RelativeLayout.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.rlScratch = Utils.findRequiredViewAsType(source, R.id.rl_scratch, "field 'rlScratch'", RelativeLayout.class);
        target.gvScratchDetials = Utils.findRequiredViewAsType(source, R.id.gv_scratch_detials, "field 'gvScratchDetials'", GridView.class);
        target.svScratchDetials = Utils.findRequiredViewAsType(source, R.id.sv_scratch_detials, "field 'svScratchDetials'", ScratchView.class);
        target.ivTemplate = Utils.findRequiredViewAsType(source, R.id.iv_template, "field 'ivTemplate'", ImageView.class);
        target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
        target.btnScratch = Utils.findRequiredViewAsType(source, R.id.btn_scratch, "field 'btnScratch'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScratchFruitsSlotsActivity target = this.target;
        // A second unbind finds target already null and throws, rather than silently nulling the
        // fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The reference is cleared first, so the binding no longer holds the activity even
            // while the fields are being nulled.
            this.target = null;
            target.ivBack = null;
            target.tvTitle = null;
            target.ivQuest = null;
            target.llFlipper = null;
            target.rvScratch = null;
            target.llResultTop = null;
            target.tvResultTop = null;
            target.rlBody = null;
            target.tvMoney = null;
            target.rlScratch = null;
            target.gvScratchDetials = null;
            target.svScratchDetials = null;
            target.ivTemplate = null;
            target.tvOrder = null;
            target.btnScratch = null;
        }
    }

}
