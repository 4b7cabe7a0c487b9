package cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * 首页的入口宫格项
 */
public class GridViewPagerViewModel extends BaseViewModel {
}
