/*
 * Runs the same comment list as the activity inside a fragment: pull-to-refresh, adapter
 * load-more, and deletion after a confirm dialog, all feeding one shared callback through the
 * page, refreshing and loadingMore fields. onCreateView inflates the layout once, clears the
 * commentContent preferences, builds the list and calls autoRefresh, whose listener makes the
 * first request. isWz starts true here, so loads go through loadMyComments and deletes through
 * removeComment. On destroy the fragment unregisters from RxBus; it has no title bar.
 */
package cn.com.elrotor.mobile.xhnnews.comment.mine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.fragment.BaseFragment;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.base.widget.commondialog.CommonDialog;
import cn.com.elrotor.mobile.common.db.tables.Comment;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.comment.adapter.MyCommentRvAdapter;
import cn.com.elrotor.mobile.xhnnews.comment.bean.MyCommentBean;
import cn.com.elrotor.mobile.xhnnews.comment.model.CommentModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/wenzheng/my_comment_fragment")
public class MyCommetFragment extends BaseFragment implements View.OnClickListener{

    private TextView translucentView;

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    private MyCommentRvAdapter adapter;
    private TipsHelper tipsHelper;

    /**
     * Package-private and not final; nothing in this class assigns it after its true start value.
     */
    boolean isWz = true;
    private List<Comment> comments = new ArrayList<>();
    private int page = 1;
    private boolean loadingMore = false;
    private boolean refreshing = false;

