package com.zaldaria.androideasywin.ui.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaldaria.androideasywin.MyApplication;
import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.ui.activity.DailyRewardsActivity;
import com.zaldaria.androideasywin.ui.activity.GuideActivity;
import com.zaldaria.androideasywin.ui.activity.LoginActivity;
import com.zaldaria.androideasywin.ui.activity.MainActivity;
import com.zaldaria.androideasywin.ui.activity.ScratchActivity;
import com.zaldaria.androideasywin.ui.activity.WebBannerActivity;
import com.zaldaria.androideasywin.ui.activity.WebInvitationActivity;
import com.zaldaria.androideasywin.util.PrefsUtils;

import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.StubServer;

/** S1-S3: the splash (client id, start-up ad, countdown, skip), the ad's link and the deep links. */
public class LaunchTest extends StartupTest {

    private GuideActivity splash(Intent intent) {
        GuideActivity guide = start(GuideActivity.class, intent);
        // A splash that goes on to a login or a page finishes at once; otherwise it shows the ad
        // with its skip button. The wait covers both.
        waitUntil(() -> guide.isFinishing() || guide.findViewById(R.id.ll_skip).getVisibility() == View.VISIBLE);
        return guide;
    }

    private static Intent link(String type) {
        // The types the tests use map as follows: 1 start-up ad, 2 the second page of Home, 3
        // daily tasks, 4 scratch cards, 8 invitation.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("easywin://open?type=" + type));
    }

    /** Answers the permission screen the splash opens (AndPermission's), as a user grants or denies. */
    private void answerPermissions(GuideActivity guide, boolean grant) {
        Intent ask = next(guide);
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        PermissionActivity screen = start(PermissionActivity.class, ask);
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // The permission screen starts the system's request itself, which is why it appears as its
        // next started intent.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next(screen).getAction());   // the system's question
        // A new int array is all zeros, which is PERMISSION_GRANTED. A grant therefore leaves the
        // results as they are, and also grants the permissions in the shadow so later checks
        // agree.
        int[] results = new int[request.requestedPermissions.length];
        if (grant) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        assertTrue(screen.isFinishing());
        // advance(500) also moves the splash's own timers, so the tests that follow time the
        // countdown from this point.
        advance(500);   // AndPermission hands the answer on a moment later
    }

