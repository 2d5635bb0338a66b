package com.zaldaria.androideasywin.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldaria.androideasywin.MyApplication;
import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * Runs the app's screens under Robolectric against the stand-in server, started on this machine for each test;
 * the app reaches it through ApiUrls, pointed at it here.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The stand-in server's demo account */
    protected static final String DEMO_PHONE = "0977000001";
    protected static final String DEMO_PASSWORD = "123456";

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        // Port 0 lets the system pick a free port for each test.
        server.start(0);
        // Every public static non-final String in ApiUrls has the current site prefix replaced.
        // siteUrl is read before the loop because it is rewritten too. Each test replaces whatever
        // the previous one set.
        String old = ApiUrls.siteUrl;
        for (Field f : ApiUrls.class.getFields()) {
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && f.getType() == String.class) {
                f.set(null, ((String) f.get(null)).replace(old, server.siteUrl()));
            }
        }
        // Cleared so each test starts without a session.
        MyApplication.sessionId = null;
        MyApplication.clientId = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main thread, letting requests come back, until the condition holds (10 s at most). */
    protected void waitUntil(BooleanSupplier condition) {
        // This uses the wall clock. idle() runs the queued main-thread work, and the short sleeps
        // let the server answer.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checks once more, so a condition met on the last pass still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Moves the main thread's clock on, running what falls due. */
    protected void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the activity the way its caller does, with the caller's intent. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // A null intent becomes an explicit one for the type. setup() takes the activity through
        // create, start and resume.
        return Robolectric.buildActivity(type, intent == null ? new Intent(RuntimeEnvironment.getApplication(), type) : intent).setup().get();
    }

    /** The next activity the given one started. */
    protected Intent next(Activity activity) {
        // Each call takes the intent off the queue, so a second call returns the one after.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Logs in through LoginActivity as a user does; returns the finished login screen. */
    protected LoginActivity login(String phone, String password) {
        LoginActivity login = start(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_mobile)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // Login counts as done when the screen finishes; otherwise the test fails after 10 s.
        waitUntil(login::isFinishing);
        return login;
    }

    /** Checks that a finger can reach the view: it is shown, has a size and lies inside its window. */
    protected static void assertReachable(View view) {
        assertTrue("not shown", view.isShown());
        assertTrue("no size", view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        // Compared in window coordinates against the root view's size.
        assertTrue("outside its window", at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
    }

    /** Every text shown in the view tree, one per line. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // Invisible and gone views are skipped along with their children. Buttons and edit texts
        // are TextViews, so their text counts too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
