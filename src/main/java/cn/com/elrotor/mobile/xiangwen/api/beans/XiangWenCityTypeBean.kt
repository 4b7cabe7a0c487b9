/*
 * Carries a list of city type view models on top of the BaseBean fields, starting as an empty list
 * rather than null.
 */
package cn.com.elrotor.mobile.xiangwen.api.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.xiangwen.complaint.city.view.CityTypeViewModel

@NotProguard
class XiangWenCityTypeBean(baseBean: BaseBean?) : BaseBean(baseBean)  {
    var data = ArrayList<CityTypeViewModel>()
}
