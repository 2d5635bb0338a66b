package com.zaldaria.androideasywin.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Phone calls.
 */
public class PhoneUtils {

    /** Opens the dialer with the number filled in; the user places the call. */
    public static void call(Context context, String phoneNumber) {
        // ACTION_DIAL needs no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        // Lets a context that is not an Activity, such as the application, start the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
