/*
 * Supplies only each question's title; everything else, including how rows are drawn, is left to
 * ItemListAdapter, since there is no getView here.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangwen;

import android.content.Context;

import cn.com.elrotor.mobile.wxhn.base.ItemListAdapter;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_list;

import java.util.List;

/**
 * A list of xiangwen questions.
 */
public class XiangWenListAdapter extends ItemListAdapter<XW_list> {

    public XiangWenListAdapter(Context context, List<XW_list> items) {
        super(context, items);
    }

    @Override
    protected CharSequence titleOf(XW_list item) {
        return item.getTitle();
    }
}
