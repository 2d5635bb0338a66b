/*
 * Shows the user's withdrawable balance and submits a withdrawal either to a mobile wallet or to a
 * bank card, with a web page of rules underneath. The balance shown is always the stored account
 * balance minus the stored bonus amount ("presentMoney"). Profile, balance and withdrawal requests
 * each run through DialogRequestCallback, and their results are written into the "user_message"
 * preference store, which initViews and onClick read back later. initViews shows the cached
 * balance, wires every field and button, then fetches fresh data and loads the rules page; onClick
 * validates whichever panel is visible and hands the values to submitWithdraw. A response code of
 * -2000 from any of the three requests sends the user to LoginActivity and closes this screen.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.http.SslError;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.util.NumberFormatUtils;
import com.zaldaria.androideasywin.util.PrefsUtils;
import com.zaldaria.androideasywin.util.ToastUtils;
import com.zaldaria.androideasywin.dialog.DialogFactory;
import com.zaldaria.androideasywin.data.achieve.GetAccountBalance;
import com.zaldaria.androideasywin.data.achieve.GetProfileInfo;
import com.zaldaria.androideasywin.data.achieve.GetWithdraw;
import com.zaldaria.androideasywin.data.entity.ProfileInfo;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.ui.BaseActivity;

import java.math.BigDecimal;

/**
 * Acts as the click listener for the views that initViews registers with this, and dispatches on
 * the clicked view's id in onClick.
 */
