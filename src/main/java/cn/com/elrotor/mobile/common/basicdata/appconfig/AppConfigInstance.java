/*
 * Holds the app configuration as a lazily created process-wide singleton that the constructor
 * registers for foreground events, so the config is fetched again each time the app returns to the
 * foreground or refresh is called. Each successful result replaces appConfigData, is passed to
 * listeners and announced on RxBus, and then its side data is applied: detail CSS/JS download, org
 * id, force-update flag, short-video nav list and a watermark bitmap decoded on an IO thread.
 * Outside Xinhunan builds it also writes the top background, scheme lists and huodong to
 * preferences. Failures are only logged, so the last good data stays in place.
 */
package cn.com.elrotor.mobile.common.basicdata.appconfig;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.common.api.XhnCloudNewsListApiInterface;
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager;
import cn.com.elrotor.mobile.common.beans.AppConfigBean;
import cn.com.elrotor.mobile.common.rxbusevent.HuodongEvent;
import cn.com.elrotor.mobile.common.rxbusevent.XhnCloudAppConfigEvent;
import cn.com.elrotor.mobile.network.environment.EnvironmentActivity;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AppConfigInstance extends MvvmBaseModel<AppConfigBean, AppConfigBean.AppConfigData> implements ForegroundManager.Listener {

    public static final String logTag = "XhnCloudAppConfig";
    /**
     * volatile is needed for the double-checked locking in getInstance, so no thread sees a partly
     * built instance.
     */
    private static volatile AppConfigInstance instance;
    private AppConfigBean.AppConfigData appConfigData;

    /**
     * Written on an IO thread by decodeBitmap and read from any thread through getBitmap; it stays
     * null until a watermark URL has been decoded.
     */
    private Bitmap bitmap;
    private static String cachedValue = null;
    private static final String prefKey = "pref_key_xhn_cloud_app_config";
    /**
     * One list object that setShortVideoNavList refills in place, so a caller holding the returned
     * reference sees later updates.
     */
    private static List<AppConfigBean.ShortVideoNavBean> shortVideoNavList = new ArrayList<>();
    private NewsDetailCssAndJsModel newsDetailModel;

    /**
     * Set from the update field of each successful load and otherwise changed only through
     * setForceUpdate.
     */
    private boolean forceUpdate = false;

    private AppConfigInstance() {
        super(false, prefKey, "");
        getCachedDataOnly();
        ForegroundManager.getInstance().addListener(this);
    }

    public static void clearCachedValue() {
        AppConfigInstance.cachedValue = null;
    }

    public static AppConfigInstance getInstance() {
        // The first check avoids locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (AppConfigInstance.class) {
                if (instance == null) {
                    instance = new AppConfigInstance();
                }
            }
        }
        return instance;
    }

    public static String getCachedValue() {
        return AppConfigInstance.cachedValue;
    }

    public static List<AppConfigBean.ShortVideoNavBean> getShortVideoNavList() {
        return shortVideoNavList;
    }

    @SuppressLint("CheckResult")
    private void loadBitmapAsync(String url) {
        // The URL is only the emitted item; download and decode run on an IO scheduler thread, and
        // the returned Disposable is dropped, so the work cannot be cancelled.
        Observable.just(url)
                .subscribeOn(Schedulers.io())
                .subscribe(s -> decodeBitmap(url, s));
    }

    private void decodeBitmap(String url, String s) throws Exception {
        // s is the same string as url, so this only checks that the URL is non-empty; decodeStream
        // returns null for undecodable data, which sets bitmap to null, while a thrown exception
        // leaves it unchanged.
        try {
            if (s != null && !TextUtils.isEmpty(s)) {
                URL url2 = new URL(url);
                bitmap = BitmapFactory.decodeStream(
                        url2.openStream());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setCachedValue(String cachedValue) {
        AppConfigInstance.cachedValue = cachedValue;
    }

    public static void setShortVideoNavList(List<AppConfigBean.ShortVideoNavBean> shortVideoNavList) {
        AppConfigInstance.shortVideoNavList.clear();
        AppConfigInstance.shortVideoNavList.addAll(shortVideoNavList);
    }

    /**
     * Stores the service tag sent with the welcome data; WelcomeInstance calls this only when the
     * tag differs from the stored one.
     */
    public static void updateServiceTag(String serviceTag) {
        SharedPreferencesTools.setServiceTag(serviceTag);
    }

    public AppConfigBean.AppConfigData getAppConfigData() {
        return appConfigData;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    @Override
    public void load() {
        // Starts from the shared base parameters and adds platform, app version code and SDK
        // level; builds outside the release environment also send ph=1.
        Map<String, String> map = ApixhncloudApi.getBaseParams();

        map.put("os", "android");
        map.put("version", Tools.getVersionCode() + "");
        map.put("osvr", Build.VERSION.SDK_INT + "");
        if (!EnvironmentActivity.isReleaseEnvironment()) {
            map.put("ph", "1");
        }
        ApixhncloudApi.createService(XhnCloudNewsListApiInterface.class).getAppConfig(map).subscribe(new BaseObserver(null, this));
    }

    @Override
    public void onSuccess(AppConfigBean entity, boolean fromCache) {
        // A missing entity or data leaves the previous config, listeners and preferences
        // untouched.
        if (entity == null || entity.getData() == null) {
            return;
        }
        this.appConfigData = entity.getData();
        notifyResultToListeners(entity, entity.getData(), fromCache);
        RxBus.getDefault().post(new XhnCloudAppConfigEvent());

        // The model is created on first need and reused; cacheCssAndJs runs when at least one of
        // the two URLs is non-empty and skips the empty one itself.
        if (appConfigData != null && appConfigData.getDetail() != null && (!TextUtils.isEmpty(appConfigData.getDetail().getContent_css()) || !TextUtils.isEmpty(appConfigData.getDetail().getContent_js()))) {
            if (newsDetailModel == null) {
                newsDetailModel = new NewsDetailCssAndJsModel();
            }
            newsDetailModel.cacheCssAndJs(appConfigData.getDetail().getContent_css(), appConfigData.getDetail().getContent_js());
        }
        BaseApplication.orgId = appConfigData.getOrg_id();
        // Only the exact value 1 sets force update; any other value, such as 0 or 2, clears a flag
        // set by an earlier load.
        if (appConfigData.getUpdate() == 1) {
            forceUpdate = true;
        } else {
            forceUpdate = false;
        }
        // Each value here is rewritten on every load, storing an empty string when the config
        // omits it, so an older background or scheme list does not linger.
        if (!BaseApplication.sIsXinhunan) {
            if (entity.getData().getNews_top_bg() != null) {
                ThemeManager.getInstance().setNewsTopBg(entity.getData().getNews_top_bg());
                SharedPreferencesTools.setNewsTopbg(BaseApplication.INSTANCE, GsonUtils.toJson(entity.getData().getNews_top_bg()));
            } else {
                SharedPreferencesTools.setNewsTopbg(BaseApplication.INSTANCE, "");
            }
            if (entity.getData().getAllow_scheme() != null && entity.getData().getAllow_scheme().size() > 0) {
                SharedPreferencesTools.setAllowScheme(GsonUtils.toJson(entity.getData().getAllow_scheme()));
            } else {
                SharedPreferencesTools.setAllowScheme("");
            }
            if (entity.getData().getAllow_scheme_toast() != null && entity.getData().getAllow_scheme_toast().size() > 0) {
                SharedPreferencesTools.setAllowSchemeToast(GsonUtils.toJson(entity.getData().getAllow_scheme_toast()));
            } else {
                SharedPreferencesTools.setAllowSchemeToast("");
            }
        }
        // the short-video entries of the tabs (the personal centre shows its works row when there are some)
        List<AppConfigBean.ShortVideoNavBean> shortVideoNav = new ArrayList<>();
        // Tabs without short_video entries add nothing, and with no tabs at all the shared list is
        // emptied.
        if (appConfigData.getTabs() != null) {
            for (AppConfigBean.TabsBean tab : appConfigData.getTabs()) {
                if (tab.getShort_video() != null) {
                    shortVideoNav.addAll(tab.getShort_video());
                }
            }
        }
        setShortVideoNavList(shortVideoNav);
        // The watermark is fetched only when a URL is given; otherwise the bitmap from an earlier
        // load stays.
        if (appConfigData.getShort_video() != null && !TextUtils.isEmpty(appConfigData.getShort_video().getShort_video_watermark())) {
            loadBitmapAsync(appConfigData.getShort_video().getShort_video_watermark());
        }
        if (!BaseApplication.sIsXinhunan) {
            // Only a non-null huodong is stored and announced with HuodongEvent; when it is
            // absent, the stored value is left as it was and no event is posted.
            if (appConfigData.getHuodong() != null) {
                String huodongJson = GsonUtils.toJson(appConfigData.getHuodong());
                if (!TextUtils.isEmpty(huodongJson)) {
                    SharedPreferencesTools.setHuodong(BaseApplication.INSTANCE, huodongJson);
                } else {
                    SharedPreferencesTools.setHuodong(BaseApplication.INSTANCE, "");
                }
                RxBus.getDefault().post(new HuodongEvent());
            }
        }
    }

    @Override
    public void onBecameBackground() {
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    @Override
    public void onBecameForeground() {
        // Each return to the foreground refetches the whole config and reapplies every side effect
        // of onSuccess.
        load();
    }

    @Override
    public void onFailure(ResponseThrowable e) {
        // Only logs, so appConfigData, forceUpdate and the stored preferences keep the values of
        // the last successful load.
        if (null != e) {
            e.printStackTrace();
            Log.e(logTag, "ExceptionMessage:" + e.getMessage());
        }
    }

    @Override
    public void refresh() {
        load();
    }

}
