/*
 * Connects HomeFragment's view fields to the views in an inflated layout and later clears them.
 * The constructor looks up each id in the source view and checks its type, then assigns the result
 * to the matching field. unbind sets every field to null and may run only once. The fragment's
 * null checks rely on this state.
 */
package com.zaldaria.androideasywin.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.widget.HomeGridView;

/**
 * Holds the fragment only between construction and unbind; a null target marks the binding as
 * cleared.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of another type fails here, and the
        // quoted field name appears in that error.
        target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
        target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", ViewPager.class);
        target.llBannerIndicator = Utils.findRequiredViewAsType(source, R.id.ll_banner_indicator, "field 'llBannerIndicator'", LinearLayout.class);
        target.llHelps = Utils.findRequiredViewAsType(source, R.id.ll_helps, "field 'llHelps'", LinearLayout.class);
        target.llIntroduction = Utils.findRequiredViewAsType(source, R.id.ll_introduction, "field 'llIntroduction'", LinearLayout.class);
        target.llDraw = Utils.findRequiredViewAsType(source, R.id.ll_draw, "field 'llDraw'", LinearLayout.class);
        target.homeGridView = Utils.findRequiredViewAsType(source, R.id.gv_menu, "field 'homeGridView'", HomeGridView.class);
        target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind call finds target null and throws instead of silently clearing again.
        HomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are cleared, so the binding no longer points
        // at the fragment.
        this.target = null;

        // After this point every bound field reads null, which the fragment's callbacks check
        // before they touch a view.
        target.ivScan = null;
        target.tvLogin = null;
        target.vpBanner = null;
        target.llBannerIndicator = null;
        target.llHelps = null;
        target.llIntroduction = null;
        target.llDraw = null;
        target.homeGridView = null;
        target.llList = null;
        target.rvList = null;
    }
}
