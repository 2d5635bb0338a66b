/*
 * Handler that holds its context and callback weakly, so queued messages do not keep them alive.
 * Each message goes to onMessage only while both are still reachable and an Activity context is
 * not finishing.
 */
package com.star.paymentlibrary.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.star.paymentlibrary.util.Logger;

import java.lang.ref.WeakReference;

public abstract class SafeHandler<T> extends Handler {

    protected final WeakReference<Context> contextRef;

    protected final WeakReference<T> callbackRef;

    public SafeHandler(Context context, T callback) {
        // Binds to the Looper of the thread that constructs the handler.
        super();
        this.contextRef = new WeakReference<Context>(context);
        this.callbackRef = new WeakReference<T>(callback);
    }

    public abstract void onMessage(Message msg, T callback);

    public void release() {
        Logger.debug("Default handler remove messages.");
        // Passing null removes every pending callback and message of this handler.
        this.removeCallbacksAndMessages(null);
        this.contextRef.clear();
        this.callbackRef.clear();
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        Context context = this.contextRef.get();
        if (context != null) {
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing()) {
                    Logger.warn("Handler message, but " + context.getClass().getSimpleName() + " is finishing!");
                    // A finishing activity drops all queued work, not just this message.
                    release();
                    return;
                }
            }
            T t = this.callbackRef.get();
            if (t != null) {
                Logger.debug("Handler message. callback class is " + t.getClass().getName());
                onMessage(msg, t);
            } else {
                // A lost callback drops only this message; later messages are still checked.
                Logger.warn("Handler message, but callback class is null");
            }
        } else {
            Logger.warn("Handler message, but context destoryed!");
            release();
        }

    }
}
