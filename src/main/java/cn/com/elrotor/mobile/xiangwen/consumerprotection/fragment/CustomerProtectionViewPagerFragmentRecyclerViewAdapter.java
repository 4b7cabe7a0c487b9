/*
 * Feeds the category page's recycler view, choosing a view class for each item by its view-model
 * type. getItemViewType maps each model class to a constant, and onCreateViewHolder builds the
 * matching view for that constant. onBindViewHolder then binds the model into the view, and
 * updateItems swaps the whole list and redraws.
 */
package cn.com.elrotor.mobile.xiangwen.consumerprotection.fragment;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintView;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintViewModel;
import cn.com.elrotor.mobile.xiangwen.home.views.broadcastview.BroadcastView;
import cn.com.elrotor.mobile.xiangwen.home.views.broadcastview.BroadcastViewModel;
import cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.GridViewPagerView;
import cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.GridViewPagerViewModel;
import cn.com.elrotor.mobile.xiangwen.home.views.summaryview.SummaryView;
import cn.com.elrotor.mobile.xiangwen.home.views.summaryview.SummaryViewModel;

import java.util.ArrayList;
import java.util.List;

public class CustomerProtectionViewPagerFragmentRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> implements NewsListAdapter {

    /**
     * Public, and replaced wholesale by updateItems; the list passed in is kept itself, not
     * copied.
     */
    public List<BaseViewModel> items = new ArrayList<>();

    private static final int TYPE_SUMMARY = 1;
    private static final int TYPE_GRID = 2;
    private static final int TYPE_BROADCAST = 3;
    private static final int TYPE_COMPLAINT = 4;

    @Override
    public int getItemViewType(int position) {
        // The checks run in this order, so a model matching more than one class takes the first
        // match. An item of any other class gets -1.
        if (items.get(position) instanceof SummaryViewModel) {
            return TYPE_SUMMARY;
        } else if (items.get(position) instanceof GridViewPagerViewModel) {
            return TYPE_GRID;
        } else if (items.get(position) instanceof BroadcastViewModel) {
            return TYPE_BROADCAST;
        } else if (items.get(position) instanceof ComplaintViewModel) {
            return TYPE_COMPLAINT;
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The guards skip binding when the list is null, the position is past its end, or no
        // holder exists.
        if (items != null && position < items.size() && holder != null) {
            holder.bind(items.get(position));
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each constant builds a fresh view from the parent's context and wraps it in a
        // BaseViewHolder.
        if (viewType == TYPE_SUMMARY) {
            return new BaseViewHolder(new SummaryView(parent.getContext()));
        } else if (viewType == TYPE_GRID) {
            return new BaseViewHolder(new GridViewPagerView(parent.getContext()));
        } else if (viewType == TYPE_BROADCAST) {
            return new BaseViewHolder(new BroadcastView(parent.getContext()));
        } else if (viewType == TYPE_COMPLAINT) {
            return new BaseViewHolder(new ComplaintView(parent.getContext()));
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        if (items != null && items.size() > 0)
            return items.size();
        return 0;
    }

    @Override
    public void updateItems(List<BaseViewModel> items) {
        this.items = items;
        // notifyDataSetChanged redraws every row, since no per-item differences are computed.
        notifyDataSetChanged();
    }
}
