/*
 * Robolectric tests for downloading, unpacking and opening the HTML5 games, free play, and the
 * app's self-update, all against the local server. Before each test the download folder is
 * emptied, so each game starts out missing. Each game test taps a Home menu item, confirms the
 * download dialog and waits for the unpacked index.html. A second tap then yields a
 * WebGameActivity intent, which is started to inspect its WebView and JavaScript bridge. The
 * update tests set a newer version on the backend and confirm the update dialog. They then follow
 * the installer intents, or, with the server stopped, check that the failure shows in a toast and
 * in notification 1.
 */
package com.zaldaria.androideasywin.ui.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldaria.androideasywin.MyApplication;
import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.constants.AppConstants;
import com.zaldaria.androideasywin.ui.activity.FreeTryActivity;
import com.zaldaria.androideasywin.ui.activity.LoginActivity;
import com.zaldaria.androideasywin.ui.activity.MainActivity;
import com.zaldaria.androideasywin.ui.activity.RechargeActivity;
import com.zaldaria.androideasywin.ui.activity.WebGameActivity;
import com.zaldaria.androideasywin.util.PrefsUtils;
import com.zaldaria.androideasywin.util.RepeatClickChecker;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.Map;

/** X7, X8 and U3: the H5 games (download, unpack, open, the JS bridge), free try, and the app update. */
@Config(qualifiers = "w360dp-h2400dp")
public class GamesAndUpdateTest extends StartupTest {
    /** The Home menu's games (positions in the stand-in server's menu), their folders and WebGameActivity ids. */
    private static final int[] POSITIONS = {5, 6, 7, 9, 10};
    /**
     * Indexed together with POSITIONS: for g = 1, the menu child at 6 unpacks to roulette_v1 and
     * opens with ID 13.
     */
    private static final String[] FOLDERS = {"slot", "roulette", "sicbo", "poker", "pokerwild"};
    private static final int[] IDS = {15, 13, 14, 16, 17};

    @Before
    public void noGameYet() throws Exception {
        File dir = new File(AppConstants.downloadDir);
        if (dir.exists()) {
            // A reverse-ordered walk lists files before the folders that hold them, so each folder
            // is already empty when File.delete reaches it.
            Files.walk(dir.toPath()).sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
        }
    }

    private static File index(String folder) {
        // downloadDir is joined to the folder without a separator, so it has to end in one.
        return new File(AppConstants.downloadDir + folder + "_v1/index.html");
    }

    /**
     * Without the click recorded on id -1, a second tap on the same item soon after the first
     * could be treated as a repeat and ignored.
     */
    private static void tap(View item) {
        RepeatClickChecker.checkRepeatClick(-1, 0);   // a tap elsewhere in between
        item.performClick();
    }

    /** The texts a notification shows. */
    private String texts(Notification n) {
        // The notification's RemoteViews are inflated into a throwaway parent so that texts can
        // read their TextViews.
        return texts(n.contentView.apply(app, new LinearLayout(app)));
    }

    private WebView web(Intent game) {
        WebGameActivity screen = start(WebGameActivity.class, game);
        // The game screen adds its WebView as the first child of fl_content.
        return (WebView) ((FrameLayout) screen.findViewById(R.id.fl_content)).getChildAt(0);
    }

