/*
 * Runs the account flows end to end. Each test starts from a set-up MainActivity, clicks through
 * the screens and follows each started intent by launching that activity itself. It checks both
 * what the screens show and what the server has stored. The server is queried directly through
 * ask, which wraps a request in a sid and req envelope and hands it to the backend's handle
 * method. SMS codes are read back from the backend. The session lives in MyApplication.sessionId,
 * which AppTest clears before each test, so helpers such as openFromPersonal log in only when no
 * session exists yet.
 */
package com.zaldaria.androideasywin.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaldaria.androideasywin.MyApplication;
import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.ui.AppTest;
import com.zaldaria.androideasywin.ui.activity.BankInformationActivity;
import com.zaldaria.androideasywin.ui.activity.ChangePasswordActivity;
import com.zaldaria.androideasywin.ui.activity.ForgetPasswordActivity;
import com.zaldaria.androideasywin.ui.activity.ForgotWithdrawPasswordActivity;
import com.zaldaria.androideasywin.ui.activity.ForgotWithdrawResetActivity;
import com.zaldaria.androideasywin.ui.activity.LoginActivity;
import com.zaldaria.androideasywin.ui.activity.MainActivity;
import com.zaldaria.androideasywin.ui.activity.PersonalInformationActivity;
import com.zaldaria.androideasywin.ui.activity.RegisterConfirmActivity;
import com.zaldaria.androideasywin.ui.activity.SMSCodeActivity;
import com.zaldaria.androideasywin.ui.activity.SMSMobileActivity;
import com.zaldaria.androideasywin.widget.loopview.LoopView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * The account jobs as a user runs them from MainActivity's tabs, against the stand-in server.
 */
public class AccountJobsTest extends AppTest {
    /**
     * Used for accounts that a test registers, kept apart from DEMO_PHONE so the demo account is
     * never touched by registration.
     */
    private static final String NEW_PHONE = "0977555123";

