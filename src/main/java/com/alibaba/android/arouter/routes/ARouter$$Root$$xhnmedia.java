/*
 * Points the xhnmedia, video and witness groups at their group classes. One module supplies three
 * groups, each with its own route table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The route groups of the xhnmedia module.
 */
public class ARouter$$Root$$xhnmedia implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("xhnmedia", ARouter$$Group$$xhnmedia.class);
    routes.put("video", ARouter$$Group$$video.class);
    routes.put("witness", ARouter$$Group$$witness.class);
  }
}
