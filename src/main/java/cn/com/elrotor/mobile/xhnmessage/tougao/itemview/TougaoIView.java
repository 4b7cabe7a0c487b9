/*
 * Renders one tougao message row. setDataToView binds the view model and colours the title gray
 * when status is "1". A tap on an unread row reports it read, flips status and greys the title,
 * then opens jumpUrl through the web route. Because the status change is written into the shared
 * view model, a later rebind keeps the gray colour.
 */
package cn.com.elrotor.mobile.xhnmessage.tougao.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.xhnmessage.R;
import cn.com.elrotor.mobile.xhnmessage.databinding.TougaoViewBinding;
import cn.com.elrotor.mobile.xhnmessage.home.MessageTypeListViewModel;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 文件描述：消息项
 */
public class TougaoIView extends BaseNewsListItemView<TougaoViewBinding, TougaoViewModel> {
    /**
     * Each row creates its own instance, used here only to report a message as read.
     */
    private MessageTypeListViewModel messageTypeListViewModel = new MessageTypeListViewModel();
    public TougaoIView(Context context) {
        super(context);
    }

    /**
     * 根视图点击事件
     *
     * @param view
     */
    @Override
    public void onRootClick(View view) {
        // 消息为未读状态时
        if (TextUtils.equals(viewModel.status,"0")){
            // messageId is sent as a string, e.g. 42 becomes "42".
            messageTypeListViewModel.setMessageRead(viewModel.messageId+"");
            // Written into the item object the adapter holds, so when setDataToView rebinds the
            // row it stays gray without a reload.
            viewModel.status = "1";
            dataBinding.titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
        }

        // 有跳转链接时打开网页
        if (!TextUtils.isEmpty(viewModel.jumpUrl)) {
            // Navigation happens only with a non-empty jumpUrl; rows without one are marked read
            // but stay on this screen.
            ARouter.getInstance().build("/social_sdk_library/web")
                    .withString("url", viewModel.jumpUrl)
                    .withString("title", viewModel.title)
                    .navigation();
        }
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.tougao_view;
    }

    @Override
    public void setDataToView(TougaoViewModel viewModel) {
        dataBinding.setViewModel(viewModel);
        // Any value other than "1", including null, is shown as unread.
        if (TextUtils.equals(this.viewModel.status, "1")) {
            dataBinding.titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
        } else {
            dataBinding.titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.list_item_title_color));
        }
    }
}
