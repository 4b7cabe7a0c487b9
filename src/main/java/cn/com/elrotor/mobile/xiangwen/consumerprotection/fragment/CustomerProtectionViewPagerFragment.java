/*
 * Shows one category's complaint list inside the consumer-protection pager, with pull-to-refresh,
 * load-more, a region picker and a sort picker. The view model is built from the category id
 * argument. Refresh and next-page requests and both filter callbacks go to that view model, and
 * results return through onNetworkResponded into the recycler adapter. Each filter change ends in
 * a refresh call in the model, so the list is reloaded with the new criteria.
 */
package cn.com.elrotor.mobile.xiangwen.consumerprotection.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.view.MvvmFragment;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.common.selectview.region.ComplaintRegionSelectView;
import cn.com.elrotor.mobile.xiangwen.common.sortview.ComplaintComplaintSortView;
import cn.com.elrotor.mobile.xiangwen.databinding.FragmentCustomerProtectionViewpagerBinding;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * 消费者维权-维权类型中的ViewPagerFragment
 */
public class CustomerProtectionViewPagerFragment extends MvvmFragment<FragmentCustomerProtectionViewpagerBinding, CustomerProtectionViewPagerFragmentViewModel, BaseViewModel>
        implements ComplaintRegionSelectView.RegionCallBack, ComplaintComplaintSortView.SortCallBack {
    /**
     * Created along with the fragment so the recycler view can be given it in onViewCreated before
     * any data arrives.
     */
    CustomerProtectionViewPagerFragmentRecyclerViewAdapter adapter = new CustomerProtectionViewPagerFragmentRecyclerViewAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_protection_viewpager;
    }

    /**
     * Both refresh and load-more indicators are finished on every response, whichever one started
     * the load. Items are applied only when the list data was updated, since the model delivers the
     * full accumulated list.
     */
    @Override
    public void onNetworkResponded(ArrayList<BaseViewModel> items, boolean listDataUpdate) {
        viewDataBinding.refreshLayout.finishRefresh();
        // A zero delay closes the load-more footer at once.
        viewDataBinding.refreshLayout.finishLoadMore(0);
        if (listDataUpdate) {
            showSuccess();
            adapter.updateItems(items);
        }
    }

    @Override
    public void onViewCreated() {
        viewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        viewDataBinding.recyclerView.setAdapter(adapter);
        // Dragging up asks for the next page. The model's pageNumber, not the fragment, tracks
        // which page that is.
        viewDataBinding.refreshLayout.setOnLoadMoreListener(layout -> loadMoreContent(layout));
        viewDataBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        viewDataBinding.refreshLayout.setOnRefreshListener(layout -> refreshFromLayout(layout));
        // The tip view's retry action runs the same view model refresh as a pull-down. The false
        // flag is passed on to initTips as given.
        initTips(viewDataBinding.refreshLayout,()->refreshPage(),false);
        viewDataBinding.regionSelectView.setComplaintRegionCallBack(this);
        viewDataBinding.sortView.setComplaintTypeCallBack(this);

    }

    @Override
    public CustomerProtectionViewPagerFragmentViewModel createViewModel() {
        // The id argument is always present here, because the pager adapter only creates pages
        // when it has categories, and it fills the bundle in that case.
        return new CustomerProtectionViewPagerFragmentViewModel(getArguments().getString("id"));
    }

    /**
     * 下拉刷新时刷新页面。
     */
    private void refreshFromLayout(RefreshLayout layout) {
        viewModel.refresh();
    }

    private void refreshPage() {
        viewModel.refresh();
    }

    /**
     * 上拉加载更多内容。
     */
    private void loadMoreContent(RefreshLayout layout) {
        viewModel.loadNextPage();
    }

    @Override
    protected String getFragmentTag() {
        return "XiangwenHomeFragment";
    }

    @Override
    public void onSortSelected(@NotNull String sort) {
        // The chosen sort string goes through the view model to the model, which stores it and
        // refreshes.
        viewModel.setSortType(sort);
    }

    /**
     * The region id is sent on as its string value.
     */
    @Override
    public void onRegionSelected(int id) {
        viewModel.setRegion(String.valueOf(id));
    }
}
