/*
 * Second step of password recovery: it takes the SMS code and a new password for the number passed
 * from step one under "phonenum" and submits them through PasswordResetApi. A 60-second countdown
 * on the resend button starts as soon as the views are built and restarts each time a new code is
 * requested; the button stays disabled while it runs. Submitting goes through the same API-23
 * READ_PHONE_STATE gate as step one. submit() then validates the input, shows a progress dialog
 * and waits for ResetPwdHandler. Server replies arrive as Messages on two weakly referencing
 * handlers, one for the reset and one for the resent code.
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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.util.ScreenUtil;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import cn.com.elrotor.mobile.wxhn.personal.api.PasswordResetApi;
import cn.com.elrotor.mobile.wxhn.personal.api.SmsCodeApi;
import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.CompositePermissionListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

/**
 * Description：找回第二步
 */
public class FindPWSecondStep extends BaseSwipeBackActivity {

    public TextView tvCenter;
    public ImageView btn_left;
    public ImageButton btn_right;

    private Button registerBtn;
    private EditText codeEdit;
    private EditText pwdEdit;
    private ImageView pwdDeleteBtn;
    private ImageView showPwdIcon;//显示密码的icon
    private TextView showPwdText;//显示密码
    /**
     * 发送验证码的倒计时
     */
    private TextView countdownBtn;

    private String code = "";
    private String pwd = "";
    /**
     * Starts true; while true, the next show-password click switches the field to plain text and
     * sets it false, and the click after that masks the text again.
     */
    private boolean pwdVisible = true;

    private Animation shakeAnim;
    private String phoneNum;

    /**
     * Seconds left on the resend timer; it is set back to 60 once the countdown runs out.
     */
    int countdownSeconds = 60;

