/*
 * Password change screen: submitModify checks the current, new and confirmation fields and, when
 * all pass, sends the current and new passwords through LoginUtil.modifyPassword. modifyCallback
 * dismisses the loading indicator and toasts the server's message on both outcomes, and it closes
 * the screen only on success. The app_type string resource picks the layout, and initTitleBar
 * binds the title bar views, which initViews uses next.
 */
package cn.com.elrotor.loginutil.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.loginutil.LoginUtil;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.WindowFlagConfig;
import cn.com.elrotor.loginutil.bean.UserModifyPwdPackage;
import cn.com.elrotor.loginutil.model.UserModifyPwdModel;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.EditTextWatcher;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;

public class PasswordModifyActivity extends BaseSlideBackActivity implements View.OnClickListener {
	private UserModifyPwdModel modifyPwdModel;
	private String oldPassword;
	private String newPassword;
	private String confirmPassword;
	private Animation shakeAnimation;

	private EditText etOldPassword;
	private EditText etNewPassword;
	private EditText etConfirmPassword;
	private Button btnOk;
	boolean passwordVisible = false;
	private TextView tvShowPwd;
	public ImageView ivCommonLeft;
	public ImageButton ibCommonRight;
	public FontTextView tvCommonCenter;

	//修改密码回调
	private BaseCallbackInterface modifyCallback = new BaseCallbackInterface<UserModifyPwdPackage>() {
		@Override
		public void onFailure(UserModifyPwdPackage obj) {
			LoginUtil.dismissLoading();
			MyToast.show(PasswordModifyActivity.this, obj.message);
		}

		@Override
		public void onSuccess(UserModifyPwdPackage obj) {
			LoginUtil.dismissLoading();
			MyToast.show(PasswordModifyActivity.this, obj.message);
			finish();
		}

		@Override
		public void onFinish() {
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			LoginUtil.dismissLoading();
			String errMsg = (String) msg.obj;
			MyToast.show(PasswordModifyActivity.this, errMsg);
			if(msg.arg1 == 1){
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowFlagConfig.preventScreenshot(this);
		modifyPwdModel = new UserModifyPwdModel(mContext);
		// The value "0" selects the xhn layout; any other value selects activity_password_modify.
		if(getResources().getString(R.string.app_type).equals("0")){
			setContentView(R.layout.xhn_activity_password_modify);
			ImmersedStatusbarUtils.initAfterSetContentViewForActivity(PasswordModifyActivity.this,true,true,findViewById(R.id.main_layout));
		}else {
			setContentView(R.layout.activity_password_modify);
			ImmersedStatusbarUtils.initAfterSetContentViewForActivity(PasswordModifyActivity.this,false,true,findViewById(R.id.main_layout));
		}
		initViews();
	}

	private void initViews() {
		// Must run first: it sets ivCommonLeft, whose click listener is attached further down in
		// this method.
		initTitleBar("修改密码");
		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
		etOldPassword = findViewById(R.id.activity_pwd_modify_old_et);
		etNewPassword = findViewById(R.id.activity_pwd_modify_new1_et);
		etConfirmPassword = findViewById(R.id.activity_pwd_modify_new2_et);
		btnOk = findViewById(R.id.activity_pwd_modify_ok_btn);
		tvShowPwd = findViewById(R.id.tv_show_pwd);
		etOldPassword.addTextChangedListener(new EditTextWatcher(this,null));
		etNewPassword.addTextChangedListener(new EditTextWatcher(this,null));
		etConfirmPassword.addTextChangedListener(new EditTextWatcher(this,null));

		ivCommonLeft.setOnClickListener(this);
		btnOk.setOnClickListener(this);
		tvShowPwd.setOnClickListener(this);
	}
	
	private void submitModify(){
		// The fields are read fresh on each submit tap, so earlier values never carry over.
		oldPassword = etOldPassword.getText().toString();
		newPassword = etNewPassword.getText().toString();
		confirmPassword = etConfirmPassword.getText().toString();
		 
		 // Checked in this order: current password empty, new password empty, new password under 6
		 // characters, new equal to current, confirmation not matching new. Only the first failing
		 // rule is reported.
		 if (oldPassword.isEmpty()) {
			MyToast.show(this, "当前密码不能为空");
			etOldPassword.requestFocus();
			etOldPassword.startAnimation(shakeAnimation);
		} else if (newPassword.isEmpty()) {
			MyToast.show(this, "新密码不能为空");
			etNewPassword.requestFocus();
			etNewPassword.startAnimation(shakeAnimation);
		} else if (newPassword.length() < 6) {
			MyToast.show(this, "新密码不能少于6位");
			etNewPassword.requestFocus();
			etNewPassword.startAnimation(shakeAnimation);
		} else if (oldPassword.equals(newPassword)) {
			MyToast.show(this, "新密码不能与当前密码相同");
			etNewPassword.requestFocus();
			etNewPassword.startAnimation(shakeAnimation);
			etConfirmPassword.startAnimation(shakeAnimation);
		} else if (!newPassword.equals(confirmPassword)) {
			MyToast.show(this, "两次输入的新密码不一致");
			etConfirmPassword.requestFocus();
			etConfirmPassword.startAnimation(shakeAnimation);
		} else {
			// Only old and new passwords go to the server; confirmPassword is used only in the
			// checks above.
			LoginUtil.modifyPassword(this, oldPassword, newPassword, modifyCallback);
		}
	}
	
	public void initTitleBar(String titleString){
		ivCommonLeft =  findViewById(R.id.common_left);
		ibCommonRight = findViewById(R.id.common_right);
		tvCommonCenter =  findViewById(R.id.common_center);
		tvCommonCenter.setText(titleString);
 
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.common_left) {
			finish();
			// finish does not end this method, so the back event is still reported.
			Monitor.getManager().reportEvent("personal_center_resetpassword_back");
		} else if (id == R.id.activity_pwd_modify_ok_btn) {
			submitModify();
			// Reported on every submit tap, including taps that fail validation.
			Monitor.getManager().reportEvent("personal_center_resetpassword_submit");
		} else if (id == R.id.tv_show_pwd) {
			// The toggle acts only when the new-password field has text; the current-password
			// field is not checked.
			String pwdText = etNewPassword.getText().toString();
			if (!"".equals(pwdText) && pwdText.length() > 0) {
				if (passwordVisible) {
					passwordVisible = false;
					// Only the current and new fields change input type here; the confirmation
					// field keeps its own.
					etOldPassword.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					etNewPassword.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					tvShowPwd.setText("隐藏密码");
				} else {
					passwordVisible = true;
					etOldPassword.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
					etNewPassword.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
					tvShowPwd.setText("显示密码");
				}
				// The label's selected state is always set to the opposite of passwordVisible.
				tvShowPwd.setSelected(!passwordVisible);
				// Puts the cursor at the end of the new-password field only, e.g. index 8 for an
				// 8-character entry.
				etNewPassword.setSelection(pwdText.length());
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Same release call as LoginActivity makes in its onDestroy.
		LoginUtil.release();
	}
}
