/*
 * Second registration screen: it takes the phone number passed in the launching Intent, lets the
 * user enter an SMS verification code and a password, and submits them through RegisterApi. A
 * resend countdown runs on a main-thread Handler and starts as soon as the views are set up;
 * tapping the resend link calls SmsCodeApi and restarts it. Network replies come back through
 * Messengers wrapping static Handler subclasses that hold the activity weakly, close the progress
 * dialog and either finish with a result or show the server's error text. On Android 6.0 and
 * later, registration waits for the READ_PHONE_STATE permission.
 */
package cn.com.elrotor.mobile.wxhn.personal;

import android.Manifest;
import cn.com.elrotor.mobile.common.utils.DexterExt;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.ScreenUtil;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
import cn.com.elrotor.mobile.wxhn.personal.api.RegisterApi;
import cn.com.elrotor.mobile.wxhn.personal.api.SmsCodeApi;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.single.CompositePermissionListener;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

public class RegisterSecondStep extends BaseSwipeBackActivity {
    public TextView tvCenter;
    private Button registerButton;
    private ImageView showPwdImage, pwdDeleteButton;
    public ImageView btn_left;
    private EditText  verCodeInput, pwdInput;
    private TextView countdownButton;
    private Animation shakeAnim;
    private TextView showPwdText;

    /**
     * Filled from the inputs in doRegister. RegisterResultHandler later reads password to return
     * it to the caller, so it must still hold the submitted value when the reply arrives.
     */
    private String verCode = "", password = "";
    /**
     * Read once from the "phonenum" Intent extra in onCreate and null if the caller did not pass
     * it. It is used for the SMS request, the registration call and the success result.
     */
    private String phoneNum;

    private boolean pwdHidden = true;

