/*
 * Collects a phone number for password recovery and asks the server to text a verification code to
 * it. The submit button calls submit() directly below API 23, and from API 23 on only after
 * READ_PHONE_STATE is granted. submit() checks the field, shows a progress dialog and hands
 * SmsCodeApi a Messenger wrapping PhoneStepHandler. The handler closes the dialog. When arg1 is 1
 * it opens FindPWSecondStep with the number under "phonenum" and finishes this page; when arg1 is
 * -1 or -99 it shows the text in msg.obj. phoneNum is written by submit() and read by the handler,
 * so the number passed on is the one that was sent.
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

import cn.com.elrotor.mobile.wxhn.personal.api.SmsCodeApi;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.CompositePermissionListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

/**
 * Description：找回密码第一步（输入手机号获取验证码）
 */
public class FindPWFirstStep extends BaseSwipeBackActivity{

    /**
     * Assigned in initCommonTopBar; btn_left must be found there before initViews attaches the
     * click listener to it.
     */
    public TextView tvCenter;
    public ImageView btn_left;
    public ImageButton btn_right;


    private String phoneNum ="";
    private String verifyCode = "";

    private EditText phoneEdit;
    private ImageView phoneDeleteBtn;
    private Button findPwButton;
    private Animation shakeAnim;

    /**
     * Shared by the delete icon, the back arrow and the submit button; after handling the click it
     * hides the soft keyboard for the clicked view.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.phonenum_delete:
                    if (phoneEdit != null) {
                        phoneEdit.setText("");
                        // Clearing the text also fires afterTextChanged, which would hide the icon
                        // anyway; hiding it here keeps the state right even before the watcher
                        // runs.
                        phoneDeleteBtn.setVisibility(View.GONE);
                    }
                    break;
                case R.id.top_left_btn: //finish currentPage
                    finish();
                    break;

                case R.id.find_pw_btn:
                    // Below API 23 permissions are granted at install time, so no runtime check is
                    // needed before sending.
                    if (Build.VERSION.SDK_INT < 23) {
                        submit();
                        MobclickAgent.onEvent(FindPWFirstStep.this, "activity_register_ok");
                    } else {
                        // While another Dexter request is still in progress the click is ignored,
                        // and the early return also skips hiding the keyboard.
                        if (!DexterExt.isRequestOngoing()) {
                            DexterExt.checkPermission(FindPWFirstStep.this, new CompositePermissionListener(new PermissionListener() {
                                    @Override
                                    public void onPermissionGranted(PermissionGrantedResponse response) {
                                        // The analytics event is recorded after submit() whenever
                                        // permission is granted, even if submit() then rejects an
                                        // empty number.
                                        submit();
                                        MobclickAgent.onEvent(FindPWFirstStep.this, "activity_register_ok");
                                    }

                                    @Override
                                    public void onPermissionDenied(PermissionDeniedResponse response) {
                                        ToastUtil.show(FindPWFirstStep.this, "没有获得权限,授权后才能使用该功能");
                                    }

                                    @Override
                                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                                                   PermissionToken token) {
                                        // Continuing the request lets the system permission dialog
                                        // appear without any custom rationale screen.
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
        setContentView(R.layout.ashen_find_pw_activity);
        initViews();
    }

    /**
     * initCommonTopBar must run first, because btn_left is null until it does and is used further
     * down.
     */
    private void initViews() {

        initCommonTopBar("找回密码");

        shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);

