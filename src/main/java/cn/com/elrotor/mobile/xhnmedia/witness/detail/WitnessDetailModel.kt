/*
 * Forwards each player request to WitnessApi or WitnessDetailApi and adapts the result to the
 * caller's BaseCallbackInterface. Every call builds a fresh NetworkObserver through observer, with
 * a wrap function chosen for the callback's result type. List reads fill in the arguments the
 * player does not choose, such as search type "1" or personal order "0".
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApi
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean
import cn.com.elrotor.mobile.xhnmedia.witness.detail.api.WitnessDetailApi
import cn.com.elrotor.mobile.xhnmedia.witness.detail.bean.WitnessCommentPackage
import cn.com.elrotor.mobile.xhnmedia.witness.detail.bean.WitnessReplyPackage

/**
 * The player's requests: the next pages of the list it was opened from, and a video's comments
 * and replies. Each result reaches the callback as success or failure, then onFinish.
 */
class WitnessDetailModel : BaseModel() {

    /**
     * A failure arrives as a plain BaseBean, but the callback is typed on T, so wrap rebuilds it.
     * For example, a failed list read becomes WitnessVideoListBean(bean), whose data stays null.
     */
    private fun <T : BaseBean> observer(callback: BaseCallbackInterface<T>, wrap: (BaseBean) -> T) =
        object : NetworkObserver<T>(this) {
            override fun onSuccess(t: T) = callback.onSuccess(t)
            override fun onFailure(bean: BaseBean) = callback.onFailure(wrap(bean))
            override fun onFinish() = callback.onFinish()
        }

    private fun listObserver(callback: BaseCallbackInterface<WitnessVideoListBean>) =
        observer(callback) { WitnessVideoListBean(it) }

    /**
     * No conversion is needed when the callback already takes BaseBean, so the failure bean is
     * passed on as is.
     */
    private fun plainObserver(callback: BaseCallbackInterface<BaseBean>) = observer(callback) { it }

    fun getTopicVideoList(topicId: String, page: Int, callback: BaseCallbackInterface<WitnessVideoListBean>) {
        WitnessApi.getVideoList(mapOf("topicid" to topicId), page, listObserver(callback))
    }

    fun getSearchVideoList(keyword: String, page: Int, sort: String, callback: BaseCallbackInterface<WitnessVideoListBean>) {
        // The search type is fixed at "1", so the player's further pages always come from the
        // title-or-content search, never the author search.
        WitnessApi.searchVideos(keyword, "1", page, sort, listObserver(callback))
    }

    fun getPersonalVideoList(page: Int, uid: Int, callback: BaseCallbackInterface<WitnessVideoListBean>) {
        // The order is fixed at "0" and the cursor is empty, so only page changes between calls;
        // for example, uid 42 and page 3 send uid "42" and page "3".
        WitnessApi.getPersonalVideoList(uid.toString(), "0", page, "", listObserver(callback))
    }

    fun getTabVideoList(page: Int, tabId: String, callback: BaseCallbackInterface<WitnessVideoListBean>) {
        WitnessApi.getVideoList(mapOf("tabid" to tabId), page, listObserver(callback))
    }

    fun getVideoList(columnId: String, channelId: String, page: Int, sort: String, callback: BaseCallbackInterface<WitnessVideoListBean>) {
        // The three keys merge into the base map through getVideoList's putAll, so they are sent
        // alongside page.
        WitnessApi.getVideoList(mapOf("columnid" to columnId, "classid" to channelId, "order" to sort), page, listObserver(callback))
    }

    fun loadCommentList(witnessId: String, page: Int, callback: BaseCallbackInterface<WitnessCommentPackage>) {
        WitnessDetailApi.getComments(witnessId, page, observer(callback) { WitnessCommentPackage(it) })
    }

    fun loadReplyList(commentId: String, page: Int, callback: BaseCallbackInterface<WitnessReplyPackage>) {
        WitnessDetailApi.getReplies(commentId, page, observer(callback) { WitnessReplyPackage(it) })
    }

    fun addComment(witnessId: String, content: String, callback: BaseCallbackInterface<BaseBean>) {
        WitnessDetailApi.submitWitness(witnessId, content, plainObserver(callback))
    }

    fun addReply(witnessId: String, commentId: String, content: String, callback: BaseCallbackInterface<BaseBean>) {
        WitnessDetailApi.submitReply(witnessId, commentId, content, plainObserver(callback))
    }

    fun addCommentZan(witnessId: String, commentId: String, callback: BaseCallbackInterface<BaseBean>) {
        WitnessDetailApi.praiseComment(witnessId, commentId, plainObserver(callback))
    }
}
