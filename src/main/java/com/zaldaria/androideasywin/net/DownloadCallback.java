package com.zaldaria.androideasywin.net;

/**
 * Events of OkHttpHelper.downloadFile
 */
public interface DownloadCallback {

    /**
     * Called on the caller's thread before the request starts. Every other event comes on OkHttp's
     * thread.
     */
    void onStart();

    /** progress in percent, length of the whole file and bytes downloaded, in bytes */
    void onProgress(int progress, long length, long downloaded);

    /** The file is saved at downloadedPath */
    void onSuccess(String downloadedPath);

    /** The server refused the file or it could not be saved */
    void onError(String error);

    /** The server could not be reached */
    void onConnectError(String error);

    /** The server sent an empty file */
    void onEmptyError();
}
