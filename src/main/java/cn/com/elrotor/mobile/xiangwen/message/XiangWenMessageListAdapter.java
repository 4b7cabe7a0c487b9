/*
 * Feeds a RecyclerView with message rows. Callers replace the whole list through updateItems.
 * getItemViewType maps each XiangWenMessageViewModel to the message type, onCreateViewHolder wraps
 * a new XiangWenMessageView for that type, and onBindViewHolder hands the item at the position to
 * the holder. Only that one item class maps to a row type here.
 */
package cn.com.elrotor.mobile.xiangwen.message;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;
import cn.com.elrotor.mobile.xiangwen.message.view.XiangWenMessageView;
import cn.com.elrotor.mobile.xiangwen.message.view.XiangWenMessageViewModel;

import java.util.ArrayList;
import java.util.List;

public class XiangWenMessageListAdapter extends RecyclerView.Adapter<BaseViewHolder> implements NewsListAdapter {
    /******************* ViewTypes ********************/
    private final static int VIEW_TYPE_MESSAGE = 1;
    /******************* ViewTypes ********************/
    public List<BaseViewModel> items = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        BaseViewModel viewModel = items.get(position);
        if (viewModel instanceof XiangWenMessageViewModel) {
            return VIEW_TYPE_MESSAGE;
        }
        // -1 marks any item that is not a message view model; no view is created for it.
        return -1;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // A null list, an out-of-range position or a null holder leaves the row unbound instead of
        // throwing.
        if (items == null || position >= items.size() || holder == null) {
            return;
        }
        holder.bind(items.get(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_MESSAGE) {
            return new BaseViewHolder(new XiangWenMessageView(parent.getContext()));
        }
        return null;
    }

    @Override
    public void updateItems(List<BaseViewModel> items) {
        // Keeps the caller's list itself, so later changes to it by the caller show after the next
        // redraw; notifyDataSetChanged rebinds all rows.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, matching the guard in onBindViewHolder.
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }
}
