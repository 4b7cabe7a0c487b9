/*
 * Builds a tab page whose single tab hosts VideoFragment. onCreateView inflates the layout, binds
 * the fields, and shows the xhncloud head in place of the xhn head. It then sets a one-page
 * adapter and links the tab strip to the pager; onDestroyView releases the ButterKnife binding.
 */
package cn.com.elrotor.mobile.xhnmedia.main;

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
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.video.VideoFragment;

/**
 * The older version's 视频 tab: the xhncloud head (the xhn head hidden) over the media pages, a
 * tab each; its views are bound by MediaFragment_ViewBinding (ButterKnife).
 */
public class MediaFragment extends Fragment {
    MySmartTabLayout mTabLayout;
    ViewPager mViewPager;
    View xhnHead;
    View xhncloudHead;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media, container, false);
        // The four view fields stay null until this call, so every use of them must come after it.
        unbinder = ButterKnife.bind(this, view);
        xhnHead.setVisibility(View.GONE);
        xhncloudHead.setVisibility(View.VISIBLE);
        // Using the child fragment manager ties the page fragment to this fragment's lifecycle
        // rather than the activity's.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return new VideoFragment();
            }

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "视频";
            }
        });
        // Runs after setAdapter, so the pager already has its single page and title when the tab
        // strip is linked.
        mTabLayout.setViewPager(mViewPager);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
