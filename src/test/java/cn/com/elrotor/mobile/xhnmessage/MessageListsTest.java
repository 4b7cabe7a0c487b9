package cn.com.elrotor.mobile.xhnmessage;

import static cn.com.elrotor.mobile.xhnnews.comment.CommentScreens.assertLoginAsked;
import static cn.com.elrotor.mobile.xhnnews.comment.CommentScreens.click;
import static cn.com.elrotor.mobile.xhnnews.comment.CommentScreens.comment;
import static cn.com.elrotor.mobile.xhnnews.comment.CommentScreens.shown;
import static cn.com.elrotor.mobile.xhnnews.comment.CommentScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.mvvm.model.IBaseModelListener;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.model.PagingResult;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.common.api.beans.UnReadNumData;
import cn.com.elrotor.mobile.common.basicdata.message.UnReadNumInstance;
import cn.com.elrotor.mobile.common.message.MessageUtil;
import cn.com.elrotor.mobile.wxhn.MainActivityV2;
import cn.com.elrotor.mobile.xhnmessage.mycomment.CommentReplyListActivity;
import cn.com.elrotor.mobile.xhnmessage.mysupportlist.MySupportListActivity;
import cn.com.elrotor.mobile.xhnmessage.tougao.TougaoListActivity;
import cn.com.elrotor.mobile.xhnnews.comment.detail.CommentDetailMvpActivity;
import cn.com.elrotor.mobile.zhengwu.minshengpingtai.PostQuestionTest;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.Store;
import testutil.AppTest;
import testutil.Wait;

/** The message lists as the main screen's message dialog opens them, and MessageUtil's kinds. */
public class MessageListsTest extends AppTest {

    /** u1 signed in, with a comment of theirs from this device that 张三 (u2) replied to and liked. */
    private void signInWithAnsweredComment() {
        PostQuestionTest.signIn(store, "t1");
        Store.User other = new Store.User("u2", "13900000000", "secret", "t2");
        other.nickname = "张三";
        store.users.put("u2", other);
        comment(store, "c1", "101", "u1", "原评论", 1000).deviceId = Tools.getDeviceId();
        comment(store, "c2", "101", "u2", "回复 13800000000：谢谢", 1100).replyTo = "c1";
        store.comments.get(0).likes.add(new Store.Like("u2", 1200));
    }

