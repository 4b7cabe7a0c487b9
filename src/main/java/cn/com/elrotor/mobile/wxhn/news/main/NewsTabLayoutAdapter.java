/*
 * Supplies one pager page per column in the list it shares with NewsIndicatorFragment. Three fixed
 * class ids get dedicated fragments, and every other column gets a NewsListFragment with the
 * column as its argument. Instantiated pages are tracked by position with weak references, so
 * callers can reach a live page. Count and titles read the list directly, so the owner calls
 * notifyDataSetChanged after changing the list.
 */
package cn.com.elrotor.mobile.wxhn.news.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.view.ViewGroup;

import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.wxhn.news.list.NewsListFragment;
import cn.com.elrotor.mobile.wxhn.news.xiangwen.XiangWenMainFragment;
import cn.com.elrotor.mobile.wxhn.news.xiangying.XiangYingFragment;
import cn.com.elrotor.mobile.wxhn.news.xiangzheng.XiangzhengFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 新闻Tab适配器
 *
 */
public class NewsTabLayoutAdapter extends FragmentStatePagerAdapter {

    /**
     * The same list object the owning fragment passed in, read live by getCount, getItem and
     * getPageTitle.
     */
    private final ArrayList<Dingyue_list> dingyueList;
    /**
     * Weak references let destroyed or collected fragments go. Entries are keyed by page position.
     */
    private final SparseArrayCompat<WeakReference<Fragment>> fragmentCache;

    public NewsTabLayoutAdapter(FragmentManager fm, ArrayList<Dingyue_list> dingyueList) {
        super(fm);
        this.dingyueList = dingyueList;
        this.fragmentCache = new SparseArrayCompat<>(dingyueList.size());
    }

    @Override
    public int getCount() {
        return dingyueList.size();
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = null;
        if (dingyueList != null && dingyueList.size() > 0) {
            // The column's class id picks the fragment type. Ids without a dedicated fragment use
            // the generic list page.
            int classid = dingyueList.get(i).getClassId();
            if (classid == 2638) {
                fragment = new XiangWenMainFragment();
            } else if (classid == 2736) {
                fragment = new XiangYingFragment();
            } else if (classid == Integer.parseInt("2637")) {
                fragment = new XiangzhengFragment();
            } else {
                fragment = new NewsListFragment();
                Bundle bundle = new Bundle();
                // NewsListFragment receives its column through the "dingyue_indicator" argument.
                bundle.putSerializable("dingyue_indicator", dingyueList.get(i));
                fragment.setArguments(bundle);
            }
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super may return a fragment restored from saved state instead of calling getItem, so the
        // cache records whichever fragment is live at that position.
        Object ret = super.instantiateItem(container, position);
        if(ret instanceof Fragment) {
            fragmentCache.put(position, new WeakReference<>((Fragment)ret));
        }
        return ret;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is dropped before the fragment is torn down, so getCachedFragment stops
        // returning it.
        fragmentCache.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return dingyueList.get(position).getTitle();
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    /**
     * Returns null when the position was never instantiated, has been destroyed, or its fragment
     * was collected.
     */
    public Fragment getCachedFragment(int position) {
        WeakReference<Fragment> ref = fragmentCache.get(position);
        return ref != null ? ref.get() : null;
    }
}
