/*
 * Drives the news list by keeping the current page number, asking XhnhModel for that page and
 * mapping each reply onto a view call. refresh resets to page 0, loadNextPage advances the counter
 * first, and a failure on a later page undoes that advance. detachView also destroys the model
 * after detaching the view.
 */
package cn.com.elrotor.mobile.xhnnews.xhnh

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.presenter.BasePresenter
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhBean
import cn.com.elrotor.mobile.xhnnews.xhnh.model.XhnhModel

class XinHuNanHaoPresenter(view: XinHuNanHaoContract.View) : BasePresenter<XinHuNanHaoContract.View>(), XinHuNanHaoContract.Presenter {
     private var model: XhnhModel
    init {
       attachView(view)
        model = XhnhModel()
    }
    /**
     * Page counter shared by refresh, loadNextPage and the failure rollback; page 0 is the first
     * page.
     */
    private var page = 0
    override fun refresh() {
        page = 0
        //刷新数据
        loadPage(page)
    }
    override fun loadPage(page:Int){
        model.fetchNews(page, object :BaseCallbackInterface<XhnhBean> {
            override fun onFailure(cacheAndError: XhnhBean) {
                if(page>0){//如果是上拉加载失败，就需要让页码减一，不然就会导致页码和获取的页码不一致
                    this@XinHuNanHaoPresenter.page--
                }
                view?.showError(cacheAndError)
            }

            override fun onSuccess(data: XhnhBean) {
                val valueList = data.data.value
                if(valueList.isNotEmpty()){
                    // Page 0 or below counts as a refresh, so showData and showEmpty get true;
                    // after two loadNextPage calls, page 2 gives false.
                    if(page<=0){
                        view?.showData(true,valueList)
                    }else{
                        view?.showData(false,valueList)
                    }
                }else{
                    if(page<=0){
                        view?.showEmpty(true)
                    }else{
                        view?.showEmpty(false)
                    }
                }
            }

            override fun onFinish() {
                view?.hideLoading()
            }
        })
    }
    /**
     * 加载下一页数据 上拉加载
     */
    override fun loadNextPage() {
        page++
        loadPage(page)
    }

    override fun detachView() {
        super.detachView()
        model.destroy()
    }
}