    @Test
    public void aGameDownloadsOnceThenOpensItsPageWhoseBridgeReachesTheApp() throws Exception {
        login(DEMO_PHONE, DEMO_PASSWORD);
        MainActivity main = main();
        // The download address for each game comes from the server's settings, saved under
        // slotPath for the slot game.
        assertEquals(server.siteUrl() + "/download/slot_v1.zip", PrefsUtils.getString2(app, "cfg", "slotPath"));
        GridView menu = main.findViewById(R.id.gv_menu);
        WebView slot = null;
        for (int g = 0; g < 5; g++) {
            View item = menu.getChildAt(POSITIONS[g]).findViewById(R.id.container_game_menu);
            tap(item);   // online, the download waits for the user's yes
            assertTrue(dialog().isShowing());
            // Confirming starts the download in the background; the wait below covers both the
            // download and the unpacking.
            tapInDialog(R.id.btn_dialog_confirm);
            assertEquals(app.getString(R.string.game_download_start), ShadowToast.getTextOfLatestToast());
            File index = index(FOLDERS[g]);
            waitUntil(index::exists);
            assertTrue(new String(Files.readAllBytes(index.toPath())).contains("<title>" + FOLDERS[g] + "</title>"));
            // The download notification creates this channel.
            assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("MobileLottoGameChannelId"));

            // Now that index.html exists, the same tap opens the game instead of asking to
            // download.
            tap(item);
            Intent game = next(main);
            assertEquals(IDS[g], game.getIntExtra("ID", 0));
            // TYPE 0 is real-money play; free play sends 1.
            assertEquals(0, game.getIntExtra("TYPE", -1));
            WebView page = web(game);
            // The page is the unpacked local file, not a server address.
            assertEquals("file://" + index.getAbsolutePath(), shadowOf(page).getLastLoadedUrl());
            // Keeps the first game's WebView, which is slot, for the bridge checks after the loop.
            slot = g == 0 ? page : slot;
        }

        // JCSsoJsObject is the object the page calls into. It is fetched from the shadow so the
        // test can call its methods as the page would.
        WebGameActivity.SsoBridge bridge = (WebGameActivity.SsoBridge) shadowOf(slot).getJavascriptInterface("JCSsoJsObject");
        WebGameActivity screen = (WebGameActivity) slot.getContext();
        String sid = MyApplication.sessionId;
        // The bridge hands the page the client id and the session id joined by a colon.
        assertEquals(MyApplication.clientId + ":" + sid, bridge.ssoUserAction());
        bridge.ssoRechargeAction("file:///game#recharge");   // logged in, balance cached: the recharge screen
        assertEquals(RechargeActivity.class.getName(), nextClass(screen));
        bridge.ssoLoginAction("file:///game#login");
        assertEquals(3, next(screen).getIntExtra("webFrom", 0));

