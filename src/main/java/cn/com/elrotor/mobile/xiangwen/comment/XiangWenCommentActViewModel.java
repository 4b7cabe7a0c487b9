/*
 * View model for the comment screen. It owns a list model, created through createModel, and a
 * separate add-comment model whose results arrive in modelListener. A successful post publishes
 * the server message and refreshes the list so the new comment can appear. A failure publishes the
 * error text to the same LiveData.
 */
package cn.com.elrotor.mobile.xiangwen.comment;

import androidx.lifecycle.MutableLiveData;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;

public class XiangWenCommentActViewModel extends MvvmBaseViewModel<XiangWenCommentListModel, BaseViewModel> {

    XiangWenAddCommentModel addCommentModel;

    private String contentId;
    private String commentType;

    public XiangWenCommentActViewModel(String articleId, String commentType){
        this.contentId = articleId;
        this.commentType = commentType;
        addCommentModel = new XiangWenAddCommentModel(articleId, commentType);
        // modelListener is already non-null here because field initializers, including the one
        // below, run before the constructor body.
        addCommentModel.register(modelListener);
    }

    public void addComment(String content){
        addCommentModel.submitContent(content);
    }

    MutableLiveData<String> resultLiveData = new MutableLiveData<>();
    IBaseModelListener<String> modelListener = new IBaseModelListener<String>() {


        @Override
        public void onLoadFinish(MvvmBaseModel model, String data, PagingResult... pagingResult) {
            // Success and failure both write a plain string here, so observers cannot tell them
            // apart by value alone. After a success, the inherited list model is refreshed to
            // reload the comments.
            resultLiveData.setValue(data);
            ((XiangWenCommentListModel) XiangWenCommentActViewModel.this.model).refresh();
        }

        @Override
        public void onLoadFail(MvvmBaseModel model, String errmsg, PagingResult... result) {
            resultLiveData.setValue(errmsg);
        }

    };

    @Override
    public XiangWenCommentListModel createModel() {
        return new XiangWenCommentListModel(contentId,commentType);
    }
}
