/*
 * Keeps the head row and list of a XiangYingPackage in three places: a JSON copy in
 * SharedPreferences, the in-memory headCache and listCache, and the package fetched through
 * XiangYingApi. loadCache and saveCache read and write the JSON copy, and mergeCache overlays the
 * saved lists onto a given package. updateLists copies a package's lists into memory, and
 * fetchPackage reports the network result through a BaseCallbackInterface.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.model

import android.content.Context
import android.text.TextUtils

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.xhnnews.xiangying.XiangYingContract
import cn.com.elrotor.mobile.xhnnews.xiangying.api.XiangYingApi
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XY_home_head
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XY_home_item
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingPackage

class XiangYingModel : BaseModel() ,
        XiangYingContract.Model {
    /**
     * Starts empty and is changed only by updateLists.
     */
    var headCache: ArrayList<XY_home_head>
    var listCache: ArrayList<XY_home_item>

    init {
        headCache = arrayListOf()
        listCache = arrayListOf()
    }

    override fun loadCache(): XiangYingPackage? {
        val sharedPreferences = BaseApplication.INSTANCE.getSharedPreferences("xiang_ying_cache", Context.MODE_PRIVATE)
        val xiang_ying_cache_json = sharedPreferences.getString("xiang_ying_cache_main", "")
        // A missing or empty entry returns null without attempting to parse.
        if (!TextUtils.isEmpty(xiang_ying_cache_json)) (return GsonUtils.fromLocalJson(xiang_ying_cache_json, XiangYingPackage::class.java))
        return null
    }

    /**
     * When a saved package exists, both lists of data are replaced by the saved ones. For example,
     * data with 3 heads and a cache with 5 comes back holding those 5. With no cache, data is
     * returned unchanged, and in both cases the same object is returned.
     */
    override fun mergeCache(data: XiangYingPackage): XiangYingPackage {
        val cache = loadCache()
        if(cache != null) {
            data.headData.clear()
            data.headData.addAll(loadCache()!!.headData)
            data.listData.clear()
            data.listData.addAll(loadCache()!!.listData)
        }
        return data
    }

    override fun saveCache(data: XiangYingPackage) {
        val sharedPreferences = BaseApplication.INSTANCE.getSharedPreferences("xiang_ying_cache", Context.MODE_PRIVATE)
        val sharedPreferencesEditor = sharedPreferences.edit()
        sharedPreferencesEditor.putString("xiang_ying_cache_main", GsonUtils.toJson(data))
        sharedPreferencesEditor.commit()
    }

    override fun updateLists(data: XiangYingPackage) {
        // An empty list in data leaves the matching cache as it was, so a package replaces only
        // the lists it actually carries.
        if(!data.listData.isEmpty()) {
            listCache.clear()
            listCache.addAll(data.listData)
        }
        if(!data.headData.isEmpty()) {
            headCache.clear()
            headCache.addAll(data.headData)
        }
    }

    override fun fetchPackage(callbackInterface: BaseCallbackInterface<XiangYingPackage>) {
        XiangYingApi.getMainPackage(object : NetworkObserver<XiangYingPackage>(this) {
            override fun onFailure(error: BaseBean) {
                callbackInterface.onFailure(XiangYingPackage(error))
            }

            override fun onSuccess(data: XiangYingPackage) {
                // A package whose listData is empty is not passed to onSuccess.
                if(!data.listData.isEmpty()) {
                    callbackInterface.onSuccess(data)
                }
            }

            override fun onFinish() {
                callbackInterface.onFinish()
            }
        })
    }
}
