/*
 * Runs the user settings screen: one layout holds two variants in a view flipper, and
 * BaseApplication.sIsXinhunan picks which one is shown and wired up. onCreate binds the layout,
 * registers with RxBus, then calls initSettings and initViews to fill labels and attach listeners.
 * Taps reach onClick, which sends each row to a web page, another activity, the update service or
 * the speech service. Clearing the cache is confirmed in a dialog, runs on a worker thread, and
 * reports back through a main-thread Handler that refreshes the size label. A WordSizeEvent
 * received over RxBus refreshes the font size label.
 */
package cn.com.elrotor.loginutil.setting;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.activity.SettingFontSizeActivity;
import cn.com.elrotor.loginutil.databinding.NewSettingActivityBinding;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.route.RouteServiceManager;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.base.widget.SafeDialogOper;
import cn.com.elrotor.mobile.common.autoservice.video.IVideoService;
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;
import cn.com.elrotor.mobile.common.router.speech.ISpeechTtsToolsService;
import cn.com.elrotor.mobile.common.router.speech.TtsVoicerChangedEvent;
import cn.com.elrotor.mobile.common.router.versionupdate.UpdateAppService;
import cn.com.elrotor.mobile.common.rxbusevent.AudioStopEvent;
import cn.com.elrotor.mobile.common.rxbusevent.WordSizeEvent;
import cn.com.elrotor.mobile.network.environment.EnvironmentActivity;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;

/**
 * Registered with ARouter so other modules can open this screen by path rather than by class.
 */
@Route(path = "/user/setting")
public class NewSettingActivity extends BaseSlideBackActivity implements View.OnClickListener {
    /**
     * Key for a boolean in the private "push" preferences file opened in initViews.
     */
    public static final String PUSH_ENABLE_KEY = "is_push_enable_v2";

    /**
     * Set in onCreate before initSettings and initViews run, and both of them read it.
     */
    NewSettingActivityBinding binding;

    private ImageView leftImage;
    private ImageButton rightButton;
    private FontTextView titleView;
    /**
     * Holds the clear-cache confirmation dialog while it is showing; dismissDialog sets it back to
     * null.
     */
    private Dialog dialog;
    /**
     * Counts taps on the top bar for the hidden environment switch in onClick.
     */
    private int clickCount = 0;
    private String cacheSize = "";
    private String versionText;
    private String fontSizeText = "";
    private SharedPreferences pushPreferences;
    private UpdateAppService updateAppService;

