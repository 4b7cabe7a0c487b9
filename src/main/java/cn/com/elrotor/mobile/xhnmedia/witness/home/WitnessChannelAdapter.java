/*
 * Supplies one ViewPager page per channel tag. Each page is a list fragment or a web page
 * fragment, chosen by the app flag and the tag's type. Each instantiated page is tracked by
 * position through a weak reference, so getPage can return a live fragment without keeping it
 * alive, and destroyItem drops the entry. The tag list is stored by reference, not copied, so
 * later changes to it show through getCount and getPageTitle.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.com.elrotor.mobile.base.application.BaseApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class WitnessChannelAdapter extends FragmentStatePagerAdapter {

    private ArrayList<WitnessHomePresenter.Tag> tags = new ArrayList<>();
    /**
     * Maps each position to the fragment last instantiated there. Once that fragment is collected,
     * getPage returns null for it.
     */
    private final SparseArrayCompat<WeakReference<Fragment>> fragmentCache;
    public WitnessChannelAdapter(FragmentManager fragmentManager,ArrayList<WitnessHomePresenter.Tag> channelList) {
        super(fragmentManager);
        tags = channelList;
        fragmentCache = new SparseArrayCompat<WeakReference<Fragment>>(channelList.size());
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentCache.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        Bundle args = null;
        // Returns null when there are no tags.
        if (null != tags && tags.size() > 0) {
            // With sIsXinhunan set, every tag gets a list fragment. Otherwise only channelType "1"
            // does, and any other type gets a web page loading the tag's channelUrl. The
            // presenter's default 全部 tag has type "1", so it always gets a list.
            if(BaseApplication.sIsXinhunan){
                fragment = new WitnessListFragment();
                args = new Bundle();
                args.putString("classId",tags.get(position).channelId);
                args.putString("className", tags.get(position).name);
            }else if("1".equalsIgnoreCase(tags.get(position).channelType)){
                fragment = new WitnessListFragment();
                args = new Bundle();
                args.putString("classId",tags.get(position).channelId);
                args.putString("className",tags.get(position).name);
            } else {
                fragment = new MediaWebPageFragment();
                args = new Bundle();
                args.putString("url", tags.get(position).channelUrl);
            }
            fragment.setArguments(args);
        }
        return fragment;
    }


    public Fragment getPage(int position) {
        WeakReference<Fragment> ref = fragmentCache.get(position);

        // Null when the position was never instantiated, was destroyed, or its fragment has been
        // collected.
        return ref != null ? ref.get() : null;
    }
    @Override
    public int getCount() {
        if (null != tags)
            return tags.size();
        else
            return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tags.get(position).name;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super reuses an existing fragment for this position when it has one and calls getItem
        // only otherwise, so caching here covers both cases.
        Object object = super.instantiateItem(container, position);

        if (object instanceof Fragment) {
            fragmentCache.put(position, new WeakReference<Fragment>((Fragment) object));
        }

        return object;
    }

}
