/*
 * Shows a centered, fixed "no more data" text row at the list's end. Its IView methods accept a
 * model, listener and style but change nothing, so every bound EndViewModel looks the same.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.endview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.customview.IActionListener;
import cn.com.elrotor.mobile.base.customview.IView;

import com.evnedor.wxhn.newslist.R;

/**
 * 列表末尾“没有更多了”
 */
public class EndView extends TextView implements IView<EndViewModel> {

    public EndView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = getResources().getDimensionPixelSize(R.dimen.x26);
        // Adds vertical padding only, taken from the x26 dimension.
        setPadding(0, padding, 0, padding);
        setText(R.string.no_more_data);
    }

    @Override
    public void setData(EndViewModel data) {
    }

    @Override
    public void setActionListener(IActionListener listener) {
    }

    @Override
    public void setStyle(int style) {
    }
}
