/*
 * Supplies only each item's title; everything else, including how rows are drawn, is left to
 * ItemListAdapter, since there is no getView here.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangying;

import android.content.Context;

import cn.com.elrotor.mobile.wxhn.base.ItemListAdapter;
import cn.com.elrotor.mobile.wxhn.news.db.xiangying.XY_home_item;

import java.util.List;

/**
 * The xiangying page's list items.
 */
public class XiangYingListAdapter extends ItemListAdapter<XY_home_item> {

    public XiangYingListAdapter(Context context, List<XY_home_item> items) {
        super(context, items);
    }

    @Override
    protected CharSequence titleOf(XY_home_item item) {
        return item.getTitle();
    }
}
