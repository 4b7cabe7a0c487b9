/*
 * onCreate reads reply_id and zt, creates the presenter and two adapters (the original comment
 * above, replies below), then calls autoRefresh, which reaches onRefresh and loads page 1. The
 * presenter answers through the View methods: showOriginal and showReplies replace content,
 * showCommentList appends a later page, and showError or showNoMoreData end paging. Replying goes
 * through showAtUser, which checks login, stores a prefix and opens a CommentDialog; replyCallback
 * then sends the prefix plus the input for replyId.
 */
package cn.com.elrotor.mobile.xhnnews.comment.detail

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.base.activity.BaseMvpActivity
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.rxbus.RxBus
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.base.widget.commondialog.CommonDialog
import cn.com.elrotor.mobile.common.db.tables.Comment
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent
import cn.com.elrotor.mobile.common.utils.ICommentCallback
import cn.com.elrotor.mobile.common.views.CommentDialog
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.comment.adapter.CommentRvAdapter
import cn.com.elrotor.mobile.xhnnews.comment.contract.CommentDetailContract
import cn.com.elrotor.mobile.xhnnews.comment.presenter.CommentDetailPresenter
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 一条评论的回复：上方是这条评论，下方分页列出它的回复。点评论、回复或底部的输入条回复这条评论，自己的评论可以删除。
 * 由 reply_id（评论 id）打开，zt 为所属新闻的 zt。
 */
