/*
 * Lists service sections and draws each row with sectionView from the section's title and its
 * ZhengwuMainAdapter, as GonggaoListAdapter does for notices.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.zhengwu_main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.elrotor.mobile.wxhn.base.ItemListAdapter;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.ZhengwuBanshi_list_item;

import java.util.List;

/**
 * The government page's service sections: each its title over its services.
 */
public class ZhengwuMainListAdapter extends ItemListAdapter<ZhengwuBanshi_list_item> {

    public ZhengwuMainListAdapter(Context context, List<ZhengwuBanshi_list_item> sections) {
        super(context, sections);
    }

    @Override
    protected CharSequence titleOf(ZhengwuBanshi_list_item section) {
        return section.getTitle();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZhengwuBanshi_list_item section = items.get(position);
        // Passes null where GonggaoListAdapter passes its click listener, and builds a new view
        // each time without reusing convertView.
        return sectionView(section.getTitle(), section.getAdapter(), null);
    }
}
