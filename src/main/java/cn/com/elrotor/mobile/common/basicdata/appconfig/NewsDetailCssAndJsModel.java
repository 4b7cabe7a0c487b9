/*
 * Downloads the news-detail CSS and JS files and stores each body in preferences. The two requests
 * are independent asynchronous OkHttp calls, so they may finish in either order, and one may
 * succeed while the other fails. A failure is dropped without notice and leaves the previously
 * stored copy in place.
 */
package cn.com.elrotor.mobile.common.basicdata.appconfig;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.Logcat;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NewsDetailCssAndJsModel extends BaseModel {

    /**
     * One client per model instance; AppConfigInstance creates the model once and reuses it, so
     * repeated loads share this client's connection pool.
     */
    OkHttpClient httpClient = new OkHttpClient();


    @SuppressLint("CheckResult")
    public void cacheCssAndJs(String cssUrl, String jsUrl) {
        // The try covers only building and enqueuing, for example an invalid URL rejected by
        // Request.Builder.url; exceptions inside the callbacks happen later on OkHttp's threads
        // and are not caught here.
        try{
            if (!TextUtils.isEmpty(cssUrl)) {
                Request request = new Request.Builder()
                        .url(cssUrl)
                        .build();
                httpClient.newCall(request).enqueue(new Callback() {
                    // A network failure is ignored, so the CSS stored by an earlier load stays in
                    // use.
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // body().string() reads the whole body and also closes it; only a successful
                        // status code is stored.
                        String result = response.body().string();
                        if (response.isSuccessful() && !TextUtils.isEmpty(result)) {
                            SharedPreferencesTools.setNewsDetailCss(result);
                            Logcat.D("下发的新闻newsDetail.css缓存成功");
                        }
                    }
                });
            }
            if (!TextUtils.isEmpty(jsUrl)) {
                Request request = new Request.Builder()
                        .url(jsUrl)
                        .build();
                httpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Same rule as the CSS callback: the body is read and closed first, then
                        // stored only for a successful, non-empty response.
                        String result = response.body().string();
                        if (response.isSuccessful() && !TextUtils.isEmpty(result)) {
                            SharedPreferencesTools.setNewsDetailJs(result);
                            Logcat.D("下发的新闻newsDetailPlus.js缓存成功");
                        }
                    }
                });
            }
        }catch (Exception e){

        }
    }
}
