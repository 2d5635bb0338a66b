/*
 * Drives the Toto 7/36 picker end to end as the demo user. It checks the screen against lottery
 * 8's issues and latest draw, opens and closes the history panel, and confirms an eight-number
 * standard selection. On the pay screen it adds a shaken line and a banker line, rewrites the
 * first line, and pays at multiple 2. It then pays again with the multiple field emptied. The
 * balance read before any betting is the baseline for both payments, and the server's order lines
 * are matched by pattern because shaken numbers vary.
 */
package com.zaldaria.androideasywin.ui.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.widget.EditText;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.ui.activity.SevenOutOf36Activity;
import com.zaldaria.androideasywin.widget.DropLinearLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** N3: Toto 7/36 (no route from the tabs: started directly), standard and banker bets, then paid. */
public class SevenOutOf36Test extends LotteryTest {

    @Test
    public void standardAndBankerBetsArePaidFromTheBalance() throws Exception {
        login(DEMO_PHONE, DEMO_PASSWORD);
        // Read before any bet so that each payment below can be checked as an exact deduction from
        // it.
        long before = balance();
        SevenOutOf36Activity picker = start(SevenOutOf36Activity.class, null);
        showsTheServersIssues(picker, 8, R.id.tv_endtime, R.id.rv_history);
        // Lottery 8 is asked for its single latest draw, and that draw's result string must appear
        // among the history rows' texts.
        String drawn = ((JSONArray) ask("get_lottery_award_issue", new JSONObject().put("lottery_id", 8).put("num", 1))).getJSONObject(0).getString("result");
        assertTrue(texts(picker.findViewById(R.id.rv_history)).contains(drawn));  // the history rows show their numbers
        // the history opens by pulling the picker down; the History row closes it
        DropLinearLayout panel = picker.findViewById(R.id.sumvalue_drop);
        // A downward drag of 300 opens the panel, which must end both flagged expanded and moved
        // down; either alone fails the check.
        drag(panel, 300);
        assertTrue(panel.isExpanded() && panel.getTranslationY() > 0);
        picker.findViewById(R.id.ll_history).performClick();
        // Half a second passes so the closing can finish before the flag is read.
        advance(500);
        assertFalse(panel.isExpanded());

        // Indexes are 0-based, so these are numbers 1, 5, 9, 14, 22, 30, 35 and 36. Eight numbers
        // on a 7-from-36 ticket give C(8, 7) = 8 combinations, so 8 bets at ZMW 1,000 each come to
        // ZMW 8,000.
        tapNumbers(picker, R.id.lv_sumvalue, R.id.layout_in_list_number_item, 0, 4, 8, 13, 21, 29, 34, 35);
        assertEquals("8 bets", text(picker, R.id.tv_confirm_num));
        assertEquals("ZMW 8,000", text(picker, R.id.tv_confirm_prize));
        picker.findViewById(R.id.btn_confirm).performClick();
        Activity pay = follow(next(picker));
        // The whole eight-number selection arrives on the pay screen as a single line, whatever
        // its bet count.
        assertEquals(1, bets(pay));

        machinePickAfterClear(pay);
        handPick(pay, p -> {
            ((TabLayout) p.findViewById(R.id.tl_senve_choose)).getTabAt(1).select();
            advance(100);
            p.findViewById(R.id.lv_shake).performClick();
            assertEquals("1 bet ZMW 1,000", text(p, R.id.tv_confirm_num) + " " + text(p, R.id.tv_confirm_prize));
            p.findViewById(R.id.btn_confirm).performClick();
        });
        handPick(pay, p -> {   // 6 banker numbers and 21 others: C(21, 1) = 21 bets
            tapNumbers(p, R.id.lv_sumvalue, R.id.box, 0, 1, 2, 3, 4, 5);
            // Indexes 6 to 26 are the 21 other numbers 7 to 27. They appear as @07 to @27 in the
            // second 36x7_dt order line, followed by the banker numbers 01 to 06.
            tapNumbers(p, R.id.lv_tuosumvalue, R.id.item_container, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26);
            p.findViewById(R.id.btn_confirm).performClick();
        });
        edit(pay, 0, p -> {
            // Exactly seven numbers, 1 to 7, make the first line a single standard bet: the
            // 36x7_normal order line.
            tapNumbers(p, R.id.lv_sumvalue, R.id.layout_in_list_number_item, 0, 1, 2, 3, 4, 5, 6);
            p.findViewById(R.id.btn_confirm).performClick();
        });
        long paid = pay(pay, 2);
        // The three lines hold 1 + 1 + 21 = 23 bets at 1,000 each, and multiple 2 doubles that to
        // 46,000.
        assertEquals(23 * 1000 * 2, paid);
        assertEquals("Bet placed", ShadowToast.getTextOfLatestToast());
        assertEquals(before - paid, balance());
        JSONObject order = lastOrder();
        assertEquals(paid, order.getLong("amount"));
        // The pattern pins the edited line and the hand-picked banker line exactly and leaves the
        // shaken numbers open. The first argument prints the actual lines on failure.
        assertTrue(order.getString("lines"), order.getString("lines").matches(
                "36x7_normal \\[01,02,03,04,05,06,07]\n36x7_dt \\[(@\\d\\d,){6}\\d\\d]\n"
                        + "36x7_dt \\[@07,@08,@09,(@\\d\\d,){17}@27,01,02,03,04,05,06]\n"));

        // the multiple emptied while typing, then paid again: one time
        EditText times = pay.findViewById(R.id.et_times);
        times.requestFocus();
        times.setText("");
        // The toast count is taken first so that the wait below ends on a new toast, not on the
        // earlier "Bet placed".
        int toasts = ShadowToast.shownToastCount();
        pay.findViewById(R.id.btn_pay).performClick();
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Bet placed", ShadowToast.getTextOfLatestToast());
        assertEquals(23 * 1000, lastOrder().getLong("amount"));
        // Both payments come off the same baseline: 46,000 and then 23,000.
        assertEquals(before - paid - 23 * 1000, balance());
    }
}
