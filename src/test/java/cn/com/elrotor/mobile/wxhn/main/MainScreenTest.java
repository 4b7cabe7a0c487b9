/*
 * Opens MainActivityV2 after consent and checks the first-run guide, the bottom tabs and the news
 * channels. openMainScreen runs the init, builds the activity visible and drains the main looper.
 * The preference key "showhelp_8_0" decides whether the guide shows, so the tests after the first
 * cancel it before opening. texts walks the view tree to collect visible texts, while shownTab and
 * findNewsTab search the child fragments of each top-level fragment.
 */
package cn.com.elrotor.mobile.wxhn.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.wxhn.MainActivityV2;
import cn.com.elrotor.mobile.wxhn.guide.GuideFragment;
import cn.com.elrotor.mobile.wxhn.widget.bottombar.BottomBarLayout;
import cn.com.elrotor.mobile.xhnnews.main.NewsIndicatorFragment;

import com.evnedor.wxhn.activity.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;
import testutil.AppTest;
import testutil.Wait;

public class MainScreenTest extends AppTest {

    /** The main screen as the splash opens it, after the user agreed to the privacy policy. */
    private MainActivityV2 openMainScreen() {
        BaseApplication.INSTANCE.handleApplicationInitWithPrivacyAgreed();
        // visible() attaches the window, so isShown and isVisible give real answers in the checks.
        MainActivityV2 main = Robolectric.buildActivity(MainActivityV2.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only visible TextViews add their text, so the hidden channel's title cannot show up;
        // other view groups are searched depth-first in child order.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void theFirstRunShowsTheGuideThenTheMainPage() {
        MainActivityV2 main = openMainScreen();
        ViewPager pages = main.findViewById(R.id.view_pager);
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof GuideFragment);
        // With the guide showing, the pager holds two pages: the guide and the main page. After
        // the start button it holds one.
        assertEquals(2, pages.getAdapter().getCount());

        ViewPager guide = main.findViewById(R.id.guide_content_vp);
        // Jumps to the last guide page without animation, where the start button is tapped.
        guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.guide_start_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, pages.getAdapter().getCount());
        assertTrue(main.findViewById(R.id.bottom_bar).isShown());
        // the guide shows once only
        assertTrue(!SharedPreferencesTools.isShowGuide(main, "showhelp_8_0"));
        // once the main page shows, the app asks for a newer version
        Wait.until(() -> server.requests().contains("GET /update/portal/download/checkupdate"));
    }

    @Test
    public void theBottomTabsSwitchPages() {
        // The guide is cancelled before opening, so the main page shows at once.
        SharedPreferencesTools.cancelGuide(BaseApplication.INSTANCE, "showhelp_8_0");
        MainActivityV2 main = openMainScreen();
        BottomBarLayout bar = main.findViewById(R.id.bottom_bar);
        // The array holds one fragment class name per tab, which is why tabs[1] is compared with
        // the shown page's class name.
        String[] tabs = main.getResources().getStringArray(R.array.tab_package_list);
        assertEquals(tabs.length, bar.getItemCount());
        assertTrue(tabs.length > 1);

        bar.getItem(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, bar.getCurrentItem());
        assertEquals(tabs[1], shownTab(main).getClass().getName());

        bar.getItem(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownTab(main) instanceof NewsIndicatorFragment);
    }

    /** The tab page shown in the main fragment's tab area. */
    private static androidx.fragment.app.Fragment shownTab(MainActivityV2 main) {
        // Tab pages are child fragments of the top-level fragments. Exactly one should be visible,
        // so a second visible page fails the assertion, and the method returns null if none is
        // visible.
        androidx.fragment.app.Fragment shown = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child.isVisible()) {
                    assertTrue("one tab page at a time", shown == null);
                    shown = child;
                }
            }
        }
        return shown;
    }

    @Test
    public void theNewsTabShowsTheServersChannels() {
        SharedPreferencesTools.cancelGuide(BaseApplication.INSTANCE, "showhelp_8_0");
        store.channels.add(new Store.Channel(11, "要闻", true));
        store.channels.add(new Store.Channel(12, "本地", true));
        // The false channel must not appear, which is why the pager count below is 2.
        store.channels.add(new Store.Channel(13, "专题", false));

        MainActivityV2 main = openMainScreen();
        // The channels arrive from the server later, and the pager exists only once the news tab
        // is built, so all three conditions are polled for.
        Wait.until(() -> main.findViewById(cn.com.elrotor.mobile.xhnnews.R.id.mViewPager) != null
                && ((ViewPager) main.findViewById(cn.com.elrotor.mobile.xhnnews.R.id.mViewPager)).getAdapter() != null
                && ((ViewPager) main.findViewById(cn.com.elrotor.mobile.xhnnews.R.id.mViewPager)).getAdapter().getCount() == 2);

        ViewPager channels = main.findViewById(cn.com.elrotor.mobile.xhnnews.R.id.mViewPager);
        assertEquals("要闻", channels.getAdapter().getPageTitle(0).toString());
        assertEquals("本地", channels.getAdapter().getPageTitle(1).toString());
        // Walks the whole decor view, so the titles are checked as shown on screen and not only in
        // the adapter.
        List<String> shown = texts(main.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("要闻") && shown.contains("本地") && !shown.contains("专题"));
        assertNotNull(findNewsTab(main));
    }

    /**
     * Returns the first NewsIndicatorFragment among the children, or null if there is none.
     */
    private static NewsIndicatorFragment findNewsTab(MainActivityV2 main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof NewsIndicatorFragment) {
                    return (NewsIndicatorFragment) child;
                }
            }
        }
        return null;
    }
}
