/*
 * Sends analytics calls to Umeng's MobclickAgent and is registered through AutoService as the
 * IUmengService. onEvent and onPageStart also record the key as a Matomo screen and log it under
 * the tag "Statistical", while onEventWithValue, onPause and onResume go only to Umeng.
 */
package cn.com.elrotor.mobile.wxhn;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.autoservice.umeng.IUmengService;
import cn.com.elrotor.mobile.wxhn.statistical.MatomoTracker;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;

import com.google.auto.service.AutoService;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

@AutoService(IUmengService.class)
public class UmengServiceImpl implements IUmengService {

    @Override
    public void onPause(Context context) {
        //退出时调用
        MobclickAgent.onPause(context);
    }

    @Override
    public void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    /*
    统计信息上传 key:参数key参数值:参数值
     */
    @Override
    public void onEvent(String key, Map<String, String> params) {
        // 上报友盟统计
        MobclickAgent.onEvent(BaseApplication.INSTANCE, key, params);
        // 上报matomo统计
        MatomoTracker.trackScreen(key);

        Log.d("Statistical", "Key : " + key + ", Param : " + params);
    }

    @Override
    public void onEventWithValue(String key, Map<String, String> params, int durationOnPage) {
        // The page duration is sent as the event's numeric value; Matomo gets nothing here.
        MobclickAgent.onEventValue(BaseApplication.INSTANCE, key, params, durationOnPage);
    }

    /**
     * Sent to Umeng as a plain event with no parameters, and to Matomo as a screen with the same
     * key.
     */
    @Override
    public void onPageStart(String key) {
        // 上报友盟统计
        MobclickAgent.onEvent(BaseApplication.INSTANCE, key);
        // 上报matomo统计
        MatomoTracker.trackScreen(key);

        Log.d("Statistical", "onEvent: " + key);
    }

    @Override
    @SafeVarargs
    public final Map<String, String> buildEventParams(Pair<String, String>... pairs) {
        // Delegates to Monitor; the method is final because Java allows @SafeVarargs only on
        // methods that cannot be overridden.
        return Monitor.buildParams(pairs);
    }
}
