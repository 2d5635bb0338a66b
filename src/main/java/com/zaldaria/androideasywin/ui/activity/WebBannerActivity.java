/*
 * Hosts a WebView, built in code rather than taken from the layout, inside flContent, and switches
 * between the page, a progress bar and an error panel. loadFailed is shared by the two clients:
 * showError sets it, onPageStarted clears it, and when progress reaches 100 the page is brought
 * back only if no error came during that load. Links that are not web pages go to other apps,
 * while web links load in the same view. Back first walks the page history and then calls
 * closePage, which uses from to decide whether MainActivity opens. releaseResources tears the
 * WebView down.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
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

/**
 * Shows the page at the "path" extra: an ad's link, or the sportsbook. The "from" extra tells who
 * opened it: 1 is the start-up ad, which has closed the splash screen, so leaving this page opens
 * the main screen; 2 is the sportsbook from the home menu.
 */
public class WebBannerActivity extends BaseActivity {

    /**
     * Created in initViews and added to flContent; releaseResources sets it to null.
     */
    private WebView webView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_close)
    ImageView ivClose;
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

    /**
     * True from showError until the next onPageStarted. It decides whether a finished load shows
     * the page or keeps the error panel.
     */
    private boolean loadFailed = false;
    /**
     * Read once from the "from" extra and 0 when absent. Any value other than 1 simply finishes
     * the screen on close.
     */
    private int from;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_banner;
    }

    /**
     * Teardown order: detach the view from flContent, stop loading, turn JavaScript off, clear
     * history, load a blank page, then destroy. The field is set to null afterwards so later calls
     * skip this block.
     */
    @Override
    protected void releaseResources() {
        flContent.removeAllViews();
        if (webView != null) {
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.loadUrl("about:blank");
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected void initViews() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });

        from = getIntent().getIntExtra("from", 0);
        final String path = getIntent().getStringExtra("path");

        // Created with the activity as its context and added at runtime, so releaseResources can
        // remove and destroy it.
        webView = new WebView(activity);
        flContent.addView(webView);
        webView.setBackgroundColor(getResources().getColor(R.color.web_bg));
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        // Lets the page's script open windows on its own.
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each new load starts with no error; an error that arrives later for this load
                // sets loadFailed again.
                loadFailed = false;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that are not web pages (tel:, mailto:, app links) go to the app that
                // handles them.
                if (url != null && !url.startsWith("http") && !url.startsWith("ftp")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // No app handles this link; stay on the current page.
                    }
                    // Returning true keeps the WebView from loading the link itself, whether or
                    // not another app opened it.
                    return true;
                }
                // Web links load in this same view, and the progress bar shows until progress
                // reaches 100.
                pbLoading.setVisibility(View.VISIBLE);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // This older callback acts only below API 23; from API 23 the newer override
                // handles errors. The SDK check keeps one failure from being shown twice.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    showError();
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a main-frame failure shows the error panel; a failed image or script leaves
                // the loaded page visible.
                if (request.isForMainFrame()) {
                    showError();
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only the final progress value changes the views. If loadFailed was set during
                // this load, the error panel stays.
                if (100 == newProgress) {
                    pbLoading.setVisibility(View.GONE);
                    if (!loadFailed) {
                        flContent.setVisibility(View.VISIBLE);
                        llError.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are skipped, so the bar keeps its current title.
                if (!TextUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                }
            }
        });

        // A null or empty path leaves nothing to load, so the error panel shows at once.
        if (!TextUtils.isEmpty(path)) {
            webView.loadUrl(path);
        } else {
            showError();
        }

        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled until showError enables it again, so it can't be
                // tapped while the reload runs.
                btnEmpty.setEnabled(false);
                pbLoading.setVisibility(View.VISIBLE);
                webView.reload();
            }
        });
    }

    /**
     * Sets loadFailed first so that, when progress reaches 100, onProgressChanged keeps this panel
     * instead of bringing the page back.
     */
    private void showError() {
        loadFailed = true;
        flContent.setVisibility(View.GONE);
        pbLoading.setVisibility(View.GONE);
        llError.setVisibility(View.VISIBLE);
        btnEmpty.setEnabled(true);
        tvEmpty.setText(getResources().getString(R.string.web_404));
    }

    /**
     * Opened from the start-up ad, the splash screen is gone, so the main screen opens in its place.
     */
    private void closePage() {
        if (1 == from) {
            startActivity(new Intent(activity, MainActivity.class));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the pages visited inside the WebView before leaving. The null check
        // covers the time after releaseResources.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            closePage();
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
}
