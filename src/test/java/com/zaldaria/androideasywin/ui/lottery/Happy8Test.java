/*
 * Plays Happy 8 against the test server's backend. A Choose 3 bet, counted as a combination, is
 * confirmed. The pay screen keeps one machine pick and a shaken Choose 2 hand pick, edits that
 * pick down to four numbers, and pays the list at a multiple of 2. Because the machine pick's play
 * is random, its bet count is read back from the screen before the amount, balance and order lines
 * are checked.
 */
package com.zaldaria.androideasywin.ui.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.ui.activity.Happy8Activity;
import com.zaldaria.androideasywin.ui.activity.IntroductionListActivity;
import com.zaldaria.androideasywin.widget.DropLinearLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** N5: Happy 8 (no route from the tabs: started directly), "Choose n" plays counted by Combinatorics, then paid. */
public class Happy8Test extends LotteryTest {

    /**
     * Opens the title's popup and checks the radio for play n at child n - 1; it relies on the
     * latest popup window being the one just opened.
     */
    private void choosePlay(Activity picker, int play) {
        picker.findViewById(R.id.ll_title).performClick();
        RadioGroup plays = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rg_happy8_play);
        ((RadioButton) plays.getChildAt(play - 1)).setChecked(true);
    }

    @Test
    public void choosePlaysArePaidFromTheBalance() throws Exception {
        login(DEMO_PHONE, DEMO_PASSWORD);
        long before = balance();
        Happy8Activity picker = start(Happy8Activity.class, null);
        showsTheServersIssues(picker, 9, R.id.tv_endtime, R.id.rv_history);
        picker.findViewById(R.id.ll_history).performClick();
        advance(500);
        assertTrue(((DropLinearLayout) picker.findViewById(R.id.ll_happy8)).isExpanded());
        picker.findViewById(R.id.ll_history).performClick();

        choosePlay(picker, 3);
        assertEquals("Choose 3", text(picker, R.id.tv_title));
        tapNumbers(picker, R.id.rv_happy8, R.id.numberCell, 0, 9, 19, 39, 79);
        assertEquals("10 bets", text(picker, R.id.tv_confirm_num));  // C(5, 3)
        picker.findViewById(R.id.btn_confirm).performClick();
        Activity pay = follow(next(picker));
        assertEquals(1, bets(pay));

        machinePickAfterClear(pay);
        handPick(pay, p -> {
            choosePlay(p, 2);
            p.findViewById(R.id.ll_shake).performClick();
            p.findViewById(R.id.btn_confirm).performClick();
        });
        // Clearing row 1 keeps its Choose 2 play, so four numbers give C(4, 2) = 6 bets, shown as
        // optional_2 [01,02,03,04].
        edit(pay, 1, p -> {
            p.findViewById(R.id.iv_delete).performClick();
            tapNumbers(p, R.id.rv_happy8, R.id.numberCell, 0, 1, 2, 3);
            p.findViewById(R.id.btn_confirm).performClick();
        });
        // The machine pick's play is random, so its bet count is the pay screen total less the
        // edited 6; for example "16 bets × 1" cut at " bets" gives 16, so 10.
        int machineBets = Integer.parseInt(text(pay, R.id.tv_num).replaceAll(" bets? .*", "")) - 6;  // C(4, 2) edited
        long paid = pay(pay, 2);
        // Every bet costs 1000 at multiple 2; with 10 machine bets that is 16 x 1000 x 2 = 32000.
        assertEquals((machineBets + 6) * 1000 * 2, paid);
        assertEquals(before - paid, balance());
        JSONObject order = lastOrder();
        assertEquals(paid, order.getLong("amount"));
        // The machine line's play number and numbers vary; only the edited line is fixed.
        assertTrue(order.getString("lines"), order.getString("lines").matches(
                "optional_\\d+ \\[\\d\\d(,\\d\\d)*]\noptional_2 \\[01,02,03,04]\n"));

        Intent rules = menuOpens(picker, R.id.iv_menu, R.id.tv_winning_chart, R.id.tv_gamerules, 9);
        assertEquals(IntroductionListActivity.class.getName(), rules.getComponent().getClassName());
    }
}
