/*
 * RecyclerView adapter that shows reporter action items for ComplaintBriefActivity.
 * getItemViewType maps each ComplaintBriefRecyclerViewItemViewModel to the one item type,
 * onCreateViewHolder wraps a new ComplaintBriefRecyclerViewItemView for that type, and
 * onBindViewHolder passes the model at that position to the holder's bind. updateItems swaps in
 * the list from the activity and redraws every row.
 */
package cn.com.elrotor.mobile.xiangwen.complaintbrief;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;
import cn.com.elrotor.mobile.xiangwen.complaintbrief.itemview.ComplaintBriefRecyclerViewItemView;
import cn.com.elrotor.mobile.xiangwen.complaintbrief.itemview.ComplaintBriefRecyclerViewItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class ComplaintBriefRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> implements NewsListAdapter {

    private static final int VIEW_TYPE_ITEM = 1;

    /**
     * Public and replaced as a whole by updateItems; starts as an empty list so the adapter shows
     * zero rows before the first response.
     */
    public List<BaseViewModel> items = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        BaseViewModel viewModel = items.get(position);
        if (viewModel instanceof ComplaintBriefRecyclerViewItemViewModel) {
            return VIEW_TYPE_ITEM;
        }

        // Any other model type gets -1, a type for which onCreateViewHolder returns null.
        return -1;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Positions past the end of the list and a null holder are skipped, so nothing is bound
        // for them.
        if (items != null && position < items.size() && holder != null) {
            holder.bind(items.get(position));
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if(viewType == VIEW_TYPE_ITEM) {
            return new BaseViewHolder(new ComplaintBriefRecyclerViewItemView(viewGroup.getContext()));
        }

        return null;
    }

    @Override
    public void updateItems(List<BaseViewModel> items) {
        // The given list reference itself is kept, and notifyDataSetChanged rebinds all rows from
        // it.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }
}