    /** The main screen shows the dialog of a message that links to the url; its 查看 opens what the link names. */
    private <T extends Activity> T openFromMessageDialog(String url, Class<T> screen) {
        JsonObject param = new JsonObject();
        param.addProperty("avatar", server.url() + "/avatar.png");
        param.addProperty("username", "张三");
        JsonObject message = new JsonObject();
        message.addProperty("jump_url", url);
        message.add("app_param", param);
        store.users.get("u1").dialogMessages.add(message);
        SharedPreferencesTools.cancelGuide(BaseApplication.INSTANCE, "showhelp_8_0");
        BaseApplication.INSTANCE.handleApplicationInitWithPrivacyAgreed();
        Robolectric.buildActivity(MainActivityV2.class).setup().visible();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        shadowOf(BaseApplication.INSTANCE).clearNextStartedActivities();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(cn.com.elrotor.mobile.xhnmessage.R.id.message_notify_open).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    private static void assertOpensTheThreadOfC1(Activity list, String row) {
        shadowOf(BaseApplication.INSTANCE).clearNextStartedActivities();
        click(list, row);
        Intent thread = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
        assertEquals(CommentDetailMvpActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("c1", thread.getStringExtra("reply_id"));
    }

    @Test
    public void theRepliesToMyCommentsOpenTheirThread() {
        signInWithAnsweredComment();
        CommentReplyListActivity list = openFromMessageDialog("xinningyuan://openMessageList?message_type_id=2&need_login=1", CommentReplyListActivity.class);
        waitFor(list, () -> shown(list).contains("谢谢"));
        assertTrue(shown(list).containsAll(Arrays.asList("张三", "13800000000：原评论")));
        assertOpensTheThreadOfC1(list, "谢谢");
    }

    @Test
    public void theLikesOfMyCommentsOpenTheirThread() {
        signInWithAnsweredComment();
        MySupportListActivity list = openFromMessageDialog("xinningyuan://openMessageList?message_type_id=1&need_login=1", MySupportListActivity.class);
        waitFor(list, () -> shown(list).contains("13800000000：原评论"));
        assertTrue(shown(list).containsAll(Arrays.asList("张三", "赞了你的评论")));
        assertOpensTheThreadOfC1(list, "赞了你的评论");
    }

    @Test
    public void aReadSubmissionLowersTheUnreadCount() {
        PostQuestionTest.signIn(store, "t1");
        store.pointsRules.put(1, 5);
        Store.User user = store.users.get("u1");
        for (int i = 1; i <= 2; i++) {
            JsonObject message = new JsonObject();
            message.addProperty("messageId", i);
            message.addProperty("messageTypeId", 4);
            message.addProperty("title", "稿件" + i + "已采用");
            message.addProperty("messageContent", "内容" + i);
            message.addProperty("createTime", 1_600_000_000_000L + i);
            user.messages.add(message);
            user.unreadMessages.add(message);
        }
        TougaoListActivity list = openFromMessageDialog("xinningyuan://openMessageList?message_type_id=4&need_login=1&title=我的投稿", TougaoListActivity.class);
        waitFor(list, () -> shown(list).contains("稿件1已采用"));
        assertEquals("我的投稿", shown(list).get(1));

        click(list, "稿件1已采用");
        Wait.until(() -> user.unreadMessages.size() == 1);
        assertEquals(2, user.unreadMessages.get(0).get("messageId").getAsInt());
        int asked = Collections.frequency(server.requests(), "GET /usergrow/api/v2/message/unReadNum");
        int[] unread = {-1};
        UnReadNumInstance.getInstance().register(new IBaseModelListener<UnReadNumData>() {
            @Override
            public void onLoadFinish(MvvmBaseModel model, UnReadNumData data, PagingResult... pagingResult) {
                unread[0] = data.data;
            }

            @Override
            public void onLoadFail(MvvmBaseModel model, String prompt, PagingResult... pagingResult) {
            }
        });
        list.onBackPressed();
        Wait.until(() -> Collections.frequency(server.requests(), "GET /usergrow/api/v2/message/unReadNum") == asked + 1);
        Wait.until(() -> unread[0] == 1);
    }

    @Test
    public void eachKindOfMessageOpensItsListAndAsksForLoginWhereNeeded() {
        String[][] kinds = {{"1", MySupportListActivity.class.getName()}, {"2", CommentReplyListActivity.class.getName()},
                {"4", TougaoListActivity.class.getName()}, {"7", TougaoListActivity.class.getName()}};
        for (String[] kind : kinds) {
            shadowOf(BaseApplication.INSTANCE).clearNextStartedActivities();
            assertTrue(MessageUtil.openMessage(kind[0], "", "消息", "1", true));
            Intent intent = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
            assertEquals(kind[1], intent.getComponent().getClassName());
            assertEquals("1", intent.getStringExtra("needLogin"));
        }
        // the other kinds are shown by the submissions list, with their kind and title
        shadowOf(BaseApplication.INSTANCE).clearNextStartedActivities();
        MessageUtil.openMessage("7", "", "活动", "0", true);
        Intent intent = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
        assertTrue("7".equals(intent.getStringExtra("messageTypeId")) && "活动".equals(intent.getStringExtra("title")));

        // signed out, a list that needs a login offers it
        TougaoListActivity list = Robolectric.buildActivity(TougaoListActivity.class, new Intent()
                .putExtra("messageTypeId", "4").putExtra("needLogin", "1")).setup().visible().get();
        list.findViewById(cn.com.elrotor.mobile.base.R.id.login_button).performClick();
        assertLoginAsked();
    }
}
