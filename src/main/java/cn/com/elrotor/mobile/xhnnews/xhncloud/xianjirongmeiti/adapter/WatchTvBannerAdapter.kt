/*
 * Supplies the banner pages of a ViewPager from a list of News_ad. Each page is inflated on demand
 * and shows the ad's name and image; a tap opens the web route with the ad's link and name.
 * instantiateItem adds the inflated view to the container and returns that view as the page key,
 * which destroyItem removes and isViewFromObject matches by identity.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import cn.com.elrotor.mobile.common.db.tables.News_ad
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.xhnnews.R

import com.alibaba.android.arouter.launcher.ARouter

class WatchTvBannerAdapter(private val mContext: Context, private val mData: ArrayList<News_ad>) : PagerAdapter() {
    private val inflater: LayoutInflater
    var data: ArrayList<News_ad>
        get() = mData
        set(data) {
            mData.clear()
            mData.addAll(data)
        }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return mData.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: View = inflater.inflate(R.layout.fragment_watch_tv_banner_item, container, false)

        val title: TextView = view.findViewById(R.id.watch_tv_banner_title)
        val banner = view.findViewById<ImageView>(R.id.head_main_img)

        //填充数据...
        title.text = mData[position].ADName
        CommonTools.loadImageSized(mContext, mData[position].ImgUrl, banner, R.drawable.default_pic, R.drawable.default_pic)

        view.setOnClickListener {
            // The lambda captures this page's position, so each tap opens the ad that the page was
            // built for.
            ARouter.getInstance().build("/social_sdk_library/web").withString("url", mData[position].LinkUrl)
                    .withString("title", mData[position].ADName).navigation()
            CommonTools.disableViewTemporarily(it)
        }

        container.addView(view)

        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    /**
     * Returning POSITION_NONE for every page makes the pager drop and rebuild all pages after
     * notifyDataSetChanged, so data replaced through the setter is redrawn.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    init {
        inflater = LayoutInflater.from(mContext)
    }
}
