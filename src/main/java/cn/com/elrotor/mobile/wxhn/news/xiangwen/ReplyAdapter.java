/*
 * Supplies only each reply's title; everything else, including how rows are drawn, is left to
 * ItemListAdapter, since there is no getView here.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangwen;

import android.content.Context;

import cn.com.elrotor.mobile.wxhn.base.ItemListAdapter;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_my_pinglun;

import java.util.List;

/**
 * The user's xiangwen replies.
 */
public class ReplyAdapter extends ItemListAdapter<XW_my_pinglun> {

    public ReplyAdapter(Context context, List<XW_my_pinglun> items) {
        super(context, items);
    }

    @Override
    protected CharSequence titleOf(XW_my_pinglun item) {
        return item.getTitle();
    }
}
