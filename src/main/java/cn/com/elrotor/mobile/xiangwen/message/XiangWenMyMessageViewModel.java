/*
 * Pairs the message category list with XiangWenMessageListModel and changes nothing else except
 * the resume rule below.
 */
package cn.com.elrotor.mobile.xiangwen.message;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;

/**
 * 湘问消息的分类列表
 */
public class XiangWenMyMessageViewModel extends MvvmBaseViewModel<XiangWenMessageListModel, BaseViewModel> {
    @Override
    public XiangWenMessageListModel createModel() {
        return new XiangWenMessageListModel();
    }

    /**
     * 页面每次 onResume 时按是否需要登录自己刷新
     */
    @Override
    public boolean isAutoRefreshAfterResume() {
        // Returning false switches off the base class's refresh on resume for this list.
        return false;
    }
}
