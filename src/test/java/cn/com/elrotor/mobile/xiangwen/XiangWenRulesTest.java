/*
 * Checks the decisions the xiangwen screens depend on, each through the app's own entry points.
 * openComplaintList calls XiangWenService through VocServiceLoader and returns the activity that
 * call started. The other tests follow a message link with an unknown tag, open screens with no
 * user signed in, and convert hand-built Complaint beans with CommonViewModelConvertUtils. Nothing
 * here signs in, so every screen runs signed out.
 */
package cn.com.elrotor.mobile.xiangwen;

import static cn.com.elrotor.mobile.xiangwen.XiangWenScreens.assertStarts;
import static cn.com.elrotor.mobile.xiangwen.XiangWenScreens.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import cn.com.elrotor.loginutil.activity.LoginActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.common.autoservice.xiangwen.XiangWenService;
import cn.com.elrotor.mobile.common.x5webview.SchemeUtil;
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintViewModel;
import cn.com.elrotor.mobile.xiangwen.common.huatiview.HuatiViewModel;
import cn.com.elrotor.mobile.xiangwen.complaint.bean.Complaint;
import cn.com.elrotor.mobile.xiangwen.complaint.city.XiangWenCityTypeActivity;
import cn.com.elrotor.mobile.xiangwen.complaint.list.XiangWenComplaintListActivity;
import cn.com.elrotor.mobile.xiangwen.detail.XiangWenDetailActivity;
import cn.com.elrotor.mobile.xiangwen.message.XiangWenMyMessageActivity;
import cn.com.elrotor.mobile.xiangwen.mycomplaint.MyComplaintActivity;
import cn.com.elrotor.mobile.xiangwen.utils.CommonViewModelConvertUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import testutil.AppTest;
import testutil.Wait;

/** The rules the xiangwen jobs rest on: the list event's type, unknown tags, the sign-in checks and the row conversion. */
public class XiangWenRulesTest extends AppTest {

    private static Intent openComplaintList(String type, String title) {
        // Clearing first makes the returned intent the one started by this call, or null if the
        // call started none.
        shadowOf(BaseApplication.INSTANCE).clearNextStartedActivities();
        VocServiceLoader.load(XiangWenService.class).openComplaintList(type, title);
        return shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
    }

    @Test
    public void theListEventOpensTheCitiesForTypeOneAndOtherwiseTheListOfItsType() {
        Intent cities = openComplaintList("1", "市州");
        assertStarts(XiangWenCityTypeActivity.class, cities);
        // The service starts activities from the application context, so the new-task flag must be
        // set.
        assertTrue((cities.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Any type other than 1 opens the list with the type as an int extra and the title passed
        // through, for example 2 and 精选.
        Intent featured = openComplaintList("2", "精选");
        assertStarts(XiangWenComplaintListActivity.class, featured);
        assertEquals(2, featured.getIntExtra("type", -1));
        assertEquals("精选", featured.getStringExtra("title"));

        // A type that is not a number, such as abc, still opens the list, but with neither extra
        // set.
        Intent unreadable = openComplaintList("abc", "");
        assertStarts(XiangWenComplaintListActivity.class, unreadable);
        assertFalse(unreadable.hasExtra("type") || unreadable.hasExtra("title"));
    }

    @Test
    public void aMessageLinkOfAnUnknownTagOpensNothing() {
        shadowOf(BaseApplication.INSTANCE).clearNextStartedActivities();
        // Tag 9 has no list screen, so handleUri returns false and no activity starts.
        assertFalse(SchemeUtil.handleUri(BaseApplication.INSTANCE, Uri.parse("xinningyuan://openMessageList?message_type_id=3&tag_type_id=9")));
        assertNull(shadowOf(BaseApplication.INSTANCE).getNextStartedActivity());
    }

    @Test
    public void signedOutUsersAreSentToTheLoginAndTheMessagesThatNeedItAreNotAsked() {
        // The tag 2 list needs a signed-in user, so setting it up starts the login screen.
        Robolectric.buildActivity(MyComplaintActivity.class, follow("xinningyuan://openMessageList?message_type_id=3&tag_type_id=2")).setup();
        assertStarts(LoginActivity.class, shadowOf(BaseApplication.INSTANCE).getNextStartedActivity());

        // On the detail screen, the follow click (not opening the screen) is what leads to the
        // login screen.
        Robolectric.buildActivity(XiangWenDetailActivity.class, new Intent().putExtra("id", "c1").putExtra("type", "0"))
                .setup().get().findViewById(R.id.xw_detail_follow).performClick();
        assertStarts(LoginActivity.class, shadowOf(BaseApplication.INSTANCE).getNextStartedActivity());

        // With needLogin set to 1 and nobody signed in, My messages must send neither the tag-type
        // request nor any request containing Fav. Idling the looper first runs anything the screen
        // posted.
        Robolectric.buildActivity(XiangWenMyMessageActivity.class, new Intent().putExtra("needLogin", "1")).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(server.requests().toString().contains("tagType") || server.requests().toString().contains("Fav"));
        // a message list that needs no sign-in is asked for all the same
        Robolectric.buildActivity(XiangWenMyMessageActivity.class, new Intent().putExtra("needLogin", "0")).setup();
        // The wait looks for the exact tag-type GET line in the server's request log.
        Wait.until(() -> server.requests().contains("GET /usergrow/api/v2/message/tagType"));
    }

    /**
     * Builds a bean of the given type with 12 discussions; the reply and its tag exist only when
     * reply text is given, otherwise reply stays null.
     */
    private static Complaint complaint(String type, String reply) {
        Complaint complaint = new Complaint();
        complaint.type = type;
        complaint.title = "路灯不亮";
        complaint.discussCount = 12;
        if (reply != null) {
            complaint.reply = new Complaint.Reply();
            complaint.reply.content = reply;
            complaint.reply.tag = new Complaint.Tag();
            complaint.reply.tag.name = "市交通局";
        }
        return complaint;
    }

    @Test
    public void aTopicBecomesATopicRowAndAReplyLosesItsPhraseAndCountsOnlyWithText() {
        // Type HUATI becomes a topic row whose text is the discussion count followed by 讨论, here
        // 12讨论.
        HuatiViewModel topic = (HuatiViewModel) CommonViewModelConvertUtils.convert(complaint("HUATI", null));
        assertEquals("12讨论", topic.discussText);

        // 市交通局 回复了该提问：已修复 loses the space and phrase 回复了该提问, leaving 市交通局：已修复. replyTag keeps the
        // tag name with a trailing space.
        ComplaintViewModel replied = (ComplaintViewModel) CommonViewModelConvertUtils.convert(complaint("0", "市交通局 回复了该提问：已修复"));
        assertEquals("市交通局：已修复", replied.replyContent);
        assertEquals("市交通局 ", replied.replyTag.toString());
        assertTrue(replied.hasReply);

        // A reply made only of the phrase leaves no text, so hasReply is false, exactly as when
        // there is no reply at all.
        assertFalse(((ComplaintViewModel) CommonViewModelConvertUtils.convert(complaint("0", " 回复了该提问"))).hasReply);
        assertFalse(((ComplaintViewModel) CommonViewModelConvertUtils.convert(complaint("0", null))).hasReply);
    }
}
