/*
 * Drives the wallet's recharge forms on MainActivity's Recharge tab and on RechargeActivity. Each
 * test checks the refusal toasts, the screen an accepted form starts, and what the server's
 * backend records for the order. send taps Next, waits for the started intent and returns it.
 * unpaid takes the order from a pay URL's last path segment and checks that the backend holds it
 * unpaid for the amount. The star_time tests go into the payment library: one runs the answer its
 * web page sends through the JavaScript bridge, the other binds the library's service and calls it
 * with a raw binder transaction.
 */
package com.zaldaria.androideasywin.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.os.Parcel;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.star.paymentlibrary.PayService;
import com.star.paymentlibrary.activity.PayH5Activity;
import com.star.paymentlibrary.aidl.PayResultInfo;
import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.ui.activity.RechargeActivity;
import com.zaldaria.androideasywin.ui.activity.WebRechargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** M2-M4: recharges on the Recharge tab and on RechargeActivity. */
public class RechargeTest extends WalletTest {

    /** Sends the form and returns the screen it asked for. */
    private Intent send(Activity screen) {
        // The form may start the next screen only after a server reply, so the click alone is not
        // enough and waitUntil polls for a started intent; it is only peeked here, so next can
        // still take it.
        click(screen, R.id.btn_next);
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return next(screen);
    }

    /** The pay URL's order, which the server holds unpaid. */
    private void unpaid(String payUrl, long amount) {
        // For a URL ending in "/pay/ABC" the order is "ABC", everything after the last slash.
        String order = payUrl.substring(payUrl.lastIndexOf('/') + 1);
        // Rebuilding the whole URL from the site URL proves the page points at this server's pay
        // path, not just that it ends in the order.
        assertEquals(server.siteUrl() + "/pay/" + order, payUrl);
        // The backend's status text names both the order and the amount, so this checks that the
        // order exists and that the typed amount reached the server unchanged.
        assertEquals("Order " + order + " of " + amount + ": not paid.", server.backend().chargeStatus(order));
    }

    @Test
    public void onlineRechargeOnTheTabOpensThePayPage() {
        home(1);
        channel(main, "yopay");
        click(main, R.id.btn_substitute_direct);
        type(main, R.id.et_amount, "9");
        click(main, R.id.btn_next);
        assertEquals("The minimum deposit is ZMW 10", ShadowToast.getTextOfLatestToast());
        // A null next intent shows the refused form started nothing.
        assertNull(next(main));
        type(main, R.id.et_amount, "123456789012");
        assertEquals("123456789", ((TextView) main.findViewById(R.id.et_amount)).getText().toString());   // cut to an int

        type(main, R.id.et_amount, "50");
        // The intent send returned is started as the system would start it.
        WebRechargeActivity pay = start(WebRechargeActivity.class, send(main));
        // The pay page is the first view the activity adds to fl_content; the URL it loaded must
        // be the unpaid order for 50.
        unpaid(shadowOf((WebView) ((ViewGroup) pay.findViewById(R.id.fl_content)).getChildAt(0)).getLastLoadedUrl(), 50);
        assertTrue(texts(pay.getWindow().getDecorView()).contains("YoPay"));

        // another number, on a channel the server added
        channel(main, "mtn_h5");
        // This button switches the form to another number, which makes et_substitute the number
        // that is checked.
        click(main, R.id.btn_substitute_substitute);
        type(main, R.id.et_substitute, "12345");
        type(main, R.id.et_amount, "100");
        click(main, R.id.btn_next);
        // "12345" is refused as a mobile number, so nothing is sent yet.
        assertEquals("Please enter a valid mobile number", ShadowToast.getTextOfLatestToast());
        type(main, R.id.et_substitute, "0966123456");
        Intent intent = send(main);
        // The intent's extras are checked without starting the page.
        assertEquals("MTN Mobile Money", intent.getStringExtra(WebRechargeActivity.EXTRA_SHOW_NAME));
        unpaid(intent.getStringExtra(WebRechargeActivity.EXTRA_URL), 100);
    }

