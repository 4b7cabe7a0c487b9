/*
 * Shows a screen with a title bar, two tab buttons and a ViewPager that holds one HotFragment page
 * per HotType. The tabs and the pager track each other through focus. When a tab gains focus,
 * onFocusChange moves the pager to that tab's page. When the user swipes, onPageSelected moves
 * focus to the matching tab. Pages are indexed by HotType ordinal in both directions, and the left
 * icon closes the screen.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangwen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
import cn.com.elrotor.xhncloud.xinningyuan.R;

public class HotListActivity extends BaseSwipeBackActivity implements View.OnClickListener, View.OnFocusChangeListener {

    private ImageView leftIcon;
    private ImageButton rightButton;
    private FontTextView titleView;
    private Button jzxdTab, mzjbTab;
    private ViewPager viewPager;
    private HotPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot);
        initViews();
    }

    private void initViews() {
        leftIcon = (ImageView) findViewById(R.id.common_left);
        rightButton = (ImageButton) findViewById(R.id.common_right);
        titleView = (FontTextView) findViewById(R.id.common_center);
        titleView.setTextColor(getResources().getColor(R.color.black));
        titleView.setText("热门话题");
        jzxdTab = (Button) findViewById(R.id.hot_jzxd);
        mzjbTab = (Button) findViewById(R.id.hot_mzjb);
        viewPager = (ViewPager) findViewById(R.id.hot_viewpager);
        pagerAdapter = new HotPagerAdapter(getSupportFragmentManager());
        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setAdapter(pagerAdapter);
        leftIcon.setOnClickListener(this);
        // The first tab takes focus before any focus listener is attached, so onFocusChange does
        // not run here. The pager starts on page 0 through its own default.
        jzxdTab.requestFocus();
        jzxdTab.setOnFocusChangeListener(this);
        mzjbTab.setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only a gain of focus acts. The blur of the other tab arrives with hasFocus false and is
        // ignored.
        if (hasFocus) {
            // For any view other than the two tabs, page stays -1 and the pager is not moved.
            int page = -1;
            switch (v.getId()) {
                case R.id.hot_jzxd:
                    // The page index is the HotType ordinal, which is also the position the
                    // adapter uses for that type.
                    page = HotType.TYPE_JZXD.ordinal();
                    break;
                case R.id.hot_mzjb:
                    page = HotType.TYPE_MZJB.ordinal();
                    break;
            }
            if (viewPager != null && page > -1) {
                viewPager.setCurrentItem(page);
            }
        }
    }

    private android.support.v4.view.ViewPager.OnPageChangeListener pageChangeListener = new android.support.v4.view.ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Focusing the tab calls onFocusChange, which asks the pager for the page it already
            // shows. A tab that already has focus gets no new focus callback.
            if (i == HotType.TYPE_JZXD.ordinal()) {
                jzxdTab.requestFocus();
            } else if (i == HotType.TYPE_MZJB.ordinal()) {
                mzjbTab.requestFocus();
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_left:
                this.finish();
                break;
        }
    }

    private void updateTabColors(int type) {
        if (type == HotType.TYPE_JZXD.ordinal()) {
            jzxdTab.setTextColor(getResources().getColor(R.color.appColor));
            mzjbTab.setTextColor(getResources().getColor(R.color.list_item_detail));
        } else if (type == HotType.TYPE_MZJB.ordinal()) {
            jzxdTab.setTextColor(getResources().getColor(R.color.list_item_detail));
            mzjbTab.setTextColor(getResources().getColor(R.color.appColor));
        }
    }

    /**
     * Holds one page per HotType in declaration order. getItem passes
     * HotType.values()[i].ordinal(), which equals i, so position 1 builds the fragment for the
     * second type.
     */
    private class HotPagerAdapter extends FragmentStatePagerAdapter {

        public HotPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return HotFragment.newInstance(HotType.values()[i].ordinal());
        }

        @Override
        public int getCount() {
            return HotType.values().length;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every item as gone makes the pager destroy and rebuild all pages whenever
            // notifyDataSetChanged is called.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The fragment is removed in its own transaction before the base class does its own
            // handling. commitAllowingStateLoss lets this commit go through even after the
            // activity has saved its state.
            Fragment fragment = (Fragment) object;
            FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
            if (transaction != null) {
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            }
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }
}
