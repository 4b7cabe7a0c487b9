package cn.com.elrotor.mobile.versionupdate;

import androidx.annotation.NonNull;

import com.vector.update_app.HttpManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP adapter for the update library built on OkHttpUtils; every failure goes to callBack.onError
 * with the message built by g from the exception and response.
 */
public class UpdateAppHttpUtil implements HttpManager {
    @Override
    public void G(@NonNull String url, @NonNull Map<String, String> params, @NonNull Callback callBack) {
        ((GetBuilder) OkHttpUtils.g().h(url))
                .a(params)
                .d()
                .e(new StringCallback() {
                    @Override
                    public void d(Call call, Response response, Exception e, int id) {
                        callBack.onError(g(e, response));
                    }

                    @Override
                    public void e(String response, int id) {
                        callBack.a(response);
                    }
                });
    }

    // post请求
    @Override
    public void n0(@NonNull String url, @NonNull Map<String, String> params, @NonNull Callback callBack) {
        ((PostFormBuilder) OkHttpUtils.q().h(url))
                .a(params)
                .d()
                .e(new StringCallback() {
                    @Override
                    public void d(Call call, Response response, Exception e, int id) {
                        callBack.onError(g(e, response));
                    }

                    @Override
                    public void e(String response, int id) {
                        callBack.a(response);
                    }
                });
    }

    // 下载文件
    @Override
    public void t0(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull FileCallback callBack) {
        // Downloads to path/fileName, reporting progress as a fraction and the total byte count.
        OkHttpUtils.g().h(url)
                .d()
                .e(new FileCallBack(path, fileName) {
                    @Override
                    public void a(float progress, long total, int id) {
                        callBack.a(progress, total);
                    }

                    @Override
                    public void c(Request request, int id) {
                        // The base class must run first so its own start handling happens before
                        // the library is told the download began.
                        super.c(request, id);
                        callBack.c();
                    }

                    @Override
                    public void d(Call call, Response response, Exception e, int id) {
                        callBack.onError(g(e, response));
                    }

                    @Override
                    public void e(File response, int id) {
                        callBack.b(response);
                    }
                });
    }
}
