package com.evnedor.wxhn.newslist.basenewslist;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder;
import cn.com.elrotor.mobile.common.router.newslist.NewsListAdapter;

import com.evnedor.wxhn.newslist.newslistfragment.views.newsnormal.NewsNormalView;

import java.util.List;

/**
 * 新闻列表的适配器：每个列表项的 view model 对应一种项视图
 */
public class BaseNewsListRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> implements NewsListAdapter {
    protected static final int VIEW_TYPE_NEWS_NORMAL = 1;

    protected List<BaseViewModel> data;

    public BaseNewsListRecyclerViewAdapter(List<BaseViewModel> data) {
        this.data = data;
    }

    /**
     * @param option 列表的显示选项（NewsListParams.adapterOption）；这里的列表只有一种样式
     */
    public BaseNewsListRecyclerViewAdapter(List<BaseViewModel> data, String option) {
        this(data);
    }

    public void setData(List<BaseViewModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void updateItems(List<BaseViewModel> viewModelList) {
        setData(viewModelList);
    }

    public BaseViewModel getItemViewModel(int position) {
        return data.get(position);
    }

    public int getDataCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_NEWS_NORMAL;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NewsNormalView view = new NewsNormalView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(data.get(position));
    }
}
