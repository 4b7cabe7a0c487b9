/*
 * Holds the banner's items and a back-reference to the EditorBannerView whose setData received it.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.editorbanner

import cn.com.elrotor.mobile.base.customview.BaseViewModel

class EditorBannerViewModel : BaseViewModel() {
    var items: ArrayList<EditorBannerItemViewModel> = arrayListOf()
    var view:EditorBannerView? = null
}
