/*
 * Shows the 乡政 leader list with pull-to-refresh only, and no paging. load asks the model once and
 * replaces the whole list with the result. A failed load still shows any list the failure carries,
 * with its message as a toast, and shows the error view only when no list comes back.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.adapter.LeaderRvAdapter;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.bean.XiangZhengLeadBean;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 乡政的领导列表：下拉刷新；取不到时显示上次保存的领导
 */
public class LeaderFragment extends BaseMvpFragment {
    private final XiangZhengMode model = new XiangZhengMode();
    private SmartRefreshLayout refreshLayout;
    private LeaderRvAdapter adapter;

    public static LeaderFragment newInstance() {
        return new LeaderFragment();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_xz_leader;
    }

    @Override
    protected void init() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.xz_leader_refresh);
        // Leaders come as one list, so only pull-to-refresh is left on.
        refreshLayout.setEnableLoadMore(false);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.xz_leader_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new LeaderRvAdapter(R.layout.item_xz_leader, null);
        recyclerView.setAdapter(adapter);
        // The retry in the error tips calls the same load as a refresh.
        initTips(recyclerView, this::load);
        refreshLayout.setOnRefreshListener(layout -> load());
        // Shows loading only for the first load; onFinish hides it after either outcome.
        showLoading(true);
        load();
    }

    private void load() {
        model.getXiangZhengLeadList(new BaseCallbackInterface<XiangZhengLeadBean>() {
            @Override
            public void onSuccess(XiangZhengLeadBean bean) {
                // Replaces the list on every success, so a refresh never adds duplicate rows.
                adapter.setNewData(bean.data);
                if (bean.data.isEmpty()) {
                    showEmpty();
                } else {
                    hideEmpty();
                }
            }

            @Override
            public void onFailure(XiangZhengLeadBean bean) {
                // A failure can still carry a list. With none, the error view shows the message;
                // with one, the list stays usable and the message shows as a toast.
                if (bean.data == null || bean.data.isEmpty()) {
                    showError(true, bean.message);
                } else {
                    adapter.setNewData(bean.data);
                    MyToast.show(mContext, bean.message);
                }
            }

            @Override
            public void onFinish() {
                // Runs after success or failure, and ends both the loading tips and any
                // pull-to-refresh in progress.
                hideLoading();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onDestroyView() {
        ((RecyclerView) findViewById(R.id.xz_leader_list)).setAdapter(null);
        // Called after the list's adapter is detached, and before the superclass tears down the
        // view.
        model.destroy();
        super.onDestroyView();
    }
}
