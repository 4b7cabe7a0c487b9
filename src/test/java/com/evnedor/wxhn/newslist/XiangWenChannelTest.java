/*
 * Checks that tapping a news item of the complaints type on the news tab switches the channel
 * pager to the second channel, 2638, and that its page then lists the stored complaint.
 * shownComplaints reads titles from every shown list backed by ComplaintListAdapter. The screen is
 * opened and polled through NewsListScreens.
 */
package com.evnedor.wxhn.newslist;

import static com.evnedor.wxhn.newslist.NewsListScreens.openNewsTab;
import static com.evnedor.wxhn.newslist.NewsListScreens.shownIds;
import static com.evnedor.wxhn.newslist.NewsListScreens.shownList;
import static com.evnedor.wxhn.newslist.NewsListScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.wxhn.MainActivityV2;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintViewModel;
import cn.com.elrotor.mobile.xiangwen.complaint.list.ComplaintListAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import server.Store;
import testutil.AppTest;

/** A news of the complaints type moves the news tab to the xiangwen channel, which shows the newest complaints. */
public class XiangWenChannelTest extends AppTest {

    /**
     * isShown holds only when the list and all its ancestors are visible, so complaint lists on
     * hidden pages add nothing. Titles are taken from the adapter's items, bound or not.
     */
    private static List<String> shownComplaints(MainActivityV2 main) {
        List<RecyclerView> lists = new ArrayList<>();
        NewsListScreens.collect(main.getWindow().getDecorView(), RecyclerView.class, lists);
        List<String> titles = new ArrayList<>();
        for (RecyclerView list : lists) {
            if (list.getAdapter() instanceof ComplaintListAdapter && list.isShown()) {
                ((ComplaintListAdapter) list.getAdapter()).items.forEach(item -> titles.add(((ComplaintViewModel) item).title));
            }
        }
        return titles;
    }

    @Test
    public void aComplaintsNewsOpensTheXiangwenChannel() {
        long now = System.currentTimeMillis() / 1000;
        store.channels.add(new Store.Channel(11, "要闻", true));
        store.channels.add(new Store.Channel(2638, "湘问", true));
        Store.News complaints = new Store.News("x1", 11, "我要投诉", now);
        // This marks the news as the kind whose tap must move the tab to the xiangwen channel.
        complaints.isAtlas = 11;
        store.news.add(complaints);
        // A single complaint, so the page must show exactly this one title.
        store.xwComplaints.add(new Store.XwComplaint("c1", "路灯不亮", "内容", "u9", "111", "1", now));
        MainActivityV2 main = openNewsTab().get();
        waitFor(main, () -> shownIds(main).equals(Collections.singletonList("x1")));

        // The first row's view is clicked. Idling 100 ms of the looper then lets posted and
        // briefly delayed work run.
        shownList(main).getLayoutManager().findViewByPosition(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Channel 11 was added before 2638, so index 1 is the xiangwen page.
        assertEquals(1, ((ViewPager) main.findViewById(cn.com.elrotor.mobile.xhnnews.R.id.mViewPager)).getCurrentItem());
        waitFor(main, () -> shownComplaints(main).equals(Collections.singletonList("路灯不亮")));
    }
}