public class WithdrawActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_title_bar_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_bar_title)
    TextView tvTitle;
    @BindView(R.id.iv_refresh_balance)
    ImageView ivRefresh;
    @BindView(R.id.tv_account_balance)
    TextView tvBalance;
    @BindView(R.id.btn_withdraw_left)
    Button btnLeft;
    @BindView(R.id.btn_withdraw_right)
    Button btnRight;
    @BindView(R.id.iv_edit_clear)
    ImageView ivAmountClear;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.et_card_amount)
    EditText etCardAmount;
    @BindView(R.id.btn_transfer_direct)
    Button btnDirect;
    @BindView(R.id.btn_transfer_substitute)
    Button btnSubstitute;
    @BindView(R.id.iv_substitute_phone_clear)
    ImageView ivSubstituteClear;
    @BindView(R.id.iv_substitute_pass_eye)
    ImageView ivSubstitutePassClear;
    //card
    @BindView(R.id.iv_card_edit_clear)
    ImageView ivCardAmountClear;
    @BindView(R.id.iv_card_pass_clear)
    ImageView ivCardPassClear;
    @BindView(R.id.btn_withdraw_next)
    Button btnNext;
    @BindView(R.id.tv_withdraw_method_tips)
    TextView tvMethodTips;
    @BindView(R.id.ll_withdraw_bank)
    LinearLayout llBank;
    @BindView(R.id.ll_transfer_mobile)
    LinearLayout llDirect;
    @BindView(R.id.ll_transfer_bank)
    LinearLayout llSubstitute;
    @BindView(R.id.ll_withdraw_mobile)
    LinearLayout llMobile;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.error_layout)
    LinearLayout llError;
    @BindView(R.id.bt_empty)
    Button btnEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    @BindView(R.id.tv_substitute)
    TextView tvSubstitute;
    @BindView(R.id.et_substitute_phone)
    EditText etSubstitute;
    @BindView(R.id.et_substitute_pass_text)
    EditText etSubstitutePass;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_card_amount)
    TextView tvCardAmount;
    @BindView(R.id.tv_card_mobile_forgot)
    TextView tvCardPassForgot;
    @BindView(R.id.et_card_mobile_pass)
    EditText etCardPass;
    @BindView(R.id.sv_title_bar_title)
    NestedScrollView scrollView;
    //bank
    @BindView(R.id.tv_withdraw_card_first_name)
    TextView tvCardFirstname;
    @BindView(R.id.tv_withdraw_card_last_name)
    TextView tvCardSurname;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_bank_card_number)
    TextView tvCardNumber;

    /**
     * Stays null until loadProfileInfo succeeds; the bank tab treats null as a sign that profile
     * and balance must be fetched again.
     */
    private ProfileInfo profileInfo;
    /**
     * Cached copy of the "is_complete" preference. The value 2 unlocks the bank panel, 1 offers a
     * dialog leading to BankInformationActivity, and any other value offers
     * PersonalInformationActivity.
     */
    private int completeStatus;
    /**
     * Shared by the WebViewClient, the WebChromeClient and the retry button, so the error panel
     * stays up from the moment a load fails until the user asks for a retry.
     */
    private boolean webLoadFailed = false;


    /**
     * Fetches the profile, saves the invite code for other screens and fills the cardholder first
     * and last name on the bank panel; a failed request changes nothing.
     */
    private void loadProfileInfo(){
        final GetProfileInfo profileRequest = new GetProfileInfo();
        RequestCallback profileCallback = new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                profileInfo = profileRequest.getProfileInfo();
                if(profileInfo != null){
                    // Stored under "user_invite_code"; this class never reads it back.
                    PrefsUtils.putString(activity,"user_message","user_invite_code",profileInfo.my_invite_code);
                    tvCardFirstname.setText(profileInfo.first_name);
                    tvCardSurname.setText(profileInfo.last_name);
                }
            }
            @Override
            public void onFailure(ErrorMsg errorMsg) {
            }
            @Override
            public void onLoginExpired(ErrorMsg errorMsg) {
                // Only code -2000 is acted on; any other code leaves the user on this screen with
                // no message.
                if(-2000 == errorMsg.code){
                    ToastUtils.showLongText(activity,errorMsg.message);
                    startActivity(new Intent(activity, LoginActivity.class));
                    finish();
                }
            }
        };
        // The callback object is not kept; creating it with the request and callback is the only
        // step taken here to run them.
        new DialogRequestCallback(activity, getSupportFragmentManager(),profileRequest,profileCallback,true,false);
    }

    /**
     * type is 0 for the mobile panel and 1 for the bank panel; withdrawalMethod is 0 for direct
     * transfer and 1 for the substitute number. areaCode and account are filled only for the
     * substitute case and are empty strings otherwise.
     */
    private void submitWithdraw(String amount, int type, String borbilePass, int withdrawalMethod, String areaCode, String account){
        final GetWithdraw withdrawRequest = new GetWithdraw(amount, type, borbilePass, withdrawalMethod, areaCode, account);
        RequestCallback withdrawCallback = new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                // Only a ret of 1 counts as success; any other value updates nothing and shows no
                // dialog.
                if(withdrawRequest.getRet() == 1){
                    String balance = withdrawRequest.getBalance();
                    if(!TextUtils.isEmpty(balance)){
                        PrefsUtils.putString(activity,"user_message","accountBalance",balance);
                        BigDecimal account = new BigDecimal(balance);
                        // The withdrawal response carries no bonus figure, so the bonus saved by
                        // the last loadAccountBalance is subtracted instead.
                        String presentMoney = PrefsUtils.getString2(activity,"user_message","presentMoney");
                        // Worked example: balance "150.00" with a stored presentMoney of "20"
                        // gives 130.00, which is formatted and prefixed with the currency symbol.
                        BigDecimal minus = account.subtract(TextUtils.isEmpty(presentMoney) ? BigDecimal.ZERO : new BigDecimal(presentMoney));
                        tvBalance.setText(ApiUrls.currencySymbol+ NumberFormatUtils.formatStringAmount(minus.toString()));
                    }
                    String frozen_money = withdrawRequest.getFrozen_money();
                    if(!TextUtils.isEmpty(frozen_money)){
                        PrefsUtils.putString(activity,"user_message","freezeAmount",frozen_money);
                    }

                    // The success dialog is shown even when the response had no balance or frozen
                    // amount.
                    DialogFactory.showEmptyDialog(activity);
                }
            }
            @Override
            public void onFailure(ErrorMsg errorMsg) {
            }
            @Override
            public void onLoginExpired(ErrorMsg errorMsg) {
                if(-2000 == errorMsg.code){
                    ToastUtils.showLongText(activity,errorMsg.message);
                    startActivity(new Intent(activity, LoginActivity.class));
                    finish();
                }
            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(),withdrawRequest,withdrawCallback,true,false);
    }

    /**
     * Refreshes every account figure in preferences and on screen. It runs on start, from the
     * refresh icon, and from the bank tab when the profile is missing.
     */
    private void loadAccountBalance(){
        final GetAccountBalance balanceRequest = new GetAccountBalance(0);
        RequestCallback balanceCallback = new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                // An empty balance skips every store below, including "is_complete", so stale
                // values remain in place.
                if (!TextUtils.isEmpty(balanceRequest.getBalance())) {
                    PrefsUtils.putString(activity, "user_message", "accountBalance", balanceRequest.getBalance());
                    // Bonus, frozen amount, mobile and coupon count are stored unchecked, even
                    // when empty; "presentMoney" is what every balance display subtracts.
                    PrefsUtils.putString(activity, "user_message", "presentMoney", balanceRequest.getBonus_money());
                    PrefsUtils.putString(activity, "user_message", "freezeAmount", balanceRequest.getFreeze_money());
                    PrefsUtils.putString(activity, "user_message", "accountMobile", balanceRequest.getMobile());
                    PrefsUtils.putInt(activity, "user_message", "coupons_num", balanceRequest.getCard_num());
                    BigDecimal account = new BigDecimal(balanceRequest.getBalance());
                    // For example, balance "80" with bonus "" shows 80, and with bonus "30" shows
                    // 50.
                    BigDecimal minus = account.subtract(TextUtils.isEmpty(balanceRequest.getBonus_money()) ? BigDecimal.ZERO : new BigDecimal(balanceRequest.getBonus_money()));
                    tvBalance.setText(ApiUrls.currencySymbol + NumberFormatUtils.formatStringAmount(minus.toString()));
                    // Saved so the bank tab in onClick can read the newest completion state; only
                    // the value 2 fills in bank name and card number here.
                    PrefsUtils.putInt(activity, "user_message", "is_complete",balanceRequest.getIs_complete());
                    if(2 == balanceRequest.getIs_complete()){
                        tvBankName.setText(balanceRequest.getBank_name());
                        tvCardNumber.setText(balanceRequest.getBank_no());
                    }
                }
            }
            @Override
            public void onFailure(ErrorMsg errorMsg) {
            }
            @Override
            public void onLoginExpired(ErrorMsg errorMsg) {
                if(-2000 == errorMsg.code){
                    ToastUtils.showLongText(activity,errorMsg.message);
                    startActivity(new Intent(activity, LoginActivity.class));
                    finish();
                }
            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(),balanceRequest,balanceCallback,true,false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initViews() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        tvTitle.setText(getResources().getText(R.string.text_withdraw));
        ivRefresh.setOnClickListener(this);
        // The first display uses the stored values so something shows before loadAccountBalance
        // returns. The balance must parse as BigDecimal, or construction throws; an empty bonus is 0.
        BigDecimal account = new BigDecimal(PrefsUtils.getString2(activity,"user_message","accountBalance"));
        String presentMoney = PrefsUtils.getString2(activity,"user_message","presentMoney");
        BigDecimal minus = account.subtract(TextUtils.isEmpty(presentMoney) ? BigDecimal.ZERO : new BigDecimal(presentMoney));
        tvBalance.setText(ApiUrls.currencySymbol+NumberFormatUtils.formatStringAmount(minus.toString()));
        // The mobile tab starts out selected.
        btnLeft.setSelected(true);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        ivAmountClear.setOnClickListener(this);
        // Each watcher in this method keeps its clear icon visible only while the field has text,
        // so emptying a field by typing or by the clear icon hides the icon.
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()>0){
                    if(ivAmountClear.getVisibility() == View.GONE)
                        ivAmountClear.setVisibility(View.VISIBLE);
                }else{
                    if(ivAmountClear.getVisibility() == View.VISIBLE)
                        ivAmountClear.setVisibility(View.GONE);
                }
            }
        });
        //mobile
        tvSubstitute.setText(ApiUrls.countryCode);
        btnDirect.setOnClickListener(this);
        btnSubstitute.setOnClickListener(this);
        ivSubstituteClear.setOnClickListener(this);
        etSubstitute.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 不以 0 开头的号码最多保留 9 位
                if(!s.toString().startsWith("0")){
                    final String toStr = s.toString();
                    // Only a length of exactly ten triggers the trim. setText calls this watcher
                    // again with nine characters, which passes through unchanged, and setSelection
                    // puts the cursor back at the end.
                    if(toStr.length() == 10){
                        String beforeStr = toStr.substring(0,toStr.length()-1);
                        etSubstitute.setText(beforeStr);
                        etSubstitute.setSelection(beforeStr.length());
                    }
                }

                if(s.length()>0){
                    if(ivSubstituteClear.getVisibility() == View.GONE)
                        ivSubstituteClear.setVisibility(View.VISIBLE);
                }else{
                    if(ivSubstituteClear.getVisibility() == View.VISIBLE)
                        ivSubstituteClear.setVisibility(View.GONE);
                }
            }
        });
        ivSubstitutePassClear.setOnClickListener(this);
        // The default typeface is set, then the text is masked with dots by
        // PasswordTransformationMethod; the card password field below is set up the same way.
        etSubstitutePass.setTypeface(Typeface.DEFAULT);
        etSubstitutePass.setTransformationMethod(new PasswordTransformationMethod());
        etSubstitutePass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()>0){
                    if(ivSubstitutePassClear.getVisibility() == View.GONE)
                        ivSubstitutePassClear.setVisibility(View.VISIBLE);
                }else{
                    if(ivSubstitutePassClear.getVisibility() == View.VISIBLE)
                        ivSubstitutePassClear.setVisibility(View.GONE);
                }
            }
        });
        // The amount label format receives the currency code; the card amount label below uses the
        // same format.
        tvAmount.setText(String.format(getResources().getString(R.string.text_withdaw_amount),ApiUrls.currencyCode));

        //card
        tvCardAmount.setText(String.format(getResources().getString(R.string.text_withdaw_amount),ApiUrls.currencyCode));
        tvCardPassForgot.setOnClickListener(this);
        ivCardAmountClear.setOnClickListener(this);
        etCardAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()>0){
                    if(ivCardAmountClear.getVisibility() == View.GONE)
                        ivCardAmountClear.setVisibility(View.VISIBLE);
                }else{
                    if(ivCardAmountClear.getVisibility() == View.VISIBLE)
                        ivCardAmountClear.setVisibility(View.GONE);
                }
            }
        });
        ivCardPassClear.setOnClickListener(this);
        etCardPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()>0){
                    if(ivCardPassClear.getVisibility() == View.GONE)
                        ivCardPassClear.setVisibility(View.VISIBLE);
                }else{
                    if(ivCardPassClear.getVisibility() == View.VISIBLE)
                        ivCardPassClear.setVisibility(View.GONE);
                }
            }
        });
        etCardPass.setTypeface(Typeface.DEFAULT);
        etCardPass.setTransformationMethod(new PasswordTransformationMethod());
        //common
        btnNext.setOnClickListener(this);
        // With no stored "accountPhone", no tip text is set and neither transfer panel is made
        // visible.
        String accountPhone = PrefsUtils.getString2(activity,"user_message","accountPhone");
        if(!TextUtils.isEmpty(accountPhone)){
            // Shows the last four characters of the stored phone, so the value must be at least
            // four characters long here.
            tvMethodTips.setText(String.format(activity.getResources().getString(R.string.text_withdraw_card),accountPhone.substring(accountPhone.length()-4)));
            // Numbers starting with "96" or "76" get the direct-transfer panel preselected; every
            // other number gets the substitute-number panel.
            if(accountPhone.startsWith("96") || accountPhone.startsWith("76")){
                llDirect.setVisibility(View.VISIBLE);
                btnDirect.setSelected(true);
            }else{
                llSubstitute.setVisibility(View.VISIBLE);
                btnSubstitute.setSelected(true);
            }

        }
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Twenty dp converted to pixels; on a screen with density 3 this is 60 px.
            private float threshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, activity.getResources().getDisplayMetrics());
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The title fades with scrolling. At the top it is hidden; a ratio of scrollY to
                // threshold strictly between 0 and 1 sets alpha from (scrollY - threshold) /
                // threshold; anything else ends with alpha 1. For example, scrollY 90 with a
                // threshold of 60 gives a ratio of 1.5 and alpha 1.
                if(scrollY == 0 && tvTitle.getAlpha() != 0){
                    tvTitle.setAlpha(0);
                }else if(scrollView.getScrollY()/threshold > 0 && scrollView.getScrollY()/threshold < 1) {
                    tvTitle.setAlpha((scrollY - threshold)/threshold);
                }else if(scrollView.getScrollY()/threshold < 0 && tvTitle.getAlpha() != 0){
                    tvTitle.setAlpha(0);
                }else if(tvTitle.getAlpha() != 1) {
                    tvTitle.setAlpha(1);
                }
            }
        });

        // The profile is fetched at start only when the cached status is 2; the balance is always
        // refreshed, and that refresh may update the status for the next time the bank tab is
        // tapped.
        completeStatus = PrefsUtils.getInt2(activity,"user_message","is_complete");
        if(2 == completeStatus){
            loadProfileInfo();
        }
        loadAccountBalance();

        Logger.d("加载了网页 ：  "+ApiUrls.withdrawRuleUrl);
        // A colour int of 0 is fully transparent, so the layout behind the WebView shows through.
        mWebView.setBackgroundColor(0); // 设置背景色
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // 6.0 及以上由 WebResourceRequest 版本处理
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                // webLoadFailed stays true until the retry button starts a reload, so
                // onProgressChanged keeps the error panel shown until then.
                webLoadFailed = true;
                mWebView.setVisibility(View.INVISIBLE);
                llError.setVisibility(View.VISIBLE);
                btnEmpty.setEnabled(true);
                tvEmpty.setText(getResources().getString(R.string.no_web_content));
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load, so the rules page is not shown over such a
                // connection.
                handler.cancel();
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of the page itself shows the error panel; failures of images or
                // scripts inside it are ignored.
                if (request.isForMainFrame()){
                    webLoadFailed = true;
                    mWebView.setVisibility(View.INVISIBLE);
                    llError.setVisibility(View.VISIBLE);
                    btnEmpty.setEnabled(true);
                    tvEmpty.setText(getResources().getString(R.string.no_web_content));
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants location to the requesting origin; the final false means the grant is not
                // remembered for later requests.
                callback.invoke(origin,true,false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The error panel is hidden only once a load finishes and no error has been
                // recorded since the last retry.
                if(100 == newProgress){
                    if(!webLoadFailed){
                        llError.setVisibility(View.GONE);
                    }
                }

            }
        });
        mWebView.loadUrl(ApiUrls.withdrawRuleUrl);
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled until the next load error enables it again, which
                // stops repeated reloads while one is running.
                btnEmpty.setEnabled(false);
                webLoadFailed = false;
                mWebView.setVisibility(View.VISIBLE);
                mWebView.reload();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles tab switching, transfer-method switching, clear icons, forgot-password, refresh
        // and the Next button; Next submits only after every check on the visible panel passes.
        switch (v.getId()){
            case R.id.iv_back :
                finish();
                break;
            case R.id.btn_left :
                btnLeft.setSelected(true);
                btnRight.setSelected(false);
                llMobile.setVisibility(View.VISIBLE);
                llBank.setVisibility(View.GONE);
                break;
            case R.id.btn_right :
                // Read again instead of using the cached field, because a balance refresh since
                // start may have changed the stored status.
                completeStatus = PrefsUtils.getInt2(activity,"user_message","is_complete");
                if(2 == completeStatus){
                    // A null profile means the earlier fetch failed or never ran, so both profile
                    // and balance are requested again before the bank panel is shown.
                    if(profileInfo == null){
                        loadProfileInfo();
                        loadAccountBalance();
                    }
                    btnLeft.setSelected(false);
                    btnRight.setSelected(true);
                    llMobile.setVisibility(View.GONE);
                    llBank.setVisibility(View.VISIBLE);
                }else if(1 == completeStatus){
                    DialogFactory.showButtonPairDialog(activity,null,new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(activity, BankInformationActivity.class));
                        }
                    });
                }else{
                    DialogFactory.showActionPairDialog(activity,null,new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(activity, PersonalInformationActivity.class));
                        }
                    });
                }
                break;
            case R.id.iv_amount_clear:
                etAmount.setText("");
                break;
            case R.id.btn_next:
                // The visible panel, not the selected button, decides which set of fields is
                // validated and submitted.
                if(llMobile.getVisibility() == View.VISIBLE){
                    String balance = PrefsUtils.getString2(activity,"user_message","accountBalance");
                    if(TextUtils.isEmpty(etAmount.getText().toString().trim())){
                        ToastUtils.showLongText(activity,getResources().getString(R.string.amount_withdraw_tips));
                        return;
                    }
                    // The amount is compared with the raw stored balance, with no bonus
                    // subtracted. For example, balance "50.5" and amount 60 is rejected; when no
                    // balance is stored, this check is skipped.
                    if(!TextUtils.isEmpty(balance) && Integer.parseInt(etAmount.getText().toString().trim()) > Double.parseDouble(balance)){
                        ToastUtils.showLongText(activity,getResources().getString(R.string.balance_withdraw_tips));
                        return;
                    }
                    // Allowed amounts run from 10 to 10000 inclusive; 9 and 10001 are both
                    // rejected.
                    if(Integer.parseInt(etAmount.getText().toString().trim()) < 10 || Integer.parseInt(etAmount.getText().toString().trim()) > 10000){
                        ToastUtils.showLongText(activity,String.format(getResources().getString(R.string.amount_error_tips),ApiUrls.currencyCode,ApiUrls.currencyCode));
                        return;
                    }
                    if(llDirect.getVisibility() == View.VISIBLE){
                        // Direct transfer sends type 0, no password, method 0 and empty area code
                        // and account.
                        submitWithdraw(etAmount.getText().toString().trim(), 0,null,0,"","");
                    }else if(llSubstitute.getVisibility() == View.VISIBLE){
                        String accountPhone = etSubstitute.getText().toString();
                        String passWord = etSubstitutePass.getText().toString();
                        if(TextUtils.isEmpty(accountPhone)){
                            ToastUtils.showLongText(activity,activity.getResources().getString(R.string.market_title));
                            return;
                        }
                        // The password must have at least five characters; "1234" is rejected.
                        if(TextUtils.isEmpty(passWord) || passWord.length() < 5){
                            ToastUtils.showLongText(activity,activity.getResources().getString(R.string.withdraw_borbile_tips));
                            return;
                        }
                        // The leading plus is stripped from the country code, so "+12" is sent as
                        // "12".
                        String areaCode = ApiUrls.countryCode.replace("+","");
                        submitWithdraw(etAmount.getText().toString().trim(), 0,passWord,1,areaCode,accountPhone);
                    }
                }else if(llBank.getVisibility() == View.VISIBLE){
                    // Trimmed before checking, so a password made only of spaces counts as empty.
                    String borbilePass = etCardPass.getText().toString().trim();
                    if(TextUtils.isEmpty(etCardAmount.getText().toString().trim())){
                        ToastUtils.showLongText(activity,getResources().getString(R.string.amount_withdraw_tips));
                        return;
                    }
                    // Same 10 to 10000 range as the mobile panel; unlike the mobile path, no
                    // balance comparison is made here.
                    if(Integer.parseInt(etCardAmount.getText().toString().trim()) < 10 || Integer.parseInt(etCardAmount.getText().toString().trim()) > 10000){
                        ToastUtils.showLongText(activity,String.format(getResources().getString(R.string.amount_error_tips),ApiUrls.currencyCode,ApiUrls.currencyCode));
                        return;
                    }
                    if(TextUtils.isEmpty(borbilePass)){
                        ToastUtils.showLongText(activity,getResources().getString(R.string.withdraw_bank_tips));
                        return;
                    }
                    if(borbilePass.length()<5){
                        ToastUtils.showLongText(activity,getResources().getString(R.string.withdraw_card_tips));
                        return;
                    }
                    // Bank withdrawal sends type 1 with the card password and method 0.
                    submitWithdraw(etCardAmount.getText().toString().trim(), 1,borbilePass,0,"","");
                }
                break;
            case R.id.btn_direct :
                btnDirect.setSelected(true);
                btnSubstitute.setSelected(false);
                llSubstitute.setVisibility(View.GONE);
                llDirect.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_substitute :
                btnDirect.setSelected(false);
                btnSubstitute.setSelected(true);
                llDirect.setVisibility(View.GONE);
                llSubstitute.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_substitute_clear :
                etSubstitute.setText("");
                break;
            case R.id.iv_substitute_pass_clear :
                etSubstitutePass.setText("");
                break;
            case R.id.iv_card_amount_clear :
                etCardAmount.setText("");
                break;
            case R.id.iv_card_pass_clear :
                etCardPass.setText("");
                break;
            case R.id.tv_card_pass_forgot :
                startActivity(new Intent(activity,ForgotWithdrawPasswordActivity.class));
                break;
            case R.id.iv_refresh :
                // Refreshes the balance and cached account figures without touching the profile.
                loadAccountBalance();
                break;
        }
    }

    @Override
    public void onPause() {
        // Passes the activity pause to the WebView so that it pauses its own processing as well.
        super.onPause();
        if(mWebView != null)
            mWebView.onPause();
    }

    @Override
    public void onResume() {
        // Resumes the WebView that onPause paused.
        super.onResume();
        if(mWebView != null)
            mWebView.onResume();
    }
}
