/*
 * Binds the latest-feedback list to LatestFeedbackModel. createModel returns a new model on each
 * call, and nothing else is overridden.
 */
package cn.com.elrotor.mobile.xiangwen.latestfeedback;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;

/**
 * 最新反馈列表
 */
public class LatestFeedbackViewModel extends MvvmBaseViewModel<LatestFeedbackModel, BaseViewModel> {
    @Override
    public LatestFeedbackModel createModel() {
        return new LatestFeedbackModel();
    }
}
