/*
 * Checks the rules the news lists follow, driving the app's own classes under Robolectric: which
 * fragment a channel page gets, day headers in the day list, the hot card's update tip and the
 * news button's dot, the refresh after a long pause, one view report per shown news, when the next
 * page loads, and what a failed load keeps. Test data goes into the inherited store, and the app
 * reads it through its network layer. Results are read back from the shown views, the server's
 * request log or recorded events. Screen tests open MainActivityV2 through NewsListScreens and
 * poll with waitFor, which lays the screen out on every round.
 */
package com.evnedor.wxhn.newslist;

import static com.evnedor.wxhn.newslist.NewsListScreens.openNewsTab;
import static com.evnedor.wxhn.newslist.NewsListScreens.shownIds;
import static com.evnedor.wxhn.newslist.NewsListScreens.shownList;
import static com.evnedor.wxhn.newslist.NewsListScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateHandle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagListBean;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.common.router.newslist.NewsListType;
import cn.com.elrotor.mobile.common.rxbusevent.MainActivityBottomItemNewsButtonUpdateEvent;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.wxhn.MainActivityV2;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;
import cn.com.elrotor.mobile.wxhn.statistical.MonitorManager;
import cn.com.elrotor.mobile.xiangwen.xiangwenchannel.XiangWenChannelHomeFragment;

import com.evnedor.wxhn.newslist.airefreshnewslist.AiRefreshNewsListFragment;
import com.evnedor.wxhn.newslist.home.NewsCategoryFragmentAdapter;
import com.evnedor.wxhn.newslist.newslistfragment.Hot24NewsFragment;
import com.evnedor.wxhn.newslist.newslistfragment.NewsListFragment;
import com.evnedor.wxhn.newslist.newslistfragment.PushListFragment;
import com.evnedor.wxhn.newslist.newslistfragment.ShoucangFragment;
import com.evnedor.wxhn.newslist.newslistfragment.views.listcard.ListcardViewModel;
import com.evnedor.wxhn.newslist.newslistwithbanner.NewsListWithBannerFragment;
import com.evnedor.wxhn.newslist.newslistwithbanner.NewsListWithBannerModel;
import com.evnedor.wxhn.newslist.toutiaonewslist.ToutiaoNewsListFragment;
import com.evnedor.wxhn.newslist.toutiaonewslist.ToutiaoNewsListViewModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import testutil.AppTest;
import testutil.Wait;

/** The rules the news lists rest on. */
public class NewsListRulesTest extends AppTest {
    /**
     * Seconds since the epoch, the unit Store.News takes for its time, fixed once per test so that
     * all the news share one reference point.
     */
    private final long now = System.currentTimeMillis() / 1000;

    /**
     * Ids run "classid-1" up to "classid-count", each one minute older than the one before. For
     * example, addNews(11, 3) gives 11-1 at now-60, 11-2 at now-120 and 11-3 at now-180, so a
     * newest-first list starts with "11-1".
     */
    private void addNews(int classid, int count) {
        for (int i = 1; i <= count; i++) {
            store.news.add(new Store.News(classid + "-" + i, classid, "新闻 " + classid + "-" + i, now - i * 60));
        }
    }

    /**
     * The parent's params carry the classId and listType that choose the fragment class, while the
     * single channel handed over is always "99". That lets a check tell the parent's choice apart
     * from the page's own channel. Each call replaces the adapter's channels, so item 0 is always
     * the page just built.
     */
    private static Fragment page(NewsCategoryFragmentAdapter adapter, String classId, int listType) {
        NewsListParams params = new NewsListParams();
        params.classId = classId;
        params.listType = listType;
        ChannelTagListBean.Clas channel = new ChannelTagListBean.Clas();
        channel.classId = "99";
        adapter.setChannels(Collections.singletonList(channel), GsonUtils.toJson(params));
        return adapter.getItem(0);
    }

