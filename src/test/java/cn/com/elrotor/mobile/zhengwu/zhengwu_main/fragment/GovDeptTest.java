/*
 * Checks the department screens. A showDepartmentPage link opens GovDeptActivity with a grid of
 * the departments of the link's type_id, and a tap opens either the department's site or its
 * introduction page. SelectGovDeptActivity lists only the ids it is given and returns the one
 * picked. A stopped server yields the error text. listOf waits until the adapter reaches the
 * expected count and lays the list out so its rows exist as children, and started idles the looper
 * and takes the next started intent.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.x5webview.SchemeUtil;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.GovDeptActivity;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.GovDeptDescActivity;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.SelectGovDeptActivity;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptListPackage;

import com.elrotor.xhn.social_sdk_library.WebPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;
import testutil.AppTest;
import testutil.Wait;

/** The departments: the link's grid, its taps, the pick from listed departments, and errors. */
public class GovDeptTest extends AppTest {

    /**
     * The 2000-pixel height fits the two or three rows used here, so getChildAt indexes match
     * adapter positions.
     */
    private static RecyclerView listOf(Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        Wait.until(() -> list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    /**
     * Each call removes one started intent, so every tap is followed by exactly one call; a
     * skipped call would leave a stale intent for the next.
     */
    private static Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
    }

    @Test
    public void theDepartmentsLinkShowsAGridOfItsKindAndATapOpensTheSiteOrTheIntroduction() {
        // Departments 1 and 2 have type 2 and department 3 has type 1, so the type_id=2 link lists
        // two. The one with indexUrl opens WebPageActivity with that url, and the one with only an
        // intro opens GovDeptDescActivity, which shows the intro under the department's name.
        Store.Department site = new Store.Department("1", "市政府办", "2");
        site.indexUrl = "https://gov.example/office";
        Store.Department plain = new Store.Department("2", "市民政局", "2");
        plain.intro = "负责民政工作";
        store.departments.add(site);
        store.departments.add(plain);
        store.departments.add(new Store.Department("3", "市交通局", "1"));
        shadowOf(BaseApplication.INSTANCE).clearNextStartedActivities();
        SchemeUtil.handleUri(BaseApplication.INSTANCE, Uri.parse("xinningyuan://zhengwu/showDepartmentPage?type_id=2"));
        Intent intent = started();
        assertEquals(GovDeptActivity.class.getName(), intent.getComponent().getClassName());
        GovDeptActivity activity = Robolectric.buildActivity(GovDeptActivity.class, intent).setup().get();
        RecyclerView grid = listOf(activity, 2);
        assertTrue(grid.getLayoutManager() instanceof GridLayoutManager);

        grid.getChildAt(0).performClick();
        Intent web = started();
        assertEquals(WebPageActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://gov.example/office", web.getStringExtra("url"));
        grid.getChildAt(1).performClick();
        Intent desc = started();
        assertEquals(GovDeptDescActivity.class.getName(), desc.getComponent().getClassName());
        GovDeptDescActivity page = Robolectric.buildActivity(GovDeptDescActivity.class, desc).setup().get();
        assertEquals("负责民政工作", ((TextView) page.findViewById(R.id.gov_intro)).getText().toString());
        assertEquals("市民政局", ((TextView) page.findViewById(R.id.common_center)).getText().toString());
    }

    @Test
    public void withListedDepartmentsAListOfThemIsOfferedAndThePickIsReturned() {
        store.departments.add(new Store.Department("1", "市政府办", "2"));
        store.departments.add(new Store.Department("2", "市民政局", "2"));
        store.departments.add(new Store.Department("3", "市交通局", "1"));
        // gov_ids "3,2" limits the linear list to two departments, but not in the order given: row
        // 1 is department 3, 市交通局.
        SelectGovDeptActivity activity = Robolectric.buildActivity(SelectGovDeptActivity.class,
                new Intent().putExtra("gov_ids", "3,2")).setup().get();
        RecyclerView list = listOf(activity, 2);
        assertTrue(!(list.getLayoutManager() instanceof GridLayoutManager));
        list.getChildAt(1).performClick();
        // A tap finishes the activity, and the chosen department comes back serialized in the
        // result's "dept" extra.
        assertTrue(activity.isFinishing());
        DeptListPackage.DataListBean picked = (DeptListPackage.DataListBean) shadowOf(activity).getResultIntent().getSerializableExtra("dept");
        assertEquals("市交通局", picked.gov_name);
    }

    @Test
    public void aFailedListShowsTheErrorState() {
        // With the server stopped the department list fails, and the window must show
        // tips_loading_failed.
        server.stop();
        GovDeptActivity activity = Robolectric.buildActivity(GovDeptActivity.class, new Intent()).setup().get();
        Wait.until(() -> ServiceTabTest.texts(activity.getWindow().getDecorView())
                .contains(BaseApplication.INSTANCE.getString(R.string.tips_loading_failed)));
    }
}
