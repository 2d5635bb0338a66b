/*
 * Shows a web page inside the app: the activity builds a WebView at runtime, puts it in a frame
 * container and loads a URL built from the "from" and "path" intent extras. The WebViewClient and
 * WebChromeClient share the loadFailed flag. A main-frame error sets the flag and swaps the
 * content for an error panel, a page start clears it, and reaching 100% progress shows the content
 * only while the flag is still clear. The panel's button reloads, back walks the web history
 * before closing, and releaseResources tears the WebView down.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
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

import com.orhanobut.logger.Logger;

import butterknife.BindView;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.ui.BaseActivity;

public class WebContactActivity extends BaseActivity {

    /**
     * Created in initViews rather than inflated, so it is null before that and again after
     * releaseResources; onBackPressed checks for null, but onPause and onResume assume it exists.
     */
    private WebView webView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView  tvTitle;
    @BindView(R.id.fl_content)
    FrameLayout    flContent;
    @BindView(R.id.pb_loading)
    ProgressBar    pbLoading;
    @BindView(R.id.ll_error)
    LinearLayout   llError;
    @BindView(R.id.tv_empty)
    TextView       tvEmpty;
    @BindView(R.id.btn_empty)
    Button         btnEmpty;

    /**
     * Set by either onReceivedError override and cleared by onPageStarted; onProgressChanged reads
     * it to decide whether a finished load reveals the page or leaves the error panel up.
     */
    private boolean loadFailed = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_contact;
    }

    @Override
    protected void releaseResources() {
        // The WebView is detached from the container first, then stopped, stripped of script,
        // history and content, and destroyed; nulling the field lets onBackPressed see that it is
        // gone.
        flContent.removeAllViews();
        if (webView != null) {
            webView.stopLoading();
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.loadUrl("about:blank");
            webView.freeMemory();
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

        //创建全局webview
        webView = new WebView(activity);
        flContent.addView(webView);

        // Only 1 and 2 are handled below; the default 0 or any other value leaves the WebView
        // empty.
        final int from = getIntent().getIntExtra("from", 0);
        final String path = getIntent().getStringExtra("path");
        webView.setBackgroundColor(getResources().getColor(R.color.web_bg));

        WebSettings webSetting = webView.getSettings();

        // Mixed-content mode exists only from API 21, so older devices skip this call.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
        {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        //允许Js运行
        webSetting.setJavaScriptEnabled(true);
        //支持屏幕缩放
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setBlockNetworkImage(false);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        String userAgent = webSetting.getUserAgentString();
        // The page receives the platform's default user agent with this marker appended after a
        // semicolon.
        webSetting.setUserAgentString(userAgent + ";is258Client");

        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        //使用Webview中的跳转页面
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Clearing the flag on each new start lets a successful retry reveal the content
                // again after an earlier failure.
                loadFailed = false;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // This older callback acts only below API 23; from API 23 the overload taking a
                // WebResourceRequest does the work, so on any device only one of the two switches
                // to the error panel.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                {
                    loadFailed = Boolean.TRUE;
                    flContent.setVisibility(View.GONE);
                    pbLoading.setVisibility(View.GONE);
                    llError.setVisibility(View.VISIBLE);
                    btnEmpty.setEnabled(Boolean.TRUE);
                    tvEmpty.setText(getResources().getString(R.string.web_404));
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that load instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Logger.d("加载跳转Html  "+url );
                if (url != null && !url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp"))
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (android.content.ActivityNotFoundException e) {
                        Logger.d("无法打开链接  " + url);
                    }
                    return true;
                }
                // The spinner shown here is hidden again by onProgressChanged once progress
                // reaches 100.
                if (pbLoading != null)
                {
                    pbLoading.setVisibility(View.VISIBLE);
                }
                webView.loadUrl(url);
                return true;
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failed main document switches to the error panel; a failing image or
                // script leaves the page visible.
                if (request.isForMainFrame())
                {
                    loadFailed = true;
                    flContent.setVisibility(View.GONE);
                    pbLoading.setVisibility(View.GONE);
                    llError.setVisibility(View.VISIBLE);
                    btnEmpty.setEnabled(Boolean.TRUE);
                    tvEmpty.setText(getResources().getString(R.string.web_404));
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The spinner is hidden on every finished load, but the content comes back only
                // when no main-frame error was recorded since the last page start.
                if (100 == newProgress) {
                    pbLoading.setVisibility(View.GONE);
                    if (!loadFailed)
                    {
                        flContent.setVisibility(View.VISIBLE);
                        llError.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty or null titles are ignored, so the header keeps its previous text.
                if (!TextUtils.isEmpty(title))
                {
                    tvTitle.setText(title);
                }
            }
        });

        // For 1 the path is appended unchanged to a fixed host prefix, so "/abc" yields the prefix
        // followed by "/abc".
        if (from == 1)
        {
            webView.loadUrl("https://www.facebook.com" + path);
            Logger.d("加载Html ： "+"https://www.facebook.com" + path);
        } else if (from == 2)
        {
            // Every "@" in path becomes "/", so "@abc" yields the prefix followed by "/abc"; path
            // must be non-null here because replace is called on it.
            webView.loadUrl("https://twitter.com" + path.replace("@", "/"));
            Logger.d("加载Html ： "+"https://twitter.com" + path.replace("@", "/"));
        }

        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled until the next main-frame error enables it again, so
                // repeated taps cannot stack reloads.
                btnEmpty.setEnabled(Boolean.FALSE);
                webView.reload();
                pbLoading.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * 返回按钮的操作
     */
    @Override
    public void onBackPressed() {
        // Back steps through the page history first; the activity closes only when there is no
        // history or no WebView.
        if (webView != null && webView.canGoBack())
        {
            webView.goBack();
        } else
        {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the activity lifecycle so the WebView pauses and resumes with it.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }


}
