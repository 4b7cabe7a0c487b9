/*
 * Registers the seven activity routes of the user group, each keyed by its path, with a group
 * argument that matches the first path segment. Only /user/bandlephone carries a parameter-type
 * map, which names four extras with integer type codes.
 */
package com.alibaba.android.arouter.routes;

import cn.com.elrotor.loginutil.activity.BandlePhone;
import cn.com.elrotor.loginutil.activity.LoginActivity;
import cn.com.elrotor.loginutil.activity.SettingFontSizeActivity;
import cn.com.elrotor.loginutil.activity.UserManagementActivity;
import cn.com.elrotor.loginutil.activity.xhn.PersonalCenterActivity;
import cn.com.elrotor.loginutil.setting.AutoPlaySettingActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/user/activityxhn", RouteMeta.build(RouteType.ACTIVITY, PersonalCenterActivity.class, "/user/activityxhn", "user", null, -1, -2147483648));
    // Two classes share the simple name PersonalCenterActivity. The one in the xhncloud package is
    // written fully qualified because the other is imported, and each has its own path.
    atlas.put("/user/activityxhncloud", RouteMeta.build(RouteType.ACTIVITY, cn.com.elrotor.loginutil.activity.xhncloud.PersonalCenterActivity.class, "/user/activityxhncloud", "user", null, -1, -2147483648));
    // The parameter map is an anonymous HashMap subclass filled in its instance initializer, and
    // all four keys carry the same type code, 8. A new extra for this screen needs one more put
    // with its code.
    atlas.put("/user/bandlephone", RouteMeta.build(RouteType.ACTIVITY, BandlePhone.class, "/user/bandlephone", "user", new HashMap<String, Integer>() {{put("uid", 8); put("screen_name", 8); put("logintype", 8); put("profile_image_url", 8); }}, -1, -2147483648));
    atlas.put("/user/font_size", RouteMeta.build(RouteType.ACTIVITY, SettingFontSizeActivity.class, "/user/font_size", "user", null, -1, -2147483648));
    atlas.put("/user/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/user/login", "user", null, -1, -2147483648));
    atlas.put("/user/managementactivity", RouteMeta.build(RouteType.ACTIVITY, UserManagementActivity.class, "/user/managementactivity", "user", null, -1, -2147483648));
    atlas.put("/user/setting", RouteMeta.build(RouteType.ACTIVITY, AutoPlaySettingActivity.class, "/user/setting", "user", null, -1, -2147483648));
  }
}
