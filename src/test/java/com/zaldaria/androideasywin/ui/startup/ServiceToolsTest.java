/*
 * Runs the ticket check, live chat, service phone and agreement flows through real activities,
 * each started from the intent the previous screen fired. The test carries results between
 * activities itself: returnResult copies a finished activity's result into the activity that
 * started it, and the scan test does this twice, from the picker to the scanner and from the
 * scanner to the ticket screen. A bet placed through ask supplies a real ticket number, which
 * qrPicture writes into the Pictures folder as a QR image for the photo picker to offer. The
 * agreement test collects one intent from each agreement link and then opens each one in
 * WebAgreementActivity.
 */
package com.zaldaria.androideasywin.ui.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.livechatinc.inappchat.ChatWindowActivity;
import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.ui.activity.FiveOf90Activity;
import com.zaldaria.androideasywin.ui.activity.FiveOf90PayActivity;
import com.zaldaria.androideasywin.ui.activity.LoginActivity;
import com.zaldaria.androideasywin.ui.activity.MainActivity;
import com.zaldaria.androideasywin.ui.activity.PersonalInformationActivity;
import com.zaldaria.androideasywin.ui.activity.SMSMobileActivity;
import com.zaldaria.androideasywin.ui.activity.ScanCodeActivity;
import com.zaldaria.androideasywin.ui.activity.SixOf37Activity;
import com.zaldaria.androideasywin.ui.activity.SixOf37PayActivity;
import com.zaldaria.androideasywin.ui.activity.SweepCodeActivity;
import com.zaldaria.androideasywin.ui.activity.WebAgreementActivity;
import com.zaldaria.androideasywin.util.PrefsUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

/** X1-X3, X5: the ticket check, live chat, calling customer service and the three agreements. */
@Config(qualifiers = "w360dp-h2000dp")
public class ServiceToolsTest extends StartupTest {

