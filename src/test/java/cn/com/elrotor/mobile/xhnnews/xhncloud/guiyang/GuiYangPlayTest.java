/*
 * Checks that an app link carrying a title and a classId opens GuiYangPlayActivity with that title
 * in its header and only that class's news, newest first. The test seeds the store and clears any
 * queued starts before following the link, so the intent it reads is the one the link started. It
 * then builds the activity from that intent. Two helpers lay out the window at a fixed size and
 * walk the view tree in order, collecting the text of each news title. Because loading is
 * asynchronous, the final check polls until the titles match.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.guiyang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.x5webview.SchemeUtil;
import cn.com.elrotor.mobile.xhnnews.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;
import testutil.AppTest;
import testutil.Wait;

/** The GuiYang page, as its link in a page or an app link opens it. */
public class GuiYangPlayTest extends AppTest {

    /**
     * Depth-first walk that adds a view's text before visiting its children, so the titles come
     * out in on-screen tree order. Any view carrying the news_title id is cast to TextView.
     */
    private static void titles(View view, List<String> found) {
        if (view.getId() == R.id.news_title) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                titles(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private static List<String> shownTitles(GuiYangPlayActivity page) {
        View root = page.getWindow().getDecorView();
        // List rows are only created when the tree is measured and laid out, so without these two
        // calls the walk could find no titles at all; the window is fixed at 720 by 1280 pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        List<String> found = new ArrayList<>();
        titles(root, found);
        return found;
    }

    @Test
    public void theLinkOpensThePageUnderItsTitleWithTheChannelsNews() {
        // Times are in whole seconds; g2 is 60 seconds older than g1, which is why the expected
        // order is g1 then g2.
        long now = System.currentTimeMillis() / 1000;
        store.news.add(new Store.News("g1", 21, "贵阳新闻一", now));
        store.news.add(new Store.News("g2", 21, "贵阳新闻二", now - 60));
        // An item of class 22 must not appear, since the link asks for class 21 only.
        store.news.add(new Store.News("o1", 22, "别的栏目", now));
        // Drops activities queued by earlier steps, so getNextStartedActivity below returns the
        // one the link starts.
        shadowOf(BaseApplication.INSTANCE).clearNextStartedActivities();

        assertTrue(SchemeUtil.handleUri(BaseApplication.INSTANCE,
                Uri.parse("xinningyuan://openPlayGuiYangPage?title=新贵阳&classId=21")));
        Intent intent = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
        GuiYangPlayActivity page = Robolectric.buildActivity(GuiYangPlayActivity.class, intent).setup().visible().get();

        assertEquals("新贵阳", ((TextView) page.findViewById(R.id.common_center)).getText().toString());
        // Comparing the whole list checks both the class filter and the newest-first order at
        // once.
        Wait.until(() -> shownTitles(page).equals(Arrays.asList("贵阳新闻一", "贵阳新闻二")));
    }
}
