/*
 * CommentModel turns the comment and news-like calls of CommentApi and NewsDetailApi into
 * BaseCallbackInterface callbacks for the comment contract. Each method builds a NetworkObserver
 * bound to this model and forwards three events: onFailure, onFinish and onSuccess. Most failures
 * are wrapped in the bean type the caller expects. Most success paths re-emit the result with
 * Observable.just so the callback runs on the Android main thread. Like and thumb calls first
 * write a local marker on the io scheduler. Comment-list loads fill dataBean from the raw data
 * field, either by parsing it field by field (parseComment) or by Gson mapping (convertComment).
 */
package cn.com.elrotor.mobile.xhnnews.comment.model

import android.annotation.SuppressLint

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.common.db.tables.Comment
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.xhnnews.comment.api.CommentApi
import cn.com.elrotor.mobile.xhnnews.comment.bean.CommentBean
import cn.com.elrotor.mobile.xhnnews.comment.bean.MyCommentBean
import cn.com.elrotor.mobile.xhnnews.comment.bean.ReplyBean
import cn.com.elrotor.mobile.xhnnews.comment.contract.CommentContract
import cn.com.elrotor.mobile.xhnnews.detail.api.NewsDetailApi

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONArray
import org.json.JSONException

//model进行回调接口或者其他程序需要控制
@SuppressLint("CheckResult")
class CommentModel : BaseModel(), CommentContract.Model {


    /**
     * Success data goes to the caller unchanged and without a thread switch; the failure BaseBean
     * is wrapped in a MyCommentBean so the callback stays typed.
     */
    override fun loadMyComments(page: Int, callbackInterface: BaseCallbackInterface<MyCommentBean>) {
        CommentApi.loadMyComments(page, object : NetworkObserver<MyCommentBean>(this) {
            override fun onFailure(error: BaseBean) {
                callbackInterface.onFailure(MyCommentBean(error))
            }

            override fun onFinish() {
                callbackInterface.onFinish()
            }

            override fun onSuccess(data: MyCommentBean) {
                callbackInterface.onSuccess(data)
            }
        })
    }

    /**
     * Success is re-emitted through Observable.just on the main thread, so the callback runs there
     * whatever thread NetworkObserver delivered on.
     */
    override fun deleteComment(commentID: String, callbackInterface: BaseCallbackInterface<BaseBean>) {
        CommentApi.deleteComment(commentID, object : NetworkObserver<BaseBean>(this) {
            override fun onFailure(error: BaseBean) {
                callbackInterface.onFailure(BaseBean(error))
            }

            override fun onFinish() {
                callbackInterface.onFinish()
            }

            override fun onSuccess(data: BaseBean) {
                Observable.just(data).observeOn(AndroidSchedulers.mainThread()).subscribe { bean ->
                    callbackInterface.onSuccess(bean)
                }
            }
        })
    }

    /**
     * id, content and type go to the API unchanged; the result handling is the same as
     * deleteComment.
     */
    override fun postComment(id: String, content: String, type: String, callbackInterface: BaseCallbackInterface<BaseBean>) {

        CommentApi.postComment(id, content, type, object : NetworkObserver<BaseBean>(this) {
            override fun onFailure(error: BaseBean) {
                callbackInterface.onFailure(BaseBean(error))
            }

            override fun onFinish() {
                callbackInterface.onFinish()
            }

            override fun onSuccess(data: BaseBean) {
                Observable.just(data).observeOn(AndroidSchedulers.mainThread()).subscribe { bean ->
                    callbackInterface.onSuccess(bean)
                }
            }
        })
    }

    /**
     * Replies are returned as received, with no conversion, but the success callback is moved to
     * the main thread.
     */
    override fun loadReplies(id: String, page: Int, callbackInterface: BaseCallbackInterface<ReplyBean>) {
        CommentApi.loadReplies(id, page, object : NetworkObserver<ReplyBean>(this) {
            override fun onFailure(error: BaseBean) {
                callbackInterface.onFailure(ReplyBean(error))
            }

            override fun onFinish() {
                callbackInterface.onFinish()
            }

            override fun onSuccess(data: ReplyBean) {
                Observable.just(data).observeOn(AndroidSchedulers.mainThread()).subscribe { bean ->
                    callbackInterface.onSuccess(bean)
                }
            }
        })
    }

    /**
     * Only commentID is recorded locally, not id. Nothing is stored on failure, so the marker
     * reflects only confirmed requests.
     */
    override fun thumbComment(id: String, commentID: String, callbackInterface: BaseCallbackInterface<BaseBean>) {
        CommentApi.thumbComment(id, commentID, object : NetworkObserver<BaseBean>(this) {
            override fun onFailure(error: BaseBean) {
                callbackInterface.onFailure(BaseBean(error))
            }

            override fun onFinish() {
                callbackInterface.onFinish()
            }

            override fun onSuccess(data: BaseBean) {
                // doOnNext runs before the item passes downstream, so the preference write
                // finishes before onSuccess fires and the callback can read it.
                Observable.just(data).observeOn(Schedulers.io()).doOnNext {
                    SharedPreferencesTools.setCommentZan(BaseApplication.INSTANCE, commentID)
                }.observeOn(AndroidSchedulers.mainThread()).subscribe { bean ->
                    callbackInterface.onSuccess(bean)
                }
            }
        })
    }

