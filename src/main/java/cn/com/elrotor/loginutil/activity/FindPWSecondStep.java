/*
 * Checks the code and the new password locally, then hands them to LoginUtil.findPassword together
 * with the phone number passed in. The reply arrives in findPwdCallback. That callback shows the
 * server's message and closes the screen only on success, so a failed attempt leaves the form open
 * for another try.
 */
package cn.com.elrotor.loginutil.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.elrotor.loginutil.LoginUtil;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.WindowFlagConfig;
import cn.com.elrotor.loginutil.bean.UserFindPwdPackage;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.EditTextWatcher;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.utils.CommonTools;

/**
 * 找回密码第二步：填写发到手机上的验证码和新密码
 */
public class FindPWSecondStep extends BaseSlideBackActivity implements View.OnClickListener {
    private EditText codeEdit;
    private EditText pwdEdit;
    private Animation shakeAnimation;
    /**
     * Read from the extra phonenum in onCreate and sent unchanged; it is null when the extra is
     * missing.
     */
    private String phoneNum;

    /**
     * Both outcomes dismiss LoginUtil's loading indicator and toast the server's message; onFinish
     * does nothing.
     */
    private BaseCallbackInterface<UserFindPwdPackage> findPwdCallback = new BaseCallbackInterface<UserFindPwdPackage>() {
        @Override
        public void onFailure(UserFindPwdPackage ufpp) {
            LoginUtil.dismissLoading();
            MyToast.show(FindPWSecondStep.this, ufpp.message);
        }

        @Override
        public void onSuccess(UserFindPwdPackage ufpp) {
            LoginUtil.dismissLoading();
            MyToast.show(FindPWSecondStep.this, ufpp.message);
            finish();
        }

        @Override
        public void onFinish() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowFlagConfig.preventScreenshot(this);
        setContentView(R.layout.find_pw_second_activity);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, true, findViewById(R.id.find_pw_main));
        phoneNum = getIntent().getStringExtra("phonenum");
        ((TextView) findViewById(R.id.top_title_view)).setText("找回密码");
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        codeEdit = findViewById(R.id.register_ver_code);
        pwdEdit = findViewById(R.id.register_pwd);
        pwdEdit.addTextChangedListener(new EditTextWatcher(this, pwdEdit));
        findViewById(R.id.top_left_btn).setOnClickListener(this);
        findViewById(R.id.find_pw_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_left_btn) {
            finish();
        } else if (id == R.id.find_pw_btn) {
            submit();
        }
        // Runs after every click, including the back button and any id that matches neither
        // branch.
        CommonTools.disableViewTemporarily(v);
    }

    private void submit() {
        String code = codeEdit.getText().toString();
        String pwd = pwdEdit.getText().toString();
        // The code is checked before the password, so when both are wrong only the code prompt
        // shows. The code's content is not checked beyond being non-empty.
        if (code.isEmpty()) {
            MyToast.show(this, "请输入验证码...");
            codeEdit.requestFocus();
            codeEdit.startAnimation(shakeAnimation);
        } else if (pwd.length() < 6) {
            MyToast.show(this, "密码至少为6位...");
            pwdEdit.requestFocus();
            pwdEdit.startAnimation(shakeAnimation);
        } else {
            LoginUtil.findPassword(this, phoneNum, code, pwd, findPwdCallback);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginUtil.release();
    }
}
