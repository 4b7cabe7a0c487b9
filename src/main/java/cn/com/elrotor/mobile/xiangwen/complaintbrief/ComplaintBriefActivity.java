/*
 * Shows a paged list of reporter action items in a pull-to-refresh RecyclerView, with a back
 * button that closes the screen and a complaint button that opens XiangWenComplaintTypeActivity.
 * The view model comes from ViewModelProvider using the application's AndroidViewModelFactory;
 * pulling down calls its refresh and pulling up calls loadNextPage. Results arrive in
 * onNetworkResponded, which stops both the refresh and the load-more animations and, on success,
 * shows the content and hands the received list to the adapter.
 */
package cn.com.elrotor.mobile.xiangwen.complaintbrief;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityComplaintBriefBinding;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 记者行动
 */
public class ComplaintBriefActivity extends MvvmActivity<ActivityComplaintBriefBinding, ComplaintBriefViewModel, BaseViewModel> {

    /**
     * Created with the activity, attached to the RecyclerView in onViewCreated and filled only by
     * onNetworkResponded.
     */
    ComplaintBriefRecyclerViewAdapter adapter = new ComplaintBriefRecyclerViewAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.activity_complaint_brief;
    }

    @Override
    protected String getFragmentTag() {
        return "ReporterActionActivity";
    }

    @Override
    public ComplaintBriefViewModel createViewModel() {
        // ViewModelProvider keeps the instance in this activity's ViewModelStore, so it survives
        // configuration changes instead of being rebuilt.
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApplication.INSTANCE)).get(ComplaintBriefViewModel.class);
    }

    @Override
    public void onNetworkResponded(List<BaseViewModel> dataList, boolean isSuccess) {
        // Both animations are ended before checking the outcome, so a failed request does not
        // leave a spinner running.
        viewDataBinding.smartRefreshLayout.finishRefresh();
        viewDataBinding.smartRefreshLayout.finishLoadMore(0);
        // On failure the adapter keeps the items it already had.
        if (isSuccess) {
            showSuccess();
            adapter.updateItems(dataList);
        }
    }

    @Override
    public void onViewCreated() {
        viewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewDataBinding.recyclerView.setAdapter(adapter);
        // Pulling up asks the view model for the next page; the refresh layout passed in is not
        // used by loadMore.
        viewDataBinding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));
        viewDataBinding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                viewModel.refresh();
            }
        });
        // refreshData is handed to initTips as its callback, and it triggers the same refresh as
        // pulling down.
        initTips(viewDataBinding.smartRefreshLayout, () -> refreshData(), true);
        viewDataBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewDataBinding.complaintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ComplaintBriefActivity.this, XiangWenComplaintTypeActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Same call as the pull-down listener.
     */
    private void refreshData() {
        viewModel.refresh();
    }

    private void loadMore(RefreshLayout refreshLayout) {
        viewModel.loadNextPage();
    }


}
