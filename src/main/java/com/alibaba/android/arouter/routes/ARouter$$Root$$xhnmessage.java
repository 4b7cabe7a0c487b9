/*
 * Tells ARouter that paths under /xhnmessage/ are held in ARouter$$Group$$xhnmessage, the table of
 * the three message list screens.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The route groups of the xhnmessage module.
 */
public class ARouter$$Root$$xhnmessage implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("xhnmessage", ARouter$$Group$$xhnmessage.class);
  }
}