    /**
     * Seconds left on the resend countdown. 60 is both the start value and the value restored when
     * the countdown ends.
     */
    int countdownSeconds = 60;
    Handler handler = new Handler();
    /**
     * Each run first decrements, then shows the new value and reschedules itself one second later
     * while the count is at least zero. Trace: from 60 the first run shows "59s", the run showing
     * "0s" comes 59 seconds later, and the next run takes the count to -1, resets it to 60 and
     * re-enables the link. Keeping the link disabled while counting stops a second copy of the
     * task from being posted.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            if (countdownSeconds >= 0) {//倒计时没有结束
                if (countdownButton.isEnabled()) {
                    countdownButton.setEnabled(false);
                }
                countdownButton.setBackgroundResource(R.drawable.percenter_round_bg);
                countdownButton.setText(countdownSeconds + "s");
                handler.postDelayed(this, 1000);
            } else {//倒计时结束
                countdownSeconds = 60;
                if (!countdownButton.isEnabled()) {
                    countdownButton.setEnabled(true);
                }
                countdownButton.setBackgroundResource(R.drawable.blueround_bg);
                countdownButton.setText("重新获取");
            }
        }
    };

    /**
     * One listener serves every clickable view and dispatches on view id. After every branch
     * except the ongoing-permission return, it hides the soft keyboard.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.top_left_btn:
                    finish();
                    break;
                case R.id.register_show_pwd_im:
                case R.id.register_show_pwd:
                    String str = pwdInput.getText().toString();
                    // Toggling is ignored while the field is empty. pwdHidden flips between the
                    // plain visible-password type and text|password, and the eye icon is selected
                    // exactly when the password is shown.
                    if (!"".equals(str) && str.length() > 0) {
                        if (pwdHidden) {
                            pwdHidden = false;
                            pwdInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        } else {
                            pwdHidden = true;
                            pwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        }
                        showPwdImage.setSelected(pwdHidden ? false : true);
                        // Changing the input type can move the cursor, so this puts it back at the
                        // end of the text.
                        pwdInput.setSelection(str.length());
                    }
                    break;
                case R.id.register_register:
                    // Runtime permissions only exist from API 23, so older devices register
                    // straight away. Newer ones first request READ_PHONE_STATE through DexterExt
                    // and register only once it is granted.
                    if (Build.VERSION.SDK_INT < 23) {
                        doRegister();
                        MobclickAgent.onEvent(RegisterSecondStep.this, "activity_register_ok");
                    } else {
                        // While another Dexter request is still open the tap is dropped, and the
                        // early return also skips hiding the keyboard.
                        if (!DexterExt.isRequestOngoing()) {
                            DexterExt.checkPermission(RegisterSecondStep.this, new CompositePermissionListener(new PermissionListener() {
                                @Override
                                public void onPermissionGranted(PermissionGrantedResponse response) {
                                    doRegister();
                                    MobclickAgent.onEvent(RegisterSecondStep.this, "activity_register_ok");
                                }

                                @Override
                                public void onPermissionDenied(PermissionDeniedResponse response) {
                                    ToastUtil.show(RegisterSecondStep.this,"没有获得权限,授权后才能使用该功能");
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                    // Goes straight on to the system prompt instead of showing an
                                    // explanation first.
                                    token.continuePermissionRequest();
                                }
                            }), Manifest.permission.READ_PHONE_STATE);
                        } else {
                            return;
                        }
                    }
                    break;
                case R.id.register_pwd_delete:
                    pwdInput.setText("");
                    break;
                case R.id.register_countdown:
                    // Requests a new SMS code for phoneNum and restarts the countdown at once,
                    // before the reply arrives. The reply goes to SendCodeHandler.
                    SmsCodeApi.sendCode(RegisterSecondStep.this, "1", phoneNum, new Messenger(new SendCodeHandler(RegisterSecondStep.this)));
                    handler.post(countdownTask);
                    break;
                default:
                    break;
            }
            ScreenUtil.hideKeyboard(v);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ashen_setting_register_second_step_activity);
        StatusBarUtil.adjustTopBar(this, findViewById(R.id.top_bar),getResources().getDimensionPixelOffset(R.dimen.action_bar_height));
        Intent i = getIntent();
        phoneNum = i.getStringExtra("phonenum");
        initViews();
    }

    private void initViews() {
        initCommonTopBar("注  册");
        shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
        registerButton = (Button) findViewById(R.id.register_register);
        pwdDeleteButton = (ImageView) findViewById(R.id.register_pwd_delete);
        if (pwdDeleteButton != null)
            pwdDeleteButton.setOnClickListener(clickListener);
        verCodeInput = (EditText) findViewById(R.id.register_ver_code);
        pwdInput = (EditText) findViewById(R.id.register_pwd);
        if (pwdInput != null) {
            // Shows the clear button only while the password field has text. onTextChanged makes
            // it visible early, and afterTextChanged also hides it again once the field is
            // emptied.
            pwdInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable arg0) {
                    String newString = pwdInput.getText().toString();
                    if (newString.isEmpty()) {
                        pwdDeleteButton.setVisibility(View.GONE);
                    } else {
                        pwdDeleteButton.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                }

                @Override
                public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                    String newString = pwdInput.getText().toString();
                    if (!newString.isEmpty() && pwdDeleteButton.getVisibility() == View.GONE) {
                        pwdDeleteButton.setVisibility(View.VISIBLE);
                    }
                }

            });
        }
        showPwdText = (TextView) findViewById(R.id.register_show_pwd);
        showPwdImage = (ImageView) findViewById(R.id.register_show_pwd_im);
        showPwdImage.setOnClickListener(clickListener);
        countdownButton = (TextView) findViewById(R.id.register_countdown);
        countdownButton.setOnClickListener(clickListener);
        showPwdText.setOnClickListener(clickListener);
        // btn_left is assigned inside initCommonTopBar, so that call must stay before this line.
        btn_left.setOnClickListener(clickListener);
        registerButton.setOnClickListener(clickListener);

        // The countdown starts as soon as the screen opens, so the resend link stays disabled for
        // the first 60 seconds.
        handler.post(countdownTask);
    }

    public void initCommonTopBar(String name) {
        btn_left = (ImageView) findViewById(R.id.top_left_btn);
        btn_left.setImageResource(R.mipmap.icon_back_personal);
        tvCenter = (TextView) findViewById(R.id.top_title_view);
        tvCenter.setTextColor(getResources().getColor(R.color.perCenterColor));
        tvCenter.setText(name);
    }


    @SuppressLint("NewApi")
    private void doRegister() {
        // Checks run in a fixed order and stop at the first failure, which gets a toast, focus and
        // the shake animation: empty code, empty password, then a password under 6 characters (for
        // example "abc12" has length 5 and is rejected). Only when all checks pass is the progress
        // dialog shown and the request sent.
        verCode = verCodeInput.getText().toString();
        password = pwdInput.getText().toString();
        if (verCode == null || "".equals(verCode)) {
            ToastUtil.show(this,"请输入验证码...");
            verCodeInput.requestFocus();
            verCodeInput.startAnimation(shakeAnim);
        } else if (password == null || "".equals(password)) {
            ToastUtil.show(this,"请输入密码...");
            pwdInput.requestFocus();
            pwdInput.startAnimation(shakeAnim);
        } else if (password.length() < 6) {
            ToastUtil.show(this,"密码至少为6位...");
            pwdInput.requestFocus();
            pwdInput.startAnimation(shakeAnim);
        } else {
            showCustomDialog(R.string.loading_hint);
            RegisterApi.register(this, verCode, password, phoneNum, new Messenger(new RegisterResultHandler(this)));
        }
    }

    public SweetAlertDialog dialog = null;

    @Override
    public void showCustomDialog(int msg) {
        // Each call replaces dialog with a new progress dialog, and the back key can cancel it.
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText(getString(msg));
        dialog.setCancelable(true);//返回键取消
        dialog.show();
    }

    @Override
    public void dismissCustomDialog() {
        // Does nothing when no dialog is held or it is no longer showing. Otherwise it closes the
        // dialog and clears the field.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }


    /**
     * Holds the activity through a WeakReference so a pending reply does not keep a destroyed
     * screen alive. Replies that arrive after the activity is collected are dropped.
     */
    static class RegisterResultHandler extends Handler {
        WeakReference<RegisterSecondStep> activityRef;

