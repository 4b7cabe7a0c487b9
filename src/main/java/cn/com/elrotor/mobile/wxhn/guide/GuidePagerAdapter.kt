/*
 * Feeds guide pages to a ViewPager. getItem builds a fresh GuideViewPagerFragment for each
 * position, with the image ids as arguments. instantiateItem and destroyItem keep weak references
 * to the live page fragments, keyed by position.
 */
package cn.com.elrotor.mobile.wxhn.guide

import android.os.Bundle
import android.view.ViewGroup

import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import java.lang.ref.WeakReference

class GuidePagerAdapter(fm: FragmentManager,imgList: ArrayList<Int>,
                        imgBgList: ArrayList<Int>) : FragmentStatePagerAdapter(fm) {
    private var imageList=ArrayList<Int>()
    private var imgBgList=ArrayList<Int>()
    /**
     * Weak references, so this map never keeps a removed page alive. Its initial capacity is the
     * page count.
     */
    private var fragmentRefs: SparseArrayCompat<WeakReference<Fragment>>? = null

    init {
        this.imageList = imgList
        this.imgBgList = imgBgList
        fragmentRefs = SparseArrayCompat(imageList.size)
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
        fragmentRefs!!.remove(position)
    }

    /**
     * The page count comes from imageList alone.
     */
    override fun getCount(): Int {
        return imageList.size
    }

    override fun getItem(position: Int): Fragment {
        val fragment = GuideViewPagerFragment()
        val bundle = Bundle()
        if(!imageList.isNullOrEmpty())
        {
            bundle.putInt("imgRes", imageList[position])
        }

        // Indexed by the same position as imageList, so a non-empty background list must be at
        // least as long as imageList.
        if (!imgBgList.isNullOrEmpty()){
            bundle.putInt("imgBg", imgBgList[position])
        }

        // Sets the page index next to the image ids.
        bundle.putInt("guidePos", position)
        fragment.arguments = bundle
        return fragment
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val obj = super.instantiateItem(container, position)
        if (obj is Fragment) { // record the fragment in specified position
            fragmentRefs!!.put(position, WeakReference(obj))
        }
        return obj
    }

}
