/*
 * Drives the football jackpot, its draw result and draw history, the sportsbook link and the open
 * sports bets through the real screens. Each screen is then checked against what the server API
 * returns for the same data. football opens the jackpot from the Home menu. scrollToEnd sends
 * finger drags through the window so the nested scrolling views react as they would to a user.
 * Tests that bet or read records first log in with the demo account, and balance and ask then read
 * server state after the UI has acted.
 */
package com.zaldaria.androideasywin.ui.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.ui.activity.BettingRecordListActivity;
import com.zaldaria.androideasywin.ui.activity.DrawNoticesFootballActivity;
import com.zaldaria.androideasywin.ui.activity.DrawNoticesListActivity;
import com.zaldaria.androideasywin.ui.activity.FootballActivity;
import com.zaldaria.androideasywin.ui.activity.MainActivity;
import com.zaldaria.androideasywin.ui.activity.WebBannerActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The football jackpot (bet, draw result, draw history), the sportsbook and the sports betting records. */
public class FootballTest extends SportsTest {

    private FootballActivity football() throws InterruptedException {
        // The jackpot is opened through its Home menu entry, so it gets the intent Home sends, not
        // one built by the test.
        return follow(menu(home(), "football_jackpot"), FootballActivity.class);
    }

    /** Drags the games up with a finger, as a user scrolls, until the end of the list shows. */
    private void scrollToEnd(FootballActivity football, View scroller) {
        // Touches go to the decor view, not to the scroller, so every parent on the way sees them
        // in the normal dispatch order.
        View window = football.getWindow().getDecorView();
        int[] at = new int[2];
        scroller.getLocationInWindow(at);
        int x = at[0] + scroller.getWidth() / 2;
        // The drag starts at the scroller's horizontal centre, three quarters down. For a 1000 px
        // tall scroller at window y 200, that is y 950, and the finger then moves up in 10 px
        // steps by up to 500 px.
        int y = at[1] + scroller.getHeight() * 3 / 4;
        // There are at most 50 drags, and the loop stops once the scroller cannot move further
        // down.
        for (int i = 0; i < 50 && scroller.canScrollVertically(1); i++) {
            long t = SystemClock.uptimeMillis();
            window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int d = 10; d <= scroller.getHeight() / 2; d += 10) {
                window.dispatchTouchEvent(MotionEvent.obtain(t, t + d, MotionEvent.ACTION_MOVE, x, y - d, 0));
            }
            // The up event lands at the last move position, half a height above the start.
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + scroller.getHeight(), MotionEvent.ACTION_UP, x, y - scroller.getHeight() / 2, 0));
            // Time is advanced between drags so the scroll settles and new rows are bound before
            // canScrollVertically is asked again.
            advance(1000);
        }
    }

    @Test
    public void aJackpotBetOfRandomAndChosenOutcomesCostsTheBalance() throws Exception {
        // at(10) gives an issue with games on sale, unlike at(22) in the next test.
        at(10);
        login(DEMO_PHONE, DEMO_PASSWORD);
        long before = balance();
        FootballActivity football = football();
        RecyclerView games = football.findViewById(R.id.rv_football);
        waitUntil(() -> games.getChildCount() > 0);
        // a finger pulls the games down: the list reloads, and the bet below is made on it
        SwipeRefreshLayout pull = football.findViewById(R.id.srl_football);
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of 29 px take the finger from y 10 to y 300 over a second. That is far
            // enough for the swipe layout to start refreshing, as the assert checks.
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE, 100, 10 + 29 * i, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 100, 300, 0));
        assertTrue(pull.isRefreshing());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");   // called at the end of the spinner's
        listener.setAccessible(true);                                              // animation, which does not end here
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        // The reload clears the refreshing state when it ends. Waiting for that makes the picks
        // below act on the reloaded rows.
        waitUntil(() -> !pull.isRefreshing());
        for (int i = 0; i < games.getChildCount(); i++) {   // a first outcome for each game, by hand: one line
            View first = games.getChildAt(i).findViewById(R.id.jackpot_item_top_left_button);
            // Each row is scrolled into view first, so assertReachable judges the button where a
            // user would tap it.
            first.requestRectangleOnScreen(new Rect(0, 0, first.getWidth(), first.getHeight()), true);
            assertReachable(first);
            first.performClick();
        }
        // With one outcome in each game the count reads 1 line and the confirm button is enabled.
        assertEquals("1 line", ((TextView) football.findViewById(R.id.tv_football_lines)).getText().toString());
        assertTrue(football.findViewById(R.id.btn_football_confirm).isEnabled());
        assertReachable(football.findViewById(R.id.ll_football_random));
        football.findViewById(R.id.ll_football_random).performClick();   // picks again, at random
        advance(100);   // the list shows the picks
        // The list's grandparent is the view that scrolls, so the drags go there and not to the
        // RecyclerView.
        scrollToEnd(football, (View) games.getParent().getParent());
        // After scrolling, every adapter item must be a bound child, so the last child is the last
        // game.
        assertEquals(games.getAdapter().getItemCount(), games.getChildCount());
        ViewGroup buttons = (ViewGroup) games.getChildAt(games.getChildCount() - 1).findViewById(R.id.jackpot_item_top_left_button).getParent();
        // The search runs from the last button backwards. Children without an id and the outcome
        // already chosen are skipped, and the loop stops at the first free outcome.
        for (int i = buttons.getChildCount() - 1; i >= 0; i--) {
            if (buttons.getChildAt(i).getId() != View.NO_ID && !buttons.getChildAt(i).isSelected()) {
                assertReachable(buttons.getChildAt(i));
                buttons.getChildAt(i).performClick();   // a second outcome for the last game: two lines
                break;
            }
        }
        assertEquals("2 lines", ((TextView) football.findViewById(R.id.tv_football_lines)).getText().toString());
        // Two outcomes in one game make 2 lines. K200.00 agrees with the 200 taken from the
        // balance below, 100 per line.
        assertEquals("K200.00", ((TextView) football.findViewById(R.id.tv_football_total_prize)).getText().toString());

        assertReachable(football.findViewById(R.id.btn_football_confirm));
        football.findViewById(R.id.btn_football_confirm).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Pay K200 for these bets?"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Bet placed"));
        assertEquals(before - 200, balance());
        // The newest betting record must be this order: lottery 60 for 200.
        JSONObject order = ask("bet_record_list", "page", 1).getJSONObject("data").getJSONArray("bet_records").getJSONObject(0);
        assertEquals(60, order.getInt("lottery_id"));
        assertEquals(200, order.getInt("amount"));
        // Once the bet goes through, the bottom bar with the total and the confirm button is
        // hidden.
        assertEquals(View.GONE, football.findViewById(R.id.rl_football_bottom).getVisibility());
    }

    @Test
    public void withNoIssueOnSaleTheLastDrawShowsItsResult() throws Exception {
        at(22);   // the first game of the day has kicked off: the issue offers no games
        FootballActivity football = football();
        waitUntil(() -> football.findViewById(R.id.ll_list_football_empty).isShown());
        assertReachable(football.findViewById(R.id.btn_list_football_empty));
        football.findViewById(R.id.btn_list_football_empty).performClick();
        // The empty view's button opens the last drawn issue. Its id travels in from_lotteries and
        // is reused for the server query below.
        DrawNoticesFootballActivity result = follow(next(football), DrawNoticesFootballActivity.class);
        RecyclerView games = result.findViewById(R.id.rv_details);
        waitUntil(() -> games.getChildCount() > 0);

        JSONObject issue = ask("get_award_issue_detail", "issue_id", result.getIntent().getStringExtra("from_lotteries"))
                .getJSONObject("data");
        JSONObject game = issue.getJSONArray("games").getJSONObject(0);
        String shown = texts(result.getWindow().getDecorView());
        // The whole screen text is the failure message, so a failed check shows what was
        // displayed. Only the first game's host name and score are checked.
        assertTrue(shown, shown.contains(issue.getString("issue_no") + " Football Jackpot")
                && shown.contains(game.getString("host_name"))
                && shown.contains(game.getString("host_score") + ":" + game.getString("away_score")));
    }

    @Test
    public void theDrawHistoryListsTheDrawnIssues() throws Exception {
        FootballActivity football = football();
        assertReachable(football.findViewById(R.id.iv_toolbar_menu_menu));
        football.findViewById(R.id.iv_toolbar_menu_menu).performClick();
        // The toolbar menu opens a popup window, which is found through the application shadow and
        // not through the activity's views.
        View item = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_draw_notices);
        // The popup gets time to show before its item is checked as reachable.
        advance(100);
        assertReachable(item);
        item.performClick();
        DrawNoticesListActivity history = follow(next(football), DrawNoticesListActivity.class);
        RecyclerView issues = history.findViewById(R.id.rv_draw_notices_list);
        waitUntil(() -> issues.getChildCount() > 0);

        // Lottery 60 is the jackpot, as in the bet record above. The first of the last 50 issues
        // is taken as the newest and must match the first row.
        JSONObject last = ask("get_lottery_award_issue", "lottery_id", 60, "num", 50).getJSONArray("data").getJSONObject(0);
        String row = texts(issues.getChildAt(0));
        assertTrue(row, row.contains(last.getString("issue_no")) && row.contains(last.getString("result")));
        issues.getChildAt(0).performClick();
        // Tapping the row must open the result page for that same issue id.
        assertEquals(last.getString("issue_id"),
                follow(next(history), DrawNoticesFootballActivity.class).getIntent().getStringExtra("from_lotteries"));
    }

    @Test
    public void theSportsbookOpensTheSportsSite() throws Exception {
        // The sportsbook's WebView must load the configured sports address as it stands.
        assertEquals(ApiUrls.sportsUrl, loadedUrl(follow(menu(home(), "betting"), WebBannerActivity.class)));
    }

    @Test
    public void bettingRecordsShowTheOpenSportsBets() throws Exception {
        login(DEMO_PHONE, DEMO_PASSWORD);
        MainActivity home = home();
        // Tab 2 holds the betting record entry.
        tab(home, 2);
        home.findViewById(R.id.rl_betting_record).performClick();
        BettingRecordListActivity records = follow(next(home), BettingRecordListActivity.class);
        RecyclerView bets = records.findViewById(R.id.rv_open);
        waitUntil(() -> bets.getChildCount() > 0);

        // is_open 1 asks for the open bets, the same set as the rv_open list. The server's first
        // record must be the first row.
        JSONObject bet = ask("bet_records", "is_open", 1, "page", 1).getJSONObject("data").getJSONArray("bet_records").getJSONObject(0);
        assertReachable(bets.getChildAt(0).findViewById(R.id.header_layout));
        bets.getChildAt(0).findViewById(R.id.header_layout).performClick();   // the bet's games show
        advance(100);
        String shown = texts(bets);
        assertTrue(shown, shown.contains("Bet ID: " + bet.getString("bet_id"))
                && shown.contains(bet.getJSONArray("games").getJSONObject(0).getString("match_name")));
    }
}
