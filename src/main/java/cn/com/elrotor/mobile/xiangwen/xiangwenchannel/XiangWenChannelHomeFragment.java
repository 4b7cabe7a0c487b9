/*
 * Lists complaints in a RecyclerView inside a refresh layout. onViewCreated wires the list, the
 * refresh header and the pull-down and load-more gestures to the view model. onNetworkResponded
 * ends both loading states and passes new data to the adapter. The complaint button opens
 * XiangWenComplaintTypeActivity.
 */
package cn.com.elrotor.mobile.xiangwen.xiangwenchannel;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.view.MvvmFragment;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity;
import cn.com.elrotor.mobile.xiangwen.complaint.list.ComplaintListAdapter;
import cn.com.elrotor.mobile.xiangwen.databinding.FragmentXiangWenChannelHomeBinding;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;

/**
 * 新闻页湘问频道（2638）的页面：最新的诉求（screen/xhnapi/getIndex），可下拉刷新、上拉加载，右下角我要投诉
 */
public class XiangWenChannelHomeFragment extends MvvmFragment<FragmentXiangWenChannelHomeBinding, XiangWenChannelHomeViewModel, BaseViewModel> {
    /**
     * One adapter per fragment instance. It exists before any view does and is attached to the
     * list in onViewCreated.
     */
    private final ComplaintListAdapter adapter = new ComplaintListAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_xiang_wen_channel_home;
    }

    @Override
    public XiangWenChannelHomeViewModel createViewModel() {
        return new XiangWenChannelHomeViewModel();
    }

    @Override
    protected String getFragmentTag() {
        return "XiangWenChannelHomeFragment";
    }

    @Override
    public void onNetworkResponded(ArrayList<BaseViewModel> dataList, boolean listDataUpdate) {
        // Both animations are ended on every response because the call does not say whether a
        // pull-down or a load-more caused it. The 0 is the load-more finish delay in milliseconds.
        viewDataBinding.refreshLayout.finishRefresh();
        viewDataBinding.refreshLayout.finishLoadMore(0);
        // When listDataUpdate is false, the adapter keeps its items and the success state is not
        // shown.
        if (listDataUpdate) {
            showSuccess();
            adapter.updateItems(dataList);
        }
    }

    @Override
    protected void onViewCreated() {
        viewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        viewDataBinding.recyclerView.setAdapter(adapter);
        viewDataBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        viewDataBinding.refreshLayout.setOnRefreshListener(layout -> viewModel.refresh());
        viewDataBinding.refreshLayout.setOnLoadMoreListener(layout -> viewModel.loadNextPage());
        // The tips view's retry action calls the same refresh as a pull-down.
        initTips(viewDataBinding.refreshLayout, () -> viewModel.refresh(), false);
        viewDataBinding.complaintButton.setOnClickListener(v ->
                startActivity(new Intent(getContext(), XiangWenComplaintTypeActivity.class)));
    }
}
