/*
 * Drives the news tab's channel lists through the NewsListScreens helpers, which open the main
 * screen, wait on it and read the visible list's ids and titles. Each test seeds channels, tags
 * and news in the store, then checks order, taps, refresh and paging, sub-channel tabs, web
 * channels, the robot list, the news-tab refresh tap and the hot card's update notice. Seeded
 * times count back from now, one minute apart, so lists show lower numbers first.
 */
package com.evnedor.wxhn.newslist;

import static com.evnedor.wxhn.newslist.NewsListScreens.agreePolicy;
import static com.evnedor.wxhn.newslist.NewsListScreens.openMainScreen;
import static com.evnedor.wxhn.newslist.NewsListScreens.openNewsTab;
import static com.evnedor.wxhn.newslist.NewsListScreens.shownChannel;
import static com.evnedor.wxhn.newslist.NewsListScreens.shownIds;
import static com.evnedor.wxhn.newslist.NewsListScreens.shownList;
import static com.evnedor.wxhn.newslist.NewsListScreens.shownTitles;
import static com.evnedor.wxhn.newslist.NewsListScreens.started;
import static com.evnedor.wxhn.newslist.NewsListScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagInstance;
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance;
import cn.com.elrotor.mobile.wxhn.MainActivityV2;
import cn.com.elrotor.mobile.wxhn.widget.bottombar.BottomBarLayout;

import com.elrotor.xhn.social_sdk_library.WebPageActivity;
import com.evnedor.wxhn.newslist.newslistfragment.views.webview.NewsListWebview;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

import server.Store;
import testutil.AppTest;
import testutil.Wait;

/** The news tab's channels: their lists, taps, refresh and load more. */
public class NewsChannelsTest extends AppTest {
    /**
     * Seconds since the epoch, taken once per test, so every seeded time shares one base.
     */
    private final long now = System.currentTimeMillis() / 1000;

    private void addNews(int classid, int count) {
        for (int i = 1; i <= count; i++) {
            // News i is i minutes older than now, so classid-1, classid-2 and onward run from
            // newest to oldest, the order the lists show.
            store.news.add(new Store.News(classid + "-" + i, classid, "新闻 " + classid + "-" + i, now - i * 60));
        }
    }

    @Test
    public void aChannelShowsItsNewsAndATapOpensTheNews() {
        store.channels.add(new Store.Channel(11, "要闻", true));
        addNews(11, 2);
        // Dated now, it is newer than 11-1 (one minute old) and heads the list; isAtlas 6 with a
        // url makes a tap open WebPageActivity with that url.
        Store.News web = new Store.News("w1", 11, "网页新闻", now);
        web.isAtlas = 6;
        web.url = "https://news.example/w1";
        store.news.add(web);

        MainActivityV2 main = openNewsTab().get();
        waitFor(main, () -> shownTitles(main).size() == 3);
        assertEquals(Arrays.asList("网页新闻", "新闻 11-1", "新闻 11-2"), shownTitles(main));

        View row = shownList(main).getLayoutManager().findViewByPosition(0);
        row.performClick();
        assertEquals("https://news.example/w1", started(WebPageActivity.class).getStringExtra("url"));
    }

