/*
 * Shows one web page, taken from the "url" and "title" arguments, in an X5WebView under a top bar
 * with an optional avatar, a refresh icon and a title. TipsView overlays the loading and error
 * states. A load shows loading, onReceivedError shows the error with a retry, and onPageFinished
 * hides the tips unless that load failed. The original url reloads on the refresh icon, and on
 * resume or on a local refresh broadcast, but only when the calendar day has moved on. The view is
 * built once and cached in rootView. onDestroy destroys the WebView and unregisters the receiver.
 */
package cn.com.elrotor.mobile.wxhn.browser;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;
import cn.com.elrotor.mobile.common.utils.CircleTransform;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.tbswebview.X5WebView;
import cn.com.elrotor.mobile.tips.TipsHelper;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.wxhn.base.BaseFragment;
import cn.com.elrotor.mobile.wxhn.config.AppConfig;
import cn.com.elrotor.mobile.wxhn.js.JsBridge;
import cn.com.elrotor.mobile.wxhn.personal.PersonalCenterActivity;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewspaperFragment extends BaseFragment implements View.OnClickListener {

    private ActionBar actionBar;
    private View topBar;

    //UI相关
    private View rootView;
    private X5WebView webView;//WebView
    private ViewGroup webContainer;//WebView容器
    private JsBridge jsBridge;//js桥接对象
    private String url = "";//网页地址
    private String title = "";
    private ImageView headImage;
    private ImageView refreshButton;
    private TextView foundTitle;

    private LocalBroadcastManager broadcastManager;
    private TipsView tipsView;
    /**
     * Last seen day as a yyyyMMdd number; 0 means no day is recorded yet, so the first check only
     * records one.
     */
    private int lastDate;

    //用户头像
    private boolean useUserPhoto = false;
    private String photoPath = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Login state and photo path are read on every onCreateView, while the views below are
        // built only once.
        useUserPhoto = AppPrefs.isLogin(getActivity());
        photoPath = AppPrefs.getString(getActivity(), "photo");
        if (rootView == null) {
            Bundle bundle=getArguments();
            // Arguments must be set before the fragment is shown; without them getArguments() is
            // null and this line throws.
            url = bundle.getString("url");
            title = bundle.getString("title");
            rootView=inflater.inflate(R.layout.fragment_browser,container,false);
            topBar=rootView.findViewById(R.id.fragment_top_bar);
            initViews();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(rootView!=null) {
            StatusBarUtil.fitTopBar(getActivity(), rootView.findViewById(R.id.top_bar), getResources().getDimensionPixelOffset(R.dimen.action_bar_height));
        }
    }

    private void initViews(){
        headImage=topBar.findViewById(R.id.fragment_service_head);
        refreshButton=topBar.findViewById(R.id.iv_refresh);
        foundTitle=topBar.findViewById(R.id.fragment_found_title);

        // With showUserHead off, the avatar is hidden but keeps its space and gets no listener.
        if (AppConfig.showUserHead) {
            headImage.setVisibility(View.VISIBLE);
            headImage.setOnClickListener(this);
            loadAvatar();
        }else {
            headImage.setVisibility(View.INVISIBLE);
        }
        refreshButton.setOnClickListener(this);
        foundTitle.setOnClickListener(this);
        initWebView();
        // TipsHelper is built after initWebView because it needs the WebView. Retry calls
        // reload(), which repeats the current page and not necessarily url.
        tipsView=new TipsHelper(getContext(),webView,new TipsHelper.RetryListener() {
            @Override
            public void onRetry() {
                webView.reload();
            }
        });

        //返回事件的监听器
        webView.setOnKeyListener(backKeyListener);
        //注册刷新的广播接收器
        registerRefreshReceiver();
        // Nothing loads when the url argument is empty; the refresh icon and the day check skip in
        // that case too.
        if (!TextUtils.isEmpty(url)){
            tipsView.showLoading(true);
            webView.loadUrl(url);
        }
    }

    private void initWebView(){
        webContainer=rootView.findViewById(R.id.round_webview);
        // The WebView is created in code and added to fill the container, which is why onDestroy
        // destroys it explicitly.
        webView=new X5WebView(getContext(),null);
        webContainer.addView(webView,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        jsBridge=new JsBridge(getContext(),webView);
        // Page scripts reach jsBridge through the global name vmobile.
        webView.addJavascriptInterface(jsBridge,"vmobile");
        //请求焦点
        webView.requestFocus();
        webView.requestFocusFromTouch();
        //设置监听
        webView.setWebViewClient(new WebViewClient(){
            // Set by onReceivedError and read by onPageFinished, which also runs after a failed
            // load. It is reset there so the next load starts clean.
            boolean loadFailed;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                } else if(url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // no app takes the pay link
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Example: an error sets loadFailed, so the onPageFinished that follows leaves the
                // error tips up and clears the flag. A clean load hides the tips.
                if (!loadFailed) {
                    tipsView.hideTips();
                }
                loadFailed = false;
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                loadFailed = true;
                tipsView.showError(true,description);
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // The page title is used only when no title argument was given. title is the page
                // name passed to the analytics calls in onResume and onPause.
                if (TextUtils.isEmpty(title)){
                    title=s;
                }
            }

            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsConfirm(webView, s, s1, jsResult);
            }

            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsAlert(null, s, s1, jsResult);
            }
        });
    }

    private void loadAvatar(){
        // A logged-in user gets the stored photo, with the default icon as placeholder and on
        // error; anyone else gets the default icon. Both are cropped by CircleTransform. photoPath
        // is re-read so that onResume compares against the value just loaded.
        if(useUserPhoto){
            photoPath = AppPrefs.getString(getActivity(), "photo");
            Glide.with(getContext()).load(photoPath).dontAnimate().placeholder(R.mipmap.icon_user_head).error(R.mipmap.icon_user_head).transform(new BitmapTransformation[]{new CircleTransform(getActivity())}).into(headImage);
        }else{
            Glide.with(getContext()).load(Integer.valueOf(R.mipmap.icon_user_head)).dontAnimate().transform(new BitmapTransformation[]{new CircleTransform(getActivity())}).into(headImage);
        }
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.fragment_service_head:
                startActivity(new Intent(getContext(), PersonalCenterActivity.class));
                break;
            // Refresh reloads the original url, not the page currently shown.
            case R.id.iv_refresh:
                if (!TextUtils.isEmpty(url)){
                    tipsView.showLoading(true);
                    webView.loadUrl(url);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        com.umeng.analytics.MobclickAgent.onPageStart(title);
        //判断是否为同天，不是则刷新页面
        refreshOnNewDay();
        // The avatar reloads when the login state has flipped or when the stored photo path
        // differs from the last one read.
        if(useUserPhoto != AppPrefs.isLogin(getActivity()) || !photoPath.equals(AppPrefs.getString(getActivity(),"photo"))){
            useUserPhoto = AppPrefs.isLogin(getActivity());
            if (AppConfig.showUserHead) {
                loadAvatar();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        com.umeng.analytics.MobclickAgent.onPageEnd(title);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }

        //解除刷新页面的广播接收器
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
        }

    }

    /**
     * 判断是否零晨（跨天）如果时间不同则刷新页面
     */
    private void refreshOnNewDay() {
        try {
            // The yyyyMMdd digits form an int that grows with each calendar day, so a larger value
            // means a later day.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");

            Date date = new Date(System.currentTimeMillis());
            int currentDate = Integer.parseInt(simpleDateFormat.format(date));


            // The first call only records the day. A reload happens only for a later day and a
            // non-empty url, so a clock set back gives no reload.
            if (lastDate != 0) {
                if (currentDate > lastDate && !TextUtils.isEmpty(url)) {
                    tipsView.showLoading(true);
                    webView.loadUrl(url);
                }
            }
            // Updated on every call, so one day change causes a single reload.
            lastDate = currentDate;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新页面的广播接收器
     */
    private BroadcastReceiver refreshReceiver = null;

    /**
     * 注册刷新页面的广播接收器
     */
    private void registerRefreshReceiver() {
        // Local broadcasts come only from this process. The receiver only runs the day check, so a
        // broadcast reloads the page only on a new day.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.com.elrotor.mobile.wxhn.refresh.newspaper");
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("cn.com.elrotor.mobile.wxhn.refresh.newspaper")) {
                    refreshOnNewDay();
                }
            }
        };
        broadcastManager.registerReceiver(refreshReceiver, filter);
    }

    /**
     * 物理返回按键监听器
     */
    private View.OnKeyListener backKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // A back press steps back through web history while there is any. Otherwise it returns
            // false so the activity handles back. The listener fires only while the WebView has
            // focus, which initWebView requests.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
    };
}
