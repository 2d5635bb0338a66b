/*
 * Shows toasts from text or a string resource id, each call making and showing a new Toast on the
 * given context for the long or short duration.
 */
package com.zaldaria.androideasywin.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showLongText(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showShortText(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLongRes(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }
}
