/*
 * Binds the my-complaints list to MyComplaintModel. MyFollowedComplaintViewModel extends this
 * class and replaces the model's request.
 */
package cn.com.elrotor.mobile.xiangwen.mycomplaint;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;

/**
 * 我的诉求列表
 */
public class MyComplaintViewModel extends MvvmBaseViewModel<MyComplaintModel, BaseViewModel> {
    @Override
    public MyComplaintModel createModel() {
        return new MyComplaintModel();
    }
}
