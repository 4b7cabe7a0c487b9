/*
 * Turns a list of item view models into RecyclerView rows, with one row view class per view model
 * class. getItemViewType maps each item to a type constant, onCreateViewHolder builds the matching
 * view in code, and onBindViewHolder hands the item to BaseViewHolder.bind. The adapter owns its
 * data list; setData and updateItems replace that list and let DiffUtil issue the change
 * notifications.
 */
package com.evnedor.wxhn.newslist.basenewslist;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;

import com.evnedor.wxhn.newslist.newslistfragment.adapter.NewsListDataDiffCallback;
import com.evnedor.wxhn.newslist.newslistfragment.views.banner.BannerView;
import com.evnedor.wxhn.newslist.newslistfragment.views.banner.BannerViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.editorbanner.EditorBannerView;
import com.evnedor.wxhn.newslist.newslistfragment.views.editorbanner.EditorBannerViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.endview.EndView;
import com.evnedor.wxhn.newslist.newslistfragment.views.endview.EndViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.listcard.ListcardView;
import com.evnedor.wxhn.newslist.newslistfragment.views.listcard.ListcardViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.newsnormal.NewsNormalView;
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoView;
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表的适配器：每种列表项的 view model 对应一种项视图
 */
public class BaseNewsListRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> implements NewsListAdapter {
    /**
     * Type ids shared with subclasses. getItemViewType and onCreateViewHolder must agree on each
     * one, and any unmatched id falls to the normal news view.
     */
    protected static final int VIEW_TYPE_NEWS_NORMAL = 1;
    protected static final int VIEW_TYPE_BANNER = 2;
    protected static final int VIEW_TYPE_EDITOR_BANNER = 3;
    protected static final int VIEW_TYPE_LISTCARD = 4;
    protected static final int VIEW_TYPE_VIDEO = 5;
    protected static final int VIEW_TYPE_END = 6;

    /**
     * Held as given by the constructor, so changes to the caller's list show up without
     * notifications until setData swaps in a copy.
     */
    protected List<BaseViewModel> data;

    public BaseNewsListRecyclerViewAdapter(List<BaseViewModel> data) {
        this.data = data;
    }

    /**
     * @param option 列表的显示选项（NewsListParams.adapterOption）；这里的列表只有一种样式
     */
    public BaseNewsListRecyclerViewAdapter(List<BaseViewModel> data, String option) {
        // The option is not used, and the one-argument constructor does all the work.
        this(data);
    }

    /**
     * 换成新的列表项：只重绘变化的项
     */
    public void setData(List<BaseViewModel> data) {
        List<BaseViewModel> old = this.data;
        // Copies the list so that later changes to the caller's list do not alter the adapter's
        // data outside the diff.
        this.data = new ArrayList<>(data);
        // calculateDiff runs on the calling thread, and dispatchUpdatesTo sends the insert,
        // remove, move and change notifications to this adapter.
        DiffUtil.calculateDiff(new NewsListDataDiffCallback(old, this.data)).dispatchUpdatesTo(this);
    }

    @Override
    public void updateItems(List<BaseViewModel> viewModelList) {
        setData(viewModelList);
    }

    public BaseViewModel getItemViewModel(int position) {
        return data.get(position);
    }

    public int getDataCount() {
        // A null list counts as empty, so the adapter shows no rows; getItemViewType,
        // getItemViewModel and binding still need a non-null list.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    @Override
    public int getItemViewType(int position) {
        BaseViewModel item = data.get(position);
        // The first match wins. A view model of any other class, including plain news items, uses
        // VIEW_TYPE_NEWS_NORMAL.
        if (item instanceof BannerViewModel) {
            return VIEW_TYPE_BANNER;
        } else if (item instanceof EditorBannerViewModel) {
            return VIEW_TYPE_EDITOR_BANNER;
        } else if (item instanceof ListcardViewModel) {
            return VIEW_TYPE_LISTCARD;
        } else if (item instanceof VideoViewModel) {
            return VIEW_TYPE_VIDEO;
        } else if (item instanceof EndViewModel) {
            return VIEW_TYPE_END;
        }
        return VIEW_TYPE_NEWS_NORMAL;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case VIEW_TYPE_BANNER:
                view = new BannerView(parent.getContext(), -1);
                break;
            case VIEW_TYPE_EDITOR_BANNER:
                view = new EditorBannerView(parent.getContext(), null);
                break;
            case VIEW_TYPE_LISTCARD:
                view = new ListcardView(parent.getContext());
                break;
            case VIEW_TYPE_VIDEO:
                view = new VideoView(parent.getContext(), true);
                break;
            case VIEW_TYPE_END:
                view = new EndView(parent.getContext());
                break;
            default:
                view = new NewsNormalView(parent.getContext());
        }
        // Views built in code carry no layout params, so each row is set to full width and the
        // height of its own content.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(data.get(position));
    }
}
