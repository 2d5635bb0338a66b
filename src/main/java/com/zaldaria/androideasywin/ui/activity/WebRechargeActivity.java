/*
 * Loads a pay page in a WebView built in code, with a progress bar, an error panel and a retry
 * button like the other page screens. The title comes only from EXTRA_SHOW_NAME. Links with a
 * scheme other than http or https go to whatever app handles them, and web links load normally.
 * Certificate errors cancel the load. Closing, either with the back icon or with back once no page
 * history is left, also finishes RechargeActivity through ActivityStack when
 * EXTRA_FROM_WEB_RECHARGE was true.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.util.ActivityStack;

/**
 * The pay page of an online recharge channel (YoPay, APay, the server's H5 channels): the pay_url
 * of the charge, titled with the channel's name. Opened from the Recharge tab, or with
 * EXTRA_FROM_WEB_RECHARGE from RechargeActivity, which closes together with this page so the user
 * goes back to the screen that asked for the recharge.
 */
public class WebRechargeActivity extends BaseActivity {

    /**
     * Extra keys read in initViews: the address to load, the title for the bar, and whether
     * closing also finishes RechargeActivity.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_SHOW_NAME = "show_name";
    public static final String EXTRA_FROM_WEB_RECHARGE = "from_web_recharge";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.btn_empty)
    Button btnEmpty;

    private WebView webView;
    /**
     * Taken from EXTRA_FROM_WEB_RECHARGE, false when absent; read only by close().
     */
    private boolean fromWebRecharge;
    /**
     * Set by showError and cleared when a page starts; decides what a finished load shows.
     */
    private boolean loadFailed = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_recharge;
    }

    @Override
    protected void initViews() {
        String url = getIntent().getStringExtra(EXTRA_URL);
        // The title is set once here; with no onReceivedTitle override, the page never changes it.
        tvTitle.setText(getIntent().getStringExtra(EXTRA_SHOW_NAME));
        fromWebRecharge = getIntent().getBooleanExtra(EXTRA_FROM_WEB_RECHARGE, false);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        webView = new WebView(activity);
        flContent.addView(webView);
        webView.setBackgroundColor(getResources().getColor(R.color.web_bg));
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadFailed = false;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A pay page may hand over to a wallet app through its own scheme
                if (url != null && !url.startsWith("http")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Returning true keeps the WebView from trying the scheme itself, even when no
                    // app could open it.
                    return true;
                }
                // Returning false lets the WebView load http links itself; unlike the other page
                // screens, the progress bar is not shown for them here.
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // cancel() stops the load instead of going on past the certificate error.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // This older callback acts only below API 23; the newer override handles errors
                // from API 23, so one failure isn't shown twice.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    showError();
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a main-frame failure shows the error panel.
                if (request.isForMainFrame()) {
                    showError();
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the progress bar hides, and the page returns only if no error was
                // recorded during this load.
                if (100 == newProgress) {
                    pbLoading.setVisibility(View.GONE);
                    if (!loadFailed) {
                        flContent.setVisibility(View.VISIBLE);
                        llError.setVisibility(View.GONE);
                    }
                }
            }
        });

        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled until showError enables it again.
                btnEmpty.setEnabled(false);
                pbLoading.setVisibility(View.VISIBLE);
                webView.reload();
            }
        });

        // Loading starts only after both clients and the retry listener are set.
        webView.loadUrl(url);
    }

    private void showError() {
        // Sets loadFailed before hiding the page, so finishing the load keeps the error panel.
        loadFailed = true;
        flContent.setVisibility(View.GONE);
        pbLoading.setVisibility(View.GONE);
        llError.setVisibility(View.VISIBLE);
        btnEmpty.setEnabled(true);
        tvEmpty.setText(getResources().getString(R.string.web_404));
    }

    private void close() {
        // When this page was opened from RechargeActivity, that screen is finished first, then
        // this one; otherwise only this page closes.
        if (fromWebRecharge) {
            ActivityStack.getInstance().finishActivity(RechargeActivity.class);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back walks the pay page's history before closing the screen through close().
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            close();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The WebView is paused here and resumed in onResume, in step with the activity.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void releaseResources() {
        // Shorter teardown than the other page screens: detach, stop loading, destroy, then null
        // the field so later calls skip the block.
        flContent.removeAllViews();
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
    }
}
