/*
 * Fills the broadcast slot of the home list with a bare View. setData, setActionListener and
 * setStyle accept their arguments and discard them, so the view reacts to no data, click or style.
 */
package cn.com.elrotor.mobile.xiangwen.home.views.broadcastview;

import android.content.Context;
import android.view.View;

import cn.com.elrotor.mobile.base.customview.IActionListener;
import cn.com.elrotor.mobile.base.customview.IView;

/**
 * 首页的播报项；列表的数据中没有这一项，它不显示内容
 */
public class BroadcastView extends View implements IView<BroadcastViewModel> {
    public BroadcastView(Context context) {
        super(context);
    }

    @Override
    public void setData(BroadcastViewModel data) {
    }

    @Override
    public void setActionListener(IActionListener listener) {
    }

    @Override
    public void setStyle(int style) {
    }
}
