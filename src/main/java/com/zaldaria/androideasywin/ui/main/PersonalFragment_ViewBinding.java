/*
 * Connects each view field of a PersonalFragment to its matching child in a view tree, and later
 * drops those references. The constructor finds each view by resource id under the given root and
 * writes it straight into the fragment's fields, so the fragment can use them as soon as
 * construction returns. unbind reverses this by nulling the same fields. The held fragment
 * reference is the only state: it is set once in the constructor and cleared by the first unbind,
 * so each binding can be unbound exactly once.
 */
package com.zaldaria.androideasywin.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androideasywin.R;

/**
 * Because it implements Unbinder, the fragment can keep this object and call unbind without
 * knowing the concrete binding class.
 */
public class PersonalFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null here is what marks the binding as already
     * released.
     */
    private PersonalFragment fragment;

    /**
     * Marked to run on the UI thread because it reads the live view hierarchy. Every view is
     * searched for among the descendants of source.
     */
    @UiThread
    public PersonalFragment_ViewBinding(PersonalFragment fragment, View source) {
        // Stored first so unbind can reach the same fragment later. If any lookup below throws,
        // the constructor never returns and no half-built binding is handed out.
        this.fragment = fragment;
        // Each lookup finds the view with this id under source and casts it to the given class. A
        // missing view or a wrong type makes the call throw, and the quoted field name appears in
        // that error. The layout must therefore hold all thirty ids bound here.
        fragment.ivCustomService = Utils.findRequiredViewAsType(source, R.id.iv_custom_service, "field 'ivCustomService'", ImageView.class);
        fragment.ivLogout = Utils.findRequiredViewAsType(source, R.id.iv_logout, "field 'ivLogout'", ImageView.class);
        fragment.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        fragment.ivHeadPhoto = Utils.findRequiredViewAsType(source, R.id.iv_head_photo, "field 'ivHeadPhoto'", ImageView.class);
        fragment.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        fragment.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        fragment.tvTotalBalanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_total_balance_title, "field 'tvTotalBalanceTitle'", TextView.class);
        fragment.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        fragment.tvBalanceCurrency = Utils.findRequiredViewAsType(source, R.id.tv_balance_currency, "field 'tvBalanceCurrency'", TextView.class);
        fragment.llRecharge = Utils.findRequiredViewAsType(source, R.id.ll_recharge, "field 'llRecharge'", LinearLayout.class);
        fragment.tvFreezeAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_freeze_amount_title, "field 'tvFreezeAmountTitle'", TextView.class);
        fragment.tvFreezeAmount = Utils.findRequiredViewAsType(source, R.id.tv_freeze_amount, "field 'tvFreezeAmount'", TextView.class);
        fragment.ivCouponsTips = Utils.findRequiredViewAsType(source, R.id.iv_coupons_tips, "field 'ivCouponsTips'", ImageView.class);
        fragment.tvWithdrawableTitle = Utils.findRequiredViewAsType(source, R.id.tv_withdrawable_title, "field 'tvWithdrawableTitle'", TextView.class);
        fragment.tvWithdrawable = Utils.findRequiredViewAsType(source, R.id.tv_withdrawable, "field 'tvWithdrawable'", TextView.class);
        fragment.tvWithdrawableCurrency = Utils.findRequiredViewAsType(source, R.id.tv_withdrawable_currency, "field 'tvWithdrawableCurrency'", TextView.class);
        fragment.llWithdraw = Utils.findRequiredViewAsType(source, R.id.ll_withdraw, "field 'llWithdraw'", LinearLayout.class);
        fragment.tvBonusMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_bonus_money_title, "field 'tvBonusMoneyTitle'", TextView.class);
        fragment.tvBonusMoney = Utils.findRequiredViewAsType(source, R.id.tv_bonus_money, "field 'tvBonusMoney'", TextView.class);
        // These rows are cast to RelativeLayout, so changing any row's root element in the layout
        // to another class makes its lookup fail at bind time.
        fragment.rlLottoRecord = Utils.findRequiredViewAsType(source, R.id.rl_lotto_record, "field 'rlLottoRecord'", RelativeLayout.class);
        fragment.rlBettingRecord = Utils.findRequiredViewAsType(source, R.id.rl_betting_record, "field 'rlBettingRecord'", RelativeLayout.class);
        fragment.rlGameRecord = Utils.findRequiredViewAsType(source, R.id.rl_game_record, "field 'rlGameRecord'", RelativeLayout.class);
        fragment.rlCashRecord = Utils.findRequiredViewAsType(source, R.id.rl_cash_record, "field 'rlCashRecord'", RelativeLayout.class);
        fragment.rlRechargeRecord = Utils.findRequiredViewAsType(source, R.id.rl_recharge_record, "field 'rlRechargeRecord'", RelativeLayout.class);
        fragment.rlCapitalDetails = Utils.findRequiredViewAsType(source, R.id.rl_capital_details, "field 'rlCapitalDetails'", RelativeLayout.class);
        fragment.rlCoupons = Utils.findRequiredViewAsType(source, R.id.rl_coupons, "field 'rlCoupons'", RelativeLayout.class);
        fragment.ivCouponsRed = Utils.findRequiredViewAsType(source, R.id.iv_coupons_red, "field 'ivCouponsRed'", ImageView.class);
        fragment.rlChangePassword = Utils.findRequiredViewAsType(source, R.id.rl_change_password, "field 'rlChangePassword'", RelativeLayout.class);
        fragment.rlBankInformation = Utils.findRequiredViewAsType(source, R.id.rl_bank_information, "field 'rlBankInformation'", RelativeLayout.class);
        fragment.rlInformation = Utils.findRequiredViewAsType(source, R.id.rl_information, "field 'rlInformation'", RelativeLayout.class);
    }

    /**
     * A subclass that overrides this must call super so these fields are still cleared. Call it at
     * most once per binding.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be nulled first while target still reaches the
        // fragment's view fields.
        PersonalFragment target = this.fragment;
        // A repeated call finds the field already null and fails here. For example, constructing,
        // then unbinding succeeds, and a second unbind throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling this first marks the binding as used. The lines after it drop the fragment's own
        // references to the bound views.
        this.fragment = null;
        target.ivCustomService = null;
        target.ivLogout = null;
        target.swipeRefreshLayout = null;
        target.ivHeadPhoto = null;
        target.tvNickname = null;
        target.tvPhone = null;
        target.tvTotalBalanceTitle = null;
        target.tvBalance = null;
        target.tvBalanceCurrency = null;
        target.llRecharge = null;
        target.tvFreezeAmountTitle = null;
        target.tvFreezeAmount = null;
        target.ivCouponsTips = null;
        target.tvWithdrawableTitle = null;
        target.tvWithdrawable = null;
        target.tvWithdrawableCurrency = null;
        target.llWithdraw = null;
        target.tvBonusMoneyTitle = null;
        target.tvBonusMoney = null;
        target.rlLottoRecord = null;
        target.rlBettingRecord = null;
        target.rlGameRecord = null;
        target.rlCashRecord = null;
        target.rlRechargeRecord = null;
        target.rlCapitalDetails = null;
        target.rlCoupons = null;
        target.ivCouponsRed = null;
        target.rlChangePassword = null;
        target.rlBankInformation = null;
        // The list matches the constructor field for field. A field bound there but not cleared
        // here would keep pointing at its view after unbind.
        target.rlInformation = null;
    }
}
