package cn.com.elrotor.mobile.xhnnews.comment.contract

import android.content.Context
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.presenter.BasePresenterInterface
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface
import cn.com.elrotor.mobile.common.db.tables.Comment
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.xhnnews.comment.bean.CommentBean
import cn.com.elrotor.mobile.xhnnews.comment.bean.MyCommentBean
import cn.com.elrotor.mobile.xhnnews.comment.bean.ReplyBean
import org.json.JSONException

/**
 * Groups the View, Presenter and Model roles of the comment list screen so they are declared
 * together.
 */
class CommentContract {
    /**
     * Callbacks the presenter drives on the comment list screen. On the first page showComments
     * fills the hot comments and showMoreComments replaces the latest comments; showCommentList
     * appends a later page. showComments and showMoreComments accept null, so implementations must
     * cope with an absent list. isLoading lets the presenter ask the view whether a load is
     * already running.
     */
    interface View : BaseViewInterface {

        fun showReplyTo(userName: String)
        /**
         * 切换到评论状态
         */
        fun clearInput()
        /**
         * 已@某个用户需要输入内容
         */
        fun showAtUser(userName: String)

        /**
         * Builds a header view from the given context and title; the fully qualified
         * android.view.View return type avoids a clash with this nested View interface.
         */
        fun createTitleView(context: Context, title: String): android.view.View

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
         * 显示更多评论
         */
        fun showMoreComments(data: List<Comment>?)

        /**
         * 刷新,显示评论
         */
        fun showComments(data: List<Comment>?);

        /**
         * 显示列表
         */
        fun showCommentList(data: List<Comment>);

        /**
         * 刷新，显示正在加载
         */
        fun showProgress()

        /**
         * 刷新，列表内容为空
         */
        fun showEmpty()

        /*
         * 没有网络
         */
        fun showNoNetwork()
        /**
         * 刷新,隐藏正在加载状
         */
        fun hideProgress()

        /**
         * 是否正在加载
         */
        fun isLoading(): Boolean

    }

    /**
     * The zt argument selects external-site comments, per the getCommentList documentation, and is
     * passed as a plain String. getCommentList serves refresh and loadMoreComments serves paging, so
     * the view gets showComments and showMoreComments, or showCommentList, respectively.
     * likeComment takes only a comment ID, with no news ID, unlike the Model's like call.
     */
    interface Presenter : BasePresenterInterface<View> {
        /**
         * 加载评论
         * @param id 新闻ID
         * @param page 当前页
         * @param zt 外站评论
         */
        fun getCommentList(id: String, page: Int, zt: String)

        /**
         * 加载更多评论
         */
        fun loadMoreComments(id: String, page: Int, zt: String)

        /**
         * 加载评论，刷新列表
         */
        fun getWzCommentList(id: String, page: Int)

        /**
         * 评论
         */
        fun sendComment(news_id: String, content: String, zt: String)
        /**
         * 回复
         */
        fun sendReply(news_id: String, reply_id: String, content: String, zt: String)

        /**
         * 取消点赞
         */
        fun likeComment(commentID: String)

        /**
         * 删除自己的评论
         */
        fun deleteComment(commentID: String)
    }

    /**
     * Data access for comments, with results delivered through BaseCallbackInterface callbacks
     * rather than return values. The zt or type string picks local or external-site endpoints.
     * parseComment declares JSONException, so callers must handle parse failures; convertComment
     * declares none.
     */
    interface Model {
        /**
         * 加载评论某一页
         * @param id 新闻ID
         * @param zt 外站评论
         */
        fun loadCommentsPage(id: String, page: Int, zt: String, callbackInterface: BaseCallbackInterface<CommentBean>)

        /**
         * 加载评论列表
         */
        fun loadComments(id: String, page: Int, zt: String, callbackInterface: BaseCallbackInterface<CommentBean>)

        /**
         * 加载评论列表
         */
        fun loadWzComments(id: String, page: Int, callbackInterface: BaseCallbackInterface<CommentBean>)

        /**
         * 加载我的评论
         */
        fun loadMyCommentsPage(page: Int, callbackInterface: BaseCallbackInterface<MyCommentBean>)

        /**
         * 加载我的评论列表
         */
        fun loadMyComments(page: Int, callbackInterface: BaseCallbackInterface<MyCommentBean>)

        /**
         * 加载回复列表
         */
        fun loadReplies(id: String, page: Int, callbackInterface: BaseCallbackInterface<ReplyBean>)

        /**
         * 评论该新闻
         */
        fun postComment(id: String, content: String, type: String, callbackInterface: BaseCallbackInterface<BaseBean>)

        /**
         * 回复该评论
         */
        fun replyComment(id: String, cid: String, content: String, type: String, callbackInterface: BaseCallbackInterface<BaseBean>)

        /**
         * 点赞 取消点赞
         */
        fun thumbComment(id: String, commentID: String, callbackInterface: BaseCallbackInterface<BaseBean>)

        /**
         * 点赞
         */
        fun likeComment(id: String, commentID: String, callbackInterface: BaseCallbackInterface<BaseBean>)

        /**
         * 删除自己的评论
         */
        fun removeComment(commentID: String, callbackInterface: BaseCallbackInterface<BaseBean>)

        /**
         * 删除自己的新闻评论
         */
        fun deleteComment(commentID: String, callbackInterface: BaseCallbackInterface<BaseBean>)

        /**
         * 对返回的评论数据进行处理
         */
        fun convertComment(data: CommentBean): CommentBean;

        /**
         * 解析评论数据
         */
        @Throws(JSONException::class)
        fun parseComment(data: CommentBean): CommentBean;

    }
}
