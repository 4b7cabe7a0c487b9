/*
 * View model for the city and prefecture list; its only logic of its own is supplying an
 * XiangWenCityTypeModel through createModel.
 */
package cn.com.elrotor.mobile.xiangwen.complaint.city;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;

/**
 * 市州列表
 */
public class XiangWenCityTypeViewModel extends MvvmBaseViewModel<XiangWenCityTypeModel, BaseViewModel> {
    /**
     * Builds a new model on every call.
     */
    @Override
    public XiangWenCityTypeModel createModel() {
        return new XiangWenCityTypeModel();
    }
}
