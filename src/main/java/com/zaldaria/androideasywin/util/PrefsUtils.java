package com.zaldaria.androideasywin.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaldaria.androideasywin.MyApplication;

/**
 * Values kept in the app's preference files: "cfg" for the app, "user_message" for the logged-in user.
 */
public class PrefsUtils {

    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String file, String key, String value) {
        // apply() saves in the background, and a read right after it already sees the new value.
        prefs(context, file).edit().putString(key, value).apply();
    }

    /** The value, or "" when there is none */
    public static String getString2(Context context, String file, String key) {
        return prefs(context, file).getString(key, "");
    }

    public static void putInt(Context context, String file, String key, int value) {
        prefs(context, file).edit().putInt(key, value).apply();
    }

    /**
     * Returns 0 for an absent key, so an absent value and a stored 0 read the same.
     */
    public static int getInt2(Context context, String file, String key) {
        return prefs(context, file).getInt(key, 0);
    }

    public static void putBoolean2(Context context, String file, String key, boolean value) {
        prefs(context, file).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean2(Context context, String file, String key) {
        return prefs(context, file).getBoolean(key, false);
    }

    /** Ends the session: forgets the session id and the user's cached data */
    public static void clearUserSession(Context context) {
        // Only the session id leaves "cfg", and the other app settings stay. The whole user file
        // is emptied.
        prefs(context, "cfg").edit().remove("sid").apply();
        prefs(context, "user_message").edit().clear().apply();
        // The in-memory copy goes too, so nothing keeps the old id.
        MyApplication.sessionId = null;
    }
}
