/*
 * Tests a xiangwen complaint's detail. Opened from its row in the list, it shows the complaint
 * page in a WebView and a comment count. That count opens the comment page, where a new comment is
 * posted and shown first. A separate test follows a complaint and checks that the follow is stored
 * on the server and shown again on a reopened page. Each test signs in and seeds the shared store
 * through the XiangWenScreens helpers before building each activity from the intent the previous
 * screen started.
 */
package cn.com.elrotor.mobile.xiangwen;

import static cn.com.elrotor.mobile.xiangwen.XiangWenScreens.complain;
import static cn.com.elrotor.mobile.xiangwen.XiangWenScreens.fill;
import static cn.com.elrotor.mobile.xiangwen.XiangWenScreens.follow;
import static cn.com.elrotor.mobile.xiangwen.XiangWenScreens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.xiangwen.comment.XiangWenCommentActivity;
import cn.com.elrotor.mobile.xiangwen.comment.XiangWenCommentAdapter;
import cn.com.elrotor.mobile.xiangwen.comment.view.XiangWenCommentViewModel;
import cn.com.elrotor.mobile.xiangwen.complaint.list.XiangWenComplaintListActivity;
import cn.com.elrotor.mobile.xiangwen.detail.XiangWenDetailActivity;
import cn.com.elrotor.mobile.zhengwu.minshengpingtai.PostQuestionTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import testutil.AppTest;
import testutil.Wait;

/** A complaint's detail, opened from its row: the page, its comments, posting one, following it. */
public class ComplaintDetailTest extends AppTest {

    @Test
    public void aRowOpensItsDetailWhoseCommentsTakeANewComment() {
        PostQuestionTest.signIn(store, "t1");
        fill(store);
        // The seeded complaint gets one existing comment, so the detail page should show a count
        // of 1.
        Store.XwComplaint complaint = complain(store, "c1", "111", "1");
        complaint.comments.add(new Store.XwComment("u9", "同意", 1_700_000_100L));
        XiangWenComplaintListActivity list = Robolectric.buildActivity(XiangWenComplaintListActivity.class,
                follow("xinningyuan://openXiangWenComplaintList")).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        Wait.until(() -> rows.getAdapter().getItemCount() == 1);

        // Tapping the row starts the detail with the complaint's id, read from the list's next
        // started intent.
        tapRow(rows, 0);
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals("c1", detailIntent.getStringExtra("id"));
        XiangWenDetailActivity detail = Robolectric.buildActivity(XiangWenDetailActivity.class, detailIntent).setup().get();
        assertEquals("https://ts.xhncloud.example/xw/show.html?id=c1", shadowOf((android.webkit.WebView) detail.findViewById(R.id.xw_detail_web)).getLastLoadedUrl());
        TextView count = detail.findViewById(R.id.xw_detail_comment);
        // The count label is filled after the detail loads, so the test polls for it.
        Wait.until(() -> count.getText().toString().equals("评论 1"));

        count.performClick();
        Intent commentsIntent = shadowOf(detail).getNextStartedActivity();
        // Comments on a complaint are opened with type 0.
        assertEquals("0", commentsIntent.getStringExtra("type"));
        XiangWenCommentActivity comments = Robolectric.buildActivity(XiangWenCommentActivity.class, commentsIntent).setup().get();
        XiangWenCommentAdapter adapter = (XiangWenCommentAdapter) ((RecyclerView) comments.findViewById(R.id.recyclerview)).getAdapter();
        Wait.until(() -> adapter.items.size() == 1);
        // Opening the input, typing and confirming posts a comment; the new one is put first in
        // the list, ahead of the seeded one.
        comments.findViewById(R.id.btnComment).performClick();
        ((EditText) comments.findViewById(R.id.edit_content)).setText("早该修了");
        comments.findViewById(R.id.btn_ok).performClick();
        Wait.until(() -> adapter.items.size() == 2);
        assertEquals("早该修了", ((XiangWenCommentViewModel) adapter.items.get(0)).content);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        // The back-to-detail button closes the comment page rather than starting a new detail.
        comments.findViewById(R.id.btnDetail).performClick();
        assertTrue(comments.isFinishing());
    }

    @Test
    public void followingAComplaintShowsAndStays() {
        PostQuestionTest.signIn(store, "t1");
        fill(store);
        complain(store, "c1", "111", "1");
        // Opens the detail directly with the extras a complaint row passes, without going through
        // the list.
        Intent intent = new Intent().putExtra("id", "c1").putExtra("type", "0").putExtra("is_complaint", true);
        TextView follow = Robolectric.buildActivity(XiangWenDetailActivity.class, intent).setup().get().findViewById(R.id.xw_detail_follow);
        follow.performClick();
        Wait.until(() -> follow.getText().toString().equals("已关注"));
        // The follow is stored on the server under the signed-in user's id.
        assertEquals("u1", store.xwComplaints.get(0).followers.get(0));

        // A new detail page for the same complaint reads the follow back from the server and shows
        // it as followed.
        TextView again = Robolectric.buildActivity(XiangWenDetailActivity.class, intent).setup().get().findViewById(R.id.xw_detail_follow);
        Wait.until(() -> again.getText().toString().equals("已关注"));
    }
}