    @Test
    public void eachChannelPageIsPickedByTheParentsListTypeThenItsChannel() {
        // Stored before the adapter is built, so the expectations below for channel "5" are
        // checked with this value in place.
        SharedPreferencesTools.setCommonDataString("robot_pref_key_v2", "5");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsCategoryFragmentAdapter adapter = new NewsCategoryFragmentAdapter(activity.getSupportFragmentManager());

        // A non-zero list type decides on its own, whatever the channel. Only with list type 0
        // does the channel id pick the page (5, 1, 7 and 2638 each give a different class).
        assertEquals(PushListFragment.class, page(adapter, "5", NewsListType.PushList.value()).getClass());
        assertEquals(Hot24NewsFragment.class, page(adapter, "1", NewsListType.NewChannelNews.value()).getClass());
        assertEquals(ShoucangFragment.class, page(adapter, "5", NewsListType.ShouChang.value()).getClass());
        assertEquals(AiRefreshNewsListFragment.class, page(adapter, "5", 0).getClass());
        assertEquals(ToutiaoNewsListFragment.class, page(adapter, "1", 0).getClass());
        assertEquals(NewsListWithBannerFragment.class, page(adapter, "7", 0).getClass());
        // the xiangwen module gives its channel the module's page
        assertEquals(XiangWenChannelHomeFragment.class, page(adapter, "2638", 0).getClass());
        // Channel 7 again, as on the banner line above, but with a list type set, so a different
        // class here shows that the list type is checked before the channel.
        Fragment plain = page(adapter, "7", NewsListType.XiangZheng.value());
        assertEquals(NewsListFragment.class, plain.getClass());
        // the page shows its own channel
        assertEquals("99", GsonUtils.fromLocalJson(plain.getArguments().getString("NewsListFragmentParams"), NewsListParams.class).classId);
    }

