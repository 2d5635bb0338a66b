/*
 * Starts a payment and routes its result back to the caller. startPay either launches another
 * app's welcome screen with the pay token, when that package is installed and skipVideoApp is
 * false, or opens PayH5Activity in this app. PayH5Activity posts the result to the static handler
 * with what 1, and the handler passes it to the static listener. The manager is a lazily created
 * singleton. Its constructor binds it through LifecycleBinder, so destroying that activity calls
 * release. release clears the singleton, the listener, pending messages and the context reference.
 * Set the listener before startPay, or the result is dropped.
 */
package com.star.paymentlibrary;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.star.paymentlibrary.lifecycle.LifecycleBinder;
import com.star.paymentlibrary.lifecycle.LifecycleObserver;
import com.star.paymentlibrary.activity.PayH5Activity;
import com.star.paymentlibrary.aidl.PayResultInfo;
import com.star.paymentlibrary.util.CollectionUtils;
import com.star.paymentlibrary.util.Logger;
import com.star.paymentlibrary.callback.PayResultListener;

import java.lang.ref.SoftReference;

/**
 * @ClassName: PayManager
 * @Description: 支付处理类
 */
public class PayManager implements LifecycleObserver {

    /**
     * Held softly, so the context can be collected under memory pressure; startPay then finds null
     * and does nothing.
     */
    private SoftReference<Context> cxt;

    private static volatile PayManager manager;
    /**
     * Static and shared by every instance; release nulls it, so a listener set before a release is
     * lost.
     */
    private static PayResultListener resultListener;
    /**
     * Delivers results from the H5 page; what 1 carries a PayResultInfo to the listener. If
     * no listener is set, the result is dropped.
     */
    public static Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {//处理回调
            if (message != null) {
                switch (message.what) {
                    case 1:
                        if (message.obj != null && resultListener != null) {
                            resultListener.onPayResult((PayResultInfo) message.obj);
                        }
                        break;
                }
            }
            // Returning false lets the Handler's own handleMessage run as well, per the
            // Handler.Callback contract.
            return false;
        }
    });

    /**
     * Package-private and false by default; when true, startPay always opens the in-app H5 page.
     */
    boolean skipVideoApp;

    public PayManager(Context mCxt) {
        cxt = new SoftReference<>(mCxt);
        if (cxt != null) {
            LifecycleBinder.getInstance().bind(cxt.get(), this);
        }
    }

    /**
     * 单例模式 获取实例对象
     *
     * @return PayManager
     */
    public static PayManager getInstance(Context context) {
        if (manager == null) {
            synchronized (PackageManager.class) {
                if (manager == null) {
                    manager = new PayManager(context);
                }
            }
        }
        return manager;
    }

    public void release() {
        // A null token removes every pending result message, so a result posted just before
        // release never reaches a listener.
        handler.removeCallbacksAndMessages(null);
        // The next getInstance makes a new manager for the screen that asks; this one's screen
        // is gone.
        manager = null;
        resultListener = null;
        cxt.clear();
    }

    public void setResultListener(PayResultListener listen) {
        resultListener = listen;
    }

    /**
     * 开始支付
     */
    public void startPay(String payToken, String url) {
        if (cxt != null) {
            Context context = cxt.get();
            if (context != null) {
                Intent intent = new Intent();
                try {
                    // An exception from the lookup or from startActivity is only logged by the
                    // catch below, so no result ever reaches the listener.
                    if (!skipVideoApp && CollectionUtils.isPackageInstalled(context, "com.star.mobile.video")) {
                        intent.setComponent(new ComponentName("com.star.mobile.video", "com.star.mobile.video.activity.WelcomeActivity"));
                        intent.putExtra("thirdPackage", context.getPackageName());
                        intent.putExtra("EXTRA_KEY_PAY_TOKEN", payToken);
                        intent.putExtra("fromPath", "payment_sdk");
                    } else {
                        // When url is empty, PayH5Activity falls back to the star_pay_url manifest
                        // meta-data.
                        intent.putExtra("PAY_TOKEN", payToken);
                        if (!TextUtils.isEmpty(url)) {
                            intent.putExtra("H5_PAY_URL", url);
                        }
                        intent.setClass(context, PayH5Activity.class);
                    }
                    context.startActivity(intent);
                } catch (Exception e) {
                    Logger.logError(e.getMessage());
                }
            }
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        // The dispatcher calls this when the bound activity is destroyed, or immediately if it
        // already was when the manager was bound.
        release();
    }
}
