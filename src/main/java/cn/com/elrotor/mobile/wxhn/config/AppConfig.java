/*
 * Constant build settings read by the screens: which header, back icon, share, login and social
 * sign-in parts appear, how the government page lays out and pages its lists, and the SDK and
 * update settings. Being static final constants, none of them can change while the app runs.
 * Changing one means rebuilding every class that reads it.
 */
package cn.com.elrotor.mobile.wxhn.config;

/**
 * The older version's build settings: which parts its screens show, its SDK keys and the update
 * check's address. The keys and ids are not in this source and stay empty, as the current
 * version's are.
 */
public class AppConfig {
    /* what the screens show */
    public static final boolean SHOW_TAB_BAR = true;
    public static final boolean shareEnabled = true;
    public static final boolean featureEnabled = true;
    public static final boolean showBackIcon = true;
    public static final boolean useWhiteBackIcon = true;
    public static final boolean showNewsHead = true;
    public static final boolean showHeadNameIcon = false;
    public static final boolean newsHeadNameImage = false;
    public static final String newsHeadName = "新闻";
    public static final boolean useHeadBackground = false;
    public static final boolean showLoginButton = true;
    public static final boolean showUserHead = true;
    public static final boolean thirdLoginEnabled = true;
    public static final boolean showSocialLogin = true;
    public static final boolean weixinLoginEnabled = true;
    public static final boolean showWeixinLogin = true;
    public static final boolean qqLoginEnabled = true;
    public static final boolean showQqLogin = true;
    public static final boolean weiboLoginEnabled = true;
    public static final boolean showSinaLogin = true;
    /**
     * Whether an article shows the logo of the app's news brand beside its time.
     */
    public static final boolean htzs_logoShown = false;

    /* the government page */
    /**
     * How the government page lays out its lists: "0", "1" or "2".
     */
    public static final String listType = "0";
    public static final boolean fullMode = true;
    public static final boolean footerEnabled = true;
    public static final boolean pullToRefreshBoth = true;
    public static final boolean wenzhengLayoutVisible = true;
    public static final String gonggaoTitle = "公告";
    /**
     * The news column the government page lists; not in this source.
     */
    public static final String newsColumnId = "";

    /* keys and addresses, not in this source */
    public static final String sdkAppId = "";
    public static final String sdkAppKey = "";
    public static final String sdkAppSecret = "";
    public static final String sdkChannel = "";
    public static final String sdkVersion = "";
    public static final String sdkHost = "";
    public static final String sdkPath = "";
    /**
     * The secondary group has the same kinds of fields as the sdk group above, without a version
     * or a path.
     */
    public static final String secondaryAppId = "";
    public static final String secondaryAppKey = "";
    public static final String secondaryAppSecret = "";
    public static final String secondaryChannel = "";
    public static final String secondaryHost = "";
    public static final String UPDATE_URL = "";
}
