/*
 * Checks what the lottery screens refuse, against the test server's backend. Paying without the
 * agreement shows a toast, and paying beyond the balance leads through a dialog to recharge. A
 * replaced session sends the pay screen to login, and pickers with too few numbers refuse to
 * confirm. Each payment case also checks that the balance did not move.
 */
package com.zaldaria.androideasywin.ui.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zaldaria.androideasywin.MyApplication;
import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.ui.activity.Digits5Activity;
import com.zaldaria.androideasywin.ui.activity.Happy8Activity;
import com.zaldaria.androideasywin.ui.activity.LoginActivity;
import com.zaldaria.androideasywin.ui.activity.Quick3Activity;
import com.zaldaria.androideasywin.ui.activity.RechargeActivity;
import com.zaldaria.androideasywin.ui.activity.SixOf37Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the lottery screens refuse: a pay without the agreement or the money, an expired session, too few numbers. */
public class LotteryErrorsTest extends LotteryTest {

    @Test
    public void aBalanceTooLowOpensRecharge() throws Exception {
        login(DEMO_PHONE, DEMO_PASSWORD);
        long before = balance();
        SixOf37Activity picker = start(SixOf37Activity.class, null);
        // Shake and confirm give one machine bet, and the pay screen opens with it.
        picker.findViewById(R.id.llShake).performClick();
        picker.findViewById(R.id.btnConfirm).performClick();
        Activity pay = follow(next(picker));
        pay.findViewById(R.id.ll_machine_selection).performClick();
        // Two more machine picks make the three rows that the total below counts.
        pay.findViewById(R.id.ll_machine_selection).performClick();
        // The term must be loaded before the multiple is set, as pay() also waits for it.
        waitUntil(() -> text(pay, R.id.tv_term).length() > 0);
        ((EditText) pay.findViewById(R.id.et_times)).setText("9999");
        // With the agreement unchecked the pay is refused with a toast.
        pay.findViewById(R.id.btn_pay).performClick();
        assertEquals("Please agree to the betting agreement first", ShadowToast.getTextOfLatestToast());

        ((CheckBox) pay.findViewById(R.id.cb_agree)).setChecked(true);
        pay.findViewById(R.id.btn_pay).performClick();
        confirmDialog();  // pay 3 x 5 x 9999 = 149,985
        // Waits until the dialog on screen shows a message starting "Insufficient balance"; its
        // confirm then leads to recharge.
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString().startsWith("Insufficient balance"));
        confirmDialog();
        assertEquals(RechargeActivity.class.getName(), next(pay).getComponent().getClassName());
        // Neither refused attempt took money.
        assertEquals(before, balance());
    }

    @Test
    public void anExpiredSessionOpensLogin() throws Exception {
        login(DEMO_PHONE, DEMO_PASSWORD);
        long before = balance();
        Digits5Activity picker = start(Digits5Activity.class, null);
        picker.findViewById(R.id.ll_shake).performClick();
        picker.findViewById(R.id.btn_confirm).performClick();
        Activity pay = follow(next(picker));
        // The session is swapped for one the server does not know, and it is put back before
        // balance(), which asks with MyApplication.sessionId.
        String session = MyApplication.sessionId;
        MyApplication.sessionId = "expired";
        // pay() still waits for a toast; the amount it returns is unused here.
        pay(pay, 1);
        assertEquals(LoginActivity.class.getName(), next(pay).getComponent().getClassName());
        // The pay screen finishes as login opens.
        assertTrue(pay.isFinishing());
        MyApplication.sessionId = session;
        assertEquals(before, balance());
    }

    @Test
    public void tooFewNumbersAreRefused() {
        // No login is needed: each picker refuses before anything reaches a pay screen.
        SixOf37Activity sixOf37 = start(SixOf37Activity.class, null);
        // Confirming with nothing picked asks whether to pick at random; accepting leaves one bet.
        sixOf37.findViewById(R.id.btnConfirm).performClick();
        confirmDialog();  // "You have not picked a bet yet. Pick one at random?"
        assertEquals("1 bet", text(sixOf37, R.id.tvConfirmNum));
        // Clears the random bet, then taps three of the six numbers needed.
        sixOf37.findViewById(R.id.ivDelete).performClick();
        tapNumbers(sixOf37, R.id.rv37choose6, R.id.numberCell, 0, 1, 2);
        sixOf37.findViewById(R.id.btnConfirm).performClick();
        assertEquals("Please pick 6 numbers", ShadowToast.getTextOfLatestToast());
        // No intent was started.
        assertNull(next(sixOf37));

        Happy8Activity happy8 = start(Happy8Activity.class, null);
        happy8.findViewById(R.id.ll_title).performClick();
        RadioGroup plays = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rg_happy8_play);
        ((RadioButton) plays.getChildAt(2)).setChecked(true);
        tapNumbers(happy8, R.id.rv_happy8, R.id.numberCell, 0, 1);
        assertEquals("0 bet", text(happy8, R.id.tv_confirm_num));
        happy8.findViewById(R.id.btn_confirm).performClick();
        assertEquals("Please pick 3 numbers", ShadowToast.getTextOfLatestToast());
        assertNull(next(happy8));

        Quick3Activity quick3 = start(Quick3Activity.class, null);
        quick3.findViewById(R.id.ll_title).performClick();
        ((RadioButton) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rb_two_same)).setChecked(true);
        // Lets the two-same layout appear before its list is tapped.
        advance(100);
        // Only the rv_single_same list is tapped, leaving the single number unpicked.
        tapNumbers(quick3, R.id.rv_single_same, R.id.select_container, 0);
        quick3.findViewById(R.id.btn_confirm).performClick();
        assertEquals("Please pick the single number", ShadowToast.getTextOfLatestToast());
        assertNull(next(quick3));
    }
}
