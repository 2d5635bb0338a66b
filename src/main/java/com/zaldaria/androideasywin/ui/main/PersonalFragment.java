/*
 * Renders the personal account page. onStart draws account values cached in the "user_message"
 * preferences, and pull-to-refresh fetches fresh values through GetAccountBalance, writes them
 * back to the same preferences and redraws the labels. Every clickable row and icon shares one
 * onClick, which opens record, profile, bank, coupon, password or withdraw screens, switches the
 * host MainActivity to its recharge tab, opens a chat window after a storage permission check, or
 * confirms and performs logout. Logout clears the stored session, empties the labels and loads the
 * logout URL in a WebView built in code; onDestroy destroys that WebView once its page has loaded.
 * Every other method uses the context field set in createView, and the recharge and logout paths
 * cast it to MainActivity.
 */
package com.zaldaria.androideasywin.ui.main;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.livechatinc.inappchat.ChatWindowActivity;
import com.livechatinc.inappchat.ChatWindowConfiguration;
import com.zaldaria.androideasywin.MyApplication;
import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.util.ImageLoader;
import com.zaldaria.androideasywin.util.PrefsUtils;
import com.zaldaria.androideasywin.util.NumberFormatUtils;
import com.zaldaria.androideasywin.util.ScreenUtils;
import com.zaldaria.androideasywin.util.ToastUtils;
import com.zaldaria.androideasywin.dialog.DialogFactory;
import com.orhanobut.logger.Logger;
import com.zaldaria.androideasywin.data.achieve.GetAccountBalance;
import com.zaldaria.androideasywin.data.achieve.GetLogout;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.ui.BaseFragment;
import com.zaldaria.androideasywin.ui.activity.BankInformationActivity;
import com.zaldaria.androideasywin.ui.activity.BettingRecordListActivity;
import com.zaldaria.androideasywin.ui.activity.CapitalListActivity;
import com.zaldaria.androideasywin.ui.activity.CashRecordListActivity;
import com.zaldaria.androideasywin.ui.activity.ChangePasswordActivity;
import com.zaldaria.androideasywin.ui.activity.CouponsActivity;
import com.zaldaria.androideasywin.ui.activity.GameRecordListActivity;
import com.zaldaria.androideasywin.ui.activity.LoginActivity;
import com.zaldaria.androideasywin.ui.activity.LottoRecordListActivity;
import com.zaldaria.androideasywin.ui.activity.MainActivity;
import com.zaldaria.androideasywin.ui.activity.PersonalInformationActivity;
import com.zaldaria.androideasywin.ui.activity.RechargeRecordListActivity;
import com.zaldaria.androideasywin.ui.activity.WithdrawActivity;

import java.math.BigDecimal;

