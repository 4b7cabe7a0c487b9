/*
 * Checks how IntentUtil.navigate maps a BaseRouter item's isAtlas type to the screen it starts,
 * and that the static skipRouting switch suppresses all navigation. started, from NewsListScreens,
 * returns the intent that started the given activity. item builds a router with fixed ids and
 * title, so only the type changes between calls.
 */
package cn.com.elrotor.mobile.common.router;

import static com.evnedor.wxhn.newslist.NewsListScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.xhnnews.column.ColumnActivity;
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailActivity;
import cn.com.elrotor.mobile.xhnnews.gallery.GalleryActivity;
import cn.com.elrotor.mobile.xhnnews.zhuanti.ZhuantiActivity;

import org.junit.After;
import org.junit.Test;

import testutil.AppTest;

/** What a tap on a listed item opens, by the item's type, and skipRouting. */
public class IntentUtilTest extends AppTest {

    /**
     * Every item carries newsId "42", classId "11" and the title 标题.
     */
    private static BaseRouter item(int isAtlas) {
        BaseRouter router = new BaseRouter();
        router.isAtlas = isAtlas;
        router.newsId = "42";
        router.classId = "11";
        router.title = "标题";
        return router;
    }

    /**
     * skipRouting is static, so it is reset after each test to keep it from leaking into the next.
     */
    @After
    public void routeAgain() {
        IntentUtil.skipRouting = false;
    }

    @Test
    public void eachTypeOpensItsScreen() {
        IntentUtil.navigate(BaseApplication.INSTANCE, item(1));
        assertEquals("42", started(GalleryActivity.class).getStringExtra("ID"));
        IntentUtil.navigate(BaseApplication.INSTANCE, item(2));
        assertEquals("42", started(ZhuantiActivity.class).getStringExtra("id"));
        // Types 0, 5 and 8 all open the news detail screen, which receives isAtlas unchanged.
        for (int type : new int[]{0, 5, 8}) {
            IntentUtil.navigate(BaseApplication.INSTANCE, item(type));
            assertEquals(type, started(NewsDetailActivity.class).getIntExtra("isAtlas", -1));
        }
        // Type 15 opens the column screen, passing the item's title as ParentName.
        BaseRouter column = item(15);
        column.columnId = 7;
        IntentUtil.navigate(BaseApplication.INSTANCE, column);
        assertEquals("标题", started(ColumnActivity.class).getStringExtra("ParentName"));
        IntentUtil.navigate(BaseApplication.INSTANCE, item(9));
        BaseRouter still = item(19);
        still.newsId = null;
        IntentUtil.navigate(BaseApplication.INSTANCE, still);
        // Each earlier started call has taken its intent, so an empty queue here shows that type
        // 9, and type 19 without a newsId, started nothing.
        assertNull(shadowOf(BaseApplication.INSTANCE).getNextStartedActivity());
    }

    @Test
    public void skipRoutingOpensNothing() {
        IntentUtil.skipRouting = true;
        // Types that would otherwise start the detail and gallery screens start nothing while
        // skipRouting is set.
        IntentUtil.navigate(BaseApplication.INSTANCE, item(0));
        IntentUtil.navigate(BaseApplication.INSTANCE, item(1));
        assertNull(shadowOf(BaseApplication.INSTANCE).getNextStartedActivity());
    }
}
