package com.zaldaria.androideasywin.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen size, app version, network state and the folders of downloaded game resources.
 */
public class ScreenUtils {

    /** Screen width in pixels. */
    public static int getScreenWidth(Context context) {
        // These are pixels in the current orientation, so width and height swap when the screen
        // turns.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Screen height in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The version name of this app, or "" when it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Whether latestVersion is newer than currentVersion, compared number by number ("1.0.10" is
     * newer than "1.0.9"; a missing part counts as 0). False when either is empty.
     */
    public static boolean hasNewVersion(String currentVersion, String latestVersion) {
        if (TextUtils.isEmpty(currentVersion) || TextUtils.isEmpty(latestVersion)) {
            return false;
        }
        String[] current = currentVersion.trim().split("\\.");
        String[] latest = latestVersion.trim().split("\\.");
        for (int i = 0; i < Math.max(current.length, latest.length); i++) {
            // Each part must be a plain integer, so "1.0-beta" throws NumberFormatException. "1.2"
            // and "1.2.0" count as equal, which gives false.
            int c = i < current.length ? Integer.parseInt(current[i]) : 0;
            int l = i < latest.length ? Integer.parseInt(latest[i]) : 0;
            if (l != c) {
                // The first part that differs decides: "1.0.10" against "1.0.9" compares 10 with
                // 9.
                return l > c;
            }
        }
        return false;
    }

    /** The entries of a folder, or null when it does not exist or cannot be read. */
    public static File[] listFiles(String dirPath) {
        return new File(dirPath).listFiles();
    }

    /** The names of the given files; null stays null. */
    public static List<String> toStringList(File[] files) {
        if (files == null) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (File file : files) {
            // The names follow the order listFiles gives, which is not sorted.
            names.add(file.getName());
        }
        return names;
    }

    /** Whether a network connection is up. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Connected only says a link is up, not that the internet can be reached.
        return info != null && info.isConnected();
    }

    /** The folder at the given path. */
    public static File getDir(String dirPath) {
        // Only builds the File; nothing is created on disk.
        return new File(dirPath);
    }

    /** Creates the folder and its parents when it does not exist yet. */
    public static void ensureDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
