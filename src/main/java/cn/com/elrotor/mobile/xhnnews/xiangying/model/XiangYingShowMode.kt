/*
 * Handles the network and local storage for a paged list of XYShowValue items and their zan state.
 * fetchList and setZan send requests through XiangYingApi and relay the results to a
 * BaseCallbackInterface, and extractValues flattens a page response into items. The companion
 * functions keep a zan flag per id in an ORMLite table reached through NewsDBHelper. setZan writes
 * to that table after a successful post.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.model

import android.content.Context

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.common.db.tables.XY_zan
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.xhnnews.xiangying.XiangYingShowContract
import cn.com.elrotor.mobile.xhnnews.xiangying.api.XiangYingApi
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingShowBean

import com.j256.ormlite.dao.Dao

class XiangYingShowMode : BaseModel() , XiangYingShowContract.Model {

    companion object {
        /**
         * Looks up the row for id and creates one with that id if it is missing. It then sets
         * isZan and writes with createOrUpdate, so repeated calls for the same id keep a single
         * row.
         */
        fun saveZan(context: Context, id: Int) {
            val dao = NewsDBHelper.getInstance(context)
                    .getDao<Dao<XY_zan, Int>, XY_zan>(XY_zan::class.java)
            var xy_zan = dao.queryForId(id)
            if (xy_zan == null) {
                xy_zan = XY_zan()
                xy_zan.id = id
            }
            xy_zan.isZan = true
            dao.createOrUpdate(xy_zan)
        }

        fun isZan(context: Context, id: Int): Boolean {
            val xyZan: XY_zan? = NewsDBHelper.getInstance(context)
                    .getDao<Dao<XY_zan, Int>, XY_zan>(XY_zan::class.java)
                    .queryForId(id)
            // An id with no stored row returns false.
            return xyZan?.isZan ?: false
        }
    }

    override fun setZan(item: XiangYingShowBean.XYShowDataBean.XYShowValue, callbackInterface: BaseCallbackInterface<BaseBean>) {
        val id = item.id
        XiangYingApi.postZan(id, object : NetworkObserver<BaseBean>(this@XiangYingShowMode) {
            override fun onFailure(error: BaseBean?) {
                callbackInterface.onFailure(error)
            }

            // The like is stored locally only after the server accepts it. item.id must parse as an
            // Int, or toInt throws.
            override fun onSuccess(t: BaseBean?) {
                callbackInterface.onSuccess(t)
                XiangYingShowMode.saveZan(BaseApplication.INSTANCE, item.id.toInt())
            }
        })
    }

    override fun fetchList(page: Int, classId: String, lastTime: String,
                           callbackInterface: BaseCallbackInterface<XiangYingShowBean>) {
        XiangYingApi.getShowList(page, classId, lastTime, object : NetworkObserver<XiangYingShowBean>(this@XiangYingShowMode) {
            // Both branches call onFinish right after the result callback, so callers get
            // onFailure or onSuccess followed by onFinish.
            override fun onFailure(error: BaseBean?) {
                callbackInterface.onFailure(XiangYingShowBean(error))
                callbackInterface.onFinish()
            }

            override fun onSuccess(t: XiangYingShowBean?) {
                callbackInterface.onSuccess(t)
                callbackInterface.onFinish()
            }
        })
    }

    /**
     * A null or empty value list yields a new empty ArrayList, so this never returns null.
     */
    override fun extractValues(data: XiangYingShowBean) : List<XiangYingShowBean.XYShowDataBean.XYShowValue>
            = if(data.data.value != null && !data.data.value.isEmpty()) data.data.value else ArrayList()

}
