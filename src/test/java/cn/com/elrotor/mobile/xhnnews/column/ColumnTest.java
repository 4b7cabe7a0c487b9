/*
 * Checks that a column page and the push list each set their title bar and list the news the stub
 * store holds for them. Both tests put one news item in the store, build the screen and read the
 * common_center title at once. They then poll the laid-out window for news_title texts, since the
 * news arrive after the screen is shown.
 */
package cn.com.elrotor.mobile.xhnnews.column;

import static com.evnedor.wxhn.newslist.NewsListScreens.collect;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.xhnnews.push.PushListActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;
import testutil.AppTest;
import testutil.Wait;

/** A column's page and the push list: their titles over their news. */
public class ColumnTest extends AppTest {
    /**
     * The current time in seconds, used by both tests as the time of the news they store.
     */
    private final long now = System.currentTimeMillis() / 1000;

    private static List<String> titles(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Lays the window out at 720 by 1280 first, because list rows are created during layout;
        // without this, no news rows are found.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        List<TextView> views = new ArrayList<>();
        collect(root, TextView.class, views);
        List<String> titles = new ArrayList<>();
        for (TextView view : views) {
            // Only texts with the news_title id count, so the title bar and other labels are left
            // out.
            if (view.getId() == com.evnedor.wxhn.newslist.R.id.news_title) {
                titles.add(view.getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void aColumnShowsItsTitleAndNews() {
        // The news sits in column 5647, the same ParentID the page is opened with below.
        // ParentName supplies the title 读者.
        store.news.add(new Store.News("1", 5647, "读者来信", now));
        Activity column = Robolectric.buildActivity(ColumnActivity.class, new Intent(BaseApplication.INSTANCE, ColumnActivity.class)
                .putExtra("ParentID", "5647").putExtra("ParentName", "读者")).setup().visible().get();

        // The title is set without waiting, while the news needs the Wait below.
        assertEquals("读者", ((TextView) column.findViewById(cn.com.elrotor.mobile.base.R.id.common_center)).getText().toString());
        Wait.until(() -> titles(column).contains("读者来信"));
    }

    @Test
    public void thePushListShowsThePushedNews() {
        // Pushed news go into their own store list, and the push list is opened with no extras.
        store.pushedNews.add(new Store.News("9", 11, "暴雨预警", now));
        Activity list = Robolectric.buildActivity(PushListActivity.class).setup().visible().get();

        assertEquals("要闻推送", ((TextView) list.findViewById(cn.com.elrotor.mobile.base.R.id.common_center)).getText().toString());
        Wait.until(() -> titles(list).contains("暴雨预警"));
    }
}
