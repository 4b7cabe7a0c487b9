/*
 * A bottom popup that lists the comments on one witness item or, in reply-list mode, the replies
 * under one comment with that original comment pinned above the list. onCreate wires the buttons,
 * builds the model and tips helper, sets up the adapter, then loads page 1. loadPage sends each
 * request to either the reply or the comment endpoint, and the matching callback replaces or
 * appends the adapter data. The shared page counter is moved by load-more, pull-to-refresh,
 * failures and successful submissions. replyId is set by whichever tap opened the edit dialog and
 * is read when the reply is sent.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewFlipper

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.rxbus.RxBus
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.rxbusevent.WitnessAddCommentEvent
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.common.utils.ICommentCallback
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.witness.detail.WitnessDetailModel
import cn.com.elrotor.mobile.xhnmedia.witness.detail.adapter.WitnessCommentAdapter
import cn.com.elrotor.mobile.xhnmedia.witness.detail.bean.WitnessCommentPackage
import cn.com.elrotor.mobile.xhnmedia.witness.detail.bean.WitnessReplyPackage

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.core.BottomPopupView

/**
 * 视界=>>视界评论列表
 */
@SuppressLint("ViewConstructor")
class WitnessCommentListPopupView : BottomPopupView {

    private lateinit var mRvAdapter: WitnessCommentAdapter
    private lateinit var tips: DefaultTipsHelper
    /**
     * 1-based page index: load-more increments it, refresh and successful submissions reset it to
     * 1, and a failed load-more decrements it so the same page is asked for again.
     */
    private var page = 1
    private lateinit var mModel: WitnessDetailModel
    /**
     * The original comment from the last successful reply-list response; it stays null until then,
     * and reply-mode editing depends on it.
     */
    private var comment: WitnessCommentPackage.CommentDataBean? = null
    private var witnessId = ""
    private var commentId = ""
    /**
     * Target id passed to addReply; it must be set before the reply dialog opens because
     * addReplyCallBack reads it only at submit time.
     */
    private var replyId = ""

    /**
     * Comment-list mode: isReplyList keeps its default false.
     */
    constructor(context: Context, witnessId: String) : super(context) {
        this.witnessId = witnessId
    }

    /**
     * commentId is used only when isReplyList is true, as the key for loadReplyList.
     */
    constructor(context: Context, witnessId: String, commentId: String, isReplyList: Boolean) : super(context) {
        this.witnessId = witnessId
        this.commentId = commentId
        this.isReplyList = isReplyList
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_witness_list_layout
    }

    /**
     * Order matters: initTips creates mModel and tips, and initAdapter creates mRvAdapter, before
     * loadPage and its callbacks use them.
     */
    override fun onCreate() {
        initActions()
        initTips()
        initAdapter()
        loadPage(page, true)
    }

    /**
     * When the user is not logged in, this shows a toast, routes to the login page and returns
     * false, so the caller does nothing else.
     */
    private fun checkLogin(): Boolean {
        return if (SharedPreferencesTools.isLogin()) {
            true
        } else {
            MyToast.show("您还未登录,请先登录")
            ARouter.getInstance().build("/user/login").navigation()
            false
        }
    }

    /**
     * The callbacks read the field page, not this parameter; every caller passes the field, so the
     * two match.
     */
    private fun loadPage(page: Int, isShowLoading: Boolean) {
        tips.showLoading(isShowLoading)
        if (isReplyList) {
            mModel.loadReplyList(commentId, page, replyCallBack)
        } else {
            mModel.loadCommentList(witnessId, page, commentCallBack)
        }
    }

    private fun initTips() {
        mModel = WitnessDetailModel()
        // A refresh resets to page 1 without the loading indicator; tapping the empty view opens
        // the editor with no name, which means a new comment in list mode or a reply to the
        // original in reply mode.
        tips = DefaultTipsHelper(context, findViewById<RecyclerView>(R.id.mRecyclerView), object : DefaultTipsHelper.RefreshListener {
            override fun callRefresh() {
                page = 1
                loadPage(page, false)
            }
        }, object : DefaultTipsHelper.NoDataListener {
            override fun noDataOnClick() {
                showEditDialog("")
            }
        })

        // Reply mode gives the list a dark background and shows the original-comment header, which
        // is filled later by bindOriginalView.
        if (isReplyList) {
            val mRecycler = findViewById<RecyclerView>(R.id.mRecyclerView)
            mRecycler.setBackgroundColor(Color.parseColor("#2E2A27"))

            val originalView = findViewById<View>(R.id.original_view)
            originalView.visibility = View.VISIBLE
        }
    }

