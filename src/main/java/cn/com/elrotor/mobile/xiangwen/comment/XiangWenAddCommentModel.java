/*
 * Posts one new comment. submitContent stores the text and calls load, which picks the endpoint
 * from commentType and subscribes a BaseObserver that reports back to this model's onSuccess or
 * onFailure. Listeners receive the server's message string as their data, not the bean.
 */
package cn.com.elrotor.mobile.xiangwen.comment;

import android.annotation.SuppressLint;

import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TsApi;
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenAddCommentBean;

@SuppressLint("CheckResult")
public class XiangWenAddCommentModel extends MvvmBaseModel<XiangWenAddCommentBean, String> {

    private String articleId;
    private String commentType;
    private String content;

    public XiangWenAddCommentModel(String articleId, String commentType) {
        super(false, "", null);
        this.articleId = articleId;
        this.commentType = commentType;
    }

    public void submitContent(String content) {
        // Must be set before load runs. Calling load directly would send the previous submission's
        // text, or null the first time.
        this.content = content;
        load();
    }

    @Override
    public void onSuccess(XiangWenAddCommentBean addCommentBean, boolean isFromCache) {
        // The message text becomes the listener's data, so the view model receives a String.
        notifyResultToListeners(addCommentBean, addCommentBean.message, isFromCache);
    }

    @Override
    public void load() {
        // "0" routes to the question comment endpoint. Any other value, including null, goes to
        // the news comment endpoint.
        if( "0".equals(commentType) ) {
            TsApi.createService(XiangWenApiInterface.class)
                    .addQuestionComment(articleId, content, SharedPreferencesTools.getUserInfo("oauth_token"))
                    .subscribe(new BaseObserver(this, this));
        } else {
            TsApi.createService(XiangWenApiInterface.class)
                    .addNewsComment(articleId, content, SharedPreferencesTools.getUserInfo("oauth_token"))
                    .subscribe(new BaseObserver(this, this));
        }
    }

    @Override
    public void onFailure(ResponseThrowable e) {
        loadFail(e.getMessage());
    }
}
