/*
 * Extends the base news list adapter with an optional cap on the item count. setMaxItemCount only
 * stores the cap, and the list is cut only when limitItems is called later.
 */
package com.evnedor.wxhn.newslist.newslistfragment.adapter;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;

import com.evnedor.wxhn.newslist.basenewslist.BaseNewsListRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsListRecyclerViewAdapter extends BaseNewsListRecyclerViewAdapter implements NewsListAdapter {
    /**
     * -1, or any value at or below zero, means no cap, and limitItems then does nothing.
     */
    private int maxItemCount = -1;

    public NewsListRecyclerViewAdapter(List<BaseViewModel> data) {
        super(data);
    }

    public NewsListRecyclerViewAdapter(List<BaseViewModel> data, String tag) {
        super(data, tag);
    }

    /**
     * Keeps the first maxItemCount items in their order and drops the rest, then redraws the list.
     */
    public void limitItems() {
        // For example, a cap of 5 with 8 items keeps items 0 to 4, and a list already at or under
        // the cap is left untouched and not redrawn.
        if (maxItemCount > 0 && data.size() > maxItemCount){
            List<BaseViewModel> list = new ArrayList();
            for (int i = 0; i < maxItemCount; i++) {
                list.add(data.get(i));
            }
            data.clear();
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setMaxItemCount(int count) {
        maxItemCount = count;
    }

}
