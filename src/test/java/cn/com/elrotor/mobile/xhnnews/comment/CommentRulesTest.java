/*
 * Covers the checks around commenting. The comment box applies length and character rules, and a
 * news with is_reply 0 shows 评论已关闭 and opens no box. A failed page load is retried after the stub
 * server is restarted, and an expired login is signed out. Tests open the screen through the
 * shared openComments or the route, drive the box with publish or its own views, and read the
 * latest toast.
 */
package cn.com.elrotor.mobile.xhnnews.comment;

import static cn.com.elrotor.mobile.xhnnews.comment.CommentListTest.openComments;
import static cn.com.elrotor.mobile.xhnnews.comment.CommentScreens.assertLoginAsked;
import static cn.com.elrotor.mobile.xhnnews.comment.CommentScreens.click;
import static cn.com.elrotor.mobile.xhnnews.comment.CommentScreens.comment;
import static cn.com.elrotor.mobile.xhnnews.comment.CommentScreens.commentBox;
import static cn.com.elrotor.mobile.xhnnews.comment.CommentScreens.open;
import static cn.com.elrotor.mobile.xhnnews.comment.CommentScreens.publish;
import static cn.com.elrotor.mobile.xhnnews.comment.CommentScreens.shown;
import static cn.com.elrotor.mobile.xhnnews.comment.CommentScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.comment.adapter.CommentRvAdapter;
import cn.com.elrotor.mobile.zhengwu.minshengpingtai.PostQuestionTest;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;
import testutil.AppTest;
import testutil.Wait;

/** What a comment may hold, when commenting is closed, a failed page, an expired login. */
public class CommentRulesTest extends AppTest {

    @Test
    public void aCommentNeedsTwoToFiveHundredCharactersAndNoKeyboardEmoji() {
        PostQuestionTest.signIn(store, "t1");
        CommentActivity activity = openComments("101");
        activity.findViewById(R.id.btn_pinglun).performClick();
        // Two spaces are reported as empty, not as too short, so blank text is caught before the
        // length check.
        publish(activity, "  ");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        // A single character is rejected as too short.
        publish(activity, "好");
        assertEquals("评论内容太短了", ShadowToast.getTextOfLatestToast());
        // 501 copies of 长, one over the 500-character limit the toast names.
        publish(activity, new String(new char[501]).replace('\0', '长'));
        assertEquals("请输入500字以内的评论", ShadowToast.getTextOfLatestToast());

        Dialog box = commentBox(activity);
        EditText input = box.findViewById(cn.com.elrotor.mobile.base.R.id.edit_content);
        input.setText("赞");
        // The appended character is refused as it arrives: a toast shows and the text stays 赞.
        input.getText().append("\uD83D\uDE00");
        assertEquals("不支持其他表情输入", ShadowToast.getTextOfLatestToast());
        assertEquals("赞", input.getText().toString());
        // the emoji of the box's own panel are taken
        box.findViewById(cn.com.elrotor.mobile.base.R.id.iv_emoji).performClick();
        ((android.view.ViewGroup) box.findViewById(cn.com.elrotor.mobile.base.R.id.ll_emoji)).getChildAt(0).performClick();
        // The first entry of the box's emoji panel is inserted as the text [微笑]. None of the
        // rejected attempts stored a comment.
        Wait.until(() -> input.getText().toString().contains("[微笑]"));
        assertTrue(store.comments.isEmpty());

        // The text is read before sending, so the stored content must match it exactly, including
        // the inserted code.
        String written = input.getText().toString();
        box.findViewById(cn.com.elrotor.mobile.base.R.id.btn_ok).performClick();
        Wait.until(() -> store.comments.size() == 1);
        assertEquals(written, store.comments.get(0).content);
    }

    @Test
    public void aNewsClosedToCommentsOpensNoCommentBox() {
        PostQuestionTest.signIn(store, "t1");
        CommentActivity activity = open(ARouter.getInstance().build("/comment/act").withString("news_id", "101")
                .withInt("is_reply", 0), CommentActivity.class);
        TextView bar = activity.findViewById(R.id.btn_pinglun);
        assertEquals("评论已关闭", bar.getText().toString());
        bar.performClick();
        // No fragment under the commentDialog tag means the tap opened no box.
        assertNull(activity.getFragmentManager().findFragmentByTag("commentDialog"));
    }

    @Test
    public void aFailedPageIsAskedForAgain() throws Exception {
        // 25 comments on news 101, c1 to c25 at 1001 to 1025, which is more than the first page
        // holds.
        for (int i = 1; i <= 25; i++) {
            comment(store, "c" + i, "101", "u1", "评论" + i, 1000 + i);
        }
        CommentActivity activity = openComments("101");
        RecyclerView list = activity.findViewById(R.id.comment_recyclerview);
        CommentRvAdapter adapter = (CommentRvAdapter) list.getAdapter();
        // The first page brings 10 comments.
        Wait.until(() -> adapter.getData().size() == 10);

        // With the server stopped, the next page's request fails.
        server.stop();
        waitFor(activity, () -> {
            // Scrolling to the last item on each poll makes the list ask for its next page.
            list.scrollToPosition(adapter.getItemCount() - 1);
            return shown(activity).contains("加载失败，点击重试");
        });
        server = StubServer.start(store);
        // The new server shares the same store, and the property is set to its url so later
        // requests reach it.
        System.setProperty(BaseNetworkApi.SERVER_PROPERTY, server.url());
        click(activity, "加载失败，点击重试");
        // the failed page and the ones after it come in order: none is skipped or doubled
        waitFor(activity, () -> adapter.getData().size() == 25);
        for (int i = 0; i < 25; i++) {
            // Newest first: index 0 is c25 and index 24 is c1, so a skipped or repeated page would
            // break the sequence.
            assertEquals("c" + (25 - i), adapter.getData().get(i).ID);
        }
    }

    @Test
    public void anExpiredLoginIsSignedOutAndAskedForAgain() {
        PostQuestionTest.signIn(store, "expired");
        CommentActivity activity = openComments("101");
        activity.findViewById(R.id.btn_pinglun).performClick();
        publish(activity, "说得好");
        // Publishing with the token expired must sign the user out, ask for login and show the
        // expiry toast, and the store must receive nothing.
        Wait.until(() -> !SharedPreferencesTools.isLogin());
        assertLoginAsked();
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(store.comments.size() > 0);
    }
}
