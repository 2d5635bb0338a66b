/*
 * Base activity that fixes the order of creation and wraps the lifecycle callbacks. onCreate runs
 * beforeCreate, the platform create, layout setup, initViews, initData and afterCreate in that
 * order, and subclasses supply the layouts and init steps through abstract methods. The start,
 * resume, pause and stop callbacks are final and forward to empty hooks after the platform call.
 * Static helpers build and show a CommonDialog whose buttons report to a DialogCallback.
 */
package com.star.paymentlibrary.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.star.paymentlibrary.R;
import com.star.paymentlibrary.view.CommonDialog;

/**
 * 封装了Activity初始化流程
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected InputMethodManager inputMethodManager;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    /**
     * handle new intent
     */
    protected void handleNewIntent(Intent intent) {

    }

    private void checkContentColor() {
        if (getDefaultColor() == 0) {
        }

    }

    /**
     * 默认背景色
     */
    protected int getDefaultColor() {
        return R.color.color_111111;
    }

    /**
     * 显示弹窗
     */
    public static void showDialog(Context context, String title, String content, String confirmText, String cancelText,
            final CommonDialog.DialogCallback callback) {
        // Same as showCancelableDialog with cancel set to true.
        showCancelableDialog(context, true, title, content, confirmText, cancelText, callback);
    }

    /**
     * 显示带有可取消的提示框
     */
    public static void showCancelableDialog(Context context, boolean cancel, String title, String content,
            String confirmText, String cancelText, final CommonDialog.DialogCallback callback) {
        CommonDialog dialog = new CommonDialog(context);
        dialog.setCancelable(cancel);
        // A null title leaves the title hidden, because CommonDialog starts with it gone.
        if (title != null) {
            dialog.setTitle(title);
        }
        dialog.setContent(content);
        // With a null confirmText the confirm button keeps its layout text and gets no listener,
        // yet a click on it still dismisses the dialog.
        if (confirmText != null) {
            dialog.setConfirmText(confirmText);
            dialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        callback.onConfirm();
                    }
                }
            });
        }
        // A null cancelText leaves the later button hidden, so only the confirm button is shown.
        if (cancelText != null) {
            dialog.setLaterText(cancelText);
            dialog.setLaterListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onLater();
                    }
                }
            });
        }
        dialog.show();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so subclasses can act before the activity itself is created.
        beforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        try {
            inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

            // 处理contentview
            if (getContentView() == 0) {
                // A zero layout id is rejected here, and this exception is not in the catch list
                // below, so it reaches the caller.
                throw new IllegalArgumentException("contentView must be not empty!");
            }
            // 添加headerlayout
            if (getHeaderLayoutId() != 0) {
                // Header and content are inflated into one LinearLayout, header first, so the
                // header comes before the content.
                setContentView(R.layout.activity_base);
                LinearLayout layout = (LinearLayout) findViewById(R.id.baseactivity_layout);
                getLayoutInflater().inflate(getHeaderLayoutId(), layout, true);
                getLayoutInflater().inflate(getContentView(), layout, true);
            } else {
                setContentView(getContentView());
            }
            // 初始化views
            initViews();
        } catch (NoClassDefFoundError | OutOfMemoryError | Resources.NotFoundException e) {
            // Layout or class-loading failures close the activity and skip initData and
            // afterCreate.
            finish();
            return;
        }

        initData();
        checkContentColor();

        afterCreate(savedInstanceState);
    }

    protected void beforeCreate(final Bundle savedInstanceState) {

    }

    protected abstract int getContentView();

    protected abstract int getHeaderLayoutId();

    protected void afterCreate(final Bundle savedInstanceState) {

    }

    protected abstract void initViews();

    protected abstract void initData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Subclasses react to new intents through handleNewIntent, since this override is final.
        handleNewIntent(intent);
    }

    @Override
    protected final void onStart() {
        super.onStart();
        onVisible();
    }

    @Override
    protected final void onResume() {
        super.onResume();
        onResumed();
    }

    @Override
    protected final void onPause() {
        super.onPause();
        onPaused();
    }

    protected void onVisible() {
    }

    protected void onResumed() {
    }

    protected void onPaused() {
    }

    protected void onStopped() {
    }

    @Override
    protected final void onStop() {
        super.onStop();
        onStopped();
    }

    protected boolean hideSoftInput() {
        // Returns false when there is no input manager or the hide request does not succeed.
        return inputMethodManager != null
                && inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }
}
