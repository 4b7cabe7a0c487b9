/*
 * Fetches news detail and related data through NewsDetailApi and delivers results through
 * BaseCallbackInterface, calling onFinish after onSuccess or onFailure. On a successful detail
 * fetch, saveNewsDetail runs on an IO thread to fill one News_detail row and sync its child tables
 * (gallery, images, related news, comments). Each child table is synced by the same
 * position-by-position diff against rows already stored for that news ID. The callback then runs
 * on the main thread. The getters read those cached rows back, and the parse helpers turn stored
 * JSON strings for ads and push lists into bean lists.
 */
package cn.com.elrotor.mobile.xhnnews.detail

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.Base64

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.common.db.tables.Comment
import cn.com.elrotor.mobile.common.db.tables.IMG
import cn.com.elrotor.mobile.common.db.tables.News_detail
import cn.com.elrotor.mobile.common.db.tables.Related_news
import cn.com.elrotor.mobile.common.db.tables.Tuji
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.observer.ErrorHandler
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.xhnnews.detail.api.NewsDetailApi
import cn.com.elrotor.mobile.xhnnews.detail.bean.Adimg
import cn.com.elrotor.mobile.xhnnews.detail.bean.DetailTextBean
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailPackage
import cn.com.elrotor.mobile.xhnnews.detail.bean.PushList

import com.google.gson.reflect.TypeToken
import com.j256.ormlite.dao.RuntimeExceptionDao

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The Disposables returned by each subscribe call are discarded, so this annotation silences the
 * lint warning about ignoring subscribe's result.
 */
