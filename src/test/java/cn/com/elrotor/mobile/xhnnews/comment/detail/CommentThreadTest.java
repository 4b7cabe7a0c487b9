package cn.com.elrotor.mobile.xhnnews.comment.detail;

import static cn.com.elrotor.mobile.xhnnews.comment.CommentListTest.openComments;
import static cn.com.elrotor.mobile.xhnnews.comment.CommentScreens.click;
import static cn.com.elrotor.mobile.xhnnews.comment.CommentScreens.comment;
import static cn.com.elrotor.mobile.xhnnews.comment.CommentScreens.commentBox;
import static cn.com.elrotor.mobile.xhnnews.comment.CommentScreens.publish;
import static cn.com.elrotor.mobile.xhnnews.comment.CommentScreens.shown;
import static cn.com.elrotor.mobile.xhnnews.comment.CommentScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.x5webview.SchemeUtil;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.comment.CommentActivity;
import cn.com.elrotor.mobile.zhengwu.minshengpingtai.PostQuestionTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.Store;
import testutil.AppTest;

/** A comment's replies, from the comment list's link to all of them and from a link in a page. */
public class CommentThreadTest extends AppTest {

    @Test
    public void allRepliesOpenWithTheCommentAndTakeANewReply() {
        PostQuestionTest.signIn(store, "t1");
        comment(store, "1", "101", "u1", "原评论", 1000);
        for (int i = 1; i <= 12; i++) {
            comment(store, "r" + i, "101", "u1", "回复" + i, 1000 + i).replyTo = "1";
        }
        CommentActivity comments = openComments("101");
        waitFor(comments, () -> shown(comments).contains("查看全部12条回复"));
        shadowOf(BaseApplication.INSTANCE).clearNextStartedActivities();
        click(comments, "查看全部12条回复");
        Intent intent = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
        ActivityController<CommentDetailMvpActivity> screen = Robolectric.buildActivity(CommentDetailMvpActivity.class, intent).setup().visible();
        CommentDetailMvpActivity thread = screen.get();

        RecyclerView replies = thread.findViewById(R.id.comment_recyclerview);
        waitFor(thread, () -> {
            replies.scrollToPosition(replies.getAdapter().getItemCount() - 1);
            return replies.getAdapter().getItemCount() == 12;
        });
        waitFor(thread, () -> shown(thread).contains("原评论"));

        thread.findViewById(R.id.btn_pinglun).performClick();
        publish(thread, "同意");
        waitFor(thread, () -> {
            replies.scrollToPosition(replies.getAdapter().getItemCount() - 1);
            return shown(thread).contains("同意");
        });
        Store.Comment reply = store.comments.get(store.comments.size() - 1);
        assertTrue(reply.replyTo.equals("1") && reply.newsId.equals("101"));

        // recreated by the system, the box has no one to hand a reply to: it closes
        thread.findViewById(R.id.btn_pinglun).performClick();
        commentBox(thread);
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.get().getFragmentManager().findFragmentByTag("commentDialog"));
    }

    @Test
    public void aPageLinkOpensTheThreadOfANumberedComment() {
        comment(store, "5", "101", "u1", "原评论", 1000);
        shadowOf(BaseApplication.INSTANCE).clearNextStartedActivities();
        assertFalse(SchemeUtil.handleUri(BaseApplication.INSTANCE, Uri.parse("xinningyuan://openCommentDetail?id=abc")));
        assertTrue(SchemeUtil.handleUri(BaseApplication.INSTANCE, Uri.parse("xinningyuan://openCommentDetail?id=5")));
        Intent intent = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
        assertEquals(CommentDetailMvpActivity.class.getName(), intent.getComponent().getClassName());
        CommentDetailMvpActivity thread = Robolectric.buildActivity(CommentDetailMvpActivity.class, intent).setup().visible().get();
        waitFor(thread, () -> shown(thread).contains("原评论"));
    }
}
