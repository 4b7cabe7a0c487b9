/*
 * Drives UserManagementActivity while logged in and checks each change both on the store's user
 * and in the device preferences. The avatar test hands back an album result through a cursor set
 * on the shadow content resolver. The log-off test goes through LogOffActivity and expects the
 * profile to close as well.
 */
package cn.com.elrotor.loginutil.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.elrotor.loginutil.AccountTest;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.fakes.RoboCursor;

import server.Store;
import testutil.Wait;

/** The profile (账户管理): nickname, avatar, logout and log-off. */
public class UserManagementActivityTest extends AccountTest {

    /**
     * Depth-first search that clicks the first TextView whose text matches exactly, reaching a
     * dialog row by its text alone. Returns false when nothing matches.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theNicknameIsChanged() {
        Store.User user = loggedIn();
        UserManagementActivity profile = open(UserManagementActivity.class, new Intent());
        click(profile, R.id.tv_user_nickname);
        type(profile, R.id.et_user_nickname, "宁乡人");
        // The confirm button shows only while the nickname is being edited; the GONE check after
        // saving confirms it hides again.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.tv_top_right_btn).getVisibility());
        click(profile, R.id.tv_top_right_btn);

        // Waiting on the preference shows the app stored the saved nickname; the store and the
        // label are then checked.
        Wait.until(() -> "宁乡人".equals(SharedPreferencesTools.getUserInfo("nickname")));
        assertEquals("宁乡人", user.nickname);
        assertEquals("宁乡人", ((TextView) profile.findViewById(R.id.tv_user_nickname)).getText().toString());
        assertEquals(View.GONE, profile.findViewById(R.id.tv_top_right_btn).getVisibility());
    }

    @Test
    public void aPickedPictureBecomesTheAvatar() throws Exception {
        Store.User user = loggedIn();
        // The permission is granted before the screen opens, so the screen finds it already held.
        shadowOf(BaseApplication.INSTANCE).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserManagementActivity profile = open(UserManagementActivity.class, new Intent());
        click(profile, R.id.im_avatar);
        // The photo choice has no id used here, so it is found by its text under the decor view.
        assertTrue(clickText(profile.getWindow().getDecorView(), "选择照片"));
        idle();
        // The pick is started for a result, so it is read from the shadow activity rather than the
        // application.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // the album hands back a picture that the media store knows by its file
        File picture = new File(profile.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The file only needs to be non-empty, which the final check on the uploaded bytes
            // relies on.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        Uri picked = Uri.parse("content://album.example/images/7");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Collections.singletonList("_data"));
        // The single _data column gives the picked URI's file path, which is how the screen finds
        // the picture.
        cursor.setResults(new Object[][]{{picture.getPath()}});
        shadowOf(profile.getContentResolver()).setCursor(picked, cursor);
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        // The first wait sees the store's photo change, the second that the app saved the same URL
        // locally.
        Wait.until(() -> !user.photo.isEmpty());
        Wait.until(() -> user.photo.equals(SharedPreferencesTools.getUserInfo("photo")));
        // The path of the photo URL is the key under which store.files holds the uploaded bytes.
        assertTrue(store.files.get(Uri.parse(user.photo).getPath()).length > 0);
    }

    @Test
    public void loggingOutEndsTheSession() {
        Store.User user = loggedIn();
        UserManagementActivity profile = open(UserManagementActivity.class, new Intent());
        click(profile, R.id.loginout_btn);

        Wait.until(profile::isFinishing);
        assertFalse(isLogin());
        // Logout must also end the token on the server, so the store's token differs from the one
        // loggedIn set.
        assertFalse("the server no longer takes the token", "token-1001".equals(user.token));
    }

    @Test
    public void loggingOffDeletesTheAccount() {
        loggedIn();
        UserManagementActivity profile = open(UserManagementActivity.class, new Intent());
        click(profile, R.id.logoff_btn);
        LogOffActivity logOff = open(LogOffActivity.class, started(LogOffActivity.class));
        click(logOff, R.id.log_off_confirm_btn);

        Wait.until(logOff::isFinishing);
        // Log-off removes the only account, so the store's users are empty.
        assertTrue(store.users.isEmpty());
        assertFalse(isLogin());
        // The profile finishes after the log-off screen does, so more posted work is idled first.
        idle();
        assertTrue(profile.isFinishing());
    }
}