    /**
     * Apart from calling CommentApi.likeComment, this matches thumbComment and writes the same
     * setCommentZan marker for commentID.
     */
    override fun likeComment(id: String, commentID: String, callbackInterface: BaseCallbackInterface<BaseBean>) {
        CommentApi.likeComment(id, commentID, object : NetworkObserver<BaseBean>(this) {
            override fun onFailure(error: BaseBean) {
                callbackInterface.onFailure(BaseBean(error))
            }

            override fun onFinish() {
                callbackInterface.onFinish()
            }

            override fun onSuccess(data: BaseBean) {
                Observable.just(data).observeOn(Schedulers.io()).doOnNext {
                    SharedPreferencesTools.setCommentZan(BaseApplication.INSTANCE, commentID)
                }.observeOn(AndroidSchedulers.mainThread()).subscribe { bean ->
                    callbackInterface.onSuccess(bean)
                }
            }
        })
    }

    /**
     * Same shape as deleteComment, but it goes through CommentApi.removeComment.
     */
    override fun removeComment(commentID: String, callbackInterface: BaseCallbackInterface<BaseBean>) {
        CommentApi.removeComment(commentID, object : NetworkObserver<BaseBean>(this) {
            override fun onFailure(error: BaseBean) {
                callbackInterface.onFailure(BaseBean(error))
            }

            override fun onFinish() {
                callbackInterface.onFinish()
            }

            override fun onSuccess(data: BaseBean) {
                Observable.just(data).observeOn(AndroidSchedulers.mainThread()).subscribe { bean ->
                    callbackInterface.onSuccess(bean)
                }
            }
        })
    }

    /**
     * 文章点赞
     *
     * @param id   信息的ID
     */
    fun likeNews(id: String, callbackInterface: BaseCallbackInterface<BaseBean>) {
        // Unlike the overrides, this is called directly on CommentModel, and on success it records
        // the news id with setNewsZan instead of a comment marker.
        NewsDetailApi.likeNews(id, object : NetworkObserver<BaseBean>(this) {
            override fun onSuccess(value: BaseBean) {
                Observable.just(value).observeOn(Schedulers.io()).doOnNext {
                    SharedPreferencesTools.setNewsZan(BaseApplication.INSTANCE, id)
                }.observeOn(AndroidSchedulers.mainThread()).subscribe { bean ->
                    callbackInterface.onSuccess(bean)
                }
            }

            override fun onFailure(error: BaseBean) {
                // The error is forwarded as is, not wrapped in a new BaseBean as the other methods
                // do.
                callbackInterface.onFailure(error)
            }

            override fun onFinish() {
                callbackInterface.onFinish()

            }
        })
    }

    /**
     * 加载新闻的评论信息的解析
     *
     * @param id   //新闻id
     * @param page //页数
     */
    override fun loadComments(id: String, page: Int, isNews: String, callbackInterface: BaseCallbackInterface<CommentBean>) {
        // isNews is passed straight to the API. Entries are then parsed field by field on
        // Schedulers.io(), unlike the Gson mapping used by loadWzComments.
        CommentApi.loadComments(id, page, isNews, object : NetworkObserver<CommentBean>(this) {
            // The error is wrapped in a CommentBean so the list callback receives its own type.
            override fun onFailure(error: BaseBean) {
                callbackInterface.onFailure(CommentBean(error))
            }

            override fun onFinish() {
                callbackInterface.onFinish()
            }

            override fun onSuccess(data: CommentBean) {
                // If parseComment throws, the response is passed to onFailure instead of
                // onSuccess.
                Observable.just(data).observeOn(Schedulers.io()).map {
                    // 把评论列表转换成comment列表
                    parseComment(it)
                }.observeOn(AndroidSchedulers.mainThread()).subscribe({ bean ->
                    callbackInterface.onSuccess(bean)
                }, {
                    // The bean passed here has already had its dataBean replaced by parseComment,
                    // so the caller sees an empty parsed list rather than partial results.
                    callbackInterface.onFailure(data)
                })
            }
        })
    }

