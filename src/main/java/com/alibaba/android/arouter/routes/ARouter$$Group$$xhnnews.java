/*
 * Fills the path table of the xhnnews group with fifteen routes: fourteen activities and one
 * provider. Two entries attach a parameter-type map that names extras with integer type codes. Two
 * keys use mixed case while the path stored in their RouteMeta is lower case, so here the key and
 * the meta path are not always the same string.
 */
package com.alibaba.android.arouter.routes;

import cn.com.elrotor.mobile.xhnnews.Hot24News.Hot24NewsListActivity;
import cn.com.elrotor.mobile.xhnnews.NewsService;
import cn.com.elrotor.mobile.xhnnews.column.ColumnActivity;
import cn.com.elrotor.mobile.xhnnews.column.subcolumn.SubColumnTabActivity;
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailActivity;
import cn.com.elrotor.mobile.xhnnews.dingyue.DingyueActivity;
import cn.com.elrotor.mobile.xhnnews.gallery.GalleryActivity;
import cn.com.elrotor.mobile.xhnnews.push.PushListActivity;
import cn.com.elrotor.mobile.xhnnews.recommendedVideos.RecommendedVideosActivity;
import cn.com.elrotor.mobile.xhnnews.service.ServiceActivity;
import cn.com.elrotor.mobile.xhnnews.web.ReaderActivity;
import cn.com.elrotor.mobile.xhnnews.xiangying.ui.XiangYingShowActivity;
import cn.com.elrotor.mobile.xhnnews.xiangying.ui.XiangyingColumnActivity;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.XiangzhengColumnActivity;
import cn.com.elrotor.mobile.xhnnews.zhuanti.ZhuantiActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$xhnnews implements IRouteGroup {
  /**
   * A lookup in a map ignores the order of these puts. A key repeated in this method would
   * silently keep only its later entry.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/xhnnews/channel", RouteMeta.build(RouteType.ACTIVITY, Hot24NewsListActivity.class, "/xhnnews/channel", "xhnnews", null, -1, -2147483648));
    // The cloumn segment appears in this route, in subColumnTab and in the xiangying and
    // xiangzheng column routes. Lookups must use that exact spelling.
    atlas.put("/xhnnews/cloumn/first", RouteMeta.build(RouteType.ACTIVITY, ColumnActivity.class, "/xhnnews/cloumn/first", "xhnnews", null, -1, -2147483648));
    // The key /xhnnews/cloumn/subColumnTab has capitals, but the path given to RouteMeta is all
    // lower case, and map lookups go by the key. The parameter map gives classid, title and
    // indicatorWidth code 8 and gives distributeEvenly code 0, so that extra is typed differently
    // from the other three.
    atlas.put("/xhnnews/cloumn/subColumnTab", RouteMeta.build(RouteType.ACTIVITY, SubColumnTabActivity.class, "/xhnnews/cloumn/subcolumntab", "xhnnews", new HashMap<String, Integer>() {{put("classid", 8); put("distributeEvenly", 0); put("title", 8); put("indicatorWidth", 8); }}, -1, -2147483648));
    atlas.put("/xhnnews/detail", RouteMeta.build(RouteType.ACTIVITY, NewsDetailActivity.class, "/xhnnews/detail", "xhnnews", null, -1, -2147483648));
    // Only one extra, scrollToClassId, is declared for this route, with code 8.
    atlas.put("/xhnnews/dingyue/panel", RouteMeta.build(RouteType.ACTIVITY, DingyueActivity.class, "/xhnnews/dingyue/panel", "xhnnews", new HashMap<String, Integer>() {{put("scrollToClassId", 8); }}, -1, -2147483648));
    atlas.put("/xhnnews/gallery", RouteMeta.build(RouteType.ACTIVITY, GalleryActivity.class, "/xhnnews/gallery", "xhnnews", null, -1, -2147483648));
    // This is the only PROVIDER in the group, so the entry names a service class and not a screen.
    atlas.put("/xhnnews/news_list_fragment_service", RouteMeta.build(RouteType.PROVIDER, NewsService.class, "/xhnnews/news_list_fragment_service", "xhnnews", null, -1, -2147483648));
    atlas.put("/xhnnews/pushlist", RouteMeta.build(RouteType.ACTIVITY, PushListActivity.class, "/xhnnews/pushlist", "xhnnews", null, -1, -2147483648));
    atlas.put("/xhnnews/reader", RouteMeta.build(RouteType.ACTIVITY, ReaderActivity.class, "/xhnnews/reader", "xhnnews", null, -1, -2147483648));
    atlas.put("/xhnnews/recommended_videos", RouteMeta.build(RouteType.ACTIVITY, RecommendedVideosActivity.class, "/xhnnews/recommended_videos", "xhnnews", null, -1, -2147483648));
    // As with subColumnTab, the key keeps a capital A, while the RouteMeta path is serviceactivity
    // in lower case.
    atlas.put("/xhnnews/serviceActivity", RouteMeta.build(RouteType.ACTIVITY, ServiceActivity.class, "/xhnnews/serviceactivity", "xhnnews", null, -1, -2147483648));
    atlas.put("/xhnnews/xiangying/cloumn", RouteMeta.build(RouteType.ACTIVITY, XiangyingColumnActivity.class, "/xhnnews/xiangying/cloumn", "xhnnews", null, -1, -2147483648));
    atlas.put("/xhnnews/xiangying/show", RouteMeta.build(RouteType.ACTIVITY, XiangYingShowActivity.class, "/xhnnews/xiangying/show", "xhnnews", null, -1, -2147483648));
    atlas.put("/xhnnews/xiangzheng/cloumn", RouteMeta.build(RouteType.ACTIVITY, XiangzhengColumnActivity.class, "/xhnnews/xiangzheng/cloumn", "xhnnews", null, -1, -2147483648));
    atlas.put("/xhnnews/zhuanti", RouteMeta.build(RouteType.ACTIVITY, ZhuantiActivity.class, "/xhnnews/zhuanti", "xhnnews", null, -1, -2147483648));
  }
}
