/*
 * Fixes the list type when it is built and hands it to the XiangWenInteractModel that createModel
 * returns. One view model class therefore serves both lists, which differ only through the model's
 * type.
 */
package cn.com.elrotor.mobile.xiangwen.interact;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;

/**
 * 官方回复或互动消息的列表
 */
public class XiangWenInteractViewModel extends MvvmBaseViewModel<XiangWenInteractModel, BaseViewModel> {
    /**
     * {@link cn.com.elrotor.mobile.xiangwen.BR#TYPE_OFFICIAL_REPLY} 或 {@link cn.com.elrotor.mobile.xiangwen.BR#TYPE_INTERACT}
     */
    private final int type;

    public XiangWenInteractViewModel(int type) {
        this.type = type;
    }

    @Override
    public XiangWenInteractModel createModel() {
        return new XiangWenInteractModel(type);
    }
}
