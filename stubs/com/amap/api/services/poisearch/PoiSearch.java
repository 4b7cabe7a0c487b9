/*
 * Stand-in for the map SDK's POI search (com.amap.api.services, not served): searches the places
 * it has been given (PLACES, which a test fills; the real SDK asks its service) for
 * every word of the keyword in a place's name, kind or address, and reports the asked-for page on
 * the main thread. An empty keyword is refused, as the service refuses it.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    public static final int CODE_SUCCESS = 1000;
    public static final int CODE_INVALID_PARAMS = 1901;
    /** The places the search knows. */
    public static final List<PoiItem> PLACES = new ArrayList<>();

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The matching runs on the calling thread and only the report is posted, while the SDK does
     * the search off the caller's thread.
     */
    public void searchPOIAsyn() {
        if (TextUtils.isEmpty(query.keyword) || TextUtils.isEmpty(query.keyword.trim())) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onPoiSearched(null, CODE_INVALID_PARAMS));
            return;
        }
        ArrayList<PoiItem> found = new ArrayList<>();
        synchronized (PLACES) {
            for (PoiItem place : PLACES) {
                if (matches(place, query.keyword.trim().split("\\s+"))) {
                    found.add(place);
                }
            }
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = (query.pageNum - 1) * query.pageSize; i >= 0 && i < found.size() && page.size() < query.pageSize; i++) {
            page.add(found.get(i));
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onPoiSearched(new PoiResult(page), CODE_SUCCESS));
    }

    private static boolean matches(PoiItem place, String[] words) {
        for (String word : words) {
            if (!place.getTitle().contains(word) && !place.getTypeDes().contains(word) && !place.getSnippet().contains(word)) {
                return false;
            }
        }
        return true;
    }

    public static class Query {
        private final String keyword;
        private int pageSize = 20;
        private int pageNum = 1;

        /** A keyword, a kind of place (unused here) and a city (unused here). */
        public Query(String keyword, String ctgr, String city) {
            this.keyword = keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** From 1. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);
    }
}
