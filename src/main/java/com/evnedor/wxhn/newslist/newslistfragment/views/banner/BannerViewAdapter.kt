/*
 * Pager adapter that repeats the ad list many times so swiping appears endless, and maps each loop
 * position back to a real index. It creates a BannerItemView for each page and keeps the newest
 * view for each real index in itemViews. playItem, stopAllItems and setPrimaryItem use that map to
 * start or stop playback, and BannerView drives these calls.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.banner

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import cn.com.elrotor.mobile.common.db.tables.News_ad
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.newslistfragment.views.banner.banneritemview.BannerItemView
import com.evnedor.wxhn.newslist.newslistfragment.views.banner.banneritemview.vocvideoview.VocVideoView

class BannerViewAdapter(
    private val context: Context,
    private var data: ArrayList<News_ad>,
    private var goNextInterface: VocVideoView.GoNextInterface,
    private val picturePlayTime: Int
) : PagerAdapter() {
    /**
     * Keyed by real index, not by loop position; destroyItem does not remove entries.
     */
    private var itemViews = hashMapOf<Int, BannerItemView>()
    private var mInflater: LayoutInflater? = null
    init {
        mInflater = LayoutInflater.from(context)
    }

    private val loopMultiplier = 50
    override fun getCount(): Int {
        return when {
            // A single item is not looped, so the pager has exactly one page; otherwise, for
            // example, 3 items give 150 pages.
            data.size == 1 -> 1
            else -> {
                data.size * loopMultiplier
            }
        }
    }
    fun getData(): List<News_ad> = data
    fun getLoopMultiplier() = loopMultiplier

    fun getRealPosition(loopPosition: Int) = when {
        // Empty data maps to 0 to avoid dividing by zero; otherwise, for example, loop position
        // 152 with 3 items is real index 2.
        data.size == 0 -> 0
        else -> loopPosition % data.size
    }

    fun getItemViews() = itemViews

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    fun setData(data: ArrayList<News_ad>) {
        // Replaces the contents in place, so anyone sharing this list, such as the view model
        // passed through BannerView.setData, sees the change.
        this.data.clear()
        this.data.addAll(data)
    }

    fun setItemViews(data: HashMap<Int, BannerItemView>) {
        this.itemViews = data
    }

    fun playItem(loopPosition: Int) {
        // There is nothing to play until instantiateItem has built at least one page.
        if (itemViews.isEmpty()) {
            return
        }
        Log.d("VocVideoView", "start" + loopPosition + data[getRealPosition(getRealPosition(loopPosition))].ADName)
        if (null != itemViews[getRealPosition(loopPosition)]) {
            itemViews[getRealPosition(loopPosition)]?.startPlay()
        }
    }

    fun stopAllItems() {
        Log.d("VocVideoView", "stop all")
        itemViews.entries.forEach {
            it.value.stopPlay()
        }
    }

    private var primaryPosition: Int? = null

    @Synchronized
    override fun instantiateItem(container: ViewGroup, loopPosition: Int): Any {
        val position = getRealPosition(loopPosition)
        val itemView = BannerItemView(container.context, goNextInterface)
        // Several loop positions share one real index, e.g. 2 and 5 with 3 items, so the earlier
        // view is stopped before the new one replaces it in the map.
        if (null != itemViews[position]) {
            Log.d("VocVideoView", "pause$" + data[position].ADName + itemViews[position])
            itemViews[position]?.stopPlay()
        }
        Log.d("VocVideoView", "IteminstantiateItem." + loopPosition + data[position].ADName +itemView.vocVideoView)
        itemViews[position] = itemView
        itemView.setData(data[position])
        container.addView(itemView)
        return itemView

    }

    override fun setPrimaryItem(container: ViewGroup, loopPosition: Int, obj: Any) {
        super.setPrimaryItem(container, loopPosition, obj)
        val position = getRealPosition(loopPosition)
        Log.d("VocVideoView", "setPrimaryItem" + data[position].ADName +(container.findViewById<View>(R.id.video_view) as  VocVideoView).toString())
        // ViewPager calls this repeatedly for the same page, so playback starts only when the
        // primary loop position changes.
        if (primaryPosition == null || primaryPosition != loopPosition) {
            itemViews[position]?.startPlay()
            primaryPosition = loopPosition
            Log.d("VocVideoView", "setPrimaryItem successfully." + data[position].ADName + (container.findViewById<View>(R.id.video_view) as  VocVideoView).toString())
        }
    }

    override fun isViewFromObject(view: View, o: Any): Boolean {
        // instantiateItem returns the page view itself, so identity is the match.
        return view === o
    }
}
