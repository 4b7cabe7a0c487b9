/*
 * Opens the comment screen the way the comment list does, through ARouter with a wz_id, and checks
 * publishing. Posted text is added to the question's comments and the screen closes. Blank text is
 * refused. With a photo attached and nobody signed in, the server's refusal is shown and nothing
 * is stored. open grants the phone-state permission first; publish types the text, taps ok and
 * idles; click finds views by their text anywhere in the window.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.minshengpingtai.PostQuestionTest;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import testutil.AppTest;
import testutil.Wait;

/** Commenting on a question, as the comment list opens it. */
public class CommentPublishTest extends AppTest {

    private WZCommentPublishActivity open(String wzId) {
        // The permission is granted before the activity is built, so the screen starts with it
        // already held.
        shadowOf(BaseApplication.INSTANCE).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(BaseApplication.INSTANCE).clearNextStartedActivities();
        // Clearing first makes the next started activity the one this navigation opened.
        ARouter.getInstance().build("/zhengwu/comment_publish").withString("wz_id", wzId).navigation();
        Intent intent = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
        return Robolectric.buildActivity(WZCommentPublishActivity.class, intent).setup().get();
    }

    private static void publish(WZCommentPublishActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.publish_content_et)).setText(text);
        activity.findViewById(R.id.publish_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCommentIsPostedToItsQuestion() {
        // q1 is the question that the wz_id passed to open refers to.
        store.questions.add(new Store.Question("q1", "问题", "内容", "7", 1, "u1", 1000));
        WZCommentPublishActivity activity = open("q1");
        publish(activity, "说得对");
        Wait.until(activity::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("说得对", store.questions.get(0).comments.get(0));
    }

    @Test
    public void anEmptyCommentIsRefusedAndARefusedPhotoShowsTheServersMessage() throws Exception {
        store.questions.add(new Store.Question("q1", "问题", "内容", "7", 1, "u1", 1000));
        WZCommentPublishActivity activity = open("q1");
        // Text of only spaces counts as empty and is refused with a toast.
        publish(activity, "   ");
        assertEquals("请填写投诉内容！", ShadowToast.getTextOfLatestToast());

        GridView photos = activity.findViewById(R.id.publish_gridview);
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The grid click opens a chooser; tapping 选择照片 leads to the GalleryFinal picker that
        // pickPhoto then drives.
        click(activity.getWindow().getDecorView(), "选择照片");
        // The picked file is an empty temporary file; it still adds a second item to the grid.
        PostQuestionTest.pickPhoto(File.createTempFile("empty", ".jpg"));
        assertEquals(2, photos.getAdapter().getCount());

        publish(activity, "说得对");
        // No user is signed in, so the upload ends in this toast and the comment is never stored.
        Wait.until(() -> "请先登录后上传".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!activity.isFinishing() && store.questions.get(0).comments.isEmpty());
    }

    /**
     * Walks the view tree depth first and clicks every TextView whose text equals the given text,
     * not just the first one found.
     */
    private static void click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
