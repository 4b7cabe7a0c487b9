/*
 * Supplies one CustomerProtectionViewPagerFragment per category for the pager. Each fragment gets
 * its category id and name through arguments, and each tab is named after its category.
 */
package cn.com.elrotor.mobile.xiangwen.consumerprotection;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.xiangwen.api.CustomerProtectionTypeBean;
import cn.com.elrotor.mobile.xiangwen.consumerprotection.fragment.CustomerProtectionViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class ConsumerProtectionRecyclerViewAdapter extends FragmentStatePagerAdapter {
    private List<CustomerProtectionTypeBean.Datum> datums = new ArrayList<>();

    public ConsumerProtectionRecyclerViewAdapter(FragmentManager fm, List<CustomerProtectionTypeBean.Datum> datums) {
        // With this behavior only the visible page's fragment is resumed; neighbouring fragments
        // kept by the pager stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.datums = datums;
    }

    public List<CustomerProtectionTypeBean.Datum> getDatums() {
        return datums;
    }

    public Fragment getFragmentAt(ViewPager viewPager, int index){
        // instantiateItem returns the fragment the manager already holds for that index and
        // creates one through getItem only when none exists.
        return (Fragment) super.instantiateItem(viewPager, index);
    }

    @Override
    public int getCount() {
        if (datums == null) {
            return 0;
        } else {
            return datums.size();
        }
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment =new CustomerProtectionViewPagerFragment();
        if (datums != null && datums.size() > 0) {
            Bundle b = new Bundle();
            // The numeric id is stored as a string, which the fragment reads back to build its
            // model; for id 29 the argument is "29".
            b.putString("id", String.valueOf(datums.get(position).id));
            b.putString("name", datums.get(position).name);
            fragment.setArguments(b);
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return datums.get(position).name;
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }
}
