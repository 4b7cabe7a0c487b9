/*
 * Stores one department and one question, wz1, then follows that question's detail link. It checks
 * that the link starts WenZhengDetailActivity as a new task and that the loaded title, content and
 * a like count of 0 appear. One click on like must show a count of 1, disable the button and
 * record exactly one like for wz1 in the store.
 */
package cn.com.elrotor.mobile.xiangwen;

import static cn.com.elrotor.mobile.xiangwen.XiangWenScreens.assertStarts;
import static cn.com.elrotor.mobile.xiangwen.XiangWenScreens.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import cn.com.elrotor.mobile.xiangwen.detail.WenZhengDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;
import testutil.AppTest;
import testutil.Wait;

/** A government question's detail from its link, and liking it. */
public class WenZhengDetailTest extends AppTest {

    @Test
    public void aQuestionsLinkShowsItAndALikeCountsOnce() {
        store.departments.add(new Store.Department("7", "市交通局", "1"));
        store.questions.add(new Store.Question("wz1", "路灯何时修", "麓谷街道的路灯坏了", "7", 1, "u1", 1_700_000_000L));
        Intent intent = follow("xinningyuan://openZhengWuDetail?articleId=wz1");
        assertStarts(WenZhengDetailActivity.class, intent);
        // The link is handled from the application context, and Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity context.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        WenZhengDetailActivity detail = Robolectric.buildActivity(WenZhengDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.wz_title);
        // The title is filled in only after the question loads, so the test waits on its text
        // before checking the other views.
        Wait.until(() -> title.getText().toString().equals("路灯何时修"));
        assertEquals("麓谷街道的路灯坏了", ((TextView) detail.findViewById(R.id.wz_content)).getText().toString());
        TextView like = detail.findViewById(R.id.wz_like);
        assertEquals("点赞 0", like.getText().toString());

        like.performClick();
        Wait.until(() -> like.getText().toString().equals("点赞 1"));
        assertFalse(like.isEnabled());
        // The like is checked both on screen and in store.wzLikes, keyed by the question id.
        assertEquals(1, (int) store.wzLikes.get("wz1"));
    }
}
