/*
 * Runs paged keyword searches for points of interest through the AMap PoiSearch API and reports
 * each page to a listener as PoiItemModel rows. searchPois stores the keyword and listener and
 * asks for page 1. init() with no arguments asks for the page after the last successful one, so it
 * relies on init(Context) and searchPois having run first.
 */
package com.evnedor.wxhn.gaodemap;

import android.content.Context;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.router.gaodemapservice.IGaodeMapService;
import cn.com.elrotor.mobile.common.router.gaodemapservice.PoiItemModel;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图的周边搜索：按关键词在当前城市搜索地点，一页 PAGE_SIZE 个；init() 取上次搜索的下一页
 */
public class GaodeMapPoiSearch implements IGaodeMapService {
    private static final int PAGE_SIZE = 20;
    private Context context;
    private String keyword;
    private int pageNum;
    private IBaseModelListener<List<BaseViewModel>> callback;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void init() {
        // pageNum changes only after a successful search, so after a failed page this call
        // requests that same page again.
        search(pageNum + 1);
    }

    @Override
    public String buildRouteUrl(double startLat, double startLng, double endLat, double endLng) {
        // Each point is written longitude first, then latitude.
        return "https://map.example/navigation?from=" + startLng + "," + startLat + "&to=" + endLng + "," + endLat;
    }

    @Override
    public void searchPois(String key, IBaseModelListener<List<BaseViewModel>> callback) {
        this.keyword = key;
        this.callback = callback;
        search(1);
    }

    private void search(int page) {
        // The first entry of the stored location address is passed as the city that limits the
        // search, and the type argument is left empty.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", SharedPreferencesTools.getLocationAddress()[0]);
        query.setPageSize(PAGE_SIZE);
        query.setPageNum(page);
        PoiSearch poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener((result, rCode) -> {
            if (rCode != PoiSearch.CODE_SUCCESS) {
                callback.onLoadFail(null, "搜索失败（" + rCode + "）", new PagingResult(true, page == 1, false));
                return;
            }
            pageNum = page;
            List<BaseViewModel> items = new ArrayList<>();
            for (PoiItem poi : result.getPois()) {
                PoiItemModel item = new PoiItemModel();
                item.title = poi.getTitle();
                item.officel = poi.getSnippet();
                item.tel = poi.getTel();
                items.add(item);
            }
            // The three flags computed here are whether the list is empty, whether this was page
            // 1, and whether the page came back full. For example, 20 results on page 1 give
            // false, true, true, and 7 results on page 3 give false, false, false.
            callback.onLoadFinish(null, items, new PagingResult(items.isEmpty(), page == 1, items.size() == PAGE_SIZE));
        });
        poiSearch.searchPOIAsyn();
    }
}