/*
* 个人中心页
* */
public class PersonalFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Its listener is set in loadData, and refreshAccountInfo also clears its spinner in
     * onComplete.
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    //下拉刷新

    @BindView(R.id.iv_custom_service)
    ImageView ivCustomService;
    //客服图标及点击事件

    @BindView(R.id.iv_logout)
    ImageView ivLogout;
    //退出登录图标及退出登录事件

    @BindView(R.id.iv_head_photo)
    ImageView ivHeadPhoto;
    //用户头像

    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    //用户名称

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    //用户手机号

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    //用户余额

    @BindView(R.id.ll_recharge)
    LinearLayout llRecharge;
    //存款

    @BindView(R.id.ll_withdraw)
    LinearLayout llWithdraw;
    //取款

    @BindView(R.id.rl_coupons)
    RelativeLayout rlCoupons;
    //优惠券

    @BindView(R.id.tv_bonus_money)
    TextView tvBonusMoney;
    //赠送金额

    @BindView(R.id.tv_freeze_amount)
    TextView tvFreezeAmount;
    //冻结金额

    @BindView(R.id.tv_withdrawable)
    TextView tvWithdrawable;
    //可提款

    @BindView(R.id.iv_coupons_red)
    ImageView ivCouponsRed;
    //优惠券红点

    @BindView(R.id.iv_coupons_tips)
    ImageView ivCouponsTips;
    //优惠券提示

    @BindView(R.id.tv_balance_currency)
    TextView tvBalanceCurrency;

    /**
     * The title views below get their text in initViews, where a format string is filled with the
     * configured currency code.
     */
    @BindView(R.id.tv_total_balance_title)
    TextView tvTotalBalanceTitle;

    @BindView(R.id.tv_freeze_amount_title)
    TextView tvFreezeAmountTitle;

    @BindView(R.id.tv_bonus_money_title)
    TextView tvBonusMoneyTitle;

    /**
     * Shows the same currency symbol as tvBalanceCurrency, set in initViews.
     */
    @BindView(R.id.tv_withdrawable_currency)
    TextView tvWithdrawableCurrency;

    @BindView(R.id.tv_withdrawable_title)
    TextView tvWithdrawableTitle;

    /**
     * This row, like the other rows below, routes its taps to onClick through the listener set in
     * loadData.
     */
    @BindView(R.id.rl_information)
    RelativeLayout rlInformation;
    //个人信息列表条目点击事件

    @BindView(R.id.rl_bank_information)
    RelativeLayout rlBankInformation;
    //银行信息列表条目点击事件

    @BindView(R.id.rl_change_password)
    RelativeLayout rlChangePassword;
    //修改密码列表条目点击事件

    @BindView(R.id.rl_lotto_record)
    RelativeLayout rlLottoRecord;
    //彩票记录列表条目点击事件

    @BindView(R.id.rl_betting_record)
    RelativeLayout rlBettingRecord;
    //投注记录列表条目点击事件

    @BindView(R.id.rl_game_record)
    RelativeLayout rlGameRecord;
    //游戏记录列表条目点击事件

    @BindView(R.id.rl_capital_details)
    RelativeLayout rlCapitalDetails;
    //资金列表条目点击事件

    @BindView(R.id.rl_cash_record)
    RelativeLayout rlCashRecord;
    //提款记录列表条目点击事件

    @BindView(R.id.rl_recharge_record)
    RelativeLayout rlRechargeRecord;
    //充值记录列表条目点击事件

    private Context context;

    /**
     * Built by initWebView and torn down in onDestroy, but only when webLoaded is true. Each
     * logout builds a new one and replaces the previous reference.
     */
    private WebView webView;

    /**
     * Set true when the logout page reaches 100 percent progress. onStart resets it whenever a
     * mobile number is cached, which makes onDestroy skip the teardown.
     */
    private boolean webLoaded = false;

    /**
     * TextView.setTextSize(float) reads this value as scaled pixels. It is used for amounts on
     * large screens and for short amounts on small screens.
     */
    private float normalTextSize = 21;

    /**
     * Used only on small screens, when the amount string has 10 or more characters.
     */
    private float smallTextSize = 11;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every later method uses this value for preferences, resources, intents and the
        // MainActivity casts, so it must be set before any of them runs.
        context = getActivity();
        View v = inflater.inflate(R.layout.fragment_personal, container, false);
        return v;
    }

    @Override
    protected void initViews() {
        // For example, if the string resource holds a %s placeholder, the configured currency code
        // is put in its place. Each balance title below is built the same way.
        tvTotalBalanceTitle.setText(String.format(context.getResources().getString(R.string.total_balance), ApiUrls.currencyCode));
        tvBalanceCurrency.setText(ApiUrls.currencySymbol);
        tvFreezeAmountTitle.setText(String.format(context.getResources().getString(R.string.freeze_amount), ApiUrls.currencyCode));
        tvWithdrawableTitle.setText(String.format(context.getResources().getString(R.string.withdrawable), ApiUrls.currencyCode));
        tvWithdrawableCurrency.setText(ApiUrls.currencySymbol);
        tvBonusMoneyTitle.setText(String.format(context.getResources().getString(R.string.bouns_money), ApiUrls.currencyCode));
    }

    @Override
    protected void loadData() {
        // 刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (null != swipeRefreshLayout) {
                    refreshAccountInfo();
                    swipeRefreshLayout.setRefreshing(false);

                }
            }
        });

        // Every listener set in this method is this fragment, so a tap on any of these views
        // reaches the switch in onClick.
        ivCustomService.setOnClickListener(this);

        ivLogout.setOnClickListener(this);

        // Glide's dontAnimate turns off the transition, so the default avatar appears at once.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .dontAnimate();
        ImageLoader.loadDrawable(context, ivHeadPhoto, getResources().getDrawable(R.drawable.default_head_photo), options);

        llRecharge.setOnClickListener(this);

        llWithdraw.setOnClickListener(this);

        rlLottoRecord.setOnClickListener(this);

        rlBettingRecord.setOnClickListener(this);

        rlGameRecord.setOnClickListener(this);

        rlCashRecord.setOnClickListener(this);

        rlRechargeRecord.setOnClickListener(this);

        rlCapitalDetails.setOnClickListener(this);

        rlInformation.setOnClickListener(this);

        rlBankInformation.setOnClickListener(this);

        rlCoupons.setOnClickListener(this);

        rlChangePassword.setOnClickListener(this);

        // Shows or hides the lotto and betting record rows from the "cfg" flags once the listeners
        // are in place.
        updateRecordVisibility();

    }


    @Override
    public void onStart() {
        super.onStart();

        // Reads the values that refreshAccountInfo last saved, so the page shows cached data at
        // once, before any network call.
        String user_name = PrefsUtils.getString2(context, "user_message", "user_name");
        String mobile = PrefsUtils.getString2(context, "user_message", "accountMobile");
        String Balance = PrefsUtils.getString2(context, "user_message", "accountBalance");
        String bonus_money = PrefsUtils.getString2(context, "user_message", "presentMoney");
        String freeze_money = PrefsUtils.getString2(context, "user_message", "freezeAmount");


        if (!TextUtils.isEmpty(mobile)) {
            // A cached mobile means a user is logged in again. The flag is reset, so an older
            // logout WebView is no longer destroyed in onDestroy.
            webLoaded = false;
            tvPhone.setText(ApiUrls.countryCode + " " + mobile);
        }

        // A literal "null" string stored as the name is treated as missing and leaves the old text
        // in place.
        if (!TextUtils.isEmpty(user_name) && !"null".equals(user_name)) {
            tvNickname.setText(user_name);
        }

        if (!TextUtils.isEmpty(Balance)) {
            tvBalance.setText(NumberFormatUtils.formatStringAmount(Balance));
        }

        // Withdrawable is balance minus bonus, computed with BigDecimal so no rounding occurs. For
        // example, "1500.50" minus "200" gives "1300.50". When either value is empty, the label
        // keeps its old text.
        if (!TextUtils.isEmpty(Balance) && !TextUtils.isEmpty(bonus_money)) {
            BigDecimal balance = new BigDecimal(Balance);
            BigDecimal presentMoney = new BigDecimal(bonus_money);
            tvWithdrawable.setText(NumberFormatUtils.formatStringAmount(balance.subtract(presentMoney).toString()));
            // Large screens (width at least 500 or height at least 1000, as measured by
            // ScreenUtils) always get the normal size. Smaller screens shrink only long values.
            if (ScreenUtils.getScreenWidth(context) >= 500 || ScreenUtils.getScreenHeight(context) >= 1000) {
                tvWithdrawable.setTextSize(normalTextSize);
            } else {
                // The length counts digits, the point and any minus sign. For example,
                // "1234567.89" has 10 characters and gets the small size, while "123456.78" keeps
                // the normal size.
                if (balance.subtract(presentMoney).toString().length() >= 10) {
                    tvWithdrawable.setTextSize(smallTextSize);
                } else {
                    tvWithdrawable.setTextSize(normalTextSize);
                }
            }
        }

        if (ScreenUtils.getScreenWidth(context) >= 500 || ScreenUtils.getScreenHeight(context) >= 1000) {
            tvBalance.setTextSize(normalTextSize);
        } else {
            // Decided on the raw cached string, not the formatted one. Formatting may add
            // separators that this length does not count.
            if (Balance.length() >= 10) {
                tvBalance.setTextSize(smallTextSize);
            } else {
                tvBalance.setTextSize(normalTextSize);
            }
        }

        // Whatever formatStringAmount returns for an empty or zero bonus, the label ends up
        // showing "0.00".
        String money = NumberFormatUtils.formatStringAmount(bonus_money);
        if (TextUtils.isEmpty(money) || "0".equals(money) || "0.00".equals(money)) {
            money = "0.00";
        }
        tvBonusMoney.setText(money);

        if (!TextUtils.isEmpty(freeze_money)) {
            tvFreezeAmount.setText(NumberFormatUtils.formatStringAmount(freeze_money));
        }

        // The coupon count is written by refreshAccountInfo. Any positive count shows both the red
        // dot and the tip image.
        if (PrefsUtils.getInt2(context, "user_message", "coupons_num") > 0) {
            ivCouponsRed.setVisibility(View.VISIBLE);
            ivCouponsTips.setVisibility(View.VISIBLE);
        } else {
            ivCouponsRed.setVisibility(View.GONE);
            ivCouponsTips.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view. Ids not listed here do nothing.
        switch (v.getId()) {
            //客服界面
            case R.id.iv_custom_service:
                // The chat window opens only when the storage permission is already granted.
                // Otherwise onRequestPermissionsResult reopens the path.
                checkStoragePermission();
                break;
            //注销
            case R.id.iv_logout:
                // Logout runs only after the user confirms in the notice dialog.
                DialogFactory.showNoticeDialog(context, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logout();
                    }
                });
                break;
            case R.id.ll_recharge:
                ((MainActivity) context).showRechargeTab();
                break;
            //提款
            case R.id.ll_withdraw:
                // The activities below are started with a bare intent and no extras.
                startActivity(new Intent(context, WithdrawActivity.class));
                break;
            //彩票记录
            case R.id.rl_lotto_record:
                startActivity(new Intent(context, LottoRecordListActivity.class));
                break;
            //投注记录
            case R.id.rl_betting_record:
                startActivity(new Intent(context, BettingRecordListActivity.class));
                break;
            //游戏记录
            case R.id.rl_game_record:
                startActivity(new Intent(context, GameRecordListActivity.class));
                break;
            case R.id.rl_cash_record:
                startActivity(new Intent(context, CashRecordListActivity.class));
                break;
            //充值记录
            case R.id.rl_recharge_record:
                startActivity(new Intent(context, RechargeRecordListActivity.class));
                break;
            case R.id.rl_capital_details:
                startActivity(new Intent(context, CapitalListActivity.class));
                break;
            //个人信息
            case R.id.rl_information:
                startActivity(new Intent(context, PersonalInformationActivity.class));
                break;
            //银行资料
            case R.id.rl_bank_information:
                // An is_complete value of 0, stored by refreshAccountInfo, means the profile is
                // unfinished. The dialog then offers the personal information screen instead of
                // the bank screen.
                if (PrefsUtils.getInt2(context, "user_message", "is_complete") == 0) {
                    DialogFactory.showActionPairDialog(context, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(context, PersonalInformationActivity.class));
                        }
                    });
                } else {
                    // Reached for any is_complete value other than 0.
                    startActivity(new Intent(context, BankInformationActivity.class));
                }
                break;
            //优惠券列表
            case R.id.rl_coupons:
                startActivity(new Intent(context, CouponsActivity.class));
                break;
            //修改密码
            case R.id.rl_change_password:
                startActivity(new Intent(context, ChangePasswordActivity.class));
                break;
            default:
                break;
        }
    }

    // 检查读写内存权限
    private void checkStoragePermission() {
        // Request code 1 must match the check in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            // Reached either directly or on the second call after the permission has been granted.
            startLiveChat();
        }
    }

    private void startLiveChat() {
        final Intent intent = new Intent(context, ChatWindowActivity.class);

        // The chat window library takes its settings as a Bundle, which is built from this
        // configuration and merged into the intent.
        final ChatWindowConfiguration.Builder chatConfigBuilder = new ChatWindowConfiguration.Builder();
        chatConfigBuilder.setLicenceNumber("LIVECHAT_LICENCE_NUMBER");
        final ChatWindowConfiguration chatConfig = chatConfigBuilder.build();

        final Bundle bundle = chatConfig.asBundle();

        // Reads the "accountPhone" key, which is not the "accountMobile" key that
        // refreshAccountInfo writes and onStart reads.
        final String mobile = PrefsUtils.getString2(context, "user_message", "accountPhone");
        final String email = PrefsUtils.getString2(context, "user_message", "user_email");

        // Visitor name and email are added only when they are present, so the chat opens without
        // them otherwise.
        if (!TextUtils.isEmpty(mobile)) {
            intent.putExtra("KEY_VISITOR_NAME", mobile);
        }
        if (!TextUtils.isEmpty(email)) {
            intent.putExtra("KEY_VISITOR_EMAIL", email);
        }
        // Bundle entries are copied after the visitor extras. Any matching key in the bundle
        // replaces the value put above.
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for other request codes are ignored.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Calls the check again instead of startLiveChat, so the permission is checked
                // once more before the chat opens.
                checkStoragePermission();
            } else {
                // Shown when the user denies the request or the result array is empty, for example
                // when the request is interrupted.
                ToastUtils.showLongText(context, getResources().getString(R.string.permission_persist));
            }
        }
    }

    private void Logout() {
        // Stops a pull-to-refresh spinner that is still showing before the logout request starts.
        if (null != swipeRefreshLayout && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        final GetLogout getLogout = new GetLogout();
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String content) {
                // Only ret 1 counts as success. Any other value leaves the session and the labels
                // unchanged, with no message.
                if (1 == getLogout.getRet()) {
                    ToastUtils.showLongText(context, context.getResources().getString(R.string.logout_success));
                    // The session is cleared before the web logout and the page refresh, so the
                    // code that runs after this sees a logged-out state.
                    PrefsUtils.clearUserSession(context);
                    // Loads the logout URL in a new WebView to remove the login state kept in web
                    // cookies, as its log line says.
                    initWebView();

                    // Empties the labels at once, because onStart only overwrites fields whose
                    // cached value is present.
                    tvNickname.setText("");
                    tvPhone.setText("");
                    tvBalance.setText("");
                    tvBonusMoney.setText("");
                    tvFreezeAmount.setText("");
                    tvWithdrawable.setText("");
                    ((MainActivity) context).refreshPages();
                }
            }

            // Network and data errors are not reported, and the user stays logged in.
            @Override
            public void onRequestError(ErrorMsg error) {

            }

            @Override
            public void onRespDataError(ErrorMsg error) {

            }
        };
        // The instance is not kept, so creating it is what sends the request and runs the callback
        // above.
        new DialogRequestCallback(context, getChildFragmentManager(), getLogout, callback, true, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Copies the session id from the "cfg" preferences into the app-wide field each time the
        // page resumes. An empty value leaves the current id in place.
        String sid = PrefsUtils.getString2(context, "cfg", "sid");
        if (!TextUtils.isEmpty(sid)) {
            MyApplication.sessionId = sid;
        }

    }

    /*
    * 刷新用户信息
    * */
    private void refreshAccountInfo() {
        // The same pattern as in Logout: the request object is read back inside the callback once
        // the call succeeds.
        final GetAccountBalance getAccountBalance = new GetAccountBalance(0);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String content) {
                String balance = getAccountBalance.getBalance();
                // An empty balance is taken as no data, so nothing is saved or redrawn.
                if (!TextUtils.isEmpty(balance)) {
                    // Saving first means the next onStart draws these same values from the cache.
                    PrefsUtils.putString(context, "user_message", "accountBalance", balance);
                    PrefsUtils.putString(context, "user_message", "presentMoney", getAccountBalance.getBonus_money());
                    PrefsUtils.putString(context, "user_message", "freezeAmount", getAccountBalance.getFreeze_money());
                    PrefsUtils.putString(context, "user_message", "accountMobile", getAccountBalance.getMobile());
                    PrefsUtils.putInt(context, "user_message", "coupons_num", getAccountBalance.getCard_num());

                    tvBalance.setText(NumberFormatUtils.formatStringAmount(balance));
                    // Uses the same size rule as onStart, applied to the fresh balance string.
                    if (ScreenUtils.getScreenWidth(context) >= 500 || ScreenUtils.getScreenHeight(context) >= 1000) {
                        tvBalance.setTextSize(normalTextSize);
                    } else {
                        if (balance.length() >= 10) {
                            tvBalance.setTextSize(smallTextSize);
                        } else {
                            tvBalance.setTextSize(normalTextSize);
                        }
                    }


                    // Same zero rule as onStart: an empty or zero bonus is shown as "0.00".
                    String money = NumberFormatUtils.formatStringAmount(getAccountBalance.getBonus_money());
                    if (TextUtils.isEmpty(money) || "0".equals(money) || "0.00".equals(money)) {
                        money = "0.00";
                    }

                    tvBonusMoney.setText(money);
                    tvFreezeAmount.setText(NumberFormatUtils.formatStringAmount(getAccountBalance.getFreeze_money()));

                    BigDecimal balance1 = new BigDecimal(getAccountBalance.getBalance());
                    // An empty bonus counts as zero here, so withdrawable equals the balance.
                    // onStart in that case skips the label.
                    BigDecimal presentMoney1 = TextUtils.isEmpty(getAccountBalance.getBonus_money()) ? BigDecimal.ZERO : new BigDecimal(getAccountBalance.getBonus_money());

                    // For example, a balance of 80 and a bonus of 100 gives "-20", which then goes
                    // to formatStringAmount.
                    tvWithdrawable.setText(NumberFormatUtils.formatStringAmount(balance1.subtract(presentMoney1).toString()));
                    if (ScreenUtils.getScreenWidth(context) >= 500 || ScreenUtils.getScreenHeight(context) >= 1000) {
                        tvWithdrawable.setTextSize(normalTextSize);
                    } else {
                        if (balance1.subtract(presentMoney1).toString().length() >= 10) {
                            tvWithdrawable.setTextSize(smallTextSize);
                        } else {
                            tvWithdrawable.setTextSize(normalTextSize);
                        }
                    }


                    // Read by onClick to decide whether the bank screen is reachable.
                    PrefsUtils.putInt(context, "user_message", "is_complete", getAccountBalance.getIs_complete());
                }
            }

            @Override
            public void onRespDataError(ErrorMsg error) {

            }

            @Override
            public void onRequestError(ErrorMsg error) {
                //-2000	重新登录
                if (-2000 == error.code) {
                    // Error code -2000 sends the user to the login screen with the server message.
                    // Other request errors are ignored.
                    ToastUtils.showLongText(context, error.message);
                    startActivity(new Intent(context, LoginActivity.class));
                }
            }

            @Override
            public void onComplete() {
                // Runs after success or failure, so the spinner never stays on after a request.
                if (null != swipeRefreshLayout && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                // Unlike onStart, this updates only the red dot and leaves the tip image as it
                // was.
                if (PrefsUtils.getInt2(context, "user_message", "coupons_num") > 0) {
                    ivCouponsRed.setVisibility(View.VISIBLE);
                } else {
                    ivCouponsRed.setVisibility(View.GONE);
                }
            }
        };
        new DialogRequestCallback(context, getChildFragmentManager(), getAccountBalance, callback, true, false);
    }

    /**
     * Each record row is visible only when its "cfg" flag is true.
     */
    public void updateRecordVisibility() {
        if (PrefsUtils.getBoolean2(context, "cfg", "lottoShow")) {
            rlLottoRecord.setVisibility(View.VISIBLE);
        } else {
            rlLottoRecord.setVisibility(View.GONE);
        }

        if (PrefsUtils.getBoolean2(context, "cfg", "bettingShow")) {
            rlBettingRecord.setVisibility(View.VISIBLE);
        } else {
            rlBettingRecord.setVisibility(View.GONE);
        }

    }

    /**
     * 去除webview登陆状态
     */
    public void initWebView() {
        // The view is created from the activity context and not attached to any layout.
        webView = new WebView(context);
        // The URL is loaded before the clients below are set.
        webView.loadUrl(ApiUrls.logoutUrl);
        Logger.d("去除cookie中的登录状态");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Cancelling makes a page with a certificate error fail to load, so webLoaded
                // stays false and onDestroy leaves this WebView alone.
                handler.cancel();
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Full progress is the only signal the page has loaded. It enables the cleanup in
                // onDestroy.
                if (100 == newProgress) {
                    webLoaded = true;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup runs only after a logout page has fully loaded and no mobile was cached in a
        // later onStart.
        if (webLoaded) {
            if (null != webView) {
                // Detaches the view from any parent first, so it is no longer in a layout when it
                // is destroyed.
                ViewParent parent = webView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(webView);
                }
                // Loading is stopped and history cleared before destroy. The field is then set to
                // null so the destroyed view is not used again.
                try {
                    webView.removeAllViews();
                    webView.stopLoading();
                    webView.clearHistory();
                    webView.destroy();
                    webView = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
