/*
 * Feeds a RecyclerView with complaint rows for the latest feedback screen. The activity swaps in
 * whole lists through updateItems. Each item's class picks a view type, that type picks the
 * ComplaintView a new holder wraps, and the holder binds the item at its position. Only
 * ComplaintViewModel items map to a row type here.
 */
package cn.com.elrotor.mobile.xiangwen.latestfeedback;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintView;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintViewModel;

import java.util.ArrayList;
import java.util.List;

public class LatestFeedbackRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> implements NewsListAdapter {
    /******************* ViewTypes ********************/
    private final static int VIEW_TYPE_COMPLAINT = 1;
    /******************* ViewTypes ********************/
    public List<BaseViewModel> items = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        BaseViewModel viewModel = items.get(position);
        if (viewModel instanceof ComplaintViewModel) {
            return VIEW_TYPE_COMPLAINT;
        }
        // Items of any other class get -1, and onCreateViewHolder builds a view only for
        // VIEW_TYPE_COMPLAINT.
        return -1;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Skips binding when the list is null, the position is past its end or the holder is
        // missing.
        if (items == null || position >= items.size() || holder == null) {
            return;
        }
        holder.bind(items.get(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_COMPLAINT) {
            return new BaseViewHolder(new ComplaintView(parent.getContext()));
        }
        return null;
    }

    @Override
    public void updateItems(List<BaseViewModel> items) {
        // The list is held by reference, not copied, and every visible row rebinds after
        // notifyDataSetChanged.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list as well as an empty one.
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }
}
