/*
 * Runs MainActivityV2 to its 我的 tab and checks XhnCloudPersonalCenterFragment. The tests cover
 * signing in from the tab, the points a first login earns, signing out when the token has expired,
 * and the screens and routes its rows open. They also check the centre opened as
 * PersonalCenterActivity from another tab. The main controller is kept in a field so tests can
 * pause and resume it, which makes the centre check again when it shows. Routes the build may lack
 * are checked with askedFor.
 */
package cn.com.elrotor.loginutil.activity.xhncloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.elrotor.loginutil.AccountTest;
import cn.com.elrotor.loginutil.LoginUtil;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.activity.LoginActivity;
import cn.com.elrotor.loginutil.activity.UserManagementActivity;
import cn.com.elrotor.loginutil.setting.NewSettingActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.route.RouteServiceManager;
import cn.com.elrotor.mobile.common.appinfo.AppInfoManager;
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;
import cn.com.elrotor.mobile.common.router.loginutil.LoginService;
import cn.com.elrotor.mobile.wxhn.MainActivityV2;
import cn.com.elrotor.mobile.wxhn.widget.bottombar.BottomBarLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elrotor.xhn.social_sdk_library.WebPageActivity;
import com.google.gson.JsonParser;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import testutil.Wait;

/** The 我的 tab: signing in from it, what it shows, and where its rows lead. */
public class PersonalCenterTest extends AccountTest {
    /**
     * Set by openTheCentre; the later pause and resume calls need the controller, not only the
     * activity.
     */
    private ActivityController<MainActivityV2> main;

