/*
 * Shows the web page from the url extra under a title bar that uses the title extra; the bar's
 * back action closes the screen.
 */
package cn.com.elrotor.mobile.xhnnews.web;

import android.os.Bundle;
import android.widget.FrameLayout;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.xhnnews.R;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 阅读页：标题 title，网页 url
 */
@Route(path = "/xhnnews/reader")
public class ReaderActivity extends BaseSlideBackActivity {
    private X5WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondary_column);
        initCommonTitleBar(getIntent().getStringExtra("title"), v -> finish());
        // Made in code and then put into the layout's fragment_container frame.
        webView = new X5WebView(this, null);
        ((FrameLayout) findViewById(R.id.fragment_container)).addView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the web view here releases it together with its page.
        webView.destroy();
    }
}
