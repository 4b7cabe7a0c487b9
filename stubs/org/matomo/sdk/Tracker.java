// Stand-in for the Matomo Android SDK (org.matomo.sdk, an analytics service, not served): takes
// hits for one site. No server is contacted: each hit gets the site id and the URL and is written
// to the Android log.
package org.matomo.sdk;

import android.util.Log;

public class Tracker {

    private static final String TAG = "Matomo";

    private final String mApiUrl;
    private final int mSiteId;
    private final String mApplicationBaseUrl;

    Tracker(String apiUrl, int siteId, String applicationBaseUrl) {
        mApiUrl = apiUrl;
        mSiteId = siteId;
        mApplicationBaseUrl = applicationBaseUrl;
    }

    public String getApplicationBaseUrl() {
        return mApplicationBaseUrl;
    }

    public Tracker track(TrackMe trackMe) {
        trackMe.set("idsite", String.valueOf(mSiteId));
        Log.d(TAG, "not sent to " + mApiUrl + ": " + trackMe.toMap());
        return this;
    }
}
