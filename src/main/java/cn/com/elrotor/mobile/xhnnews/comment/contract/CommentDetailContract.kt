package cn.com.elrotor.mobile.xhnnews.comment.contract

import cn.com.elrotor.mobile.base.presenter.BasePresenterInterface
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface
import cn.com.elrotor.mobile.common.db.tables.Comment
import cn.com.elrotor.mobile.network.beans.BaseBean

/**
 * Groups the View and Presenter roles of the comment detail and reply screen; no Model is declared
 * here.
 */
class CommentDetailContract {
    /**
     * The detail screen shows the parent comment through showOriginal, which may be null, and its
     * replies through showReplies. updateZanCount receives the like count as a String together
     * with the tapped view, so only that view is refreshed.
     */
    interface View : BaseViewInterface {
        /**
         *  刷新，显示缓存或错误信息
         */
        fun showCacheOrError(cacheAndError: BaseBean)

        /**
         * 刷新完成
         */
        fun onRefreshComplete()

        /**
         * 加载更多
         */
        fun onLoadMoreComplete()

        /**
         * 刷新,显示回复
         */
        fun showReplies(list: List<Comment>);

        /**
         * 切换到评论状态
         */
        fun clearInput()
        /**
         * 已@某个用户需要输入内容
         */
        fun showAtUser(userName: String)
        /**
         * 显示回复用户
         */
        fun showReplyTo(userName: String)
        /**
         * 显示列表
         */
        fun showCommentList(commentList: List<Comment>);

        /**
         * 刷新，显示正在加载
         */
        fun showProgress()

        /**
         * 刷新，列表内容为空
         */
        fun showEmpty(iconRes: Int)

        /**
         * 没有更多回复
         */
        fun showNoMoreData()

        /*
         * 没有网络
         */
        fun showNoNetwork()

        /**
         * 显示评论
         */
        fun showOriginal(comment: Comment?)
        /**
         * 刷新点赞
         */
        fun updateZanCount(zans: String, view: android.view.View)
    }

    /**
     * addCommentZan takes the Comment and its like view so the presenter can update that one row
     * after the request. getReplyData pages replies for the comment ID it is given.
     */
    interface Presenter : BasePresenterInterface<View> {
        /**
         * 加载评论，刷新列表
         */
        fun getReplyData(id: String, page: Int)

        /**
         * 点赞
         */
        fun addCommentZan(id: String, commentID: String, comment: Comment, zanView: android.view.View)

        /**
         * 回复
         */
        fun replyToComment(news_id: String, reply_id: String, content: String, zt: String)

        /**
         * 删除评论
         */
        fun deleteComment(commentID: String)
    }
}
