package com.zaldaria.androideasywin.ui.startup;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zaldaria.androideasywin.MyApplication;
import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.ui.AppTest;
import com.zaldaria.androideasywin.ui.activity.MainActivity;
import com.zaldaria.androideasywin.util.PrefsUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the start-up, tab and tool tests share: the device's permissions, the tabs, the dialogs. */
abstract class StartupTest extends AppTest {
    protected final Application app = RuntimeEnvironment.getApplication();

    /** The permissions the splash asks for, as a user grants them. */
    protected void grantAll() {
        // These are the permissions the splash requests.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    /** MainActivity as the splash starts it, once its Home tab has loaded from the server. */
    protected MainActivity main() {
        MainActivity main = start(MainActivity.class, null);
        // This only checks that the values are non-empty, not that this start wrote them.
        waitUntil(() -> !PrefsUtils.getString2(app, "cfg", "homeList").isEmpty()
                && !PrefsUtils.getString2(app, "cfg", "slotPath").isEmpty());
        return main;
    }

    /** Taps tab i (0 Home, 1 Recharge, 2 Personal, 3 More). */
    protected void tab(MainActivity main, int i) {
        ((View) main.findViewById(R.id.tl_main_tabs).findViewWithTag(i)).performClick();
        // Lets the pager switch and the tab's requests start.
        advance(100);
    }

    /** The class of the next activity the given one started, or null. */
    protected String nextClass(Activity activity) {
        Intent next = next(activity);
        // The intent is read as explicit; the result is null when nothing was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The data of a request to the stand-in server in the logged-in user's name: a look at its state. */
    protected JSONObject ask(String name, Object... params) throws JSONException {
        JSONObject p = new JSONObject();
        // params alternate name and value, so names must be Strings and the count must be even.
        // For example, ("sub_gameid", 40001, "total_amt", 1) gives
        // {"sub_gameid":40001,"total_amt":1}.
        for (int i = 0; i < params.length; i += 2) {
            p.put((String) params[i], params[i + 1]);
        }
        JSONObject req = new JSONObject().put("name", name).put("params", p);
        // Goes to the backend directly with the current session, bypassing the app. optJSONObject
        // returns null when the reply has no data.
        return server.backend().handle(new JSONObject().put("sid", MyApplication.sessionId).put("req", req)).optJSONObject("data");
    }

    /** Taps a view of the latest dialog. */
    protected static void tapInDialog(int id) {
        dialog().findViewById(id).performClick();
    }
}
