/*
 * Occupies the entry-grid slot of the home list as a plain View. All three IView callbacks ignore
 * what they receive, so no model, listener or style ever changes how the view looks or behaves.
 */
package cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager;

import android.content.Context;
import android.view.View;

import cn.com.elrotor.mobile.base.customview.IActionListener;
import cn.com.elrotor.mobile.base.customview.IView;

/**
 * 首页的入口宫格项；列表的数据中没有这一项，它不显示内容
 */
public class GridViewPagerView extends View implements IView<GridViewPagerViewModel> {
    public GridViewPagerView(Context context) {
        super(context);
    }

    @Override
    public void setData(GridViewPagerViewModel data) {
    }

    @Override
    public void setActionListener(IActionListener listener) {
    }

    @Override
    public void setStyle(int style) {
    }
}
