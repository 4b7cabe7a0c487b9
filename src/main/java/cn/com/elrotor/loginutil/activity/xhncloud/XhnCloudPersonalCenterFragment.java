/*
 * Shows a personal-center screen whose login-dependent header, points balance and sign-in state
 * are repainted from stored user data, and whose rows open settings, login, user management or
 * routed pages. onCreateView inflates the layout only once and caches it in contentView. It reads
 * the "isAct" argument and parses the stored app-info JSON into appInfoData before initViews runs,
 * because initViews decides from those values which rows appear. Repaints all go through
 * refreshUserState. That method is triggered by initViews, onResume (alongside a user-info fetch),
 * the RxBus subscribers, and the login and user-info callbacks. onClick dispatches on the clicked
 * view id and reads appInfoData again for the promote, points and sign-in URLs.
 */
package cn.com.elrotor.loginutil.activity.xhncloud;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;

import cn.com.elrotor.loginutil.LoginUtil;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.activity.LoginActivity;
import cn.com.elrotor.loginutil.activity.UserManagementActivity;
import cn.com.elrotor.loginutil.bean.UserInfoPackage;
import cn.com.elrotor.loginutil.bean.UserLoginPackage;
import cn.com.elrotor.loginutil.model.UserInfoModel;
import cn.com.elrotor.loginutil.setting.NewSettingActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.fragment.BaseFragment;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.appinfo.AppInfoBean;
import cn.com.elrotor.mobile.common.appinfo.AppInfoManager;
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo.PointsInfo;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo.PointsInfoUpdateEvent;
import cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign.TodaySign;
import cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign.TodaySignUpdateEvent;
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangManager;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

/**
 * 个人中心
 */
public class XhnCloudPersonalCenterFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Filled by initViews and null-checked in refreshUserState, since findViewById returns null
     * when the inflated layout has no view with that id.
     */
    private TextView usernameText;
    private ImageView headImage;

    private UserInfoModel userInfoModel;
    /**
     * Set from the "isAct" argument in onCreateView before initViews runs. When true, the top-left
     * button becomes a back button that finishes the host activity; when false it is hidden.
     */
    boolean isActMode = false;
    /**
     * Stays null when the stored app-info JSON is empty. The promote and points rows are then
     * hidden, and the sign-in and points-balance clicks do nothing.
     */
    private AppInfoBean.DataBean appInfoData;
    private TuiGuangManager tuiGuangManager;
    private RelativeLayout favoriteLayout;
    private RelativeLayout commentLayout;
    private RelativeLayout reportLayout; //报料
    private RelativeLayout agreementLayout;
    private RelativeLayout promoteLayout; //推广大师
    private RelativeLayout pointsEntryLayout; //积分入口
    private RelativeLayout pushListLayout;
    private ImageView topLeftBtn;
    private LinearLayout pushListUnderline;
    private RelativeLayout feedbackLayout;
    private RelativeLayout privacyLayout;
    private RelativeLayout aboutLayout;
    private RelativeLayout videoLayout;//短视频
    private RelativeLayout changeInfoLayout;
    private LinearLayout changeInfoUnderline;
    private ViewFlipper signFlipper;
    private LinearLayout pointsLayout;
    /**
     * Re-read from the stored nickname on every onCreateView call, even when the cached view is
     * reused. The login callbacks save it as the last user name.
     */
    private String pendingUserName;
    private TextView pointsText;
    private String userNameBackup;
    private ImageView backgroundImage;
    private Button loginButton;

    /**
     * On both success and failure it dismisses the loading indicator and toasts the server
     * message. Success also records the last user name, repaints the header, and broadcasts
     * LoginEvent(true) so other subscribers can update.
     */
    private BaseCallbackInterface loginCallback = new BaseCallbackInterface<UserLoginPackage>() {
        @Override
        public void onFailure(UserLoginPackage data) {

            LoginUtil.dismissLoading();
            MyToast.show(getActivity(), data.message);
        }

        @Override
        public void onSuccess(UserLoginPackage data) {
            LoginUtil.dismissLoading();
            MyToast.show(getActivity(), data.message);
            // Falls back to the name returned by the server when no nickname was captured. For
            // example, a pendingUserName of "" stores data.uname.
            if (pendingUserName == null || pendingUserName.isEmpty()) {
                SharedPreferencesTools.setLastUserName(getActivity(), data.uname);
            } else {
                SharedPreferencesTools.setLastUserName(getActivity(), pendingUserName);
            }
            refreshUserState();
            RxBus.getDefault().post(new LoginEvent(true));
        }

        @Override
        public void onFinish() {

        }
    };
    /**
     * Opened once in onCreateView under the "push" file; pushEnabled keeps its default of true
     * when the "isPush" key is absent.
     */
    private SharedPreferences pushPrefs;
    private boolean pushEnabled = true;
    private String appInfoJson;
    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * the fragment. Every message dismisses loading and toasts msg.obj, which must be a String or
     * the cast throws.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoginUtil.dismissLoading();
            String message = (String) msg.obj;
            MyToast.show(getActivity(), message);
            // Only arg1 equal to 1 takes the success path (save last user name, repaint, broadcast
            // login). Any other arg1 value just shows the toast.
            if (1 == msg.arg1) {
                SharedPreferencesTools.setLastUserName(getActivity(), pendingUserName);
                refreshUserState();
                RxBus.getDefault().post(new LoginEvent(true));
            }
        }
    };
    /**
     * Receives the result of fetchUserInfo started in onResume. Success only repaints. Failure
     * acts only on ErrorID 20001; other error ids leave the stored login untouched. onFinish
     * dismisses the custom dialog.
     */
    private BaseCallbackInterface userInfoCallback = new BaseCallbackInterface<UserInfoPackage>() {
        @Override
        public void onFailure(UserInfoPackage uip) {
            if (uip.ErrorID == 20001) { //过期
                // Stored user info is cleared before the broadcasts and the repaint, so
                // subscribers and refreshUserState below read the post-logout data.
                SharedPreferencesTools.clearUserInfo(getContext());
                RxBus.getDefault().post(new LoginEvent(false));
                RxBus.getDefault().post(new UpdateInfoEvent(true));
                MyToast.show(getContext(), "登陆状态失效，请重新登陆");
                refreshUserState();
            }
        }

        @Override
        public void onSuccess(UserInfoPackage data) {
            refreshUserState();
        }

        @Override
        public void onFinish() {
            dismissCustomDialog();
        }
    };


    /**
     * Requires contentView to be inflated and appInfoData and isActMode to be set already. It runs
     * once per inflation and ends with refreshUserState, so the first paint matches the current
     * login state.
     */
    private void initViews() {
        if (contentView == null) return;

        topLeftBtn = (ImageView) contentView.findViewById(R.id.top_left_btn);

        if (null != topLeftBtn) {
            // INVISIBLE rather than GONE keeps the button's space in the top bar, so the bar's
            // layout stays the same in both modes.
            if (!isActMode) {
                topLeftBtn.setVisibility(View.INVISIBLE);
            } else {
                topLeftBtn.setOnClickListener(this);
                topLeftBtn.setImageResource(R.mipmap.icon_back_white);
            }

        }

        // Looked up without a null check, as are setting_layout and login_arrow elsewhere, so the
        // layout must contain these ids.
        contentView.findViewById(R.id.login_text).setOnClickListener(this);

        changeInfoLayout = (RelativeLayout) contentView.findViewById(R.id.change_info_layout);
        if (changeInfoLayout != null) {
            changeInfoLayout.setOnClickListener(this);
        }
        changeInfoUnderline = (LinearLayout) contentView.findViewById(R.id.change_info_underline);
        pushListUnderline = (LinearLayout) contentView.findViewById(R.id.my_pushlist_underline);

        feedbackLayout = (RelativeLayout) contentView.findViewById(R.id.feedback_layout);
        if (feedbackLayout != null) {
            feedbackLayout.setOnClickListener(this);
        }

        privacyLayout = (RelativeLayout) contentView.findViewById(R.id.privacy_layout);
        if (privacyLayout != null) {
            privacyLayout.setOnClickListener(this);
        }
        agreementLayout = (RelativeLayout) contentView.findViewById(R.id.user_agreement_layout);
        if (agreementLayout != null) {
            agreementLayout.setOnClickListener(this);
        }
        //推广大师&积分
        promoteLayout = (RelativeLayout) contentView.findViewById(R.id.tuiguangdashi_layout);
        // The row is shown and clickable only when the flag is exactly 1. For example,
        // getIsPromote() returning 0, or appInfoData being null, sets it to GONE.
        if (appInfoData != null && appInfoData.getIsPromote() == 1) {
            if (promoteLayout != null) {
                promoteLayout.setVisibility(View.VISIBLE);
                promoteLayout.setOnClickListener(this);
            }
        } else {
            promoteLayout.setVisibility(View.GONE);
        }

        pointsEntryLayout = (RelativeLayout) contentView.findViewById(R.id.jifen_layout);
        // Same rule as the promote row: only getIsPoints() == 1 makes the points entry visible and
        // clickable.
        if (appInfoData != null && appInfoData.getIsPoints() == 1) {
            if (pointsEntryLayout != null) {
                pointsEntryLayout.setVisibility(View.VISIBLE);
                pointsEntryLayout.setOnClickListener(this);
            }
        } else {
            pointsEntryLayout.setVisibility(View.GONE);
        }

        favoriteLayout = (RelativeLayout) contentView.findViewById(R.id.shoucang_layout);
        if (null != favoriteLayout) {
            favoriteLayout.setOnClickListener(this);
        }

        contentView.findViewById(R.id.setting_layout).setOnClickListener(this);

        commentLayout = (RelativeLayout) contentView.findViewById(R.id.my_comment_layout);
        if (commentLayout != null) {
            commentLayout.setOnClickListener(this);
        }
        reportLayout = (RelativeLayout) contentView.findViewById(R.id.my_baoliao_layout);
        if (reportLayout != null) {
            reportLayout.setOnClickListener(this);
        }
        aboutLayout = (RelativeLayout) contentView.findViewById(R.id.about_newhn);
        if (aboutLayout != null) {
            aboutLayout.setOnClickListener(this);
        }
        // Used without a null check, so the layout must contain my_pushlist_layout.
        pushListLayout = contentView.findViewById(R.id.my_pushlist_layout);
        pushListLayout.setOnClickListener(this);
        //后台配置了短视频时才显示
        if (!AppConfigInstance.getShortVideoNavList().isEmpty()) {
            videoLayout = contentView.findViewById(R.id.duanshipin_layout);
            videoLayout.setVisibility(View.VISIBLE);
            videoLayout.setOnClickListener(this);
        }

        usernameText = (TextView) contentView.findViewById(R.id.pc_username);
        headImage = (ImageView) contentView.findViewById(R.id.center_head_img);
        if (headImage != null) {
            headImage.setOnClickListener(this);
        }
        pointsText = (TextView) contentView.findViewById(R.id.my_jifen_tv);
        pointsLayout = contentView.findViewById(R.id.my_jifen_layout);
        if (pointsLayout != null) {
            pointsLayout.setOnClickListener(this);
        }
        signFlipper = contentView.findViewById(R.id.vf_sign_btn);
        if (signFlipper != null) {
            signFlipper.setOnClickListener(this);
        }
        // Only an enabled sign feature forces the flipper visible; otherwise it keeps the
        // visibility set in the layout.
        if (AppInfoManager.Companion.isSignEnabled())
            signFlipper.setVisibility(View.VISIBLE);
        refreshUserState();
    }

    /**
     * Subscribers are registered by bindRxBus in onCreateView after initViews, so the views they
     * update already exist when an event arrives.
     */
    @Subscribe
    public void onTodaySignUpdate(TodaySignUpdateEvent event) {
        updateSignState();
    }

    @Subscribe
    public void onPointsInfoUpdate(PointsInfoUpdateEvent event) {
        updatePoints();
    }

    @Subscribe
    public void onUpdateInfoEvent(UpdateInfoEvent event) {
        // A false flag is ignored; only an update reported as true triggers a repaint.
        if (event.getUpdated()) {
            //判断是否做了 修改头像, 昵称等信息

            refreshUserState();
        }
    }

    /**
     * Repaints for both login and logout, since refreshUserState reads the current stored state
     * rather than the event's flag.
     */
    @Subscribe
    public void onLoginEvent(LoginEvent loginEvent) {
        //判断是否做了 修改头像, 昵称等信息
        refreshUserState();
    }

    /**
     * Any value of -1 or less counts as "no points known" and hides the balance. For example, 120
     * is shown as the text "120" with the layout visible, while -1 hides it.
     */
    public void updatePoints() {
        int points = PointsInfo.getInstance().getRewardPoints();
        if (points > -1) {
            pointsText.setText(points + "");
            pointsLayout.setVisibility(View.VISIBLE);
        } else {
            pointsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Relies on the flipper's children being ordered unsigned at index 0 and signed at index 1 in
     * the layout.
     */
    public void updateSignState() {
        if (TodaySign.getInstance().isSigned()) {
            signFlipper.setDisplayedChild(1);
        } else {
            signFlipper.setDisplayedChild(0);
        }
    }

    /**
     * Returns early once the fragment has no context, because callbacks, the handler and bus
     * events can arrive after detachment. The logged-in branch shows the nickname and loads the
     * avatar; the logged-out branch resets the header to the login prompt. Points and sign state
     * are refreshed in both cases.
     */
    public void refreshUserState() {
        if (getContext() == null) return;
        if (SharedPreferencesTools.isLogin()) {
            String headlink =
                    SharedPreferencesTools.getUserInfo("photo");
            ((TextView) contentView.findViewById(R.id.login_text))
                    .setText(SharedPreferencesTools.getUserInfo("nickname"));
                    // The same default head image is passed for both the placeholder and the error
                    // image, so a missing or failed photo link still shows a head.
                    CommonTools.loadCircleBorderImage(mContext, headlink,
                            (ImageView) contentView.findViewById(R.id.center_head_img), R.mipmap.icon_user_head_personal, R.mipmap.icon_user_head_personal, 0);
            contentView.findViewById(R.id.login_arrow).setVisibility(View.GONE);
            if (pushListUnderline != null) {
                pushListUnderline.setVisibility(View.VISIBLE);
            }

            if (changeInfoLayout != null) {
                changeInfoLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (usernameText != null) {
                usernameText.setText("");
                usernameText.setVisibility(View.GONE);
            }
            if (headImage != null) {
                headImage.setImageResource(R.drawable.ic_unlogin_avater);
            }
            ((TextView) contentView.findViewById(R.id.login_text)).setText(R.string.pc_login_register_text);
            contentView.findViewById(R.id.login_arrow).setVisibility(View.VISIBLE);
            if (loginButton != null) {
                loginButton.setVisibility(View.VISIBLE);
            }
            if (changeInfoLayout != null) {
                changeInfoLayout.setVisibility(View.GONE);
            }
            if (changeInfoUnderline != null) {
                changeInfoUnderline.setVisibility(View.GONE);
            }
            if (pushListUnderline != null) {
                pushListUnderline.setVisibility(View.GONE);
            }
        }
        updatePoints();
        updateSignState();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //初始化状态栏
        if (contentView != null) {
            // Runs here rather than in onCreateView so that the host activity exists when the
            // status bar is set up; top_bar is the view it adjusts.
            ImmersedStatusbarUtils.initAfterSetContentViewForFragment(getActivity(), contentView.findViewById(R.id.top_bar));
        }
    }

    @Override
    public void onClick(View v) {

        // Dispatches on the view id; an id with no matching branch only reaches the temporary
        // disable at the end.
        int id = v.getId();
        if (id == R.id.top_left_btn) { //点击返回按钮
            getActivity().finish();
        } else if (id == R.id.setting_layout) {
            startActivity(new Intent(getActivity(), NewSettingActivity.class));
            Monitor.getManager().reportEvent("personal_setting");
        } else if (id == R.id.center_head_img || id == R.id.login_text) {
            // The avatar and the login text share this path. A logged-in user opens user
            // management with request code 10003 and an analytics event carrying the uid.
            // Otherwise the login screen opens with request code 10010. Both screens get
            // isCallBack set to true.
            if (SharedPreferencesTools.isLogin()) {
                Intent intent = new Intent(getActivity(), UserManagementActivity.class);
                intent.putExtra("isCallBack", true);
                startActivityForResult(intent, 10003);
                Monitor.getManager().reportEventWithParams("personal_user",
                        Monitor.buildParams(new Pair<>("user_id", SharedPreferencesTools.getUserInfo("uid"))));
            } else {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("isCallBack", true);
                startActivityForResult(intent, 10010);
            }
        } else if (id == R.id.change_info_layout) {
            // Opens the same screen with the same request code as tapping the avatar while logged
            // in, but without the analytics event.
            Intent intent = new Intent(getActivity(), UserManagementActivity.class);
            intent.putExtra("isCallBack", true);
            startActivityForResult(intent, 10003);
        } else if (id == R.id.duanshipin_layout) {
            ARouter.getInstance().build("/witness/personal_home_page")
                    .withString("title", "个人作品集")
                    .withBoolean("isFromPersonalCenter", true)
                    .navigation();
        } else if (id == R.id.shoucang_layout) {

            ARouter.getInstance().build("/shoucang/act").navigation();
        } else if (id == R.id.my_comment_layout) {
            // Logged-out users get a toast and the login route, navigated with the activity as
            // context. The slide transition is applied right after the comment page is started.
            if (!SharedPreferencesTools.isLogin()) {
                MyToast.show(BaseApplication.INSTANCE, "您还未登录,请先登录");
                ARouter.getInstance().build("/user/login").navigation(getActivity());
            } else {
                //评论 点击事件
                ARouter.getInstance().build("/comment/my").navigation();
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
            }
        } else if (id == R.id.my_baoliao_layout) {
            // 报料点击事件 本市屏, 浏览个人作品
            if (getResources().getBoolean(R.bool.isBenShiPin)) {
                ARouter.getInstance().build("/witness/personal_home_page").withString("title", "个人作品集").withBoolean("isShowPersonalLayout", true).navigation();

            } else if (!SharedPreferencesTools.isLogin()) {
                MyToast.show(BaseApplication.INSTANCE, "您还未登录,请先登录");
                ARouter.getInstance().build("/user/login").navigation(getActivity());
            } else {
                // 跳转到我的报料列表
                ArrayList<String> titles = new ArrayList<>();
                titles.add("我的投诉");
                titles.add("政务评论");
                ARouter.getInstance().build("/zhengwu/mycomplaint").withBoolean("isNeedUid", true)
                        .withString("title", "我的投诉").withStringArrayList("titles", titles)
                        .navigation();
            }

        } else if (id == R.id.my_pushlist_layout) {

            // 推送列表
            ARouter.getInstance().build("/xhnnews/pushlist").navigation();

        } else if (id == R.id.feedback_layout) {
            //意见反馈
            ARouter.getInstance().build("/social_sdk_library/web")
                    .withString("url", "https://feedback.example/qrsys/index.php")
                    .withString("title", "意见反馈").navigation();
        } else if (id == R.id.privacy_layout) {

            //隐私政策
            ARouter.getInstance().build("/social_sdk_library/web")
                    .withBoolean("bAnim", true)
                    .withString("url", BaseApplication.INSTANCE.getResources().getString(R.string.xhncloud_privacy_policy) + getResources().getString(R.string.appid))
                    .withString("title", "隐私政策").navigation();
        } else if (id == R.id.user_agreement_layout) {
            //用户协议
            ARouter.getInstance().build("/social_sdk_library/web")
                    .withBoolean("bAnim", true)
                    .withString("url", BaseApplication.INSTANCE.getResources().getString(R.string.xhncloud_user_agreement) + getResources().getString(R.string.appid))
                    .withString("title", "用户协议").navigation();
        } else if (id == R.id.tuiguangdashi_layout) {
            //推广大师 后台配置是否显示
            String url = appInfoData.getPromoteUrl();
            ARouter.getInstance().build("/social_sdk_library/web").withString("url", url).navigation();
        } else if (id == R.id.jifen_layout) {
            //积分
            String url = appInfoData.getPointsUrl();
            ARouter.getInstance().build("/social_sdk_library/web").withString("url", url).navigation();
        } else if (id == R.id.about_newhn) {
            //关于我们
            Monitor.getManager().reportEvent("activity_about");
            ARouter.getInstance().build("/social_sdk_library/web")
                    .withBoolean("bAnim", true)
                    .withString("url", getString(R.string.xhncloud_about_url) + getResources().getString(R.string.appid))
                    .withString("title", "关于我们").navigation();
        } else if (id == R.id.vf_sign_btn) { //签到
            // The sign-in flipper and the points balance both open the points URL, and only when
            // app info exists and the URL is non-empty. Otherwise the click does nothing beyond
            // the temporary disable.
            if (null != appInfoData && !TextUtils.isEmpty(appInfoData.getPointsUrl())) {
                ARouter.getInstance().build("/social_sdk_library/web").withString("url", appInfoData.getPointsUrl()).navigation();
            }
        } else if (id == R.id.my_jifen_layout) {
            if (null != appInfoData && !TextUtils.isEmpty(appInfoData.getPointsUrl())) {
                ARouter.getInstance().build("/social_sdk_library/web").withString("url", appInfoData.getPointsUrl()).navigation();
            }

        }
        // This runs after every branch, including ids no branch handles.
        CommonTools.disableViewTemporarily(v); // 短时间内不能快速重复点击
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This runs before the cache check, so the nickname is refreshed each time the view is
        // requested, even when the existing contentView is returned unchanged.
        pendingUserName = SharedPreferencesTools.getUserInfo("nickname");
        // Everything inside this block runs only for the first inflation. Later calls return the
        // cached view without reparsing app info or rebinding the bus.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.xhncloud_personal_center_fragment, container, false);
            pushPrefs = getActivity().getSharedPreferences("push", Context.MODE_PRIVATE);
            pushEnabled = pushPrefs.getBoolean("isPush", true);
            SharedPreferencesTools.getCommonDataString("tg_appinfo", "");

            // getArguments() is dereferenced directly, so the fragment must be created with an
            // arguments Bundle.
            isActMode = getArguments().getBoolean("isAct", false);

            // Parsed before initViews because the visibility of the promote and points rows
            // depends on appInfoData. Empty JSON leaves appInfoData null.
            appInfoJson = new AppInfoManager(getContext()).getAppInfoJson();
            if (!TextUtils.isEmpty(appInfoJson)) {
                appInfoData = GsonUtils.fromLocalJson(appInfoJson, AppInfoBean.DataBean.class);
            }


            initViews();

            // Created after initViews. If the view was never inflated, userInfoModel stays null
            // and onResume skips the fetch.
            userInfoModel = new UserInfoModel(getActivity());

            bindRxBus();

        }
        return contentView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // LoginUtil.release() is called when the fragment is destroyed.
        LoginUtil.release();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The stored state is painted right away by refreshUserState below; userInfoCallback
        // repaints again when the fetch completes, or logs the user out on ErrorID 20001.
        if (userInfoModel != null) {
            userInfoModel.fetchUserInfo(userInfoCallback);
        }
        refreshUserState();
    }

}
