/*
 * Runs the complaint form end to end under Robolectric. openForm follows the complaints-page link,
 * checks that it starts the complaint type screen, builds that screen and types a title and
 * content. The first test picks the second realm and the first entry on each region wheel, then
 * submits. It checks the stored complaint, that a search for its title word opens its detail, and
 * that its row in My complaints only shows a toast while it is pending audit. The second test
 * submits with no realm chosen and expects a toast, an open form and an empty store. Both tests
 * sign in as u1 and call fill first, so realms and regions exist before the form loads them.
 */
package cn.com.elrotor.mobile.xiangwen;

import static cn.com.elrotor.mobile.xiangwen.XiangWenScreens.assertStarts;
import static cn.com.elrotor.mobile.xiangwen.XiangWenScreens.fill;
import static cn.com.elrotor.mobile.xiangwen.XiangWenScreens.follow;
import static cn.com.elrotor.mobile.xiangwen.XiangWenScreens.pick;
import static cn.com.elrotor.mobile.xiangwen.XiangWenScreens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.xhnsearch.search.SearchActivity;
import cn.com.elrotor.mobile.xhnsearch.search.SearchTest;
import cn.com.elrotor.mobile.xiangwen.common.selectview.region.RegionPickerDialogFragment;
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity;
import cn.com.elrotor.mobile.xiangwen.detail.XiangWenDetailActivity;
import cn.com.elrotor.mobile.xiangwen.mycomplaint.MyComplaintActivity;
import cn.com.elrotor.mobile.zhengwu.minshengpingtai.PostQuestionTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import testutil.AppTest;
import testutil.Wait;

/** Filing a complaint from the complaints link; search finds it, and it waits for review in My complaints. */
public class FileComplaintTest extends AppTest {

    /**
     * Leaves the realm and the area unset, so each test decides whether to pick them; the activity
     * is set up before the text goes in, so the views already exist.
     */
    private XiangWenComplaintTypeActivity openForm() {
        Intent intent = follow("xinningyuan://openComplaintsPage");
        assertStarts(XiangWenComplaintTypeActivity.class, intent);
        XiangWenComplaintTypeActivity form = Robolectric.buildActivity(XiangWenComplaintTypeActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.xw_form_title)).setText("路灯不亮");
        ((EditText) form.findViewById(R.id.xw_form_content)).setText("麓谷街道的路灯坏了一周");
        return form;
    }

    @Test
    public void aFiledComplaintShowsInMyComplaintsUnderReview() {
        // signIn puts u1 into the store and its token into preferences, which is why the stored
        // complaint's uid is checked as u1 below.
        PostQuestionTest.signIn(store, "t1");
        fill(store);
        XiangWenComplaintTypeActivity form = openForm();
        RecyclerView realms = form.findViewById(R.id.xw_form_realms);
        // fill stores two realms, so the list is ready once it shows both; tapping position 1
        // selects the second, id 2, which is what hangye must equal.
        Wait.until(() -> realms.getAdapter().getItemCount() == 2);
        tapRow(realms, 1);
        // Wheel positions 0, 0, 0 pick the first city, its county and its town (长沙市, 岳麓区, 麓谷街道),
        // so the stored areaId is the town's id 111.
        pick(form, form.findViewById(R.id.xw_form_area), RegionPickerDialogFragment.class, 0, 0, 0);
        form.findViewById(R.id.xw_form_submit).performClick();
        Wait.until(form::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        Store.XwComplaint filed = store.xwComplaints.get(0);
        assertEquals("2", filed.hangye);
        assertEquals("111", filed.areaId);
        assertEquals("u1", filed.uid);
        // 搜湘问 finds it and opens it
        SearchActivity search = SearchTest.follow("xinningyuan://openLiveBroadcastPage?type=1");
        // The search for 路灯 must open the filed complaint, so the detail screen receives the
        // complaint's id as its id extra.
        Intent found = SearchTest.openFirst(SearchTest.search(search, "路灯", 1));
        assertEquals(XiangWenDetailActivity.class.getName(), found.getComponent().getClassName());
        assertEquals(filed.id, found.getStringExtra("id"));

        // Tag 2 of message type 3 opens My complaints, where this complaint is the only row.
        Intent intent = follow("xinningyuan://openMessageList?message_type_id=3&tag_type_id=2");
        assertStarts(MyComplaintActivity.class, intent);
        MyComplaintActivity mine = Robolectric.buildActivity(MyComplaintActivity.class, intent).setup().get();
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        Wait.until(() -> list.getAdapter().getItemCount() == 1);
        tapRow(list, 0);
        // While the complaint is pending audit, tapping its row only shows this toast and starts
        // no detail screen, so the next started activity is null.
        assertEquals("您发布的内容因处于审核中，请您在审核通过后再查看", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mine).getNextStartedActivity());
    }

    @Test
    public void aComplaintTheServerRefusesShowsItsMessageAndStays() {
        PostQuestionTest.signIn(store, "t1");
        fill(store);
        XiangWenComplaintTypeActivity form = openForm();
        form.findViewById(R.id.xw_form_submit).performClick();
        // With no realm chosen, submit ends in this toast; Wait.until also catches a toast that
        // appears some time after the click.
        Wait.until(() -> "请选择投诉领域".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertTrue(store.xwComplaints.isEmpty());
    }
}
