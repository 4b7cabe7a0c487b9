/*
 * Stand-in for OkHttpUtils (com.zhy:okhttputils, not served): what a request reports. onBefore runs
 * where execute is called, parseNetworkResponse on OkHttp's thread, the others on the main thread.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {
    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    /** progress: 0..1 of total bytes. */
    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** response is null when no answer came. */
    public abstract void onError(Call call, Response response, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** The message for a failed request: the HTTP status if there was an answer, else the exception's. */
    public String getErrorMessage(Exception e, Response response) {
        return response != null ? "HTTP " + response.code() : String.valueOf(e.getMessage());
    }
}