    @Test
    public void aPullRefreshesTheListAndScrollingLoadsTheNextPage() {
        store.channels.add(new Store.Channel(11, "要闻", true));
        addNews(11, 15);
        MainActivityV2 main = openNewsTab().get();
        waitFor(main, () -> shownList(main) != null && shownList(main).getAdapter().getItemCount() == 10);

        RecyclerView list = shownList(main);
        // Fifteen are seeded and the first page shows ten; a 20-pixel scroll must bring in the
        // other five.
        list.scrollBy(0, 20);
        waitFor(main, () -> list.getAdapter().getItemCount() == 15);

        // Dated one minute ahead, so after the pull and a scroll back to the top it must be the
        // first title.
        store.news.add(new Store.News("new", 11, "刚发布的新闻", now + 60));
        ((SmartRefreshLayout) main.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        list.scrollToPosition(0);
        waitFor(main, () -> shownTitles(main).size() > 0 && shownTitles(main).get(0).equals("刚发布的新闻"));
    }

    @Test
    public void subChannelTabsSwitchPagesAndAChannelWithoutTagsHasOnePageWithoutTheBar() {
        store.channels.add(new Store.Channel(11, "要闻", true));
        store.channels.add(new Store.Channel(12, "本地", true));
        // Channel 11 has tags 111 and 112, and channel 12 has none; the tags must be loaded before
        // the main screen is built, hence the wait on ChannelTagInstance after agreePolicy.
        store.channelTags.put(11, Arrays.asList(new Store.Channel(111, "时政", false), new Store.Channel(112, "经济", false)));
        addNews(111, 1);
        addNews(112, 1);
        addNews(12, 1);
        agreePolicy();
        Wait.until(() -> ChannelTagInstance.getInstance().getClassList("11") != null);
        MainActivityV2 main = openMainScreen().get();
        waitFor(main, () -> shownIds(main).equals(Collections.singletonList("111-1")));

        View page = shownChannel(main).getView();
        ViewGroup tabs = page.findViewById(R.id.second_channel_group);
        assertEquals(View.VISIBLE, page.findViewById(R.id.second_channel_bar).getVisibility());
        assertEquals("经济", ((TextView) tabs.getChildAt(1)).getText().toString());
        // Tapping the second tag shows 112's news and moves the selection from the first tab to
        // it.
        tabs.getChildAt(1).performClick();
        waitFor(main, () -> shownIds(main).equals(Collections.singletonList("112-1")));
        assertTrue(tabs.getChildAt(1).isSelected() && !tabs.getChildAt(0).isSelected());

        ((ViewPager) main.findViewById(cn.com.elrotor.mobile.xhnnews.R.id.mViewPager)).setCurrentItem(1, false);
        waitFor(main, () -> shownIds(main).equals(Collections.singletonList("12-1")));
        View plainPage = shownChannel(main).getView();
        assertEquals(View.GONE, plainPage.findViewById(R.id.second_channel_bar).getVisibility());
        assertEquals(1, ((ViewPager) plainPage.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    @Test
    public void aWebChannelLoadsItsUrl() {
        Store.Channel channel = new Store.Channel(13, "网页", true);
        // classType 1 with a url makes the channel a NewsListWebview; collect gathers such views
        // under the decor view, and the first must have loaded that url.
        channel.classType = 1;
        channel.url = "https://news.example/page";
        store.channels.add(channel);
        MainActivityV2 main = openNewsTab().get();

        List<NewsListWebview> pages = new ArrayList<>();
        waitFor(main, () -> {
            pages.clear();
            NewsListScreens.collect(main.getWindow().getDecorView(), NewsListWebview.class, pages);
            return !pages.isEmpty();
        });
        assertEquals("https://news.example/page", shadowOf(pages.get(0)).getLastLoadedUrl());
    }

    @Test
    public void theRobotListSendsTheNewsAlreadyShownAndPutsTheNewOnesOnTop() {
        store.channels.add(new Store.Channel(21, "推荐", true));
        // Channel 21 is a robot channel; onBecameForeground loads the welcome data, and the wait
        // on containsRobotKey("21") makes sure it is known before the screen opens.
        store.robotChannels.add(21);
        addNews(21, 15);
        agreePolicy();
        WelcomeInstance welcome = WelcomeInstance.getInstance(BaseApplication.INSTANCE);
        welcome.onBecameForeground();
        Wait.until(() -> welcome.containsRobotKey("21"));
        MainActivityV2 main = openMainScreen().get();
        waitFor(main, () -> shownIds(main).size() == 10);
        assertEquals("21-1", shownIds(main).get(0));

        ((SmartRefreshLayout) shownChannel(main).getView().findViewById(R.id.smartRefreshLayout)).autoRefresh();
        waitFor(main, () -> shownIds(main).size() == 15);
        assertEquals(Arrays.asList("21-11", "21-12", "21-13", "21-14", "21-15", "21-1"), shownIds(main).subList(0, 6));
        assertTrue(server.requests().contains("POST /cgi/wxhnpush.php"));
    }

    @Test
    public void aTapOnTheNewsTabRefreshesTheVisibleList() {
        store.channels.add(new Store.Channel(11, "要闻", true));
        addNews(11, 3);
        MainActivityV2 main = openNewsTab().get();
        waitFor(main, () -> shownIds(main).size() == 3);

        store.news.add(new Store.News("new", 11, "刚发布的新闻", now + 60));
        // Tapping the already-selected news item of the bottom bar reloads the visible list, which
        // then starts with the new item.
        BottomBarLayout bar = main.findViewById(com.evnedor.wxhn.activity.R.id.bottom_bar);
        bar.getItem(0).performClick();
        waitFor(main, () -> shownIds(main).size() == 4);
        assertEquals("new", shownIds(main).get(0));
    }

    private Store.News hotCard(String... ids) {
        // The card is five and a half minutes old, so it falls between 1-5 (five minutes) and 1-6
        // (six minutes), at index 5. isAtlas 28 marks it as the hot card, and its children carry
        // the given ids.
        Store.News card = new Store.News("card", 1, "24小时热闻", now - 5 * 60 - 30);
        card.isAtlas = 28;
        for (String id : ids) {
            card.children.add(new Store.News(id, 1, "热闻 " + id, now));
        }
        return card;
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void aChangedHotCardDotsTheNewsButtonWhichJumpsToItThenRefreshes() {
        store.channels.add(new Store.Channel(1, "推荐", true));
        addNews(1, 9);
        store.news.add(hotCard("a", "b", "c"));
        MainActivityV2 main = openNewsTab().get();
        waitFor(main, () -> shownIds(main).contains("card"));
        RecyclerView list = shownList(main);
        int cardPosition = shownIds(main).indexOf("card");

        // The new card swaps a out for d, one new child; after the refresh the news button must
        // show "有更新".
        store.news.set(store.news.size() - 1, hotCard("b", "c", "d"));
        ((SmartRefreshLayout) main.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        TextView label = main.findViewById(com.evnedor.wxhn.activity.R.id.refresh_label);
        View newsButton = main.findViewById(com.evnedor.wxhn.activity.R.id.refresh_container);
        waitFor(main, () -> "有更新".contentEquals(label.getText()));
        assertEquals(View.VISIBLE, newsButton.getVisibility());

        int requests = server.requests().size();
        // The first tap only scrolls to the card: no request is sent, the label returns to "刷新",
        // and the card reads "更新了1篇新闻". The second tap refreshes and scrolls back to the top.
        newsButton.performClick();
        waitFor(main, () -> ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0
                && ((LinearLayoutManager) list.getLayoutManager()).findViewByPosition(cardPosition) != null);
        assertEquals("刷新", label.getText().toString());
        List<TextView> texts = new ArrayList<>();
        NewsListScreens.collect(list.getLayoutManager().findViewByPosition(cardPosition), TextView.class, texts);
        assertTrue(texts.stream().anyMatch(t -> "更新了1篇新闻".contentEquals(t.getText())));
        assertEquals(requests, server.requests().size());

        newsButton.performClick();
        waitFor(main, () -> server.requests().size() > requests
                && ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 0);
    }
}
