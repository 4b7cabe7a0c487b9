/*
 * Drives the publish screen opened for a topic. A first send without a signed-in user must ask for
 * login. After signing in, the test adds a picture through the photo grid and sends again. The
 * test registers itself on RxBus so that onPublish collects the PublishEvent the screen posts. It
 * then checks the event, the comment stored for the topic, and the picture bytes uploaded to the
 * store.
 */
package cn.com.elrotor.mobile.xhnnews.comment.publish;

import static cn.com.elrotor.mobile.xhnnews.comment.CommentScreens.assertLoginAsked;
import static cn.com.elrotor.mobile.xhnnews.comment.CommentScreens.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.common.rxbusevent.PublishEvent;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.zhengwu.minshengpingtai.PostQuestionTest;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import server.Store;
import testutil.AppTest;
import testutil.Wait;

/** Posting on a topic with pictures, as the topic's comment list opens it. */
public class TopicPublishTest extends AppTest {
    /**
     * Filled by onPublish once the test is registered on RxBus; read by the Wait.until further
     * down.
     */
    private final List<PublishEvent> events = new ArrayList<>();

    /**
     * Called through RxBus for each PublishEvent after register(this).
     */
    @Subscribe
    public void onPublish(PublishEvent event) {
        events.add(event);
    }

    @Test
    public void aPostWithAPictureGoesToItsTopicAndTellsTheList() throws Exception {
        CommentPublishActivity activity = open(ARouter.getInstance().build("/comment/publish")
                .withString("topicid", "201").withString("hint", "说说你的看法"), CommentPublishActivity.class);
        EditText input = activity.findViewById(R.id.publish_content_et);
        assertEquals("说说你的看法", input.getHint().toString());
        input.setText("我来说两句");
        activity.findViewById(R.id.publish_ok).performClick();
        // No user is signed in yet, so sending must stop at the login prompt.
        assertLoginAsked();

        PostQuestionTest.signIn(store, "t1");
        // Registering only now means the events list holds nothing from the refused first send.
        RxBus.getDefault().register(this);
        GridView photos = activity.findViewById(R.id.publish_gridview);
        // Clicking the first grid cell starts the photo pick that pickPhoto answers. After one
        // picture is picked, the grid holds two cells.
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        File picture = File.createTempFile("picture", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        PostQuestionTest.pickPhoto(picture);
        // Runs the queued main-looper work so that the picked picture reaches the grid adapter.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, photos.getAdapter().getCount());

        activity.findViewById(R.id.publish_ok).performClick();
        // A finished publish both posts the event and finishes the screen.
        Wait.until(() -> !events.isEmpty() && activity.isFinishing());
        assertTrue(events.get(0).getPublished());
        Store.Comment posted = store.comments.get(0);
        // The topic id 201 is stored as the comment's newsId, with the typed text and exactly one
        // image.
        assertTrue(posted.newsId.equals("201") && posted.content.equals("我来说两句") && posted.imgs.size() == 1);
        // The stored image URL is cut down to its path from /xhnapi/ onward, which is the key
        // store.files holds the upload under.
        String path = posted.imgs.get(0).substring(posted.imgs.get(0).indexOf("/xhnapi/"));
        assertArrayEquals(new byte[]{1, 2, 3}, store.files.get(path));
    }
}
