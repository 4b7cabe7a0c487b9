/*
 * Registers the seven routes of the zhengwu group: six activities and one provider. Every key
 * equals the path passed to RouteMeta.build, no entry declares parameter types, and all share the
 * group zhengwu, the first path segment. The classes come from three separate packages under
 * zhengwu, and this one group gathers them together.
 */
package com.alibaba.android.arouter.routes;

import cn.com.elrotor.mobile.zhengwu.minshengpingtai.BaoLiaoActivity;
import cn.com.elrotor.mobile.zhengwu.zhengwu_gongkai.TouSuBaoLiaoActivity;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.FragmentService.XZZWZFragmentService;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.CommonFragmetActivity;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.GovDeptActivity;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.GovDeptDescActivity;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.WZCommentPublishActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$zhengwu implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/zhengwu/comment_publish", RouteMeta.build(RouteType.ACTIVITY, WZCommentPublishActivity.class, "/zhengwu/comment_publish", "zhengwu", null, -1, -2147483648));
    atlas.put("/zhengwu/dept", RouteMeta.build(RouteType.ACTIVITY, GovDeptActivity.class, "/zhengwu/dept", "zhengwu", null, -1, -2147483648));
    atlas.put("/zhengwu/dept_desc", RouteMeta.build(RouteType.ACTIVITY, GovDeptDescActivity.class, "/zhengwu/dept_desc", "zhengwu", null, -1, -2147483648));
    // /zhengwu/mycomplaint resolves to CommonFragmetActivity, whose name does not match the path.
    // Search by path, not by class name, when tracing this screen.
    atlas.put("/zhengwu/mycomplaint", RouteMeta.build(RouteType.ACTIVITY, CommonFragmetActivity.class, "/zhengwu/mycomplaint", "zhengwu", null, -1, -2147483648));
    atlas.put("/zhengwu/publish", RouteMeta.build(RouteType.ACTIVITY, BaoLiaoActivity.class, "/zhengwu/publish", "zhengwu", null, -1, -2147483648));
    atlas.put("/zhengwu/tousubaoliao", RouteMeta.build(RouteType.ACTIVITY, TouSuBaoLiaoActivity.class, "/zhengwu/tousubaoliao", "zhengwu", null, -1, -2147483648));
    // This entry is typed PROVIDER even though its path contains "fragment", so
    // XZZWZFragmentService is registered as a provider and not as a fragment route.
    atlas.put("/zhengwu/wenzhengfragment", RouteMeta.build(RouteType.PROVIDER, XZZWZFragmentService.class, "/zhengwu/wenzhengfragment", "zhengwu", null, -1, -2147483648));
  }
}
