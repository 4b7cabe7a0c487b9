/*
 * Builds a list header that shows up to five News_ad entries in an auto-scrolling, looping
 * UltraViewPager backed by WatchTvBannerAdapter. An indicator row, a title and a live-status tag
 * are kept in step with the selected page. The host calls setData, which stores the full list for
 * the "more" link, caps the banner copy and hands it to a new adapter; initPager then wires the
 * page listener. A scroll listener on the host RecyclerView hides or shows the banner by the first
 * visible position, and setBannerAutoScrollState lets the host pause or resume rotation.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.common.beans.NewsListBean
import cn.com.elrotor.mobile.common.db.tables.News_ad
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.WatchTvXianChangActivity

import com.tmall.ultraviewpager.BannerViewPager
import com.tmall.ultraviewpager.UltraViewPager

import org.jetbrains.anko.startActivity

/**
 * 功能描述：看电视页面自定义的banner header
 *
 * @see WatchTvBannerAdapter
 * */
@SuppressLint("ViewConstructor")
class WatchTvBannerView(context: Context?, private val recyclerView: androidx.recyclerview.widget.RecyclerView) : LinearLayout(context) {
    private lateinit var headerView: View
    private var adapter: WatchTvBannerAdapter? = null
    private var data = ArrayList<News_ad>()
    /**
     * Maps a view id to the child found for it. findCachedView fills it lazily, and only
     * clearViewCache empties it.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Does nothing until setData has built an adapter with at least one page.
     */
    private fun setBannerHidden(onHide: Boolean) {
        if (adapter != null) {
            if (adapter!!.count > 0) {
                (findCachedView<UltraViewPager>(R.id.ultra_viewpager).viewPager as BannerViewPager).setBannerHide(onHide)
            }
        }
    }

    init {
        initView()
    }

    private fun initView() {
        // The header is inflated with this view as parent for its layout params but attached by
        // hand, so it is already a child before initListeners looks up ids inside it.
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        headerView = inflater.inflate(R.layout.item_watch_tv_banner, this, false)
        addView(headerView)

        initListeners()

    }

    private fun initListeners() {
        findCachedView<LinearLayout>(R.id.more_ll).setOnClickListener {
            // Opens the full-list screen with every stored entry, not just the five shown in the
            // banner.
            context.startActivity<WatchTvXianChangActivity>("data" to data)
            CommonTools.disableViewTemporarily(it)
        }

        //初始化自定义的ViewPager...
        findCachedView<UltraViewPager>(R.id.ultra_viewpager).setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
        //设置循环模式...
        findCachedView<UltraViewPager>(R.id.ultra_viewpager).setInfiniteRatio(100)
        //设置自动滚动...
        findCachedView<UltraViewPager>(R.id.ultra_viewpager).setAutoScroll(5000)
        //是否循环...
        findCachedView<UltraViewPager>(R.id.ultra_viewpager).setInfiniteLoop(true)
        //recyclerViewListener
        recyclerView.addOnScrollListener(RecyclerViewListener())

    }

