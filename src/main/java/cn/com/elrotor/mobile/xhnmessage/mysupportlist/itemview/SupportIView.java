/*
 * List row for one support entry: it binds a SupportViewModel into support_view, and a tap opens
 * the same comment reply route that CommentReplyView uses, with the same three extras.
 */
package cn.com.elrotor.mobile.xhnmessage.mysupportlist.itemview;

import android.content.Context;
import android.view.View;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.xhnmessage.R;
import cn.com.elrotor.mobile.xhnmessage.databinding.SupportViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;

public class SupportIView extends BaseNewsListItemView<SupportViewBinding, SupportViewModel> {

    public SupportIView(Context context) {
        super(context);
    }

    @Override
    public void onRootClick(View view) {
        // The route and keys must match CommentReplyView, so that taps from both lists open the
        // reply screen the same way.
        ARouter.getInstance().build("/comment/reply")
                .withString("reply_id", viewModel.commentId)//评论id
                .withString("news_id", viewModel.newsId)
                .withString("isAtlas", viewModel.isAtlas)
                .navigation();
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.support_view;
    }

    @Override
    public void setDataToView(SupportViewModel viewModel) {
        // The layout reads all displayed fields from the view model, so nothing else is set here.
        dataBinding.setViewModel(viewModel);
    }


}
