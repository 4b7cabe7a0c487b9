/*
 * Shows a web page in an X5WebView inside a pull-to-refresh layout, taking the address from the
 * "url" fragment argument. init wires the web view, then the refresh layout, then reads the
 * argument, shows loading and loads the page. The order matters because readUrlArgument hands
 * refreshLayout to initTips, so the layout must already be found. A finished page hides loading
 * and ends the refresh; a load error shows the error view. Hiding or showing the fragment pauses
 * or resumes the web view.
 */
package com.elrotor.xhn.social_sdk_library;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;

public class WebPageFragment extends BaseMvpFragment{

    /**
     * Becomes "" when the arguments lack "url" and stays null when there is no bundle; either way
     * loadPage shows the error view, since TextUtils.isEmpty is true for both.
     */
    private String url;
    private X5WebView webView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Exposed to page scripts under the name "vmobile".
     */
    private JSObject jsObject;
    private void readUrlArgument(){
        Bundle bundle = getArguments();
        if(bundle != null){
            url = bundle.getString("url", "");
            // The tips view and its reload-on-retry listener are set up only when an arguments
            // bundle exists.
            initTips(refreshLayout, new DefaultTipsHelper.RefreshListener() {
                @Override
                public void callRefresh() {
                    loadPage();
                }
            });

        }
    }
    private void initRefreshLayout() {
        refreshLayout = contentView.findViewById(R.id.web_page_smartLayout);
        // Only pull-down refresh is used; its listener reloads the same url.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            onRefreshRequested(refreshlayout);
        });
    }

    private void initWebView() {
        webView = (X5WebView) this.findViewById(R.id.webView);
        jsObject = new JSObject(webView);
        webView.addJavascriptInterface(jsObject, "vmobile");
        // Downloads are handed to an ACTION_VIEW intent built from the download URL alone; the
        // other parameters are not used.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
        });
        // Autoplay without a user gesture is enabled only when getX5WebViewExtension returns null.
        if (webView.getX5WebViewExtension() == null) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        webView.setWebViewClient(new X5WebView.MyWebViewClient(webView) {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                hideLoading();
                // Called for every finished load, including the first one, which was not started
                // by a pull.
                refreshLayout.finishRefresh();
            }
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                showError(true, description);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });
        initChromeClient(false);
        CookieSyncManager.createInstance(getContext());
        CookieSyncManager.getInstance().sync();


    }

    private void onRefreshRequested(RefreshLayout refreshlayout){

        loadPage();
    }
    private void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }
    private void loadPage(){
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            showError(true);
        }
    }
    private void initChromeClient(boolean needGetTitle){
        webView.setWebChromeClient(new X5WebView.MyWebChromeClient(webView, needGetTitle) {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                // Grants geolocation only when scheme, host (ignoring case) and port all match the
                // page url. For example, an https page on host h with no port and an https origin
                // on h match, both ports being -1. A different scheme, host or port is denied. A
                // null url or origin is parsed as an empty Uri.
                Uri pageUri = Uri.parse(url == null ? "" : url);
                Uri originUri = Uri.parse(origin == null ? "" : origin);
                boolean sameOrigin = pageUri.getHost() != null
                        && TextUtils.equals(pageUri.getScheme(), originUri.getScheme())
                        && pageUri.getHost().equalsIgnoreCase(originUri.getHost())
                        && pageUri.getPort() == originUri.getPort();
                // The third argument false means the decision is not retained, so the next prompt
                // is checked again.
                callback.invoke(origin, sameOrigin, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
            @Override
            public boolean onJsConfirm(WebView arg0, String arg1, String arg2, JsResult arg3) {

                //提示安装最新版本的确认框不弹出
                if (arg2.contains("安装最新")) {
                    // Returning true tells the web view the confirm dialog was handled, so no
                    // dialog appears for messages containing that text.
                    return true;
                } else {
                    return super.onJsConfirm(arg0, arg1, arg2, arg3);
                }

            }
        });
    }
    @Override
    protected int setContentView() {
        return R.layout.fragment_web_page;
    }
    @Override
    public void init() {
        // initWebView must run first; initRefreshLayout and readUrlArgument then prepare what
        // loadPage and the error view use.
        initWebView();
        initRefreshLayout();
        readUrlArgument();
        showLoading(true);
        loadPage();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hide and show call the fragment's own onPause and onResume, so the web view is paused
        // while the fragment is hidden even though the fragment lifecycle does not change.
        if(hidden){
            onPause();
        }else{
            onResume();
        }
        super.onHiddenChanged(hidden);

    }


    @Override
    public void onPause() {
        // The web view is paused before the superclass handles the pause; onResume resumes it the
        // same way.
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        webView.onResume();
        super.onResume();
    }
}
