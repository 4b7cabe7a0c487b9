/*
 * Screen that binds a phone number to the user identified by its intent extras: the user enters a
 * phone number, requests an SMS code (which starts a countdown on the request button) and submits
 * the code. ARouter injects the user id, screen name, avatar URL and login type, and bindPhone
 * sends these to LoginUtil together with the phone and code. One click listener routes every tap
 * by view id, and two callbacks receive the SMS and bind results. On a successful bind it posts
 * update, bind and login events on RxBus, records the phone as the last user name, sets RESULT_OK
 * and closes.
 */
package cn.com.elrotor.loginutil.activity;

import android.annotation.SuppressLint;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.loginutil.LoginUtil;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.WindowFlagConfig;
import cn.com.elrotor.loginutil.bean.SMSCodePackage;
import cn.com.elrotor.loginutil.bean.UserLoginPackage;
import cn.com.elrotor.loginutil.event.BandPhoneEvent;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/user/bandlephone")
public class BandlePhone extends BaseSlideBackActivity{
    private Button bindButton;//绑定按钮

    private EditText phoneNumEdit;//电话号码
    private ImageView phoneDeleteButton;//手机号码删除按钮

    private EditText verCodeEdit;//验证码
    private EditText pwdEdit;// 密码
    private ImageView pwdDeleteButton;// 密码后面的删除按钮

    private Animation shakeAnimation;//抖动效果
    private String phoneNum;//获取的手机号码
    private String verCode="";//获取的验证码
    private String pwd="";//获取的密码

    private TextView pwUnderline;
    private TextView showPwdText;//是否可见的

    private ImageView showPwdImage;//知否显示密码的眼睛
    /**
     * True while the password field masks its text; the show-password toggle flips it and uses it
     * to choose the label text and the selected state.
     */
    private boolean passwordHidden = true;
    private TextView countdownText;
    /**
     * Created while the activity is constructed on the main thread, so countdownTask runs there
     * and may update views directly.
     */
    Handler handler = new Handler();

    /**
     * Seconds left in the SMS countdown; countdownTask decrements it before displaying it, and
     * resetCountdown puts it back to 60.
     */
    int countdownSeconds = 60;

    public ImageView topLeftButton;
    public ImageButton backButton;
    public TextView topTitleView;

