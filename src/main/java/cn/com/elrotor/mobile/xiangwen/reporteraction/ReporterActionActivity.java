/*
 * Displays a pull-to-refresh, load-more list of reporter action items that the view model
 * supplies. Pulling down and the retry action from the tip view both call refresh, while pulling
 * up calls loadNextPage. Each network reply comes back through onNetworkResponded, which ends both
 * indicators and, on success, hands the list to the adapter. The back button closes the screen and
 * the complaint button opens the complaint type screen.
 */
package cn.com.elrotor.mobile.xiangwen.reporteraction;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityReporterActionBinding;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class ReporterActionActivity extends MvvmActivity<ActivityReporterActionBinding, ReporterActionViewModel, BaseViewModel> {

    /**
     * One adapter instance lives as long as the activity: onViewCreated attaches it to the
     * recycler view and onNetworkResponded swaps its list.
     */
    ReporterActionRecyclerViewAdapter adapter = new ReporterActionRecyclerViewAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.activity_reporter_action;
    }

    @Override
    public ReporterActionViewModel createViewModel() {
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApplication.INSTANCE)).get(ReporterActionViewModel.class);
    }

    @Override
    public void onNetworkResponded(List<BaseViewModel> list, boolean success) {
        // Both indicators are ended before the success check, so a failed request still stops the
        // spinner of whichever gesture started it. finishLoadMore(0) ends loading with no delay.
        viewDataBinding.smartRefreshLayout.finishRefresh();
        viewDataBinding.smartRefreshLayout.finishLoadMore(0);
        if (success) {
            showSuccess();
            // The adapter keeps this list as given and redraws every row, so it replaces whatever
            // was shown before rather than adding to it.
            adapter.updateItems(list);
        }
    }


    @Override
    public void onViewCreated() {
        viewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewDataBinding.recyclerView.setAdapter(this.adapter);

        viewDataBinding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        viewDataBinding.smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        viewDataBinding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));

        initTips(viewDataBinding.smartRefreshLayout, () -> onRetry(), true);

        viewDataBinding.backButton.setOnClickListener(view -> onBackClick(view));

        viewDataBinding.complaintButton.setOnClickListener(view -> onComplaintClick(view));
    }


    private void onComplaintClick(View view) {
        startActivity(new Intent(this, XiangWenComplaintTypeActivity.class));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onRetry() {
        viewModel.refresh();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        viewModel.refresh();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        viewModel.loadNextPage();
    }

    @Override
    protected String getFragmentTag(){
        return "ReporterActionActivity";
    }
}
