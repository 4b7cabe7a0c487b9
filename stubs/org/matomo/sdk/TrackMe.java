// Stand-in for the Matomo Android SDK (org.matomo.sdk, an analytics service, not served): the parameters of one hit.
package org.matomo.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class TrackMe {

    private final Map<String, String> mQueryParams = new LinkedHashMap<>();

    public TrackMe set(String key, String value) {
        mQueryParams.put(key, value);
        return this;
    }

    public Map<String, String> toMap() {
        return mQueryParams;
    }
}
