// Stand-in for the Matomo Android SDK (org.matomo.sdk, an analytics service, not served): the
// fluent helper that builds a screen view and hands it to a Tracker.
package org.matomo.sdk.extra;

import org.matomo.sdk.TrackMe;
import org.matomo.sdk.Tracker;

import java.util.LinkedHashMap;
import java.util.Map;

public class TrackHelper {

    private TrackHelper() {
    }

    public static TrackHelper track() {
        return new TrackHelper();
    }

    public Screen screen(String path) {
        return new Screen(path);
    }

    public static class Screen {

        private final String mPath;
        private String mTitle;
        private final Map<Integer, String[]> mVariables = new LinkedHashMap<>();

        Screen(String path) {
            mPath = path;
        }

        public Screen title(String title) {
            mTitle = title;
            return this;
        }

        /** Custom variable index (name, value) of the screen view. */
        public Screen variable(int index, String name, String value) {
            mVariables.put(index, new String[]{name, value});
            return this;
        }

        public void with(Tracker tracker) {
            TrackMe trackMe = new TrackMe().set("url", tracker.getApplicationBaseUrl() + mPath);
            if (mTitle != null) {
                trackMe.set("action_name", mTitle);
            }
            for (Map.Entry<Integer, String[]> entry : mVariables.entrySet()) {
                // The SDK sends all custom variables as one "cvar" parameter holding JSON of index
                // to [name, value]; this stub writes a separate "cvarN" entry of "name=value" for
                // each.
                trackMe.set("cvar" + entry.getKey(), entry.getValue()[0] + "=" + entry.getValue()[1]);
            }
            tracker.track(trackMe);
        }
    }
}
