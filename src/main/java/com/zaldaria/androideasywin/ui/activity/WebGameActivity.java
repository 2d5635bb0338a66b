/*
 * Runs a locally stored HTML game in a WebView. initViews configures the WebView, picks a folder
 * under the download directory from the "ID" extra and a version string saved in preferences, and
 * loads that folder's index.html from disk. Page script reaches the app through SsoBridge, exposed
 * as "JCSsoJsObject", which can close the screen, open login or recharge screens, log out, or
 * return the client and session ids. When a login screen is opened, reloadPending makes the next
 * onResume reload the page or step back instead of just resuming the WebView. A dim-screen wake
 * lock is held from onResume until onPause.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androideasywin.MyApplication;
import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.constants.AppConstants;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.util.NotchUtils;
import com.zaldaria.androideasywin.util.PrefsUtils;
import com.zaldaria.androideasywin.util.ScreenUtils;
import com.zaldaria.androideasywin.util.ToastUtils;
import com.zaldaria.androideasywin.dialog.DialogFactory;
import com.zaldaria.androideasywin.data.achieve.GetLogout;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.zaldaria.androideasywin.widget.CompatToolbar;

import com.orhanobut.logger.Logger;

public class WebGameActivity extends BaseActivity {

    private WebView webView;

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
     * Made visible in initViews only on notched screens; preInit goes fullscreen only on screens
     * without a notch.
     */
    @BindView(R.id.v_statusBar)
    CompatToolbar  statusBar;

    /**
     * Set by a main-frame error, cleared on page start, and read when progress reaches 100 to
     * decide between page and error panel.
     */
    private boolean loadFailed     = false;
    /**
     * Set by the bridge just before a login screen opens and cleared in onResume; while it is set,
     * onPause leaves the WebView running.
     */
    private boolean reloadPending  = false;
    /**
     * Acquired in onResume and released and nulled in onPause, so it is held only while the screen
     * is in the foreground.
     */
    private PowerManager.WakeLock wakeLock = null;//手机休眠设置

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_game;
    }



    /**
     * Sends a logout request; only a reply whose ret is 1 clears the stored session and shows a
     * toast, and both error callbacks do nothing.
     */
    private void logout() {
        final GetLogout getLogout = new GetLogout();
        RequestCallback callBack = new RequestCallback() {
            @Override
            public void onSuccess(String sTag) {
                // The outcome is read from the same GetLogout instance handed to the request
                // below.
                if (getLogout.getRet() == 1)
                {
                    PrefsUtils.clearUserSession(activity);
                    ToastUtils.showLongText(activity, activity.getResources().getString(R.string.successful));
                }
            }

            @Override
            public void onRespDataError(ErrorMsg errorMsg) {
            }

            @Override
            public void onRequestError(ErrorMsg errorMsg) {
            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), getLogout, callBack, true, false);
    }

    @Override
    protected void releaseResources() {
        // Same teardown order as the contact screen: detach, stop, disable script, clear, blank
        // page, then destroy and null the field.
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
        if (NotchUtils.hasNotch(activity,this)){
            statusBar.setVisibility(View.VISIBLE);
        }
        final int ID = getIntent().getIntExtra("ID", 0);
        // TYPE 1 adds the isFreeGame marker to the user agent; any other value, including the
        // default 0, gets only the common markers.
        final int TYPE = getIntent().getIntExtra("TYPE", 0);//0正常游戏，1免费游戏
        //创建全局webview
        webView = new WebView(activity);
        flContent.addView(webView);

        webView.setBackgroundColor(getResources().getColor(R.color.web_bg));

        WebSettings webSetting = webView.getSettings();
        // Mixed-content mode exists only from API 21.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
        {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSetting.setSavePassword(Boolean.FALSE);
        //允许Js运行
        webSetting.setJavaScriptEnabled(true);
        //支持屏幕缩放
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAppCacheEnabled(true);
        // getAbsolutePath has no trailing separator, so "cache/" is appended directly: a files
        // path "/x/files" gives "/x/filescache/".
        webSetting.setAppCachePath(this.getFilesDir().getAbsolutePath() + "cache/");
        // 1024 * 1024 * 50 = 52,428,800 bytes, a 50 MiB cap.
        webSetting.setAppCacheMaxSize(1024 * 1024 * 50);
        webSetting.setAllowFileAccess(Boolean.TRUE);
        webSetting.setAllowFileAccessFromFileURLs(Boolean.TRUE);
        webSetting.setAllowUniversalAccessFromFileURLs(Boolean.TRUE);
        webSetting.setAllowContentAccess(Boolean.TRUE);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);//设置缓存模式
        webSetting.setDomStorageEnabled(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setBlockNetworkImage(false);
        webSetting.setGeolocationEnabled(true);//打开地理定位
        webSetting.setGeolocationDatabasePath(getFilesDir().getPath());
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        String userAgent = webSetting.getUserAgentString();
        if (TYPE == 1){//免费游戏
            webSetting.setUserAgentString(userAgent + ";is258Client;isFreeGame;isInGame");
        }else {
            webSetting.setUserAgentString(userAgent + ";is258Client;isInGame");
        }

        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        // Page script can call only the @JavascriptInterface methods of SsoBridge, and those run
        // on a WebView background thread, not the UI thread.
        webView.addJavascriptInterface(new SsoBridge(), "JCSsoJsObject");
        //使用Webview中的跳转页面
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadFailed = false;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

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
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Unlike the contact screen, navigation is left to the default, so the WebView
                // loads the link itself and this only shows the spinner.
                if (pbLoading != null)
                {
                    pbLoading.setVisibility(View.VISIBLE);
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failed main document shows the error panel; failing sub-resources leave
                // the game visible.
                if (request.isForMainFrame())
                {
                    loadFailed = Boolean.TRUE;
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
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants location to every requesting origin without remembering it (retain is
                // false), so a later request asks again and is granted again.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (100 == newProgress) {
                    pbLoading.setVisibility(View.GONE);
                    if (!loadFailed)
                    {
                        flContent.setVisibility(View.VISIBLE);
                        llError.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Makes sure the download directory exists before a game is loaded from it.
        ScreenUtils.ensureDir(ScreenUtils.getDir(AppConstants.downloadDir));
        if (13 == ID){//轮盘
            String  version = PrefsUtils.getString2(activity, "cfg", "rouletteVersion");
            webView.loadUrl("file://"+AppConstants.downloadDir+"roulette_v"+version+"/index.html");
            Logger.d("加载远程下载Html  轮盘  "+"file://"+AppConstants.downloadDir+"roulette_v"+version+"/index.html");
        }else if (14 == ID){//骰宝
            String  version = PrefsUtils.getString2(activity, "cfg", "sicboVersion");
            webView.loadUrl("file://"+AppConstants.downloadDir+"sicbo_v"+version+"/index.html");
            Logger.d("加载远程下载Html  骰宝  "+"file://"+AppConstants.downloadDir+"sicbo_v"+version+"/index.html");
        }else if (15 == ID){//老虎机
            String  version = PrefsUtils.getString2(activity, "cfg", "slotVersion");
            webView.loadUrl("file://"+AppConstants.downloadDir+"slot_v"+version+"/index.html");
            Logger.d("加载远程下载Html  老虎机  "+"file://"+AppConstants.downloadDir+"slot_v"+version+"/index.html");
        }else if (16 == ID){//扑克J
            String  version = PrefsUtils.getString2(activity, "cfg", "jacksPokerVersion");
            webView.loadUrl("file://"+AppConstants.downloadDir+"poker_v"+version+"/index.html");
            Logger.d("加载远程下载Html  扑克J  "+"file://"+AppConstants.downloadDir+"poker_v"+version+"/index.html");
        }else if (17 == ID){//扑克2
            String  version = PrefsUtils.getString2(activity, "cfg", "deucesPokerVersion");
            webView.loadUrl("file://"+AppConstants.downloadDir+"pokerwild_v"+version+"/index.html");
            Logger.d("加载远程下载Html  扑克2  "+"file://"+AppConstants.downloadDir+"pokerwild_v"+version+"/index.html");
        }else {
            Logger.e("游戏ID错误！  ID:  " + ID);
        }

        // Retry disables itself until the next main-frame error, reloads the current page and
        // shows the spinner.
        btnEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnEmpty.setEnabled(Boolean.FALSE);
                webView.reload();
                pbLoading.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * 适配全面屏
     */
    @Override
    protected void preInit(){
        super.preInit();
        // Fullscreen only without a notch; on notched screens the status-bar placeholder from
        // initViews is shown instead.
        if (!NotchUtils.hasNotch(activity,this)){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 返回按钮的操作
     */
    @Override
    public void onBackPressed() {
        // With no page history, back asks for confirmation first, and only the dialog's click
        // closes the activity; the qualified super call reaches the activity's own onBackPressed
        // from inside the listener.
        if (webView != null && webView.canGoBack())
        {
            webView.goBack();
        } else
        {
            DialogFactory.showStatusDialog(activity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     WebGameActivity.super.onBackPressed();
                }
            }, 1);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Skipped while a login screen is pending, which pairs with onResume not calling
        // webView.onResume in that branch.
        if (!reloadPending) {
            webView.onPause();
        }
        // Released on every pause and nulled so that onResume creates a fresh lock.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return from a login screen, with no session the WebView steps back one page if it
        // can; otherwise the page reloads so it can read the new session through ssoUserAction.
        if (reloadPending) {
            reloadPending = Boolean.FALSE;
            if (MyApplication.sessionId == null)
            {
                if (webView.canGoBack())
                {
                    webView.goBack();
                }

            } else
            {
                Logger.d("WebView -- reload");
                webView.reload();
            }

        } else
        {
            webView.onResume();
        }
        // SCREEN_DIM_WAKE_LOCK keeps the screen on, possibly dimmed, while the game is in the
        // foreground.
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "WebGameActivity");
            wakeLock.acquire();
        }
    }


    public class SsoBridge {
        @android.webkit.JavascriptInterface
        public void ssoDismissAction() {
            Logger.i("调用了关闭");
            // Clears the saved webLoginUrl before closing the screen.
            PrefsUtils.putString(activity,"user_message","webLoginUrl","");
            finish();
        }

        @android.webkit.JavascriptInterface
        public void ssoLoginAction(String url) {
            // Empty or null URLs are ignored; the URL itself is only logged and not passed to the
            // login screen.
            if (!TextUtils.isEmpty(url))
            {
                Logger.i("调用了登录  url = " + url);
                reloadPending = Boolean.TRUE;
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("webFrom",3);
                startActivity(intent);
            }
        }

        @android.webkit.JavascriptInterface
        public void ssoLogoutAction() {
            Logger.i("调用了退出");
            logout();
        }

        @android.webkit.JavascriptInterface
        public void ssoRechargeAction(String url) {
            Logger.i("调用了充值");
            // The URL is saved as webLoginUrl in every case. A missing sid or account balance
            // sends the user to login with reloadPending set; otherwise recharge opens directly
            // and the page simply resumes afterwards.
            String sid = PrefsUtils.getString2(activity, "cfg", "sid");
            String accountBalance = PrefsUtils.getString2(activity, "user_message", "accountBalance");
            PrefsUtils.putString(activity,"user_message","webLoginUrl",url);
            if (TextUtils.isEmpty(sid) || TextUtils.isEmpty(accountBalance))
            {
                reloadPending = Boolean.TRUE;
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("webFrom",2);
                startActivity(intent);
            } else {
                startActivity(new Intent(activity, RechargeActivity.class));
            }


        }

        @android.webkit.JavascriptInterface
        public String ssoUserAction() {
            Logger.i("调用了获取登录信息 ssoUserAction");
            String clientId = MyApplication.clientId;
            String sessionId = MyApplication.sessionId;
            // Joins both ids with a colon; a null id becomes the text "null", so a client "abc"
            // without a session returns "abc:null".
            return clientId + ":" + sessionId;
        }

    }

}
