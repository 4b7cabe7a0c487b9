/*
 * Configures Umeng push for the app. init first makes sure PushDeviceTokenUtil exists, then sets
 * up the PushAgent. It installs a message handler that sends certain type-13 messages to RxBus
 * instead of showing them, and installs the click handler. It then registers the device. A
 * successful registration stores the token and posts UPushStateEvent, which triggers a token
 * upload. Phone-maker channels are registered only in the main process.
 */
package cn.com.elrotor.mobile.wxhn.push;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.common.rxbusevent.UPushStateEvent;
import cn.com.elrotor.mobile.common.rxbusevent.message.PushMessageEvent;
import cn.com.elrotor.mobile.wxhn.xhn_umeng.R;

import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.json.JSONException;
import org.json.JSONObject;

public class UPushConfig {
    public static UPushConfig instance;
    /**
     * Creates the instance on first call, without locking.
     */
    public static UPushConfig getInstance(){
        if (instance == null){
            instance = new UPushConfig();
        }
        return instance;
    }

    /**
     * 厂商通道
     */
    private void registerVendorChannels(Context context) {
        //华为
        HuaWeiRegister.register((Application) context.getApplicationContext());
        // App ids, keys and secrets come from this module's string resources, resolved through the
        // given context.
        MiPushRegistar.register(context, context.getResources().getString(R.string.umeng_push_app_id_xiaomi), context.getResources().getString(R.string.umeng_push_app_key_xiaomi));
        OppoRegister.register(context, context.getResources().getString(R.string.umeng_push_app_key_oppo), context.getResources().getString(R.string.umeng_push_app_secret_oppo));
        VivoRegister.register(context);
    }

    private void initPush(Context context) {
        // 初始化 push device_toke 上传
        PushDeviceTokenUtil.getInstance();

        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setResourcePackageName("com.evnedor.wxhn.activity");
        mPushAgent.setDisplayNotificationNumber(0);
        mPushAgent.setMessageHandler(new UmengMessageHandler() {
            /**
             * 应用内的消息由事件总线处理，其余按默认方式显示通知
             */
            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                // When handleInternalMessage returns true, the bus has taken the message and no
                // system notification is shown.
                if (!handleInternalMessage(uMessage)) {
                    super.dealWithNotificationMessage(context, uMessage);
                }
            }
        });
        mPushAgent.setNotificationClickHandler(new XhnUmengNotificationClickHandler());
        Logcat.D("push注册", "开始注册");
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Logcat.D("push注册", "push注册成功 device_token：" + deviceToken);
                // The token is stored before the event is posted, so subscribers that react to the
                // event can read it from preferences.
                SharedPreferencesTools.setPushDeviceToken(deviceToken);
                RxBus.getDefault().post(new UPushStateEvent(deviceToken));
            }

            @Override
            public void onFailure(String s, String s1) {
                // Registration failure is only logged, with no retry here.
                Logcat.D("push注册", "push注册失败：-------->  s:" + s + ",s1:" + s1);
            }
        });

        // Guarded so that channel registration runs only in the app's main process and not in any
        // other process that runs this code.
        if (UMUtils.isMainProgress(context)) {
            registerVendorChannels(context);
        }
    }
    private boolean handleInternalMessage(UMessage msg) {
        Map<String, String> extra = msg.extra;
        String type = extra.get("type");
        String param = extra.get("param");
        // 如果类型为13，且参数不为空
        if (!TextUtils.isEmpty(type) && type.equals("13") && !TextUtils.isEmpty(param)) {
            try {
                JSONObject jsonParam = new JSONObject(param);
                int messageTypeId = jsonParam.getInt("message_type_id");
                // Consumed when message_type_id is 2, or when it is 3 and tag_type_id is 1, as in
                // {"message_type_id":3,"tag_type_id":1}. For type 2 the tag is never read. For
                // type 3, a missing tag_type_id throws JSONException.
                if (messageTypeId == Integer.parseInt("2") ||
                    (messageTypeId == Integer.parseInt("3")
                    && jsonParam.getInt("tag_type_id") == Integer.parseInt("1"))) {
                    RxBus.getDefault().post(new PushMessageEvent(param));
                    return true;
                }
            } catch (JSONException e) {
                // A malformed param, or a missing key, falls through to false, so the message is
                // displayed normally.
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Public entry point, which runs the whole push setup.
     */
    public void init(Context context) {
        initPush(context);
    }
}
