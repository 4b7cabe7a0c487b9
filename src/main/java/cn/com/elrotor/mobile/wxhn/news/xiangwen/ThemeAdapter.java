/*
 * Supplies only each question's title; everything else, including how rows are drawn, is left to
 * ItemListAdapter, since there is no getView here.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangwen;

import android.content.Context;

import cn.com.elrotor.mobile.wxhn.base.ItemListAdapter;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_my_zhuti;

import java.util.List;

/**
 * The user's xiangwen questions.
 */
public class ThemeAdapter extends ItemListAdapter<XW_my_zhuti> {

    public ThemeAdapter(Context context, List<XW_my_zhuti> items) {
        super(context, items);
    }

    @Override
    protected CharSequence titleOf(XW_my_zhuti item) {
        return item.getTitle();
    }
}
