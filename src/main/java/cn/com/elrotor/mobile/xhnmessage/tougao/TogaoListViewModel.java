/*
 * Supplies the view model for the tougao message list: it builds a TougaoListModel from the
 * saved-state "messageTypeId" and turns on auto-refresh after resume only while the user is logged
 * in.
 */
package cn.com.elrotor.mobile.xhnmessage.tougao;

import androidx.lifecycle.SavedStateHandle;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;

/**
 * 文件描述：TogaoListViewModel
 */
public class TogaoListViewModel extends MvvmBaseViewModel<TougaoListModel, BaseViewModel> {

    public TogaoListViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }


    @Override
    public TougaoListModel createModel() {
        // If "messageTypeId" is absent this passes null, and the model's constructor stores that
        // null over its default type "4".
        return new TougaoListModel(savedStateHandle.get("messageTypeId"));
    }


    @Override
    public boolean isAutoRefreshAfterResume() {
        // 用户已登录时，页面恢复后自动刷新
        return SharedPreferencesTools.isLogin();
    }

}
