/*
 * Ties a LifecycleObserver to an activity's lifecycle. It adds a headless LifecycleFragment, found
 * or created under a fixed tag, to the activity's support FragmentManager and registers the
 * observer with that fragment's dispatcher. Contexts that are not an AppCompatActivity are
 * ignored, and their observers never get callbacks.
 */
package com.star.paymentlibrary.lifecycle;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

/**
 * @ClassName: LifecycleBinder
 * @Description: 绑定管理者
 */
public class LifecycleBinder {

  private static volatile LifecycleBinder instance;

  /**
   * 单例模式获取对象
   *
   * @return LifecycleBinder
   */
  public static LifecycleBinder getInstance() {
    if (instance == null) {
      synchronized (LifecycleBinder.class) {
        if (instance == null) {
          instance = new LifecycleBinder();
        }
      }
    }
    return instance;
  }

  private LifecycleFragment findOrAddFragment(FragmentManager fragmentManager) {
    // A fixed tag lets repeated binds on one activity share a single fragment and dispatcher.
    final String TAG = "com.star.pay.manager";
    LifecycleFragment fragment = (LifecycleFragment) fragmentManager.findFragmentByTag(TAG);
    if (fragment == null) {
      fragment = new LifecycleFragment();
      // commitAllowingStateLoss avoids an exception when binding after the activity has saved its
      // state.
      fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }
    return fragment;
  }

  /**
   * Bind life cycle.
   *
   * @param context activity context.
   * @param observer life cycle observer.
   */
  public void bind(Context context, LifecycleObserver observer) {
    if (context == null) {
      return;
    }
    if (!(context instanceof AppCompatActivity)) {
      return;
    }
    AppCompatActivity activity = (AppCompatActivity) context;
    LifecycleFragment fragment = findOrAddFragment(activity.getSupportFragmentManager());
    fragment.getDispatcher().addObserver(observer);
  }
}
