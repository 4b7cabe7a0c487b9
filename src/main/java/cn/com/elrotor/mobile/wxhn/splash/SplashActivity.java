/*
 * Runs the app's launch screen. onCreate first checks the app signature and stops there if it
 * fails. If the privacy agreement is not yet accepted, it shows a policy page with clickable
 * links. Accepting saves a flag, requests permissions once on Android M and above, runs
 * application init and then routes on. startMainActivity reads the launch intent (shortcut, scheme
 * or push) to decide what to open and when this activity finishes. Two preference flags carry
 * state across launches, and a 10-second delayed task and onStop finish the activity if no branch
 * already did.
 */
package cn.com.elrotor.mobile.wxhn.splash;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.foreground.ForegroundManager;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.utils.DexterExt;
import cn.com.elrotor.mobile.common.x5webview.SchemeUtil;
import cn.com.elrotor.mobile.wxhn.MainActivityV2;
import cn.com.elrotor.mobile.wxhn.ad.BackgroundAdInstance;
import cn.com.elrotor.mobile.wxhn.ad.RxTimer;
import cn.com.elrotor.mobile.wxhn.push.UMengMessageParserUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bosphere.filelogger.FL;
import com.evnedor.wxhn.activity.R;

public class SplashActivity extends AppCompatActivity {
    private static final String LOG_TAG = "SplashActivity";
    /**
     * Preference flag set true only by the agree button; checkAgreement reads it to skip the
     * policy page, and onStop reads it to decide whether to finish.
     */
    public static final String PRIVACY_POLICY_PREF_KEY = "privacy_policy_pref_key_v2";
    /**
     * Set true only in the onGranted callback, so after one grant later launches skip the
     * permission request; below Android M it is never written.
     */
    public static final String CHECK_ALL_PERMISSION_KEY = "check_all_permission_key";

    private RxTimer rxTimer = new RxTimer();


