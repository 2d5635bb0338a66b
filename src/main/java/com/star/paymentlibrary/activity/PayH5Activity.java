/*
 * Hosts the H5 payment page in a WebView. initData builds the page URL from the H5_PAY_URL extra,
 * or from the star_pay_url manifest meta-data, plus the channels path and PAY_TOKEN. It stores the
 * base URL's origin and loads the page. The page calls back through the JsBridge registered as
 * "payment": it can toggle the close button, store a result string, or finish with a result. Each
 * bridge call is honored only while the page that last started loading shares that origin. Results
 * go to PayManager.handler with what 1, and finishing and close-button changes go through
 * PayHandler. Back navigation walks the WebView history, except on a URL that PayUrlMatcher
 * matches, where it reports the stored result and closes.
 */
package com.star.paymentlibrary.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.star.paymentlibrary.R;
import com.star.paymentlibrary.PayManager;
import com.star.paymentlibrary.aidl.PayResultInfo;
import com.star.paymentlibrary.base.BaseActivity;
import com.star.paymentlibrary.base.SafeHandler;
import com.star.paymentlibrary.util.Logger;
import com.star.paymentlibrary.util.PayUrlMatcher;
import com.star.paymentlibrary.view.CommonDialog;
import com.star.paymentlibrary.view.LoadingProgressBar;

import java.lang.reflect.Method;
import java.util.Locale;

public class PayH5Activity extends BaseActivity implements View.OnClickListener {
    private WebView webView;
    private ImageView closeButton;
    private PayHandler handler;

    private LoadingProgressBar progressBar;
    private TextView titleView;
    /**
     * Last URL loaded or overridden; goBack tests it with PayUrlMatcher to decide whether back
     * should report a result.
     */
    private String currentUrl;
    /**
     * Set only by the page through JsBridge.payResult; may still be null when goBack reports it.
     */
    private String payResult;
    /**
     * Volatile because bridge methods read these on a WebView background thread while the UI
     * thread writes them.
     */
    private volatile String payOrigin;
    private volatile String pageUrl;

