/*
 * Tests the question form reached through the complaint-page link; openForm follows the link and
 * builds BaoLiaoActivity. The main test picks a department through GovDeptActivity and hands its
 * result back, adds a photo through the GalleryFinal picker, submits, then checks the stored
 * question and that the department's list shows it. The other tests check that a signed-out submit
 * asks for login, that empty content and no department are refused before any post, and that a
 * refused token keeps the form open with the server's message. signIn and pickPhoto are public
 * because the xiangwen and comment tests reuse them.
 */
package cn.com.elrotor.mobile.zhengwu.minshengpingtai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.loginutil.activity.LoginActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.x5webview.SchemeUtil;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.CommonFragmetActivity;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.GovDeptActivity;

import cn.finalteam.galleryfinal.PhotoSelectActivity;


import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import testutil.AppTest;
import testutil.Wait;

/** Posting a question: the link, the department, a photo, the sign-in it needs and what is refused. */
public class PostQuestionTest extends AppTest {

    /** Signs in as the server's user u1. */
    public static void signIn(Store store, String token) {
        // The stored user's token is always t1, so passing any other token (as the expired test
        // does) leaves the app holding a token the server does not accept.
        store.users.put("u1", new Store.User("u1", "13800000000", "secret", "t1"));
        // commit writes synchronously, so the app sees uid and oauth_token as soon as this
        // returns.
        BaseApplication.INSTANCE.getSharedPreferences("USERINFO", Context.MODE_PRIVATE).edit()
                .putString("uid", "u1").putString("oauth_token", token).commit();
    }

    /** Picks the file as the system's picker would, from the GalleryFinal picker the app just opened. */
    public static void pickPhoto(File file) {
        // Must be called right after the app opens the picker, because it consumes the next
        // started activity, which must be PhotoSelectActivity.
        Intent open = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
        assertEquals(PhotoSelectActivity.class.getName(), open.getComponent().getClassName());
        PhotoSelectActivity picker = Robolectric.buildActivity(PhotoSelectActivity.class, open).setup().get();
        // The picker asks the system with ACTION_GET_CONTENT, and the answer is delivered back
        // with the file's URI as its data.
        ShadowActivity.IntentForResult ask = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, ask.intent.getAction());
        shadowOf(picker).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BaoLiaoActivity openForm() {
        shadowOf(BaseApplication.INSTANCE).clearNextStartedActivities();
        // This link opens the form with a type but no department, so the test has to pick one.
        SchemeUtil.handleUri(BaseApplication.INSTANCE, Uri.parse("xinningyuan://openComplainPage?type_id=1&type_name=咨询"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
        assertEquals(BaoLiaoActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BaoLiaoActivity.class, intent).setup().get();
    }

    @Test
    public void aQuestionWithItsDepartmentAndPhotoIsPostedAndShowsInTheNextList() throws Exception {
        signIn(store, "t1");
        store.departments.add(new Store.Department("7", "市交通局", "1"));
        store.departments.add(new Store.Department("9", "市教育局", "2"));
        BaoLiaoActivity form = openForm();

        form.findViewById(R.id.bl_dept).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(GovDeptActivity.class.getName(), pick.intent.getComponent().getClassName());
        GovDeptActivity depts = Robolectric.buildActivity(GovDeptActivity.class, pick.intent).setup().get();
        RecyclerView grid = depts.findViewById(R.id.mRecyclerView);
        // Two departments are stored, but the test expects exactly one row, 市交通局, before clicking
        // the first.
        Wait.until(() -> grid.getAdapter().getItemCount() == 1);
        // Measure and layout create the row views, so getChildAt(0) has something to click.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 2000);
        grid.getChildAt(0).performClick();
        assertTrue(depts.isFinishing());
        // Robolectric does not pass a finished activity's result to its caller on its own, so the
        // department screen's result intent is delivered by hand.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(depts).getResultIntent());
        assertEquals("市交通局", ((TextView) form.findViewById(R.id.bl_dept)).getText().toString());

        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        GridView photos = form.findViewById(R.id.bl_gridview);
        // Clicking the grid's first item opens the photo picker; once the photo is added the grid
        // holds 2 items.
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        pickPhoto(photo);
        assertEquals(2, photos.getAdapter().getCount());

        ((EditText) form.findViewById(R.id.bl_title)).setText("路灯");
        ((EditText) form.findViewById(R.id.bl_content)).setText("路灯坏了");
        form.findViewById(R.id.bl_submit).performClick();
        Wait.until(form::isFinishing);

        Store.Question question = store.questions.get(0);
        assertEquals("7", question.orgId);
        assertEquals("u1", question.uid);
        // The question's imgs value is the key its upload was stored under, so the stored bytes
        // must be the file's 1, 2, 3.
        assertArrayEquals(new byte[]{1, 2, 3}, store.uploads.get(question.imgs));
        // A fresh list for org 7 must show the new question as its only row.
        CommonFragmetActivity list = Robolectric.buildActivity(CommonFragmetActivity.class,
                new Intent().putExtra("org_id", "7")).setup().get();
        RecyclerView questions = list.findViewById(R.id.recycler_view);
        Wait.until(() -> questions.getAdapter().getItemCount() == 1);
    }

    @Test
    public void theFormAsksForTheLoginThenRefusesAQuestionWithoutContentOrDepartment() {
        BaoLiaoActivity form = openForm();
        // Signed out, submit goes to the login screen before any content check.
        form.findViewById(R.id.bl_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(BaseApplication.INSTANCE).getNextStartedActivity().getComponent().getClassName());

        signIn(store, "t1");
        // Once signed in, the checks run in order, content first and then department, each ending
        // in its own toast.
        form.findViewById(R.id.bl_submit).performClick();
        assertEquals("请填写问政内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.bl_content)).setText("路灯坏了");
        form.findViewById(R.id.bl_submit).performClick();
        assertEquals("请选择部门", ShadowToast.getTextOfLatestToast());
        // None of the submits in this test may have sent the post.
        assertTrue(!server.requests().contains("POST /xhncloud/wz/postnew"));
    }

    @Test
    public void aRefusedPostShowsTheServersMessageAndStays() {
        signIn(store, "expired");
        store.departments.add(new Store.Department("7", "市交通局", "1"));
        shadowOf(BaseApplication.INSTANCE).clearNextStartedActivities();
        // This link carries org_id and org_name, so the department is already set and only content
        // is needed.
        SchemeUtil.handleUri(BaseApplication.INSTANCE, Uri.parse("xinningyuan://openComplainPage?org_id=7&org_name=市交通局"));
        BaoLiaoActivity form = Robolectric.buildActivity(BaoLiaoActivity.class,
                shadowOf(BaseApplication.INSTANCE).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.bl_content)).setText("路灯坏了");
        form.findViewById(R.id.bl_submit).performClick();
        // The expired token makes the server refuse the post, and its message is shown as a toast.
        Wait.until(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!form.isFinishing() && store.questions.isEmpty());
    }
}
