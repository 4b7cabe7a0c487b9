/*
 * Response bean extending BaseBean, holding an optional DataBean whose list carries Serializable
 * city entries, each with id, url and city_name strings that all default to empty.
 */
package cn.com.elrotor.mobile.xiangwen.complaint.bean

import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.network.beans.BaseBean

import java.io.Serializable

@NotProguard
class CityComplaintPackage(baseBean: BaseBean?) : BaseBean(baseBean) {
    var data: CityComplaintPackage.DataBean? = null
        set

    @NotProguard
    class DataBean {
        /**
         * Starts as an empty list, so an empty result is an empty list and not null.
         */
        var data: ArrayList<CityComplaintPackage.DataListBean> = ArrayList()
    }

    @NotProguard
    class DataListBean : Serializable {
        var id = ""
        var url = ""
        var city_name = ""
    }
}
