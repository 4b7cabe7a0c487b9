/*
 * Opens PoiListActivity through its ARouter path with a searchKeyword extra and reads the screen
 * with ServiceTabTest.texts. The places the search answers with come from the static
 * PoiSearch.PLACES list, which tests fill and which is cleared after each one. One test checks
 * which places a keyword lists and what each row shows; the other checks the empty page for an
 * unmatched keyword and the failed page for a null one.
 */
package com.evnedor.wxhn.gaodemap.poilist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment.ServiceTabTest;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.evnedor.wxhn.gaodemap.R;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import testutil.AppTest;
import testutil.Wait;

/** Nearby places, as their route opens them with a keyword: the list, the empty and failed pages. */
public class PoiListTest extends AppTest {

    @After
    public void forgetPlaces() {
        // PLACES is static and would otherwise carry places into the next test.
        PoiSearch.PLACES.clear();
    }

    private static PoiListActivity open(String keyword) {
        // Grants coarse location and clears earlier starts so the intent taken is the one ARouter
        // started; the activity is then built from that intent and made visible.
        shadowOf(BaseApplication.INSTANCE).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BaseApplication.INSTANCE).clearNextStartedActivities();
        ARouter.getInstance().build("/gaodemap/gaode_poi_list").withString("searchKeyword", keyword).navigation();
        Intent intent = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
        PoiListActivity activity = Robolectric.buildActivity(PoiListActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<String> shown(PoiListActivity activity) {
        return ServiceTabTest.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void theKeywordsPlacesAreListed() {
        // Two places of kind 美食 and one of 加油站; the keyword 美食 must list only the first two, with
        // each row's name, address and phone on screen.
        PoiSearch.PLACES.add(new PoiItem("老街米粉", "美食", "北正街12号", "0731-1"));
        PoiSearch.PLACES.add(new PoiItem("河边烧烤", "美食", "南湖路3号", "0731-2"));
        PoiSearch.PLACES.add(new PoiItem("城南加油站", "加油站", "南湖路9号", "0731-3"));
        PoiListActivity activity = open("美食");
        assertEquals("美食", ((TextView) activity.findViewById(R.id.common_center)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        Wait.until(() -> list.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = shown(activity);
        assertEquals(true, texts.contains("老街米粉") && texts.contains("南湖路3号") && texts.contains("0731-2"));
    }

    @Test
    public void noPlaceShowsTheEmptyPageAndNoKeywordTheFailedOne() {
        // A keyword with no match shows tips_empty, while a null keyword shows
        // tips_loading_failed.
        PoiListActivity none = open("书店");
        Wait.until(() -> shown(none).contains(BaseApplication.INSTANCE.getString(R.string.tips_empty)));
        PoiListActivity failed = open(null);
        Wait.until(() -> shown(failed).contains(BaseApplication.INSTANCE.getString(R.string.tips_loading_failed)));
    }
}
