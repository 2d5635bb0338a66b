/*
 * Looks up an instant ticket by its code and switches the screen between an input panel and a
 * details panel. A code reaches checkTicket in one of two ways: the Next button sends the typed
 * text as the manual code, and onActivityResult sends the scanner's result as the security code.
 * Each call passes exactly one of the two as non-null. When the lookup succeeds, showTicket fills
 * the detail rows and hides the input panel; the details Next button reverses that swap and clears
 * the field. Server errors show their message, and one error code also sends the user to
 * LoginActivity and closes this screen.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.data.achieve.GetInstantTicketValid;
import com.zaldaria.androideasywin.data.entity.InstantTicketValid;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.util.NumberFormatUtils;
import com.zaldaria.androideasywin.util.ToastUtils;

/**
 * Checks an instant ticket: its code is scanned with ScanCodeActivity or typed in, sent to the
 * server, and the ticket's game, prize and states are shown.
 */
public class SweepCodeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code of the scanner, which hands the code back in its "scan" extra.
     */
    private static final int REQUEST_SCAN = 1;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Input panel. showTicket hides it and the details Next button shows it again.
     */
    @BindView(R.id.ll_sweep_code)
    LinearLayout llSweepCode;
    @BindView(R.id.et_sweep_code)
    EditText etSweepCode;
    @BindView(R.id.iv_sweep_code_clear)
    ImageView ivSweepCodeClear;
    @BindView(R.id.iv_sweep_code_scan)
    ImageView ivSweepCodeScan;
    @BindView(R.id.btn_sweep_code_next)
    Button btnSweepCodeNext;
    /**
     * Details panel. It is the counterpart of llSweepCode: showTicket makes it visible and the
     * details Next button hides it.
     */
    @BindView(R.id.ll_sweep_code_details)
    LinearLayout llSweepCodeDetails;
    @BindView(R.id.tv_sweep_code_details_name)
    TextView tvDetailsName;
    @BindView(R.id.tv_sweep_code_details_order)
    TextView tvDetailsOrder;
    @BindView(R.id.tv_sweep_code_details_winning_amount)
    TextView tvDetailsWinningAmount;
    @BindView(R.id.tv_sweep_code_details_winning_state)
    TextView tvDetailsWinningState;
    @BindView(R.id.tv_sweep_code_details_claim_state)
    TextView tvDetailsClaimState;
    @BindView(R.id.tv_sweep_code_details_activation_state)
    TextView tvDetailsActivationState;
    @BindView(R.id.btn_sweep_code_details_next)
    Button btnDetailsNext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sweep_code;
    }

    /**
     * This activity is the single listener for all five clickable views; onClick tells them apart
     * by view id.
     */
    @Override
    protected void initViews() {
        tvTitle.setText(getResources().getString(R.string.title_sweep_code));
        ivBack.setOnClickListener(this);
        ivSweepCodeClear.setOnClickListener(this);
        ivSweepCodeScan.setOnClickListener(this);
        btnSweepCodeNext.setOnClickListener(this);
        btnDetailsNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_sweep_code_clear:
                etSweepCode.setText("");
                break;
            case R.id.iv_sweep_code_scan:
                // The scanner's answer comes back in onActivityResult under REQUEST_SCAN.
                startActivityForResult(new Intent(activity, ScanCodeActivity.class), REQUEST_SCAN);
                break;
            case R.id.btn_sweep_code_next:
                // A typed code is the ticket's manual code.
                String code = etSweepCode.getText().toString().trim();
                // Because of trim(), a field holding only spaces, such as "   ", becomes "" and
                // counts as empty, so no request is sent.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showLongText(activity, getResources().getString(R.string.sweep_code_empty));
                } else {
                    // The security code is null on this path; the scan path does the reverse.
                    checkTicket(null, code);
                }
                break;
            case R.id.btn_sweep_code_details_next:
                // Back to the input for the next ticket.
                etSweepCode.setText("");
                // The detail rows keep the old ticket's text, but the next showTicket overwrites
                // all of them before the panel is shown again.
                llSweepCodeDetails.setVisibility(View.GONE);
                llSweepCode.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must pass. Another request code, a cancelled scan or a missing Intent
        // leaves the screen as it is.
        if (REQUEST_SCAN == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            // The scanned code is the ticket's security code; it is checked at once.
            String code = data.getStringExtra("scan");
            if (!TextUtils.isEmpty(code)) {
                // The field shows the scanned code, but the request sends it as securityCode,
                // whereas a typed code goes as manualCode.
                etSweepCode.setText(code);
                checkTicket(code, null);
            }
        }
    }

    private void checkTicket(String securityCode, String manualCode) {
        // The request is final so the callback below can read its parsed result. This screen
        // always passes null as the third argument.
        final GetInstantTicketValid request = new GetInstantTicketValid(securityCode, manualCode, null);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String message) {
                // The ticket is read from the request object, not from message; a null ticket
                // counts as a failed lookup.
                InstantTicketValid ticket = request.getInstantTicketValid();
                if (ticket != null) {
                    showTicket(ticket);
                } else {
                    ToastUtils.showLongText(activity, getResources().getString(R.string.text_get_failed));
                }
            }

            @Override
            public void onRequestError(ErrorMsg error) {
                // Code -2000 is an expired session.
                ToastUtils.showLongText(activity, error.message);
                // Any other error code only shows the message and keeps the user here. For this
                // one, finish() after starting LoginActivity keeps this screen from staying behind
                // the login.
                if (-2000 == error.code) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onConnectError(String error) {
                // A connection failure shows the same generic text as a success that returned no
                // ticket.
                ToastUtils.showLongText(activity, getResources().getString(R.string.text_get_failed));
            }
        };
        // Hands the request and its callback to DialogRequestCallback; the instance itself is not
        // kept.
        new DialogRequestCallback(activity, getSupportFragmentManager(), request, callback, true, false);
    }

    /**
     * Sets all six detail rows before making the panel visible, so the panel never shows a
     * previous ticket's values.
     */
    private void showTicket(InstantTicketValid ticket) {
        tvDetailsName.setText(String.format(getResources().getString(R.string.sweep_code_details_name), ticket.game_name));
        tvDetailsOrder.setText(String.format(getResources().getString(R.string.sweep_code_details_order), ticket.order_code));
        // The amount text is ApiUrls.currencySymbol followed by NumberFormatUtils' formatting of
        // win_money, placed into the resource's format string.
        tvDetailsWinningAmount.setText(String.format(getResources().getString(R.string.sweep_code_details_winning_amount),
                ApiUrls.currencySymbol + NumberFormatUtils.formatStringAmount(ticket.win_money)));
        // Each state row picks one of two string resources according to a boolean field of the
        // ticket.
        tvDetailsWinningState.setText(getResources().getString(ticket.win_state
                ? R.string.sweep_code_state_won : R.string.sweep_code_state_not_won));
        tvDetailsClaimState.setText(getResources().getString(ticket.cash_status
                ? R.string.sweep_code_state_paid : R.string.sweep_code_state_not_paid));
        tvDetailsActivationState.setText(getResources().getString(ticket.active_status
                ? R.string.sweep_code_state_active : R.string.sweep_code_state_inactive));
        llSweepCode.setVisibility(View.GONE);
        llSweepCodeDetails.setVisibility(View.VISIBLE);
    }
}
