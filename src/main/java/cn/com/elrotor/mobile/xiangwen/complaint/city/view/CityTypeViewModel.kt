/*
 * Item model for one city, holding its area id, name and icon URL. As an IWheelEntity it supplies
 * area_name as wheel text.
 */
package cn.com.elrotor.mobile.xiangwen.complaint.city.view

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.utils.NotProguard

import com.zyyoona7.wheel.IWheelEntity

@NotProguard
class CityTypeViewModel : BaseViewModel(), IWheelEntity {
    var area_id = ""
    var area_name: String? = ""
    var icon_url = ""

    /**
     * A null area_name becomes an empty string, so the wheel never gets null text.
     */
    override fun getWheelText(): String {
        return area_name ?: ""
    }
}
