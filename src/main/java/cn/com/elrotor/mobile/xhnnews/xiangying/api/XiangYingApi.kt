/*
 * Builds requests for the wxhnpush.php endpoint of XiangYingApiInterface. Each method starts from
 * CgiApi.getVersionParams, sets an action value and any extra parameters, then calls the service.
 * The Observable methods subscribe the caller's observer, which then receives the result.
 * getImageSrc and postForm execute their Call on the calling thread and return the parsed body.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.api

import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.xhn.CgiApi
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingPackage
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingShowBean
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingTypeBean
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingUploadImageBean

import io.reactivex.Observer

import java.io.File

import okhttp3.MediaType
import okhttp3.RequestBody

class XiangYingApi {
    companion object {
        fun postZan(id: String, observer: Observer<BaseBean>){
            val map = CgiApi.getVersionParams()
            // The zan is sent as a form post, with the item id as a string field.
            map["action"] = "set_xiangyin_zan"
            map["id"] = id
            CgiApi.createService(XiangYingApiInterface::class.java)
                    .postZan(map)
                    .subscribe(observer)
        }

        fun getMainPackage(observer: Observer<XiangYingPackage>){
            val map = CgiApi.getVersionParams()
            map["action"] = "get_xiangyin_main"
            CgiApi.createService(XiangYingApiInterface::class.java)
                    .getMainPackage(map)
                    .subscribe(observer)
        }

        fun getTypeList(classid:String, observer: Observer<XiangYingTypeBean>){
            val map = CgiApi.getVersionParams()
            map["action"] = "get_xiangyin_class"
            map["cid"] = classid
            CgiApi.createService(XiangYingApiInterface::class.java)
                    .getTypeList(map)
                    .subscribe(observer)
        }

        fun getShowList(page:Int,classId: String,lastTime: String,observer: Observer<XiangYingShowBean>){
            val map = CgiApi.getVersionParams()
            map["action"] = "get_xiangyin_list"
            map["classid"] = classId
            map["page"] = page.toString()
            // Page size is fixed at 10, and rtime is sent only when lastTime is non-empty. For
            // example, page 2, classId "5" and lastTime "" give classid=5, page=2, size=10 and no
            // rtime.
            map["size"] = "10"
            if (lastTime.isNotEmpty()) {
                map["rtime"] = lastTime
            }
            CgiApi.createService(XiangYingApiInterface::class.java)
                    .getShowList(map)
                    .subscribe(observer)
        }

        /**
         * Sends the bytes returned by CommonTools.readFileBytes as an application/octet-stream
         * body, with the caller's map as query parameters. execute blocks until the response
         * arrives and throws on network failure. body() is null for an unsuccessful response, so
         * callers must handle null.
         */
        fun getImageSrc(map: MutableMap<String, String>, file: File): XiangYingUploadImageBean? {
            val type = MediaType.parse("application/octet-stream")
            val readFile = CommonTools.readFileBytes(file)
            val requestBody = RequestBody.create(type, readFile)
            return CgiApi.createService(XiangYingApiInterface::class.java)
                    .uploadImage(map, requestBody).execute().body()
        }


        fun postForm(map: MutableMap<String, String>): BaseBean? =
                CgiApi.createService(XiangYingApiInterface::class.java)
                        .postForm(map).execute().body()


    }
}
