/*
 * RecyclerView adapter for the support list, with a single row type. Each SupportViewModel gets a
 * SupportIView wrapped in a BaseViewHolder. updateItems swaps in the list produced by
 * MySupportListModel and redraws every row.
 */
package cn.com.elrotor.mobile.xhnmessage.mysupportlist;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;
import cn.com.elrotor.mobile.xhnmessage.mysupportlist.itemview.SupportIView;
import cn.com.elrotor.mobile.xhnmessage.mysupportlist.itemview.SupportViewModel;

import java.util.ArrayList;
import java.util.List;

public class MySupportListRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> implements NewsListAdapter {
    public List<BaseViewModel> items = new ArrayList<>();
    private static final int VIEW_TYPE_SUPPORT = 1;

    @Override
    public int getItemViewType(int position) {
        // Any other item type gets -1, and onCreateViewHolder returns null for that, so the list
        // is expected to hold only SupportViewModel items.
        if (items.get(position) instanceof SupportViewModel) {
            return VIEW_TYPE_SUPPORT;
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Binding is skipped for a null holder or a position past the end, which can be stale
        // after the list is swapped.
        if (items != null && position < items.size() && holder != null) {
            holder.bind(items.get(position));
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_SUPPORT) {
            return new BaseViewHolder(new SupportIView(parent.getContext()));
        } else {
            return null;
        }
    }

    @Override
    public void updateItems(List<BaseViewModel> items) {
        // The caller's list is kept by reference, not copied; a null list is allowed, and
        // getItemCount then reports 0.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }
}
