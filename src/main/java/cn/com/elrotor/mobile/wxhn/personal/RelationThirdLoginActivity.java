/*
 * Lets a signed-in user link a WeChat, Sina Weibo or QQ account. Bind status comes from the
 * AppPrefs flags "wechat", "sina" and "qq", where "1" means bound. Tapping an unbound row records
 * a bindType code, shows a wait dialog and starts authorization, which runs through
 * umAuthListener, the helper's profile fetch, loginCallback and bindThirdAccount into
 * BindApi.verifyAccount. That reply either binds at once, asks for confirmation first or shows an
 * error, and after a successful bind the bind info is fetched and the rows redrawn. bindType,
 * openId, uid and nickName carry data between these asynchronous steps.
 */
package cn.com.elrotor.mobile.wxhn.personal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.ScreenUtil;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
import cn.com.elrotor.mobile.wxhn.personal.api.BindApi;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.social.login.helper.LoginCallback;
import com.social.login.helper.ThirdPartyAuth;
import com.social.login.helper.ThirdPartyLoginHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class RelationThirdLoginActivity extends BaseSwipeBackActivity implements View.OnClickListener{
    private ImageView topLeftBtn, bundleWxIcon, bundleWbIcon,
            bundleQqIcon;
    private TextView bundleWxText, bundleWbText, bundleQqText;
    private RelativeLayout bundleWxLayout, bundleWbLayout, bundleQqLayout;
    private TextView topTitleView;
    private ThirdPartyLoginHelper thirdLoginHelper;
    /**
     * Set on click to "3" for WeChat, "4" for Weibo and "2" for QQ, then read again by
     * verifyAccount and by both bindAccount calls. It must not change while a bind is in flight.
     */
    private String bindType;
    private SweetAlertDialog confirmDialog;

    /**
     * Copied from bindThirdAccount's parameters and reused by bindHandler and the confirm dialog,
     * because bindAccount runs only after the verify reply.
     */
    String openId = "";
    String nickName = "";
    String uid = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relation_third_login);
        thirdLoginHelper = new ThirdPartyLoginHelper();
        initViews();
        refreshBindStatus();
    }


    private void initViews() {
        initCommonTopBar("社交账号关联");
        topLeftBtn.setOnClickListener(this);
        bundleWxIcon = (ImageView) findViewById(R.id.im_bundle_wx);
        bundleWbIcon = (ImageView) findViewById(R.id.im_bundle_wb);
        bundleQqIcon = (ImageView) findViewById(R.id.im_bundle_qq);

        bundleWxText = (TextView) findViewById(R.id.tv_bundle_wx);
        bundleWbText = (TextView) findViewById(R.id.tv_bundle_wb);
        bundleQqText = (TextView) findViewById(R.id.tv_bundle_qq);

        bundleWxLayout = (RelativeLayout) findViewById(R.id.bundle_wx_layout);
        bundleWxLayout.setOnClickListener(this);
        bundleWbLayout = (RelativeLayout) findViewById(R.id.bundle_wb_layout);
        bundleWbLayout.setOnClickListener(this);
        bundleQqLayout = (RelativeLayout) findViewById(R.id.bundle_qq_layout);
        bundleQqLayout.setOnClickListener(this);

    }

    /**
     * Reads only the stored flags and makes no network call. An icon is enabled and its label
     * reads "已绑定" exactly when its flag is "1"; otherwise the label reads "未绑定".
     */
    private void refreshBindStatus() {
        bundleWxIcon.setEnabled(AppPrefs.getString(this,"wechat").equals("1"));
        bundleWbIcon.setEnabled(AppPrefs.getString(this,"sina").equals("1"));
        bundleQqIcon.setEnabled(AppPrefs.getString(this,"qq").equals("1"));
        bundleWxText.setText(AppPrefs.getString(this,"wechat").equals("1")?"已绑定":"未绑定");
        bundleWbText.setText(AppPrefs.getString(this,"sina").equals("1")?"已绑定":"未绑定");
        bundleQqText.setText(AppPrefs.getString(this,"qq").equals("1")?"已绑定":"未绑定");
    }


    public void initCommonTopBar(String name) {
        topLeftBtn = (ImageView) findViewById(R.id.top_left_btn);
        topLeftBtn.setImageResource(R.mipmap.icon_back_personal);
        topTitleView = (TextView) findViewById(R.id.top_title_view);
        topTitleView.setTextColor(getResources().getColor(R.color.perCenterColor));
        topTitleView.setText(name);
    }

    /**
     * 第三方登录回调
     */
    public UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Only the key names of the auth data are logged. The profile is fetched separately
            // and handed to loginCallback while the wait dialog stays open.
            LogUtil.e(data.keySet().toString());
            thirdLoginHelper.getPlatformInfo(RelationThirdLoginActivity.this, platform, loginCallback);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable error) {
            LogUtil.e(error.toString());
            ToastUtil.show(RelationThirdLoginActivity.this, error.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            LogUtil.e("取消授权");
            ToastUtil.show(RelationThirdLoginActivity.this, "取消授权");
        }
    };
    // 微信QQ回调数据
    private LoginCallback loginCallback = new LoginCallback() {
        @Override
        public void onSuccess(String uid, String token, String name, String iconUrl) {
            // The arguments are passed positionally into bindThirdAccount's openId, uid,
            // nickName and bindType. Their order here decides what each of those fields holds.
            bindThirdAccount(uid,token,name,bindType);
        }

        @Override
        public void onFailure(String message) {
            // Closes the wait dialog opened on click when the profile fetch fails.
            dismissCustomDialog();
        }
    };


    @Override
    public void onClick(View v) {
        // top_left_btn and common_left both close the screen. Each platform row starts a bind only
        // when its flag is not "1". For a row already bound, the early return skips everything,
        // including hiding the keyboard.
        switch (v.getId()) {
            case R.id.top_left_btn:
            case R.id.common_left:
                this.finish();
                break;
            case R.id.bundle_wx_layout:
                if (!AppPrefs.getString(this,"wechat").equals("1")) {
                    bindType = "3";
                    showCustomDialog(R.string.please_wait);
                    ThirdPartyAuth.authorize(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                } else {
                    return;
                }
                break;
            case R.id.bundle_wb_layout:
                if (!AppPrefs.getString(this,"sina").equals("1")) {
                    bindType = "4";
                    showCustomDialog(R.string.please_wait);
                    ThirdPartyAuth.authorize(this, SHARE_MEDIA.SINA, umAuthListener);
                } else {
                    return;
                }
                break;
            case R.id.bundle_qq_layout:
                if (!AppPrefs.getString(this,"qq").equals("1")) {
                    bindType = "2";
                    showCustomDialog(R.string.please_wait);
                    ThirdPartyAuth.authorize(this, SHARE_MEDIA.QQ, umAuthListener);
                } else {
                    return;
                }
                break;
            default:
                break;
        }
        ScreenUtil.hideKeyboard(v);
    }


    public SweetAlertDialog dialog = null;


    @Override
    public void showCustomDialog(int msg) {
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText(getString(msg));
        dialog.setCancelable(true);//返回键取消
        dialog.show();
    }

    @Override
    public void dismissCustomDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 绑定第三方账号
     */
    private void bindThirdAccount(String openId, String uid, String nickName,
            String bindType) {
        this.openId = openId;
        this.uid = uid;
        this.nickName = nickName;
        // Only openId and bindType go to the verify step. uid and nickName are kept in fields for
        // the later bindAccount call.
        BindApi.verifyAccount(this, openId, bindType, new Messenger(bindHandler));
    }

    /**
     * Every reply closes the wait dialog. arg1 1 binds right away; 1000 shows the server text from
     * obj and waits for the user to confirm; -1 and -99 toast the error in obj. Other codes are
     * ignored.
     */
    private Handler bindHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissCustomDialog();
            switch (msg.arg1) {
            case 1:// 验证成功
                // No new wait dialog is shown for this second request.
                BindApi.bindAccount(RelationThirdLoginActivity.this, openId, uid, nickName, bindType, new Messenger(bindResultHandler));
                break;
            case 1000:// 询问是否继续
                String msgString=(String) msg.obj;
                showContinueDialog(msgString);
                break;
            case -1:
            case -99:
                String error = (String) msg.obj;
                ToastUtil.show(RelationThirdLoginActivity.this, error);
                break;
            }
        }
    };

    /**
     * On success it shows a toast and requests fresh bind info, whose reply goes to unbindHandler.
     * Errors are shown from obj.
     */
    private Handler bindResultHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissCustomDialog();
             switch (msg.arg1) {
            case 1:// 绑定成功
                ToastUtil.show(RelationThirdLoginActivity.this, "绑定成功！");
                BindApi.getBindInfo(RelationThirdLoginActivity.this,new Messenger(unbindHandler));
                break;
            case -1:
            case -99:
                String error = (String) msg.obj;
                ToastUtil.show(RelationThirdLoginActivity.this, error);
                break;
            }
        };
    };

    /**
     * Handles the getBindInfo reply: on success it redraws the rows from AppPrefs.
     */
    private Handler unbindHandler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissCustomDialog();
            switch (msg.arg1) {
                case 1:// 获取成功
                   refreshBindStatus();
                    break;
                case -1:
                case -99:
                    String error = (String) msg.obj;
                    ToastUtil.show(RelationThirdLoginActivity.this, error);
                    break;
            }
        }
    };

    /**
     * Cancel only closes the dialog, leaving the account unbound. Continue closes it and sends the
     * same bindAccount request as a direct verify success, using the stored fields.
     */
    private void showContinueDialog(String msg) {
        confirmDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText("是否继续").setContentText(msg).showCancelButton(true)
                .setCancelText("取消").setCancelClickListener(new SweetAlertDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }).setConfirmText("继续").setConfirmClickListener(new SweetAlertDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        BindApi.bindAccount(RelationThirdLoginActivity.this, openId, uid, nickName,
                                bindType, new Messenger(bindResultHandler));
                    }
                });
        confirmDialog.show();
    }

}