    /** The picture of a QR code holding text, in the device's Pictures folder. */
    private static void qrPicture(String text) throws Exception {
        // Encodes the text into a 240 by 240 matrix and copies it pixel by pixel, dark modules as
        // black and the rest as white, because a BitMatrix is not a bitmap.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap picture = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // mkdirs covers a fresh device whose Pictures folder does not exist yet; the file is
        // always named ticket.png, so a second call overwrites it.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "ticket.png"))) {
            // PNG is lossless, so the quality argument is ignored and the modules stay sharp for
            // decoding.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Hands the result the finished activity set to the one that started it for a result. */
    private static void returnResult(Activity from, Activity to, Intent started) {
        // Reads the code and data that the finished activity set, and delivers them through
        // receiveResult, which matches the started intent to its request and calls the caller's
        // onActivityResult.
        ShadowActivity result = shadowOf(from);
        shadowOf(to).receiveResult(started, result.getResultCode(), result.getResultIntent());
    }

    /**
     * Native graphics mode gives the bitmap real pixels and real PNG output, which the QR image
     * and its decoding need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aScannedTicketIsCheckedWithTheServer() throws Exception {
        MainActivity main = main();
        // Without a session the scan icon starts LoginActivity; after the login the same tap opens
        // SweepCodeActivity.
        main.findViewById(R.id.iv_scan).performClick();
        assertEquals(LoginActivity.class.getName(), nextClass(main));
        login(DEMO_PHONE, DEMO_PASSWORD);
        // Places a bet through ask with these parameters, in the logged-in user's name, to get a
        // real ticket number to encode.
        String ticket = ask("itpbet", "sub_gameid", 40001, "total_amt", 1).getString("ticket_no");
        qrPicture(ticket);

        main.findViewById(R.id.iv_scan).performClick();
        SweepCodeActivity sweep = start(SweepCodeActivity.class, next(main));
        EditText code = sweep.findViewById(R.id.et_sweep_code);
        // An empty field is refused with a toast; a made-up code is sent on, and the server
        // answers that the ticket is not valid.
        sweep.findViewById(R.id.btn_sweep_code_next).performClick();
        assertEquals(app.getString(R.string.sweep_code_empty), ShadowToast.getTextOfLatestToast());
        code.setText("12345");
        sweep.findViewById(R.id.btn_sweep_code_next).performClick();
        waitUntil(() -> "This ticket is not valid".equals(ShadowToast.getTextOfLatestToast()));

        // The scan icon starts ScanCodeActivity, and its album link starts the photo picker; both
        // intents are kept so the results can be routed back.
        sweep.findViewById(R.id.iv_sweep_code_scan).performClick();
        Intent toScan = next(sweep);
        ScanCodeActivity scan = start(ScanCodeActivity.class, toScan);
        scan.findViewById(R.id.tv_album).performClick();
        Intent toPick = next(scan);
        BGAPhotoPickerActivity picker = start(BGAPhotoPickerActivity.class, toPick);
        // The picker's list is the first child of its content view, and tapping row 0 picks the
        // image that the scanner then decodes.
        ListView pictures = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        // Results go back in reverse order: first from the picker to the scanner, then, once the
        // scanner has finished, from the scanner to the ticket screen.
        returnResult(picker, scan, toPick);
        waitUntil(scan::isFinishing);
        returnResult(scan, sweep, toScan);
        waitUntil(() -> sweep.findViewById(R.id.ll_sweep_code_details).getVisibility() == View.VISIBLE);
        String shown = texts(sweep.findViewById(R.id.ll_sweep_code_details));
        // Only the text up to the currency sign is fixed, so the prize amount is not pinned; the
        // decoded number must also fill the code field.
        assertTrue(shown, shown.startsWith("Game: Lucky Love\nTicket: " + ticket + "\nPrize: K"));
        assertEquals(ticket, code.getText().toString());
    }

    @Test
    public void liveChatGetsTheVisitorsNameAndEmail() {
        login(DEMO_PHONE, DEMO_PASSWORD);
        // Opening the profile screen caches user_email in the preferences, and the chat later
        // shows that email.
        start(PersonalInformationActivity.class, null);
        waitUntil(() -> !PrefsUtils.getString2(app, "user_message", "user_email").isEmpty());
        MainActivity main = main();
        tab(main, 3);
        main.findViewById(R.id.rl_custom_service).performClick();
        // Custom service first asks for WRITE_EXTERNAL_STORAGE; the test grants it and feeds the
        // result back by hand, and only after that is the chat started.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent chat = next(main);
        assertEquals(ChatWindowActivity.class.getName(), chat.getComponent().getClassName());
        String shown = texts(start(ChatWindowActivity.class, chat).getWindow().getDecorView());
        // The chat window shows the visitor name and the cached email on consecutive lines.
        assertTrue(shown, shown.contains("977000001\ndemo@example.com"));

        // From the Personal tab the service icon starts the chat with the same name and email
        // passed as extras.
        tab(main, 2);
        main.findViewById(R.id.iv_custom_service).performClick();
        Intent fromPersonal = next(main);
        assertEquals("977000001", fromPersonal.getStringExtra("KEY_VISITOR_NAME"));
        assertEquals("demo@example.com", fromPersonal.getStringExtra("KEY_VISITOR_EMAIL"));
    }

    @Test
    public void oneServiceNumberIsDialledAndSeveralAreListed() {
        // With one number in the config, the row dials it straight away through ACTION_DIAL, and
        // the spaces are kept in the tel URI.
        MainActivity main = main();
        tab(main, 3);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_customer_service_phone).getVisibility());
        assertEquals("+260 211 000000", ((TextView) main.findViewById(R.id.tv_customer_service_phone)).getText().toString());
        main.findViewById(R.id.rl_customer_service_phone).performClick();
        Intent dial = next(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+260 211 000000", dial.getData().toString());

        // With two numbers the same row opens a list dialog instead; the clock step lays the list
        // out so that row 1 exists, and tapping it dials that row's number.
        server.backend().setServicePhones("+260 211 000000", "+260 977 123456");
        MainActivity again = main();
        tab(again, 3);
        again.findViewById(R.id.rl_customer_service_phone).performClick();
        Dialog list = dialog();
        RecyclerView numbers = list.findViewById(R.id.rv_dialog_list);
        advance(100);
        assertEquals(2, numbers.getAdapter().getItemCount());
        numbers.getChildAt(1).performClick();
        assertEquals("tel:+260 977 123456", next(again).getData().toString());
    }

    /** Picks the first count numbers of a lottery and confirms them, then taps the pay screen's agreement link. */
    private Intent agreementFromPayScreen(Class<? extends Activity> pick, int numbers, int confirm,
                                          Class<? extends Activity> pay) {
        // Starts the lottery screen directly; the id of the number grid differs between the two
        // games, so it is chosen here by class.
        Activity picker = start(pick, null);
        RecyclerView grid = picker.findViewById(pick == SixOf37Activity.class ? R.id.rv37choose6 : R.id.rv_90choose5);
        // Waits until more cells than needed are laid out, since only created children can be
        // tapped; for example, six picks need at least seven children.
        waitUntil(() -> grid.getChildCount() > numbers);
        for (int i = 0; i < numbers; i++) {
            grid.getChildAt(i).findViewById(R.id.numberCell).performClick();
        }
        // The confirm id differs between the games, so the caller passes it; the intent it fires
        // must name the expected pay screen.
        picker.findViewById(confirm).performClick();
        Intent toPay = next(picker);
        assertEquals(pay.getName(), toPay.getComponent().getClassName());
        Activity payScreen = start(pay, toPay);
        payScreen.findViewById(R.id.tv_betting_agreement).performClick();
        return next(payScreen);
    }

    @Test
    public void theThreeAgreementsShowTheirPages() {
        Intent betting = agreementFromPayScreen(SixOf37Activity.class, 6, R.id.btnConfirm, SixOf37PayActivity.class);
        // The pay screens of both games start the agreement with from set to 1, so the betting
        // intent from the first game stands for both.
        assertEquals(1, betting.getIntExtra("from", 0));
        assertEquals(1, agreementFromPayScreen(FiveOf90Activity.class, 5, R.id.btn_confirm, FiveOf90PayActivity.class)
                .getIntExtra("from", 0));

        MainActivity main = main();
        tab(main, 3);
        // The register row on the More tab opens SMSMobileActivity, whose two links give the
        // registration and privacy intents.
        main.findViewById(R.id.rl_register).performClick();
        SMSMobileActivity register = start(SMSMobileActivity.class, next(main));
        register.findViewById(R.id.tv_RegistrationAgreement).performClick();
        Intent registration = next(register);
        register.findViewById(R.id.tv_privacy_policy).performClick();
        Intent privacy = next(register);

        String[] titles = {"Betting agreement", "Registration agreement", "Privacy policy"};
        Intent[] opened = {betting, registration, privacy};
        // Each page loads agreementUrl with its 1-based position appended: betting gives
        // agreementUrl + 1, registration + 2 and privacy + 3, and each title must match; the
        // WebView is the first child of fl_content.
        for (int i = 0; i < 3; i++) {
            WebAgreementActivity page = start(WebAgreementActivity.class, opened[i]);
            WebView web = (WebView) ((FrameLayout) page.findViewById(R.id.fl_content)).getChildAt(0);
            assertEquals(ApiUrls.agreementUrl + (i + 1), shadowOf(web).getLastLoadedUrl());
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        }
    }
}
