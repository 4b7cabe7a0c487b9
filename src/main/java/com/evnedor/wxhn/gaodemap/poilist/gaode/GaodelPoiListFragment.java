/*
 * Shows map POI search results in a refreshable list, with a search box that narrows the base
 * keyword. The base keyword comes from the fragment arguments in onAttach. init looks up the map
 * search service and runs the first search with this fragment as listener. Search, refresh, the
 * search button and the clear button all call searchPois, and results arrive in onLoadFinish or
 * onLoadFail. Those two callbacks stop the refresh indicators and keep poiItems, which collects
 * pages and is cleared when a first page arrives. A text watcher restyles the search button and
 * shows the clear button while the input holds text.
 */
package com.evnedor.wxhn.gaodemap.poilist.gaode;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.base.route.RouteServiceManager;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.router.gaodemapservice.IGaodeMapService;
import cn.com.elrotor.mobile.common.utils.KeyboardUtil;

import com.evnedor.wxhn.gaodemap.R;
import com.evnedor.wxhn.gaodemap.databinding.FragmentPoiListBinding;
import com.evnedor.wxhn.gaodemap.poilist.recyclerview.PoiListRecyclerViewAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * poi列表展示，高德定位结果，支持搜索和加载更多
 */
public class GaodelPoiListFragment extends BaseMvpFragment implements IBaseModelListener<List<BaseViewModel>> {
    public final static String SEARCH_KEYWORD_KEY = "search_keyword";

    /**
     * Null until init runs; search and the listeners below dereference it, so they must not fire
     * before init.
     */
    private IGaodeMapService poiService;
    /**
     * One list instance holds every loaded page and is handed to the adapter each time.
     */
    private List<BaseViewModel> poiItems = new ArrayList<>();
    FragmentPoiListBinding binding;
    PoiListRecyclerViewAdapter adapter;
    /**
     * Current query: either the base keyword alone or the base plus a space and the typed text,
     * e.g. "hospital" + " " + "east" gives "hospital east".
     */
    private String keyword;

    private void search() {
        //获取位置信息
        poiService.searchPois(keyword, this);
    }

    private void loadMore(RefreshLayout refreshLayout) {
        poiService.init();
    }

    @Override
    protected int setContentView() {
        return 0;
    }

    @Override
    public boolean isUserDataBinding() {
        return true;
    }

    @Override
    public View getDataBindingView(ViewGroup container) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_poi_list, container, false);

        adapter = new PoiListRecyclerViewAdapter();
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The retry callback from the tips view reruns the current keyword search.
        initTips(binding.refreshLayout, () -> {
            search();
        });

        binding.refreshLayout.setOnLoadMoreListener((refreshLayout) -> {
            loadMore(refreshLayout);
        });
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //获取位置信息
                poiService.searchPois(keyword, GaodelPoiListFragment.this);
            }
        });

        binding.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(binding.searchButton.getText())) {
                    // The typed text is appended to the argument keyword, not to the previous
                    // query, so repeated searches do not stack terms.
                    keyword = getArguments().getString(SEARCH_KEYWORD_KEY) + " " + binding.searchInput.getText();
                    poiService.searchPois(keyword, GaodelPoiListFragment.this);
                    KeyboardUtil.hideKeyboard(getActivity());
                }

            }
        });

        binding.searchInput.addTextChangedListener(searchTextWatcher);

        binding.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.searchInput.setText("");
                // Resets the query to the base keyword and searches again right away, so the list
                // returns to the unfiltered results.
                keyword = getArguments().getString(SEARCH_KEYWORD_KEY);
                poiService.searchPois(keyword, GaodelPoiListFragment.this);
            }
        });

        return binding.getRoot();
    }

    @Override
    public void init() {
        poiService = RouteServiceManager.provide(IGaodeMapService.class, "/gaodemap/gaodemapsearch");

        poiService.searchPois(keyword, this);

        // The loading view stays until hideLoading runs in onLoadFinish, which happens only for a
        // non-empty page.
        showLoading(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments must be non-null here; PoiListActivity always sets them before committing
        // the fragment.
        keyword = getArguments().getString(SEARCH_KEYWORD_KEY);
    }

    @Override
    public void onLoadFinish(MvvmBaseModel mvvmBaseModel, List<BaseViewModel> result, PagingResult... pagingResults) {
        // Both indicators are stopped whichever action started the load, so neither keeps
        // spinning.
        binding.refreshLayout.finishLoadMore(true);
        binding.refreshLayout.finishRefresh();
        // Callers must pass at least one PagingResult, since only index 0 is read.
        if (pagingResults[0].isFirstPage) {//如果为第一页，先清空数据
            poiItems.clear();
        }

        // An empty later page keeps the rows already loaded and only shows a toast; an empty first
        // page has just cleared them and shows the empty view.
        if (pagingResults[0].isEmpty) {//当前页无数据，判断是否全部结果第一页，是，展示empty页面。否，提示没有更多了
            if (pagingResults[0].isFirstPage) {
                showEmpty();
            } else {
                MyToast.show(getContext(), "没有更多了");
            }
        } else {
            poiItems.addAll(result);
            adapter.setData(poiItems);
            hideEmpty();
            hideError();
            hideLoading();
        }
    }

    @Override
    public void onLoadFail(MvvmBaseModel mvvmBaseModel, String message, PagingResult... pagingResults) {
        binding.refreshLayout.finishLoadMore(false);
        binding.refreshLayout.finishRefresh();
        // Only a failing first page swaps in the error view; a failed later page leaves the list
        // in place, and the message is shown as a toast in both cases.
        if (pagingResults[0].isFirstPage) {
            showError(true);
        }
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any non-empty input shows the clear button and the red search style; clearing to
            // zero length restores the grey style and hides the clear button.
            if (s.length() > 0) {
                binding.clearButton.setVisibility(View.VISIBLE);
                binding.searchButton.setBackgroundResource(R.drawable.search_tv_bg_red);
                binding.searchButton.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                binding.searchButton.setBackgroundResource(R.drawable.search_tv_bg_normal);
                binding.searchButton.setTextColor(Color.parseColor("#999999"));
                binding.clearButton.setVisibility(View.GONE);
            }
        }
    };
}
