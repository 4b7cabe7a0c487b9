/*
 * Carries a list of CityEntity items on top of the BaseBean fields, starting as an empty list.
 */
package cn.com.elrotor.mobile.xiangwen.api.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.xiangwen.common.selectview.region.CityEntity

@NotProguard
class XiangWenRegionBean(baseBean: BaseBean?) : BaseBean(baseBean)  {
    var data: ArrayList<CityEntity> = ArrayList()
}
