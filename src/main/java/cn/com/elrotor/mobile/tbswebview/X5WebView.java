/*
 * Configures an X5 SDK web view for app pages and adds a two-finger gesture that steps the page
 * text size. The two attribute-set constructors install the page client and settings, and the
 * client keeps every link in this view except payment-scheme URLs, which go to an external
 * activity. For text size, onInterceptTouchEvent resyncs sizeLevel from preferences and claims the
 * gesture when another finger lands. onTouchEvent then compares finger spacing against a
 * threshold, and applyTextSizeChange moves one step, notifies the listener and shows an indicator.
 * After that, onTouchEvent saves the new step and briefly disables the view.
 */
package cn.com.elrotor.mobile.tbswebview;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.widget.TextSizeIndicator;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.network.UserAgentUtil;
import cn.com.elrotor.mobile.network.config.NetworkConfig;

import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 *
 *         可调节字体大小，调节完后持久化；
 *
 */
public class X5WebView extends WebView {

    /**
     * Returning true for every URL means the view never loads a link by itself: the payment-scheme
     * prefix is handed via ACTION_VIEW to whichever app handles it, and every other URL is loaded
     * into this same view.
     */
    private WebViewClient pageClient = new WebViewClient() {

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("weixin://wap/pay?")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                view.getContext().startActivity(intent);
            } else {
                view.loadUrl(url);
            }
            return true;
        }
    };

    /**
     * Lets the delayed re-enable in lockZoomBriefly reach this view; set only by the attribute-set
     * constructors.
     */
    X5WebView selfView = null;

    Context context = null;

    int currentTextSize = 0;

    /**
     * Text sizes indexed by sizeLevel; the value at sizeLevel is what the listener receives and
     * what is stored, and the 0..3 bounds in applyTextSizeChange match its four entries.
     */
    int[] textSizeSteps = {0, 33, 66, 100};

    /**
     * Starts at 1 and is resynced from the stored size on every intercepted event while
     * canChangeSize is true.
     */
    int sizeLevel = 1;

    boolean canChangeSize = false;

    /**
     * Spacing at the last pointer-down or last step, the baseline for the next comparison.
     */
    float lastFingerSpacing;
    /**
     * Set by applyTextSizeChange and cleared on ACTION_UP, so one gesture moves at most one step.
     */
    boolean textSizeChanging = false;
    /**
     * Pixel value of a dimension resource, read when field initializers run after the superclass
     * constructor; spacing must change by more than this to take a step.
     */
    double scaleThreshold = getResources().getDimension(AppResources.DimenRes.x80);

    TextSizeListener textSizeListener;


    public X5WebView(Context context) {
        super(context);
        // Sets only a background color; the page client and settings that the other two
        // constructors apply are not installed here.
        setBackgroundColor(85621);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setWebViewClient(pageClient);
        this.selfView = this;
        this.context = context;
        configureSettings(context);
        this.getView().setClickable(true);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attributeSet, TextSizeListener textSizeListener) {
        super(context, attributeSet);
        setWebViewClient(pageClient);
        this.selfView = this;
        this.context = context;
        this.textSizeListener = textSizeListener;
        configureSettings(context);
        this.getView().setClickable(true);
    }

    public void setTextSizeListener(TextSizeListener textSizeListener) {
        this.textSizeListener = textSizeListener;
    }

    private void configureSettings(Context context) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false); // 缩放图标
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCachePath(context.getDir("appcache", Context.MODE_PRIVATE).getPath());
        settings.setDatabasePath(context.getDir("databases", Context.MODE_PRIVATE).getPath());
        settings.setGeolocationDatabasePath(context.getDir("geolocation", Context.MODE_PRIVATE).getPath());
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 设置自己定义的UA标识
        settings.setUserAgentString(UserAgentUtil.buildUserAgent(NetworkConfig.clientName) + settings.getUserAgentString());

        // The mixed-content setter exists only from API 21, hence the check; the platform constant
        // is passed to the SDK settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Each download asks for confirmation in a dialog on the constructor's context; every
        // choice, including dismissing it, just shows a toast.
        setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String arg1,
                                        String contentDisposition, String mimetype, long contentLength) {

                LogUtil.debug("url: " + url);
                new AlertDialog.Builder(context)
                        .setTitle("是否下载？")
                        .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                ToastUtil.show(context, "马上开始下载...");
                            }
                        }).setNegativeButton("不", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtil.show(context, "取消下载");
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        ToastUtil.show(context, "取消下载");
                    }
                }).show();

            }
        });

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        if (canChangeSize) {
            // Reread on every intercepted event so a size stored elsewhere is picked up; if the
            // stored value matches no step, sizeLevel keeps its previous value.
            currentTextSize = AppPrefs.getTextSize(context);
            for (int i = 0; i < textSizeSteps.length; i++) {
                if (textSizeSteps[i] == currentTextSize) {
                    sizeLevel = i;
                    break;
                }
            }

            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    break;

                // Returning true intercepts the rest of the gesture, so the following moves reach
                // onTouchEvent, with the spacing of the first two pointers as baseline.
                case MotionEvent.ACTION_POINTER_DOWN:
                    //保存最初两个手指的距离
                    lastFingerSpacing = calculateSpacing(event);
                    return true;

                case MotionEvent.ACTION_UP:
                    textSizeChanging = false;
                    break;
            }
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean returnValue = false;

        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Only two-finger moves count, and none after a step in the same gesture.
                    if (event.getPointerCount() != 2 || textSizeChanging) {
                        LogUtil.error("textizeChange onTouchEvent 1");
                        break;
                    }
                    LogUtil.error("textizeChange onTouchEvent 2");

                    float newDist = calculateSpacing(event);
                    LogUtil.error("textSizeChange oldDist = " + lastFingerSpacing + " newDist = " + newDist);


                    // If the threshold were 80 and the baseline 200, spreading to 290 steps up and
                    // pinching to 110 steps down, while 120 to 280 does nothing; after a step the
                    // baseline becomes the new spacing, so the second check cannot also fire.
                    if (newDist > lastFingerSpacing + scaleThreshold) {
                        LogUtil.error("textSizeChange bigger");

                        applyTextSizeChange(true);

                        // Written even when sizeLevel was already at a bound, rewriting the same
                        // step.
                        AppPrefs.setTextSize(context, textSizeSteps[sizeLevel]);
                        lastFingerSpacing = newDist;
                    }

                    if (newDist < lastFingerSpacing - scaleThreshold) {
                        LogUtil.error("textSizeChange smaller");

                        applyTextSizeChange(false);

                        AppPrefs.setTextSize(context, textSizeSteps[sizeLevel]);
                        lastFingerSpacing = newDist;
                    }

                    // Runs on every two-finger move that reaches here, step or not, disabling the
                    // view for ten seconds.
                    lockZoomBriefly();
                    break;

                case MotionEvent.ACTION_UP:
                    textSizeChanging = false;
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    break;
            }


            // The superclass still gets every event; an IllegalArgumentException from it or the
            // code above leaves the result false.
            returnValue = super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
        }

        return returnValue;
    }

    /**
     * Each call posts a new re-enable task on a Handler for the calling thread's looper; the first
     * task to run re-enables the view even if later calls were made.
     */
    public void lockZoomBriefly() {
        selfView.setEnabled(false);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                selfView.setEnabled(true);
            }
        }, 10 * 1000);
    }

    /**
     * 调节字号的逻辑，增大或者减小
     *
     * @param bigger true即增大字号
     */
    private void applyTextSizeChange(boolean bigger) {
        // Set before the bounds check, so a refused step at level 0 or 3 still ends resizing for
        // the gesture.
        textSizeChanging = true;
        if (bigger) {
            // 增大字号
            if (sizeLevel < 3) {
                sizeLevel += 1;  //大一号
                if (textSizeListener != null) {
                    textSizeListener.changeTextSize(textSizeSteps[sizeLevel]);
                }
            }
        } else {
            if (sizeLevel > 0) {
                sizeLevel -= 1;
                if (textSizeListener != null) {
                    textSizeListener.changeTextSize(textSizeSteps[sizeLevel]);
                }
            }
        }

        // The indicator shows after every call, including at a bound where the level did not
        // change.
        switch (sizeLevel) {
            case 0:
                TextSizeIndicator.show(context, 0);
                break;
            case 1:
                TextSizeIndicator.show(context, 1);
                break;
            case 2:
                TextSizeIndicator.show(context, 2);
                break;
            case 3:
                TextSizeIndicator.show(context, 3);
                break;
        }

    }

    //计算两个手指之间的距离
    private float calculateSpacing(MotionEvent event) {
        // Both callers reach this only with at least two pointers down, so index 1 exists.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 设置是否可以改变字号
     *
     * @param enabled true即可
     */
    public void setbCanChangeSize(boolean enabled) {
        // Checked only in onInterceptTouchEvent.
        canChangeSize = enabled;
    }

    // 字号改变时的回调

    public interface TextSizeListener {

        /**
         * Receives the textSizeSteps value after each step that changed the level.
         */
        public void changeTextSize(int textSize);

    }

}
