/*
 * Launches the splash screen with different intents and checks which screen it starts once the
 * privacy policy counts as agreed. Each launch goes past the signature check by calling the
 * private checkAgreement step directly. It then drains the activities started from that point to
 * find the expected one.
 */
package cn.com.elrotor.mobile.wxhn.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.wxhn.MainActivityV2;

import com.elrotor.xhn.social_sdk_library.WebPageActivity;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import testutil.AppTest;

/** Where the splash sends a launch once the policy is agreed: shortcut, link, push, and its time-out. */
public class SplashRoutesTest extends AppTest {

    private SplashActivity launch(Intent intent) throws Exception {
        // The policy is marked as agreed before the activity is built, so the launch goes on to
        // routing.
        SharedPreferencesTools.setCommonDataBoolean(SplashActivity.PRIVACY_POLICY_PREF_KEY, true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        Method checkAgreement = SplashActivity.class.getDeclaredMethod("checkAgreement");
        checkAgreement.setAccessible(true);
        // Anything started while the activity was set up is discarded, so only what checkAgreement
        // starts is searched.
        shadowOf(BaseApplication.INSTANCE).clearNextStartedActivities();
        checkAgreement.invoke(splash);
        // Runs the main looper's posted work, so screens started from a posted task are recorded
        // too.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    /**
     * Drains the started activities in order, dropping those of other classes; an intent without a
     * component never matches, and the test fails if the queue empties first.
     */
    private static Intent started(Class<?> activity) {
        for (Intent i = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity(); i != null;
                i = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(activity.getName())) {
                return i;
            }
        }
        throw new AssertionError("not started: " + activity.getName());
    }

    @Test
    public void aShortcutOpensTheMainScreenAtItsTab() throws Exception {
        launch(new Intent().putExtra("index", 4));

        Intent main = started(MainActivityV2.class);
        // The shortcut's tab index 4 is passed on, and the main screen is also given tousu set to
        // true.
        assertEquals(4, main.getIntExtra("index", -1));
        assertTrue(main.getBooleanExtra("tousu", false));
    }

    @Test
    public void anAppLinkGoesToItsPageAndTheSplashCloses() throws Exception {
        SplashActivity splash = launch(new Intent(Intent.ACTION_VIEW,
                Uri.parse("xinningyuan://openUrl?url=https%3A%2F%2Fnews.example%2Fa")));

        // The url query parameter arrives percent-decoded in the web page's intent.
        assertEquals("https://news.example/a", started(WebPageActivity.class).getStringExtra("url"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aPushOpensItsPageAndTheSplashWaitsTenSeconds() throws Exception {
        SplashActivity splash = launch(new Intent()
                .putExtra("umeng_message", "{\"type\":\"6\",\"url\":\"https://news.example/b\"}")
                .putExtra("umeng_message_title", "通知"));

        Intent web = started(WebPageActivity.class);
        assertEquals("https://news.example/b", web.getStringExtra("url"));
        assertEquals("通知", web.getStringExtra("title"));
        // After a push the splash stays open until ten seconds of main looper time have passed.
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(splash.isFinishing());
    }
}
