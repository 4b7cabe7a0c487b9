/*
 * Shows one column's news in a RecyclerView inside a refresh layout, with the model deciding which
 * data is loaded. onViewCreated parses the params, builds the adapter, lets subclasses hook in
 * through init, wires pull-to-refresh and load-more to the model, then creates and registers the
 * model and asks it for cached data plus a load. Results arrive through onLoadFinish and
 * onLoadFail, which rebuild the shared items list and stop the refresh or load-more animation.
 * onDestroyView unregisters and cancels the model.
 */
package com.evnedor.wxhn.newslist.newslistfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;

import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.FragmentBaseMvvmNewsListBinding;
import com.evnedor.wxhn.newslist.newslistfragment.adapter.NewsListRecyclerViewAdapter;
import com.evnedor.wxhn.newslist.newslistfragment.model.NewsListModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.endview.EndViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个栏目的新闻列表：先显示缓存的第一页再刷新，下拉刷新，上拉加载下一页，没有下一页时末尾显示“没有更多了”。
 * 参数是 JSON 形式的 NewsListParams，放在 "NewsListFragmentParams" 中。
 */
public class NewsListFragment extends Fragment implements IBaseModelListener<List<BaseViewModel>> {
    protected FragmentBaseMvvmNewsListBinding binding;
    protected NewsListRecyclerViewAdapter adapter;
    protected NewsListParams params;
    private MvvmBaseModel<?, List<BaseViewModel>> model;
    /**
     * Every page shown so far, in order; the adapter is always given a copy.
     */
    private final List<BaseViewModel> items = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_base_mvvm_news_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Parsed first because createModel, which subclasses override, reads params.classId.
        params = GsonUtils.fromLocalJson(getArguments().getString("NewsListFragmentParams"), NewsListParams.class);
        adapter = createAdapter();
        // 子类可在 init 中替换 adapter
        init();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        // These lambdas read the model field when they fire; it is assigned a few lines below.
        binding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> model.refresh());
        binding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> model.loadNextPage());

        model = createModel();
        // Registers before loading, so the cached-data result already reaches onLoadFinish.
        model.register(this);
        model.getCachedDataAndLoad();
    }

    /**
     * 列表的数据：栏目的新闻
     */
    protected MvvmBaseModel<?, List<BaseViewModel>> createModel() {
        return new NewsListModel(params.classId);
    }

    /**
     * 翻到本页时，还没有数据（如加载失败）就重新加载
     */
    public void onShownInPager() {
        // model is null before the view is created; an empty list means nothing has loaded yet,
        // for example after a failure.
        if (model != null && items.isEmpty()) {
            model.refresh();
        }
    }

    public NewsListRecyclerViewAdapter createAdapter() {
        return new NewsListRecyclerViewAdapter(new ArrayList<>());
    }

    public void init() {
    }

    @Override
    public void onLoadFinish(MvvmBaseModel model, List<BaseViewModel> data, PagingResult... pagingResult) {
        // A first page replaces the list and later pages append. For example, page 1 with 20 news,
        // then page 2 with 5 and no next page, gives 25 items plus the end marker.
        if (pagingResult[0].isFirstPage) {
            items.clear();
        }
        items.addAll(data);
        // The end marker is only added when there is at least one item, so an empty column shows
        // no end row.
        if (!pagingResult[0].hasNextPage && !items.isEmpty()) {
            items.add(new EndViewModel());
        }
        // A new list, so later changes to items do not reach the adapter until the next setData.
        adapter.setData(new ArrayList<>(items));
        binding.smartRefreshLayout.finishRefresh();
        binding.smartRefreshLayout.finishLoadMore();
        // Load-more stays off once the last page arrives, until a later result reports a next
        // page.
        binding.smartRefreshLayout.setEnableLoadMore(pagingResult[0].hasNextPage);
    }

    @Override
    public void onLoadFail(MvvmBaseModel model, String prompt, PagingResult... pagingResult) {
        // Both are finished because either gesture may be running; the list is left as it was.
        binding.smartRefreshLayout.finishRefresh();
        binding.smartRefreshLayout.finishLoadMore();
        MyToast.show(getContext(), prompt);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After the view is destroyed, the model no longer calls back into this fragment, and its
        // work in progress is cancelled.
        model.unRegister(this);
        model.cancel();
    }
}
