/*
 * OkHttp interceptor that, when a globally registered callback enables it, inspects each
 * successful response body and notifies the callback for requests whose JSON reports statecode 1.
 * The response itself is always returned to the chain unmodified.
 */
package cn.com.elrotor.mobile.network.interceptor;

import android.util.Log;

import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;

public class ResponseInterceptor implements Interceptor {
    private final static String TAG = "RequestInterceptor";

    public static void setRequestCallback(ResponseInterceptor.RequestCallback requestCallback) {
        ResponseInterceptor.requestCallback = requestCallback;
    }

    /**
     * Static, so the one callback set through setRequestCallback serves every interceptor
     * instance; while it is null, the interceptor only forwards responses.
     */
    private static ResponseInterceptor.RequestCallback requestCallback;

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        okhttp3.Response response = chain.proceed(request);
        if (requestCallback != null && requestCallback.isInterceptEnabled()) {
            // Only 2xx responses are examined; peekBody copies up to Long.MAX_VALUE bytes of the
            // body, so the original stream stays unread for the caller.
            if (response != null && response.isSuccessful() && response.peekBody(Long.MAX_VALUE) != null) {
                Log.i("point_intercept", "1、intercept ");
                try {
                    String responseBody = response.peekBody(Long.MAX_VALUE).string();
                    BaseBean baseBean = GsonUtils.fromLocalJson(responseBody, BaseBean.class);
                    Log.i("point_intercept", "2、url:" + response.request().url().toString() + "_responseBody" + responseBody);
                    // Only statecode 1 triggers onRequestSucceeded; other codes and unparsable bodies are
                    // ignored.
                    if (baseBean != null && baseBean.statecode == 1) {
                        requestCallback.onRequestSucceeded(response.request());
                    }
                } catch (Exception e) {
                    Log.e("point_intercept", "3、url:" + response.request().url().toString());
                    e.printStackTrace();
                }
            }
        }
        return response;
    }

    public interface RequestCallback {
        boolean isInterceptEnabled();

        void onRequestSucceeded(Request request);
    }
}
