/*
 * A Tencent X5 web view set up for the app's pages: JavaScript and DOM storage are on, the app's
 * key and version are added to the user agent, and a client keeps only http and https links in the
 * view. With canChangeSize set, multi-touch events go to a scale detector instead of the page, and
 * each pinch moves the stored text size one step and tells the listener.
 */
package cn.com.elrotor.mobile.common.x5webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.R;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The app's web view: JavaScript on, the app's user agent, and links that leave the web (the app's
 * own scheme, tel:, ...) handed to the app instead of the page.
 */
public class X5WebView extends WebView {
    /**
     * The salt of the JS bridge's sign. Not in this source: left empty (a placeholder).
     */
    public static final String SIGN_SALT = "";

    public X5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The string resource app_ua_key, a slash and sAppVersionName are added after a space to
        // the default agent.
        settings.setUserAgentString(settings.getUserAgentString() + " "
                + BaseApplication.INSTANCE.getString(R.string.app_ua_key) + "/" + BaseApplication.sAppVersionName);
        setWebViewClient(new MyWebViewClient(this));
    }

    /**
     * With a listener, a pinch (once setbCanChangeSize(true)) steps the text size and tells it.
     */
    public X5WebView(Context context, AttributeSet attributeSet, TextSizeListener textSizeListener) {
        this(context, attributeSet);
        // The listener is set after the chained constructor has built the detector, which reads
        // the field only when a pinch ends.
        this.textSizeListener = textSizeListener;
    }

    private TextSizeListener textSizeListener;
    private boolean canChangeSize;
    /**
     * One pinch moves the text size one step (0 to 3) up or down and stores it as the setting.
     */
    private final ScaleGestureDetector pinch = new ScaleGestureDetector(getContext(),
            new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                // Product of every scale factor in one gesture, reset to 1 when it begins; above 1
                // means the fingers moved apart overall.
                private float scale;

                @Override
                public boolean onScaleBegin(ScaleGestureDetector detector) {
                    scale = 1;
                    return true;
                }

                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    scale *= detector.getScaleFactor();
                    return true;
                }

                @Override
                public void onScaleEnd(ScaleGestureDetector detector) {
                    int size = SharedPreferencesTools.getTextSize(getContext());
                    // Example: size 3 and a spread give min(3, 4) = 3, equal to size, so nothing
                    // is stored or reported; size 1 and a pinch give 0.
                    int next = Math.max(0, Math.min(3, size + (scale > 1 ? 1 : -1)));
                    if (next != size) {
                        SharedPreferencesTools.setTextSize(getContext(), next);
                        if (textSizeListener != null) {
                            textSizeListener.onTextSizeChanged(next);
                        }
                    }
                }
            });

    public void setbCanChangeSize(boolean canChangeSize) {
        this.canChangeSize = canChangeSize;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events with two or more pointers go only to the detector and skip super, so the page
        // neither zooms nor scrolls during a pinch; the first finger's down event still reaches
        // super.
        if (canChangeSize && event.getPointerCount() > 1) {
            return pinch.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    public interface TextSizeListener {
        void onTextSizeChanged(int size);
    }

    /**
     * Loads http(s) pages in the view; hands every other URL to SchemeUtil (the app's scheme) or
     * to the system.
     */
    public static class MyWebViewClient extends WebViewClient {
        private final X5WebView webView;

        public MyWebViewClient() {
            this(null);
        }

        public MyWebViewClient(X5WebView webView) {
            this.webView = webView;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A URL without a scheme gives a null scheme and so takes the non-web path.
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                // False lets the web view load http and https links itself.
                return false;
            }
            // The no-argument constructor leaves webView null, so the context then comes from the
            // view passed in.
            Context context = webView != null ? webView.getContext() : view.getContext();
            if (!SchemeUtil.handleUri(context, uri)) {
                try {
                    // ActivityNotFoundException is a RuntimeException, so a link that no app can
                    // open is dropped quietly.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (RuntimeException e) {
                    // no app takes this link
                }
            }
            // Returning true keeps every non-web URL out of the web view, whether or not anything
            // opened it.
            return true;
        }
    }

    /**
     * The app's chrome client; with needGetTitle the page's title becomes the activity's title.
     */
    public static class MyWebChromeClient extends WebChromeClient {
        private final boolean needGetTitle;

        public MyWebChromeClient(X5WebView webView, boolean needGetTitle) {
            this.needGetTitle = needGetTitle;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The title is applied only when the view's context is itself an Activity.
            if (needGetTitle && view.getContext() instanceof android.app.Activity) {
                ((android.app.Activity) view.getContext()).setTitle(title);
            }
        }
    }
}
