/*
 * Pager adapter for the search result tabs, titled by a list that starts with a content tab and a
 * user tab. Each page is a SearchResultFragment whose search_type argument is "1" at position 0
 * and "2" elsewhere. instantiateItem stores a weak reference to each page by position and
 * destroyItem drops it, so getPage returns a live page or null without keeping it in memory.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.com.elrotor.mobile.xhnmedia.witness.search.searchresultfragment.SearchResultFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WitnessSearchTabLayoutAdapter extends FragmentStatePagerAdapter {
    public static final String TAB_TITLE_0 = "内容";
    public static final String TAB_TITLE_1 = "用户";
    /**
     * Weak references keyed by position, filled by instantiateItem and cleared by destroyItem.
     */
    private final SparseArrayCompat<WeakReference<Fragment>> fragmentRefs;
    private List<String> tabTitles = new ArrayList<>();

    public WitnessSearchTabLayoutAdapter(FragmentManager fm) {
        super(fm);
        tabTitles.add(TAB_TITLE_0);
        tabTitles.add(TAB_TITLE_1);
        fragmentRefs = new SparseArrayCompat<WeakReference<Fragment>>(tabTitles.size());
    }

    /**
     * Returns the index of the first equal title, or -1 for an empty, null or unknown title.
     */
    public int indexOfTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            for (String string : tabTitles) {
                if (title.equals(string)) {
                    return tabTitles.indexOf(title);
                }
            }
        }
        return -1;
    }

    /**
     * 页面销毁时移除缓存的引用
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentRefs.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return tabTitles.size();
    }

    /**
     * 按位置创建搜索结果页
     */
    @Override
    public Fragment getItem(int position) {

        Bundle argsFragment = new Bundle();
        // Position 0 gets search type "1"; every other position, including any extra tab given
        // through setData, gets "2".
        argsFragment.putString("search_type", position == 0 ? "1" : "2");
        Fragment fragment = new SearchResultFragment();
        fragment.setArguments(argsFragment);
        return fragment;
    }

    /**
     * Null when the page was never instantiated, was destroyed, or its fragment has been
     * collected.
     */
    public Fragment getPage(int position) {
        WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
        return fragmentRef == null ? null : fragmentRef.get();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles.get(position);
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    /**
     * 缓存已创建页面的弱引用，供 getPage 和 destroyItem 使用
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        if (obj instanceof Fragment) {
            fragmentRefs.put(position, new WeakReference<>((Fragment) obj));
        }
        return obj;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager recreate every page when notifyDataSetChanged is called.
        return POSITION_NONE;
    }

    public void setData(List<String> infoDataList) {
        // Replaces the list itself, so getCount and getPageTitle read the caller's list from now
        // on.
        tabTitles = infoDataList;
    }
}
