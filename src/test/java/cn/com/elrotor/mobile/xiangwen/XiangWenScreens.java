/*
 * Helpers shared by the xiangwen tests. fill and complain seed the Store the server answers from.
 * follow, tapRow and pick work the screens as a user would, and each idles the main looper so
 * every effect is visible once the helper returns. follow clears the started-activity queue before
 * handling the link, so its result is that link's activity or null.
 */
package cn.com.elrotor.mobile.xiangwen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.x5webview.SchemeUtil;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Store;
import testutil.Wait;

/** The platform's data on the server stand-in, and the screens as a user works them. */
final class XiangWenScreens {
    private XiangWenScreens() {
    }

    /** Two cities with a county and a town each, two fields of complaints and the message tags. */
    static void fill(Store store) {
        // Each region nests exactly one child (city, county, town), so the picker's first entries
        // are 10, 11 and 111, and 111 is the area a complaint picked this way stores.
        store.xwRegions.add(new Store.XwRegion("10", "长沙市", new Store.XwRegion("11", "岳麓区", new Store.XwRegion("111", "麓谷街道"))));
        store.xwRegions.add(new Store.XwRegion("20", "株洲市", new Store.XwRegion("21", "天元区", new Store.XwRegion("211", "栗雨街道"))));
        // Two realms, ids 1 and 2, at list positions 0 and 1.
        store.xwRealms.put("", Arrays.asList(new Store.XwRealm("1", "交通"), new Store.XwRealm("2", "教育")));
        // Tags 1 to 4, which the message tests open in that order.
        store.xwMessageTags.put("1", "官方回复");
        store.xwMessageTags.put("2", "我的诉求");
        store.xwMessageTags.put("3", "互动消息");
        store.xwMessageTags.put("4", "我的关注");
    }

    static Store.XwComplaint complain(Store store, String id, String town, String hangye) {
        // Owned by u9 and titled 投诉 plus the id. The time grows by 60 for each complaint already
        // stored, so the third one added gets the base time plus 120 and later complaints are
        // newer.
        Store.XwComplaint complaint = new Store.XwComplaint(id, "投诉" + id, "内容" + id, "u9", town, hangye,
                1_700_000_000L + store.xwComplaints.size() * 60);
        store.xwComplaints.add(complaint);
        return complaint;
    }

    /** The activity the link starts. */
    static Intent follow(String link) {
        shadowOf(BaseApplication.INSTANCE).clearNextStartedActivities();
        SchemeUtil.handleUri(BaseApplication.INSTANCE, Uri.parse(link));
        // Idling lets an activity started from a posted task be recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
    }

    static void assertStarts(Class<?> activity, Intent intent) {
        // A null intent ends in a NullPointerException here rather than an assertion failure.
        assertEquals(activity.getName(), intent.getComponent().getClassName());
    }

    static List<String> titles(List<BaseViewModel> items) {
        List<String> titles = new ArrayList<>();
        for (BaseViewModel item : items) {
            // Every item must be a ComplaintViewModel, or this cast throws.
            titles.add(((ComplaintViewModel) item).title);
        }
        return titles;
    }

    /** Taps the list's row at that position. */
    static void tapRow(RecyclerView list, int position) {
        // Measures at 1080 wide and lays out 20000 high so the rows exist as child views;
        // getChildAt counts only laid-out children, so the position must fall within that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 20000);
        list.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a select view, waits for its picker's items, turns its wheels to those positions and confirms. */
    static void pick(FragmentActivity activity, ViewGroup selectView, Class<? extends DialogFragment> picker, int... positions) {
        // The select view's first child is the view that opens the picker.
        selectView.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog fragment is looked up by the picker class's name as its tag.
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(picker.getName())).requireView();
        ViewGroup wheels = dialog.findViewById(R.id.opv_city);
        // The first wheel's values arrive later, so setting positions before this wait would act
        // on an empty wheel.
        Wait.until(() -> ((NumberPicker) wheels.getChildAt(0)).getDisplayedValues() != null);
        // positions[i] goes to wheel i from left to right, so 0, 0, 0 chooses the first city,
        // county and town.
        for (int i = 0; i < positions.length; i++) {
            ((NumberPicker) wheels.getChildAt(i)).setValue(positions[i]);
        }
        dialog.findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
