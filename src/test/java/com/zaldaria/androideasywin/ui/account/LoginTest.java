/*
 * Checks that LoginActivity refuses a wrong password. The demo number is sent with a bad password
 * to the local server, and the refusal toast shows once the answer comes back. The screen stays
 * open and no session is stored.
 */
package com.zaldaria.androideasywin.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.zaldaria.androideasywin.MyApplication;
import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.ui.AppTest;
import com.zaldaria.androideasywin.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    @Test
    public void aWrongPasswordIsRefused() {
        LoginActivity login = start(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_mobile)).setText(DEMO_PHONE);
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong1");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong phone number or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // AppTest cleared sessionId before the test, so null shows that the refusal stored
        // nothing.
        assertNull(MyApplication.sessionId);
    }
}