        public RegisterResultHandler(RegisterSecondStep activity) {
            this.activityRef = new WeakReference<RegisterSecondStep>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RegisterSecondStep activity = activityRef.get();
            if (activity != null) {
                activity.dismissCustomDialog();
                // arg1 of 1 means success: the phone number and password are returned with result
                // code 10002, the phone is saved in AppPrefs and the screen closes. -1 and -99
                // carry an error string in obj, which is shown as a toast. Any other code only
                // closes the dialog.
                switch (msg.arg1) {
                    case 1://注册成功
                        Intent intent = new Intent();
                        intent.putExtra("name", activity.phoneNum);
                        intent.putExtra("pwd", activity.password);
                        activity.setResult(10002, intent);
                        ToastUtil.show(activity, "恭喜注册成功！");
                        AppPrefs.saveUserPhone(activity,activity.phoneNum);
                        activity.finish();
                        break;
                    case -1:
                    case -99:
                        String errorMsg = (String) msg.obj;
                        ToastUtil.show(activity, errorMsg);
                        break;
                    default:
                        break;
                }
            }
        }
    }


    /**
     * Follows the same weak-reference pattern as RegisterResultHandler, for the SMS code reply.
     * Success shows a toast, and -1 and -99 show the error string from obj. The countdown keeps
     * running either way.
     */
    static class SendCodeHandler extends Handler {
        WeakReference<RegisterSecondStep> activityRef;

        public SendCodeHandler(RegisterSecondStep activity) {
            this.activityRef = new WeakReference<RegisterSecondStep>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RegisterSecondStep activity = activityRef.get();
            if (activity != null) {
                activity.dismissCustomDialog();
                switch (msg.arg1) {
                    case 1://获取验证码成功
                        Intent intent = new Intent(activity.getBaseContext(), RegisterSecondStep.class);
                        ToastUtil.show(activity, "获取注册码成功！");
                        break;
                    case -1:
                    case -99:
                        String errorMsg = (String) msg.obj;
                        ToastUtil.show(activity, errorMsg);
                        break;
                    default:
                        break;
                }
            }
        }
    }


    /**
     * onPageStart and onPageEnd are paired through onResume and onPause, so Umeng times the "注册"
     * page while it is in the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("注册");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("注册");
        MobclickAgent.onPause(this);
    }
}
