/*
 * Checks that both ways a push tap reaches the app start SplashActivity with the same extras: the
 * vendor-channel activity with a JSON body extra, and the notification click handler. In both
 * cases the message's extra object ends up in "umeng_message" and its title in
 * "umeng_message_title". startedSplash takes the next started activity from the application shadow
 * and fails unless it is the splash.
 */
package cn.com.elrotor.mobile.wxhn.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.wxhn.splash.SplashActivity;

import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import testutil.AppTest;

/** A tapped push notification starts the splash again with the message and its title. */
public class PushTapTest extends AppTest {

    private static Intent startedSplash() {
        Intent intent = shadowOf(BaseApplication.INSTANCE).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aVendorChannelPushStartsTheSplashWithItsExtras() throws Exception {
        // The vendor body carries its inner body as a JSON string, while the UMessage below takes
        // an object; both must produce the same extras.
        JSONObject body = new JSONObject()
                .put("extra", new JSONObject().put("type", "6").put("url", "https://news.example/p"))
                .put("body", new JSONObject().put("title", "通知").toString());
        Robolectric.buildActivity(MiPushActivity.class, new Intent().putExtra("body", body.toString())).setup();
        // Idles the main looper so a posted start has run before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent splash = startedSplash();
        assertEquals("https://news.example/p", new JSONObject(splash.getStringExtra("umeng_message")).getString("url"));
        assertEquals("通知", splash.getStringExtra("umeng_message_title"));
    }

    @Test
    public void aNotificationTapStartsTheSplashWithItsExtras() throws Exception {
        UMessage message = new UMessage(new JSONObject()
                .put("body", new JSONObject().put("title", "快讯"))
                .put("extra", new JSONObject().put("type", "6").put("url", "https://news.example/q")));
        // The handler is called directly with the application context, with no notification shown.
        new XhnUmengNotificationClickHandler().launchApp(BaseApplication.INSTANCE, message);

        Intent splash = startedSplash();
        assertEquals("https://news.example/q", new JSONObject(splash.getStringExtra("umeng_message")).getString("url"));
        assertEquals("快讯", splash.getStringExtra("umeng_message_title"));
    }
}
