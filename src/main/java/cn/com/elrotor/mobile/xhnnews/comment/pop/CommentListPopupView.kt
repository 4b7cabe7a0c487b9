/*
 * Shows one news item's comments in a bottom popup, with a hot-comments block above a paged list
 * of the latest comments, and lets the user post, reply to or delete comments. onCreate sets up
 * the tips helper, click listeners, the main list and its header views, then loads page 1. Every
 * page load goes through CommentModel.loadCommentsPage with commentCallback, which replaces the
 * list and refreshes hot comments on the first page and appends on later pages. currentPage is
 * shared state: load-more raises it before the request, and a failed load-more lowers it again.
 * New comments and replies use one dialog whose callback is chosen by replyMode, and both report
 * to addCommentCallback, which closes the dialogs and reloads page 1 on success.
 */
package cn.com.elrotor.mobile.xhnnews.comment.pop

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.base.widget.commondialog.CommonDialog
import cn.com.elrotor.mobile.common.db.tables.Comment
import cn.com.elrotor.mobile.common.utils.ICommentCallback
import cn.com.elrotor.mobile.common.views.CommentDialog
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.comment.adapter.CommentRvAdapter
import cn.com.elrotor.mobile.xhnnews.comment.bean.CommentBean
import cn.com.elrotor.mobile.xhnnews.comment.detail.CommentDetailMvpActivity
import cn.com.elrotor.mobile.xhnnews.comment.model.CommentModel
import cn.com.elrotor.mobile.xhnnews.comment.presenter.CommentPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener
import kotlinx.android.synthetic.main.dialog_comment_list_layout.view.*

