/*
 * Keeps the app's points rules, loaded from the user-growth API, and uses them to award points.
 * The response interceptor reports each successful HTTP request to onRequestSucceeded. That method
 * turns the request into text with RequestUtil and compares it with each rule's URL. The first
 * rule that matches sends its type to PointsApiUtil.requestPoints. Loads run at construction (from
 * cache), on refresh and whenever the app returns to the foreground. Every load result replaces
 * the shared data and posts PointsInfoUpdateEvent, so views re-read the points name, the display
 * text and the rule checks.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.api.UserGrowApiInterface;
import cn.com.elrotor.mobile.common.api.beans.AppPointsInfoResponseData;
import cn.com.elrotor.mobile.common.appinfo.AppInfoManager;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo.PointsInfoUpdateEvent;
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.network.interceptor.ResponseInterceptor;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi;

import okhttp3.Request;

public final class AppPointsInfo extends MvvmBaseModel<AppPointsInfoResponseData, AppPointsInfoResponseData> implements ForegroundManager.Listener, ResponseInterceptor.RequestCallback {
    public static final String TAG = "AppPointsInfo";
    public static final String RULE_TYPE_ONE = "1";
    public static final String RULE_TYPE_TWO = "2";
    public static final String RULE_TYPE_FIVE = "5";
    private static volatile AppPointsInfo instance = null;
    private AppPointsInfoResponseData.Data data;
    private AppPointsInfoResponseData.PointsRule ruleOne;
    private AppPointsInfoResponseData.PointsRule ruleTwo;

    private AppPointsInfo() {
        // Unlike PointsInfo, this model passes a preference key to the base model.
        super(false, "usergrow_app_points_info_pref_key", null);
        ForegroundManager.getInstance().addListener(this);
        // Called before the interceptor callback is set, so any data it delivers is already in
        // place when intercepted requests start being matched.
        getCachedDataOnly();
        ResponseInterceptor.setRequestCallback(this);
    }

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to other
     * threads, and the lock keeps two threads from both constructing one.
     */
    public static AppPointsInfo getInstance() {
        if (instance == null) {
            synchronized (AppPointsInfo.class) {
                if (instance == null) {
                    instance = new AppPointsInfo();
                }
            }
        }
        return instance;
    }

    @Override
    public void onSuccess(AppPointsInfoResponseData data, boolean isCache) {
        if (data != null && data.data != null) {
            this.data = data.data;
            // The loop stops at the first rule of type 1, so a type-2 rule after it is not picked
            // up, and a stale value from an earlier response is never cleared. A null rules list
            // throws here.
            for (AppPointsInfoResponseData.PointsRule item : this.data.rules) {
                // String.valueOf lets the check work whatever object item.type holds; for example
                // an Integer 1 becomes "1" and matches RULE_TYPE_ONE.
                if (item != null && RULE_TYPE_ONE.equalsIgnoreCase(String.valueOf(item.type))) {
                    this.ruleOne = item;
                    break;
                } else if (item != null && RULE_TYPE_TWO.equalsIgnoreCase(String.valueOf(item.type))) {
                    this.ruleTwo = item;
                }
            }
        } else {
            this.data = null;
        }

        // A response code of 20004 is handled as an expired login: stored user info is cleared,
        // listeners are told, a toast is shown and LoginEvent(false) is posted. This runs even
        // when the data branch above cleared the rules.
        if (data != null && data.code == 20004) {
            SharedPreferencesTools.clearUserInfo(BaseApplication.INSTANCE);
            RxBus.getDefault().post(new UpdateInfoEvent(true));
            Toast.makeText(BaseApplication.INSTANCE, R.string.login_expired, Toast.LENGTH_LONG).show();
            RxBus.getDefault().post(new LoginEvent(false));
        }

        // Posted after every success, including the expired-login case, so listeners always
        // re-read the new state.
        RxBus.getDefault().post(new PointsInfoUpdateEvent());
    }

    /**
     * 根据积分规则匹配请求，匹配成功则增加积分
     *
     * @param request 拦截到的请求
     */
    @Override
    public void onRequestSucceeded(Request request) {
        // The description concatenates path, query and form fields. A request to
        // /api/comment/add?id=3 gives "encodedPath:/api/comment/add+query:id=3+request_body:". A
        // rule URL therefore matches as a substring anywhere in the path, the query or the form
        // body.
        String query = RequestUtil.describeRequest(request);
        Log.i("point_onRequest", "1、requestMethod:" + request.method());
        // Empty only when the request has neither a URL nor a method.
        if (!TextUtils.isEmpty(query)) {
            if (this.data == null || this.data.rules == null || this.data.rules.size() <= 0) {
                return;
            }
            for (AppPointsInfoResponseData.PointsRule item : this.data.rules) {
                Log.d("point_onRequest", "2.1、Rule:" + GsonUtils.toJson(item));
                if (item != null && item.url != null) {
                    String url = item.url;
                    if (query.contains(url)) {
                        //match request method
                        if (!TextUtils.isEmpty(item.method) && !item.method.toLowerCase().contains(request.method().toLowerCase())) {
                            Log.i("point_onRequest", "2.2、Rule:" + GsonUtils.toJson(item) + " method does not match.");
                            continue;
                        }
                        Log.i("point_onRequest", "2、MatchedRule:" + GsonUtils.toJson(item));
                        // The rule type is sent as the rule id. The break means one request earns
                        // at most one award, and the first matching rule in list order wins.
                        PointsApiUtil.requestPoints(String.valueOf(item.type));
                        break;
                    }
                }
            }
        }
    }

    @Override
    public boolean isInterceptEnabled() {
        // Uses the same user-growth switch as load, so no matching happens while the feature is
        // off.
        return AppInfoManager.Companion.isUserGrowEnabled();
    }

    /**
     * 自定义积分名称
     *
     * @return 积分 或 自定义名称
     */
    public String getPointsName() {
        // This default is used only when there is no data or no config; otherwise pointsName is
        // returned exactly as the server sent it.
        String name = "积分";
        if (this.data != null && this.data.config != null) {
            name = this.data.config.pointsName;
        }
        return name;
    }

    /**
     * 一次完成积分显示
     *
     * @return 每次获得多少积分
     */
    public String getPointsDisplay() {
        String display = "";
        if (this.ruleOne != null) {
            // For example, 5 points with the default name give "5积分". If no type-1 rule has been
            // seen, the result is an empty string.
            display = this.ruleOne.points + getInstance().getPointsName();
        }
        return display;
    }

    /**
     * 判断是否含有某条规则
     *
     * @param ruleType 规则类型
     * @return true表示有这条规则，否则没有
     */
    public boolean hasRule(String ruleType) {
        boolean hasRule = false;
        if (this.data != null && this.data.rules != null && this.data.rules.size() > 0) {
            for (AppPointsInfoResponseData.PointsRule item : this.data.rules) {
                // Unlike onSuccess, this is an exact, case-sensitive string comparison. Rules with
                // a null type never match.
                if (item != null && item.type != null && item.type.toString().equals(ruleType)) {
                    hasRule = true;
                    break;
                }
            }
        }
        return hasRule;
    }


    @Override
    public void load() {
        // While user growth is disabled, no request is made and the current data stays as it is.
        if (AppInfoManager.Companion.isUserGrowEnabled()) {
            // BaseObserver passes the response to this class's onSuccess and onFailure.
            TuiGuangApi.createService(UserGrowApiInterface.class)
                    .getAppPointsInfo("v2", BaseApplication.INSTANCE.getResources().getString(R.string.appid))
                    .subscribe(new BaseObserver<AppPointsInfoResponseData>(null, this));
        }
    }

    @Override
    public void refresh() {
        load();
    }

    @Override
    public void onBecameForeground() {
        // Each return to the foreground reloads the rules.
        load();
    }

    @Override
    public void onBecameBackground() {
    }

    @Override
    public void onFailure(ResponseThrowable throwable) {
        throwable.printStackTrace();
        Log.e(TAG, throwable.getMessage());
        // With data cleared, onRequestSucceeded returns early and hasRule gives false until the
        // next successful load.
        this.data = null;
        RxBus.getDefault().post(new PointsInfoUpdateEvent());
    }
}
