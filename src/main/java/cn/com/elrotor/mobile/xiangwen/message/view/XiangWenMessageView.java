/*
 * One row of the message category list, inflated from xw_message_view. setData stores the model
 * and fills the name and the unread badge. A click on the row asks the XiangWenService loaded
 * through VocServiceLoader to open that category by its tagTypeId.
 */
package cn.com.elrotor.mobile.xiangwen.message.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.customview.IActionListener;
import cn.com.elrotor.mobile.base.customview.IView;
import cn.com.elrotor.mobile.common.autoservice.xiangwen.XiangWenService;
import cn.com.elrotor.mobile.xiangwen.R;

/**
 * 消息分类的列表项：名称和未读数，点击打开该分类
 */
public class XiangWenMessageView extends LinearLayout implements IView<XiangWenMessageViewModel> {
    private final TextView name;
    private final TextView unread;
    /**
     * Set only in setData and read by the click listener, so setData must run before the row can
     * be clicked.
     */
    private XiangWenMessageViewModel viewModel;

    public XiangWenMessageView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.xw_message_view, this, true);
        name = findViewById(R.id.xw_message_name);
        unread = findViewById(R.id.xw_message_unread);
        setOnClickListener(v -> VocServiceLoader.load(XiangWenService.class).openMessageTag(viewModel.tagTypeId, ""));
    }

    @Override
    public void setData(XiangWenMessageViewModel data) {
        viewModel = data;
        name.setText(data.tagTypeName);
        unread.setText(String.valueOf(data.unReadNum));
        // The badge is hidden for zero or negative counts. Example: 3 shows "3", while 0 hides the
        // badge.
        unread.setVisibility(data.unReadNum > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setActionListener(IActionListener listener) {
    }

    @Override
    public void setStyle(int style) {
    }
}
