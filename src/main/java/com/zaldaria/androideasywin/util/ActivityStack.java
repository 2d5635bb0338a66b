/*
 * Keeps a process-wide list of open activities so code can finish them by instance, by class, or
 * all at once. push adds to the list. pop and finishActivity take an activity off the list before
 * finishing it. Both the list and the lazily created singleton are static and shared.
 */
package com.zaldaria.androideasywin.util;

import android.app.ActivityManager;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import java.util.Iterator;
import java.util.Stack;

/**
 * <pre>
 *     desc   : Activity 堆栈管理类
 * </pre>
 */
public class ActivityStack {

    /**
     * Created by the first push. pop and finishActivity use it directly, so a push must have
     * happened before either is called.
     */
    private static Stack<AppCompatActivity> activityStack;
    private static ActivityStack instance;

    private ActivityStack() {
    }

    /**
     * Finishes the activities in the order they were added, skipping null entries, then empties
     * the list.
     */
    private void finishAll() {
        int count = activityStack.size();
        for (int i = 0; i < count; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void restartApp(Context context) {
        try {
            //结束掉所有的Activity
            finishAll();
            // After every activity is finished, asks ActivityManager to restart the package, then
            // ends the process with System.exit(0). If an exception is thrown first, it is printed
            // and the process keeps running.
            ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (null != activityMgr) {
                activityMgr.restartPackage(context.getPackageName());
            }
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void push(AppCompatActivity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    public void pop(AppCompatActivity activity) {
        // A null activity is ignored. Stack.remove drops only the first matching entry.
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 根据指定类名销毁Activity
     */
    public void finishActivity(Class<?> cls) {
        // Removing through the iterator lets the list shrink during the loop. Only entries whose
        // class is exactly cls match, not subclasses.
        Iterator<AppCompatActivity> itr = activityStack.iterator();
        while (itr.hasNext()) {
            AppCompatActivity activity = itr.next();
            if (activity.getClass().equals(cls)) {//判断类型相等
                itr.remove();//首先通过迭代器删除了集合中元素的值
                activity.finish();//然后调用Activity的finish方法
            }
        }
    }

}
