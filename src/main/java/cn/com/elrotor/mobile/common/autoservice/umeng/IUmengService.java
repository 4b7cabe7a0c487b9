package cn.com.elrotor.mobile.common.autoservice.umeng;

import android.content.Context;
import android.util.Pair;

import java.util.Map;

/**
 * Analytics facade; the string parameter s is the event or page name as given by the caller.
 */
public interface IUmengService {

    void onEvent(String s, Map<String, String> params);

    void onPageStart(String s);

    void initSdk(Context context);

    Map<String, String> buildEventParams(Pair<String, String>... pairs);

    void onResume(Context context);

    /**
     * Like onEvent, but also passes the int ctr with the event.
     */
    void onEventWithValue(String s, Map<String, String> params, int ctr);
}
