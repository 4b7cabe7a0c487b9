/*
 * Hosts PersonalCenterFragment, created with "isAct" set to true, and runs social-platform logins
 * through the public thirdLogin. Authorization goes through umAuthListener, then the profile
 * through thirdPartyListener, then ThirdPartyLoginRequest, whose reply reaches handler. On
 * success, handler saves the name given to thirdLogin and announces the login by local broadcast
 * and LoginSuccessEvent. The screen stays open afterwards. onActivityResult passes every result on
 * to umShareApi, so an authorization can complete.
 */
package cn.com.elrotor.mobile.wxhn.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.EventBusHelper;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
import cn.com.elrotor.mobile.wxhn.personal.event.LoginSuccessEvent;
import cn.com.elrotor.mobile.wxhn.personal.request.ThirdPartyLoginRequest;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.social.login.helper.LoginCallback;
import com.social.login.helper.ThirdPartyAuth;
import com.social.login.helper.ThirdPartyLoginHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class PersonalCenterActivity extends BaseSwipeBackActivity {
    private PersonalCenterFragment personalCenterFragment;
    private ThirdPartyLoginHelper thirdPartyHelper;
    private UMShareAPI umShareApi;
    /**
     * Set by thirdLogin and saved by handler only when the login then succeeds. It starts as an
     * empty string.
     */
    String pendingUserName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity);

        StatusBarUtil.applyStatusBar(this);
        // Kept in a field so onActivityResult can pass results on to it.
        umShareApi = UMShareAPI.get(this);
        thirdPartyHelper = new ThirdPartyLoginHelper();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        personalCenterFragment = new PersonalCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAct", true);
        personalCenterFragment.setArguments(bundle);
        // replace swaps out whatever fragment content_view holds, so only this new instance stays
        // there.
        transaction.replace(R.id.content_view, personalCenterFragment);
        transaction.commit();
    }

    public void thirdLogin(SHARE_MEDIA socialPlatform, String userName) {
        // Recorded before authorization starts, so handler can save it on success. This method
        // opens no progress dialog itself.
        pendingUserName = userName;
        ThirdPartyAuth.authorize(this, socialPlatform, umAuthListener);
    }

    public UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
            // 只记录字段名，不记录授权令牌等内容
            LogUtil.e(map.keySet().toString());
            thirdPartyHelper.getPlatformInfo(PersonalCenterActivity.this, platform, thirdPartyListener);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
            LogUtil.e(throwable.toString());
            ToastUtil.show(PersonalCenterActivity.this, throwable.toString());
            dismissCustomDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            LogUtil.e("取消授权");
            ToastUtil.show(PersonalCenterActivity.this, "取消授权");
            dismissCustomDialog();
        }
    };

    private LoginCallback thirdPartyListener = new LoginCallback() {
        @Override
        public void onSuccess(String uid, String token, String name, String loginIcon) {
            // uid, token and name must all be non-empty; otherwise the flow stops here with a
            // toast.
            if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token) || TextUtils.isEmpty(name)) {
                ToastUtil.show(PersonalCenterActivity.this, "获取第三方账号信息失败！");
                return;
            }
            ThirdPartyLoginRequest.login(PersonalCenterActivity.this, uid, name, token, loginIcon, new
                    Messenger(handler));
        }

        @Override
        public void onFailure(String errMessge) {
            dismissCustomDialog();
        }
    };

    /**
     * arg1 1 means success, and -1 or -99 carry an error String in obj. The dialog is closed for
     * every reply.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissCustomDialog();
            switch (msg.arg1) {
                case 1:
                    // Saves the name passed to thirdLogin, not the name returned by the platform.
                    AppPrefs.saveUserName(PersonalCenterActivity.this, pendingUserName);
                    LocalBroadcastManager.getInstance(PersonalCenterActivity.this).sendBroadcast(new Intent("cn.com.elrotor.mobile.wxhn.login.success"));
                    LoginSuccessEvent event = new LoginSuccessEvent();
                    event.setSuccess(true);
                    EventBusHelper.eventBus.post(event);
                    ToastUtil.show(PersonalCenterActivity.this, "登陆成功！");
                    break;
                case -99:
                case -1:
                    String errStr = (String) msg.obj;
                    ToastUtil.show(PersonalCenterActivity.this, errStr);
                    break;
            }
        }
    };

    @Override
    public void showCustomDialog(int strId) {
        // Each call replaces the reference, so dismissCustomDialog closes only the most recent
        // dialog.
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText(getString(strId));
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public void dismissCustomDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on, so the platform SDK can finish a pending authorization.
        umShareApi.onActivityResult(requestCode, resultCode, data);
    }
}
