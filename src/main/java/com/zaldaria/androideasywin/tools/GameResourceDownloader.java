/*
 * Downloads a game resource archive into the public Downloads directory and shows a progress
 * notification whose header image is chosen from the URL. It then unzips the archive into a folder
 * under AppConstants.downloadDir named after the file. The constructor checks the URL and starts
 * the download at once, so each instance handles one download. On success the download callback
 * calls copyDownloadedFile, which reports an unzip failure through unzipFailed for onSuccess to
 * read right after; the downloading flag is set at start and cleared by copyDownloadedFile or by
 * any error callback.
 */
package com.zaldaria.androideasywin.tools;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.constants.AppConstants;
import com.zaldaria.androideasywin.net.DownloadCallback;
import com.zaldaria.androideasywin.net.OkHttpHelper;
import com.zaldaria.androideasywin.net.ThreadSafeDownloadCallback;
import com.zaldaria.androideasywin.util.ToastUtils;
import com.zaldaria.androideasywin.util.ZipUtils;

import java.io.File;

public class GameResourceDownloader {

    /**
     * Stays null when the constructor rejects the URL.
     */
    private Context context;
    private boolean downloading;
    /**
     * Written by copyDownloadedFile and read by onSuccess immediately after, to skip the finished
     * notification when unzipping failed.
     */
    private boolean unzipFailed;

    private int notificationId = 1;
    private String channelId = "MobileLottoGameChannelId";
    private NotificationManager notificationManager = null;
    private Notification notification;
    private NotificationCompat.Builder builder = null;
    private RemoteViews remoteViews = null;

    /**
     * Kept for showNotification, which picks the header image from substrings of it.
     */
    private String url;

    public GameResourceDownloader(Context context, String downloadUrl) {

        // Rejects an empty URL or one with no "http" anywhere in it and shows a connection-error
        // toast; context and url are then left unset and no download starts.
        if(TextUtils.isEmpty(downloadUrl) || !downloadUrl.contains("http")) {
            ToastUtils.showLongText(context, context.getResources().getText(R.string.download_connect_err));
            return;
        }

        this.context = context;
        url = downloadUrl;

        startDownload(downloadUrl);
    }

    private void startDownload(final String downloadUrl) {

        // Refuses a second start while downloading is set for this instance.
        if(downloading) {
            ToastUtils.showLongText(context, context.getResources().getText(R.string.game_download_already_downloading));
            return;
        }

        ToastUtils.showLongText(context, context.getResources().getText(R.string.game_download_start));

        downloading = true;

        // onStart builds the notification. onProgress redraws it only when the percentage rises
        // past lastProgress, and the error callbacks clear downloading, then show a toast and the
        // failure notification.
        ThreadSafeDownloadCallback downloadCallback = new ThreadSafeDownloadCallback(new DownloadCallback() {
            private int lastProgress = -1;

            @Override
            public void onSuccess(String downloadedPath) {
                if (context == null) {
                    return;
                }

                // Unzipping runs inside this callback. On failure copyDownloadedFile has already
                // posted the error notification, so returning here keeps it visible instead of
                // cancelling it.
                copyDownloadedFile(downloadedPath);

                if (unzipFailed) {
                    return;
                }

                // After a successful unzip the notification is set to its finished state and
                // removed at once.
                updateNotification(2, 100, 0, 0);

                notificationManager.cancel(notificationId);
            }

            @Override
            public void onProgress(int progress, long length, long downloaded) {
                if (context == null) {
                    return;
                }

                if(progress > lastProgress) {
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
                    downloading = false;
                }

                ToastUtils.showLongText(context, context.getResources().getString(R.string.download_err));
                updateNotification(-1, 0, 0, 0);
            }

            @Override
            public void onConnectError(String errInfo) {
                if (context == null) {
                    return;
                } else {
                    downloading = false;
                }

                ToastUtils.showLongText(context, context.getResources().getString(R.string.download_connect_err));
                updateNotification(-1, 0, 0, 0);
            }

            @Override
            public void onEmptyError() {
                if (context == null) {
                    return;
                } else {
                    downloading = false;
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
                downloadUrl,
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(),
                downloadCallback
        );
    }

    /**
     * 显示下载进度
     */
    private void showNotification() {
        builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(R.mipmap.notification_store_icon);

        remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notification_store_download);

        // The order of checks matters. A URL containing "slot", "sicbo" or "roulette" is matched
        // before the poker checks, and "poker" without "wild" is tested before "pokerwild". For
        // example ".../pokerwild.zip" contains "wild", so it gets the pokerwild image. A URL
        // matching none keeps the layout's own image.
        if(url.contains("slot")) {
            remoteViews.setImageViewResource(R.id.notificationTopImg, R.drawable.store_update_slot);
        } else if(url.contains("sicbo")) {
            remoteViews.setImageViewResource(R.id.notificationTopImg, R.drawable.store_update_sicbo);
        } else if(url.contains("roulette")) {
            remoteViews.setImageViewResource(R.id.notificationTopImg, R.drawable.store_update_roulette);
        } else {
            if(url.contains("poker") && !url.contains("wild")) {
                remoteViews.setImageViewResource(R.id.notificationTopImg, R.drawable.store_update_poker);
            } else {
                if(url.contains("pokerwild")) {
                    remoteViews.setImageViewResource(R.id.notificationTopImg, R.drawable.store_update_pokerwild);
                }
            }
        }

        builder.setContentTitle("");
        builder.setContentText("");
        builder.setAutoCancel(true);
        // Ongoing keeps the notification from being swiped away while the download runs; the
        // failure path later turns this off.
        builder.setOngoing(true);
        builder.setDefaults(Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_ONLY_ALERT_ONCE);
        builder.setContent(remoteViews);

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26; creating one with an id that already exists does not
        // add a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(
                    channelId, context.getResources().getString(R.string.game_download_channel),
                    NotificationManager.IMPORTANCE_MIN
            );
            notificationManager.createNotificationChannel(mChannel);
        }

        notification = builder.build();

        notificationManager.notify(notificationId, notification);
    }

