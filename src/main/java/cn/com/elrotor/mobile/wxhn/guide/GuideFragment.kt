/*
 * Shows the swipeable guide. init fills imageList and bgImageList from resource arrays and hands
 * both to a GuidePagerAdapter on guide_content_vp. It also wires the start button to finishGuide.
 * A scroll listener shows and enables that button only while the last page is in view. Views come
 * from a cache that onDestroyView clears.
 */
package cn.com.elrotor.mobile.wxhn.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.Tools
import cn.com.elrotor.mobile.wxhn.main.interfaces.IMainActivity

import com.evnedor.wxhn.activity.R

class GuideFragment(iMainActivity: IMainActivity? = null):Fragment(){
    private var viewCache: HashMap<Int, View>? = null
    var mainActivity=iMainActivity

    private var pagerAdapter: GuidePagerAdapter? = null
    /**
     * The adapter keeps these same list objects, so its page count follows this list.
     */
    private var imageList=ArrayList<Int>()
    private var bgImageList=ArrayList<Int>()


    private fun initViewPager() {
        pagerAdapter = GuidePagerAdapter(
            childFragmentManager,
            imageList,
            bgImageList
        )
        (findCachedView(R.id.guide_content_vp) as ViewPager).adapter = pagerAdapter
        (findCachedView(R.id.guide_content_vp) as ViewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // position is the page at the left edge during a drag. With 4 images the button
            // appears at position 3 and hides again while dragging back to 2. An empty list gives
            // a size − 1 of −1, so any scroll shows the button.
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // 只在最后一页显示开始按钮
                if (position >= imageList.size -1){
                    (findCachedView(R.id.guide_start_view) as ImageView).isClickable = true
                    (findCachedView(R.id.guide_start_view) as ImageView).visibility = View.VISIBLE
                }else{
                    (findCachedView(R.id.guide_start_view) as ImageView).isClickable = false
                    (findCachedView(R.id.guide_start_view) as ImageView).visibility = View.GONE
                }
            }

            override fun onPageSelected(position: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

    }

    private fun init() {
        // Filled before initViewPager so the count is right when the adapter is attached. The
        // adapter reads both lists by the same index.
        imageList.addAll(Tools.getMipmapArrayToRes(context!!, cn.com.elrotor.loginutil.R.array.guide_fg_list))
        bgImageList.addAll(Tools.getMipmapArrayToRes(context!!, cn.com.elrotor.loginutil.R.array.guide_bg_list))
        initViewPager()
        (findCachedView(R.id.guide_start_view) as ImageView).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // a guide that the system recreated has no activity handed in: it takes its own
                (mainActivity ?: activity as IMainActivity).finishGuide()
            }
        })
        (findCachedView(R.id.guide_start_view) as ImageView).isClickable = false
        // Runs as soon as the guide is built, not when the start button is pressed.
        SharedPreferencesTools.cancelGuide(context, "showhelp_8_0")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_guide, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * A miss returns null and is retried on the next call, and a hit stays cached until
     * clearViewCache.
     */
    fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View>()
        }
        var cachedView: View? = viewCache!!.get(viewId)
        if (cachedView == null) {
            cachedView = getView()?.findViewById<View>(viewId)
            if (null == cachedView) {
                return null
            }
            viewCache!!.put(viewId, cachedView)
        }
        return cachedView
    }
}
