/*
 * Checks a server for a newer build of the installed app and drives the upgrade. checkUpdate does
 * nothing while checkInProgress is set. Otherwise it builds an UpdateAppManager whose parameters
 * are the app id, platform, installed version code and SDK level, and hands it one of two
 * callbacks: AutoUpdateCallback, which installs a supplied file directly, or XhnUpdateCallback,
 * which can show a confirm dialog. Both callbacks turn the reply into a bean through
 * parseUpdateBean, which parses it as XML with UpdateParser, compares versionCode with the
 * installed one and stores a newer version. From the dialog, onUpdateClicked either installs an
 * APK already on disk or starts a download shown in XhnDownloadCallback's progress dialog, asking
 * first when on mobile data.
 */
package cn.com.elrotor.mobile.versionupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.widget.SafeDialogOper;
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance;
import cn.com.elrotor.mobile.common.router.versionupdate.NewVersionEvent;
import cn.com.elrotor.mobile.common.router.versionupdate.UpdateAppService;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.environment.EnvironmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vector.update_app.SilenceUpdateCallback;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.service.DownloadService;
import com.vector.update_app.utils.AppUpdateUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

/**
 * Update service resolved by path through the router; every check funnels through checkUpdate, and
 * the overrides are callbacks of the update library.
 */
@Route(path = "/app_update/application")
public final class UpdateApp implements UpdateAppService {

    /**
     * Value of the platform request parameter that checkUpdate sends with every check.
     */
    public static final String PLATFORM_ANDROID = "android";

    /**
     * Built-in check endpoints; checkUpdate picks one from the environment and flavor flags, and
     * checkUpdateUrl may then swap its host while keeping its path.
     */
    private static final String CHECK_UPDATE_URL_CLOUD = "https://primary.example/portal/download/checkupdate";
    private static final String CHECK_UPDATE_URL_MOBILE = "https://secondary.example/portal/download/checkupdate";
    private static final String CHECK_UPDATE_URL_DEV = "http://staging.example/portal/download/checkupdate";

    /**
     * Shared by both callback classes: onBefore sets it and onAfter clears it. While a check is
     * running, checkUpdate returns at once, so a second call is dropped rather than queued.
     */
    private boolean checkInProgress = false;

    /**
     * Callback for checks without auto-install. The constructor's showDialog receives
     * checkUpdate's isAutoIgnoreVersion argument and showErrorToast receives isShowErrorToast.
     * Together they decide whether a found update opens the dialog and whether a no-update message
     * is toasted.
     */
    private class XhnUpdateCallback extends UpdateCallback {

        private boolean manualCheck;
        private Activity activity;
        private boolean showDialog;
        private boolean showErrorToast;

        public XhnUpdateCallback(Activity activity, boolean manualCheck, boolean showDialog, boolean showErrorToast) {
            this.manualCheck = manualCheck;
            this.activity = activity;
            this.showDialog = showDialog;
            this.showErrorToast = showErrorToast;
        }

        /**
         * 解析服务器返回的更新信息
         *
         * @param json 服务器返回的内容
         * @return UpdateAppBean
         */
        @Override
        protected UpdateAppBean parseJson(String json) {
            // Passing manualCheck lets parseUpdateBean store it as the bean's constraint flag.
            return parseUpdateBean(json, manualCheck);
        }

        @Override
        public void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
            // With showDialog false a found update is not shown here, although parseUpdateBean has
            // already saved the new version and posted the event.
            if (showDialog) {
                showUpdateDialog(activity, updateApp, updateAppManager);
            }
        }

