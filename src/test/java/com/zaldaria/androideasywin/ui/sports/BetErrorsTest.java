/*
 * Checks how the app answers two server refusals for the seven scratch cards and the football
 * jackpot. buy opens one card from the scratch list and presses its buy button. betOnFootball
 * picks a random jackpot line and confirms the payment. One test runs these with a new account
 * that has no money, the other after the session has ended on the server. rechargeIsOffered and
 * loginIsAsked hold the expected outcomes: an insufficient-balance dialog whose confirm starts the
 * recharge screen, or a toast, the login screen and the affected screens finishing.
 */
package com.zaldaria.androideasywin.ui.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.ui.activity.BettingRecordListActivity;
import com.zaldaria.androideasywin.ui.activity.FootballActivity;
import com.zaldaria.androideasywin.ui.activity.GameRecordListActivity;
import com.zaldaria.androideasywin.ui.activity.LoginActivity;
import com.zaldaria.androideasywin.ui.activity.RechargeActivity;
import com.zaldaria.androideasywin.ui.activity.ScratchActivity;
import com.zaldaria.androideasywin.ui.activity.ScratchCardWheelActivity;
import com.zaldaria.androideasywin.ui.activity.ScratchDiamondsBlueActivity;
import com.zaldaria.androideasywin.ui.activity.ScratchDiamondsRedActivity;
import com.zaldaria.androideasywin.ui.activity.ScratchFruitsSlotsActivity;
import com.zaldaria.androideasywin.ui.activity.ScratchLuckyLoveRedActivity;
import com.zaldaria.androideasywin.ui.activity.ScratchPlentyOfFruitActivity;
import com.zaldaria.androideasywin.ui.activity.ScratchRedHotActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A bet the server refuses: 8004 (balance too low) offers a recharge; -2000 (session gone) sends the user to log in. */
public class BetErrorsTest extends SportsTest {

    /**
     * Index k - 1 holds the activity for card 4000k, so the order must follow the ids 40001 to
     * 40007.
     */
    private static final Class<?>[] CARDS = {ScratchLuckyLoveRedActivity.class, ScratchPlentyOfFruitActivity.class,
            ScratchCardWheelActivity.class, ScratchDiamondsBlueActivity.class, ScratchDiamondsRedActivity.class,
            ScratchFruitsSlotsActivity.class, ScratchRedHotActivity.class};

    /** Opens card 4000k from the list and taps its buy button; returns the card. */
    @SuppressWarnings("unchecked")
    private Activity buy(ScratchActivity list, int k) {
        // The card id is built as text, so k must be 1 to 7. For example, k = 3 gives "40003" and
        // CARDS[2], the wheel card.
        Activity card = follow(tapCard(list, "4000" + k), (Class<Activity>) CARDS[k - 1]);
        // Only the wheel card has its own buy button id; the other six share btn_scratch.
        card.findViewById(k == 3 ? R.id.btn_scratch_card_wheel : R.id.btn_scratch).performClick();
        return card;
    }

    /** Waits for the screen's bet: picks a random line and confirms the payment. */
    private FootballActivity betOnFootball() throws InterruptedException {
        // at(10) comes before the screen opens, as in FootballTest's successful bet, so the issue
        // has games. With at(22) the list stays empty and the wait below would not end.
        at(10);
        FootballActivity football = follow(menu(home(), "football_jackpot"), FootballActivity.class);
        waitUntil(() -> ((RecyclerView) football.findViewById(R.id.rv_football)).getChildCount() > 0);
        football.findViewById(R.id.ll_football_random).performClick();
        football.findViewById(R.id.btn_football_confirm).performClick();
        // The latest dialog is the payment confirmation raised by the confirm button; pressing its
        // confirm sends the bet.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        return football;
    }

    private void rechargeIsOffered(Activity screen) {
        // The dialog shown now is remembered so the wait can tell a newer one apart from it.
        Dialog shown = ShadowDialog.getLatestDialog();
        // the loading dialog of the request shows first: wait for the one that answers it
        waitUntil(() -> ShadowDialog.getLatestDialog() != shown && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Insufficient balance"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        // next returns the intent launched from the screen that showed the dialog, and it must
        // target the recharge screen.
        assertEquals(RechargeActivity.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void aBalanceTooLowOpensTheRecharge() throws Exception {
        // The verification code is read straight from the send_sms_code answer and used to
        // register a fresh number. The account therefore starts at a zero balance, which is
        // checked before any purchase.
        String code = ask("send_sms_code", "area_code", "260", "mobile", "0977123456", "type", "register")
                .getJSONObject("data").getString("auth_code");
        ask("register", "area_code", "260", "mobile", "0977123456", "password", "secret1", "auth_code", code);
        login("0977123456", "secret1");
        assertEquals(0, balance());
        for (int k = 1; k <= 7; k++) {
            // A new list is started for each card. All seven cards and then the jackpot must raise
            // the same recharge dialog.
            rechargeIsOffered(buy(start(ScratchActivity.class, null), k));
        }
        rechargeIsOffered(betOnFootball());
    }

    private void loginIsAsked(Activity screen, Activity list) {
        // The refused screen must close itself before the toast and the login launch are checked.
        waitUntil(screen::isFinishing);
        assertEquals("Your session has expired, please log in again", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), next(screen).getComponent().getClassName());
        // list is the screen that led to the refused one. For the record lists and the jackpot the
        // same activity is passed twice, so only its own finishing is checked.
        assertTrue(list.isFinishing());
    }

    @Test
    public void anEndedSessionOpensTheLoginAndClosesTheList() throws Exception {
        login(DEMO_PHONE, DEMO_PASSWORD);
        // The logout goes through the server API, not the UI. The app still holds its session and
        // only learns it has ended from the next refused request.
        ask("logout");
        for (int k = 1; k <= 7; k++) {
            ScratchActivity list = start(ScratchActivity.class, null);
            loginIsAsked(buy(list, k), list);
        }
        GameRecordListActivity games = start(GameRecordListActivity.class, null);
        // The record lists are checked right after they start, with no tap, so their first request
        // is the one refused.
        loginIsAsked(games, games);
        BettingRecordListActivity bets = start(BettingRecordListActivity.class, null);
        loginIsAsked(bets, bets);
        FootballActivity football = betOnFootball();
        loginIsAsked(football, football);
    }
}
