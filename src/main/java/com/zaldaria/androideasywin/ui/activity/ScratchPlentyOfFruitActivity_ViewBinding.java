/*
 * Binds the scratch-game activity's views to its fields and later clears them, following the
 * Butter Knife Unbinder contract. The constructor looks up each view id under the given source
 * view. It casts each view to its field's type and writes it straight into the activity's
 * package-visible fields. unbind sets every one of those fields to null so the activity stops
 * holding the view hierarchy. The constructor must run before unbind, and unbind can run only
 * once.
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

public class ScratchPlentyOfFruitActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private ScratchPlentyOfFruitActivity target;

    /**
     * Runs on the main thread once the layout holding these ids is inflated. source is the root
     * searched for every id.
     */
    @UiThread
    public ScratchPlentyOfFruitActivity_ViewBinding(ScratchPlentyOfFruitActivity target, View source) {
        this.target = target;

        // Every lookup is required. Butter Knife's helper throws when an id is not found under
        // source and puts the quoted field description in the message. A layout that drops any of
        // these twenty views fails here instead of leaving a null field.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivQuest = Utils.findRequiredViewAsType(source, R.id.iv_quest, "field 'ivQuest'", ImageView.class);
        target.llFlipper = Utils.findRequiredViewAsType(source, R.id.ll_flipper, "field 'llFlipper'", LinearLayout.class);
        target.rvScratch = Utils.findRequiredViewAsType(source, R.id.rv_scratch, "field 'rvScratch'", AutoPollRecyclerView.class);
        target.llResultTop = Utils.findRequiredViewAsType(source, R.id.ll_result_top, "field 'llResultTop'", LinearLayout.class);
        target.tvResultTop = Utils.findRequiredViewAsType(source, R.id.tv_result_top, "field 'tvResultTop'", TextView.class);
        target.rlBody = Utils.findRequiredViewAsType(source, R.id.rl_body, "field 'rlBody'", RelativeLayout.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.rlScratch = Utils.findRequiredViewAsType(source, R.id.rl_scratch, "field 'rlScratch'", RelativeLayout.class);
        target.tvWinning = Utils.findRequiredViewAsType(source, R.id.tv_winning, "field 'tvWinning'", TextView.class);
        target.tvWinning1 = Utils.findRequiredViewAsType(source, R.id.tv_winning1, "field 'tvWinning1'", TextView.class);
        target.tvWinning2 = Utils.findRequiredViewAsType(source, R.id.tv_winning2, "field 'tvWinning2'", TextView.class);
        target.tvWinning3 = Utils.findRequiredViewAsType(source, R.id.tv_winning3, "field 'tvWinning3'", TextView.class);
        target.tvYourNum = Utils.findRequiredViewAsType(source, R.id.tv_your_num, "field 'tvYourNum'", TextView.class);
        target.gvScratchDetials = Utils.findRequiredViewAsType(source, R.id.gv_scratch_detials, "field 'gvScratchDetials'", GridView.class);
        target.svScratchDetials = Utils.findRequiredViewAsType(source, R.id.sv_scratch_detials, "field 'svScratchDetials'", ScratchView.class);
        target.ivTemplate = Utils.findRequiredViewAsType(source, R.id.iv_template, "field 'ivTemplate'", ImageView.class);
        target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
        target.btnScratch = Utils.findRequiredViewAsType(source, R.id.btn_scratch, "field 'btnScratch'", Button.class);
    }

    /**
     * CallSuper forces any subclass that overrides this to call this version as well.
     */
    @Override
    @CallSuper
    public void unbind() {
        ScratchPlentyOfFruitActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Mirrors the constructor field for field. A view added there needs a matching null here,
        // or the activity keeps a reference to it.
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
        target.tvWinning = null;
        target.tvWinning1 = null;
        target.tvWinning2 = null;
        target.tvWinning3 = null;
        target.tvYourNum = null;
        target.gvScratchDetials = null;
        target.svScratchDetials = null;
        target.ivTemplate = null;
        target.tvOrder = null;
        target.btnScratch = null;
    }
}
