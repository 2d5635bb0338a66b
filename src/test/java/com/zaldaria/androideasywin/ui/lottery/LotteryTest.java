package com.zaldaria.androideasywin.ui.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.zaldaria.androideasywin.MyApplication;
import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.ui.AppTest;
import com.zaldaria.androideasywin.ui.activity.DrawNoticesListActivity;
import com.zaldaria.androideasywin.ui.activity.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.function.Consumer;

/** What the lottery tests share: the server's view of the account and the draws, and a user's taps. */
public abstract class LotteryTest extends AppTest {

    /** Every lottery's issues open on the half hour: each test starts one second after, so no issue closes under it. */
    @Before
    public void startAsIssuesOpen() {
        // Midnight in the device zone, from which the half hours are counted.
        long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // Moves the server to one second past the next half hour. At 00:10:00, 600,000 ms into the
        // day, it adds 1,800,000 - 600,000 + 1,000 = 1,201,000 ms, reaching 00:30:01. Exactly on a
        // half hour it moves a full 30 minutes and 1 second.
        server.backend().advanceTime(1800000 - (server.backend().now() - midnight) % 1800000 + 1000);
    }

    /** Asks the stand-in server, with the logged-in session; returns the answer's data. */
    protected Object ask(String name, JSONObject params) throws Exception {
        // A null params is sent as an empty object.
        JSONObject req = new JSONObject().put("name", name).put("params", params == null ? new JSONObject() : params);
        // The app's own session, so the test sees the account the screens use.
        JSONObject answer = server.backend().handle(new JSONObject().put("sid", MyApplication.sessionId).put("req", req));
        // Any non-zero code fails the test, with the whole answer as the message.
        assertEquals(answer.toString(), 0, answer.getInt("code"));
        return answer.get("data");
    }

    protected long balance() throws Exception {
        return ((JSONObject) ask("get_user_account_balance", null)).getLong("balance");
    }

    protected String issueOnSale(int lottery) throws Exception {
        return ((JSONObject) ask("get_lottery_selling_issue", new JSONObject().put("lottery_id", lottery)))
                .getJSONObject("current").getString("issue_no");
    }

    protected String lastDrawn(int lottery) throws Exception {
        return ((org.json.JSONArray) ask("get_lottery_award_issue", new JSONObject().put("lottery_id", lottery).put("num", 1)))
                .getJSONObject(0).getString("issue_no");
    }

    /** The account's newest order as the server keeps it: amount, multiple and its lines ("rule content", one a line). */
    protected JSONObject lastOrder() throws Exception {
        // The first record of the list is taken as the newest.
        long id = ((JSONObject) ask("bet_record_list", null)).getJSONArray("bet_records").getJSONObject(0).getLong("project_id");
        JSONObject record = ((JSONObject) ask("bet_record_show", new JSONObject().put("order_id", id))).getJSONObject("bet_record");
        StringBuilder lines = new StringBuilder();
        // Each line is written "bet_rule content" and ended with '\n', which the tests' patterns
        // expect after every line.
        for (int i = 0; i < record.getJSONArray("orginal_content").length(); i++) {
            JSONObject line = record.getJSONArray("orginal_content").getJSONObject(i);
            lines.append(line.getString("bet_rule")).append(' ').append(line.getString("content")).append('\n');
        }
        return record.put("lines", lines.toString());
    }

