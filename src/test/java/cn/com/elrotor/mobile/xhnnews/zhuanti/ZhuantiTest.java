/*
 * Checks a topic (zhuanti) item: tapping it in the news tab opens ZhuantiActivity with its
 * description, banners and sections, and a section row opens that news item's detail. A second
 * test loads the same topic through ZhuantiModel twice, once normally and once with the
 * sIsXinhunan flag set. It then compares the parsed results field by field and reads the topic
 * back by id. Both tests share one topic built by topic() and rely on the store serving it by id
 * 303.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti;

import static com.evnedor.wxhn.newslist.NewsListScreens.openNewsTab;
import static com.evnedor.wxhn.newslist.NewsListScreens.shownIds;
import static com.evnedor.wxhn.newslist.NewsListScreens.shownList;
import static com.evnedor.wxhn.newslist.NewsListScreens.started;
import static com.evnedor.wxhn.newslist.NewsListScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.common.db.tables.Zhuanti;
import cn.com.elrotor.mobile.wxhn.MainActivityV2;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailActivity;
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.Xhn_Zhuanti;
import cn.com.elrotor.mobile.xhnnews.zhuanti.model.ZhuantiModel;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;
import testutil.AppTest;
import testutil.Wait;

/** A topic: its banners and sections of news, from a topic in the news tab. */
public class ZhuantiTest extends AppTest {
    private final long now = System.currentTimeMillis() / 1000;

    /**
     * Builds topic 303 of type 2 with one banner child and two sections; the tests expect the
     * sections in the order they are put, 产业 before 民生.
     */
    private Store.News topic() {
        Store.News topic = new Store.News("303", 11, "乡村振兴", now);
        topic.isAtlas = 2;
        topic.absContent = "一年来的变化";
        Store.News banner = new Store.News("304", 11, "开篇", now);
        banner.pic = "https://img.example/banner.jpg";
        topic.children.add(banner);
        topic.sections.put("产业", Arrays.asList(new Store.News("305", 11, "茶园丰收", now), new Store.News("306", 11, "果园扩种", now)));
        topic.sections.put("民生", Arrays.asList(new Store.News("307", 11, "新修公路", now)));
        return topic;
    }

    @Test
    public void aTopicInTheNewsTabOpensItsSectionsAndOneOfItsNews() {
        store.channels.add(new Store.Channel(11, "要闻", true));
        store.news.add(topic());
        MainActivityV2 main = openNewsTab().get();
        // The news tab must show the topic's single row before row 0 can be tapped.
        waitFor(main, () -> shownIds(main).size() == 1);
        shownList(main).getLayoutManager().findViewByPosition(0).performClick();

        ZhuantiActivity zhuanti = Robolectric.buildActivity(ZhuantiActivity.class, started(ZhuantiActivity.class)).setup().visible().get();
        ViewGroup sections = zhuanti.findViewById(R.id.zhuanti_sections);
        // Waits on the section count because the page fills its sections only after the topic
        // loads.
        Wait.until(() -> sections.getChildCount() == 2);
        assertEquals("一年来的变化", ((TextView) zhuanti.findViewById(R.id.zhuanti_desc)).getText().toString());
        assertEquals(1, ((ViewGroup) zhuanti.findViewById(R.id.zhuanti_banners)).getChildCount());
        assertEquals("产业", ((TextView) sections.getChildAt(0).findViewById(R.id.section_title)).getText().toString());
        RecyclerView list = sections.getChildAt(0).findViewById(R.id.section_list);
        assertEquals(2, list.getAdapter().getItemCount());

        // The section list creates its rows only after layout, so findViewByPosition would return
        // null without this.
        View root = zhuanti.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        list.getLayoutManager().findViewByPosition(1).performClick();
        // Row 1 of the first section is the second news put under 产业, id 306.
        assertEquals("306", started(NewsDetailActivity.class).getStringExtra("newsID"));
    }

    @Test
    public void aTopicReadsTheSameFromEitherShapeOfAnswer() {
        store.news.add(topic());
        AtomicReference<Zhuanti> cloud = new AtomicReference<>();
        AtomicReference<Zhuanti> xinhunan = new AtomicReference<>();
        load(cloud);
        // The static flag switches requestZhuanti to the other answer shape; the finally block
        // resets it so later tests don't inherit it.
        BaseApplication.sIsXinhunan = true;
        try {
            load(xinhunan);
        } finally {
            BaseApplication.sIsXinhunan = false;
        }
        // Both parsed results must agree on title, section order, nested news and the banner id,
        // whichever shape was read.
        for (Zhuanti zhuanti : Arrays.asList(cloud.get(), xinhunan.get())) {
            assertEquals("乡村振兴", zhuanti.title);
            assertEquals(Arrays.asList("产业", "民生"), Arrays.asList(zhuanti.tagList.get(0).title, zhuanti.tagList.get(1).title));
            assertEquals("果园扩种", zhuanti.tagList.get(0).newsList.get(1).title);
            assertEquals(304, zhuanti.bannerList.get(0).adID);
        }
        // After the loads, the topic can be read back by id without a callback.
        assertEquals("乡村振兴", new ZhuantiModel(BaseApplication.INSTANCE).loadZhuanti(303).title);
    }

    /**
     * Requests the topic and waits until onSuccess has stored the parsed Zhuanti; failures are
     * ignored, so the result stays null and the wait never succeeds.
     */
    private void load(AtomicReference<Zhuanti> result) {
        new ZhuantiModel(BaseApplication.INSTANCE).requestZhuanti(303, new BaseCallbackInterface<Xhn_Zhuanti>() {
            @Override
            public void onSuccess(Xhn_Zhuanti data) {
                result.set(data.zhuanti);
            }

            @Override
            public void onFailure(Xhn_Zhuanti error) {
            }

            @Override
            public void onFinish() {
            }
        }, null);
        Wait.until(() -> result.get() != null);
    }
}