    /** The main screen, past its first-run guide, on its 我的 tab. */
    private XhnCloudPersonalCenterFragment openTheCentre() {
        // The guide is cancelled first so the first-run guide does not cover the tabs.
        SharedPreferencesTools.cancelGuide(BaseApplication.INSTANCE, "showhelp_8_0");
        // Runs the initialisation that otherwise waits for the privacy agreement, so the main
        // screen's start-up work runs in the test.
        BaseApplication.INSTANCE.handleApplicationInitWithPrivacyAgreed();
        // visible attaches the window, which the isVisible and isShown checks depend on.
        main = Robolectric.buildActivity(MainActivityV2.class).setup().visible();
        idle();
        BottomBarLayout bar = main.get().findViewById(com.evnedor.wxhn.activity.R.id.bottom_bar);
        // Item 4 is assumed to be the 我的 tab, so this fails loudly if the tab order changes.
        assertEquals("我的", main.get().getResources().getStringArray(com.evnedor.wxhn.activity.R.array.tab_title_list)[4]);
        bar.getItem(4).performClick();
        idle();
        // The centre sits two fragment levels down, and only the visible one counts.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            for (Fragment tab : f.getChildFragmentManager().getFragments()) {
                if (tab instanceof XhnCloudPersonalCenterFragment && tab.isVisible()) {
                    return (XhnCloudPersonalCenterFragment) tab;
                }
            }
        }
        throw new AssertionError("the 我的 tab shows no personal centre");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void signingInShowsTheUserAndEarnsTheDaysPoints() {
        Store.User user = account();
        // Rule 1 awards 5 points, the amount the toast and the points field are later expected to
        // show.
        store.pointsRules.put(1, 5);
        XhnCloudPersonalCenterFragment centre = openTheCentre();
        View page = centre.getView();
        assertEquals("登录/注册", text(page, R.id.login_text));
        // Both waits let the signed-out start-up settle: the user-growth switch is loaded and the
        // centre's user-info request has been sent.
        Wait.until(AppInfoManager.Companion::isUserGrowEnabled);
        Wait.until(() -> server.requests().stream().anyMatch(r -> r.startsWith("GET /login/user/info")));

        page.findViewById(R.id.login_text).performClick();
        LoginActivity login = open(LoginActivity.class, started(LoginActivity.class));
        type(login, R.id.login_username, user.mobile);
        type(login, R.id.login_password, user.password);
        click(login, R.id.user_agreement_im);
        click(login, R.id.login);
        Wait.until(login::isFinishing);

        assertTrue(isLogin());
        // The same page view is read again, so the fragment updated it in place.
        assertEquals("小宁", text(page, R.id.login_text));
        assertEquals(View.VISIBLE, page.findViewById(R.id.change_info_layout).getVisibility());
        // the day's first login earns the points of rule 1, which a toast shows
        Wait.until(() -> user.points == 5 && shadowOf(BaseApplication.INSTANCE).getShownToasts().stream()
                .anyMatch(t -> t.getView() != null && "+5积分".equals(text(t.getView(), cn.com.elrotor.mobile.common.R.id.tv_point))));
        // back from the background, the centre shows the points the server holds
        main.pause();
        // Idling past ForegroundManager.CHECK_DELAY between pause and resume makes the resume
        // count as a return from the background.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ForegroundManager.CHECK_DELAY));
        main.resume();
        // 5 here means the points field was refreshed after the login.
        Wait.until(() -> "5".equals(text(page, R.id.my_jifen_tv)));
        // signed out, the centre's user request was no expired login
        assertFalse(ShadowToast.showedToast("登陆状态失效，请重新登陆"));

        // signed in, the head opens the profile
        page.findViewById(R.id.center_head_img).performClick();
        // started throws unless the profile was started, so the call is itself the assertion.
        started(UserManagementActivity.class);
    }

    @Test
    public void anExpiredLoginIsSignedOutWhenTheCentreShows() {
        // The centre opens signed out, so only the resume can notice the login written afterwards.
        XhnCloudPersonalCenterFragment centre = openTheCentre();
        // logged in on the device with a token renewed elsewhere, the centre shows again
        loggedIn().token = "renewed-elsewhere";
        // The store now holds a different token from the device's, so the centre's request on
        // resume fails as an expired login.
        main.pause().resume();

        Wait.until(() -> !isLogin());
        // Idle once more so the label and toast that follow the sign-out are in place.
        idle();
        assertEquals("登录/注册", text(centre.getView(), R.id.login_text));
        assertEquals("登陆状态失效，请重新登陆", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRowsOpenTheirPages() {
        // Debug mode makes ARouter show a toast for a missing route, which askedFor reads.
        ARouter.openDebug();
        store.pointsRules.put(1, 5);
        store.pointsUrl = "https://points.example/";
        // a tab of the config carries a short-video entry; the config comes before the tab is opened
        store.appConfig.add("tabs", JsonParser.parseString("[{\"id\":2,\"name\":\"视频\",\"is_show\":true,"
                + "\"short_video\":[{\"type\":\"1\",\"title\":\"个人作品集\",\"url\":\"\"}]}]"));
        // refresh fetches the config with the video tab just added, and the wait makes sure the
        // short-video list is loaded before the centre builds its rows.
        AppConfigInstance.getInstance().refresh();
        Wait.until(() -> !AppConfigInstance.getShortVideoNavList().isEmpty());
        XhnCloudPersonalCenterFragment centre = openTheCentre();
        View page = centre.getView();

        // signed out, my comments asks for a login first
        page.findViewById(R.id.my_comment_layout).performClick();
        idle();
        // Signed out, the comment row leads to the login route instead of its own.
        assertTrue(askedFor("/user/login"));
        page.findViewById(R.id.setting_layout).performClick();
        started(NewSettingActivity.class);
        page.findViewById(R.id.privacy_layout).performClick();
        Intent privacy = started(WebPageActivity.class);
        // The privacy page is the shared WebPageActivity, told apart by its title extra.
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        page.findViewById(R.id.my_pushlist_layout).performClick();
        idle();
        assertTrue(askedFor("/xhnnews/pushlist"));

        // No screen is reopened after loggedIn, so the rows below must read the login state when
        // they are clicked.
        loggedIn();
        page.findViewById(R.id.my_comment_layout).performClick();
        idle();
        assertTrue(askedFor("/comment/my"));
        page.findViewById(R.id.my_baoliao_layout).performClick();
        idle();
        assertTrue(askedFor("/zhengwu/mycomplaint"));
        page.findViewById(R.id.duanshipin_layout).performClick();
        idle();
        // isShown ties the row to the short-video entry that the config set up above.
        assertTrue(page.findViewById(R.id.duanshipin_layout).isShown() && askedFor("/witness/personal_home_page"));
    }

    @Test
    public void theNewspapersHeadOpensTheCentreAsAPage() {
        SharedPreferencesTools.cancelGuide(BaseApplication.INSTANCE, "showhelp_8_0");
        // Unlike openTheCentre, the privacy-agreed initialisation is not run here, and the
        // activity is kept in a local variable.
        MainActivityV2 main = Robolectric.buildActivity(MainActivityV2.class).setup().visible().get();
        idle();
        ((BottomBarLayout) main.findViewById(com.evnedor.wxhn.activity.R.id.bottom_bar)).getItem(2).performClick();
        idle();
        // The head icon on the tab at index 2 opens the centre as its own activity.
        main.findViewById(cn.com.elrotor.mobile.xhnnews.R.id.common_user_head_iv).performClick();

        PersonalCenterActivity page = open(PersonalCenterActivity.class, started(PersonalCenterActivity.class));
        View back = page.findViewById(R.id.top_left_btn);
        // As a separate page the centre shows a back button, which finishes it.
        assertEquals(View.VISIBLE, back.getVisibility());
        assertEquals("登录/注册", text(page.getWindow().getDecorView(), R.id.login_text));
        back.performClick();
        assertTrue(page.isFinishing());

        // a link's openPersonalCenter names the same screen under its other route
        ARouter.getInstance().build("/user/activityxhn").navigation();
        // The route must resolve to the xhn package's PersonalCenterActivity, a different class
        // from the one opened above.
        started(cn.com.elrotor.loginutil.activity.xhn.PersonalCenterActivity.class);
        // the 服务 and 视频 tabs show the user's head through the login service
        assertTrue(RouteServiceManager.provide(LoginService.class, "/user_service/login_util") instanceof LoginUtil);
    }
}
