/*
 * Exercises the 服务 tab of the main screen. openServiceTab cancels the guide, runs the
 * privacy-agreed app initialisation, shows MainActivityV2 and taps the fourth bottom-bar item.
 * find searches fragments level by level through child fragment managers, so a nested
 * ServiceSubFragment can be reached. Tests seed the store's service grid and local services, post
 * ServiceRecordEvent on RxBus to build the records that ListDataSaveTools keeps under
 * "pastRecords"/"records", and check refresh, the section link and the error state. texts is
 * shared with other tests to read what a screen shows.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.common.x5webview.SchemeUtil;
import cn.com.elrotor.mobile.wxhn.MainActivityV2;
import cn.com.elrotor.mobile.wxhn.widget.bottombar.BottomBarLayout;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.events.ServiceRecordEvent;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.IServicesItemContract;

import com.elrotor.xhn.social_sdk_library.WebPageActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.services.ServiceItem;
import model.services.ServicePackage;
import model.services.tools.ListDataSaveTools;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;
import testutil.AppTest;
import testutil.Wait;

/** The 服务 tab: the service grid, the local services, the records row, refresh and the tab links. */
public class ServiceTabTest extends AppTest {

    private MainActivityV2 openServiceTab() {
        // Both steps run before MainActivityV2 is built, so the guide flag and the initialised
        // application are in place when it starts.
        SharedPreferencesTools.cancelGuide(BaseApplication.INSTANCE, "showhelp_8_0");
        BaseApplication.INSTANCE.handleApplicationInitWithPrivacyAgreed();
        MainActivityV2 main = Robolectric.buildActivity(MainActivityV2.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        BottomBarLayout bar = main.findViewById(com.evnedor.wxhn.activity.R.id.bottom_bar);
        // Index 3 is the fourth item, the 服务 tab; idling after the click lets that tab's fragments
        // attach.
        bar.getItem(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * The list grows as it is walked: each fragment that does not match appends its children, so
     * the search is breadth-first and returns the first match; if nothing matches it throws an
     * AssertionError.
     */
    private static <T extends Fragment> T find(MainActivityV2 main, Class<T> type) {
        List<Fragment> all = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) {
                return type.cast(all.get(i));
            }
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView localServices(MainActivityV2 main) {
        return find(main, ServiceSubFragment.class).getView().findViewById(R.id.services_recyclerview);
    }

    @Test
    public void theTabShowsTheGridAndTheLocalServicesAndATapOpensTheServiceAndIsRecorded() {
        // One grid entry and one local group "交通出行" with two services; the grid adapter counts
        // entries and the local list counts groups, so both reach 1.
        store.serviceGrid.add(new Store.Service("", "https://img.example/a.png", "https://svc.example/a"));
        store.localServices.put("交通出行", new ArrayList<>(Arrays.asList(
                new Store.Service("公交查询", "", "https://svc.example/bus"),
                new Store.Service("违章查询", "", "https://svc.example/car"))));
        MainActivityV2 main = openServiceTab();
        RecyclerView grid = main.findViewById(R.id.service_recyclerview);
        Wait.until(() -> grid.getAdapter().getItemCount() == 1 && localServices(main).getAdapter().getItemCount() == 1);
        // Before any tap the records row is hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.provice_service_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.past_record_layout).getVisibility());

        RecyclerView groups = localServices(main);
        groups.measure(0, 0);
        groups.layout(0, 0, 1080, 2000);
        View group = groups.getLayoutManager().findViewByPosition(0);
        assertEquals("交通出行", ((TextView) group.findViewById(R.id.banshi_group_title)).getText().toString());
        GridView services = group.findViewById(R.id.banshi_group_grid);
        assertEquals(2, services.getAdapter().getCount());
        shadowOf(BaseApplication.INSTANCE).clearNextStartedActivities();
        // The second service's cell is built straight from the GridView's adapter, because the
        // grid itself is never laid out; clicking its parent_layout opens the service and records
        // it.
        services.getAdapter().getView(1, null, services).findViewById(R.id.parent_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent web = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://svc.example/car", web.getStringExtra("url"));
        // The tap shows the records row and saves the tapped service as the first record.
        assertEquals(View.VISIBLE, main.findViewById(R.id.past_record_layout).getVisibility());
        assertEquals("违章查询", new ListDataSaveTools(main, "pastRecords").getDataList("records").get(0).title);
    }

    @Test
    public void theRecordsAreDeDuplicatedNewestFirstAtMostTwelveAndKept() {
        MainActivityV2 main = openServiceTab();
        // Fourteen distinct records, 服务0 to 服务13, then 服务5 again. The repeat moves to the top
        // instead of being added twice, and only twelve are kept: 服务5, then 服务13 down to 服务6, then
        // 服务4, 服务3 and 服务2, with 服务1 and 服务0 dropped.
        for (int i = 0; i < 14; i++) {
            RxBus.getDefault().post(new ServiceRecordEvent(item("服务" + i)));
        }
        RxBus.getDefault().post(new ServiceRecordEvent(item("服务5")));
        shadowOf(Looper.getMainLooper()).idle();

        List<ServiceItem> kept = new ListDataSaveTools(main, "pastRecords").getDataList("records");
        assertEquals(12, kept.size());
        assertEquals("服务5", kept.get(0).title);
        assertEquals("服务13", kept.get(1).title);
        assertEquals("服务2", kept.get(11).title);
        RecyclerView records = main.findViewById(R.id.horizontal_recyclerview);
        // The records row's adapter shows the same twelve that were saved.
        assertEquals(12, records.getAdapter().getItemCount());
    }

    @Test
    public void aRecordThatNoInstalledAppOpensIsLeftAlone() {
        MainActivityV2 main = openServiceTab();
        ServiceItem nearby = item("周边美食");
        // A type 1 record; checkActivities(true) makes Robolectric refuse starts that no activity
        // resolves, so the tap must end without error and start nothing.
        nearby.type = 1;
        RxBus.getDefault().post(new ServiceRecordEvent(nearby));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView records = main.findViewById(R.id.horizontal_recyclerview);
        records.measure(0, 0);
        records.layout(0, 0, 1080, 300);
        shadowOf(BaseApplication.INSTANCE).checkActivities(true);
        shadowOf(BaseApplication.INSTANCE).clearNextStartedActivities();

        records.getLayoutManager().findViewByPosition(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(BaseApplication.INSTANCE).getNextStartedActivity());
    }

    /**
     * Records need only a title and a url; the url is built from the title, so every record is
     * distinct.
     */
    private static ServiceItem item(String title) {
        ServiceItem item = new ServiceItem();
        item.title = title;
        item.url = "https://svc.example/" + title;
        return item;
    }

    @Test
    public void aNullLocalServiceListShowsEmptyAndRefreshAsksAgain() {
        MainActivityV2 main = openServiceTab();
        ServiceSubFragment sub = find(main, ServiceSubFragment.class);
        // Waits for the local-services request to go out and idles so its own answer is shown
        // first. A ServicePackage built only from a BaseBean is then handed straight to the view,
        // which must show tips_empty.
        Wait.until(() -> server.requests().contains("GET /xhncloud/minsheng/getservice"));
        shadowOf(Looper.getMainLooper()).idle();
        ((IServicesItemContract.View) sub).showServicePackage(new ServicePackage(new cn.com.elrotor.mobile.network.beans.BaseBean(1, 0, "")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(sub.getView().getRootView()).contains(BaseApplication.INSTANCE.getString(R.string.tips_empty)));

        // Only requests after this index count, so the refresh must send both the grid request and
        // the local-services request again.
        int asked = server.requests().size();
        SmartRefreshLayout refresh = main.findViewById(R.id.smartLayout);
        refresh.autoRefresh();
        Wait.until(() -> server.requests().subList(asked, server.requests().size()).containsAll(
                Arrays.asList("GET /xhncloud/service/getlist", "GET /xhncloud/minsheng/getservice")));
    }

    @Test
    public void aServiceLinkTurnsToItsSection() {
        MainActivityV2 main = openServiceTab();
        ViewPager sections = main.findViewById(R.id.fragment_indicaor_viewpager);
        // handleUri returns false for this link even though it acts on it; type=0 turns the
        // section pager to page 0, "本地服务".
        assertTrue(SchemeUtil.handleUri(main, Uri.parse("xinningyuan://jumpServicePage?type=0")) == false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, sections.getCurrentItem());
        assertEquals("本地服务", sections.getAdapter().getPageTitle(0).toString());
    }

    @Test
    public void aFailedRequestShowsTheErrorState() {
        // With the server stopped, the tab's requests fail and tips_loading_failed must appear in
        // the window.
        server.stop();
        MainActivityV2 main = openServiceTab();
        Wait.until(() -> texts(main.getWindow().getDecorView()).contains(BaseApplication.INSTANCE.getString(R.string.tips_loading_failed)));
    }

    /** The texts shown, and the descriptions of the pictures shown (as the empty page's). */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // An ImageView with a description adds that description and a TextView adds its text, each
        // only while shown; a ViewGroup is searched depth-first in child order; any other view
        // adds nothing.
        if (view instanceof android.widget.ImageView && view.isShown() && view.getContentDescription() != null) {
            texts.add(view.getContentDescription().toString());
        } else if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
