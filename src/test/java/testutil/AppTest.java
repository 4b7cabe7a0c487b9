/*
 * Sets up and tears down each Robolectric test of the app around a fresh Store served by a
 * StubServer. Before a test it resets ARouter and runs BaseApplication's private initARouter by
 * reflection on BaseApplication.INSTANCE. It then starts the server on a new Store and puts the
 * server's URL in the system property named by BaseNetworkApi.SERVER_PROPERTY. After the test it
 * stops the server, clears that property and destroys the router again. It also nulls, by
 * reflection, the self-typed static fields of every listed class and AppInfoManager's appInfo,
 * closing any SQLiteOpenHelper first. Subclasses reach the data and the server through the
 * protected store and server fields.
 */
package testutil;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import server.StubServer;
import server.Store;

/**
 * Base of the tests that run the app against the server stand-in. The app's singletons outlive a
 * test in Robolectric's sandbox (they would keep the last test's Application and database), so
 * they are dropped after each test.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {
    /**
     * Fully qualified names handed to dropSingleton after every test. A class added here must hold
     * its instance in a static, non-final field typed as the class itself, or nothing is cleared.
     * A misspelt name makes Class.forName throw, and the teardown fails.
     */
    private static final String[] SINGLETONS = {
            "cn.com.elrotor.mobile.common.db.NewsDBHelper",
            "cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance",
            "cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance",
            "cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagInstance",
            "cn.com.elrotor.mobile.common.basicdata.message.UnReadNumInstance",
            "cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo",
            "cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo.PointsInfo",
            "cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign.TodaySign",
            "cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager",
            "cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData",
            "cn.com.elrotor.mobile.wxhn.ad.BackgroundAdInstance",
            "cn.com.elrotor.mobile.wxhn.push.UPushConfig",
            "cn.com.elrotor.mobile.wxhn.push.PushDeviceTokenUtil",
            "cn.com.elrotor.mobile.wxhn.statistical.MonitorManagerImpl",
            "cn.com.elrotor.mobile.base.foreground.ForegroundManager",
            "cn.com.elrotor.mobile.base.rxbus.RxBus",
            "cn.com.elrotor.mobile.zhengwu.db.ZhengwuDBHelper",
            "cn.com.elrotor.mobile.wxhn.speech.audiofloat.AudioPlayerManager",
            "cn.com.elrotor.mobile.wxhn.speech.mp3player.Mp3Player",
    };

    /**
     * Created anew in startServer for every test, before the server that serves it.
     */
    protected Store store;
    protected StubServer server;

    @Before
    public final void startServer() throws Exception {
        // a test before this one that is not an AppTest leaves ARouter set up for its own Application
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        // initARouter is private on BaseApplication, so it is fetched by reflection and run on the
        // existing BaseApplication.INSTANCE, not on a new Application.
        java.lang.reflect.Method initARouter = BaseApplication.class.getDeclaredMethod("initARouter");
        initARouter.setAccessible(true);
        initARouter.invoke(BaseApplication.INSTANCE);
        store = new Store();
        server = StubServer.start(store);
        // Set only after the server has started, so its URL is known; stopServer clears the
        // property again.
        System.setProperty(BaseNetworkApi.SERVER_PROPERTY, server.url());
    }

    /**
     * A test that does not extend AppTest leaves ARouter initialised with its own Application,
     * which a later ARouter.init keeps; the router is started again for this test's.
     */
    @Before
    public final void routeFromThisApp() throws Exception {
        // _ARouter keeps the Context it was initialised with in this static field. Comparing it by
        // identity with BaseApplication.INSTANCE shows whether this test's Application owns the
        // router.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        // The router is re-initialised only when another Context is held, so a router already set
        // up for this Application is left as it is.
        if (context.get(null) != BaseApplication.INSTANCE) {
            ARouter.openDebug();
            ARouter.getInstance().destroy();
            Method init = BaseApplication.class.getDeclaredMethod("initARouter");
            init.setAccessible(true);
            init.invoke(BaseApplication.INSTANCE);
        }
    }

    @After
    public final void stopServer() throws Exception {
        server.stop();
        System.clearProperty(BaseNetworkApi.SERVER_PROPERTY);
        // Same openDebug-then-destroy pair as in startServer, so the router does not stay
        // initialised for the next test.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        for (String name : SINGLETONS) {
            // Loaded with initialize set to false through BaseApplication's class loader, so a
            // class the test never used runs no static initialiser just to be cleared.
            dropSingleton(Class.forName(name, false, BaseApplication.class.getClassLoader()));
        }
        // the user-growth config the app keeps once fetched
        Field appInfo = Class.forName("cn.com.elrotor.mobile.common.appinfo.AppInfoManager").getDeclaredField("appInfo");
        // appInfo is static (it is set on a null target) and is reset to null so that a later test
        // starts without the fetched config.
        appInfo.setAccessible(true);
        appInfo.set(null, null);
    }

    /** Clears the class's static fields that hold an instance of itself. */
    private static void dropSingleton(Class<?> type) throws IllegalAccessException {
        // Only static, non-final fields whose declared type is exactly this class are cleared. A
        // final field, or one typed as an interface or superclass, keeps its value.
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                    && field.getType() == type) {
                field.setAccessible(true);
                Object instance = field.get(null);
                // A helper is closed before its field is nulled so its open database is released.
                // A field that already holds null fails instanceof and is just set to null again.
                if (instance instanceof android.database.sqlite.SQLiteOpenHelper) {
                    ((android.database.sqlite.SQLiteOpenHelper) instance).close();
                }
                field.set(null, null);
            }
        }
    }
}
