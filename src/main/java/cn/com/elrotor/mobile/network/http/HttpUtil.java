/*
 * Has two paths. post, postBytes and their aliases block on a shared OkHttp client and return the
 * reply body as text; any non-2xx status throws IOException. request instead packs the url,
 * params, parser class, messenger and extra into an intent for HttpService. init must run first if
 * request may get a null context.
 */
package cn.com.elrotor.mobile.network.http;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;

import cn.com.elrotor.mobile.network.HttpParser;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The older version's HTTP calls: form posts and byte uploads that return the reply's text (run
 * them off the main thread), and requests that HttpService does in the background with a parser,
 * which replies through a Messenger.
 */
public class HttpUtil {
    /**
     * One client for all calls, so they share its connection pool. Reads may take twice as long as
     * connecting.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static String post(String url, Map<String, String> params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // A null value is posted as an empty field, because FormBody does not accept null.
            form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        return execute(new Request.Builder().url(url).post(form.build()).build());
    }

    public static String postParams(String url, Map<String, String> params) throws IOException {
        return post(url, params);
    }

    public static String postBytes(String url, byte[] data) throws IOException {
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), data);
        return execute(new Request.Builder().url(url).post(body).build());
    }

    public static String uploadChunk(String url, byte[] data) throws IOException {
        return postBytes(url, data);
    }

    /**
     * Has HttpService post the parameters to the address; the parser reads the reply and answers
     * the messenger.
     */
    public static void request(Context context, String url, Map<String, String> params,
                               Class<? extends HttpParser> parser, Messenger messenger, Serializable extra) {
        // A null context falls back to the one saved by init, so init must have run before any
        // call with a null context.
        Context base = context != null ? context.getApplicationContext() : appContext;
        Intent intent = new Intent(base, HttpService.class);
        intent.putExtra("parser", parser);
        intent.putExtra("url", url);
        // Copied into a HashMap because intent extras need a Serializable, and the Map interface
        // is not one.
        intent.putExtra("params", new HashMap<>(params));
        intent.putExtra("msg", messenger);
        intent.putExtra("extra", extra);
        base.startService(intent);
    }

    private static String execute(Request request) throws IOException {
        Response response = CLIENT.newCall(request).execute();
        try {
            // A non-2xx status throws with its code, for example "HTTP 404", instead of returning
            // the error page.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            return response.body() == null ? "" : response.body().string();
        } finally {
            // Closed in finally, so the connection returns to the pool even when the status check
            // throws.
            response.close();
        }
    }
}
