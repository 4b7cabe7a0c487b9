/*
 * Runs the first registration step: the user types a phone number and taps register to request an
 * SMS code. On API 23 and above, the request goes out only after READ_PHONE_STATE is granted
 * through DexterExt. A progress dialog is shown, and SmsCodeApi replies through a Messenger
 * wrapping the static SmsHandler. The handler always dismisses the dialog; on success it hands the
 * phone number to RegisterSecondStep and finishes, and on an error code it shows the message
 * carried in the reply. The delete icon next to the field is shown only while the field holds
 * text.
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
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
import cn.com.elrotor.mobile.wxhn.personal.api.SmsCodeApi;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.CompositePermissionListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.karumi.dexter.PermissionToken;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

/**
 * 注册第一步（填写手机号）
 */
public class RegisterFirstStep extends BaseSwipeBackActivity {

    private Button registerButton;
    private EditText nameEdit;
    private ImageView nameDeleteButton;
    private Animation shakeAnimation;
    /**
     * Set by submitRegister and read by SmsHandler when building the next step's intent, so it
     * always holds the number that was actually submitted.
     */
    private String phoneNumber = "";
    private String spareText = "";
    public ImageView btn_left;
    public TextView tvCenter;
    /**
     * One listener serves the delete icon, the register button and the back button, telling them
     * apart by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.register_name_delete:
                    //清空手机号EditText中的文字
                    if (nameEdit != null) {
                        nameEdit.setText("");
                        nameDeleteButton.setVisibility(View.GONE);
                    }
                    break;
                case R.id.register_register:
                    //提交手机号并发送验证码信息
                    if (Build.VERSION.SDK_INT < 23) {
                        submitRegister();
                        MobclickAgent.onEvent(RegisterFirstStep.this, "activity_register_ok");
                    } else {
                        // While a permission request is still in flight, further taps are ignored
                        // silently, so repeated taps cannot stack requests or submit twice.
                        if (!DexterExt.isRequestOngoing()) {
                            DexterExt.checkPermission(RegisterFirstStep.this, new CompositePermissionListener(new PermissionListener() {
                                @Override
                                public void onPermissionGranted(PermissionGrantedResponse response) {
                                    submitRegister();
                                    MobclickAgent.onEvent(RegisterFirstStep.this, "activity_register_ok");
                                }

                                @Override
                                public void onPermissionDenied(PermissionDeniedResponse response) {
                                    ToastUtil.show(RegisterFirstStep.this, "没有获得权限,授权后才能使用该功能");
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                    // Continues straight to the system prompt without showing any
                                    // rationale UI.
                                    token.continuePermissionRequest();
                                }
                            }), Manifest.permission.READ_PHONE_STATE);
                        }
                    }
                    break;
                case R.id.top_left_btn:
                    //返回键
                    finish();
                    break;
                default:

                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ashen_setting_register_activity);
        StatusBarUtil.fitTopBar(this, findViewById(R.id.top_bar),
                getResources().getDimensionPixelOffset(R.dimen.action_bar_height));
        initViews();
    }

    private void initViews() {
        // Must run first because it assigns btn_left, which is dereferenced without a null check
        // at the end of this method.
        initCommonTopBar("注  册");
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        registerButton = (Button) findViewById(R.id.register_register);
        nameDeleteButton = (ImageView) findViewById(R.id.register_name_delete);
        nameEdit = (EditText) findViewById(R.id.register_name);
        if (nameEdit != null) {
            nameEdit.addTextChangedListener(new TextWatcher() {
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    // Only ever shows the icon; afterTextChanged below sets it in both directions,
                    // hiding it again once the field is empty.
                    if (!nameEdit.getText().toString().isEmpty()
                            && nameDeleteButton.getVisibility() == View.GONE) {
                        nameDeleteButton.setVisibility(View.VISIBLE);
                    }
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                public void afterTextChanged(Editable s) {
                    if (nameEdit.getText().toString().isEmpty()) {
                        nameDeleteButton.setVisibility(View.GONE);
                    } else {
                        nameDeleteButton.setVisibility(View.VISIBLE);
                    }

                }
            });
        }

        if (nameDeleteButton != null) {
            nameDeleteButton.setOnClickListener(clickListener);
        }
        btn_left.setOnClickListener(clickListener);
        registerButton.setOnClickListener(clickListener);
    }

    //初始化自定义TopBar
    public void initCommonTopBar(String title) {
        btn_left = (ImageView) findViewById(R.id.top_left_btn);
        btn_left.setImageResource(R.mipmap.icon_back_personal);
        tvCenter = (TextView) findViewById(R.id.top_title_view);
        tvCenter.setTextColor(getResources().getColor(R.color.perCenterColor));
        tvCenter.setText(title);
    }

    @SuppressLint("NewApi")
    private void submitRegister() {
        //获取手机号文字并检测合法性
        phoneNumber = nameEdit.getText().toString();
        // getText().toString() yields a non-null string, so only empty input is rejected; anything
        // else, such as "abc", is sent unchanged.
        if (phoneNumber == null || "".equals(phoneNumber)) {
            ToastUtil.show(RegisterFirstStep.this, "请输入手机号...");
            nameEdit.requestFocus();
            nameEdit.startAnimation(shakeAnimation);
        } else {
            showCustomDialog(R.string.loading_hint);
            // The Messenger lets SmsCodeApi deliver its reply as a Message to SmsHandler, which
            // runs on the thread that created it, here the UI thread of the click.
            SmsCodeApi.requestSmsCode(this, "1", phoneNumber, new Messenger(new SmsHandler(this)));
        }
    }

    public SweetAlertDialog dialog = null;

    //显示加载弹窗
    @Override
    public void showCustomDialog(int msgId) {
        // Each call builds a new dialog and replaces the stored reference; the dialog can be
        // cancelled by the user while the request is pending.
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText(getString(msgId));
        dialog.setCancelable(true);
        dialog.show();
    }

    //取消加载弹窗
    @Override
    public void dismissCustomDialog() {
        // Clearing the reference after dismissing makes a second call a no-op, for example when
        // the user has already cancelled the dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd and onPause in onPause, so the analytics page timing covers
        // exactly the visible period.
        MobclickAgent.onPageStart("注册");
        MobclickAgent.onResume(RegisterFirstStep.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("注册");
        MobclickAgent.onPause(RegisterFirstStep.this);
    }

    /**
     * Static with a WeakReference so that a reply arriving late does not keep a finished activity
     * in memory; if the activity is gone, the message is dropped.
     */
    static class SmsHandler extends Handler {
        WeakReference<RegisterFirstStep> activityRef;

        public SmsHandler(RegisterFirstStep activity) {
            activityRef = new WeakReference<RegisterFirstStep>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RegisterFirstStep activity = activityRef.get();
            if (activity != null) {
                // The dialog is dismissed for every result code, including unknown ones, before
                // the code is examined.
                activity.dismissCustomDialog();
                // arg1 carries the outcome: -1 and -99 come with a message String in obj to show,
                // 1 means the code was sent, and any other value only closes the dialog.
                switch (msg.arg1) {
                    case -1:
                    case -99:
                        ToastUtil.show(activity, (String) msg.obj);
                        break;
                    case 1:
                        Intent intent = new Intent(activity.getBaseContext(),
                                RegisterSecondStep.class);
                        intent.putExtra("phonenum", activity.phoneNumber);
                        // The same intent carrying the phone number is also set as result code
                        // 10002, so a caller that started this step for a result receives the
                        // number as well.
                        activity.setResult(10002, intent);
                        ToastUtil.show(activity, "获取注册码成功！");
                        activity.startActivity(intent);
                        activity.finish();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
