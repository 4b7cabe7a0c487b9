/*
 * Feeds JSON pushes of types 14, 1 and 2 to parsePushMessage and checks that each returns true and
 * starts its screen with the expected extras. A push whose id is "0" returns false. The second
 * argument is the title given with each push.
 */
package cn.com.elrotor.mobile.wxhn.push;

import static com.evnedor.wxhn.newslist.NewsListScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailActivity;
import cn.com.elrotor.mobile.xhnnews.gallery.GalleryActivity;
import cn.com.elrotor.mobile.xhnnews.zhuanti.ZhuantiActivity;

import org.junit.Test;

import testutil.AppTest;

/** Where a push goes by its type: 0 and 14 a news, 1 a topic, 2 a gallery; without an id nowhere. */
public class PushTypesTest extends AppTest {

    @Test
    public void aPushOpensTheScreenOfItsType() {
        // Type 14 gives the id as newsID and isAtlas as the int 14, read from the string "14".
        assertTrue(UMengMessageParserUtil.parsePushMessage("{\"type\":\"14\",\"id\":\"7\",\"classid\":\"3\"}", "视频"));
        Intent video = started(NewsDetailActivity.class);
        assertEquals("7", video.getStringExtra("newsID"));
        assertEquals(14, video.getIntExtra("isAtlas", 0));

        assertTrue(UMengMessageParserUtil.parsePushMessage("{\"type\":\"1\",\"id\":\"8\"}", "专题"));
        assertEquals("8", started(ZhuantiActivity.class).getStringExtra("id"));

        // The gallery takes its id under "ID" and also gets the classid.
        assertTrue(UMengMessageParserUtil.parsePushMessage("{\"type\":\"2\",\"id\":\"9\",\"classid\":\"3\"}", "图集"));
        Intent gallery = started(GalleryActivity.class);
        assertEquals("9", gallery.getStringExtra("ID"));
        assertEquals("3", gallery.getStringExtra("classid"));

        // An id of "0" counts as having no id, so the call returns false.
        assertFalse(UMengMessageParserUtil.parsePushMessage("{\"type\":\"1\",\"id\":\"0\"}", "专题"));
    }
}
