/*
 * This fragment lists TodayNews audio items under a header with a "change list" control and plays
 * them through SoundManager. init must run setupRecyclerView, then initSoundManager, then
 * bindRxBus, because the first load needs the adapter and SoundManager to exist. cacheData is the
 * play list shared with SoundManager. After a list change, the adapter's data can differ from it
 * until the user taps a row. Bus events move the row highlight and stop playback when a stop event
 * arrives or a video starts.
 */
package cn.com.elrotor.mobile.wxhn.speech.audio

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment
import cn.com.elrotor.mobile.base.rxbus.Subscribe
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.rxbusevent.AudioPlayEvent
import cn.com.elrotor.mobile.common.rxbusevent.AudioStopEvent
import cn.com.elrotor.mobile.common.rxbusevent.VideoPlayEvent
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.wxhn.speech.audio.bean.TodayNews
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import cn.com.elrotor.mobile.xhnmedia.audio.AudioContract

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnedor.wxhn.activity.R

@Route(path = "/speech/audio_fragment")
class AudioFragment : BaseMvpFragment<AudioPresenter>(), AudioContract.View {
    private lateinit var mRvAdapter: AudioRvAdapter
    private lateinit var soundManager: SoundManager
    /**
     * This list is mutated in place and never reassigned, so SoundManager and the lookup in
     * onAudioPlayEvent index the same instance.
     */
    private val cacheData = ArrayList<TodayNews>()
    private fun setupRecyclerView() {
        val audioHead = View.inflate(mContext, R.layout.item_audio_top_layout, null)
        audioHead.findViewById<View>(R.id.change_list_ll)
            .setOnClickListener {
                // A reload only replaces the adapter rows once cacheData is filled; see
                // showAudioList.
                presenter.loadAudioList()
                Monitor.getManager().reportEvent("audio_change")
            }
        requireView().findViewById<RecyclerView>(R.id.audio_recyclerview)
            .setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.audio_recyclerview).layoutManager =
            LinearLayoutManager(mContext)
        mRvAdapter = AudioRvAdapter(R.layout.item_audio_list_layout, arrayListOf())
        mRvAdapter.addHeaderView(audioHead)
        mRvAdapter.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The == operator compares list contents. When the shown rows are the current play
                // list, the tapped position is played directly. Otherwise the shown rows are first
                // copied into cacheData and handed to SoundManager as the new play list.
                if (mRvAdapter.getData() == cacheData) {
                    soundManager.play(position)
                } else {
                    cacheData.clear()
                    cacheData.addAll(mRvAdapter.getData())
                    soundManager.setPlayList(cacheData, 0)
                    soundManager.play(position)
                }
                CommonTools.disableViewTemporarily(view)
            }

        })
        requireView().findViewById<RecyclerView>(R.id.audio_recyclerview).adapter = mRvAdapter
    }

    private fun initSoundManager() {

        // SoundManager starts with an empty cacheData, which the first successful load fills.
        soundManager = SoundManager(mContext, contentView, cacheData, 0)

        initTips(
            requireView().findViewById<LinearLayout>(R.id.audio_fragment_content_ll),
            object : DefaultTipsHelper.RefreshListener {
                override fun callRefresh() {
                    presenter.loadAudioList()
                }
            })
        // This is the first load; later loads come from the header button or the tips refresh.
        presenter.loadAudioList()
    }

    override fun showAudioList(list: List<TodayNews>) {
        // Only the first non-empty result becomes the play list. For example, loading list A fills
        // cacheData with A. A change to list B shows B, but cacheData stays A until a row of B is
        // tapped. An empty first result leaves cacheData empty, so the next load fills it.
        if (cacheData.isEmpty()) {
            cacheData.addAll(list)
            soundManager.setPlayList(cacheData, 0)
        }
        mRvAdapter.setNewData(list)
    }

    override fun showNewsList(newsList: List<TodayNews>) {
        showAudioList(newsList)
    }

    /**
     * A tapped news is read aloud in the list, not opened: there is no detail to show.
     */
    override fun showNewsDetail(id: String) {
    }

    override fun showError(error: String) {
        showLoadError(error)
    }

    override fun createPresenter(): AudioPresenter {
        return AudioPresenter(this)
    }

    override fun updatePlayingId(id: String) {
        // If the same id is already selected, the rows are not redrawn. An empty id differs from
        // any selected id, so it clears the highlight.
        if (!TextUtils.isEmpty(mRvAdapter.getSelectedId())) {
            if (id.equals(mRvAdapter.getSelectedId())) {
                return
            }
        }
        mRvAdapter.setSelectedId(id)
        mRvAdapter.notifySelectionChanged()

    }

    @Subscribe
    fun onAudioPlayEvent(audioPlayEvent: AudioPlayEvent) {
        if (audioPlayEvent.isPlaying) {
            if (mRvAdapter.getData().isNotEmpty()) {
                // The playing item is taken from cacheData at SoundManager's position, because
                // that is the list being played, not necessarily the rows shown.
                val news = cacheData.get(soundManager.curPlayPosition)
                updatePlayingId(news.getID())
            }
        } else {
            // When playback stops, the highlight is cleared by selecting the empty id.
            updatePlayingId("")
        }
    }

    @Subscribe
    fun onAudioStopEvent(audioStopEvent: AudioStopEvent) {
        soundManager.stop()
    }

    override fun showLoadError(error: String) {
        // The first argument is true only when no rows are shown. A toast appears in both cases.
        if (mRvAdapter.getData().size > 0) {
            getTips().showError(false, error)
        } else {
            getTips().showError(true, error)
        }
        MyToast.show(mContext, error)
    }

    override fun setContentView(): Int {
        return R.layout.fragment_audio
    }

    override fun init() {
        setupRecyclerView()
        initSoundManager()
        bindRxBus()
    }

    @Subscribe
    fun onVideoPlayEvent(videoPlayEvent: VideoPlayEvent) {
        // Starting a video stops audio; a video event with playing false is ignored.
        if (videoPlayEvent.playing) {
            soundManager.stop()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released together with the view, because it was built from this fragment's
        // content view.
        soundManager.release()
    }

    override fun showLoading() {
        if (mRvAdapter.getData().size > 0) {
            // When rows are already shown, a loading dialog keeps them visible; an empty list
            // shows the tips loading state instead.
            showCustomDialog(com.chad.library.R.string.loading)
        } else {
            getTips().showLoading(true)
        }
    }
}
