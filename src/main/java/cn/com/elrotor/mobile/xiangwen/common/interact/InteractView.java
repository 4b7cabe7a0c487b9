/*
 * A list row for an official reply or interaction message. setData stores the model and fills the
 * title, content and time. A click opens XiangWenDetailActivity for the complaint the message is
 * about.
 */
package cn.com.elrotor.mobile.xiangwen.common.interact;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.customview.IActionListener;
import cn.com.elrotor.mobile.base.customview.IView;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.detail.XiangWenDetailActivity;

/**
 * 官方回复、互动消息的列表项，点击打开所关于的诉求
 */
public class InteractView extends LinearLayout implements IView<InteractViewModel> {
    private final TextView title;
    private final TextView content;
    private final TextView time;
    /**
     * Kept so that the click listener, set once in the constructor, always opens the complaint of
     * the latest model given to setData.
     */
    private InteractViewModel viewModel;

    public InteractView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.xw_interact_view, this, true);
        title = findViewById(R.id.xw_interact_title);
        content = findViewById(R.id.xw_interact_content);
        time = findViewById(R.id.xw_interact_time);
        setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), XiangWenDetailActivity.class);
            intent.putExtra("id", viewModel.id);
            // The type is always "0" and is_complaint is always true, whatever the message; only
            // the id, url and title come from the stored model.
            intent.putExtra("type", "0");
            intent.putExtra("url", viewModel.url);
            intent.putExtra("title", viewModel.title);
            intent.putExtra("is_complaint", true);
            getContext().startActivity(intent);
        });
    }

    @Override
    public void setData(InteractViewModel data) {
        viewModel = data;
        title.setText(data.title);
        content.setText(data.content);
        time.setText(data.time);
    }

    /**
     * Neither hook is needed here, because the click is handled inside the view itself.
     */
    @Override
    public void setActionListener(IActionListener listener) {
    }

    @Override
    public void setStyle(int style) {
    }
}
