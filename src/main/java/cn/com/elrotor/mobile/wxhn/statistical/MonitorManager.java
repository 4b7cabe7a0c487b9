/*
 * Only the contract is here: events carry an id and optional string parameters, timed events are
 * closed by their eventId, and page visits follow the Context given to onPause and onResume.
 */
package cn.com.elrotor.mobile.wxhn.statistical;

import android.content.Context;

import java.util.Map;

/**
 * The app's statistics: plain and counted events, timed events, and page visits.
 */
public interface MonitorManager {
    void reportEventWithParams(String eventId, Map<String, String> parameter);

    void reportEvent(String eventId);

    void beginTimedEvent(String eventId, Map<String, String> params);

    void endTimedEvent(String eventId);

    void onPause(Context context);

    void onResume(Context context);
}
