/*
 * Start, stop and destroy callbacks delivered by LifecycleDispatcher.
 */
package com.star.paymentlibrary.lifecycle;

/**
 * @ClassName: LifecycleObserver
 * @Description:观察者
 */
public interface LifecycleObserver {

  void onStart();

  void onStop();

  void onDestroy();

}
