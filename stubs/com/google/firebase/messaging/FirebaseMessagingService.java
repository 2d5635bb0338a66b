package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase's FirebaseMessagingService (firebase-messaging 17.1+), which is not served. As in
 * the library, the service is started with an intent: the action "com.google.firebase.messaging.NEW_TOKEN"
 * with a "token" extra hands the new token to onNewToken; any other intent (the manifest's
 * "com.google.firebase.MESSAGING_EVENT") is a message whose extras make the RemoteMessage given to
 * onMessageReceived. The service then stops. The two hooks do nothing here, as in the library: a
 * subclass overrides them.
 */
public class FirebaseMessagingService extends Service {
    static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    @Override
    public IBinder onBind(Intent intent) {
        // started only, never bound
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Hooks run on the main thread here, not on the library's worker thread.
        if (intent != null && ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
        } else if (intent != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
        // the subclass's hook
    }

    public void onNewToken(String token) {
        // the subclass's hook
    }
}
