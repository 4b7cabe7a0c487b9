/*
 * Drives the question-list screens end to end under Robolectric. Each test seeds the store behind
 * the test server, then either follows an app link through SchemeUtil or builds
 * CommonFragmetActivity or TouSuBaoLiaoActivity directly. It waits on the list adapters with
 * Wait.until before asserting. The helpers turn a link into the intent it started, lay out a
 * RecyclerView so its rows exist as children, and find the fragment placed in content_view. Tests
 * cover filtering by department with paging, which filter of a link wins, the page chosen by
 * title, kind tabs saved to the local database, and the error state once the server is stopped.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.x5webview.SchemeUtil;
import cn.com.elrotor.mobile.xiangwen.detail.WenZhengDetailActivity;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.db.ZhengwuDBHelper;
import cn.com.elrotor.mobile.zhengwu.db.table.WZType;
import cn.com.elrotor.mobile.zhengwu.zhengwu_gongkai.TouSuBaoLiaoActivity;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment.ServiceFragment;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment.TouSuFragment;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment.XZZWZFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;
import testutil.AppTest;
import testutil.Wait;

/** The question lists: the links that open them, their filters, paging, the kinds' tabs and errors. */
public class QuestionListsTest extends AppTest {

    /**
     * Adds a question asked by "u1" with title "问题"+id and content "内容"+id; only the relative
     * times matter, and a larger time is treated as newer in the orders asserted below.
     */
    private void ask(String id, String orgId, int typeId, long time) {
        store.questions.add(new Store.Question(id, "问题" + id, "内容" + id, orgId, typeId, "u1", time));
    }

    /**
     * Clears earlier starts first so getNextStartedActivity returns the one this link caused, and
     * idles the main looper so a posted start has run; the result is null if the link started
     * nothing.
     */
    private static Intent follow(String link) {
        shadowOf(BaseApplication.INSTANCE).clearNextStartedActivities();
        SchemeUtil.handleUri(BaseApplication.INSTANCE, Uri.parse(link));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
    }

