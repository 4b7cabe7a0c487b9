/*
 * Adapts the update library's HttpManager to OkHttpUtils. asyncGet and asyncPost send the given
 * parameter map to the URL and pass the reply body as a string to the library callback. download
 * fetches a URL with no parameters into a file, forwarding start, progress, failure and the
 * finished file.
 */
package cn.com.elrotor.mobile.versionupdate;

import androidx.annotation.NonNull;

import com.vector.update_app.HttpManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP adapter for the update library built on OkHttpUtils; every failure goes to callBack.onError
 * with the message built by getErrorMessage from the exception and response.
 */
public class UpdateAppHttpUtil implements HttpManager {
    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull Callback callBack) {
        // The map is attached to the GET request that OkHttpUtils builds; the request id handed to
        // each callback is not passed on.
        OkHttpUtils.get().url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        callBack.onError(getErrorMessage(e, response));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        callBack.onResponse(response);
                    }
                });
    }

    // post请求
    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull Callback callBack) {
        // Identical wiring to asyncGet, except that OkHttpUtils builds a POST request carrying the
        // map.
        OkHttpUtils.post().url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        callBack.onError(getErrorMessage(e, response));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        callBack.onResponse(response);
                    }
                });
    }

    // 下载文件
    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull FileCallback callBack) {
        // FileCallBack writes the response body into directory path under fileName; the resulting
        // File is passed to the library callback unchanged.
        OkHttpUtils.get().url(url)
                .build()
                .execute(new FileCallBack(path, fileName) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // progress and total are forwarded unchanged.
                        callBack.onProgress(progress, total);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        // Keeps FileCallBack's own onBefore behaviour and then tells the library
                        // callback the download is starting.
                        super.onBefore(request, id);
                        callBack.onBefore();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        callBack.onError(getErrorMessage(e, response));
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        callBack.onResponse(response);
                    }
                });
    }
}
