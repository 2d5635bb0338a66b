/*
 * Drives Quick 3, started directly, against the test server's backend. The first test confirms a
 * Sum bet, then on the pay screen adds a machine pick and hand picks of the other play types. It
 * edits two rows and pays eight one-bet rows at a multiple of 2, checking amount, balance and
 * order lines. The second test keeps every countdown text while the backend's and the scheduler's
 * clocks move five minutes. It checks that the sale ends with a waiting line, that the next issue
 * is counted down, and that the dice show each result.
 */
package com.zaldaria.androideasywin.ui.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.ui.activity.Quick3Activity;
import com.zaldaria.androideasywin.widget.DropLinearLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Quick 3 (no route from the tabs: started directly): Q1 picks of the five play types, Q3 their pay, Q2 the draw. */
public class Quick3Test extends LotteryTest {

    /**
     * Die faces 1 to 6; face n's drawable sits at index n - 1.
     */
    private static final int[] DICE = {R.drawable.icon_quick3_num_1, R.drawable.icon_quick3_num_2, R.drawable.icon_quick3_num_3,
            R.drawable.icon_quick3_num_4, R.drawable.icon_quick3_num_5, R.drawable.icon_quick3_num_6};
    /**
     * Image views for the first, second and third die, in the result string's order.
     */
    private static final int[] RESULT = {R.id.iv_result_num1, R.id.iv_result_num2, R.id.iv_result_num3};

    /** Chooses the play type in the title's chooser. */
    private void playType(Activity picker, int radio) {
        // Opens the title's chooser; the radio is looked up in the latest popup window.
        picker.findViewById(R.id.ll_title).performClick();
        ((RadioButton) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(radio)).setChecked(true);
        // Lets the chosen play's layout replace the old one before its lists are tapped.
        advance(100);
    }

    @Test
    public void picksOfEachPlayTypeArePaidFromTheBalance() throws Exception {
        login(DEMO_PHONE, DEMO_PASSWORD);
        long before = balance();
        Quick3Activity picker = start(Quick3Activity.class, null);
        // Sum is the play on opening; two sums give 2 bets.
        tapNumbers(picker, R.id.rv_sumvalue, R.id.select_container, 7, 8);
        assertEquals("Sum", text(picker, R.id.tv_title));
        assertEquals("2 bets", text(picker, R.id.tv_confirm_num));
        picker.findViewById(R.id.btn_confirm).performClick();
        Activity pay = follow(next(picker));
        assertEquals("2 bets × 1", text(pay, R.id.tv_num));

        // Leaves only the machine pick, the Sum bet the second edit changes.
        machinePickAfterClear(pay);
        handPick(pay, p -> {
            playType(p, R.id.rb_three_same);
            // Position 0 of the triples gives [111], and the all-triples option adds a [000] row,
            // so this pick makes two rows.
            tapNumbers(p, R.id.rv_3same, R.id.select_container, 0);
            p.findViewById(R.id.ll_all).performClick();
            p.findViewById(R.id.btn_confirm).performClick();
        });
        handPick(pay, p -> {
            playType(p, R.id.rb_two_same);
            // Positions map to number + 1: a pair of 2s with a single 5, and a pair of 3s, giving
            // [22]/[5] and [33*].
            tapNumbers(p, R.id.rv_single_same, R.id.select_container, 1);
            tapNumbers(p, R.id.rv_single_different, R.id.select_container, 4);
            tapNumbers(p, R.id.rv_double_same, R.id.select_container, 2);
            p.findViewById(R.id.btn_confirm).performClick();
        });
        handPick(pay, p -> {
            playType(p, R.id.rb_three_diff);
            // 1, 2 and 3 as three different numbers, plus the serial [abc] row.
            tapNumbers(p, R.id.rv_3different, R.id.select_container, 0, 1, 2);
            p.findViewById(R.id.ll_serial).performClick();
            p.findViewById(R.id.btn_confirm).performClick();
        });
        handPick(pay, p -> {
            playType(p, R.id.rb_two_diff);
            // Positions 3 and 5 are numbers 4 and 6; this pick sits at row 0 and is edited below.
            tapNumbers(p, R.id.rv_2different, R.id.relative_select_number_item, 3, 5);
            p.findViewById(R.id.btn_confirm).performClick();
        });
        // Cleared and retapped at positions 0 and 1, row 0 becomes [1,2], so no [4,6] line reaches
        // the order.
        edit(pay, 0, p -> {
            p.findViewById(R.id.iv_delete).performClick();
            tapNumbers(p, R.id.rv_2different, R.id.relative_select_number_item, 0, 1);
            p.findViewById(R.id.btn_confirm).performClick();
        });
        edit(pay, 7, p -> {   // the machine's Sum bet, edited into another play type: the new bet takes its place
            playType(p, R.id.rb_two_diff);
            tapNumbers(p, R.id.rv_2different, R.id.relative_select_number_item, 2, 4);
            p.findViewById(R.id.btn_confirm).performClick();
        });
        // One machine row plus 2 + 2 + 2 + 1 hand-picked rows; edits replace rows, so 8 remain.
        assertEquals(8, bets(pay));
        long paid = pay(pay, 2);
        // Each row is one bet at 1000, multiple 2: 8 x 1000 x 2 = 16000.
        assertEquals(8 * 1000 * 2, paid);
        assertEquals(before - paid, balance());
        JSONObject order = lastOrder();
        assertEquals(paid, order.getLong("amount"));
        assertTrue(order.getString("lines"), order.getString("lines").matches("two_no_diff \\[3,5]\ntwo_no_diff \\[1,2]\nthree_serial_no_tx \\[abc]\n"
                + "three_diff_no \\[1,2,3]\ntwo_same_no_series \\[33\\*]\ntwo_same_no_single \\[22]/\\[5]\n"
                + "three_same_no_serial \\[000]\nthree_same_no_single \\[111]\n"));
    }