    Handler countdownHandler = new Handler();
    /**
     * Each tick takes off one second and reposts itself one second later. Traced from 60: the
     * first run shows "59s", and a second later "58s"; "0s" appears after 59 seconds. The next
     * tick reaches -1, resets the counter to 60, enables the button and shows "重新获取", so the
     * button is usable again about 60 seconds after the first run.
     */
    Runnable countdownRunnable = new Runnable() {
        public void run() {
            countdownSeconds -= 1;

            if (countdownSeconds >= 0) {
                // A disabled view gets no clicks, so a new code cannot be requested while the
                // countdown runs.
                if (countdownBtn.isEnabled()) {
                    countdownBtn.setEnabled(false);
                }
                countdownBtn.setBackgroundResource(R.drawable.percenter_round_bg);
                countdownBtn.setText(countdownSeconds + "s");
                countdownHandler.postDelayed(this, 1000);

            } else {
                // Resetting here lets the next post start again from "59s".
                countdownSeconds = 60;
                if (!countdownBtn.isEnabled()) {
                    countdownBtn.setEnabled(true);
                }
                countdownBtn.setBackgroundResource(R.drawable.percenter_round_bg);
                countdownBtn.setText("重新获取");
            }


        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.register_pwd_delete:
                    // Clearing fires the TextWatcher, which hides this delete icon because the
                    // field is now empty.
                    pwdEdit.setText("");
                    break;
                case R.id.top_left_btn: //finish currentPage
                    finish();
                    break;
                case R.id.register_countdown:

                    // The resend uses the same arguments as step one. No progress dialog is shown
                    // here, so the dismiss in CodeSendHandler has nothing to close.
                    SmsCodeApi.sendSmsCode(FindPWSecondStep.this, "2", phoneNum,
                        new Messenger(new FindPWSecondStep.CodeSendHandler(FindPWSecondStep.this)));
                    // The timer restarts right away, without waiting for the server's reply.
                    countdownHandler.post(countdownRunnable);
                    break;
                case R.id.register_show_pwd:
                case R.id.register_show_pwd_im:
                    // The text label and the eye icon both toggle the same state.
                    String inputString = pwdEdit.getText().toString();
                    // With an empty field the click does nothing, and pwdVisible keeps its value.
                    if (!"".equals(inputString) && inputString.length() > 0) {
                        if (pwdVisible) {
                            pwdVisible = false;
                            pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        } else{
                            pwdVisible = true;//密码不可见
                            pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        }
                        // The icon is selected exactly while the password is shown as plain text.
                        showPwdIcon.setSelected(pwdVisible? false : true);

                        // Puts the cursor back at the end after the input type changes.
                        pwdEdit.setSelection(inputString.length());
                    }
                    break;
                case R.id.register_register:
                    // Below API 23 submit runs straight away; from API 23 on it waits for
                    // READ_PHONE_STATE.
                    if (Build.VERSION.SDK_INT < 23) {
                        submit();
                        MobclickAgent.onEvent(FindPWSecondStep.this, "activity_register_ok");
                    } else {
                        // While a permission request is in progress the click is dropped, and the
                        // return also skips hiding the keyboard.
                        if (!DexterExt.isRequestOngoing()) {
                            DexterExt.checkPermission(FindPWSecondStep.this, new CompositePermissionListener(new PermissionListener() {
                                    @Override
                                    public void onPermissionGranted(PermissionGrantedResponse response) {
                                        submit();
                                        MobclickAgent.onEvent(FindPWSecondStep.this, "activity_register_ok");
                                    }

                                    @Override
                                    public void onPermissionDenied(PermissionDeniedResponse response) {
                                        ToastUtil.show(FindPWSecondStep.this, "没有获得权限,授权后才能使用该功能");
                                    }

                                    @Override
                                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                                                   PermissionToken token) {
                                        token.continuePermissionRequest();
                                    }
                                }), Manifest.permission.READ_PHONE_STATE);

                        } else {
                            return;
                        }
                    }
                    break;

                default:
                    break;
            }
            // 隐藏软键盘
            ScreenUtil.hideSoftInput(v);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ashen_setting_register_second_step_activity);
        // 接收第一步中传递过来的 手机号 信息
        phoneNum = getIntent().getStringExtra("phonenum");
        initViews();
    }

    private void initViews() {
        // Must run before btn_left gets its listener, because it assigns btn_left.
        initCommonTopBar("找回密码");
        shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
        registerBtn = (Button) findViewById(R.id.register_register);
        pwdDeleteBtn = (ImageView) findViewById(R.id.register_pwd_delete);
        if (pwdDeleteBtn != null) {
            pwdDeleteBtn.setOnClickListener(clickListener);
        }
        codeEdit = (EditText) findViewById(R.id.register_ver_code);
        pwdEdit = (EditText) findViewById(R.id.register_pwd);
        if(pwdEdit != null) {
            pwdEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!pwdEdit.getText().toString().isEmpty()) {
                        if (pwdDeleteBtn.getVisibility() == View.GONE) {
                            pwdDeleteBtn.setVisibility(View.VISIBLE);

                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!pwdEdit.getText().toString().isEmpty()) {
                        pwdDeleteBtn.setVisibility(View.VISIBLE);
                    } else {
                        pwdDeleteBtn.setVisibility(View.GONE);
                    }
                }
            });
        }

        showPwdText = (TextView) findViewById(R.id.register_show_pwd);
        showPwdIcon = (ImageView)findViewById(R.id.register_show_pwd_im);
        showPwdIcon.setOnClickListener(clickListener);
        countdownBtn = (TextView) findViewById(R.id.register_countdown);
        countdownBtn.setOnClickListener(clickListener);
        showPwdText.setOnClickListener(clickListener);

        btn_left.setOnClickListener(clickListener);
        registerBtn.setOnClickListener(clickListener);
        // The countdown starts on arrival, since step one has just sent a code.
        countdownHandler.post(countdownRunnable);
    }

    /**
     * initCommonTopBar  初始化顶部标题栏
     *
     * @param title 标题
     */
    public void initCommonTopBar(String title) {
        btn_left = (ImageView) findViewById(R.id.top_left_btn);
        btn_left.setImageResource(R.mipmap.icon_back_personal);
        tvCenter = (TextView) findViewById(R.id.top_title_view);
        tvCenter.setTextColor(getResources().getColor(R.color.perCenterColor));
        tvCenter.setText(title);
    }


    @SuppressLint("NewApi")
    private void submit() {
        // 获取相关控件的值
        code = codeEdit.getText().toString();
        pwd = pwdEdit.getText().toString();


        // 判断相关文本输入框的非空性和合法性
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(this, "请输入验证码...");
            codeEdit.requestFocus();
            codeEdit.startAnimation(shakeAnim);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show(this, "请输入密码...");
            pwdEdit.requestFocus();
            pwdEdit.startAnimation(shakeAnim);
            return;
        }  if (pwd.length() < 6) {
            ToastUtil.show(this, "密码至少为6位...");
            pwdEdit.requestFocus();
            pwdEdit.startAnimation(shakeAnim);
            return;
        }

        // Stays open until ResetPwdHandler dismisses it, or until the user cancels it.
        showCustomDialog(R.string.loading_hint);

        // 提交重置密码
        PasswordResetApi.resetPassword(FindPWSecondStep.this, code, pwd, phoneNum,
            new Messenger(new FindPWSecondStep.ResetPwdHandler(this)));

    }

    /**
     * Each call replaces the stored dialog, so only the latest one can be closed by
     * dismissCustomDialog.
     */
    @Override
    public void showCustomDialog(int messageId) {
        dialog = new SweetAlertDialog(FindPWSecondStep.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText(getString(messageId));
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public void dismissCustomDialog() {
        // Safe to call when no dialog exists or the user has already closed it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public SweetAlertDialog dialog = null;

    @Override
    public void onResume() {
        super.onResume();
        // Must match the name passed to onPageEnd in onPause so the analytics calls pair up.
        MobclickAgent.onPageStart("注册");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("注册");
        MobclickAgent.onPause(this);
    }



    /**
     * Description：重置密码的回调处理内部类
     */
    static class ResetPwdHandler extends Handler {

        /**
         * A weak reference, so a late reply does nothing once the page has been collected.
         */
        WeakReference<FindPWSecondStep> stepRef;

        public ResetPwdHandler(FindPWSecondStep step) {
            super();
            this.stepRef = new WeakReference<>(step);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            FindPWSecondStep step = stepRef.get();
            if (step != null) {

                // Runs before the switch, so any result closes the loading dialog.
                step.dismissCustomDialog();

                switch (msg.arg1) {
                    case 1://修改密码成功
                        Intent intent = new Intent();

                        ToastUtil.show(step, "恭喜修改密码成功！");
                        // 保存手机号
                        AppPrefs.savePhoneNum(step, step.phoneNum);
                        // Step one already finished itself, so closing here leaves both recovery
                        // pages.
                        step.finish();
                        break;

                    case -99:
                    case -1:
                        // msg.obj is expected to hold the error text as a String.
                        ToastUtil.show(step, (String) msg.obj);

                        break;

                    default:
                        break;
                }
            }
        }
    }


    /**
     * Description：自定义申请验证码的回调处理内部类
     */
    static class CodeSendHandler extends Handler {

        WeakReference<FindPWSecondStep> stepRef;

        public CodeSendHandler(FindPWSecondStep step){
            super();
            this.stepRef = new WeakReference<>(step);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            FindPWSecondStep step = stepRef.get();
            if (step != null) {

                // The resend path shows no dialog, so this is normally a no-op unless a reset
                // dialog happens to be open.
                step.dismissCustomDialog();

                switch (msg.arg1) {
                    case 1:
                        Intent intent = new Intent(step.getBaseContext(), FindPWSecondStep.class);

                        // Success only shows a toast; the countdown was already restarted when the
                        // button was tapped.
                        ToastUtil.show(step, "获取注册码成功！");
                        break;

                    case -99:
                    case -1:
                        ToastUtil.show(step, (String) msg.obj);

                        break;

                    default:

                        break;
                }
            }
        }
    }
}
