/*
 * Tests the complaint lists that app links open. The type-0 link opens a paged list whose realm
 * filter reloads from page one and whose title bar starts a complaint or closes the list. The
 * type-1 link opens a grid of cities; tapping a city opens that city's complaints and closes the
 * grid. Each test seeds the shared store through XiangWenScreens, follows the link and asserts
 * which activity it starts. It then builds that activity from the intent and polls the adapters
 * until the loads finish.
 */
package cn.com.elrotor.mobile.xiangwen;

import static cn.com.elrotor.mobile.xiangwen.XiangWenScreens.assertStarts;
import static cn.com.elrotor.mobile.xiangwen.XiangWenScreens.complain;
import static cn.com.elrotor.mobile.xiangwen.XiangWenScreens.fill;
import static cn.com.elrotor.mobile.xiangwen.XiangWenScreens.follow;
import static cn.com.elrotor.mobile.xiangwen.XiangWenScreens.pick;
import static cn.com.elrotor.mobile.xiangwen.XiangWenScreens.tapRow;
import static cn.com.elrotor.mobile.xiangwen.XiangWenScreens.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.xiangwen.common.selectview.realm.RealmPickerDialogFragment;
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity;
import cn.com.elrotor.mobile.xiangwen.complaint.city.XiangWenCityTypeActivity;
import cn.com.elrotor.mobile.xiangwen.complaint.list.ComplaintListAdapter;
import cn.com.elrotor.mobile.xiangwen.complaint.list.XiangWenComplaintListActivity;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.QuestionListsTest;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

import testutil.AppTest;
import testutil.Wait;

/** The complaint lists as the links open them: their pages, filters, and the cities' page. */
public class ComplaintListsTest extends AppTest {

    @Test
    public void aListLinkOpensTheComplaintsWhoseFiltersReloadThePageAndScrollingLoadsMore() {
        fill(store);
        // Fifteen complaints: c1 to c12 share one area and realm, c13 to c15 another. The newest,
        // c15, comes first, and a page holds 10, leaving 5 for loadMore.
        for (int i = 1; i <= 15; i++) {
            complain(store, "c" + i, i <= 12 ? "111" : "211", i <= 12 ? "1" : "2");
        }
        Intent intent = follow("xinningyuan://openXiangWenComplaintList?type=0&title=全部诉求");
        assertStarts(XiangWenComplaintListActivity.class, intent);
        XiangWenComplaintListActivity activity = Robolectric.buildActivity(XiangWenComplaintListActivity.class, intent).setup().get();
        assertEquals("全部诉求", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        ComplaintListAdapter adapter = (ComplaintListAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter();
        Wait.until(() -> adapter.items.size() == 10);
        assertEquals("投诉c15", titles(adapter.items).get(0));

        QuestionListsTest.loadMore(activity.findViewById(R.id.smartRefreshLayout));
        Wait.until(() -> adapter.items.size() == 15);

        // Picking option 1 of the realm filter reloads from page one with only the three
        // complaints of the second realm, newest first.
        pick(activity, activity.findViewById(R.id.btnRealm), RealmPickerDialogFragment.class, 1);
        Wait.until(() -> adapter.items.size() == 3);
        assertEquals(Arrays.asList("投诉c15", "投诉c14", "投诉c13"), titles(adapter.items));
        // The filter button's label shows the chosen realm.
        assertEquals("教育", ((TextView) activity.findViewById(R.id.btnRealm).findViewById(R.id.tvTitle)).getText().toString());

        // the title bar: 我要投诉 starts a complaint, back closes the list
        activity.findViewById(R.id.btnComplaint).performClick();
        assertEquals(XiangWenComplaintTypeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCitiesLinkOpensTheCitiesAndACityItsComplaints() {
        fill(store);
        complain(store, "c1", "111", "1");
        // The two complaints fall in different areas, so the city grid shows two cities.
        complain(store, "c2", "211", "1");
        Intent intent = follow("xinningyuan://openXiangWenComplaintList?type=1");
        assertStarts(XiangWenCityTypeActivity.class, intent);
        // The link's intent carries FLAG_ACTIVITY_NEW_TASK.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        XiangWenCityTypeActivity cities = Robolectric.buildActivity(XiangWenCityTypeActivity.class, intent).setup().get();
        RecyclerView grid = cities.findViewById(R.id.recyclerview);
        Wait.until(() -> grid.getAdapter().getItemCount() == 2);

        // Tapping city 1 starts its complaint list with that city's areaId and closes the grid.
        tapRow(grid, 1);
        Intent list = shadowOf(cities).getNextStartedActivity();
        assertEquals("20", list.getStringExtra("areaId"));
        assertTrue(cities.isFinishing());
        XiangWenComplaintListActivity activity = Robolectric.buildActivity(XiangWenComplaintListActivity.class, list).setup().get();
        ComplaintListAdapter adapter = (ComplaintListAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter();
        // Only c2 belongs to the chosen city, and the city button is labelled with the city's
        // name.
        Wait.until(() -> adapter.items.size() == 1);
        assertEquals("投诉c2", titles(adapter.items).get(0));
        assertEquals("株洲市", ((TextView) activity.findViewById(R.id.btnCity).findViewById(R.id.tvTitle)).getText().toString());
    }
}
