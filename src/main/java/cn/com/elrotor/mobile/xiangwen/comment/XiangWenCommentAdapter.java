/*
 * RecyclerView adapter for the comment list. updateItems swaps in a new list of view models and
 * redraws every row. getItemViewType maps each XiangWenCommentViewModel to type 1, and
 * onCreateViewHolder builds a XiangWenCommentView for that type, which BaseViewHolder then binds
 * to the item at its position.
 */
package cn.com.elrotor.mobile.xiangwen.comment;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;
import cn.com.elrotor.mobile.xiangwen.comment.view.XiangWenCommentView;
import cn.com.elrotor.mobile.xiangwen.comment.view.XiangWenCommentViewModel;

import java.util.ArrayList;
import java.util.List;

public class XiangWenCommentAdapter extends RecyclerView.Adapter<BaseViewHolder> implements NewsListAdapter {
    private static final int viewTypeComment = 1;
    public List<BaseViewModel> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        if (null != items && items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Items of any other class keep type -1, and onCreateViewHolder returns null for that
        // type.
        int type = -1;
        if (items.get(position) instanceof XiangWenCommentViewModel ) {
            type = viewTypeComment;
        }

        return type;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Skips binding when the position lies past the current list, for example position 5 in a
        // list of 5 items.
        if (null != items && position < items.size() && null != holder) {
            holder.bind(items.get(position));
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeComment) {
            return new BaseViewHolder(new XiangWenCommentView(parent.getContext()));
        }

        return null;
    }

    @Override
    public void updateItems(List<BaseViewModel> items) {
        // Keeps the caller's list reference instead of copying it, then notifies a full refresh.
        this.items = items;
        notifyDataSetChanged();
    }
}
