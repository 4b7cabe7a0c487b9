/*
 * Checks that SchemeUtil.handleUri accepts the app's xinningyuan links and starts the matching
 * screen, with query values passed as extras. open asserts that each link is handled and uses the
 * link itself as the failure message.
 */
package cn.com.elrotor.mobile.common.x5webview;

import static com.evnedor.wxhn.newslist.NewsListScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.xhnnews.column.ColumnActivity;
import cn.com.elrotor.mobile.xhnnews.column.subcolumn.SubColumnTabActivity;
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailActivity;
import cn.com.elrotor.mobile.xhnnews.push.PushListActivity;

import org.junit.Test;

import testutil.AppTest;

/** The app's links that open a news, a channel, a column's tabs or the push list. */
public class SchemeUtilTest extends AppTest {

    private static void open(String link) {
        assertTrue(link, SchemeUtil.handleUri(BaseApplication.INSTANCE, Uri.parse(link)));
    }

    @Test
    public void theNewsLinksOpenTheirScreens() {
        // With isAtlas=1 the link opens the gallery under the extra "ID". Without it, the next
        // link opens news detail under "newsID".
        open("xinningyuan://news/openDetail?id=5&zt=1&isAtlas=1");
        assertEquals("5", started(cn.com.elrotor.mobile.xhnnews.gallery.GalleryActivity.class).getStringExtra("ID"));
        open("xinningyuan://news/openDetail?id=6");
        assertEquals("6", started(NewsDetailActivity.class).getStringExtra("newsID"));

        // The percent-encoded UTF-8 title is decoded before it becomes ParentName, so 本地 arrives
        // as text.
        open("xinningyuan://news/openChannel?classid=12&title=%E6%9C%AC%E5%9C%B0");
        Intent channel = started(ColumnActivity.class);
        assertEquals("12", channel.getStringExtra("ParentID"));
        assertEquals("本地", channel.getStringExtra("ParentName"));

        // The video page opens the column tabs with the classid, and distributeEvenly is always
        // set to true.
        open("xinningyuan://openGreatVideoPage?classid=13&title=%E8%A7%86%E9%A2%91");
        Intent videos = started(SubColumnTabActivity.class);
        assertEquals("13", videos.getStringExtra("classid"));
        assertTrue(videos.getBooleanExtra("distributeEvenly", false));

        open("xinningyuan://openPushList");
        // The push list gets a fixed title, since the link carries no parameters.
        assertEquals("要闻推送", started(PushListActivity.class).getStringExtra("title"));
    }
}