    /**
     * Returning false lets the dialog still handle the key itself, so Back both clears the field
     * here and runs the default handling.
     */
    private boolean onDialogKeyEvent(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissDialog();
        }
        return false;
    }

    /**
     * A long press on the title is the only way the big-screen prompt is reached in this activity.
     */
    private boolean onTitleLongClick(View view) {
        showBigScreenDialog();
        return false;
    }

    /**
     * The chosen voice names are ignored; showAnnouncer reads the current voice from the speech
     * service again.
     */
    private void onSpeakerSelected(String voiceName, String voiceLocalName) {
        showAnnouncer();
    }

    private void openAboutUs() {
        ARouter.getInstance().build("/social_sdk_library/web")
                .withBoolean("bAnim", true)
                .withString("url", getString(R.string.about_url))
                .withString("title", "关于晨光资讯").
                navigation();
    }

    /**
     * Same call as in showVersion, but the last three flags are false, true, true instead of all
     * false, marking this as the user's own request.
     */
    private void checkUpdate(){
        //用户手动检查更新
        updateAppService.checkUpdate(NewSettingActivity.this, AppConfigInstance.getInstance().isForceUpdate(), false, true, true);
        Monitor.getManager().reportEvent("activity_personal_center_update");
    }

    private void openPrivacyPolicy() {
        ARouter.getInstance().build("/social_sdk_library/web")
                .withBoolean("bAnim", true)
                .withString("url", BaseApplication.INSTANCE.getResources().getString(R.string.xhn_privacy_policy))
                .withString("title", "隐私政策").
                navigation();
    }

    /**
     * 展示开启大屏模式
     */
    private void showBigScreenDialog() {
        // For the other variant nothing is shown, so the long press does nothing.
        if (BaseApplication.sIsXinhunan) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                    .setMessage("是否开启大屏模式?")
                    .setTitle("设置")
                    .setPositiveButton("确定", (dialog, which) -> {
                        SharedPreferencesTools.setXhnBigScreenModeEnable(true);
                    })
                    .setNeutralButton("下次再说", ((dialog, which) -> {
                        SafeDialogOper.safeDismissDialog((Dialog) dialog);
                    }))
                    .setNegativeButton("取消", ((dialog, which) -> {
                        SharedPreferencesTools.setXhnBigScreenModeEnable(false);
                    }));
            // Not cancelable, so the user must pick a button; "下次再说" only closes the dialog and
            // leaves the stored mode unchanged.
            builder.setCancelable(false);
            builder.show();
        }
    }

    /**
     * Runs once from initViews, after updateAppService has been assigned there, so every visit to
     * the screen also starts a background update check.
     */
    private void showVersion() {
        //检查更新
        updateAppService.checkUpdate(NewSettingActivity.this, AppConfigInstance.getInstance().isForceUpdate(), false, false, false);

        String text = "当前版本号 V" + Tools.getVersion();
        versionText = text;
        binding.versionItemTitle.setText(text);
        // Both variants get the text because only one is visible, but both exist in the layout.
        binding.cloudVersionItemTitle.setText(versionText);
    }

    private void showAnnouncer() {
        // Looked up fresh on each call rather than kept in a field.
        ISpeechTtsToolsService service = RouteServiceManager.provide(ISpeechTtsToolsService.class, "/speech/speechservice");
        // Index 1 goes into the change event and index 0 becomes the label.
        String[] voice = service.getVoices(NewSettingActivity.this);
        //播报员切换事件
        RxBus.getDefault().post(new TtsVoicerChangedEvent(voice[1]));
        // Keeps only the part of voice[0] before the dash; for "A—B" the label reads "新闻播报员：A".
        String items = "新闻播报员：" + voice[0].substring(0, voice[0].indexOf("—"));
        binding.announcerItemTitle.setText(items);
    }

    private void chooseAnnouncer() {
        //展示播音员之前先停止播放
        RxBus.getDefault().post(new AudioStopEvent());
        ISpeechTtsToolsService service = RouteServiceManager.provide(ISpeechTtsToolsService.class, "/speech/speechservice");
        if (service != null) {

            // The callback runs after a voice is chosen and refreshes the announcer label.
            service.checkEngine(NewSettingActivity.this, (voiceName, voiceLocalName) -> {
                onSpeakerSelected(voiceName, voiceLocalName);
            });
        }
    }

    private void openUserAgreement() {
        ARouter.getInstance().build("/social_sdk_library/web")
                .withBoolean("bAnim", true)
                .withString("url", BaseApplication.INSTANCE.getResources().getString(R.string.xhn_user_agreement_url))
                .withString("title", "用户协议").
                navigation();
    }

    private void showClearCacheDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("确定删除？");
        dialogBuilder.setMessage("您确定删除所有的缓存吗?");
        dialogBuilder.setPositiveButton("确定", ((dialog, which) -> {
            onClearConfirm(dialog, which);
        }));
        dialogBuilder.setNegativeButton("取消", ((dialog, which) -> {
            onClearCancel(dialog, which);
        }));
        dialogBuilder.create();
        // show() returns the dialog, which is kept so dismissDialog and the key listener can close
        // it later.
        dialog = dialogBuilder.show();
        dialog.setOnKeyListener(((d, keyCode, event) -> onDialogKeyEvent(d, keyCode, event)));
    }

    private void openCopyright() {
        ARouter.getInstance().build("/social_sdk_library/web")
                .withBoolean("bAnim", true)
                .withString("url", "http://m.newsportal.example/app/copyright.html")
                .withString("title", "版权声明").
                navigation();
    }

    private void dismissDialog() {
        // Reads the field into a local, but the dismiss goes through the field; both point to the
        // same dialog at this point.
        Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            this.dialog.dismiss();
            this.dialog = null;
        }
    }

    private void initViews() {
        // Must be assigned before showVersion runs at the end of this method.
        updateAppService = RouteServiceManager.provide(UpdateAppService.class, "/app_update/application");
        leftImage = findViewById(R.id.common_left);
        rightButton = findViewById(R.id.common_right);
        titleView = findViewById(R.id.common_center);
        titleView.setText("设置");
        // The click, the long press and the top bar all share this activity as listener and are
        // told apart by view id in onClick.
        titleView.setOnLongClickListener((view -> {
            onTitleLongClick(view);
            return false;
        }));
        leftImage.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.INVISIBLE);
        leftImage.setImageResource(R.mipmap.icon_back);
        leftImage.setOnClickListener(this);

        View topBar = binding.getRoot().findViewById(R.id.top_bar);
        topBar.setOnClickListener(this);
        pushPreferences = getSharedPreferences("push", Context.MODE_PRIVATE);
        pushPreferences.getBoolean(PUSH_ENABLE_KEY, true);

        // The cache size is read here, on the main thread, when the screen opens.
        showCacheSize();

        int textSize = SharedPreferencesTools.getTextSize(this);
        // Fills the label from the stored size; later changes arrive through onWordSizeEvent.
        updateFontSizeLabel(textSize);

        showVersion();
    }

    private void initSettings() {
        // Each branch shows one flipper child and wires only that child's views, so onClick must
        // match the ids of both variants.
        if (BaseApplication.sIsXinhunan) {
            binding.mainViewFlipper.setDisplayedChild(0);
            binding.clearCacheItemTitle.setText("清空缓存");
            binding.clearCacheContentLayout.setOnClickListener((this));
            showAnnouncer();
            binding.announcerContentLayout.setOnClickListener( this);
            binding.videoSettingLayout.setOnClickListener(this);
            binding.videoSettingItemTitle.setText("视频自动播放");
            binding.privacyItemTitle.setText("隐私条款");
            binding.privacyLayout.setOnClickListener(this);
            binding.aboutUsItemTitle.setText("关于我们");
            binding.aboutUsLayout.setOnClickListener(this);
            binding.agreementItemTitle.setText("用户协议");
            binding.agreementLayout.setOnClickListener(this);
            binding.copyrightItemTitle.setText("版权声明");
            binding.copyrightLayout.setOnClickListener(this);
            binding.versionLayout.setOnClickListener(this);
            // setChecked runs before the listener is attached, so loading the stored value does
            // not write it back or show the auto-update toast.
            binding.pushSwitchButton.setChecked(SharedPreferencesTools.getAIPush());
            binding.pushSwitchButton.setOnCheckedChangeListener(new OnSwitchAIPushChangeListener());
            binding.autoUpdateSwitchButton.setChecked(SharedPreferencesTools.getAutoUpdate());
            binding.autoUpdateSwitchButton.setOnCheckedChangeListener(new OnSwitchBtnChangeListener());

        } else {
            binding.mainViewFlipper.setDisplayedChild(1);
            binding.cloudClearCacheItemTitle.setText("清空缓存");
            binding.cloudClearCacheContentLayout.setOnClickListener(this);
            binding.cloudVersionLayout.setOnClickListener(this);
            binding.cloudFontSizeItemTitle.setText("正文字号");
            binding.cloudFontSizeLayout.setOnClickListener(this);

            binding.cloudVideoSettingLayout.setOnClickListener(this);
            binding.cloudVideoSettingItemTitle.setText("视频自动播放");

            binding.cloudPushSwitchButton.setChecked(SharedPreferencesTools.getAIPush());
            binding.cloudPushSwitchButton.setOnCheckedChangeListener(new OnSwitchAIPushChangeListener());
            binding.cloudAutoUpdateSwitchButton.setChecked(SharedPreferencesTools.getAutoUpdate());
            binding.cloudAutoUpdateSwitchButton.setOnCheckedChangeListener(new OnSwitchBtnChangeListener());
        }
    }

    /**
     * Writes the same text into both variants' labels; called at startup and again when the
     * Handler gets a 1 after a clear.
     */
    private void showCacheSize(){
        cacheSize = DataCleanManager.getTotalCacheSize(this);
        binding.settingItemCache.setText(cacheSize);
        binding.cloudSettingItemCache.setText(cacheSize);
    }

    /**
     * 处理清除缓存的结果
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The wait dialog from onClearConfirm is closed first, whatever the result.
            dismissCustomDialog();
            switch (msg.what){
                // -1 and -99 both show the failure toast; the worker in clearCache sends 1, which
                // reloads the size.
                case -1:
                case -99:
                    MyToast.show(NewSettingActivity.this, "清除缓存失败！");
                    break;
                case 1:
                    showCacheSize();
                    break;
            }
        }
    };


    /**
     * Runs on the worker thread started in onClearConfirm, so any UI update is sent back through
     * handler instead of done here.
     */
    private void clearCache() {
        // Passes the external xhn folder and three private app directories to be cleared together.
        DataCleanManager.clearAllCache(this, getXhnCachePath(), getDir("appcache", Context.MODE_PRIVATE).getPath(), getDir("databases", Context.MODE_PRIVATE).getPath(), getDir("geolocation", Context.MODE_PRIVATE).getPath());

        CookieSyncManager.createInstance(this);
        // Removes all cookies and the session cookies, then sync pushes the removal to storage and
        // startSync resumes syncing.
        CookieManager.getInstance().removeAllCookie();
        CookieManager.getInstance().removeSessionCookie();
        CookieSyncManager.getInstance().sync();
        CookieSyncManager.getInstance().startSync();
        VocServiceLoader.load(IVideoService.class).clearVideoCache(this);
        // Sent last, after every clearing step has returned, so the size shown afterwards reflects
        // all of them.
        handler.sendEmptyMessage(1);
    }

    private void onClearConfirm(DialogInterface dialog, int which) {
        // The wait dialog stays up until the Handler gets the worker's message.
        showCustomDialog(R.string.please_wait);
        // The WebView cache is cleared here on the main thread, before the worker starts.
        QbSdk.clearAllWebViewCache(this, true);
        new Thread(() -> {
            clearCache();
        }).start();
        // Closes the confirmation dialog right away while the worker keeps running.
        dismissDialog();
    }

    private void onClearCancel(DialogInterface dialog, int which) {
        dismissDialog();
    }

    /**
     *  打开正文字号设置
     */
    public void openFontSize() {
        Intent intent = new Intent(this, SettingFontSizeActivity.class);
        startActivity(intent);
        // Called right after startActivity so the slide animation applies to this switch.
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
        Monitor.getManager().reportEvent("personal_center_wordsize ");
    }

    /**
     * Maps the stored level to a label, for example 2 gives "大" and 7 falls to "标准", then writes
     * it to the cloud variant's font size row, the only one in the shown layout code.
     */
    public void updateFontSizeLabel(int textSize){
        switch (textSize) {
            case 0:
                fontSizeText = "小";
                break;
            case 1:
                fontSizeText = "标准";
                break;
            case 2:
                fontSizeText = "大";
                break;
            case 3:
                fontSizeText = "超大";
                break;
            default:
                fontSizeText = "标准";
        }
        binding.cloudFontSizeItemContent.setText(fontSizeText);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both clear-cache rows, both video rows and both version rows lead to the same action,
        // because either layout variant may be the one in use.
        if (id == R.id.cloud_clear_cache_content_layout || id == R.id.clear_cache_content_layout) {
            showClearCacheDialog();
            Monitor.getManager().reportEvent("activity_setting_cleancache");
        } else if (id == R.id.announcer_content_layout) {
            chooseAnnouncer();
            Monitor.getManager().reportEvent("personal_center_set_select_reporter");
        } else if (id == R.id.cloud_video_setting_layout || id == R.id.video_setting_layout) {
            Intent intent = new Intent(this, AutoPlaySettingActivity.class);
            startActivity(intent);
        } else if (id == R.id.privacy_layout) {
            openPrivacyPolicy();
        } else if (id == R.id.agreement_layout) {
            openUserAgreement();
        } else if (id == R.id.copyright_layout) {
            openCopyright();
        } else if (id == R.id.about_us_layout) {
            openAboutUs();
        } else if (id == R.id.version_layout || id == R.id.cloud_version_layout) {
            checkUpdate();
        } else if (id == R.id.cloud_font_size_layout) {
            openFontSize();
        } else if (id == R.id.common_left) {
            onBackPressed();
        } else if (id == R.id.top_bar) {
            //连续点击标题栏15次进入环境切换页面
            clickCount++;
            // Taps 11 to 15 each show the running count as a toast.
            if (clickCount > 10) {
                MyToast.show(mContext, "点击次数:" + clickCount);
            }
            // The count is only reset here, so the fifteen taps need not follow each other
            // quickly; the 15th opens the environment screen.
            if (clickCount == 15) {
                startActivity(new Intent(NewSettingActivity.this, EnvironmentActivity.class));
                clickCount = 0;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initSettings and initViews, which both use it.
        binding = DataBindingUtil.setContentView(this,R.layout.new_setting_activity);

        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, true,findViewById(R.id.setting_activity_ll));
        // Registered before the views are set up, so a WordSizeEvent can reach onWordSizeEvent
        // from then on.
        RxBus.getDefault().register(this);
        initSettings();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate so the bus stops delivering events to this
        // activity once it is destroyed.
        RxBus.getDefault().unRegister(this);
        super.onDestroy();
    }

    /**
     * Returns the external storage root when it is mounted, otherwise an empty string.
     */
    public String getStorageRoot() {
        File file = null;
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            file = Environment.getExternalStorageDirectory();
        }
        if (file != null) {
            return file.toString();
        }
        return "";
    }

    private String getXhnCachePath(){
        // With an empty root the path is "/xhn", so it always has at least four characters and the
        // substring check below works.
        String path = this.getStorageRoot() + "/xhn";
        File file = new File(path);
        if(!file.exists()){
            // Makes the folder before its path is handed to the cache cleaner.
            file.mkdirs();
        }
        if (path.substring(0,4).equals("/mnt")) {
            // replace drops every "/mnt", so "/mnt/sdcard/xhn" becomes "/sdcard/xhn".
            path = path.replace("/mnt", "");
        }
        return path;
    }

    //改变字体大小事件
    @Subscribe
    public void onWordSizeEvent(WordSizeEvent wordSizeEvent) {
        updateFontSizeLabel(wordSizeEvent.size);

    }

    /**
     * Stores the push switch state at once; it is attached after setChecked, so only user changes
     * reach it.
     */
    public class OnSwitchAIPushChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            SharedPreferencesTools.setAIPush(isChecked);
        }
    }
    /**
     * Stores the auto-update switch; turning it on also shows a short toast first.
     */
    public class OnSwitchBtnChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        	if(isChecked){
				Toast.makeText(mContext, "开启后将自动下载并安装新版本", Toast.LENGTH_SHORT).show();
			}
        	SharedPreferencesTools.setAutoUpdate(isChecked);
        }
    }

}
