/*
 * Shows the user's complaints in a list that can be refreshed and paged. onViewCreated checks the
 * login state first. Without a login it shows a toast and opens the login screen for a result, and
 * onActivityResult then either builds the screen or closes it. setupViews wires the list, refresh,
 * load-more, retry and back button, and marks as read the message tag passed in the intent. Loaded
 * rows arrive in onNetworkResponded, which stops both indicators and replaces the adapter's rows.
 */
package cn.com.elrotor.mobile.xiangwen.mycomplaint;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.xiangwen.R;
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityMyComplaintBinding;
import cn.com.elrotor.mobile.xiangwen.utils.MessageTypeUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MyComplaintActivity extends MvvmActivity<ActivityMyComplaintBinding, MyComplaintViewModel, BaseViewModel> {

    MyComplaintRecyclerViewAdapter adapter = new MyComplaintRecyclerViewAdapter();
    /**
     * Never changed in this class, so the login check in onViewCreated always runs.
     */
    private boolean checkLogin = true;

    /**
     * onActivityResult acts only on a result carrying this code.
     */
    private int loginRequestCode = 10081;

    /**
     * Reached either from onViewCreated when already logged in or from onActivityResult after a
     * login, so the list is wired only once a login is present.
     */
    private void setupViews() {

        viewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewDataBinding.recyclerView.setAdapter(adapter);

        viewDataBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));

        viewDataBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        viewDataBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                viewModel.refresh();
            }
        });
        // The retry action from the tips view goes through refreshData, the same reload as a
        // pull-down.
        initTips(viewDataBinding.refreshLayout, () -> refreshData(), false);
        viewDataBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // If the launching intent carries no "messageTagId" extra, getStringExtra gives null and
        // markAsRead receives null.
        Intent intent = getIntent();
        String intentMessageTagId = intent.getStringExtra("messageTagId");
        MessageTypeUtil.markAsRead(intentMessageTagId);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        viewModel.loadNextPage();
    }

    private void refreshData() {
        viewModel.refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_complaint;
    }

    @Override
    protected int getNoDataResID() {
        // Empty-state image used for this screen's list.
        return R.mipmap.bg_no_tousu;
    }

    @Override
    public MyComplaintViewModel createViewModel() {
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApplication.INSTANCE)).get(MyComplaintViewModel.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored. After a login, setupViews runs now because
        // onViewCreated returned early. If the user came back still logged out, the screen closes.
        if (requestCode == loginRequestCode) {
            if (SharedPreferencesTools.isLogin()) {
                setupViews();
            }else {
                finish();
            }
        }
    }

    @Override
    public void onNetworkResponded(List<BaseViewModel> viewModels, boolean listDataUpdate) {
        // Both indicators are stopped on each response, since a refresh or a load-more may have
        // started it.
        viewDataBinding.refreshLayout.finishRefresh();
        viewDataBinding.refreshLayout.finishLoadMore(0);
        // Rows are replaced only when listDataUpdate is true; a call with false leaves the rows
        // shown.
        if (listDataUpdate) {
            showSuccess();
            adapter.updateItems(viewModels);
        }
    }

    @Override
    public void onViewCreated() {
        if (checkLogin) {
            if (!SharedPreferencesTools.isLogin()) {
                MyToast.show(BaseApplication.INSTANCE, "您还未登录,请先登录");
                ARouter.getInstance()
                        .build("/user/login")
                        .navigation(this, loginRequestCode);
                // The early return skips setupViews; the views are built later in onActivityResult
                // if the login succeeds.
                return;
            }
        }
        setupViews();
    }

    @Override
    protected String getFragmentTag() {
        return "MyComplaintActivity";
    }
}
