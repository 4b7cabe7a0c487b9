/*
 * Shows a web page inside a pull-to-refresh layout, with the address taken from the fragment
 * arguments. init finds the web view, wires the refresh layout and page client, reads the url,
 * then loads it. Pull-to-refresh and the tips retry both reload that same url. The web view is
 * paused and resumed with the fragment lifecycle, hidden changes and visibility hints.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home;

import android.os.Bundle;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.xhnmedia.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.smtt.sdk.WebView;

public class MediaWebPageFragment extends BaseMvpFragment{
    private X5WebView webView;
    private SmartRefreshLayout refreshLayout;
    private String url;

    /**
     * Must run after initWebView, because it hands refreshLayout to initTips. With no arguments,
     * url stays null and loadPage does nothing.
     */
    private void readArguments(){
        Bundle args = getArguments();
        if(null != args){
            url = args.getString("url", "");
            initTips(refreshLayout, new DefaultTipsHelper.RefreshListener() {
                @Override
                public void callRefresh() {
                    loadPage();
                }
            });
        }
    }

    private void initWebView(){
        refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.web_page_smartLayout);
        refreshLayout.setEnableLoadMore(false);
        // Any pull reloads the same stored url; the layout passed in is ignored.
        refreshLayout.setOnRefreshListener(layout -> {
            onRefresh(layout);
        });
        webView.setWebViewClient(new X5WebView.MyWebViewClient(webView) {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Ends the refresh spinner whenever a page finishes, whether the load came from a
                // pull, a retry or init.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return super.shouldOverrideUrlLoading(webView, s);
            }
        });
    }



    private void onRefresh(RefreshLayout refreshlayout) {
        loadPage();
    }

    private void loadPage(){
        // Skips a null or empty url, for example when the arguments hold no "url" key and the ""
        // default is used.
        if(!TextUtils.isEmpty(url)){
            webView.loadUrl(url);
        }
    }

    @Override
    public void init() {
        // Must be assigned before initWebView, which installs the page client on it.
        webView = (X5WebView) findViewById(R.id.webView);
        initWebView();

        readArguments();
        loadPage();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_media_web_page;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Routes hide and show through this fragment's own onPause and onResume, which also pause
        // or resume the web view.
        if(hidden) {
            onPause();
        }else{
            onResume();
        }
        super.onHiddenChanged(hidden);

    }

    @Override

    public void onPause() {
        super.onPause();
        // webView is null until init runs, so lifecycle calls that come earlier skip it.
        if(null != webView) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(null != webView) {
            webView.onResume();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(null != webView) {
            // Visibility hints pause or resume only the web view, not the fragment's other onPause
            // and onResume work.
            if (isVisibleToUser) {
                webView.onResume();
            } else {
                webView.onPause();
            }
        }
    }
}
