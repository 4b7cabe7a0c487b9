/*
 * Supplies the comment reply list model and refreshes automatically after resume only when the
 * user is logged in.
 */
package cn.com.elrotor.mobile.xhnmessage.mycomment;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.xhnmessage.home.utils.MessageTypeUtil;

/**
 *  我的评论列表的ViewModel
 */
public class CommentReplyListViewModel extends MvvmBaseViewModel<CommentReplyListModel, BaseViewModel> {

    @Override
    public CommentReplyListModel createModel() {
        // Each time a model is created, a mark-read-by-type request for type "2" is first sent
        // through the shared model in MessageTypeUtil.
        MessageTypeUtil.updateReadStatus("2");
        return new CommentReplyListModel();
    }

    @Override
    public boolean isAutoRefreshAfterResume() {
        return SharedPreferencesTools.isLogin();
    }

}
