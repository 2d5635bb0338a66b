/*
 * Wraps another DownloadCallback so that each of its six events is posted to a Handler on the main
 * looper instead of running on the caller's thread. The wrapped callback therefore always runs
 * later and never inside the original call, even when the caller is already on the main thread.
 * Events posted from one thread reach it in the order they were posted.
 */
package com.zaldaria.androideasywin.net;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands each download event to the wrapped callback on the main thread.
 */
public class ThreadSafeDownloadCallback implements DownloadCallback {
    private final DownloadCallback callback;
    /**
     * Bound to the main looper, so the wrapper can be built on any thread, including a download
     * worker.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ThreadSafeDownloadCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
    }

    @Override
    public void onProgress(final int progress, final long length, final long downloaded) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onProgress(progress, length, downloaded);
            }
        });
    }

    @Override
    public void onSuccess(final String downloadedPath) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(downloadedPath);
            }
        });
    }

    @Override
    public void onError(final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(error);
            }
        });
    }

    @Override
    public void onConnectError(final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectError(error);
            }
        });
    }

    @Override
    public void onEmptyError() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onEmptyError();
            }
        });
    }
}
