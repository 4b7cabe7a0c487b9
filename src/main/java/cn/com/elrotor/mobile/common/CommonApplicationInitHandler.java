/*
 * Once privacy consent is given, and only in the main process, sets SmartRefreshLayout's default
 * header and footer creators, starts the Tencent X5 web core, and then calls getInstance on a
 * series of shared app objects so they exist from startup. The other two stages are left empty.
 * The refresh creators are registered first. The header creator reads its refresh titles from
 * SharedPreferences each time a header is built, not once at registration. The X5 setup only logs
 * its callbacks, and no code here waits on them.
 */
package cn.com.elrotor.mobile.common;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.autoservice.application.IApplicationInitHandler;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.util.MyCircleHeader;
import cn.com.elrotor.mobile.common.appinfo.AppInfoManager;
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;
import cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagInstance;
import cn.com.elrotor.mobile.common.basicdata.message.UnReadNumInstance;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo.PointsInfo;
import cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign.TodaySign;
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance;
import cn.com.elrotor.mobile.common.views.font.FontFactory;

import com.google.auto.service.AutoService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import java.util.HashMap;

/**
 * AutoService writes a META-INF/services entry for IApplicationInitHandler, which lets
 * ServiceLoader find this class without an explicit reference.
 */
@AutoService(IApplicationInitHandler.class)
public class CommonApplicationInitHandler implements IApplicationInitHandler {
    /**
     * Left empty: no setup runs in this stage, whatever the consent choice.
     */
    @Override
    public void onApplicationInitWhetherPrivacyAgreedOrNot(BaseApplication application, boolean isMainProcess) {
    }

    @Override
    public void onApplicationInitWithPrivacyAgreed(BaseApplication application, boolean isMainProcess) {
        // This stage runs only once privacy consent is given, so no SDK or network singleton
        // starts before the user agrees; everything below runs only in the main process.
        if (isMainProcess) {
            configureRefreshCreators();
            initX5Sdk();
            // Channel tags are set up only when the static flag BaseApplication.sIsXinhunan is
            // set; every other call below runs in both cases.
            if (BaseApplication.sIsXinhunan) {
                //初始化频道
                ChannelTagInstance.getInstance();
            }
            // WelcomeInstance is the only object here built with the application context; the
            // refresh header lambda also calls its static getRefreshTitles.
            WelcomeInstance.getInstance(BaseApplication.INSTANCE);
            AppConfigInstance.getInstance();
            new AppInfoManager(BaseApplication.INSTANCE).init();
            AppPointsInfo.getInstance();
            TodaySign.getInstance();
            PointsInfo.getInstance();
            // Unlike the calls above, this one calls load() explicitly after getInstance().
            UnReadNumInstance.getInstance().load();
            FontFactory.init();
        }
    }

    /**
     * Left empty: denying consent starts none of the setup above.
     */
    @Override
    public void onApplicationInitWithPrivacyDenied(BaseApplication application, boolean isMainProcess) {
    }

    private static void configureRefreshCreators() {
        // The app_type string picks the header style: "1" gives a ClassicsHeader in white and
        // gray, and any other value gives a MyCircleHeader in white and appThemeText.
        if (BaseApplication.INSTANCE.getResources().getString(R.string.app_type).equals("1") ) {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
                ClassicsHeader header = new ClassicsHeader(context);
                header.setPrimaryColors(context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.gray));//全局设置主题颜色
                return header;
            });
        } else {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
                MyCircleHeader header = new MyCircleHeader(context);
                // Runs each time a layout builds its header, so refresh text saved to
                // SharedPreferences later still shows in newly created layouts.
                header.setRefreshContentList(WelcomeInstance.getRefreshTitles(SharedPreferencesTools.getRefreshText(BaseApplication.INSTANCE)));
                header.setPrimaryColors(context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.appThemeText));//全局设置主题颜色
                return header;
            });
        }

        // The footer is the same for both app types: a ClassicsFooter with a white background.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            ClassicsFooter footer = new ClassicsFooter(context);
            footer.setBackgroundColor(context.getResources().getColor(R.color.white));
            return footer;
        });
    }

    /**
     * Both loader options go into the TBS settings map, which is passed to QbSdk before
     * initX5Environment is called.
     */
    private static void initX5Sdk() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        //设置了在非wifi情况下可以主动下载x5内核
        QbSdk.setDownloadWithoutWifi(true);
        // Both init callbacks only log; isX5Core reports whether the view layer came up on the X5
        // core.
        QbSdk.initX5Environment(BaseApplication.INSTANCE, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                Logcat.D("X5", "腾讯X5内核初始化回调 onCoreInitFinished");
            }

            @Override
            public void onViewInitFinished(boolean isX5Core) {
                Logcat.D("X5", "腾讯X5内核初始化回调 onViewInitFinished is " + isX5Core);
            }
        });
        // The listener logs download and install state codes and download progress; no code here
        // acts on them.
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int stateCode) {
                Logcat.D("X5", "--------------------onDownloadFinish - " + stateCode);
            }

            @Override
            public void onInstallFinish(int stateCode) {
                Logcat.D("X5", "--------------------onInstallFinish - " + stateCode);
            }

            @Override
            public void onDownloadProgress(int progress) {
                Logcat.D("X5", "--------------------onDownloadProgress - " + progress);
            }
        });
    }
}