    @Test
    public void theDrawOnSaleIsCountedDownAndItsResultShown() throws Exception {
        Quick3Activity picker = start(Quick3Activity.class, null);
        // The countdown changes between the waits' looks, so every text set on it is kept for the
        // checks after the sale ends.
        List<String> shown = new ArrayList<>();
        ((TextView) picker.findViewById(R.id.tv_endtime)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        // Read before the screen loads: "prev" is the last drawn issue the screen must show.
        JSONObject selling = (JSONObject) ask("get_lottery_selling_issue", new JSONObject().put("lottery_id", 7));
        String onSale = selling.getJSONObject("current").getString("issue_no");
        showsTheServersIssues(picker, 7, R.id.tv_endtime, R.id.rv_history);
        assertLastResult(picker, selling.getJSONObject("prev"));
        advance(2000);
        // The test starts a second after the half hour and two more seconds have run, so under
        // five minutes are left, shown with or without a leading 0.
        assertTrue(text(picker, R.id.tv_time), text(picker, R.id.tv_time).matches("0?4:\\d\\d"));

        // the history lies under the picker: a pull opens it, the result's arrow closes it
        DropLinearLayout panel = picker.findViewById(R.id.ll_sumvalue);
        // A 300 px pull down over the panel opens the history.
        drag(panel, 300);
        assertTrue(panel.isExpanded());
        picker.findViewById(R.id.iv_result_drop).performClick();
        advance(500);
        assertFalse(panel.isExpanded());

        // the sale ends: the screen waits for the draw, then counts down the next issue
        server.backend().advanceTime(5 * 60000);
        // The backend's clock decides the draw and the scheduler's clock runs the screen's timers,
        // so both move five minutes.
        advance(5 * 60000);
        // Done once the latest text is a countdown that no longer names the issue that was on
        // sale.
        waitUntil(() -> !shown.isEmpty() && shown.get(shown.size() - 1).endsWith("closes in")
                && !shown.get(shown.size() - 1).contains(onSale));
        // Between the two countdowns the screen said it was waiting for the draw.
        assertTrue(shown.toString(), shown.contains("Issue " + onSale + ": waiting for the draw"));
        JSONArray drawn = (JSONArray) ask("get_lottery_award_issue", new JSONObject().put("lottery_id", 7).put("num", 1));
        assertEquals(onSale, drawn.getJSONObject(0).getString("issue_no"));
        assertLastResult(picker, drawn.getJSONObject(0));
        // The new draw also reaches the history list.
        waitUntil(() -> texts(picker.findViewById(R.id.rv_history)).contains("Issue " + onSale));
    }

    /**
     * Compares the result line and each die image; e.g. a result "2 5 6" must show DICE[1],
     * DICE[4] and DICE[5].
     */
    private static void assertLastResult(Activity picker, JSONObject issue) throws Exception {
        assertEquals("Issue " + issue.getString("issue_no") + " result: ", text(picker, R.id.tv_result));
        String[] dice = issue.getString("result").split(" ");
        for (int i = 0; i < 3; i++) {
            ImageView die = picker.findViewById(RESULT[i]);
            assertEquals(DICE[Integer.parseInt(dice[i]) - 1], shadowOf(die.getDrawable()).getCreatedFromResId());
        }
    }
}
