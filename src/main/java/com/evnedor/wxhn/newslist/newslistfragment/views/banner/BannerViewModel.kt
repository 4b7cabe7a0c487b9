/*
 * Holds the ad list that a BannerView displays, plus a link back to that view, which
 * BannerView.setData fills in.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.banner

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.News_ad

class BannerViewModel : BaseViewModel() {
    var items = ArrayList<News_ad>()
    var selectedIndex = -1
    var bannerView: BannerView? = null
}
