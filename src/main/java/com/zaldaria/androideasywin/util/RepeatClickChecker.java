/*
 * Reports whether a click repeats the last accepted click on the same key within a time window,
 * using static state shared by every caller.
 */
package com.zaldaria.androideasywin.util;

public class RepeatClickChecker {

    private static long lastClickTime;
    //设置连续点击间隔时间阀值（毫秒）
    private static long intervalMillis = 800;
    private static int lastKey = -1;

    public RepeatClickChecker() {
    }

    /**
     * 判断是否重复点击
     */
    public static boolean isRepeatClick(int key) {
        return checkRepeatClick(key, intervalMillis);
    }

    public static boolean checkRepeatClick(int key, long interval) {
        boolean isRepeat = false;
        long currentTime = System.currentTimeMillis();
        // The field starts at 0, so the first call is never a repeat.
        long lastClickTime = RepeatClickChecker.lastClickTime;
        //如果前后两次点击类型相同且时间的时间间隔小于被判定重复点击的时间，则判定为重复点击，
        //重复点击不更新被依赖的时间
        if (lastKey == key && lastClickTime > 0 && currentTime - lastClickTime < interval) {
            isRepeat = true;
        } else {
            // Only accepted clicks move the reference time. With 800 ms, taps at 0, 500 and 1000
            // ms give false, true, false, because 1000 is measured from 0. A different key is
            // always accepted.
            RepeatClickChecker.lastClickTime = currentTime;
            lastKey = key;
        }
        return isRepeat;
    }
}
