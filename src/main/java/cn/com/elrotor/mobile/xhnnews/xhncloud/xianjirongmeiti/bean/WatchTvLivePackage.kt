/*
 * Live channel response whose data list of WatchTvListBean items may be null.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean

import cn.com.elrotor.mobile.network.beans.BaseBean

/**
 * A page of the TV or radio live channels of one type.
 */
class WatchTvLivePackage(baseBean: BaseBean?) : BaseBean(baseBean) {
    var data: ArrayList<WatchTvListBean>? = null
}
