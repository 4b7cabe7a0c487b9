/*
 * Shows the personal-center screen and keeps its widgets in step with the stored login state. The
 * view is inflated and wired up only on the first onCreateView, then reused on later view
 * creations after being detached from its old parent. refreshUserInfo switches between a logged-in
 * and a logged-out layout, and it runs at the end of setup, on every onResume and on each
 * successful LoginSuccessEvent received through the event bus. Clicks either start activities (web
 * pages, favorites, settings, login or user management) or hand third-party login to whichever
 * host activity was recorded when the view was built.
 */
package cn.com.elrotor.mobile.wxhn.personal;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;
import cn.com.elrotor.mobile.common.utils.CircleTransform;
import cn.com.elrotor.mobile.commonutil.util.EventBusHelper;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.TextSizeDialog;
import cn.com.elrotor.mobile.network.config.NetworkConfig;
import cn.com.elrotor.mobile.wxhn.config.AppConfig;
import cn.com.elrotor.mobile.wxhn.base.BaseFragment;
import cn.com.elrotor.mobile.wxhn.browser.WebPageActivity;
import cn.com.elrotor.mobile.wxhn.favorite.FavoritesActivity;
import cn.com.elrotor.mobile.wxhn.main.MainActivity;
import cn.com.elrotor.mobile.wxhn.personal.event.LoginSuccessEvent;
import cn.com.elrotor.loginutil.setting.NewSettingActivity;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.squareup.otto.Subscribe;
import com.e.a.a.EventHelper;
import com.umeng.analytics.MobclickAgent;

/**
 * 个人中心/更多页面Fragment类
 */
public class PersonalCenterFragment extends BaseFragment implements View.OnClickListener {
    private ImageView topLeftButton, topRightButton;
    private Button loginButton;
    private ImageView userIconView;
    private ImageView headImage;
    private RelativeLayout weixinLoginLayout, weiboLoginLayout, qqLoginLayout, favoritesLayout,
            feedbackLayout, aboutLayout, changeInfoLayout, newhnCloudLayout;
    private LinearLayout thirdLoginLayout, changeInfoUnderline;
    private TextView usernameText;

    private EventHelper eventHelper;
    private boolean isAct = false;
    /**
     * Comes from the "isAct" argument and decides which of the two host fields below gets set; the
     * other stays null, and the third-login click branches dereference the matching one.
     */
    boolean openedFromActivity = false;
    private MainActivity mainActivity;
    private PersonalCenterActivity personalCenterActivity;
    private RelativeLayout spareLayoutL;
    private RelativeLayout spareLayoutG;
    /**
     * Read from the "push" preferences file, key "isPush", defaulting to true when the key is
     * absent.
     */
    private SharedPreferences pushPrefs;
    private boolean pushEnabled = true;
    /**
     * Read again on every onCreateView, even when the cached view is reused, and passed unchanged
     * to the host's thirdLogin calls.
     */
    private String username;
    private String spareText;
    private TextSizeDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        username = AppPrefs.getUserInfo(getActivity(), "username");
        eventHelper = new EventHelper();