    @Test
    public void deniedPermissionsStopTheStart() {
        GuideActivity guide = start(GuideActivity.class, null);
        answerPermissions(guide, false);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.permissions_denied), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.denied_safe_permission_title),
                ((TextView) dialog().findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        // 6 s is past the 5 s countdown: after a denial, nothing starts and no client id is
        // fetched.
        advance(6000);
        assertNull(MyApplication.clientId);
        assertNull(next(guide));
    }

    @Test
    public void aPlainDenialOffersARetryThatAsksAgain() {
        GuideActivity guide = start(GuideActivity.class, null);
        // denied without "never ask again": the system explains first the next time it asks
        for (String p : new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}) {
            // With a rationale due, the splash offers a retry instead of stopping as it does after
            // a plain denial.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(p, true);
        }
        answerPermissions(guide, false);
        waitUntil(() -> dialog() != null && dialog().isShowing());
        assertEquals(app.getString(R.string.dialog_permission_message),
                ((TextView) dialog().findViewById(R.id.tv_dialog_message)).getText().toString());

        tapInDialog(R.id.btn_dialog_confirm);   // try again
        // The retry first shows an explanation in an AlertDialog. Its positive button leads to a
        // second request.
        AlertDialog rationale = (AlertDialog) dialog();
        assertEquals(app.getString(R.string.title_dialog), shadowOf(rationale).getTitle().toString());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(100);   // the dialog hands the tap on
        answerPermissions(guide, true);
        waitUntil(() -> guide.findViewById(R.id.ll_skip).getVisibility() == View.VISIBLE);
        assertNotNull(MyApplication.clientId);
    }

    @Test
    public void theClientIdIsFetchedOnceThenTheAdCountsDownOrIsSkipped() {
        GuideActivity guide = start(GuideActivity.class, null);
        answerPermissions(guide, true);
        waitUntil(() -> guide.findViewById(R.id.ll_skip).getVisibility() == View.VISIBLE);
        String cid = PrefsUtils.getString2(app, "cfg", "cid");
        // Client ids from the server start with "C", and the fetched id is both saved in the prefs
        // and held in MyApplication.
        assertTrue(cid, cid.startsWith("C"));
        assertEquals(cid, MyApplication.clientId);
        TextView count = guide.findViewById(R.id.tv_skip);
        assertEquals("5s", count.getText().toString());
        advance(2000);
        // The countdown drops one per second: 2000 ms takes it from 5s to 3s.
        assertEquals("3s", count.getText().toString());
        guide.findViewById(R.id.ll_skip).performClick();
        assertEquals(MainActivity.class.getName(), nextClass(guide));
        assertTrue(guide.isFinishing());

        // the next start reads the cached id: the server, which gives a new id each time, is not asked
        MyApplication.clientId = null;
        GuideActivity again = splash(null);
        assertEquals(cid, MyApplication.clientId);
        // With no tap, the countdown runs out within 6 s and starts Home exactly once, as the null
        // next shows.
        advance(6000);
        assertEquals(MainActivity.class.getName(), nextClass(again));
        assertNull(next(again));
    }

    @Test
    public void theAdOpensItsLink() {
        grantAll();
        GuideActivity guide = splash(null);
        guide.findViewById(R.id.iv_splash).performClick();
        Intent web = next(guide);
        assertEquals(WebBannerActivity.class.getName(), web.getComponent().getClassName());
        // from 1 marks a page opened from the start-up ad.
        assertEquals(1, web.getIntExtra("from", 0));
        assertTrue(guide.isFinishing());
        WebBannerActivity page = start(WebBannerActivity.class, web);
        WebView view = (WebView) ((FrameLayout) page.findViewById(R.id.fl_content)).getChildAt(0);
        assertEquals(server.siteUrl() + "/news/1", shadowOf(view).getLastLoadedUrl());
        advance(6000);
        assertNull("the countdown no longer opens Home", next(guide));
        page.findViewById(R.id.iv_close).performClick();
        assertEquals("closing the ad opens Home", MainActivity.class.getName(), nextClass(page));
    }

    @Test
    public void aFailedClientIdOffersARetry() throws Exception {
        grantAll();
        int port = Integer.parseInt(server.siteUrl().replaceAll(".*:", ""));
        server.stop();
        GuideActivity guide = start(GuideActivity.class, null);
        waitUntil(() -> dialog() != null && dialog().isShowing());
        assertTrue(((TextView) dialog().findViewById(R.id.tv_dialog_message)).getText().toString().contains("connection"));
        assertNull(MyApplication.clientId);

        server = new StubServer();
        // The new server listens on the old port, so the address the app already holds reaches it.
        server.start(port);
        tapInDialog(R.id.btn_dialog_confirm);   // try again
        waitUntil(() -> guide.findViewById(R.id.ll_skip).getVisibility() == View.VISIBLE);
        assertNotNull(MyApplication.clientId);
    }

    @Test
    public void deepLinksWithoutASessionAskForALoginOverHome() {
        grantAll();
        assertEquals(GuideActivity.class.getName(),
                app.getPackageManager().resolveActivity(link("3"), 0).activityInfo.name);
        for (String type : new String[]{"1", "2", "3", "8"}) {
            GuideActivity guide = splash(link(type));
            Intent login = next(guide);
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertEquals(4, login.getIntExtra("webFrom", 0));
            assertEquals(Integer.parseInt(type), login.getIntExtra("actionType", 0));
            // Home is started after the login screen, so leaving the login returns to Home.
            assertEquals(MainActivity.class.getName(), nextClass(guide));
            assertTrue(guide.isFinishing());
        }
        GuideActivity scratch = splash(link("4"));
        // The scratch-card link needs no session, so it opens its page directly, then Home.
        assertEquals(ScratchActivity.class.getName(), nextClass(scratch));
        assertEquals(MainActivity.class.getName(), nextClass(scratch));

        // after the login the link's page opens
        LoginActivity login = start(LoginActivity.class, next(splash(link("3"))));
        ((TextView) login.findViewById(R.id.et_mobile)).setText(DEMO_PHONE);
        ((TextView) login.findViewById(R.id.et_password)).setText(DEMO_PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        // The actionType carried from the type-3 link sends the finished login on to the daily
        // tasks.
        assertEquals(DailyRewardsActivity.class.getName(), nextClass(login));
    }

    @Test
    public void deepLinksWithASessionOpenTheirPage() {
        grantAll();
        login(DEMO_PHONE, DEMO_PASSWORD);
        GuideActivity ad = splash(link("1"));
        assertFalse("type 1 shows the start-up ad", ad.isFinishing());
        GuideActivity unknown = splash(link("99"));
        // Any type the splash does not route, such as 99, leaves it on the ad like type 1.
        assertFalse(unknown.isFinishing());

        Intent recharge = next(splash(link("2")));
        assertTrue(recharge.getBooleanExtra("fromRegister", false));
        MainActivity main = start(MainActivity.class, recharge);
        // The type-2 link starts Home with fromRegister set, and Home then shows its page at index
        // 1.
        assertEquals(1, ((android.support.v4.view.ViewPager) main.findViewById(R.id.vp_main_pages)).getCurrentItem());

        String[][] pages = {{"3", DailyRewardsActivity.class.getName()}, {"8", WebInvitationActivity.class.getName()}};
        for (String[] page : pages) {
            GuideActivity guide = splash(link(page[0]));
            assertEquals(page[1], nextClass(guide));
            assertEquals(MainActivity.class.getName(), nextClass(guide));
        }
    }
}
