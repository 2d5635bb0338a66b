/*
 * Decides, for each of five web games, whether to launch it, send the user to log in, or fetch its
 * resources. Each open method rejects systems below API 21, then scans names in the download
 * directory for one that marks the game and contains the version stored in the cfg preferences; on
 * a hit it starts WebGameActivity with a fixed ID and the caller's type. With no hit, a logged-out
 * user goes to LoginActivity and a logged-in one gets a download, confirmed by a dialog when the
 * network is up. All five methods share the singleton's one downloader field, which holds back a
 * new download while the stored one reports isDownloading.
 */
package com.zaldaria.androideasywin.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.zaldaria.androideasywin.MyApplication;
import com.zaldaria.androideasywin.R;
import com.zaldaria.androideasywin.dialog.DialogFactory;
import com.zaldaria.androideasywin.constants.AppConstants;
import com.zaldaria.androideasywin.util.PrefsUtils;
import com.zaldaria.androideasywin.util.ScreenUtils;
import com.zaldaria.androideasywin.util.ToastUtils;
import com.zaldaria.androideasywin.ui.activity.LoginActivity;
import com.zaldaria.androideasywin.ui.activity.WebGameActivity;

import java.util.List;

/**
 * Callers reach it through getInstance, so all five games share the same dialog field.
 */
public class GameLauncher {

    private static GameLauncher instance;

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static GameLauncher getInstance() {
        if (instance == null) {
            instance = new GameLauncher();
        }
        return instance;
    }

    /**
     * Last downloader created by any of the open methods, null until the first download; while its
     * isDownloading is true, the open methods show a toast instead of starting another download.
     */
    private GameResourceDownloader dialog;

