/*
 * Plays the scratch cards through their screens and checks them against the server. win buys
 * tickets directly through the API until one pays, so the winners ticker and the records have a
 * known win to show. play buys a card in the app, strokes the cover with touch events until the
 * ticket is revealed, and then compares the ticket number, result, balance and rules link with the
 * server's newest record. The other tests cover the list and its deep link, a ticket's details
 * screen reached two ways, and the two tabs of the game records.
 */
package com.zaldaria.androideasywin.ui.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.ui.activity.GameRecordListActivity;
import com.zaldaria.androideasywin.ui.activity.GuideActivity;
import com.zaldaria.androideasywin.ui.activity.MainActivity;
import com.zaldaria.androideasywin.ui.activity.ScratchActivity;
import com.zaldaria.androideasywin.ui.activity.ScratchCardWheelActivity;
import com.zaldaria.androideasywin.ui.activity.ScratchDetailsDiamondsRedActivity;
import com.zaldaria.androideasywin.ui.activity.ScratchDiamondsBlueActivity;
import com.zaldaria.androideasywin.ui.activity.ScratchDiamondsRedActivity;
import com.zaldaria.androideasywin.ui.activity.ScratchFruitsSlotsActivity;
import com.zaldaria.androideasywin.ui.activity.ScratchLuckyLoveRedActivity;
import com.zaldaria.androideasywin.ui.activity.ScratchPlentyOfFruitActivity;
import com.zaldaria.androideasywin.ui.activity.ScratchRedHotActivity;
import com.zaldaria.androideasywin.ui.activity.WebIntroductionDetailsActivity;
import com.zaldaria.androideasywin.util.NumberFormatUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The scratch cards: the list and its winners ticker, the seven cards, a ticket's details and the game records. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // the cover is erased pixel by pixel
public class ScratchTest extends SportsTest {

    /** Buys tickets of this card through the server until one wins; returns its record. */
    private JSONObject win(int card) throws Exception {
        // Each itpbet call buys one ticket for a total of 10. totalwinamt is 0 for a losing
        // ticket, so the loop keeps buying until one wins.
        long prize = 0;
        while (prize == 0) {
            prize = ask("itpbet", "lottery_id", card, "sub_gameid", card, "total_amt", "10").getJSONObject("data").getLong("totalwinamt");
        }
        // The first record on page 1 is taken as the newest, which is the winning ticket just
        // bought.
        return ask("itpbet_record", "page", 1).getJSONObject("data").getJSONArray("records").getJSONObject(0);
    }

    /** Brings each cell of the ticket into view: it lies inside the window and, while there is a cover, under it. */
    private void showEachCell(GridView ticket, View cover) {
        // Every cell must be a bound child, so the check covers the whole ticket.
        assertEquals(ticket.getAdapter().getCount(), ticket.getChildCount());
        for (int i = 0; i < ticket.getChildCount(); i++) {
            View cell = ticket.getChildAt(i);
            // requestRectangleOnScreen scrolls the page until the cell is visible, and only then
            // is it checked as reachable.
            cell.requestRectangleOnScreen(new Rect(0, 0, cell.getWidth(), cell.getHeight()), true);
            assertReachable(cell);
            if (cover != null) {
                Rect covered = new Rect();
                Rect under = new Rect();
                cover.getGlobalVisibleRect(covered);
                cell.getGlobalVisibleRect(under);
                // While the cover is on, each cell's visible area must lie inside the cover's, so
                // scratching the cover can reveal every cell.
                assertTrue(covered.contains(under));
            }
        }
    }

