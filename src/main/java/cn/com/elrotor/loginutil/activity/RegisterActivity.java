/*
 * Runs the phone-number registration screen: the user enters a phone number, requests an SMS code,
 * types the code and a password, ticks the agreement and submits, or signs in through one of the
 * social login entries instead. onClick dispatches every tap by view id, and submitRegister
 * validates the inputs before handing them to LoginUtil.register. On success, registerCallback
 * broadcasts RegisterEvent and UpdateInfoEvent over RxBus, saves the phone as the last user name
 * and closes the screen. When the SMS request's onFinish runs, it posts countdownRunnable, which
 * locks the code button for up to sixty seconds through the shared countdownSeconds counter. The
 * mobile and password fields carry the submitted values from submitRegister to the register
 * callback, and the @Subscribe methods close the screen on successful login or phone-binding
 * events.
 */
package cn.com.elrotor.loginutil.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.elrotor.loginutil.LoginUtil;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.WindowFlagConfig;
import cn.com.elrotor.loginutil.bean.SMSCodePackage;
import cn.com.elrotor.loginutil.bean.UserLoginPackage;
import cn.com.elrotor.loginutil.bean.UserRegisterPackage;
import cn.com.elrotor.loginutil.event.BandPhoneEvent;
import cn.com.elrotor.loginutil.event.RegisterEvent;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.EditTextWatcherZh;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Acts as its own click listener, so every tappable view in the layout is routed through the
 * single onClick below and told apart by resource id.
 */
public class RegisterActivity extends BaseSlideBackActivity implements View.OnClickListener {

    private ImageView topRightBtn;// topbar上的右边按钮
    private ImageView topLeftBtn;// topbar上的左边按钮
    private TextView titleView;// topbar的title view

    private Button registerButton;
    private LinearLayout weixinLayout, qqLayout, sinaLayout;
    private EditText phoneEdit, verCodeEdit, pwdEdit;
    private ViewFlipper pwdFlipper;
    private TextView countdownView;
    private Animation shakeAnim;
    private LinearLayout agreementLayout;
    private ImageView agreementCheck;
    private ImageView nameClearBtn, verCodeClearBtn;

    /**
     * Read once in initViews from preferences; loginCallback writes this value back instead of the
     * server's name whenever it was non-empty at that point.
     */
    private String lastUserName;
    private String tempName;

    /**
     * Filled by submitRegister just before the request and read again by registerCallback on
     * success; tapping the code button also overwrites mobile with the field's current text.
     */
    private String verCode = "", password = "", mobile;
    private String referralCode = "";
    /**
     * Tracks whether the password field currently shows plain text; it starts hidden and changes
     * only through the eye toggle in onClick.
     */
    private boolean pwdVisible = false;

    /**
     * Created as a field, so it posts to the thread that constructs the activity;
     * countdownRunnable reschedules itself on it once a second.
     */
    Handler handler = new Handler();
    /**
     * Shared by smsCallback and countdownRunnable: each tick decrements it, the runnable resets it
     * to 60 once it drops below zero, and a failed SMS request sets it to 0.
     */
    int countdownSeconds = 60;// 验证码获取倒数时间 60s

    /**
     * 启动找回密码页面
     */
    private void startFindPwdActivity() {
        Intent intent = new Intent(this, FindPWFirstStep.class);
        startActivity(intent);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // The top bar and the agreement spans only need views from the already-inflated layout, so
        // they are set up before the rest.
        initTopBar();
        initAgreementText();

        shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);

