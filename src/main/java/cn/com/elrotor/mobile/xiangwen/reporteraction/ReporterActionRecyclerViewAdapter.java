/*
 * Feeds a RecyclerView from a list of BaseViewModel items, building a
 * ReporterActionRecyclerViewItemView holder for each ReporterActionRecyclerViewItemViewModel and
 * binding the item at each position to it. updateItems swaps in a whole new list and redraws every
 * row.
 */
package cn.com.elrotor.mobile.xiangwen.reporteraction;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;
import cn.com.elrotor.mobile.xiangwen.reporteraction.views.itemview.ReporterActionRecyclerViewItemView;
import cn.com.elrotor.mobile.xiangwen.reporteraction.views.itemview.ReporterActionRecyclerViewItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class ReporterActionRecyclerViewAdapter
        extends RecyclerView.Adapter<BaseViewHolder> implements NewsListAdapter {
    public List<BaseViewModel> items = new ArrayList<>();
    private static final int VIEW_TYPE_ITEM = 1;

    @Override
    public int getItemViewType(int position) {
        // Only this item class maps to VIEW_TYPE_ITEM, the one type onCreateViewHolder builds a
        // holder for; every other item gets -1.
        if (items.get(position) instanceof ReporterActionRecyclerViewItemViewModel)
            return VIEW_TYPE_ITEM;
        else
            return -1;
    }

    @Override
    public int getItemCount() {
        if (items == null || items.size() <= 0)
            return 0;
        return items.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Binding is skipped when the list is missing, the position is past its end or no holder
        // was given.
        if (items == null  || position >= items.size()|| holder == null) {
            return;
        }
        holder.bind(items.get(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        if (viewType == VIEW_TYPE_ITEM) {
            viewHolder = new BaseViewHolder(new ReporterActionRecyclerViewItemView(parent.getContext()));
        }
        return viewHolder;
    }

    @Override
    public void updateItems(List<BaseViewModel> newItems) {
        // The given list itself is kept, not copied, so later changes to it show up on the next
        // bind.
        this.items = newItems;
        notifyDataSetChanged();
    }
}
