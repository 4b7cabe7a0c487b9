package cn.com.elrotor.mobile.xhnnews.xiangying.bean

import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.network.beans.BaseBean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * listData is read from "data" and headData from "arr"; both default to empty when the key is
 * absent, as Gson builds the package through the no-argument constructor that the default gives.
 */
@NotProguard
class XiangYingPackage(baseBean: BaseBean? = BaseBean(0, 0, null))  : BaseBean(baseBean),
        Serializable{
    @SerializedName("data")
    var listData: ArrayList<XY_home_item> = arrayListOf()
    @SerializedName("arr")
    var headData: ArrayList<XY_home_head> = arrayListOf()
}
