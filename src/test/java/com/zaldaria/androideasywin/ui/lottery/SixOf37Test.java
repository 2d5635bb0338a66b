package com.zaldaria.androideasywin.ui.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.ui.activity.SixOf37Activity;
import com.zaldaria.androideasywin.ui.activity.WebIntroductionDetailsActivity;
import com.zaldaria.androideasywin.widget.DropLinearLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;
import java.util.TreeSet;

/** N1: Mega 6/37 from the Home menu, picked by hand, by shake and by machine, then paid. */
public class SixOf37Test extends LotteryTest {

    @Test
    public void picksByHandShakeAndMachineArePaidFromTheBalance() throws Exception {
        login(DEMO_PHONE, DEMO_PASSWORD);
        long before = balance();
        SixOf37Activity picker = openFromHome("Mega 6/37");
        showsTheServersIssues(picker, 5, R.id.tvEndtime, R.id.rvHistory);
        DropLinearLayout panel = picker.findViewById(R.id.ll37choose6);
        picker.findViewById(R.id.llHistory).performClick();
        advance(500);
        // Open means flagged expanded and moved further down than the history row's parent is
        // tall.
        assertTrue(panel.isExpanded() && panel.getTranslationY() > picker.findViewById(R.id.llHistoryParent).getHeight());
        picker.findViewById(R.id.llHistory).performClick();
        advance(500);
        // Closed again, the panel is back at zero offset; the last argument is the float
        // tolerance.
        assertEquals(0, panel.getTranslationY(), 0);

        // The seventh tap, index 4, goes over the six-number limit. It is refused, so the
        // selection stays at six numbers and one bet.
        tapNumbers(picker, R.id.rv37choose6, R.id.numberCell, 2, 10, 16, 21, 29, 35, 4);
        assertEquals("You can pick up to 6 numbers", ShadowToast.getTextOfLatestToast());
        assertEquals("1 bet", text(picker, R.id.tvConfirmNum));
        picker.findViewById(R.id.btnConfirm).performClick();
        Activity pay = follow(next(picker));
        assertEquals(1, bets(pay));

        machinePickAfterClear(pay);
        handPick(pay, p -> {
            p.findViewById(R.id.llShake).performClick();
            p.findViewById(R.id.btnConfirm).performClick();
        });
        edit(pay, 1, p -> {
            p.findViewById(R.id.ivDelete).performClick();
            tapNumbers(p, R.id.rv37choose6, R.id.numberCell, 0, 1, 2, 3, 4, 36);
            p.findViewById(R.id.btnConfirm).performClick();
        });
        long paid = pay(pay, 3);
        // Two lines of one bet each at 5 per bet, times multiple 3, comes to 30.
        assertEquals(2 * 5 * 3, paid);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Bet placed"));
        assertEquals(before - paid, balance());
        JSONObject order = lastOrder();
        assertEquals(paid, order.getLong("amount"));
        String[] lines = order.getString("lines").split("\n");
        assertEquals("37x6_normal [01,02,03,04,05,37]", lines[1]);
        // the shaken pick: six different numbers of 1-37
        Set<Integer> numbers = new TreeSet<>();
        // Stripping the type prefix and the closing bracket leaves only the comma-separated
        // numbers. Because the set drops repeats, the size check below fails on any duplicate.
        for (String n : lines[0].replaceAll("^37x6_normal \\[|\\]$", "").split(",")) {
            numbers.add(Integer.parseInt(n));
        }
        assertEquals(lines[0], 6, numbers.size());
        // In the sorted set, the first and last elements bound all six numbers.
        assertTrue(lines[0], ((TreeSet<Integer>) numbers).first() >= 1 && ((TreeSet<Integer>) numbers).last() <= 37);

        Intent rules = menuOpens(picker, R.id.ivMenu, R.id.drawnotice, R.id.introduce, 5);
        assertEquals(WebIntroductionDetailsActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals(5, rules.getIntExtra("from", 0));
    }
}
