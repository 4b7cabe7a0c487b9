/*
 * Drives a comment detail screen: it loads pages of replies, deletes, replies to and likes
 * comments through CommentModel, and maps each result onto the attached view. The constructor
 * attaches the view before creating the model, and detachView destroys the model after detaching.
 * Each model call takes a callback whose onSuccess, onFailure and onFinish hooks call view
 * methods. A page with fewer than 10 items tells the view there is no more data. newsId keeps the
 * news id from the latest successful reply load.
 */
package cn.com.elrotor.mobile.xhnnews.comment.presenter

import android.text.TextUtils
import android.view.View
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.presenter.BasePresenter
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.db.tables.Comment
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.comment.bean.ReplyBean
import cn.com.elrotor.mobile.xhnnews.comment.contract.CommentDetailContract
import cn.com.elrotor.mobile.xhnnews.comment.model.CommentModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class CommentDetailPresenter(view: CommentDetailContract.View) : BasePresenter<CommentDetailContract.View>(),
    CommentDetailContract.Presenter {

    private val commentModel: CommentModel
    /**
     * Stays empty until getReplyData first succeeds, and each later success overwrites it.
     */
    var newsId: String = ""
        private set

    init {
        attachView(view)
        commentModel = CommentModel()
    }

    /**
     * Any page of 1 or less counts as the first page: it shows the original comment and the
     * replies, then either an empty state or no-more-data. Later pages are appended with
     * showCommentList instead. For example, page 2 with 7 items calls showCommentList and then
     * showNoMoreData.
     */
    override fun getReplyData(id: String, page: Int) {
        commentModel.loadReplies(id, page, object : BaseCallbackInterface<ReplyBean> {
            override fun onSuccess(value: ReplyBean) {
                Observable.just(value)
                    .subscribe(Consumer {
                        val data = value.data
                        val commentList = data.data
                        newsId = data.news.newsId
                        if (page <= 1) {
                            view?.showOriginal(data.origial)
                            view?.showReplies(data.data)
                            if (commentList.isEmpty()) {
                                // An empty first page shows only the empty image, so
                                // showNoMoreData is not called for it.
                                view.showEmpty(R.mipmap.bg_no_comment)
                            } else if (commentList.size < 10) {
                                view?.showNoMoreData()
                            }
                        } else {
                            view?.showCommentList(commentList)
                            if (commentList.size < 10) {
                                view?.showNoMoreData()
                            }
                        }
                    })
            }

            override fun onFailure(cacheAndError: ReplyBean?) {
                // A failure with no bean or no message shows the error with an empty message.
                view?.showError(true, cacheAndError?.message ?: "")
            }

            override fun onFinish() {
                view?.showProgress()
            }
        })
    }

    /**
     * On success the view gets showNoNetwork and a toast with the server message. A failure is
     * ignored. Whatever the outcome, onFinish ends load-more and closes the dialog.
     */
    override fun deleteComment(commentId: String) {
        commentModel.deleteComment(commentId, object : BaseCallbackInterface<BaseBean> {
            override fun onSuccess(value: BaseBean) {
                view?.showNoNetwork()
                view?.showToast(value.message)
            }

            override fun onFailure(cacheAndError: BaseBean?) {
            }

            override fun onFinish() {
                view?.onLoadMoreComplete()
                view?.dismissCustomDialog()
            }
        })
    }

    /**
     * Follows the same success and finish handling as deleteComment, but a failure hands the
     * returned bean to showCacheOrError.
     */
    override fun replyToComment(news_id: String, reply_id: String, content: String, zt: String) {
        commentModel.replyComment(
            news_id,
            reply_id,
            content,
            zt,
            object : BaseCallbackInterface<BaseBean> {
                override fun onFailure(cacheAndError: BaseBean) {
                    view.showCacheOrError(cacheAndError)
                }

                override fun onSuccess(value: BaseBean) {
                    view?.showNoNetwork()
                    view?.showToast(value.message)
                }

                override fun onFinish() {
                    view?.onLoadMoreComplete()
                    view?.dismissCustomDialog()
                }
            })
    }

    /**
     * The view is detached first and the model is destroyed afterwards.
     */
    override fun detachView() {
        super.detachView()
        commentModel.destroy()
    }

    // Shows a toast and returns false when the trimmed content is empty or only one character long
    fun isValidContent(content: String): Boolean {
        // Trims every character up to and including space, which covers control characters too.
        // For example, "  a " becomes "a", whose length is 1, so it shows the comm_short toast and
        // returns false. "ab" returns true.
        val s: String = content.trim { it <= ' ' }
        if (TextUtils.isEmpty(s)) {
            val application = BaseApplication.INSTANCE
            MyToast.show(application, application.resources.getString(R.string.comm_empty))
        } else if (s.length > 1) {
            return true
        } else {
            val application = BaseApplication.INSTANCE
            MyToast.show(application, application.getString(R.string.comm_short))
        }
        return false
    }

    /**
     * The server response is not read for the count. On success the local comment's upvote is
     * raised by one and the new value is pushed to zanView, so 4 becomes "5". A failure changes
     * nothing, and the dialog closes either way.
     */
    override fun addCommentZan(id: String, commentID: String, comment: Comment, zanView: View) {
        commentModel.likeComment(id, commentID, object : BaseCallbackInterface<BaseBean> {
            override fun onSuccess(value: BaseBean) {
                Observable.just(comment)
                    .observeOn(Schedulers.io())
                    .doOnNext { }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { comment ->
                        comment.upvote = comment.upvote + 1
                        view.updateZanCount(
                            comment.upvote.toString(),
                            zanView
                        )
                    })
            }
            override fun onFailure(cacheAndError: BaseBean) {}
            override fun onFinish() {
                view?.dismissCustomDialog()
            }
        })
    }
}
