/*
 * Fills ARouter's table for the xhnsearch group with one activity route, /xhnsearch/search, which
 * leads to SearchActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import cn.com.elrotor.mobile.xhnsearch.search.SearchActivity;

import java.util.Map;

/**
 * Route table for the "xhnsearch" group: the search screen.
 */
public class ARouter$$Group$$xhnsearch implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/xhnsearch/search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/xhnsearch/search", "xhnsearch", null, -1, -2147483648));
  }
}
