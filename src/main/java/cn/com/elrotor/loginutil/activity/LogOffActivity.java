/*
 * Lets a logged-in user delete the account. The confirm button sends the stored uid and token
 * through LoginUtil.logOff, and logOffCallback handles the reply. On success the stored session
 * and last nickname are wiped, two RxBus events announce the logout, and the screen closes; on
 * failure only the server's message is shown.
 */
package cn.com.elrotor.loginutil.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.elrotor.loginutil.LoginUtil;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * 注销账号：说明注销的后果，确认后删除账号并退出登录
 */
public class LogOffActivity extends BaseSlideBackActivity implements View.OnClickListener {

    private BaseCallbackInterface<BaseBean> logOffCallback = new BaseCallbackInterface<BaseBean>() {
        @Override
        public void onFailure(BaseBean bean) {
            LoginUtil.dismissLoading();
            // A failure keeps the session and the screen open.
            MyToast.show(LogOffActivity.this, bean.message);
        }

        @Override
        public void onSuccess(BaseBean bean) {
            LoginUtil.dismissLoading();
            MyToast.show(LogOffActivity.this, bean.message);
            // Storage is cleared before the events are posted, so a subscriber that reads
            // SharedPreferencesTools on LoginEvent(false) already finds no user.
            SharedPreferencesTools.clearUserInfo(LogOffActivity.this);
            SharedPreferencesTools.setLastNickName(LogOffActivity.this, "");
            RxBus.getDefault().post(new LoginEvent(false));
            RxBus.getDefault().post(new UpdateInfoEvent(true));
            finish();
        }

        @Override
        public void onFinish() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_off);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.log_off_main));
        ((TextView) findViewById(R.id.top_title_view)).setText("注销账号");
        findViewById(R.id.top_left_btn).setOnClickListener(this);
        findViewById(R.id.log_off_confirm_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_left_btn) {
            finish();
        } else if (id == R.id.log_off_confirm_btn) {
            // The identity is read from stored user info at tap time, not cached in onCreate.
            LoginUtil.logOff(this, SharedPreferencesTools.getUserInfo("uid"), SharedPreferencesTools.getUserInfo("oauth_token"), logOffCallback);
        }
        // Disables the tapped view after either branch, including the back button.
        CommonTools.disableViewTemporarily(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginUtil.release();
    }
}