    /**
     * Kept so a test can drive MainActivity's lifecycle (pause, stop, newIntent, restart) around
     * the screens it opens, and reach the same instance afterwards.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void openMain() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @Test
    public void homeLoginShowsTheAccountOnThePersonalTabUntilTheSessionIsGone() throws Exception {
        main.findViewById(R.id.tv_login).performClick();
        // Stopping main while the login screen is in front, and restarting it afterwards, mirrors
        // a real return from that screen. The hidden login link is checked only after resume.
        controller.pause().stop();
        LoginActivity login = follow(main, LoginActivity.class);
        type(login, R.id.et_mobile, DEMO_PHONE);
        type(login, R.id.et_password, DEMO_PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        controller.restart().resume();
        assertEquals(View.GONE, main.findViewById(R.id.tv_login).getVisibility());

        // Index 2 is the Personal tab. page() confirms that the pager followed the tab click.
        tab(2);
        assertEquals(2, page());
        assertEquals("Demo", text(main, R.id.tv_nickname));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_coupons_red).getVisibility());  // the coupon count came with the login
        pullPersonal();
        // The balance fields stay empty until the refresh's answer arrives, so their having text
        // marks the answer's arrival.
        waitUntil(() -> text(main, R.id.tv_balance).length() > 0);
        assertEquals("100,000.00", text(main, R.id.tv_balance));
        assertEquals("99,500.00", text(main, R.id.tv_withdrawable));

        // Ending the session behind the app's back leaves MyApplication.sessionId set, so the next
        // pull sends a session the server no longer knows.
        ask(MyApplication.sessionId, "logout", new JSONObject());   // the server forgets the session
        pullPersonal();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Your session has expired, please log in again", ShadowToast.getTextOfLatestToast());
        // Besides the toast, the expired session sends the user to LoginActivity, read as the next
        // activity main started.
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void registerFromTheMoreTabLogsInAsTheNewAccount() throws Exception {
        tab(3);
        main.findViewById(R.id.rl_register).performClick();
        SMSMobileActivity mobile = follow(main, SMSMobileActivity.class);
        CheckBox consent = mobile.findViewById(R.id.cb_consent);
        // The consent box starts checked. Unchecking it disables Next, and checking it again
        // leaves it checked for the rest of the flow.
        assertTrue(consent.isChecked());
        consent.performClick();
        assertFalse(mobile.findViewById(R.id.btn_next).isEnabled());
        consent.performClick();
        type(mobile, R.id.et_mobile, NEW_PHONE);
        SMSCodeActivity code = submitNumber(mobile);
        typeCode(code, NEW_PHONE);
        RegisterConfirmActivity confirm = waitFor(code, RegisterConfirmActivity.class);
        type(confirm, R.id.et_register_nick, "Newbie");
        // abc has three characters, under the five the screen asks for. The toast is asserted
        // without any wait because the screen refuses it before sending a request.
        type(confirm, R.id.et_register_password, "abc");
        confirm.findViewById(R.id.btn_register).performClick();
        assertEquals("The password needs at least 5 characters", ShadowToast.getTextOfLatestToast());
        type(confirm, R.id.et_register_password, "secret9");
        confirm.findViewById(R.id.btn_register).performClick();
        waitUntil(confirm::isFinishing);
        // Finishing the confirm screen also closed the number and code screens that led to it.
        assertTrue(mobile.isFinishing() && code.isFinishing());

        Intent back = next(confirm);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The confirm screen's intent back to MainActivity is delivered through newIntent to the
        // existing instance, which then shows page 1.
        controller.pause().stop().newIntent(back).restart().resume();
        assertEquals(1, page());
        // Checks the server's own account record, through the session the registration stored, not
        // just the screen.
        assertEquals("Newbie", ask(MyApplication.sessionId, "account", new JSONObject()).getJSONObject("data").getString("user_name"));
        tab(2);
        assertEquals("Newbie", text(main, R.id.tv_nickname));
        // The four fields are joined with spaces so one assertion checks them all. The +260 prefix
        // is the area code used throughout.
        assertEquals("+260 0977555123 0.00 0.00", text(main, R.id.tv_phone) + " " + text(main, R.id.tv_balance) + " " + text(main, R.id.tv_withdrawable));
    }

    @Test
    public void aForgottenLoginPasswordIsResetBySms() throws Exception {
        main.findViewById(R.id.tv_login).performClick();
        LoginActivity login = follow(main, LoginActivity.class);
        login.findViewById(R.id.tv_forget_password).performClick();
        SMSMobileActivity mobile = follow(login, SMSMobileActivity.class);
        // Opened for a reset, the same number screen hides the consent box.
        assertFalse(mobile.findViewById(R.id.cb_consent).isShown());   // registration's consent alone
        type(mobile, R.id.et_mobile, DEMO_PHONE);
        SMSCodeActivity code = submitNumber(mobile);
        // The first code is kept so that cancelling the resend popup can be shown to ask for no
        // new code.
        String sent = server.backend().smsCode("260", DEMO_PHONE);
        advance(60000);   // the countdown before a new code can be asked for
        // Each tap on Get opens a confirmation popup. Cancel keeps the stored code; OK asks the
        // server for a new one.
        tap(code.findViewById(R.id.tv_get));
        tapInPopup(R.id.tv_cancel);
        assertEquals(sent, server.backend().smsCode("260", DEMO_PHONE));
        tap(code.findViewById(R.id.tv_get));
        tapInPopup(R.id.tv_ok);
        waitUntil(() -> !code.findViewById(R.id.tv_get).isEnabled());   // a new code came: its countdown runs
        typeCode(code, DEMO_PHONE);
        ForgetPasswordActivity reset = waitFor(code, ForgetPasswordActivity.class);
        // abcd is one character short of five, so it is refused on the screen before any request.
        type(reset, R.id.et_forget_password_new, "abcd");
        reset.findViewById(R.id.btn_forget_password_next).performClick();
        assertEquals("The password must have at least 5 characters", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_forget_password_new, "newpass7");
        reset.findViewById(R.id.btn_forget_password_next).performClick();
        waitUntil(reset::isFinishing);
        assertEquals("Your password has been reset", ShadowToast.getTextOfLatestToast());
        assertTrue(mobile.isFinishing() && code.isFinishing());

        // The server now answers a login with the old password with code 1003.
        assertEquals(1003, loginCode(DEMO_PASSWORD));
        // The login screen opened at the start is still alive, and it is reused for the new
        // password.
        type(login, R.id.et_mobile, DEMO_PHONE);
        type(login, R.id.et_password, "newpass7");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        assertNotNull(MyApplication.sessionId);
    }

    @Test
    public void changingTheLoginPasswordEndsTheSession() throws Exception {
        // openFromPersonal logs in as the demo user first, since no session exists yet.
        ChangePasswordActivity change = openFromPersonal(R.id.rl_change_password, ChangePasswordActivity.class);
        type(change, R.id.et_original_password, DEMO_PASSWORD);
        type(change, R.id.et_new_password, "changed1");
        type(change, R.id.et_retype_new_password, "changed2");
        change.findViewById(R.id.btn_commit).performClick();
        // The mismatch is caught on the screen, so the toast is there at once without a wait.
        assertEquals("The new passwords do not match", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_retype_new_password, "changed1");
        change.findViewById(R.id.btn_commit).performClick();
        waitUntil(change::isFinishing);
        assertEquals("Password changed, please log in again", ShadowToast.getTextOfLatestToast());
        // A successful change clears the app's session id and opens LoginActivity from the change
        // screen.
        assertNull(MyApplication.sessionId);
        LoginActivity login = follow(change, LoginActivity.class);
        assertEquals(1003, loginCode(DEMO_PASSWORD));
        type(login, R.id.et_mobile, DEMO_PHONE);
        type(login, R.id.et_password, "changed1");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        assertNotNull(MyApplication.sessionId);
    }

    @Test
    public void theWithdrawalPasswordChangesOnceTheProfileIsComplete() throws Exception {
        ChangePasswordActivity change = openFromPersonal(R.id.rl_change_password, ChangePasswordActivity.class);
        // The demo account has a complete profile, so the withdrawal tab shows its form rather
        // than a dialog.
        change.findViewById(R.id.tv_tab_withdraw).performClick();
        assertEquals(View.VISIBLE, change.findViewById(R.id.ll_withdraw).getVisibility());
        // 12345 is the demo account's starting withdrawal password, which the bank-details test
        // also relies on.
        type(change, R.id.et_withdraw_original_password, "12345");
        type(change, R.id.et_withdraw_new_password, "54321");
        type(change, R.id.et_withdraw_retype_new_password, "54321");
        change.findViewById(R.id.btn_commit).performClick();
        waitUntil(change::isFinishing);
        assertEquals("Withdrawal password changed", ShadowToast.getTextOfLatestToast());
        assertEquals(1, withdrawPasswordIs("54321"));
        assertEquals(0, withdrawPasswordIs("12345"));
    }

    @Test
    public void anIncompleteProfileIsSentToPersonalInformationFirst() throws Exception {
        // newAccount logs in as a fresh account without a profile, so openFromPersonal skips its
        // own login.
        newAccount(false);
        ChangePasswordActivity change = openFromPersonal(R.id.rl_change_password, ChangePasswordActivity.class);
        change.findViewById(R.id.tv_tab_withdraw).performClick();
        // With no profile the withdrawal form stays hidden, and a dialog offers to open
        // PersonalInformationActivity.
        assertEquals(View.GONE, change.findViewById(R.id.ll_withdraw).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        assertEquals(PersonalInformationActivity.class.getName(), next(change).getComponent().getClassName());
    }

    @Test
    public void aForgottenWithdrawalPasswordIsResetBySms() throws Exception {
        BankInformationActivity bank = openFromPersonal(R.id.rl_bank_information, BankInformationActivity.class);
        bank.findViewById(R.id.tv_bank_forgot).performClick();
        ForgotWithdrawPasswordActivity details = follow(bank, ForgotWithdrawPasswordActivity.class);
        type(details, R.id.et_forget_withdraw_password_firstname, "Demo");
        type(details, R.id.et_forget_withdraw_password_surname, "Player");
        // These details do not match the demo account's records. The server refuses them, hence
        // the wait for the toast.
        type(details, R.id.et_forget_withdraw_password_bank_number, "1000200030009");
        details.findViewById(R.id.btn_forget_withdraw_password).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The details do not match our records", ShadowToast.getTextOfLatestToast());
        type(details, R.id.et_forget_withdraw_password_bank_number, "1000200030004");
        details.findViewById(R.id.btn_forget_withdraw_password).performClick();
        // Matching details lead on to the same SMS number and code screens used for registration.
        SMSMobileActivity mobile = waitFor(details, SMSMobileActivity.class);
        type(mobile, R.id.et_mobile, DEMO_PHONE);
        SMSCodeActivity code = submitNumber(mobile);
        typeCode(code, DEMO_PHONE);
        ForgotWithdrawResetActivity reset = waitFor(code, ForgotWithdrawResetActivity.class);
        type(reset, R.id.et_new_password, "77777");
        reset.findViewById(R.id.btn_reset).performClick();
        waitUntil(reset::isFinishing);
        assertEquals("Withdrawal password changed", ShadowToast.getTextOfLatestToast());
        // Once the reset is done, every screen of the chain is finishing.
        assertTrue(details.isFinishing() && mobile.isFinishing() && code.isFinishing());
        assertEquals(1, withdrawPasswordIs("77777"));
    }

    @Test
    public void personalInformationCompletesTheProfile() throws Exception {
        newAccount(false);
        PersonalInformationActivity info = openFromPersonal(R.id.rl_information, PersonalInformationActivity.class);
        // ll_imperfect is shown because the new account's profile is not complete.
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_imperfect).getVisibility());
        type(info, R.id.et_firstname, "Ada");
        type(info, R.id.et_surname, "Banda");
        // An address without an @ is rejected on the screen before any request, so the toast is
        // asserted at once.
        type(info, R.id.et_email, "ada.example.com");
        type(info, R.id.et_withdraw_password, "24680");
        type(info, R.id.et_confirm_password, "24680");
        info.findViewById(R.id.btn_save).performClick();
        assertEquals("Please enter a valid email address", ShadowToast.getTextOfLatestToast());
        type(info, R.id.et_email, "ada@example.com");
        info.findViewById(R.id.btn_save).performClick();
        waitUntil(info::isFinishing);
        assertEquals("Profile saved", ShadowToast.getTextOfLatestToast());
        // The server's stored profile is checked directly, through the app's own session.
        JSONObject profile = ask(MyApplication.sessionId, "profile_info", new JSONObject()).getJSONObject("data").getJSONObject("ret");
        assertEquals(1, profile.getInt("is_complete"));
        assertEquals("Banda", profile.getString("last_name"));
        assertEquals(1, withdrawPasswordIs("24680"));

        // Reopening the screen from main loads the saved data asynchronously. After that, the
        // email can no longer be edited.
        main.findViewById(R.id.rl_information).performClick();
        PersonalInformationActivity shown = follow(main, PersonalInformationActivity.class);
        waitUntil(() -> text(shown, R.id.et_surname).length() > 0);
        assertEquals("Ada", text(shown, R.id.et_firstname));
        assertEquals("ada@example.com", text(shown, R.id.et_email));
        assertFalse(shown.findViewById(R.id.et_email).isEnabled());
    }

    @Test
    public void bankInformationIsSavedWithTheWithdrawalPassword() throws Exception {
        BankInformationActivity bank = openFromPersonal(R.id.rl_bank_information, BankInformationActivity.class);
        // The screen first loads the account's saved bank and branch from the server, and only
        // then are the wheels used.
        waitUntil(() -> text(bank, R.id.tv_bank_name).length() > 0);
        assertEquals("Zanaco", text(bank, R.id.tv_bank_name));
        assertEquals("Cairo Road", text(bank, R.id.tv_bank_region));
        pick(bank, R.id.tv_bank_name, 1);
        // The bank is picked first because the branch wheel lists branches of the chosen bank.
        pick(bank, R.id.tv_bank_region, 1);
        assertEquals("Stanbic Bank", text(bank, R.id.tv_bank_name));
        assertEquals("Kitwe", text(bank, R.id.tv_bank_region));
        type(bank, R.id.et_card_number, "5555666677");
        type(bank, R.id.et_bank_withdraw_password, "99999");
        bank.findViewById(R.id.btn_bank_information_save).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The server refuses a wrong withdrawal password, and the screen stays open for another
        // try.
        assertEquals("Wrong withdrawal password", ShadowToast.getTextOfLatestToast());
        assertFalse(bank.isFinishing());
        type(bank, R.id.et_bank_withdraw_password, "12345");
        bank.findViewById(R.id.btn_bank_information_save).performClick();
        waitUntil(bank::isFinishing);
        assertEquals("Bank details saved", ShadowToast.getTextOfLatestToast());
        // The saved record is read back from the server, not from the screen.
        JSONObject saved = ask(MyApplication.sessionId, "bank_info", new JSONObject()).getJSONObject("data");
        assertEquals("Stanbic Bank", saved.getString("bank_code"));
        assertEquals("Kitwe", saved.getString("bank_details"));
        assertEquals("5555666677", saved.getString("bank_no"));
        BankInformationActivity again = openFromPersonal(R.id.rl_bank_information, BankInformationActivity.class);
        waitUntil(() -> text(again, R.id.tv_bank_name).length() > 0);
        pick(again, R.id.tv_bank_region, 0);
        assertEquals("Lusaka Main", text(again, R.id.tv_bank_region));  // a branch of the saved bank
    }

    @Test
    public void theFirstBankDetailsOfACompleteProfileNeedNoWithdrawalPassword() throws Exception {
        // The new account has a profile but no bank details yet, so this screen opens with no bank
        // chosen.
        newAccount(true);
        BankInformationActivity bank = openFromPersonal(R.id.rl_bank_information, BankInformationActivity.class);
        waitUntil(() -> text(bank, R.id.tv_bank_information_surname).length() > 0);
        type(bank, R.id.et_card_number, "4444333322");
        bank.findViewById(R.id.btn_bank_information_save).performClick();
        // The refusal comes before any request, so the toast is asserted without a wait.
        assertEquals("Please choose a bank", ShadowToast.getTextOfLatestToast());
        pick(bank, R.id.tv_bank_name, 2);
        pick(bank, R.id.tv_bank_region, 0);
        bank.findViewById(R.id.btn_bank_information_save).performClick();
        waitUntil(bank::isFinishing);
        JSONObject saved = ask(MyApplication.sessionId, "bank_info", new JSONObject()).getJSONObject("data");
        assertEquals("FNB Zambia", saved.getString("bank_code"));
        assertEquals("Arcades", saved.getString("bank_details"));
        assertEquals(2, saved.getInt("is_complete"));
    }

    @Test
    public void logOutEndsTheSessionAndRefreshesTheTabs() throws Exception {
        // login() goes through LoginActivity while main keeps running, unlike the first test,
        // which stops main.
        login(DEMO_PHONE, DEMO_PASSWORD);
        String sid = MyApplication.sessionId;
        tab(2);
        main.findViewById(R.id.iv_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("You have logged out", ShadowToast.getTextOfLatestToast());
        assertNull(MyApplication.sessionId);
        // The old session id now gets code -2000 from the server, which shows that the logout
        // reached the backend and not just the app.
        assertEquals(-2000, ask(sid, "account", new JSONObject()).getInt("code"));
        assertEquals("", text(main, R.id.tv_nickname));
        // After logging out, the pager is back on page 0 and the Personal tab is cleared.
        assertEquals(0, page());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_register).getVisibility());
        tab(2);
        // With no session left, choosing the Personal tab opens LoginActivity instead.
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in as the demo user and opens a row of the Personal tab. */
    private <T extends Activity> T openFromPersonal(int row, Class<T> type) {
        // Logs in only when there is no session, so a test that called newAccount first stays
        // signed in as that account.
        if (MyApplication.sessionId == null) {
            login(DEMO_PHONE, DEMO_PASSWORD);
        }
        tab(2);
        main.findViewById(row).performClick();
        return follow(main, type);
    }

