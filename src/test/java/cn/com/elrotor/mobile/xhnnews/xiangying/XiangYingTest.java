package cn.com.elrotor.mobile.xhnnews.xiangying;

import static cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.QuestionListsTest.loadMore;
import static com.evnedor.wxhn.newslist.NewsListScreens.collect;
import static com.evnedor.wxhn.newslist.NewsListScreens.openNewsTab;
import static com.evnedor.wxhn.newslist.NewsListScreens.shownIds;
import static com.evnedor.wxhn.newslist.NewsListScreens.shownList;
import static com.evnedor.wxhn.newslist.NewsListScreens.started;
import static com.evnedor.wxhn.newslist.NewsListScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.wxhn.MainActivityV2;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangying.adapter.XYShowRvAdapter;
import cn.com.elrotor.mobile.xhnnews.xiangying.model.XiangYingShowMode;
import cn.com.elrotor.mobile.xhnnews.xiangying.ui.XiangYingShowActivity;
import cn.com.elrotor.mobile.xhnnews.xiangying.ui.XiangyingColumnActivity;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import testutil.AppTest;
import testutil.Wait;

/** The xiangying column from the news tab, its subscribe button, a column's entries with their likes, and its rules. */
public class XiangYingTest extends AppTest {
    private static final int XIANGYING = 2736;
    private final long now = System.currentTimeMillis() / 1000;

