/*
 * Declares the two-sided contract for an audio news screen. A View displays loading state,
 * TodayNews lists, a detail by id, errors and the playing item id. A Presenter bound to that View
 * loads news and the audio list.
 */
package cn.com.elrotor.mobile.xhnmedia.audio

import cn.com.elrotor.mobile.base.presenter.BasePresenterInterface
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface
import cn.com.elrotor.mobile.wxhn.speech.audio.bean.TodayNews

interface AudioContract {
    interface View : BaseViewInterface {
        fun showLoading()
        fun showNewsList(newsList: List<TodayNews>)
        fun showNewsDetail(id: String)
        fun showError(error: String)
        fun hideLoading()
        fun showAudioList(list: List<TodayNews>)
        fun updatePlayingId(id: String)
        fun showLoadError(error: String)
    }

    interface Presenter : BasePresenterInterface<View> {
        fun loadNews()
        fun loadAudioList()
    }
}
