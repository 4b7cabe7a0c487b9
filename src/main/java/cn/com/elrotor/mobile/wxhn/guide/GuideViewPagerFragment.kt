/*
 * Shows one guide page. onCreateView inflates the layout once into contentView and returns that
 * same view on later calls. onViewCreated reads the "imgRes" and "imgBg" arguments set by
 * GuidePagerAdapter and applies the image and background. A value of −1 marks a missing argument.
 */
package cn.com.elrotor.mobile.wxhn.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import cn.com.elrotor.mobile.base.fragment.BaseFragment

import com.evnedor.wxhn.activity.R

class GuideViewPagerFragment :BaseFragment(){
    private var viewCache: HashMap<Int, View>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When contentView is already set it is reused, so a recreated view gets the same inflated
        // layout.
        if (contentView == null){
            contentView = inflater.inflate(R.layout.fragment_guide_layout, container, false);
        }
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        if (bundle != null){
            // The background is applied only when imgRes is present too. Arguments with only imgBg
            // change nothing, and arguments with only imgRes set just the image.
            if (bundle.getInt("imgRes", -1) != -1){
                if (bundle.getInt("imgBg", -1) != -1){
                    (findCachedView(R.id.main_layout) as FrameLayout).setBackgroundResource(
                        bundle.getInt("imgBg", -1))
                }
                if (bundle.getInt("imgRes", -1) != -1){
                    (findCachedView(R.id.guide_content_img) as ImageView).setImageResource(
                        bundle.getInt("imgRes", -1))
                }
            }
        }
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
     * onDestroyView clears it.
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