    /** The texts of the views with that id, the screen laid out. */
    private static List<String> texts(Activity activity, int id) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        List<TextView> views = new ArrayList<>();
        collect(root, TextView.class, views);
        List<String> texts = new ArrayList<>();
        for (TextView view : views) {
            if (view.getId() == id) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    private static XiangyingColumnActivity openColumn(String parentId) {
        return Robolectric.buildActivity(XiangyingColumnActivity.class, new Intent(BaseApplication.INSTANCE, XiangyingColumnActivity.class)
                .putExtra("ParentName", "乡音").putExtra("ParentID", parentId)).setup().visible().get();
    }

    private static RuntimeExceptionDao<Dingyue_list, Integer> channels() {
        return NewsDBHelper.getInstance(BaseApplication.INSTANCE).getCachedDao(Dingyue_list.class);
    }

    private void addColumn(String title, String channel) {
        Store.XiangyinEntry column = new Store.XiangyinEntry(title);
        column.channel = channel;
        store.xiangyinColumns.add(column);
    }

    @Test
    public void aType15ItemOfTheXiangyingChannelOpensItsHomeWhoseRowsOpenTheirColumnAndAreReported() {
        store.channels.add(new Store.Channel(XIANGYING, "乡音", true));
        Store.News item = new Store.News("1", XIANGYING, "乡音", now);
        item.isAtlas = 15;
        store.news.add(item);
        Store.XiangyinEntry banner = new Store.XiangyinEntry("春耕");
        banner.channel = "51";
        store.xiangyinBanner.add(banner);
        addColumn("乡村振兴", "52");
        MainActivityV2 main = openNewsTab().get();
        waitFor(main, () -> shownIds(main).size() == 1);

        shownList(main).getLayoutManager().findViewByPosition(0).performClick();
        Intent intent = started(XiangyingColumnActivity.class);
        assertEquals(String.valueOf(XIANGYING), intent.getStringExtra("ParentID"));
        XiangyingColumnActivity home = Robolectric.buildActivity(XiangyingColumnActivity.class, intent).setup().visible().get();
        assertEquals("乡音", ((TextView) home.findViewById(R.id.activity_coulumn_title)).getText().toString());
        Wait.until(() -> texts(home, R.id.xiangying_item_title).equals(List.of("乡村振兴"))
                && texts(home, R.id.xiangying_banner_title).contains("春耕"));
        assertNull("the loading tip leaves the loaded home", home.findViewById(cn.com.elrotor.mobile.base.R.id.loading_view));

        ShadowLog.clear();
        RecyclerView list = home.findViewById(R.id.xiangying_recyclerview);
        // the banner is the list's first row
        list.getLayoutManager().findViewByPosition(1).performClick();
        Intent column = started(XiangYingShowActivity.class);
        assertEquals("52", column.getStringExtra("classId"));
        assertEquals("乡村振兴", column.getStringExtra("title"));
        assertTrue(ShadowLog.getLogsForTag("Statistical").stream()
                .anyMatch(log -> log.msg.startsWith("Key : xiangying_bigpicture") && log.msg.contains("xiangying_title=乡村振兴")));
    }

    @Test
    public void subscribingStoresTheChangeButTheLastChannelAndAMustKeepOneStay() {
        Dingyue_list channel = new Dingyue_list();
        channel.setClassId(XIANGYING);
        channel.setTitle("乡音");
        channels().create(channel);
        XiangyingColumnActivity column = openColumn(String.valueOf(XIANGYING));
        TextView subscribe = column.findViewById(R.id.activity_coulumn_subscribe);
        assertEquals("订阅", subscribe.getText().toString());

        subscribe.performClick();
        assertEquals("已订阅", subscribe.getText().toString());
        assertEquals(1, channels().queryForId(XIANGYING).getNoLogin());
        // it is the only channel subscribed: it stays
        subscribe.performClick();
        assertEquals(column.getString(R.string.dingyue_must_keep), ShadowToast.getTextOfLatestToast());
        assertEquals(1, channels().queryForId(XIANGYING).getNoLogin());

        Dingyue_list mustKeep = channels().queryForId(XIANGYING);
        mustKeep.setFlag(1);
        channels().update(mustKeep);
        XiangyingColumnActivity again = openColumn(String.valueOf(XIANGYING));
        again.findViewById(R.id.activity_coulumn_subscribe).performClick();
        assertEquals(again.getString(R.string.dingyue_must), ShadowToast.getTextOfLatestToast());
        assertEquals(1, channels().queryForId(XIANGYING).getNoLogin());
    }

    @Test
    public void aType17ItemListsItsColumnsEntriesWhoseNextPageDoesNotShiftAndALikeCountsOnce() {
        for (int i = 1; i <= 11; i++) {
            store.news.add(new Store.News(String.valueOf(100 + i), 52, "乡音 " + i, now - i * 60));
        }
        store.news("101").likes = 4;
        BaseRouter entry = new BaseRouter();
        entry.isAtlas = 17;
        entry.classId = "52";
        entry.title = "乡村振兴";
        IntentUtil.navigate(BaseApplication.INSTANCE, entry);
        XiangYingShowActivity show = Robolectric.buildActivity(XiangYingShowActivity.class, started(XiangYingShowActivity.class)).setup().visible().get();
        assertEquals("乡村振兴", ((TextView) show.findViewById(cn.com.elrotor.mobile.base.R.id.common_center)).getText().toString());
        XYShowRvAdapter adapter = (XYShowRvAdapter) ((RecyclerView) show.findViewById(R.id.xy_show_list)).getAdapter();
        Wait.until(() -> adapter.getData().size() == 10);

        // published after the first page: the next page asks as of the first page's time
        store.news.add(new Store.News("200", 52, "新的乡音", now - 30));
        loadMore(show.findViewById(R.id.xy_show_refresh));
        Wait.until(() -> adapter.getData().size() == 11);
        assertEquals("乡音 11", adapter.getData().get(10).getTitle());
        assertFalse(texts(show, R.id.xy_show_title).contains("新的乡音"));

        TextView like = (TextView) adapter.getViewByPosition(0, R.id.xy_show_zan);
        assertEquals("4", like.getText().toString());
        like.performClick();
        Wait.until(() -> "5".contentEquals(like.getText()));
        assertEquals(5, store.news("101").likes);
        assertTrue(XiangYingShowMode.Companion.isZan(show, 101));
        like.performClick();
        Wait.until(() -> true);
        assertEquals("您已经赞过了", ShadowToast.getTextOfLatestToast());
        assertEquals(5, store.news("101").likes);
    }

    @Test
    public void onAFailureTheHomeShowsItsKeptCopyWithALightErrorElseABlockingOne() {
        System.setProperty(BaseNetworkApi.SERVER_PROPERTY, "http://127.0.0.1:1");
        XiangyingColumnActivity nothingKept = openColumn(null);
        Wait.until(() -> nothingKept.findViewById(cn.com.elrotor.mobile.base.R.id.icon) != null);

        System.setProperty(BaseNetworkApi.SERVER_PROPERTY, server.url());
        addColumn("乡村振兴", "52");
        XiangyingColumnActivity first = openColumn(null);
        Wait.until(() -> texts(first, R.id.xiangying_item_title).equals(List.of("乡村振兴")));
        System.setProperty(BaseNetworkApi.SERVER_PROPERTY, "http://127.0.0.1:1");
        ShadowToast.reset();
        XiangyingColumnActivity kept = openColumn(null);
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null && texts(kept, R.id.xiangying_item_title).equals(List.of("乡村振兴")));
        assertNull(kept.findViewById(cn.com.elrotor.mobile.base.R.id.icon));

        // a kept copy without the banner's key shows its columns all the same
        BaseApplication.INSTANCE.getSharedPreferences("xiang_ying_cache", Context.MODE_PRIVATE).edit()
                .putString("xiang_ying_cache_main", "{\"data\":[{\"Title\":\"乡村之声\"}]}").commit();
        XiangyingColumnActivity noBanner = openColumn(null);
        Wait.until(() -> texts(noBanner, R.id.xiangying_item_title).equals(List.of("乡村之声")));
    }

    @Test
    public void aColumnOfAnUnknownChannelCloses() {
        XiangyingColumnActivity column = openColumn("999");
        assertTrue(column.isFinishing());
        assertEquals("频道信息有误", ShadowToast.getTextOfLatestToast());
    }
}
