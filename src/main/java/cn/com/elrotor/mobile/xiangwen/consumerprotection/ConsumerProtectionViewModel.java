/*
 * View model for the consumer protection screen, typed on CustomerProtectionTypeBean.Datum; its
 * only logic of its own is supplying a ConsumerProtectionModel through createModel.
 */
package cn.com.elrotor.mobile.xiangwen.consumerprotection;

import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.xiangwen.api.CustomerProtectionTypeBean;

/**
 * 消费维权的类型，每个类型一页
 */
public class ConsumerProtectionViewModel extends MvvmBaseViewModel<ConsumerProtectionModel, CustomerProtectionTypeBean.Datum> {
    /**
     * Builds a new model on every call.
     */
    @Override
    public ConsumerProtectionModel createModel() {
        return new ConsumerProtectionModel();
    }
}
