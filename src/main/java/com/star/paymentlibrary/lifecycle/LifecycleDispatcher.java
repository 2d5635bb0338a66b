/*
 * Records the host fragment's started and destroyed state and passes start, stop and destroy on to
 * its observers. The observers are held weakly, so one that nothing else references can vanish. An
 * observer added late is told the current state at once.
 */
package com.star.paymentlibrary.lifecycle;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.star.paymentlibrary.util.CollectionUtils;

/**
 * @ClassName: LifecycleDispatcher
 * @Description: 观察者模式分发
 */
public class LifecycleDispatcher {

  private boolean started;
  private boolean destroyed;
  private final Set<LifecycleObserver> observers =
      Collections.newSetFromMap(new WeakHashMap<LifecycleObserver, Boolean>());

  /**
   * Dispatch start lifecycle.
   */
  void dispatchStart() {
    // started is cleared by dispatchStop, but destroyed is never cleared once set.
    started = true;
    for (LifecycleObserver observer : CollectionUtils.filterNonNull(observers)) {
      observer.onStart();
    }
  }

  /**
   * Add observer.
   *
   * @param observer life cycle observer.
   */
  public void addObserver(LifecycleObserver observer) {
    observers.add(observer);
    // A new observer is told the current state right away: destroyed, then started, else stopped.
    // An observer added before the first start therefore gets onStop.
    if (destroyed) {
      observer.onDestroy();
    } else if (started) {
      observer.onStart();
    } else {
      observer.onStop();
    }
  }

  /**
   * Dispatch stop lifecycle.
   */
  void dispatchStop() {
    started = false;
    for (LifecycleObserver observer : CollectionUtils.filterNonNull(observers)) {
      observer.onStop();
    }
  }

  /**
   * Dispatch destroy lifecycle.
   */
  void dispatchDestroy() {
    destroyed = true;
    for (LifecycleObserver observer : CollectionUtils.filterNonNull(observers)) {
      observer.onDestroy();
    }
  }
}