    /** Registers NEW_PHONE with the server, with or without a profile, and logs in as it through the app. */
    private void newAccount(boolean withProfile) throws Exception {
        JSONObject number = new JSONObject().put("area_code", "260").put("mobile", NEW_PHONE);
        // A copy of number gets the SMS type. The original then gains the code and password for
        // register, so the two requests share the same area code and mobile.
        ask("", "send_sms_code", new JSONObject(number.toString()).put("type", "register"));
        // The sid from register is used only for init_profile. The app's own session comes from
        // the login that follows.
        String sid = ask("", "register", number.put("auth_code", server.backend().smsCode("260", NEW_PHONE))
                .put("password", "start1")).getJSONObject("data").getString("sid");
        if (withProfile) {
            ask(sid, "init_profile", new JSONObject().put("first_name", "Ada").put("last_name", "Banda")
                    .put("protected_password", "24680"));
        }
        login(NEW_PHONE, "start1");
    }

    private int page() {
        return ((ViewPager) main.findViewById(R.id.vp_main_pages)).getCurrentItem();
    }

    private void tab(int index) {
        // The click goes to the parent of the tab's custom view, the view a user's tap would
        // select.
        TabLayout tabs = main.findViewById(R.id.tl_main_tabs);
        ((View) tabs.getTabAt(index).getCustomView().getParent()).performClick();
    }

