/*
 * Fills ForgotWithdrawPasswordActivity's nine annotated view fields from a source view and clears
 * them again on unbind. The fields are null until the constructor runs, and initViews dereferences
 * every one of them when it attaches listeners. unbind can succeed only once per instance.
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

public class ForgotWithdrawPasswordActivity_ViewBinding implements Unbinder {
    private ForgotWithdrawPasswordActivity target;

    @UiThread
    public ForgotWithdrawPasswordActivity_ViewBinding(ForgotWithdrawPasswordActivity target, View source) {
        // Each lookup fails immediately if its id is missing under source or the view has a
        // different class, so a layout that lacks any one of these views cannot be bound at all.
        this.target = target;
        target.ivBack = Utils.findRequiredViewAsType(source, 2131296722, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, 2131297734, "field 'tvTitle'", TextView.class);
        target.etFirstname = Utils.findRequiredViewAsType(source, 2131296489, "field 'etFirstname'", EditText.class);
        target.ivFirstnameClear = Utils.findRequiredViewAsType(source, 2131296618, "field 'ivFirstnameClear'", ImageView.class);
        target.etSurname = Utils.findRequiredViewAsType(source, 2131296490, "field 'etSurname'", EditText.class);
        target.ivSurnameClear = Utils.findRequiredViewAsType(source, 2131296619, "field 'ivSurnameClear'", ImageView.class);
        target.etBankNumber = Utils.findRequiredViewAsType(source, 2131296488, "field 'etBankNumber'", EditText.class);
        target.ivBankNumberClear = Utils.findRequiredViewAsType(source, 2131296617, "field 'ivBankNumberClear'", ImageView.class);
        target.btnNext = Utils.findRequiredViewAsType(source, 2131296352, "field 'btnNext'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgotWithdrawPasswordActivity target = this.target;
        // A null target means unbind has already run. Throwing here makes a second release visible
        // instead of ignoring it.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // After unbind, any code in the activity that reads these fields sees null.
        this.target = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.etFirstname = null;
        target.ivFirstnameClear = null;
        target.etSurname = null;
        target.ivSurnameClear = null;
        target.etBankNumber = null;
        target.ivBankNumberClear = null;
        target.btnNext = null;
    }
}
