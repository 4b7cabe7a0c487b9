/*
 * Tests the comment screen as the news page reaches it, through the /comment/act route, against
 * the stub store. Each test seeds comments and users, opens the screen with openComments, and
 * waits using the layout-running waitFor. It then checks the shown texts, the store or both.
 * Signed-out cases check that the login page was asked for. Signed-in ones check that a post,
 * reply, like or delete reached the store as well as the screen.
 */
package cn.com.elrotor.mobile.xhnnews.comment;

import static cn.com.elrotor.mobile.xhnnews.comment.CommentScreens.assertLoginAsked;
import static cn.com.elrotor.mobile.xhnnews.comment.CommentScreens.click;
import static cn.com.elrotor.mobile.xhnnews.comment.CommentScreens.comment;
import static cn.com.elrotor.mobile.xhnnews.comment.CommentScreens.commentBox;
import static cn.com.elrotor.mobile.xhnnews.comment.CommentScreens.open;
import static cn.com.elrotor.mobile.xhnnews.comment.CommentScreens.publish;
import static cn.com.elrotor.mobile.xhnnews.comment.CommentScreens.shown;
import static cn.com.elrotor.mobile.xhnnews.comment.CommentScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.zhengwu.minshengpingtai.PostQuestionTest;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import testutil.AppTest;
import testutil.Wait;

/** The comments of a news, as the news page opens them: reading, posting, replying, liking, deleting. */
public class CommentListTest extends AppTest {

    public static CommentActivity openComments(String newsId) {
        // The title 新闻标题 is what the first test expects to see on the screen. The other comment
        // test classes reuse this opener.
        return open(ARouter.getInstance().build("/comment/act").withString("news_id", newsId).withString("title", "新闻标题"), CommentActivity.class);
    }

    /** u2, 张三, who wrote the comments the signed-in user u1 answers. */
    private void addOtherUser() {
        // u2 is a separate account with token t2, so replies and deletes can tell it apart from
        // the signed-in u1.
        Store.User other = new Store.User("u2", "13900000000", "secret", "t2");
        other.nickname = "张三";
        store.users.put("u2", other);
    }

    @Test
    public void theCommentsShowWithTheHotOnesAndTheirReplies() {
        // Two top-level comments on news 101 at rising times. Only c2 gets a like, and the test
        // expects that to make it hot.
        comment(store, "c1", "101", "u1", "第一条", 1000);
        comment(store, "c2", "101", "u1", "第二条", 2000).likes.add(new Store.Like("u9", 2100));
        for (int i = 0; i < 3; i++) {
            // Three replies to c1, r0 to r2 at 3000 to 3002. The list shows the two newest, 回复2
            // and 回复1, plus a 查看全部3条回复 link instead of 回复0.
            comment(store, "r" + i, "101", "u1", "回复" + i, 3000 + i).replyTo = "c1";
        }
        // c9 belongs to news 102 and must not appear on news 101's screen.
        comment(store, "c9", "102", "u1", "别的新闻", 4000);

        CommentActivity activity = openComments("101");
        waitFor(activity, () -> shown(activity).contains("查看全部3条回复"));
        List<String> shown = shown(activity);
        assertTrue(shown.containsAll(Arrays.asList("新闻标题", "热门评论", "最新评论", "第一条", "第二条", "回复2", "回复1")));
        assertTrue(!shown.contains("别的新闻") && !shown.contains("回复0"));
        // the liked comment is both hot and in the list
        assertEquals(2, Collections.frequency(shown, "第二条"));
    }

    @Test
    public void aPostedCommentShowsInTheNextList() {
        PostQuestionTest.signIn(store, "t1");
        CommentActivity activity = openComments("101");
        // btn_pinglun opens the comment box; publish fails its assertion if no box is showing.
        activity.findViewById(R.id.btn_pinglun).performClick();
        publish(activity, "说得好");

        waitFor(activity, () -> shown(activity).contains("说得好"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The store started empty, so the posted comment is at index 0. An empty replyTo marks a
        // top-level comment.
        Store.Comment posted = store.comments.get(0);
        assertTrue(posted.newsId.equals("101") && posted.uid.equals("u1") && posted.replyTo.isEmpty());
    }

    @Test
    public void aReplyNamesWhoItAnswersAndSignedOutAsksForLogin() {
        addOtherUser();
        comment(store, "c1", "101", "u2", "原评论", 1000);
        // First signed out: tapping 回复 must ask for login instead of opening a box.
        CommentActivity signedOut = openComments("101");
        waitFor(signedOut, () -> shown(signedOut).contains("原评论"));
        click(signedOut, "回复");
        assertLoginAsked();

        PostQuestionTest.signIn(store, "t1");
        // A fresh screen is opened after signing in, rather than reusing the signed-out one.
        CommentActivity activity = openComments("101");
        waitFor(activity, () -> shown(activity).contains("原评论"));
        click(activity, "回复");
        // The box's hint names the author being answered, 张三, taken from u2's nickname.
        assertEquals("回复 张三：", ((EditText) commentBox(activity).findViewById(cn.com.elrotor.mobile.base.R.id.edit_content)).getHint().toString());
        publish(activity, "谢谢");

        waitFor(activity, () -> shown(activity).contains("回复 张三：谢谢"));
        // Index 1, because c1 was stored first.
        Store.Comment reply = store.comments.get(1);
        assertTrue(reply.replyTo.equals("c1") && reply.uid.equals("u1"));
    }

    @Test
    public void aLikeCountsOnce() {
        addOtherUser();
        // The photo url points at the stub server. The comment below expects the like control to
        // show for an author who has a photo.
        store.users.get("u2").photo = server.url() + "/u2.png";
        comment(store, "c1", "101", "u2", "原评论", 1000);
        CommentActivity activity = openComments("101");
        waitFor(activity, () -> shown(activity).contains("原评论"));
        // the like shows beside a comment whose author has a photo
        assertTrue(activity.findViewById(R.id.reply_zan_rl).isShown());
        // The first tap adds one like in the store and flips comment_like_vf to its second child,
        // with the count shown as 1.
        activity.findViewById(R.id.comment_like_layout).performClick();
        Wait.until(() -> store.comments.get(0).likes.size() == 1);
        ViewFlipper liked = activity.findViewById(R.id.comment_like_vf);
        waitFor(activity, () -> liked.getDisplayedChild() == 1);
        assertEquals("1", ((TextView) activity.findViewById(R.id.lv_Item_likes_count)).getText().toString());

        // A second tap, followed by a fresh screen, must still leave exactly one like.
        activity.findViewById(R.id.comment_like_layout).performClick();
        openComments("101");
        assertEquals(1, store.comments.get(0).likes.size());
    }

    @Test
    public void onlyTheAuthorDeletesAComment() {
        PostQuestionTest.signIn(store, "t1");
        addOtherUser();
        comment(store, "c1", "101", "u2", "别人的", 1000);
        comment(store, "c2", "101", "u1", "自己的", 2000);
        CommentActivity activity = openComments("101");
        waitFor(activity, () -> shown(activity).contains("自己的"));
        // Only c2 belongs to u1, so exactly one 删除 shows.
        assertEquals(1, Collections.frequency(shown(activity), "删除"));

        click(activity, "删除");
        // 是 confirms the delete.
        click(activity, "是");
        waitFor(activity, () -> !shown(activity).contains("自己的"));
        // Only c1, by u2, is left in the store and on screen.
        assertEquals(1, store.comments.size());
        assertTrue(shown(activity).contains("别人的"));
    }
}
