/*
 * Dialog base whose show and dismiss never throw to the caller. show runs only when the context
 * unwraps to an Activity that is alive, the call is on the main thread and the dialog is not
 * already showing. Subclasses build their views in initContentView, which the constructor calls.
 */
package com.star.paymentlibrary.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v4.app.FragmentActivity;

import com.star.paymentlibrary.R;
import com.star.paymentlibrary.util.CollectionUtils;
import com.star.paymentlibrary.util.Logger;

/**
 * 基类
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context) {
        this(context, 0);
    }

    public static Context unwrapActivity(Context context) {
        // Walks the wrapper chain until it meets an Activity; if there is none, it returns the
        // innermost context that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    public boolean isActivityAlive(Context activity) {
        if (activity == null)
            return false;

        // A call off the main thread counts as not alive, so show does nothing there.
        if (!CollectionUtils.isMainThread())
            return false;

        if (activity instanceof FragmentActivity) {
            // From API 17 the check is for destruction; earlier releases can only check whether
            // the activity is finishing.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? !((FragmentActivity) activity)
                    .isDestroyed() : !((FragmentActivity) activity).isFinishing();
        }
        if (activity instanceof Activity) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? !((Activity) activity).isDestroyed()
                    : !((Activity) activity).isFinishing();
        }
        return false;
    }

    public BaseDialog(Context context, @StyleRes int themeResId) {
        super(context, R.style.TaskInfoDialog);
        // Runs during construction, before subclass field initializers; a subclass field set here
        // must have no initializer, or the initializer overwrites it afterwards.
        initContentView();
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        }catch (Exception e){
            Logger.error("dismiss dialog error!",e);
        }
    }

    protected abstract void initContentView();

    @Override
    protected void onStart() {
        super.onStart();
        // Hook for subclasses that runs after the dialog starts.
        onDialogStart();
    }

    protected void onDialogStart(){

    }

    @Override
    public void show() {
        try {
            Activity activity = null;
            if (unwrapActivity(getContext()) instanceof Activity){
                activity = (Activity) unwrapActivity(getContext());
            } else if (unwrapActivity(getContext()) instanceof FragmentActivity){
                activity = (FragmentActivity) unwrapActivity(getContext());
            }
            if (activity != null) {
                if (isActivityAlive(unwrapActivity(getContext()))&&!isShowing()) {
                    super.show();
                }
            }
        }catch (Exception e){
            Logger.error("show dialog error!",e);
        }
    }
}
