/*
 * Plays Digits 5 against the test server's backend. A bet of digits tapped in five places is
 * confirmed. The pay screen keeps one machine pick and a hand pick that is edited in its picker,
 * and the list is paid at a multiple of 3. The shown amount, the balance drop and the server's
 * order lines must agree, and the game menu must open the draw list and the rules.
 */
package com.zaldaria.androideasywin.ui.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.ui.activity.Digits5Activity;
import com.zaldaria.androideasywin.ui.activity.IntroductionListActivity;
import com.zaldaria.androideasywin.widget.DropLinearLayout;

import org.json.JSONObject;
import org.junit.Test;

/** N4: Digits 5 (no route from the tabs: started directly), a digit or more in each place, then paid. */
public class Digits5Test extends LotteryTest {

    /**
     * Places in tapping order, indexed 0 to 4 by the loops below.
     */
    private static final int[] PLACES = {R.id.rv_wan, R.id.rv_qian, R.id.rv_bai, R.id.rv_shi, R.id.rv_ge};

    @Test
    public void digitsInEachPlaceArePaidFromTheBalance() throws Exception {
        login(DEMO_PHONE, DEMO_PASSWORD);
        long before = balance();
        Digits5Activity picker = start(Digits5Activity.class, null);
        showsTheServersIssues(picker, 12, R.id.tv_endtime, R.id.rv_history);
        // The first click expands the history panel once its 500 ms have run; the second click
        // toggles it again before the digits are tapped.
        picker.findViewById(R.id.ll_history).performClick();
        advance(500);
        assertTrue(((DropLinearLayout) picker.findViewById(R.id.ll_digits5)).isExpanded());
        picker.findViewById(R.id.ll_history).performClick();

        // Two digits in the first place and one in each other place: 2 x 1 x 1 x 1 x 1 = 2 bets.
        tapNumbers(picker, PLACES[0], R.id.digitCell, 1, 3);
        for (int place = 1; place < 5; place++) {
            tapNumbers(picker, PLACES[place], R.id.digitCell, place);
        }
        assertEquals("2 bets", text(picker, R.id.tv_confirm_num));
        picker.findViewById(R.id.btn_confirm).performClick();
        Activity pay = follow(next(picker));
        assertEquals(1, bets(pay));

        machinePickAfterClear(pay);
        handPick(pay, p -> {
            p.findViewById(R.id.ll_shake).performClick();
            p.findViewById(R.id.btn_confirm).performClick();
        });
        // Row 1 is the shaken hand pick; cleared and retapped as 9, 8, 7, 6, 5 plus 0 in the last
        // place, it counts 1 x 1 x 1 x 1 x 2 = 2 bets.
        edit(pay, 1, p -> {
            p.findViewById(R.id.iv_delete).performClick();
            for (int place = 0; place < 5; place++) {
                tapNumbers(p, PLACES[place], R.id.digitCell, 9 - place);
            }
            tapNumbers(p, PLACES[4], R.id.digitCell, 0);
            p.findViewById(R.id.btn_confirm).performClick();
        });
        long paid = pay(pay, 3);
        // One machine bet plus the edited two, at 1000 a bet and multiple 3: 3 x 1000 x 3 = 9000.
        assertEquals((1 + 2) * 1000 * 3, paid);
        assertEquals(before - paid, balance());
        JSONObject order = lastOrder();
        assertEquals(paid, order.getLong("amount"));
        assertTrue(order.getString("lines"), order.getString("lines").matches(
                "normal (\\[\\d]/){4}\\[\\d]\nnormal \\[9]/\\[8]/\\[7]/\\[6]/\\[0,5]\n"));

        Intent rules = menuOpens(picker, R.id.iv_menu, R.id.tv_winning_chart, R.id.tv_gamerules, 12);
        assertEquals(IntroductionListActivity.class.getName(), rules.getComponent().getClassName());
    }
}
