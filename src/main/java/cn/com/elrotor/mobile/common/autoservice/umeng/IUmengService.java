package cn.com.elrotor.mobile.common.autoservice.umeng;

import android.content.Context;
import android.util.Pair;

import java.util.Map;

/**
 * Analytics facade; eventId is the event or page name as given by the caller.
 */
public interface IUmengService {

    void onEvent(String eventId, Map<String, String> params);

    void onPageStart(String eventId);

    void onPause(Context context);

    Map<String, String> buildEventParams(Pair<String, String>... pairs);

    void onResume(Context context);

    /**
     * Like onEvent, but also passes the int durationOnPage with the event.
     */
    void onEventWithValue(String eventId, Map<String, String> params, int durationOnPage);
}
