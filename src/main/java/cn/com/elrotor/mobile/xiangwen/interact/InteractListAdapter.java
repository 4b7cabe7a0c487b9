/*
 * Feeds a RecyclerView with interact rows. Callers swap in the whole list through updateItems.
 * Each item's class picks a view type, that type picks the view a new holder wraps, and the holder
 * then binds the item at its position. Only InteractViewModel items map to a row type here.
 */
package cn.com.elrotor.mobile.xiangwen.interact;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;
import cn.com.elrotor.mobile.xiangwen.common.interact.InteractView;
import cn.com.elrotor.mobile.xiangwen.common.interact.InteractViewModel;

import java.util.ArrayList;
import java.util.List;

public class InteractListAdapter extends RecyclerView.Adapter<BaseViewHolder> implements NewsListAdapter {
    /******************* ViewTypes ********************/
    private final static int VIEW_TYPE_INTERACT = 1;
    /******************* ViewTypes ********************/
    public List<BaseViewModel> items = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        BaseViewModel viewModel = items.get(position);
        if (viewModel instanceof InteractViewModel) {
            return VIEW_TYPE_INTERACT;
        }
        // Any other item class yields -1, and onCreateViewHolder builds a view only for
        // VIEW_TYPE_INTERACT.
        return -1;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // A null list, a stale position past the end or a missing holder leaves the row unbound
        // instead of throwing.
        if (items == null || position >= items.size() || holder == null) {
            return;
        }
        holder.bind(items.get(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_INTERACT) {
            return new BaseViewHolder(new InteractView(parent.getContext()));
        }
        return null;
    }

    @Override
    public void updateItems(List<BaseViewModel> items) {
        // The caller's list is kept by reference, and notifyDataSetChanged makes every visible row
        // rebind.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so updateItems(null) shows no rows.
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }
}