    /**
     * 更新下载进度
     * flag: 1 下载中，2 下载完成，-1 下载出错
     */
    private void updateNotification(int flag, int progress, long length, long downloaded) {
        // Returns until showNotification has run. Flags 1 and 2 both use the store_update_began
        // text, and only flag 1 fills the size line, e.g. 3145728 of 6291456 bytes gives
        // "3.00MB/6.00MB". Flag -1 rebuilds the notification as dismissible and clears the
        // percentage and size text.
        if(builder == null || remoteViews == null || notification == null) {
            return;
        }

        String progressDesc = progress + "%";
        String curDesc = "";
        String text = "";
        if(flag == 1) {
            curDesc = String.format("%.2f", ((float)downloaded)/1024/1024) + "MB/" + String.format("%.2f", ((float)length)/1024/1024) + "MB";
            text = context.getResources().getString(R.string.store_update_began);
        } else if(flag == 2) {
            text = context.getResources().getString(R.string.store_update_began);
        } else if(flag == -1) {
            builder.setContentIntent(PendingIntent.getBroadcast(context, 0, new Intent(), 0));
            builder.setOngoing(false);
            builder.setAutoCancel(true);
            notification = builder.build();
            text = context.getResources().getString(R.string.store_update_error);
            progressDesc = "";
            curDesc = "";
        }

        remoteViews.setTextViewText(R.id.notificationState, text);
        remoteViews.setTextViewText(R.id.notificationProgress, progressDesc);
        remoteViews.setTextViewText(R.id.notificationCurLength, curDesc);
        remoteViews.setInt(R.id.updateProgress, "setProgress", progress);

        notificationManager.notify(notificationId, notification);
    }

    /**
     * Unzips the downloaded archive into a folder named after it and clears downloading whether or
     * not that succeeds.
     */
    private void copyDownloadedFile(String downloadedPath) {
        unzipFailed = false;
        try {
            // Target folder is downloadDir without its last character, plus the file name from the
            // last "/" (slash included) minus its last four characters. With a downloadDir of
            // "/d/games/" and a path "/x/Download/slot.zip" the folder is "/d/games/slot". A path
            // with no "/" makes lastIndexOf return -1, and the substring call then throws, which
            // is handled as an unzip failure.
            int lastPos = downloadedPath.lastIndexOf("/");
            String unzipPathDir = AppConstants.downloadDir.substring(0, AppConstants.downloadDir.length() - 1)
                    + downloadedPath.substring(lastPos, downloadedPath.length() - 4);

            File tmpFile = new File(unzipPathDir);
            if(!tmpFile.exists()) {
                // mkdir creates only the last level, so the parent must already exist; its boolean
                // result is ignored.
                tmpFile.mkdir();
            }

            ZipUtils.unzip(downloadedPath, tmpFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            unzipFailed = true;
            ToastUtils.showLongText(context, context.getResources().getString(R.string.download_err));
            updateNotification(-1, 0, 0, 0);
        }

        downloading = false;
    }

    /**
     * True from startDownload until unzipping ends or an error callback runs.
     */
    public boolean isDownloading() {
        return downloading;
    }
}
