/*
 * Shows a two-column grid of videos filtered by the "status" argument, backed by
 * WitnessPersonalListPresenter. When a "uid" argument is present, the presenter is built for that
 * user. createPresenter copies both arguments into fields. The getters and setters expose these
 * fields, and onVideoClicked reads them to choose the extras it sends to WitnessDetailActivity.
 * init() sets up the refresh layout, the adapter, the tips view and the bus, then starts loading
 * with presenter.start(). Every successful load fills the adapter and posts a
 * WitnessPersonalTotalEvent. Delete and order-change events reload the whole list.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage

import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment
import cn.com.elrotor.mobile.base.rxbus.RxBus
import cn.com.elrotor.mobile.base.rxbus.Subscribe
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.rxbusevent.WitnessDeleteEvent
import cn.com.elrotor.mobile.common.rxbusevent.WitnessOrderRefreshEvent
import cn.com.elrotor.mobile.common.rxbusevent.WitnessPersonalTotalEvent
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.witness.detail.WitnessDetailActivity
import cn.com.elrotor.mobile.xhnmedia.witness.home.IVideoClicked
import cn.com.elrotor.mobile.xhnmedia.witness.home.WitnessHomeItemDecoration
import cn.com.elrotor.mobile.xhnmedia.witness.home.WitnessHomeRecyclerViewAdapter
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import kotlinx.android.synthetic.main.fragment_witness_list.*

class WitnessPersonalListFragment : BaseMvpFragment<WitnessPersonalListPresenter>(),
    WitnessPersonalListPresenter.IWitnessListView, IVideoClicked {
    // The presenter receives status and uid once, in createPresenter, so a later setStatus or
    // setUid changes only what onVideoClicked sends.
    fun getStatus(): String {
        return status
    }

    fun setStatus(status: String) {
        this.status = status
    }

    fun getUid(): String {
        return uid
    }

    fun setUid(uid: String) {
        this.uid = uid
    }

    // An empty uid is the case without a user: it picks the one-argument presenter and the
    // isFromManage extra.
    private var uid: String = ""
    private var status: String = ""

    private lateinit var mWitnessHomeRecyclerViewAdapter: WitnessHomeRecyclerViewAdapter
    override fun createPresenter(): WitnessPersonalListPresenter {
        uid = arguments?.getString("uid") ?: ""
        // A missing status argument becomes "0", replacing the empty default.
        status = arguments?.getString("status") ?: "0"
        return if (uid.isNotEmpty()) {
            WitnessPersonalListPresenter(status, uid)
        } else {
            WitnessPersonalListPresenter(status)
        }
    }

    @Subscribe
    fun onDeleteEvent(witnessDeleteEvent: WitnessDeleteEvent) {
        // Any delete event reloads the list from the start, whichever item was removed.
        presenter.loadVideos()
    }

    @Subscribe
    fun onOrderRefreshEvent(event: WitnessOrderRefreshEvent) {
        // Unlike the channel list, this reloads at once whether or not the page is visible.
        presenter.loadVideos()
    }


    override fun init() {
        initSmartRefresh()
        initRecyclerView()
        initTipsAndLoad()
        bindRxBus()
    }

    private fun initTipsAndLoad() {
        initTips(mSmartRefreshLayout, object : DefaultTipsHelper.RefreshListener {
            override fun callRefresh() {
                presenter.loadVideos()
            }
        })
        // The tips view gets x200 of bottom padding.
        getTips().setPaddingBottom(getResources().getDimensionPixelOffset(R.dimen.x200))
        // The first fetch on this page goes through presenter.start().
        presenter.start()
    }

    private fun initRecyclerView() {
        val context = context
        // The span count of 2 matches the 2 columns given to WitnessHomeItemDecoration.
        val layoutManager = GridLayoutManager(context, 2)
        mWitnessHomeRecyclerViewAdapter =
            WitnessHomeRecyclerViewAdapter(presenter.getItems(), this)
        mRecyclerView.apply {
            adapter = mWitnessHomeRecyclerViewAdapter
            this.layoutManager = layoutManager
        }
            .addItemDecoration(
                WitnessHomeItemDecoration(
                    mContext.resources.getDimensionPixelOffset(
                        R.dimen.x10
                    ), 2
                )
            )
    }

    private fun initSmartRefresh() {
        // The custom header is used only when this flag is set.
        if(BaseApplication.sIsXinhunan){
            val classicsHeader = ClassicsHeader(mContext)
            classicsHeader.setPrimaryColors(*intArrayOf(mContext.resources.getColor(R.color.white), mContext.resources.getColor(R.color.gray)))
            mSmartRefreshLayout.setRefreshHeader(classicsHeader)
        }
        // Pull-down reloads through loadVideos and re-enables load-more, which showNoMoreData may
        // have turned off.
        mSmartRefreshLayout.setOnRefreshListener {
            presenter.loadVideos()
            mSmartRefreshLayout.setEnableLoadMore(true)
        }
        mSmartRefreshLayout.setOnLoadMoreListener {
            presenter.refresh()
        }
        // A finish duration of 0 hides the footer as soon as loading ends.
        if (mSmartRefreshLayout.refreshFooter != null) {
            (mSmartRefreshLayout.refreshFooter as ClassicsFooter).setFinishDuration(0)
        }
    }

    override fun showLoadMoreError(errorMsg: String?) {
        mSmartRefreshLayout.finishRefresh()
        if(!TextUtils.isEmpty(errorMsg)){
            MyToast.show(context, errorMsg)
        }
    }

    override fun showRefreshError(errorMsg: String?) {
        mSmartRefreshLayout.finishLoadMore(false)
        if(!TextUtils.isEmpty(errorMsg)){
            MyToast.show(context, errorMsg)
        }
    }

    // Replaces the content with the error page and ends the refresh animation.
    override fun showErrorPage(errorMsg: String?) {
        mSmartRefreshLayout.finishRefresh()
        showError(true,errorMsg)
    }

    // Pull-up stays off until a pull-down refresh turns it back on.
    override fun showNoMoreData() {
        mSmartRefreshLayout.finishLoadMore(true)
        mSmartRefreshLayout.setEnableLoadMore(false)
        MyToast.show(context, getString(R.string.no_more_data))
    }

    override fun showEmptyView() {
        // The empty state uses this page's own image instead of the default.
        showEmpty(R.mipmap.bg_no_witness_data)
    }

    override fun showItems(videoViewModels: List<BaseViewModel>?) {
        mWitnessHomeRecyclerViewAdapter.setItems(videoViewModels)
        // After each successful load, this posts the presenter's page token and hasMore() so
        // subscribers can update, before the overlays are cleared.
        RxBus.getDefault().post(WitnessPersonalTotalEvent(presenter.getPageToken(), presenter.hasMore()))
        hideEmpty()
        hideLoading()
        hideError()
        mSmartRefreshLayout.finishRefresh()
        mSmartRefreshLayout.finishLoadMore(true)
    }

    // The presenter is released with the view, while the fragment itself may still exist.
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
        var intent = Intent(mContext, WitnessDetailActivity::class.java)
        // A non-empty uid sends isFromPersonal with the uid under "uId"; otherwise only
        // isFromManage is set. Both cases send status.
        if (uid.isNotEmpty()) {
            intent.putExtra("isFromPersonal", true)
            intent.putExtra("uId", uid)
        } else {
            intent.putExtra("isFromManage", true)
        }
        intent.putExtra("status", status)
        intent.putExtra("index", "" + position.toString())
        intent.putExtra("rTime", "" + presenter.getCursor())
        intent.putExtra("videoList", presenter.getWitnessList())
        // A total count of 0 or less is sent as "1"; a count of 12 is sent as "12".
        intent.putExtra(
            "page", if (presenter.getTotalCount() <= 0) {
                "1"
            } else
                "" + presenter.getTotalCount().toString()
        )
        intent.putExtra("rTime", "" + presenter.getCursor())
        intent.putExtra("videoList", presenter.getWitnessList())

        startActivity(intent)
    }

}
