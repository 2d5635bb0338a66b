/*
 * Feeds FCM intents straight into FcmReceiverService through Robolectric. A message intent must
 * have its sender, data and notification body written to the template log. Two new-token intents
 * follow, after which only the later token is stored in prefs. deliver builds a fresh service from
 * each intent, creates it and starts it once.
 */
package com.zaldaria.androideasywin.ui.outside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zaldaria.androideasywin.service.FcmReceiverService;
import com.zaldaria.androideasywin.util.PrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** U1 a push message is logged, U2 a new push token is kept for the login. */
public class PushTest extends OutsideTest {

    private static void deliver(Intent intent) {
        // Flags 0 and start id 1; each delivery gets a newly built service.
        Robolectric.buildService(FcmReceiverService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void aMessageIsLoggedAndANewTokenIsKept() {
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "1234567890")
                .putExtra("type", "3").putExtra("gcm.notification.body", "Your daily rewards are waiting"));
        // Every message under the template tag is joined with newlines, so the check can find the
        // three lines in a row.
        String logged = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("template")) {
            logged += item.msg + "\n";
        }
        assertTrue(logged, logged.contains("Message From = 1234567890\nMessage data payload = [type=3]\n"
                + "Message Notification Body = Your daily rewards are waiting\n"));

        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-1"));
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-2"));
        // The second token replaces the first, so only the latest is kept for the login.
        assertEquals("fcm-token-2", PrefsUtils.getString2(RuntimeEnvironment.getApplication(), "cfg", "firebase"));
    }
}
