/*
 * Tells DiffUtil how to match old and new news lists. Items count as the same only when the new
 * item's newsListString is non-empty and equals the old one's, and their contents count as
 * unchanged when both have the same class.
 */
package com.evnedor.wxhn.newslist.newslistfragment.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import java.util.List;

public class NewsListDataDiffCallback extends DiffUtil.Callback {

    private final List<BaseViewModel> oldList;
    private final List<BaseViewModel> newList;

    public NewsListDataDiffCallback(List<BaseViewModel> oldList, List<BaseViewModel> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // An empty or null newsListString on the new item never matches, so DiffUtil treats that
        // row as removed and inserted.
        if (!TextUtils.isEmpty(newList.get(newItemPosition).newsListString)) {
            return newList.get(newItemPosition).newsListString.equals(oldList.get(oldItemPosition).newsListString);
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).getClass().equals(newList.get(newItemPosition).getClass());
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }
}
