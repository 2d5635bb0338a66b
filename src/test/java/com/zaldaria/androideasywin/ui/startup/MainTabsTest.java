/*
 * Drives MainActivity through the StartupTest helpers and checks three areas of the main screen.
 * The tab test first tries the tabs that need a session, then logs in, then starts a second
 * MainActivity to see the cached session come back, and ends by confirming the exit dialog while a
 * SecurityManager is installed. The banner test finds the banner pager's visible page by position
 * and checks the path each page opens before and after a login. The menu test switches the
 * server's home style between three values and starts a fresh MainActivity after each switch, so
 * each new screen loads the new style.
 */
package com.zaldaria.androideasywin.ui.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.zaldaria.androideasywin.MyApplication;
import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.ui.activity.LoginActivity;
import com.zaldaria.androideasywin.ui.activity.MainActivity;
import com.zaldaria.androideasywin.ui.activity.WebBannerActivity;
import com.zaldaria.androideasywin.util.PrefsUtils;
import com.zaldaria.androideasywin.util.RepeatClickChecker;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** S4-S6: the tabs and the exit, the home banners, the game menu in each style the server sets. */
public class MainTabsTest extends StartupTest {
    /** Where each item of the stand-in server's menu goes without a session (the H5 games ask for a login). */
    private static final List<String> TARGETS = Arrays.asList("SixOf37Activity", "FiveOf90Activity", "ScratchActivity",
            "FootballActivity", "WebBannerActivity", "LoginActivity", "LoginActivity", "LoginActivity", "FreeTryActivity",
            "LoginActivity", "LoginActivity");

    /**
     * Gives the index the main pager shows; a tab tap that redirects to the login leaves it
     * unchanged, and the tab test relies on that.
     */
    private static int page(MainActivity main) {
        return ((ViewPager) main.findViewById(R.id.vp_main_pages)).getCurrentItem();
    }

    /**
     * Calls onKeyDown directly with a Back key-down event instead of going through the window, so
     * each call reaches the activity's own Back handling.
     */
    private static void back(MainActivity main) {
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void recordedTabsNeedASessionAndBackAsksBeforeRestarting() {
        MainActivity main = main();
        // Without a session the Recharge tab starts LoginActivity and the pager stays on Home (0),
        // while the More tab (3) opens without a session.
        tab(main, 1);
        assertEquals(LoginActivity.class.getName(), nextClass(main));
        assertEquals(0, page(main));
        tab(main, 3);
        assertEquals(3, page(main));

        // After the login the same tab moves the pager to page 1; the sid is kept to compare with
        // the session restored later.
        login(DEMO_PHONE, DEMO_PASSWORD);
        String sid = MyApplication.sessionId;
        tab(main, 1);
        assertEquals(1, page(main));
        // Waits for the Recharge tab's balance request to land in the preferences before the
        // session is dropped and the screen is started again.
        waitUntil(() -> !PrefsUtils.getString2(app, "user_message", "accountBalance").isEmpty());

        // a new start restores the cached session
        MyApplication.sessionId = null;
        // With sessionId cleared, a second MainActivity must still open the Personal tab (2),
        // which needs a session, and must leave MyApplication.sessionId equal to the sid from the
        // login.
        MainActivity again = main();
        tab(again, 2);
        assertEquals(2, page(again));
        assertEquals(sid, MyApplication.sessionId);

        // The first Back opens the exit dialog, and Cancel must leave the activity running.
        back(again);
        assertEquals(app.getString(R.string.dialog_exit_app),
                ((TextView) dialog().findViewById(R.id.tv_dialog_message)).getText().toString());
        tapInDialog(R.id.btn_dialog_cancel);
        assertFalse(again.isFinishing());

        back(again);
        // Keeps the current manager so the finally block can put it back even if the tap throws.
        SecurityManager before = System.getSecurityManager();
        // The replacement allows every permission check but turns any System.exit into a
        // SecurityException, so an exit reached from the confirm cannot stop the JVM running the
        // tests.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            tapInDialog(R.id.btn_dialog_confirm);
        } finally {
            System.setSecurityManager(before);
        }
        // Both MainActivity instances started in this test must be finishing after the confirm.
        assertTrue("the restart closes every screen", again.isFinishing() && main.isFinishing());
    }

