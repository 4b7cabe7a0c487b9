/*
 * Shows an endlessly looping pager of ad items with a row of dot indicators, and picks one of
 * three layouts from a ratio code. setData takes a BannerViewModel, builds a BannerViewAdapter
 * over its item list, rebuilds the dots and jumps the pager deep into its looped range. Each page
 * change maps the loop index back to a real index, moves the highlighted dot and starts that
 * page's playback. Window visibility and setAutoScrollStatus start or stop playback, and goToNext
 * lets a finished video item advance the pager.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.banner

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.customview.IActionListener
import cn.com.elrotor.mobile.base.customview.IView
import cn.com.elrotor.mobile.common.db.tables.News_ad
import cn.com.elrotor.mobile.common.utils.ViewPagerUtil
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.newslistfragment.views.banner.banneritemview.vocvideoview.VocVideoView
import kotlinx.android.synthetic.main.news_list_item_banner_view.view.*

/**
 * desc   : banner 图
 */
class BannerView : LinearLayout, IView<BaseViewModel>, VocVideoView.GoNextInterface {
    private lateinit var viewModel: BannerViewModel
    private var actionListener: IActionListener? = null
    private var adapter: BannerViewAdapter? = null
    private var indicatorSize: Int = 0 //指示符大小
    private var bannerViewRatio = -1 //bannerview 宽高比 43：4:3；11：1:1；其他：默认布局

    // initView must run before initPageListener, because ultra_viewpager is looked up in the
    // layout that initView inflates and adds to this view.
    constructor(context: Context, bannerViewRatio: Int) : super(context) {
        this.bannerViewRatio = bannerViewRatio
        initView(context, bannerViewRatio)
        initPageListener()
    }

