/*
 * Shows, for each of three social platforms, whether it is bound to the logged-in account, and
 * binds one on tap. On create, bindModel fetches the state into bindState, and showBindState turns
 * it into labels. Tapping an unbound platform runs Umeng authorization, whose result feeds
 * bindModel.bindAccount; a successful bind fetches the state again so the labels refresh.
 * Authorization returns through onActivityResult, which must be forwarded to UMShareAPI.
 */
package cn.com.elrotor.loginutil.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.elrotor.loginutil.LoginUtil;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.bean.UserBindPackage;
import cn.com.elrotor.loginutil.bean.bindData;
import cn.com.elrotor.loginutil.model.UserBindModel;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 第三方账号：微信、QQ、微博是否已绑定本账号，点未绑定的一项去授权并绑定
 */
public class RelationThirdLoginActivity extends BaseSlideBackActivity implements View.OnClickListener {
    private UserBindModel bindModel;
    /**
     * Null until the first fetch succeeds, or when the reply holds no bind data. Null is treated
     * as nothing bound, so every platform stays tappable.
     */
    private bindData bindState;

    private BaseCallbackInterface<UserBindPackage> bindInfoCallback = new BaseCallbackInterface<UserBindPackage>() {
        @Override
        public void onFailure(UserBindPackage ubp) {
            // A failed fetch only toasts; bindState and the labels keep their previous values.
            MyToast.show(RelationThirdLoginActivity.this, ubp.message);
        }

        @Override
        public void onSuccess(UserBindPackage ubp) {
            bindState = ubp.getBindData();
            // Missing data passes the value 0, which shows every platform as unbound.
            showBindState(R.id.wx_bind_state, bindState == null ? 0 : bindState.getWechat());
            showBindState(R.id.qq_bind_state, bindState == null ? 0 : bindState.getQq());
            showBindState(R.id.wb_bind_state, bindState == null ? 0 : bindState.getSina());
        }

        @Override
        public void onFinish() {
        }
    };

    private BaseCallbackInterface<BaseBean> bindCallback = new BaseCallbackInterface<BaseBean>() {
        @Override
        public void onFailure(BaseBean bean) {
            MyToast.show(RelationThirdLoginActivity.this, bean.message);
        }

        @Override
        public void onSuccess(BaseBean bean) {
            MyToast.show(RelationThirdLoginActivity.this, bean.message);
            // Fetching again after a bind makes the label and bindState show the new binding, so a
            // second tap on the same item no longer starts a bind.
            bindModel.fetchBindInfo(bindInfoCallback);
        }

        @Override
        public void onFinish() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relation_third_login);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.relation_third_login_main));
        ((TextView) findViewById(R.id.top_title_view)).setText("第三方账号");
        findViewById(R.id.top_left_btn).setOnClickListener(this);
        findViewById(R.id.login_weixin).setOnClickListener(this);
        findViewById(R.id.login_qq).setOnClickListener(this);
        findViewById(R.id.login_sina).setOnClickListener(this);
        // Hidden items keep their click listeners; only the bool resources decide what is visible.
        findViewById(R.id.login_weixin).setVisibility(getResources().getBoolean(R.bool.isShowWeiXin) ? View.VISIBLE : View.GONE);
        findViewById(R.id.login_qq).setVisibility(getResources().getBoolean(R.bool.isShowQQ) ? View.VISIBLE : View.GONE);
        findViewById(R.id.login_sina).setVisibility(getResources().getBoolean(R.bool.isShowSina) ? View.VISIBLE : View.GONE);
        bindModel = new UserBindModel(this);
        bindModel.fetchBindInfo(bindInfoCallback);
    }

    /**
     * Only the value 1 counts as bound: 0, 2 or any other value shows 未绑定.
     */
    private void showBindState(int viewId, int bound) {
        ((TextView) findViewById(viewId)).setText(bound == 1 ? "已绑定" : "未绑定");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_left_btn) {
            finish();
        } else if (id == R.id.login_weixin && (bindState == null || bindState.getWechat() != 1)) {
            bind(SHARE_MEDIA.WEIXIN, "3");
        } else if (id == R.id.login_qq && (bindState == null || bindState.getQq() != 1)) {
            bind(SHARE_MEDIA.QQ, "2");
        } else if (id == R.id.login_sina && (bindState == null || bindState.getSina() != 1)) {
            bind(SHARE_MEDIA.SINA, "4");
        }
        CommonTools.disableViewTemporarily(v);
    }

    /**
     * Authorizes with the platform, then binds the platform's account (type: 2 QQ, 3 WeChat, 4
     * Weibo) to the logged-in one.
     */
    private void bind(SHARE_MEDIA platform, final String type) {
        LoginUtil.umengAuth(this, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                // The keys uid, accessToken and openid are read from the authorization result; a
                // missing key passes null on to bindAccount.
                bindModel.bindAccount(data.get("uid"), data.get("accessToken"), data.get("openid"), type, bindCallback);
            }

            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable t) {
                MyToast.show(RelationThirdLoginActivity.this, t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int action) {
                MyToast.show(RelationThirdLoginActivity.this, "取消授权");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result returned from the platform's screen to UMShareAPI, which reports it to
        // the listener given in bind.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the model that every fetch and bind above went through.
        bindModel.destroy();
    }
}
