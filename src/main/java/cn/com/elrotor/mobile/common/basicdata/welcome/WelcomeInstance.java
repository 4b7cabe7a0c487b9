/*
 * Keeps the launch-screen ad table and a set of app-wide settings in step with a welcome request
 * made to the server. A single instance, created through getInstance, registers for foreground
 * events, so each return to the foreground runs refresh with a logging callback. refresh writes ad
 * rows to the database by position, fetches eligible videos, deletes surplus rows and their files,
 * then stores the other settings in shared preferences, posts update events and passes
 * getUnshownAds to the caller. getUnshownAds clears the table when the cache time is from an
 * earlier day, and resets the shown flag once every ad has been shown. Robot keys and the show-AR
 * flag are held both in preferences and in memory.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.databinding.ObservableInt;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.base.util.RootUtil;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager;
import cn.com.elrotor.mobile.common.basicdata.welcome.api.WelcomeApi;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.Huodong;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.NewsBottom;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.NewsTopBg;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.Publish;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.RefreshBg;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.WelcomeBean;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.WelcomeImage;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.WelcomeVideo;
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.cloud.CloudWelcomeBean;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Welcome_ad;
import cn.com.elrotor.mobile.common.rxbusevent.HuodongEvent;
import cn.com.elrotor.mobile.common.rxbusevent.NewsTopEvent;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;

import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton model; the context field set in the constructor is not declared here, so it comes from
 * BaseModel, and the foreground listener it implements is what starts refreshes.
 */
public class WelcomeInstance extends BaseModel implements ForegroundManager.Listener {
    /**
     * Computed once when the class loads, from the height-to-width ratio: 2340/1080 ≈ 2.17 gives
     * true, while 1920/1080 ≈ 1.78 gives false. It is not recomputed afterwards.
     */
    public static boolean isLongScreen = (double) Tools.get_screenHeight(BaseApplication.INSTANCE) / (double) Tools.get_screenWidth(BaseApplication.INSTANCE) >= 2.0;
    private static final String logTag = "WelcomeInstance";
    /**
     * Volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly constructed instance.
     */
    private static volatile WelcomeInstance instance;
    /**
     * Holds the raw comma-separated robot key string, read back in the constructor and rewritten
     * by each successful refresh.
     */
    private static final String robotPrefKey = "robot_pref_key_v2";
    public static final String showArPrefKey = "show_ar_pref";
    /**
     * Null when no keys are set; otherwise the split pieces, untrimmed.
     */
    private String[] robotKeys;
    /**
     * Starts at 0 until setShowAr runs, while getShowAr defaults to 1 for an unset preference, so
     * the two can disagree before the first successful refresh.
     */
    public static ObservableInt showArObservable = new ObservableInt(0);
    
    /**
     * Used for foreground-triggered refreshes; it only logs, so the ad list passed to onSuccess is
     * dropped.
     */
    BaseCallbackInterface refreshCallback = new BaseCallbackInterface() {
        @Override
        public void onSuccess(Object o) {
            Log.i(logTag, "Welcome instance refresh data successfully.");
        }
        
        @Override
        public void onFailure(Object o) {
            // The failure object may be the server's bean or something else; only a BaseBean's
            // message is logged.
            if (o instanceof BaseBean) {
                Log.e(logTag, ((BaseBean) o).message);
            } else {
                Log.e(logTag, "Welcome instance refresh data failed.");
            }
        }
        
        @Override
        public void onFinish() {
        
        }
    };
    
    /**
     * Runs once, through getInstance. Loading with savePref false avoids writing back the value
     * that was just read.
     */
    private WelcomeInstance(Context context) {
        this.context = context;
        ForegroundManager.getInstance().addListener(this);
        setRobotKeys(SharedPreferencesTools.getCommonDataString(robotPrefKey, ""), false);
    }
    