        // Registers on every view creation, including when the cached view is reused; the matching
        // unregister sits in onDestroyView(), so the two calls must stay paired across each create
        // cycle.
        EventBusHelper.bus.register(this);
        // Only the first call inflates and initialises; later calls skip straight to the detach
        // step and return the same contentView, so listeners and host fields are set once.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.personal_center_fragment,
                    container, false);
            pushPrefs= getActivity().getSharedPreferences("push", 0);
            pushEnabled=pushPrefs.getBoolean("isPush", true);
            // Requires an arguments Bundle to be set on the fragment; a missing "isAct" key counts
            // as false, which means the fragment is hosted by MainActivity.
            openedFromActivity = getArguments().getBoolean("isAct",false);
            initViews();
            //判断是从主Activity还是个人中心Activity中调用PersonalCenterFragment的
            if (!openedFromActivity) {
                // The cast throws ClassCastException if the host is not the expected activity
                // type, so the "isAct" argument must match the real host.
                mainActivity = (MainActivity) getActivity();
            } else {
                personalCenterActivity = (PersonalCenterActivity) getActivity();
            }
        }
        //Fragment重用机制
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.bus.unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pads the top bar by the status bar inset on top of the action bar height, so the bar is
        // not drawn under the status bar.
        if (contentView != null)
            StatusBarUtil.fitFragmentTopBar(getActivity(),contentView.findViewById(R.id.top_bar),
                    getResources().getDimensionPixelOffset(R.dimen.action_bar_height));
    }

    /**
     * 初始化视图按钮等控件
     */
    private void initViews() {
        if (contentView != null) {
            userIconView = (ImageView) contentView.findViewById(R.id.top_left_user_icon);
            if (userIconView != null) {
                // The user icon stays in the layout but hidden, keeping its space in the top bar.
                userIconView.setVisibility(View.INVISIBLE);
                userIconView.setOnClickListener(this);
            }
            topLeftButton = (ImageView) contentView.findViewById(R.id.top_left_btn);
            if (topLeftButton != null)
            {
                // The back button is wired only when hosted by PersonalCenterActivity; under
                // MainActivity it is INVISIBLE and gets no listener, so the top_left_btn click
                // case can only finish PersonalCenterActivity.
                if (!openedFromActivity) {
                    //可见但不显示
                    topLeftButton.setVisibility(View.INVISIBLE);
                } else {
                    topLeftButton.setOnClickListener(this);
                    topLeftButton.setImageResource(R.mipmap.icon_back_white);
                }
            }
            topRightButton = (ImageView) contentView.findViewById(R.id.top_right_btn);
            if (topRightButton != null) {
                topRightButton.setVisibility(View.VISIBLE);
                topRightButton.setOnClickListener(this);
            }
            headImage = (ImageView) contentView.findViewById(R.id.center_head_img);
            headImage.setOnClickListener(this);
            loginButton = (Button) contentView.findViewById(R.id.pc_login_btn);
            if (loginButton != null)
                loginButton.setOnClickListener(this);
            changeInfoLayout = (RelativeLayout) contentView.findViewById(R.id.change_info_layout);
            if (changeInfoLayout != null)
                changeInfoLayout.setOnClickListener(this);
            changeInfoUnderline = (LinearLayout) contentView.findViewById(R.id.change_info_underline);
            weixinLoginLayout = (RelativeLayout) contentView.findViewById(R.id.third_login_weixin);
            if (weixinLoginLayout != null)
                weixinLoginLayout.setOnClickListener(this);
            weiboLoginLayout = (RelativeLayout) contentView.findViewById(R.id.third_login_weibo);
            if (weiboLoginLayout != null)
                weiboLoginLayout.setOnClickListener(this);
            qqLoginLayout = (RelativeLayout) contentView.findViewById(R.id.third_login_qq);
            if (qqLoginLayout != null)
                qqLoginLayout.setOnClickListener(this);
            // Per-provider buttons are shown or hidden by their own switches, while the
            // surrounding group is toggled just below by the global switch.
            initThirdLoginViews();
            feedbackLayout = (RelativeLayout) contentView.findViewById(R.id.feedback_layout);
            if (feedbackLayout != null)
                feedbackLayout.setOnClickListener(this);
            favoritesLayout = (RelativeLayout) contentView.findViewById(R.id.shoucang_layout);
            if (favoritesLayout != null)
                favoritesLayout.setOnClickListener(this);
            aboutLayout = (RelativeLayout) contentView.findViewById(R.id.about_newhn);
            if (aboutLayout != null)
                aboutLayout.setOnClickListener(this);
            newhnCloudLayout = (RelativeLayout) contentView.findViewById(R.id.newhn_cloud);
            if (newhnCloudLayout != null)
                newhnCloudLayout.setOnClickListener(this);
            thirdLoginLayout = (LinearLayout) contentView.findViewById(R.id.pc_third_login_layout);
            usernameText = (TextView) contentView.findViewById(R.id.pc_username);
            headImage = (ImageView) contentView.findViewById(R.id.center_head_img);
            if (headImage != null)
                headImage.setOnClickListener(this);
            if (AppConfig.thirdLoginEnabled) {
                thirdLoginLayout.setVisibility(View.VISIBLE);
            } else {
                thirdLoginLayout.setVisibility(View.GONE);
            }
            // Runs last, after every widget has been looked up, so the first frame already matches
            // the current login state and overrides the group visibility set above.
            refreshUserInfo();
        }
    }

    /**
     * 初始化第三方登录按钮区域
     */
    private void initThirdLoginViews() {
        // Dereferences all three layouts without null checks, so the inflated layout must contain
        // each of these ids.
        weixinLoginLayout.setVisibility(AppConfig.weixinLoginEnabled ? View.VISIBLE : View.GONE);
        qqLoginLayout.setVisibility(AppConfig.qqLoginEnabled ? View.VISIBLE : View.GONE);
        weiboLoginLayout.setVisibility(AppConfig.weiboLoginEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Logged in: shows the username, hides login button and third-login group, shows the
     * change-info row and loads the stored photo. Logged out: reverses each of these and shows the
     * default head image.
     */
    public void refreshUserInfo() {
        if (AppPrefs.isLoggedIn(getActivity())) {
            String photoUrl = AppPrefs.getUserInfo(getActivity(), "photo");
            if (usernameText != null) {
                usernameText.setText(AppPrefs.getUserInfo(getActivity(), "username"));
                usernameText.setVisibility(View.VISIBLE);
            }
            // The group is touched only when third-party login is enabled, so a group hidden by
            // configuration stays GONE in both login states.
            if (thirdLoginLayout != null && AppConfig.thirdLoginEnabled) {

                thirdLoginLayout.setVisibility(View.GONE);

            }
            if (headImage != null) {
                // Loads the stored photo URL with the default head as both placeholder and error
                // image, circle-cropped by CircleTransform; dontAnimate skips Glide's fade-in, so
                // the image is swapped in directly.
                Glide.with(getContext())
                        .load(photoUrl).dontAnimate().placeholder(R.mipmap.icon_user_head)
                        .error(R.mipmap.icon_user_head).transform(new BitmapTransformation[]{new CircleTransform(getActivity())})
                        .into(headImage);
            }
            if (loginButton != null)
                loginButton.setVisibility(View.GONE);
            if (changeInfoLayout != null)
                changeInfoLayout.setVisibility(View.VISIBLE);
            if (changeInfoUnderline != null)
                changeInfoUnderline.setVisibility(View.VISIBLE);
        } else {
            if (usernameText != null) {
                usernameText.setText("");
                usernameText.setVisibility(View.GONE);
            }
            if (thirdLoginLayout != null && AppConfig.thirdLoginEnabled) {
                thirdLoginLayout.setVisibility(View.VISIBLE);
            }
            if (headImage != null) {
                // Loads the bundled default head through the same circle transform, so both states
                // look alike in shape.
                Glide.with(getContext())
                        .load(R.mipmap.icon_user_head).error(R.mipmap.icon_user_head).dontAnimate()
                        .transform(new BitmapTransformation[]{new CircleTransform(getActivity())})
                        .into(headImage);
            }
            if (loginButton != null)
                loginButton.setVisibility(View.VISIBLE);
            if (changeInfoLayout != null)
                changeInfoLayout.setVisibility(View.GONE);
            if (changeInfoUnderline != null)
                changeInfoUnderline.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up a login or logout made in LoginActivity,
        // UserManagerActivity or settings after returning here.
        refreshUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids not listed fall through to default and do
        // nothing.
        switch (v.getId()) {
            case R.id.third_login_weixin:
                // Both host types must offer showCustomDialog and thirdLogin; the progress dialog
                // is shown before login starts so it covers the whole third-party round trip.
                if (!openedFromActivity) {
                    mainActivity.showCustomDialog(R.string.login);
                    mainActivity.thirdLogin(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN, username);
                } else {
                    personalCenterActivity.showCustomDialog(R.string.login);
                    personalCenterActivity.thirdLogin(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN, username);
                }
                break;
            case R.id.third_login_qq:
                if (!openedFromActivity) {
                    mainActivity.showCustomDialog(R.string.login);
                    mainActivity.thirdLogin(com.umeng.socialize.bean.SHARE_MEDIA.QQ, username);
                } else {
                    personalCenterActivity.showCustomDialog(R.string.login);
                    personalCenterActivity.thirdLogin(com.umeng.socialize.bean.SHARE_MEDIA.QQ, username);
                }
                break;
            case R.id.third_login_weibo:
                if (!openedFromActivity) {
                    mainActivity.showCustomDialog(R.string.login);
                    mainActivity.thirdLogin(com.umeng.socialize.bean.SHARE_MEDIA.SINA, username);
                } else {
                    personalCenterActivity.showCustomDialog(R.string.login);
                    personalCenterActivity.thirdLogin(com.umeng.socialize.bean.SHARE_MEDIA.SINA, username);
                }
                break;
            case R.id.about_newhn:
                MobclickAgent.onEvent(getActivity(), "activity_about");
                //关于我们
                Intent intent = new Intent(getActivity(), WebPageActivity.class);
                intent.putExtra("url", NetworkConfig.aboutUrl);

                intent.putExtra("title", "关于我们");
                startActivity(intent);
                break;
            case R.id.feedback_layout:
                //意见反馈
                intent = new Intent(getActivity(), WebPageActivity.class);
                intent.putExtra("url", NetworkConfig.feedbackUrl);
                intent.putExtra("title", "意见反馈");
                startActivity(intent);
                break;
            case R.id.change_info_layout:
                //用户管理
                intent = new Intent(getActivity(), UserManagerActivity.class);
                intent.putExtra("isCallBack", true);
                // Request code 10003 marks user management and 10010 marks login; both pass
                // "isCallBack" true to the started activity.
                startActivityForResult(intent, 10003);
                break;
            case R.id.pc_login_btn:
            case R.id.center_head_img:
                // The login button and the head image share this branch: a logged-in user goes to
                // user management, anyone else to login, and the analytics event is sent in both
                // cases.
                if (AppPrefs.isLoggedIn(getActivity())) {
                    //用户管理
                    intent = new Intent(getActivity(), UserManagerActivity.class);
                    intent.putExtra("isCallBack", true);
                    startActivityForResult(intent, 10003);
                } else {
                    //登录
                    intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("isCallBack", true);
                    startActivityForResult(intent, 10010);
                }
                MobclickAgent.onEvent(getActivity(), "activity_personal_center_login");
                break;
            case R.id.top_right_btn:
                startActivity(new Intent(getActivity(), NewSettingActivity.class));
                break;
            case R.id.top_left_btn:
                // Reached only when the button has a listener, that is when opened from
                // PersonalCenterActivity, so this closes that activity.
                getActivity().finish();
                break;
            case R.id.top_left_user_icon:
                //点击头像跳转个人中心页面
                startActivity(new Intent(getContext(), PersonalCenterActivity.class));
                break;
            case R.id.shoucang_layout:
                //跳转收藏页面
                startActivity(new Intent(getActivity(), FavoritesActivity.class));
                MobclickAgent.onEvent(getActivity(), "RIGHT_DRAWER_SC");
                break;
            case R.id.newhn_cloud:
                //新湖南云
                intent = new Intent(getActivity(), WebPageActivity.class);
                intent.putExtra("url", NetworkConfig.cloudUrl);
                intent.putExtra("title", "新湖南云");
                startActivity(intent);
                break;
            default:
                break;

        }
    }

    /**
     * Otto subscriber, delivered only while registered, which is between onCreateView and
     * onDestroyView; failed login events leave the screen unchanged.
     */
    @Subscribe
    public void onLoginEvent(LoginSuccessEvent event) {
        if (event.isSuccess()) {
            refreshUserInfo();
        }
    }
}