    /**
     * Reads wz_title from each row attached as a child, so only rows that layout has created are
     * counted.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        list.measure(0, 0);
        // The 20000-pixel height lets all twelve rows of the paging test attach at once, so index
        // 11 is the twelfth row.
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.wz_title)).getText().toString());
        }
        return titles;
    }

    /** As if the list had been pulled up at its end. */
    public static void loadMore(SmartRefreshLayout layout) {
        // Invokes the layout's private load-more listener by reflection, which runs the same
        // handler as pulling past the end without simulating a drag; a missing field or denied
        // access fails the test as an AssertionError.
        try {
            java.lang.reflect.Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
            listener.setAccessible(true);
            ((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) listener.get(layout)).onLoadMore(layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The page fragment the activity put in content_view; the tests reach recycler_view and
     * refresh_layout through its view.
     */
    private static Fragment content(CommonFragmetActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_view);
    }

    @Test
    public void aDepartmentsLinkListsItsQuestionsNewestFirstAndPages() {
        // Department 7 gets twelve questions at times 1001 to 1012, and department 8 gets one
        // question that must never appear in this list.
        store.departments.add(new Store.Department("7", "市交通局", "1"));
        for (int i = 1; i <= 12; i++) {
            ask("q" + i, "7", 1, 1000 + i);
        }
        ask("other", "8", 1, 2000);
        Intent intent = follow("xinningyuan://openZhengWuComplaintsListPage?org_id=7&title=交通");
        assertEquals(CommonFragmetActivity.class.getName(), intent.getComponent().getClassName());
        CommonFragmetActivity activity = Robolectric.buildActivity(CommonFragmetActivity.class, intent).setup().get();
        assertEquals("交通", ((TextView) activity.findViewById(R.id.common_center)).getText().toString());
        RecyclerView list = content(activity).getView().findViewById(R.id.recycler_view);
        // The first page holds ten rows, newest first, so q12 (time 1012) is on top.
        Wait.until(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("问题q12", titles(list).get(0));

        // a question asked after the first page does not shift the next one
        ask("new", "7", 1, System.currentTimeMillis() / 1000 + 100);
        // The extra question is dated 100 seconds in the future, yet after loading more the list
        // holds exactly the twelve seeded questions with q1 last, so the second page continues
        // after the first and never picks up the newer arrival.
        loadMore(content(activity).getView().findViewById(R.id.refresh_layout));
        Wait.until(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("问题q1", titles(list).get(11));
        assertTrue(!titles(list).contains("问题new") && !titles(list).contains("问题other"));

        // a question opens its detail
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The detail screen receives the tapped question's id in the "id" extra.
        Intent detail = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
        assertEquals(WenZhengDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("q12", detail.getStringExtra("id"));
    }

    @Test
    public void theLinksFiltersGoInOrderDepartmentThenDepartmentsThenKinds() {
        // Precedence: with org_id present, org_ids is dropped; without it, org_ids is kept and
        // classids is dropped; classids alone arrives as type_ids; a link with no filter opens
        // TouSuBaoLiaoActivity instead.
        Intent byDept = follow("xinningyuan://openZhengWuComplaintsListPage?org_id=7&org_ids=7,8&classids=3");
        assertEquals("7", byDept.getStringExtra("org_id"));
        assertEquals(null, byDept.getStringExtra("org_ids"));
        Intent byDepts = follow("xinningyuan://openZhengWuComplaintsListPage?org_ids=7,8&classids=3");
        assertEquals("7,8", byDepts.getStringExtra("org_ids"));
        assertEquals(null, byDepts.getStringExtra("type_ids"));
        Intent byKinds = follow("xinningyuan://openZhengWuComplaintsListPage?classids=3,4");
        assertEquals("3,4", byKinds.getStringExtra("type_ids"));
        Intent all = follow("xinningyuan://openZhengWuComplaintsListPage?title=投诉");
        assertEquals(TouSuBaoLiaoActivity.class.getName(), all.getComponent().getClassName());

        // Three questions of kinds 3, 4 and 5 in different departments; the "3,4" filter keeps a
        // and b, and b (time 1001) comes before a (1000).
        ask("a", "7", 3, 1000);
        ask("b", "8", 4, 1001);
        ask("c", "9", 5, 1002);
        CommonFragmetActivity activity = Robolectric.buildActivity(CommonFragmetActivity.class, byKinds).setup().get();
        RecyclerView list = content(activity).getView().findViewById(R.id.recycler_view);
        Wait.until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(List.of("问题b", "问题a"), titles(list));
    }

    @Test
    public void theTitlePicksThePage() {
        // The title extra chooses the fragment: "政务" gives XZZWZFragment, "服务" gives
        // ServiceFragment, and no title gives exactly TouSuFragment, with "我的报料" as the page
        // title.
        CommonFragmetActivity all = Robolectric.buildActivity(CommonFragmetActivity.class,
                new Intent().putExtra("title", "政务")).setup().get();
        assertTrue(content(all) instanceof XZZWZFragment);
        CommonFragmetActivity services = Robolectric.buildActivity(CommonFragmetActivity.class,
                new Intent().putExtra("title", "服务")).setup().get();
        assertTrue(content(services) instanceof ServiceFragment);
        CommonFragmetActivity mine = Robolectric.buildActivity(CommonFragmetActivity.class, new Intent()).setup().get();
        assertEquals(TouSuFragment.class, content(mine).getClass());
        assertEquals("我的报料", ((TextView) mine.findViewById(R.id.common_center)).getText().toString());
    }

    @Test
    public void theComplaintsPageHasATabPerKindAndKeepsThemWhenTheServerSendsNone() {
        // Two kinds seeded: the pager must get one tab per kind in store order, and both kinds
        // must be saved to the WZType table.
        store.questionTypes.add(new Store.QuestionType(1, "咨询"));
        store.questionTypes.add(new Store.QuestionType(2, "投诉"));
        ask("a", "7", 2, 1000);
        TouSuBaoLiaoActivity first = Robolectric.buildActivity(TouSuBaoLiaoActivity.class, follow("xinningyuan://openZhengWuComplaintsListPage")).setup().get();
        ViewPager pages = first.findViewById(R.id.mViewPager);
        Wait.until(() -> pages.getAdapter().getCount() == 2);
        assertEquals("投诉", pages.getAdapter().getPageTitle(1).toString());
        assertEquals(2, ZhengwuDBHelper.getInstance(first).getRuntimeDao(WZType.class).countOf());

        // a news item of the complaints type opens the same page
        cn.com.elrotor.mobile.base.customview.BaseRouter item = new cn.com.elrotor.mobile.base.customview.BaseRouter();
        // A news item with isAtlas 16 goes through IntentUtil.navigate to the same complaints
        // page, carrying its title as the title extra.
        item.isAtlas = 16;
        item.title = "投诉爆料";
        shadowOf(BaseApplication.INSTANCE).clearNextStartedActivities();
        cn.com.elrotor.mobile.common.router.IntentUtil.navigate(first, item);
        Intent fromNews = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
        assertEquals(TouSuBaoLiaoActivity.class.getName(), fromNews.getComponent().getClassName());
        assertEquals("投诉爆料", fromNews.getStringExtra("title"));

        // The server now returns no kinds, yet a second page still shows the two saved ones;
        // waiting for the second gettypelists request ensures the empty answer has arrived before
        // the check.
        store.questionTypes.clear();
        TouSuBaoLiaoActivity again = Robolectric.buildActivity(TouSuBaoLiaoActivity.class, new Intent()).setup().get();
        ViewPager pagesAgain = again.findViewById(R.id.mViewPager);
        Wait.until(() -> server.requests().stream().filter("GET /xhncloud/wz/gettypelists"::equals).count() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pagesAgain.getAdapter().getCount());
        assertEquals("咨询", pagesAgain.getAdapter().getPageTitle(0).toString());
    }

    @Test
    public void aFailedListShowsTheErrorState() {
        // With the server stopped the list request fails, and tips_loading_failed must appear
        // somewhere in the view tree, as read by ServiceTabTest.texts.
        server.stop();
        CommonFragmetActivity activity = Robolectric.buildActivity(CommonFragmetActivity.class,
                new Intent().putExtra("title", "政务")).setup().get();
        View page = content(activity).getView();
        Wait.until(() -> cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment.ServiceTabTest.texts(page.getRootView())
                .contains(BaseApplication.INSTANCE.getString(R.string.tips_loading_failed)));
    }
}