        findPwButton = (Button) findViewById(R.id.find_pw_btn);
        phoneDeleteBtn = (ImageView) findViewById(R.id.phonenum_delete);
        phoneEdit = (EditText) findViewById(R.id.register_phonenum);
        if (phoneEdit != null) {
            phoneEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // This callback only ever shows the icon; afterTextChanged below decides both
                    // ways. For example, deleting the last digit leaves "" and the icon goes GONE.
                    if (!phoneEdit.getText().toString().isEmpty()) {
                        if (phoneDeleteBtn.getVisibility() == View.GONE) {
                            phoneDeleteBtn.setVisibility(View.VISIBLE);

                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!phoneEdit.getText().toString().isEmpty()) {
                        phoneDeleteBtn.setVisibility(View.VISIBLE);
                    } else {
                        phoneDeleteBtn.setVisibility(View.GONE);
                    }
                }
            });
        }

        if (phoneDeleteBtn != null) {
            phoneDeleteBtn.setOnClickListener(clickListener);

        }
        btn_left.setOnClickListener(clickListener);
        findPwButton.setOnClickListener(clickListener);

    }

    /**
     * initCommonTopBar  初始化顶部标题栏
     *
     * @param title 标题
     */
    public void initCommonTopBar(String title) {
        // The back arrow and title come from the shared top bar included in this page's layout.
        btn_left = (ImageView) findViewById(R.id.top_left_btn);
        btn_left.setImageResource(R.mipmap.icon_back_personal);
        tvCenter = (TextView) findViewById(R.id.top_title_view);
        tvCenter.setTextColor(getResources().getColor(R.color.perCenterColor));
        tvCenter.setText(title);
    }

    @SuppressLint("NewApi")
    private void submit() {
        // 获取相关控件的值
        phoneNum = phoneEdit.getText().toString();

         // 判断相关文本输入框的非空性
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.show(this, "请输入手机号...");
            phoneEdit.requestFocus();
            phoneEdit.startAnimation(shakeAnim);

            return;
        }

        // Shown before the request and closed by PhoneStepHandler; it is cancelable, so the user
        // can also close it with back.
        showCustomDialog(R.string.loading_hint);

        SmsCodeApi.sendSmsCode(FindPWFirstStep.this, "2", phoneNum,
            new Messenger(new FindPWFirstStep.PhoneStepHandler(this)));
    }

    /**
     * Each call builds a new dialog and overwrites the field, so only the most recent one can
     * later be closed through dismissCustomDialog.
     */
    @Override
    public void showCustomDialog(int messageId) {
        dialog = new SweetAlertDialog(FindPWFirstStep.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText(getString(messageId));
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public void dismissCustomDialog() {
        // The null and isShowing checks make repeated calls harmless; clearing the field turns
        // later calls into no-ops.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public SweetAlertDialog dialog = null;

    @Override
    public void onResume() {
        super.onResume();
        // The page name here must match the one in onPause, because the analytics start and end
        // calls are paired by name.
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
     * Description：自定义申请验证码的回调处理内部类
     * 避免出现内存泄漏的情况
     */
    static class PhoneStepHandler extends Handler {

        /**
         * Held weakly so that a pending reply does not keep a closed page alive; if the page is
         * gone, the reply is dropped.
         */
        WeakReference<FindPWFirstStep> stepRef;

        public PhoneStepHandler(FindPWFirstStep step){
            super();
            stepRef = new WeakReference<>(step);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            FindPWFirstStep step = stepRef.get();
            if (step != null) {

                // Dismissed before the switch, so every result code, including unknown ones,
                // closes the loading dialog.
                step.dismissCustomDialog();

                switch (msg.arg1) {
                    case 1:
                        Intent intent = new Intent(step.getBaseContext(), FindPWSecondStep.class);
                        intent.putExtra("phonenum", step.phoneNum);//将手机号信息挟带到下一页
                        // The result code 10002 and the intent reach a caller that used
                        // startActivityForResult once finish() runs below.
                        step.setResult(10002, intent);
                        ToastUtil.show(step, "获取验证码成功！");

                        // Starting step two and then finishing means back from step two does not
                        // return to this page.
                        step.startActivity(intent);
                        step.finish();

                        break;

                    case -99:
                    case -1:
                        // For these failure codes msg.obj is cast to String and shown as the error
                        // text.
                        ToastUtil.show(step, (String) msg.obj);

                        break;

                    default:

                        break;
                }
            }


        }
    }
}
