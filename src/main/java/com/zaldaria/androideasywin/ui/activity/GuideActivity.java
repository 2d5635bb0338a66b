/*
 * Shows a splash screen that first asks for runtime permissions, then makes sure a client id
 * exists, then either routes a deep link by its numeric type or fetches a splash ad. initViews
 * reads the type from a VIEW intent's query, builds hideSplashRunnable and starts the permission
 * request. A grant leads to checkClientIdThenRoute, which reads a stored id or requests one before
 * calling routeByActionType or loadSplashAd. A shown ad image starts a countdown whose end, like
 * the skip control, opens MainActivity; with no image, hideSplashRunnable runs after a delay.
 * hideSplashRunnable opens MainActivity when MyApplication.clientId is set and otherwise shows a
 * retry dialog, kept in permissionDialog so only one is open at a time.
 */
package com.zaldaria.androideasywin.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldaria.androideasywin.MyApplication;
import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.dialog.DialogFactory;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.permission.RationaleDialog;
import com.zaldaria.androideasywin.util.ActivityStack;
import com.zaldaria.androideasywin.util.ImageLoader;
import com.zaldaria.androideasywin.util.PrefsUtils;
import com.zaldaria.androideasywin.util.ToastUtils;
import com.zaldaria.androideasywin.data.achieve.GetAdsStart;
import com.zaldaria.androideasywin.data.achieve.GetClientId;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.ui.BaseActivity;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Setting;

import java.util.List;

/**
 * 闪屏界面
 */