    private CommentModel model = new CommentModel();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated only on the first call; a later call reuses contentView but still
        // runs init again, making a new adapter and another autoRefresh.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.my_comment_fragment, container, false);
        }
        // Needs an attached activity, as getActivity() is dereferenced; every entry in
        // commentContent is cleared and committed synchronously.
        SharedPreferences preferences = getActivity().getSharedPreferences("commentContent", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();

        ARouter.getInstance().inject(this);
        init();
        Monitor.getManager().reportEvent("personal_my_comment");
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unRegister(this);
    }

    private void initViews() {
        translucentView = (TextView) findViewById(R.id.comment_translucent);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.comment_smartLayout);
        recyclerView = (RecyclerView) findViewById(R.id.comment_recyclerview);
    }

    private void init() {
        initViews();
        initRecyclerView();

        // Starts the first load: the refresh listener calls loadComments(true).
        refreshLayout.autoRefresh();
    }

    private void initRecyclerView() {
        // Paging comes from the adapter's load-more listener, not from the refresh layout.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setOnRefreshListener(refreshListener);

        // Passed in the same place as the activity's isWz.
        adapter = new MyCommentRvAdapter(R.layout.item_my_comment, comments,isWz);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setOnLoadMoreListener(loadMoreListener, recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> handleItemChildClick(adapter, view, position));

        // The tips view's retry reloads from page 1.
        tipsHelper = new DefaultTipsHelper(getContext(), refreshLayout, () -> reload());
    }

    private void handleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the comments list the adapter holds; only the delete view triggers
        // the dialog.
        Comment comment = this.adapter.getData().get(position);
        if (view.getId() == R.id.comment_delete) {
            showDeleteDialog(comment.ID);
        }
    }

    private void reload() {
        loadComments(true);
    }

    /**
     * Refresh requests page 1 without touching page; load-more pre-increments, so page 1 becomes 2
     * and page 2 is requested, and a failure steps it back to 1.
     */
    private void loadComments(boolean refresh) {
        int pageNum = 1;
        if (refresh) {
            refreshing = true;
        } else {
            loadingMore = true;
            pageNum = ++page;
        }
        // With isWz true, only the loadMyComments branch runs.
        if(!isWz){
            model.loadMyCommentsPage(pageNum, callback);
        }else{
            model.loadMyComments(pageNum, callback);
        }
    }

    /**
     * Success reloads from page 1 so the removed comment drops out; failure shows the server
     * message and leaves the list untouched.
     */
    private void deleteComment(String commentId) {
        if(!isWz){
            model.deleteComment(commentId, new BaseCallbackInterface<BaseBean>() {
                @Override
                public void onFailure(BaseBean bean) {
                    MyToast.show(mContext, bean.message);
                }

                @Override
                public void onSuccess(BaseBean bean) {
                    loadComments(true);
                }

                @Override
                public void onFinish() {

                }
            });
        }else{
            model.removeComment(commentId, new BaseCallbackInterface<BaseBean>() {
                @Override
                public void onFailure(BaseBean bean) {
                    MyToast.show(mContext, bean.message);
                }

                @Override
                public void onSuccess(BaseBean bean) {
                    loadComments(true);
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    private void showDeleteDialog(String commentId) {
        // deleteComment runs only inside the action lambda given to the dialog.
        CommonDialog.Companion.showConfirmDialog(mContext, "是否确定删除该评论", "取消", "确定", () -> {
            deleteComment(commentId);
        });
    }

    BaseQuickAdapter.RequestLoadMoreListener loadMoreListener =
            new BaseQuickAdapter.RequestLoadMoreListener() {

                @Override
                public void onLoadMoreRequested() {
                    loadComments(false);
                }
            };
    OnRefreshListener refreshListener = new OnRefreshListener() {

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            loadComments(true);
        }
    };
    /**
     * One callback answers both refreshes and load-mores; it tells them apart by the refreshing
     * flag set in loadComments.
     */
    BaseCallbackInterface callback = new BaseCallbackInterface<MyCommentBean>() {
        @Override
        public void onSuccess(MyCommentBean bean) {

            List<Comment> newPageComments = bean.getData().getData();
            if (newPageComments.size() > 0) {
                if (refreshing) {
                    page = 1;
                    comments.clear();
                    comments.addAll(newPageComments);
                    adapter.setNewData(comments);
                    // Under 10 items on a refresh means a single page, so load-more is turned off;
                    // 10 or more keeps it on.
                    if (adapter != null && adapter.getData().size() < 10) {
                        adapter.setEnableLoadMore(false);
                    }
                } else {
                    // Appended pages shorter than 10 end paging with a toast; a page of 4 after
                    // two full pages stops the list at 24 items.
                    comments.addAll(newPageComments);
                    //检查是否最后一页
                    if (newPageComments.size() < 10) {
                        MyToast.show(mContext, "没有更多了！");
                        adapter.setEnableLoadMore(false);
                    }
                }
            } else {
                //最后一页没数据了，需要手动关闭加载功能
                if (refreshing) {
                    // A refresh that comes back empty clears the list, so the check below shows
                    // the empty view instead of the toast.
                    comments.clear();
                }
                if (adapter.getData().size() > 0) {
                    MyToast.show(mContext, "没有更多了！");
                    adapter.setEnableLoadMore(false);
                } else {
                    tipsHelper.showEmpty(R.mipmap.icon_none_comment_bg);
                }
            }
        }

        @Override
        public void onFailure(MyCommentBean bean) {
            if (loadingMore) {
                // Undoes the increment from loadComments so the failed page number is asked for
                // again next time.
                page--;
                // With items listed the adapter marks the load-more as failed; with none,
                // load-more is turned off.
                if (adapter.getData().size() > 0) {
                    adapter.loadMoreFail();
                } else {
                    adapter.setEnableLoadMore(false);
                }
            }
            // 列表已有数据时不使用全屏错误页
            if (adapter.getData().size() > 0) {
                tipsHelper.showError(false, String.valueOf(bean.message));
            } else {
                tipsHelper.showError(true, String.valueOf(bean.message));
            }
        }

        // Resets both flags, then closes the active refresh header or load-more footer;
        // notifyDataSetChanged is needed because appends and clears change comments without
        // telling the adapter.
        @Override
        public void onFinish() {
            loadingMore = false;
            refreshing = false;

            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
            if (adapter.isLoading()) {
                adapter.loadMoreComplete();
            }
            adapter.notifyDataSetChanged();
        }
    };
    /**
     * Toggles the overlay view; a null argument throws on unboxing.
     */
    public void setTranslucentVisible(Boolean loginPopupWindowVisible) {

        if (loginPopupWindowVisible) {

            translucentView.setVisibility(View.VISIBLE);
        } else {
            translucentView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
