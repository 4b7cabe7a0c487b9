/*
 * Checks what the application does at start, before and after privacy consent. Before consent it
 * checks the version, the id, the activities ignored for foreground tracking, and that no server
 * request was made. After handleApplicationInitWithPrivacyAgreed it checks the default refresh
 * header, an RxJava error handler, the app config request, and the config value stored once an
 * activity is shown.
 */
package cn.com.elrotor.mobile.wxhn.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.foreground.ForegroundManager;
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.Arrays;

import io.reactivex.plugins.RxJavaPlugins;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import testutil.AppTest;
import testutil.Wait;

public class StartStagesTest extends AppTest {

    @Test
    public void theInitHandlersRunAtBothStages() {
        // at every start: version, foreground tracking, network identity
        assertEquals(2021062801, BaseApplication.sAppVersionCode);
        assertEquals("4.0.0", BaseApplication.sAppVersionName);
        assertEquals("8", BaseApplication.sAppId);
        assertTrue(Arrays.asList(ForegroundManager.sNeedIgnoreActivities)
                .contains("cn.com.elrotor.mobile.wxhn.splash.SplashActivity"));
        // Checked before the consent call below, because requests begin only after it.
        assertTrue("nothing asked of the servers before consent", server.requests().isEmpty());

        // Set before the init call so the fetched config carries 6, which is asserted at the end.
        store.appConfig.addProperty("welcome_show_time", 6);
        BaseApplication.INSTANCE.handleApplicationInitWithPrivacyAgreed();

        // after consent: the refresh headers, the error guard, the app info and the app config
        assertTrue(new SmartRefreshLayout(RuntimeEnvironment.getApplication()).getRefreshHeader() instanceof ClassicsHeader);
        assertNotNull(RxJavaPlugins.getErrorHandler());
        Wait.until(() -> server.requests().contains("GET /usergrow/api/v2/config/appConfig"));
        // The config becomes available only after an activity is brought up, so its arrival is
        // polled for below.
        Robolectric.buildActivity(Activity.class).setup();
        Wait.until(() -> AppConfigInstance.getInstance().getAppConfigData() != null);
        assertEquals(6, AppConfigInstance.getInstance().getAppConfigData().getWelcome_show_time());
    }
}
