/*
 * Stand-in for the Qiniu upload SDK, which no registry serves: puts a file under its key at the
 * upload endpoint the cloud platform names, with the platform's upload token, over OkHttp. It
 * calls back on the main thread.
 */
package com.qiniu.shortvideo;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class ShortVideoUploader {
    public interface Callback {
        void onUploaded(String key);

        void onFailed(String message);
    }

    private ShortVideoUploader() {
    }

    public static void upload(File file, String endpoint, String key, String token, Callback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Request request = new Request.Builder()
                    .url(endpoint + "/" + key)
                    .header("Authorization", "UpToken " + token)
                    .put(RequestBody.create(MediaType.parse("video/mp4"), file))
                    .build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                boolean ok = response.isSuccessful();
                String message = response.message();
                main.post(() -> {
                    if (ok) {
                        callback.onUploaded(key);
                    } else {
                        callback.onFailed(message);
                    }
                });
            } catch (Exception e) {
                main.post(() -> callback.onFailed(String.valueOf(e.getMessage())));
            }
        }).start();
    }
}
