package com.zaldaria.androideasywin.ui.wallet;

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
        rows.getChildAt(0).performClick();
        return new String[] {shown, texts(opened(list).getWindow().getDecorView())};
    }

    @Test
    public void eachRecordListOpensAnEntry() throws Exception {
        login(DEMO_PHONE, DEMO_PASSWORD);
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
        assertTrue(log[0], log[0].startsWith("Recharge\n"));
        assertTrue(log[0], log[0].contains("Withdraw\n"));
        assertTrue(log[1], log[1].contains("Recharge\n+K40.00\nOrder number: " + order + "\n"));
    }
}
