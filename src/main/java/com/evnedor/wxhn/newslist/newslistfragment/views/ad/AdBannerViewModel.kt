/*
 * Holds the ad list that AdBannerView reads; setAdData replaces the contents in place and keeps
 * the same list object.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.ad

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.Welcome_ad

/**
 * 开屏广告数据
 */
class AdBannerViewModel : BaseViewModel() {
    var items = ArrayList<Welcome_ad>()

    fun setAdData(data: List<Welcome_ad>) {
        items.clear()
        items.addAll(data)
    }
}
