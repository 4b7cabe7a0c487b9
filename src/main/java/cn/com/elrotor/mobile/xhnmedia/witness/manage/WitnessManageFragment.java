/*
 * Lists the witness videos of one status, chosen by the "status" argument, with pull to refresh,
 * load more, a select-all box and a delete button. The presenter owns the video list and the check
 * state. This class turns the presenter's callbacks and RxBus checkbox events into adapter
 * refreshes, the delete label and the state of the select-all box. suppressCheckCallback keeps the
 * select-all listener from acting while updateSelectionUi sets the box from code.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.manage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.common.rxbusevent.WitnessManageCheckBoxEvent;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.databinding.FragmentWitnessManageVideoListBinding;
import cn.com.elrotor.mobile.xhnmedia.witness.detail.WitnessDetailActivity;
import cn.com.elrotor.mobile.xhnmedia.witness.manage.item.WitnessManageVideoItemAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class WitnessManageFragment extends BaseMvpFragment<WitnessManagePresenter> implements WitnessMangeView {
    private FragmentWitnessManageVideoListBinding binding;
    private LinearLayoutManager layoutManager;
    // 1 已发布，0 未发布
    private int status;
    private WitnessManageVideoItemAdapter videoAdapter;
    // 选中的视频数
    private int selectedCount;

    /**
     * Stores the same "status" key that onAttach reads back into the status field.
     */
    public static WitnessManageFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        WitnessManageFragment fragment = new WitnessManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected WitnessManagePresenter createPresenter() {
        // Passes the status field as it stands when this runs; that field is filled in onAttach.
        presenter = new WitnessManagePresenter(status);
        return presenter;
    }

    @Override
    public void onDataRefreshed() {
        videoAdapter.notifyDataSetChanged();
        // Both spinners are stopped because this callback does not tell a refresh from a
        // load-more.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        updateSelectionUi();
    }

    // 更新勾选状态期间屏蔽全选回调
    private boolean suppressCheckCallback = false;
    @Subscribe
    public void onCheckBoxEvent(WitnessManageCheckBoxEvent checkBoxEvent) {
        if (checkBoxEvent != null) {
            // Events carrying the other tab's status are ignored.
            if (status == checkBoxEvent.status){
                updateSelectionUi();
            }
        }
    }

    private void updateSelectionUi() {
        suppressCheckCallback = true;
        selectedCount = presenter.getCheckedCount();
        // Example: 3 checked shows 删除(3); 0 shows 删除 alone.
        binding.tvDelete.setText("删除" + (selectedCount <= 0 ? "" : "("+selectedCount+")"));
        // An empty list with nothing checked counts as all selected, so the box is checked.
        if (selectedCount == presenter.getVideoList().size()){
            binding.cbSelectAll.setChecked(true);
        } else {
            binding.cbSelectAll.setChecked(false);
        }
        suppressCheckCallback = false;
    }

    @Override
    public View getDataBindingView(ViewGroup container) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Not attached to container here; only the root is returned.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_witness_manage_video_list, container,false);
        return binding.getRoot();
    }

    @Override
    public void init() {
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadMore();
            }
        });
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.refresh();
            }
        });
        layoutManager = new LinearLayoutManager(getContext());
        videoAdapter = new WitnessManageVideoItemAdapter(status,presenter.getVideoList());
        // Item child clicks go to onPlayClick, which acts only on the play icon.
        videoAdapter.setOnItemChildClickListener(this::onPlayClick);
        binding.recyclerView.setAdapter(videoAdapter);
        binding.recyclerView.setLayoutManager(layoutManager);
        initTips(binding.tipsLayout, new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                presenter.refresh();
            }
        });
        binding.cbSelectAll.setOnCheckedChangeListener(this::onCheckAllChanged);
        binding.tvDelete.setOnClickListener(this::showDeleteDialog);
        presenter.refresh();
        // Registered last, after the binding, adapter and presenter that onCheckBoxEvent uses are
        // ready.
        bindRxBus();
    }

    private void onCheckAllChanged(CompoundButton compoundButton, boolean isChecked) {
        // Skips the setChecked calls made by updateSelectionUi, which would otherwise check or
        // clear every item.
        if (!suppressCheckCallback) {
            if (presenter.checkAll(isChecked)) {
                // Redraws only when checkAll reports a change.
                videoAdapter.notifyDataSetChanged();
            }
        }
    }

    private void showDeleteDialog(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // The count comes from the last updateSelectionUi, and the dialog opens even when it is 0.
        builder.setTitle("提示").setMessage("确定删除这" + selectedCount + "条视频").setPositiveButton("确定", (dialog, which) -> {
            onDeleteConfirmed(dialog, which);
        }).setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        });
        // 创建AlertDialog对象
        AlertDialog dialog = builder.create();
        // 显示对话框
        dialog.show();
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        // The dialog and button index passed in are not used.
        presenter.deleteChecked();
    }

    @Override
    public boolean isUserDataBinding() {
        return true;
    }

    @Override
    protected int setContentView() {
        // No layout id is given: isUserDataBinding returns true and the view is built in
        // getDataBindingView.
        return 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Defaults to 0, the unpublished tab, when the key is absent; arguments must be set, as
        // newInstance and the activity's pager items do.
        status = getArguments().getInt("status",0);
    }

    private void onPlayClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (view.getId() == R.id.iv_item_witness_manage_play) {
            Intent intent = new Intent(mContext,WitnessDetailActivity.class);
            intent.putExtra("isFromManage",true);
            // index and page travel as strings, status as an int.
            intent.putExtra("index",""+position);
            intent.putExtra("page",""+presenter.getPage());
            intent.putExtra("status", status);
            intent.putExtra("videoList", presenter.getVideoListExtra());
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with bindRxBus in init.
        unBindRxBus();
    }
}
