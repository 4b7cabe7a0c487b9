/*
 * Gives ItemListAdapter each News_list item's public Title field through titleOf;
 * ZhengwuBanshi_list_item holds one of these adapters per service section.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.zhengwu_main;

import android.content.Context;

import cn.com.elrotor.mobile.wxhn.base.ItemListAdapter;
import cn.com.elrotor.mobile.wxhn.news.db.News_list;

import java.util.List;

/**
 * A section of the government page's services: its news.
 */
public class ZhengwuMainAdapter extends ItemListAdapter<News_list> {

    public ZhengwuMainAdapter(Context context, List<News_list> items) {
        super(context, items);
    }

    @Override
    protected CharSequence titleOf(News_list item) {
        return item.Title;
    }
}
