/*
 * Bolds and/or enlarges the title of the selected tab. setCustomTabView records which view in each
 * tab is the title, and setViewPager styles the current page and adds a listener that restyles the
 * tabs on every page change. Options set after setViewPager therefore show only at the next page
 * change.
 */
package cn.com.elrotor.mobile.common.views.smarttablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * SmartTabLayout，可选地把选中标签的标题加粗
 */
public class MySmartTabLayout extends SmartTabLayout {
    /**
     * -1 means no custom tab view was set, and then titles are never styled.
     */
    private int titleViewId = -1;
    private boolean changeTitleStyle = true;
    private boolean enlargeSelectedTitle = false;

    public MySmartTabLayout(Context context) {
        super(context);
    }

    public MySmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCustomTabView(int layoutResId, int textViewId) {
        super.setCustomTabView(layoutResId, textViewId);
        titleViewId = textViewId;
    }

    /**
     * 是否加粗选中标签的标题
     */
    public void setChangeTitleStyleEnable(boolean enable) {
        changeTitleStyle = enable;
    }

    /**
     * 选中标签的标题：是否加粗、是否放大
     */
    public void setTabOptions(boolean boldSelectedTitle, boolean enlargeSelectedTitle) {
        this.changeTitleStyle = boldSelectedTitle;
        this.enlargeSelectedTitle = enlargeSelectedTitle;
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        super.setViewPager(viewPager);
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    updateTitleStyle(position);
                }
            });
            updateTitleStyle(viewPager.getCurrentItem());
        }
    }

    private void updateTitleStyle(int position) {
        // Returns when neither option is on, so the tabs keep whatever style they already had.
        if ((!changeTitleStyle && !enlargeSelectedTitle) || titleViewId == -1) {
            return;
        }
        // Walks the tabs until getTabAt returns null, so it needs no tab count.
        for (int i = 0; getTabAt(i) != null; i++) {
            View title = getTabAt(i).findViewById(titleViewId);
            if (title instanceof TextView && changeTitleStyle) {
                ((TextView) title).setTypeface(i == position ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }
            if (title != null) {
                // The selected title is drawn at 1.15 times its size, so 20 px text looks 23 px;
                // its layout width does not change.
                float scale = enlargeSelectedTitle && i == position ? 1.15f : 1f;
                title.setScaleX(scale);
                title.setScaleY(scale);
            }
        }
    }
}
