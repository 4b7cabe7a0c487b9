/*
 * Login screen reached through the "/user/login" route: it takes a user name and password, or
 * starts a third-party login, and needs the agreement checkbox selected before either. On creation
 * it clears stored user info, posts a logged-out LoginEvent and an UpdateInfoEvent, then builds
 * the views and prefills the last saved user name. Both kinds of login share loginCallback, whose
 * success path saves a user name and posts LoginEvent(true); the @Subscribe handler onLoginEvent
 * then finishes the screen. Successful bind-phone and register events close it the same way, and
 * every activity result is passed on to the share SDK.
 */
package cn.com.elrotor.loginutil.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.elrotor.loginutil.LoginUtil;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.WindowFlagConfig;
import cn.com.elrotor.loginutil.bean.UserLoginPackage;
import cn.com.elrotor.loginutil.event.BandPhoneEvent;
import cn.com.elrotor.loginutil.event.RegisterEvent;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.EditTextWatcherZh;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.common.utils.KeyboardUtil;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

@Route(path = "/user/login")

public class LoginActivity extends BaseSlideBackActivity implements View.OnClickListener {

    public static final int REQUEST_USER_INFO = 10005;
    /**
     * Passed to startActivityForResult when RegisterActivity is opened; onActivityResult has no
     * case for it, so that result only reaches the share SDK forwarding at the end.
     */
    public static final int REQUEST_REGISTER = 10001;		//注册请求码
    /**
     * Set from the user-name field on each login-button tap and, during initViews, from the last
     * saved user name; loginCallback reads it to decide which name to save.
     */
    private String username;
    private String password;
    private Animation shakeAnimation;
    private EditText etUsername;
    private EditText etPassword;
    private Button btnLogin;
    private TextView tvRegister;
    private LinearLayout llWeixin;
    private LinearLayout llQq;
    private LinearLayout llSina;
    private boolean passwordVisible = false;//明文密码是否显示
    private ViewFlipper vfShowHidePw;//显示或者隐藏密码的小眼睛
    private ImageView ivTopLeftBtn;//返回按钮
    private ImageView ivTopRightBtn;
    private TextView tvTopTitle;//标题
    TextView tvAgreement;
    ImageView ivAgreementCheck;//用户协议和隐私政策的勾选框
    LinearLayout llUserAgreement;//用户协议和隐私政策的layout
    private TextView tvForgotPw;


    /**
     * Shared by password login and all three third-party logins; each outcome first dismisses the
     * loading indicator, then shows the server's message in a toast.
     */
    private BaseCallbackInterface loginCallback = new BaseCallbackInterface<UserLoginPackage>() {
        @Override
        public void onFailure(UserLoginPackage obj) {
            LoginUtil.dismissLoading();
            MyToast.show(LoginActivity.this, obj.message);
        }

        @Override
        public void onSuccess(UserLoginPackage obj) {
            LoginUtil.dismissLoading();
            MyToast.show(LoginActivity.this, obj.message);
            //记录上次登录的用户名或手机号
            if (null != username && !username.isEmpty()) {
                SharedPreferencesTools.setLastUserName(LoginActivity.this, username);
            } else {
                SharedPreferencesTools.setLastUserName(LoginActivity.this, obj.uname);
            }
            // onLoginEvent receives this with isLogin true and finishes the screen.
            RxBus.getDefault().post(new LoginEvent(true));
        }

        @Override
        public void onFinish() {
        }
    };

    /**
     * 点击登录、授权时，`用户协议`和`隐私`是否已勾选
     * @return
     */
    private boolean checkAgreementChecked() {
        // Returns true only when the checkbox image is selected; otherwise it toasts, hides the
        // keyboard, shakes the agreement row and returns false, and the third-party branches in
        // onClick return without starting a login.
        if (!ivAgreementCheck.isSelected()) {
            MyToast.show(this, "需要先同意《用户协议》和《隐私政策》");
            KeyboardUtil.hideKeyboardIfFocused(this);
            llUserAgreement.startAnimation(shakeAnimation);//勾选框抖动提醒用户
            return false;
        }
        return true;
    }

    /**
     * The three event handlers below all close the screen through this method, so they share the
     * same slide-out transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_old_in_left, R.anim.slide_out_right);//右滑窗口结束上一个窗口
    }

    /**
     * Each of these three handlers closes the screen only on a positive outcome; unsuccessful
     * events leave it open.
     */
    @Subscribe
    public void onBandPhoneEvent(BandPhoneEvent event) {
        if (event.success) {
            finish();
        }
    }

