/*
 * Forwards analytics calls to an IUmengService obtained from VocServiceLoader, and does nothing
 * when no service is loaded. Timed events live in a static map keyed by event id. beginTimedEvent
 * records the start time and parameters, and a later endTimedEvent with the same id reports the
 * elapsed milliseconds and removes the entry.
 */
package cn.com.elrotor.mobile.wxhn.statistical;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.common.autoservice.umeng.IUmengService;

import java.util.HashMap;
import java.util.Map;

public class MonitorManagerImpl implements MonitorManager {
    private static MonitorManagerImpl instance;
    private static final Map<String, UmengEvent> eventCache = new HashMap<>();
    private final IUmengService umengService;

    public MonitorManagerImpl() {
        umengService = VocServiceLoader.load(IUmengService.class);
    }

    /**
     * Double-checked creation of one instance, which is then registered with Monitor so that
     * getManager returns it.
     */
    static void init() {
        if (instance == null) {
            synchronized (MonitorManagerImpl.class) {
                if (instance == null) {
                    instance = new MonitorManagerImpl();
                    Monitor.Ext.setManager(instance);
                }
            }
        }
    }

    /**
     * 事件埋点
     *
     * @param eventId   事件id
     * @param parameter map参数
     */
    @SuppressLint("CheckResult")
    @Override
    public void reportEventWithParams(String eventId, Map<String, String> parameter) {
        // An empty parameter map sends nothing, and a null map throws.
        if (parameter.size() > 0 && umengService != null) {
            umengService.onEvent(eventId, parameter);
        }
    }

    /**
     * 计数事件埋点
     *
     * @param eventId 事件id
     */
    @Override
    public void reportEvent(String eventId) {
        if (umengService != null) {
            umengService.onPageStart(eventId);
        }
    }

    /**
     * 结束计时事件，根据eventId匹配起始点后上报该事件的时长。
     *
     * @param eventId 事件id
     */
    @Override
    public void endTimedEvent(String eventId) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }

        // Ending an id that was never begun does nothing. The entry is removed even when no
        // service is loaded, so each begin is reported at most once.
        if (eventCache.containsKey(eventId)) {
            UmengEvent event = eventCache.get(eventId);
            if (event.startTime > 0) {
                if (umengService != null) {
                    // Elapsed time is in milliseconds, cast to int; a start at 1000 that ends at
                    // 3500 reports 2500.
                    umengService.onEventWithValue(eventId, event.params, (int) (System.currentTimeMillis() - event.startTime));
                }
            }
            eventCache.remove(eventId);
        }
    }

    /**
     * 计时事件埋点
     *
     * @param eventId 事件id
     * @param params  事件参数
     */
    @Override
    public void beginTimedEvent(String eventId, Map<String, String> params) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }

        // Calling begin twice with one id restarts the timer and discards the first start.
        eventCache.remove(eventId);
        if (params == null) {
            // A missing map becomes an empty one, so the end report always has parameters.
            params = new HashMap<>();
        }

        UmengEvent umengEvent = new UmengEvent();
        umengEvent.eventId = eventId;
        umengEvent.params = params;
        umengEvent.startTime = System.currentTimeMillis();
        eventCache.put(eventId, umengEvent);
    }

    /**
     * 不采集页面的情况下，可在页面的onPause()下调用该方法。
     *
     * @param context 当前界面上下文
     */
    @Override
    public void onPause(Context context) {
        if (umengService != null) {
            umengService.onPause(context);
        }
    }

    /**
     * 不采集页面的情况下，可在页面的onResume()下调用该方法。
     *
     * @param context 当前界面上下文
     */
    @Override
    public void onResume(Context context) {
        if (umengService != null) {
            umengService.onResume(context);
        }
    }
}
