/*
 * Walks the Withdraw screen, opened from the Personal tab, through mobile-money and bank-card
 * withdrawals. open keeps the started WithdrawActivity in a field that refused, submitted and
 * balance all read, so open must run before them. refused types an amount, taps Next and returns
 * the latest toast. submitted taps Next and confirms the dialog. The bank test registers a new
 * player and changes its profile with direct server calls between refreshes, so the card form
 * opens only once the profile and bank details exist.
 */
package com.zaldaria.androideasywin.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.ui.activity.BankInformationActivity;
import com.zaldaria.androideasywin.ui.activity.PersonalInformationActivity;
import com.zaldaria.androideasywin.ui.activity.WithdrawActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** M6, M7: withdrawals from the Withdraw screen, opened from the Personal tab. */
public class WithdrawTest extends WalletTest {

    /**
     * Set by open; null until then.
     */
    private WithdrawActivity withdraw;

    private WithdrawActivity open() {
        click(main, R.id.ll_withdraw);
        return withdraw = opened(main);
    }

    private String refused(String amount) {
        type(withdraw, R.id.et_amount, amount);
        click(withdraw, R.id.btn_next);
        // No wait follows the click, so this only fits refusals the form shows at once; if none
        // shows, an older toast is returned.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Sends the form; returns the dialog it ends with. */
    private String submitted() {
        click(withdraw, R.id.btn_next);
        // dialog waits for the message dialog, returns its text and presses confirm.
        return dialog(true);
    }

    private String balance() {
        return ((TextView) withdraw.findViewById(R.id.tv_balance)).getText().toString();
    }

    @Test
    public void withdrawToMobileMoney() throws Exception {
        personal();
        open();
        click(withdraw, R.id.btn_direct);
        assertEquals("Withdraw to your number ending in 0001", texts(withdraw.findViewById(R.id.ll_direct)).trim());
        assertEquals("Please enter the amount to withdraw", refused(""));
        assertEquals("The amount must be from ZMW 10 to ZMW 10,000", refused("9"));
        assertEquals("The amount must be from ZMW 10 to ZMW 10,000", refused("10001"));
        // 10001 fails the range check but 100001 fails the balance check, so an amount over the
        // balance is refused for the balance before the range is checked.
        assertEquals("The amount is more than your balance", refused("100001"));
        assertEquals("The amount is more than your balance", refused("123456789012"));
        assertEquals("123456789", ((TextView) withdraw.findViewById(R.id.et_amount)).getText().toString());   // cut to an int

        type(withdraw, R.id.et_amount, "500");
        assertEquals("Your withdrawal request has been submitted.\nOK\n", submitted());
        assertEquals("K99,000.00", balance());

        // another number needs the withdrawal password
        click(withdraw, R.id.btn_substitute);
        type(withdraw, R.id.et_amount, "300");
        type(withdraw, R.id.et_substitute, "966123456");
        type(withdraw, R.id.et_substitute_pass, "1234");
        click(withdraw, R.id.btn_next);
        // A four-character password is refused; five are needed.
        assertEquals("Please enter your withdrawal password (at least 5 characters)", ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.et_substitute_pass, "12345");
        submitted();
        assertEquals("K98,700.00", balance());
        JSONObject account = call("get_user_account_balance").getJSONObject("data");
        // The server keeps both pending withdrawals frozen: 500 + 300 = 800.
        assertEquals("99200", account.getString("balance"));
        assertEquals("800", account.getString("freeze_money"));
        click(main, R.id.rl_cash_record);
        Activity records = opened(main);
        String shown = texts(rows(records, R.id.rv_list));
        // (?s) lets .* cross line breaks; the newer 300 is listed above the 500.
        assertTrue(shown, shown.matches("(?s).*-K300\nProcessing\n.*-K500\nProcessing\n.*"));
    }

    @Test
    public void withdrawToABankCardFollowsTheProfileState() throws Exception {
        // The backend returns the SMS code in its reply, so a new player can register without a
        // phone.
        String code = call("send_sms_code", "area_code", "260", "mobile", "0966000002", "type", "register")
                .getJSONObject("data").getString("auth_code");
        call("register", "area_code", "260", "mobile", "0966000002", "password", "secret1", "auth_code", code);
        login("0966000002", "secret1");
        personal();   // is_complete 0: no profile
        open();
        click(withdraw, R.id.btn_right);
        assertTrue(dialog(true).startsWith("Please complete your personal information first."));
        // Confirming the dialog asks for PersonalInformationActivity; the intent is checked but
        // not started.
        assertEquals(PersonalInformationActivity.class.getName(), next(withdraw).getComponent().getClassName());

        call("init_profile", "first_name", "Ann", "last_name", "Banda", "email", "", "protected_password", "54321");
        // A voucher gives the new player a balance of 100, which shows once iv_refresh reloads the
        // account.
        call("charge_by_kazang", "card_password", server.backend().issueVoucher(100));
        click(withdraw, R.id.iv_refresh);   // is_complete 1: no bank details
        waitUntil(() -> balance().equals("K100.00"));
        click(withdraw, R.id.btn_right);
        assertTrue(dialog(true).startsWith("Please add your bank information first."));
        assertEquals(BankInformationActivity.class.getName(), next(withdraw).getComponent().getClassName());

        call("modify_bank", "bank_code", "Stanbic Bank", "bank_details", "Kitwe", "bank_no", "2000300040005", "protected_password", "54321");
        call("charge_by_kazang", "card_password", server.backend().issueVoucher(500));
        click(withdraw, R.id.iv_refresh);   // is_complete 2: the bank form
        // The two vouchers make 100 + 500 = 600.
        waitUntil(() -> balance().equals("K600.00"));
        click(withdraw, R.id.btn_right);
        // The bank form fills in after the tap, so the test waits for the saved first name.
        waitUntil(() -> texts(withdraw.findViewById(R.id.ll_bank)).contains("Ann"));
        assertTrue(texts(withdraw.findViewById(R.id.ll_bank)).contains("Banda\nStanbic Bank\n2000300040005\n"));
        type(withdraw, R.id.et_card_amount, "123456789012");
        assertEquals("123456789", ((TextView) withdraw.findViewById(R.id.et_card_amount)).getText().toString());
        type(withdraw, R.id.et_card_amount, "200");
        type(withdraw, R.id.et_card_pass, "54321");
        submitted();
        // 600 - 200 leaves 400.
        assertEquals("K400.00", balance());
    }
}
