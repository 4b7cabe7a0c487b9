/*
 * View model for the complaint brief list; its only logic of its own is supplying a
 * ComplaintBriefModel through createModel.
 */
package cn.com.elrotor.mobile.xiangwen.complaintbrief;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;

/**
 * 投诉简报列表
 */
public class ComplaintBriefViewModel extends MvvmBaseViewModel<ComplaintBriefModel, BaseViewModel> {
    /**
     * Builds a new model on every call.
     */
    @Override
    public ComplaintBriefModel createModel() {
        return new ComplaintBriefModel();
    }
}
