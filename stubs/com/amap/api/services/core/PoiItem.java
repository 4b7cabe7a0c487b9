/*
 * Stand-in for the map SDK's POI search (com.amap.api.services, not served): one place, with its
 * name, kind, address and telephone.
 */
package com.amap.api.services.core;

public class PoiItem {
    private final String title;
    private final String typeDes;
    private final String snippet;
    private final String tel;

    /**
     * The SDK's constructor takes an id, a LatLonPoint, the title and the snippet instead.
     */
    public PoiItem(String title, String typeDes, String snippet, String tel) {
        this.title = title;
        this.typeDes = typeDes;
        this.snippet = snippet;
        this.tel = tel;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeDes() {
        return typeDes;
    }

    /** The address. */
    public String getSnippet() {
        return snippet;
    }

    public String getTel() {
        return tel;
    }
}
