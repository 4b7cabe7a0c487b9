/*
 * Shows a pull-to-refresh list with a banner header, driven by XiangYingPresenter through the
 * XiangYingContract.View callbacks. init builds the tips overlay, then the list and its adapter,
 * then the header, in that order because the header is added to rvAdapter, which initRecyclerView
 * creates. Pull-to-refresh, the tips retry and a bus refresh event all call presenter.loadData,
 * and the presenter's results arrive through showListItems, showHeadItems, hideLoading and
 * showError. Scrolling and resuming post MainActivityBottomItemNewsButtonUpdateEvent to say
 * whether the list has left its top, and the bus subscription lasts only from onResume to onPause.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.ui

import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment
import cn.com.elrotor.mobile.base.rxbus.RxBus
import cn.com.elrotor.mobile.base.rxbus.Subscribe
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.common.rxbusevent.MainActivityBottomItemNewsButtonRefreshEvent
import cn.com.elrotor.mobile.common.rxbusevent.MainActivityBottomItemNewsButtonUpdateEvent
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xiangying.XiangYingContract
import cn.com.elrotor.mobile.xhnnews.xiangying.adapter.XiangYingRvAdapter
import cn.com.elrotor.mobile.xhnnews.xiangying.presenter.XiangYingPresenter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class XiangYingFragment : BaseMvpFragment<XiangYingPresenter>(), XiangYingContract.View {

    /**
     * Created in initRecyclerView around the presenter's list; showListItems later swaps its data,
     * and onResume reads it to decide whether to load.
     */
    private lateinit var rvAdapter: XiangYingRvAdapter
    /**
     * Holds the banner and is added as the adapter's header, so it occupies list position 0.
     */
    private lateinit var headView : XiangYingHeadView
    override fun setContentView(): Int {
        return R.layout.fragment_xiangying
    }

    override fun createPresenter(): XiangYingPresenter = XiangYingPresenter(this)

    override fun init() {
        initTipsView()
        initRecyclerView()
        initHeadView()
    }

    //初始化遮罩
    private fun initTipsView() {
        // The tips overlay is tied to the RecyclerView; its retry callback reloads through the
        // presenter, the same path as pull-to-refresh.
        initTips(
            requireView().findViewById(R.id.xiangying_recyclerview),
            object : DefaultTipsHelper.RefreshListener {
                override fun callRefresh() {
                    presenter.loadData()
                }
            },
            true
        )
        // The list starts covered by the loading tip; hideLoading removes it through
        // super.hideLoading.
        showLoading(true)
    }

    //初始化轮播图
    private fun initHeadView(){
        // The header takes the RecyclerView so it can watch its scrolling and hide the banner once
        // the header leaves the screen.
        headView=XiangYingHeadView(mContext,requireView().findViewById(R.id.xiangying_recyclerview))
        rvAdapter.addHeaderView(headView)
    }

    //初始化 recyclerview
    private fun initRecyclerView() {
        // Only pull-down refresh is used; load-more paging stays off.
        requireView().findViewById<SmartRefreshLayout>(R.id.xiangying_smartLayout).setEnableLoadMore(false)
        //刷新
        requireView().findViewById<SmartRefreshLayout>(R.id.xiangying_smartLayout)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    presenter.loadData()
                }
            })
        // The adapter starts with whatever list the presenter holds at this point, which may be
        // empty.
        rvAdapter = XiangYingRvAdapter(R.layout.fragment_xiangying_new_item, presenter.getListItems())
        rvAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        requireView().findViewById<RecyclerView>(R.id.xiangying_recyclerview).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.xiangying_recyclerview).layoutManager = LinearLayoutManager(mContext)
        rvAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                presenter.selectHead(position)
                //禁止连点
                CommonTools.disableViewTemporarily(view)
            }
        })
        requireView().findViewById<RecyclerView>(R.id.xiangying_recyclerview).adapter = rvAdapter
        requireView().findViewById<RecyclerView>(R.id.xiangying_recyclerview)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // 当不滚动时
                    when (newState) {
                        // Only the idle state is handled. The first flag is true when position 0,
                        // the header, is not fully visible: after scrolling so that item 2 is the
                        // first complete one, it posts (true, false); back at the top it posts
                        // (false, false); if no item is completely visible the call returns -1,
                        // which also gives true.
                        RecyclerView.SCROLL_STATE_IDLE -> // 判断列表是否已离开顶部
                            RxBus.getDefault()
                                .post(
                                    MainActivityBottomItemNewsButtonUpdateEvent(
                                        (requireView().findViewById<RecyclerView>(R.id.xiangying_recyclerview).layoutManager as LinearLayoutManager)
                                            .findFirstCompletelyVisibleItemPosition() != 0,
                                        false
                                    )
                                )
                    }
                }
            })
    }

    /**
     * Received only while registered, between onResume and onPause. It jumps to position 0 without
     * animation, then autoRefresh starts the refresh layout, which leads to the OnRefreshListener
     * above and presenter.loadData; the item argument is not read.
     */
    @Subscribe
    fun scrollToTopAndRefresh(item: MainActivityBottomItemNewsButtonRefreshEvent?) {
        (requireView().findViewById<RecyclerView>(R.id.xiangying_recyclerview).layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
            0,
            0
        )
        requireView().findViewById<SmartRefreshLayout>(R.id.xiangying_smartLayout).autoRefresh()
    }

    /**
     * headView.setData ignores an empty list, so an empty result keeps the previous banner.
     */
    override fun showHeadItems() {
        // 轮播图图片
        headView.setData(presenter.getHeadItems())
    }

    /**
     * The error view follows the flag through the base class, while the message is toasted every
     * time, even when showErrorView is false.
     */
    override fun showError(showErrorView: Boolean, errorStr: String?) {
        super.showError(showErrorView)
        Toast.makeText(mContext,errorStr,Toast.LENGTH_LONG).show()
    }

    /**
     * The loading tip is taken away; the bottom button is reset to false only when this check on
     * the refresh layout passes.
     */
    override fun hideLoading() {
        super.hideLoading()
        // finishRefresh ends the pull-down animation, and the false flag tells the bottom button
        // the list is at its top.
        if (requireView().findViewById<SmartRefreshLayout>(R.id.xiangying_smartLayout).isRefreshing) {
            requireView().findViewById<SmartRefreshLayout>(R.id.xiangying_smartLayout).finishRefresh()
            RxBus.getDefault().post(MainActivityBottomItemNewsButtonUpdateEvent(false, false))
        }
    }

    override fun openRouter(router: BaseRouter) {
        IntentUtil.navigate(mContext, router)
    }

    override fun onPause() {
        super.onPause()
        headView.setBannerAutoScrollState(false)
        // Unregistering here stops refresh events reaching a paused fragment; the banner timer is
        // stopped as well, so it does not keep flipping pages off screen.
        RxBus.getDefault().unRegister(this)
    }

    override fun onResume() {
        super.onResume()
        headView.setBannerAutoScrollState(true)
        // Data is fetched on the first resume and again on any resume while the list is still
        // empty; a filled list is kept as is.
        if (rvAdapter.data.isEmpty()) {
            presenter.loadData()
        }
        // After registering, the current top state is posted right away so the bottom button
        // matches this list.
        RxBus.getDefault().register(this)
        RxBus.getDefault()
            .post(
                MainActivityBottomItemNewsButtonUpdateEvent(
                    (requireView().findViewById<RecyclerView>(R.id.xiangying_recyclerview).layoutManager as LinearLayoutManager)
                        .findFirstCompletelyVisibleItemPosition() != 0,
                    false
                )
            )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * setNewData replaces the adapter's whole item list with the presenter's current one; the
     * header view is not part of that list.
     */
    override fun showListItems() {
        rvAdapter.setNewData(presenter.getListItems())
    }
}