    /** The user's pull on the Personal tab. */
    private void pullPersonal() throws Exception {
        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // field is read by reflection and called directly. This relies on that field's name in the
        // support library.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.swipe_refresh_layout))).onRefresh();
    }

    /** Opens the picker from the screen's field, turns its wheel by a number of items with a drag, and confirms. */
    private void pick(Activity screen, int field, int items) {
        tap(screen.findViewById(field));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        LoopView wheel = popup.getContentView().findViewById(R.id.lv_area_picker);
        // The clock is moved on first so that the popup's wheel is shown and sized before it is
        // checked.
        advance(100);
        assertReachable(wheel);
        float step = wheel.getResources().getDisplayMetrics().scaledDensity * 14 * 2.2f;   // an item: 2.2 x its 14 sp text
        // The drag starts 10 px above the wheel's bottom and moves up, turning the wheel on by the
        // given number of items.
        float y = wheel.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        // Ten moves 100 ms apart spread the drag evenly. For example, with items 2 and a step of
        // 30.8 px (scaledDensity 1), each move goes 6.16 px further, ending 61.6 px up.
        for (int i = 1; i <= 10; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 100, y - step * items * i / 10, 0));
        }
        // The UP comes 500 ms after the last move at the full distance. The following second on
        // the clock lets the wheel settle before its selection is read.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 100, y - step * items, 0));
        advance(1000);
        assertEquals(items, wheel.getSelectedItem());
        tap(popup.getContentView().findViewById(R.id.tv_area_picker_confirm));
    }

    /** Taps a control of the popup on screen, which closes it. */
    private void tapInPopup(int id) {
        // The latest popup is taken before the clock moves. After the tap it must no longer be
        // showing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        advance(100);
        tap(popup.getContentView().findViewById(id));
        assertFalse(popup.isShowing());
    }

    /** A finger's tap on a control it can reach. */
    private static void tap(View control) {
        // Unlike a bare performClick, this tap first fails if the control is hidden, has no size
        // or lies outside its window.
        assertReachable(control);
        control.performClick();
    }

    private SMSCodeActivity submitNumber(SMSMobileActivity mobile) {
        mobile.findViewById(R.id.btn_next).performClick();
        return waitFor(mobile, SMSCodeActivity.class);
    }

    /** Types the code the stand-in's SMS gateway sent to the number. */
    private void typeCode(SMSCodeActivity screen, String phone) {
        type(screen, R.id.et_sms_code, server.backend().smsCode("260", phone));
    }

    private <T extends Activity> T waitFor(Activity from, Class<T> type) {
        // Peeks without taking the intent, so follow can then take that same intent off the queue.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from, type);
    }

    private <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each started activity is
        // followed once. The class check fails the test if a different screen was opened.
        Intent intent = next(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The stand-in server's answer to a request, as another client would send it. */
    private JSONObject ask(String sid, String name, JSONObject params) throws Exception {
        // The id is always 0. An empty sid is passed for calls made before any login.
        JSONObject req = new JSONObject().put("name", name).put("id", "0").put("params", params);
        return server.backend().handle(new JSONObject().put("sid", sid).put("req", req));
    }

    /**
     * Only the answer's code is read. The app is not involved, so MyApplication.sessionId stays as
     * it was.
     */
    private int loginCode(String password) throws Exception {
        return ask("", "login", new JSONObject().put("area_code", "260").put("user_name", DEMO_PHONE)
                .put("password", password)).getInt("code");
    }

    /** 1 when the password is the account's withdrawal password (setting it to itself), 0 when not. */
    private int withdrawPasswordIs(String password) throws Exception {
        // Reads data.ret from the answer, using the app's current session.
        return ask(MyApplication.sessionId, "modify_protected_password", new JSONObject().put("old_password", password)
                .put("password", password)).getJSONObject("data").getInt("ret");
    }
}
