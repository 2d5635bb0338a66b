/*
 * Binds the view fields of a RechargeFragment to views found by id in a view tree, and clears them
 * again on unbind. Besides standard widgets, it binds a CompatToolbar, a ZjjRechargeMethodGroup
 * and a WebView, each cast to its exact class. The constructor fills all thirty-four fields before
 * returning, so the fragment can use any of them right away. The fragment reference is the only
 * state: it is set in the constructor and nulled by unbind, so a second unbind is rejected.
 */
package com.zaldaria.androideasywin.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.widget.CompatToolbar;
import com.zaldaria.androideasywin.widget.ZjjRechargeMethodGroup;

/**
 * The fragment uses this only through the Unbinder interface, calling unbind to release what the
 * constructor bound.
 */
public class RechargeFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment from construction until unbind; a null value means the views were already
     * released.
     */
    private RechargeFragment fragment;

    /**
     * Runs on the UI thread because it walks the given view tree; every id below must be found
     * under source.
     */
    @UiThread
    public RechargeFragment_ViewBinding(RechargeFragment fragment, View source) {
        // Kept so unbind can later clear the same fragment's fields. A failed lookup further down
        // throws out of the constructor before any binding object exists.
        this.fragment = fragment;
        // The lookup casts to the project's CompatToolbar, so the toolbar element in the layout
        // must be that class or a subclass, or this throws.
        fragment.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CompatToolbar.class);
        fragment.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        fragment.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
        fragment.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        // The field name and the id differ here: tvBalance is read from tv_recharge_balance.
        // Renaming that id in the layout means changing this line, not searching for a tv_balance
        // id.
        fragment.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_recharge_balance, "field 'tvBalance'", TextView.class);
        fragment.llSelectKazang = Utils.findRequiredViewAsType(source, R.id.ll_select_kazang, "field 'llSelectKazang'", LinearLayout.class);
        fragment.btnOnline = Utils.findRequiredViewAsType(source, R.id.btn_online, "field 'btnOnline'", Button.class);
        fragment.btnKazang = Utils.findRequiredViewAsType(source, R.id.btn_kazang, "field 'btnKazang'", Button.class);
        fragment.llOnline = Utils.findRequiredViewAsType(source, R.id.ll_online, "field 'llOnline'", LinearLayout.class);
        fragment.llKazang = Utils.findRequiredViewAsType(source, R.id.ll_kazang, "field 'llKazang'", LinearLayout.class);
        fragment.etKazangCode = Utils.findRequiredViewAsType(source, R.id.et_kazang_code, "field 'etKazangCode'", EditText.class);
        fragment.ivKazangCodeClear = Utils.findRequiredViewAsType(source, R.id.iv_kazang_code_clear, "field 'ivKazangCodeClear'", ImageView.class);
        fragment.btnRedeem = Utils.findRequiredViewAsType(source, R.id.btn_redeem, "field 'btnRedeem'", Button.class);
        // Cast to ZjjRechargeMethodGroup, so the layout must declare that custom view under
        // rg_method.
        fragment.rgMethod = Utils.findRequiredViewAsType(source, R.id.rg_method, "field 'rgMethod'", ZjjRechargeMethodGroup.class);
        fragment.tvEnterAmount = Utils.findRequiredViewAsType(source, R.id.tv_enter_amount, "field 'tvEnterAmount'", TextView.class);
        fragment.btnRechargeLeft = Utils.findRequiredViewAsType(source, R.id.btn_recharge_left, "field 'btnRechargeLeft'", Button.class);
        fragment.btnRechargeRight = Utils.findRequiredViewAsType(source, R.id.btn_recharge_right, "field 'btnRechargeRight'", Button.class);
        fragment.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
        fragment.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        fragment.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
        fragment.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        fragment.llSubstitute = Utils.findRequiredViewAsType(source, R.id.ll_substitute, "field 'llSubstitute'", LinearLayout.class);
        fragment.btnSubstituteDirect = Utils.findRequiredViewAsType(source, R.id.btn_substitute_direct, "field 'btnSubstituteDirect'", Button.class);
        fragment.btnSubstituteSubstitute = Utils.findRequiredViewAsType(source, R.id.btn_substitute_substitute, "field 'btnSubstituteSubstitute'", Button.class);
        fragment.llSubstituteEdit = Utils.findRequiredViewAsType(source, R.id.ll_substitute_edit, "field 'llSubstituteEdit'", LinearLayout.class);
        fragment.etSubstitute = Utils.findRequiredViewAsType(source, R.id.et_substitute, "field 'etSubstitute'", EditText.class);
        fragment.ivSubstituteClear = Utils.findRequiredViewAsType(source, R.id.iv_substitute_clear, "field 'ivSubstituteClear'", ImageView.class);
        fragment.tvSubstitute = Utils.findRequiredViewAsType(source, R.id.tv_substitute, "field 'tvSubstitute'", TextView.class);
        fragment.tvDirectMobile = Utils.findRequiredViewAsType(source, R.id.tv_direct_mobile, "field 'tvDirectMobile'", TextView.class);
        fragment.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
        // The field is mWebView but the id is web_view. As with every other line, a missing view
        // makes binding throw instead of leaving the field null.
        fragment.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        // The error and empty views are required lookups like the rest; no binding in this class
        // is optional.
        fragment.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
        fragment.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        fragment.btnEmpty = Utils.findRequiredViewAsType(source, R.id.btn_empty, "field 'btnEmpty'", Button.class);
    }

    /**
     * An override in a subclass must call super to keep this clearing. Calling it twice is an
     * error.
     */
    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the field be nulled before the view fields while target still reaches
        // them.
        RechargeFragment target = fragment;
        // Guards against a double unbind: after the first call the field is null, so any later
        // call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared first, so the binding counts as released before the fragment's view references
        // are dropped.
        this.fragment = null;
        target.toolbar = null;
        target.tvTitle = null;
        target.ivRefresh = null;
        target.scrollView = null;
        target.tvBalance = null;
        target.llSelectKazang = null;
        target.btnOnline = null;
        target.btnKazang = null;
        target.llOnline = null;
        target.llKazang = null;
        target.etKazangCode = null;
        target.ivKazangCodeClear = null;
        target.btnRedeem = null;
        target.rgMethod = null;
        target.tvEnterAmount = null;
        target.btnRechargeLeft = null;
        target.btnRechargeRight = null;
        target.etAmount = null;
        target.ivClear = null;
        target.rlCoupon = null;
        target.tvCoupon = null;
        target.llSubstitute = null;
        target.btnSubstituteDirect = null;
        target.btnSubstituteSubstitute = null;
        target.llSubstituteEdit = null;
        target.etSubstitute = null;
        target.ivSubstituteClear = null;
        target.tvSubstitute = null;
        target.tvDirectMobile = null;
        target.btnNext = null;
        target.mWebView = null;
        target.llError = null;
        target.tvEmpty = null;
        // This is the last of thirty-four clears, one per constructor lookup. Any field added to
        // the constructor needs a matching line here, or it keeps its view after unbind.
        target.btnEmpty = null;
    }
}
