/*
 * Supplies only each question's title; everything else, including how rows are drawn, is left to
 * ItemListAdapter, since there is no getView here.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangwen;

import android.content.Context;

import cn.com.elrotor.mobile.wxhn.base.ItemListAdapter;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_main;

import java.util.List;

/**
 * The xiangwen platform's latest questions.
 */
public class XiangWenMainAdapter extends ItemListAdapter<XW_main> {

    public XiangWenMainAdapter(Context context, List<XW_main> items) {
        super(context, items);
    }

    @Override
    protected CharSequence titleOf(XW_main item) {
        return item.getTitle();
    }
}
