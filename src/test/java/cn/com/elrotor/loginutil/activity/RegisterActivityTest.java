/*
 * Registers a new number from the login screen. A code is requested, read back from store.smsCodes
 * and typed in with a password. Success must leave the account in the store, the device logged in
 * under the new uid, and both screens finishing.
 */
package cn.com.elrotor.loginutil.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.com.elrotor.loginutil.AccountTest;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;

import org.junit.Test;

import server.Store;
import testutil.Wait;

public class RegisterActivityTest extends AccountTest {

    @Test
    public void registeringWithTheTextedCodeLogsTheNewAccountIn() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.login_register);
        RegisterActivity register = open(RegisterActivity.class, started(RegisterActivity.class));

        type(register, R.id.register_name, "13900000002");
        // The countdown button is what asks the server to send a code.
        click(register, R.id.register_countdown);
        // The code appears in the store only once the request has been handled.
        Wait.until(() -> store.smsCodes.containsKey("13900000002"));
        type(register, R.id.register_ver_code, store.smsCodes.get("13900000002"));
        type(register, R.id.register_pwd, "abc123");
        click(register, R.id.user_agreement_im);
        click(register, R.id.register_register);

        Wait.until(register::isFinishing);
        // userByMobile finds the account the server created, since its uid is not known in
        // advance.
        Store.User user = store.userByMobile("13900000002");
        assertEquals("abc123", user.password);
        assertTrue(isLogin());
        assertEquals(user.uid, SharedPreferencesTools.getUserInfo("uid"));
        // the login screen that led here closes too
        assertTrue(login.isFinishing());
    }
}