@SuppressLint("CheckResult")
class NewsDetailModel : BaseModel() {
    // 获取详细信息
    fun getDetailData(id: String?, zt: String?, what: Int, callbackInterface: BaseCallbackInterface<Any?>, from: String?) {
        // The id is force-unwrapped inside map below, so a null id throws there and is reported
        // through the error consumer, not through the network failure path.
        NewsDetailApi.getDetailData(id, zt, what, object : NetworkObserver<NewsDetailPackage>(this) {
            override fun onFailure(error: BaseBean) {
                // A network failure is wrapped in a NewsDetailPackage so the caller receives the
                // same type on both failure paths.
                callbackInterface.onFailure(NewsDetailPackage(error))
                callbackInterface.onFinish()
            }

            override fun onSuccess(data: NewsDetailPackage) {
                // observeOn(io) moves the database writes in saveNewsDetail off the main thread,
                // and the second observeOn brings the saved row back to the main thread for the
                // callbacks.
                Observable.just(data)
                        .observeOn(Schedulers.io())
                        .map { d -> saveNewsDetail(d, id!!) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ news ->
                            callbackInterface.onSuccess(news)
                            callbackInterface.onFinish()
                        }, { e ->
                            e.printStackTrace()
                            // Any exception from saveNewsDetail ends up here, such as a
                            // JSONException, a NumberFormatException from toInt, or bad Base64.
                            // The message from ErrorHandler is wrapped in a NewsDetailPackage to
                            // match the network failure type.
                            callbackInterface.onFailure(NewsDetailPackage(BaseBean(0, 0, ErrorHandler.getErrorMessage(e))))
                            callbackInterface.onFinish()
                        })
            }
        }, from)
    }

    /**
     * 保存新闻详情信息到数据库
     */
    @Throws(JSONException::class)
    fun saveNewsDetail(newsDetailPackage: NewsDetailPackage, id: String): News_detail {
        // saveNewsDetail must run off the main thread, as getDetailData and getCloudLeaderInfo
        // arrange, because it does several synchronous DAO queries and writes.
        val dao: RuntimeExceptionDao<News_detail, Int> = NewsDBHelper.getInstance(BaseApplication.INSTANCE).getCachedDao(News_detail::class.java)
        // The lookup uses the id parameter, which must parse as an Int or toInt throws. The row
        // that is written takes its key from data.id.
        val savedNews = dao.queryForId(id.toInt())
        val nd = News_detail()
        val data = newsDetailPackage.data
        nd.ID = data.id.toLong()
        if (!TextUtils.isEmpty(data.classID)) nd.ClassID = data.classID.toInt()
        // In the sIsXinhunan mode the extra fields are copied onto the row. Otherwise the related,
        // comment, adimg and pushlist lists are lifted from data onto the package, so the reads
        // below find them there in either mode.
        if (BaseApplication.sIsXinhunan) {
            nd.desc = data.desc
            nd.flag = data.flag
            nd.ClassStore = data.classStore
            nd.isStore = data.isStore
            nd.Source = data.source
        } else {
            newsDetailPackage.related = data.related
            newsDetailPackage.comment = data.comment
            newsDetailPackage.adimg = data.adimg
            newsDetailPackage.pushlist = data.pushlist
        }
        var relatedNews: List<NewsDetailPackage.Related>? = null
        if (newsDetailPackage.related != null) relatedNews = newsDetailPackage.related
        // Comments are turned into a Gson JSON string and re-parsed as a JSONArray so saveComments
        // can read them with org.json getters. They are saved only after the main row is written.
        var comments: JSONArray? = null
        if (newsDetailPackage.comment != null) {
            val json = GsonUtils.toJson(newsDetailPackage.comment)
            comments = JSONArray(json)
        }
        if (newsDetailPackage.adimg != null) nd.adimg = GsonUtils.toJson(newsDetailPackage.adimg)
        nd.title = data.title
        if (data.share_desc != null) nd.share_desc = data.share_desc
        if (data.share_img != null) nd.share_img = data.share_img
        nd.ParentID = data.parentID
        if (data.parentName != null) nd.ParentName = data.parentName
        nd.Content = data.content
        // Content arrives Base64-encoded. Kotlin's String(ByteArray) decodes the bytes as UTF-8.
        // Malformed Base64 throws and sends the whole save to the caller's error path.
        val bt = Base64.decode(nd.Content, Base64.DEFAULT)
        nd.Content = String(bt)
        nd.content_text = data.content_text
        nd.Editor = data.editor
        nd.Author = data.author
        nd.PublishTime = data.publishTime
        nd.ClassCn = data.classCn
        nd.absContent = data.absContent
        nd.Url = data.url
        nd.pic = data.pic
        // isPic arrives as a string, and a non-numeric value throws NumberFormatException here.
        if (data.isPic != null) nd.IsPic = data.isPic.toInt()
        nd.zt = data.zt
        if (data.video != null) nd.video = GsonUtils.toJson(data.video)
        if (data.replynumber != null) nd.replynumber = data.replynumber
        nd.Hits = data.hits
        nd.css_type = data.css_type
        nd.reply = data.reply
        // Gallery rows are synced only when tnum parses above zero and tuji is present. A tnum of
        // 0 or a missing tuji leaves any Tuji rows from an earlier save untouched.
        if (data.tnum != null) {
            nd.tnum = data.tnum.toInt()
            if (nd.tnum > 0) {
                if (data.tuji != null) {
                    val json = GsonUtils.toJson(data.tuji)
                    val jarray = JSONArray(json)
                    saveTuji(BaseApplication.INSTANCE, jarray, data.id)
                }
            }
        }
        // Images are keyed by the id parameter, while related news and comments below use nd.ID.
        if (data.getIMG() != null) {
            val json = GsonUtils.toJson(data.getIMG())
            val jarray = JSONArray(json)
            saveImages(BaseApplication.INSTANCE, jarray, id)
        }
        if (data.audio != null) nd.audio = GsonUtils.toJson(data.audio)
        nd.zan = data.support
        nd.isreply = data.isreply
        nd.issupport = data.issupport
        nd.isindex = data.isindex
        if (newsDetailPackage.pushlist != null) nd.pushlist = GsonUtils.toJson(newsDetailPackage.pushlist)
        // Inserts the row when it is new and updates it only when isSameDetail reports a
        // difference, so an unchanged detail costs no write.
        if (savedNews == null) {
            dao.create(nd)
        } else {
            if (!savedNews.isSameDetail(nd)) {
                dao.update(nd)
            }
        }
        // Child tables are synced after the main row is written. Their Boolean results are
        // ignored, and their own exceptions are swallowed inside them.
        if (relatedNews != null) {
            saveRelatedNews(BaseApplication.INSTANCE, relatedNews, nd.ID.toString())
        }
        if (comments != null) {
            saveComments(BaseApplication.INSTANCE, comments, nd.ID.toString())
        }
        return nd
    }

    /**
     * 保存评论信息到数据库
     */
    private fun saveComments(context: Context, arr: JSONArray, forID: String): Boolean {
        // Logs the full incoming comment array.
        Logcat.I("newsDetailComment:" + arr.toString())
        var changed = false
        // Any exception is printed and swallowed. Writes made before the failure stay in place,
        // and changed reports only those writes.
        try {
            val dao: RuntimeExceptionDao<Comment, Int> = NewsDBHelper.getInstance(context).getCachedDao(Comment::class.java)
            // The diff is by position. With 3 stored and 2 new, indexes 0 and 1 are compared and
            // updated if they differ, and index 2 is deleted. With 2 stored and 4 new, indexes 2
            // and 3 are created.
            val oldComments = dao.queryForEq("NewsID", forID)
            for (i in 0 until arr.length()) {
                val json = arr.getJSONObject(i)
                val cmt = parseComment(json)
                cmt.NewsID = forID
                if (oldComments.size <= i) {
                    dao.create(cmt)
                    changed = true
                } else {
                    if (!oldComments[i].equals(cmt)) {
                        // The old dbID is reused so update overwrites the existing row instead of
                        // adding one.
                        cmt.dbID = oldComments[i].dbID
                        dao.update(cmt)
                        changed = true
                    }
                }
            }
            if (oldComments.size > arr.length()) {
                for (i in arr.length() until oldComments.size) {
                    dao.delete(oldComments[i])
                    changed = true
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return changed
    }

    /**
     * getString throws JSONException when id, author, avatar or content is missing. dateline falls
     * back to 0 through optLong, and upvote, reply_num and reply are set only when present.
     */
    private fun parseComment(obj: JSONObject): Comment {
        val cmt = Comment()
        cmt.ID = obj.getString("id")
        cmt.UserName = obj.getString("author")
        cmt.AddTime = obj.optLong("dateline")
        cmt.avatar = obj.getString("avatar")
        cmt.Content = obj.getString("content")
        if (obj.has("upvote")) cmt.upvote = obj.getInt("upvote")
        if (obj.has("reply_num")) cmt.reply_num = obj.getInt("reply_num")
        // Replies are kept as a raw JSON string here and expanded into Comment objects only by
        // getComments.
        if (obj.has("reply")) cmt.replyStr = obj.getString("reply")
        return cmt
    }

    /**
     * 获取最新评论
     */
    fun getComments(context: Context, newsID: Long): List<Comment>? {
        // Comments are matched by the string form of newsID, which is the same NewsID value
        // saveComments writes.
        val dao: RuntimeExceptionDao<Comment, Int> = NewsDBHelper.getInstance(context).getCachedDao(Comment::class.java)
        val arr = dao.queryForEq("NewsID", newsID.toString())
        if (arr != null && arr.size > 0) {
            for (i in 0 until arr.size) {
                val cmt = arr[i]
                if (!TextUtils.isEmpty(cmt.replyStr)) {
                    // A malformed reply string is logged, and the comment is returned with
                    // whatever replies were parsed before the error.
                    try {
                        val rArr = JSONArray(cmt.replyStr)
                        for (j in 0 until rArr.length()) {
                            cmt.reply.add(parseComment(rArr.getJSONObject(j)))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // The list is returned as the query gave it, including when it is empty.
        return arr
    }


    /**
     * 保存相关新闻
     */
    private fun saveRelatedNews(context: Context, arr: List<NewsDetailPackage.Related>, forID: String): Boolean {
        var changed = false
        try {
            val dao: RuntimeExceptionDao<Related_news, Int> = NewsDBHelper.getInstance(context).getCachedDao(Related_news::class.java)
            val oldRelatedNews = dao.queryForEq("forID", forID)
            for (i in arr.indices) {
                val item = arr[i]
                val rn = Related_news()
                // The related item's identifier comes from id in the sIsXinhunan mode and from tid
                // otherwise.
                rn.newsID = (if (BaseApplication.sIsXinhunan) item.id else item.tid) // ID
                rn.IsAtlas = item.isAtlas //  是否是图集
                rn.title = item.title // 标题
                rn.Url = item.url
                rn.pic = item.pic
                rn.ClassID = item.classID
                rn.ClassCn = item.classCn
                rn.absContent = item.absContent // 摘要
                rn.forID = forID
                if (oldRelatedNews.size <= i) {
                    dao.create(rn)
                    changed = true
                } else {
                    if (!oldRelatedNews[i].equals(rn)) {
                        // The stored primary key is kept so the changed item overwrites its old
                        // row, following the same positional diff as saveComments.
                        rn.ID = oldRelatedNews[i].ID
                        dao.update(rn)
                        changed = true
                    }
                }
            }
            if (oldRelatedNews.size > arr.size) {
                for (i in arr.size until oldRelatedNews.size) {
                    dao.delete(oldRelatedNews[i])
                    changed = true
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return changed
    }

    /**
     * 从数据库读取相关新闻
     */
    fun getRelatedNews(context: Context, newsID: String): List<Related_news> {
        // Returns the rows saveRelatedNews wrote under forID, in the order the query returns them.
        val dao: RuntimeExceptionDao<Related_news, Int> = NewsDBHelper.getInstance(context).getCachedDao(Related_news::class.java)
        return dao.queryForEq("forID", newsID)
    }

    /**
     * 保存图集
     */
    private fun saveTuji(context: Context, arr: JSONArray, forID: String): Boolean {
        var changed = false
        // obj is declared outside the try so the JSONException handler can log the entry that was
        // being parsed.
        var obj: JSONObject? = null
        try {
            val dao: RuntimeExceptionDao<Tuji, Int> = NewsDBHelper.getInstance(context).getCachedDao(Tuji::class.java)
            val oldTujis = dao.queryForEq("forID", forID) //查询
            for (i in 0 until arr.length()) {
                obj = arr.getJSONObject(i)
                val tuji = Tuji()
                // ID, Title and ImageUrl are required, and a missing key throws JSONException and
                // stops the loop. Content is optional.
                tuji.TujiID = obj.getString("ID")
                tuji.Title = obj.getString("Title")
                tuji.ImageUrl = obj.getString("ImageUrl")
                if (obj.has("Content")) tuji.Content = obj.getString("Content")
                tuji.forID = forID
                if (oldTujis.size <= i) {
                    dao.create(tuji)
                    changed = true
                } else {
                    // Rows are compared with equalsTuji, not equals. A differing row is updated in
                    // place under the old ID.
                    if (!oldTujis[i].equalsTuji(tuji)) {
                        tuji.ID = oldTujis[i].ID
                        dao.update(tuji)
                        changed = true
                    }
                }
            }
            if (oldTujis.size > arr.length()) {
                for (i in arr.length() until oldTujis.size) {
                    dao.delete(oldTujis[i])
                    changed = true
                }
            }
        } catch (e: JSONException) {
            Logcat.D(obj!!.toString())
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return changed
    }

    // 获取数据库中缓存的图集
    fun getTuji(newsID: String): List<Tuji> {
        // Queries the column named "ForID" for the given news ID.
        val dao: RuntimeExceptionDao<Tuji, Int> = NewsDBHelper.getInstance(BaseApplication.INSTANCE).getCachedDao(Tuji::class.java)
        return dao.queryForEq("ForID", newsID)
    }

    /**
     * 保存图片
     */
    private fun saveImages(context: Context, arr: JSONArray, forID: String): Boolean {
        var changed = false
        try {
            val dao: RuntimeExceptionDao<IMG, Int> = NewsDBHelper.getInstance(context).getCachedDao(IMG::class.java)
            val oldIMGS = dao.queryForEq("forID", forID)
            for (i in 0 until arr.length()) {
                val json = arr.getJSONObject(i)
                val img = IMG()
                // All seven keys are required. A missing one throws JSONException, leaving the
                // images already written in place and skipping the deletion step below.
                img.IMGID = json.getInt("id")
                img.width = json.getInt("width")
                img.height = json.getInt("height")
                img.size = json.getInt("size")
                img.url = json.getString("url")
                img.type = json.getString("type")
                img.ref = json.getString("ref")
                img.forID = forID
                if (oldIMGS.size <= i) {
                    dao.create(img)
                    changed = true
                } else {
                    // != calls IMG.equals. A differing image is updated under the old row's ID.
                    if (oldIMGS[i] != img) {
                        img.ID = oldIMGS[i].ID
                        dao.update(img)
                        changed = true
                    }
                }
            }
            if (oldIMGS.size > arr.length()) {
                for (i in arr.length() until oldIMGS.size) {
                    dao.delete(oldIMGS[i])
                    changed = true
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return changed
    }

    /**
     * Returns an empty list when the helper or DAO throws IllegalStateException. Other exceptions
     * propagate.
     */
    fun getImages(context: Context, newsID: String): List<IMG> {
        var arr: List<IMG> = ArrayList<IMG>()
        try {
            val dao: RuntimeExceptionDao<IMG, Int> = NewsDBHelper.getInstance(context).getCachedDao(IMG::class.java)
            arr = dao.queryForEq("forID", newsID) //查询
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        return arr
    }

    /*
	 * 获取新闻详情文本
	 */
    fun getDetailText(id: String, zt: String, classId: String,
                      callbackInterface: BaseCallbackInterface<DetailTextBean>) {
        // No work runs between the two observeOn calls, so the value simply hops to the main
        // thread before the callbacks run.
        NewsDetailApi.getDetailText(id, zt, classId, object : NetworkObserver<DetailTextBean>(this) {
            override fun onSuccess(data: DetailTextBean) {
                Observable.just(data)
                        .observeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { value ->
                            callbackInterface.onSuccess(value)
                            callbackInterface.onFinish()
                        }
            }

            override fun onFailure(error: BaseBean) {
                // Failures are wrapped in a DetailTextBean so the callback's type stays the same.
                callbackInterface.onFailure(DetailTextBean(error))
                callbackInterface.onFinish()
            }
        })
    }

    /**
     * 获取详情页的实例化信息
     */
    fun getCloudLeaderInfo(id: String, callbackInterface: BaseCallbackInterface<Any?>) {
        // Follows the same save-then-callback path as getDetailData, with a non-null id and no
        // from argument.
        NewsDetailApi.getCloudLeaderInfo(id, object : NetworkObserver<NewsDetailPackage>(this) {
            override fun onSuccess(data: NewsDetailPackage) {
                Observable.just(data)
                        .observeOn(Schedulers.io())
                        .map { d -> saveNewsDetail(d, id) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ news ->
                            callbackInterface.onSuccess(news)
                            callbackInterface.onFinish()
                        }, { e ->
                            e.printStackTrace()
                            callbackInterface.onFailure(NewsDetailPackage(BaseBean(0, 0, ErrorHandler.getErrorMessage(e))))
                            callbackInterface.onFinish()
                        })
            }

            override fun onFailure(error: BaseBean) {
                callbackInterface.onFailure(NewsDetailPackage(error))
                callbackInterface.onFinish()
            }
        })
    }

    /*
     * 点赞
	 */
    fun praiseNews(id: String, callbackInterface: BaseCallbackInterface<BaseBean>) {
        // On success, the id is stored through setNewsZan only after onSuccess returns, so code
        // running inside onSuccess still sees the earlier stored state.
        NewsDetailApi.praiseNews(id, object : NetworkObserver<BaseBean>(this) {
            override fun onSuccess(value: BaseBean?) {
                callbackInterface.onSuccess(value)
                SharedPreferencesTools.setNewsZan(BaseApplication.INSTANCE, id)
                callbackInterface.onFinish()
            }

            override fun onFailure(error: BaseBean?) {
                callbackInterface.onFailure(error)
                callbackInterface.onFinish()
            }
        })
    }

    /**
     * 解析广告图片
     */
    fun parseAdImages(adimg: String): List<Adimg> {
        // Expects a JSON array of objects, each with ID, pic and url. Malformed input returns the
        // items parsed before the error, and an empty string yields an empty list.
        val adimgs = ArrayList<Adimg>()
        try {
            val jarr = JSONArray(adimg)
            for (i in 0 until jarr.length()) {
                val jobj = jarr.getJSONObject(i)
                val adimgItem = Adimg()
                adimgItem.id = jobj.getString("ID")
                adimgItem.pic = jobj.getString("pic")
                adimgItem.url = jobj.getString("url")
                adimgs.add(adimgItem)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return adimgs
    }

    /*
     * 根据新闻id获取新闻
     */
    fun getNewsDetail(id: String): News_detail? {
        // An empty id returns null without touching the database.
        if (TextUtils.isEmpty(id)) return null

        val dao: RuntimeExceptionDao<News_detail, Int> = NewsDBHelper.getInstance(BaseApplication.INSTANCE).getCachedDao(News_detail::class.java)
        // Matches on the "ID" column and returns the first row, or null when none is stored.
        val list = dao.queryForEq("ID", id)
        return if (list.isNotEmpty()) {
            list[0]
        } else null
    }

    /**
     * 解析推送列表
     */
    fun getPushList(pushListString: String): List<PushList> {
        // An empty string returns an empty list. Otherwise the string is parsed by
        // GsonUtils.fromLocalJson using the TypeToken's ArrayList<PushList?> type.
        var pushlistData = ArrayList<PushList>()
        if (!TextUtils.isEmpty(pushListString)) {
            pushlistData = GsonUtils.fromLocalJson(pushListString, object : TypeToken<ArrayList<PushList?>?>() {}.type)
        }
        return pushlistData
    }
}
