/*
 * Keeps one lazily built OkHttp client with 15 s connect and 30 s read timeouts, and uses it for
 * asynchronous text posts and for downloads written straight to a file. Both getters are
 * synchronized, so threads racing on first use still share one instance.
 */
package com.zaldaria.androideasywin.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's one OkHttp client: requests to the server, downloads, and Glide's images.
 */
public class OkHttpHelper {
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");
    /**
     * Both are built on first use; getClient can be called without getInstance.
     */
    private static OkHttpHelper instance;
    private static OkHttpClient client;

    public static synchronized OkHttpHelper getInstance() {
        if (instance == null) {
            instance = new OkHttpHelper();
        }
        return instance;
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /** Posts text to url off the calling thread; callback runs on OkHttp's thread */
    public Call post(String url, String text, Callback callback) {
        // The text goes as a plain UTF-8 body; the Call is returned so the caller can cancel it.
        Request request = new Request.Builder().url(url).post(RequestBody.create(TEXT, text)).build();
        Call call = getClient().newCall(request);
        call.enqueue(callback);
        return call;
    }

    /** Saves url into dirPath under the file name the url ends with */
    public void downloadFile(final String url, final String dirPath, final DownloadCallback callback) {
        // onStart runs on the calling thread; every later event comes from OkHttp's thread.
        callback.onStart();
        getClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onConnectError(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                try {
                    if (!response.isSuccessful() || body == null) {
                        callback.onError("HTTP " + response.code());
                        return;
                    }
                    // contentLength is -1 when the server gives no length; only a known zero ends
                    // here.
                    long length = body.contentLength();
                    if (length == 0) {
                        callback.onEmptyError();
                        return;
                    }
                    File dir = new File(dirPath);
                    dir.mkdirs();
                    // The name is everything after the last slash, a query string included:
                    // .../res/game.zip saves as game.zip.
                    File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
                    long downloaded = 0;
                    int progress = -1;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            downloaded += read;
                            // Progress is reported only when the length is known and the whole
                            // percent changes: for 20000 bytes, a first read of 8192 bytes reports
                            // 40.
                            if (length > 0 && (int) (downloaded * 100 / length) != progress) {
                                progress = (int) (downloaded * 100 / length);
                                callback.onProgress(progress, length, downloaded);
                            }
                        }
                    }
                    // An unknown length is checked here instead: a stream that gave no bytes
                    // counts as empty.
                    if (downloaded == 0) {
                        callback.onEmptyError();
                    } else {
                        callback.onSuccess(file.getAbsolutePath());
                    }
                } catch (IOException e) {
                    callback.onError(e.toString());
                } finally {
                    // Closing in finally frees the connection on every path, the early returns
                    // included.
                    response.close();
                }
            }
        });
    }
}
