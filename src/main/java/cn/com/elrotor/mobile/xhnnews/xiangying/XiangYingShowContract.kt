/*
 * Declares the model, view and presenter roles for a paged list of XYShowValue items that each
 * have a zan action. The model fetches a XiangYingShowBean page by page number, class id and last
 * time, and turns it into items with extractValues. It also posts zan for one item. The view can
 * replace or append items, show empty states and dismiss or hide loading.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.presenter.BasePresenterInterface
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.xhnnews.xiangying.adapter.XYShowRvAdapter
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingShowBean

class XiangYingShowContract {

    interface Model {
        /**
         * In the implementation shown, an empty lastTime leaves the rtime parameter out of the
         * request.
         */
        fun fetchList(page: Int, classId: String, lastTime: String, callbackInterface: BaseCallbackInterface<XiangYingShowBean>)
        fun extractValues(data: XiangYingShowBean): List<XiangYingShowBean.XYShowDataBean.XYShowValue>
        fun setZan(item: XiangYingShowBean.XYShowDataBean.XYShowValue, callbackInterface: BaseCallbackInterface<BaseBean>)

    }

    interface View : BaseViewInterface {
        fun appendItems(data: List<XiangYingShowBean.XYShowDataBean.XYShowValue>)
        fun showItems(data: List<XiangYingShowBean.XYShowDataBean.XYShowValue>)
        fun showEmptyView()
        fun showEmpty()
        override fun dismissLoading()
        fun hideLoading()
    }

    interface Presenter : BasePresenterInterface<View> {

        fun loadList(page: Int, classId: String)
        fun onZanClick(item: XiangYingShowBean.XYShowDataBean.XYShowValue, view: android.view.View, adapter: XYShowRvAdapter)

    }
}
