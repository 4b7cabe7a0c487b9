/*
 * Builds request parameters for each endpoint and hands them to the Retrofit service from
 * XhnhApiInterface, subscribing the caller's observer to the returned Observable. Every method
 * starts from CgiApi.getVersionParams(), adds an action value that picks the server operation, and
 * then adds its own fields. All but fetchNews also send the stored oauth_token. No subscribeOn or
 * observeOn is applied here.
 */
package cn.com.elrotor.mobile.xhnnews.xhnh.api

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.xhn.CgiApi
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhBean
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhDetailBean
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhFollowBean
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhFollowTypeBean
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhNoFollowBean

import io.reactivex.Observer

class XhnhApi {
    companion object {

        /**
         * Loads one page of articles for the media account given by id; page is sent as its
         * decimal string, so 3 becomes "3".
         */
        fun fetchMedia(id:String,page:Int, observer: Observer<XhnhDetailBean>) {
            val params = CgiApi.getVersionParams()
            params["oauth_token"] = SharedPreferencesTools.getUserInfo("oauth_token")
            params["action"] = "get_weixin_media"
            params["id"] = id
            params["page"] = page.toString()

            CgiApi.createService(XhnhApiInterface::class.java)
                    .getMedia(params)
                    .subscribe(observer)
        }

        fun fetchFollowTypes( observer: Observer<XhnhFollowTypeBean>) {
            val params = CgiApi.getVersionParams()
            params["action"] = "get_weixin_list"
            params["oauth_token"] = SharedPreferencesTools.getUserInfo("oauth_token")
            CgiApi.createService(XhnhApiInterface::class.java)
                    .getFollowTypes(params)
                    .subscribe(observer)
        }

        /**
         * Called by XhnhModel.fetchNews. Pages count from 0, and the model treats page 0 as the
         * cacheable first page.
         */
        fun fetchNews(page:Int, observer: Observer<XhnhBean>) {
            val params = CgiApi.getVersionParams()
            params["action"] = "get_weixin_view"
            params["page"] = page.toString()
            CgiApi.createService(XhnhApiInterface::class.java)
                    .getNews(params)
                    .subscribe(observer)
        }

        /**
         * fetchFollowList and fetchNoFollowList send the same fields and differ only in action.
         * According to the interface comments, they split entries already added from those not yet
         * added.
         */
        fun fetchFollowList(page:Int, observer: Observer<XhnhFollowBean>) {
            val params = CgiApi.getVersionParams()
            params["oauth_token"] = SharedPreferencesTools.getUserInfo("oauth_token")
            params["action"] = "get_weixin_my"
            params["page"] = page.toString()
            CgiApi.createService(XhnhApiInterface::class.java)
                    .getFollowList(params)
                    .subscribe(observer)
        }

        fun fetchNoFollowList(page:Int, observer: Observer<XhnhNoFollowBean>) {
            val params = CgiApi.getVersionParams()
            params["oauth_token"] = SharedPreferencesTools.getUserInfo("oauth_token")
            params["action"] = "get_weixin_gzh"
            params["page"] = page.toString()
            CgiApi.createService(XhnhApiInterface::class.java)
                    .getNoFollowList(params)
                    .subscribe(observer)
        }

        /**
         * Sends id and state unchanged, so the server decides what state means; XhnhModel
         * describes this call as adding or removing a favourite.
         */
        fun setStore(id:String, state:String, observer: Observer<BaseBean>) {
            val params = CgiApi.getVersionParams()
            params["action"] = "set_weixin_store"
            params["id"] = id
            params["state"] = state
            params["oauth_token"] = SharedPreferencesTools.getUserInfo("oauth_token")
            CgiApi.createService(XhnhApiInterface::class.java)
                    .setStore(params)
                    .subscribe(observer)
        }

        /**
         * The only request sent as a form POST, via postInfo, so these text fields travel in the
         * body rather than the query string; absContent goes out under the key abscontent.
         */
        fun setInfo(title: String,user: String,absContent: String, url: String,img: String,id: String, observer: Observer<BaseBean>) {
            val params = CgiApi.getVersionParams()
            params["oauth_token"] = SharedPreferencesTools.getUserInfo("oauth_token")
            params["action"] = "set_weixin_info"
            params["title"] = title
            params["user"] = user
            params["abscontent"] = absContent
            params["url"] = url
            params["img"] = img
            params["id"] = id

            CgiApi.createService(XhnhApiInterface::class.java)
                    .postInfo(params)
                    .subscribe(observer)
        }
    }
}
