/*
 * Loads one page of comments for an article. load picks the question or news comment endpoint from
 * commentType and sends the inherited pageNumber, the article id, the stored oauth token and the
 * current time. BaseObserver routes the reply to onSuccess or onFailure, and onSuccess turns the
 * response's comment list into the view-model list handed to listeners.
 * XiangWenCommentActViewModel calls refresh on this model after a comment is posted.
 */
package cn.com.elrotor.mobile.xiangwen.comment;

import android.annotation.SuppressLint;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TsApi;
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenCommentBean;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("CheckResult")
public class XiangWenCommentListModel extends MvvmBaseModel<XiangWenCommentBean, List<BaseViewModel>> {

    private String articleId;
    private String commentType;

    public XiangWenCommentListModel(String articleId, String commentType) {
        super(true, null, null, 1);
        this.articleId = articleId;
        this.commentType = commentType;
    }

    @Override
    public void onSuccess(XiangWenCommentBean bean, boolean isFromCache) {

        List<BaseViewModel> beans = new ArrayList<>();

        // A missing data object, a missing list and an empty list all give listeners an empty
        // list, never null.
        if (null != bean.getData() && null != bean.getData().getList() && bean.getData().getList().size()>0) {
            beans.addAll(bean.getData().getList());
        }

        notifyResultToListeners(bean, beans, isFromCache);
    }

    @Override
    public void load() {
        // A fresh millisecond timestamp is taken on each call, so two requests for the same page
        // differ in this parameter.
        String _now = String.valueOf(System.currentTimeMillis());
        if( "0".equals(commentType) ) {
            // pageNumber is sent as text, so page 2 goes out as "2".
            TsApi.createService(XiangWenApiInterface.class)
                    .getQuestionComments(pageNumber+"", articleId, SharedPreferencesTools.getUserInfo("oauth_token"), _now)
                    .subscribe(new BaseObserver(this, this));
        } else {
            TsApi.createService(XiangWenApiInterface.class)
                    .getNewsComments(pageNumber+"", articleId, SharedPreferencesTools.getUserInfo("oauth_token"), _now)
                    .subscribe(new BaseObserver(this, this));
        }
    }

    @Override
    public void onFailure(ResponseThrowable e) {
        loadFail(e.getMessage());
    }
}
