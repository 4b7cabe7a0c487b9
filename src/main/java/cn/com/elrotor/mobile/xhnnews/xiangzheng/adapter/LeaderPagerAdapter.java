/*
 * Feeds a ViewPager from a prepared FragmentPagerItems list, taking count, titles and fragments
 * from it. It also keeps weak references to the fragments currently attached, so callers can reach
 * a live page by position.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.lang.ref.WeakReference;

public class LeaderPagerAdapter extends FragmentPagerAdapter{
    private Context context;
    private final FragmentPagerItems pagerItems;
    /**
     * Position-to-fragment map, filled in instantiateItem and cleared in destroyItem; the weak
     * references let a fragment be collected without this map holding it.
     */
    private final SparseArrayCompat<WeakReference<Fragment>> pageRefs;
public LeaderPagerAdapter(Context context,FragmentManager fm, FragmentPagerItems pages) {
        super(fm);
        this.pagerItems = pages;
        this.context = context;
        pageRefs = new SparseArrayCompat<>(pages.size());
        }

@Override
public void destroyItem(ViewGroup container, int position, Object object) {
        pageRefs.remove(position);
        super.destroyItem(container, position, object);
        }

@Override
public int getCount() {
        return pagerItems.size();
        }

@Override
public Fragment getItem(int position) {
        return pagerItems.get(position).instantiate(context, position);
        }

/**
 * Returns null when the position was never instantiated, has been destroyed, or its fragment has
 * been collected.
 */
public Fragment getPage(int position) {
        WeakReference<Fragment> weakRefItem = pageRefs.get(position);
        return weakRefItem != null
        ? weakRefItem.get()
        : null;
        }

@Override
public CharSequence getPageTitle(int position) {
        return getPagerItem(position).getTitle();
        }

@Override
public float getPageWidth(int position) {
        return super.getPageWidth(position);
        }

protected FragmentPagerItem getPagerItem(int position) {
        return pagerItems.get(position);
        }

@Override
public Object instantiateItem(ViewGroup container, int position) {
        // The reference is taken here rather than in getItem because the superclass may hand back
        // a fragment already held by the FragmentManager without calling getItem.
        Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment) {
        pageRefs.put(position, new WeakReference<>((Fragment) item));
        }
        return item;
        }
}