    /**
     * Precondition: comment is non-null, which replyCallBack checks before calling this.
     */
    private fun bindOriginalView() {
        val context = context
        val bean = comment!!
        val originalView = findViewById<View>(R.id.original_view)

        // 头像
        val ivHead = originalView.findViewById<ImageView>(R.id.iv_head)
        CommonTools.loadCircleBorderImage(context, bean.avatar, ivHead, R.mipmap.ic_user_head,
                R.mipmap.ic_user_head, Color.parseColor("#FF867D"))

        // 昵称
        val tvUsername = originalView.findViewById<TextView>(R.id.tv_username)
        tvUsername.text = bean.userName

        // 内容
        val tvContent = originalView.findViewById<TextView>(R.id.tv_comment_content)
        tvContent.text = bean.content

        // 日期
        val tvDate = originalView.findViewById<TextView>(R.id.tv_time)
        // addTime must be a numeric string; toLong throws NumberFormatException otherwise.
        tvDate.text = DateUtil.formatSmartDateTime(bean.addTime.toLong())

        // 点赞数量
        val tvLikeCount = originalView.findViewById<TextView>(R.id.lv_Item_likes_count)
        tvLikeCount.text = bean.upvote

        // 点击事件
        originalView.findViewById<View>(R.id.btn_comment).setOnClickListener { showEditDialog(comment!!.userName) }

        // 点赞
        originalView.findViewById<View>(R.id.btn_zan).setOnClickListener { mModel.addCommentZan(witnessId, comment!!.id, AddZanCallBack(comment!!, it)) }

        // Example: upvote "5" with the id stored as liked shows flipper child 1 and
        // formatCount(6); if it is not stored, it shows child 0 and formatCount(5).
        val commentZan = bean.upvote.toInt()
        if (SharedPreferencesTools.isCommentZan(context, bean.id)) {
            val viewFlipper = originalView.findViewById<ViewFlipper>(R.id.comment_like_vf)
            viewFlipper.displayedChild = 1
            tvLikeCount.text = CommonTools.formatCount(commentZan + 1)
        } else {
            val viewFlipper = originalView.findViewById<ViewFlipper>(R.id.comment_like_vf)
            viewFlipper.displayedChild = 0
            tvLikeCount.text = CommonTools.formatCount(commentZan)
        }
    }

