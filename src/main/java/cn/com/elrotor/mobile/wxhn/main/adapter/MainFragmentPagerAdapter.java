/*
 * Keeps the main screen's pages in a list whose members can be removed at run time. Each page gets
 * a fixed id, so the pager keeps finding the right fragment after positions shift. A removal takes
 * effect only after refresh.
 */
package cn.com.elrotor.mobile.wxhn.main.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主页面的页面列表：引导页（仅初次启动）和主页面
 */
public class MainFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * 每个页面固定的 id：页面移出后其余页面的位置会变，FragmentPagerAdapter 按 id 找回已建的页面
     */
    private final Map<Fragment, Long> itemIds = new HashMap<>();
    private long nextItemId = 0;

    public MainFragmentPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
        // Ids count up from 0 and are never reused. A page added first gets 0 and the next gets 1;
        // once the first is removed, the second sits at position 0 but keeps id 1.
        itemIds.put(fragment, nextItemId++);
    }

    public void removeFragment(Fragment fragment) {
        // Only the list changes here. The pager sees the change after refresh, when
        // getItemPosition answers POSITION_NONE for the removed page.
        fragments.remove(fragment);
    }

    public int getFragmentCount() {
        return fragments.size();
    }

    public boolean containsFragment(Fragment fragment) {
        return fragments.contains(fragment);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        return itemIds.get(fragments.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int position = fragments.indexOf(object);
        return position >= 0 ? position : POSITION_NONE;
    }
}
