package com.zaldaria.androideasywin.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/**
 * Whether the screen has a notch (display cutout): from Android 9, through the window insets of an
 * attached window.
 */
public class NotchUtils {

    /**
     * False below Android 9, and also before the window is attached, while there is no decor view
     * or no insets yet.
     */
    public static boolean hasNotch(Context context, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            View decorView = activity.getWindow().peekDecorView();
            WindowInsets insets = decorView == null ? null : decorView.getRootWindowInsets();
            return insets != null && insets.getDisplayCutout() != null;
        }
        return false;
    }
}
