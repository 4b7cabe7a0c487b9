/*
 * Sends screen-view hits to a Matomo server. Both public methods first call getTracker, which
 * builds one Tracker on first use and caches it. Until the organisation id is positive no tracker
 * exists, and each hit is dropped without notice. Exceptions while building or sending are caught
 * and only logged, so callers are not interrupted.
 */
package cn.com.elrotor.mobile.wxhn.statistical;

import android.text.TextUtils;
import android.util.Log;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.util.Logcat;

import java.util.Map;

import org.matomo.sdk.Matomo;
import org.matomo.sdk.Tracker;
import org.matomo.sdk.TrackerBuilder;
import org.matomo.sdk.extra.TrackHelper;

public class MatomoTracker {

    private static final String TAG = "MatomoTracker";

    private static String channelId = "android";

    private static Tracker tracker  = null;

    /**
     * Synchronized so that concurrent first calls build only one tracker. When orgId is zero or
     * less, nothing is cached and the next call tries again.
     */
    private synchronized static Tracker getTracker() {
        if (tracker != null) {
            return tracker;
        }
        if (BaseApplication.orgId > 0) {
            final String URL = "https://" + "tracker.example/matomo.php";
            TrackerBuilder trackerBuilder = TrackerBuilder.createDefault(URL, BaseApplication.orgId);
            trackerBuilder.setApplicationBaseUrl("https://" + BaseApplication.INSTANCE.getResources().getString(R.string.application_name));
            tracker = trackerBuilder.build(Matomo.getInstance(BaseApplication.INSTANCE));
        }
        return tracker;
    }

    public static void trackScreen(String screen) {
        try {
            if (getTracker() != null) {
                TrackHelper.Screen screenView = TrackHelper.track().screen("/" + screen);

                // Custom variable slots 1 and 2 carry the screen name and the channel.
                screenView.variable(1, "screen", screen);
                screenView.variable(2, "channel_id", channelId);
                screenView.with(getTracker());
                Log.d(TAG, "onEvent: " + screen);
            }
        } catch (Exception e) {
            Logcat.D("tracker onEvent fail");
        }
    }

    public static void trackScreenWithParams(String screen, Map<String, String> params) {
        try {
            if (getTracker() != null) {
                TrackHelper.Screen screenView = TrackHelper.track().screen("/" + screen);
                // Slots are numbered from 1 in map iteration order, and the title entry is
                // skipped. For {title=Home, id=5} the title is set, id takes slot 1 and screen
                // takes slot 2. A HashMap has no fixed order, so slot numbers can vary between
                // calls.
                int actionDimension = 1;
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getKey().equals("title")) {
                        if (!TextUtils.isEmpty(entry.getValue())) {
                            screenView.title(entry.getValue());
                        }
                    } else {
                        screenView.variable(actionDimension++, entry.getKey(), entry.getValue());
                    }
                }
                //记录屏幕名
                screenView.variable(actionDimension++, "screen", screen);

                screenView.with(getTracker());
                Log.d(TAG, "onEvent: " + screen);
            }
        } catch (Exception e) {
            Logcat.D("tracker onEvent fail");
        }
    }
}
