/*
 * Form for changing the account password. submit validates three password boxes, and only a form
 * that passes every check calls PasswordModifyRequest with the token stored under "oauth_token".
 * The reply arrives through a Messenger wrapping handler. handler closes the progress dialog, then
 * either finishes the screen on success or shows the server's error text. initViews calls
 * initCommonTopBar first, because that method assigns btn_left, which initViews then needs.
 */
package cn.com.elrotor.mobile.wxhn.personal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.InputType;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;
import cn.com.elrotor.mobile.commonutil.widget.PasswordWatcher;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
import cn.com.elrotor.mobile.wxhn.personal.request.PasswordModifyRequest;
import cn.com.elrotor.xhncloud.xinningyuan.R;

public class PasswordModifyActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    private EditText oldPasswordEdit, newPasswordEdit, confirmPasswordEdit;
    private Button okButton;
    private TextView showPwdText;
    private Animation shakeAnimation;
    private String oldPassword, newPassword, confirmPassword;
    public ImageView btn_left;
    public TextView tvCenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_modify);
        initViews();
    }

    private void initViews() {
        initCommonTopBar("修改密码");

        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);

        oldPasswordEdit = (EditText) findViewById(R.id.activity_pwd_modify_old_et);
        newPasswordEdit = (EditText) findViewById(R.id.activity_pwd_modify_new1_et);
        confirmPasswordEdit = (EditText) findViewById(R.id.activity_pwd_modify_new2_et);
        okButton = (Button) findViewById(R.id.activity_pwd_modify_ok_btn);
        showPwdText = (TextView) findViewById(R.id.tv_show_pwd);

        oldPasswordEdit.addTextChangedListener(new PasswordWatcher(PasswordModifyActivity.this, null));
        newPasswordEdit.addTextChangedListener(new PasswordWatcher(PasswordModifyActivity.this, null));
        confirmPasswordEdit.addTextChangedListener(new PasswordWatcher(PasswordModifyActivity.this, null));

        // btn_left is only assigned by initCommonTopBar at the top of this method; calling this
        // line before it would throw.
        btn_left.setOnClickListener(this);
        okButton.setOnClickListener(this);
        showPwdText.setOnClickListener(this);
    }

    public void initCommonTopBar(String title) {
        btn_left = (ImageView) findViewById(R.id.top_left_btn);
        btn_left.setImageResource(R.mipmap.icon_back_personal);
        tvCenter = (TextView) findViewById(R.id.top_title_view);
        tvCenter.setTextColor(getResources().getColor(R.color.perCenterColor));
        tvCenter.setText(title);
    }

    /**
     * Starts false and flips on each tap of tv_show_pwd, but only while the new-password box holds
     * text.
     */
    boolean passwordVisible;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_left_btn:
                finish();
                break;
            case R.id.tv_show_pwd:
                String newPwd = newPasswordEdit.getText().toString();
                // A tap does nothing while the new password is empty.
                if (!"".equals(newPwd) && newPwd.length() > 0) {
                    if (passwordVisible) {
                        passwordVisible = false;
                        newPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    } else {
                        passwordVisible = true;
                        newPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    }
                    showPwdText.setSelected(passwordVisible ? false : true);
                    // Puts the cursor after the last character, for example at position 8 for an
                    // 8-character password.
                    newPasswordEdit.setSelection(newPwd.length());
                }
                break;
            case R.id.activity_pwd_modify_ok_btn:
                submit();

                break;
        }

    }

    // 提交表单验证数据
    private void submit() {
        // The checks run in a fixed order and stop at the first failure. Each failure focuses and
        // shakes the field at fault. The order is: old password empty, new password empty, new
        // shorter than 6, new equal to old, confirmation different.
        oldPassword = oldPasswordEdit.getText().toString();
        newPassword = newPasswordEdit.getText().toString();
        confirmPassword = confirmPasswordEdit.getText().toString();
        if (oldPassword.isEmpty()) {
            ToastUtil.show(PasswordModifyActivity.this, "当前密码不能为空");
            oldPasswordEdit.requestFocus();
            oldPasswordEdit.startAnimation(shakeAnimation);
            return;
        }
        if (newPassword.isEmpty()) {
            ToastUtil.show(PasswordModifyActivity.this, "新密码不能为空");
            newPasswordEdit.requestFocus();
            newPasswordEdit.startAnimation(shakeAnimation);
            return;
        }
        // Length counts characters: "abc12" (5) is rejected and "abc123" (6) passes.
        if (newPassword.length() < 6) {
            ToastUtil.show(PasswordModifyActivity.this, "新密码不能少于6位");
            newPasswordEdit.requestFocus();
            newPasswordEdit.startAnimation(shakeAnimation);
            return;
        }
        // This runs before the confirmation check, so entering the old password in both new boxes
        // reports this error rather than a mismatch.
        if (oldPassword.equals(newPassword)) {
            ToastUtil.show(PasswordModifyActivity.this, "新密码不能与当前密码相同");
            newPasswordEdit.requestFocus();
            newPasswordEdit.startAnimation(shakeAnimation);
            confirmPasswordEdit.startAnimation(shakeAnimation);
            return;
        }
        // The comparison is exact and case-sensitive: "Abc123" and "abc123" count as different.
        if (!newPassword.equals(confirmPassword)) {
            ToastUtil.show(PasswordModifyActivity.this, "两次输入的密码不一致");
            confirmPasswordEdit.requestFocus();
            confirmPasswordEdit.startAnimation(shakeAnimation);
            return;
        }
        showCustomDialog(R.string.loading_hint);
        // The request takes the stored token together with both the old and the new password.
        PasswordModifyRequest.modifyPassword(this, AppPrefs.getValue(this, "oauth_token"), oldPassword, newPassword, new Messenger(handler));
    }

    /**
     * arg1 1 means success and closes the screen. -1 and -99 carry an error String in obj. Any
     * other value only closes the dialog.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            dismissCustomDialog();

            switch (msg.arg1) {

                case 1:
                    ToastUtil.show(PasswordModifyActivity.this, "密码修改成功！");
                    finish();
                    break;
                case -99:
                case -1:

                    String errStr = (String) msg.obj;

                    ToastUtil.show(PasswordModifyActivity.this, errStr);

                    break;

            }

        }

    };
    public SweetAlertDialog dialog = null;

    @Override
    public void showCustomDialog(int strId) {

        // No isFinishing check here. Each call replaces the reference, so dismissCustomDialog
        // closes only the most recent dialog.
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);

        dialog.setTitleText(getString(strId));

        dialog.setCancelable(true);

        dialog.show();

    }

    @Override
    public void dismissCustomDialog() {

        // The null check covers a reply when no dialog is open. Clearing the reference makes any
        // later call do nothing.
        if (dialog != null && dialog.isShowing()) {

            dialog.dismiss();

            dialog = null;

        }

    }
}
