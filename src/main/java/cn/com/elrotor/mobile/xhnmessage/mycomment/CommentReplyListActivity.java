/*
 * Screen listing the replies to the user's comments, opened through the /xhnmessage/my_comment
 * route. onViewCreated attaches a CommentReplyListRecyclerViewAdapter to the RecyclerView,
 * connects pull-to-refresh, load-more and the retry tip to CommentReplyListViewModel, and stores
 * the needLogin extra. Loaded items come back through onNetworkResponded, which stops both refresh
 * indicators and hands the list to the adapter. onResume then shows or hides the not-logged-in
 * tip, based on that extra and the stored login state.
 */
package cn.com.elrotor.mobile.xhnmessage.mycomment;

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
import cn.com.elrotor.mobile.xhnmessage.databinding.ActivityCommentReplyBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

@Route(path = "/xhnmessage/my_comment")
public class CommentReplyListActivity extends MvvmActivity<ActivityCommentReplyBinding, CommentReplyListViewModel, BaseViewModel> {
    /**
     * Holds the needLogin intent extra; only the value "1" makes onResume check the login state.
     */
    private String loginRequired;

    CommentReplyListRecyclerViewAdapter commentAdapter = new CommentReplyListRecyclerViewAdapter();

    private void onLoadMore(RefreshLayout refreshLayout) {
        viewModel.loadNextPage();
    }

    private void onRetry() {
        viewModel.refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_reply;
    }

    @Override
    protected int getNoDataResID() {
        return R.mipmap.bg_no_message;
    }

    @Override
    public CommentReplyListViewModel createViewModel() {
        // Obtained from ViewModelProvider with the application-wide AndroidViewModelFactory, so
        // the same view model is returned for this activity across configuration changes.
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApplication.INSTANCE)).get(CommentReplyListViewModel.class);
    }

    @Override
    public void onNetworkResponded(List<BaseViewModel> viewModels, boolean listDataUpdate) {
        // Both the refresh and the load-more indicators are stopped on every response, because
        // either gesture may have started the request; finishLoadMore(0) ends it with no delay.
        viewDataBinding.refreshLayout.finishRefresh();
        viewDataBinding.refreshLayout.finishLoadMore(0);
        // Only a call that brings the loaded list resets the adapter; the call that follows a
        // status change passes null and false.
        if (listDataUpdate) {
            showSuccess();
            commentAdapter.updateItems(viewModels);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(loginRequired)) {
            // A null or empty extra, or any value other than "1", leaves the not-logged-in tip as
            // it is.
            if (loginRequired.equals("1")) {
                if (!SharedPreferencesTools.isLogin()) {
                    showNoLogin();
                } else {
                    hideNoLogin();
                }
            }
        }
    }

    @Override
    public void onViewCreated() {
        viewDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewDataBinding.recyclerView.setAdapter(commentAdapter);
        viewDataBinding.refreshLayout.setOnLoadMoreListener((refreshLayout -> onLoadMore(refreshLayout)));
        viewDataBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                viewModel.refresh();
            }
        });
        initTips(viewDataBinding.refreshLayout, this::onRetry, null, new DefaultTipsHelper.ToLoginListener() {
            @Override
            public void toLogin() {
                ARouter.getInstance().build("/user/login")
                        .navigation(CommentReplyListActivity.this, 255);
            }
        }, new boolean[]{true});
        viewDataBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentReplyListActivity.this.finish();
            }
        });
        // Stored here so that onResume can decide whether to show the not-logged-in tip.
        loginRequired = getIntent().getStringExtra("needLogin");
    }

    @Override
    protected String getFragmentTag() {
        return "ReporterActionActivity";
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
