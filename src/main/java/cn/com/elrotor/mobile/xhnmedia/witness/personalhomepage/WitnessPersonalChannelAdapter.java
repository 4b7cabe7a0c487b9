/*
 * Builds a fresh WitnessPersonalListFragment for each tab, with its argument chosen from the tab
 * string. Every page the pager instantiates is recorded under its position as a weak reference, so
 * getPage can reach live fragments without keeping them alive.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.collection.SparseArrayCompat;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The tabs of a works page, one WitnessPersonalListFragment each. A tab is either a status of the
 * user's own videos ("0" published, "1" under review; the page opens on the second tab) or, for one user's page, that user's uid.
 */
public class WitnessPersonalChannelAdapter extends FragmentStatePagerAdapter {
    private static final String STATUS_PUBLISHED = "0";
    private static final String STATUS_REVIEWING = "1";
    private final List<String> tabs;
    private final SparseArrayCompat<WeakReference<Fragment>> fragmentRefs = new SparseArrayCompat<>();

    public WitnessPersonalChannelAdapter(FragmentManager fm, List<String> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        String tab = tabs.get(position);
        Bundle args = new Bundle();
        // Only "0" and "1" count as statuses; any other string goes in as a uid.
        if (STATUS_PUBLISHED.equals(tab) || STATUS_REVIEWING.equals(tab)) {
            args.putString("status", tab);
        } else {
            args.putString("uid", tab);
        }
        Fragment fragment = new WitnessPersonalListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String tab = tabs.get(position);
        // Only "1" gets the under-review title; every other tab, uid tabs included, is titled
        // published.
        return STATUS_REVIEWING.equals(tab) ? "审核中" : "已发布";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The fragment returned may be one the adapter already holds rather than a new one from
        // getItem; either way, it is the one recorded.
        Object obj = super.instantiateItem(container, position);
        fragmentRefs.put(position, new WeakReference<>((Fragment) obj));
        return obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is dropped before the fragment goes, so getPage never returns a page the pager
        // has let go.
        fragmentRefs.remove(position);
        super.destroyItem(container, position, object);
    }

    /** The page at this position, or null while it is not built. */
    public Fragment getPage(int position) {
        WeakReference<Fragment> ref = fragmentRefs.get(position);
        return ref == null ? null : ref.get();
    }
}