    /**
     * Parses a JSON array of RefreshBg and returns their titles in order, null titles included. A
     * null parse result gives an empty list; any exception is printed and the titles gathered so
     * far are returned, so the result is never null.
     */
    public static List<String> getRefreshTitles(String json) {
        List<String> titles = new ArrayList<>();
        try {
            List tmpList = (List) GsonUtils.fromLocalJson(json, new TypeToken<List<RefreshBg>>() {
            }.getType());
            if (tmpList != null) {
                for (int i =0;i<tmpList.size();i++){
                    titles.add(((RefreshBg)tmpList.get(i)).title);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return titles;
    }
    
    /**
     * 设置robotkeys
     *
     * @param keys 按逗号分隔的keys
     * @param savePref 是否保存到sharedPreferences
     */
    private void setRobotKeys(String keys, boolean savePref) {
        // Null or empty input clears the keys. split drops trailing empty pieces but keeps leading
        // ones and spaces: "a,b," gives [a, b], and ",a, b" gives ["", "a", " b"].
        if (TextUtils.isEmpty(keys)) {
            robotKeys = null;
        } else {
            robotKeys = keys.split(",");
        }
        // The raw string is saved, so an empty value from the server also leaves the keys cleared
        // on the next launch.
        if (savePref) {
            SharedPreferencesTools.setCommonDataString(robotPrefKey, keys);
        }
    }
    
    
    /**
     * Sets the flag in memory and writes the row; the return value is the count of rows updated,
     * so 0 means no row matched the ad's ID.
     */
    public static int markShown(Welcome_ad welcomeAd) {
        welcomeAd.hasShow = true;
        RuntimeExceptionDao welcomeAdDao = NewsDBHelper.getInstance(BaseApplication.INSTANCE).getCachedDao(Welcome_ad.class);
        return welcomeAdDao.update(welcomeAd);
    }
    
    /**
     * Double-checked locking; only the context of the first call is kept, and later arguments are
     * ignored.
     */
    public static WelcomeInstance getInstance(Context context) {
        if (instance == null) {
            synchronized (WelcomeInstance.class) {
                if (instance == null) {
                    instance = new WelcomeInstance(context);
                }
            }
        }
        return instance;
    }
    
    /**
     * Outcome: statecode 1 leads to onSuccess with getUnshownAds; any other state code, or a
     * failed request, goes to onFailure with the bean.
     */
    public void refresh(final BaseCallbackInterface callback) {
        WelcomeApi.requestWelcome(new NetworkObserver<BaseBean>(this) {
            @Override
            public void onSuccess(BaseBean o) {
                // Any other state code skips every write, leaving the table and preferences as
                // they were.
                if (o.statecode == 1) {
                    RuntimeExceptionDao welcomeAdDao = NewsDBHelper.getInstance(BaseApplication.INSTANCE).getCachedDao(Welcome_ad.class);
                    // Snapshot taken before any change; its order is matched by index against the
                    // server list below.
                    List<Welcome_ad> welcomeDBList = welcomeAdDao.queryForAll();
                    
                    List<WelcomeImage> welcomeImageList = null;
                    WelcomeBean wl = null;
                    // Two response shapes: WelcomeBean carries the images in data, while
                    // CloudWelcomeBean wraps a WelcomeBean whose images are in pics. Any other
                    // subtype leaves wl and the list null, so later steps store empty strings and
                    // delete every ad row.
                    if (o instanceof WelcomeBean) {
                        wl = ((WelcomeBean) o);
                        welcomeImageList = wl.data;
                    } else if (o instanceof CloudWelcomeBean) {
                        wl = ((CloudWelcomeBean) o).data;
                        welcomeImageList = wl.pics;
                    }
                    
                    // These defaults mean an absent server field is stored as an empty string, and
                    // a missing update flag gives forceUpdate false.
                    String advertise = null;
                    String newsTopBgJson = null;
                    int forceUpdate = 0;
                    String refreshBgJson = null;
                    String newsBottomJson = null;
                    String uuidTokenJson = null;
                    String uidCommentJson = null;
                    String allowSchemeData = null;
                    String allowSchemeToast = null;
                    String publishData = null;
                    Integer record_max_duration = null;
                    Integer video_max_size = null;
                    
                    /**刷新数据 unit**/
                    if (wl != null) {
                        //活动入口
                        Huodong huodong = wl.huodong;
                        if (huodong != null) {
                            advertise = GsonUtils.toJson(huodong);
                        }
                        //刷新顶部底图和图标
                        NewsTopBg newsTopBg = wl.newsTopBg;
                        if (newsTopBg != null) {
                            newsTopBgJson = GsonUtils.toJson(newsTopBg);
                        }
                        NewsBottom newsBottom = wl.newsBottom;
                        if (newsBottom != null) {
                            newsBottomJson = GsonUtils.toJson(newsBottom);
                        }
                        List<RefreshBg> refreshBgs = wl.refreshBg;
                        if (refreshBgs != null) {
                            refreshBgJson = GsonUtils.toJson(refreshBgs);
                        }
                        
                        // The token string is itself JSON-encoded, so it is stored with
                        // surrounding quotes: abc is saved as "abc".
                        String tmpUuidToken = wl.uuidToken;
                        if (tmpUuidToken != null) {
                            uuidTokenJson = GsonUtils.toJson(tmpUuidToken);
                        }
                        
                        List<Integer> uidComemt = wl.uidComemt;
                        if (uidComemt != null) {
                            uidCommentJson = GsonUtils.toJson(uidComemt);
                        }
                        List<String> allowSchemeList = wl.allowScheme;
                        if (allowSchemeList != null) {
                            allowSchemeData = GsonUtils.toJson(allowSchemeList);
                        }
                        List<String> allowSchemeToastList = wl.allowSchemeToast;
                        if (allowSchemeToastList != null) {
                            allowSchemeToast = GsonUtils.toJson(allowSchemeToastList);
                        }
                        //强制更新
                        Integer update = wl.update;
                        // Only 1 later turns on force update; any other value, or none, turns it
                        // off.
                        if (update != null) {
                            forceUpdate = update;
                        }
                        
                        List<Publish> publish = wl.publish;
                        if (publish != null) {
                            publishData = GsonUtils.toJson(publish);
                        }
                        // The service tag is pushed only when it differs from the stored one.
                        if (wl.service_tag != null && !SharedPreferencesTools.getServiceTag().equals(wl.service_tag)) {
                            AppConfigInstance.updateServiceTag(wl.service_tag);
                        }
                        // These take effect during parsing, before any ad row is written; robot
                        // keys are also saved to preferences.
                        setShowAr(wl.show_ar);
                        // Left nullable so that missing values keep the previous preferences (see
                        // the guarded writes further down).
                        record_max_duration = wl.record_max_duration;
                        video_max_size = wl.video_max_size;
                        setRobotKeys(wl.robot, true);
                    }
                    //用来下载视频广告
                    ArrayList<WelcomeVideo> downloadVideos = new ArrayList<>();
                    // A null or empty list skips creation and download; the cleanup below then
                    // deletes every stored row.
                    if (welcomeImageList != null && welcomeImageList.size() > 0) {
                        //存储广告数据
                        for (int i = 0; i < welcomeImageList.size(); i++) {
                            WelcomeImage image = welcomeImageList.get(i);
                            Welcome_ad welcomeAd = new Welcome_ad();
                            welcomeAd.ImageUrl = image.imageUrl;
                            // 预加载广告图片
                            if (!TextUtils.isEmpty(welcomeAd.ImageUrl)){
                                CommonTools.preloadImage(WelcomeInstance.this.context,image.imageUrl);
                            }
                            welcomeAd.url = image.url;
                            // type is set only for numeric text, so a value like "x" leaves the
                            // new row's default.
                            if (Tools.isNumber(image.type)) {
                                welcomeAd.type = Integer.parseInt(image.type);
                            }
                            
                            // The full video JSON is kept on the row because the deletion step
                            // parses it back to find the downloaded file.
                            if (image.video != null) {
                                welcomeAd.videoJson = GsonUtils.toJson(image.video);
                                // Only videos within the download manager's size limit are
                                // collected. All of them are then fetched in one batch after the
                                // loop; ones already downloaded are skipped there.
                                if (DownloadManager.Companion.isWithinSizeLimit(image.video.getVideosize())) {
                                    downloadVideos.add(image.video);
                                }
                                welcomeAd.videoCover = image.video.getCoverUrl();
                                welcomeAd.videoUrl = image.video.getVideoUrl();
                            }
                            
                            if (image.direct != null) {
                                welcomeAd.direct = Integer.parseInt(image.direct);
                            }
                            if (image.banner != null) {
                                welcomeAd.banner = Integer.parseInt(image.banner);
                            }
                            if (image.width != null) {
                                welcomeAd.width = Integer.parseInt(image.width);
                            }
                            if (image.height != null) {
                                welcomeAd.height = Integer.parseInt(image.height);
                            }
                            if (!TextUtils.isEmpty(image.tag)) {
                                welcomeAd.tag = image.tag;
                            }
                            welcomeAd.adID = image.iD;
                            
                            // Server item i is compared with stored row i. A difference overwrites
                            // that row with the new object under the old ID, so every column,
                            // hasShow included, takes the new object's value; equal rows are left
                            // alone and keep their shown state. Items past the stored count become
                            // new rows.
                            if (welcomeDBList != null && welcomeDBList.size() > i) {
                                Welcome_ad dbAd = welcomeDBList.get(i);
                                if (!dbAd.equalsWelcomeAd(welcomeAd)) {
                                    welcomeAd.ID = dbAd.ID;
                                    welcomeAdDao.update(welcomeAd);
                                }
                            } else {
                                welcomeAdDao.create(welcomeAd);
                            }
                        }
                        //下载视频
                        if (downloadVideos.size() > 0) {
                            DownloadManager.Companion.startDownload(WelcomeInstance.this.context, downloadVideos);
                        }
                    }
                    
                    // Example: 3 stored rows and 2 server items give adCount 2, so stored index 2
                    // is deleted along with its downloaded video; 0 items removes every row.
                    int adCount = welcomeImageList != null ? welcomeImageList.size() : 0;
                    if (welcomeDBList != null && welcomeDBList.size() > adCount) {
                        //删除多余的广告数据
                        for (int j = adCount; j < welcomeDBList.size(); j++) {
                            welcomeAdDao.delete(welcomeDBList.get(j));
                            // The entry is read from the in-memory snapshot, which still holds the
                            // row's data after its deletion.
                            WelcomeVideo welcomeVideo = GsonUtils.fromLocalJson(welcomeDBList.get(j).videoJson, WelcomeVideo.class);
                            if (welcomeVideo != null && !TextUtils.isEmpty(welcomeVideo.getVideoUrl())) {
                                DownloadManager.Companion.removeDownloadedFile(welcomeVideo.getVideoUrl());
                            }
                        }
                    }
                    /** 存储数据 unit **/
                    //非信呼不缓存活动
                    if (BaseApplication.sIsXinhunan) {
                        if (!TextUtils.isEmpty(advertise)) {
                            SharedPreferencesTools.setHuodong(BaseApplication.INSTANCE, advertise);
                        } else {
                            SharedPreferencesTools.setHuodong(BaseApplication.INSTANCE, "");
                        }
                        // 通知活动数据已更新
                        RxBus.getDefault().post(new HuodongEvent());
                    }
                    // 发布数据
                    if (!TextUtils.isEmpty(publishData)) {
                        SharedPreferencesTools.setPublishData(publishData);
                    } else {
                        SharedPreferencesTools.setPublishData("");
                    }
                    // 非信呼不缓存背景图
                    if (BaseApplication.sIsXinhunan) {
                        if (!TextUtils.isEmpty(newsTopBgJson)) {
                            // wl is non-null here, since newsTopBgJson is only set from wl; the
                            // theme is applied before the JSON is saved.
                            ThemeManager.getInstance().applyTopBg(wl.newsTopBg);
                            SharedPreferencesTools.setNewsTopbg(BaseApplication.INSTANCE, newsTopBgJson);
                        } else {
                            SharedPreferencesTools.setNewsTopbg(BaseApplication.INSTANCE, "");
                        }
                    }
                    // Posted on every successful refresh, whether or not the top background was
                    // stored.
                    RxBus.getDefault().post(new NewsTopEvent());
                    if (!TextUtils.isEmpty(newsBottomJson)) {
                        ThemeManager.getInstance().applyBottom(wl.newsBottom);
                        SharedPreferencesTools.setMainTab(BaseApplication.INSTANCE, newsBottomJson);
                    } else {
                        SharedPreferencesTools.setMainTab(BaseApplication.INSTANCE, "");
                    }
                    if (!TextUtils.isEmpty(refreshBgJson)) {
                        SharedPreferencesTools.setRefreshText(BaseApplication.INSTANCE, refreshBgJson);
                    } else {
                        SharedPreferencesTools.setRefreshText(BaseApplication.INSTANCE, "");
                    }
                    // The token is cleared on an emulator even when the server sent one.
                    if (TextUtils.isEmpty(uuidTokenJson) || RootUtil.isEmulator()) {
                        SharedPreferencesTools.setUuidToken(BaseApplication.INSTANCE, "");
                    } else {
                        SharedPreferencesTools.setUuidToken(BaseApplication.INSTANCE, uuidTokenJson);
                    }
                    if (!TextUtils.isEmpty(uidCommentJson)) {
                        SharedPreferencesTools.setVVip(BaseApplication.INSTANCE, uidCommentJson);
                    } else {
                        SharedPreferencesTools.setVVip(BaseApplication.INSTANCE, "");
                    }
                    if (BaseApplication.sIsXinhunan) {
                        if (!TextUtils.isEmpty(allowSchemeData)) {
                            SharedPreferencesTools.setAllowScheme(allowSchemeData);
                        } else {
                            SharedPreferencesTools.setAllowScheme("");
                        }
                        if (!TextUtils.isEmpty(allowSchemeToast)) {
                            SharedPreferencesTools.setAllowSchemeToast(allowSchemeToast);
                        } else {
                            SharedPreferencesTools.setAllowSchemeToast("");
                        }
                    }
                    
                    // Written only when the server sent them; otherwise the previous limits
                    // remain.
                    if (record_max_duration != null) {
                        SharedPreferencesTools.setRecordMaxDuration(record_max_duration);
                    }
                    if (video_max_size != null) {
                        SharedPreferencesTools.setRecordFileMaxSize(video_max_size);
                    }
                    
                    AppConfigInstance.getInstance().setForceUpdate(forceUpdate == 1);
                    // 记录缓存时间，非当天时清除广告数据
                    SharedPreferencesTools.setWelcomeAdCacheTime(System.currentTimeMillis());
                    // The caller gets a raw List holding Welcome_ad rows.
                    callback.onSuccess(getUnshownAds());
                } else {
                    callback.onFailure(o);
                }
            }
            
            @Override
            public void onFailure(BaseBean o) {
                callback.onFailure(o);
            }
        });
    }
    
    /**
     * Case-insensitive match against the split keys; spaces are not trimmed, so " b" does not
     * match "b". A null or empty key, or no keys, gives false.
     */
    public boolean containsRobotKey(String key) {
        if (!TextUtils.isEmpty(key) && robotKeys != null && robotKeys.length > 0) {
            for (String roKey : robotKeys) {
                if (key.equalsIgnoreCase(roKey)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    public boolean hasRobotKeys() {
        return robotKeys != null && robotKeys.length > 0;
    }
    
    public void setShowAr(int showAr){
        // The preference is written before the observable changes, so an observer that calls
        // getShowAr sees the new value.
        SharedPreferencesTools.setCommonDataInt(showArPrefKey, showAr);
        // The showAr value is set on the observable, which notifies its observers.
        showArObservable.set(showAr);
    }
    
    public int getShowAr(){
        // Defaults to 1 when the server has never set a value.
        return SharedPreferencesTools.getCommonDataInt(showArPrefKey, 1);
    }
    
    @Override
    public void onBecameForeground() {
        // Each move to the foreground sends a new request; nothing here limits how often.
        refresh(refreshCallback);
    }
    
    @Override
    public void onBecameBackground() {
    
    }
    
    /**
     * Returns the rows not yet shown, first discarding the whole table if it was cached on an
     * earlier day.
     */
    public List getUnshownAds() {
        RuntimeExceptionDao welcomeAdDao = NewsDBHelper.getInstance(BaseApplication.INSTANCE).getCachedDao(Welcome_ad.class);
        // 缓存时间不是今天则清空广告数据
        long cacheTime = SharedPreferencesTools.getWelcomeAdCacheTime();
        // A cache time of 0 means none was recorded, so nothing is purged; any time from an
        // earlier day deletes all rows.
        if (cacheTime > 0 && !DateUtils.isToday(cacheTime)) {
            List<Welcome_ad> dbAds = welcomeAdDao.queryForAll();
            if (dbAds != null && dbAds.size() > 0) {
                welcomeAdDao.delete(welcomeAdDao.queryForAll());
            }
        }
        // The column name "hasShow" must match the name the table uses for that field.
        List<Welcome_ad> ads = welcomeAdDao.queryForEq("hasShow", false);
        if (ads != null && ads.size() > 0) {
            return ads;
        } else {
            // Once every ad has been shown, all are reset and queried again, so the ads repeat: 3
            // rows all shown cause three updates, and all 3 are returned. An empty table skips the
            // loop and returns the empty query result.
            List<Welcome_ad> allAds = welcomeAdDao.queryForAll();
            if (allAds != null && allAds.size() > 0) {
                for (int i = 0; i < allAds.size(); i++) {
                    Welcome_ad ad = allAds.get(i);
                    ad.hasShow = false;
                    welcomeAdDao.update(ad);
                }
            }
        }
        return welcomeAdDao.queryForEq("hasShow", false);
    }
}
