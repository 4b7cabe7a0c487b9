/*
 * Serves the fragment list passed in to a ViewPager by position. The adapter holds that same list
 * object, so its size gives the page count, and every page title is empty.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class WitnessFragmentAdapter(fm: FragmentManager, mData: ArrayList<Fragment>) :
        FragmentPagerAdapter(fm) {
    private val fragments: ArrayList<Fragment> = mData

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return ""
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}
