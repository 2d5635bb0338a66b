/*
 * Binds the three @BindView fields of IntroductionListActivity (back icon, title and grid) to
 * views found by id in the source view, and nulls them again on unbind. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldaria.androideasywin.R;

public class IntroductionListActivity_ViewBinding implements Unbinder {
    private IntroductionListActivity target;

    @UiThread
    public IntroductionListActivity_ViewBinding(IntroductionListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when a view is absent or has
        // the wrong type.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.gvList = Utils.findRequiredViewAsType(source, R.id.gv_list, "field 'gvList'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntroductionListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.gvList = null;
    }
}
