/*
 * Plays Lotto 5/90, opened from the Home menu, against the test server's backend. A five-number
 * bet is confirmed, and the pay screen keeps one machine pick. It gains a shaken hand pick on each
 * of the six play tabs and has one row edited before the list is paid at a multiple of 2. Amount,
 * balance drop and order lines must agree, and the menu's rules intent must carry the lottery id.
 */
package com.zaldaria.androideasywin.ui.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.ui.activity.FiveOf90Activity;
import com.zaldaria.androideasywin.widget.DropLinearLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** N2: Lotto 5/90 from the Home menu, a bet of each play type 401-406, then paid. */
public class FiveOf90Test extends LotteryTest {

    /**
     * Selecting the tab switches the play type; shake picks at random and confirm ends the picker
     * with its bet.
     */
    private static void shakeOnTab(Activity picker, int tab) {
        ((TabLayout) picker.findViewById(R.id.tl_90_choose_5)).getTabAt(tab).select();
        picker.findViewById(R.id.ll_shake).performClick();
        picker.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void aBetOfEachPlayTypeIsPaidFromTheBalance() throws Exception {
        login(DEMO_PHONE, DEMO_PASSWORD);
        long before = balance();
        FiveOf90Activity picker = openFromHome("Lotto 5/90");
        showsTheServersIssues(picker, 6, R.id.tv_endtime, R.id.rv_history);
        picker.findViewById(R.id.ll_history).performClick();
        advance(500);
        assertTrue(((DropLinearLayout) picker.findViewById(R.id.ll_90choose5)).isExpanded());

        // The sixth tap is refused with the toast, so the bet keeps five numbers.
        tapNumbers(picker, R.id.rv_90choose5, R.id.numberCell, 6, 41, 89, 12, 54, 59);
        assertEquals("You can pick up to 5 numbers", ShadowToast.getTextOfLatestToast());
        picker.findViewById(R.id.btn_confirm).performClick();
        Activity pay = follow(next(picker));
        assertEquals(1, bets(pay));

        machinePickAfterClear(pay);
        for (int tab = 0; tab < 6; tab++) {
            // Copied because the lambda needs an effectively final value.
            int t = tab;
            handPick(pay, p -> shakeOnTab(p, t));
        }
        // Row 6 is replaced by a pick at positions 0, 1, 2, 3 and 89, which the order shows as
        // direct5 01, 02, 03, 04 and 90.
        edit(pay, 6, p -> {
            p.findViewById(R.id.iv_delete).performClick();
            tapNumbers(p, R.id.rv_90choose5, R.id.numberCell, 0, 1, 2, 3, 89);
            p.findViewById(R.id.btn_confirm).performClick();
        });
        assertEquals("95 bets × 1", text(pay, R.id.tv_num));  // a Banker bet is 89 bets
        long paid = pay(pay, 2);
        // The Banker row's 89 bets and six one-bet rows make 95; at 5 a bet and multiple 2 that is
        // 95 x 5 x 2 = 950.
        assertEquals(95 * 5 * 2, paid);
        assertEquals(before - paid, balance());
        JSONObject order = lastOrder();
        assertEquals(paid, order.getLong("amount"));
        String lines = order.getString("lines");
        // One line per row as the server keeps them; the last is the edited pick.
        assertTrue(lines, lines.matches("banker_against_all \\[\\d\\d]\nfirst_number_drop \\[\\d\\d]\n"
                + "direct2 \\[\\d\\d,\\d\\d]\ndirect3 \\[\\d\\d(,\\d\\d){2}]\ndirect4 \\[\\d\\d(,\\d\\d){3}]\n"
                + "direct5 \\[\\d\\d(,\\d\\d){4}]\ndirect5 \\[01,02,03,04,90]\n"));

        Intent rules = menuOpens(picker, R.id.iv_menu, R.id.tv_draw_notice, R.id.tv_intro, 6);
        // Here the rules intent carries the lottery id under "from".
        assertEquals(6, rules.getIntExtra("from", 0));
    }
}
