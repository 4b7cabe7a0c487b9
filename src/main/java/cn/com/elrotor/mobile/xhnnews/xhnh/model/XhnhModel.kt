/*
 * Wraps XhnhApi so each request reports to a BaseCallbackInterface through onSuccess or onFailure,
 * always followed by onFinish. Successful replies are re-emitted with
 * observeOn(AndroidSchedulers.mainThread()) before the callback runs; failures wrap the error
 * BaseBean in the expected bean type and call back at once. fetchNews also keeps the latest first
 * page in SharedPreferences, and when page 0 fails it attaches that cached list to the failure
 * bean. Each NetworkObserver is built with this model, which the presenter destroys on detach.
 */
package cn.com.elrotor.mobile.xhnnews.xhnh.model

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.xhnnews.xhnh.api.XhnhApi
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhBean
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhDetailBean
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhFollowBean
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhFollowTypeBean
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhNoFollowBean

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 新湖南号数据模型
 */
@SuppressLint("CheckResult")
class XhnhModel : BaseModel() {

    /**
     * 缓存首页数据
     */
    private fun saveCache(bean: XhnhBean) {
        // One file, xhnh_cache, holds the whole page-0 bean as JSON under a single key, so each
        // save replaces the previous one.
        val preferences = BaseApplication.INSTANCE.getSharedPreferences("xhnh_cache", Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putString("xhnh_cache_main", GsonUtils.toJson(bean))
        // commit writes synchronously; fetchNews calls this on a Schedulers.io() thread, which
        // keeps the disk write off the main thread.
        editor.commit()
    }

    /**
     * 读取首页数据缓存
     */
    private fun readCache(): XhnhBean? {
        val preferences = BaseApplication.INSTANCE.getSharedPreferences("xhnh_cache", Context.MODE_PRIVATE)
        // A missing key yields an empty string, which the check below turns into null rather than
        // parsing.
        val content = preferences.getString("xhnh_cache_main", "")
        return if (!TextUtils.isEmpty(content)) {
            GsonUtils.fromLocalJson(content, XhnhBean::class.java)
        } else {
            null
        }
    }

    /**
     *  订阅分类
     */
    @SuppressLint("CheckResult")
    fun fetchFollowTypes(callbackInterface: BaseCallbackInterface<XhnhFollowTypeBean>) {
        // Fetches the list of follow categories, with no page number.
        XhnhApi.fetchFollowTypes(object : NetworkObserver<XhnhFollowTypeBean>(this) {
            override fun onFailure(error: BaseBean) {
                val failureBean = XhnhFollowTypeBean(error)
                callbackInterface.onFailure(failureBean)
                callbackInterface.onFinish()
            }

            // Re-emitting the result with observeOn moves onSuccess and onFinish onto the main
            // thread, so callers may touch views directly.
            override fun onSuccess(data: XhnhFollowTypeBean) {
                Observable.just(data)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { bean ->
                            callbackInterface.onSuccess(bean)
                            callbackInterface.onFinish()
                        }
            }
        })
    }

    /**
     * 订阅号
     * 获取主页面订阅号
     * 获取列表
     * 下拉 第一页
     * 上拉 page+1
     */
    fun fetchNews(page: Int, callbackInterface: BaseCallbackInterface<XhnhBean>) {
        // Page 0 is the first page, and it is the only page that writes or reads the cache.
        XhnhApi.fetchNews(page, object : NetworkObserver<XhnhBean>(this) {
            override fun onFailure(error: BaseBean) {
                val failureBean = XhnhBean(error)
                //从服务器获取数据失败  如果是第一页的话 则从缓存中加载数据
                if (page == 0) {
                    val checkedCache = readCache()
                    // A null cache, data or value makes the elvis give -1, so only a cache holding
                    // at least one item passes; a cached empty list has size 0 and is skipped.
                    if (checkedCache?.data?.value?.size ?:-1> 0) {
                        val cache = readCache()
                        // Only data is copied from the cache. failureBean itself was still built
                        // from the error bean, so the view gets the error together with the cached
                        // items.
                        failureBean.data = cache?.data
                    }
                }
                // This runs even when no cache was found, so a page-0 failure bean may or may not
                // carry data. The presenter treats both cases as an error.
                callbackInterface.onFailure(failureBean)
                callbackInterface.onFinish()
            }

            // Only a successful page 0 is cached, so the cache always holds the first page.
            override fun onSuccess(data: XhnhBean) {
                // The first observeOn puts saveCache on an io thread. The second returns to the
                // main thread, so the callback runs only after the cache write finishes.
                Observable.just(data)
                        .observeOn(Schedulers.io())
                        //缓存到本地
                        .doOnNext { bean ->
                            if (page == 0) {
                                saveCache(bean)
                            }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { bean ->
                            callbackInterface.onSuccess(bean)
                            callbackInterface.onFinish()
                        }
            }
        })
    }


    /**
     * 已在wxhnpush添加条目
     */
    fun fetchFollowList(page: Int, callbackInterface: BaseCallbackInterface<XhnhFollowBean>) {
        // Same flow as fetchFollowTypes, plus a page number: failures call back immediately, while
        // successes are switched to the main thread first.
        XhnhApi.fetchFollowList(page, object : NetworkObserver<XhnhFollowBean>(this) {
            override fun onFailure(error: BaseBean) {
                val failureBean = XhnhFollowBean(error)
                callbackInterface.onFailure(failureBean)
                callbackInterface.onFinish()
            }

            override fun onSuccess(data: XhnhFollowBean) {
                Observable.just(data)

                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { bean ->
                            callbackInterface.onSuccess(bean)
                            callbackInterface.onFinish()
                        }
            }
        })
    }

    /**
     * 未在wxhnpush添加条目
     */
    fun fetchNoFollowList(page: Int, callbackInterface: BaseCallbackInterface<XhnhNoFollowBean>) {
        XhnhApi.fetchNoFollowList(page, object : NetworkObserver<XhnhNoFollowBean>(this) {
            override fun onFailure(error: BaseBean) {
                val failureBean = XhnhNoFollowBean(error)
                callbackInterface.onFailure(failureBean)
                callbackInterface.onFinish()
            }

            override fun onSuccess(data: XhnhNoFollowBean) {
                Observable.just(data)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { bean ->
                            callbackInterface.onSuccess(bean)
                            callbackInterface.onFinish()
                        }
            }
        })
    }

    /**
     * 添加收藏  取消收藏
     */
    fun setStore(id: String, state: String, callbackInterface: BaseCallbackInterface<BaseBean>) {
        // state is passed through unchanged. The reply is parsed as a plain BaseBean with no list
        // payload.
        XhnhApi.setStore(id, state, object : NetworkObserver<BaseBean>(this) {
            override fun onFailure(error: BaseBean) {
                val failureBean = BaseBean(error)
                callbackInterface.onFailure(failureBean)
                callbackInterface.onFinish()
            }

            override fun onSuccess(data: BaseBean) {
                Observable.just(data)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { bean ->
                            callbackInterface.onSuccess(bean)
                            callbackInterface.onFinish()
                        }
            }
        })
    }

    /**
     * 上传数据
     */
    fun setInfo(title: String, user: String, absContent: String, url: String, img: String, id: String, callbackInterface: BaseCallbackInterface<BaseBean>) {
        XhnhApi.setInfo(title, user, absContent, url, img, id, object : NetworkObserver<BaseBean>(this) {
            override fun onFailure(error: BaseBean) {
                // Wraps the error in XhnhFollowTypeBean, which the callback receives as its
                // declared BaseBean type.
                val failureBean = XhnhFollowTypeBean(error)
                callbackInterface.onFailure(failureBean)
                callbackInterface.onFinish()
            }

            override fun onSuccess(data: BaseBean) {
                Observable.just(data)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { bean ->
                            callbackInterface.onSuccess(bean)
                            callbackInterface.onFinish()
                        }
            }
        })
    }

    /**
     * 通过用户的Id返回资讯数据 根据id获取WeiXin相关资讯
     */
    fun fetchMedia(id: String, page: Int, callbackInterface: BaseCallbackInterface<XhnhDetailBean>) {
        // Loads one page of articles for the media account with this id.
        XhnhApi.fetchMedia(id, page, object : NetworkObserver<XhnhDetailBean>(this) {
            override fun onFailure(error: BaseBean) {
                val failureBean = XhnhDetailBean(error)
                callbackInterface.onFailure(failureBean)
                callbackInterface.onFinish()
            }

            override fun onSuccess(data: XhnhDetailBean) {
                // doOnNext stamps the requested id into absid before delivery, so the callback
                // knows which account the page belongs to. With no scheduler before it, this runs
                // on the thread that delivered the reply.
                Observable.just(data)
                        .doOnNext { bean ->
                            data.absid = id
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { bean ->
                            callbackInterface.onSuccess(bean)
                            callbackInterface.onFinish()
                        }
            }
        })
    }

}
