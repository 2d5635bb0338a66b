/*
 * Binds the six view fields of CouponsAvailableFragment from its inflated layout and clears them
 * again, as a ButterKnife Unbinder. The constructor looks up each id with findRequiredViewAsType,
 * which fails if a view is missing or has the wrong type. unbind may run only once; it nulls the
 * target and every bound field, and a second call throws.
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

public class CouponsAvailableFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; nulling it marks the bindings as cleared.
     */
    private CouponsAvailableFragment target;

    @UiThread
    public CouponsAvailableFragment_ViewBinding(CouponsAvailableFragment target, View source) {
        this.target = target;

        // Each id must exist in the fragment's layout; the quoted text names the field in the
        // error raised when the lookup fails.
        target.srlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srlList'", SwipeRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btn_empty, "field 'btnEmpty'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local and nulled before the views are cleared, so a repeated
        // call finds null and throws.
        CouponsAvailableFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, which its onComplete guards against by
        // checking srlList.
        target.srlList = null;
        target.rvList = null;
        target.llEmpty = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.btnEmpty = null;
    }
}
