/*
 * Shows a pull-to-refresh list of tougao messages. onViewCreated sets up the RecyclerView and
 * adapter, the refresh and load-more gestures, the tips view and the back button. It then reads
 * the "needLogin" and "title" intent extras. Each gesture calls refresh() or loadNextPage() on the
 * view model. Results come back through onNetworkResponded, which stops both animations and, on
 * success, passes the item view models to the adapter. onResume shows or hides the not-logged-in
 * view only when needLogin is "1".
 */
package cn.com.elrotor.mobile.xhnmessage.tougao;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.xhnmessage.R;
import cn.com.elrotor.mobile.xhnmessage.databinding.ActivityTougaoListBinding;
import cn.com.elrotor.mobile.xhnmessage.home.MessageTypeListViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 文件描述：投稿消息列表
 */
@Route(path = "/xhnmessage/tougao")
public class TougaoListActivity extends MvvmActivity<ActivityTougaoListBinding, TogaoListViewModel, BaseViewModel> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_tougao_list;
    }

    TougaoListRecyclerViewAdapter adapter = new TougaoListRecyclerViewAdapter();

    @Override
    protected int getNoDataResID() {
        return R.mipmap.bg_no_message;
    }

    private MessageTypeListViewModel messageTypeListViewModel = new MessageTypeListViewModel();

    @Override
    public TogaoListViewModel createViewModel() {
        // SavedStateViewModelFactory seeds the SavedStateHandle with the intent extras, which is
        // how TogaoListViewModel reads "messageTypeId". ViewModelProvider hands back the same
        // instance while this activity's scope lives.
        return new ViewModelProvider(this, new SavedStateViewModelFactory(BaseApplication.INSTANCE, this, getIntent().getExtras())).get(TogaoListViewModel.class);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs only for the system back key; the on-screen back button calls finish() directly and
        // does not reach this line.
        messageTypeListViewModel.onPageClosed();

    }

    @Override
    public void onNetworkResponded(List<BaseViewModel> newsCellViewModels, boolean isSucceed) {
        // Both the refresh and the load-more animations are stopped on every response, success or
        // not, because either gesture may have started the request.
        viewDataBinding.smartRefreshLayout.finishRefresh();
        //关闭SmartRefreshLayout的加载更多
        viewDataBinding.smartRefreshLayout.finishLoadMore(0);
        // On failure the adapter is not touched, so the list keeps showing its previous items.
        if (isSucceed) {
            //加载成功，隐藏缺省页
            showSuccess();
            // updateItems swaps in this list and redraws every row, so whatever it holds is
            // exactly what the list shows.
            adapter.updateItems(newsCellViewModels);
        }
    }

    @Override
    protected String getFragmentTag() {
        return "TougaoActionActivity";
    }

    /**
     * needLogin 为 "1" 时需要登录后才能查看
     */
    private String needLogin;
    private String title;

    @Override
    public void onResume() {
        super.onResume();
        // needLogin is set in onViewCreated; while it is null, or anything other than "1", no
        // login check happens here.
        if (!TextUtils.isEmpty(needLogin) && needLogin.equals("1")) {
            //needLogin 如果为 "1" 显示登录界面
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
        viewDataBinding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        viewDataBinding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                viewModel.refresh();
            }
        });
        // The lambda reloads through refreshData. The ToLoginListener opens the "/user/login"
        // route for a result, with request code 255.
        initTips(viewDataBinding.smartRefreshLayout, () -> refreshData(), null, new DefaultTipsHelper.ToLoginListener() {
            @Override
            public void toLogin() {
                ARouter.getInstance().build("/user/login").navigation(TougaoListActivity.this, 255);
            }

        }, new boolean[]{true});
        viewDataBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Until this line runs, needLogin stays null and onResume skips its login check.
        needLogin = getIntent().getStringExtra("needLogin");
        title = getIntent().getStringExtra("title");
        // When no title extra is given, the layout's own title text is left in place.
        if (!TextUtils.isEmpty(title)) {
            viewDataBinding.titleText.setText(title);
        }
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        viewModel.loadNextPage();
    }


    private void refreshData() {
        viewModel.refresh();
    }

}