    @Test
    public void onlineRechargeOnRechargeActivityClosesWithItsPayPage() {
        home(0);
        RechargeActivity recharge = start(RechargeActivity.class, new Intent(main, RechargeActivity.class));   // as an 8004 dialog opens it
        channel(recharge, "aPay");
        click(recharge, R.id.btn_substitute_substitute);
        // A nine-digit number with no leading 0 is accepted here, as the started intent below
        // shows.
        type(recharge, R.id.et_substitute, "966123456");
        type(recharge, R.id.et_amount, "5");
        click(recharge, R.id.btn_next);
        assertEquals("The minimum deposit is ZMW 10", ShadowToast.getTextOfLatestToast());

        type(recharge, R.id.et_amount, "20");
        Intent intent = send(recharge);
        assertEquals("Airtel Money", intent.getStringExtra(WebRechargeActivity.EXTRA_SHOW_NAME));
        unpaid(intent.getStringExtra(WebRechargeActivity.EXTRA_URL), 20);
        WebRechargeActivity pay = start(WebRechargeActivity.class, intent);
        // Closing the pay page also closes the RechargeActivity that opened it, so both report
        // finishing.
        click(pay, R.id.iv_back);
        assertTrue(pay.isFinishing() && recharge.isFinishing());
    }

    @Test
    public void starTimesPayEndsWithThePaymentPagesAnswer() throws Exception {
        home(1);
        channel(main, "star_time");
        type(main, R.id.et_amount, "30");
        Intent intent = send(main);
        // With no video app installed, the order travels under PAY_TOKEN.
        String order = intent.getStringExtra("PAY_TOKEN");
        assertEquals("Order " + order + " of 30: not paid.", server.backend().chargeStatus(order));

        PayH5Activity pay = start(PayH5Activity.class, intent);
        WebView web = pay.findViewById(com.star.paymentlibrary.R.id.web_pay_content);
        String url = shadowOf(web).getLastLoadedUrl();
        // PayH5Activity loads the server's channel page for this order's token.
        assertEquals(server.siteUrl() + "/hybrid/payment/channels?payToken=" + order, url);
        // The page loads and its script answers through the bridge, as a browser would run it
        String page;
        // Robolectric's WebView runs no script, so the page is fetched over HTTP from the test
        // server and its script's call is replayed by hand.
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // For a line holding payment.finishActivity("abc"), group 1 is abc; the dot stops at line
        // breaks, so the match stays on one line.
        Matcher script = Pattern.compile("payment\\.finishActivity\\(\"(.*)\"\\)").matcher(page);
        // The page text is the failure message, so a failing run shows what the server sent.
        assertTrue(page, script.find());
        // The page start comes first, in the order a browser follows before the page's script
        // runs.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        ((PayH5Activity.JsBridge) shadowOf(web).getJavascriptInterface("payment")).finishActivity(script.group(1));
        waitUntil(pay::isFinishing);
        // The toast carries the backend's status text behind "payResult:", so the page's answer
        // reached the app unchanged.
        assertEquals("payResult:Order " + order + " of 30: not paid.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void starTimesPayThroughTheVideoAppReportsBackThroughTheService() throws Exception {
        PackageInfo video = new PackageInfo();
        video.packageName = "com.star.mobile.video";
        Application app = RuntimeEnvironment.getApplication();
        // With a package of this name installed, the app hands the payment to that package instead
        // of PayH5Activity, as the intent's component shows.
        shadowOf(app.getPackageManager()).installPackage(video);
        home(1);
        channel(main, "star_time");
        type(main, R.id.et_amount, "30");
        Intent intent = send(main);
        assertEquals("com.star.mobile.video", intent.getComponent().getPackageName());
        // The order now travels under EXTRA_KEY_PAY_TOKEN.
        String order = intent.getStringExtra("EXTRA_KEY_PAY_TOKEN");

        // The video app binds the payment library's service in the package it was told, as the system lets it
        Intent bind = new Intent().setComponent(new ComponentName(intent.getStringExtra("thirdPackage"), PayService.class.getName()));
        // Another app can bind the service only if it is exported.
        assertTrue(app.getPackageManager().getServiceInfo(bind.getComponent(), 0).exported);
        // Robolectric does no real binding, so the binder of a created PayService is registered
        // for this intent and bindService hands it to the connection.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                Robolectric.buildService(PayService.class, bind).create().get().onBind(bind));
        // A one-element array lets the anonymous connection store the binder it is given.
        IBinder[] bound = new IBinder[1];
        app.bindService(bind, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                bound[0] = service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // The connection is called back later on the main looper, hence the wait.
        waitUntil(() -> bound[0] != null);
        // and calls onPayResult through it as IPayService's caller writes it: the interface, a result, its fields
        PayResultInfo result = new PayResultInfo();
        result.setMessage("success");
        Parcel data = Parcel.obtain();
        // This is the AIDL stub's layout: the interface token, then 1 for a non-null parcelable,
        // then its fields.
        data.writeInterfaceToken("com.star.paymentlibrary.aidl.IPayService");
        data.writeInt(1);
        result.writeToParcel(data, 0);
        // Code 1 is IBinder.FIRST_CALL_TRANSACTION, the interface's first method; transact returns
        // true once the stub handles it.
        assertTrue(bound[0].transact(1, data, Parcel.obtain(), 0));
        waitUntil(() -> "payResult:success".equals(ShadowToast.getTextOfLatestToast()));
        // the video app's word pays nothing here: the order stays unpaid on the server
        assertEquals("Order " + order + " of 30: not paid.", server.backend().chargeStatus(order));
    }

    @Test
    public void kazangVoucherIsRedeemedOnlyOnce() {
        home(1);
        channel(main, "yopay");
        click(main, R.id.btn_kazang);
        // Choosing a voucher hides the channel list and shows the redeem and online buttons.
        assertTrue(main.findViewById(R.id.btn_redeem).isShown() && main.findViewById(R.id.btn_online).isShown());
        assertFalse(main.findViewById(R.id.rg_method).isShown());
        click(main, R.id.btn_redeem);
        // An empty code is refused with a toast.
        assertEquals("Please enter the Kazang voucher code", ShadowToast.getTextOfLatestToast());
        type(main, R.id.et_kazang_code, "100000000002");   // a code no test bought
        click(main, R.id.btn_redeem);
        // An unknown code is refused only after the server answers, so the test waits for that
        // toast.
        waitUntil(() -> "This voucher is not valid or was already used".equals(ShadowToast.getTextOfLatestToast()));
        String voucher = server.backend().issueVoucher(100);
        type(main, R.id.et_kazang_code, voucher);
        click(main, R.id.btn_redeem);
        // The dialog gives the voucher's 100 and the new balance, 100100, so the balance was
        // 100000 before. The dialog is confirmed to close it.
        assertTrue(dialog(true).contains("Voucher of 100 redeemed, your balance is 100100"));

        RechargeActivity recharge = start(RechargeActivity.class, new Intent(main, RechargeActivity.class));
        channel(recharge, "yopay");
        click(recharge, R.id.btn_kazang);
        type(recharge, R.id.et_kazang_code, voucher);
        // The latest toast already shows this refusal from the first unknown code, so only a new
        // toast with the same text proves the second redeem was refused.
        int toasts = ShadowToast.shownToastCount();
        click(recharge, R.id.btn_redeem);
        waitUntil(() -> ShadowToast.shownToastCount() > toasts && "This voucher is not valid or was already used".equals(ShadowToast.getTextOfLatestToast()));
        // The balance on RechargeActivity is unchanged, so the refused voucher paid nothing twice.
        assertTrue(texts(recharge.getWindow().getDecorView()).contains("K100,100.00"));
    }
}
