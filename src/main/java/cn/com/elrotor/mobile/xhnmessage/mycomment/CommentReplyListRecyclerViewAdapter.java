/*
 * Adapter for the comment reply list that shows each CommentReplyViewModel as a CommentReplyView.
 * The activity passes a whole new list to updateItems, which swaps the list reference and redraws
 * every row. View types come from the class of each item, and binding is done by
 * BaseViewHolder.bind.
 */
package cn.com.elrotor.mobile.xhnmessage.mycomment;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;
import cn.com.elrotor.mobile.xhnmessage.mycomment.itemview.CommentReplyView;
import cn.com.elrotor.mobile.xhnmessage.mycomment.itemview.CommentReplyViewModel;

import java.util.ArrayList;
import java.util.List;

public class CommentReplyListRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> implements NewsListAdapter {
    private static final int VIEW_TYPE_COMMENT = 1;
    public List<BaseViewModel> items = new ArrayList<>();

    @Override
    public void updateItems(List<BaseViewModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so passing null to updateItems shows no rows.
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder tmpHolder;
        switch (viewType) {
            case VIEW_TYPE_COMMENT:
                tmpHolder = new BaseViewHolder(
                        new CommentReplyView(parent.getContext())
                );
                break;
            default:
                tmpHolder = null;
        }
        return tmpHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Skips binding when the list is null, the position is past its end, or no holder was
        // created.
        if (items != null && position < items.size() && holder != null) {
            holder.bind(items.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a CommentReplyViewModel gets type -1, and onCreateViewHolder
        // returns null for that type.
        if (items.get(position) instanceof CommentReplyViewModel) {
            return VIEW_TYPE_COMMENT;
        }
        return -1;
    }
}
