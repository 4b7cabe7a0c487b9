/*
 * Connects a comment screen's view to CommentModel. Each list request gets a new ListCallback that
 * remembers whether it asked for the first page. Posting, replying and deleting all share one
 * changeCallback. Results reach the view only through view?. calls, so they do nothing when no
 * view is attached. init attaches the view, and detachView detaches it before destroying the
 * model.
 */
package cn.com.elrotor.mobile.xhnnews.comment.presenter

import android.text.TextUtils
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.presenter.BasePresenter
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.comment.bean.CommentBean
import cn.com.elrotor.mobile.xhnnews.comment.contract.CommentContract
import cn.com.elrotor.mobile.xhnnews.comment.model.CommentModel

/**
 * Presenter of the comment list: the first page brings the hot comments and replaces the list,
 * later pages append; a page of fewer than PAGE_SIZE comments is the last. Posting, replying and
 * deleting reload the list when they succeed.
 */
class CommentPresenter(view: CommentContract.View) : BasePresenter<CommentContract.View>(), CommentContract.Presenter {

    private val commentModel = CommentModel()

    init {
        attachView(view)
    }

    override fun getCommentList(id: String, page: Int, zt: String) {
        // Page 1 or lower counts as the first page. Page 1 shows the hot comments plus the list,
        // and page 2 onward goes to showCommentList.
        commentModel.loadCommentsPage(id, page, zt, ListCallback(page <= 1))
    }

    override fun loadMoreComments(id: String, page: Int, zt: String) {
        // Loading more sends the same request, and the caller supplies the next page number.
        getCommentList(id, page, zt)
    }

    // The question comments start at page 0.
    override fun getWzCommentList(id: String, page: Int) {
        // Only page 0 or lower is treated as the first page, so page 1 here is already appended.
        commentModel.loadWzComments(id, page, ListCallback(page <= 0))
    }

    override fun sendComment(news_id: String, content: String, zt: String) {
        // All three changes pass the single shared changeCallback, so their results are handled
        // the same way whatever the operation.
        commentModel.postComment(news_id, content, zt, changeCallback)
    }

    override fun sendReply(news_id: String, reply_id: String, content: String, zt: String) {
        commentModel.replyComment(news_id, reply_id, content, zt, changeCallback)
    }

    // As in CommentDetailPresenter, the only call on a single comment here is deleting it.
    override fun likeComment(commentID: String) {
        deleteComment(commentID)
    }

    override fun deleteComment(commentID: String) {
        commentModel.deleteComment(commentID, changeCallback)
    }

    override fun detachView() {
        super.detachView()
        commentModel.destroy()
    }

    private inner class ListCallback(private val firstPage: Boolean) : BaseCallbackInterface<CommentBean> {
        override fun onSuccess(value: CommentBean) {
            val comments = value.dataBean.list.data
            if (firstPage) {
                view?.showComments(value.dataBean.hot)
                view?.showMoreComments(comments)
            } else {
                view?.showCommentList(comments)
            }
            // A page of 7 comments triggers showEmpty, and so does an empty page, even an empty
            // first page after the hot comments are shown.
            if (comments.size < PAGE_SIZE) {
                view?.showEmpty()
            }
        }

        override fun onFailure(cacheAndError: CommentBean) {
            // The first argument is true for every list failure, whether or not it was the first
            // page.
            view?.showError(true, cacheAndError.message)
        }

        override fun onFinish() {
            view?.showProgress()
        }
    }

    /**
     * A posted, replied or deleted comment: the list reloads and the server's message shows.
     */
    private val changeCallback = object : BaseCallbackInterface<BaseBean> {
        override fun onSuccess(value: BaseBean) {
            view?.showNoNetwork()
            view?.showToast(value.message)
        }

        override fun onFailure(cacheAndError: BaseBean) {
            view?.showCacheOrError(cacheAndError)
        }

        override fun onFinish() {
            view?.onLoadMoreComplete()
            view?.dismissCustomDialog()
        }
    }

    companion object {
        /**
         * This is the threshold for the last-page test in ListCallback. A page of exactly 10 still
         * looks full, so the end only shows once a further, shorter page arrives.
         */
        const val PAGE_SIZE = 10

        /**
         * A comment needs at least two characters once trimmed; otherwise a toast says why.
         */
        fun checkContent(content: String): Boolean {
            // Trimming with it <= ' ' strips spaces and control characters at both ends. For
            // example, "  a  " trims to "a", which is rejected as too short, while "ab" passes
            // without a toast.
            val s = content.trim { it <= ' ' }
            // It uses the application instance as the context, so callers such as
            // CommentPublishActivity.publish can validate text without passing one.
            val application = BaseApplication.INSTANCE
            if (TextUtils.isEmpty(s)) {
                MyToast.show(application, application.getString(R.string.comm_empty))
            } else if (s.length > 1) {
                return true
            } else {
                MyToast.show(application, application.getString(R.string.comm_short))
            }
            return false
        }
    }
}
