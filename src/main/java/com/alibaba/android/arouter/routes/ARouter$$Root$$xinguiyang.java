/*
 * Tells ARouter that routes of the xinguiyang group are held in ARouter$$Group$$xinguiyang, which
 * is loaded when one of its paths is needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The route group of the GuiYang play page.
 */
public class ARouter$$Root$$xinguiyang implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("xinguiyang", ARouter$$Group$$xinguiyang.class);
  }
}
