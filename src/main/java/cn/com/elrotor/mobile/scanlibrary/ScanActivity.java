/*
 * Runs a QR-code scanner screen on top of a camera capture base activity. Codes arrive either from
 * live camera frames through onScanResultCallback, or from a gallery image that is picked once
 * storage permissions are granted and then decoded on a worker thread. Both paths end in
 * handleScanResult. That method posts the text on the event bus when the screen was opened with
 * "isJS" true. Otherwise it asks a server whether an http(s) link may open directly or must be
 * wrapped in another page's url parameter. Any other text goes to the plain result screen.
 */
package cn.com.elrotor.mobile.scanlibrary;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmNetworkObserver;
import cn.com.elrotor.mobile.base.mvvm.model.ResponseThrowable;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.common.api.UserGrowApiInterface;
import cn.com.elrotor.mobile.common.api.beans.AppScanCheckResultData;
import cn.com.elrotor.mobile.common.rxbusevent.ScanEvent;
import cn.com.elrotor.mobile.common.utils.DexterExt;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.Result;
import com.king.zxing.CaptureActivity;
import com.king.zxing.util.CodeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 二维码扫描页
 */
@Route(path = "/scan/activity")
public class ScanActivity extends CaptureActivity {

    private final String TAG = "ScanActivity";

    /**
     * Request code that links the gallery pick started in openImagePicker to its reply in
     * onActivityResult.
     */
    public static final int REQUEST_PICK_IMAGE = 1;

    /**
     * Set once in onCreate from the launching intent, and it steers every later result: when true,
     * results go out as a ScanEvent and no page is opened.
     */
    private boolean fromJs;

    /**
     * Starts a new thread for each call; callers switch back with runOnUiThread before touching
     * any views.
     */
    private void runInBackground(final Runnable runnable) {
        new Thread(runnable).start();
    }

    /**
     * The picker's reply comes back through onActivityResult under REQUEST_PICK_IMAGE.
     */
    private void openImagePicker() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * Turns the picked image into a file path, decodes it off the main thread, then passes the
     * text back on the UI thread with finishSelf true.
     */
    private void handlePickedImage(final Intent intent) {
        String path = UriUtils.getImagePath(this, intent);
        Log.d(TAG, "path:" + path);
        // If the path can't be resolved, the method returns quietly, with no decode and no toast.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        runInBackground(new Runnable() {
            @Override
            public void run() {
                // Decoding a whole image file can be slow, hence the worker thread;
                // handleScanResult treats a null or empty text as no code found.
                final String result = CodeUtils.parseCode(path);
                // handleScanResult shows toasts and starts navigation, so it has to run on the
                // main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "result:" + result);
                        handleScanResult(result,true);
                    }
                });
            }
        });
    }

    /**
     * Routes one decoded text. An empty or null text only shows a toast. The scan_succeed event is
     * reported for every non-empty text, whichever branch handled it. finishSelf matters only in
     * the server-check branch.
     */
    private void handleScanResult(String result, boolean finishSelf) {
        if (!TextUtils.isEmpty(result)) {
            if (fromJs) {
                RxBus.getDefault().post(new ScanEvent((result)));
            } else {
                if (result.startsWith("http://") ||
                        result.startsWith("https://")) {
                    // The check runs asynchronously: this method returns before onSuccess runs, so
                    // navigation and finish happen later.
                    TuiGuangApi.createService(UserGrowApiInterface.class)
                            .checkAppScanUrl("v2", BaseApplication.sAppId, result)
                            .subscribe(new BaseObserver(null, new MvvmNetworkObserver<AppScanCheckResultData>() {
                                @Override
                                public void onSuccess(AppScanCheckResultData checkResultData, boolean isCache) {
                                    String url = "";
                                    if (checkResultData != null) {
                                        //状态为1时直接打开，否则将扫描结果拼接到Data的url参数中
                                        if (checkResultData.status == 1){
                                            url = result;
                                        }else {
                                            if (checkResultData.data != null
                                                    && !TextUtils.isEmpty(checkResultData.data.url)) {
                                                try {
                                                    url = checkResultData.data.url + "?url=" + URLEncoder.encode(result, "UTF-8");
                                                } catch (UnsupportedEncodingException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                    // url stays empty when the response is null, or the status
                                    // isn't 1 and data.url is missing, or encoding throws; then
                                    // nothing opens, yet finishSelf is still honoured.
                                    if (!TextUtils.isEmpty(url)){
                                        ARouter.getInstance()
                                                .build("/social_sdk_library/web")
                                                .withString("url", url)
                                                .navigation();
                                    }
                                    // Only image picks close the scanner here, because camera
                                    // scans pass false.
                                    if (finishSelf) {
                                        finish();
                                    }
                                }

                                @Override
                                public void onFailure(ResponseThrowable e) {

                                }
                            }));
                } else {
                    // Text that isn't a link is shown unchanged on ScanResultActivity, reached
                    // through its route path.
                    ARouter.getInstance()
                            .build("/scan/result")
                            .withString("result", result)
                            .navigation();
                }
            }
            // Reported as soon as the branch has started, before any server reply, so it counts
            // decodes rather than pages actually opened.
            Monitor.getManager().reportEventWithParams("scan_succeed", Monitor.buildParams(new Pair<>("scan_result", result)));
        } else {
            Toast.makeText(ScanActivity.this, "未识别到二维码", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_v2;
    }

    @Override
    public void initCameraScan() {
        super.initCameraScan();
        // Turns on a beep and vibration for each camera decode; set after the base setup so the
        // scan object from getCameraScan is configured.
        getCameraScan().setPlayBeep(true).setVibrate(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and a null data intent are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case REQUEST_PICK_IMAGE:
                        handlePickedImage(data);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, false, true, findViewById(R.id.top_bar));
        findViewById(R.id.ivLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The picker opens only in onGranted, after both storage permissions are granted, while
        // scan_photo is reported on every tap, granted or not.
        findViewById(R.id.ivPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DexterExt.requestPermissions(ScanActivity.this,
                        DexterExt.toCollection(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE),
                        new DexterExt.CheckPermissionCallback() {
                            @Override
                            public void onGranted() {
                                openImagePicker();
                            }
                        });
                Monitor.getManager().reportEvent("scan_photo");
            }
        });
        // Defaults to false when the extra is absent, which means a normal scan that opens pages.
        fromJs = getIntent().getBooleanExtra("isJS", false);
        Monitor.getManager().reportEvent("scan_click");
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        // Camera results never close the screen here; the base class's return value is passed
        // through unchanged.
        handleScanResult(result.getText(), false);
        return super.onScanResultCallback(result);
    }

}