    /**
     * Once the list scrolls so item 2 or later is first visible, the banner is hidden; it is
     * shown again when the list scrolls back above that point.
     */
    inner class RecyclerViewListener : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: androidx.recyclerview.widget.RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // The cast assumes a LinearLayoutManager or a subclass; any other layout manager
            // throws ClassCastException here. This runs only when the scroll state changes: for
            // example, when a fling settles with item 3 first visible, the banner is hidden.
            val linearLayoutManager: androidx.recyclerview.widget.LinearLayoutManager = recyclerView.layoutManager as androidx.recyclerview.widget.LinearLayoutManager
            if (linearLayoutManager.findFirstVisibleItemPosition() >= 2) {
                setBannerHidden(true)
            } else {
                setBannerHidden(false)
            }

        }
    }

    /**
     * 功能描述：根据直播状态...显示文字替换...直播/回顾...
     * */
    private fun setListStatus(liveString: String) {
        // A null parse result hides the tag. Otherwise status "1" and "3" use the gray background,
        // "2" uses the highlighted one, and any other value hides the tag.
        val bean: NewsListBean.WatchTvLive? = GsonUtils.fromLocalJson(liveString, NewsListBean.WatchTvLive::class.java)
        if (bean != null) {
            findCachedView<TextView>(R.id.tv_live_status).visibility = View.VISIBLE
            when (bean.livestatus) {
                "1" -> {
                    //直播预告
                    findCachedView<TextView>(R.id.tv_live_status).text = "直播预告"
                    findCachedView<TextView>(R.id.tv_live_status).setBackgroundResource(R.drawable.watchtv_banner_tag_gray_bg)
                }
                "2" -> {
                    //直播中
                    findCachedView<TextView>(R.id.tv_live_status).text = "直播中"
                    findCachedView<TextView>(R.id.tv_live_status).setBackgroundResource(R.drawable.watchtv_banner_tag_bg)
                }
                "3" -> {
                    //直播回顾
                    findCachedView<TextView>(R.id.tv_live_status).text = "直播回顾"
                    findCachedView<TextView>(R.id.tv_live_status).setBackgroundResource(R.drawable.watchtv_banner_tag_gray_bg)
                }
                else -> {
                    findCachedView<TextView>(R.id.tv_live_status).visibility = View.GONE
                }
            }
        } else {
            findCachedView<TextView>(R.id.tv_live_status).visibility = View.GONE
        }
    }

    fun getData(): ArrayList<News_ad> {
        return data
    }

    /**
     * this.data keeps every entry while the banner gets at most five. With 8 entries, data holds 8
     * and the adapter 5; with 3, the adapter receives the caller's own list. An empty list leaves
     * any earlier adapter and pager state unchanged.
     */
    fun setData(data: ArrayList<News_ad>) {
        this.data.clear()
        this.data.addAll(data)
        var bannerData: ArrayList<News_ad> = data

        if (data.size > 5) { //banner最多显示5条...
            bannerData = data.take(5) as ArrayList<News_ad>
        }

        if (bannerData.size > 0) {
            adapter = WatchTvBannerAdapter(context, bannerData)

            findCachedView<UltraViewPager>(R.id.ultra_viewpager).setAdapter(adapter)
            initPager(bannerData.size)
        }

    }

    /**
     * Must run after adapter is set with at least one entry, because it reads entry 0 to seed the
     * title and status before any page is selected. The indicator is built for dataSize pages.
     */
    fun initPager(dataSize: Int) {
        findCachedView<WatchTvIndicatorView>(R.id.indicator_ll).initIndicator(dataSize)
        findCachedView<TextView>(R.id.tv_title).text = this.adapter!!.data[0].ADName
        setListStatus(adapter!!.data[0].live)

        //设置选中的Indicator的图片...
        findCachedView<UltraViewPager>(R.id.ultra_viewpager).setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                if (adapter != null) {
                    if (adapter!!.count > 0) {
                        // The index comes from the pager's getCurrentItem, not from the callback's
                        // position argument. It is used directly to pick the indicator and to
                        // index adapter data.
                        findCachedView<WatchTvIndicatorView>(R.id.indicator_ll).selectIndicator(findCachedView<UltraViewPager>(R.id.ultra_viewpager).getCurrentItem(), adapter!!.count)

                        //设置名字...
                        findCachedView<TextView>(R.id.tv_title).text = adapter!!.data[findCachedView<UltraViewPager>(R.id.ultra_viewpager).getCurrentItem()].ADName
                        setListStatus(adapter!!.data[findCachedView<UltraViewPager>(R.id.ultra_viewpager).getCurrentItem()].live)
                    }
                }
            }
        })

        findCachedView<UltraViewPager>(R.id.ultra_viewpager).refresh()
    }

    /**
     * 功能描述：设置ViewPager的自动轮播状态...
     * */
    fun setBannerAutoScrollState(state: Boolean) {
        if (adapter != null) {
            if (adapter!!.count > 0) {
                findCachedView<UltraViewPager>(R.id.ultra_viewpager).setAutoScrollState(state)
            }
        }
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * The first lookup of an id searches the view tree and caches the result. Later lookups return
     * the cached view even if the hierarchy has changed, so clearViewCache must be called after
     * children are replaced.
     */
    internal fun <T : View> findCachedView(id: Int): T {
        var viewCache: HashMap<Int, View>? = viewCache
        if (viewCache == null) {
            viewCache = HashMap()
            this.viewCache = viewCache
        }
        var view: T? = viewCache[id] as T?
        if (view == null) {
            view = findViewById<View>(id) as T
            viewCache[id] = view
        }
        return view
    }
}