    /** C2–C8: buys the card, scratches its cover off, reads the server's result and opens the card's rules. */
    private void play(String id, Class<? extends Activity> type) throws Exception {
        login(DEMO_PHONE, DEMO_PASSWORD);
        Activity card = follow(tapCard(follow(menu(home(), "scratch"), ScratchActivity.class), id), type);
        // Card 40003 is the wheel card, with its own view ids; the other six share the same ids.
        boolean wheel = type == ScratchCardWheelActivity.class;
        View buy = card.findViewById(wheel ? R.id.btn_scratch_card_wheel : R.id.btn_scratch);
        View cover = card.findViewById(wheel ? R.id.sv_scratch_card_wheel : R.id.sv_scratch_detials);
        long before = balance();
        buy.performClick();
        // The clock is advanced inside the wait so the purchase can finish. The cover is ready
        // once it is shown, enabled and laid out.
        waitUntil(() -> {
            advance(100);
            return cover.isShown() && cover.isEnabled() && cover.getHeight() > 0;
        });
        GridView cells = card.findViewById(wheel ? R.id.gv_scratch_card_wheel : R.id.gv_scratch_detials);
        showEachCell(cells, cover);
        Rect shown = new Rect();   // a stroke down the cover, through the window, scratches: the page does not scroll
        cover.getGlobalVisibleRect(shown);
        long t = SystemClock.uptimeMillis();
        View window = card.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, shown.centerX(), shown.top + 5, 0));
        for (int y = 5; y < shown.height(); y += 10) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, shown.centerX(), shown.top + y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + shown.height(), MotionEvent.ACTION_UP, shown.centerX(), shown.bottom - 1, 0));
        Rect after = new Rect();
        cover.getGlobalVisibleRect(after);
        // The cover's place in the window is unchanged, which shows the stroke scratched the cover
        // and did not scroll the page.
        assertEquals(shown, after);
        // a finger over the cover, row by row
        cover.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        for (int y = 0; y <= cover.getHeight(); y += 10) {
            // x switches between the right and left edge every 10 px down: y 0 goes to the width,
            // y 10 to 0, y 20 to the width again. The path therefore zigzags over the whole cover.
            cover.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, y % 20 == 0 ? cover.getWidth() : 0, y, 0));
        }
        cover.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, cover.getHeight(), 0));
        waitUntil(() -> {
            advance(100);
            return buy.isSelected() && buy.isEnabled();   // revealed: the button buys again
        });
        // With the cover gone, the cells are only checked as reachable.
        showEachCell(cells, null);

        JSONObject ticket = ask("itpbet_record", "page", 1).getJSONObject("data").getJSONArray("records").getJSONObject(0);
        long prize = ticket.getLong("prz_amt");
        // The balance moves by the prize less the price. For example, a start of 1000 with bet_amt
        // 10 and prz_amt 50 must end at 1040.
        assertEquals(before - ticket.getLong("bet_amt") + prize, balance());
        assertEquals(ticket.getString("ticket_no"),
                ((TextView) card.findViewById(wheel ? R.id.tv_scratch_card_wheel_order : R.id.tv_order)).getText().toString());
        String result = ((TextView) card.findViewById(wheel ? R.id.tv_scratch_card_wheel_result : R.id.tv_result_top)).getText().toString();
        // A winning result must contain the prize as NumberFormatUtils formats it. A losing one
        // must contain no digit at all.
        assertTrue(result, prize > 0 ? result.contains(NumberFormatUtils.formatAmount(prize)) : !result.matches(".*\\d.*"));

        card.findViewById(wheel ? R.id.iv_toolbar_question_quest : R.id.iv_quest).performClick();
        // The rules address is the configured introduction URL with the card id added, such as
        // 40003 for the wheel.
        assertEquals(ApiUrls.introductionUrl + id, loadedUrl(follow(next(card), WebIntroductionDetailsActivity.class)));
    }

    @Test
    public void theListShowsTheCardsAndTheWinnersFromTheMenuAndTheDeepLink() throws Exception {
        login(DEMO_PHONE, DEMO_PASSWORD);
        // A known win on card 40004 is made first, so the ticker has a line whose amount can be
        // checked.
        JSONObject won = win(40004);
        ScratchActivity list = follow(menu(home(), "scratch"), ScratchActivity.class);
        RecyclerView ticker = list.findViewById(R.id.rv_scratch);
        waitUntil(() -> ticker.getChildCount() > 0);
        // The ticker shows the raw prz_amt, not the formatted amount.
        assertTrue(texts(ticker).contains("won " + won.getLong("prz_amt") + " on Blue Diamonds"));
        JSONArray cards = ask("index_item").getJSONObject("data").getJSONArray("scratch");
        GridView grid = list.findViewById(R.id.gv_scratch);
        // Grid children are compared with the server's scratch list by position, so both must keep
        // the same order.
        for (int i = 0; i < cards.length(); i++) {
            assertEquals("ZMW " + cards.getJSONObject(i).getInt("price"),
                    ((TextView) grid.getChildAt(i).findViewById(R.id.text_price)).getText().toString());
        }

        // The permissions are granted before the guide starts, so it can go on without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        // The deep link reaches the guide as a VIEW intent with an explicit class, with type=4 in
        // its query.
        GuideActivity guide = start(GuideActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("easywin://open?type=4"))
                .setClass(RuntimeEnvironment.getApplication(), GuideActivity.class));
        waitUntil(guide::isFinishing);
        // opened keeps the first launched intent. The check below reads next again and expects the
        // main screen, and opened is then followed to the scratch list.
        Intent opened = next(guide);
        assertEquals(MainActivity.class.getName(), next(guide).getComponent().getClassName());
        GridView linked = follow(opened, ScratchActivity.class).findViewById(R.id.gv_scratch);
        assertEquals(8, linked.getChildCount());
    }

    @Test
    public void luckyLoveRed() throws Exception {
        play("40001", ScratchLuckyLoveRedActivity.class);
    }

    @Test
    public void plentyOfFruit() throws Exception {
        play("40002", ScratchPlentyOfFruitActivity.class);
    }

    @Test
    public void cardWheel() throws Exception {
        // The wheel card takes the other branch of each id choice in play.
        play("40003", ScratchCardWheelActivity.class);
    }

    @Test
    public void diamondsBlue() throws Exception {
        play("40004", ScratchDiamondsBlueActivity.class);
    }

    @Test
    public void diamondsRed() throws Exception {
        play("40005", ScratchDiamondsRedActivity.class);
    }

    @Test
    public void fruitsSlots() throws Exception {
        play("40006", ScratchFruitsSlotsActivity.class);
    }

    @Test
    public void redHot() throws Exception {
        play("40007", ScratchRedHotActivity.class);
    }

    @Test
    public void aTicketsDetailsFromTheTickerAndFromItsRecordAndPlayAgain() throws Exception {
        login(DEMO_PHONE, DEMO_PASSWORD);
        // A win on 40005 gives a ticker line that opens the red diamonds details screen.
        JSONObject won = win(40005);
        MainActivity home = home();
        ScratchActivity list = follow(menu(home, "scratch"), ScratchActivity.class);
        RecyclerView ticker = list.findViewById(R.id.rv_scratch);
        waitUntil(() -> ticker.getChildCount() > 0);
        // The first ticker row is taken to be the ticket just won, as the checks below require.
        ticker.getChildAt(0).performClick();
        ScratchDetailsDiamondsRedActivity details = follow(next(list), ScratchDetailsDiamondsRedActivity.class);
        String shown = texts(details.getWindow().getDecorView());
        assertTrue(shown, shown.contains(won.getString("ticket_no")) && shown.contains(NumberFormatUtils.formatAmount(won.getLong("prz_amt"))));
        details.findViewById(R.id.btn_scratch_diamonds_red_details).performClick();
        // Pressing the details button must open the card itself, ready to buy again.
        follow(next(details), ScratchDiamondsRedActivity.class);

        tab(home, 2);
        home.findViewById(R.id.rl_game_record).performClick();
        GameRecordListActivity records = follow(next(home), GameRecordListActivity.class);
        RecyclerView rows = records.findViewById(R.id.rv_all);
        // More than one child means at least one record row besides the footer.
        waitUntil(() -> rows.getChildCount() > 1);
        rows.getChildAt(0).performClick();
        // The details opened from the record must show exactly the same text as those opened from
        // the ticker, so both paths describe one ticket.
        assertEquals(shown, texts(follow(next(records), ScratchDetailsDiamondsRedActivity.class).getWindow().getDecorView()));
    }

    @Test
    public void gameRecordsListAllTicketsAndTheWinningOnes() throws Exception {
        login(DEMO_PHONE, DEMO_PASSWORD);
        win(40005);
        // 40004 is bought last, so it heads the list of all tickets, which is why its name is
        // expected in the first row.
        win(40004);
        MainActivity home = home();
        tab(home, 2);
        home.findViewById(R.id.rl_game_record).performClick();
        GameRecordListActivity records = follow(next(home), GameRecordListActivity.class);
        RecyclerView all = records.findViewById(R.id.rv_all);
        waitUntil(() -> all.getChildCount() > 1);
        JSONArray tickets = ask("itpbet_record", "page", 1).getJSONObject("data").getJSONArray("records");
        assertEquals(tickets.length() + 1, all.getAdapter().getItemCount());   // and the footer
        assertTrue(texts(all.getChildAt(0)).contains("Blue Diamonds"));

        ((TabLayout) records.findViewById(R.id.tl_game_record_list)).getTabAt(1).select();
        RecyclerView won = records.findViewById(R.id.rv_win);
        // Selecting the tab switches pages, so the win list is only waited on once it is shown.
        waitUntil(() -> won.isShown() && won.getChildCount() > 1);
        JSONArray wins = ask("itpbet_record", "page", 1, "is_win", 1).getJSONObject("data").getJSONArray("records");
        assertEquals(wins.length() + 1, won.getAdapter().getItemCount());
        // The last child is the footer and is skipped; each other row must show a +K amount.
        for (int i = 0; i < won.getChildCount() - 1; i++) {
            assertTrue(texts(won.getChildAt(i)).contains("+K"));
        }
    }
}
