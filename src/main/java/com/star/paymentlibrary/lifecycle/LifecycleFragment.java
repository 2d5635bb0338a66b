/*
 * A headless fragment that forwards its own onStart, onStop and onDestroy to its dispatcher, each
 * after the super call. The framework recreates fragments with the public no-argument constructor,
 * which creates a fresh dispatcher, so observers from the earlier instance are not carried over.
 */
package com.star.paymentlibrary.lifecycle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * @ClassName: LifecycleFragment
 * @Description: 生命周期Fragment
 */
public class LifecycleFragment extends Fragment {
    private final LifecycleDispatcher dispatcher;

    public LifecycleFragment() {
        this(new LifecycleDispatcher());
    }

    public LifecycleDispatcher getDispatcher() {
        return dispatcher;
    }

    @SuppressLint("ValidFragment")
    LifecycleFragment(LifecycleDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dispatcher.dispatchDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        dispatcher.dispatchStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        dispatcher.dispatchStop();
    }
}
