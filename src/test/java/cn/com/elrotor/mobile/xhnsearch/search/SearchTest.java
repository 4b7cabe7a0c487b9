/*
 * Tests the search screen as three links open it: question search, news search with a time range,
 * and xiangwen post search. They also cover each result's target screen and the error state when
 * the server is gone. The public helpers follow, search and openFirst are static so other tests
 * can reuse them. follow turns a link into a built SearchActivity. search types a keyword, waits
 * for an exact row count and lets the main looper settle. openFirst taps row 0 and returns the
 * intent it started. Question paging is tested against the time of the first page.
 */
package cn.com.elrotor.mobile.xhnsearch.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.x5webview.SchemeUtil;
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailActivity;
import cn.com.elrotor.mobile.xhnsearch.R;
import cn.com.elrotor.mobile.xiangwen.detail.WenZhengDetailActivity;
import cn.com.elrotor.mobile.xiangwen.detail.XiangWenDetailActivity;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.QuestionListsTest;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment.ServiceTabTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;
import testutil.AppTest;
import testutil.Wait;

/** Search, as the links open it: questions, news in a time range, xiangwen posts, and a failure. */
public class SearchTest extends AppTest {

    /**
     * Clears queued starts before handling the link and idles the main looper so any posted start
     * runs. It then fails unless SearchActivity was started, before building the activity from
     * that intent.
     */
    public static SearchActivity follow(String link) {
        shadowOf(BaseApplication.INSTANCE).clearNextStartedActivities();
        SchemeUtil.handleUri(BaseApplication.INSTANCE, Uri.parse(link));
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().visible().get();
    }

    /**
     * Waits for exactly the expected count, so a search that returns a different number fails
     * here; idling afterwards lets the rows bind before callers read them.
     */
    public static RecyclerView search(SearchActivity activity, String keyword, int expected) {
        ((EditText) activity.findViewById(R.id.search_input)).setText(keyword);
        activity.findViewById(R.id.search_button).performClick();
        RecyclerView results = activity.findViewById(R.id.search_recyclerview);
        Wait.until(() -> results.getAdapter().getItemCount() == expected);
        shadowOf(Looper.getMainLooper()).idle();
        return results;
    }

    /** Taps the first result; the screen it starts. */
    public static Intent openFirst(RecyclerView results) {
        // Clears earlier starts so the returned intent is the one this tap produced.
        shadowOf(BaseApplication.INSTANCE).clearNextStartedActivities();
        results.getLayoutManager().findViewByPosition(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
    }

    @Test
    public void theQuestionSearchPagesFromTheTimeOfItsFirstPage() {
        // Twelve questions with times 1001 to 1012, so q12 is newest and first; a page holds 10,
        // leaving 2 for loadMore.
        for (int i = 1; i <= 12; i++) {
            store.questions.add(new Store.Question("q" + i, "路灯问题" + i, "内容", "7", 1, "u1", 1000 + i));
        }
        SearchActivity activity = follow("xinningyuan://zhengwu/searchWenzheng");
        // The question search has no time-range picker.
        assertEquals(View.GONE, activity.findViewById(R.id.date_layout).getVisibility());
        RecyclerView results = search(activity, "路灯", 10);
        assertTrue(ServiceTabTest.texts(results).contains("路灯问题12"));
        Intent question = openFirst(results);
        assertEquals(WenZhengDetailActivity.class.getName(), question.getComponent().getClassName());
        assertEquals("q12", question.getStringExtra("id"));

        // This question is timed after the first page was asked, so the next page, asked as of
        // that time, must not include it: the total goes from 10 to 12 without it.
        store.questions.add(new Store.Question("new", "路灯问题new", "内容", "7", 1, "u1", System.currentTimeMillis() / 1000 + 100));
        QuestionListsTest.loadMore(activity.findViewById(R.id.refresh_layout));
        Wait.until(() -> results.getAdapter().getItemCount() == 12);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!ServiceTabTest.texts(results).contains("路灯问题new"));

        // a new search starts again from page 0 and its own time
        search(activity, "路灯", 10);
        // A fresh search asks as of its own time, so the new question now appears.
        assertTrue(ServiceTabTest.texts(results).contains("路灯问题new"));
    }