    /** Taps the confirm button of the dialog on screen. */
    protected void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        dialog.findViewById(R.id.btn_dialog_confirm).performClick();
    }

    /** Scrolls the list to the row and taps the view with the given id in it, or the row itself (0). */
    protected void tapRow(RecyclerView list, int position, int id) {
        // A row off screen has no view holder, so the list is scrolled to it first and laid out.
        list.scrollToPosition(position);
        advance(50);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        (id == 0 ? holder.itemView : holder.itemView.findViewById(id)).performClick();
    }

    /**
     * Positions are the list's zero-based rows, tapped in the order given.
     */
    protected void tapNumbers(Activity screen, int list, int cell, int... positions) {
        for (int p : positions) {
            tapRow(screen.findViewById(list), p, cell);
        }
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A finger pulled down (or pushed up) over the view. */
    protected void drag(View view, float dy) {
        // All four events share one down time and are 10 ms apart; the move goes halfway, then all
        // the way.
        long t = SystemClock.uptimeMillis();
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // 20 px in from the view's top left corner, so the touch lands inside it.
        float x = at[0] + 20;
        float y = at[1] + 20;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Lets the panel finish opening or closing.
        advance(500);
    }

    /** Starts the screen the intent names, as the system does after the caller's startActivity. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Intent intent) {
        assertNotNull("nothing was started", intent);
        try {
            // setup() takes the screen through create, start and resume, as after a real start.
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens a game from the Home tab's menu, as a user does; returns the game's screen. */
    protected <T extends Activity> T openFromHome(String label) {
        Activity home = start(MainActivity.class, null);
        GridView menu = home.findViewById(R.id.gv_menu);
        // The menu is filled after the server answers.
        waitUntil(() -> menu.getChildCount() > 0);
        // Every item whose text holds the label is tapped.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (texts(menu.getChildAt(i)).contains(label)) {
                menu.getChildAt(i).findViewById(R.id.container_game_menu).performClick();
            }
        }
        return follow(next(home));
    }

    /** Waits for the game screen's countdown and history; checks they show the server's issues. */
    protected void showsTheServersIssues(Activity picker, int lottery, int endTime, int history) throws Exception {
        RecyclerView list = picker.findViewById(history);
        // The history is ready once it holds 10 issues and the countdown has text.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10 && text(picker, endTime).length() > 0);
        assertTrue(text(picker, endTime), text(picker, endTime).contains(issueOnSale(lottery)));
        // Lets the history rows bind before their text is read.
        advance(100);
        assertTrue(texts(list), texts(list).contains("Issue " + lastDrawn(lottery)));
    }

    /** The game menu's draw results open the game's draw list, filled from the server; returns what its rules item opened. */
    protected Intent menuOpens(Activity picker, int menu, int draws, int rules, int lottery) {
        picker.findViewById(menu).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(draws).performClick();
        Intent intent = next(picker);
        assertEquals(lottery, intent.getIntExtra("from_lottery_type", 0));
        RecyclerView list = this.<DrawNoticesListActivity>follow(intent).findViewById(R.id.rv_draw_notices_list);
        // The draw list is ready once it holds 50 draws.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 50);
        picker.findViewById(menu).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(rules).performClick();
        return next(picker);
    }

    /** Adds a bet by hand: the pay screen opens its picker for a result, the user picks there, the bet comes back. */
    protected void handPick(Activity pay, Consumer<Activity> pick) {
        pay.findViewById(R.id.ll_hand_selection).performClick();
        pickFor(pay, pick);
    }

    /** Edits a bet of the list in its picker. */
    protected void edit(Activity pay, int row, Consumer<Activity> pick) {
        tapRow(pay.findViewById(R.id.rv_pay), row, 0);
        pickFor(pay, pick);
    }

    private void pickFor(Activity pay, Consumer<Activity> pick) {
        // The intent the pay screen started is the request the result is delivered for.
        Intent intent = next(pay);
        Activity picker = follow(intent);
        pick.accept(picker);
        // The picker must finish itself once the bet is confirmed, or nothing comes back.
        assertTrue(picker.isFinishing());
        // Delivers the picker's result to the pay screen as the system would.
        shadowOf(pay).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    protected static int bets(Activity pay) {
        return ((RecyclerView) pay.findViewById(R.id.rv_pay)).getAdapter().getItemCount();
    }

    /** A machine pick, the list cleared, a machine pick again: one machine pick is left. */
    protected void machinePickAfterClear(Activity pay) {
        int count = bets(pay);
        pay.findViewById(R.id.ll_machine_selection).performClick();
        assertEquals(count + 1, bets(pay));
        pay.findViewById(R.id.ll_clear_list).performClick();
        confirmDialog();
        assertEquals(0, bets(pay));
        pay.findViewById(R.id.ll_machine_selection).performClick();
        assertEquals(1, bets(pay));
    }

    /** Pays the list at the multiple, agreeing (and confirming where the screen asks); returns the amount it showed. */
    protected long pay(Activity pay, int multiple) {
        // The issue on sale must be shown before the pay goes through.
        waitUntil(() -> text(pay, R.id.tv_term).length() > 0);
        ((EditText) pay.findViewById(R.id.et_times)).setText(String.valueOf(multiple));
        ((CheckBox) pay.findViewById(R.id.cb_agree)).setChecked(true);
        // The amount is read before the pay, once the multiple is entered.
        String shown = text(pay, R.id.tv_prize);
        // Toasts are counted first, so the wait below ends only on a toast of this pay.
        int toasts = ShadowToast.shownToastCount();
        pay.findViewById(R.id.btn_pay).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only some screens ask to confirm, so the dialog is confirmed only if one is showing with
        // a confirm button.
        if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btn_dialog_confirm) != null) {
            confirmDialog();
        }
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        // "K9,000.00" loses ".00", then every non-digit: 9000.
        return Long.parseLong(shown.replaceAll("\\.00$", "").replaceAll("\\D", ""));
    }
}
