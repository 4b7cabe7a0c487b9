/*
 * Supplies the two department pages to the ViewPager. Titles and page count come from the
 * FragmentPagerItems list, but getItem builds the fragment for each position by position alone,
 * each with the department in its arguments. Fragments the pager instantiates are recorded in a
 * weak cache keyed by position, removed again when destroyed, and read back through
 * getCachedFragment.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.department;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.view.ViewGroup;

import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_department;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.lang.ref.WeakReference;

/**
 * 部门详细页面的ViewPager Adapter
 *
 */
public class BumenPagerItemAdapter extends FragmentPagerAdapter {
    private final FragmentPagerItems tabs;
    private Wenzheng_department department;
    // 用来缓存生成的Fragment
    private final SparseArrayCompat<WeakReference<Fragment>> fragmentCache;

    /**
     *
     * @param fm FragmentManager
     * @param pages 保存了各个页面的相关参数
     * @param department 所需要的Serializable参数
     */
    public BumenPagerItemAdapter(FragmentManager fm,
                                 FragmentPagerItems pages, Wenzheng_department department) {
        super(fm);
        this.department = department;
        this.tabs = pages;
        this.fragmentCache = new SparseArrayCompat<>(pages.size());
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment target;
        // Position 0 gets ZhengwuFabuFragment and every other position gets ZhengwuHuifuFragment.
        // The fragment classes stored in the pager items are not consulted, so a third tab would
        // also show replies.
        if (position == 0) {
            target = new ZhengwuFabuFragment();
            Bundle args = new Bundle();
            // Both fragments read the department from this key in onCreateView. A null department
            // is stored as is and leaves their id at "0".
            args.putSerializable("department", department);
            target.setArguments(args);
        } else {
            target = new ZhengwuHuifuFragment();
            Bundle args = new Bundle();
            args.putSerializable("department", department);
            target.setArguments(args);
        }

        return target;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass reuses a fragment the FragmentManager already holds for this position and
        // calls getItem only when there is none, so the cache records whichever instance is
        // actually shown.
        Object item = super.instantiateItem(container, position);

        if (item instanceof Fragment) {
            fragmentCache.put(position, new WeakReference<>((Fragment) item));
        }

        return item;
    }

    // 从缓存中移除该位置的Fragment
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before the superclass detaches the fragment, so getCachedFragment does not
        // return a page that is being torn down.
        fragmentCache.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getPagerItem(position).getTitle();
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    /**
     * Returns null if the position was never instantiated, has been destroyed, or its fragment has
     * been garbage collected.
     */
    public Fragment getCachedFragment(int position) {
        WeakReference<Fragment> ref = fragmentCache.get(position);
        return ref != null ? ref.get() : null;
    }

    protected FragmentPagerItem getPagerItem(int position) {
        return tabs.get(position);
    }

}