    /**
     * Posted on RxBus after a successful bind; onCreate replaces it with a fresh instance whose
     * updated flag is false.
     */
    UpdateInfoEvent updateInfoEvent = new UpdateInfoEvent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置当前的window的flag
        WindowFlagConfig.preventScreenshot(this);
        // Must run before any click reaches bindPhone, because it fills userId, screenName,
        // profileImageUrl and loginType from the intent.
        ARouter.getInstance().inject(this);
        // The app_type string resource picks one of two layouts; each is expected to provide
        // activity_bind_phone_main and the ids that initView looks up.
        if(getResources().getString(R.string.app_type).equals("0")) {
            setContentView(R.layout.xhn_bind_phone_activity);
            ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, true,findViewById(R.id.activity_bind_phone_main));
        }else {
            setContentView(R.layout.bind_phone_activity);
            ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, true,findViewById(R.id.activity_bind_phone_main));
        }

        updateInfoEvent = new UpdateInfoEvent();
        updateInfoEvent.setUpdated(false);
        initView();
    }
    @Override
    public void finish() {
        super.finish();
    }


    /**
     * Wires every view to the shared clickListener and must run after setContentView. initTitleBar
     * runs first because it assigns topLeftButton, which this method uses further down.
     */
    private void initView() {
        initTitleBar("绑定手机");
        initAgreement();
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);//抖动效果
        bindButton = findViewById(R.id.bind_btn);
        bindButton.setOnClickListener(clickListener);

        phoneDeleteButton = findViewById(R.id.phonenum_delete);
        phoneNumEdit = findViewById(R.id.register_phonenum);
        if (null != phoneNumEdit) {
            // Keeps the delete icon visible only while the phone field has text. onTextChanged
            // reveals it as soon as text appears, and afterTextChanged hides or shows it after
            // every edit, including the programmatic clear in the click listener.
            phoneNumEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //文本改变时
                    if (!phoneNumEdit.getText().toString().isEmpty() && phoneDeleteButton.getVisibility() == View.GONE) {
                        phoneDeleteButton.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    //文本改变后
                    if (phoneNumEdit.getText().toString().isEmpty()){
                        phoneDeleteButton.setVisibility(View.GONE);
                    }else{
                        phoneDeleteButton.setVisibility(View.VISIBLE);
                    }

                }
            });
        }
        countdownText = findViewById(R.id.register_countdown);
        countdownText.setOnClickListener(clickListener);
        if (null != phoneDeleteButton) {
            phoneDeleteButton.setOnClickListener(clickListener);
        }
        pwdDeleteButton = (ImageView) findViewById(R.id.register_pwd_delete);
        if(null != pwdDeleteButton) {
            pwdDeleteButton.setOnClickListener(clickListener);
        }

        verCodeEdit =  findViewById(R.id.register_ver_code);
        pwdEdit =  findViewById(R.id.register_pwd);

        if(null != pwdEdit) {
            // Applies the same visibility rule to the password delete icon, so clearing the
            // password hides that icon again.
            pwdEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    //文本改变时
                    if (!pwdEdit.getText().toString().isEmpty() && pwdDeleteButton.getVisibility() == View.GONE) {
                        pwdDeleteButton.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    //文本改变后
                    if (pwdEdit.getText().toString().isEmpty()) {
                        pwdDeleteButton.setVisibility(View.GONE);
                    } else {
                        pwdDeleteButton.setVisibility(View.VISIBLE);
                    }

                }
            });
        }
        topLeftButton.setOnClickListener(clickListener);
        bindButton.setOnClickListener(clickListener);

        pwUnderline = (TextView) findViewById(R.id.pw_underline);
        showPwdText = (TextView)findViewById(R.id.register_show_pwd);
        showPwdImage = (ImageView) findViewById(R.id.register_show_pwd_im);
        // Taps on this label toggle password visibility in clickListener.
        showPwdText.setOnClickListener(clickListener);
    }
    /*
    * 设置用户协议和隐私协议
    * */
    private void initAgreement() {
        // Builds the agreement text from 绑定 followed by the agreement_text resource, then turns
        // the two bracketed titles in it into clickable links.
        TextView linkText = (TextView) findViewById(R.id.tvAgreement);
        String linkStr =  "绑定"+getResources().getString(R.string.agreement_text);
        final int agreement1Start = linkStr.indexOf("《用户协议》");
        // Each title, brackets included, is 6 characters long, so its span runs from start to
        // start+6. For example, if 《用户协议》 begins at index 9, the span is [9, 15). The resource
        // must contain both titles, because a missing one makes indexOf return -1 and gives a
        // negative span start.
        final int agreement1End = agreement1Start + 6;
        final int agreement2Start = linkStr.indexOf("《隐私政策》");
        final int agreement2End = agreement2Start + 6;
        SpannableString spannableString = new SpannableString(linkStr);
        spannableString.setSpan(new LoginActivity.TextClickAble() {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                String url;
                // sIsXinhunan chooses the agreement URL: either one fixed resource, or a base URL
                // with the appid resource appended.
                if (BaseApplication.sIsXinhunan) {
                    url = BaseApplication.INSTANCE.getResources().getString(R.string.xhn_user_agreement_url);
                } else {
                    url = BaseApplication.INSTANCE.getResources().getString(R.string.xhncloud_user_agreement) + mContext.getResources().getString(R.string.appid);
                }
                ARouter.getInstance().build("/social_sdk_library/web").withString("url", url).withString("title", "用户协议").navigation();
            }
        }, agreement1Start, agreement1End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new LoginActivity.TextClickAble() {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                String url;
                // In this branch only the URL is passed to the web route; the other branch also
                // passes the title 隐私政策.
                if (BaseApplication.sIsXinhunan) {
                    url = BaseApplication.INSTANCE.getResources().getString(R.string.xhn_privacy_policy);
                    ARouter.getInstance().build("/social_sdk_library/web").withString("url", url).navigation();
                } else {
                    ARouter.getInstance().build("/social_sdk_library/web").withString("url", BaseApplication.INSTANCE.getResources().getString(R.string.xhncloud_privacy_policy)+mContext.getResources().getString(R.string.appid)).withString("title", "隐私政策").navigation();
                }
            }
        }, agreement2Start, agreement2End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        linkText.setText(spannableString);
        //关键步骤，设置TextView的movementMethod属性
        linkText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Looks up the title bar views, so it must run after setContentView; a tap on the left button
     * finishes the activity through clickListener.
     */
    public void initTitleBar(String titleString) {
        topLeftButton = (ImageView) findViewById(R.id.top_left_btn);
        if (null != topLeftButton) {
            topLeftButton.setOnClickListener(clickListener);
        }

        topTitleView = (TextView) findViewById(R.id.top_title_view);
        topTitleView.setText(titleString);
    }
    /**
     * Single listener for every tappable view on this screen, dispatched on view id; any id not
     * matched here is ignored.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.top_left_btn) {
                finish();
            } else if (id == R.id.phonenum_delete) {
                if (null != phoneNumEdit) {
                    phoneNumEdit.setText("");
                    phoneDeleteButton.setVisibility(View.GONE);
                }
            }else if(id == R.id.bind_btn){
                bindPhone();
                // The event is reported on every tap of the bind button, after bindPhone returns,
                // whether or not validation let a request go out.
                Monitor.getManager().reportEvent("activity_register_ok");
            }else if (id == R.id.register_show_pwd) {
                String password = pwdEdit.getText().toString();
                // With an empty password nothing toggles, so the label and the input type stay as
                // they were.
                if ("".equals(password) || password.length() <= 0) {
                    return;
                }
                if (passwordHidden) {
                    passwordHidden = false;
                    pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    showPwdText.setText("隐藏密码");
                } else {
                    passwordHidden = true;
                    pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |
                            InputType.TYPE_CLASS_TEXT);
                    showPwdText.setText("显示密码");
                }
                // The selected state lets the label's appearance follow visibility, and the cursor
                // is then placed after the last character so typing continues at the end.
                showPwdText.setSelected(!passwordHidden);
                pwdEdit.setSelection(password.length());
            } else if (id == R.id.register_pwd_delete) {
                // Clearing the text triggers the password watcher, which hides this delete icon.
                pwdEdit.setText("");
            } else if(id == R.id.register_countdown) {
                // The number is validated before a code is requested. If it is empty or malformed,
                // the field is focused and shaken, and neither a request nor the countdown starts.
                phoneNum = phoneNumEdit.getText().toString();
                if (null != phoneNum && !"".equals(phoneNum)){
                    //判断电话号码是否合法
                    if (!Tools.isMobile(phoneNum)) {
                        MyToast.show(BandlePhone.this, "请输入正确的手机号...");
                        phoneNumEdit.requestFocus();
                        phoneNumEdit.startAnimation(shakeAnimation);
                    }else {
                        // 发送手机号请求验证码，并开始倒计时
                        LoginUtil.sendSmsCode(BandlePhone.this,phoneNum,"3",smsCallback);
                        // The countdown starts as soon as the request is sent, not when
                        // smsCallback answers, so a failed request still locks the button until
                        // the countdown runs out.
                        handler.post(countdownTask);
                    }
                }else {
                    MyToast.show(BandlePhone.this, "请输入手机号...");
                    phoneNumEdit.requestFocus();
                    phoneNumEdit.startAnimation(shakeAnimation);
                }
            }
        }
    };

    /**
     * Shows the server message on both success and failure; the loading indicator is dismissed in
     * onFinish.
     */
    private BaseCallbackInterface smsCallback = new BaseCallbackInterface<SMSCodePackage>() {
        @Override
        public void onFailure(SMSCodePackage smscp) {
            MyToast.show(BandlePhone.this, smscp.message);
        }
        @Override
        public void onSuccess(SMSCodePackage smscp) {
            MyToast.show(BandlePhone.this, smscp.message);
        }
        @Override
        public void onFinish() {
            LoginUtil.dismissLoading();
        }
    };

    /**
     * Tick for the resend button. Each run decrements countdownSeconds; while the value is 0 or
     * more, it disables the button, shows the remaining seconds and reposts itself one second
     * later. Starting from 60, the first run shows (59s), and the run that takes the value to -1
     * calls resetCountdown, so the button is re-enabled about 60 seconds after the tap. A disabled
     * view gets no clicks, so a second countdown cannot start meanwhile.
     */
    Runnable countdownTask = new Runnable() {

        @Override
        public void run() {
            countdownSeconds--;
            if (countdownSeconds >= 0) {
                if (countdownText.isEnabled()) {
                    countdownText.setEnabled(false);
                }
                countdownText.setText("(" + countdownSeconds + "s)");
                handler.postDelayed(this, 1000L);
            }else {
                resetCountdown();
            }
        }
    };

    /**
     * Restores the start value of 60 and re-enables the button with the 重新获取 label, so a new code
     * can be requested.
     */
    private void resetCountdown() {
        countdownSeconds = 60;

        if (!countdownText.isEnabled()) {
            countdownText.setEnabled(true);
        }

        countdownText.setText("重新获取");
    }
    /**
     * Reads the fields and checks them in order: phone not empty, phone in mobile format, code not
     * empty. The first failure shows a toast, focuses and shakes that field, and stops. Only when
     * all checks pass does it call LoginUtil.bindPhone with the phone, the code and the four
     * injected extras.
     */
    @SuppressLint("NewApi")
    private void bindPhone(){
        phoneNum = phoneNumEdit.getText().toString();
        verCode = verCodeEdit.getText().toString();
        pwd = pwdEdit.getText().toString();

        if (null != phoneNum && !"".equals(phoneNum)){
            //判断电话号码是否合法
            if (!Tools.isMobile(phoneNum)) {
                MyToast.show(BandlePhone.this, "请输入正确的手机号...");
                phoneNumEdit.requestFocus();
                phoneNumEdit.startAnimation(shakeAnimation);
            } else if (null == verCode || "".equals(verCode)) {
                MyToast.show(BandlePhone.this, "请输入验证码...");
                verCodeEdit.requestFocus();
                verCodeEdit.startAnimation(shakeAnimation);
            } else {
                LoginUtil.bindPhone(this,phoneNum,verCode,userId,screenName,profileImageUrl,loginType,bindCallback);
            }
        }else {
            MyToast.show(BandlePhone.this, "请输入手机号...");
            phoneNumEdit.requestFocus();
            phoneNumEdit.startAnimation(shakeAnimation);
        }
    }
    /**
     * Filled from the intent extra uid by the generated ARouter injector called in onCreate; stays
     * null when the extra is absent.
     */
    @Autowired
    public String userId;
    @Autowired
    public String screenName;
    @Autowired
    public String profileImageUrl;
    @Autowired
    public String loginType;
    /**
     * Handles the bind result. Failure dismisses the loading indicator and shows the server
     * message; success does the same and then broadcasts the result and closes this screen.
     */
    private BaseCallbackInterface bindCallback = new BaseCallbackInterface<UserLoginPackage>() {
        @Override
        public void onFailure(UserLoginPackage ulp) {
            LoginUtil.dismissLoading();
            MyToast.show(BandlePhone.this, ulp.message);
        }
        @Override
        public void onSuccess(UserLoginPackage ulp) {
            LoginUtil.dismissLoading();
            MyToast.show(BandlePhone.this, ulp.message);
            // Carries updated=false, as set in onCreate.
            RxBus.getDefault().post(updateInfoEvent);

            BandPhoneEvent bandPhoneEvent = new BandPhoneEvent();
            bandPhoneEvent.success = true;
            RxBus.getDefault().post(bandPhoneEvent);
            // Tells the caller the phone was bound.
            setResult(RESULT_OK);
            RxBus.getDefault().post(new LoginEvent(true));
            // phoneNum holds the number last read from the field, which is saved as the last user
            // name.
            SharedPreferencesTools.setLastUserName(BandlePhone.this, phoneNum);
            finish();
        }
        @Override
        public void onFinish() {

        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called on every destroy, however the screen was closed.
        LoginUtil.release();

    }
}
