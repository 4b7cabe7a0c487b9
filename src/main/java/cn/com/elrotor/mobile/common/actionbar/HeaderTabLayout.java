/*
 * A SmartTabLayout that restyles its tab titles whenever the ViewPager's page changes.
 * setCustomTab records which child holds the title, and configureTabs sets the two style flags.
 * setViewPager moves its page listener onto the new pager and styles the tabs once for the current
 * page. Call the two setters before setViewPager, because tabs are restyled only then and on page
 * changes.
 */
package cn.com.elrotor.mobile.common.actionbar;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.common.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * 导航条里的频道标签条：当前频道的标题可加粗、放大
 */
public class HeaderTabLayout extends SmartTabLayout {
    /**
     * -1 means no title id; styleTabs then treats the whole tab view as the title.
     */
    private int tabTextId = -1;
    private boolean boldSelected;
    private boolean enlargeSelected;
    private ViewPager viewPager;

    private final ViewPager.SimpleOnPageChangeListener selectionListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            styleTabs(position);
        }
    };

    public HeaderTabLayout(Context context) {
        super(context);
    }

    public HeaderTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 标签由 layoutResId 生成，标题写在其中的 textViewId
     */
    public void setCustomTab(int layoutResId, int textViewId) {
        tabTextId = textViewId;
        setCustomTabView(layoutResId, textViewId);
    }

    /**
     * @param boldSelected    当前频道标题加粗
     * @param enlargeSelected 当前频道标题放大
     */
    public void configureTabs(boolean boldSelected, boolean enlargeSelected) {
        this.boldSelected = boldSelected;
        this.enlargeSelected = enlargeSelected;
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        // Removing the listener from the previous pager stops it from restyling these tabs after
        // the switch.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(selectionListener);
        }
        // super fills the tab strip from the pager, so styleTabs below finds the new tabs.
        super.setViewPager(viewPager);
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(selectionListener);
            styleTabs(viewPager.getCurrentItem());
        }
    }

    private void styleTabs(int selected) {
        // Walks the tabs until getTabAt returns null, so no tab count is needed.
        for (int i = 0; getTabAt(i) != null; i++) {
            View tab = getTabAt(i);
            View title = tabTextId != -1 ? tab.findViewById(tabTextId) : tab;
            if (title instanceof TextView) {
                TextView text = (TextView) title;
                boolean isSelected = i == selected;
                text.setTypeface(null, boldSelected && isSelected ? Typeface.BOLD : Typeface.NORMAL);
                // getDimension already gives pixels, hence COMPLEX_UNIT_PX. A tab that loses
                // selection gets NORMAL weight and header_tab_text_size again. With both flags
                // off, every tab gets those.
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(enlargeSelected && isSelected
                        ? R.dimen.header_tab_text_size_selected : R.dimen.header_tab_text_size));
            }
        }
    }
}
