/*
 * Connects the XiangYing view to XiangYingModel, which holds the list and head caches. The
 * constructor attaches the view and creates the model. loadData asks the model for a package. On
 * success it saves the package as cache, rebuilds the lists on an io thread, then tells the view
 * on the main thread to render them. On failure it merges the cache carried by the failed package
 * and rebuilds the lists. The getters return the model's listCache and headCache, so the view
 * reads whatever updateLists last produced.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.presenter

import android.annotation.SuppressLint

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.presenter.BasePresenter
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import cn.com.elrotor.mobile.xhnnews.xiangying.XiangYingContract
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XY_home_head
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XY_home_item
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingPackage
import cn.com.elrotor.mobile.xhnnews.xiangying.model.XiangYingModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@SuppressLint("CheckResult")
class XiangYingPresenter : BasePresenter<XiangYingContract.View>, XiangYingContract.Presenter  {

    private var model: XiangYingModel

    constructor(view: XiangYingContract.View)
    {
        attachView(view)
        model = XiangYingModel()
    }



    /**
     * Indexes the model's list cache, not the head cache, opens the item's router, then reports a
     * "xiangying_bigpicture" event keyed by its title; an out-of-range position or a null title
     * throws.
     */
    override fun selectHead(position: Int) {
        val bean = getListItems()[position]
        view.openRouter(bean.router)
        val map = HashMap<String, String>()
        map["xiangying_title"] = bean.title!!
        Monitor.getManager().reportEventWithParams("xiangying_bigpicture", map)

    }

    /**
     * Runs the base detach first, then destroys the model.
     */
    override fun detachView() {
        super.detachView()
        model.destroy()
    }

    override fun loadData() {

        model.fetchPackage(object : BaseCallbackInterface<XiangYingPackage> {
            // The cache is merged and the lists rebuilt off the main thread before listCache is
            // checked, so the check sees the merged result.
            override fun onFailure(cacheAndError:XiangYingPackage) {
                // fall back to the cached package carried by the failure
                Observable.just(cacheAndError)
                        .map { model.mergeCache(it) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .doOnNext{model.updateLists(it)}
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // Any cached items shown means a non-blocking error (false); an empty
                            // cache gets a blocking error (true).
                            if(model.listCache.isNotEmpty())
                            {
                                view?.showListItems()
                                view?.showHeadItems()
                                view?.showError(false,cacheAndError.message!!)

                            }else{
                                view?.showError(true,cacheAndError.message!!)
                            }
                        }
            }

            // Without subscribeOn, just emits on the callback thread; observeOn then moves the
            // cache save and list rebuild to io, in that order, before rendering on the main
            // thread.
            override fun onSuccess(data: XiangYingPackage) {
                Observable.just(data)
                        .observeOn(Schedulers.io())
                        .doOnNext{model.saveCache(data)
                               model.updateLists(data)}
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            view?.showListItems()
                            view?.showHeadItems()
                        }

            }

            // Clears both loading indicators whether the fetch succeeded or failed.
            override fun onFinish() {

                view?.dismissLoading()
                view?.hideLoading()
            }
        })
    }

    override fun getListItems(): ArrayList<XY_home_item> {
        return model.listCache
    }

    override fun getHeadItems(): ArrayList<XY_home_head> {
        return model.headCache
    }


}
