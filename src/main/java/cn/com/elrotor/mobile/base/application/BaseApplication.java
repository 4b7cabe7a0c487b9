/*
 * Application base that every module's start work goes through. onCreate stores the instance, sets
 * up ARouter and loads the IApplicationInitHandler implementations. The app later calls the two
 * handle methods to run each stage on all handlers. The public static fields are process-wide
 * settings and state that modules read and write directly.
 */
package cn.com.elrotor.mobile.base.application;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableInt;

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.autoservice.application.IApplicationInitHandler;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Base of the app's Application: keeps the process-wide state the modules share, starts ARouter
 * and hands the start to every module's IApplicationInitHandler.
 */
public class BaseApplication extends Application {
    /**
     * The class path resource that names the route classes to register, one class name a line.
     */
    private static final String AROUTER_REGISTER_LIST = "arouter/register.txt";

    /**
     * Set in onCreate; it is null before onCreate runs.
     */
    public static BaseApplication INSTANCE;
    /**
     * True in the Xinhunan client, false in the county clients built on the same modules.
     */
    public static boolean sIsXinhunan = false;
    public static int sAppVersionCode;
    public static String sAppVersionName;
    /**
     * The app's id on the cloud platform (R.string.appid), set with the network layer.
     */
    public static String sAppId = "";
    /**
     * The organisation of this client on the platform, from the server's app config.
     */
    public static int orgId;
    public static boolean isShowAudioFloatView = false;
    /**
     * Whether the floating audio player is playing.
     */
    public static boolean audioFloatPlaying = false;
    /**
     * 列表字号的增量（像素），随字号设置变化
     */
    public static ObservableInt sTextSizeProgress = new ObservableInt(0);

    private boolean isDebug;
    private String packageName;
    private List<IApplicationInitHandler> initHandlers;

    /**
     * Called by the app before super.onCreate(), which reads both values.
     */
    public void setIsDebug(boolean isDebug, String packageName) {
        this.isDebug = isDebug;
        this.packageName = packageName;
    }

    public boolean isDebug() {
        return isDebug;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before ARouter starts and the handlers are loaded, so handler constructors and
        // code that ARouter runs can reach INSTANCE.
        INSTANCE = this;
        initARouter();
        // Handlers are only loaded here. Their work runs when the handleApplicationInit methods
        // are called, and those calls must come after onCreate, since the list is null until this
        // line.
        initHandlers = VocServiceLoader.loadAll(IApplicationInitHandler.class);
    }

    private void initARouter() {
        if (isDebug) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        registerRoutes();
        ARouter.init(this);
    }

    /**
     * Registers with LogisticsCenter, before ARouter.init, the route roots, provider groups and
     * interceptors that AROUTER_REGISTER_LIST names; without that resource it registers none.
     */
    private static void registerRoutes() {
        InputStream in = BaseApplication.class.getClassLoader().getResourceAsStream(AROUTER_REGISTER_LIST);
        if (in == null) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            // register is not public, so it is found by reflection and opened with setAccessible;
            // each class name is then passed to it as a static call.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            String className;
            while ((className = reader.readLine()) != null) {
                // Each line is trimmed and blank lines are skipped, so a trailing newline does no
                // harm.
                if (!TextUtils.isEmpty(className.trim())) {
                    register.invoke(null, className.trim());
                }
            }
        } catch (Exception e) {
            // Any failure, from a missing method to a class that cannot be registered, stops the
            // app's start with this exception instead of letting it run without routes.
            throw new IllegalStateException("ARouter route registration failed", e);
        }
    }

    /**
     * Runs at every start, before the privacy policy is known to be agreed.
     */
    public void handleApplicationInitWhetherPrivacyAgreedOrNot() {
        // Handlers run in the order loadAll returned them, and an exception in one stops the rest.
        for (IApplicationInitHandler handler : initHandlers) {
            handler.onApplicationInitWhetherPrivacyAgreedOrNot(this, isMainProcess());
        }
    }

    /**
     * Runs once the user has agreed to the privacy policy: at start when the consent is stored,
     * or from the splash when the user agrees.
     */
    public void handleApplicationInitWithPrivacyAgreed() {
        for (IApplicationInitHandler handler : initHandlers) {
            handler.onApplicationInitWithPrivacyAgreed(this, isMainProcess());
        }
    }

    private boolean isMainProcess() {
        String processName = Application.getProcessName();
        // An empty name counts as the main process. For example, with package name "a.b", process
        // "a.b" is main and "a.b:push" is not.
        return TextUtils.isEmpty(processName) || processName.equals(packageName);
    }
}