    /**
     * Handles the game whose folders have pokerwild in their names; type is not read here, only
     * forwarded as the TYPE extra.
     */
    public void openDeucesPoker(final Context context, final int type) {
        //判断当前系统版本
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {//版本号小于21
            //提示不能运行此游戏
            DialogFactory.showSimpleDialog(context);

        } else {//版本号大于等于21
            //判断游戏资源是否存在
            List<String> listDir = ScreenUtils.toStringList(ScreenUtils.listFiles(AppConstants.downloadDir));
            // Version and path come from the cfg preference store; if either is empty or null,
            // both of which TextUtils.isEmpty treats as empty, the scan is skipped and flow goes
            // straight to the login and download steps.
            String deucesPokerVersion = PrefsUtils.getString2(context, "cfg", "deucesPokerVersion");
            // Final so the click handler below can capture it for the downloader.
            final String deucesPokerPath = PrefsUtils.getString2(context, "cfg", "deucesPokerPath");
            // Becomes 1 when any scanned name has the game's marker, even one with the wrong
            // version, and is then passed to the result dialog; an early return can end the scan
            // before later names are seen.
            int isContainName = 0;
            // A null or empty listing also skips the scan, so isContainName stays 0.
            if (listDir != null && listDir.size() > 0 && !TextUtils.isEmpty(deucesPokerVersion) && !TextUtils.isEmpty(deucesPokerPath)) {
                // The session check is inside the loop, so with no session the first iteration
                // already redirects to LoginActivity, before any name is matched and whether or
                // not the game's files are present.
                for (int i = 0, size = listDir.size(); i < size; i++) {
                    // Plain substring test on the entry name, so any name containing pokerwild
                    // counts as this game's folder.
                    if (listDir.get(i).contains("pokerwild")) {
                        isContainName = 1;
                    }
                    //判断用户是否登录
                    if (TextUtils.isEmpty(MyApplication.sessionId)) {
                        //跳转至登录页面
                        context.startActivity(new Intent(context, LoginActivity.class));
                        // Ends the method; the user lands on LoginActivity and no later entries
                        // are checked.
                        return;
                    }
                    //判断当前目录下是否存在该游戏完整资源
                    if (listDir.get(i).contains("pokerwild")) {
                        //运行游戏
                        String splitDir = listDir.get(i);
                        // The version is also a substring test: with stored version 1.2,
                        // pokerwild_1.2 launches and so does pokerwild_1.21, while pokerwild_1.1
                        // does not and the loop moves to the next entry.
                        if (splitDir.contains(deucesPokerVersion)) {
                            Intent intent = new Intent(context, WebGameActivity.class);
                            // 17 is this game's fixed ID; the other methods pass their own.
                            intent.putExtra("ID", 17);
                            intent.putExtra("TYPE", type);
                            context.startActivity(intent);
                            // Returning skips the login check and download steps below.
                            return;
                        }
                    }
                }
            }

            //判断用户是否登录
            if (TextUtils.isEmpty(MyApplication.sessionId)) {
                //跳转至登录页面
                context.startActivity(new Intent(context, LoginActivity.class));
                // Reached when the scan was skipped or found no folder with the stored version; a
                // user without a session is sent to log in and nothing is downloaded.
                return;
            }

            // With network available, a confirmation dialog is shown carrying isContainName and the
            // stored size. The download only starts from its click handler, and then only if no
            // download is running by that time.
            if (ScreenUtils.isNetworkAvailable(context)) {
                // A download still running, for this game or another, blocks a new one; the user
                // only gets a toast.
                if (dialog != null && dialog.isDownloading()) {
                    ToastUtils.showLongText(context, context.getResources().getText(R.string.is_downloading_resources));
                } else {
                    DialogFactory.showResultDialog(context, isContainName, PrefsUtils.getString2(context, "cfg", "deucesPokerSize"), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //下载该游戏全部资源
                            if (dialog == null || !dialog.isDownloading()) {//如果当前没有任务
                                dialog = new GameResourceDownloader(context, deucesPokerPath);
                            }
                        }
                    });
                }
            } else {
                //下载该游戏全部资源
                if (dialog != null && dialog.isDownloading()) {//如果当前有任务在运行
                    ToastUtils.showLongText(context, context.getResources().getText(R.string.is_downloading_resources));
                } else {
                    // With no network, the download starts at once with no confirmation,
                    // unless one is already running.
                    dialog = new GameResourceDownloader(context, deucesPokerPath);
                }
            }

        }
    }

    /**
     * Same flow as openDeucesPoker, but its folders are names containing poker without wild, so
     * pokerwild folders never count here; launches with ID 16.
     */
    public void openJacksPoker(final Context context, final int type) {
        //判断当前系统版本
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {//版本号小于21
            //提示不能运行此游戏
            DialogFactory.showSimpleDialog(context);

        } else {//版本号大于等于21
            //判断游戏资源是否存在
            List<String> listDir = ScreenUtils.toStringList(ScreenUtils.listFiles(AppConstants.downloadDir));
            String jacksPokerVersion = PrefsUtils.getString2(context, "cfg", "jacksPokerVersion");
            final String jacksPokerPath = PrefsUtils.getString2(context, "cfg", "jacksPokerPath");
            int isContainName = 0;
            if (listDir != null && listDir.size() > 0 && !TextUtils.isEmpty(jacksPokerVersion) && !TextUtils.isEmpty(jacksPokerPath)) {
                for (int i = 0, size = listDir.size(); i < size; i++) {
                    // Example: poker_2.0 matches, while pokerwild_2.0 and any other name with wild
                    // in it do not.
                    if (listDir.get(i).contains("poker") && !listDir.get(i).contains("wild")) {
                        isContainName = 1;
                    }
                    //判断用户是否登录
                    if (TextUtils.isEmpty(MyApplication.sessionId)) {
                        //跳转至登录页面
                        context.startActivity(new Intent(context, LoginActivity.class));
                        return;
                    }
                    //判断当前目录下是否存在该游戏完整资源
                    if (listDir.get(i).contains("poker") && !listDir.get(i).contains("wild")) {
                        //运行游戏
                        String splitDir = listDir.get(i);
                        // Substring version test as in openDeucesPoker, so a stored version that
                        // is part of a longer one also matches.
                        if (splitDir.contains(jacksPokerVersion)) {
                            Intent intent = new Intent(context, WebGameActivity.class);
                            intent.putExtra("ID", 16);
                            intent.putExtra("TYPE", type);
                            context.startActivity(intent);
                            return;
                        }
                    }
                }
            }

            //判断用户是否登录
            if (TextUtils.isEmpty(MyApplication.sessionId)) {
                //跳转至登录页面
                context.startActivity(new Intent(context, LoginActivity.class));
                // Same fallback as openDeucesPoker: no session means login and no download.
                return;
            }

            // The confirmation dialog is used only with network; its handler rechecks
            // isDownloading because another game's download may have begun while the dialog was
            // open.
            if (ScreenUtils.isNetworkAvailable(context)) {
                if (dialog != null && dialog.isDownloading()) {
                    ToastUtils.showLongText(context, context.getResources().getText(R.string.is_downloading_resources));
                } else {
                    DialogFactory.showResultDialog(context, isContainName, PrefsUtils.getString2(context, "cfg", "jacksPokerSize"), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //下载该游戏全部资源
                            if (dialog == null || !dialog.isDownloading()) {//如果当前没有任务
                                // The reference kept in dialog is what the next call, from any
                                // game, checks.
                                dialog = new GameResourceDownloader(context, jacksPokerPath);
                            }
                        }
                    });
                }
            } else {
                //下载该游戏全部资源
                if (dialog != null && dialog.isDownloading()) {//如果当前有任务在运行
                    ToastUtils.showLongText(context, context.getResources().getText(R.string.is_downloading_resources));
                } else {
                    // No network: the download begins without a confirmation dialog.
                    dialog = new GameResourceDownloader(context, jacksPokerPath);
                }
            }

        }
    }

    /**
     * Same flow for the game whose folders contain roulette, launched with ID 13.
     */
    public void openRoulette(final Context context, final int type) {
        //判断当前系统版本
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {//版本号小于21
            //提示不能运行此游戏
            DialogFactory.showSimpleDialog(context);

        } else {//版本号大于等于21
            //判断游戏资源是否存在
            List<String> listDir = ScreenUtils.toStringList(ScreenUtils.listFiles(AppConstants.downloadDir));
            String rouletteVersion = PrefsUtils.getString2(context, "cfg", "rouletteVersion");
            final String roulettePath = PrefsUtils.getString2(context, "cfg", "roulettePath");
            int isContainName = 0;
            if (listDir != null && listDir.size() > 0 && !TextUtils.isEmpty(rouletteVersion) && !TextUtils.isEmpty(roulettePath)) {
                for (int i = 0, size = listDir.size(); i < size; i++) {
                    if (listDir.get(i).contains("roulette")) {
                        isContainName = 1;
                    }
                    //判断用户是否登录
                    if (TextUtils.isEmpty(MyApplication.sessionId)) {
                        //跳转至登录页面
                        context.startActivity(new Intent(context, LoginActivity.class));
                        return;
                    }
                    //判断当前目录下是否存在该游戏完整资源
                    if (listDir.get(i).contains("roulette")) {
                        //运行游戏
                        String splitDir = listDir.get(i);
                        // A launch needs both the roulette marker and the stored version inside
                        // the same name.
                        if (splitDir.contains(rouletteVersion)) {
                            Intent intent = new Intent(context, WebGameActivity.class);
                            intent.putExtra("ID", 13);
                            intent.putExtra("TYPE", type);
                            context.startActivity(intent);
                            return;
                        }
                    }
                }
            }

            //判断用户是否登录
            if (TextUtils.isEmpty(MyApplication.sessionId)) {
                //跳转至登录页面
                context.startActivity(new Intent(context, LoginActivity.class));
                return;
            }

            // Network branch identical to openDeucesPoker, using roulettePath and the rouletteSize
            // preference.
            if (ScreenUtils.isNetworkAvailable(context)) {
                if (dialog != null && dialog.isDownloading()) {
                    ToastUtils.showLongText(context, context.getResources().getText(R.string.is_downloading_resources));
                } else {
                    DialogFactory.showResultDialog(context, isContainName, PrefsUtils.getString2(context, "cfg", "rouletteSize"), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //下载该游戏全部资源
                            if (dialog == null || !dialog.isDownloading()) {//如果当前没有任务
                                dialog = new GameResourceDownloader(context, roulettePath);
                            }
                        }
                    });
                }
            } else {
                //下载该游戏全部资源
                if (dialog != null && dialog.isDownloading()) {//如果当前有任务在运行
                    ToastUtils.showLongText(context, context.getResources().getText(R.string.is_downloading_resources));
                } else {
                    // Offline start without confirmation, as in the other methods.
                    dialog = new GameResourceDownloader(context, roulettePath);
                }
            }

        }
    }

    /**
     * Same flow for the game whose folders contain sicbo, launched with ID 14.
     */
    public void openSicbo(final Context context, final int type) {
        //判断当前系统版本
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {//版本号小于21
            //提示不能运行此游戏
            DialogFactory.showSimpleDialog(context);

        } else {//版本号大于等于21
            //判断游戏资源是否存在
            List<String> listDir = ScreenUtils.toStringList(ScreenUtils.listFiles(AppConstants.downloadDir));
            String sicboVersion = PrefsUtils.getString2(context, "cfg", "sicboVersion");
            final String sicboPath = PrefsUtils.getString2(context, "cfg", "sicboPath");
            int isContainName = 0;
            if (listDir != null && listDir.size() > 0 && !TextUtils.isEmpty(sicboVersion) && !TextUtils.isEmpty(sicboPath)) {
                for (int i = 0, size = listDir.size(); i < size; i++) {
                    // Marker test on sicbo only; isContainName is set even when no version
                    // matches.
                    if (listDir.get(i).contains("sicbo")) {
                        isContainName = 1;
                    }
                    //判断用户是否登录
                    if (TextUtils.isEmpty(MyApplication.sessionId)) {
                        //跳转至登录页面
                        context.startActivity(new Intent(context, LoginActivity.class));
                        return;
                    }
                    //判断当前目录下是否存在该游戏完整资源
                    if (listDir.get(i).contains("sicbo")) {
                        //运行游戏
                        String splitDir = listDir.get(i);
                        // A sicbo folder without the stored version sets isContainName but does
                        // not launch, so flow continues to the download offer once the loop ends.
                        if (splitDir.contains(sicboVersion)) {
                            Intent intent = new Intent(context, WebGameActivity.class);
                            intent.putExtra("ID", 14);
                            intent.putExtra("TYPE", type);
                            context.startActivity(intent);
                            return;
                        }
                    }
                }
            }

            //判断用户是否登录
            if (TextUtils.isEmpty(MyApplication.sessionId)) {
                //跳转至登录页面
                context.startActivity(new Intent(context, LoginActivity.class));
                return;
            }

            // Network branch as in openDeucesPoker, with sicboPath and the sicboSize preference.
            if (ScreenUtils.isNetworkAvailable(context)) {
                if (dialog != null && dialog.isDownloading()) {
                    ToastUtils.showLongText(context, context.getResources().getText(R.string.is_downloading_resources));
                } else {
                    DialogFactory.showResultDialog(context, isContainName, PrefsUtils.getString2(context, "cfg", "sicboSize"), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //下载该游戏全部资源
                            if (dialog == null || !dialog.isDownloading()) {//如果当前没有任务
                                dialog = new GameResourceDownloader(context, sicboPath);
                            }
                        }
                    });
                }
            } else {
                //下载该游戏全部资源
                if (dialog != null && dialog.isDownloading()) {//如果当前有任务在运行
                    ToastUtils.showLongText(context, context.getResources().getText(R.string.is_downloading_resources));
                } else {
                    dialog = new GameResourceDownloader(context, sicboPath);
                }
            }

        }
    }

    /**
     * Same flow for folders whose names contain slot, launched with ID 15.
     */
    public void openSlot(final Context context, final int type) {
        //判断当前系统版本
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {//版本号小于21
            //提示不能运行此游戏
            DialogFactory.showSimpleDialog(context);

        } else {//版本号大于等于21
            //判断游戏资源是否存在
            List<String> listDir = ScreenUtils.toStringList(ScreenUtils.listFiles(AppConstants.downloadDir));
            String slotVersion = PrefsUtils.getString2(context, "cfg", "slotVersion");
            final String slotPath = PrefsUtils.getString2(context, "cfg", "slotPath");
            int isContainName = 0;
            if (listDir != null && listDir.size() > 0 && !TextUtils.isEmpty(slotVersion) && !TextUtils.isEmpty(slotPath)) {
                for (int i = 0, size = listDir.size(); i < size; i++) {
                    // Any name containing slot counts, wherever the word sits in the name.
                    if (listDir.get(i).contains("slot")) {
                        isContainName = 1;
                    }
                    //判断用户是否登录
                    if (TextUtils.isEmpty(MyApplication.sessionId)) {
                        //跳转至登录页面
                        context.startActivity(new Intent(context, LoginActivity.class));
                        return;
                    }
                    //判断当前目录下是否存在该游戏完整资源
                    if (listDir.get(i).contains("slot")) {
                        //运行游戏
                        String splitDir = listDir.get(i);
                        // A launch requires the stored slot version inside that same name.
                        if (splitDir.contains(slotVersion)) {
                            Intent intent = new Intent(context, WebGameActivity.class);
                            intent.putExtra("ID", 15);
                            intent.putExtra("TYPE", type);
                            context.startActivity(intent);
                            return;
                        }
                    }
                }
            }

            //判断用户是否登录
            if (TextUtils.isEmpty(MyApplication.sessionId)) {
                //跳转至登录页面
                context.startActivity(new Intent(context, LoginActivity.class));
                // No session after the scan: login screen, no download.
                return;
            }

            // Network branch as in openDeucesPoker, with slotPath and the slotSize preference.
            if (ScreenUtils.isNetworkAvailable(context)) {
                if (dialog != null && dialog.isDownloading()) {
                    ToastUtils.showLongText(context, context.getResources().getText(R.string.is_downloading_resources));
                } else {
                    DialogFactory.showResultDialog(context, isContainName, PrefsUtils.getString2(context, "cfg", "slotSize"), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //下载该游戏全部资源
                            if (dialog == null || !dialog.isDownloading()) {//如果当前没有任务
                                dialog = new GameResourceDownloader(context, slotPath);
                            }
                        }
                    });
                }
            } else {
                //下载该游戏全部资源
                if (dialog != null && dialog.isDownloading()) {//如果当前有任务在运行
                    ToastUtils.showLongText(context, context.getResources().getText(R.string.is_downloading_resources));
                } else {
                    // Offline: the download begins at once unless one is already running.
                    dialog = new GameResourceDownloader(context, slotPath);
                }
            }

        }
    }

}
