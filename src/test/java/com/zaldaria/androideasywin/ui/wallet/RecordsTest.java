package com.zaldaria.androideasywin.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.zaldaria.androideasywin.R;

import org.junit.Test;

/** M8-M10: the withdrawal and recharge records and the capital log, each with one entry's details. */
public class RecordsTest extends WalletTest {

    /** Opens the list behind the Personal tab's row and the details of its first entry. */
    private String[] listAndFirst(int row) {
        click(main, row);
        Activity list = opened(main);
        RecyclerView rows = rows(list, R.id.rv_list);
        String shown = texts(rows);
        // The first row's click opens that entry's details, which opened starts.
        rows.getChildAt(0).performClick();
        return new String[] {shown, texts(opened(list).getWindow().getDecorView())};
    }

    @Test
    public void eachRecordListOpensAnEntry() throws Exception {
        login(DEMO_PHONE, DEMO_PASSWORD);
        // Made through the server as another device would, so the lists show it after home.
        call("withdraw", "money", "250", "type", 0, "withdraw_type", 0);
        String payUrl = call("charge_by_yopay", "money", "40", "charge_type", "0").getJSONObject("data").getString("pay_url");
        String order = payUrl.substring(payUrl.lastIndexOf('/') + 1);
        server.backend().completeCharge(order);   // the player pays it
        home(2);

        String[] cash = listAndFirst(R.id.rl_cash_record);
        assertTrue(cash[0], cash[0].contains("-K250\nProcessing\n"));
        assertTrue(cash[1], cash[1].contains("Amount: -K250\nStatus: Processing\n"));

        String[] recharges = listAndFirst(R.id.rl_recharge_record);
        assertTrue(recharges[0], recharges[0].contains("+K40\nSuccess\n"));
        assertTrue(recharges[1], recharges[1].contains("Order number: " + order + "\nAmount: +K40\nStatus: Success\n"));

        String[] log = listAndFirst(R.id.rl_capital_details);
        // Newest first: the recharge, made after the withdrawal, leads the log.
        assertTrue(log[0], log[0].startsWith("Recharge\n"));
        assertTrue(log[0], log[0].contains("Withdraw\n"));
        assertTrue(log[1], log[1].contains("Recharge\n+K40.00\nOrder number: " + order + "\n"));
    }

    @Test
    public void aFailedNextPageOfTheCapitalLogLoadsOnALaterScroll() throws Exception {
        login(DEMO_PHONE, DEMO_PASSWORD);
        for (int i = 1; i <= 23; i++) {   // with the 2 opening entries, a page of 20 entries and one of 5
            call("withdraw", "money", String.valueOf(i), "type", 0, "withdraw_type", 0);
        }
        home(2);
        click(main, R.id.rl_capital_details);
        RecyclerView rows = rows(opened(main), R.id.rv_list);
        // Only the next fund_list answer is error 1009, so page 2 fails once and a later scroll
        // asks again.
        server.backend().answerNext("fund_list", 1009, "Service unavailable", null);
        // the user scrolls to the end, where page 2 fails, and scrolls there again until more entries come
        waitUntil(() -> {
            drag(rows, rows.getHeight() * 3 / 4f, rows.getHeight() / 4f);
            // More than a page of 20 plus the footer means page 2 came.
            return rows.getAdapter().getItemCount() > 20 + 1;
        });
        while (rows.canScrollVertically(1)) {
            drag(rows, rows.getHeight() * 3 / 4f, rows.getHeight() / 4f);
        }
        assertEquals(2 + 23 + 1, rows.getAdapter().getItemCount());   // the entries and the footer
        String end = texts(rows);   // the first withdrawal, then the opening entries
        assertTrue(end, end.contains("-K\n1.00\nBonus\n") && end.endsWith("+K\n99,500.00\n"));
    }
}
