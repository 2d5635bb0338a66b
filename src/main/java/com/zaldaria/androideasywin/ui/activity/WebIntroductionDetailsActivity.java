/*
 * Base page screen. It builds a WebView in code inside flContent, shows a progress bar while
 * loading and an error panel with a retry button when the main page fails, and titles the bar with
 * the page's own title. initViews sets up the view, both clients and the retry listener before
 * calling loadPage, the one step subclasses override to choose the address and title; by default
 * it loads ApiUrls.introductionUrl followed by the "from" extra. loadFailed links the clients:
 * showError sets it, onPageStarted clears it, and a finished load shows the page only while it is
 * false. Back walks the WebView history before leaving.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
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
import com.zaldaria.androideasywin.config.ApiUrls;
import com.zaldaria.androideasywin.ui.BaseActivity;

/**
 * 玩法介绍：a game's rules, the site's page ApiUrls.introductionUrl + the code in the extra "from"
 * (5 6/37, 6 5/90, 7 Quick3, 60 football, 13-17 the H5 games, 33333 sports, 40000-40007 scratch cards,
 * 44444 coupons).
 */
public class WebIntroductionDetailsActivity extends BaseActivity {

    /**
     * Package-visible so a subclass's loadPage can load into it. It is created in initViews before
     * loadPage runs.
     */
    WebView webView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Package-visible so a subclass can set a title in loadPage. onReceivedTitle replaces that
     * title once the page reports a non-empty one.
     */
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
     * Set by showError and cleared when a page starts; read when progress reaches 100.
     */
    private boolean loadFailed = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_introduction_details;
    }

    /**
     * Detaches the view first, then stops loading, turns JavaScript off, clears history and
     * destroys the view. The field is null afterwards, so the block is skipped on a later call.
     */
    @Override
    protected void releaseResources() {
        flContent.removeAllViews();
        if (webView != null) {
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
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

        // Built in code and added to flContent, so releaseResources can remove and destroy it.
        webView = new WebView(activity);
        flContent.addView(webView);
        webView.setBackgroundColor(getResources().getColor(R.color.web_bg));

        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadFailed = false;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same view whatever its scheme, with the progress
                // bar shown.
                pbLoading.setVisibility(View.VISIBLE);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // This older callback acts only below API 23; from API 23 the newer override
                // handles errors, so one failure isn't shown twice.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    showError();
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a main-frame failure replaces the page; a failed sub-resource leaves it
                // visible.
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

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are skipped, so a title set by loadPage survives a page without
                // one.
                if (!TextUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                }
            }
        });

        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled until showError enables it, so it can't be tapped
                // during the reload.
                btnEmpty.setEnabled(false);
                pbLoading.setVisibility(View.VISIBLE);
                webView.reload();
            }
        });

        // Runs last, after both clients and the retry listener are set, so the first load already
        // reports to them.
        loadPage();
    }

    /** Loads the rules of the game whose code is in the "from" extra. */
    void loadPage() {
        // Example: with from 60 the address is introductionUrl followed by "60"; with no extra it
        // ends in "0".
        webView.loadUrl(ApiUrls.introductionUrl + getIntent().getIntExtra("from", 0));
    }

    /**
     * Sets loadFailed before hiding the page, so finishing the load keeps the error panel.
     */
    private void showError() {
        loadFailed = true;
        flContent.setVisibility(View.GONE);
        pbLoading.setVisibility(View.GONE);
        llError.setVisibility(View.VISIBLE);
        btnEmpty.setEnabled(true);
        tvEmpty.setText(getResources().getString(R.string.web_404));
    }

    @Override
    public void onBackPressed() {
        // Goes back in the WebView's history while it has any; otherwise it falls back to the
        // inherited back handling.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }
}