@SuppressLint("ViewConstructor")
class CommentListPopupView constructor(context: Context, var newsId: String) : BottomPopupView(context), View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, CommentRvAdapter.ReplyClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private var selectCommentRecyclerView: RecyclerView? = null
    private lateinit var tipsHelper: DefaultTipsHelper

    // zt is never reassigned in this class, so every load, post and reply request sends "0" as its
    // last string argument.
    private var zt = 0

    private lateinit var mHotCmomentTitle: View
    private lateinit var mCommentTitle: View
    private lateinit var mSelectCommentView: View

    private lateinit var commentAdapter: CommentRvAdapter
    private lateinit var selectAdapter: CommentRvAdapter

    private var commentDialog: CommentDialog? = null
    private val commentModel = CommentModel()
    // One-based page index: 1 or less means first page, whose results replace the list and refresh
    // hot comments; higher values append.
    private var currentPage = 1
    //回复评论时使用
    private var replyToId = ""
    // Holds the "回复 name：" prefix built in showCommentDialog; it is the dialog hint and is also
    // put in front of the reply text before sending.
    private var replyUserName = ""
    // Must be set before showCommentDialog, because the dialog's submit callback is picked when
    // the dialog is created.
    private var replyMode = false

    private fun createHeadView(context: Context, title: String): View {
        val view = View.inflate(context, R.layout.item_comment_head_layout, null)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = title
        return view
    }

    override fun onLoadMoreRequested() {
        // Pre-increment moves the page forward before the request, so after page 1 the first
        // load-more asks for page 2; showLoadError moves it back if the request fails.
        commentModel.loadCommentsPage(newsId, ++currentPage, zt.toString(), commentCallback)
    }

    private fun initTips() {
        // Tips are attached to the main list. Refresh resets to page 1 without changing the
        // loading display, and tapping the no-data view opens the comment dialog with no reply
        // prefix.
        tipsHelper = DefaultTipsHelper(context, findViewById(R.id.comment_recyclerview), object : DefaultTipsHelper.RefreshListener {
            override fun callRefresh() {
                currentPage = 1
                commentModel.loadCommentsPage(newsId, currentPage, zt.toString(), commentCallback)
            }
        }, object : DefaultTipsHelper.NoDataListener {
            override fun noDataOnClick() {
                showCommentDialog("")
            }
        })
    }

    // Order matters: loadComments uses tipsHelper, and initHeaderViews adds its headers to
    // commentAdapter, so both must be initialized first.
    override fun onCreate() {
        initTips()
        initClickListeners()
        initCommentList()
        initHeaderViews()
        loadComments(1, true)
    }

    private fun initCommentList() {

        commentAdapter = CommentRvAdapter(context, R.layout.item_comment, arrayListOf())
        commentAdapter.setOnItemChildClickListener(this)
        commentAdapter.setReplyClickListener(this)
        //开启加载动画
        commentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        // Ties load-more to comment_recyclerview, so scrolling to its end calls
        // onLoadMoreRequested.
        commentAdapter.setOnLoadMoreListener(this, comment_recyclerview)
        comment_recyclerview.setHasFixedSize(true)
        comment_recyclerview.layoutManager = LinearLayoutManager(context)
        comment_recyclerview.adapter = commentAdapter
    }

    // The hot-comments view holds its own RecyclerView with a "热门评论" header and is the first
    // header of the main list, followed by the "最新评论" title. Both stay hidden until data arrives.
    private fun initHeaderViews() {
        mHotCmomentTitle = createHeadView(context, "热门评论")
        mCommentTitle = createHeadView(context, "最新评论")
        mSelectCommentView = View.inflate(context, R.layout.item_select_comment_layout, null)
        selectCommentRecyclerView = mSelectCommentView.findViewById<View>(R.id.select_comment_recyclerview) as RecyclerView
        mSelectCommentView.visibility = View.GONE
        mCommentTitle.visibility = View.GONE
        selectAdapter = CommentRvAdapter(context, R.layout.item_comment, arrayListOf())
        selectAdapter.setOnItemChildClickListener(this)
        selectAdapter.setReplyClickListener(this)
        selectAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        selectCommentRecyclerView?.setHasFixedSize(true)
        selectCommentRecyclerView?.layoutManager = LinearLayoutManager(context)
        selectCommentRecyclerView?.adapter = selectAdapter
        selectAdapter.addHeaderView(mHotCmomentTitle)
        commentAdapter.addHeaderView(mSelectCommentView)
        commentAdapter.addHeaderView(mCommentTitle)
    }

    private fun initClickListeners() {
        findViewById<ImageView>(R.id.btn_close).setOnClickListener(this)
        detail_bottom.setOnClickListener(this)
    }

    private fun showCommentDialog(userName: String) {
        // For example, "abc" gives "回复 abc：", while an empty name gives no prefix and no hint.
        replyUserName = if (!TextUtils.isEmpty(userName)) "回复 $userName："
        else ""
        commentDialog = CommentDialog.newInstanceWithHint(if (replyMode) replyDialogCallback else commentDialogCallback, replyUserName)
        commentDialog?.let {
            // The popup's context must be an AppCompatActivity, or this cast throws; the dialog is
            // shown through its fragmentManager under the tag "commentDialog".
            it.show((context as AppCompatActivity).fragmentManager, "commentDialog")
        }
    }

    private fun openNewCommentDialog() {
        replyMode = false
        showCommentDialog("")
    }

    private fun openReplyDialog(userName: String) {
        replyMode = true
        showCommentDialog(userName)
    }

    private val commentDialogCallback = object : ICommentCallback {
        override fun onCommentSubmitted(content: String) {
            // Only content that passes checkContent shows the loading dialog, is posted and
            // reports the publish event with newsId.
            if (CommentPresenter.checkContent(content)) {
                CommonDialog.showLoading(context, R.string.submit, true)
                commentModel.postComment(newsId, content, zt.toString(), addCommentCallback)
                Monitor.getManager().reportEventWithParams("news_comment_publish", Monitor.buildParams(Pair("newsId", newsId)))
            }

        }

        override fun dismiss() {
        }
    }

    private val replyDialogCallback = object : ICommentCallback {
        override fun onCommentSubmitted(content: String) {
            if (CommentPresenter.checkContent(content)) {
                CommonDialog.showLoading(context, R.string.submit, true)
                // The sent text is the prefix plus the typed text, for example "回复 abc：" plus
                // "ok". replyToId was set by whichever click opened the dialog.
                commentModel.replyComment(newsId, replyToId, replyUserName + content, zt.toString(), addCommentCallback)
            }
        }

        override fun dismiss() {

        }
    }

    private val commentCallback = object : BaseCallbackInterface<CommentBean> {
        override fun onFinish() {
            // The load-more footer is only finished when a load-more is running; the tips loading
            // state is hidden in every case.
            if (commentAdapter.isLoading()) {
                commentAdapter.loadMoreComplete()
            }
            tipsHelper.hideLoading()
        }

        override fun onSuccess(value: CommentBean) {
            setCommentData(value.dataBean.list.data)
            // Hot comments are refreshed only with the first page, so scrolling further never
            // replaces them.
            if (currentPage <= 1)
                setHotCommentData(value.dataBean.hot)
        }

        override fun onFailure(cacheAndError: CommentBean) {
            showLoadError(cacheAndError.message)
        }

    }
    //发表评论回调
    private var addCommentCallback: BaseCallbackInterface<BaseBean> = object : BaseCallbackInterface<BaseBean> {
        override fun onFinish() {
            // Closes the input dialog and clears its text, then removes the submit loading dialog,
            // whether the request succeeded or failed.
            dismissDialogs()
            CommonDialog.dismissLoading()
        }

        override fun onSuccess(value: BaseBean) {
            // Reloads from page 1 so the new comment or reply shows up at the top.
            loadComments(1, true)
            Toast.makeText(context, value.message, Toast.LENGTH_SHORT).show()
        }

        override fun onFailure(cacheAndError: BaseBean) {
            handleErrorResponse(cacheAndError)
        }
    }

    // currentPage is stored before the request, so commentCallback can tell whether to replace or
    // append the results.
    fun loadComments(currentPage: Int, showLoading: Boolean) {
        this.currentPage = currentPage
        tipsHelper.showLoading(showLoading)
        commentModel.loadCommentsPage(newsId, currentPage, zt.toString(), commentCallback)
    }

    /**
     * 根据错误码处理并提示错误信息
     */
    fun handleErrorResponse(cacheAndError: BaseBean) {
        // The error code is handled first, then the server message is shown.
        CommentDetailMvpActivity.handleErrorCode(context, cacheAndError.ErrorID)
        MyToast.show(context, cacheAndError.message)
    }

    fun showLoadError(errorStr: String?) {
        //            没有数据显示无内容提示
        tipsHelper.showError(commentAdapter.getData().isEmpty())
        MyToast.show(context, errorStr)
        // A failed load-more steps the page back. For example, if the request for page 3 fails,
        // currentPage returns to 2, so the next scroll asks for page 3 again.
        if (commentAdapter.isLoading()) {
            --currentPage
            commentAdapter.loadMoreFail()
        }
    }

    /**
     * 设置普通评论数据
     */
    fun setCommentData(commentList: MutableList<out Comment>?) {
        // An empty first page hides the latest title and shows the empty image; an empty later
        // page changes nothing here.
        if (commentList == null || commentList.isEmpty()) {
            if (currentPage <= 1) {
                mCommentTitle.visibility = View.GONE
                tipsHelper.showEmpty(R.mipmap.bg_no_comment)
            }
        } else {
            if (currentPage <= 1) {
                mCommentTitle.visibility = View.VISIBLE
                commentAdapter.setNewData(commentList)
            } else
                commentAdapter.addData(commentList)
            // A page with fewer than 10 comments counts as the last one. For example, 7 results
            // turn load-more off.
            if (commentList.size < 10) {
                commentAdapter.setEnableLoadMore(false)
            }
        }
    }

    /**
     * 设置热评数据
     */
    fun setHotCommentData(commentList: MutableList<out Comment>?) {
        // Null leaves the hot section as it is, while an empty list hides it.
        if (commentList == null) {
            return
        } else if (commentList.isEmpty()) {
            mSelectCommentView.visibility = View.GONE

        } else {
            mSelectCommentView.visibility = View.VISIBLE
            selectAdapter.setNewData(commentList)

        }

    }

    /**
     *删除评论
     */
    fun deleteComment(commentId: String) {
        CommonDialog.showConfirmDialog(context, "是否确定删除该评论", "否", "是", object : OnConfirmListener {
            override fun onConfirm() {
                // The delete request is sent only after the user confirms; on success the list is
                // reloaded from page 1.
                commentModel.deleteComment(commentId, object : BaseCallbackInterface<BaseBean> {
                    override fun onFinish() {

                    }

                    override fun onSuccess(value: BaseBean) {
                        loadComments(1, true)
                        Toast.makeText(context, value.message, Toast.LENGTH_SHORT).show()
                    }

                    override fun onFailure(cacheAndError: BaseBean) {
                        Toast.makeText(context, cacheAndError.message, Toast.LENGTH_SHORT).show()
                    }
                })
                MyToast.show(context, "删除评论")
            }
        })
    }

    /**
     * 收起已经弹出的dialog
     */
    fun dismissDialogs() {
        // Dismisses the held dialog and then clears its typed content, so it cannot show up again
        // in a later dialog.
        if (commentDialog != null) {
            commentDialog!!.dismiss()
        }
        commentDialog?.clearContent()
    }

    override fun getImplLayoutId() = R.layout.dialog_comment_list_layout

    override fun onReplyClick(comment: Comment, origial_id: String) {
        // Replies from the adapter's reply listener target origial_id rather than the clicked
        // comment's own ID.
        replyToId = origial_id
        openReplyDialog(comment.UserName ?: "")
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Both adapters report here. position indexes the data of whichever adapter was clicked,
        // and the row is cast to Comment.
        val datas = adapter?.data!!
        val comment = datas[position] as Comment
        when (view?.id) {
            R.id.comment_reply, R.id.lv_Item_Content -> {
                // Tapping the reply button or the comment body replies to the comment's own ID.
                replyToId = comment.ID
                openReplyDialog(comment.UserName)
            }
            R.id.comment_delete -> deleteComment(comment.ID)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.detail_bottom -> {
                openNewCommentDialog()
            }
            R.id.btn_close -> {
                dismiss()
            }
        }

    }

    // Any open comment dialog is closed together with the popup.
    override fun onDestroy() {
        super.onDestroy()
        dismissDialogs()
    }
}
