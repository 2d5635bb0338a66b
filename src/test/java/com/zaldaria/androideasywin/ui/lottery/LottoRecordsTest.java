/*
 * Places two bets directly with the server and lets five minutes pass, so the Quick 3 issue is
 * drawn while the Mega 6/37 one is not. It then walks the app from the Personal tab: the All and
 * Won record lists, the details of the winning and the pending record, and the tickets of the
 * pending order. Each screen's text is checked against what the server returns for the same
 * orders.
 */
package com.zaldaria.androideasywin.ui.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.ui.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** N6-N8: the bet records from the Personal tab (All and Won), a record's details and the tickets of its order. */
public class LottoRecordsTest extends LotteryTest {

    /** A bet on the issue on sale, placed with the server as the pay screens place it; returns the issue. */
    private JSONObject bet(int lottery, String rule, String content, int lines, long unit) throws Exception {
        // The issue on sale gives the issue_id the bet names and the issue_no the caller checks
        // later.
        JSONObject issue = ((JSONObject) ask("get_lottery_selling_issue", new JSONObject().put("lottery_id", lottery))).getJSONObject("current");
        // One sub-bet whose money is lines x unit, e.g. 16 x 1000 = 16000 for the Quick 3 bet.
        JSONArray subs = new JSONArray().put(new JSONObject().put("content", content).put("bet_rule", rule).put("bet_num", lines).put("bet_money", lines * unit));
        // Multiple 1, so total_amt and bet_nums equal the single sub-bet's.
        ask("bet", new JSONObject().put("lottery_id", lottery).put("issue_id", issue.getLong("issue_id")).put("multiple", 1)
                .put("total_amt", lines * unit).put("bet_nums", lines).put("sub_types", subs));
        return issue;
    }

    /**
     * Waits for the adapter, then lets 100 ms run so the rows are bound before their texts are
     * read.
     */
    private String shown(RecyclerView list) {
        waitUntil(() -> list.getAdapter() != null);
        advance(100);
        return texts(list);
    }

    @Test
    public void theRecordsShowEachBetItsDetailsAndTickets() throws Exception {
        login(DEMO_PHONE, DEMO_PASSWORD);
        // every sum of three dice: a Quick 3 bet that wins when its issue is drawn, five minutes on
        JSONObject quick3 = bet(7, "sum", "[3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18]", 16, 1000);
        // One line of six numbers at 5, shown later as "Bet: K5".
        JSONObject mega = bet(5, "37x6_normal", "[01,02,03,04,05,06]", 1, 5);
        // Moves the backend's clock past the Quick 3 draw.
        server.backend().advanceTime(5 * 60000);
        JSONArray orders = ((JSONObject) ask("bet_record_list", null)).getJSONArray("bet_records");
        // The list is newest first: index 0 is the Mega bet placed last, and index 1 is the Quick
        // 3 bet, which must have status 2 once drawn.
        JSONObject won = orders.getJSONObject(1);
        long megaOrder = orders.getJSONObject(0).getLong("project_id");
        assertEquals(2, won.getInt("status"));

        MainActivity home = start(MainActivity.class, null);
        GridView menu = home.findViewById(R.id.gv_menu);
        waitUntil(() -> menu.getChildCount() > 0);  // the Home menu's lotteries show the record row
        ((View) ((TabLayout) home.findViewById(R.id.tl_main_tabs)).getTabAt(2).getCustomView().getParent()).performClick();
        // Lets the Personal tab show.
        advance(500);
        home.findViewById(R.id.rl_lotto_record).performClick();
        Activity records = follow(next(home));
        RecyclerView all = records.findViewById(R.id.recycler_all);
        // The All list shows both orders newest first: the pending one with a waiting line, the
        // drawn one with its prize.
        assertEquals("Mega 6/37\n" + won.getString("time") + "\nBet: K5\nWaiting for the draw\n"
                + "Quick 3\n" + won.getString("time") + "\nBet: K16,000\n+K\n" + won.getString("prize") + "\n", shown(all));
        ((TabLayout) records.findViewById(R.id.tl_lotto_record_list)).getTabAt(1).select();
        // Only the drawn Quick 3 order is listed under Won.
        RecyclerView wins = records.findViewById(R.id.recycler_win);
        assertEquals("Quick 3\n" + won.getString("time") + "\nBet: K16,000\n+K\n" + won.getString("prize") + "\n", shown(wins));

        tapRow(wins, 0, 0);
        Activity details = follow(next(records));
        waitUntil(() -> text(details, R.id.tv_lottery_name).length() > 0);
        // The latest Quick 3 draw, read from the server, is the result the details must show.
        String drawn = ((JSONArray) ask("get_lottery_award_issue", new JSONObject().put("lottery_id", 7).put("num", 1))).getJSONObject(0).getString("result");
        assertTrue(texts(details.findViewById(R.id.ll_lotto_details)).startsWith("Quick 3\nIssue: " + quick3.getString("issue_no")
                + "\nOrder number: " + won.getLong("project_id") + "\nAmount: K16,000.00\nMultiple: 1\nBets: 16\nTicket: Printed\n"
                + "Won " + won.getString("prize") + "\nDraw result: " + drawn + "\n"));

        // Row 0 of All is the pending Mega order.
        tapRow(all, 0, 0);
        Activity pending = follow(next(records));
        waitUntil(() -> text(pending, R.id.tv_lottery_name).length() > 0);
        assertTrue(texts(pending.findViewById(R.id.ll_lotto_details)).contains("Issue: " + mega.getString("issue_no")
                + "\nOrder number: " + megaOrder + "\nAmount: K5.00\nMultiple: 1\nBets: 1\nTicket: Printed\n"
                + "Waiting for the draw\nNot drawn yet\n"));
        // Its six numbers show one per row.
        assertEquals("01\n02\n03\n04\n05\n06\n", shown(pending.findViewById(R.id.rv_bet_numbers)));
        pending.findViewById(R.id.ll_out_of_order).performClick();
        Activity tickets = follow(next(pending));
        // The order's first ticket id, read from the server, must follow the numbers on the
        // tickets screen.
        long ticket = ((JSONObject) ask("tickets", new JSONObject().put("order_id", megaOrder))).getJSONArray("tickets").getJSONObject(0).getLong("ticket_id");
        assertTrue(shown(tickets.findViewById(R.id.rv_order)).startsWith("01\n02\n03\n04\n05\n06\nTicket: " + ticket + "\nPlay: 37x6_normal\nMultiplier: 1\n"));
    }
}
