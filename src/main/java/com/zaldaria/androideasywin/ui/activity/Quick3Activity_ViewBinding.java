/*
 * Fills twenty-three view fields of a Quick3Activity from the given source view, and nulls the
 * same fields on unbind. Lookups are by resource id within source, in the listed order. The first
 * id that is absent, or of a different class, stops the constructor with Butter Knife's
 * IllegalStateException and leaves the later fields unset. The target field links the two steps:
 * it is set before the lookups and cleared at the start of unbind, which allows exactly one unbind
 * per binding.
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
import com.zaldaria.androideasywin.widget.CompatToolbar;

/**
 * Binds the Quick3 picker's toolbar, last result, countdown, history list and confirm bar by id.
 * Each lookup is required, so the layout must hold every id as the view type cast to here.
 */
public class Quick3Activity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind checks it to refuse a second call.
     */
    private Quick3Activity target;

    /**
     * Annotated to run on the main thread, where views may be touched.
     */
    @UiThread
    public Quick3Activity_ViewBinding(Quick3Activity target, View source) {
        this.target = target;

        // The quoted field name appears only in the exception text of a failed lookup; it does not
        // affect which view is bound.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        // The lookup casts directly to CompatToolbar, so the layout must declare that class or a
        // subclass at this id.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CompatToolbar.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.tvPrveTips = Utils.findRequiredViewAsType(source, R.id.tv_prve_tips, "field 'tvPrveTips'", TextView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
        // The three result images are bound separately rather than as a list, so each needs its
        // own id in the layout.
        target.ivResultNum1 = Utils.findRequiredViewAsType(source, R.id.iv_result_num1, "field 'ivResultNum1'", ImageView.class);
        target.ivResultNum2 = Utils.findRequiredViewAsType(source, R.id.iv_result_num2, "field 'ivResultNum2'", ImageView.class);
        target.ivResultNum3 = Utils.findRequiredViewAsType(source, R.id.iv_result_num3, "field 'ivResultNum3'", ImageView.class);
        target.ivResultDrop = Utils.findRequiredViewAsType(source, R.id.iv_result_drop, "field 'ivResultDrop'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvEndtime'", TextView.class);
        target.tvWaiting = Utils.findRequiredViewAsType(source, R.id.tv_waiting, "field 'tvWaiting'", TextView.class);
        target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
        target.tvConfirmNum = Utils.findRequiredViewAsType(source, R.id.tv_confirm_num, "field 'tvConfirmNum'", TextView.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        // Binding gives only the RecyclerView reference; no adapter or layout manager is attached
        // here.
        target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.tvConfirmPrize = Utils.findRequiredViewAsType(source, R.id.tv_confirm_prize, "field 'tvConfirmPrize'", TextView.class);
        target.llHistoryParent = Utils.findRequiredViewAsType(source, R.id.ll_history_parent, "field 'llHistoryParent'", LinearLayout.class);
    }

    /**
     * Overrides must call through, per CallSuper.
     */
    @Override
    @CallSuper
    public void unbind() {
        Quick3Activity target = this.target;
        // Throws on a repeated call, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same twenty-three fields the constructor set, in the same order, and leaves
        // the views themselves as they are.
        target.ivBack = null;
        target.ivMenu = null;
        target.tvTitle = null;
        target.ivArrow = null;
        target.toolbar = null;
        target.llTitle = null;
        target.tvPrveTips = null;
        target.tvResult = null;
        target.ivResultNum1 = null;
        target.ivResultNum2 = null;
        target.ivResultNum3 = null;
        target.ivResultDrop = null;
        target.tvTime = null;
        target.tvEndtime = null;
        target.tvWaiting = null;
        target.llResult = null;
        target.tvConfirmNum = null;
        target.ivDelete = null;
        target.btnConfirm = null;
        target.rvHistory = null;
        target.tvTips = null;
        target.tvConfirmPrize = null;
        target.llHistoryParent = null;
    }
}
