/*
 * Click handler installed by UPushConfig. It logs the raw message for every action it overrides.
 * launchApp does not call super; it opens the splash screen with the message extras serialized to
 * JSON and the message title. Dismissing, opening an activity and opening a URL log first and then
 * keep the SDK's default behavior.
 */
package cn.com.elrotor.mobile.wxhn.push;

import android.content.Context;

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.common.autoservice.splash.ISplashService;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public class XhnUmengNotificationClickHandler extends UmengNotificationClickHandler {
    private static final String TAG = "XhnUmengNotificationClickHandler";

    @Override
    public void dismissNotification(Context context, UMessage msg) {
        Logcat.D(TAG, "dismissNotification : " + msg.getRaw().toString());
        super.dismissNotification(context, msg);
    }

    @Override
    public void launchApp(Context context, UMessage msg) {
        Logcat.D(TAG, "launchApp : " + msg.getRaw().toString());
        // The extras map is serialized with Gson, for example {"type":"0","id":"12"}, and passed
        // as the splash extra string, in the same role as the "extra" field that MiPushActivity
        // passes.
        VocServiceLoader.load(ISplashService.class).startSplashActivity(context, GsonUtils.toJson(msg.extra),msg.title);
    }

    @Override
    public void openActivity(Context context, UMessage msg) {
        Logcat.D(TAG, "openActivity : " + msg.getRaw().toString());
        super.openActivity(context, msg);
    }

    @Override
    public void openUrl(Context context, UMessage msg) {
        Logcat.D(TAG, "openUrl : " + msg.getRaw().toString());
        super.openUrl(context, msg);
    }
}
