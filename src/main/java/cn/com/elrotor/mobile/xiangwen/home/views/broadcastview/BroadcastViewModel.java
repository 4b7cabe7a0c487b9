package cn.com.elrotor.mobile.xiangwen.home.views.broadcastview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * 首页的播报项
 */
public class BroadcastViewModel extends BaseViewModel {
}