    /**
     * With the flag false, this swaps in the policy layout and returns, leaving the next step to
     * the buttons. With it true, it goes straight to startMainActivity, which does not pass
     * through checkPermissions or its handleApplicationInitWithPrivacyAgreed call.
     */
    private void checkAgreement() {
        boolean isAgreed = SharedPreferencesTools.getCommonDataBoolean(PRIVACY_POLICY_PREF_KEY, false);
        if (!isAgreed) {
            Logcat.I(LOG_TAG, "checkAgreement show privacy policy view.");
            setContentView(R.layout.privacy_policy);
            TextView tv_pp_appname = findViewById(R.id.tv_pp_appname);
            TextView tv_pp_content = findViewById(R.id.tv_pp_content);
            TextView tv_pp_not_agree = findViewById(R.id.tv_pp_not_agree);
            TextView tv_pp_agree = findViewById(R.id.tv_pp_agree);
            // The app name comes from another module's string resources and gets a full-width
            // exclamation mark appended.
            tv_pp_appname.setText(getResources().getString(cn.com.elrotor.loginutil.R.string.application_name) + "！");
            tv_pp_not_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logcat.I(LOG_TAG, "Privacy policy not agree.");
                    MyToast.show(getApplicationContext(), getString(R.string.privacy_policy_enable_toast));
                    // The flag is not written, so the next launch shows this page again.
                    finish();
                }
            });
            tv_pp_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both buttons are disabled first, so a repeated tap cannot save the flag or
                    // call checkPermissions a second time.
                    tv_pp_agree.setClickable(false);
                    tv_pp_not_agree.setClickable(false);
                    Logcat.I(LOG_TAG, "Privacy policy agree!");
                    // The flag is saved before checkPermissions, so from here on onStop will
                    // finish this activity.
                    SharedPreferencesTools.setCommonDataBoolean(PRIVACY_POLICY_PREF_KEY, true);
                    checkPermissions();
                }
            });
            String text_Content = "为了更好的提供阅读新闻和发布信息等相关服务，我们将通过《隐私政策》和《用户协议》说明我们如何收集、使用、存储个人信息以及对您个人信息的隐私保护措施。以下是功能权限类型与用途的对应关系，请您仔细阅读：" +
                    "\n\n● 设备信息：用于推送新闻或互动信息，确保服务运行稳定性；" +
                    "\n● 设备地理位置定位：用于推荐本地新闻、发表信息、投诉时展示地理位置；" +
                    "\n● 存储权限：用于下载图片、视频、分享新闻生成海报、投诉及缓存相关文件等；" +
                    "\n● 拍摄照片和录制视频：用于发表信息、投诉和上传头像时拍摄图片、视频或上传头像等；" +
                    "\n● 录制音频：用于发表视频拍摄时录制声音；" +
                    "\n● 访问设备上的照片、媒体内容和文件：用于发表信息、投诉、上传头像时使用系统相册、视频等；" +
                    "\n● 拨打电话权限：APP内一键拨打电话功能；" +
                    "\n● 定向推送：关闭后您看到的新闻将不依赖于您的个性化行为。" +
                    "\n\n我们深知个人信息对您的重要性，我们将以最高标准遵守法律法规要求。如您同意《隐私政策》和《用户协议》，请点击“同意”开始使用我们的产品和服务，我们将尽全力保护您的个人信息安全。";
            // Each title is six characters including its brackets, hence the +6. The first
            // mentions sit at 27–33 (privacy policy) and 34–40 (user agreement), as the fixed
            // spans below show. Searching from 33 and from 40 skips those first mentions and finds
            // the second ones in the closing paragraph.
            int userAgreement_start = text_Content.indexOf("《用户协议》", 40);
            int userAgreement_end = (userAgreement_start + 6);
            int privacyPolicy_start = text_Content.indexOf("《隐私政策》", 33);
            int privacyPolicy_end = (privacyPolicy_start + 6);

            SpannableString spannableString = new SpannableString(text_Content);
            // These bold ranges are fixed character offsets into text_Content, so any edit to the
            // text must recompute every range here. An end past the text length makes setSpan
            // throw.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 103, 108, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 133, 142, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 169, 174, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 207, 217, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 249, 254, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 271, 288, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 317, 324, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 340, 345, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // One colour span over another fixed range; like the bold spans, it must move with any
            // text edit.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.privacy_policy_bottom_text_color)), 369, 456, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Type 1 opens the user agreement and type 2 the privacy policy. Both mentions of each
            // title get their own span pointing to the same page.
            spannableString.setSpan(new PrivacyPolicyTextClickAble(1), 34, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new PrivacyPolicyTextClickAble(1), userAgreement_start, userAgreement_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new PrivacyPolicyTextClickAble(2), 27, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new PrivacyPolicyTextClickAble(2), privacyPolicy_start, privacyPolicy_end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_pp_content.setText(spannableString);
            // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
            tv_pp_content.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            Logcat.I(LOG_TAG, "checkAgreement agreement and startMainActivity.");
            startMainActivity(getIntent());
        }
    }

    /**
     * Below Android M there are no runtime permissions, so init and routing run at once. On M and
     * above, the request is made only while CHECK_ALL_PERMISSION_KEY is false. The onGranted
     * callback is the only path from that request on to init and startMainActivity.
     */
    private void checkPermissions() {
        Logcat.I(LOG_TAG, "SplashActivity checkPermissions entry.");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isHasCheckGranted = SharedPreferencesTools.getCommonDataBoolean(CHECK_ALL_PERMISSION_KEY, false);
            if (!isHasCheckGranted) {
                Logcat.I(LOG_TAG, "SplashActivity checkPermissions.");
                DexterExt.requestPhoneAndStoragePermissions(this, new DexterExt.CheckPermissionCallback() {
                    @Override
                    public void onGranted() {
                        SharedPreferencesTools.setCommonDataBoolean(CHECK_ALL_PERMISSION_KEY, true);
                        Logcat.I(LOG_TAG, "SplashActivity checkPermissions granted.");
                        // 申请完权限再跳转
                        BaseApplication.INSTANCE.handleApplicationInitWithPrivacyAgreed();
                        startMainActivity(getIntent());
                    }
                });
            } else {
                Logcat.I(LOG_TAG, "SplashActivity checkPermissions hasCheckAll.");
                // 已经应用程序初始化和进入主程序
                BaseApplication.INSTANCE.handleApplicationInitWithPrivacyAgreed();
                startMainActivity(getIntent());
            }
        } else {
            Logcat.I(LOG_TAG, "SplashActivity checkPermissions startMainActivity.");
            BaseApplication.INSTANCE.handleApplicationInitWithPrivacyAgreed();
            startMainActivity(getIntent());
        }
    }

    /**
     * Picks one of three expected fingerprint strings, by sIsXinhunan first and then by whether
     * the appid resource equals "91" ignoring case. On a mismatch it calls onCheckFailed and
     * returns false, and onCreate then sets up nothing else.
     */
    private boolean checkSignature() {
        SignCheck signCheck;
        if (BaseApplication.sIsXinhunan) {
            signCheck = new SignCheck(this, "15:81:0B:26:3E:8B:C1:BB:D7:F7:08:B5:BD:43:9E:CF:F9:97:5E:8D");
        } else if ("91".equalsIgnoreCase(getString(cn.com.elrotor.mobile.pay.R.string.appid))) {
            signCheck = new SignCheck(this, "7C:23:C9:39:BD:BA:D0:15:19:F7:57:D7:60:3C:DF:FB:34:75:44:86");
        } else {
            signCheck = new SignCheck(this, "0E:A3:AE:D0:8B:A5:90:E6:24:C4:10:2E:E0:7C:8D:EC:D7:CB:91:49");
        }
        if (!signCheck.check()) {
            signCheck.onCheckFailed();
            return false;
        }
        return true;
    }

    /**
     * The launch source comes from the intent. A data URI with a scheme means a scheme launch, a
     * "umeng_message" extra means a push, and an "index" extra means a shortcut. A null intent
     * makes all three false. The main activity is started explicitly only for a shortcut, or when
     * ForegroundManager reports the app in the background and the last exit was not from home.
     */
    private void startMainActivity(Intent intent) {
        boolean isBackground = ForegroundManager.getInstance().isBackground();
        Logcat.D("---------------isBackground:"+isBackground+"---------------");
        Logcat.I(LOG_TAG, "SplashActivity startMainActivity entry.isBackground::" + isBackground);
        boolean isFromScheme = intent != null && intent.getData() != null && intent.getData().getScheme() != null;
        boolean isFromPush = intent != null && intent.getExtras() != null && intent.getExtras().containsKey("umeng_message");
        boolean isFromShortCut = intent != null && intent.getExtras() != null && intent.getExtras().containsKey("index");
        Logcat.I(LOG_TAG, "SplashActivity startMainActivity. isFromPush=" + isFromPush + "   isFromScheme=" + isFromScheme + "    isFromShortCut=" + isFromShortCut);
        Logcat.I(LOG_TAG, "SplashActivity startMainActivity. isBackground=" + isBackground);
        Logcat.I(LOG_TAG, "SplashActivity startMainActivity. ForegroundManager.getInstance().isLastExistFromHome()=" + ForegroundManager.getInstance().isLastExistFromHome());
        boolean isMainActivityStarted = false;
        if (isFromShortCut || (isBackground && !ForegroundManager.getInstance().isLastExistFromHome())) {
            Intent mainIntent = new Intent(SplashActivity.this, MainActivityV2.class);
            mainIntent.putExtra("isFromScheme", isFromScheme);
            mainIntent.putExtra("isFromPush", isFromPush);
            if (isFromShortCut) {
                mainIntent.putExtra("index", intent.getIntExtra("index", -1));
                // Example: a shortcut with index 4 passes index 4 and tousu=true, while any other
                // index passes just that index. A missing value reads as -1 but cannot occur here,
                // since isFromShortCut requires the key.
                if (intent.getIntExtra("index", -1) == 4) {
                    mainIntent.putExtra("tousu", true);
                }
            }
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(mainIntent);
            Logcat.I(LOG_TAG, "SplashActivity startMainActivity. startMainActivity");
            isMainActivityStarted = true;
        }

        // Only the first matching source among shortcut, scheme and push decides whether to finish
        // now. Without one, the activity finishes here only if the main activity was not started.
        if (isFromShortCut) {
            // 如果是从后台到前台，不必关闭，因为启动了mainActivity
            if (!isBackground) {
                finish();
            }
        } else if (isFromScheme) {
            // SchemeUtil.handleUri opens the target for the URI, so the splash is no longer
            // needed.
            SchemeUtil.handleUri(this, intent.getData());
            finish();
        } else if (isFromPush == true) {
            Logcat.I(LOG_TAG, "SplashActivity startMainActivity. push entry.");
            String message = intent.getExtras().getString("umeng_message");
            String title = null;
            if (intent.getExtras().containsKey("umeng_message_title")) {
                title = intent.getExtras().getString("umeng_message_title");
            }
            Logcat.I(LOG_TAG, "title=" + title + "   message=" + message);
            // On success the splash stays open and is closed later by onStop or the 10-second
            // task. On failure nothing else opens, so it finishes now.
            if (UMengMessageParserUtil.parsePushMessage(message, title) == false) {
                finish();
                Logcat.I(LOG_TAG, "UMengMessageParserUtil.jump failed. finish splashActivity.");
            } else {
                Logcat.I(LOG_TAG, "UMengMessageParserUtil.jump successfully. wait to finish.");
            }
        }else if(!isMainActivityStarted){// 如果主页没有启动，则kill该页面
            Logcat.I(LOG_TAG, "isMainActivityStarted is not active. Finish splashactivity.");
            finish();
        }

        // This is the same background condition used to start the main activity, minus the
        // shortcut case. Posting to a Handler on the main looper opens the ad after the current
        // startActivity and finish calls have run.
        if (isBackground  && !ForegroundManager.getInstance().isLastExistFromHome()) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    BackgroundAdInstance.getInstance().openAdActivity();
                }

            });
        }

        // 十秒退出
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Scheduled on every startMainActivity call, this closes the splash 10000 ms later
                // if no earlier branch or onStop already did.
                FL.d("SplashActivity", "10 seconds passed, no page opened, just finish.");
                SplashActivity.this.finish();
            }
        }, 10000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logcat.I(LOG_TAG, "SplashActivity oncreated.");
        if (checkSignature()) {
            ImmersedStatusbarUtils.initAfterSetContentView(this, true);
            checkAgreement();
        }
    }

    /**
     * After agreement, every stop finishes the splash so it is not left in the back stack. Before
     * agreement it stays, so the user comes back to the policy page after viewing a linked
     * document.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Logcat.I(LOG_TAG, "onStop entry.");
        boolean isAgreed = SharedPreferencesTools.getCommonDataBoolean(PRIVACY_POLICY_PREF_KEY, false);
        if (isAgreed) {
            finish();
            Logcat.I(LOG_TAG, "onStop finish.");
        }

    }

    /**
     * The type field picks the document opened on tap. 1 is the user agreement and 2 the privacy
     * policy, and any other value, including the default 0, does nothing.
     */
    private static class PrivacyPolicyTextClickAble extends ClickableSpan {

        int type = 0;

        PrivacyPolicyTextClickAble(int type) {
            super();
            this.type = type;
        }

        @Override
        public void onClick(View widget) {
            if (type == 1) {
                // When sIsXinhunan is set, the URL is one resource string. Otherwise it is a base
                // resource with the appid resource appended.
                String url = BaseApplication.sIsXinhunan ? BaseApplication.INSTANCE.getResources().getString(cn.com.elrotor.mobile.pay.R.string.xhn_user_agreement_url) :
                        BaseApplication.INSTANCE.getResources().getString(cn.com.elrotor.mobile.pay.R.string.xhncloud_user_agreement) + BaseApplication.INSTANCE.getResources().getString(cn.com.elrotor.mobile.pay.R.string.appid);
                // Opens the ARouter web route with a fixed title, the title bar shown, and share
                // and shoucang turned off. The privacy branch below differs only in its URL and
                // title.
                ARouter.getInstance().build("/social_sdk_library/web")
                        .withString("url", url)
                        .withString("title", "用户协议")
                        .withBoolean("isShowTitle", true)
                        .withBoolean("isShowShare", false)
                        .withBoolean("isShowShoucang", false)
                        .navigation();
            } else if (type == 2) {
                String url = BaseApplication.sIsXinhunan ? BaseApplication.INSTANCE.getResources().getString(cn.com.elrotor.mobile.pay.R.string.xhn_privacy_policy) :
                        BaseApplication.INSTANCE.getResources().getString(cn.com.elrotor.mobile.pay.R.string.xhncloud_privacy_policy) + BaseApplication.INSTANCE.getResources().getString(cn.com.elrotor.mobile.pay.R.string.appid);
                ARouter.getInstance().build("/social_sdk_library/web")
                        .withString("url", url)
                        .withString("title", "隐私政策")
                        .withBoolean("isShowTitle", true)
                        .withBoolean("isShowShare", false)
                        .withBoolean("isShowShoucang", false)
                        .navigation();
            }
        }


        @Override
        public void updateDrawState(TextPaint paint) {
            super.updateDrawState(paint);
            // Runs after super, so this fixed red replaces the default link colour while the
            // underline is kept.
            paint.setColor(Color.parseColor("#e93324"));//设置文本的颜色
            //设置下划线
            paint.setUnderlineText(true);
            //去除阴影
            paint.clearShadowLayer();
        }
    }

}
