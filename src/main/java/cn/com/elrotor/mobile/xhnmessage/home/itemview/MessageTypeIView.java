/*
 * Binds one message-type row: the row's layout is message_type_view, the view model is handed to
 * the data binding, and a tap opens the message through MessageTypeUtil using the row's type id,
 * info id and url.
 */
package cn.com.elrotor.mobile.xhnmessage.home.itemview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.xhnmessage.R;
import cn.com.elrotor.mobile.xhnmessage.databinding.MessageTypeViewBinding;
import cn.com.elrotor.mobile.xhnmessage.home.utils.MessageTypeUtil;

public class MessageTypeIView extends
    BaseNewsListItemView<MessageTypeViewBinding, MessageTypeViewModel> {

    public MessageTypeIView(Context context) {
        super(context);
    }

    @Override
    public int setViewLayoutId() {
        return R.layout.message_type_view;
    }

    @Override
    public void setDataToView(MessageTypeViewModel model) {
        dataBinding.setViewModel(model);
        // Case-insensitive match against MessageTypeUtil.MESSAGE_TYPE_CODE; only matching rows get
        // their icon resized to the x6 dimension in both width and height, and other rows keep the
        // size from the layout.
        if(MessageTypeUtil.MESSAGE_TYPE_CODE.equalsIgnoreCase(model.typeId)){
            LinearLayout.LayoutParams frame = (LinearLayout.LayoutParams)dataBinding.typeIcon.getLayoutParams();
            frame.width = (int) getResources().getDimensionPixelOffset(R.dimen.x6);
            frame.height = (int) getResources().getDimensionPixelOffset(R.dimen.x6);
            dataBinding.typeIcon.setLayoutParams(frame);
        }
    }

    @Override
    public void onRootClick(View root) {
        MessageTypeUtil.openMessage(viewModel.typeId,viewModel.infoId.get(),viewModel.url);
    }
}
