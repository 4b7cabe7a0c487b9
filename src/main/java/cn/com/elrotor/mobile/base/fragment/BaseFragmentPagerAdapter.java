/*
 * Pager adapter whose pages come from a FragmentPagerItems list, each position's fragment built
 * from its FragmentPagerItem. Fragments handed out by instantiateItem are remembered per position
 * through weak references so getPage can return the live one, and destroyItem drops the entry.
 */
package cn.com.elrotor.mobile.base.fragment;

import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.lang.ref.WeakReference;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Weak references, so this cache never keeps a fragment alive; sized to the page count.
     */
    private final SparseArrayCompat<WeakReference<Fragment>> holder;
    private final FragmentPagerItems pages;

    public BaseFragmentPagerAdapter(FragmentManager fm, FragmentPagerItems pages) {
        super(fm);
        this.pages = pages;
        this.holder = new SparseArrayCompat<>(pages.size());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        holder.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The superclass calls this only when its FragmentManager has no fragment for the position
        // yet.
        return getPagerItem(position).instantiate(pages.getContext(), position);
    }

    /**
     * Null if the position was never instantiated, was destroyed, or its fragment was collected.
     */
    public Fragment getPage(int position) {
        final WeakReference<Fragment> ref = holder.get(position);
        return ref != null ? ref.get() : null;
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
        return pages.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass returns either a reattached existing fragment or a new one from getItem,
        // so caching here covers both.
        final Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment) {
            holder.put(position, new WeakReference<>((Fragment) item));
        }
        return item;
    }
}