    // Views inflated from XML always get the default layout and keep bannerViewRatio at -1.
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context, -1)
        initPageListener()
    }

    private fun initView(context: Context, type: Int) {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (type == 43) {
            addView(
                layoutInflater.inflate(R.layout.news_list_item_banner_view43, this, false)
            )
        } else if (type == 11) {
            addView(
                layoutInflater.inflate(R.layout.news_list_item_banner_view11, this, false)
            )
        } else {
            addView(
                layoutInflater.inflate(R.layout.news_list_item_banner_view, this, false)
            )
        }

    }

    /**
     * 初始化指示符
     */
    private fun initIndicators() {
        // Clearing first keeps repeated setData calls from stacking old dots onto new ones.
        indicator_ll.removeAllViews()
        val imageViewSize: Int = adapter!!.getData().size
        // One dot per item, with the first highlighted at twice the width: with an indicatorSize
        // of 10 px, the first dot is 20×10, the others are 10×10, and each has 5 px side margins.
        for (i in 0 until imageViewSize) {
            val imageView = ImageView(context)
            if (i == 0) {
                imageView.setImageResource(R.drawable.icon_banner_focus_svg)
                val layoutParams = LinearLayout.LayoutParams(indicatorSize * 2, indicatorSize)
                layoutParams.setMargins(indicatorSize / 2, 0, indicatorSize / 2, 0)
                imageView.layoutParams = layoutParams
            } else {
                imageView.setImageResource(R.drawable.icon_banner_normal_svg)
                val layoutParams = LinearLayout.LayoutParams(indicatorSize, indicatorSize)
                layoutParams.setMargins(indicatorSize / 2, 0, indicatorSize / 2, 0)
                imageView.layoutParams = layoutParams
            }
            indicator_ll.addView(imageView)
        }
    }

    private fun initPageListener() {
        // Read once here, so every dot built later uses the same pixel size.
        indicatorSize = context.resources.getDimensionPixelOffset(R.dimen.x5)
        ultra_viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Checking for non-empty data keeps the modulo below from dividing by zero;
                // adapter must already have been set by setData.
                if (adapter!!.getData().isNotEmpty() && ultra_viewpager != null) {
                    // Uses currentItem rather than position and folds the loop index into a real
                    // index, e.g. page 41 with 4 items highlights dot 1.
                    setIndicatorPosition(ultra_viewpager.currentItem % viewModel.items.size)
                    adapter?.playItem(ultra_viewpager.currentItem)
                    Log.i(
                        "BannerVideo", "BannerView onPageSelected $position"
                    )
                }
            }
        })
    }

    /**
     * 设置指示符位置
     * @param position 选中位置
     */
    private fun setIndicatorPosition(position: Int) {
        for (i in 0 until adapter!!.getData().size) {
            // getChildAt returns null when there are fewer dots than items, so those indices are
            // skipped.
            if (indicator_ll.getChildAt(i) == null)
                continue
            val imageView = indicator_ll.getChildAt(i) as ImageView

            // position must already be a real index; a raw loop index above the item count matches
            // no dot, so every dot would turn normal.
            if (i == position) {
                imageView.setImageResource(R.drawable.icon_banner_focus_svg)
                val layoutParams = LinearLayout.LayoutParams(indicatorSize * 2, indicatorSize)
                layoutParams.setMargins(indicatorSize / 2, 0, indicatorSize / 2, 0)
                imageView.layoutParams = layoutParams
            } else {
                imageView.setImageResource(R.drawable.icon_banner_normal_svg)
                val layoutParams = LinearLayout.LayoutParams(indicatorSize, indicatorSize)
                layoutParams.setMargins(indicatorSize / 2, 0, indicatorSize / 2, 0)
                imageView.layoutParams = layoutParams
            }
        }
    }

    override fun goToNext() {
        Log.i(
            "BannerVideo",
            "BannerView current " + ultra_viewpager.currentItem + viewModel.items[0].ADName
        )
        // Wraps to page 0 only when the current page equals the last real index; otherwise it
        // advances one page, and the page listener then updates the dots and playback.
        if (ultra_viewpager.currentItem == viewModel.items.size - 1) {
            ultra_viewpager.currentItem = 0
        } else {
            ultra_viewpager.currentItem = ultra_viewpager.currentItem + 1
        }
        Log.i(
            "BannerVideo",
            "BannerView goto " + ultra_viewpager.currentItem + viewModel.items[0].ADName
        )
    }

    fun getData(): List<News_ad>? {
        // Returns an empty list before setData has created an adapter.
        return adapter?.getData() ?: mutableListOf()
    }

    override fun setActionListener(listener: IActionListener?) {
        this.actionListener = listener
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Playback reacts only when ViewPagerUtil reports this view visible and setData has
        // supplied a non-empty model; the isInitialized check avoids reading the lateinit
        // viewModel before setData.
        if (ViewPagerUtil.isViewVisible(this)) {
            if (::viewModel.isInitialized && viewModel.items.isNotEmpty()) {
                if (visibility == View.VISIBLE) {
                    adapter?.playItem(ultra_viewpager.currentItem)
                    Log.d("BannerView", "可见" + viewModel.items[0].ADName)
                } else if (visibility == View.INVISIBLE || visibility == View.GONE) {
                    adapter?.stopAllItems()
                    Log.d("BannerView", "不可见" + viewModel.items[0].ADName)
                }
            }
        }
    }

    fun setAutoScrollStatus(status: Boolean) {
        // false stops every item; true restarts only the current page, and only when VocVideoView
        // reports that no video is playing.
        if (!status) {
            adapter?.stopAllItems()
        }
        if (status && adapter != null && !VocVideoView.isVideoPlaying()) {
            adapter?.playItem(ultra_viewpager.currentItem)
        }
    }

    override fun setData(data: BaseViewModel?) {
        // Stops the previous adapter's items before replacing it, so they do not keep playing.
        adapter?.stopAllItems()
        // Throws if data is null or is not a BannerViewModel.
        viewModel = data as BannerViewModel
        viewModel.bannerView = this

        // The adapter receives the model's own list, not a copy.
        val mutableList: ArrayList<News_ad> = viewModel.items
        adapter = BannerViewAdapter(context, mutableList, this, 3000)
        ultra_viewpager.adapter = adapter
        // With no items, the dots are not rebuilt and the banner_null placeholder is shown
        // instead.
        if (adapter!!.getData().isNotEmpty()) {
            initIndicators()
            setIndicatorPosition(ultra_viewpager.currentItem)
            banner_null?.visibility = View.GONE
        } else {
            banner_null?.visibility = View.VISIBLE
        }
        // Starts in the middle of the looped range so the user can also swipe backwards, e.g. 4
        // items give page 40 of 200, which is real index 0; when the page changes, onPageSelected
        // refreshes the dots and playback.
        ultra_viewpager.currentItem = viewModel.items.size * 10
    }

    companion object {
        /**
         * Reports VocVideoView's shared playing state without needing a BannerView instance.
         */
        fun isVideoPlaying(): Boolean {
            return VocVideoView.isVideoPlaying()
        }
    }

    override fun setStyle(id: Int) {

    }
}