    public void setPayResult(String result) {
        this.payResult = result;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_pay_h5;
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.window_titlebar_for_activity_web;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.iv_actionbar_back).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_actionbar_title);
        webView = (WebView) findViewById(R.id.web_pay_content);
        progressBar = (LoadingProgressBar) findViewById(R.id.pb_loading);
        closeButton = (ImageView) findViewById(R.id.iv_actionbar_close);
        closeButton.setOnClickListener(this);
        // checkContentColor configures the WebView's settings, clients and JavaScript bridge.
        checkContentColor();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_actionbar_back) {
            goBack();
        } else if (id == R.id.iv_actionbar_close) {
            // Confirming closes the page without sending any result to PayManager's listener.
            BaseActivity.showDialog(this, "", getString(R.string.payment_pending_notice), getString(R.string.ok), getString(R.string.cancel), new CommonDialog.DialogCallback() {
                @Override
                public void onConfirm() {
                    finish();
                }

                @Override
                public void onLater() {
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Without history, the back key falls through to the default handling, which leaves the
        // page without reporting a result.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {
        // Without a PAY_TOKEN extra nothing is loaded, but the handler is still created below.
        if (getIntent() != null && getIntent().getStringExtra("PAY_TOKEN") != null) {
            String url = getIntent().getStringExtra("H5_PAY_URL");
            if (TextUtils.isEmpty(url)) {
                try {
                    PackageManager packageManager = getPackageManager();
                    ApplicationInfo info = packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                    if (info != null && info.metaData != null) {
                        url = info.metaData.getString("star_pay_url");
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    Logger.logError("pay_url清单文件配置错误");
                }
            }
            // Neither the extra nor the meta-data supplied a base URL, so the page closes without
            // sending a result.
            if (TextUtils.isEmpty(url)) {
                Logger.logError("pay_url不能为空");
                finish();
                return;
            }
            // The origin is computed from the base URL only; isPayPage later compares each started
            // page against it.
            payOrigin = originOf(url);
            // The path is appended as is, so a base URL ending in a slash produces a double slash.
            currentUrl = url + "/hybrid/payment/channels?payToken=" + getIntent().getStringExtra("PAY_TOKEN");
            loadPageUrl(currentUrl);
        }
        if (handler == null) {
            handler = new PayHandler(PayH5Activity.this, PayH5Activity.this);
        }
    }

    /**
     * 在 API 17 上通过反射关闭无障碍服务状态
     */
    private void fixAccessibility() {
        // Only on API level 17, and only while accessibility is enabled, it calls the hidden
        // setState(0) by reflection; any failure is ignored.
        if (Build.VERSION.SDK_INT == 17) {
            try {
                AccessibilityManager manager = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
                if (!manager.isEnabled()) {
                    return;
                }
                Method setState = manager.getClass().getDeclaredMethod("setState", int.class);
                setState.setAccessible(true);
                setState.invoke(manager, 0);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Runs finishing and close-button changes as messages, so bridge methods never touch views
     * directly from their own thread.
     */
    static class PayHandler extends SafeHandler<PayH5Activity> {
        public PayHandler(Context context, PayH5Activity activity) {
            super(context, activity);
        }

        @Override
        public void onMessage(Message msg, PayH5Activity PayH5Activity) {
            if (msg != null) {
                switch (msg.what) {
                    case 1:
                        PayH5Activity.finish();
                        break;
                    case 2:
                        // obj is the Boolean from postCloseVisibility: true hides the close button
                        // and false shows it.
                        if ((boolean) msg.obj) {
                            PayH5Activity.closeButton.setVisibility(View.GONE);
                        } else {
                            PayH5Activity.closeButton.setVisibility(View.VISIBLE);
                        }
                }
            }
        }
    }

    private void loadPageUrl(final String url) {
        if (webView != null) {
            this.webView.loadUrl(url);
        }

    }

    /**
     * The argument is the result string from the page, not a page address; it becomes the
     * PayResultInfo message.
     */
    private void finishWithResult(String url) {
        //返回支付结果
        Message message = PayManager.handler.obtainMessage();
        message.what = 1;
        PayResultInfo payResultInfo = new PayResultInfo();
        payResultInfo.setMessage(url);
        message.obj = payResultInfo;
        PayManager.handler.sendMessage(message);
        // Finishing goes through PayHandler, so the result message is posted before this activity
        // closes.
        sendFinishMessage();
    }


    /**
     * 重写返回界面的动作
     */
    private void goBack() {

        // When hideSoftInput reports true, this press does nothing else.
        boolean imeVisible = hideSoftInput();
        if (imeVisible) {
            return;
        }
        if (currentUrl != null && PayUrlMatcher.matches(currentUrl)) {
            // On a matched result page, back reports whatever payResult holds, even null, and
            // closes the activity.
            finishWithResult(payResult);
            finish();
            return;
        }
        try {
            //判断栈中是否只有一个界面，如果是则结束整个界面，不然就只返回上一层界面
            if (webView.copyBackForwardList().getCurrentIndex() > 0) {
                // 网页向后返回
                webView.goBack();
                WebHistoryItem webHistoryItem = webView.copyBackForwardList().getCurrentItem();
                if (webHistoryItem != null) {
                    titleView.setText(webHistoryItem.getTitle());
                }
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendFinishMessage() {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    /**
     * The WebView invokes these methods on its own background thread. Each returns early unless
     * the current page's origin matches the base URL's origin.
     */
    public class JsBridge {

        @JavascriptInterface
        public void setCloseVisibility(boolean visible) {
            if (!isPayPage()) {
                return;
            }
            postCloseVisibility(visible);
        }

        @JavascriptInterface
        public void payResult(String result) {
            if (!isPayPage()) {
                return;
            }
            setPayResult(result);
        }

        @JavascriptInterface
        public void finishActivity(String result) {
            if (!isPayPage()) {
                return;
            }
            finishWithResult(result);
        }

    }

    private boolean isPayPage() {
        String origin = payOrigin;
        // If no page has started yet, pageUrl is null and originOf returns null, so the check
        // fails.
        return origin != null && origin.equals(originOf(pageUrl));
    }

    private static String originOf(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || uri.getHost() == null) {
            return null;
        }
        return uri.getScheme().toLowerCase(Locale.US) + "://" + uri.getHost().toLowerCase(Locale.US) + ":" + uri.getPort();
    }

    private void postCloseVisibility(boolean visible) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.obj = visible;
            message.what = 2;
            handler.sendMessage(message);
        }
    }

    class PayWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Records the new URL and loads it directly; returning true stops the WebView from
            // loading it a second time.
            currentUrl = url;
            view.clearView();

            view.loadUrl(url);

            return true;
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Every started page, including redirects and history moves, updates the origin that
            // bridge calls are checked against.
            pageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The progress bar stays until the first page finishes; load errors leave it as it is,
            // since onReceivedError does nothing.
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("JavascriptInterface")
    private void checkContentColor() {
        fixAccessibility();
        WebSettings webSettings=webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(true);
        webSettings.setSupportZoom(true);
        // JavaScript and DOM storage must be on for the H5 page and its bridge calls.
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21, the compatibility mode lets a secure page load some insecure
            // subresources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setDomStorageEnabled(true);

        webView.setWebViewClient(new PayWebViewClient());
        webView.setWebChromeClient(new PayChromeClient());
        // Exposed to page scripts as window.payment.
        webView.addJavascriptInterface(new JsBridge(), "payment");
        // Removes interfaces that some older system WebViews add by default, so only the payment
        // bridge stays exposed.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }

    public class PayChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The toolbar title follows each page's title; goBack also sets it from history.
            titleView.setText(title);
        }
    }


}