    @Test
    public void theDayListsItsNewsUnderOneHeaderADay() {
        store.news.add(new Store.News("today-1", 31, "今天的新闻 1", now - 60));
        store.news.add(new Store.News("today-2", 31, "今天的新闻 2", now - 120));
        // More than 24 hours back, so it lies on an earlier date than the two news a minute or two
        // old, whatever the hour the test runs.
        store.news.add(new Store.News("yesterday", 31, "昨天的新闻", now - 26 * 3600));
        NewsListParams params = new NewsListParams();
        params.classId = "31";
        Bundle args = new Bundle();
        args.putString("NewsListFragmentParams", GsonUtils.toJson(params));
        Hot24NewsFragment fragment = new Hot24NewsFragment();
        fragment.setArguments(args);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view and list exist on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        // The list creates row views only while it is laid out, so every poll measures it at
        // 720x1280 and lays it out before counting its children.
        Wait.until(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1280);
            return list.getChildCount() == 3;
        });
        // Rows 0 and 2 each open a day and get the x26 header space on top. Row 1 falls on the
        // same day as row 0, so it gets none.
        int header = activity.getResources().getDimensionPixelSize(R.dimen.x26);
        RecyclerView.LayoutManager rows = list.getLayoutManager();
        assertEquals(header, rows.getTopDecorationHeight(list.getChildAt(0)));
        assertEquals(0, rows.getTopDecorationHeight(list.getChildAt(1)));
        assertEquals(header, rows.getTopDecorationHeight(list.getChildAt(2)));
    }

    public static class ButtonEvents {
        final List<MainActivityBottomItemNewsButtonUpdateEvent> events = new ArrayList<>();

        @Subscribe
        public void onUpdate(MainActivityBottomItemNewsButtonUpdateEvent event) {
            events.add(event);
        }
    }

    /**
     * Builds one card of type 28 whose items carry nothing but router.newsId. It is wrapped in a
     * new ArrayList so the returned list can be changed.
     */
    private static List<BaseViewModel> hotCard(String... ids) {
        ListcardViewModel card = new ListcardViewModel();
        card.type = 28;
        for (String id : ids) {
            BaseViewModel item = new BaseViewModel();
            item.router = new BaseRouter();
            item.router.newsId = id;
            card.items.add(item);
        }
        return new ArrayList<>(Collections.singletonList(card));
    }

    @Test
    public void theHotCardCountsItsNewNewsAndTheButtonDotsOnlyOnAChange() {
        // The params JSON sits under the key that ToutiaoNewsListViewModel reads from its
        // SavedStateHandle: channel "1", marked as the home page.
        Map<String, Object> state = new HashMap<>();
        state.put("NewsListFragmentParams", "{\"classId\":\"1\",\"isHomePage\":true}");
        ToutiaoNewsListViewModel viewModel = new ToutiaoNewsListViewModel(new SavedStateHandle(state));
        NewsListWithBannerModel model = new NewsListWithBannerModel("1");
        ButtonEvents button = new ButtonEvents();
        RxBus.getDefault().register(button);

        // On the first load there are no earlier ids to compare with, so the card gets an empty
        // tip and no button event is posted.
        List<BaseViewModel> first = hotCard("a", "b", "c");
        viewModel.onLoadFinish(model, first, new PagingResult(false, true, true));
        assertEquals("", ((ListcardViewModel) first.get(0)).updateTip.get());
        assertTrue(button.events.isEmpty());

        // Against a, b, c the new ids are d and e, which makes 2 new news: the tip names 2,
        // hasNewNews is set, and the first event asks for the dot.
        List<BaseViewModel> changed = hotCard("b", "c", "d", "e");
        viewModel.onLoadFinish(model, changed, new PagingResult(false, true, true));
        assertEquals("更新了2篇新闻", ((ListcardViewModel) changed.get(0)).updateTip.get());
        assertTrue(viewModel.hasNewNews && button.events.get(0).showDot);

        // The same four ids as the last load, in another order, so order does not count as a
        // change. The tip is preset so the check proves that the load clears it; the second event
        // shows the news button only, without the dot.
        List<BaseViewModel> same = hotCard("e", "d", "c", "b");
        ((ListcardViewModel) same.get(0)).updateTip.set("更新了2篇新闻");
        viewModel.onLoadFinish(model, same, new PagingResult(false, true, true));
        assertEquals("", ((ListcardViewModel) same.get(0)).updateTip.get());
        assertFalse(viewModel.hasNewNews);
        assertTrue(button.events.get(1).showNewsOnly && !button.events.get(1).showDot);
        RxBus.getDefault().unRegister(button);
    }

    /**
     * Counts exact request lines in the server's log, so only the news-list fetch is counted.
     */
    private int newsListRequests() {
        return Collections.frequency(server.requests(), "GET /xhncloud/news/getlist");
    }

    @Test
    public void theHomeListRefreshesAfterTenMinutesAway() throws Exception {
        store.channels.add(new Store.Channel(1, "推荐", true));
        addNews(1, 3);
        ActivityController<MainActivityV2> controller = openNewsTab();
        MainActivityV2 main = controller.get();
        waitFor(main, () -> shownIds(main).size() == 3);
        int requests = newsListRequests();

        // A pause and resume right after each other must not fetch the list again.
        controller.pause().resume();
        // A condition that is always true just lays the screen out once before the count is
        // compared.
        waitFor(main, () -> true);
        assertEquals(requests, newsListRequests());

        controller.pause();
        // lastPauseTime is a static field in milliseconds, so it is set with a null target. It is
        // written between pause and resume so that resume reads a pause 11 minutes back, beyond
        // the ten-minute limit, and must fetch exactly once more.
        Field lastPause = ToutiaoNewsListFragment.class.getDeclaredField("lastPauseTime");
        lastPause.setAccessible(true);
        lastPause.set(null, System.currentTimeMillis() - 11 * 60 * 1000);
        controller.resume();
        waitFor(main, () -> newsListRequests() == requests + 1);
    }

    /** Counts the statistics events the app reports. */
    private static class RecordingMonitor implements MonitorManager {
        final List<Map<String, String>> newsViews = Collections.synchronizedList(new ArrayList<>());

        @Override
        public void reportEventWithParams(String eventId, Map<String, String> parameter) {
            if (eventId.equals("news_view")) {
                newsViews.add(parameter);
            }
        }

        @Override
        public void reportEvent(String eventId) {
        }

        @Override
        public void beginTimedEvent(String eventId, Map<String, String> params) {
        }

        @Override
        public void endTimedEvent(String eventId) {
        }

        @Override
        public void onPause(Context context) {
        }

        @Override
        public void onResume(Context context) {
        }
    }

    @Test
    public void eachNewsOnScreenIsReportedOnce() throws Exception {
        RecordingMonitor monitor = new RecordingMonitor();
        // Installed before the screen opens, and reset to null in finally so that no later test
        // reports into this recorder.
        Monitor.Ext.setManager(monitor);
        try {
            store.channels.add(new Store.Channel(11, "要闻", true));
            addNews(11, 3);
            ActivityController<MainActivityV2> controller = openNewsTab();
            MainActivityV2 main = controller.get();
            waitFor(main, () -> shownIds(main).size() == 3);

            // The test expects the three shown news to be reported after this resume.
            controller.pause().resume();
            waitFor(main, () -> monitor.newsViews.size() == 3);
            // A second pause and resume plus a short sleep give any repeated report time to
            // arrive, so the comparison below would catch it.
            controller.pause().resume();
            Thread.sleep(300);
            waitFor(main, () -> true);
            List<String> reported = new ArrayList<>();
            for (Map<String, String> view : monitor.newsViews) {
                reported.add(view.get("news_id"));
            }
            // Sorted because reports need not come in row order. The shown ids 11-1..11-3 are
            // already in sorted order, so equal lists mean each shown news was reported exactly
            // once.
            Collections.sort(reported);
            assertEquals(shownIds(main), reported);
        } finally {
            Monitor.Ext.setManager(null);
        }
    }

    /**
     * The dense screen keeps some of the ten first-page rows off screen, so the list can scroll
     * down. This is what the assertion on the last visible row checks.
     */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void theNextPageLoadsSevenRowsBeforeTheEndOnlyWhenScrollingDown() throws Exception {
        store.channels.add(new Store.Channel(11, "要闻", true));
        addNews(11, 30);
        MainActivityV2 main = openNewsTab().get();
        waitFor(main, () -> shownIds(main).size() == 10);
        RecyclerView list = shownList(main);
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        assertTrue(rows.findLastVisibleItemPosition() < 9);

        // A 5-pixel downward scroll, far from row 9, already loads page two (10 to 20 rows), so
        // the load starts before the end is reached.
        list.scrollBy(0, 5);
        waitFor(main, () -> shownIds(main).size() == 20);
        int requests = newsListRequests();

        // At row 19, the end of page two, the list scrolls up by 5 pixels. The request count must
        // stay the same, since only downward scrolls load.
        list.scrollToPosition(19);
        waitFor(main, () -> rows.findLastVisibleItemPosition() == 19);
        list.scrollBy(0, -5);
        Thread.sleep(300);
        waitFor(main, () -> true);
        assertEquals(requests, newsListRequests());

        // Scrolling down again from the same place loads the third page, which brings the list to
        // all 30 news.
        list.scrollBy(0, 5);
        waitFor(main, () -> shownIds(main).size() == 30);
    }

    @Test
    public void aFailedLoadKeepsTheStoredPageAndSaysWhy() {
        store.channels.add(new Store.Channel(11, "要闻", true));
        addNews(11, 3);
        ActivityController<MainActivityV2> first = openNewsTab();
        waitFor(first.get(), () -> shownIds(first.get()).size() == 3);
        // The first screen is destroyed after it has shown and stored the page, so the second
        // screen starts from what was kept.
        first.pause().stop().destroy();

        // the server cannot be reached any more
        ShadowToast.reset();
        // Nothing listens on port 1 of the loopback address, so every request fails. The policy
        // was agreed on the first screen, so openMainScreen is enough here.
        System.setProperty(BaseNetworkApi.SERVER_PROPERTY, "http://127.0.0.1:1");
        MainActivityV2 main = NewsListScreens.openMainScreen().get();
        // The failure must show a toast, the stored page must still show with the newest news
        // first, and the no-network top view must be absent.
        waitFor(main, () -> ShadowToast.getTextOfLatestToast() != null);
        waitFor(main, () -> shownIds(main).size() == 3);
        assertEquals("11-1", shownIds(main).get(0));
        assertNull(main.findViewById(cn.com.elrotor.mobile.base.R.id.iv_top_no_network));
    }
}