    /**
     * Kotlin runs this initializer before the secondary constructor body, so the value set by the
     * four-argument constructor is kept.
     */
    private var isReplyList = false
    private fun initAdapter() {
        mRvAdapter = WitnessCommentAdapter(R.layout.item_witness_comment, ArrayList<WitnessCommentPackage.CommentDataBean>(), witnessId, object : WitnessCommentAdapter.ChildReplyListener {
            override fun onChildReply(replyId: String, userName: String) {
                // Tapping a nested reply targets that reply's id; in reply mode showEditDialog
                // replaces it with the original's id.
                this@WitnessCommentListPopupView.replyId = replyId
                showEditDialog(userName)
            }
        })
        val mRecyclerView = findViewById<RecyclerView>(R.id.mRecyclerView)
        mRecyclerView.isNestedScrollingEnabled = false
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        // page is incremented before the request; onFailure rolls it back.
        mRvAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            page++
            loadPage(page, false)
        }, findViewById<RecyclerView>(R.id.mRecyclerView))
        mRvAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            val bean = adapter.data[position] as WitnessCommentPackage.CommentDataBean
            when (view?.id) {
                R.id.btn_comment -> {
                    replyId = bean.id
                    showEditDialog(bean.userName)
                }
                R.id.btn_zan -> {
                    // 列表点赞
                    replyId = bean.id
                    // getViewByPosition returns null for a row that is not laid out, and then no
                    // like request is sent.
                    val viewByPosition = mRvAdapter.getViewByPosition(position, R.id.btn_zan)
                    if (viewByPosition != null) {
                        mModel.addCommentZan(witnessId, bean.id, AddZanCallBack(bean, viewByPosition))
                    }
                }
            }
        }
        mRecyclerView.setAdapter(mRvAdapter)
    }

    private fun initActions() {
        findViewById<View>(R.id.btn_close).setOnClickListener { dismiss() }
        findViewById<View>(R.id.btn_pinglun).setOnClickListener { showEditDialog("") }
    }

    /**
     * Holds the liked comment and the view whose count and flipper it updates. It is a nested
     * class with no access to the popup's state.
     */
    private class AddZanCallBack(val comment: WitnessCommentPackage.CommentDataBean, val view: View) : BaseCallbackInterface<BaseBean> {
        override fun onSuccess(value: BaseBean) {
            SharedPreferencesTools.setCommentZan(BaseApplication.INSTANCE, comment.id)
            // Example: upvote "12" shows "13", written raw rather than through formatCount.
            val currentCount = comment.upvote.toInt() + 1
            updateZanView(currentCount.toString(), view)
        }

        override fun onFinish() {}
        private fun updateZanView(zans: String, view: View?) {
            if (!TextUtils.isEmpty(zans)) {
                if (view != null) {
                    val tv = view.findViewById<TextView>(R.id.lv_Item_likes_count)
                    tv.text = zans
                    val mViewFlipper = view.findViewById<ViewFlipper>(R.id.comment_like_vf)
                    mViewFlipper.displayedChild = 1
                }
            }
        }

        override fun onFailure(cacheAndError: BaseBean) {
            MyToast.show(BaseApplication.INSTANCE, cacheAndError.message)
        }
    }

    /**
     * Reply mode needs the loaded original and returns silently without it. Every reply there
     * targets the original's id, and the hint names the tapped user or falls back to the original
     * author. In list mode a name means a reply to the replyId set by the caller, and an empty
     * name means a new top-level comment.
     */
    private fun showEditDialog(userName: String) {
        if (checkLogin()) {
            if (isReplyList) {
                val original = comment ?: return
                replyId = original.id
                val hint = if (userName.isNotEmpty()) "回复 $userName：" else "回复 ${original.userName}："
                WitnessCommentEditDialog.showWithHint(context, addReplyCallBack, hint)
            } else {
                // 视界评论
                if (userName.isNotEmpty()) {
                    WitnessCommentEditDialog.showWithHint(context, addReplyCallBack, "回复 $userName：")
                } else {
                    WitnessCommentEditDialog.show(context, addCommentCallBack)
                }
            }
        }
    }

    /**
     * 添加视界评论回调
     */
    private val addCommentCallBack = object : ICommentCallback {
        override fun onCommentSubmitted(content: String) {
            // On success the list reloads from page 1 with the loading indicator, and a
            // WitnessAddCommentEvent carrying the witness id is posted on RxBus.
            mModel.addComment(witnessId, content, object : BaseCallbackInterface<BaseBean> {
                override fun onFinish() {
                }
                override fun onSuccess(value: BaseBean) {
                    page = 1
                    loadPage(page, true)
                    Toast.makeText(context, value.message, Toast.LENGTH_SHORT).show()
                    RxBus.getDefault().post(WitnessAddCommentEvent(witnessId))
                }

                override fun onFailure(cacheAndError: BaseBean) {
                    Toast.makeText(context, cacheAndError.message, Toast.LENGTH_SHORT).show()
                }
            })
        }

        override fun dismiss() {}
    }

    /**
     * 添加评论回复回调
     */
    private val addReplyCallBack = object : ICommentCallback {
        override fun onCommentSubmitted(content: String) {
            // witnessId is sent together with replyId, whatever mode the popup is in.
            mModel.addReply(witnessId, replyId, content, object : BaseCallbackInterface<BaseBean> {
                override fun onFinish() {
                }

                override fun onSuccess(value: BaseBean) {
                    page = 1
                    loadPage(page, true)
                    Toast.makeText(context, value.message, Toast.LENGTH_SHORT).show()
                    RxBus.getDefault().post(WitnessAddCommentEvent(witnessId))
                }

                override fun onFailure(cacheAndError: BaseBean) {
                    Toast.makeText(context, cacheAndError.message, Toast.LENGTH_SHORT).show()
                }
            })
        }

        override fun dismiss() {}
    }

    /**
     * 回复列表监听回调
     */
    private val replyCallBack = object : BaseCallbackInterface<WitnessReplyPackage> {
        override fun onSuccess(value: WitnessReplyPackage) {
            // data is assumed non-null; the !! throws if the response lacks it.
            val comments = value.data!!.data
            comment = value.data!!.origial
            if (comment != null) {
                bindOriginalView()
            }
            if (comments.isNotEmpty()) {
                if (page <= 1) {
                    //重新刷新
                    mRvAdapter.setNewData(comments)
                    // Ten is treated as the page size: for example, page 1 returning 7 items
                    // replaces the data and turns load-more off, while page 3 returning 10 items
                    // appends them and keeps it on.
                    if (comments.size < 10) {
                        mRvAdapter.setEnableLoadMore(false)
                    }
                } else {
                    //加载更多
                    mRvAdapter.addData(comments)
                    if (comments.size < 10) {
                        MyToast.show(context, "没有更多了！")
                        mRvAdapter.setEnableLoadMore(false)
                    }
                }
            } else {
                // An empty response over an empty list shows the empty tip. Over existing rows the
                // old rows stay and only a toast appears. Load-more is turned off in both cases.
                if (mRvAdapter.data.size <= 0) {
                    tips.showEmpty(R.mipmap.bg_no_comment)
                } else {
                    if (page <= 1) {
                        MyToast.show(context, "没有数据！")
                    } else {
                        MyToast.show(context, "没有更多了！")
                    }
                }
                mRvAdapter.setEnableLoadMore(false)
            }
        }

        // The load-more spinner is ended only when one is running, and the loading tip is hidden
        // whether the call succeeded or failed.
        override fun onFinish() {
            if (mRvAdapter.isLoading) {
                mRvAdapter.loadMoreComplete()
            }
            tips.hideLoading()
        }

        override fun onFailure(cacheAndError: WitnessReplyPackage) {
            MyToast.show(BaseApplication.INSTANCE, cacheAndError.message)
            // The first argument is true only when no rows are shown yet.
            tips.showError(mRvAdapter.data.size <= 0, cacheAndError.message)
            if (page > 1) {
                page--
                mRvAdapter.loadMoreFail()
            }
        }

    }

    /**
     * 评论列表监听回调
     */
    private val commentCallBack = object : BaseCallbackInterface<WitnessCommentPackage> {

        override fun onSuccess(value: WitnessCommentPackage) {
            // This follows replyCallBack step by step, but reads data.list.data and has no
            // original header to bind.
            val comments = value.data!!.list!!.data
            if (comments.size > 0) {
                if (page <= 1) {
                    //重新刷新
                    mRvAdapter.setNewData(comments)
                    if (comments.size < 10) {
                        mRvAdapter.setEnableLoadMore(false)
                    }
                } else {
                    //加载更多
                    mRvAdapter.addData(comments)
                    if (comments.size < 10) {
                        MyToast.show(context, "没有更多了！")
                        mRvAdapter.setEnableLoadMore(false)
                    }
                }
            } else {
                if (mRvAdapter.data.size <= 0) {
                    tips.showEmpty(R.mipmap.bg_no_comment)
                } else {
                    if (page <= 1) {
                        MyToast.show(context, "没有数据！")
                    } else {
                        MyToast.show(context, "没有更多了！")
                    }
                }
                mRvAdapter.setEnableLoadMore(false)
            }
        }

        override fun onFinish() {
            if (mRvAdapter.isLoading) {
                mRvAdapter.loadMoreComplete()
            }
            tips.hideLoading()
        }

        // Same rollback as the reply list: a failed page above 1 decrements page so that the next
        // load-more asks for it again.
        override fun onFailure(cacheAndError: WitnessCommentPackage) {
            MyToast.show(BaseApplication.INSTANCE, cacheAndError.message)
            tips.showError(mRvAdapter.data.size <= 0, cacheAndError.message)
            if (page > 1) {
                page--
                mRvAdapter.loadMoreFail()
            }
        }

    }
}
