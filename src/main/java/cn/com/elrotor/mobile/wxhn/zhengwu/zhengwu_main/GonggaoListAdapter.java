/*
 * Lists notice sections and draws each row with ItemListAdapter's sectionView from the section's
 * title and its own NewsListAdapter. The one click listener given at construction is passed to
 * every section.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.zhengwu_main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.com.elrotor.mobile.wxhn.base.ItemListAdapter;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.ZhengwuGonggao_list_item;

import java.util.List;

/**
 * The government page's notice sections: each its title over its news.
 */
public class GonggaoListAdapter extends ItemListAdapter<ZhengwuGonggao_list_item> {
    private final AdapterView.OnItemClickListener listener;

    public GonggaoListAdapter(Context context, List<ZhengwuGonggao_list_item> sections, AdapterView.OnItemClickListener listener) {
        super(context, sections);
        this.listener = listener;
    }

    @Override
    protected CharSequence titleOf(ZhengwuGonggao_list_item section) {
        return section.getTitle();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused: every call builds a new section view.
        ZhengwuGonggao_list_item section = items.get(position);
        // titleOf plays no part in this row's view; the title comes straight from the section.
        return sectionView(section.getTitle(), section.getAdapter(), listener);
    }
}
