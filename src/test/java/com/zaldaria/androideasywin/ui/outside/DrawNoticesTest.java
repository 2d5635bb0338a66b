/*
 * Checks the draw-notice screens against the server's data. The first test bets every number on
 * the selling Lotto 5/90 issue, moves server time until that issue is drawn, and then follows the
 * notices to that lottery's history and to the drawn issue's prize levels. It also opens the
 * football jackpot result and scrolls its last game into view. The drawn issue read from the
 * server supplies the texts expected on each later screen. The second test makes each screen's
 * first request fail or come back empty, and checks that its empty view shows and that Reload
 * brings real rows.
 */
package com.zaldaria.androideasywin.ui.outside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.ui.activity.DrawNoticesActivity;
import com.zaldaria.androideasywin.ui.activity.DrawNoticesDetailsActivity;
import com.zaldaria.androideasywin.ui.activity.DrawNoticesFootballActivity;
import com.zaldaria.androideasywin.ui.activity.DrawNoticesListActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.Map;

/** D1 the latest draw notices, D2 one lottery's history, D3 one draw's prize levels. */
public class DrawNoticesTest extends OutsideTest {

    @Test
    public void noticesShowTheDrawsAndLeadToTheHistoryAndItsPrizeLevels() throws Exception {
        // a line of the demo user on the 5/90 issue on sale, holding every number, wins "Direct 1" at its draw
        login(DEMO_PHONE, DEMO_PASSWORD);
        // Lottery 6 is asked for its issue now on sale, and the bet below targets that issue's id.
        long issueId = ask("get_lottery_selling_issue", Map.of("lottery_id", 6)).getJSONObject("data").getJSONObject("current").getLong("issue_id");
        // Builds "1,2,...,90" so that the one line covers every number and must win.
        StringBuilder all = new StringBuilder("1");
        for (int i = 2; i <= 90; i++) {
            all.append(',').append(i);
        }
        JSONObject line = new JSONObject(Map.of("content", all.toString(), "bet_rule", "direct1", "bet_num", 1, "bet_money", 5));
        // The bet is one line at 5 in total and must be answered with code 0.
        assertEquals(0, ask("bet", Map.of("lottery_id", 6, "issue_id", issueId, "total_amt", 5, "bet_nums", 1,
                "sub_types", new JSONArray().put(line))).getInt("code"));
        // Thirty minutes of server time pass, in milliseconds; the next check proves the bet's
        // issue is now the latest drawn.
        server.backend().advanceTime(30 * 60000);
        JSONObject drawn = ask("get_lottery_award_issue", Map.of("lottery_id", 6, "num", 1)).getJSONArray("data").getJSONObject(0);
        assertEquals(issueId, drawn.getLong("issue_id"));

        DrawNoticesActivity notices = start(DrawNoticesActivity.class, null);
        RecyclerView cards = rows(notices, null, R.id.rv_draw_notices);
        // Three cards come in order: Mega 6/37, Lotto 5/90 and Football Jackpot.
        assertEquals(3, cards.getChildCount());
        String mega = texts(cards.getChildAt(0));
        // Mega's draw is not set up here, so only its title and a line holding "+" are required.
        assertTrue(mega, mega.startsWith("Mega 6/37\n") && mega.contains("\n+\n"));
        // The 5/90 card's texts run title, issue number, draw time and then each drawn number on
        // its own line, since the spaces of the result become line breaks.
        assertEquals("Lotto 5/90\nIssue " + drawn.getString("issue_no") + "\n" + drawn.getString("prz_time") + "\n"
                + drawn.getString("result").replace(' ', '\n') + "\n", texts(cards.getChildAt(1)));
        assertTrue(texts(cards.getChildAt(2)).contains("Football Jackpot"));

        cards.getChildAt(1).performClick();
        // The history screen is started from the intent the card click asked for.
        DrawNoticesListActivity history = start(DrawNoticesListActivity.class, next(notices));
        assertEquals("Lotto 5/90 Results", ((TextView) history.findViewById(R.id.tv_draw_notices_list_title)).getText().toString());
        RecyclerView draws = rows(history, null, R.id.rv_draw_notices_list);
        // Fifty draws are listed even though only the visible rows are checked.
        assertEquals(50, draws.getAdapter().getItemCount());
        assertTrue(texts(draws.getChildAt(0)).startsWith("Lotto 5/90\nIssue " + drawn.getString("issue_no") + "\n"));

        draws.getChildAt(0).performClick();
        DrawNoticesDetailsActivity details = start(DrawNoticesDetailsActivity.class, next(history));
        rows(details, null, R.id.rv_details);
        assertEquals("Draw Results", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        String shown = texts(details.getWindow().getDecorView());
        assertTrue(shown, shown.contains(drawn.getString("issue_no") + " Lotto 5/90\n" + drawn.getString("prz_time") + "\n"
                + drawn.getString("result") + "\nSales: K5\n"));
        // The demo user's all-numbers line shows as one Direct 1 winner with K4, against sales of
        // K5 from that single bet.
        assertTrue(shown, shown.contains("Direct 1\n1\nK4\n"));

        // the football result: its last game can be brought into view
        cards.getChildAt(2).performClick();
        DrawNoticesListActivity jackpots = start(DrawNoticesListActivity.class, next(notices));
        rows(jackpots, null, R.id.rv_draw_notices_list).getChildAt(0).performClick();
        DrawNoticesFootballActivity result = start(DrawNoticesFootballActivity.class, next(jackpots));
        RecyclerView games = result.findViewById(R.id.rv_details);
        // Waits until every game has a bound row, so the last child is the last game.
        waitUntil(() -> games.getAdapter() != null && games.getChildCount() == games.getAdapter().getItemCount());
        View last = games.getChildAt(games.getChildCount() - 1);
        // With true, the list is asked to bring the whole row on screen at once, without a smooth
        // scroll.
        last.requestRectangleOnScreen(new Rect(0, 0, last.getWidth(), last.getHeight()), true);
        assertReachable(last);
    }

    @Test
    public void aServerErrorOrAnEmptyListShowsTheEmptyViewAndItsRetry() {
        // The next near-draw request fails with code 1009, so the notices screen opens onto its
        // empty view.
        server.backend().answerNext("get_award_issue_for_near", 1009, "Service unavailable", null);
        DrawNoticesActivity notices = start(DrawNoticesActivity.class, null);
        waitUntil(() -> notices.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals("Could not load the draw notices. Tap to try again.\nReload\n", texts(notices.findViewById(R.id.ll_empty)));
        // Reload asks again; the one-off error is used up, so three cards come back and the empty
        // view hides.
        notices.findViewById(R.id.btn_empty).performClick();
        assertEquals(3, rows(notices, null, R.id.rv_draw_notices).getChildCount());
        assertEquals(View.GONE, notices.findViewById(R.id.ll_empty).getVisibility());

        // The next history request answers code 0 with an empty list, which the history screen for
        // type 5 must still treat as nothing to show.
        server.backend().answerNext("get_lottery_award_issue", 0, "Draw history", new JSONArray());
        DrawNoticesListActivity history = start(DrawNoticesListActivity.class, new Intent(notices, DrawNoticesListActivity.class)
                .putExtra("from_lottery_type", 5));
        waitUntil(() -> history.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals("Could not load the draw results. Tap to try again.\nReload\n", texts(history.findViewById(R.id.ll_empty)));
        history.findViewById(R.id.btn_empty).performClick();
        // Once reloaded, the type 5 history lists Mega 6/37 draws.
        assertTrue(texts(rows(history, null, R.id.rv_draw_notices_list).getChildAt(0)).startsWith("Mega 6/37\n"));
    }
}
