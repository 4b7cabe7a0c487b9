/*
 * Login screen that signs a user in either with a phone number or username plus password, or with
 * a social-platform account. Both paths end in handler, through a Messenger passed to the request
 * classes. Password login goes onClick → LoginRequest.login. Social login goes onClick →
 * ThirdPartyAuth.authorize → umAuthListener → thirdPartyHelper.getPlatformInfo →
 * thirdPartyListener → ThirdPartyLoginRequest.login. handler closes the progress dialog. On
 * success it also saves the username, announces the login by local broadcast and
 * LoginSuccessEvent, and closes the screen. onCreate creates thirdPartyHelper before any click can
 * reach the listeners that use it.
 */
package cn.com.elrotor.mobile.wxhn.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.EventBusHelper;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.ScreenUtil;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.PasswordWatcher;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.commonutil.widget.UsernameWatcher;
import cn.com.elrotor.mobile.wxhn.config.AppConfig;
import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
import cn.com.elrotor.mobile.wxhn.personal.event.LoginSuccessEvent;
import cn.com.elrotor.mobile.wxhn.personal.request.LoginRequest;
import cn.com.elrotor.mobile.wxhn.personal.request.ThirdPartyLoginRequest;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.social.login.helper.LoginCallback;
import com.social.login.helper.ThirdPartyAuth;
import com.social.login.helper.ThirdPartyLoginHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginActivity extends BaseSwipeBackActivity implements
        View.OnClickListener {
    private EditText usernameEdit = null;
    private EditText passwordEdit = null;

    private Button loginButton = null;
    private TextView registerText = null, forgotPwText = null;
    private LinearLayout qqLoginLayout, weixinLoginLayout, sinaLoginLayout, socialLoginLayout;
    private Animation shakeAnimation;
    private String username, password;
    /**
     * Read from the "isCallBack" intent extra in initViews. When true, the screen that started
     * this one receives RESULT_OK after a successful login.
     */
    private boolean isCallBack = false;

    /**
     * Receives the reply of both login requests. arg1 is 1 on success, and -1 or -99 on failure
     * with an error String in obj. Any other value only closes the dialog.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every reply, so the progress dialog opened in onClick is closed whether the
            // login worked or not.
            dismissCustomDialog();
            switch (msg.arg1) {
                case 1:
                    if (isCallBack)//为true时向调用方返回RESULT_OK
                        setResult(Activity.RESULT_OK);
                    // Saves the username field, which the password path copied from the edit box
                    // just before sending the request.
                    AppPrefs.saveUserName(LoginActivity.this, username);
                    // Success is announced twice: to receivers of this action string by local
                    // broadcast, and to LoginSuccessEvent subscribers on the event bus.
                    LocalBroadcastManager.getInstance(LoginActivity.this).sendBroadcast(new Intent("cn.com.elrotor.mobile.wxhn.login.success"));
                    LoginSuccessEvent event = new LoginSuccessEvent();
                    event.setSuccess(true);
                    EventBusHelper.eventBus.post(event);
                    finish();
                    ToastUtil.show(LoginActivity.this, "登陆成功！");
                    break;
                case -99:
                case -1:
                    String errStr = (String) msg.obj;
                    ToastUtil.show(LoginActivity.this, errStr);
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ashen_login_activity);
        StatusBarUtil.fitTopBar(this,findViewById(R.id.top_bar),getResources().getDimensionPixelOffset(R.dimen.action_bar_height));
        // Must exist before umAuthListener.onComplete runs, because that callback calls
        // getPlatformInfo on it.
        thirdPartyHelper = new ThirdPartyLoginHelper();
        initViews();
    }


    private void initViews() {
        initCommonTopBar();
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        isCallBack = getIntent().getBooleanExtra("isCallBack", false);

        usernameEdit = (EditText) findViewById(R.id.login_username);
        passwordEdit = (EditText) findViewById(R.id.login_password);

        loginButton = (Button) findViewById(R.id.login);
        registerText = (TextView) findViewById(R.id.login_register);
        weixinLoginLayout = (LinearLayout) findViewById(R.id.login_weixin);
        qqLoginLayout = (LinearLayout) findViewById(R.id.login_qq);
        sinaLoginLayout = (LinearLayout) findViewById(R.id.login_sina);
        socialLoginLayout = (LinearLayout) findViewById(R.id.social_login_ll);

        weixinLoginLayout.setOnClickListener(this);
        qqLoginLayout.setOnClickListener(this);
        sinaLoginLayout.setOnClickListener(this);

        // Hides the whole social row. updateLoginOptions then sets each platform's visibility, so
        // a platform shows only when this flag and its own flag are both true.
        if (AppConfig.showSocialLogin){
            socialLoginLayout.setVisibility(View.VISIBLE);
        }else{
            socialLoginLayout.setVisibility(View.GONE);
        }

        // A non-empty saved name is prefilled, and 100 ms later focus moves to the password box,
        // so only the password needs typing.
        username =AppPrefs.getUserName(this);
        if (!"".equals(username)) {
            usernameEdit.setText(username);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    passwordEdit.requestFocus();
                }

            }, 100);
        }
        usernameEdit.addTextChangedListener(new UsernameWatcher(LoginActivity.this, null));
        passwordEdit.addTextChangedListener(new PasswordWatcher(LoginActivity.this, null));

        loginButton.setOnClickListener(this);
        registerText.setOnClickListener(this);

        forgotPwText = (TextView) findViewById(R.id.login_forgotPw);
        forgotPwText.setOnClickListener(this);

        // Must run after the three platform layouts are looked up above, because it calls
        // setVisibility on those fields.
        updateLoginOptions();
    }

    private void updateLoginOptions() {
        weixinLoginLayout.setVisibility(AppConfig.showWeixinLogin ? View.VISIBLE : View.GONE);
        qqLoginLayout.setVisibility(AppConfig.showQqLogin ? View.VISIBLE : View.GONE);
        sinaLoginLayout.setVisibility(AppConfig.showSinaLogin ? View.VISIBLE : View.GONE);
    }

    private ImageView topLeftBtn, topRightBtn;
    private TextView topTitleView;

    /**
     * Each top-bar view is optional: when an id is not found, its field stays null and that step
     * is skipped. The back button is routed to onClick. The right button is made INVISIBLE, so it
     * keeps its space in the bar.
     */
    public void initCommonTopBar() {
        topLeftBtn = (ImageView) findViewById(R.id.top_left_btn);
        if (topLeftBtn != null) {
            topLeftBtn.setImageResource(R.mipmap.icon_back_personal);
            topLeftBtn.setOnClickListener(this);
        }
        topRightBtn = (ImageView) findViewById(R.id.top_right_btn);
        if (topRightBtn != null) {
            topRightBtn.setVisibility(View.INVISIBLE);
        }
        topTitleView = (TextView) findViewById(R.id.top_title_view);
        if (topTitleView != null) {
            topTitleView.setText("登  录");
            topTitleView.setTextColor(getResources().getColor(R.color.perCenterColor));
        }

    }

    public void onResume() {
        super.onResume();
        // The page name passed here matches the one passed to onPageEnd in onPause, so the two
        // calls pair up.
        MobclickAgent.onPageStart("登录");
        MobclickAgent.onResume(this);

    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("登录");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 10001 is the registration screen started from onClick. A result code of 10002
        // carries the new account name in the "name" extra, which is filled in with focus on the
        // password box.
        switch (requestCode) {
            case 10001:
                if (resultCode == 10002) {
                    username = data.getStringExtra("name");
                    if (!"".equals(username)) {
                        usernameEdit.setText(username);
                        passwordEdit.requestFocus();
                    }
                }
                break;

            default:
                break;
        }
        // Every result, not only 10001, is passed on to UMShareAPI, so a social authorization
        // started with ThirdPartyAuth.authorize can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_left_btn:
                onBackPressed();
                break;
            case R.id.login:
                // Copied into fields so handler can save username once the server confirms the
                // login.
                username = usernameEdit.getText().toString();
                password = passwordEdit.getText().toString();
                if ("".equals(username) || username == null) {
                    ToastUtil.show(this, "请输入手机号或用户名...");
                    usernameEdit.requestFocus();
                    usernameEdit.startAnimation(shakeAnimation);
                } else if (password.isEmpty()) {
                    ToastUtil.show(this, "请输入密码...");
                    passwordEdit.requestFocus();
                    passwordEdit.startAnimation(shakeAnimation);
                } else {
                    // The dialog and the request happen only when both boxes are filled. handler
                    // closes the dialog when LoginRequest replies.
                    showCustomDialog(R.string.login);
                    LoginRequest.login(this, username, password, new Messenger(handler));
                }
                // Logged for every tap on the login button, including taps rejected by the empty
                // checks above.
                MobclickAgent.onEvent(this, "activity_login_ok");
                break;
            case R.id.login_register:
                // Started for result with code 10001, so onActivityResult can fill in the name
                // just registered.
                startActivityForResult(new Intent(this, RegisterFirstStep.class),
                        10001);
                MobclickAgent.onEvent(this, "activity_login_register");
                break;
            case R.id.login_forgotPw:
                startActivity(new Intent(this, FindPWFirstStep.class));
                break;
            case R.id.login_weixin:
                // The dialog opens before authorization. It is closed by umAuthListener on error
                // or cancel, by thirdPartyListener on failure or missing data, or by handler.
                showCustomDialog(R.string.login);
                ThirdPartyAuth.authorize(this, SHARE_MEDIA.WEIXIN,
                        umAuthListener);
                break;
            case R.id.login_sina:
                showCustomDialog(R.string.login);
                ThirdPartyAuth.authorize(this, SHARE_MEDIA.SINA,
                        umAuthListener);
                break;
            case R.id.login_qq:
                showCustomDialog(R.string.login);
                ThirdPartyAuth.authorize(this, SHARE_MEDIA.QQ,
                        umAuthListener);
                break;
        }
        // Runs after every click, whichever branch was taken.
        ScreenUtil.hideKeyboard(view);
    }

    public SweetAlertDialog dialog = null;


    /**
     * Skipped while the activity is finishing, so no dialog is shown on a closing screen. Each
     * call replaces the reference in dialog.
     */
    @Override
    public void showCustomDialog(int strId) {
        if (!isFinishing()) {
            dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            dialog.setTitleText(getString(strId));
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    @Override
    public void dismissCustomDialog() {
        // The reference is cleared after dismissing, so a later call finds nothing to close.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * On completion the dialog stays open while the platform profile is fetched for
     * thirdPartyListener. Error and cancel show the reason in a toast and close the dialog.
     */
    public UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
            // 只记录字段名，不记录授权令牌等内容
            LogUtil.e(map.keySet().toString());
            thirdPartyHelper.getPlatformInfo(LoginActivity.this, platform, thirdPartyListener);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
            LogUtil.e(throwable.toString());
            ToastUtil.show(LoginActivity.this, throwable.toString());
            dismissCustomDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            LogUtil.e("取消授权");
            ToastUtil.show(LoginActivity.this, "取消授权");
            dismissCustomDialog();
        }
    };


    private ThirdPartyLoginHelper thirdPartyHelper;

    private LoginCallback thirdPartyListener = new LoginCallback() {
        @Override
        public void onSuccess(String uid, String token, String name, String loginIcon) {
            // uid, token and name are all required, and loginIcon may be empty. If any of the
            // three is missing, the flow stops here and the dialog is closed.
            if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token) || TextUtils.isEmpty(name)) {
                ToastUtil.show(LoginActivity.this, "获取第三方账号信息失败！");
                dismissCustomDialog();
                return;
            }
            // The reply goes to the same handler as the password path, so success is handled the
            // same way.
            ThirdPartyLoginRequest.login(LoginActivity.this, uid, name, token, loginIcon, new Messenger(handler));
        }

        @Override
        public void onFailure(String errMessge) {
            // The failure text is not shown; only the dialog is closed.
            dismissCustomDialog();
        }
    };

}
