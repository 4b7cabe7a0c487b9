/*
 * Video cast response; data is a nullable list of WatchTvListBean entries.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean

import cn.com.elrotor.mobile.network.beans.BaseBean

/**
 * The video casts of one type.
 */
class WatchVideoCastPackage(baseBean: BaseBean?) : BaseBean(baseBean) {
    var data: ArrayList<WatchTvListBean>? = null
}
