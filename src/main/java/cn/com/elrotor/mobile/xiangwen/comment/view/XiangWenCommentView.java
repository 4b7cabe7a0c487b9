/*
 * One comment row. The constructor inflates xw_comment_view into this layout and keeps its three
 * text views, and setData copies the nickname, content and time from the view model into them.
 */
package cn.com.elrotor.mobile.xiangwen.comment.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.customview.IActionListener;
import cn.com.elrotor.mobile.base.customview.IView;
import cn.com.elrotor.mobile.xiangwen.R;

/**
 * 评论列表项：昵称、内容、时间
 */
public class XiangWenCommentView extends LinearLayout implements IView<XiangWenCommentViewModel> {
    private final TextView name;
    private final TextView content;
    private final TextView time;

    public XiangWenCommentView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.xw_comment_view, this, true);
        name = findViewById(R.id.xw_comment_name);
        content = findViewById(R.id.xw_comment_content);
        time = findViewById(R.id.xw_comment_time);
    }

    /**
     * May be called again with another model when the row is reused; each call overwrites all
     * three texts.
     */
    @Override
    public void setData(XiangWenCommentViewModel data) {
        name.setText(data.nickname);
        content.setText(data.content);
        time.setText(data.time);
    }

    /**
     * Rows take no actions and have a single look, so this hook and setStyle do nothing.
     */
    @Override
    public void setActionListener(IActionListener listener) {
    }

    @Override
    public void setStyle(int style) {
    }
}
