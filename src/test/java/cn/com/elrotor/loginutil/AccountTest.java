/*
 * Base class for the login module's Robolectric tests, built on AppTest's store and server. Before
 * each test it clears two static caches. account puts a user in the store, and loggedIn also
 * writes that user into the device's USERINFO preferences. The static helpers drive screens and
 * drain the main looper, so posted work has run before assertions. started and askedFor consume
 * the record of started activities, so each call sees only starts since the previous one.
 */
package cn.com.elrotor.loginutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.widget.commondialog.CommonDialog;
import cn.com.elrotor.mobile.common.appinfo.AppInfoManager;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import testutil.AppTest;

/**
 * The account screens' tests: an account on the server stand-in, and the user's steps through the
 * app's screens.
 */
public abstract class AccountTest extends AppTest {

    /**
     * The user-growth switches and the loading dialog of a previous test stay in memory; each test
     * starts without them.
     */
    @Before
    public final void forgetThePreviousTest() throws Exception {
        // Reflection reaches private static fields; set with a null instance, they are reset
        // before every test.
        for (Field field : new Field[]{AppInfoManager.class.getDeclaredField("appInfo"),
                CommonDialog.class.getDeclaredField("loadingDialog")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** An account on the server, not logged in on the device. */
    protected Store.User account() {
        // The uid and token are fixed, and later assertions compare against them directly, as the
        // logout test does with token-1001.
        Store.User user = new Store.User("1001", "13800000001", "secret1", "token-1001");
        user.nickname = "小宁";
        store.users.put(user.uid, user);
        return user;
    }

    /** The account logged in on the device, stored as a login stores it. */
    protected Store.User loggedIn() {
        Store.User user = account();
        // commit writes synchronously rather than in the background as apply does, so the login
        // state is in place before any screen opens.
        BaseApplication.INSTANCE.getSharedPreferences("USERINFO", Context.MODE_PRIVATE).edit()
                .putString("uid", user.uid).putString("oauth_token", user.token)
                .putString("nickname", user.nickname).putString("mobile", user.mobile).commit();
        return user;
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs create, start and resume, and idle then lets the work those steps posted
        // finish.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** The screen that was asked to start last among those started since the last call. */
    protected static Intent started(Class<?> screen) {
        Intent found = null;
        // getNextStartedActivity removes each intent it returns, so the loop drains the list and
        // the last match wins. Starts of other screens are discarded as well.
        for (Intent i = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity(); i != null;
                i = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                found = i;
            }
        }
        if (found == null) {
            throw new AssertionError("not started: " + screen.getName());
        }
        return found;
    }

    /**
     * Whether the app asked the router for the path: its screen was started, or, when no module
     * of the build has that route, the router said so.
     */
    protected static boolean askedFor(String path) {
        try {
            // completion fills in the destination class from the route table, or throws
            // NoRouteFoundException when no module registers the path.
            Postcard postcard = ARouter.getInstance().build(path);
            LogisticsCenter.completion(postcard);
            started(postcard.getDestination());
            return true;
        } catch (NoRouteFoundException e) {
            // Without a route, the result depends on the router's toast that names the path, so
            // this is true only when that toast was shown, as it is after ARouter.openDebug in
            // PersonalCenterTest.
            return ShadowToast.shownToastCount() > 0 && ShadowToast.getTextOfLatestToast().contains("Path = [" + path + "]");
        }
    }

    protected static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    protected static void click(Activity screen, int view) {
        screen.findViewById(view).performClick();
        // Idling after the click runs the handlers the click posted before the next step.
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static boolean isLogin() {
        return SharedPreferencesTools.isLogin();
    }
}
