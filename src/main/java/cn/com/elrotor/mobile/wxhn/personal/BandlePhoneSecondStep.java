/*
 * Runs the second step of binding a phone number: the user enters the SMS code for the number
 * passed in the "phonenum" extra and submits it to the server. A countdown starts as soon as the
 * views are set up and keeps the resend link disabled until it runs out; tapping the link
 * afterwards requests a new code and restarts the countdown. The bind button passes a
 * READ_PHONE_STATE check on API 23 and above, then submitBinding validates the code and calls
 * BindApi.bindPhone. BindResultHandler handles the reply: on success it posts a LoginSuccessEvent,
 * saves the number in AppPrefs and closes with RESULT_OK.
 */
package cn.com.elrotor.mobile.wxhn.personal;

import android.Manifest;
import cn.com.elrotor.mobile.common.utils.DexterExt;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.EventBusHelper;
import cn.com.elrotor.mobile.commonutil.util.ScreenUtil;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
import cn.com.elrotor.mobile.wxhn.personal.event.LoginSuccessEvent;
import cn.com.elrotor.mobile.wxhn.personal.api.BindApi;
import cn.com.elrotor.mobile.wxhn.personal.api.SmsCodeApi;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.CompositePermissionListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

public class BandlePhoneSecondStep extends BaseSwipeBackActivity {

	/**
	 * Set once from the launching intent's "phonenum" extra; it is used to resend the code, in the
	 * bind call and as the value saved in AppPrefs.
	 */
	private String phoneNum;

	public ImageView btn_left;

	public ImageButton btn_right;

	public TextView tvCenter;

	private Button registerButton;

	private EditText verCodeEdit; // 验证码

	private EditText pwdEdit; // 密码

	private ImageView pwdDeleteButton; // 删除密码按钮
	
	private ImageView showPwdImage; // 显示密码
	
	private TextView  showPwdText; //显示密码
	
	private String verCode = ""; // 验证码

	private String pwd = ""; // 密码

	/**
	 * Tracks whether the password field masks its text; only the show-password control toggles it,
	 * and only while the field is not empty.
	 */
	private boolean pwdHidden = true; // 密码是否被隐藏起来

	private Animation shakeAnimation;

	private TextView countdownText;
	
	private TextView pwUnderline;

	private SweetAlertDialog continueDialog;

	/**
	 * Starts at 60; countdownTask decrements before displaying, so the first value shown is 59,
	 * and the reset back to 60 happens on the tick after 0.
	 */
	int countdownSeconds = 60; // 重新获取验证码的倒计时秒数

	Handler countdownHandler = new Handler();

