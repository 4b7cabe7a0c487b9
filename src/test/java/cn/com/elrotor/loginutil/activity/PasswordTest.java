/*
 * Walks two password paths through the screens. The forgotten-password path has two steps that
 * pass the phone number in an intent extra and use the code the store recorded as sent.
 * PasswordModifyActivity must check the current password first. Success is read from the store's
 * user object.
 */
package cn.com.elrotor.loginutil.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import cn.com.elrotor.loginutil.AccountTest;
import cn.com.elrotor.loginutil.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import testutil.Wait;

/** A forgotten password found again with a texted code, and a password changed from the profile. */
public class PasswordTest extends AccountTest {

    @Test
    public void aForgottenPasswordIsResetWithTheTextedCode() {
        Store.User user = account();
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.login_forgotPw);
        // The screen is built from the intent LoginActivity started, so its extras are exactly
        // those the app sent.
        FindPWFirstStep first = open(FindPWFirstStep.class, started(FindPWFirstStep.class));
        type(first, R.id.register_phonenum, user.mobile);
        click(first, R.id.find_pw_btn);
        // The first step finishes itself once the code has been requested.
        Wait.until(first::isFinishing);

        Intent next = started(FindPWSecondStep.class);
        // The second step learns the number only from the phonenum extra.
        assertEquals(user.mobile, next.getStringExtra("phonenum"));
        FindPWSecondStep second = open(FindPWSecondStep.class, next);
        // The code is read from store.smsCodes, where the sending request left it.
        type(second, R.id.register_ver_code, store.smsCodes.get(user.mobile));
        type(second, R.id.register_pwd, "newpass1");
        click(second, R.id.find_pw_btn);

        Wait.until(second::isFinishing);
        // The store's user object shows the new password took effect on the server.
        assertEquals("newpass1", user.password);
    }

    @Test
    public void theProfileChangesThePasswordGivenTheCurrentOne() {
        Store.User user = loggedIn();
        UserManagementActivity profile = open(UserManagementActivity.class, new Intent());
        click(profile, R.id.reset_pw_layout);
        PasswordModifyActivity modify = open(PasswordModifyActivity.class, started(PasswordModifyActivity.class));

        type(modify, R.id.activity_pwd_modify_old_et, "wrong1");
        // A word typed at once, of characters that a password can't hold, is dropped whole.
        type(modify, R.id.activity_pwd_modify_new1_et, "changed1中文");
        assertEquals("changed1", ((EditText) modify.findViewById(R.id.activity_pwd_modify_new1_et)).getText().toString());
        type(modify, R.id.activity_pwd_modify_new2_et, "changed1");
        click(modify, R.id.activity_pwd_modify_ok_btn);
        // The old field still holds wrong1, so the change is refused. The new-password fields keep
        // their text for the retry below.
        Wait.until(() -> "当前密码不正确".equals(ShadowToast.getTextOfLatestToast()));

        // Only the current password is retyped, and a success finishes the screen.
        type(modify, R.id.activity_pwd_modify_old_et, user.password);
        click(modify, R.id.activity_pwd_modify_ok_btn);
        Wait.until(modify::isFinishing);
        assertEquals("changed1", user.password);
    }
}
