/*
 * Points the video_manager and video_player groups at their group classes; each group name must
 * match the group of the routes in its class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The route groups of the video module.
 */
public class ARouter$$Root$$xhn_video implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("video_manager", ARouter$$Group$$video_manager.class);
    routes.put("video_player", ARouter$$Group$$video_player.class);
  }
}
