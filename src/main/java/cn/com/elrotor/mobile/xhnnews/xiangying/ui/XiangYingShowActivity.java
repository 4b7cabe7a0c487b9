/*
 * Shows one 乡音 column as a paged list with pull-to-refresh and pull-up paging. Each load goes
 * through load(page), which records the requested page and asks the presenter. The presenter
 * answers through the View callbacks: showItems for a first page, appendItems for a later one, and
 * showEmptyView when no more pages remain. Tapping a row opens its router, and tapping a child
 * view starts a like unless this device has already liked that item.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.activity.BaseMvpActivity;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangying.XiangYingShowContract;
import cn.com.elrotor.mobile.xhnnews.xiangying.adapter.XYShowRvAdapter;
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingShowBean;
import cn.com.elrotor.mobile.xhnnews.xiangying.model.XiangYingShowMode;
import cn.com.elrotor.mobile.xhnnews.xiangying.presenter.XiangYingShowPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 乡音的一个栏目（classId，标题 title）：下拉刷新，上拉取下一页，点击打开其新闻，点赞
 */
@Route(path = "/xhnnews/xiangying/show")
public class XiangYingShowActivity extends BaseMvpActivity<XiangYingShowPresenter> implements XiangYingShowContract.View {
    private SmartRefreshLayout refreshLayout;
    private XYShowRvAdapter adapter;
    private String classId;
    /**
     * 已显示的最后一页，和正在取的一页（从 0 起）
     */
    private int page;
    /**
     * Set in load before the request goes out; appendItems copies it into page only when a page
     * actually arrives.
     */
    private int loadingPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xy_show);
        initCommonTitleBar(getIntent().getStringExtra("title"), v -> finish());
        classId = getIntent().getStringExtra("classId");
        refreshLayout = findViewById(R.id.xy_show_refresh);
        RecyclerView recyclerView = findViewById(R.id.xy_show_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new XYShowRvAdapter(R.layout.item_xy_show, null);
        // The row's own getRouter decides where the tap goes.
        adapter.setOnItemClickListener((a, view, position) -> IntentUtil.navigate(this, adapter.getData().get(position).getRouter()));
        adapter.setOnItemChildClickListener((a, view, position) -> {
            XiangYingShowBean.XYShowDataBean.XYShowValue item = adapter.getData().get(position);
            // The item id must be numeric text, because it is parsed to an int to look up earlier
            // likes.
            if (XiangYingShowMode.Companion.isZan(this, Integer.parseInt(item.getId()))) {
                MyToast.show(this, "您已经赞过了");
            } else {
                presenter.onZanClick(item, view, adapter);
            }
        });
        recyclerView.setAdapter(adapter);
        // Created after the listeners are set up but before the first load. The lambdas read
        // presenter only when they run, so this order works.
        presenter = new XiangYingShowPresenter(this);
        initTips(recyclerView, () -> load(0));
        refreshLayout.setOnRefreshListener(layout -> load(0));
        // Asks for the page after the last one shown, not after loadingPage. So a load-more that
        // never reached appendItems asks for the same page again.
        refreshLayout.setOnLoadMoreListener(layout -> load(page + 1));
        showLoading(true);
        load(0);
    }

    private void load(int page) {
        // For example, with page 2 shown, a pull-up calls load(3) and sets loadingPage to 3. page
        // stays 2 until appendItems.
        loadingPage = page;
        presenter.loadList(page, classId);
    }

    @Override
    public void showItems(List<? extends XiangYingShowBean.XYShowDataBean.XYShowValue> data) {
        // A first page resets the count, so the next pull-up asks for page 1.
        page = 0;
        hideError();
        // Turns paging back on, because showEmptyView may have turned it off on an earlier pass
        // through the list.
        refreshLayout.setEnableLoadMore(true);
        adapter.setNewData(new ArrayList<>(data));
    }

    @Override
    public void appendItems(List<? extends XiangYingShowBean.XYShowDataBean.XYShowValue> data) {
        // Commits the page that was requested: for example, loadingPage 3 makes page 3, and the
        // next pull-up asks for page 4.
        page = loadingPage;
        adapter.addData(data);
    }

    /**
     * 最后一页已取到
     */
    @Override
    public void showEmptyView() {
        // Stops further pull-ups until the next first-page load turns paging back on.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Both finish calls run, so whichever gesture started the load, refresh or load-more, is
        // ended.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
