/*
 * Index response of the county TV page; when data is present, huigu and yugao both start as empty
 * lists rather than null.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean

import cn.com.elrotor.mobile.network.beans.BaseBean

/**
 * The county TV page: the replays (huigu) and the upcoming broadcasts (yugao).
 */
class WatchTvIndexPackage(baseBean: BaseBean?) : BaseBean(baseBean) {
    var data: DataBean? = null

    class DataBean {
        var huigu = ArrayList<WatchTvListBean>()
        var yugao = ArrayList<WatchTvListBean>()
    }
}
