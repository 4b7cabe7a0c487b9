/*
 * Drives a paged XiangYing show list and its like ("zan") action through XiangYingShowMode.
 * loadList passes the page, class id and a stored lastTime to the model. It then turns the
 * response into items with extractValues and either replaces or appends them in the view.
 * onZanClick sends a like and, on success, bumps the item's support count locally and updates that
 * row through the adapter. detachView also destroys the model.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.presenter

import android.view.View

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.presenter.BasePresenter
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.xhnnews.xiangying.XiangYingShowContract
import cn.com.elrotor.mobile.xhnnews.xiangying.adapter.XYShowRvAdapter
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingShowBean
import cn.com.elrotor.mobile.xhnnews.xiangying.model.XiangYingShowMode

import io.reactivex.Observable

class XiangYingShowPresenter:BasePresenter<XiangYingShowContract.View>,XiangYingShowContract.Presenter {
    private var model: XiangYingShowMode
    /**
     * Empty until a page-0 response arrives; later page requests send that response's lasttime.
     */
    private var lastTime:String=""
    constructor(view: XiangYingShowContract.View){
        attachView(view)
        model = XiangYingShowMode()
    }
    override fun onZanClick(item: XiangYingShowBean.XYShowDataBean.XYShowValue, view: View, adapter: XYShowRvAdapter) {
        model.setZan(item,object : BaseCallbackInterface<BaseBean> {
            override fun onFailure(cacheAndError: BaseBean?) {

            }

            override fun onSuccess(value: BaseBean?) {
                // Support is held as a string, e.g. "12" becomes 13 and is stored back as "13"; a
                // non-numeric value throws.
                val zanCount = item.support.toInt()+1
                item.support = zanCount.toString()
                adapter.setZanCount(zanCount.toString(), view)
            }

            override fun onFinish() {

            }
        })
    }

    override fun loadList(page: Int,classId:String) {
        model.fetchList(page,classId,lastTime,object : BaseCallbackInterface<XiangYingShowBean> {
            override fun onFailure(cacheAndError: XiangYingShowBean?) {
                view.showError(true,cacheAndError?.message!!)
            }

            override fun onSuccess(value: XiangYingShowBean?) {
                // Only page 0 resets lastTime, and a null success value throws here.
                if(page == 0) lastTime = value!!.data.lasttime
                // No schedulers are set, so extraction and view calls run synchronously on the
                // callback's thread.
                Observable.just(value).map { model.extractValues(it) }.subscribe {items ->
                    if (page <= 0) {
                        // Page 0 or below replaces the whole list and shows the empty state when
                        // nothing came back.
                        view?.showItems(items)
                        if(items.isEmpty()) view?.showEmpty()
                    } else {
                        // Later pages append, e.g. 7 items triggers showEmptyView.
                        view?.appendItems(items)
                        // fewer than a full page of 10 items
                        if(items.size<10) view?.showEmptyView()
                    }
                }
            }

            override fun onFinish() {
                view?.dismissLoading()
                view?.hideLoading()
            }
        })
    }

    override fun detachView() {
        super.detachView()
        model.destroy()
    }
}
