/*
 * Lists wenzheng entries in pages. load wraps loadPage with one NetworkObserver that replaces the
 * list with page 0 and appends later pages, while pageId keeps the last page that returned rows so
 * load-more asks for the one after it. loadPage builds the filters from the fragment arguments and
 * sends rtime, the time from page 0, along; subclasses replace only loadPage. model carries the
 * requests and is destroyed with the view.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.autoservice.xiangwen.XiangWenService;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApi;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZPackage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 问政列表：按类型（type_id）、部门（org_id，否则 org_ids）或类型组（type_ids，否则 classids）筛选，
 * isNeedUid 时只列自己的；下拉刷新，上拉加载下一页；点一条打开它的问政详情
 */
public class TouSuFragment extends BaseMvpFragment {
    /**
     * Handed to every NetworkObserver, so onDestroyView can end the requests through it.
     */
    private final BaseModel model = new BaseModel();
    private SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<WZPackage.WZItem, BaseViewHolder> adapter;
    /**
     * 第一页返回的时间，取后面各页时带上
     */
    private String rtime;

    @Override
    protected int setContentView() {
        return R.layout.fragment_tousu_list;
    }

    @Override
    protected void init() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; the first load fills it.
        adapter = new BaseQuickAdapter<WZPackage.WZItem, BaseViewHolder>(R.layout.wz_list_item_base, null) {
            @Override
            protected void convert(BaseViewHolder helper, WZPackage.WZItem item) {
                helper.setText(R.id.wz_title, item.title)
                        .setText(R.id.wz_content, item.content)
                        .setText(R.id.wz_info, item.org_name + "  " + item.create_time);
            }
        };
        recyclerView.setAdapter(adapter);
        // Opens the detail of the tapped row by its id through the loaded XiangWenService.
        adapter.setOnItemClickListener((quickAdapter, view, position) ->
                VocServiceLoader.load(XiangWenService.class).openWenZhengDetail(adapter.getData().get(position).id));
        initTips(recyclerView, () -> load(0));
        refreshLayout.setOnRefreshListener(layout -> load(0));
        // pageId is the last page that returned rows, so after page 2 this asks for page 3.
        refreshLayout.setOnLoadMoreListener(layout -> load(pageId + 1));
        // The first load shows the loading view; onFinish hides it after every load.
        showLoading(true);
        load(0);
    }

    private void load(int page) {
        loadPage(page, new NetworkObserver<WZPackage>(model) {
            @Override
            public void onSuccess(WZPackage wzPackage) {
                // Page 0 resets everything: its lasttime becomes rtime for the following pages and
                // its rows replace the list, even when empty.
                if (page == 0) {
                    rtime = wzPackage.data.lasttime;
                    adapter.setNewData(wzPackage.data.data);
                } else if (wzPackage.data.data.isEmpty()) {
                    // An empty later page only toasts; the rows on screen stay.
                    MyToast.show(mContext, "没有更多了");
                } else {
                    adapter.addData(wzPackage.data.data);
                }
                // An empty page leaves pageId as it was: at pageId 2, an empty page 3 keeps 2, so
                // the next pull asks for page 3 again.
                pageId = wzPackage.data.data.isEmpty() ? pageId : page;
                // The empty view follows the whole list, not the page just loaded.
                if (adapter.getData().isEmpty()) {
                    showEmpty();
                } else {
                    hideEmpty();
                }
            }

            @Override
            public void onFailure(BaseBean bean) {
                // Errors replace an empty list with the error page; over existing rows they only
                // toast.
                if (adapter.getData().isEmpty()) {
                    showError(true, bean.message);
                } else {
                    MyToast.show(mContext, bean.message);
                }
            }

            @Override
            public void onFinish() {
                hideLoading();
                // Both finish calls run after every load, whichever gesture started it.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 取一页（page 从 0 起）
     */
    protected void loadPage(int page, NetworkObserver<WZPackage> observer) {
        Bundle args = getArguments();
        // org_id wins when set; otherwise org_ids is used, which may also be null.
        String orgId = TextUtils.isEmpty(args.getString("org_id")) ? args.getString("org_ids") : args.getString("org_id");
        // type_ids wins over classids the same way.
        String typeIds = TextUtils.isEmpty(args.getString("type_ids")) ? args.getString("classids") : args.getString("type_ids");
        // A missing type_id argument reads as 0, and rtime stays null until page 0 has succeeded.
        ZhengWuApi.getWzList(args.getInt("type_id"), orgId, typeIds, page, rtime, args.getBoolean("isNeedUid"), observer);
    }

    @Override
    public void onDestroyView() {
        model.destroy();
        super.onDestroyView();
    }
}