        phoneEdit = (EditText) findViewById(R.id.register_name);
        nameClearBtn = (ImageView) findViewById(R.id.register_name_delete);
        if (phoneEdit != null && nameClearBtn != null) {
            // Shows the clear icon while the phone field has text and hides it once empty;
            // afterTextChanged decides both ways, while onTextChanged only shows it early.
            phoneEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!phoneEdit.getText().toString().isEmpty() && nameClearBtn.getVisibility() == View.GONE) {
                        nameClearBtn.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (phoneEdit.getText().toString().isEmpty()) {
                        nameClearBtn.setVisibility(View.GONE);
                    } else {
                        nameClearBtn.setVisibility(View.VISIBLE);
                    }
                }
            });
        }


        pwdEdit = (EditText) findViewById(R.id.register_pwd);
        registerButton = (Button) findViewById(R.id.register_register);

        weixinLayout = (LinearLayout) findViewById(R.id.login_weixin);
        qqLayout = (LinearLayout) findViewById(R.id.login_qq);
        sinaLayout = (LinearLayout) findViewById(R.id.login_sina);

        // Resource flags decide per build which social login entries remain; hidden entries still
        // get a click listener but cannot be tapped while gone.
        if (!getResources().getBoolean(R.bool.isShowWeiXin)) {
            weixinLayout.setVisibility(View.GONE);
        }

        if (!getResources().getBoolean(R.bool.isShowSina)) {
            sinaLayout.setVisibility(View.GONE);
        }

        if (!getResources().getBoolean(R.bool.isShowQQ)) {
            qqLayout.setVisibility(View.GONE);
        }

        if (weixinLayout != null) {
            weixinLayout.setOnClickListener(this);
        }
        if (qqLayout != null)
            qqLayout.setOnClickListener(this);

        if (sinaLayout != null)
            sinaLayout.setOnClickListener(this);

        // Captured here once; any later change to the stored name during this screen's lifetime is
        // not re-read.
        lastUserName = SharedPreferencesTools.getLastUserName(this);// 读取上次登录的用户名

        if (phoneEdit != null) {
            // A second watcher on the same field, receiving every change alongside the
            // clear-button watcher above.
            phoneEdit.addTextChangedListener(new EditTextWatcherZh(this, null));
            phoneEdit.requestFocus();
        }

        if (registerButton != null) {
            registerButton.setOnClickListener(this);
        }

        verCodeEdit = (EditText) findViewById(R.id.register_ver_code);
        verCodeClearBtn = (ImageView) findViewById(R.id.register_ver_code_delete);

        if (verCodeEdit != null && verCodeClearBtn != null) {
            verCodeEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!verCodeEdit.getText().toString().isEmpty() && verCodeClearBtn.getVisibility() == View.GONE) {
                        verCodeClearBtn.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (verCodeEdit.getText().toString().isEmpty()) {
                        verCodeClearBtn.setVisibility(View.GONE);
                    } else {
                        verCodeClearBtn.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        if (nameClearBtn != null)
            nameClearBtn.setOnClickListener(this);

        if (verCodeClearBtn != null)
            verCodeClearBtn.setOnClickListener(this);

        countdownView = (TextView) findViewById(R.id.register_countdown);
        // Tapping this view requests an SMS code; countdownRunnable keeps it disabled while
        // counting, so repeat requests cannot be sent until it reads 重新获取 again.
        countdownView.setOnClickListener(this);

        pwdFlipper = (ViewFlipper) findViewById(R.id.vf_show_or_hide_pw);
        if (pwdFlipper != null) {
            pwdFlipper.setOnClickListener(this);
        }

        agreementLayout = (LinearLayout) findViewById(R.id.user_agreement_layout);
        agreementCheck = (ImageView) findViewById(R.id.user_agreement_im);
        // The selected state of this image is the only record of consent; submitRegister refuses
        // to send until it is selected.
        agreementCheck.setOnClickListener(this);

    }

    /**
     * 初始化协议文本
     */
    private void initAgreementText() {
        TextView tvAgreement = (TextView) findViewById(R.id.tvAgreement);
        String strAgreement = getResources().getString(R.string.agreement_text);
        // Both titles must appear in the string resource, or indexOf returns -1 and setSpan gets a
        // negative range. Each title, brackets included, is six characters long, hence the +6 end
        // offsets below.
        int userAgreementStart = strAgreement.indexOf("《用户协议》");
        int privacyPolicyStart = strAgreement.indexOf("《隐私政策》");
        SpannableString ssAgreement = new SpannableString(strAgreement);
        ssAgreement.setSpan(new LoginActivity.TextClickAble() {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                // When BaseApplication.sIsXinhunan is set, a fixed agreement URL is used;
                // otherwise the app id resource is appended to a base URL.
                String url = BaseApplication.sIsXinhunan ? BaseApplication.INSTANCE.getResources().getString(R.string.xhn_user_agreement_url) : BaseApplication.INSTANCE.getResources().getString(R.string.xhncloud_user_agreement) + RegisterActivity.this.mContext.getResources().getString(R.string.appid);
                ARouter.getInstance()
                        .build("/social_sdk_library/web")
                        .withString("url", url)
                        .withString("title", "用户协议")
                        .navigation();
            }
        }, userAgreementStart, userAgreementStart + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssAgreement.setSpan(new LoginActivity.TextClickAble() {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                // Same split as the agreement link, except that the sIsXinhunan branch passes no
                // title extra to the web route.
                if (BaseApplication.sIsXinhunan) {
                    ARouter.getInstance()
                            .build("/social_sdk_library/web")
                            .withString("url", BaseApplication.INSTANCE.getResources().getString(R.string.xhn_privacy_policy))
                            .navigation();
                } else {
                    ARouter.getInstance()
                            .build("/social_sdk_library/web")
                            .withString("url", BaseApplication.INSTANCE.getResources().getString(R.string.xhncloud_privacy_policy) + RegisterActivity.this.mContext.getResources().getString(R.string.appid))
                            .withString("title", "隐私政策")
                            .navigation();
                }
            }
        }, privacyPolicyStart, privacyPolicyStart + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvAgreement.setText(ssAgreement);
        // LinkMovementMethod routes taps on the spans to their onClick; without it the text would
        // render but the titles would not respond.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 提交注册
     */
    @SuppressLint("NewApi")
    private void submitRegister() {
        // Read fresh from the fields on every submit, so registerCallback later reports exactly
        // what was sent.
        verCode = verCodeEdit.getText().toString();
        password = pwdEdit.getText().toString();
        mobile = phoneEdit.getText().toString();

        // Checks run in a fixed order and stop at the first failure, each showing a toast and
        // shaking the offending view: empty phone, bad phone format, empty code, empty password,
        // password under six characters, then an unticked agreement. For example, a valid phone
        // and code with password "12345" stops at the length check and never reaches the agreement
        // check.
        if (mobile != null && !"".equals(mobile)) {
            if (!Tools.isMobile(mobile)) {
                MyToast.show(this, "请输入正确的手机号...");
                phoneEdit.requestFocus();
                phoneEdit.startAnimation(shakeAnim);
                return;
            }

            if (verCode == null || "".equals(verCode)) {
                MyToast.show(this, "请输入验证码...");
                verCodeEdit.requestFocus();
                verCodeEdit.startAnimation(shakeAnim);
                return;
            }

            if (password == null || "".equals(password)) {
                MyToast.show(this, "请输入密码...");
                pwdEdit.requestFocus();
                pwdEdit.startAnimation(shakeAnim);
                return;
            }

            if (this.password.length() < 6) {
                MyToast.show(this, "密码至少为6位...");
                pwdEdit.requestFocus();
                pwdEdit.startAnimation(shakeAnim);
                return;
            }

            /*************判断用户协议是否选中*************/
            if (!agreementCheck.isSelected()) {
                MyToast.show(this, "需要先同意《用户协议》和《隐私政策》");
                agreementLayout.startAnimation(shakeAnim);
                return;
            }


            // Reached only when every check passes; the outcome arrives in registerCallback.
            LoginUtil.register(this, verCode, password, mobile, referralCode, registerCallback);

        } else {
            MyToast.show(this, "请输入手机号...");
            phoneEdit.requestFocus();
            phoneEdit.startAnimation(shakeAnim);
            return;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish, so every exit path, including the success callback and the
        // event handlers, plays the same slide-out transition.
        overridePendingTransition(R.anim.slide_old_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This branch runs on any result but RESULT_OK. The commit writes an editor with no
        // changes.
        if (requestCode == LoginActivity.REQUEST_USER_INFO && resultCode != RESULT_OK) {// 登录失败或取消
            SharedPreferences spInfo = getSharedPreferences("USERINFO", Context.MODE_PRIVATE);
            spInfo.edit().commit();
        }

        /** 交给友盟处理授权结果 */
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_left_btn) {
            onBackPressed();
        } else if (id == R.id.register_register) {
            submitRegister();
            // Reported on every tap, whether or not validation lets the request go out.
            Monitor.getManager().reportEvent("activity_register_ok");// 统计注册按钮点击
        } else if (id == R.id.login_forgotPw) {
            startFindPwdActivity();
        } else if (id == R.id.login_weixin) {
            LoginUtil.thirdLogin(this, SHARE_MEDIA.WEIXIN, loginCallback);
        } else if (id == R.id.login_qq) {
            LoginUtil.thirdLogin(this, SHARE_MEDIA.QQ, loginCallback);
        } else if (id == R.id.login_sina) {
            LoginUtil.thirdLogin(this, SHARE_MEDIA.SINA, loginCallback);
        } else if (id == R.id.register_countdown) {
            // Re-reads the shared mobile field and applies the same empty and format checks as
            // submitRegister; the code request is sent only when both pass.
            mobile = phoneEdit.getText().toString();
            if (mobile != null && !"".equals(mobile)) {
                if (!Tools.isMobile(mobile)) {
                    MyToast.show(this, "请输入正确的手机号...");
                    phoneEdit.requestFocus();
                    phoneEdit.startAnimation(shakeAnim);
                    return;
                }

                LoginUtil.sendSmsCode(this, mobile, "1", smsCallback);

            } else {
                MyToast.show(this, "请输入手机号...");
                phoneEdit.requestFocus();
                phoneEdit.startAnimation(shakeAnim);
            }
        } else if (id == R.id.register_name_delete) {
            if (phoneEdit != null) {
                phoneEdit.setText("");
                nameClearBtn.setVisibility(View.GONE);
            }
        } else if (id == R.id.register_ver_code_delete) {
            if (phoneEdit != null) {
                verCodeEdit.setText("");
                verCodeClearBtn.setVisibility(View.GONE);
            }
        } else if (id == R.id.vf_show_or_hide_pw) {
            String pw = pwdEdit.getText().toString();

            // Toggles only when there is text; on an empty field a tap changes neither the input
            // type nor the flipper.
            if (!"".equals(pw) && pw.length() > 0) {
                if (pwdVisible) {
                    pwdVisible = false;
                    // Flipper child 0 pairs with the hidden state and child 1 with the visible
                    // state, kept in step with pwdVisible.
                    pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);// 设为不可见状态
                    pwdFlipper.setDisplayedChild(0);
                } else {
                    pwdVisible = true;
                    pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    pwdFlipper.setDisplayedChild(1);
                }

                // Puts the cursor back after the last character once the input type has changed.
                pwdEdit.setSelection(pw.length());
            }
        } else if (id == R.id.user_agreement_im) {
            // A plain toggle; submitRegister reads this selected state as the consent flag.
            if (agreementCheck.isSelected()) {
                agreementCheck.setSelected(false);
            } else {
                agreementCheck.setSelected(true);
            }
        }
        // Runs after every branch, including ids that match none of them, for whichever view was
        // tapped.
        CommonTools.disableViewTemporarily(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowFlagConfig.preventScreenshot(this);
        // app_type "0" selects the alternative layout; initViews then looks views up by the same
        // ids in both layouts.
        if (getResources().getString(R.string.app_type).equals("0")) {
            setContentView(R.layout.xhn_register_activity);
            ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, true, findViewById(R.id.activiy_register_main));
        } else {
            setContentView(R.layout.register_activity);
            ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, true, findViewById(R.id.activiy_register_main));
        }
        // initViews has to follow setContentView, because every lookup it does depends on the
        // inflated layout.
        initViews();
        bindRxBus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        LoginUtil.release();
    }

    @Subscribe
    public void onBandPhoneEvent(BandPhoneEvent bandPhoneEvent) {
        // Only a successful phone binding closes the screen; a failure leaves it open for another
        // attempt.
        if (bandPhoneEvent.success) {
            finish();
        }
    }

    @Subscribe
    public void onLoginEvent(LoginEvent loginEvent) {
        // Handles the same event type that loginCallback posts after a successful social login,
        // and closes the screen only when isLogin is true.
        if (loginEvent.isLogin) {
            finish();
        }
    }

    public void initTopBar() {
        topLeftBtn = (ImageView) findViewById(R.id.top_left_btn);
        if (topLeftBtn != null)
            topLeftBtn.setOnClickListener(this);

        topRightBtn = (ImageView) findViewById(R.id.top_right_btn);
        // The right button is made INVISIBLE rather than GONE, so it still takes up its space in
        // the top bar.
        if (topRightBtn != null)
            topRightBtn.setVisibility(View.INVISIBLE);

        titleView = (TextView) findViewById(R.id.top_title_view);
        if (titleView != null)
            titleView.setText("注  册");
    }

    /**
     * 获取验证码的请求回调
     */
    private BaseCallbackInterface smsCallback = new BaseCallbackInterface<SMSCodePackage>() {

        @Override
        public void onSuccess(SMSCodePackage response) {
            LoginUtil.dismissLoading();
            MyToast.show(RegisterActivity.this, response.message);
        }

        @Override
        public void onFailure(SMSCodePackage response) {
            MyToast.show(RegisterActivity.this, response.message);
            LoginUtil.dismissLoading();

            countdownSeconds = 0;//重置计时器
        }

        @Override
        public void onFinish() {
            handler.post(countdownRunnable);
        }
    };

    /**
     * 登录服务器的请求回调
     */
    private BaseCallbackInterface loginCallback = new BaseCallbackInterface<UserLoginPackage>() {

        @Override
        public void onSuccess(UserLoginPackage response) {
            LoginUtil.dismissLoading();
            MyToast.show(RegisterActivity.this, response.message);
            // Keeps whatever name was stored when the screen opened; the server's uname is stored
            // only when none existed.
            if (lastUserName == null || lastUserName.isEmpty()) {
                SharedPreferencesTools.setLastUserName(RegisterActivity.this, response.uname);// 把用户名存到本地，方便下次调用
            } else {
                SharedPreferencesTools.setLastUserName(RegisterActivity.this, lastUserName);
            }

            // Unlike registerCallback, no finish call follows here; closing is left to whoever
            // handles LoginEvent, such as onLoginEvent.
            RxBus.getDefault().post(new LoginEvent(true));//登录成功后回传登录成功事件
        }

        @Override
        public void onFailure(UserLoginPackage response) {
            LoginUtil.dismissLoading();
            MyToast.show(RegisterActivity.this, response.message);
        }

        @Override
        public void onFinish() {
        }
    };

    /**
     * 用户注册的请求回调
     */
    private BaseCallbackInterface registerCallback = new BaseCallbackInterface<UserRegisterPackage>() {
        @Override
        public void onFailure(UserRegisterPackage response) {
            LoginUtil.dismissLoading();
            MyToast.show(RegisterActivity.this, response.message);
        }

        @Override
        public void onSuccess(UserRegisterPackage response) {
            LoginUtil.dismissLoading();
            MyToast.show(RegisterActivity.this, response.message);

            RegisterEvent registerEvent = new RegisterEvent();
            registerEvent.setSuccess(true);
            // Account and message come from the fields filled at submit time, with the password
            // carried in the message field.
            registerEvent.setAccount(mobile);
            registerEvent.setMessage(password);
            RxBus.getDefault().post(registerEvent);//注册成功后回传注册信息

            RxBus.getDefault().post(new UpdateInfoEvent(true));//注册成功后通知更新用户信息
            // Registration replaces the stored last name with the phone number unconditionally,
            // unlike loginCallback, which keeps an existing one.
            SharedPreferencesTools.setLastUserName(RegisterActivity.this, mobile);//把手机号存到本地，方便下次调用
            finish(); //结束返回上层页面
        }

        @Override
        public void onFinish() {
        }
    };

    /**
     * Each tick decrements first, then either shows the remaining seconds and reschedules itself
     * one second later, or, once below zero, resets to 60 and restores the button. Starting from
     * 60, the ticks show (59s) through (0s), sixty labels in all, and the sixty-first tick, at -1,
     * shows 重新获取.
     */
    Runnable countdownRunnable = new Runnable() {

        public void run() {
            countdownSeconds--;
            if (countdownSeconds >= 0) {
                // The isEnabled checks only skip redundant state changes; the view stays disabled
                // for the whole run, so taps cannot start a second request midway.
                if (countdownView.isEnabled()) {
                    countdownView.setEnabled(false);
                }
                countdownView.setText("(" + countdownSeconds + "s)");
                handler.postDelayed(this, 1000);
            } else {
                countdownSeconds = 60;
                if (!countdownView.isEnabled()) {
                    countdownView.setEnabled(true);
                }
                countdownView.setText("重新获取");
            }
        }
    };
}
