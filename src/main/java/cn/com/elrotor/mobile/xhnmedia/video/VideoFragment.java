/*
 * Shows one tab whose page is a NewsListFragment fed with this fragment's arguments. onCreateView
 * inflates the layout, binds the tab and pager fields through ButterKnife, builds a one-page
 * adapter over those arguments, and links the tab strip to the pager. onDestroyView releases the
 * binding.
 */
package cn.com.elrotor.mobile.xhnmedia.video;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.com.elrotor.mobile.common.views.smarttablayout.MySmartTabLayout;
import cn.com.elrotor.mobile.wxhn.news.list.NewsListFragment;
import cn.com.elrotor.mobile.xhnmedia.R;

/**
 * The video page of the older version's 视频 tab: the video column's news (arguments classId and
 * title), a tab each; its views are bound by VideoFragment_ViewBinding (ButterKnife).
 */
public class VideoFragment extends Fragment {
    MySmartTabLayout mTabLayout;
    ViewPager mViewPager;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Falls back to an empty Bundle so the adapter can read and copy arguments without null
        // checks; with no arguments, the title defaults to 视频.
        final Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                NewsListFragment page = new NewsListFragment();
                // Each page gets its own copy, so entries the page puts into its arguments never
                // reach this fragment's Bundle.
                page.setArguments(new Bundle(arguments));
                return page;
            }

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return arguments.getString("title", "视频");
            }
        });
        // Linked only after the adapter is set, so the tab strip sees the page and the title taken
        // from the arguments.
        mTabLayout.setViewPager(mViewPager);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
