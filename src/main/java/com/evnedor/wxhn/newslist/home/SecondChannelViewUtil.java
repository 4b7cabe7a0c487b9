/*
 * Builds the tab views of a second-level channel bar. Each tab is a centered TextView whose colour
 * list follows its selected state, and clicking one makes it the only selected child of its parent
 * before the caller's listener runs.
 */
package com.evnedor.wxhn.newslist.home;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.application.BaseApplication;

import com.evnedor.wxhn.newslist.R;

/**
 * 二级频道栏的标签
 */
public class SecondChannelViewUtil {

    /**
     * 一个二级频道的标签，tag 是它在分页中的位置；点击时选中它，再交给 listener
     */
    public static View createChannelView(int index, String classId, String title, boolean selected, View.OnClickListener listener) {
        // Built with the application context rather than an activity.
        TextView view = new TextView(BaseApplication.INSTANCE);
        view.setText(title);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(BaseApplication.INSTANCE.getResources().getColorStateList(R.color.second_channel_text));
        int padding = BaseApplication.INSTANCE.getResources().getDimensionPixelSize(R.dimen.x26);
        view.setPadding(padding, 0, padding, 0);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The index is stored as an Integer tag, for the listener to read back from the clicked
        // view.
        view.setTag(index);
        view.setSelected(selected);
        view.setOnClickListener(v -> {
            // The tab must already be inside a ViewGroup when clicked; its siblings are the other
            // tabs.
            ViewGroup group = (ViewGroup) v.getParent();
            for (int i = 0; i < group.getChildCount(); i++) {
                // Selection is exclusive: with three tabs and the second clicked, children 0 and 2
                // are deselected and child 1 is selected.
                group.getChildAt(i).setSelected(group.getChildAt(i) == v);
            }
            listener.onClick(v);
        });
        return view;
    }
}
