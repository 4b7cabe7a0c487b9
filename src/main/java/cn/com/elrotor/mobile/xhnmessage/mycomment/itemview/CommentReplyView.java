/*
 * Displays one comment-reply row in a list: setDataToView hands the row's view model to the
 * generated binding for comment_reply_view, and a tap on the row opens the comment reply route.
 */
package cn.com.elrotor.mobile.xhnmessage.mycomment.itemview;

import android.content.Context;
import android.view.View;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.xhnmessage.R;
import cn.com.elrotor.mobile.xhnmessage.databinding.CommentReplyViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;

public class CommentReplyView extends BaseNewsListItemView<CommentReplyViewBinding, CommentReplyViewModel> {

    public CommentReplyView(Context context) {
        super(context);
    }

    @Override
    public void onRootClick(View view) {
        // The extras come from viewModel, which is declared in BaseNewsListItemView rather than
        // here; the comment id travels under the reply_id key, not comment_id.
        ARouter.getInstance().build("/comment/reply")
                .withString("reply_id", viewModel.commentId)
                .withString("news_id", viewModel.newsId)
                .withString("isAtlas", viewModel.isAtlas)
                .navigation();
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.comment_reply_view;
    }

    @Override
    public void setDataToView(CommentReplyViewModel viewModel) {
        dataBinding.setViewModel(viewModel);
    }


}
