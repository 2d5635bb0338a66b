package com.zaldaria.androideasywin.constants;

import android.os.Environment;

import java.io.File;

/**
 * This is not config.AppConstants. downloadDir is read from external storage when this class
 * loads.
 */
public class AppConstants {
    /** The client version sent with every request */
    public static final String versionTag = "1.0.0";
    /** Where downloaded game resources are unpacked; ends with a separator */
    public static final String downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "easywin" + File.separator;
}
