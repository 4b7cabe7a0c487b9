/*
 * Feeds the pager one NewsListFragment per column, passing the column as the argument
 * dingyue_indicator and using its getClassCN value as the tab title. The list is the caller's own
 * object, held by reference, so the count and titles follow whatever the caller puts into it. Each
 * fragment the pager shows is recorded by position as a weak reference, dropped again in
 * destroyItem, and read back through getCachedFragment.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.view.ViewGroup;

import cn.com.elrotor.mobile.wxhn.news.list.NewsListFragment;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.ZhengwuOpenColumn;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ZhengwugongkaiTabLayoutAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<ZhengwuOpenColumn> columns;
    /**
     * Weak references, so an entry never keeps alive a fragment the state adapter has let go.
     */
    private final SparseArrayCompat<WeakReference<Fragment>> fragmentRefs;


    public ZhengwugongkaiTabLayoutAdapter(FragmentManager fm, ArrayList<ZhengwuOpenColumn> columns) {
        super(fm);
        this.columns = columns;
        this.fragmentRefs = new SparseArrayCompat<>(columns.size());
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public Fragment getItem(int position) {

        // Returns null only when there are no columns, in which case getCount is 0.
        if (columns == null || columns.size() <= 0) {
            return null;
        }

        Fragment fragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dingyue_indicator", columns.get(position));
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super either restores a saved fragment or calls getItem; the instance it returns is the
        // one recorded, so getCachedFragment sees the fragment actually on screen.
        Object object = super.instantiateItem(container, position);
        if (object instanceof Fragment) {
            this.fragmentRefs.put(position, new WeakReference<>((Fragment) object));
        }
        return object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before super destroys the page, so getCachedFragment returns null for it at
        // once.
        this.fragmentRefs.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return columns.get(position).getClassCN();
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);

    }

    /**
     * Returns null when the position was never instantiated, has been destroyed, or its fragment
     * has been garbage-collected.
     */
    public Fragment getCachedFragment(int position) {
        WeakReference<Fragment> reference = fragmentRefs.get(position);
        return reference != null ? reference.get() : null;
    }


}
