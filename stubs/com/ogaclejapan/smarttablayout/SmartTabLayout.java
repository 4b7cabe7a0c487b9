// Stand-in for SmartTabLayout (com.ogaclejapan.smarttablayout, not served): a HorizontalScrollView
// holding a row of tab views, one per page title of a ViewPager's adapter. A click on a tab shows its
// page, and the tab of the current page is selected. The pager may be AndroidX's or, for the older-version
// screens, the support library's.
package com.ogaclejapan.smarttablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.function.IntConsumer;
import java.util.function.IntFunction;

/**
 * This stub draws no indicator or underline under the tabs and does not follow page scrolling,
 * unlike the library, whose tab strip draws an indicator that moves with the pager; here only each
 * tab's selected state and a scroll that centres the chosen tab mark the current page.
 */
public class SmartTabLayout extends HorizontalScrollView {

    private final LinearLayout tabStrip;
    private int tabViewLayoutId = -1;
    private int tabViewTextViewId = -1;
    private boolean distributeEvenly;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener viewPagerPageChangeListener;
    private final ViewPager.OnPageChangeListener internalListener = new InternalViewPagerListener();

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** Tabs are inflated from layoutResId and their title is put in the TextView textViewId. */
    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    /** When true, the tabs share the width equally. Applies to tabs made by the next setViewPager. */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /** Receives the pager's page events after the tabs have followed them. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPagerPageChangeListener = listener;
    }

    public View getTabAt(int position) {
        return tabStrip.getChildAt(position);
    }

    /** Makes one tab per page of the pager's adapter; call again after the adapter changes. */
    public void setViewPager(ViewPager viewPager) {
        tabStrip.removeAllViews();
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(internalListener);
        }
        this.viewPager = viewPager;
        if (viewPager != null && viewPager.getAdapter() != null) {
            viewPager.addOnPageChangeListener(internalListener);
            PagerAdapter adapter = viewPager.getAdapter();
            populateTabStrip(adapter.getCount(), adapter::getPageTitle, viewPager::setCurrentItem);
            selectTab(viewPager.getCurrentItem());
        }
    }

    /** The same for a pager of the support library, which the older-version screens use. */
    public void setViewPager(final android.support.v4.view.ViewPager viewPager) {
        tabStrip.removeAllViews();
        if (viewPager != null && viewPager.getAdapter() != null) {
            viewPager.addOnPageChangeListener(new android.support.v4.view.ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    selectTab(position);
                }
            });
            android.support.v4.view.PagerAdapter adapter = viewPager.getAdapter();
            populateTabStrip(adapter.getCount(), adapter::getPageTitle, viewPager::setCurrentItem);
            selectTab(viewPager.getCurrentItem());
        }
    }

    private void populateTabStrip(int count, IntFunction<CharSequence> titles, IntConsumer showPage) {
        for (int i = 0; i < count; i++) {
            View tabView;
            TextView titleView;
            if (tabViewLayoutId != -1) {
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
                titleView = tabView.findViewById(tabViewTextViewId);
            } else {
                // The default tab here is a bare centred TextView with 16dp side padding; the
                // library's default tab also sets its own text size, colour, bold all-caps type
                // and a pressed background.
                titleView = new TextView(getContext());
                titleView.setGravity(Gravity.CENTER);
                int padding = (int) (16 * getResources().getDisplayMetrics().density);
                titleView.setPadding(padding, 0, padding, 0);
                tabView = titleView;
            }
            titleView.setText(titles.apply(i));
            if (distributeEvenly) {
                tabView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            final int position = i;
            tabView.setOnClickListener(v -> showPage.accept(position));
            tabStrip.addView(tabView);
        }
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == position);
        }
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (viewPagerPageChangeListener != null) {
                viewPagerPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }
}
