/*
 * Fetches three lists through XiangZhengApi and reports each to a BaseCallbackInterface, calling
 * onFinish after onSuccess or onFailure. For the two leader lists, a successful response is first
 * written to a local table on the io scheduler, and the callbacks then run on the main thread. A
 * failed request instead returns whatever rows that table holds. Each stored leader keeps its
 * related news as a JSON string, relatedString, which parseNewsList turns back into News_list
 * items after each save and load. The department list is passed through and not stored.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng

import android.annotation.SuppressLint

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.db.tables.XZ_leader
import cn.com.elrotor.mobile.common.db.tables.XhnCloud_XZ_leader
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.xhnnews.xiangzheng.api.XiangZhengApi
import cn.com.elrotor.mobile.xhnnews.xiangzheng.bean.XhnCloudGovBean
import cn.com.elrotor.mobile.xhnnews.xiangzheng.bean.XhnCloudXiangZhengLeadBean
import cn.com.elrotor.mobile.xhnnews.xiangzheng.bean.XiangZhengLeadBean

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import org.json.JSONArray
import org.json.JSONException

class XiangZhengMode : BaseModel() {
    /**
     * 获取部门列表
     */
    fun getXhnCloudGovList(callbackInterface: BaseCallbackInterface<XhnCloudGovBean>) {
        // On failure the error is only wrapped in a bean; this list has no stored copy to fall
        // back on.
        XiangZhengApi.getGovList(object : NetworkObserver<XhnCloudGovBean>(this) {
            override fun onFailure(error: BaseBean) {
                callbackInterface.onFailure(XhnCloudGovBean(error))
                callbackInterface.onFinish()
            }

            @SuppressLint("CheckResult")
            override fun onSuccess(data: XhnCloudGovBean) {
                // The doOnNext step is empty, so the bean reaches the main-thread subscriber
                // unchanged.
                Observable.just(data)
                        // 切换到后台线程
                        .observeOn(Schedulers.io())
                        .doOnNext(Consumer<XhnCloudGovBean> { })
                        // 回到主线程处理请求结果.
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer { bean ->
                            // 通知界面显示数据
                            callbackInterface.onSuccess(bean)
                            // 通知界面加载完毕
                            callbackInterface.onFinish()
                        })
            }
        })
    }

    /**
     * 获取部门领导列表，失败时返回本地保存的数据
     * @param leader_gov 部门ID
     */
    fun getXhnCloudLeaderList(leader_gov: Int, callbackInterface: BaseCallbackInterface<XhnCloudXiangZhengLeadBean>) {
        // The save step clears the whole table, so the failure fallback returns the leaders of the
        // last successful request, whichever department it was for.
        XiangZhengApi.getLeaderList(leader_gov, object : NetworkObserver<XhnCloudXiangZhengLeadBean>(this) {
            override fun onFailure(error: BaseBean) {
                val bean = XhnCloudXiangZhengLeadBean(error)
                // The stored rows go into the failure bean, so the screen can still show the last
                // saved leaders.
                bean.data = loadXhnCloudLeaders()
                callbackInterface.onFailure(bean)
                callbackInterface.onFinish()
            }

            @SuppressLint("CheckResult")
            override fun onSuccess(data: XhnCloudXiangZhengLeadBean) {
                Observable.just(data)
                        //后台线程，由于doOnNext里面执行的是耗时的数据库操作，因此需要在新的线程.
                        .observeOn(Schedulers.io())
                        //在后台线程进行数据库操作
                        .doOnNext(Consumer<XhnCloudXiangZhengLeadBean> { bean -> saveXhnCloudLeaders(bean) })
                        //回到主线程处理请求结果.
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer { bean ->
                            //通知界面显示数据
                            callbackInterface.onSuccess(bean)
                            //通知界面加载完毕
                            callbackInterface.onFinish()
                        }, Consumer<Throwable> { e ->
                            e.printStackTrace()
                            // If saving throws, the fresh network bean is still delivered, but
                            // through onFailure.
                            callbackInterface.onFailure(data)
                            callbackInterface.onFinish()
                        })
            }
        })
    }

    /**
     * 将部门领导信息存入数据库
     */
    fun saveXhnCloudLeaders(bean: XhnCloudXiangZhengLeadBean) {
        // An empty response leaves the stored rows in place, so an empty result never wipes the
        // fallback data.
        if (bean.data.isNotEmpty()) {
            val dao = NewsDBHelper.getInstance(BaseApplication.INSTANCE).getDao(XhnCloud_XZ_leader::class.java)
            //先清空之前存的
            dao.delete(dao.queryForAll())
            // Inside the loop, bean is each leader and shadows the parameter.
            for (bean in bean.data) {
                // The related items are turned into a JSON string before create, so the row holds
                // them as text.
                bean.relatedString = GsonUtils.toJson(bean.related)
                dao.create(bean)
                // newsList is rebuilt from the string just stored, so callers get the same parsed
                // list that a later load would give.
                bean.newsList.clear()
                bean.newsList.addAll(parseNewsList(bean.relatedString))
            }
        }
    }


    /**
     * 将部门领导信息存入数据库
     */
    fun saveXiangZhengLeaders(bean: XiangZhengLeadBean) {
        // Same delete-then-insert save as saveXhnCloudLeaders, but for the XZ_leader table used by
        // getXiangZhengLeadList.
        if (bean.data.isNotEmpty()) {
            val dao = NewsDBHelper.getInstance(BaseApplication.INSTANCE).getDao(XZ_leader::class.java)
            //先清空之前存的
            dao.delete(dao.queryForAll())
            for (bean in bean.data) {
                bean.relatedString = GsonUtils.toJson(bean.related)
                dao.create(bean)
                bean.newsList.clear()
                bean.newsList.addAll(parseNewsList(bean.relatedString))
            }
        }
    }

    /**
     * 从本地读取保存的领导信息
     */
    fun loadXiangZhengLeaders(): List<XZ_leader> {
        val dao = NewsDBHelper.getInstance(BaseApplication.INSTANCE).getDao(XZ_leader::class.java)
        // Each row has its newsList rebuilt below from its stored relatedString.
        val data = dao.queryForAll()
        if (data != null && !data.isEmpty()) {
            for (i in data.indices) {
                data[i].newsList.clear()
                data[i].newsList.addAll(parseNewsList(data[i].relatedString))
            }
        }
        return data
    }

    /**
     * A malformed string yields an empty list. A missing required key or a wrong type throws
     * JSONException, which stops the loop, so only the items parsed before it are returned. For
     * example, if the third item has no "title", the result holds only the first two items.
     */
    fun parseNewsList(related: String): List<News_list> {
        val newsList = ArrayList<News_list>()
        try {
            val array = JSONArray(related)
            val len = array.length()
            for (i in 0 until len) {
                val item = array.getJSONObject(i)
                val news = News_list()
                // The id key depends on the flag: "ID" when sIsXinhunan is true, "tid" otherwise.
                if (BaseApplication.sIsXinhunan) {
                    news.newsID = item.getString("ID")
                } else {
                    news.newsID = item.getString("tid")
                }
                news.title = item.getString("title")
                news.ClassID = item.getString("ClassID")
                news.ClassCn = item.getString("ClassCn")
                news.PublishTime = item.getLong("PublishTime")
                // An empty IsPic string leaves the default value in place.
                if (item.getString("IsPic").length > 0) {
                    news.IsPic = Integer.parseInt(item.getString("IsPic"))
                }
                // IsAtlas may also come as an empty string and then keeps its default. A
                // non-numeric value throws NumberFormatException, which the JSONException catch
                // does not handle.
                if (item.getString("IsAtlas").length > 0) {
                    news.IsAtlas = Integer.parseInt(item.getString("IsAtlas"))
                }
                news.IsBigPic = item.getInt("IsBigPic")
                news.BigPic = item.getString("BigPic")
                // This runs once IsPic, IsAtlas, IsBigPic and BigPic are set, and before the
                // fields filled in below.
                News_list.setNewsItemType(news)

                news.pic = item.getString("pic")
                // Only reply, replynumber, biaoqian and tnum are checked with has; every other key
                // read here must be present.
                if (item.has("reply")) {
                    news.reply = item.getInt("reply")
                }
                if (item.has("replynumber")) {
                    news.replynumber = item.getString("replynumber")
                }
                news.Url = item.getString("Url")
                if (item.has("biaoqian")) {
                    news.biaoqian = item.getString("biaoqian")
                }

                if (item.has("tnum")) {
                    news.tnum = item.getInt("tnum")
                }

                // An atlas with tnum above zero reads exactly three tuji entries. With tnum 2 and
                // two entries, index 2 throws JSONException and ends the parse at this item.
                if (news.IsAtlas == 1 && news.tnum > 0) {
                    val tuji = item.getJSONArray("tuji")
                    news.ImageUrl1 = (tuji.getJSONObject(0)).getString("ImagePic")
                    news.ImageUrl2 = (tuji.getJSONObject(1)).getString("ImagePic")
                    news.ImageUrl3 = (tuji.getJSONObject(2)).getString("ImagePic")
                }
                newsList.add(news)
            }
        } catch (e: JSONException) {
            // The exception is only logged, and the items built so far are still returned.
            e.printStackTrace()
        }

        return newsList
    }

    /**
     * 从本地读取保存的领导信息
     */
    fun loadXhnCloudLeaders(): List<XhnCloud_XZ_leader> {
        // Same reload as loadXiangZhengLeaders, but for the XhnCloud_XZ_leader table.
        val dao = NewsDBHelper.getInstance(BaseApplication.INSTANCE).getDao(XhnCloud_XZ_leader::class.java)
        val data = dao.queryForAll()
        if (data != null && !data.isEmpty()) {
            for (i in data.indices) {
                data[i].newsList.clear()
                data[i].newsList.addAll(parseNewsList(data[i].relatedString))
            }
        }
        return data
    }

    /**
     * 获取服务器最新数据，失败时返回本地保存的数据
     */
    fun getXiangZhengLeadList(callbackInterface: BaseCallbackInterface<XiangZhengLeadBean>) {
        // Same flow as getXhnCloudLeaderList, but with no department id and using the XZ_leader
        // table.
        XiangZhengApi.getXiangZhengLeads(object : NetworkObserver<XiangZhengLeadBean>(this) {
            override fun onFailure(error: BaseBean) {
                val bean = XiangZhengLeadBean(error)
                bean.data = loadXiangZhengLeaders()
                callbackInterface.onFailure(bean)
                callbackInterface.onFinish()
            }

            override fun onSuccess(data: XiangZhengLeadBean) {
                Observable.just(data)
                        //后台线程，由于doOnNext里面执行的是耗时的数据库操作，因此需要在新的线程.
                        .observeOn(Schedulers.io())
                        //在后台线程进行数据库操作
                        .doOnNext(Consumer<XiangZhengLeadBean> { bean -> saveXiangZhengLeaders(bean) })
                        //回到主线程处理请求结果.
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer { bean ->
                            //通知界面显示数据
                            callbackInterface.onSuccess(bean)
                            //通知界面加载完毕
                            callbackInterface.onFinish()
                        }, Consumer<Throwable> { e ->
                            e.printStackTrace()
                            // A failed save still delivers the network bean, through onFailure.
                            callbackInterface.onFailure(data)
                            callbackInterface.onFinish()
                        })
            }
        })
    }

}
