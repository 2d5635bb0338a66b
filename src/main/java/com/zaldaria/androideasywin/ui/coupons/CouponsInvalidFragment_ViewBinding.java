/*
 * Binds the six view fields of CouponsInvalidFragment, using the _invalid ids for the list and
 * refresh views, and clears them as a ButterKnife Unbinder. findRequiredViewAsType fails at bind
 * time if an id is absent from the layout or has an unexpected type. unbind nulls the stored
 * target and each field; a second call throws.
 */
package com.zaldaria.androideasywin.ui.coupons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androideasywin.R;

public class CouponsInvalidFragment_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind, when it becomes null to mark the bindings cleared.
     */
    private CouponsInvalidFragment target;

    @UiThread
    public CouponsInvalidFragment_ViewBinding(CouponsInvalidFragment target, View source) {
        this.target = target;

        // These two ids must match the fragment's @BindView annotations; the quoted field name
        // appears in the lookup error.
        target.srlList = Utils.findRequiredViewAsType(source, R.id.srl_list_invalid, "field 'srlList'", SwipeRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list_invalid, "field 'rvList'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btn_empty, "field 'btnEmpty'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field nulled first, so the fields can still be
        // cleared while any later call sees null.
        CouponsInvalidFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Leaves the fragment's view references null; its onComplete checks srlList before using
        // it.
        target.srlList = null;
        target.rvList = null;
        target.llEmpty = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.btnEmpty = null;
    }
}