    @Test
    public void theNewsSearchKeepsToTheChosenTimeRange() {
        long now = System.currentTimeMillis() / 1000;
        // Ages of 0, 20, 200 and 400 days, using 86400 seconds per day. So one day keeps n1, one
        // month keeps n1 and n2, one year keeps three, and no limit keeps all 4.
        store.news.add(new Store.News("n1", 11, "防汛通知", now));
        store.news.add(new Store.News("n2", 11, "防汛演练", now - 20 * 86400L));
        store.news.add(new Store.News("n3", 11, "防汛总结", now - 200 * 86400L));
        store.news.add(new Store.News("n4", 11, "防汛往事", now - 400 * 86400L));
        SearchActivity activity = follow("xinningyuan://openLiveBroadcastPage?type=0&title=搜新闻");
        assertEquals("搜新闻", ((TextView) activity.findViewById(R.id.common_center)).getText().toString());
        Intent news = openFirst(search(activity, "防汛", 4));
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("n1", news.getStringExtra("newsID"));

        pickRange(activity, "一天内", 1);
        pickRange(activity, "一个月内", 2);
        pickRange(activity, "一年内", 3);
        assertEquals("一年内", ((TextView) activity.findViewById(R.id.date_title)).getText().toString());
        pickRange(activity, "不限时间", 4);
    }

    /**
     * Opens the range picker, whose list is found through the window's decor view. The picker is
     * measured with unspecified size and laid out so its rows exist, then the row whose texts
     * contain the label is clicked. If no row matches, nothing is clicked and the wait for the
     * expected count fails.
     */
    private static void pickRange(SearchActivity activity, String range, int expected) {
        activity.findViewById(R.id.date_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView ranges = activity.getWindow().getDecorView().findViewById(R.id.mRecyclerView);
        ranges.measure(0, 0);
        ranges.layout(0, 0, 1080, 1000);
        for (int i = 0; i < ranges.getChildCount(); i++) {
            if (ServiceTabTest.texts(ranges.getChildAt(i)).contains(range)) {
                ranges.getChildAt(i).performClick();
            }
        }
        RecyclerView results = activity.findViewById(R.id.search_recyclerview);
        Wait.until(() -> results.getAdapter().getItemCount() == expected);
    }

    @Test
    public void theXiangwenSearchListsPostsAndAFailureShowsTheErrorState() {
        // Two posts whose titles differ, so each keyword below matches exactly one.
        store.xwComplaints.add(new Store.XwComplaint("1", "小区停水", "内容", "u9", "111", "1", 1_714_521_600L));
        store.xwComplaints.add(new Store.XwComplaint("2", "道路积水", "内容", "u9", "111", "1", 1_714_608_000L));
        SearchActivity activity = follow("xinningyuan://openLiveBroadcastPage?type=1");
        RecyclerView results = search(activity, "停水", 1);
        assertTrue(ServiceTabTest.texts(results).contains("小区停水"));
        Intent complaint = openFirst(results);
        assertEquals(XiangWenDetailActivity.class.getName(), complaint.getComponent().getClassName());
        assertEquals("1", complaint.getStringExtra("id"));
        // A post opened from search is passed type 0 to the detail page.
        assertEquals("0", complaint.getStringExtra("type"));

        // With the server stopped, the next search fails. The earlier single row still satisfies
        // the count, so the real check is the failure text shown in the window.
        server.stop();
        search(activity, "积水", 1);
        Wait.until(() -> ServiceTabTest.texts(activity.getWindow().getDecorView())
                .contains(BaseApplication.INSTANCE.getString(R.string.tips_loading_failed)));
    }
}
