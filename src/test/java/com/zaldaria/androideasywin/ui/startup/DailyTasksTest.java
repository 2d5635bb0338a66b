/*
 * Robolectric tests that drive the daily-rewards screen as a user would and check the server's
 * side through the session's backend calls. The first test starts logged out to check that the
 * More tab's entry leads to the login screen; the others log in with the demo account first.
 * Screens are opened with start or by a tap. Asynchronous loads are awaited with waitUntil before
 * the rendered rows, toasts, dialogs and clipboard are read. tasks and row locate the loaded lists
 * so rows are addressed by position: task row 0 is the first top-up, 1 the lottery bets, 2 the
 * scratch task. Balance checks compare present_money before and after one action, so bonuses paid
 * earlier in the session do not affect them.
 */
package com.zaldaria.androideasywin.ui.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.ui.activity.DailyRewardsActivity;
import com.zaldaria.androideasywin.ui.activity.LoginActivity;
import com.zaldaria.androideasywin.ui.activity.MainActivity;
import com.zaldaria.androideasywin.ui.activity.RechargeActivity;
import com.zaldaria.androideasywin.ui.activity.WebInvitationActivity;
import com.zaldaria.androideasywin.util.PrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** D7-D9: the daily tasks from the More tab, claiming a bonus and the scratch reward card, inviting friends. */
@Config(qualifiers = "w360dp-h2000dp")
public class DailyTasksTest extends StartupTest {

    /**
     * The adapter is set only once the tasks answer has arrived, so waiting on it means the list
     * has data. The extra 100 ms lets the rows be laid out, so that row finds them when it reads
     * them by position.
     */
    private DailyRewardsActivity tasks() {
        DailyRewardsActivity daily = start(DailyRewardsActivity.class, null);
        RecyclerView list = daily.findViewById(R.id.rv_daily_rewards_task);
        waitUntil(() -> list.getAdapter() != null);
        advance(100);
        return daily;
    }

    /** The row of the task list (or, with gift, the gift list) at i. */
    private static View row(DailyRewardsActivity daily, boolean gift, int i) {
        // getChildAt counts laid-out children, not adapter positions. The tall screen set in
        // @Config keeps every row laid out, so here the child index equals the position.
        return ((RecyclerView) daily.findViewById(gift ? R.id.rv_daily_rewards_gift : R.id.rv_daily_rewards_task)).getChildAt(i);
    }