        @Override
        public void noNewApp(String msg) {
            // The message text comes from the update library and is shown only when the caller
            // asked for error toasts.
            if (showErrorToast) {
                Toast.makeText(BaseApplication.INSTANCE, msg, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onBefore() {
            // Paired with onAfter so checkUpdate can refuse overlapping checks.
            checkInProgress = true;
        }

        @Override
        protected void onAfter() {
            checkInProgress = false;
        }
    }

    /**
     * Callback used when checkUpdate is called with isAutoInstall. It shows no confirm dialog: its
     * showDialog override installs the file it is handed.
     */
    private class AutoUpdateCallback extends SilenceUpdateCallback {

        private boolean manualCheck;
        private Activity activity;

        public AutoUpdateCallback(Activity activity, boolean manualCheck) {
            this.manualCheck = manualCheck;
            this.activity = activity;
        }

        /**
         * 解析服务器返回的更新信息
         *
         * @param json 服务器返回的内容
         * @return UpdateAppBean
         */
        @Override
        protected UpdateAppBean parseJson(String json) {
            return parseUpdateBean(json, manualCheck);
        }

        @Override
        protected void showDialog(UpdateAppBean updateApp, UpdateAppManager updateAppManager, File file) {
            // Installs only when the activity is still usable and the library actually supplied a
            // file; otherwise the update is dropped without any message.
            if (activity != null && !activity.isFinishing() && file != null) {
                AppUpdateUtils.installApp(activity, file);
            }
        }

        @Override
        protected void noNewApp(String message) {
            // In auto-install mode a no-update result is only logged, at error level, and the user
            // sees nothing.
            Log.e("UpdateApp", "error: " + message);
        }

        @Override
        protected void onBefore() {
            checkInProgress = true;
        }

        @Override
        protected void onAfter() {
            checkInProgress = false;
        }
    }

    /**
     * 配置了服务器（系统属性 xhn.server）时，检查更新走 <server>/update 下的同一路径。
     */
    private static String checkUpdateUrl(String builtInUrl) {
        String server = System.getProperty(BaseNetworkApi.SERVER_PROPERTY);
        if (TextUtils.isEmpty(server)) {
            return builtInUrl;
        }
        // Trailing slashes are stripped from the server value before /update and the built-in path
        // are joined. A server value ending in '/' therefore still gives
        // <server>/update/portal/download/checkupdate with a single slash between parts.
        return server.replaceAll("/+$", "") + "/update" + Uri.parse(builtInUrl).getPath();
    }

    private int toCrc32(String str) {
        byte[] bytes = str.getBytes();
        Checksum checksum = new CRC32();
        checksum.update(bytes, 0, bytes.length);
        return (int) checksum.getValue();
    }

    /**
     * 有网络时返回网络类型，无网络时返回 -2
     */
    private int getNetworkType() {
        // Returns -2 both when the connectivity service is unavailable and when there is no
        // connected active network. -2 matches neither TYPE_WIFI nor TYPE_MOBILE, so callers
        // comparing against those treat it as the other-network case.
        ConnectivityManager connectivityManager = (ConnectivityManager) BaseApplication.INSTANCE.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return -2;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return -2;
        }
        // Otherwise returns the ConnectivityManager TYPE_* constant of the active network, which
        // onUpdateClicked compares with TYPE_MOBILE.
        return networkInfo.getType();
    }

    private void showUpdateDialog(Activity activity, UpdateAppBean appBean, UpdateAppManager manager) {
        // Nothing is shown when the activity is gone or finishing, or when either library object
        // is missing.
        if (activity == null || activity.isFinishing() || null == appBean || null == manager) {
            return;
        }
        // fillUpdateAppData is called on the manager before the bean's version and log are read
        // into the dialog text.
        if (manager != null) manager.fillUpdateAppData();
        DisplayMetrics dm = BaseApplication.INSTANCE.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        Dialog dialog = new Dialog(activity, R.style.base_dialog);  //声明dialog并设置dialog的样式
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Sized from the application's display metrics at 4/5 of the width and 3/5 of the height.
        // For example, 1080×1920 gives an 864×1152 window; the width uses integer division, the
        // height a double cast back to int.
        dialogWindow.setLayout(screenWidth * 4 / 5, (int) (screenHeight * 3.0 /5));
        // Not cancelable, so the back key does not close it and only the two buttons below end it.
        dialog.setCancelable(false);
        TextView updateDes = (TextView) view.findViewById(R.id.tv_des);
        // The description is 'V' plus the new version, then the update log on the next line;
        // version 2.1 shows as V2.1.
        updateDes.setText("版本号：V" + appBean.getNewVersion() + "\n" + appBean.getUpdateLog());
        LinearLayout canelButton = (LinearLayout) view.findViewById(R.id.call_dialog_cancel);
        LinearLayout okButton = (LinearLayout) view.findViewById(R.id.call_dialog_ok);
        TextView callDialogOkTV = (TextView) view.findViewById(R.id.call_dialog_ok_tv);
        TextView callDialogCancelrTV = (TextView) view.findViewById(R.id.call_dialog_cancel_tv);

        // The confirm label depends on whether the library already has this version's APK on disk,
        // the same test that onUpdateClicked uses to choose between install and download.
        if (AppUpdateUtils.appIsDownloaded(appBean)) {
            callDialogOkTV.setText("立即安装");
        } else {
            callDialogOkTV.setText("极速更新");
        }
        // 强制更新的App
        if (AppConfigInstance.getInstance().isForceUpdate()) {
            // Under forced update the cancel button becomes an exit action, handled in the click
            // listener below.
            callDialogCancelrTV.setText("退出应用");
        } else {
            callDialogCancelrTV.setText("以后再说");
        }
        // 更新按钮
        okButton.setOnClickListener(v -> onUpdateClicked(dialog, appBean, activity, manager, v));

        // 取消按钮
        canelButton.setOnClickListener(v -> {
            // 强制更新的App
            if (AppConfigInstance.getInstance().isForceUpdate() && !activity.isFinishing()) {
                // Finishes the activity and then kills the app's own process, so declining a
                // forced update ends the app. If the activity is already finishing, the else
                // branch only dismisses the dialog.
                activity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            } else {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Dismisses the update dialog first in every branch. It then installs the existing APK, asks
     * before downloading on mobile data, or downloads directly.
     */
    private void onUpdateClicked(Dialog dialog, UpdateAppBean appBean, Activity activity, UpdateAppManager manager, View view) {
        SafeDialogOper.safeDismissDialog(dialog);
        if (AppUpdateUtils.appIsDownloaded(appBean)) {
            // getAppFile locates the downloaded APK for this bean, and installApp gets the
            // activity as its context.
            AppUpdateUtils.installApp(activity, AppUpdateUtils.getAppFile(appBean));
        } else if (getNetworkType() == ConnectivityManager.TYPE_MOBILE) {
            // On mobile data the download waits for confirmation. The positive button goes through
            // startDownloadConfirmed, while the neutral and negative buttons both just close the
            // warning. The warning is not cancelable, so one of its three buttons must be pressed.
            new AlertDialog.Builder(activity)
                    .setMessage("您目前没有在WIFI状态下，更新会消耗您的流量，是否更新？")
                    .setTitle("温馨提示")
                    .setPositiveButton("更新", (warningDialog, which) -> {
                        //点击后的动作
                        startDownloadConfirmed(manager, activity, warningDialog, which);
                    })
                    .setNeutralButton("下次再说", (warningDialog, which) -> SafeDialogOper.safeDismissDialog((Dialog) warningDialog))
                    .setNegativeButton("取消", (warningDialog, which) -> SafeDialogOper.safeDismissDialog((Dialog) warningDialog))
                    .setCancelable(false)
                    .show();
        } else {
            // Reached on Wi-Fi, on any other network type, and also when getNetworkType reported
            // -2 for no connection, so the download starts without asking.
            manager.download(new XhnDownloadCallback(activity));
        }
    }

    private void startDownloadConfirmed(UpdateAppManager manager, Activity activity, DialogInterface dialog, int which) {
        // Starts the download with a fresh progress callback, then closes the confirmation dialog.
        manager.download(new XhnDownloadCallback(activity));
        SafeDialogOper.safeDismissDialog((Dialog) dialog);
    }

    /**
     * Receives events for one download started from the dialog. progressDialog is created only in
     * onStart, so onProgress, onFinish and onError rely on onStart having run first.
     */
    private class XhnDownloadCallback implements DownloadService.DownloadCallback {

        Activity activity;
        private ProgressDialog progressDialog;

        public XhnDownloadCallback(Activity activity) {
            this.activity = activity;
        }

        /**
         * 开始下载回调
         */
        @Override
        public void onStart() {
            // Called when the download begins; this is the only path that creates and shows the
            // progress dialog.
            showProgressDialog(activity);
        }

        private void showProgressDialog(Context context) {
            // Reuses the existing dialog if onStart runs again on the same callback, then resets
            // it to 0 of 100.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
            }
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle("正在下载");
            progressDialog.setMax(100);
            progressDialog.setProgress(0);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            // The positive button's listener only dismisses the progress dialog and calls nothing
            // on the download.
            progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "后台下载", (dialog, which) -> SafeDialogOper.safeDismissDialog((Dialog) dialog));
            SafeDialogOper.safeShowDialog(progressDialog);
        }

        /**
         * 下载中回调
         *
         * @param progress 下载进度
         * @param total    文件总大小
         */
        @Override
        public void onProgress(float progress, long total) {
            // progress is treated as a fraction of 1 and scaled to the 0–100 range set above;
            // 0.375 rounds to 38. total is not used.
            progressDialog.setProgress(Math.round(progress * 100));
        }

        /**
         * 下载完成回调，关闭进度框
         *
         * @param apk 下载的文件
         * @return true
         */
        @Override
        public boolean onFinish(File apk) {
            // Cancels the progress dialog, even if it was already dismissed through the background
            // button, and reports true to the library.
            progressDialog.cancel();
            return true;
        }

        @Override
        public void setMax(long totalSize) {
        }

        @Override
        public void onError(String msg) {
            // Shows the error text on the activity, then cancels the progress dialog.
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            progressDialog.cancel();
        }

        @Override
        public boolean onInstallAppAndAppOnForeground(File apk) {
            return false;
        }
    }


    @Override
    public void init(Context context) {
    }

    /**
     * Stores the new version's name and code in shared preferences, then posts NewVersionEvent on
     * RxBus. Because the values are stored first, a subscriber that reads the preferences when the
     * event arrives already sees them.
     */
    private void saveNewVersion(UpdateInfo info) {
        SharedPreferencesTools.setNewVersion(BaseApplication.INSTANCE, info.getVersionName(), info.getVersionCode());
        RxBus.getDefault().post(new NewVersionEvent());
    }

    /**
     * Turns the server reply into the library's bean; empty input returns a bean with no fields
     * set.
     */
    private UpdateAppBean parseUpdateBean(String json, boolean manualCheck) {
        UpdateAppBean updateAppBean = new UpdateAppBean();
        if (TextUtils.isEmpty(json)) {
            return updateAppBean;
        }

        // Encoded as UTF-8 bytes because UpdateParser reads from a stream.
        InputStream inStream = new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8));
        UpdateInfo info = UpdateParser.parseUpdateInfo(inStream);
        try {
            PackageManager packageManager = BaseApplication.INSTANCE.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(BaseApplication.INSTANCE.getPackageName(), 0);

            // Compares the parsed versionCode numerically with the installed one. Server 120
            // against installed 118 gives Yes, and equal codes give No. A reply without an update
            // element keeps UpdateInfo's default of "0", so it also gives No.
            boolean hasNewVersion = Integer.parseInt(info.getVersionCode()) > packageInfo.versionCode;
            // The download URL is the parsed url with the literal query ?test=2 appended. The
            // target size is contentLength rendered as a string.
            updateAppBean.setUpdate(hasNewVersion ? "Yes" : "No")                           //更新标示
                    .setNewVersion(info.getVersionName())             //版本号
                    .setApkFileUrl(info.getUrl() + "?test=2")        //下载地址
                    .setUpdateLog(info.getDescription())      //更新内容
                    .setTargetSize(String.valueOf(info.getContentLength()))  //文件大小
                    .setConstraint(manualCheck)                            //是否手动检查
                    .setNewMd5(info.getMd5());                                    //MD5校验

            // Only a newer version is stored and announced; an equal or older code leaves the
            // stored version untouched.
            if (hasNewVersion) {
                saveNewVersion(info);
            }

            return updateAppBean;
        } catch (PackageManager.NameNotFoundException e) {
            // The package lookup fails before any field is set, so the library receives an empty
            // bean.
            e.printStackTrace();
        }
        return updateAppBean;
    }

    /**
     * Starts one asynchronous check. isAutoInstall chooses AutoUpdateCallback; otherwise
     * isAutoIgnoreVersion and isShowErrorToast become XhnUpdateCallback's dialog and toast flags.
     */
    @Override
    public void checkUpdate(AppCompatActivity activity, boolean manualCheck, boolean isAutoInstall, boolean isAutoIgnoreVersion, boolean isShowErrorToast) {
        // While an earlier check sits between onBefore and onAfter, this call returns without
        // doing anything.
        if (checkInProgress) {
            return;
        }

        try {
            // Request parameters, all strings: the app id from resources, the platform, the
            // installed versionCode and the SDK level as osver.
            Map<String, String> params = new HashMap<>();

            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            int versionCode = packageInfo.versionCode;
            params.put("appid", BaseApplication.INSTANCE.getString(R.string.appid));
            params.put("platform", PLATFORM_ANDROID);
            params.put("versionCode", versionCode + "");
            params.put("osver", Build.VERSION.SDK_INT + "");

            int netType = getNetworkType();
            if (netType != ConnectivityManager.TYPE_WIFI) {
                netType = getNetworkType();
            }

            // Endpoint choice: production uses one of two hosts depending on the flavor flag,
            // anything else uses the staging URL. The later setPost(false) overrides the earlier
            // setPost(true).
            UpdateAppManager.Builder builder =
                    new UpdateAppManager.Builder()
                            .setPost(true)
                            .setActivity(activity)
                            .setHttpManager(new UpdateAppHttpUtil())
                            .setUpdateUrl(checkUpdateUrl(EnvironmentActivity.isProductionEnvironment() ? (BaseApplication.sIsXinhunan ?
                                    CHECK_UPDATE_URL_MOBILE : CHECK_UPDATE_URL_CLOUD) : CHECK_UPDATE_URL_DEV))
                            .handleException(new ExceptionHandler() {
                                // Exceptions raised inside the library are only printed; the user
                                // sees nothing.
                                @Override
                                public void onException(Exception e) {
                                    e.printStackTrace();
                                }
                            })
                            .setPost(false)
                            .setParams(params);
            // A new manager is built on every call, so no state carries over between checks except
            // checkInProgress.
            UpdateAppManager manager = builder.build();

            if (isAutoInstall) {
                manager.checkNewApp(new AutoUpdateCallback(activity, manualCheck));
            } else {
                manager.checkNewApp(new XhnUpdateCallback(activity, manualCheck, isAutoIgnoreVersion, isShowErrorToast));
            }
        } catch (Exception e) {
            // Any failure while preparing the request, such as a failed package lookup, is printed
            // and no check starts, so checkInProgress stays false.
            e.printStackTrace();
        }
    }
}
