/*
 * Screen that lists the user's support entries with pull-to-refresh and load-more, both driven
 * through MySupportListViewModel. Pulling calls refresh, scrolling to the end calls loadNextPage,
 * and each network answer comes back through onNetworkResponded, which stops both spinners and
 * replaces the adapter's list. An optional needLogin extra, read once the views are built, decides
 * whether onResume shows or hides the not-logged-in tip. From that tip, the login route is opened
 * for a result.
 */
package cn.com.elrotor.mobile.xhnmessage.mysupportlist;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.xhnmessage.R;
import cn.com.elrotor.mobile.xhnmessage.databinding.ActivityMessageListBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

@Route(path = "/xhnmessage/my_support")
public class MySupportListActivity extends MvvmActivity<ActivityMessageListBinding, MySupportListViewModel, BaseViewModel> {
    /**
     * Stays null until onViewCreated reads the intent, so an onResume before that makes no login
     * check.
     */
    private String needLogin;

    /**
     * A single adapter lives as long as the activity; it is attached in onViewCreated and gets a
     * whole new list on each update.
     */
    MySupportListRecyclerViewAdapter adapter = new MySupportListRecyclerViewAdapter();
    /**
     * The refresh layout argument is not read; paging is left to the view model, and the loading
     * state is cleared later in onNetworkResponded.
     */
    private void loadMore(RefreshLayout refreshLayout){
        viewModel.loadNextPage();
    }

    private void onRetry() {
        viewModel.refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected int getNoDataResID() {
        return R.mipmap.bg_no_message;
    }

    @Override
    public MySupportListViewModel createViewModel() {
        // The AndroidViewModelFactory is built from the application instance, and the view model
        // is scoped to this activity through ViewModelProvider.
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApplication.INSTANCE)).get(MySupportListViewModel.class);
    }

    @Override
    public void onNetworkResponded(List<BaseViewModel> refreshedItems, boolean listDataUpdate) {
        viewDataBinding.smartRefreshLayout.finishRefresh();
        // The load-more spinner is closed with no delay on every response, including status-only
        // calls, so it never stays visible once the view model has answered.
        viewDataBinding.smartRefreshLayout.finishLoadMore(0);
        // The adapter is updated only when listDataUpdate is true; the call that follows a status
        // change passes null and false.
        if (listDataUpdate) {
            showSuccess();
            adapter.updateItems(refreshedItems);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the exact value "1" turns the check on; a missing extra, an empty string or any
        // other value leaves the tip untouched on resume.
        if (!TextUtils.isEmpty(needLogin) && needLogin.equals("1")) {
            if (!SharedPreferencesTools.isLogin()) {
                showNoLogin();
            } else {
                hideNoLogin();
            }
        }
    }

    @Override
    public void onViewCreated() {
        viewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewDataBinding.recyclerView.setAdapter(adapter);

        // 上拉加载更多
        viewDataBinding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));

        viewDataBinding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                viewModel.refresh();
            }
        });

        // The retry action refreshes the list; the login listener is the only path from the tip to
        // the login screen.
        initTips(viewDataBinding.smartRefreshLayout, () -> onRetry(), null, new DefaultTipsHelper.ToLoginListener() {
            @Override
            public void toLogin() {
                // The login screen is started for a result under request code 255.
                ARouter.getInstance().build("/user/login").navigation(MySupportListActivity.this, 255);
            }
        }, new boolean[]{true});

        viewDataBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        needLogin = getIntent().getStringExtra("needLogin");
    }

    @Override
    protected String getFragmentTag() {
        return "ReporterActionActivity";
    }
}
