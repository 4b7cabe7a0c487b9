/*
 * Drives LoginActivity with a stored account and checks toasts, the server request log, the login
 * flag and the dialog state. The agreement box user_agreement_im must be ticked before any login,
 * by password or third party, goes further.
 */
package cn.com.elrotor.loginutil.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.com.elrotor.loginutil.AccountTest;
import cn.com.elrotor.loginutil.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import testutil.Wait;

/** The login screen's rules: what it checks before it asks the server, and what it refuses. */
public class LoginActivityTest extends AccountTest {

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void emptyFieldsAndAnUntickedAgreementSendNothing() {
        Store.User user = account();
        LoginActivity login = open(LoginActivity.class, new Intent());

        // Each click fills one more field than the last: username, then password, then the
        // agreement.
        click(login, R.id.login);
        assertEquals("请输入手机号或用户名...", toast());
        type(login, R.id.login_username, user.mobile);
        click(login, R.id.login);
        assertEquals("请输入密码...", toast());
        type(login, R.id.login_password, user.password);
        click(login, R.id.login);
        assertEquals("需要先同意《用户协议》和《隐私政策》", toast());

        // The request log shows the checks stopped the form before any request was sent.
        assertFalse(server.requests().contains("POST /login/user/login"));
        assertFalse(isLogin());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        Store.User user = account();
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.login_username, user.mobile);
        type(login, R.id.login_password, "not-" + user.password);
        click(login, R.id.user_agreement_im);
        click(login, R.id.login);

        // Wait.until retries the check, since the server's answer comes after the click returns.
        Wait.until(() -> "账号或密码错误".equals(toast()));
        assertFalse(isLogin());
        assertFalse(login.isFinishing());
        // The loading dialog must be dismissed on a failure too, not only on success.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aThirdPartyLoginIsRefusedByTheShareService() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.login_weixin);
        // The agreement check comes before the third-party login as well.
        assertEquals("需要先同意《用户协议》和《隐私政策》", toast());

        click(login, R.id.user_agreement_im);
        click(login, R.id.login_weixin);
        // The toast text is the assertion message, so a failure shows what actually appeared.
        assertTrue(toast(), toast().contains("not available"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(isLogin());
    }
}
