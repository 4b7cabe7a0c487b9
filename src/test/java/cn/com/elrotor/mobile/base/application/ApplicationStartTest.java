/*
 * Checks what the application's start does under Robolectric. It sets BaseApplication.INSTANCE,
 * calls registered init handlers in stages chosen by stored privacy consent, and registers router
 * routes. RecordingInitHandler records the stages that run. tearDown clears that record and the
 * router, so each test sees a fresh start.
 */
package cn.com.elrotor.mobile.base.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.wxhn.application.XApplication;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @After
    public void tearDown() {
        // CALLS is static and outlives each application instance, so it is emptied here.
        RecordingInitHandler.CALLS.clear();
        // ARouter only tears itself down in debug mode, so debug is switched on before destroy.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    @Test
    public void startRunsTheAlwaysStageAndRegistersRoutes() {
        // Robolectric has already created the application and run onCreate before the test body
        // runs.
        XApplication app = (XApplication) RuntimeEnvironment.getApplication();

        assertSame(app, BaseApplication.INSTANCE);
        // no consent stored yet: only the stage that runs whether or not the policy is agreed
        assertEquals(Arrays.asList("always:true"), RecordingInitHandler.CALLS);
        // arouter-api's own routes were registered before init, as the Gradle plugin would
        assertNotNull(ARouter.getInstance().build("/arouter/service/autowired").navigation());
    }

    @Test
    public void storedConsentAlsoRunsTheAgreedStage() {
        XApplication app = (XApplication) RuntimeEnvironment.getApplication();
        // The consent flag is stored, and CALLS is then cleared of the startup's "always:true".
        // That way the list only reflects the explicit onCreate below.
        SharedPreferencesTools.setCommonDataBoolean("privacy_policy_pref_key_v2", true);
        RecordingInitHandler.CALLS.clear();

        app.onCreate();

        assertEquals(Arrays.asList("always:true", "agreed:true"), RecordingInitHandler.CALLS);
    }
}