class CommentDetailMvpActivity : BaseMvpActivity<CommentDetailPresenter>(), CommentDetailContract.View, OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var originalAdapter: CommentRvAdapter
    private lateinit var replyAdapter: CommentRvAdapter
    private var commentDialog: CommentDialog? = null
    /**
     * replyId stays the target of every reply sent from this screen, whichever row was tapped.
     */
    private var replyId = ""
    private var zt = 0
    /**
     * The last page requested: refresh resets it to 1, load-more raises it before asking, and a
     * failed load-more lowers it again.
     */
    private var page = 1
    /**
     * Set when the dialog opens and read when it is submitted; cleared when the dialog is
     * dismissed.
     */
    private var replyPrefix = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.comment_detail_activity)
        // Runs after setContentView because it looks up content_ll, which exists only once the
        // layout is set.
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.content_ll))
        initCommonTitleBar("评论详情") { finish() }
        replyId = intent.getStringExtra("reply_id") ?: ""
        zt = intent.getIntExtra("zt", 0)
        // The presenter must exist before the autoRefresh below, since onRefresh calls it.
        presenter = CommentDetailPresenter(this)

        originalAdapter = CommentRvAdapter(this, R.layout.item_comment, ArrayList(), false)
        originalAdapter.setOnItemChildClickListener(this)
        findViewById<RecyclerView>(R.id.original_recyclerview).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = originalAdapter
        }
        replyAdapter = CommentRvAdapter(this, R.layout.item_comment, ArrayList(), false)
        replyAdapter.setOnItemChildClickListener(this)
        val recyclerView = findViewById<RecyclerView>(R.id.comment_recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = replyAdapter
        // Paging is driven by the adapter on this RecyclerView; the refresh layout's own load-more
        // is turned off below so only one mechanism asks for pages.
        replyAdapter.setOnLoadMoreListener(this, recyclerView)

        refreshLayout = findViewById(R.id.comment_smartLayout)
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener(this)
        // The retry in the tips view triggers the same refresh as pulling down.
        initTips(refreshLayout, DefaultTipsHelper.RefreshListener { refreshLayout.autoRefresh() })
        // An empty name means no prefix, so the reply goes to the shown comment itself.
        findViewById<View>(R.id.btn_pinglun).setOnClickListener { showReplyTo("") }
        refreshLayout.autoRefresh()
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        page = 1
        presenter.getReplyData(replyId, page)
    }

    override fun onLoadMoreRequested() {
        // Increments before asking; for example, page 1 requests page 2.
        presenter.getReplyData(replyId, ++page)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Both adapters share this listener, and position indexes whichever adapter was clicked,
        // so it picks from either the original comment or the replies.
        val comment = adapter.data[position] as Comment
        when (view.id) {
            // Tapping a row only sets the prefix naming its author; the reply is still sent to
            // replyId.
            R.id.lv_Item_Content, R.id.comment_reply -> showReplyTo(comment.UserName)
            R.id.comment_delete -> CommonDialog.showConfirmDialog(this, "是否确定删除该评论", "否", "是",
                OnConfirmListener { presenter.deleteComment(comment.ID) })
        }
    }

    override fun showOriginal(comment: Comment?) {
        // A null comment clears the upper list instead of leaving an old item.
        originalAdapter.setNewData(if (comment == null) ArrayList() else arrayListOf(comment))
    }

    override fun showReplies(list: List<Comment>) {
        replyAdapter.setNewData(list)
    }

    override fun showCommentList(commentList: List<Comment>) {
        replyAdapter.addData(commentList)
    }

    override fun showNoMoreData() {
        replyAdapter.setEnableLoadMore(false)
    }

    override fun showProgress() {
        onRefreshComplete()
        if (replyAdapter.isLoading) {
            replyAdapter.loadMoreComplete()
        }
    }

    override fun showError(hasShow: Boolean, descRes: String?) {
        // A full-screen error appears only when nothing is listed yet; with rows already shown,
        // the message goes to a toast. A failed refresh leaves page at 1.
        if (replyAdapter.data.isEmpty()) {
            super.showError(hasShow, descRes)
        } else {
            showToast(descRes ?: "")
        }
        // The failed page is asked for again by the next load-more.
        if (replyAdapter.isLoading) {
            page--
            replyAdapter.loadMoreFail()
        }
    }

    override fun onRefreshComplete() {
        if (refreshLayout.isRefreshing) {
            refreshLayout.finishRefresh()
        }
    }

    override fun showNoNetwork() {
        refreshLayout.autoRefresh()
    }

    override fun showCacheOrError(cacheAndError: BaseBean) {
        // Only errorId 20001 triggers the logout path; the message is shown in every case.
        handleErrorCode(this, cacheAndError.ErrorID)
        MyToast.show(this, cacheAndError.message)
    }

    override fun updateZanCount(zans: String, view: View) {
        CommentRvAdapter.updateLikeCount(zans, view)
    }

    override fun showReplyTo(userName: String) {
        showAtUser(userName)
    }

    override fun showAtUser(userName: String) {
        // Without a login no dialog opens and replyPrefix keeps its old value; the login page
        // opens instead.
        if (!SharedPreferencesTools.isLogin()) {
            MyToast.show("您还未登录,请先登录")
            ARouter.getInstance().build("/user/login").navigation()
            return
        }
        // For example, a name A gives 回复 A：, and an empty name gives no prefix.
        replyPrefix = if (TextUtils.isEmpty(userName)) "" else "回复 $userName："
        commentDialog = CommentDialog.newInstanceWithHint(replyCallback, replyPrefix)
        commentDialog?.show(fragmentManager, "commentDialog")
    }

    override fun clearInput() {
        replyPrefix = ""
    }

    override fun onLoadMoreComplete() {
        // Closes and empties the reply dialog if one has been shown; a null reference does
        // nothing.
        commentDialog?.dismiss()
        commentDialog?.clearContent()
    }

    private val replyCallback = object : ICommentCallback {
        override fun onCommentSubmitted(input: String) {
            // Invalid input sends nothing and shows no progress dialog.
            if (presenter.isValidContent(input)) {
                showCustomDialog(R.string.submit)
                // For example, the prefix 回复 A： and the input ok send 回复 A：ok, with zt 0 sent as
                // "0".
                presenter.replyToComment(presenter.newsId, replyId, replyPrefix + input, zt.toString())
            }
        }

        override fun dismiss() {
            // Dismissing the dialog drops the prefix, so a later reply starts without a name.
            clearInput()
        }
    }

    companion object {
        /**
         * 20001：登录已过期。清除登录信息，通知各页面，打开登录页
         */
        @JvmStatic
        fun handleErrorCode(context: Context, errorId: Int) {
            if (errorId == 20001) {
                SharedPreferencesTools.clearUserInfo(context)
                RxBus.getDefault().post(LoginEvent(false))
                RxBus.getDefault().post(UpdateInfoEvent(true))
                ARouter.getInstance().build("/user/login").navigation(context)
            }
        }
    }
}
