/*
 * Shows a pageable list of comments loaded through CommentModel.loadMyCommentsPage, with
 * pull-to-refresh from the refresh layout, paging from the adapter's load-more, and deletion after
 * a confirm dialog. onCreate reads isWz, clears the commentContent preferences and builds the
 * views; autoRefresh then fires the refresh listener, which calls loadComments(true). Every load
 * goes through loadComments, which sets refreshing or loadingMore and the page number before the
 * request. The single shared callback reads those fields to decide whether to replace or append,
 * and onFinish resets them; isWz picks the title, the adapter mode and which delete call is made.
 */
package cn.com.elrotor.mobile.xhnnews.comment.mine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.FontTextView;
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

/**
 * 我的评论
 */
@Route(path = "/comment/my")
public class MyCommentActivity extends BaseSlideBackActivity {

    private FontTextView titleText;
    private ImageButton rightButton;
    private ImageView backView;
    private TextView translucentView;

    /**
     * The adapter is built on this same list and setNewData passes it again, so edits here become
     * the adapter's data and show after notifyDataSetChanged.
     */
    private List<Comment> comments = new ArrayList<>();

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    private MyCommentRvAdapter adapter;
    private TipsHelper tipsHelper;
    /**
     * Last page number requested: pre-incremented for each load-more, stepped back when that load
     * fails, and reset to 1 when a refresh returns comments.
     */
    private int page = 1;
    /**
     * These two flags tell the shared callback which kind of request it is answering; onFinish
     * clears both.
     */
    private boolean loadingMore = false;
    private boolean refreshing = false;

    private CommentModel model = new CommentModel();

    private boolean isWz = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_comment_activity);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.content_ll));
        // Read before initLayout, since the title, the adapter and the delete call all depend on
        // it; an absent extra gives false.
        isWz = getIntent().getBooleanExtra("isWz",false);
        SharedPreferences preferences = getSharedPreferences("commentContent", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Removes every entry in the commentContent preferences, and commit writes this
        // synchronously, each time the screen is created.
        editor.clear();
        editor.commit();

        ARouter.getInstance().inject(this);
        initLayout();
        Monitor.getManager().reportEvent("personal_my_comment");


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        model.destroy();
    }

    /**
     * Only the back view gets the click listener; the right button is looked up but not
     * configured.
     */
    public void initTitleBar(String title) {
        backView = (ImageView) findViewById(R.id.common_left);
        rightButton = (ImageButton) findViewById(R.id.common_right);
        titleText = (FontTextView) findViewById(R.id.common_center);
        titleText.setText(title);
        backView.setOnClickListener(clickListener);
    }

    private void initViews() {
        translucentView = (TextView) findViewById(R.id.comment_translucent);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.comment_smartLayout);
        recyclerView = (RecyclerView) findViewById(R.id.comment_recyclerview);
    }

    private void initLayout() {
        initViews();
        if(!isWz){
            initTitleBar("我的评论");
        }else{
            initTitleBar("政务评论");
        }
        initRecyclerView();

        // autoRefresh shows the header and fires refreshListener, which starts the first load of
        // page 1.
        refreshLayout.autoRefresh();
    }

    private void initRecyclerView() {
        // The refresh layout's own load-more is turned off; paging comes from the adapter's
        // load-more listener set below.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setOnRefreshListener(refreshListener);

        adapter = new MyCommentRvAdapter(R.layout.item_my_comment, comments,isWz);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setOnLoadMoreListener(loadMoreListener, recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> handleItemChildClick(adapter, view, position));

        tipsHelper = new DefaultTipsHelper(this, refreshLayout, () -> reload());
    }

    private void handleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's data, which is the comments list; only a tap on the
        // delete view acts.
        Comment comment = this.adapter.getData().get(position);
        if (view.getId() == R.id.comment_delete) {
            showDeleteDialog(comment.ID);
        }
    }

    private void reload() {
        loadComments(true);
    }

    /**
     * A refresh always asks for page 1 and leaves page alone until success; a load-more advances
     * page first, so with page at 2 it requests 3 and page becomes 3, and onFailure puts it back
     * to 2 if that request fails.
     */
    private void loadComments(boolean refresh) {

        int pageNum = 1;
        if (refresh) {
            refreshing = true;
        }else{
            loadingMore = true;
            pageNum = ++page;
        }
        if(!isWz){
            model.loadMyCommentsPage(pageNum, callback);
        }else{
            model.loadMyCommentsPage(pageNum, callback);
        }
    }

    /**
     * With isWz false the request goes through deleteComment, otherwise through removeComment;
     * success reloads from page 1 so the removed comment leaves the list, failure shows the server
     * message.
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
        // deleteComment is called only from the action lambda handed to the dialog, so showing the
        // dialog sends nothing.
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

    BaseCallbackInterface callback = new BaseCallbackInterface<MyCommentBean>() {
        @Override
        public void onSuccess(MyCommentBean bean) {

            List<Comment> newPageComments = bean.getData().getData();
            if (newPageComments.size() > 0) {
                // A refresh with data resets page to 1 and replaces the whole list.
                if (refreshing) {
                    page = 1;
                    comments.clear();
                    comments.addAll(newPageComments);
                    adapter.setNewData(comments);
                    // A first page under 10 items means there is nothing more to fetch: 7 comments
                    // disable load-more, while exactly 10 leave it on so a scroll asks for page 2.
                    if (adapter != null && adapter.getData().size() < 10) {
                        adapter.setEnableLoadMore(false);
                    }
                } else {
                    // A load-more page is appended; under 10 items is taken as the last page,
                    // while a full page of 10 keeps load-more on and an empty next page is handled
                    // in the else branch below.
                    comments.addAll(newPageComments);
                    //检查是否最后一页
                    if (newPageComments.size() < 10) {
                        MyToast.show(mContext, "没有更多了！");
                        adapter.setEnableLoadMore(false);
                    }
                }
            } else {
                // A refresh that returns nothing empties the list, so the size test below falls
                // through to the empty view; a load-more that returns nothing keeps the list,
                // shows the toast and switches load-more off.
                if (refreshing) {
                    comments.clear();
                }
                //最后一页没数据了，需要手动关闭加载功能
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
                // Stepping page back makes the next load-more ask for the same number again.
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

        // Clears both flags, closes whichever of the refresh header and the load-more footer is
        // active, and redraws, since load-more appends to comments without notifying the adapter.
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

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Either the back view or btn_to_detail reports the back event and closes the screen.
            if (id == R.id.common_left || id == R.id.btn_to_detail) {
                Monitor.getManager().reportEvent("personal_center_mymassage_back");
                MyCommentActivity.this.finish();
            }
        }
    };

    /**
     * Shows or hides the translucent overlay view; the Boolean is unboxed, so passing null throws
     * a NullPointerException.
     */
    public void setTranslucentVisible(Boolean loginPopupWindowVisible) {

        if (loginPopupWindowVisible) {

            translucentView.setVisibility(View.VISIBLE);
        } else {
            translucentView.setVisibility(View.GONE);
        }
    }
}