        // Logging out clears the session asynchronously, so sid keeps the old value for the server
        // check at the end.
        bridge.ssoLogoutAction();
        waitUntil(() -> MyApplication.sessionId == null);
        assertEquals(app.getString(R.string.successful), ShadowToast.getTextOfLatestToast());
        bridge.ssoRechargeAction("file:///game#recharge");   // no session: log in first, then back to the game
        Intent login = next(screen);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // webFrom 2 marks a login asked for by a game. The saved webLoginUrl is where the app
        // returns after the login.
        assertEquals(2, login.getIntExtra("webFrom", 0));
        assertEquals("file:///game#recharge", PrefsUtils.getString2(app, "user_message", "webLoginUrl"));
        JSONObject request = new JSONObject().put("sid", sid).put("req", new JSONObject().put("name", "account"));
        // The old session id, sent straight to the backend, is now refused with -2000.
        assertEquals("the server ended the session", -2000, server.backend().handle(request).getInt("code"));
    }

    @Test
    public void freeTryOpensTheGamesAsFreePlay() {
        login(DEMO_PHONE, DEMO_PASSWORD);
        MainActivity main = main();
        // Menu child 8 is the free-try entry, not a game.
        tap(((GridView) main.findViewById(R.id.gv_menu)).getChildAt(8).findViewById(R.id.container_game_menu));
        Intent free = next(main);
        assertEquals(FreeTryActivity.class.getName(), free.getComponent().getClassName());
        FreeTryActivity games = start(FreeTryActivity.class, free);
        games.findViewById(R.id.tv_free_try_roulette).performClick();
        // Free play uses the same download. Its first tap only asks to download, and the second
        // opens the game.
        tapInDialog(R.id.btn_dialog_confirm);
        waitUntil(index("roulette")::exists);
        games.findViewById(R.id.tv_free_try_roulette).performClick();
        Intent game = next(games);
        assertEquals(13, game.getIntExtra("ID", 0));
        assertEquals(1, game.getIntExtra("TYPE", 0));
        // Besides TYPE 1, the WebView's user agent tells the page that this is free play.
        assertTrue(web(game).getSettings().getUserAgentString().endsWith(";is258Client;isFreeGame;isInGame"));
    }

    @Test
    public void aNewerVersionDownloadsAndGoesToTheInstaller() throws Exception {
        // the device reads the downloaded package as this app, signed with its key
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "app.apk");
        Signature[] key = {new Signature("0102030405")};
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = key;
        // The archive info answers a package query on the download's path, so the app sees its own
        // package name and the key given to the installed package below.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = key;
        // as on a device, the public Downloads folder lies in the external storage that FileProvider serves;
        // FileProvider keeps the roots it saw first, which may be another test's storage under Robolectric
        ShadowEnvironment.setExternalStorageDirectory(apk.getParentFile().getParentFile().toPath());
        // sCache is FileProvider's private static map of roots. Clearing it through reflection
        // makes the next URI lookup rebuild the roots from the storage set above.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();

        server.backend().setNewestVersion("1.1.0");
        MainActivity main = start(MainActivity.class, null);
        // The update check runs when Home starts. Version 1.1.0 on the server is newer than the
        // installed 1.0.0, so the dialog shows that release's notes.
        waitUntil(() -> dialog() != null && dialog().isShowing());
        assertEquals("First release", ((TextView) dialog().findViewById(R.id.tv_dialog_message)).getText().toString());
        tapInDialog(R.id.btn_dialog_confirm);
        assertEquals(app.getString(R.string.update_apk_start_download), ShadowToast.getTextOfLatestToast());
        // The download is asynchronous; the installer intent appears only after the file is
        // written.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent install = next(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The path shows the provider's "downloads" root serving the external storage, with
        // Download/app.apk below it.
        assertEquals("content://com.zaldaria.androideasywin.FileProvider/downloads/Download/app.apk", install.getData().toString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // A second intent follows the installer one and asks for the right to install from unknown
        // sources.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, next(main).getAction());
        assertTrue(Files.readAllBytes(apk.toPath()).length > 0);
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("MobileLottoChannelId"));
        // A slotVersion of "1" matches the _v1 suffix of the unpacked game folders.
        assertEquals("1", PrefsUtils.getString2(app, "cfg", "slotVersion"));   // the versions the games read
    }

    @Test
    public void theManualCheckSaysWhenThereIsNothingNew() {
        MainActivity main = main();
        tab(main, 3);
        // Without a login, the server's newest version matches the installed 1.0.0, so the manual
        // check finds nothing new.
        assertEquals("Version 1.0.0", ((TextView) main.findViewById(R.id.tv_version)).getText().toString());
        main.findViewById(R.id.rl_version).performClick();
        waitUntil(() -> app.getString(R.string.update_apk_is_newest).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void failedDownloadsSaySoInAToastAndTheirNotification() throws Exception {
        login(DEMO_PHONE, DEMO_PASSWORD);
        server.backend().setNewestVersion("1.1.0");
        MainActivity main = main();
        waitUntil(() -> dialog() != null && dialog().isShowing());
        // The server is stopped only after the dialog appears, so the version check succeeds and
        // the download itself fails.
        server.stop();
        NotificationManager notices = app.getSystemService(NotificationManager.class);

        tapInDialog(R.id.btn_dialog_confirm);
        waitUntil(() -> app.getString(R.string.download_connect_err).equals(ShadowToast.getTextOfLatestToast()));
        // The update download reports its failure in notification 1.
        assertTrue(texts(shadowOf(notices).getNotification(1)).contains(app.getString(R.string.update_apk_download_failed)));
        assertEquals(null, shadowOf(main).peekNextStartedActivity());

        tap(((GridView) main.findViewById(R.id.gv_menu)).getChildAt(POSITIONS[0]).findViewById(R.id.container_game_menu));
        tapInDialog(R.id.btn_dialog_confirm);
        // The game download's failure reuses notification 1, so the wait below lasts until its
        // text replaces the update's.
        waitUntil(() -> texts(shadowOf(notices).getNotification(1)).contains(app.getString(R.string.store_update_error)));
        assertEquals(app.getString(R.string.download_connect_err), ShadowToast.getTextOfLatestToast());
        // A failed download leaves no unpacked game behind.
        assertTrue(!index("slot").exists());
    }
}