public class GuideActivity extends BaseActivity  {
    /**
     * Set by preInit when a launcher start reaches a task that already holds other activities;
     * initViews then finishes without wiring anything.
     */
    private boolean fromLauncher = false;
    @BindView(R.id.rl_splash)
    RelativeLayout rlSplash;
    @BindView(R.id.rl_splash_deault)
    RelativeLayout rlSplashDeault;
    @BindView(R.id.iv_splash)
    ImageView ivSplash;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.ll_skip)
    LinearLayout llSkip;
    /**
     * Created in initViews; used to post or delay hideSplashRunnable, and to remove it when the ad
     * is tapped.
     */
    private Handler handler;
    /**
     * Filled from the splash ad response; if it is still empty when that request finishes, no ad
     * is shown and the delayed exit is scheduled.
     */
    private String imageUrl;
    /**
     * Target for a tap on the ad image; while it is empty, taps on the image do nothing.
     */
    private String linkUrl;
    //0闪屏页 2注册 3每日签到奖励 4刮刮乐 8好友邀请 ,默认0
    private int actionType = 0;
    /**
     * Built in initViews; posted when permissions are denied without the settings dialog, when no
     * client id exists after the id request, and when the ad has no image.
     */
    private Runnable hideSplashRunnable;
    /**
     * Created in preInit with 5500 ms in total and 1000 ms steps; started only after an ad image
     * is shown, and cancelled by skip, by an ad tap and by its own finish.
     */
    private SplashCountDown splashTimer;

    /**
     * Chooses the next screen from actionType. Where a target screen opens, MainActivity is
     * started just before it, so MainActivity sits under the target in the back stack. Types 2, 3
     * and 8 send a user with no sessionId to LoginActivity with webFrom 4 and the type. Type 1
     * does the same only without a session and otherwise loads the splash ad, and type 4 skips the
     * session check. Types 5, 6, 7 and any other value load the splash ad. For example, type 3
     * with a session opens MainActivity, then DailyRewardsActivity, and finishes this screen.
     */
    private void routeByActionType() {
        if (1 == actionType) {
            if (TextUtils.isEmpty(MyApplication.sessionId)) {
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("webFrom", 4);
                intent.putExtra("actionType", actionType);
                startActivity(new Intent(activity, MainActivity.class));
                startActivity(intent);
                finish();
            } else {
                loadSplashAd();
            }
        } else if (2 == actionType) {
            if (TextUtils.isEmpty(MyApplication.sessionId)) {
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("webFrom", 4);
                intent.putExtra("actionType", actionType);
                startActivity(new Intent(activity, MainActivity.class));
                startActivity(intent);
            } else {
                Intent intent = new Intent(activity, MainActivity.class);
                // Only the type 2 route with a session adds this extra.
                intent.putExtra("fromRegister", true);
                startActivity(intent);
            }
            // Reached by both branches, so the splash screen does not stay under the login or main
            // screen.
            finish();
        } else if (3 == actionType) {
            if (TextUtils.isEmpty(MyApplication.sessionId)) {
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("webFrom", 4);//每日签到奖励拦截到登录
                intent.putExtra("actionType", actionType);
                startActivity(new Intent(activity, MainActivity.class));
                startActivity(intent);
            } else {
                startActivity(new Intent(activity, MainActivity.class));
                startActivity(new Intent(activity, DailyRewardsActivity.class));
            }
            finish();
        } else if (4 == actionType) {
            startActivity(new Intent(activity, MainActivity.class));
            startActivity(new Intent(activity, ScratchActivity.class));
            finish();
        } else if (5 == actionType) {
            loadSplashAd();
        } else if (6 == actionType) {
            loadSplashAd();
        } else if (7 == actionType) {
            loadSplashAd();
        } else if (8 == actionType) {//好友邀请
            if (TextUtils.isEmpty(MyApplication.sessionId)) {
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("webFrom", 4);
                intent.putExtra("actionType", actionType);
                startActivity(new Intent(activity, MainActivity.class));
                startActivity(intent);
            } else {
                startActivity(new Intent(activity, MainActivity.class));
                startActivity(new Intent(activity, WebInvitationActivity.class));
            }
            finish();
        } else {
            loadSplashAd();
        }
    }

    /**
     * Uses the client id stored under "cfg"/"cid" when there is one, copying it into
     * MyApplication.clientId before routing; otherwise it requests one through GetClientId and
     * routes on success. A non-zero actionType goes to routeByActionType, and zero goes to
     * loadSplashAd.
     */
    private void checkClientIdThenRoute() {
        String tempCid = PrefsUtils.getString2(activity, "cfg", "cid");
        if (TextUtils.isEmpty(tempCid)) {
            GetClientId getClientId = new GetClientId(activity);
            RequestCallback callback = new RequestCallback() {
                @Override
                public void onSuccess(String message) {
                    if(actionType != 0){
                        routeByActionType();
                    }else{
                        loadSplashAd();
                    }
                }
                // Without a client id (an error or a failure), hideSplashRunnable offers a retry.
                @Override
                public void onError(ErrorMsg error) {
                }
                @Override
                public void onFailure(ErrorMsg error) {
                }
                @Override
                public void onFinish() {
                    // Checked when the request completes: if MyApplication.clientId is still
                    // empty, the retry dialog is shown instead of moving on.
                    if (TextUtils.isEmpty(MyApplication.clientId)) {
                        handler.post(hideSplashRunnable);
                    }
                }
            };

            new DialogRequestCallback(activity, getSupportFragmentManager(), getClientId, callback, false, false);
        } else {
            MyApplication.clientId = tempCid;
            if(actionType != 0){
                routeByActionType();
            }else{
                loadSplashAd();
            }
        }
    }

    //加载闪屏图片
    private void loadSplashAd() {
        // adsStart is final so the callback can read the parsed image and link URLs from the same
        // object that made the request.
        final GetAdsStart adsStart = new GetAdsStart();
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(String message) {
                imageUrl = adsStart.getImg_url();
                linkUrl = adsStart.getLink_url();
                // Only a non-empty image swaps the default layout for the ad layout, shows the
                // skip control and starts the countdown, whose finish then opens MainActivity.
                if (!TextUtils.isEmpty(imageUrl)) {
                    rlSplashDeault.setVisibility(View.GONE);
                    rlSplash.setVisibility(View.VISIBLE);
                    ImageLoader.loadUrl(activity, ivSplash, imageUrl, new com.bumptech.glide.request.RequestOptions().dontAnimate());
                    llSkip.setVisibility(View.VISIBLE);
                    splashTimer.start();
                }
            }

            @Override
            public void onError(ErrorMsg error) {
            }

            @Override
            public void onFailure(ErrorMsg error) {
            }

            @Override
            public void onFinish() {
                // imageUrl is set only in onSuccess, so this covers errors and failures as well as
                // a reply with no image; the 1700 ms delay keeps the default splash on screen
                // before hideSplashRunnable runs.
                if (TextUtils.isEmpty(imageUrl)) {
                    handler.postDelayed(hideSplashRunnable, 1700);
                }
            }
        };
        new DialogRequestCallback(activity, getSupportFragmentManager(), adsStart, callback, false, false);
    }

    /**
     * Asks for the given runtime permissions through AndPermission, using RationaleDialog for the
     * rationale step. On a grant, the client id check and routing begin. A denial shows a toast
     * and then either the settings dialog or the retry dialog.
     */
    private void requestPermissions(String... permissions) {
        com.yanzhenjie.permission.AndPermission.with(this).runtime()
                .permission(permissions)
                .rationale(new RationaleDialog())
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        checkClientIdThenRoute();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        ToastUtils.showLongRes(activity, R.string.permissions_denied);
                        // The settings-style dialog is shown only when the library check on the
                        // denied list returns true. Otherwise hideSplashRunnable offers a retry.
                        if (com.yanzhenjie.permission.AndPermission.hasAlwaysDeniedPermission(GuideActivity.this, permissions)) {
                            showPermissionDeniedDialog(activity, permissions);
                        } else {
                            handler.post(hideSplashRunnable);
                        }
                    }
                })
                .start();
    }

    /**
     * Holds the retry dialog while it is open; hideSplashRunnable returns early while this is
     * non-null, and the retry listener clears it.
     */
    private AlertDialog permissionDialog;

    /**
     * Opens the app's settings page through AndPermission; when the user comes back, the
     * permission list is requested again, with READ_PHONE_STATE only below API 29.
     */
    private void requestDefaultPermissions() {
        Setting request = com.yanzhenjie.permission.AndPermission.with(this).runtime().setting();
        request.onComeback(new Setting.Action() {
            @Override
            public void onAction() {
                if (28 < Build.VERSION.SDK_INT) {//API 29 及以上不申请 READ_PHONE_STATE
                    requestPermissions(
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION);
                } else {
                    requestPermissions(
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION);
                }
            }
        });
        request.start();
    }

    /**
     * Lists the denied permissions by their readable names, one per line, inside the
     * denied-permission message. The dialog cannot be cancelled, so the user must pick OK, which
     * opens settings and asks again on return, or No, which restarts the app through
     * ActivityStack.
     */
    public void showPermissionDeniedDialog(Context context, List<String> permissions) {
        String permissionText = TextUtils.join("\n", Permission.transformText(context, permissions));

        String message = context.getString(R.string.denied_safe_permission_msg, permissionText);

        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(R.string.denied_safe_permission_title)
                .setMessage(message)
                .setPositiveButton(R.string.ok_msg, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestDefaultPermissions();
                    }
                })
                .setNegativeButton(R.string.no_msg, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityStack.getInstance().restartApp(context);
                    }
                })
                .show();
    }

    /**
     * Reads an optional numeric type from a VIEW intent, builds the shared exit runnable, starts
     * the permission request, and wires the ad tap and the skip control.
     */
    @Override
    protected void initViews() {
        if (fromLauncher) {
            finish();
            return;
        } else {
            Intent intent = getIntent();
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri uri = intent.getData();
                if (uri != null) {
                    try {
                        // A link with ?type=3 gives actionType 3; a missing type also makes
                        // parseInt throw, so actionType stays 0.
                        actionType = Integer.parseInt(uri.getQueryParameter("type"));
                    } catch (NumberFormatException ignored) {
                        // type 缺失或非数字时按默认处理
                    }
                }
            }

            handler = new Handler();
            hideSplashRunnable = new Runnable() {
                @Override
                public void run() {
                    // Without a client id, a confirm dialog is shown instead of opening
                    // MainActivity: its first listener restarts the app and its second repeats the
                    // permission request.
                    if(TextUtils.isEmpty(MyApplication.clientId)){
                        // Several paths post this runnable, so an open dialog stops a second one
                        // from stacking.
                        if(null != permissionDialog){
                            return;
                        }
                        // A finishing activity gets no dialog.
                        if(activity == null || ((GuideActivity) activity).isFinishing()){
                            return;
                        }
                        permissionDialog = DialogFactory.showConfirmDialog(activity, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityStack.getInstance().restartApp(activity);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (28 < Build.VERSION.SDK_INT) {//API 29 及以上不申请 READ_PHONE_STATE
                                    requestPermissions(
                                            Manifest.permission.CAMERA,
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.ACCESS_COARSE_LOCATION,
                                            Manifest.permission.ACCESS_FINE_LOCATION);
                                } else {
                                    requestPermissions(
                                            Manifest.permission.CAMERA,
                                            Manifest.permission.READ_PHONE_STATE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.ACCESS_COARSE_LOCATION,
                                            Manifest.permission.ACCESS_FINE_LOCATION);
                                }
                                // Cleared after the new request starts, so a later failure can
                                // show the dialog again.
                                permissionDialog = null;
                            }
                        });
                        // Not cancelable, so the user has to choose one of the two actions.
                        permissionDialog.setCancelable(false);
                        return;
                    } else {
                        startActivity(new Intent(activity, MainActivity.class));
                        finish();
                    }
                }
            };

            // This is the first permission request of the flow; its grant callback leads on to
            // checkClientIdThenRoute.
            if (28 < Build.VERSION.SDK_INT) {//API 29 及以上不申请 READ_PHONE_STATE
                requestPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION);
            } else {
                requestPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION);
            }

            // A tap opens the ad link in WebBannerActivity with from 1 and the path; with no link
            // the tap is ignored and the countdown goes on.
            ivSplash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(linkUrl)) {
                        Intent intent = new Intent(activity, WebBannerActivity.class);
                        intent.putExtra("from", 1);
                        intent.putExtra("path", linkUrl);
                        startActivity(intent);
                        // The countdown and the pending hide runnable are stopped so they cannot
                        // start MainActivity after this activity has moved to the web page.
                        splashTimer.cancel();
                        if (handler != null && hideSplashRunnable != null) {
                            handler.removeCallbacks(hideSplashRunnable);
                        }
                        finish();
                    }
                }
            });

            llSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The countdown is cancelled first, so its onFinish cannot open MainActivity a
                    // second time.
                    splashTimer.cancel();
                    startActivity(new Intent(activity, MainActivity.class));
                    finish();
                }
            });
        }
    }

    /**
     * When a MAIN/LAUNCHER intent arrives in a task where this is not the root, the screen
     * finishes at once, skips super.preInit, and fromLauncher makes initViews return early.
     */
    @Override
    protected void preInit() {
        // 不是任务栈根且由桌面启动时直接关闭
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            if (mainIntent != null) {
                String action = mainIntent.getAction();
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null
                        && action.equals(Intent.ACTION_MAIN)) {
                    fromLauncher = true;
                    finish();
                    return;
                }
            }
        }
        super.preInit();
        // Fullscreen hides the status bar while the splash is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // With 5500 ms and 1000 ms ticks, tvSkip counts about 5s down to 1s before onFinish runs.
        splashTimer = new SplashCountDown(5500, 1000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    class SplashCountDown extends CountDownTimer {
        public SplashCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds down: 4200 ms left shows "4s".
            tvSkip.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            splashTimer.cancel();
            // End of the countdown is the normal exit after a shown ad.
            startActivity(new Intent(activity, MainActivity.class));
            finish();
        }
    }
}
