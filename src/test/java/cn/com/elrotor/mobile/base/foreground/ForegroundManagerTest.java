/*
 * Exercises the ForegroundManager singleton, which tracks whether any counted activity is resumed
 * and notifies listeners on each change. Activity lifecycles are driven with Robolectric. The main
 * looper is advanced past CHECK_DELAY, showing that going to the background is decided only after
 * a delay, and that the activity class named in init does not count.
 */
package cn.com.elrotor.mobile.base.foreground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ForegroundManagerTest {
    /**
     * Its class name is passed to init, so resuming it does not bring the app back to the
     * foreground.
     */
    public static class IgnoredActivity extends Activity {
    }

    @Test
    public void goesToBackgroundOnlyWhenNoActivityResumesInTime() {
        ForegroundManager manager = ForegroundManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), IgnoredActivity.class.getName());
        List<String> changes = new ArrayList<>();
        ForegroundManager.Listener listener = new ForegroundManager.Listener() {
            @Override
            public void onBecameForeground() {
                changes.add("foreground");
            }

            @Override
            public void onBecameBackground() {
                changes.add("background");
            }
        };
        manager.addListener(listener);

        // setup resumes the activity, which moves the manager to the foreground and records the
        // first "foreground".
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(manager.isForeground());

        // switching to another page within the delay is not a trip to the background
        first.pause();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // Idling 100 ms beyond CHECK_DELAY makes sure the deferred background check has run before
        // isForeground is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ForegroundManager.CHECK_DELAY + 100));
        assertTrue(manager.isForeground());

        // an ignored activity does not count as the app coming back
        second.pause();
        Robolectric.buildActivity(IgnoredActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ForegroundManager.CHECK_DELAY + 100));
        // Only the ignored activity is resumed, so once the delay passes the manager reports
        // background. isLastExistFromHome then reads true.
        assertTrue(manager.isBackground());
        assertTrue(manager.isLastExistFromHome());

        // Resuming a counted activity returns to the foreground at once, with no delay.
        second.resume();
        // The page switch added nothing, so the list holds exactly one entry per real transition.
        assertEquals(List.of("foreground", "background", "foreground"), changes);
        assertFalse(manager.isBackground());
        // The manager is a shared singleton, so the listener is removed to keep it out of later
        // tests.
        manager.removeListener(listener);
    }
}
