/*
 * Tells ARouter that paths under /social_sdk_library/, including the web page route the banner
 * uses, are held in ARouter$$Group$$social_sdk_library.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The route groups of the social_sdk_library module.
 */
public class ARouter$$Root$$social_sdk_library implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("social_sdk_library", ARouter$$Group$$social_sdk_library.class);
  }
}
