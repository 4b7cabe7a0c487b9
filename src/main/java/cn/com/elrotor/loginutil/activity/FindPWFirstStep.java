/*
 * First step of password recovery: the user enters a phone number and requests an SMS code for it.
 * Taps go through one click listener keyed by view id, and the submit button calls requestSmsCode,
 * which sends the number to LoginUtil with smsCallback. When the code is sent, the callback passes
 * the number to FindPWSecondStep in an intent and also returns it as this activity's result with
 * RESULT_FIND_PW. It then saves the number as the last user name and closes this screen.
 */
package cn.com.elrotor.loginutil.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;

public class FindPWFirstStep extends BaseSlideBackActivity {
    /**
     * Result code set on success; the result intent carries the phone number under the key
     * phonenum.
     */
    public static final int RESULT_FIND_PW = 10002;
    private Button submitButton;
    private EditText phoneNumEdit;//电话号码
    private ImageView phoneDeleteButton;//手机号码删除按钮
    public ImageView topLeftButton;
    public ImageButton backButton;
    public TextView topTitleView;
    private Animation shakeAnimation;//抖动效果
    /**
     * Number read when the code was requested; smsCallback forwards this value, not the field's
     * current text.
     */
    private String phoneNum ="";
    private String tempText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置当前的window的flag
        WindowFlagConfig.preventScreenshot(this);
        // The app_type resource chooses between two layouts; each is expected to provide
        // find_pw_main and the ids that initView looks up.
        if(getResources().getString(R.string.app_type).equals("0")) {
            setContentView(R.layout.xhn_find_pw_activity);
            ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, true,findViewById(R.id.find_pw_main));
        }else {
            setContentView(R.layout.xhncloud_find_pw_activity);
            ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, true,findViewById(R.id.find_pw_main));
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginUtil.release();
    }

    /**
     * initTitleBar must run first, because it assigns topLeftButton, which this method attaches to
     * the click listener at its end.
     */
    private void initView() {
        initTitleBar("找回密码");
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);//抖动效果
        submitButton = findViewById(R.id.find_pw_btn);
        phoneDeleteButton = findViewById(R.id.phonenum_delete);
        phoneNumEdit = findViewById(R.id.register_phonenum);
        if (null != phoneNumEdit) {
            // The delete icon is shown only while the field has text; the delete button's
            // setText("") also passes through this watcher and hides it.
            phoneNumEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!phoneNumEdit.getText().toString().isEmpty() && phoneDeleteButton.getVisibility() == View.GONE) {
                        phoneDeleteButton.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int before, int count) {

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

        if (null != phoneDeleteButton) {
            phoneDeleteButton.setOnClickListener(clickListener);
        }
        topLeftButton.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.top_left_btn) {
                finish();
            } else if (id == R.id.find_pw_btn) {
                requestSmsCode();
                // Reported on each submit tap, whether or not requestSmsCode sent a request.
                Monitor.getManager().reportEvent("activity_register_ok");

            } else if (id == R.id.phonenum_delete) {
                if (null != phoneNumEdit) {
                    phoneNumEdit.setText("");
                    phoneDeleteButton.setVisibility(View.GONE);
                }
            }
            // Runs after every branch for whichever view was tapped, including the tap that
            // already called finish.
            CommonTools.disableViewTemporarily(v);
        }
    };
    /**
     * Only an empty number is rejected here, with a toast, focus and a shake; any other text goes
     * to LoginUtil.sendSmsCode as it is.
     */
    @SuppressLint("NewApi")
    private void requestSmsCode() {
        phoneNum = phoneNumEdit.getText().toString();
        if (null == phoneNum || "".equals(phoneNum)){
            MyToast.show(FindPWFirstStep.this, "请输入手机号...");
            phoneNumEdit.requestFocus();
            phoneNumEdit.startAnimation(shakeAnimation);
        }else {
            LoginUtil.sendSmsCode(this,phoneNum,"2",smsCallback);
        }
    }
    /**
     * Both outcomes dismiss the loading indicator and show the server message; only success moves
     * on to the next step.
     */
    private BaseCallbackInterface smsCallback = new BaseCallbackInterface<SMSCodePackage>() {
        @Override
        public void onFailure(SMSCodePackage smscp) {
            LoginUtil.dismissLoading();
            MyToast.show(FindPWFirstStep.this, smscp.message);
        }
        @Override
        public void onSuccess(SMSCodePackage smscp) {
            LoginUtil.dismissLoading();
            MyToast.show(FindPWFirstStep.this, smscp.message);

            // The same intent serves as the next activity's input and as this activity's result,
            // so both receive phonenum.
            Intent intent = new Intent(getBaseContext(), FindPWSecondStep.class);
            intent.putExtra("phonenum",phoneNum);
            setResult(RESULT_FIND_PW, intent);
            SharedPreferencesTools.setLastUserName(FindPWFirstStep.this, phoneNum);
            // Starting the next step and then finishing removes this screen from the back stack,
            // so going back from the second step skips it.
            startActivity(intent);
            finish();
        }
        @Override
        public void onFinish() {

        }
    };
    /**
     * Looks up the title views and must run after setContentView; initView attaches the click
     * listener to topLeftButton afterwards.
     */
    public void initTitleBar(String titleString) {
        topLeftButton = (ImageView) findViewById(R.id.top_left_btn);
        topTitleView = (TextView) findViewById(R.id.top_title_view);
        topTitleView.setText(titleString);
    }
}
