/*
 * Builds the banner header for a list: it inflates a carousel layout with a XiangYingIndicatorView
 * underneath, configures the UltraViewPager and attaches a scroll listener to the RecyclerView
 * passed in. The init block at the end runs initHeaderView, which runs initViewPager, so the
 * lateinit views are set before any public method can be called. setData installs the adapter and
 * rebuilds the indicator, and only after that does setBannerAutoScrollState take effect. The
 * scroll listener tells the inner BannerViewPager whether the header is still on screen.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xiangying.adapter.XYBannerAdapter
import cn.com.elrotor.mobile.xhnnews.xiangying.adapter.XYUltraScaleTransformer
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XY_home_head

import com.tmall.ultraviewpager.BannerViewPager
import com.tmall.ultraviewpager.UltraViewPager

@SuppressLint("ViewConstructor")
class XiangYingHeadView(context: Context?, private val recyclerView: RecyclerView) :
        LinearLayout(context) {
    private lateinit var headerView: View
    private lateinit var indicatorView: XiangYingIndicatorView
    /**
     * Stays null until setData gets a non-empty list; the page listener and the auto-scroll toggle
     * check it before use.
     */
    private var bannerAdapter: XYBannerAdapter? = null
    private lateinit var ultraViewPager: UltraViewPager

    inner class RecyclerViewListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // 第一个可见条目已不是头部时隐藏banner
            val firstPosition = layoutManager.findFirstVisibleItemPosition()
            // The header is list position 0, so a first visible position of 1 or more means it has
            // scrolled fully away; an empty list reports -1 and keeps the banner shown.
            if (firstPosition >= 1) {
                setBannerHidden(true)
            } else {
                setBannerHidden(false)
            }
        }
    }

    private fun initHeaderView() {
        val layoutInflater = context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        // Inflated against this layout without attaching, so it gets LinearLayout params, then
        // added once initViewPager has wired it.
        headerView = layoutInflater.inflate(R.layout.item_xiangying_header, this, false)
        initViewPager()
        addView(headerView)
    }

    //初始化轮播图
    private fun initViewPager(){
        indicatorView = headerView.findViewById<View>(R.id.indicator_ll) as XiangYingIndicatorView
        ultraViewPager = headerView.findViewById<View>(R.id.ultra_viewpager) as UltraViewPager
        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
        ultraViewPager.setMultiScreen(.8f)
        ultraViewPager.setItemRatio(1.0)
        ultraViewPager.setRatio(2f)
        // Auto-scroll every 5000 ms with an infinite loop; setBannerAutoScrollState later pauses
        // and resumes it.
        ultraViewPager.setAutoScroll(5000)
        ultraViewPager.setInfiniteLoop(true)
        ultraViewPager.setPageTransformer(false, XYUltraScaleTransformer())
        // A new listener is added each time a header is built on this RecyclerView.
        recyclerView.addOnScrollListener(RecyclerViewListener())
    }

    private fun bindIndicator(dataSize: Int) {
        indicatorView.setIndicatorCount(dataSize)
        ultraViewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) { }

            // The indicator is marked from the pager's currentItem rather than from the callback's
            // position.
            override fun onPageSelected(position: Int) {
                if (bannerAdapter != null) {
                    if (bannerAdapter!!.count > 0) {
                        indicatorView.updateSelected(
                                ultraViewPager.currentItem,
                                bannerAdapter!!.count
                        )
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        ultraViewPager.refresh()
    }

    /**
     * 列表滚动时设置banner的隐藏状态
     */
    fun setBannerHidden(onHide: Boolean) {
        ((findViewById<View>(R.id.ultra_viewpager) as UltraViewPager).viewPager as BannerViewPager).setBannerHide(
                onHide
        )
    }

    fun setBannerAutoScrollState(state: Boolean) {
        if (bannerAdapter != null) {
            if (bannerAdapter!!.count > 0) {
                (findViewById<View>(R.id.ultra_viewpager) as UltraViewPager).setAutoScrollState(
                        state
                )
            }
        }
    }

    /**
     * An empty list returns early and leaves any earlier adapter and indicator as they were.
     */
    fun setData(data: ArrayList<XY_home_head>) {
        if (data.size > 0) {
            bannerAdapter = XYBannerAdapter(context, data)
            ultraViewPager.adapter = bannerAdapter
            bindIndicator(data.size)
        }
    }

    init {
        initHeaderView()
    }
}