    /** The banner page the pager shows after moving to page i. */
    private View banner(ViewPager pager, int i) {
        // Jumps without the smooth scroll and advances the clock, so the pager has laid the page
        // out before its children are searched.
        pager.setCurrentItem(i, false);
        advance(100);
        for (int c = 0; c < pager.getChildCount(); c++) {
            // The visible page is the child whose left edge sits at the pager's scroll offset plus
            // its left padding; for example, with scrollX 720 and padding 0, the child at left 720
            // is returned.
            if (pager.getChildAt(c).getLeft() == pager.getScrollX() + pager.getPaddingLeft()) {
                return pager.getChildAt(c);
            }
        }
        throw new AssertionError("page " + i + " not shown");
    }

    @Test
    public void bannersOpenTheirPageAndOneAsksForALogin() {
        MainActivity main = main();
        ViewPager pager = main.findViewById(R.id.vp_banner);
        // The banner list arrives from the server after start-up, so the test waits for three
        // pages and then expects one indicator per page.
        waitUntil(() -> pager.getAdapter().getCount() == 3);
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.ll_banner_indicator)).getChildCount());
        // The same start-up config is cached under cfg; with tasksSwitch 1 the daily rewards row
        // is expected to be visible.
        assertEquals("+260 211 000000", PrefsUtils.getString2(app, "cfg", "serviceCall"));
        assertEquals(1, PrefsUtils.getInt2(app, "cfg", "tasksSwitch"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_daily_rewards).getVisibility());

        // The first banner opens WebBannerActivity without a login and passes the full page path
        // in the path extra.
        banner(pager, 0).performClick();
        Intent web = next(main);
        assertEquals(WebBannerActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.siteUrl() + "/news/3", web.getStringExtra("path"));
        // The second banner needs a session and starts LoginActivity instead; after the login the
        // same tap opens its own page.
        banner(pager, 1).performClick();
        assertEquals(LoginActivity.class.getName(), nextClass(main));

        login(DEMO_PHONE, DEMO_PASSWORD);
        banner(pager, 1).performClick();
        assertEquals(server.siteUrl() + "/news/4", next(main).getStringExtra("path"));
    }

    /** Taps each menu entry and gives the simple names of the screens they open. */
    private List<String> tapAll(MainActivity main, ViewGroup menu, int count) {
        // Holds one entry per tap in menu order, so the list can be compared with TARGETS position
        // by position.
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            RepeatClickChecker.checkRepeatClick(-1, 0);   // a tap elsewhere in between
            View item = menu.getChildAt(i);
            (item.findViewById(R.id.container_game_menu) == null ? item : item.findViewById(R.id.container_game_menu)).performClick();
            String next = nextClass(main);
            // Keeps a null when nothing was started, and cuts class names to the part after the
            // last dot; for example, a name ending in .ui.activity.LoginActivity gives
            // LoginActivity.
            opened.add(next == null ? null : next.substring(next.lastIndexOf('.') + 1));
        }
        return opened;
    }

    /**
     * The very tall screen lets the grid and the list create a view for every entry, since
     * getChildAt only sees views that have been laid out.
     */
    @Test
    @Config(qualifiers = "w360dp-h4000dp")
    public void theMenuFollowsTheServersStyle() {
        MainActivity grid = main();
        GridView menu = grid.findViewById(R.id.gv_menu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(View.GONE, grid.findViewById(R.id.ll_list).getVisibility());
        assertEquals(12, menu.getAdapter().getCount());   // 11 games and one filler
        // Only the 11 games are tapped; the filler entry is left out.
        assertEquals(TARGETS, tapAll(grid, menu, 11));
        assertTrue(PrefsUtils.getBoolean2(app, "cfg", "lottoShow") && PrefsUtils.getBoolean2(app, "cfg", "bettingShow"));

        // The 1x1 style hides the grid and shows the list; the rows are laid out one clock step
        // after the adapter is set.
        server.backend().setHomeStyle("1x1");
        MainActivity list = main();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        waitUntil(() -> rows.getAdapter() != null);
        advance(100);
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_list).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.gv_menu).getVisibility());
        assertEquals(TARGETS, tapAll(list, rows, 11));
        assertEquals("1x1", PrefsUtils.getString2(app, "cfg", "homePage"));

        // Under 2x2 the list holds seven entries, the same seven names cached in homeList, and
        // lottoShow turns false.
        server.backend().setHomeStyle("2x2");
        MainActivity other = main();
        RecyclerView fixed = other.findViewById(R.id.rv_list);
        waitUntil(() -> fixed.getAdapter() != null);
        assertEquals(7, fixed.getAdapter().getItemCount());
        assertEquals("[slot, roulette, sicbo, scratch, free_try, jacks_poker, poker_wild]",
                PrefsUtils.getString2(app, "cfg", "homeList"));
        assertFalse(PrefsUtils.getBoolean2(app, "cfg", "lottoShow"));
    }
}
