/*
 * page holds the number of the next page to request: each successful load with items shows them
 * and moves page on by one, while an empty page past the first resets page to 1 and reloads at
 * once. The view is attached in init; loading is shown before each request and hidden in onFinish.
 * detachView also destroys the BaseModel the observer is built with.
 */
package cn.com.elrotor.mobile.wxhn.speech.audio

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.base.presenter.BasePresenter
import cn.com.elrotor.mobile.common.api.QxrmtApiInterface
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.wxhn.speech.audio.bean.TodayNewsPackage
import cn.com.elrotor.mobile.xhnmedia.audio.AudioContract

/**
 * The audio list: each load ("换一批") shows the next page; after the last page it starts again
 * from the first.
 */
class AudioPresenter(view: AudioContract.View) : BasePresenter<AudioContract.View>(),
    AudioContract.Presenter {
    private val model = BaseModel()
    private var page = 1

    init {
        attachView(view)
    }

    override fun loadNews() {
        loadAudioList()
    }

    override fun loadAudioList() {
        view?.showLoading()
        ApixhncloudApi.createService(QxrmtApiInterface::class.java)
            .getAudioList(BaseApplication.sAppId, page.toString())
            .subscribe(object : NetworkObserver<TodayNewsPackage>(model) {
                override fun onSuccess(bean: TodayNewsPackage) {
                    val list = bean.data.orEmpty()
                    // Example: pages 1 and 2 have items, so the third load asks for page 3, gets
                    // nothing and fetches page 1 instead, leaving page at 2. An empty first page
                    // is shown as empty with page kept at 1, so this does not loop.
                    if (list.isEmpty() && page > 1) {
                        page = 1
                        loadAudioList()
                    } else {
                        if (list.isNotEmpty()) page++
                        view?.showAudioList(list)
                    }
                }

                override fun onFailure(bean: BaseBean) {
                    view?.showLoadError(bean.message ?: "")
                }

                override fun onFinish() {
                    view?.hideLoading()
                    view?.dismissLoading()
                }
            })
    }

    override fun detachView() {
        super.detachView()
        model.destroy()
    }
}
