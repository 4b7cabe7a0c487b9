// Stand-in for the Matomo Android SDK (org.matomo.sdk, an analytics service, not served): holds the
// tracker's server URL, site id and application base URL, and builds the Tracker.
package org.matomo.sdk;

public class TrackerBuilder {

    private final String mApiUrl;
    private final int mSiteId;
    private String mApplicationBaseUrl;

    public TrackerBuilder(String apiUrl, int siteId) {
        mApiUrl = apiUrl;
        mSiteId = siteId;
    }

    public static TrackerBuilder createDefault(String apiUrl, int siteId) {
        return new TrackerBuilder(apiUrl, siteId);
    }

    public TrackerBuilder setApplicationBaseUrl(String domain) {
        mApplicationBaseUrl = domain;
        return this;
    }

    public Tracker build(Matomo matomo) {
        if (mApplicationBaseUrl == null) {
            mApplicationBaseUrl = "https://" + matomo.getContext().getPackageName();
        }
        return new Tracker(mApiUrl, mSiteId, mApplicationBaseUrl);
    }
}
