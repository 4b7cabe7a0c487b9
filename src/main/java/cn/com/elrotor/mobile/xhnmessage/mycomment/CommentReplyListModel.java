/*
 * Loads pages of replies to the user's comments and turns each entry into a CommentReplyViewModel
 * for the list. load builds a request from the current page number plus the device id, time and
 * hash returned by XhnapiApi.buildParams("comment"). The response lands in onSuccess, which maps
 * the entries and notifies listeners with both the raw bean and the mapped list. Failures go to
 * loadFail with the error message.
 */
package cn.com.elrotor.mobile.xhnmessage.mycomment;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.common.utils.DateUtil;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.XhnapiApi;
import cn.com.elrotor.mobile.xhnmessage.api.XhnapiInterface;
import cn.com.elrotor.mobile.xhnmessage.mycomment.itemview.CommentReplyViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的评论列表
 **/
public class CommentReplyListModel extends MvvmBaseModel<CommentReplyListBean, List<BaseViewModel>> {

    public CommentReplyListModel() {
        super(true, null, null, new int[]{1});
    }

    @Override
    public void onSuccess(CommentReplyListBean data, boolean isFromCache) {
        List<BaseViewModel> result = new ArrayList<>();
        // A missing bean, payload or supports list gives an empty list, but listeners are still notified.
        if (data != null && data.data != null && data.data.supports != null) {
            for (CommentReplyListBean.Support support : data.data.supports) {
                CommentReplyViewModel commentViewModel = new CommentReplyViewModel();
                // 去掉回复内容前的“作者：”前缀
                if (support.replyContent != null && support.replyContent.contains(support.author + "：") && support.replyContent.split(support.author + "：").length > 1) {
                    commentViewModel.replyContent = support.replyContent.split(support.author + "：")[1];
                } else {
                    commentViewModel.replyContent = support.replyContent;
                }
                // String.valueOf turns a null newsId into the text "null".
                commentViewModel.newsId = String.valueOf(support.newsId);
                commentViewModel.avatar = support.avatar;
                commentViewModel.username = support.username;
                // The author name and full-width colon are put in front of the comment text, the
                // same prefix that is stripped from the reply.
                commentViewModel.content = support.author + "：" + support.content;
                commentViewModel.time = DateUtil.formatDateTime(support.addTime);
                commentViewModel.commentId = support.commentId;
                commentViewModel.isAtlas = support.isAtlas;
                result.add(commentViewModel);
            }
        }
        notifyResultToListeners(data, result, isFromCache);
    }

    @Override
    public void load() {
        Map<String, String> params = XhnapiApi.buildParams("comment");
        XhnapiApi.createService(XhnapiInterface.class).getCommentReplyList(String.valueOf(pageNumber), params.get("deviceid"), params.get("time"),
                params.get("hash"))
                .subscribe(new BaseObserver<CommentReplyListBean>(this, this));
    }

    @Override
    public void onFailure(ResponseThrowable responseThrowable) {
        loadFail(responseThrowable.getMessage());
    }
}
