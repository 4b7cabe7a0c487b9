/*
 * Gives each API subclass a Retrofit service for its base URL, built once per URL and cached.
 * Every client sends the shared user agent, passes replies through ResponseInterceptor and times
 * out after 15 seconds. The call adapter runs requests on the IO scheduler, converts errors
 * through ExceptionHandle and delivers results on the main thread. init fills the statics that
 * requests and the subclasses' parameter builders read.
 */
package cn.com.elrotor.mobile.network.base;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.network.errorhandler.ExceptionHandle;
import cn.com.elrotor.mobile.network.interceptor.ResponseInterceptor;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the app's APIs (CgiApi, ApixhncloudApi, TsApi, ...): one Retrofit per base URL, whose
 * Observables run the request on the IO threads, deliver on the main thread and fail with a
 * ResponseThrowable that carries the message for the user.
 */
public abstract class BaseNetworkApi {
    /**
     * The setting that points every API at one server: a system property holding its address,
     * e.g. http://127.0.0.1:8080. Each API is then served under its own folder there; without it
     * the APIs use their built-in hosts.
     */
    public static final String SERVER_PROPERTY = "xhn.server";
    private static final long TIMEOUT_SECONDS = 15;
    /**
     * Keyed by the full base URL, so a subclass whose URL changes with the server setting gets a
     * second Retrofit instead of the old one.
     */
    private static final Map<String, Retrofit> RETROFITS = new ConcurrentHashMap<>();

    /**
     * The header interceptor reads this on every request. init may therefore run after a Retrofit
     * is built and still take effect; until then the header is empty.
     */
    protected static String sUserAgent = "";
    protected static String sAppVersion = "";

    public static void init(String userAgent, String appId, String appVersion) {
        sUserAgent = userAgent;
        // The app id is kept on BaseApplication, where TsApi, TuiGuangApi and ApixhncloudApi read
        // it for their parameters.
        BaseApplication.sAppId = appId;
        sAppVersion = appVersion;
    }

    /**
     * The API's base URL: its folder on the configured server, or else its built-in host.
     */
    protected static String baseUrl(String folder, String builtInUrl) {
        // Read on every call, so the setting counts from the moment it is set. Classes that keep
        // the result in a static field fix it at load time.
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server)) {
            return builtInUrl;
        }
        String root = server.replaceAll("/+$", "") + "/";
        return folder.isEmpty() ? root : root + folder + "/";
    }

    protected static <T> T createService(String baseUrl, Class<T> service) {
        Retrofit retrofit = RETROFITS.get(baseUrl);
        if (retrofit == null) {
            retrofit = buildRetrofit(baseUrl);
            RETROFITS.put(baseUrl, retrofit);
        }
        return retrofit.create(service);
    }

    private static Retrofit buildRetrofit(String baseUrl) {
        // Interceptors run in the order they are added, so ResponseInterceptor sees the request
        // already carrying the User-Agent header.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("User-Agent", sUserAgent)
                        .build()))
                .addInterceptor(new ResponseInterceptor())
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new MainThreadCallAdapterFactory())
                .build();
    }

    /**
     * RxJava2's adapter, with the result delivered on the main thread and every failure turned
     * into a ResponseThrowable.
     */
    private static final class MainThreadCallAdapterFactory extends CallAdapter.Factory {
        /**
         * Created with the IO scheduler, so each call subscribes there and the request runs off
         * the main thread.
         */
        private final RxJava2CallAdapterFactory rxFactory = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());

        @Override
        @SuppressWarnings("unchecked")
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            final CallAdapter<Object, Object> delegate =
                    (CallAdapter<Object, Object>) rxFactory.get(returnType, annotations, retrofit);
            // A null delegate means RxJava2 does not handle this return type; returning null lets
            // Retrofit try its other adapters.
            if (delegate == null) {
                return null;
            }
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return delegate.responseType();
                }

                @Override
                public Object adapt(Call<Object> call) {
                    Object adapted = delegate.adapt(call);
                    // Only Observables get the error conversion and main-thread delivery. Other
                    // RxJava types come back as RxJava2 made them.
                    if (!(adapted instanceof Observable)) {
                        return adapted;
                    }
                    // The conversion comes before observeOn, so the converted error is also
                    // delivered on the main thread.
                    return ((Observable<Object>) adapted)
                            .onErrorResumeNext((Throwable e) -> Observable.error(ExceptionHandle.handleException(e)))
                            .observeOn(AndroidSchedulers.mainThread());
                }
            };
        }
    }
}
