/*
 * Shows a vertically paged, full-screen video feed seeded with a list from the fragment arguments,
 * and plays one shared VideoView that is moved into whichever page is selected. onViewCreated runs
 * initFragment, which reads the arguments before building the views, pager and player, then jumps
 * to the start position and starts playback once the pager has laid out. Page selection drives
 * startPlay and, near the end of the list, loadNextPage, whose callback appends results to the
 * videoList the adapter renders. Scroll-state changes pause and resume preloading, while the
 * delete menu and RxBus events remove or update entries in that same list.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.fragment.BaseFragment
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.route.RouteServiceManager
import cn.com.elrotor.mobile.base.rxbus.RxBus
import cn.com.elrotor.mobile.base.rxbus.Subscribe
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.common.router.video.IVideoManagerService
import cn.com.elrotor.mobile.common.rxbusevent.DislikeEvent
import cn.com.elrotor.mobile.common.rxbusevent.WitnessAddCommentEvent
import cn.com.elrotor.mobile.common.rxbusevent.WitnessDeleteEvent
import cn.com.elrotor.mobile.common.rxbusevent.WitnessPersonalEvent
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean
import cn.com.elrotor.mobile.xhnmedia.witness.detail.adapter.Tiktok2Adapter
import cn.com.elrotor.mobile.xhnmedia.witness.detail.controller.TikTokController
import cn.com.elrotor.mobile.xhnmedia.witness.detail.util.WitnessUtils
import cn.com.elrotor.mobile.xhnmedia.witness.detail.util.cache.PreloadManager
import cn.com.elrotor.mobile.xhnmedia.witness.detail.weight.TikTokRenderViewFactory
import cn.com.elrotor.mobile.xhnmedia.witness.detail.weight.VerticalViewPager
import cn.com.elrotor.mobile.xhnmedia.witness.views.WitnessDeleteDialog
import cn.com.elrotor.mobile.xhnmedia.witness.views.WitnessDeleteDialogCallback
import com.dueeeke.videoplayer.player.AbstractPlayer
import com.dueeeke.videoplayer.player.VideoView
import com.dueeeke.videoplayer.util.L
import kotlinx.android.synthetic.main.fragment_witness_detail_v2.*

class WitnessDetailFragmentV2 : BaseFragment(), View.OnClickListener {

    // Last page requested: loadNextPage increments it before the request and onFailure steps it
    // back (never below zero), so the same page is asked for again next time.
    private var pageIndex = 0
    // Index of the item whose page holds the video view; startPlay sets it only after attaching
    // the view, and deletion removes the item at this index.
    private var currentPosition = 0
    // Stops overlapping page requests; set in loadNextPage and cleared in the callback's onFinish.
    private var isLoading = false
    private var noMoreData = false
    private lateinit var witnessParams: WitnessDetailParams
    private lateinit var model: WitnessDetailModel
    private lateinit var controller: TikTokController
    private lateinit var tiktok2Adapter: Tiktok2Adapter
    private lateinit var deleteDialog: Dialog
    private lateinit var preloadManager: PreloadManager
    private lateinit var videoView: VideoView<*>
    // Replaced in initParams by the caller's list before the adapter is built, so the adapter and
    // the paging callback work on the same instance.
    private var videoList = arrayListOf<Witness>()
    private val deleteModel = WitnessDeleteModel()
    // May be null when no provider is registered for the route, so each lifecycle method checks it
    // before use.
    private val videoManagerService: IVideoManagerService? =
            RouteServiceManager.provide(IVideoManagerService::class.java, "/video_manager/service")
    // Shared by every paged request in loadNextPage, whatever its source.
    private val videoDataCallBack: BaseCallbackInterface<WitnessVideoListBean> = object : BaseCallbackInterface<WitnessVideoListBean> {
        override fun onFailure(cacheAndError: WitnessVideoListBean) {
            MyToast.show(BaseApplication.INSTANCE, cacheAndError.message)
            if(pageIndex>0){
                pageIndex--
            }
        }

        override fun onSuccess(value: WitnessVideoListBean) {
            val list = value.data.list
            if (list.isNotEmpty()) {
                videoList.addAll(list)
                tiktok2Adapter.notifyDataSetChanged()
                // A page shorter than 10 counts as the last one: 7 items are appended and
                // noMoreData is set, so later scrolling requests nothing.
                if (list.size < 10) {
                    noMoreData = true
                }
            } else {
                noMoreData = true
            }
        }

        override fun onFinish() {
            isLoading = false
        }
    }

    private fun initViewPager() {
        // Keeps up to four pages on each side attached, so startPlay can usually find the selected
        // page among the pager's children.
        mViewPager.offscreenPageLimit = 4
        tiktok2Adapter = Tiktok2Adapter(videoList, witnessParams.isTabList())
        mViewPager.adapter = tiktok2Adapter
        mViewPager.overScrollMode = View.OVER_SCROLL_NEVER
        mViewPager.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

            // Item shown when the current drag began; onPageScrolled compares against it to learn
            // the direction.
            private var dragStartItem = 0
            private var isReverse = false
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)

                //拖动状态
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    dragStartItem = mViewPager.currentItem
                }
                // Preloading resumes only when scrolling has settled and pauses during dragging or
                // settling; isReverse tells the preloader which way the user is moving.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    //停止滑动
                    preloadManager.resumePreload(currentPosition, isReverse)
                } else {
                    preloadManager.pausePreload(currentPosition, isReverse)
                }

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Position is the page at the top of the screen, so dragging back from item 5
                // reports 4 and sets isReverse true, while a forward drag keeps reporting 5 until
                // position moves past it.
                if (position == dragStartItem) return
                isReverse = position < dragStartItem
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Ignores reselection of the playing item; initFragment starts the first item's
                // playback itself through a posted startPlay call.
                if (position == currentPosition) return
                startPlay(position)

                // Loads when within the last two items: with 10 items, selecting index 8 triggers
                // the request.
                if (position >= videoList.size - 2) {
                    loadNextPage()
                }
            }
        })
    }

    private fun postPersonalEvent(position: Int) {
        if (videoList.size > position) {
            val witness = videoList[position];
            RxBus.getDefault().post(WitnessPersonalEvent(witness.userid, witness.username, witness.avator, false));
        }
    }

    // Looks through the attached pager children for the one whose ViewHolder has this position; if
    // none is attached, nothing plays, but the personal event is still posted.
    private fun startPlay(position: Int) {
        val count = mViewPager.childCount
        for (i in 0 until count) {
            val itemView = mViewPager.getChildAt(i)
            val viewHolder = itemView.tag as Tiktok2Adapter.ViewHolder
            if (viewHolder.mPosition == position) {
                // The same VideoView is reused for every page, and a view can have only one
                // parent, so it is released and detached before being set up again.
                videoView.release()
                WitnessUtils.removeFromParent(videoView);
                val videoUrl = preloadManager.getPlayUrl(videoList[position].video)
                L.i("startPlay: position: $position  url: $videoUrl")
                videoView.setUrl(videoUrl)
                controller.addControlComponent(viewHolder.mTikTokView, true)
                // Index 0 puts the video beneath the page's other child views.
                viewHolder.mPlayerContainer.addView(videoView, 0)
                videoView.start()
                currentPosition = position
                break
            }
        }
        postPersonalEvent(position)
    }

    private fun loadNextPage() {
        // A single-video screen never pages, and the flags stop duplicate or pointless requests.
        if (witnessParams.isSingleVideo() || isLoading || noMoreData) return
        pageIndex++
        isLoading = true;
        // Sources are checked in a fixed order (topic, search, personal, tab, then column and
        // channel), so the first matching flag decides the request.
        if (witnessParams.isTopicList()) {
            model.getTopicVideoList(witnessParams.topicId(), pageIndex, videoDataCallBack)
        } else if (witnessParams.isSearchList()) {
            model.getSearchVideoList(witnessParams.keyword(), pageIndex, witnessParams.sort(), videoDataCallBack)
        } else if (witnessParams.isPersonalList()) {
            model.getPersonalVideoList(pageIndex, witnessParams.userId().toInt(), videoDataCallBack)
        } else {
            if (witnessParams.isTabList()) {
                model.getTabVideoList(pageIndex, witnessParams.tabId(), videoDataCallBack);
            } else {
                model.getVideoList(witnessParams.columnId(), witnessParams.channelId(), pageIndex, witnessParams.sort(), videoDataCallBack)
            }
        }
    }

    private fun initParams() {
        preloadManager = PreloadManager.getInstance(mContext);
        witnessParams = arguments!!.getSerializable("witnessParams") as WitnessDetailParams;
        // The next request asks for the page after the one the caller already loaded.
        pageIndex = witnessParams.page().toInt()
        currentPosition = witnessParams.position().toInt();
        // An empty list shows an error toast and closes the host activity.
        if (witnessParams.videoList().isEmpty()) {
            Toast.makeText(mContext, "数据错误", Toast.LENGTH_SHORT).show();
            (mContext as Activity).finish();
            return
        }
        videoList = witnessParams.videoList();
    }

    private fun initViews() {
        model = WitnessDetailModel();
        btnBack.setOnClickListener(this)
        btnMenu.setOnClickListener(this)
        // The delete menu is shown only when browsing a personal list.
        if (witnessParams.isPersonalList()) {
            btnMenu.visibility = View.VISIBLE
        }
    }

    private fun initVideoView() {
        // One looping player is created here and shared by all pages.
        videoView = VideoView<AbstractPlayer>(mContext)
        videoView.setLooping(true)
        videoView.setRenderViewFactory(TikTokRenderViewFactory.create())
        controller = TikTokController(mContext)
        videoView.setVideoController(controller)
    }

    // Params must be read before the views and pager that use them, and the player must exist
    // before the posted startPlay runs.
    private fun initFragment() {
        initParams()
        initViews()
        initViewPager()
        initVideoView()
        mViewPager.currentItem = witnessParams.position().toInt()
        // Posted so the pager has created its page views before startPlay searches them.
        mViewPager.post {
            startPlay(witnessParams.position().toInt())
        }
        // 初始化tab数据 首次只请求一次
        if (witnessParams.isTabList()) {
            // Other sources load more only when the user nears the end of the list.
            loadNextPage()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnBack -> {
                activity?.finish()
            }
            R.id.btnMenu -> {
                // A new dialog is built on every menu click.
                deleteDialog = WitnessDeleteDialog(mContext, object : WitnessDeleteDialogCallback {
                    override fun onConfirm() {
                        try {
                            showCustomDialog(R.string.waiting)
                            // Deletes the item currently playing.
                            val fileId = videoList[currentPosition].id
                            deleteModel.deleteWitness(fileId, object : BaseCallbackInterface<BaseBean> {

                                override fun onFailure(cacheAndError: BaseBean) {
                                    showToast("删除失败,请重试")
                                }

                                override fun onSuccess(value: BaseBean) {
                                    showToast(value.message)
                                    // The item is removed, the screen closes if the list is now
                                    // empty, and a WitnessDeleteEvent tells other subscribers.
                                    videoList.removeAt(currentPosition)
                                    if (videoList.size == 0) activity?.finish();
                                    tiktok2Adapter.notifyDataSetChanged()
                                    RxBus.getDefault().post(WitnessDeleteEvent())
                                }

                                override fun onFinish() {
                                    dismissCustomDialog()
                                }

                            })
                        } catch (e: Exception) {
                            showToast("删除失败,请重试")
                            dismissCustomDialog()
                        }
                        // The dialog closes once the request is sent, without waiting for its
                        // result.
                        deleteDialog.dismiss()
                    }
                })
                deleteDialog.show()
            }

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The inflated view is kept and returned again when the view is recreated, so inflation
        // and window setup run only the first time.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_witness_detail_v2, container, false)
            ImmersedStatusbarUtils.initAfterSetContentViewForFragment(activity, contentView)
            // ADJUST_PAN pans the window rather than resizing it when the soft keyboard opens.
            activity?.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }

        return contentView
    }

    override fun onDestroy() {
        super.onDestroy()
        if (videoView != null) {
            videoView.release()
        }
        if (videoManagerService != null) {
            videoManagerService.releaseVideo(context);
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending preload work is dropped when the view goes away.
        preloadManager.removeAllPreloadTask()
    }

    // Pauses both this screen's player and any video held by the routed service; onResume resumes
    // both.
    override fun onPause() {
        super.onPause()
        if (videoView != null) {
            videoView.pause()
        }
        if (videoManagerService != null) {
            videoManagerService.pauseVideo(context);
        }
    }

    override fun onResume() {
        super.onResume()
        if (videoView != null) {
            videoView.resume()
        }
        if (videoManagerService != null) {
            videoManagerService.resumeVideo(context);
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFragment()
        bindRxBus();
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Re-applies the status bar setup each time the fragment becomes visible.
            ImmersedStatusbarUtils.init(activity, false, false, false)
        }
    }

    /**
     * 反馈事件
     */
    @Subscribe
    fun onDislikeEvent(event: DislikeEvent) {
        // Events without an id are ignored; the return leaves the whole function after the first
        // matching item.
        if (event.id != null) {
            videoList.forEach {
                if (it.id == event.id) {
                    videoList.removeAt(currentPosition)
                    if (videoList.size == 0) activity?.finish();
                    tiktok2Adapter.notifyDataSetChanged()
                    return
                }
            }
        }
    }

    /**
     * 评论事件
     */
    @Subscribe
    fun onAddCommentEvent(event: WitnessAddCommentEvent) {
        videoList.forEach {
            if (it.id == event.witnessId) {
                // The comment count is stored as a string and is incremented on every item whose
                // id matches.
                it.comment = (it.comment.toInt() + 1).toString()
            }
        }
    }
}
