/*
 * Fills ARouter's table for the gaodemap group with one activity route to PoiListActivity and one
 * provider route to GaodeMapPoiSearch.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evnedor.wxhn.gaodemap.GaodeMapPoiSearch;
import com.evnedor.wxhn.gaodemap.poilist.PoiListActivity;

import java.util.Map;

/**
 * Route table for the "gaodemap" group: the nearby-places list and the map's search service.
 */
public class ARouter$$Group$$gaodemap implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // An ACTIVITY route lets navigation() start the screen, while the PROVIDER route below is
    // fetched as a service object instead.
    atlas.put("/gaodemap/gaode_poi_list", RouteMeta.build(RouteType.ACTIVITY, PoiListActivity.class, "/gaodemap/gaode_poi_list", "gaodemap", null, -1, -2147483648));
    atlas.put("/gaodemap/gaodemapsearch", RouteMeta.build(RouteType.PROVIDER, GaodeMapPoiSearch.class, "/gaodemap/gaodemapsearch", "gaodemap", null, -1, -2147483648));
  }
}
