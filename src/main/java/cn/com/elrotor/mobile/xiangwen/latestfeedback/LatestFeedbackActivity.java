/*
 * Screen listing the latest feedback items with pull-to-refresh and load-more, plus a button that
 * opens the complaint type screen. onViewCreated wires the RecyclerView to the adapter and routes
 * refresh, load-more, retry, back and complaint clicks to small handlers. Refresh and retry both
 * call viewModel.refresh(), and load-more calls loadNextPage(). Results return through
 * onNetworkResponded, which stops both loading indicators and hands the new rows to the adapter.
 */
package cn.com.elrotor.mobile.xiangwen.latestfeedback;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityLatestFeedbackBinding;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class LatestFeedbackActivity extends MvvmActivity<ActivityLatestFeedbackBinding, LatestFeedbackViewModel, BaseViewModel> {

    /**
     * Created with the activity, so it already exists when onViewCreated attaches it to the
     * RecyclerView.
     */
    LatestFeedbackRecyclerViewAdapter adapter = new LatestFeedbackRecyclerViewAdapter();

    private void onLoadMore(RefreshLayout refreshLayout) {
        viewModel.loadNextPage();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        viewModel.refresh();
    }

    private void retryLoad() {
        viewModel.refresh();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onComplaintTypeClick(View view) {
        // The complaint type screen opens on top, and this screen stays in the back stack beneath
        // it.
        startActivity(new Intent(this, XiangWenComplaintTypeActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_latest_feedback;
    }

    @Override
    public LatestFeedbackViewModel createViewModel() {
        // ViewModelProvider scopes the view model to this activity, so the same instance comes
        // back across configuration changes.
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApplication.INSTANCE)).get(LatestFeedbackViewModel.class);
    }

    @Override
    public void onNetworkResponded(List<BaseViewModel> viewModels, boolean listDataUpdate) {
        // Both indicators are stopped on every response, because either a pull-to-refresh or a
        // load-more may have started this load.
        viewDataBinding.refreshLayout.finishRefresh();
        // A delay of 0 ends the load-more animation at once.
        viewDataBinding.refreshLayout.finishLoadMore(0);
        // The list is replaced and the success state shown only while listDataUpdate is true; a
        // call with listDataUpdate false leaves the earlier rows in place.
        if (listDataUpdate) {
            showSuccess();
            adapter.updateItems(viewModels);
        }
    }

    @Override
    public void onViewCreated() {
        viewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewDataBinding.recyclerView.setAdapter(adapter);
        viewDataBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            onLoadMore(refreshLayout);
        });
        viewDataBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        viewDataBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });
        // The retry action from the tips view runs the same refresh as a pull-down.
        initTips(viewDataBinding.refreshLayout, () -> {
            retryLoad();
        }, true);
        viewDataBinding.backButton.setOnClickListener(view -> {
            onBackClick(view);
        });
        viewDataBinding.complaintButton.setOnClickListener(view -> {
            onComplaintTypeClick(view);
        });
    }

    @Override
    protected String getFragmentTag() {
        return "XiangwenHomeFragment";
    }
}
