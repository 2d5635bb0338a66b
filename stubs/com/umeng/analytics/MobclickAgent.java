package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng analytics' MobclickAgent: the served jars fail the JVM's bytecode verifier, so they
 * cannot load under Robolectric. It takes the two page calls BaseActivity makes and records nothing.
 */
public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