    @Test
    public void theMoreTabListsTheTasksAndLeadsToWhereTheyAreDone() {
        // Built through an ActivityController rather than start, so the test can later drive
        // Home's lifecycle by hand.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        waitUntil(() -> main.findViewById(R.id.rl_daily_rewards).getVisibility() == View.VISIBLE);
        tab(main, 3);
        main.findViewById(R.id.rl_daily_rewards).performClick();
        Intent login = next(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen carries actionType 3, the same number a type-3 deep link gives for the
        // daily tasks, so the tasks can open after the login.
        assertEquals(3, login.getIntExtra("actionType", 0));

        login(DEMO_PHONE, DEMO_PASSWORD);
        main.findViewById(R.id.rl_daily_rewards).performClick();
        assertEquals(DailyRewardsActivity.class.getName(), nextClass(main));
        DailyRewardsActivity daily = tasks();
        String shown = texts(daily.getWindow().getDecorView());
        // The shown text joins each view's text with newlines. The lottery row therefore reads as
        // title, progress, description and button, with 0% because a fresh demo session has placed
        // no bets.
        assertTrue(shown, shown.contains("Welcome gift") && shown.contains("Lottery fan\n0%\nPlace 3 lottery bets, bonus 20\nGo"));

        row(daily, false, 0).findViewById(R.id.actionButton).performClick();   // first top-up
        assertEquals(RechargeActivity.class.getName(), nextClass(daily));
        row(daily, false, 1).findViewById(R.id.actionButton).performClick();   // lottery bets: to the games at Home
        // Go on the lottery task does not open a game; it closes the task screen, and Home is
        // expected to show its games on return.
        assertTrue(daily.isFinishing());
        // The pause-to-resume cycle runs Home's return path, where it should switch to page 0;
        // betGoHome must read false afterwards, so the switch does not repeat on later resumes.
        home.pause().stop().restart().start().resume();
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vp_main_pages)).getCurrentItem());
        assertFalse(PrefsUtils.getBoolean2(app, "cfg", "betGoHome"));
    }

    @Test
    public void aFinishedTaskPaysItsBonusAndTheScratchCardRevealsIt() throws Exception {
        login(DEMO_PHONE, DEMO_PASSWORD);
        long bonus = ask("get_user_account_balance").getLong("present_money");
        // answerNext makes only the next get_user_tasks call fail with code 1009. The first screen
        // shows the empty state, and the second start through tasks gets the normal answer.
        server.backend().answerNext("get_user_tasks", 1009, "Service unavailable", null);
        DailyRewardsActivity failed = start(DailyRewardsActivity.class, null);
        waitUntil(() -> failed.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals("Could not load your tasks. Tap to try again.", ((TextView) failed.findViewById(R.id.tv_empty)).getText().toString());
        DailyRewardsActivity daily = tasks();
        View gift = row(daily, true, 0);
        assertEquals("Claim", ((TextView) gift.findViewById(R.id.actionButton)).getText().toString());
        gift.findViewById(R.id.actionButton).performClick();
        waitUntil(() -> gift.findViewById(R.id.statusText).getVisibility() == View.VISIBLE);
        assertEquals("Claimed", ((TextView) gift.findViewById(R.id.statusText)).getText().toString());
        assertEquals("Bonus of 10 added", ShadowToast.getTextOfLatestToast());
        // The balance grows by exactly the 10 named in the toast.
        assertEquals(bonus + 10, ask("get_user_account_balance").getLong("present_money"));

        // the scratch task pays only once a ticket is bought
        View scratch = row(daily, false, 2);
        assertFalse(scratch.findViewById(R.id.progressBar).isShown());   // a scratch task has no progress
        scratch.findViewById(R.id.actionButton).performClick();
        Dialog cards = dialog();
        // Picking a card before the task is finished closes the dialog with a toast and pays
        // nothing.
        cards.findViewById(R.id.iv_daily_prize_2).performClick();
        waitUntil(() -> !cards.isShowing());
        assertEquals("This task is not finished yet", ShadowToast.getTextOfLatestToast());

        // Buys a ticket straight through the backend in the app's session. present_money is read
        // again afterwards, so the next check sees only the scratch reward and not any effect of
        // the purchase.
        ask("itpbet", "sub_gameid", 40001, "total_amt", 1);
        bonus = ask("get_user_account_balance").getLong("present_money");
        scratch.findViewById(R.id.actionButton).performClick();
        Dialog again = dialog();
        again.findViewById(R.id.iv_daily_prize_2).performClick();
        waitUntil(() -> again.findViewById(R.id.tv_daily_prize_2).getVisibility() == View.VISIBLE);
        int[] prizes = {R.id.tv_daily_prize_1, R.id.tv_daily_prize_2, R.id.tv_daily_prize_3};
        String shown = "";
        for (int id : prizes) {
            shown += ((TextView) again.findViewById(id)).getText() + " ";
        }
        // Card 2 was picked, so its K5.00 is the paid bonus, checked below as bonus + 5. Cards 1
        // and 3 show the amounts that were not drawn.
        assertEquals("the bonus on the picked card, the amounts not drawn on the others", "K10.00 K5.00 K25.00 ", shown);
        assertEquals(bonus + 5, ask("get_user_account_balance").getLong("present_money"));
        again.findViewById(R.id.iv_dialog_daily_prize_close).performClick();
        // Closing the dialog turns the scratch row to its finished state.
        waitUntil(() -> scratch.findViewById(R.id.statusText).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theInvitationOpensItsPageOrIsCopied() {
        login(DEMO_PHONE, DEMO_PASSWORD);
        MainActivity main = main();
        tab(main, 3);
        String code = PrefsUtils.getString2(app, "user_message", "user_invite_code");
        assertEquals(code, ((TextView) main.findViewById(R.id.tv_invitation_code)).getText().toString());
        main.findViewById(R.id.rl_invitation_code).performClick();
        Intent page = next(main);
        assertEquals(WebInvitationActivity.class.getName(), page.getComponent().getClassName());
        // The intent is started by hand, since the test only records what Home starts.
        WebInvitationActivity invitation = start(WebInvitationActivity.class, page);
        WebView web = (WebView) ((FrameLayout) invitation.findViewById(R.id.fl_content)).getChildAt(0);
        assertEquals(ApiUrls.invitationUrl, shadowOf(web).getLastLoadedUrl());

        // With the invitation switched off on the server, a fresh Home must reload its settings
        // before the tap changes behaviour.
        server.backend().setInviteOpen(0);
        MainActivity closed = main();
        // The setting arrives asynchronously. A tap made before inviteSwitch reads 0 would still
        // open the page instead of copying the code.
        waitUntil(() -> PrefsUtils.getInt2(app, "cfg", "inviteSwitch") == 0);
        tab(closed, 3);
        closed.findViewById(R.id.rl_invitation_code).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Join me with invite code " + code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.dialog_copy_success),
                ((TextView) dialog().findViewById(R.id.tv_dialog_message)).getText().toString());
        // When the code is copied, nothing is started, so next finds no intent.
        assertEquals(null, next(closed));
    }
}
