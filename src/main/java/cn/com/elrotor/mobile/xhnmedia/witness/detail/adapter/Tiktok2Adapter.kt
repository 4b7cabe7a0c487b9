/*
 * Builds each video page on demand from item_tik_tok and fills its WitnessDetailViewV2 with the
 * video at that index. It returns the inflated view itself as the page's key object, so
 * isViewFromObject and destroyItem work on that view directly. A caller can read the page's
 * ViewHolder from the view's tag to reach the player container.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.witness.detail.weight.WitnessDetailViewV2

/**
 * One full-screen page per video: its WitnessDetailViewV2 and the container the shared player is
 * put in. Each page carries its ViewHolder as its tag. Pages of a tab's list (isTabList) are the
 * same.
 */
class Tiktok2Adapter(private val videos: List<Witness>, isTabList: Boolean) : PagerAdapter() {

    class ViewHolder(view: View) {
        var mPosition = 0
        val mTikTokView: WitnessDetailViewV2 = view.findViewById(R.id.tiktok_View)
        val mPlayerContainer: FrameLayout = view.findViewById(R.id.container)
    }

    override fun getCount() = videos.size

    override fun isViewFromObject(view: View, `object`: Any) = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context).inflate(R.layout.item_tik_tok, container, false)
        val holder = ViewHolder(view)
        holder.mPosition = position
        holder.mTikTokView.setData(videos[position])
        // Set after the holder is filled, so whoever finds this view in the pager gets its
        // position, detail view and player container from the tag.
        view.tag = holder
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /** After a removal every page is built again, so the positions stay right. */
    override fun getItemPosition(`object`: Any) = POSITION_NONE
}
