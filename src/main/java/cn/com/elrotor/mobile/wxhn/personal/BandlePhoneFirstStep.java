/*
 * Runs the first step of binding a phone number: it checks the typed number, asks the server about
 * it and, on success, requests an SMS code before opening the second step. A tap on the submit
 * button passes a READ_PHONE_STATE check on API 23 and above. Then requestSmsCode validates the
 * number and calls BindApi.checkPhone, whose reply reaches messageHandler. Reply code 1 moves on
 * to requestVerifyCodeAndNext, code 1000 asks the user to confirm first, and -1 or -99 show the
 * server message. The SMS reply goes to GoToSecondStepHandler, which starts BandlePhoneSecondStep
 * with the number and finishes this screen; both requests share one progress dialog.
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

import cn.com.elrotor.mobile.commonutil.util.ScreenUtil;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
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

public class BandlePhoneFirstStep extends BaseSwipeBackActivity {

	private Button submitButton; // 找回密码按钮

	/**
	 * Number read by the last requestSmsCode or requestVerifyCodeAndNext call;
	 * GoToSecondStepHandler reads it when handing over to the second step, so it must be set
	 * before the sendCode reply arrives.
	 */
	private String phoneNum = ""; // 手机号

	public ImageView btn_left;

	public TextView tvCenter;

	private EditText phoneEdit; // 注册手机号

	private ImageView phoneDeleteButton; // 删除手机号按钮

	private Animation shakeAnimation;

	private SweetAlertDialog continueDialog; // 是否继续的确认对话框
	
	private String tempText = "";
	
	/**
	 * One listener serves the delete icon, the back arrow and the submit button, telling them
	 * apart by view id.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.phonenum_delete:
				if(phoneEdit != null){
					phoneEdit.setText("");
					phoneDeleteButton.setVisibility(View.GONE);
				}
				break;
			case R.id.top_left_btn:
				finish();
				break;
			case R.id.find_pw_btn:
				// Below API 23 the request goes out at once; from 23 on it only goes out after
				// READ_PHONE_STATE is granted.
				if (Build.VERSION.SDK_INT < 23) {
					requestSmsCode();
					MobclickAgent.onEvent(BandlePhoneFirstStep.this, "activity_register_ok");
				} else {
					// When DexterExt.isRequestOngoing() is true nothing happens on this tap, so a second tap while a
					// request is pending is dropped silently.
					if(!DexterExt.isRequestOngoing()){
						DexterExt.checkPermission(BandlePhoneFirstStep.this, new CompositePermissionListener(new PermissionListener() {

							@Override
							public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
								requestSmsCode();
								MobclickAgent.onEvent(BandlePhoneFirstStep.this, "activity_register_ok");
							}

							@Override
							public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
								ToastUtil.show(BandlePhoneFirstStep.this, "没有获得权限,授权后才能使用该功能");
							}

							@Override
							public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest,
									PermissionToken permissionToken) {
								// Goes straight on to the system prompt without showing an
								// explanation first.
								permissionToken.continuePermissionRequest();
							}
						}), Manifest.permission.READ_PHONE_STATE);
					}
				}
				break;
			}
		}
	};

	/**
	 * Receives the BindApi.checkPhone reply; arg1 carries the result code, and obj carries the
	 * text for the error and confirm cases.
	 */
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Closing the progress dialog first means it goes away for every reply, including
			// codes not listed below, and leaves dialog null so the next showCustomDialog builds a
			// fresh one.
			dismissCustomDialog();

			switch (msg.arg1) {
			case 1:
				requestVerifyCodeAndNext();
				break;
			case -99:
			case -1:
				String errorMsg = (String) msg.obj;
				ToastUtil.show(BandlePhoneFirstStep.this, errorMsg);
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

		setContentView(R.layout.ashen_find_pw_activity);
		StatusBarUtil.adjustTopBar(this, findViewById(R.id.top_bar),
				this.getResources().getDimensionPixelOffset(
						R.dimen.action_bar_height));

		setupViews();
	}

	private void setupViews() {
		initCommonTopBar("绑定手机");

		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
		submitButton = (Button) findViewById(R.id.find_pw_btn);
		phoneDeleteButton = (ImageView) findViewById(R.id.phonenum_delete);
		phoneEdit = (EditText) findViewById(R.id.register_phonenum);
		if(phoneEdit != null){
			phoneEdit.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// This only turns the icon on; afterTextChanged below also hides it when the
					// field becomes empty, for example after the delete icon clears it.
					if(!phoneEdit.getText().toString().isEmpty() && phoneDeleteButton.getVisibility() == View.GONE){
						phoneDeleteButton.setVisibility(View.VISIBLE);
						}
				}
					
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					if(phoneEdit.getText().toString().isEmpty()){
						phoneDeleteButton.setVisibility(View.GONE);
					}else{
						phoneDeleteButton.setVisibility(View.VISIBLE);
					}
				}
			});	
			}
		
		if(phoneDeleteButton != null){
			phoneDeleteButton.setOnClickListener(clickListener);			
			}

		// btn_left is only assigned inside initCommonTopBar, so that call must stay ahead of this
		// line.
		btn_left.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
	}

	public void initCommonTopBar(String title) {
		btn_left = (ImageView) findViewById(R.id.top_left_btn);
		btn_left.setImageResource(R.mipmap.icon_back_personal);
		tvCenter = (TextView) findViewById(R.id.top_title_view);
		tvCenter.setTextColor(getResources().getColor(R.color.perCenterColor));
		tvCenter.setText(title);
	}

	@SuppressLint("NewApi")
	private void requestSmsCode() {
		// Both the empty case and a number failing ScreenUtil.isMobileNumber shake the field and
		// stop without any network call.
		phoneNum = phoneEdit.getText().toString();
		if (phoneNum == null || "".equals(phoneNum)) {
			ToastUtil.show(BandlePhoneFirstStep.this, "请输入手机号...");
			phoneEdit.requestFocus();
			phoneEdit.startAnimation(shakeAnimation);
		} else if (!ScreenUtil.isMobileNumber(phoneNum)) {
			ToastUtil.show(BandlePhoneFirstStep.this, "请输入正确的手机号...");
			phoneEdit.requestFocus();
			phoneEdit.startAnimation(shakeAnimation);
		} else {
			showCustomDialog(R.string.loading_hint);
			// The reply is delivered to messageHandler through this Messenger.
			BindApi.checkPhone(this, phoneNum, new Messenger(messageHandler));
		}
	}

	@SuppressLint("NewApi")
	private void requestVerifyCodeAndNext() {
		// Reads and validates the field again instead of trusting phoneNum, because this runs
		// later, from the checkPhone reply or from the continue dialog.
		phoneNum = phoneEdit.getText().toString();
		if (phoneNum == null || "".equals(phoneNum)) {
			ToastUtil.show(BandlePhoneFirstStep.this, "请输入手机号...");
			phoneEdit.requestFocus();
			phoneEdit.startAnimation(shakeAnimation);
		} else if (!ScreenUtil.isMobileNumber(phoneNum)) {
			ToastUtil.show(BandlePhoneFirstStep.this, "请输入正确的手机号...");
			phoneEdit.requestFocus();
			phoneEdit.startAnimation(shakeAnimation);
		} else {
			showCustomDialog(R.string.loading_hint);
			// The SMS reply goes to GoToSecondStepHandler rather than messageHandler, so code 1
			// here opens the second step instead of calling this method again.
			SmsCodeApi.sendCode(this, "3", phoneNum,new Messenger(new GoToSecondStepHandler(this)));
		}
	}

	/**
	 * 继续页面
	 */
	private void showContinueDialog(String continueMsg) {
		// Cancel only closes the dialog and ends the flow; confirm skips a second checkPhone and
		// goes straight to requesting the SMS code.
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
						requestVerifyCodeAndNext();
					}
				});
		continueDialog.show();
	}

	public SweetAlertDialog dialog = null;

	@Override
	public void showCustomDialog(int resid) {
		// Reuses an existing dialog; one cancelled by the user is no longer showing, so
		// dismissCustomDialog leaves it non-null and it is shown again here.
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
	 * Holds the activity weakly so a pending reply does not keep a closed screen alive; if the
	 * activity has been collected, the reply is dropped.
	 */
	static class GoToSecondStepHandler extends Handler {
		WeakReference<BandlePhoneFirstStep> stepRef = null;

		public GoToSecondStepHandler(BandlePhoneFirstStep step) {
			stepRef = new WeakReference<BandlePhoneFirstStep>(step);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			BandlePhoneFirstStep step = stepRef.get();
			if (step != null) {
				step.dismissCustomDialog();

				switch (msg.arg1) {
				case 1:
					Intent intent = new Intent(step.getBaseContext(),
							BandlePhoneSecondStep.class);
					intent.putExtra("phonenum", step.phoneNum);
					// Returns result code 10002 with the phone number to whatever started this
					// screen, then replaces this screen with the second step.
					step.setResult(10002, intent);
					ToastUtil.show(step, "获取验证码成功！");
					step.startActivity(intent);
					step.finish();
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
}
