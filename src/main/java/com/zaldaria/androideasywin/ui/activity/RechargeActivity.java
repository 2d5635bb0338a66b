/*
 * Drives the deposit screen: it shows the cached balance, fetches the live balance with the
 * deposit channels and the user's coupons, and loads a rules page into a WebView. Channels from
 * the balance response become selectable method views. Selecting one sets the shared payType,
 * showName and h5Channel fields and decides whether the recharge-for-another-number section is
 * shown. The next button checks the amount, coupon minimum and phone number, then passes these
 * fields to the request method for that payType. YoPay, APay and H5 results open
 * WebRechargeActivity with the returned URL, star_time hands a transaction id to PayManager, and a
 * Kazang code is redeemed on its own button.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.charge.ApplePayCharge;
import com.zaldaria.androideasywin.charge.GenericCharge;
import com.zaldaria.androideasywin.charge.KazangCharge;
import com.zaldaria.androideasywin.charge.StarTimeCharge;
import com.zaldaria.androideasywin.charge.YopayCharge;
import com.zaldaria.androideasywin.util.PrefsUtils;
import com.zaldaria.androideasywin.util.NumberFormatUtils;
import com.zaldaria.androideasywin.util.ToastUtils;
import com.zaldaria.androideasywin.dialog.DialogFactory;
import com.zaldaria.androideasywin.data.achieve.GetAccountBalance;
import com.zaldaria.androideasywin.data.achieve.GetCoupons;
import com.zaldaria.androideasywin.data.entity.ChsChannels;
import com.zaldaria.androideasywin.data.entity.Coupon;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.widget.CompatToolbar;
import com.zaldaria.androideasywin.widget.ZjjRechargeMethodGroup;
import com.zaldaria.androideasywin.widget.ZjjRechargeMethodLayout;
import com.zaldaria.androideasywin.widget.loopview.LoopView;
import com.star.paymentlibrary.PayManager;
import com.star.paymentlibrary.callback.PayResultListener;
import com.star.paymentlibrary.aidl.PayResultInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 存款页面
 */

