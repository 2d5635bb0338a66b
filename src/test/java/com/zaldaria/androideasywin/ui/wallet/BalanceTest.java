package com.zaldaria.androideasywin.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.ui.activity.WithdrawActivity;

import org.junit.Test;

/** M1: the balance on the Personal tab, refreshed by a pull, by the Recharge tab and by the Withdraw screen. */
public class BalanceTest extends WalletTest {

    private static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void eachScreenAsksTheServerForTheBalance() throws Exception {
        home(2);
        assertTrue(texts(main.findViewById(R.id.swipe_refresh_layout)).contains("Demo"));
        assertEquals("100,000.00", shown(main, R.id.tv_balance));   // cached at login

        // The player tops up on another device; a pull on the Personal tab shows it
        call("charge_by_kazang", "card_password", server.backend().issueVoucher(100));
        // Dragging from y 10 to y 300 pulls the refresh layout down.
        drag(main.findViewById(R.id.swipe_refresh_layout), 10, 300);
        waitUntil(() -> shown(main, R.id.tv_balance).equals("100,100.00"));
        // Withdrawable is the balance minus the bonus: 100,100.00 − 500.00 = 99,600.00.
        assertEquals("500.00", shown(main, R.id.tv_bonus_money));
        assertEquals("99,600.00", shown(main, R.id.tv_withdrawable));

        // and so does the Recharge tab's refresh
        tab(1);
        // The Recharge tab prefixes the amount with "K".
        waitUntil(() -> shown(main, R.id.tv_recharge_balance).equals("K100,100.00"));
        call("charge_by_kazang", "card_password", server.backend().issueVoucher(100));
        click(main, R.id.iv_refresh);
        waitUntil(() -> shown(main, R.id.tv_recharge_balance).equals("K100,200.00"));

        // and so does the Withdraw screen's, which shows the withdrawable part
        tab(2);
        click(main, R.id.ll_withdraw);
        WithdrawActivity withdraw = opened(main);
        // This screen shows the withdrawable part: 100,200 − 500 = 99,700.
        waitUntil(() -> shown(withdraw, R.id.tv_balance).equals("K99,700.00"));
        call("charge_by_kazang", "card_password", server.backend().issueVoucher(500));
        click(withdraw, R.id.iv_refresh);
        // After the 500 voucher the balance is 100,700, so 100,700 − 500 = 100,200.
        waitUntil(() -> shown(withdraw, R.id.tv_balance).equals("K100,200.00"));
    }
}
