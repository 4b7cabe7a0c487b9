/*
 * Shows one web page inside a tab, with a header bar, pull-to-refresh and an X5 web view. init()
 * builds the header, the web view and the refresh layout, then reads the "title" and "url"
 * arguments and loads the URL. Pull-to-refresh and the retry action both go back through
 * loadPage(). Page-finish and page-error callbacks end the loading state, downloads go to an
 * external app, and hide/show and pause/resume are forwarded to the web view.
 */
package cn.com.elrotor.mobile.wxhn.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.common.actionbar.FragmentHeaderView;
import cn.com.elrotor.mobile.common.actionbar.FragmentHeaderViewModel;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;
import com.elrotor.xhn.social_sdk_library.JSObject;

public class H5MainFragment extends BaseMvpFragment {
    private SmartRefreshLayout refreshLayout;
    private String title;
    /**
     * Filled from the "url" argument; an empty or null value makes loadPage() show the error view
     * instead of loading.
     */
    private String url;

    FragmentHeaderView headerView;
    private X5WebView webView;

    private void initRefreshLayout() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.web_page_smartLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setEnableLoadMore(false);
        // Pull-down only, since load-more is disabled; a pull reloads the same URL.
        refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
    }

    private void initHeaderView() {
        final FragmentHeaderViewModel headerViewModel = new FragmentHeaderViewModel();
        headerViewModel.isHomePage = false;
        headerViewModel.tabLayoutType = FragmentHeaderViewModel.TabLayoutType.None;
        if (BaseApplication.sIsXinhunan) {
            headerViewModel.actionBarParams.itemsArrayResId = R.array.action_bar_config_for_other_tabs_xhn;
        } else {
            headerViewModel.actionBarParams.itemsArrayResId = R.array.action_bar_config_for_other_tabs;
        }
        // The action bar title is read straight from the arguments here, separately from the title
        // field that readArguments() sets later.
        headerViewModel.actionBarParams.title = getArguments().getString("title");

        // The background shows unless the resource limits the top bar background to the home page.
        headerViewModel.actionBarParams.showBackground =
                !BaseApplication.INSTANCE.getResources().getBoolean(R.bool.is_only_homepage_show_topbar_bg);

        // 其他标签显示背景
        boolean is_show_other_topbar_bg = getResources().getBoolean(R.bool.is_show_other_topbar_bg);
        if (is_show_other_topbar_bg) {
            headerViewModel.actionBarParams.backgroundResId = R.drawable.other_topbar_bg;
        }

        // The header is inserted at index 0 of the root layout so it sits above the content, and
        // the status bar is then adjusted against its top_bar view.
        headerView = new FragmentHeaderView(getContext(), headerViewModel);
        ((LinearLayout) contentView.findViewById(R.id.rootview)).addView(headerView, 0);
        ImmersedStatusbarUtils.initAfterSetContentViewForFragment(getActivity(),
                contentView.findViewById(cn.com.elrotor.mobile.pay.R.id.top_bar));
    }

    private void initWebView() {
        webView = (X5WebView) findViewById(R.id.webView);
        // Page scripts reach the JSObject methods through the global name "vmobile".
        final JSObject jsObject = new JSObject(webView);
        // js中调用Android接口
        webView.addJavascriptInterface(jsObject, "vmobile");
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
        });
        // When the web view reports no X5 extension, media may start playing without a user
        // gesture.
        if (null == webView.getX5WebViewExtension()) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        //加载Web资源
        webView.setWebViewClient(new X5WebView.MyWebViewClient(webView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                //加载完成
                hideLoading();
                // Ends the pull-to-refresh spinner whether the load came from a pull, a retry or
                // init().
                refreshLayout.finishRefresh();
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // The error view is shown with the description text reported by the web view.
                showError(true, description);
            }
        });
        // false is passed as allowJumpOutside to the chrome client.
        setupChromeClient(false);

        //设置Cookie
        CookieSyncManager.createInstance(getContext());
        // createInstance() must precede getInstance(); sync() pushes in-memory cookies to storage.
        CookieSyncManager.getInstance().sync();
    }
    /**
     * 点击刷新
     */
    private void onRefreshClicked() {
        // Retry and pull-to-refresh both reload through loadPage(), so they behave the same.
        loadPage();
    }

    private void onRefresh(RefreshLayout layout) {
        loadPage();
    }

    /**
     * Downloads are handed to whatever app handles ACTION_VIEW for the URL; only the URL is used,
     * and nothing happens when no app handles it.
     */
    private void onDownloadStart(String url, String userAgent,
                                 String contentDisposition, String mimetype,
                                 long contentLength) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logcat.D("H5MainFragment", "no activity for download: " + url);
        }
    }

    /**
     * 加载页面
     */
    private void loadPage() {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            //显示加载错误页面
            showError(true);
        }
    }

    private void setupChromeClient(boolean allowJumpOutside) {

        webView.setWebChromeClient(new X5WebView.MyWebChromeClient(webView, allowJumpOutside) {
            //本页面所在站点的定位权限请求直接允许
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                // A request from any origin that differs from the loaded page in scheme, host or
                // port is refused without prompting.
                if (!isPageOrigin(origin)) {
                    callback.invoke(origin, false, false);
                    return;
                }
                // For the page's own origin, access is granted with retain false, and then the
                // parent handler runs.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);

            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                //屏蔽页面自身的升级提示
                if (message.contains("安装最新")) {
                    // Returning true reports the confirm as handled, so no dialog appears for
                    // messages containing this text.
                    return true;
                }
                return super.onJsConfirm(view, url, message, result);
            }
        });
    }

    private boolean isPageOrigin(String origin) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(origin)) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri requester = Uri.parse(origin);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(requester.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(requester.getHost())
                && page.getPort() == requester.getPort();
    }

    /**
     * 前一个页面 传来的参数
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing keys fall back to an empty string.
            title = arguments.getString("title", "");
            url = arguments.getString("url", "");

            // Uses refreshLayout, so this must run after initRefreshLayout().
            initTips(refreshLayout, this::onRefreshClicked);

        }
    }

    @Override
    public void init() {
        // The order matters. readArguments() uses refreshLayout from initRefreshLayout(), and
        // loadPage() needs url from readArguments() and the web view from initWebView().
        initHeaderView();
        initWebView();
        initRefreshLayout();
        readArguments();

        showLoading(true);
        loadPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unBindRxBus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding and showing are mapped to pause and resume, so the web view is paused while the
        // tab is hidden.
        Logcat.D("H5MainFragment", "onHiddenChanged-------" + title + "---------" + hidden);
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        Logcat.D("H5MainFragment", "onPause-------" + title);
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        Logcat.D("H5MainFragment", "onResume-------" + title);
        webView.onResume();
        super.onResume();
    }

    @Override
    protected int setContentView() {
        // The layout comes from another module's R class.
        return com.evnedor.wxhn.activity.R.layout.fragment_h5_main;
    }



}
