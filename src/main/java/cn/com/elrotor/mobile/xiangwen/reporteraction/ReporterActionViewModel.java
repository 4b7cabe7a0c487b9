/*
 * Binds the reporter action list to ReporterActionModel. createModel returns a new model on each
 * call, and nothing else is overridden.
 */
package cn.com.elrotor.mobile.xiangwen.reporteraction;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;

/**
 * 记者行动列表
 */
public class ReporterActionViewModel extends MvvmBaseViewModel<ReporterActionModel, BaseViewModel> {
    @Override
    public ReporterActionModel createModel() {
        return new ReporterActionModel();
    }
}
