/*
 * Pages a fixed list of fragments, returning list entries as pages and keeping a weak,
 * position-keyed reference to each instantiated fragment.
 */
package cn.com.elrotor.mobile.wxhn.main;

import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    /**
     * Entries are added in instantiateItem() and removed in destroyItem(), so they track only live
     * pages; the weak references do not keep fragments alive.
     */
    private SparseArrayCompat<WeakReference<Fragment>> fragmentRefs;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.fragmentRefs = new SparseArrayCompat<>(this.fragments.size());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentRefs.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt list entry rather than creating a new fragment.
        return fragments.get(position);
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        if (obj instanceof Fragment) {
            Fragment f = (Fragment) obj;
            fragmentRefs.put(position, new WeakReference<>(f));
        }
        return obj;
    }

}
