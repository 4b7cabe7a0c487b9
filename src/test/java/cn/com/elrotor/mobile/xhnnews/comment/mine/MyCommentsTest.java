/*
 * Tests the screen that lists the signed-in user's comments. Each test seeds the shared store with
 * news and comments, opens a screen through its ARouter path, and waits until the expected texts
 * are shown. It then clicks or switches pages and checks both the screen and the store. The app
 * loads from the store and deletes from it, so a deletion on screen is confirmed when the comment
 * is gone from the store.
 */
package cn.com.elrotor.mobile.xhnnews.comment.mine;

import static cn.com.elrotor.mobile.xhnnews.comment.CommentScreens.click;
import static cn.com.elrotor.mobile.xhnnews.comment.CommentScreens.comment;
import static cn.com.elrotor.mobile.xhnnews.comment.CommentScreens.open;
import static cn.com.elrotor.mobile.xhnnews.comment.CommentScreens.shown;
import static cn.com.elrotor.mobile.xhnnews.comment.CommentScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.zhengwu.minshengpingtai.PostQuestionTest;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.CommonFragmetActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import server.Store;
import testutil.AppTest;

/** The signed-in user's comments: on news from the personal page, on questions in the complaints page's second tab. */
public class MyCommentsTest extends AppTest {

    @Test
    public void myCommentsShowWhatTheyAreOnPageByPageAndCanBeDeleted() {
        PostQuestionTest.signIn(store, "t1");
        store.news.add(new Store.News("101", 11, "新闻一", 1000));
        // Twelve comments by one author at times 1001 to 1012. c12 is the newest and, as the later
        // checks expect, is listed first.
        for (int i = 1; i <= 12; i++) {
            comment(store, "c" + i, "101", "u1", "我的评论" + i, 1000 + i);
        }
        // A comment by another user on the same news, which the list must leave out.
        comment(store, "x1", "101", "u2", "别人的评论", 3000);
        MyCommentActivity activity = open(ARouter.getInstance().build("/comment/my"), MyCommentActivity.class);
        RecyclerView list = activity.findViewById(R.id.comment_recyclerview);
        // Each poll scrolls to whatever row is currently last, so more rows can load. The wait
        // ends once the oldest comment, 我的评论1, has been reached.
        waitFor(activity, () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return shown(activity).contains("我的评论1");
        });
        // Twelve rows: all of this user's comments and none of the other user's.
        assertEquals(12, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        // Back at the top, the newest comment is shown together with the title of the news it is
        // on.
        waitFor(activity, () -> shown(activity).containsAll(Arrays.asList("我的评论12", "新闻一")));
        assertFalse(shown(activity).contains("别人的评论"));
        // The 删除 clicked here is the one on c12's row, as the checks that follow show. Deletion
        // also needs the 确定 confirmation.
        click(activity, "删除");
        click(activity, "确定");
        waitFor(activity, () -> !shown(activity).contains("我的评论12"));
        // Thirteen comments were seeded, so twelve remain, including the other user's.
        assertTrue(store.comment("c12") == null && store.comments.size() == 12);
    }

    @Test
    public void deletingTheOnlyCommentEmptiesTheList() {
        PostQuestionTest.signIn(store, "t1");
        store.news.add(new Store.News("101", 11, "新闻一", 1000));
        comment(store, "c1", "101", "u1", "我的评论1", 1001);
        MyCommentActivity activity = open(ARouter.getInstance().build("/comment/my"), MyCommentActivity.class);
        // A single comment needs no scrolling to appear.
        waitFor(activity, () -> shown(activity).contains("我的评论1"));
        click(activity, "删除");
        click(activity, "确定");
        waitFor(activity, () -> !shown(activity).contains("我的评论1"));
        // Only the store is checked here: the removal reached it.
        assertTrue(store.comment("c1") == null);
    }

    @Test
    public void myQuestionCommentsAreTheComplaintsPagesSecondTab() {
        PostQuestionTest.signIn(store, "t1");
        // wz marks w1 as a comment on the question q1. c1, by the same user, is a news comment
        // that this tab must not show.
        comment(store, "w1", "q1", "u1", "问政评论", 1000).wz = true;
        comment(store, "c1", "101", "u1", "新闻评论", 1000);
        // The titles extra gives the page its two tabs, in this order.
        CommonFragmetActivity activity = open(ARouter.getInstance().build("/zhengwu/mycomplaint")
                .withStringArrayList("titles", new ArrayList<>(Arrays.asList("我的投诉", "我的评论"))), CommonFragmetActivity.class);
        ViewPager pages = activity.findViewById(cn.com.elrotor.mobile.zhengwu.R.id.mViewPager);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals("我的评论", pages.getAdapter().getPageTitle(1));
        // Passing false turns off smooth scrolling, so the second tab becomes current at once.
        pages.setCurrentItem(1, false);
        waitFor(activity, () -> shown(activity).contains("问政评论"));
        assertFalse(shown(activity).contains("新闻评论"));
    }
}
