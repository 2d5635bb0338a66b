package com.zaldaria.androideasywin.ui.wallet;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.star.paymentlibrary.PayManager;
import com.zaldaria.androideasywin.MyApplication;
import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.ui.AppTest;
import com.zaldaria.androideasywin.ui.activity.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import java.lang.reflect.Field;

/** The wallet's screens as a user reaches them: logged in, from MainActivity's tabs. Drawn as on a device. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class WalletTest extends AppTest {
    protected MainActivity main;

    /** The screens draw their frames, which run the views' animations, as on a device. */
    @Before
    public void drawAsADevice() throws Exception {
        // These flags are static, so drawAsBefore turns them off again for the tests that follow.
        ShadowView.setUseRealViewAnimations(true);
        ShadowView.setUseRealDrawTraversals(true);
        // A new start of the app: the payment library's PayManager is made again for its first screen
        Field manager = PayManager.class.getDeclaredField("manager");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    @After
    public void drawAsBefore() {
        ShadowView.setUseRealViewAnimations(false);
        ShadowView.setUseRealDrawTraversals(false);
    }

    /** Logs in (as the demo player, unless the test did), then opens MainActivity on the given tab (1 Recharge, 2 Personal). */
    protected MainActivity home(int tab) {
        // sessionId is static and null until a login, so a test that logged in as another player
        // keeps that session.
        if (MyApplication.sessionId == null) {
            login(DEMO_PHONE, DEMO_PASSWORD);
        }
        main = start(MainActivity.class, null);
        tab(tab);
        return main;
    }

    /** Taps MainActivity's tab. */
    protected void tab(int index) {
        TabLayout tabs = main.findViewById(R.id.tl_main_tabs);
        ((View) tabs.getTabAt(index).getCustomView().getParent()).performClick();
        // Lets the tab switch and its fragment settle.
        advance(100);
    }

    /** The Personal tab, with the account the login cached. */
    protected MainActivity personal() {
        home(2);
        waitUntil(() -> ((TextView) main.findViewById(R.id.tv_balance)).length() > 0);
        return main;
    }

    /** Starts the activity the given one asked for, as the system does. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T opened(Activity from) {
        Intent intent = next(from);
        assertNotNull("nothing started", intent);
        try {
            return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The rows a list screen shows, once its first page came. */
    protected RecyclerView rows(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        // Waits for an adapter and at least one laid out row, not only the adapter.
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    /** A finger moving slowly down (or up) the view, from y0 to y1. */
    protected void drag(View view, float y0, float y1) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // Down at t, ten moves 100 ms apart, each a tenth of the way (from 300 to 100: 280, 260
        // ... 100), up at t+1100.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, y1, 0));
        // Gives the scroll and any page it asks for time to run.
        advance(1000);
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** Picks the pay channel the server calls by this name. */
    protected void channel(Activity screen, String name) {
        ViewGroup group = screen.findViewById(R.id.rg_method);
        waitUntil(() -> group.getChildCount() > 0);
        // Each channel button is tagged with the server's channel name; a name not shown gives
        // null and a NullPointerException.
        group.findViewWithTag(name).performClick();
    }

    /** The text of the message dialog on screen, once one shows; its confirm button is pressed when confirm is set. */
    protected String dialog(boolean confirm) {
        Dialog[] dialog = new Dialog[1];
        waitUntil(() -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                // The last showing dialog with a message view wins, so a newer one beats an older
                // one still listed.
                dialog[0] = shown.isShowing() && shown.findViewById(R.id.tv_dialog_message) != null ? shown : dialog[0];
            }
            return dialog[0] != null;
        });
        String text = texts(dialog[0].getWindow().getDecorView());
        if (confirm) {
            dialog[0].findViewById(R.id.btn_dialog_confirm).performClick();
        }
        return text;
    }

    /** A request to the stand-in server in the logged-in player's session, as another device of theirs would send it. */
    protected JSONObject call(String name, Object... params) throws Exception {
        JSONObject p = new JSONObject();
        // Params go as name, value pairs; an odd count or a name that is not a String throws.
        for (int i = 0; i < params.length; i += 2) {
            p.put((String) params[i], params[i + 1]);
        }
        JSONObject req = new JSONObject().put("name", name).put("id", "0").put("params", p);
        return server.backend().handle(new JSONObject().put("sid", MyApplication.sessionId).put("req", req));
    }
}
