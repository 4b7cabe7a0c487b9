/*
 * Declares the contracts for the paged news list: the presenter takes refresh and paging requests,
 * and the view receives loading, empty, error or data results, with an isRefresh flag that
 * separates first-page results from later pages.
 */
package cn.com.elrotor.mobile.xhnnews.xhnh

import cn.com.elrotor.mobile.base.presenter.BasePresenterInterface
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhBean
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.ZMTNews

object XinHuNanHaoContract {
    interface Presenter:BasePresenterInterface<View>{
        /**
         * 刷新数据  下拉刷新
         */
        fun refresh()

        /**
         * 加载指定页数据
         */
        fun loadPage(page:Int)

        /**
         * 加载下一页数据 上拉加载
         */
        fun loadNextPage()
    }

    interface View:BaseViewInterface{
        /**
         * Receives the whole failure bean, which for a failed first page may also carry cached
         * list data.
         */
        fun showError(cacheAndError: XhnhBean)
        /**
         * 显示加载中
         */
        fun showLoading()
        /**
         * 隐藏加载中
         */
        fun hideLoading()
        /**
         * 显示空数据占位符
         */
         fun showEmpty(isRefresh:Boolean)

        /**
         * 显示新闻列表数据
         */
         fun showData(isRefresh:Boolean,data:List<ZMTNews>)
    }
}