    //解析评论
    @Throws(JSONException::class)
    override fun parseComment(data: CommentBean): CommentBean {
        // data.data is serialized back to JSON text and read as a JSONArray; if the payload is not
        // a JSON array, this throws JSONException.
        val json = JSONArray(GsonUtils.toJson(data.data))
        val comments = ArrayList<Comment>()
        // The new CommentDataBean replaces any earlier dataBean, so repeated parses of the same
        // bean do not carry old comments over.
        data.dataBean = CommentBean.CommentDataBean()
        // An empty array adds no comments, but the bean still gets its fresh dataBean.
        if (json.length() > 0) {
            for (i in 0 until json.length()) {
                val obj = json.getJSONObject(i)
                val comment = Comment()
                // getString throws JSONException when a key is absent. So one entry missing "id",
                // "title", "content", "author" or "time" fails the whole page.
                comment.ID = obj.getString("id")
                comment.Title = obj.getString("title")
                comment.Content = obj.getString("content")
                comment.UserName = obj.getString("author")
                // time must be an integer string: "12345" becomes 12345L, while "1.5" throws
                // NumberFormatException. That exception also reaches the error branch of
                // loadComments.
                comment.AddTime = obj.getString("time").toLong()
                comments.add(comment)
            }
        }
        // dataBean cannot be null here because it was assigned above. All comments are appended at
        // once, after every entry has parsed.
        data.dataBean!!.list.data.addAll(comments)
        return data
    }


    /**
     * 转换评论列表
     *
     */
    override fun convertComment(data: CommentBean): CommentBean {
        // data.data is round-tripped through JSON into CommentDataBean. When the mapping yields
        // null, an empty bean is used so callers can always read dataBean.
        data.dataBean = GsonUtils.fromLocalJson(GsonUtils.toJson(data.data), CommentBean.CommentDataBean::class.java)
        if (data.dataBean == null) {
            data.dataBean = CommentBean.CommentDataBean()//避免直接报错
        }
        return data
    }

    /**
     * @param id   新闻或者图组的id
     * @param page 加载第几页评论
     */
    override fun loadWzComments(id: String, page: Int, callbackInterface: BaseCallbackInterface<CommentBean>) {
        // Failure handling matches loadComments, but the success path uses convertComment instead
        // of parseComment.
        CommentApi.loadWzComments(id, page, object : NetworkObserver<CommentBean>(this) {
            override fun onFailure(error: BaseBean) {
                callbackInterface.onFailure(CommentBean(error))
            }

            override fun onFinish() {
                callbackInterface.onFinish()
            }

            override fun onSuccess(data: CommentBean) {
                // Results are mapped through convertComment on Schedulers.io() before being
                // returned on the main thread.
                Observable.just(data).observeOn(Schedulers.io()).map {
                    // Unlike parseComment, this mapping does not read individual keys, so entries
                    // are not rejected field by field.
                    convertComment(it)
                }.observeOn(AndroidSchedulers.mainThread()).subscribe { bean ->
                    callbackInterface.onSuccess(bean)
                }
            }
        })
    }

    /**
     * 我的评论
     *
     * @param page
     */
    override fun loadMyCommentsPage(page: Int, callbackInterface: BaseCallbackInterface<MyCommentBean>) {
        // Same forwarding as loadMyComments: success is passed through without a thread switch,
        // and failure is wrapped in MyCommentBean.
        CommentApi.loadMyCommentsPage(page, object : NetworkObserver<MyCommentBean>(this) {
            override fun onFailure(error: BaseBean) {
                callbackInterface.onFailure(MyCommentBean(error))
            }

            override fun onFinish() {
                callbackInterface.onFinish()
            }

            override fun onSuccess(data: MyCommentBean) {
                callbackInterface.onSuccess(data)
            }
        })
    }

    /**
     * zt is forwarded to CommentApi.loadCommentsPage, and failures are wrapped in CommentBean like
     * the other list loads.
     */
    override fun loadCommentsPage(id: String, page: Int, zt: String, callbackInterface: BaseCallbackInterface<CommentBean>) {
        CommentApi.loadCommentsPage(id, page, zt, object : NetworkObserver<CommentBean>(this) {
            override fun onFailure(error: BaseBean) {
                callbackInterface.onFailure(CommentBean(error))
            }

            override fun onFinish() {
                callbackInterface.onFinish()
            }

            override fun onSuccess(data: CommentBean) {
                // zt is passed through unchanged. The result goes through the same Gson mapping as
                // loadWzComments.
                Observable.just(data).observeOn(Schedulers.io()).map {
                    convertComment(it)
                }.observeOn(AndroidSchedulers.mainThread()).subscribe { bean ->
                    callbackInterface.onSuccess(bean)
                }
            }
        })
    }

    /**
     * cid goes to the API alongside id, content and type. The result is plain BaseBean status,
     * delivered on the main thread.
     */
    override fun replyComment(id: String, cid: String, content: String, type: String, callbackInterface: BaseCallbackInterface<BaseBean>) {
        CommentApi.replyComment(id, cid, content, type, object : NetworkObserver<BaseBean>(this) {
            override fun onFailure(error: BaseBean) {
                callbackInterface.onFailure(BaseBean(error))
            }

            override fun onFinish() {
                callbackInterface.onFinish()
            }

            override fun onSuccess(data: BaseBean) {
                Observable.just(data).observeOn(AndroidSchedulers.mainThread()).subscribe { bean ->
                    callbackInterface.onSuccess(bean)
                }
            }
        })
    }
}
