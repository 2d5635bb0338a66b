package com.zaldaria.androideasywin.ui.outside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.star.paymentlibrary.PayManager;
import com.star.paymentlibrary.activity.PayH5Activity;
import com.zaldaria.androideasywin.config.ApiUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** U4 the payment library's pay page, U5 its result reaching the PayResultListener. */
public class PayPageTest extends OutsideTest {

    /**
     * JUnit makes a new instance per test, so each test starts with no results.
     */
    private final List<String> results = new ArrayList<>();

    /** Starts the pay page from a screen as the recharge screens do, and checks the address it loads. */
    private PayH5Activity payPage(AppCompatActivity screen, String token) {
        // The listener is set before paying so the result has somewhere to go.
        PayManager.getInstance(screen).setResultListener(info -> results.add(info.getMessage()));
        PayManager.getInstance(screen).startPay(token, ApiUrls.siteUrl);
        Intent intent = next(screen);
        PayH5Activity page = Robolectric.buildActivity(PayH5Activity.class, intent).setup().get();
        WebView web = page.findViewById(com.star.paymentlibrary.R.id.web_pay_content);
        String url = server.siteUrl() + "/hybrid/payment/channels?payToken=" + token;
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The bridge goes by the address given here; the later test gives another site's address.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);   // what the web view does as the page loads
        return page;
    }

    private static Object bridge(PayH5Activity page) {
        // The object the page registers for its script under "payment".
        return shadowOf((WebView) page.findViewById(com.star.paymentlibrary.R.id.web_pay_content)).getJavascriptInterface("payment");
    }

    @Test
    public void thePayPageLoadsTheChannelsOfTheTokenAndItsResultReachesTheListener() throws Exception {
        login(DEMO_PHONE, DEMO_PASSWORD);
        // The charge's transaction id is the pay token.
        String token = ask("charge_by_star_time", Map.of("money", "50", "charge_type", "star_time")).getJSONObject("data").getString("transaction_id");

        ActivityController<AppCompatActivity> recharge = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // getInstance hands back one manager across tests; release drops a screen an earlier test
        // left in it.
        PayManager.getInstance(recharge.get()).release();   // as if the screen of an earlier test had closed
        PayH5Activity page = payPage(recharge.get(), token);
        ((PayH5Activity.JsBridge) bridge(page)).payResult("{\"status\":\"success\"}");
        ((PayH5Activity.JsBridge) bridge(page)).finishActivity("{\"status\":\"success\"}");
        waitUntil(page::isFinishing);
        // payResult and finishActivity with the same text together give one message.
        assertEquals(List.of("{\"status\":\"success\"}"), results);
        // the page's word pays nothing: the order stays unpaid on the server
        assertTrue(server.backend().chargeStatus(token).endsWith("not paid."));

        // once that screen is gone, another one pays through the library again; a page of another site is not heard
        recharge.destroy();
        ActivityController<AppCompatActivity> another = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // With the first screen destroyed, a new screen pays through the library again.
        page = payPage(another.get(), token);
        WebView web = page.findViewById(com.star.paymentlibrary.R.id.web_pay_content);
        // The page is now at another site: its finish call is ignored, the page stays open and no
        // result is added.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://pay.example.com/channels", null);
        ((PayH5Activity.JsBridge) bridge(page)).finishActivity("{\"status\":\"forged\"}");
        advance(100);
        assertFalse(page.isFinishing());
        assertEquals(1, results.size());
        another.destroy();
    }

    @Test
    public void aResultAfterTheScreenClosedIsDropped() throws Exception {
        login(DEMO_PHONE, DEMO_PASSWORD);
        String token = ask("charge_by_star_time", Map.of("money", "50", "charge_type", "star_time")).getJSONObject("data").getString("transaction_id");
        ActivityController<AppCompatActivity> recharge = Robolectric.buildActivity(AppCompatActivity.class).setup();
        PayManager.getInstance(recharge.get()).release();   // as if the screen of an earlier test had closed
        PayH5Activity page = payPage(recharge.get(), token);
        // Destroyed before the result: the page still finishes, but the listener hears nothing.
        recharge.destroy();   // the screen under the pay page closes, and the library lets go of it
        ((PayH5Activity.JsBridge) bridge(page)).finishActivity("{\"status\":\"success\"}");
        waitUntil(page::isFinishing);
        assertTrue(results.isEmpty());
    }
}
