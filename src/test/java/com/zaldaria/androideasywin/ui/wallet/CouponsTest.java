/*
 * Checks the coupon list screen and how a picked coupon limits a recharge, reached from the main
 * screen's Personal or Recharge tab through the WalletTest helpers. Coupons are chosen in a popup
 * wheel that pickNext opens, turns and confirms, and tap scrolls each control into reach before
 * touching it. After a coupon is picked, an amount below its minimum is refused with a toast. paid
 * then sends a valid amount, completes the charge on the server using the id at the end of the
 * payment URL, and returns the server's remaining coupons, so the test can see which coupon was
 * spent.
 */
package com.zaldaria.androideasywin.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.ui.activity.CouponsActivity;
import com.zaldaria.androideasywin.ui.activity.RechargeActivity;
import com.zaldaria.androideasywin.ui.activity.WebIntroductionDetailsActivity;
import com.zaldaria.androideasywin.ui.activity.WebRechargeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** D5, D6: the coupons and their use on the recharge screens. */
public class CouponsTest extends WalletTest {

    /** Opens the screen's coupon picker, turns it one coupon on and confirms it, each where a finger reaches. */
    private void pickNext(Activity screen, int confirm) {
        // The picker is a PopupWindow, so it is found through the application shadow rather than
        // the activity's views, and the clock step lets it lay out before the wheel is checked.
        tap(screen.findViewById(R.id.rl_coupon));
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        advance(100);
        assertReachable(picker.findViewById(R.id.loopView));
        // The confirm id is passed in because the recharge screen's picker uses tv_confirm and the
        // Recharge tab's picker uses tv_save.
        drag(picker.findViewById(R.id.loopView), 100, 69);
        tap(picker.findViewById(confirm));
    }

    /** Scrolls the control into view, as a user does, and taps it where a finger reaches it. */
    private void tap(View control) {
        // The rectangle covers the whole control and immediate is true, so every scrolling parent
        // jumps at once; the clock step lets the layout settle before the reach check.
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        advance(100);
        assertReachable(control);
        control.performClick();
    }

    /** Sends a charge of this amount and pays it; returns the coupons the server still holds available. */
    private String paid(Activity screen, String amount) throws Exception {
        type(screen, R.id.et_amount, amount);
        click(screen, R.id.btn_next);
        // The charge request is asynchronous, so the test waits until the payment page has been
        // started.
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        String url = next(screen).getStringExtra(WebRechargeActivity.EXTRA_URL);
        // The charge id is the last URL segment; for example, a URL ending in /charge/abc gives
        // abc, and completing that charge credits the account and spends the coupon.
        server.backend().completeCharge(url.substring(url.lastIndexOf('/') + 1));
        // The coupons under status 0 are returned as JSON text, so callers can check which ones
        // are still present with contains.
        return call("get_user_cards", "status", 0).getJSONObject("data").getJSONArray("user_cards").toString();
    }

    @Test
    public void couponsAvailableUsedAndRules() {
        home(2);
        click(main, R.id.rl_coupons);
        CouponsActivity coupons = opened(main);
        RecyclerView available = rows(coupons, R.id.rv_list);
        // The first tab lists two coupons; the second tab lists one coupon marked Used and one
        // marked Expired.
        assertEquals(2, available.getAdapter().getItemCount());
        assertTrue(texts(available).startsWith("Get 10\nExpires: "));
        assertTrue(texts(available).contains("\nTop up 100\n"));

        ((TabLayout) coupons.findViewById(R.id.tl_coupons_list)).getTabAt(1).select();
        String used = texts(rows(coupons, R.id.rv_list_invalid));
        assertTrue(used, used.matches("(?s)Get 5\\n.*Welcome coupon\\nUsed\\nGet 20\\n.*Spring offer\\nExpired\\n"));

        click(coupons, R.id.iv_quest);
        WebIntroductionDetailsActivity rules = opened(coupons);
        WebView page = (WebView) ((ViewGroup) rules.findViewById(R.id.fl_content)).getChildAt(0);
        // The question icon opens the rules page under the site URL in
        // WebIntroductionDetailsActivity's WebView.
        assertEquals(server.siteUrl() + "/rules/game/44444", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void anAvailableCouponOpensTheRechargeWithIt() throws Exception {
        home(2);
        click(main, R.id.rl_coupons);
        CouponsActivity coupons = opened(main);
        // Tapping the first available coupon opens RechargeActivity with that coupon applied and
        // its minimum, 100, filled in as the amount.
        rows(coupons, R.id.rv_list).getChildAt(0).performClick();
        RechargeActivity recharge = opened(coupons);
        waitUntil(() -> ((TextView) recharge.findViewById(R.id.tv_coupon)).getText().toString().equals("Top up 100  Get 10"));
        assertEquals("100", ((TextView) recharge.findViewById(R.id.et_amount)).getText().toString());

        // its picker changes the coupon; the amount must reach the coupon's charge
        channel(recharge, "yopay");
        // A channel and the direct button bring up the coupon row, and the picker then moves from
        // the 100 coupon to the 500 one.
        click(recharge, R.id.btn_substitute_direct);
        pickNext(recharge, R.id.tv_confirm);
        assertEquals("Top up 500  Get 75", ((TextView) recharge.findViewById(R.id.tv_coupon)).getText().toString());
        type(recharge, R.id.et_amount, "100");
        click(recharge, R.id.btn_next);
        assertEquals("The amount is below the minimum deposit for this coupon", ShadowToast.getTextOfLatestToast());
        // Paying 500 spends the 500 coupon and leaves the 100 one; the balance of 100575 is the
        // 100,000 from login plus the 500 paid plus 75 from the coupon.
        String left = paid(recharge, "500");
        assertTrue(left, left.contains("Top up 100") && !left.contains("Top up 500"));
        JSONObject account = call("get_user_account_balance").getJSONObject("data");
        assertEquals("100575", account.getString("balance"));
    }

    @Test
    public void theRechargeTabsPickerAppliesACoupon() throws Exception {
        home(1);
        channel(main, "star_time");
        waitUntil(() -> main.findViewById(R.id.rl_coupon).isShown());
        // On the Recharge tab the picker's choice is the 100 coupon, so 60 is below its minimum
        // and is refused.
        pickNext(main, R.id.tv_save);
        assertEquals("Top up 100  Get 10", ((TextView) main.findViewById(R.id.tv_coupon)).getText().toString());
        type(main, R.id.et_amount, "60");
        click(main, R.id.btn_next);
        assertEquals("The amount is below the minimum deposit for this coupon", ShadowToast.getTextOfLatestToast());
        // Switching to aPay keeps the picked coupon, so paying 100 spends the 100 coupon and
        // leaves the 500 one.
        channel(main, "aPay");
        click(main, R.id.btn_substitute_direct);
        String left = paid(main, "100");
        assertTrue(left, !left.contains("Top up 100") && left.contains("Top up 500"));
    }

    @Test
    public void aPointCardWithACouponAndNoAmountAsksForTheCouponsAmount() {
        home(1);
        channel(main, "point_card");
        waitUntil(() -> main.findViewById(R.id.rl_coupon).isShown());
        pickNext(main, R.id.tv_save);
        click(main, R.id.btn_next);   // the point card asks for no amount: the field is left empty
        assertEquals("The amount is below the minimum deposit for this coupon", ShadowToast.getTextOfLatestToast());
        // The refusal starts no activity, so the coupon's minimum is enforced even on a channel
        // that takes no amount.
        assertNull(next(main));
    }
}
