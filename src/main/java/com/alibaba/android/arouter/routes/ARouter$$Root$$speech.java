/*
 * Points the audio and speech groups at their group classes. Both must be listed here, since the
 * speech module's providers use paths from each.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The route groups of the speech module.
 */
public class ARouter$$Root$$speech implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("audio", ARouter$$Group$$audio.class);
    routes.put("speech", ARouter$$Group$$speech.class);
  }
}
