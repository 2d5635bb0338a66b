package com.zaldaria.androideasywin.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.lang.reflect.Method;

/**
 * Whether the screen has a notch (display cutout): from Android 9 through the window insets of an
 * attached window, otherwise through the makers' own flags (Huawei, Oppo, Vivo, Xiaomi).
 */
public class NotchUtils {

    public static boolean hasNotch(Context context, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            View decorView = activity.getWindow().peekDecorView();
            WindowInsets insets = decorView == null ? null : decorView.getRootWindowInsets();
            // The insets exist only once the window is attached; before that the makers' flags decide.
            if (insets != null) {
                return insets.getDisplayCutout() != null;
            }
        }
        return hasNotchHuawei(context) || hasNotchOppo(context) || hasNotchVivo(context) || hasNotchXiaomi(context);
    }

    private static boolean hasNotchHuawei(Context context) {
        try {
            Class<?> util = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method method = util.getMethod("hasNotchInScreen");
            return (Boolean) method.invoke(util);
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean hasNotchOppo(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    private static boolean hasNotchVivo(Context context) {
        try {
            Class<?> feature = context.getClassLoader().loadClass("android.util.FtFeature");
            Method method = feature.getMethod("isFeatureSupport", int.class);
            // 0x20: the screen has a notch
            return (Boolean) method.invoke(feature, 0x20);
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean hasNotchXiaomi(Context context) {
        try {
            Class<?> properties = context.getClassLoader().loadClass("android.os.SystemProperties");
            Method method = properties.getMethod("getInt", String.class, int.class);
            return (Integer) method.invoke(properties, "ro.miui.notch", 0) == 1;
        } catch (Exception e) {
            return false;
        }
    }
}
