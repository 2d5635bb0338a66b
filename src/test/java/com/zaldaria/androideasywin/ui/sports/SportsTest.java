package com.zaldaria.androideasywin.ui.sports;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;

import com.zaldaria.androideasywin.MyApplication;
import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.data.entity.HomeIndexScratch;
import com.zaldaria.androideasywin.ui.AppTest;
import com.zaldaria.androideasywin.ui.activity.MainActivity;
import com.zaldaria.androideasywin.ui.activity.ScratchActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

/** What the football and scratch-card tests share: the main screen's menu and tabs, and the server's state. */
public abstract class SportsTest extends AppTest {

    /** The server's answer ({"code","msg","data"}) to a request sent in the app's session. */
    protected JSONObject ask(String name, Object... params) throws JSONException {
        // Params are name/value pairs, so an odd count throws ArrayIndexOutOfBoundsException at
        // params[i + 1]. For example, ask("itpbet", "sub_gameid", 40001, "total_amt", 1) sends
        // {"sub_gameid":40001,"total_amt":1}.
        JSONObject p = new JSONObject();
        for (int i = 0; i < params.length; i += 2) {
            p.put((String) params[i], params[i + 1]);
        }
        // The request carries whatever session id the app holds at this moment, so after a logout
        // it goes out without the old one.
        return server.backend().handle(new JSONObject().put("sid", MyApplication.sessionId)
                .put("req", new JSONObject().put("name", name).put("params", p)));
    }

    protected long balance() throws JSONException {
        // Unlike the other balance reads in these tests, this one takes the balance from the
        // "data" object.
        return ask("get_user_account_balance").getJSONObject("data").getLong("balance");
    }

    /** Moves the server's clock on to the next time the local day shows this hour. */
    protected void at(int hour) {
        // Worked in the JVM's default zone, the same zone the app uses to show the local day.
        ZonedDateTime now = Instant.ofEpochMilli(server.backend().now()).atZone(ZoneId.systemDefault());
        ZonedDateTime then = now.truncatedTo(ChronoUnit.HOURS).withHour(hour);
        // At 14:30, at(9) gives 09:00 today, which is not after now, so the clock moves 18 h 30
        // min. at(16) moves it 1 h 30 min. At exactly 09:00:00, at(9) moves a full 24 h.
        server.backend().advanceTime(Duration.between(now, then.isAfter(now) ? then : then.plusDays(1)).toMillis());
    }

    /** The main screen, once the Home tab shows the server's menu. */
    protected MainActivity home() {
        MainActivity home = start(MainActivity.class, null);
        GridView menu = home.findViewById(R.id.gv_menu);
        waitUntil(() -> menu.getChildCount() > 0);
        return home;
    }

    /** Taps the Home menu's item; returns what it starts. */
    protected Intent menu(MainActivity home, String item) throws InterruptedException {
        Thread.sleep(800);   // the menu takes a tap within 0.7 s of the last one (in any test) for a double tap
        GridView menu = home.findViewById(R.id.gv_menu);
        // Only laid-out children are scanned, so an item off screen is never tapped.
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Every child whose adapter item equals the name is clicked, not just the first.
            if (item.equals(menu.getAdapter().getItem(i))) {
                menu.getChildAt(i).findViewById(R.id.container_game_menu).performClick();
            }
        }
        return next(home);
    }

    /** Brings the list's card with this id into view and taps it; returns what it starts. */
    protected Intent tapCard(ScratchActivity list, String id) {
        GridView cards = list.findViewById(R.id.gv_scratch);
        for (int i = 0; i < cards.getChildCount(); i++) {
            // Null items are skipped; any other item must be a HomeIndexScratch or the cast
            // throws.
            if (cards.getAdapter().getItem(i) != null && id.equals(((HomeIndexScratch) cards.getAdapter().getItem(i)).id)) {
                View card = cards.getChildAt(i).findViewById(R.id.root_layout);
                // With immediate set to true the scroll happens at once, so assertReachable sees
                // the card's final place.
                card.requestRectangleOnScreen(new Rect(0, 0, card.getWidth(), card.getHeight()), true);
                assertReachable(card);
                card.performClick();
            }
        }
        return next(list);
    }

    /**
     * Clicks the tab's own view, the parent of its custom view, which is what selects a tab. The
     * index counts from 0; 3 is the More tab in these tests.
     */
    protected void tab(MainActivity home, int index) {
        ((View) ((TabLayout) home.findViewById(R.id.tl_main_tabs)).getTabAt(index).getCustomView().getParent()).performClick();
    }

    /** Starts the screen an intent names, as the system does. */
    protected <T extends Activity> T follow(Intent intent, Class<T> type) {
        // Fails before starting anything if the intent names another screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** The address a web screen's page was given (a WebView loads nothing here). */
    protected static String loadedUrl(Activity page) {
        // The page's WebView is taken to be the first child of fl_content.
        return shadowOf((WebView) ((ViewGroup) page.findViewById(R.id.fl_content)).getChildAt(0)).getLastLoadedUrl();
    }
}
