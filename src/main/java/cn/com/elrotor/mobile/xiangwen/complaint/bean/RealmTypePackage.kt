/*
 * Response bean extending BaseBean, holding an optional DataBean whose list carries Serializable
 * entries, each with an id and a name that default to empty strings.
 */
package cn.com.elrotor.mobile.xiangwen.complaint.bean

import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.network.beans.BaseBean

import java.io.Serializable

@NotProguard
class RealmTypePackage(baseBean: BaseBean?) : BaseBean(baseBean) {
    var data: RealmTypePackage.DataBean? = null
        set

    @NotProguard
    class DataBean {
        var data: ArrayList<RealmTypePackage.DataListBean> = ArrayList()
    }

    @NotProguard
    class DataListBean : Serializable {
        var id = ""
        var name = ""
    }
}
