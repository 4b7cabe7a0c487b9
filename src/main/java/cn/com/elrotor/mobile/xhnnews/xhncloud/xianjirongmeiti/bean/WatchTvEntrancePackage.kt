/*
 * Response holding one slot's entrance icons. data may be null, but its inner list starts empty,
 * and each entry pairs a picture with a url.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean

import cn.com.elrotor.mobile.network.beans.BaseBean

/**
 * The entrance icons of one slot (sign), each a picture opening a web page.
 */
class WatchTvEntrancePackage(baseBean: BaseBean?) : BaseBean(baseBean) {
    var data: DataBean? = null

    class DataBean {
        var data = ArrayList<ListDataBean>()
    }

    class ListDataBean {
        var picurl: String? = null
        var url: String? = null
    }
}
