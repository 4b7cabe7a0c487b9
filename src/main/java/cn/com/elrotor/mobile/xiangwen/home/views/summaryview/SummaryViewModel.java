package cn.com.elrotor.mobile.xiangwen.home.views.summaryview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * 首页的汇总项
 */
public class SummaryViewModel extends BaseViewModel {
}
