/*
 * Gives one user an unread message for each of the four tags. It then checks where each tag's
 * message link leads, that opening a list marks that tag's message read, and that My messages
 * lists the tags with their unread counts. messages() seeds the store, and firstRow reads the
 * first row from whichever list screen opened, waiting until its data is in. The first test walks
 * tags 1 to 4 in order, because each visit removes one unread message and the remaining count is
 * checked after every step.
 */
package cn.com.elrotor.mobile.xiangwen;

import static cn.com.elrotor.mobile.xiangwen.XiangWenScreens.assertStarts;
import static cn.com.elrotor.mobile.xiangwen.XiangWenScreens.complain;
import static cn.com.elrotor.mobile.xiangwen.XiangWenScreens.fill;
import static cn.com.elrotor.mobile.xiangwen.XiangWenScreens.follow;
import static cn.com.elrotor.mobile.xiangwen.XiangWenScreens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.common.message.MessageUtil;
import cn.com.elrotor.mobile.xiangwen.common.interact.InteractViewModel;
import cn.com.elrotor.mobile.xiangwen.interact.InteractListAdapter;
import cn.com.elrotor.mobile.xiangwen.interact.XiangWenInteractActivity;
import cn.com.elrotor.mobile.xiangwen.message.XiangWenMessageListAdapter;
import cn.com.elrotor.mobile.xiangwen.message.XiangWenMyMessageActivity;
import cn.com.elrotor.mobile.xiangwen.message.view.XiangWenMessageViewModel;
import cn.com.elrotor.mobile.xiangwen.mycomplaint.MyComplaintActivity;
import cn.com.elrotor.mobile.xiangwen.mycomplaint.MyComplaintRecyclerViewAdapter;
import cn.com.elrotor.mobile.xiangwen.myfollowedcomplaint.MyFollowedComplaintActivity;
import cn.com.elrotor.mobile.zhengwu.minshengpingtai.PostQuestionTest;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;
import testutil.AppTest;
import testutil.Wait;

/** The xiangwen messages: each tag's list from a message link, marked read when opened, and My messages. */
public class XiangWenMessagesTest extends AppTest {

    /** The user u1 with a replied and commented complaint, a followed one, and an unread message of each tag. */
    private Store.User messages() {
        PostQuestionTest.signIn(store, "t1");
        // u9 is the second user; it writes the comment on c1 and owns c2, so its phone number
        // appears in the comment row.
        store.users.put("u9", new Store.User("u9", "13900000000", "secret", "t9"));
        fill(store);
        // c1 belongs to u1 and carries both a reply and a comment, so it supplies the official
        // reply row, the interaction row and the My complaints row.
        Store.XwComplaint mine = new Store.XwComplaint("c1", "路灯不亮", "内容", "u1", "111", "1", 1_700_000_000L);
        mine.reply = "已修复";
        mine.replyUnit = "市交通局";
        mine.comments.add(new Store.XwComment("u9", "同意", 1_700_000_100L));
        store.xwComplaints.add(mine);
        // complain makes c2 owned by u9 in town 211; adding u1 as a follower puts it in the
        // followed list under the title 投诉c2.
        complain(store, "c2", "211", "1").followers.add("u1");
        Store.User user = store.users.get("u1");
        // Adds one message per tag that fill created, four in total; the first test counts these
        // down as it visits each tag.
        for (String tag : store.xwMessageTags.keySet()) {
            JsonObject message = new JsonObject();
            message.addProperty("message_type_id", 3);
            message.addProperty("tag_type_id", tag);
            user.unreadMessages.add(message);
        }
        return user;
    }

    /** The first row of a message list (the message) or a complaint list (the title), once it shows one. */
    private static String firstRow(Activity activity) throws ReflectiveOperationException {
        if (activity instanceof XiangWenInteractActivity) {
            InteractListAdapter adapter = (InteractListAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter();
            // both interact lists cache under one key: the other list's rows show until this list's own answer
            Field viewModel = MvvmActivity.class.getDeclaredField("viewModel");
            Field model = MvvmBaseViewModel.class.getDeclaredField("model");
            viewModel.setAccessible(true);
            model.setAccessible(true);
            MvvmBaseModel<?, ?> interactModel = (MvvmBaseModel<?, ?>) model.get(viewModel.get(activity));
            Wait.until(() -> !interactModel.isLoading() && adapter.items.size() == 1);
            // Interaction rows are read by their content, for example 市交通局：已修复 for the reply tag.
            return ((InteractViewModel) adapter.items.get(0)).content;
        }
        // The complaint list screens use a different adapter whose rows are read by title.
        MyComplaintRecyclerViewAdapter adapter = (MyComplaintRecyclerViewAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
        Wait.until(() -> adapter.items.size() == 1);
        return XiangWenScreens.titles(adapter.items).get(0);
    }

    @Test
    public void eachTagsLinkOpensItsListAndMarksTheTagRead() throws ReflectiveOperationException {
        Store.User user = messages();
        // Indexed by tag minus one: tags 1 and 3 both open the interaction screen, tag 2 opens My
        // complaints and tag 4 opens My followed complaints.
        Class<?>[] screens = {XiangWenInteractActivity.class, MyComplaintActivity.class, XiangWenInteractActivity.class,
                MyFollowedComplaintActivity.class};
        String[] firstRows = {"市交通局：已修复", "路灯不亮", "13900000000：同意", "投诉c2"};
        for (int tag = 1; tag <= 4; tag++) {
            Intent intent = follow("xinningyuan://openMessageList?message_type_id=3&tag_type_id=" + tag);
            assertStarts(screens[tag - 1], intent);
            Activity activity = Robolectric.buildActivity(screens[tag - 1].asSubclass(Activity.class), intent).setup().get();
            assertEquals(firstRows[tag - 1], firstRow(activity));
            // After visiting tag n, 4 − n unread messages should remain (1 after the third visit).
            // Waiting allows the marking to finish after the screen has loaded.
            int remaining = 4 - tag;
            Wait.until(() -> user.unreadMessages.size() == remaining);
        }
    }

    @Test
    public void myMessagesListTheTagsWithTheirUnreadCountsAndATagOpensItsList() {
        messages();
        // Cleared so that the intent read next is the one openMessage starts.
        shadowOf(BaseApplication.INSTANCE).clearNextStartedActivities();
        // openMessage must report that it handled message type 3 and must start My messages.
        assertTrue(MessageUtil.openMessage("3", "", "湘问", "1", false));
        Intent intent = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
        assertStarts(XiangWenMyMessageActivity.class, intent);
        XiangWenMyMessageActivity activity = Robolectric.buildActivity(XiangWenMyMessageActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        XiangWenMessageListAdapter adapter = (XiangWenMessageListAdapter) list.getAdapter();
        Wait.until(() -> adapter.items.size() == 4);
        // Row 0 is tag 1, 官方回复, with its single unread message.
        XiangWenMessageViewModel official = (XiangWenMessageViewModel) adapter.items.get(0);
        assertEquals("官方回复", official.tagTypeName);
        assertEquals(1, official.unReadNum);

        tapRow(list, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
        assertStarts(XiangWenInteractActivity.class, opened);
        // The opened list receives the tag's name as its title extra.
        assertEquals("官方回复", opened.getStringExtra("title"));
    }
}
