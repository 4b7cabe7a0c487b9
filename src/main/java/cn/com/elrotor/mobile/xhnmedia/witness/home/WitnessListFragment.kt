/*
 * Shows one channel's videos as a two-column grid, with pull-to-refresh and paging handled by a
 * WitnessListPresenter built from the "classId" argument. init() sets up the refresh layout, the
 * adapter over the presenter's item list, the tips view and the bus, then starts the first load.
 * The presenter reports back through the IWitnessListView callbacks, which fill the adapter and
 * end the refresh or load-more animation. Dislike and order-change events reload the list. Tapping
 * a tile opens WitnessDetailActivity with the presenter's paging state.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home

import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment
import cn.com.elrotor.mobile.base.rxbus.Subscribe
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.rxbusevent.DislikeEvent
import cn.com.elrotor.mobile.common.rxbusevent.WitnessOrderRefreshEvent
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.witness.detail.WitnessDetailActivity
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import kotlinx.android.synthetic.main.fragment_witness_list.*

/**
 * 中视页面，每个栏目一个
 */
class WitnessListFragment : BaseMvpFragment<WitnessListPresenter>(), WitnessListPresenter.IWitnessListView, IVideoClicked {
    // Assigned in initRecyclerView, which init() runs before any load starts, because onDataLoaded
    // writes to it and a lateinit read before assignment throws.
    private lateinit var mWitnessHomeRecyclerViewAdapter: WitnessHomeRecyclerViewAdapter
    override fun createPresenter(): WitnessListPresenter {
        // A missing arguments bundle or a missing "classId" both fall back to channel "0".
        val channelId = arguments?.getString("classId") ?: "0"
        return WitnessListPresenter(channelId)
    }

    @Subscribe
    fun onDislikeEvent(event: DislikeEvent) {
        // Only events that carry a disliked item cause a reload from the start. Load-more is
        // re-enabled because an earlier onNoMoreData may have turned it off.
        if(event.dislikedItem != null){
            presenter.refresh()
            mSmartRefreshLayout.setEnableLoadMore(true)
        }
    }

    @Subscribe
    fun onOrderRefreshEvent(event: WitnessOrderRefreshEvent){
        // A visible page uses autoRefresh, which shows the header animation and fires the refresh
        // listener set in initSmartRefresh. A page the user cannot see reloads without animation.
        if(userVisibleHint){
            mSmartRefreshLayout.autoRefresh()
        } else {
            presenter.refresh()
        }
    }

    // The order matters: the refresh layout is configured before initTips wraps it, and the
    // adapter exists before loadVideos can deliver data to onDataLoaded.
    override fun init() {
        initSmartRefresh()
        initRecyclerView()
        initTipsAndLoad()
        bindRxBus()
    }

    private fun initTipsAndLoad() {
        // A retry from the tips or error view reloads from the first page rather than repeating
        // the last request.
        initTips(mSmartRefreshLayout, object : DefaultTipsHelper.RefreshListener {
            override fun callRefresh() {
                presenter.refresh()
            }
        })
        presenter.loadVideos()
    }

    private fun initRecyclerView() {
        val context = context
        // The span count of 2 matches the 2 columns given to WitnessHomeItemDecoration below.
        val layoutManager = GridLayoutManager(context, 2)
        mWitnessHomeRecyclerViewAdapter =
            WitnessHomeRecyclerViewAdapter(presenter.getItems(), this)
        mRecyclerView.apply {
            adapter = mWitnessHomeRecyclerViewAdapter
            this.layoutManager = layoutManager
        }.addItemDecoration(WitnessHomeItemDecoration(mContext.resources.getDimensionPixelOffset(R.dimen.x10), 2))
    }

    private fun initSmartRefresh() {
        // The custom white and gray header is used only when this flag is set; otherwise the
        // layout keeps its default header.
        if(BaseApplication.sIsXinhunan){
            val classicsHeader = ClassicsHeader(mContext)
            classicsHeader.setPrimaryColors(*intArrayOf(mContext.resources.getColor(R.color.white), mContext.resources.getColor(R.color.gray)))
            mSmartRefreshLayout.setRefreshHeader(classicsHeader)
        }
        mSmartRefreshLayout.setOnRefreshListener {
            presenter.refresh()
            // Load-more is switched back on because onNoMoreData disables it at the end of a list.
            mSmartRefreshLayout.setEnableLoadMore(true)
        }
        mSmartRefreshLayout.setOnLoadMoreListener {
            presenter.loadMore()
        }
        // A finish duration of 0 hides the footer as soon as a load-more call finishes.
        if (mSmartRefreshLayout.refreshFooter != null) {
            (mSmartRefreshLayout.refreshFooter as ClassicsFooter).setFinishDuration(0)
        }
    }

    // The list stays visible and only a toast is shown; a null or empty message shows nothing.
    override fun onRefreshFailed(errorMsg: String?) {
        mSmartRefreshLayout.finishRefresh()
        if(!TextUtils.isEmpty(errorMsg)){
            MyToast.show(context, errorMsg)
        }
    }

    override fun onLoadMoreFailed(errorMsg: String?) {
        // Passing false marks the load-more as failed, so the footer is not shown as successful.
        mSmartRefreshLayout.finishLoadMore(false)
        if(!TextUtils.isEmpty(errorMsg)){
            MyToast.show(context, errorMsg)
        }
    }

    // Unlike onRefreshFailed, this replaces the content with the error page.
    override fun onRefreshError(errorMsg: String?) {
        mSmartRefreshLayout.finishRefresh()
        showError(true, errorMsg)
    }

    override fun onNoMoreData() {
        // finishLoadMore(true) ends the footer animation first. Disabling load-more then stops
        // pull-up until a refresh or dislike turns it back on.
        mSmartRefreshLayout.finishLoadMore(true)
        mSmartRefreshLayout.setEnableLoadMore(false)
        MyToast.show(context, getString(R.string.no_more_data))
    }

    override fun showEmptyView() {
        showEmpty()
    }

    // Used for both refresh and load-more results, so it clears every overlay and ends both
    // animations.
    override fun onDataLoaded(videoViewModels: List<BaseViewModel>?) {
        mWitnessHomeRecyclerViewAdapter.setItems(videoViewModels)
        hideEmpty()
        hideLoading()
        hideError()
        mSmartRefreshLayout.finishRefresh()
        mSmartRefreshLayout.finishLoadMore(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.release()
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    override fun setContentView(): Int {
        return R.layout.fragment_witness_list
    }

    override fun onVideoClicked(position: Int) {
        // The position is passed as text, so tile 3 sends "3".
        var intent = Intent(BaseApplication.INSTANCE, WitnessDetailActivity::class.java)
        intent.putExtra("index", "" + position.toString())
        intent.putExtra("classId",presenter.getChannelId())
        intent.putExtra("order",presenter.getOrder())
        // A page of 0 or less is sent as "1"; page 4 is sent as "4".
        intent.putExtra(
                "page", if (presenter.getPage() <= 0) {
            "1"
        } else
            "" + presenter.getPage().toString()
        )
        intent.putExtra("rTime", "" + presenter.getRTime())
        // The presenter's current list is passed so the detail screen can continue through the
        // same items.
        intent.putExtra("videoList", presenter.getVideoList())
        startActivity(intent)
    }
}
