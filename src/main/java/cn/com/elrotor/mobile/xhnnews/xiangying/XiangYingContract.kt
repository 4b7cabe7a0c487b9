/*
 * Declares the model, view and presenter roles for a screen that shows a row of head items above a
 * list, both taken from a XiangYingPackage. The model loads, merges and saves a cached package,
 * copies its lists into memory and fetches a new one through a callback. The presenter selects a
 * head by position and hands out both lists, and the view shows them, hides loading and opens
 * routers.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying

import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.presenter.BasePresenterInterface
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XY_home_head
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XY_home_item
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingPackage

class XiangYingContract {
    interface Model {
        fun loadCache(): XiangYingPackage?
        fun mergeCache(data: XiangYingPackage): XiangYingPackage
        fun saveCache(data: XiangYingPackage)
        fun updateLists(data: XiangYingPackage)
        fun fetchPackage(callbackInterface: BaseCallbackInterface<XiangYingPackage>)
    }

    interface View : BaseViewInterface {
        fun showHeadItems()
        fun hideLoading()
        fun showListItems()
        fun openRouter(router: BaseRouter)
    }

    interface Presenter : BasePresenterInterface<View> {
        fun loadData()
        fun selectHead(position: Int)
        fun getHeadItems(): ArrayList<XY_home_head>
        fun getListItems(): ArrayList<XY_home_item>
    }
}
