/*
 * View model for the support list screen. It creates MySupportListModel and, as a side effect of
 * creating it, marks message type "1" as read. It asks for an automatic refresh on resume only
 * while the user is logged in.
 */
package cn.com.elrotor.mobile.xhnmessage.mysupportlist;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.xhnmessage.home.utils.MessageTypeUtil;

public class MySupportListViewModel extends MvvmBaseViewModel<MySupportListModel, BaseViewModel> {
    @Override
    public MySupportListModel createModel() {
        // Runs each time a model is created, so opening the list marks message type "1" as read
        // even if loading later fails.
        MessageTypeUtil.updateReadStatus("1");
        return new MySupportListModel();
    }

    //用户登录后，自动刷新列表
    @Override
    public boolean isAutoRefreshAfterResume() {
        // Read afresh on each check, so logging in elsewhere is picked up on the next resume.
        return SharedPreferencesTools.isLogin();
    }

}
