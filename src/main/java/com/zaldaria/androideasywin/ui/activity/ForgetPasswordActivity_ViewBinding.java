/*
 * Binds ForgetPasswordActivity's six view fields from a source view in the constructor and nulls
 * them in unbind. A second call to unbind throws.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    private ForgetPasswordActivity target;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
        this.target = target;
        // Each lookup fails if the id is absent under source or the view is not of the given
        // class. These ids are the same ones that ForgetPasswordActivity's onClick switches on.
        target.ivBack = Utils.findRequiredViewAsType(source, 2131296722, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, 2131297734, "field 'tvTitle'", TextView.class);
        target.etNewPassword = Utils.findRequiredViewAsType(source, 2131296487, "field 'etNewPassword'", EditText.class);
        target.ivNewPasswordClear = Utils.findRequiredViewAsType(source, 2131296615, "field 'ivNewPasswordClear'", ImageView.class);
        target.ivNewPasswordShown = Utils.findRequiredViewAsType(source, 2131296616, "field 'ivNewPasswordShown'", ImageView.class);
        target.btnReset = Utils.findRequiredViewAsType(source, 2131296351, "field 'btnReset'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks this binding as released, so the null check above rejects
        // any later call.
        this.target = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.etNewPassword = null;
        target.ivNewPasswordClear = null;
        target.ivNewPasswordShown = null;
        target.btnReset = null;
    }
}
