package com.zaldaria.androideasywin.service;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zaldaria.androideasywin.util.PrefsUtils;

import java.util.Arrays;

public class FcmReceiverService extends FirebaseMessagingService {
    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d("template", "onMessageReceived");

        // Log the sender, then the data payload if present.
        Log.d("template", "Message From = " + remoteMessage.getFrom());
        if (remoteMessage.getData().size() > 0) {
            // Converting the entry set to an array lets Arrays.toString print every key=value pair
            // on one line.
            Log.d("template", "Message data payload = " + Arrays.toString(remoteMessage.getData().entrySet().toArray()));
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // getNotification() is null for data-only messages, so the check above keeps this line
            // from throwing.
            Log.d("template", "Message Notification Body = " + remoteMessage.getNotification().getBody());
        }


    }

    @Override
    public void onNewToken(String token) {
        Log.d("template", "Message token refreshed");
        // Each refresh overwrites the previous token stored under key "firebase" in the "cfg"
        // preferences, so only the latest token is kept.
        PrefsUtils.putString(getApplicationContext(), "cfg", "firebase", token);
    }
}
