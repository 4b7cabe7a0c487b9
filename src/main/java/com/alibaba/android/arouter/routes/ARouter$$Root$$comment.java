/*
 * Tells ARouter which class holds each route group. A path under /comment/ loads
 * ARouter$$Group$$comment, and one under /wenzheng/ loads ARouter$$Group$$wenzheng.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The route groups of the comment screens.
 */
public class ARouter$$Root$$comment implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("comment", ARouter$$Group$$comment.class);
    routes.put("wenzheng", ARouter$$Group$$wenzheng.class);
  }
}
