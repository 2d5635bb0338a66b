/*
 * Fills ChangePasswordActivity's view fields by looking up each id in a source view and casting
 * the result to the field's type. unbind later sets every one of those fields back to null. The
 * instance keeps the activity in target until unbind runs, and a second unbind is rejected, so
 * binding and unbinding happen exactly once each.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androideasywin.R;

/**
 * @description : 修改密码的相关界面
 */

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields are bound; null means the bindings have already been
     * cleared.
     */
    private ChangePasswordActivity target;

    @UiThread
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTabLogin = Utils.findRequiredViewAsType(source, R.id.tv_tab_login, "field 'tvTabLogin'", TextView.class);
        target.tvTabWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_tab_withdraw, "field 'tvTabWithdraw'", TextView.class);
        target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
        target.etOriginalPassword = Utils.findRequiredViewAsType(source, R.id.et_original_password, "field 'etOriginalPassword'", EditText.class);
        target.ivOriginalPasswordClear = Utils.findRequiredViewAsType(source, R.id.iv_original_password_clear, "field 'ivOriginalPasswordClear'", ImageView.class);
        target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
        target.ivNewPasswordClear = Utils.findRequiredViewAsType(source, R.id.iv_new_password_clear, "field 'ivNewPasswordClear'", ImageView.class);
        target.etRetypeNewPassword = Utils.findRequiredViewAsType(source, R.id.et_retype_new_password, "field 'etRetypeNewPassword'", EditText.class);
        target.ivRetypeNewPasswordClear = Utils.findRequiredViewAsType(source, R.id.iv_retype_new_password_clear, "field 'ivRetypeNewPasswordClear'", ImageView.class);
        target.llWithdraw = Utils.findRequiredViewAsType(source, R.id.ll_withdraw, "field 'llWithdraw'", LinearLayout.class);
        target.etWithdrawOriginalPassword = Utils.findRequiredViewAsType(source, R.id.et_withdraw_original_password, "field 'etWithdrawOriginalPassword'", EditText.class);
        target.ivWithdrawOriginalPasswordClear = Utils.findRequiredViewAsType(source, R.id.iv_withdraw_original_password_clear, "field 'ivWithdrawOriginalPasswordClear'", ImageView.class);
        target.etWithdrawNewPassword = Utils.findRequiredViewAsType(source, R.id.et_withdraw_new_password, "field 'etWithdrawNewPassword'", EditText.class);
        target.ivWithdrawNewPasswordClear = Utils.findRequiredViewAsType(source, R.id.iv_withdraw_new_password_clear, "field 'ivWithdrawNewPasswordClear'", ImageView.class);
        target.etWithdrawRetypeNewPassword = Utils.findRequiredViewAsType(source, R.id.et_withdraw_retype_new_password, "field 'etWithdrawRetypeNewPassword'", EditText.class);
        target.ivWithdrawRetypeNewPasswordClear = Utils.findRequiredViewAsType(source, R.id.iv_withdraw_retype_new_password_clear, "field 'ivWithdrawRetypeNewPasswordClear'", ImageView.class);
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // A second call finds target already null and throws IllegalStateException instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so any later call fails the null
        // check above.
        this.target = null;

        // Each field assigned in the constructor is set back to null, releasing the activity's
        // references to the views.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvTabLogin = null;
        target.tvTabWithdraw = null;
        target.llLogin = null;
        target.etOriginalPassword = null;
        target.ivOriginalPasswordClear = null;
        target.etNewPassword = null;
        target.ivNewPasswordClear = null;
        target.etRetypeNewPassword = null;
        target.ivRetypeNewPasswordClear = null;
        target.llWithdraw = null;
        target.etWithdrawOriginalPassword = null;
        target.ivWithdrawOriginalPasswordClear = null;
        target.etWithdrawNewPassword = null;
        target.ivWithdrawNewPasswordClear = null;
        target.etWithdrawRetypeNewPassword = null;
        target.ivWithdrawRetypeNewPasswordClear = null;
        target.btnCommit = null;
    }
}
