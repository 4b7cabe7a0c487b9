/*
 * Sends witness comment, reply, like and listing requests as form parameter maps. Most methods
 * choose a backend on each call from BaseApplication.sIsXinhunan: when it is true they use the
 * Xhnapi service with buildParams maps, otherwise the Apixhncloud service with getParams maps.
 * Each method fills the map, creates the service and subscribes the caller's Observer directly, so
 * scheduling and error handling are left to the returned Observable and the observer. likeWitness
 * and upShortVideo ignore the flag and each go to one fixed backend.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.api

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.util.Tools
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.xhn.CgiApi
import cn.com.elrotor.mobile.network.xhn.XhnapiApi
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnmedia.witness.detail.bean.WitnessCommentPackage
import cn.com.elrotor.mobile.xhnmedia.witness.detail.bean.WitnessReplyPackage

import io.reactivex.Observer

class WitnessDetailApi {

    companion object {
        /**
         * 提交详情
         *
         * @param id
         * @param observer
         */
        fun submitWitness(id: String, content: String, observer: Observer<BaseBean>) {
            // The Xhnapi branch posts to mujizhe with type "7". The cloud branch posts to
            // shortvideo/addComment with type "8". Both send id and content as form fields.
            if (BaseApplication.sIsXinhunan) {
                val map = XhnapiApi.buildParams("mujizhe")
                map["id"] = id
                map["content"] = content
                map["type"] = "7"
                val service = XhnapiApi.createService(XhnapiWitnessDetailApiInterface::class.java)
                service.postWitness(map).subscribe(observer)
            } else {
                val map = ApixhncloudApi.getParams()
                map["id"] = id
                map["content"] = content
                map["type"] = "8"
                val service = ApixhncloudApi.createService(XhnapiWitnessDetailApiInterface::class.java)
                service.addComment(map).subscribe(observer)
            }

        }

        /**
         * 回复他人评论
         *
         * @param id
         * @param observer
         */
        fun submitReply(id: String, cId: String, content: String, observer: Observer<BaseBean>) {
            // id is sent as "id" and cId as "cid". The Xhnapi branch posts to mujizhe/reply and
            // the cloud branch to shortvideo/addReply.
            if (BaseApplication.sIsXinhunan) {
                val map = XhnapiApi.buildParams("mujizhe")
                map["id"] = id;
                map["cid"] = cId;
                map["content"] = content;
                map["type"] = "7"
                var service = XhnapiApi.createService(XhnapiWitnessDetailApiInterface::class.java)
                service.replyWitness(map).subscribe(observer)
            } else {
                val map = ApixhncloudApi.getParams()
                map["id"] = id;
                map["cid"] = cId
                map["content"] = content;
                map["type"] = "8"
                val service = ApixhncloudApi.createService(XhnapiWitnessDetailApiInterface::class.java)
                service.addReply(map).subscribe(observer)
            }

        }

        /**
         * 点赞评论
         */
        fun praiseComment(id: String, commentID: String, observer: Observer<BaseBean>) {
            // On Xhnapi, id goes into the URL path of the PUT comment/{newsid} call, and only cid
            // is sent in the body. On the cloud backend, both id and cid are sent as form fields.
            if (BaseApplication.sIsXinhunan) {
                val map = XhnapiApi.buildParams("comment")
                map["cid"] = commentID
                var service = XhnapiApi.createService(XhnapiWitnessDetailApiInterface::class.java)
                service.updateComment(id, map).subscribe(observer)
            } else {
                val map = ApixhncloudApi.getParams()
                map["id"] = id;
                map["cid"] = commentID
                val service = ApixhncloudApi.createService(XhnapiWitnessDetailApiInterface::class.java)
                service.upComment(map).subscribe(observer)
            }

        }

        /**
         * Always goes through CgiApi with the set_mujizhe_zan action, whatever the backend flag
         * says.
         */
        fun likeWitness(id: String, observer: Observer<BaseBean>) {
            val map = CgiApi.getVersionParams()
            map["action"] = "set_mujizhe_zan"
            map["id"] = id
            val service = CgiApi.createService(WitnessDetailApiInterface::class.java)
            service.pushWitness(map).subscribe(observer)
        }

        /**
         * Always uses the cloud backend, adding status "1" and the device id from
         * Tools.getDeviceId.
         */
        fun upShortVideo(id: String, observer: Observer<BaseBean>) {
            val map = ApixhncloudApi.getParams()
            map["id"] = id
            map["status"] = "1"
            map["device_number"] = Tools.getDeviceId()
            val service = ApixhncloudApi.createService(WitnessDetailApiInterface::class.java)
            service.upShortVideo(map).subscribe(observer)
        }

        /**
         * On Xhnapi this is a GET with id in the path and page and type in the query. On the cloud
         * backend it is a POST with id and page as form fields and no type. The page number is
         * sent as its decimal string.
         */
        fun getComments(id: String, page: Int, observer: Observer<WitnessCommentPackage>) {
            if (BaseApplication.sIsXinhunan) {
                val map = XhnapiApi.buildParams("comment")
                map["page"] = page.toString()
                map["type"] = "7"
                val service = XhnapiApi.createService(XhnapiWitnessDetailApiInterface::class.java)
                service.fetchComments(id, map).subscribe(observer)
            } else {
                val map = ApixhncloudApi.getParams()
                map["id"] = id
                map["page"] = page.toString()
                val service = ApixhncloudApi.createService(XhnapiWitnessDetailApiInterface::class.java)
                service.getCommentList(map).subscribe(observer)
            }
        }

        /**
         * The same id is sent under "id" on Xhnapi but under "cid" on the cloud backend.
         */
        fun getReplies(id: String, page: Int, observer: Observer<WitnessReplyPackage>) {
            if (BaseApplication.sIsXinhunan) {
                val map = XhnapiApi.buildParams("comment")
                map["id"] = id
                map["page"] = page.toString()
                val service = XhnapiApi.createService(XhnapiWitnessDetailApiInterface::class.java)
                service.fetchReplies(map).subscribe(observer)
            } else {
                val map = ApixhncloudApi.getParams()
                map["cid"] = id
                map["page"] = page.toString()
                val service = ApixhncloudApi.createService(XhnapiWitnessDetailApiInterface::class.java)
                service.getReplyList(map).subscribe(observer)
            }
        }
    }

}
