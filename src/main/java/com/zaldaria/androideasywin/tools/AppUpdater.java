/*
 * Checks the server for a newer app build, offers it in a dialog, downloads the APK into the
 * public Downloads folder with a progress notification, and hands it to the system installer once
 * its package name and signing certificates match the installed app. checkUpdate wraps its
 * RequestCallback in a DialogRequestCallback, and a successful result goes to handleUpdateMessage,
 * which also saves per-game version data to the "cfg" preferences. Choosing to download calls
 * downloadApk, whose callback drives showNotification, updateNotification and installApk. The
 * updating flag links these steps: it is set when the dialog opens and cleared by the dialog's
 * first listener or when the download ends, and checkUpdate does nothing while it is set.
 */
package com.zaldaria.androideasywin.tools;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.RemoteViews;

import com.zaldaria.androideasywin.MyApplication;
import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.data.achieve.GetUpdateMessage;
import com.zaldaria.androideasywin.data.entity.UpdateMessage;
import com.zaldaria.androideasywin.data.entity.UpdateMessageGame;
import com.zaldaria.androideasywin.data.entity.base.ErrorMsg;
import com.zaldaria.androideasywin.dialog.DialogFactory;
import com.zaldaria.androideasywin.net.DialogRequestCallback;
import com.zaldaria.androideasywin.net.DownloadCallback;
import com.zaldaria.androideasywin.net.OkHttpHelper;
import com.zaldaria.androideasywin.net.RequestCallback;
import com.zaldaria.androideasywin.net.ThreadSafeDownloadCallback;
import com.zaldaria.androideasywin.util.ActivityStack;
import com.zaldaria.androideasywin.util.PrefsUtils;
import com.zaldaria.androideasywin.util.ScreenUtils;
import com.zaldaria.androideasywin.util.ToastUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class AppUpdater {

    /**
     * Set only in the constructor; the download callbacks other than onStart check it for null
     * before touching resources or the UI.
     */
    private Context context;
    private FragmentManager fragmentManager;
    /**
     * True from the moment an update dialog is shown until the dialog's first listener runs or the
     * download finishes or fails; checkUpdate returns at once while it is true.
     */
    private boolean updating;

    /**
     * Fixed id for the single download notification: each notify with it replaces the one already
     * shown, and cancel removes it.
     */
    private int notificationId = 1;
    private String channelId = "MobileLottoChannelId";
    /**
     * These stay null until showNotification runs on download start; until then updateNotification
     * returns without doing anything.
     */
    private NotificationManager notificationManager = null;
    /**
     * Rebuilt only for the failure state, so that the posted notification can stop being ongoing
     * and become dismissible.
     */
    private Notification notification;
    private NotificationCompat.Builder builder = null;
    private RemoteViews remoteViews = null;

    private String downloadUrl;

    public AppUpdater(Context ctx, FragmentManager fmgr) {
        context = ctx;
        fragmentManager = fmgr;

        updating = false;
    }

    /**
     * Starts the APK download into the public Downloads directory. The callback is wrapped in
     * ThreadSafeDownloadCallback before it goes to OkHttpHelper: onStart creates the notification,
     * onProgress redraws it, and each terminal callback clears updating and then either installs
     * the file or shows a toast plus the failure notification.
     */
    private void downloadApk(String apkUrl) {
        ThreadSafeDownloadCallback downloadCallback = new ThreadSafeDownloadCallback(new DownloadCallback() {
            // Last percentage drawn. It starts at -1 so the first report, even 0, is shown;
            // repeated or lower values are skipped, e.g. reports 5, 5, 6 redraw the notification
            // twice.
            private int lastProgress = -1;

            @Override
            public void onSuccess(String downloadedPath) {
                if (context == null) {
                    return;
                } else {
                    updating = false;
                }

                // The install intent is started first; the notification is then set to its
                // finished state and removed right after with cancel.
                installApk(new File(downloadedPath));

                updateNotification(2, 100, 0, 0);

                notificationManager.cancel(notificationId);
            }

            @Override
            public void onProgress(int progress, long length, long downloaded) {
                if (context == null) {
                    return;
                }

                if(progress > lastProgress) {
                    // Errors while redrawing the notification are caught and printed so they do
                    // not propagate out of onProgress.
                    try {
                        lastProgress = progress;
                        updateNotification(1, progress, length, downloaded);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String errInfo) {
                if (context == null) {
                    return;
                } else {
                    updating = false;
                }

                ToastUtils.showLongText(context, context.getResources().getString(R.string.download_err));
                // Flag -1 leaves the notification visible but rebuilt as dismissible, with the
                // percentage and size text cleared.
                updateNotification(-1, 0, 0, 0);
            }

            @Override
            public void onConnectError(String errInfo) {
                if (context == null) {
                    return;
                } else {
                    updating = false;
                }

                ToastUtils.showLongText(context, context.getResources().getString(R.string.download_connect_err));
                updateNotification(-1, 0, 0, 0);
            }

            @Override
            public void onEmptyError() {
                if (context == null) {
                    return;
                } else {
                    updating = false;
                }

                ToastUtils.showLongText(context, context.getResources().getString(R.string.download_content_err));
                updateNotification(-1, 0, 0, 0);
            }

            @Override
            public void onStart() {
                showNotification();
            }
        });

        OkHttpHelper.getInstance().downloadFile(
                apkUrl,
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(),
                downloadCallback
        );
    }

    /**
     * 显示下载进度
     */
    private void showNotification() {
        // Builds the progress notification from a custom RemoteViews layout with empty title and
        // text, ongoing and not auto-cancelling, so it cannot be swiped away during the download.
        // On Android 8 (API 26) and later a channel must exist before posting, so a low-importance
        // one is created here; creating a channel with an id that already exists does not add a
        // duplicate.
        builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(R.mipmap.notification_store_icon);

        remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notification_store_update);

        builder.setContentTitle("");
        builder.setContentText("");
        builder.setAutoCancel(false);
        builder.setOngoing(true);
        builder.setDefaults(Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_ONLY_ALERT_ONCE);
        builder.setContent(remoteViews);

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(
                    channelId, context.getResources().getString(R.string.update_apk_store_download_channel),
                    NotificationManager.IMPORTANCE_MIN
            );
            notificationManager.createNotificationChannel(mChannel);
        }

        // The built Notification is kept so updateNotification can re-post it under
        // notificationId.
        notification = builder.build();

        notificationManager.notify(notificationId, notification);
    }

    /**
     * canRequestPackageInstalls exists only from API 26, hence the version check. Without the
     * permission, the system screen for granting it is opened and the install intent is started
     * right after; otherwise the install intent is started directly.
     */
    private void installApk(File apkFile) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean hasInstallPermission = context.getPackageManager().canRequestPackageInstalls();
            if(!hasInstallPermission) {
                Intent permissionIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.getPackageName()));
                permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(permissionIntent);

                startInstallIntent(apkFile);
            } else {
                startInstallIntent(apkFile);
            }
        } else {
            startInstallIntent(apkFile);
        }
    }

    private void startInstallIntent(File apkFile) {
        // Returns silently if the downloaded file no longer exists or no context is available.
        if(!apkFile.exists() || context == null) {
            return;
        }

        // Refuses an APK whose package name or signing certificates differ from this app's,
        // showing the same message as an empty download.
        if(!isSignedLikeInstalledApp(apkFile)) {
            ToastUtils.showLongText(context, context.getResources().getString(R.string.download_content_err));
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(context, "com.zaldaria.androideasywin.FileProvider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }

        context.startActivity(intent);
    }

    /**
     * Returns true only when the archive's package name equals this app's and its set of
     * signatures equals the installed app's set. Comparing as HashSets ignores order and
     * duplicates, so [A, B] matches [B, A] but [A] does not match [A, B]. Missing archive info, no
     * signatures, a package-name mismatch or a failed lookup of the installed package all give
     * false.
     */
    private boolean isSignedLikeInstalledApp(File apkFile) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if(archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !context.getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if(installedInfo.signatures == null) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installedInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 更新下载进度
     * flag: 1 下载中，2 下载完成，-1 下载出错
     */
    private void updateNotification(int flag, int progress, long length, long downloaded) {
        // Returns until showNotification has run, so reports that arrive before onStart are
        // dropped.
        if(builder == null || remoteViews == null || notification == null) {
            return;
        }

        String progressDesc = progress + "%";
        String curDesc = "";
        String text = "";
        // Flag 1 turns byte counts into megabytes with two decimals: length 10485760 and
        // downloaded 5242880 give "5.00MB/10.00MB" next to "50%". Flag 2 keeps the percentage text
        // and leaves the size text empty.
        if(flag == 1) {
            text = context.getResources().getString(R.string.update_apk_downloading);
            float fLength = (float)length;
            float fDownload = (float)downloaded;
            float allLength = fLength/1024/1024;
            float downloadLength = fDownload/1024/1024;
            com.orhanobut.logger.Logger.e("length = " + length + "   all = " + allLength + "   cur = " + downloadLength);
            curDesc = String.format("%.2f",downloadLength) + "MB/" + String.format("%.2f",allLength) + "MB";
        } else if(flag == 2) {
            text = context.getResources().getString(R.string.update_apk_download_finished);
        } else if(flag == -1) {
            // On failure a PendingIntent for an empty broadcast is attached and the notification
            // is rebuilt as not ongoing and auto-cancel; progress arrives as 0, so the bar is
            // emptied.
            builder.setContentIntent(PendingIntent.getBroadcast(context, 0, new Intent(), 0));
            builder.setOngoing(false);
            builder.setAutoCancel(true);
            notification = builder.build();
            text = context.getResources().getString(R.string.update_apk_download_failed);
            progressDesc = "";
            curDesc = "";
        }

        remoteViews.setTextViewText(R.id.notificationStateApk, text);
        remoteViews.setTextViewText(R.id.notificationProgressApk, progressDesc);
        remoteViews.setTextViewText(R.id.notificationCurLengthApk, curDesc);
        // The bar is updated by having RemoteViews call setProgress with the percentage; notify
        // with the same id then replaces the notification already shown.
        remoteViews.setInt(R.id.updateProgressApk, "setProgress", progress);

        notificationManager.notify(notificationId, notification);
    }

    /**
     * 处理更新信息
     */
    private void handleUpdateMessage(final UpdateMessage message, boolean showToastIfLatest) {
        final String latestVersion = message.version_num;
        List<UpdateMessageGame> games = message.games;
        // Stores each known game's last_version, path and size in the "cfg" preferences. Ids other
        // than the five checked are ignored, and "poker" and "pokerwild" are stored under the
        // jacksPoker and deucesPoker keys.
        if(games != null && games.size() > 0) {
            for(int i = 0; i < games.size(); i++) {
                if("slot".equals(games.get(i).game_id)) {
                    PrefsUtils.putString(context, "cfg", "slotVersion", games.get(i).last_version);
                    PrefsUtils.putString(context, "cfg", "slotPath", games.get(i).path);
                    PrefsUtils.putString(context, "cfg", "slotSize",games.get(i).size);
                } else if("sicbo".equals(games.get(i).game_id)) {
                    PrefsUtils.putString(context, "cfg", "sicboVersion", games.get(i).last_version);
                    PrefsUtils.putString(context, "cfg", "sicboPath", games.get(i).path);
                    PrefsUtils.putString(context, "cfg", "sicboSize",games.get(i).size);
                } else if("roulette".equals(games.get(i).game_id)) {
                    PrefsUtils.putString(context, "cfg", "rouletteVersion", games.get(i).last_version);
                    PrefsUtils.putString(context, "cfg", "roulettePath", games.get(i).path);
                    PrefsUtils.putString(context, "cfg", "rouletteSize",games.get(i).size);
                } else if("poker".equals(games.get(i).game_id)) {
                    PrefsUtils.putString(context, "cfg", "jacksPokerVersion", games.get(i).last_version);
                    PrefsUtils.putString(context, "cfg", "jacksPokerPath", games.get(i).path);
                    PrefsUtils.putString(context, "cfg", "jacksPokerSize",games.get(i).size);
                } else if("pokerwild".equals(games.get(i).game_id)) {
                    PrefsUtils.putString(context, "cfg", "deucesPokerVersion", games.get(i).last_version);
                    PrefsUtils.putString(context, "cfg", "deucesPokerPath", games.get(i).path);
                    PrefsUtils.putString(context, "cfg", "deucesPokerSize",games.get(i).size);
                }
            }
        }

        // When ScreenUtils.hasNewVersion reports latestVersion as newer than
        // MyApplication.appVersion, updating is set before the dialog is shown, which blocks
        // further checks.
        if(ScreenUtils.hasNewVersion(MyApplication.appVersion, latestVersion)) {//有APP有新版本
            updating = true;
            if(context != null) {
                DialogFactory.showImageDialog(
                        context,
                        message.description,
                        message.is_mandatory,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The first listener clears updating, and when is_mandatory is 1
                                // it also restarts the app through ActivityStack.
                                updating = false;

                                if(message.is_mandatory == 1) {
                                    ActivityStack.getInstance().restartApp(context);
                                }
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ToastUtils.showLongText(context, context.getResources().getString(R.string.update_apk_start_download));

                                // The second listener leaves updating set, so checkUpdate stays
                                // blocked until downloadApk's callback ends the download.
                                downloadUrl = message.url;

                                downloadApk(downloadUrl);
                            }
                        }
                );
            }
        } else if(showToastIfLatest){//APP没有新版本
            // The up-to-date toast appears only when showToastIfLatest is true; otherwise no newer
            // version means nothing is shown.
            ToastUtils.showLongText(context, context.getResources().getString(R.string.update_apk_is_newest));
        }
    }

    /**
     * 检测更新
     */
    public void checkUpdate(final boolean showToastIfLatest) {
        // Skips the check while an update dialog or download is in progress.
        if(updating) {
            return;
        }

        final GetUpdateMessage getUpdateMessage = new GetUpdateMessage();

        // Request and response errors are ignored. onSuccess reads the message parsed into
        // getUpdateMessage and does nothing when it is null.
        RequestCallback requestCallback = new RequestCallback() {
            @Override
            public void onRequestError(ErrorMsg errInfo) {

            }

            @Override
            public void onRespDataError(ErrorMsg errInfo) {

            }

            @Override
            public void onSuccess(String msg) {
                if(getUpdateMessage.getUpdateMessage() != null) {
                    handleUpdateMessage(getUpdateMessage.getUpdateMessage(), showToastIfLatest);
                }
            }
        };

        DialogRequestCallback dialogRequestCallback = new DialogRequestCallback(
                context,
                fragmentManager,
                getUpdateMessage,
                requestCallback,
                showToastIfLatest,
                false
        );
    }
}