public class RechargeActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.btn_online)
    Button btnOnline;
    @BindView(R.id.btn_kazang)
    Button btnKazang;
    @BindView(R.id.ll_kazang)
    LinearLayout llKazang;
    @BindView(R.id.iv_kazang_code_clear)
    ImageView ivKazangCodeClear;
    @BindView(R.id.btn_redeem)
    Button btnRedeem;
    @BindView(R.id.ll_select_kazang)
    LinearLayout llSelectKazang;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.btn_recharge_left)
    Button btnRechargeLeft;
    @BindView(R.id.btn_recharge_right)
    Button btnRechargeRight;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.toolbar)
    CompatToolbar toolbar;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_enter_amount)
    TextView tvEnterAmount;
    @BindView(R.id.btn_substitute_direct)
    Button btnSubstituteDirect;
    @BindView(R.id.tv_direct_mobile)
    TextView tvDirectMobile;
    @BindView(R.id.btn_substitute_substitute)
    Button btnSubstituteSubstitute;
    @BindView(R.id.iv_substitute_clear)
    ImageView ivSubstituteClear;
    @BindView(R.id.ll_substitute_edit)
    LinearLayout llSubstituteEdit;
    @BindView(R.id.tv_substitute)
    TextView tvSubstitute;
    @BindView(R.id.et_substitute)
    EditText etSubstitute;
    @BindView(R.id.ll_substitute)
    LinearLayout llSubstitute;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.btn_empty)
    Button btnEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.et_kazang_code)
    EditText etKazangCode;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.rg_method)
    ZjjRechargeMethodGroup rgMethod;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.ll_online)
    LinearLayout llOnline;

    /**
     * Holds the full channel name, not a fixed key; requestH5Pay sends whatever the last selection
     * containing "h5" stored here.
     */
    private String h5Channel = ""; //  后续添加的H5支付方式
    /**
     * Coupon to preselect, read from the launching intent; 0 means none was requested and the
     * coupon label shows the no-coupon text.
     */
    private int couponId = 0;
    /**
     * Stays null until the first cmd 1 balance response. Each later cmd 1 response replaces it,
     * and the method list is rebuilt only when the new list is non-empty.
     */
    private List<ChsChannels> channels;  //  存款渠道
    /**
     * After loadCoupons completes this is non-null. When it has entries, index 0 is a placeholder
     * with id 0, so server coupons start at index 1.
     */
    private List<Coupon> coupons;    // 优惠券列表
    /**
     * Set only for main-frame load failures and cleared by the retry button; while true, reaching
     * 100% progress does not hide the error panel.
     */
    private boolean webError = false;  // 存款规则加载是否出错
    /**
     * Codes used here: 1 yopay, 2 aPay, 3 point_card, 4 any name containing "h5", 5 star_time. It
     * starts at 1, so before any channel is applied the next button takes the YoPay path.
     */
    private int payType = 1;    //  存款渠道
    /**
     * Passed to WebRechargeActivity as its show-name extra by the YoPay, APay and H5 requests.
     */
    private String showName = "";      //  渠道具体名称
    /**
     * Index into coupons, matching positions in the picker wheel; 0 is the placeholder entry,
     * which yields coupon id 0 at checkout.
     */
    private int selectedCouponIndex = 0;   //  选中优惠券位置


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    /**
     * Order matters: the intent coupon id and cached preference values are read before the two
     * network requests start, because their callbacks use couponId and overwrite the cached
     * labels. The rules page is loaded last.
     */
    @Override
    protected void initViews() {
        tvTitle.setText(activity.getResources().getString(R.string.deposit));
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        ivRefresh.setOnClickListener(this);
        // Must be set before loadCoupons runs, since its onComplete searches the coupon list for
        // this id.
        couponId = getIntent().getIntExtra("couponId", 0);

        // The online panel is the starting tab; onClick swaps selection and panel visibility
        // between the online and Kazang tabs.
        btnOnline.setSelected(true);
        btnKazang.setSelected(false);

        btnOnline.setOnClickListener(this);
        btnKazang.setOnClickListener(this);
        ivKazangCodeClear.setOnClickListener(this);
        btnRedeem.setOnClickListener(this);
        etKazangCode.addTextChangedListener(new TextWatcher() {   //  充值码输入框
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon follows whether the code field has text, and is changed only when
                // its state actually flips.
                if (s.length() > 0) {
                    if (ivKazangCodeClear.getVisibility() == View.GONE) {
                        ivKazangCodeClear.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ivKazangCodeClear.getVisibility() == View.VISIBLE) {
                        ivKazangCodeClear.setVisibility(View.GONE);
                    }
                }
            }
        });

        // The buttons show the currency symbol, but the presets they write into etAmount are the
        // bare resource strings. The amount watcher compares against those bare strings.
        btnRechargeLeft.setText(ApiUrls.currencySymbol + activity.getResources().getText(R.string.recharge_left));
        btnRechargeRight.setText(ApiUrls.currencySymbol + activity.getResources().getText(R.string.recharge_right));
        tvEnterAmount.setText(String.format(getResources().getString(R.string.enter_amount), ApiUrls.currencyCode));
        ivClear.setOnClickListener(this);
        tvSubstitute.setText(ApiUrls.countryCode);
        btnRechargeLeft.setOnClickListener(this);
        btnRechargeRight.setOnClickListener(this);

        //余额
        String balance = PrefsUtils.getString2(activity, "user_message", "accountBalance");
        if (!TextUtils.isEmpty(balance)) { //处理余额显示
            tvBalance.setText(ApiUrls.currencySymbol + NumberFormatUtils.formatStringAmount(balance));
        } else {
            tvBalance.setText(ApiUrls.currencySymbol + "0.00");
        }

        // Twenty dp in pixels, the scroll distance over which the title fades in; on a density-3
        // screen this is 60px.
        float threshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                20, activity.getResources().getDisplayMetrics());
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At the very top the title is hidden. Once the scroll offset reaches one
                // threshold, the final branch makes it fully opaque. The middle branch applies
                // only while the offset is strictly between zero and one threshold.
                if (scrollY == 0 && tvTitle.getAlpha() != 0) {
                    tvTitle.setAlpha(0);
                } else {
                    if (RechargeActivity.this.scrollView.getScrollY() / threshold > 0 &&
                            RechargeActivity.this.scrollView.getScrollY() / threshold < 1) {
                        tvTitle.setAlpha((scrollY - threshold) / threshold);
                    } else if (RechargeActivity.this.scrollView.getScrollY() / threshold < 0 &&
                            tvTitle.getAlpha() != 0) {
                        tvTitle.setAlpha(0);
                    } else {
                        if (tvTitle.getAlpha() != 1) {
                            tvTitle.setAlpha(1);
                        }
                    }
                }
            }
        });
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the preset buttons in step with typed text: only an exact match with a
                // preset string selects that button, and any other value deselects both.
                if (s.toString().equals(activity.getResources().getString(R.string.recharge_left))) {
                    btnRechargeRight.setSelected(false);
                    btnRechargeLeft.setSelected(true);
                } else if (s.toString().equals(activity.getResources().getString(R.string.recharge_right))) {
                    btnRechargeLeft.setSelected(false);
                    btnRechargeRight.setSelected(true);
                } else {
                    btnRechargeLeft.setSelected(false);
                    btnRechargeRight.setSelected(false);
                }
                if (s.length() > 0) {
                    if (ivClear.getVisibility() == View.GONE) {
                        ivClear.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ivClear.getVisibility() == View.VISIBLE) {
                        ivClear.setVisibility(View.GONE);
                    }
                }
            }
        });

        btnSubstituteDirect.setOnClickListener(this);
        btnSubstituteSubstitute.setOnClickListener(this);
        // Preferences are filled by a previous balance response. If no mobile is cached, the
        // direct-recharge line keeps its layout text.
        String accountMobile = PrefsUtils.getString2(activity, "user_message", "accountMobile");
        if (!TextUtils.isEmpty(accountMobile)) {
            tvDirectMobile.setText(String .format(activity.getResources().getString(R.string.confirm_mobile), accountMobile));
        }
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
                // A number not starting with "0" is capped at 9 characters. Typing a tenth, e.g.
                // "1234567890", cuts it back to "123456789" with the cursor at the end. The
                // setText re-enters this watcher, but the length is then 9, so it stops. Numbers
                // with a leading "0" are not cut here; the next button requires exactly 10 for
                // them.
                if (!s.toString().startsWith("0")) {
                    String phone = s.toString();
                    if (phone.length() == 10) {
                        phone = phone.substring(0, 9);
                        etSubstitute.setText(phone);
                        etSubstitute.setSelection(phone.length());
                    }
                }
                if (s.length() > 0) {
                    if (ivSubstituteClear.getVisibility() == View.GONE) {
                        ivSubstituteClear.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (ivSubstituteClear.getVisibility() == View.VISIBLE) {
                        ivSubstituteClear.setVisibility(View.GONE);
                    }
                }
            }
        });
        rlCoupon.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        // cmd 1 asks for the deposit channels along with the balance; the balance and coupon
        // requests are started one after the other without waiting.
        loadAccountBalance(1);
        loadCoupons();

        // Registered before any payment starts, so the outcome of PayManager.startPay in
        // requestStarTimePay is reported here as a long toast.
        PayManager.getInstance(activity).setResultListener(new PayResultListener() {
            @Override
            public void onPayResult(PayResultInfo payResultInfo) {
                ToastUtils.showLongText(activity, "payResult:" + payResultInfo.getMessage());
            }
        });

        Logger.d("加载了网页 ：  " + ApiUrls.depositRuleUrl);
        // Transparent background so the rules page sits on the activity's own background.
        mWebView.setBackgroundColor(0);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // From Android M onward this older callback returns at once, and the request-based
                // overload below decides what counts as a page failure; below M every reported
                // error shows the error panel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //使用新的WebResourceError 处理
                    return;
                } else {
                    webError = true;
                    mWebView.setVisibility(View.INVISIBLE);
                    llError.setVisibility(View.VISIBLE);
                    btnEmpty.setEnabled(true);
                    tvEmpty.setText(activity.getResources().getString(R.string.network_exception));
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate problem cancels the load instead of proceeding with it.
                handler.cancel();
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    //我们只需要处理请求本身的错误，而忽略sub-resource如js/css/image的请求错误
                    //如果不忽略，则有可能因为一个图片请求失败，而显示定制的错误页面，引发困扰
                    //更有甚者，因为一个不影响展示的部分资源加载失败，导致整个H5页面无法展示
                    webError = true;
                    mWebView.setVisibility(View.INVISIBLE);
                    llError.setVisibility(View.VISIBLE);
                    btnEmpty.setEnabled(true);
                    tvEmpty.setText(activity.getResources().getString(R.string.network_exception));
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants geolocation to the requesting origin for this request only; the false
                // flag asks WebView not to remember the grant.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress reaches 100 even after a failed load, so the webError check keeps the
                // error panel visible in that case.
                if (100 == newProgress && !webError) {
                    llError.setVisibility(View.GONE);
                }
            }
        });
        mWebView.loadUrl(ApiUrls.depositRuleUrl);

        // Retry disables itself until the next error re-enables it, and clears webError before
        // reloading so a successful reload's 100% progress hides the panel.
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnEmpty.setEnabled(false);
                webError = false;
                mWebView.setVisibility(View.VISIBLE);
                mWebView.reload();
            }
        });
    }

    /**
     * 添加存款方式
     *
     * @param count          渠道位置，为0时默认选中
     * @param defaultIcon    存款方式类型
     * @param methodName     存款名称
     * @param showName       显示名称
     * @param isMobileRelate 是否需要代充
     */
    private void addPaymentMethod(int count, int defaultIcon, String methodName, String showName, int isMobileRelate) {
        // The raw channel name goes into the tag because the group's checked listener reads it
        // back to pick payType. count is the channel's index in channels, not a count of added
        // views. If channel 0 is skipped as unknown, no view is preselected.
        ZjjRechargeMethodLayout layout = new ZjjRechargeMethodLayout(activity);
        layout.setLabel(defaultIcon, showName, isMobileRelate);
        layout.setTag(methodName);
        rgMethod.addView(layout);
        if (count == 0) {
            rgMethod.performSelect(layout.getId());
        }
    }

    /**
     * Rebuilds the method list from channels. Existing views are removed first, so a refresh does
     * not duplicate entries.
     */
    private void setupPaymentMethods() {
        rgMethod.removeAllViews();
        // Local channel names and their icon codes are paired by index; names containing "h5" get
        // icon 0 instead.
        String[] localContainsChart = {"yopay", "aPay", "point_card", "star_time"};
        int[] icons = {1, 2, 3, 4};
        // Each checked item applies its tag, show name and mobile flag through
        // selectPaymentMethod, the same path used for channel 0 below.
        rgMethod.setOnItemCheckedListener(new ZjjRechargeMethodGroup.OnItemCheckedListener() {
            @Override
            public void onItemChecked(ZjjRechargeMethodGroup viewGroup, int checkedViewId, final ZjjRechargeMethodLayout child) {
                selectPaymentMethod((String) child.getTag(), child.getShowName(), child.getMobileRelated());
            }
        });
        rgMethod.setOnItemListener(new ZjjRechargeMethodGroup.OnItemListener() {
            @Override
            public void onItemSelected(ZjjRechargeMethodGroup radioGroup, int position, final ZjjRechargeMethodLayout layout) {
            }
        });
        // For each channel the inner loop tries the four local names. Null entries are skipped,
        // "h5" names are added at once, and other names are added only on an exact match. "kazang"
        // matches none of them and only reveals the redeem section. Example: yopay, kazang, pay_h5
        // gives a preselected YoPay view with icon 1, a visible Kazang section and an H5 view with
        // icon 0.
        boolean hasKazang = false;
        for (int j = 0; j < channels.size(); j++) {   //  现有存款渠道
            for (int i = 0; i < 4; i++) {        //   app中包含的关键字
                if (channels.get(j) == null) {         // 服务器返回存款渠道
                    break;
                } else if (channels.get(j).name.contains("h5")) {  // H5 支付方式
                    addPaymentMethod(j, 0, channels.get(j).name, channels.get(j).show_name, channels.get(j).mobile_related);
                    break;
                } else {
                    if (channels.get(j).name.equals("kazang")) {
                        hasKazang = true;
                    }
                    if (channels.get(j).name.equals(localContainsChart[i])) {
                        addPaymentMethod(j, icons[i], channels.get(j).name, channels.get(j).show_name, channels.get(j).mobile_related);
                        break;
                    }
                }
            }
        }

        if (hasKazang) {
            llSelectKazang.setVisibility(View.VISIBLE);
        } else {
            llSelectKazang.setVisibility(View.GONE);
        }

        // Applies channel 0's settings directly, so payType and the substitute section match the
        // first channel even when it has no view in the group.
        selectPaymentMethod(channels.get(0).name, channels.get(0).show_name, channels.get(0).mobile_related);

        // Direct recharge is the default only when neither mode was chosen earlier, for example by
        // selectPaymentMethod above.
        if (!btnSubstituteDirect.isSelected() && !btnSubstituteSubstitute.isSelected()) { //  没有选中就默认选中直充
            btnSubstituteDirect.setSelected(true);
        }
    }

    /**
     * 加载余额
     */
    private void loadAccountBalance(int cmd) {
        // cmd is sent with the request; only cmd 1 also replaces the channel list and rebuilds the
        // payment methods.
        final GetAccountBalance getAccountBalance = new GetAccountBalance(cmd);  //  cmd 1:获取余额及充值渠道
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String requestSeq) {
                String balance = getAccountBalance.getBalance();
                // The five cached values and the label change only when the response has a
                // non-empty balance; these preference keys feed initViews and selectPaymentMethod
                // on later visits.
                if (!TextUtils.isEmpty(balance)) {
                    PrefsUtils.putString(activity, "user_message", "accountBalance",
                            getAccountBalance.getBalance());
                    PrefsUtils.putString(activity, "user_message", "presentMoney",
                            getAccountBalance.getBonus_money());
                    PrefsUtils.putString(activity, "user_message", "freezeAmount",
                            getAccountBalance.getFreeze_money());
                    PrefsUtils.putString(activity, "user_message", "accountMobile",
                            getAccountBalance.getMobile());
                    PrefsUtils.putInt(activity, "user_message", "coupons_num",
                            getAccountBalance.getCard_num()); // 优惠券数量
                    tvBalance.setText(ApiUrls.currencySymbol + NumberFormatUtils.formatStringAmount(
                            getAccountBalance.getBalance())); //余额
                }
                // Channels are checked even when the balance was empty. A null or empty list
                // leaves the current method views and payType unchanged.
                if (1 == cmd) { // 如果是获取余额及充值渠道
                    channels = getAccountBalance.getChsChannels(); //  存款渠道
                    if (channels != null && channels.size() > 0) {
                        setupPaymentMethods();
                    }
                }
            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {
                // Error code -2000 sends the user to login with the server's message; other
                // request errors are ignored here.
                if (-2000 == errorMsg.code) {
                    redirectToLogin(errorMsg.message);
                }
            }

            @Override
            public void onRespDataError(ErrorMsg errorMsg) {
            }
        };
        // The request and its callback are handed to DialogRequestCallback, and no reference to it
        // is kept; loadCoupons passes true for the last flag where this passes false.
        new DialogRequestCallback(activity, getSupportFragmentManager(), getAccountBalance, callback, true, false);
    }

    private void loadCoupons() {
        // onSuccess only stores the list; all view work is in onComplete, which this callback also
        // defines.
        final GetCoupons getCoupons = new GetCoupons(0);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String requestSeq) {
                coupons = getCoupons.getUser_cards();
            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {
            }

            @Override
            public void onComplete() {
                // A null list, e.g. after a failed request, becomes empty so the size check below
                // is safe.
                if (coupons == null) {
                    coupons = new ArrayList<>();
                }
                if (coupons.size() > 0) {
                    rlCoupon.setVisibility(View.VISIBLE);
                    // The placeholder is prepended only when the server list is non-empty.
                    // Example: coupons with ids 7 and 9 become [placeholder, 7, 9], and a launch
                    // couponId of 9 selects index 2 and fills the amount with that coupon's
                    // charge_money.
                    coupons.add(0, new Coupon(0, activity.getResources().getString(R.string.no_coupon),
                            0, 0, "", "", 0, "", 0, ""));
                    // With no requested coupon the label shows the no-coupon text; if a requested
                    // id is not found, the loop ends without changing the label or
                    // selectedCouponIndex.
                    if (couponId == 0) {
                        tvCoupon.setText(getResources().getText(R.string.no_coupon));
                    } else {
                        for (int i = 0; i < coupons.size(); i++) {
                            if (couponId == (coupons.get(i)).id) {
                                tvCoupon.setText(coupons.get(i).name);   //  控件 tvCoupon（优惠券）显示内容
                                selectedCouponIndex = i;
                                etAmount.setText(coupons.get(i).charge_money + "");  //  控件 etAmount（金额）显示内容
                                return;
                            }
                        }
                    }
                } else {
                    rlCoupon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRespDataError(ErrorMsg errorMsg) {
            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), getCoupons, callback, true, true);
    }

    /**
     * APay 支付
     *
     * @param money
     * @param direct
     * @param mobile
     * @param couponId
     */
    private void requestAPay(String money, final String showName, String direct, String mobile, int couponId) {
        // Status 0 with a non-empty URL opens WebRechargeActivity with that URL, the show name and
        // the web-recharge flag. Status 0 without a URL does nothing. Status 1 toasts the server
        // error if there is one, and other statuses are ignored. requestYoPay and requestH5Pay
        // follow the same pattern.
        final ApplePayCharge charge = new ApplePayCharge(money, direct, mobile, couponId);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String requestSeq) {
                if (charge.getStatus() == 0) {
                    final String payUrl = charge.getPayUrl();
                    if (!TextUtils.isEmpty(payUrl)) {
                        Logger.d("=========== APay支付地址 ===========" + payUrl);
                        Intent intent = new Intent(activity, WebRechargeActivity.class);
                        intent.putExtra(WebRechargeActivity.EXTRA_URL, payUrl);
                        intent.putExtra(WebRechargeActivity.EXTRA_SHOW_NAME, showName);
                        intent.putExtra(WebRechargeActivity.EXTRA_FROM_WEB_RECHARGE, true);
                        startActivity(intent);
                    }
                } else if (charge.getStatus() == 1 && !TextUtils.isEmpty(charge.getError())) {
                    ToastUtils.showLongText(activity, charge.getError());
                }
            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {
                // Error code -2000 sends the user to login; other request and data errors produce
                // no message from this screen.
                if (-2000 == errorMsg.code) {
                    redirectToLogin(errorMsg.message);
                }
            }

            @Override
            public void onRespDataError(ErrorMsg errorMsg) {
            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), charge, callback, true, false);
    }

    /**
     * 后续添加的H5支付方式
     */
    private void requestH5Pay(String money, final String showName, String direct, String mobile, int couponId) {
        // The channel sent is the h5Channel field as it stands when next is pressed, i.e. the last
        // name containing "h5" applied by selectPaymentMethod.
        final GenericCharge charge = new GenericCharge(money, h5Channel, direct, mobile, couponId);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String requestSeq) {
                if (charge.getStatus() == 0) {
                    final String payUrl = charge.getPayUrl();
                    if (!TextUtils.isEmpty(payUrl)) {
                        Logger.d("=========== 后续添加的H5支付地址 ===========" + payUrl);
                        Intent intent = new Intent(activity, WebRechargeActivity.class);
                        intent.putExtra(WebRechargeActivity.EXTRA_URL, payUrl);
                        intent.putExtra(WebRechargeActivity.EXTRA_SHOW_NAME, showName);
                        intent.putExtra(WebRechargeActivity.EXTRA_FROM_WEB_RECHARGE, true);
                        startActivity(intent);
                    }
                } else if (charge.getStatus() == 1 && !TextUtils.isEmpty(charge.getError())) {
                    ToastUtils.showLongText(activity, charge.getError());
                }
            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {
                if (-2000 == errorMsg.code) {
                    redirectToLogin(errorMsg.message);
                }
            }

            @Override
            public void onRespDataError(ErrorMsg errorMsg) {
            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), charge, callback, true, false);
    }

    /**
     * 卡赞支付
     *
     * @param card_num
     */
    private void requestKazangPay(String card_num) {
        // The card code is sent as typed, without trimming.
        final KazangCharge charge = new KazangCharge(card_num);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String requestSeq) {
                // On success the server tips are shown in a dialog and the code field is cleared,
                // which also hides its clear icon through the code watcher.
                if (charge.getStatus() == 0) {
                    DialogFactory.showMessageOnlyDialog(activity, charge.getTips());
                    etKazangCode.setText("");
                } else if (charge.getStatus() == 1 && !TextUtils.isEmpty(charge.getError())) {
                    ToastUtils.showLongText(activity, charge.getError());
                }
            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {
                if (-2000 == errorMsg.code) {
                    redirectToLogin(errorMsg.message);
                }
            }

            @Override
            public void onRespDataError(ErrorMsg errorMsg) {
            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), charge, callback, true, false);
    }

    /**
     * 4达支付
     *
     * @param money
     * @param direct
     * @param mobile
     * @param couponId
     */
    private void requestStarTimePay(String money, String direct, String mobile, int couponId) {
        // Unlike the web-based methods, no show name is sent, and success hands the returned
        // transaction id to PayManager instead of opening a page.
        final StarTimeCharge charge = new StarTimeCharge(money, direct, mobile, couponId);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String requestSeq) {
                if (charge.getStatus() == 0) {
                    final String transactionId = charge.getTransactionId();
                    if (!TextUtils.isEmpty(transactionId)) {
                        Logger.d("=========== 四达支付payToken ===========");
                        // The payment result comes back through the PayResultListener set in
                        // initViews; the transaction id is not written to the log.
                        PayManager.getInstance(activity).startPay(transactionId, ApiUrls.siteUrl);
                    }
                } else if (charge.getStatus() == 1 && !TextUtils.isEmpty(charge.getError())) {
                    ToastUtils.showLongText(activity, charge.getError());
                }
            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {
                if (-2000 == errorMsg.code) {
                    redirectToLogin(errorMsg.message);
                }
            }

            @Override
            public void onRespDataError(ErrorMsg errorMsg) {
            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), charge, callback, true, false);
    }

    /**
     * YoPay支付
     *
     * @param money
     * @param direct
     * @param mobile
     * @param couponId
     */
    private void requestYoPay(String money, final String showName, String direct, String mobile, int couponId) {
        // Same flow as requestAPay, but builds a YopayCharge for the YoPay channel.
        final YopayCharge charge = new YopayCharge(money, direct, mobile, couponId);
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String requestSeq) {
                if (charge.getStatus() == 0) {
                    final String payUrl = charge.getPayUrl();
                    if (!TextUtils.isEmpty(payUrl)) {
                        Logger.d("=========== YoPay支付地址 ===========" + payUrl);
                        Intent intent = new Intent(activity, WebRechargeActivity.class);
                        intent.putExtra(WebRechargeActivity.EXTRA_URL, payUrl);
                        intent.putExtra(WebRechargeActivity.EXTRA_SHOW_NAME, showName);
                        intent.putExtra(WebRechargeActivity.EXTRA_FROM_WEB_RECHARGE, true);
                        startActivity(intent);
                    }
                } else if (charge.getStatus() == 1 && !TextUtils.isEmpty(charge.getError())) {
                    ToastUtils.showLongText(activity, charge.getError());
                }
            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {
                if (-2000 == errorMsg.code) {
                    redirectToLogin(errorMsg.message);
                }
            }

            @Override
            public void onRespDataError(ErrorMsg errorMsg) {
            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), charge, callback, true, false);
    }

    /**
     * Names outside the four cases and without "h5" leave payType, showName and h5Channel
     * unchanged, but still update the substitute section from isMobileRelate.
     */
    private void selectPaymentMethod(String methodName, String showName, int isMobileRelate) {
        switch (methodName) {
            case "yopay":
                payType = 1;
                this.showName = showName;
                break;
            case "aPay":
                payType = 2;
                this.showName = showName;
                break;
            case "point_card":
                payType = 3;
                this.showName = showName;
                break;
            case "star_time":
                payType = 5;
                this.showName = showName;
                break;
        }
        // Runs after the switch, so any name containing "h5" ends up as type 4 with its full name
        // stored as the H5 channel.
        if (methodName.contains("h5")) {    // H5支付方式
            payType = 4;
            h5Channel = methodName;
            this.showName = showName;
        }
        // A flag of 1 shows the substitute section. A cached phone starting with "96" or "76"
        // selects direct mode, and any other cached phone selects substitute mode with the number
        // editor. With no cached phone, the inner views and button states are left as they were.
        if (isMobileRelate == 1) { // 需要代充
            llSubstitute.setVisibility(View.VISIBLE);
            String accountPhone = PrefsUtils.getString2(activity, "user_message", "accountPhone");
            if (!TextUtils.isEmpty(accountPhone)) {
                if (accountPhone.startsWith("96") || accountPhone.startsWith("76")) {
                    tvDirectMobile.setVisibility(View.VISIBLE);
                    llSubstituteEdit.setVisibility(View.GONE);
                    btnSubstituteDirect.setSelected(true);
                    btnSubstituteSubstitute.setSelected(false);
                } else {
                    llSubstituteEdit.setVisibility(View.VISIBLE);
                    tvDirectMobile.setVisibility(View.GONE);
                    btnSubstituteSubstitute.setSelected(true);
                    btnSubstituteDirect.setSelected(false);
                }
            }
        } else {
            llSubstitute.setVisibility(View.GONE);
        }
    }

    /**
     * 选择优惠券的弹窗
     */
    private void showCouponPopup() {

        int money = 0;
        if (!TextUtils.isEmpty(etAmount.getText().toString())) {
            money = Integer.parseInt(etAmount.getText().toString());
        }

        View contentView = LayoutInflater.from(activity).inflate(R.layout.item_coupon_selector, null);
        // Full-screen and focusable. The transparent background drawable together with
        // outside-touchable lets a tap outside dismiss it; the empty area and cancel button
        // dismiss it explicitly.
        final PopupWindow popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.setTouchable(true);
        contentView.findViewById(R.id.view_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        // Confirm uses the wheel position as an index into coupons, which works because the wheel
        // items are built from coupons in the same order. Cancel leaves the current selection
        // unchanged.
        final LoopView loopView = (LoopView) contentView.findViewById(R.id.loopView);
        ((TextView) contentView.findViewById(R.id.tv_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.e("loopView.getSelectedItem() =====   " + loopView.getSelectedItem());
                tvCoupon.setText(coupons.get(loopView.getSelectedItem()).name);
                selectedCouponIndex = loopView.getSelectedItem();
                popup.dismiss();
            }
        });

        loopView.setNotLoop();

        //设置字体大小
        loopView.setTextSize(14);

        // Within this class rlCoupon is made visible only once coupons holds entries, which is
        // when this list can be built from it.
        List<String> arrayList = new ArrayList<>();
        for (int j = 0; j < coupons.size(); j++) {
            arrayList.add(coupons.get(j).name);
        }
        loopView.setItems(arrayList);

        // The wheel opens on the coupon currently chosen, either the placeholder or the one
        // preselected from the intent.
        loopView.setInitPosition(selectedCouponIndex);

        // Anchored below the toolbar so the full-screen popup starts under it.
        popup.showAsDropDown(toolbar);

    }

    /**
     * Shows the server message and opens LoginActivity. This activity is not finished, so it
     * remains underneath.
     */
    private void redirectToLogin(String errorMsg) {
        ToastUtils.showLongText(activity, errorMsg);
        Intent intent = new Intent(activity, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_refresh:
                // Refresh repeats the initViews requests, so a new channel list rebuilds the
                // method views and the coupon list is fetched again.
                loadAccountBalance(1);
                loadCoupons();
                break;
            case R.id.btn_online:
                btnOnline.setSelected(true);
                btnKazang.setSelected(false);

                llOnline.setVisibility(View.VISIBLE);
                llKazang.setVisibility(View.GONE);
                break;
            case R.id.btn_kazang:
                btnKazang.setSelected(true);
                btnOnline.setSelected(false);

                llKazang.setVisibility(View.VISIBLE);
                llOnline.setVisibility(View.GONE);
                break;
            case R.id.iv_kazang_code_clear:
                etKazangCode.setText("");
                break;
            // An empty code only shows a toast; otherwise the typed code is redeemed as is.
            case R.id.btn_redeem: {
                String cardNum = etKazangCode.getText().toString();
                if (cardNum.length() == 0) {
                    ToastUtils.showLongText(activity, getResources().getString(R.string.error_kazang_code));
                } else {
                    Logger.d("=========== kazang支付 ===========");
                    requestKazangPay(cardNum);
                }
            }
            break;
            case R.id.iv_clear:
                etAmount.setText("");
                break;
            case R.id.btn_substitute_direct:
                btnSubstituteDirect.setSelected(true);
                btnSubstituteSubstitute.setSelected(false);
                llSubstituteEdit.setVisibility(View.GONE);
                tvDirectMobile.setVisibility(View.VISIBLE);
                break;
            // Writes the bare preset string; the amount watcher would select the same button, and
            // the cursor is moved to the end for further typing.
            case R.id.btn_recharge_left:
                etAmount.setText(activity.getResources().getString(R.string.recharge_left));
                btnRechargeLeft.setSelected(true);
                btnRechargeRight.setSelected(false);
                etAmount.setSelection(etAmount.length());
                break;
            case R.id.btn_recharge_right:
                etAmount.setText(activity.getResources().getString(R.string.recharge_right));
                btnRechargeLeft.setSelected(false);
                btnRechargeRight.setSelected(true);
                etAmount.setSelection(etAmount.length());
                break;
            case R.id.btn_substitute_substitute:
                btnSubstituteDirect.setSelected(false);
                btnSubstituteSubstitute.setSelected(true);
                tvDirectMobile.setVisibility(View.GONE);
                llSubstituteEdit.setVisibility(View.VISIBLE);
                break;

            case R.id.iv_substitute_clear:
                etSubstitute.setText("");
                break;
            case R.id.rl_coupon: {
                showCouponPopup();
            }
            break;
            case R.id.btn_next: {
                // Rejects any payType outside the five handled codes before any field is read.
                if (payType != 1 && payType != 2 && payType != 3 && payType != 4 && payType != 5) {
                    ToastUtils.showLongText(activity, getResources().getString(R.string.error_payment));
                    return;
                }
                // Point card skips the amount check. Every other type needs a whole number of at
                // least 10, so "9" shows the minimum-charge toast and "10" passes.
                if (payType != 3) { // 点卡支付不用输入金额，其余都需要检查金额
                    if (TextUtils.isEmpty(etAmount.getText().toString()) ||
                            Integer.parseInt(etAmount.getText().toString()) < 10) {
                        ToastUtils.showLongText(activity, String.format(getResources().getString(R.string.least_charge), ApiUrls.currencyCode));
                        return;
                    }
                }
                // Index 0 is the placeholder with id 0, so leaving "no coupon" selected sends 0
                // and skips the coupon minimum below.
                int couponId = 0;
                if (coupons != null && coupons.size() > 0) {
                    couponId = coupons.get(selectedCouponIndex).id;
                }
                String direct;
                // direct is "1" only when both the substitute section and its number editor are
                // visible, i.e. recharging another number; otherwise it is "0".
                if (llSubstitute.getVisibility() == View.VISIBLE) {
                    if (llSubstituteEdit.getVisibility() == View.VISIBLE) { // 代充id写1
                        direct = "1";
                    } else {
                        direct = "0";
                    }
                } else {  // 不显示代充手机号  代充id写0
                    direct = "0";
                }

                String mobile = etSubstitute.getText().toString();
                // The number needs at least 9 characters, and one starting with "0" must be
                // exactly 10. So "12345678" fails, "123456789" passes, "012345678" fails and
                // "0123456789" passes. The break leaves the switch, so no request is sent, the
                // same as a return.
                if ("1".equals(direct) && llSubstituteEdit.getVisibility() == View.VISIBLE) {
                    if (mobile.length() < 9 || (mobile.startsWith("0") && mobile.length() != 10)) {
                        ToastUtils.showLongText(activity, activity.getResources().getString(R.string.error_mobile));
                        break;
                    }
                }

                String money = etAmount.getText().toString();
                // With a coupon, the amount must be at least its charge_money. For example, with
                // charge_money 50 an amount of 30 is refused, and an empty amount, possible for
                // point card, is refused too.
                if (couponId != 0) {   //  优惠券 判断金额是否有效
                    if (TextUtils.isEmpty(money) || Integer.parseInt(money) < coupons.get(selectedCouponIndex).charge_money) {
                        ToastUtils.showLongText(activity, activity.getResources().getString(R.string.error_least_coupon_amount));
                        return;
                    }
                }

                // payType picks the request. The mobile number is sent even in direct mode, but
                // then direct is "0".
                if (payType == 1) {
                    Logger.d("=========== YoPay ===========" + payType + "   直充/代充：" + direct + "   代充号码：" + mobile);
                    requestYoPay(money, showName, direct, mobile, couponId);
                } else if (payType == 2) {
                    Logger.d("=========== APay ===========" + payType + "   直充/代充：" + direct + "   代充号码：" + mobile);
                    requestAPay(money, showName, direct, mobile, couponId);
                } else if (payType == 3) {
                    Logger.d("=========== PointCard ===========" + payType + "   直充/代充：" + direct + "   代充号码：" + mobile);
                } else if (payType == 4) {
                    Logger.d("=========== 后续添加的H5支付 ===========" + payType + "   直充/代充：" + direct + "   代充号码：" + mobile);
                    requestH5Pay(money, showName, direct, mobile, couponId);
                } else if (payType == 5) {
                    Logger.d("=========== 四达支付 ===========" + payType + "   直充/代充：" + direct + "   代充号码：" + mobile);
                    requestStarTimePay(money, direct, mobile, couponId);
                }

            }
            break;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are passed on to the rules WebView so it stops and restarts its page
        // processing along with the activity.
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

}
