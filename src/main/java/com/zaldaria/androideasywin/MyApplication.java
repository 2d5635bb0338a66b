package com.zaldaria.androideasywin;

import android.app.Application;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.zaldaria.androideasywin.tools.LoggerSetup;

/**
 * The application: sets up the logger and holds the state that every request sends.
 */
public class MyApplication extends Application {
    /** The client id from get_client_id, cached in prefs cfg/cid */
    public static String clientId;
    /** The session id from login or register, cached in prefs cfg/sid; null when nobody is logged in */
    public static String sessionId;
    /** The screen size, width x height in pixels */
    public static String screenResolution;
    /** The version name of this app */
    public static String appVersion;

    @Override
    public void onCreate() {
        super.onCreate();
        LoggerSetup.initLogger();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Read once at startup, for example "1080x1920"; it is not updated if the screen turns
        // later.
        screenResolution = metrics.widthPixels + "x" + metrics.heightPixels;
        try {
            // appVersion stays null if the package lookup fails.
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