    @Subscribe
    public void onRegisterEvent(RegisterEvent event) {
        if (event.isSuccess()) {
            finish();
        }
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        if (event.isLogin) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //获取资料
        switch (requestCode) {
            case REQUEST_USER_INFO:
                if (resultCode != RESULT_OK) {
                    SharedPreferences userInfo = getSharedPreferences("USERINFO", 0);
                    userInfo.edit().commit();
                }
                break;
        }

        // Every request code is forwarded here, not only the one in the switch, because the share
        // SDK needs activity results to deliver third-party login outcomes.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.top_left_btn) {//返回
            onBackPressed();
        } else if (id == R.id.login) {//登录
            username = etUsername.getText().toString();
            password = etPassword.getText().toString();

            // Checks run in order user name, password, agreement; only the first failure is
            // reported, and no request is sent until all three pass.
            if ("".equals(username) || username == null) {
                MyToast.show(this, "请输入手机号或用户名...");
                etUsername.requestFocus();
                etUsername.startAnimation(shakeAnimation);
            } else if (password.isEmpty()) {
                MyToast.show(this, "请输入密码...");
                etPassword.requestFocus();
                etPassword.startAnimation(shakeAnimation);
            } else if (!ivAgreementCheck.isSelected()) {
                MyToast.show(this, "需要先同意《用户协议》和《隐私政策》");
                KeyboardUtil.hideKeyboardIfFocused(this);
                llUserAgreement.startAnimation(shakeAnimation);
            } else {
                // The result comes back through loginCallback, which saves the name and posts
                // LoginEvent(true) on success.
                LoginUtil.login(this, username, password, loginCallback);
            }
        } else if (id == R.id.login_forgotPw) {//忘记密码
            startFindPassword();
            Monitor.getManager().reportEvent("personal_forgot_password");
        } else if (id == R.id.login_register) {//注册
            startActivityForResult(new Intent(this, RegisterActivity.class), REQUEST_REGISTER);
            Monitor.getManager().reportEvent("activity_login_register");
        } else if (id == R.id.login_weixin) {//微信登录
            if (!checkAgreementChecked()) {//检查用户协议和隐私政策是否已被勾选
                return;
            }
            LoginUtil.thirdLogin(this, SHARE_MEDIA.WEIXIN, loginCallback);
        } else if (id == R.id.login_qq) {//QQ登录
            if (!checkAgreementChecked()) {//检查用户协议和隐私政策是否已被勾选
                return;
            }
            LoginUtil.thirdLogin(this, SHARE_MEDIA.QQ, loginCallback);
        } else if (id == R.id.login_sina) {//新浪微博登录
            if (!checkAgreementChecked()) {//检查用户协议和隐私政策是否已被勾选
                return;
            }
            LoginUtil.thirdLogin(this, SHARE_MEDIA.SINA, loginCallback);
        } else if (id == R.id.vf_show_or_hide_pw) {//显示或者隐藏密码，切换小眼睛
            // The toggle acts only when the password field has text; passwordVisible then picks
            // both the input type and the flipper child (0 hidden, 1 shown) together, so the icon
            // and field stay in step.
            String pwdText = etPassword.getText().toString();
            if (!"".equals(pwdText) && pwdText.length() > 0) {
                if (passwordVisible) {
                    passwordVisible = false;
                    etPassword.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
                    vfShowHidePw.setDisplayedChild(0);
                } else {
                    passwordVisible = true;
                    etPassword.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    vfShowHidePw.setDisplayedChild(1);
                }
                // Changing the input type can move the cursor, so it is put back at the end; a
                // 7-character password leaves it at index 7.
                etPassword.setSelection(pwdText.length());
            }
        } else if (id == R.id.user_agreement_im) {
            // The selected state of this image is the only record of agreement;
            // checkAgreementChecked and the login branch both read it.
            if (ivAgreementCheck.isSelected()) {
                ivAgreementCheck.setSelected(false);
            } else {
                ivAgreementCheck.setSelected(true);
            }
        }
        // Runs after every branch except the three third-party ones that return early when the
        // agreement is unchecked.
        CommonTools.disableViewTemporarily(view);
    }

    /**
     * 跳转忘记密码界面
     */
    private void startFindPassword() {
        startActivity(new Intent(this, FindPWFirstStep.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opening this screen logs the user out locally: stored info is cleared and
        // LoginEvent(false) is posted, which onLoginEvent ignores because it finishes only when
        // isLogin is true.
        SharedPreferencesTools.clearUserInfo(null);
        RxBus.getDefault().post(new LoginEvent(false));
        RxBus.getDefault().post(new UpdateInfoEvent(true));
        WindowFlagConfig.preventScreenshot(this);
        // The same flag also chooses the agreement and privacy URLs in initAgreementText.
        if (BaseApplication.sIsXinhunan)
            setContentView(R.layout.login_activity);
        else {
            setContentView(R.layout.xhncloud_login_activity);
        }
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(LoginActivity.this, true, true, findViewById(R.id.login_main));

        initViews();
        bindRxBus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same release call as PasswordModifyActivity makes in its onDestroy.
        LoginUtil.release();
    }

    /**
     * 隐私协议段落
     */
    private void initAgreementText() {
        tvAgreement = findViewById(R.id.tvAgreement);
        String agreement = getResources().getString(R.string.agreement_text);
        // The agreement_text string must contain both bracketed titles; each span starts where
        // indexOf found a title and covers 6 characters, the four title characters plus both
        // brackets.
        int yhxyindex = agreement.indexOf("《用户协议》");
        int gssindex = agreement.indexOf("《隐私政策》");
        SpannableString ss = new SpannableString(agreement);
        //用户协议
        ss.setSpan(new TextClickAble() {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                String url = "";
                // With sIsXinhunan set the URL is a fixed string resource; otherwise it is a base
                // URL with the appid string appended.
                if (BaseApplication.sIsXinhunan) {
                    url = BaseApplication.INSTANCE.getResources().getString(R.string.xhn_user_agreement_url);
                } else {
                    url = BaseApplication.INSTANCE.getResources().getString(R.string.xhncloud_user_agreement) + mContext.getResources().getString(R.string.appid);
                }
                ARouter.getInstance().build("/social_sdk_library/web")
                        .withString("url", url)
                        .withString("title", "用户协议")
                        .navigation();
            }
        }, yhxyindex, yhxyindex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //隐私政策
        ss.setSpan(new TextClickAble() {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                // Same choice as the user-agreement span: a fixed privacy URL, or a base URL plus
                // appid.
                if (BaseApplication.sIsXinhunan) {
                    ARouter.getInstance().build("/social_sdk_library/web")
                            .withString("url", BaseApplication.INSTANCE.getResources().getString(R.string.xhn_privacy_policy))
                            .navigation();
                } else {
                    ARouter.getInstance().build("/social_sdk_library/web")
                            .withString("url", BaseApplication.INSTANCE.getResources().getString(R.string.xhncloud_privacy_policy) + mContext.getResources().getString(R.string.appid))
                            .withString("title", "隐私政策")
                            .navigation();
                }
            }
        }, gssindex, gssindex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(ss);

        /* 使该Textview内容中的超链接可以访问 */
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 初始化views
     */
    private void initViews() {

        // The top bar and agreement text are set up before the form fields are looked up.
        initTopBar();//初始化topbar
        initAgreementText();

        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        etUsername = findViewById(R.id.login_username);//用户名
        etPassword = findViewById(R.id.login_password);//密码
        btnLogin = findViewById(R.id.login);//登录按钮
        tvRegister = findViewById(R.id.login_register);//注册
        llWeixin = findViewById(R.id.login_weixin);//微信布局
        llQq = findViewById(R.id.login_qq);//QQ布局
        llSina = findViewById(R.id.login_sina);//Sina布局
        vfShowHidePw = findViewById(R.id.vf_show_or_hide_pw);//显示或者隐藏密码
        // The click listener is attached only when the inflated layout contains the flipper.
        if(vfShowHidePw != null){
            vfShowHidePw.setOnClickListener(this);
        }

        //为了兼容不同App配置是否显示第三方登录，这里根据布尔值来显示
        if (!getResources().getBoolean(R.bool.isShowWeiXin)) {
            llWeixin.setVisibility(View.INVISIBLE);
        }
        if (!getResources().getBoolean(R.bool.isShowQQ)) {
            llQq.setVisibility(View.INVISIBLE);
        }
        if (!getResources().getBoolean(R.bool.isShowSina)) {
            llSina.setVisibility(View.INVISIBLE);
        }

        llWeixin.setOnClickListener(this);
        llQq.setOnClickListener(this);
        llSina.setOnClickListener(this);

        //获得上次登录的用户名或手机号，并自动填充
        username = SharedPreferencesTools.getLastUserName(this);
        // Only a non-empty saved name is prefilled; the user name is then already done, so focus
        // moves to the password field.
        if (!"".equals(username)) {
            etUsername.setText(username);//自动填充上次的登录名
            new Handler().postDelayed(new Runnable() {  //延迟100毫秒获取焦点
                @Override
                public void run() {
                    focusPassword();
                }
            }, 100);
        }

        etUsername.addTextChangedListener(new EditTextWatcherZh(this, null));

        btnLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForgotPw = findViewById(R.id.login_forgotPw);
        tvForgotPw.setOnClickListener(this);

        // Looked up last, but read only from click handling and checkAgreementChecked, which run
        // after onCreate.
        llUserAgreement = findViewById(R.id.user_agreement_layout);
        ivAgreementCheck = findViewById(R.id.user_agreement_im);
        ivAgreementCheck.setOnClickListener(this);
    }

    private void focusPassword() {
        etPassword.requestFocus();
    }

    /**
     * Each top-bar view is used only if found: back gets the click listener, the right button is
     * hidden and the title is set.
     */
    public void initTopBar() {
        ivTopLeftBtn = findViewById(R.id.top_left_btn);//返回键
        if (ivTopLeftBtn != null) {
            ivTopLeftBtn.setOnClickListener(this);
        }
        ivTopRightBtn = findViewById(R.id.top_right_btn);
        if (ivTopRightBtn != null) {
            ivTopRightBtn.setVisibility(View.INVISIBLE);
        }
        tvTopTitle = findViewById(R.id.top_title_view);
        if (tvTopTitle != null) {
            tvTopTitle.setText("登  录");
        }
    }

    /**
     * The base onClick is empty, so the subclasses' super.onClick calls do nothing;
     * updateDrawState draws the link text black with no underline and no shadow.
     */
    public static class TextClickAble extends ClickableSpan {

        @Override
        public void onClick(View view) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#000000"));
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
        }
    }

}