	/**
	 * Each run lowers the counter by one and reposts itself after 1000 ms while the value is 0 or
	 * more. Example: 60 becomes 59 and shows "(59s)"; sixty ticks later 0 becomes -1 and falls
	 * into the else branch, which stops reposting, re-enables the link and offers a resend.
	 */
	Runnable countdownTask = new Runnable() {
		@Override
		public void run() {
			countdownSeconds -= 1;
			if (countdownSeconds >= 0) {
				// A disabled link does not fire its click listener, so a resend tap cannot start a
				// second countdownTask chain while one is still running.
				if (countdownText.isEnabled()) {
					countdownText.setEnabled(false);
				}
				countdownText.setText("(" + countdownSeconds + "s)");

				// 1秒后再执行
				countdownHandler.postDelayed(this, 1000);
			} else {
				countdownSeconds = 60;
				if (!countdownText.isEnabled()) {
					countdownText.setEnabled(true);
				}
				countdownText.setText("重新获取");
			}
		}
	};

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.register_pwd_delete:
				pwdEdit.setText("");
				break;
			case R.id.top_left_btn:
				finish();
				break;
			case R.id.register_countdown:
				// Resends the code and restarts the countdown; this is reachable only after the
				// countdown has finished and re-enabled the link.
				SmsCodeApi.sendCode(BandlePhoneSecondStep.this, "2", phoneNum, new Messenger(new SendCodeHandler(BandlePhoneSecondStep.this)));
				countdownHandler.post(countdownTask);
				break;
			case R.id.register_show_pwd:
				String pwd = pwdEdit.getText().toString();
				// With an empty field the toggle does nothing, leaving the label and the input
				// type unchanged.
				if (!"".equals(pwd) && pwd.length() > 0) {
					if (pwdHidden) {
						pwdHidden = false;
						pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
						showPwdText.setText("隐藏密码");
					} else {
						pwdHidden = true;
						pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
						showPwdText.setText("显示密码");
					}

					// The label is marked selected while the password is shown in clear text.
					showPwdText.setSelected(pwdHidden ? false : true);
					// Changing the input type can move the cursor, so it is put back after the
					// last character.
					pwdEdit.setSelection(pwd.length());
				}
				break;
			case R.id.register_register:
				if (Build.VERSION.SDK_INT < 23) {
					submitBinding();
					MobclickAgent.onEvent(BandlePhoneSecondStep.this, "activity_register_ok");
				} else {
					// If a permission request is already running, the tap returns at once, which
					// also skips the hideSoftInput call at the end of onClick.
					if(!DexterExt.isRequestOngoing()){
						DexterExt.checkPermission(BandlePhoneSecondStep.this, new CompositePermissionListener(new PermissionListener() {

							@Override
							public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
								submitBinding();
								MobclickAgent.onEvent(BandlePhoneSecondStep.this, "activity_register_ok");

							}

							@Override
							public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
								ToastUtil.show(BandlePhoneSecondStep.this, "没有获得权限,授权后才能使用该功能");
							}

							@Override
							public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest,
									PermissionToken permissionToken) {
								// Goes straight on to the system prompt without showing an
								// explanation first.
								permissionToken.continuePermissionRequest();
							}
						}), Manifest.permission.READ_PHONE_STATE);
					} else {
						// 权限请求进行中，直接返回
						return;
					}
					
				}
				
				break;
			}
			// Reached after every case, including ids not listed above, except the early return in
			// the bind branch.
			ScreenUtil.hideSoftInput(v);
		}
	};

	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissCustomDialog();

			switch (msg.arg1) {
			case 1:
				submitBinding();
				break;
			case -99:
			case -1:
				String errorMsg = (String) msg.obj;
				ToastUtil.show(BandlePhoneSecondStep.this, errorMsg);
				break;
			case 1000:
				// 需要用户确认是否继续
				String continueMsg = (String) msg.obj;
				showContinueDialog(continueMsg);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ashen_setting_register_second_step_activity);
		StatusBarUtil.adjustTopBar(this, findViewById(R.id.top_bar),
				this.getResources().getDimensionPixelOffset(
						R.dimen.action_bar_height));

		// Read before setupViews starts the countdown; every later request in this screen uses
		// this value.
		phoneNum = getIntent().getStringExtra("phonenum");
		setupViews();
	}

	private void setupViews() {
		initCommonTopBar("绑定手机");

		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
		registerButton = (Button) findViewById(R.id.register_register);
		pwdDeleteButton = (ImageView) findViewById(R.id.register_pwd_delete);
		if(pwdDeleteButton != null){
			pwdDeleteButton.setOnClickListener(clickListener);			
			}
		verCodeEdit = (EditText) findViewById(R.id.register_ver_code);
		pwdEdit = (EditText) findViewById(R.id.register_pwd);
		if(pwdEdit != null){
			// The password field starts hidden, along with the underline and show-password
			// controls set up below, so only the code field is visible; submitBinding still reads
			// its text.
			pwdEdit.setVisibility(View.GONE);
			pwdEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Same pairing as for a phone field: onTextChanged only shows the delete icon,
					// and afterTextChanged shows or hides it to match the text.
					if(!pwdEdit.getText().toString().isEmpty() && pwdDeleteButton.getVisibility() == View.GONE){
						pwdDeleteButton.setVisibility(View.VISIBLE);
						}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					if(pwdEdit.getText().toString().isEmpty()){
						pwdDeleteButton.setVisibility(View.GONE);
					}else{
						pwdDeleteButton.setVisibility(View.VISIBLE);
					}
				}
			});
			}
		pwUnderline = (TextView) findViewById(R.id.pw_underline);
		pwUnderline.setVisibility(View.GONE);
		showPwdText = (TextView) findViewById(R.id.register_show_pwd);
		showPwdText.setVisibility(View.GONE);
		showPwdImage = (ImageView) findViewById(R.id.register_show_pwd_im);
		showPwdImage.setVisibility(View.GONE);
		countdownText = (TextView) findViewById(R.id.register_countdown);

		countdownText.setOnClickListener(clickListener);
		showPwdText.setOnClickListener(clickListener);
		// btn_left comes from initCommonTopBar, which must run first.
		btn_left.setOnClickListener(clickListener);
		registerButton.setOnClickListener(clickListener);
		// 启动定时器
		countdownHandler.post(countdownTask);
	}

	public void initCommonTopBar(String title) {
		btn_left = (ImageView) findViewById(R.id.top_left_btn);
		btn_left.setImageResource(R.mipmap.icon_back_personal);
		tvCenter = (TextView) findViewById(R.id.top_title_view);
		tvCenter.setTextColor(getResources().getColor(R.color.perCenterColor));
		tvCenter.setText(title);
	}

	@SuppressLint("NewApi")
	private void submitBinding() {
		// Only an empty code is rejected; any other text is sent as it is, together with the
		// number from the intent.
		verCode = verCodeEdit.getText().toString();
		pwd = pwdEdit.getText().toString();
		if (verCode == null || "".equals(verCode)) {
			ToastUtil.show(BandlePhoneSecondStep.this, "请输入验证码...");
			verCodeEdit.requestFocus();
			verCodeEdit.startAnimation(shakeAnimation);
		} else {
			showCustomDialog(R.string.loading_hint);
			// The reply goes to BindResultHandler, which holds this activity weakly.
			BindApi.bindPhone(this, phoneNum, verCode,new Messenger(new BindResultHandler(this)));
		}
	}

	/**
	 * 继续页面
	 */
	private void showContinueDialog(String continueMsg) {
		continueDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText("是否继续")
				.setContentText(continueMsg)
				.showCancelButton(true)
				.setCancelText("取消")
				.setCancelClickListener(new SweetAlertDialog.OnButtonClickListener() {
					@Override
					public void onClick(SweetAlertDialog sDialog) {
						sDialog.dismiss();
					}
				})
				.setConfirmText("继续")
				.setConfirmClickListener(new SweetAlertDialog.OnButtonClickListener() {

					@Override
					public void onClick(SweetAlertDialog sDialog) {
						sDialog.dismiss();
						submitBinding();
					}
				});
		continueDialog.show();
	}

	public SweetAlertDialog dialog = null;

	@Override
	public void showCustomDialog(int resid) {
		// Reuses the dialog unless dismissCustomDialog has cleared it; a dialog the user cancelled
		// is not showing, so it stays and is shown again here.
		if (dialog == null) {
			dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
			dialog.setTitleText(getString(resid));
			dialog.setCancelable(true);
		}
		dialog.show();
	}

	@Override
	public void dismissCustomDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("注册");
		MobclickAgent.onResume(this);
	};

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("注册");
		MobclickAgent.onPause(this);
	};

	/**
	 * Handles the reply to a resend; it only shows a toast, and the countdown keeps running
	 * whatever the result.
	 */
	static class SendCodeHandler extends Handler {
		WeakReference<BandlePhoneSecondStep> stepRef = null;

		public SendCodeHandler(BandlePhoneSecondStep step) {
			stepRef = new WeakReference<BandlePhoneSecondStep>(step);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			BandlePhoneSecondStep step = stepRef.get();
			if (step != null) {
				step.dismissCustomDialog();

				switch (msg.arg1) {
				case 1:
					ToastUtil.show(step, "获取注册码成功！");
					break;
				case -99:
				case -1:
					String errorMsg = (String) msg.obj;
					ToastUtil.show(step, errorMsg);
					break;
				}
			}
		}
	}
	
	/**
	 * Holds the activity weakly, so a reply that arrives after the activity has been collected is
	 * ignored.
	 */
	static class BindResultHandler extends Handler {
		WeakReference<BandlePhoneSecondStep> stepRef = null;

		public BindResultHandler(BandlePhoneSecondStep step) {
			stepRef = new WeakReference<BandlePhoneSecondStep>(step);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			BandlePhoneSecondStep step = stepRef.get();
			if (step != null) {
				step.dismissCustomDialog();

				switch (msg.arg1) {
				case 1:
					// The event tells EventBus subscribers that the bind succeeded before this
					// screen closes.
					LoginSuccessEvent event = new LoginSuccessEvent();
					event.setSuccess(true);
					EventBusHelper.eventBus.post(event);
					Intent data = new Intent();
					ToastUtil.show(step, "恭喜绑定手机成功！");
					// RESULT_OK goes back to the caller without data, and the bound number is
					// saved in AppPrefs before finish.
					step.setResult(Activity.RESULT_OK);
					AppPrefs.setUserPhone(step, step.phoneNum);
					step.finish();
					break;
				// -1 and -99 both show the server text from obj; any other code only closes the
				// progress dialog.
				case -99:
				case -1:
					String errorMsg = (String) msg.obj;
					ToastUtil.show(step, errorMsg);
					break;
				}
			}
		}
	}
	
}
