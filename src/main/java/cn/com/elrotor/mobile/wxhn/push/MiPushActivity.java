/*
 * Handles taps on push notifications delivered through phone-maker channels and hands their
 * payload to the splash screen. The Umeng base class passes the click intent to onMessage.
 * onMessage reads the "body" JSON string, takes its required "extra" field and an optional title
 * nested inside a second JSON string, then calls showSplash. If parsing fails, the splash screen
 * opens with no payload. The activity finishes on stop, so it only serves as a short-lived entry
 * point.
 */
package cn.com.elrotor.mobile.wxhn.push;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.common.autoservice.splash.ISplashService;

import com.bosphere.filelogger.FL;
import com.umeng.message.UmengNotifyClickActivity;

import org.json.JSONObject;

/**
 * 短厅push的响应activity
 */

public class MiPushActivity extends UmengNotifyClickActivity {
    private static final String TAG = "MiPushActivity";
    /**
     * Loaded once for each activity instance, when the instance is constructed.
     */
    private ISplashService splashService = VocServiceLoader.load(ISplashService.class);
    private void showSplash(final String extra, final String title) {
        // Posting to the decor view runs the splash launch later on the UI thread, after the
        // current callback has returned.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                splashService.startSplashActivity(MiPushActivity.this, extra, title);
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置状态栏透明
        ImmersedStatusbarUtils.initAfterSetContentView(this, true);
        Log.i(TAG, "onCreate");
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        FL.i(TAG, "onMessage");
        try {
            //自定义消息的内容
            String body = intent.getStringExtra("body");
            FL.i(TAG, "body" + body);
            JSONObject json = new JSONObject(body);
            // getString throws when "extra" is missing. That skips the title lookup and falls to
            // the outer catch, which opens the splash screen with nulls.
            String extra = json.getString("extra");
            FL.i(TAG, "json" + extra);
            String title = "";
            // The title is optional. The inner "body" is itself a JSON string, so
            // {"extra":"x","body":"{\"title\":\"News\"}"} gives the title "News". Any failure here
            // leaves the title as "" and still passes the extra along.
            try{
                String bodyDetail = json.getString("body");
                JSONObject jsonObject = new JSONObject(bodyDetail);
                title = jsonObject.getString("title");
            }catch (Exception e){
                Log.e("UMeng_OEM_push", "title is empty");
            }
            showSplash(extra, title);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("UMeng_OEM_push", "error happened");
            FL.i(TAG, "UMeng_OEM_push" + e.getMessage() + e.getCause());
            // This fallback still opens the app, just without a push payload or title.
            showSplash(null, null);
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop keeps this activity out of the back stack once the splash screen
        // covers it.
        finish();
    }
}
