/*
 * Checks the splash ad flow. fetchAds sets a two-second show time and one ad in the store, marks
 * permissions as checked, runs the post-consent init and brings an activity up, then polls until
 * the ad and the app config are stored. The first test opens AdActivity and follows its countdown
 * from 2 to 1 to closing. The second sends the app to the background, moves the recorded
 * background times eleven minutes back, and expects the return to the foreground to start
 * AdActivity. setStatic writes a private static long field by reflection for that step.
 */
package cn.com.elrotor.mobile.wxhn.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance;

import com.evnedor.wxhn.activity.R;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.Store;
import testutil.AppTest;
import testutil.Wait;

public class SplashAdTest extends AppTest {

    /** The app after consent, with the server's splash ads fetched when it came to the foreground. */
    private void fetchAds() {
        // the app dates the stored ads with the wall clock; Robolectric's clock must agree
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // The value 2 is where the countdown in the first test starts.
        store.appConfig.addProperty("welcome_show_time", 2);
        // The picture is served by the test server under /ads/1.png.
        store.welcomeAds.add(new Store.WelcomeAd("ad-1", server.url() + "/ads/1.png", ""));
        SharedPreferencesTools.setCommonDataBoolean("check_all_permission_key", true);
        BaseApplication.INSTANCE.handleApplicationInitWithPrivacyAgreed();
        // Bringing an activity to the foreground starts the ad fetch; the wait below polls until
        // both the ads and the config have arrived.
        Robolectric.buildActivity(Activity.class).setup();
        Wait.until(() -> !WelcomeInstance.getInstance(BaseApplication.INSTANCE).getUnshownAds().isEmpty()
                && AppConfigInstance.getInstance().getAppConfigData() != null);
    }

    @Test
    public void aStoredAdShowsWithItsCountdownAndCloses() {
        fetchAds();
        SharedPreferencesTools.setIsFirst();

        AdActivity ad = Robolectric.buildActivity(AdActivity.class).setup().get();
        // Idling lets the stored ad load and the countdown start.
        shadowOf(Looper.getMainLooper()).idle();

        // Once the stored ad is found, the flipper must have moved on from its first child to
        // child 1.
        assertEquals(1, ((ViewFlipper) ad.findViewById(R.id.vf_main)).getDisplayedChild());
        TextView skip = ad.findViewById(R.id.tv_jump_count);
        assertEquals(ad.getString(R.string.welcome_skip, 2), skip.getText().toString());
        // 1.1 seconds is just over one tick, so the text must read 1 after exactly one step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(ad.getString(R.string.welcome_skip, 1), skip.getText().toString());
        assertFalse(ad.isFinishing());
        // RxJava times the next tick on the wall clock, which Robolectric's looper clock runs ahead of
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(ad.isFinishing());
    }

    /**
     * The null target works because the field is static, and setLong needs a primitive field that
     * a long can be written to.
     */
    private static void setStatic(Class<?> type, String name, long value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.setLong(null, value);
    }

    @Test
    public void theAdComesBackAfterTenMinutesInTheBackground() throws Exception {
        fetchAds();
        // The ad instance is created before the page goes to the background.
        BackgroundAdInstance.getInstance();
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();

        page.pause().stop();
        // The manager decides the app is in the background only after CHECK_DELAY, so the looper
        // runs that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ForegroundManager.CHECK_DELAY));
        assertTrue(ForegroundManager.getInstance().isBackground());
        // eleven minutes pass in the background (the app reads the wall clock)
        long elevenMinutesAgo = System.currentTimeMillis() - Duration.ofMinutes(11).toMillis();
        // Both the ad instance's background time and the manager's latest creation time are moved
        // back by the same eleven minutes, so every clock reading the app compares agrees on the
        // gap.
        setStatic(BackgroundAdInstance.class, "lastBackgroundTime", elevenMinutesAgo);
        ForegroundManager.latestActivityCreatedTime = elevenMinutesAgo;
        // Cleared so that the next started activity read below is the one caused by the return to
        // the foreground.
        shadowOf(BaseApplication.INSTANCE).clearNextStartedActivities();
        page.start().resume();

        assertEquals(AdActivity.class.getName(),
                shadowOf(BaseApplication.INSTANCE).getNextStartedActivity().getComponent().getClassName());
    }
}
