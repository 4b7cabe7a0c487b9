/*
 * Shows one news article inside an X5 WebView by building a complete HTML page in memory from a
 * News_detail record, and routes taps inside that page back to native code through a JsBridge2
 * object registered as "onimage". loadNewsDetail asks NewsDetailApi for the record, and the result
 * comes back on NewsLoadHandler through a Messenger. renderNews then turns image placeholders into
 * clickable img tags, appends related and recommended blocks, loads the page and refreshes the
 * favourite state. Favourite changes go out through FavoriteApi or FavoriteActionApi and come back
 * on FavoriteHandler or UnfavoriteHandler, which update the icons and broadcast a list refresh.
 * The reading scroll offset is saved per itemId when the activity is destroyed and restored after
 * each page load.
 */
package cn.com.elrotor.mobile.wxhn.news.detail;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.ScreenUtil;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;
import cn.com.elrotor.mobile.commonutil.widget.TextSizeDialog;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.tbswebview.X5WebView;
import cn.com.elrotor.mobile.tips.TipsHelper;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.video.VideoPlayerManager;
import cn.com.elrotor.mobile.video.VideoPlayerView;
import cn.com.elrotor.mobile.video.listener.OnBackListener;
import cn.com.elrotor.mobile.video.listener.OnFavoriteListener;
import cn.com.elrotor.mobile.video.listener.OnPlayStateListener;
import cn.com.elrotor.mobile.video.listener.OnShareListener;
import cn.com.elrotor.mobile.video.model.VideoInfo;
import cn.com.elrotor.mobile.video.model.VideoInfoParser;
import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
import cn.com.elrotor.mobile.wxhn.browser.WebPageActivity;
import cn.com.elrotor.mobile.wxhn.config.AppConfig;
import cn.com.elrotor.mobile.wxhn.favorite.api.FavoriteActionApi;
import cn.com.elrotor.mobile.wxhn.favorite.api.FavoriteApi;
import cn.com.elrotor.mobile.wxhn.jsbridge.JsBridge2;
import cn.com.elrotor.mobile.wxhn.news.api.NewsDetailApi;
import cn.com.elrotor.mobile.common.db.tables.IMG;
import cn.com.elrotor.mobile.wxhn.news.db.NewsDetailRelatad;
import cn.com.elrotor.mobile.wxhn.news.db.News_detail;
import cn.com.elrotor.mobile.wxhn.news.db.Related_news;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.social.share.helper.ShareHelper;
import com.social.share.helper.ShareResultListener;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Besides handling its own toolbar clicks, the activity receives the JsBridge2 callbacks fired by
 * script in the generated page and the text-size callbacks from TextSizeDialog and X5WebView.
 */
public class NewsDetailActivity extends BaseSwipeBackActivity implements View.OnClickListener, TextSizeDialog.TextSizeListener, X5WebView.TextSizeListener,
        JsBridge2.ImageCallback, JsBridge2.XiangguanCallback, JsBridge2.ShareCallback, JsBridge2.DingyueCallback, JsBridge2.ToClassCallback, JsBridge2.TuiJianCallback {

    /**
     * Decides which getNewsDetail overload is called; when true, the overload with the extra
     * boolean argument is used.
     */
    private boolean isXy;
    private LocalBroadcastManager broadcastManager;
    private ViewGroup webContainer;
    private X5WebView webView;
    private ImageView favButton, shareButton, textSizeButton;
    private ImageView titleBackIcon;
    private LinearLayout titleBackLayout;
    private WebSettings webSettings;
    /**
     * Stays null until a load succeeds or a cached record is shown; share, favourite and gallery
     * code depend on it, and the toolbar paths check it first.
     */
    private News_detail newsDetail;
    private List<Related_news> relatedNewsList;
    private String title;
    private int topicType;
    /**
     * Filled in renderNews, in the same order used for the onimage.onclick indices and for
     * imageUrls.
     */
    private List<IMG> imageList;
    private boolean isFavorite = false;
    private boolean hideSubscribe = false;
    /**
     * Set to false when the gallery is launched and back to true in onResume, so quick repeated
     * taps open only one gallery.
     */
    private boolean galleryEnabled = true;
    /**
     * Holds the saved vertical scroll offset as a string; "-1" means no restore, and any other
     * value must parse as an integer.
     */
    private String scrollPosition = "0";
    private TextView translucent_title;

    /**
     * newsId, itemId and classId come from the launching intent; getStringExtra gives null when an
     * extra is absent.
     */
    private String newsId = "";
    private String itemId = "";
    private String classId = "";
    /**
     * isBigPic and bigPicUrl are only forwarded to FavoriteApi.addFavorite.
     */
    private int isBigPic = 0;
    private String bigPicUrl = "";
    private TextSizeDialog textSizeDialog;
    private FrameLayout detailFrame;
    private LinearLayout detailsMain;
    private RelativeLayout toBackGuide;
    /**
     * Holds the AppPrefs first-back-guide answer read in showToBackGuide.
     */
    private boolean guideShown = false;
    private TipsView tipsView;

    /**
     * flag and topicType start from intent extras and are overwritten with the record's own values
     * in renderNews.
     */
    private int flag;
    /**
     * The value 14 switches the screen to the video layout: the top bar is hidden and a
     * VideoPlayerView is attached.
     */
    private int isAtlas;
    private VideoPlayerView videoPlayer;
    private FrameLayout videoContainer;
    private LinearLayout topBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the window a translucent pixel format.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        setContentView(R.layout.activity_zixun_detail_main);
        StatusBarUtil.setStatusBar(this, true, findViewById(R.id.details_main));
        // Stored in the public screenWidth and screenHeight fields for other code to read.
        screenWidth = ScreenUtil.getScreenWidth(this);
        screenHeight = ScreenUtil.getScreenHeight(this);
        // All extras must be read before initViews, because it uses itemId for the saved scroll
        // position and isAtlas for the layout choice.
        isXy = getIntent().getBooleanExtra("isXY", false);
        newsId = getIntent().getStringExtra("newsID");
        itemId = getIntent().getStringExtra("id");
        classId = getIntent().getStringExtra("classid");
        title = getIntent().getStringExtra("title");
        topicType = getIntent().getIntExtra("zt", 0);
        hideSubscribe = getIntent().getBooleanExtra("dontShowDingyue", false);
        flag = getIntent().getIntExtra("flag", 0);
        isAtlas = getIntent().getIntExtra("isAtlas", 0);
        isBigPic = getIntent().getIntExtra("IsBigPic", 0);
        bigPicUrl = getIntent().getStringExtra("BigPic");
        broadcastManager = LocalBroadcastManager.getInstance(NewsDetailActivity.this);

        // Build.VERSION.SDK is a string, so it is parsed first; any exception is swallowed and the
        // hardware-acceleration flag is simply not set.
        try {
            if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }

        // Builds the views and starts the first load.
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Blanks the current page before reloading. Only newsId and hideSubscribe change here;
        // itemId, classId and topicType keep the values from the first intent.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        newsId = intent.getStringExtra("newsID");
        hideSubscribe = intent.getBooleanExtra("dontShowDingyue", false);
        // The toolbar buttons stay hidden until renderNews shows them for the new record.
        shareButton.setVisibility(View.INVISIBLE);
        textSizeButton.setVisibility(View.INVISIBLE);
        favButton.setVisibility(View.INVISIBLE);
        loadNewsDetail();
    }

    private void showToBackGuide() {
        // The view lookup and preference check run only on the first render, because toBackGuide
        // is non-null afterwards.
        if (toBackGuide == null) {
            toBackGuide = (RelativeLayout) findViewById(R.id.to_back_guide);
            // Whatever the preference says, both branches leave the guide hidden; the true branch
            // also records in AppPrefs that the guide was shown.
            guideShown = AppPrefs.isFirstBackGuide(NewsDetailActivity.this);
            if (guideShown) {
                toBackGuide.setVisibility(View.GONE);
                AppPrefs.setBackGuideShown(NewsDetailActivity.this);
            } else {
                toBackGuide.setVisibility(View.GONE);
            }
            // Tapping the guide hides it; onKeyDown hides it too on Back.
            toBackGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toBackGuide.setVisibility(View.GONE);
                }
            });
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initViews() {
        detailFrame = (FrameLayout) findViewById(R.id.detail_framelayout);
        detailsMain = (LinearLayout) findViewById(R.id.details_main);
        titleBackLayout = (LinearLayout) findViewById(R.id.title_back_layout);
        translucent_title = (TextView) findViewById(R.id.news_detail_translucent);
        titleBackIcon = (ImageView) findViewById(R.id.title_back);
        favButton = (ImageView) findViewById(R.id.btn_hx_shoucang);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        textSizeButton = (ImageView) findViewById(R.id.iv_size);
        videoContainer = (FrameLayout) findViewById(R.id.fl_video);
        topBar = (LinearLayout) findViewById(R.id.top_bar);
        titleBackLayout.setOnClickListener(this);
        titleBackIcon.setOnClickListener(this);
        favButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        textSizeButton.setOnClickListener(this);
        // Share, text-size and favourite buttons stay invisible until content is rendered, so they
        // cannot be used with no record loaded.
        shareButton.setVisibility(View.INVISIBLE);
        textSizeButton.setVisibility(View.INVISIBLE);
        favButton.setVisibility(View.INVISIBLE);

        // Restores the per-item scroll offset saved by onDestroy under the same itemId key.
        scrollPosition = AppPrefs.getScrollPosition(this, itemId);

        // 初始化webview
        webContainer = (ViewGroup) findViewById(R.id.webView);
        // Must run before TipsHelper is created, because tipsView wraps webView, and
        // loadNewsDetail uses tipsView.
        initWebView();

        // Video items swap the top bar for the video container; the player itself is created later
        // in renderNews.
        if (isAtlas == 14) {
            topBar.setVisibility(View.GONE);
            videoContainer.setVisibility(View.VISIBLE);
        } else {
            videoContainer.setVisibility(View.GONE);
        }

        // The retry button of the tips view repeats the whole detail request.
        tipsView = new TipsHelper(NewsDetailActivity.this, webView, new TipsHelper.RetryListener() {
            @Override
            public void onRetry() {
                loadNewsDetail();
            }
        });

        loadNewsDetail();
    }

    @SuppressWarnings("deprecation")
    private void initWebView() {
        // The activity is passed as the X5WebView.TextSizeListener, so size changes made in the
        // view come back through changeTextSize.
        webView = new X5WebView(this, null, this);
        webView.setbCanChangeSize(true);
        webContainer.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Every navigation the page starts is sent to WebPageActivity, and the method returns true
        // so this view keeps the article.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 不调用第三方浏览器，在应用内页面打开
                Intent intent = new Intent(NewsDetailActivity.this, WebPageActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
                // Ends the loading state started in loadNewsDetail.
                tipsView.hideLoading();

                /**
                 * @description: 滚动阅读记录坐标
                 */
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Skips the restore for "-1"; any other value goes through
                        // Integer.parseInt, which throws if it is null or not numeric.
                        if (!"-1".equals(scrollPosition)) {
                            webView.getView().scrollTo(0, Integer.parseInt(scrollPosition));
                        }

                    }
                }, 0);

            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            // These hold the full-screen view the page asked for, its callback, and the content
            // view it replaced, so onHideCustomView can undo the swap.
            View customView;
            IX5WebChromeClient.CustomViewCallback customViewCallback;
            View originalContent;

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(null, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                // Full-screen content, for example an HTML5 video, replaces the whole details
                // layout inside detailFrame instead of being laid over it.
                detailFrame.removeView(detailsMain);
                detailFrame.addView(view);
                this.customView = view;
                this.originalContent = detailsMain;
                this.customViewCallback = callback;
            }

            @Override
            public void onHideCustomView() {
                // The page is told first that the custom view is gone; then the original content
                // goes back into the same parent the custom view was added to.
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                }
                if (customView != null) {
                    ViewGroup viewGroup = (ViewGroup) customView.getParent();
                    viewGroup.removeView(customView);
                    viewGroup.addView(originalContent);
                    customView = null;
                }
            }

        });

        // webSettings must be set before changeTextSize, which uses it to apply the stored zoom.
        webSettings = webView.getSettings();
        changeTextSize(AppPrefs.getTextSize(this));

        // One bridge object carries every page callback; it is registered under "onimage", the
        // object name the generated markup calls, such as onimage.onclick(0) and
        // onimage.onClickShare(1).
        JsBridge2 jsBridge = new JsBridge2();
        jsBridge.setOnClickImageCallback(this);
        jsBridge.setOnClickxiangguanCallback(this);
        jsBridge.setOnClickShareCallback(this);
        jsBridge.setOnClickDingyueCallback(this);
        jsBridge.setOnClickToClassCallback(this);
        jsBridge.setOnClickTuiJianCallback(this);

        webView.addJavascriptInterface(jsBridge, "onimage");

        // Creates the cookie sync manager and flushes cookies once when the view is set up.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Shows or hides the translucent title bar; the Boolean is unboxed, so a null argument would
     * throw.
     */
    public void setVisibility(Boolean show) {

        if (show) {
            translucent_title.setVisibility(View.VISIBLE);
        } else {
            translucent_title.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) { // 监听屏幕方向变化
        super.onConfigurationChanged(newConfig);
        // Reads the orientation from the current resources rather than from newConfig. Landscape
        // keeps the screen on and portrait clears that flag.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 设置横屏的时候让屏幕常亮
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) { // portrait
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 设置竖屏的时候清除屏幕常亮
        }
    }

    /**
     * isFavorite picks between removal and addition. Neither branch changes state here; the result
     * arrives later on UnfavoriteHandler or FavoriteHandler, and only an arg1 of 1 flips
     * isFavorite.
     */
    private void toggleFavorite(int id, String token, int topicType) {

        if (isFavorite) {
            // 取消收藏
            FavoriteActionApi.removeFavorite(this, token, String.valueOf(id), classId, String.valueOf(topicType), new Messenger(new UnfavoriteHandler(NewsDetailActivity.this)));
        }
        // 收藏
        else {
            // Reads many fields from newsDetail, so callers must make sure it is non-null first,
            // as onClick and favoriteFromVideo do.
            FavoriteApi.addFavorite(this, token, String.valueOf(id), newsId, classId, String.valueOf(topicType), newsDetail.ClassCn,
                    newsDetail.flag, isAtlas, newsDetail.IsPic, newsDetail.pic, newsDetail.PublishTime, "", newsDetail.title, newsDetail.Url, "", "", "", isBigPic, bigPicUrl,
                    new Messenger(new FavoriteHandler(NewsDetailActivity.this)));
        }

    }

    private void refreshFavoriteState() {
        // The stored-state check runs against the local favourite data; a result of 1 counts as
        // stored and any other value as not stored.
        newsDetail.isStore = FavoriteApi.checkFavorite(this, String.valueOf(newsDetail.ID), classId, String.valueOf(topicType), "");
        if (newsDetail.isStore == 1) {
            isFavorite = true;
            favButton.setImageResource(R.mipmap.btn_shoucang_ok);
            // The video player gets the same icon for the stored state but a white variant for the
            // not-stored state.
            if (videoPlayer != null) {
                videoPlayer.setFavImage(R.mipmap.btn_shoucang_ok);
            }
        } else {
            isFavorite = false;
            favButton.setImageResource(R.mipmap.btn_shoucang_no);
            if (videoPlayer != null) {
                videoPlayer.setFavImage(R.mipmap.btn_shoucang_white_no);
            }
        }
    }

    private void sendFavoriteRefresh() {
        // 发送广播，通知收藏列表刷新
        Intent favRefreshIntent = new Intent("cn.com.elrotor.mobile.wxhn.refresh.shoucang.list");
        broadcastManager.sendBroadcast(favRefreshIntent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Shares title, the plain-text summary made at the end of renderNews (empty before the
            // first render), link and picture.
            case R.id.iv_share:
                if (newsDetail != null) {
                    ShareHelper.openShare(this, newsDetail.title, plainText.trim(), newsDetail.Url, newsDetail.pic);
                } else {
                    ToastUtil.show(this, "无数据分享");
                }
                // The analytics event is logged even when there was nothing to share.
                MobclickAgent.onEvent(this, "NEWS_DETAIL_SHARE");
                break;
            // Both view ids go to the same favourite toggle; the token is read from AppPrefs on
            // every tap.
            case R.id.iv_fav:
            case R.id.btn_hx_shoucang:
                if (newsDetail != null) {
                    toggleFavorite(newsDetail.ID, AppPrefs.getString(this, "oauth_token"), topicType);
                } else {
                    ToastUtil.show(this, "无内容收藏");
                }
                MobclickAgent.onEvent(this, "NEWS_DETAIL_SC");
                break;
            case R.id.title_back_layout:
            case R.id.title_back:
                finish();
                break;
            // Creates a new dialog on each tap; the chosen size comes back through changeTextSize.
            case R.id.iv_size:
                textSizeDialog = new TextSizeDialog(this, this);
                textSizeDialog.show();
                break;
            // A reload id, handled the same way as a tips-view retry.
            case R.id.tv_reload:
                loadNewsDetail();
                break;
            default:
                break;
        }
    }

    private void loadNewsDetail() {
        // getNewsDetail both returns a possibly null cached record right away and is given a
        // Messenger, so a later result can arrive on NewsLoadHandler.
        tipsView.showLoading(true);
        News_detail details = null;
        if (isXy) {
            details = NewsDetailApi.getNewsDetail(this, itemId, newsId, classId, String.valueOf(topicType), new Messenger(new NewsLoadHandler(this)), isXy);
        } else {
            details = NewsDetailApi.getNewsDetail(this, itemId, newsId, classId, String.valueOf(topicType), new Messenger(new NewsLoadHandler(this)));
        }
        // 无网络时直接显示缓存的详情
        if (!ScreenUtil.isNetworkAvailable(this) && details != null) {
            newsDetail = details;
            renderNews();
        }
    }

    /**
     * Cleared in onResume and set in onPause; onClickToClass also uses it to log its event once.
     */
    private boolean paused = false;

    /**
     * A static class with a weak reference, so a pending reply cannot keep a finished activity
     * alive; messages that arrive after the activity is collected are dropped.
     */
    private static class NewsLoadHandler extends Handler {

        WeakReference<NewsDetailActivity> activityRef;

        NewsLoadHandler(NewsDetailActivity activity) {
            activityRef = new WeakReference<NewsDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null) {
                // Closes any progress dialog opened by onActivityResult before the reply is
                // handled.
                activityRef.get().dismissCustomDialog();
                // arg1 of -99 or -1 is an error whose text is in msg.obj; showError is told to use
                // the full error view only when no record is on screen yet.
                switch (msg.arg1) {
                    case -99:
                    case -1:
                        activityRef.get().tipsView.showError(activityRef.get().newsDetail == null, (String) msg.obj);
                        break;
                    case 0:
                    case 1:
                        // The "list" entry is a parcelable list whose first element is itself a
                        // list of News_detail; only the first record is used.
                        Bundle data = msg.getData();
                        List<Parcelable> tmpList = data.getParcelableArrayList("list");
                        List<News_detail> newsDetailList = (List<News_detail>) tmpList.get(0);
                        activityRef.get().newsDetail = newsDetailList.get(0);
                        // A null first record is treated as a full-screen error.
                        if (activityRef.get().newsDetail != null) {
                            activityRef.get().renderNews();
                        } else {
                            activityRef.get().tipsView.showError(true, (String) msg.obj);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void renderNews() {
        // Records that content has been rendered; nothing in this class reads it again.
        webScoll = true;

        showToBackGuide();

        // The same AppConfig flag also decides whether the share bar is written into the HTML.
        if (AppConfig.htzs_logoShown) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }

        // The video player is set up on each render for video items, so a reload re-parses the
        // video data.
        if (isAtlas == 14) {
            initVideo();
        }
        textSizeButton.setVisibility(View.VISIBLE);
        favButton.setVisibility(View.VISIBLE);
        // Related items are looked up by newsId, while images below are looked up by the record's
        // own ID.
        relatedNewsList = NewsDetailApi.getRelatedNews(this, newsId);
        // The record's values replace the intent values, so later favourite and share calls use
        // the record's title, type and flag.
        title = newsDetail.title;
        topicType = newsDetail.zt;
        flag = newsDetail.flag;
        imageList = NewsDetailApi.getImages(this, String.valueOf(newsDetail.ID));
        // Sized to match imageList, so index i in the page maps straight to imageUrls[i] for the
        // gallery.
        imageUrls = new String[imageList.size()];

        // Each img.ref placeholder in the content is replaced with an img tag that calls
        // onimage.onclick with its index. For example, the second image becomes onclick(1), which
        // reaches callback(1) and opens the gallery at position 1. String.replace changes every
        // occurrence.
        for (int i = 0; i < imageList.size(); i++) {
            IMG img = imageList.get(i);
            String refimg = String.format("<img src=\"%s\" onclick=\"onimage.onclick(%d)\"/>", escapeHtml(img.url), i);
            LogUtil.e("ref=" + img.ref);
            LogUtil.e("refimg=" + refimg);
            if (newsDetail.Content.contains(img.ref)) {
                LogUtil.e("iscontains " + img.ref);
            }
            // The record's Content is changed in place, so the placeholders are gone from this
            // object after the first render.
            newsDetail.Content = newsDetail.Content.replace(img.ref, refimg);
            imageUrls[i] = img.url;
        }
        LogUtil.e("newsContent=" + newsDetail.Content);
        String html;
        // The page is made of the head, the escaped title, the app name plus a space plus the
        // escaped publish time, then the raw Content, since it is already HTML, and the share bar
        // if enabled.
        html = new StringBuilder().append(htmlHead).append(escapeHtml(title)).append(htmlTitleClose).append(getResources().getString(R.string.application_name)).append(" ")
                .append(escapeHtml(newsDetail.PublishTime)).append(htmlTimeClose).append(newsDetail.Content).append(htmlContentClose).append(AppConfig.htzs_logoShown ? htmlShareBar : "")
                .toString();

        // The section header is added before the first related item and the closing div after the
        // last; an empty list adds nothing.
        for (int i = 0; i < relatedNewsList.size(); i++) {
            if (i == 0) {
                html += htmlRecommendHeader;
            }
            Related_news news = relatedNewsList.get(i);
            String relatedId = relatedNewsList.get(i).newsID;
            // Ids of digits only, and null, which becomes "null", are passed as bare literals; any
            // other id is quoted and escaped for JavaScript. Example: 123 gives
            // onclickxiangguan(123), while a'b gives 'a\'b'.
            String relatedArg = relatedId == null || TextUtils.isDigitsOnly(relatedId) ? String.valueOf(relatedId) : "'" + escapeJsString(relatedId) + "'";
            // The argument is HTML-encoded as well because it sits inside an onclick attribute;
            // the browser decodes it back before running the script.
            html += htmlRelatedItemStart.replace("%s", escapeHtml(relatedArg)) + escapeHtml(news.pic) + htmlRelatedImageEnd + escapeHtml(news.title) + htmlRelatedItemEnd;
            if (i == relatedNewsList.size() - 1) {
                html += htmlDivClose;
            }
        }

        if (!TextUtils.isEmpty(newsDetail.relatad)) {
            // The relatad string is parsed into items for the "more" section, with its header
            // before the first item and its footer after the last.
            List<NewsDetailRelatad> list = NewsDetailApi.parseRelatad(newsDetail.relatad);
            for (int i = 0; i < list.size(); i++) {
                NewsDetailRelatad relatad = list.get(i);
                if (i == 0) {
                    html += htmlGuessHeader;
                }
                // The URL is escaped for JavaScript and then HTML-encoded, because it goes inside
                // single quotes in an attribute value; items with isAD equal to 1 also get the
                // label span.
                html += new StringBuilder().append(htmlMoreItemStart.replace("%s", escapeHtml(escapeJsString(relatad.url)))).append(escapeHtml(relatad.img)).append(htmlMoreImageEnd).append(escapeHtml(relatad.title))
                        .append(htmlParagraphClose).append(relatad.isAD == 1 ? htmlAdLabel : "").append(htmlMoreItemEnd).toString();
                if (i == list.size() - 1) {
                    html += htmlPlistaFooter;
                }
            }
        }

        // Closes the wrapper div, adds the script and closes body and html; this is needed whether
        // or not any optional sections were added.
        html += htmlScriptFooter;

        // 加载html
        webView.loadDataWithBaseURL("file:///android_asset", html, "text/html", "utf-8", null);

        // Runs after newsDetail is set, because it reads the record's ID and writes back its
        // isStore.
        refreshFavoriteState();
        // Builds the share summary. Line breaks are removed, and if "-->" appears after position
        // 0, only the text after it is kept, minus the last character. Example: "<!--x-->Hello."
        // has "-->" at 5, so substring(8, length-1) gives "Hello".
        String allText = newsDetail.Content.replaceAll("\r|\n", "");
        int index = allText.indexOf("-->");
        if (index > 0) {
            allText = allText.substring(index + 3, allText.length() - 1).replaceAll("\r|\n", "");
        }
        // Strips tags, then removes non-breaking-space entities and turns the curly-quote entities
        // into real quote characters.
        plainText = ScreenUtil.htmlToText(allText).replaceAll("&nbsp;", "").replaceAll("&ldquo;", "“").replaceAll("&rdquo;", "”");
    }

    private static String escapeHtml(String s) {
        // String.valueOf turns null into "null", so callers never get a NullPointerException here.
        return TextUtils.htmlEncode(String.valueOf(s));
    }

    private static String escapeJsString(String s) {
        // Backslashes are doubled first, so the backslashes added for quotes and newlines are not
        // doubled again. Example: a\b'c becomes a\\b\'c.
        return String.valueOf(s).replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    private void initVideo() {
        // The player is created and attached only once and reused on later renders; each call
        // still sets it up again with the current record.
        if (videoPlayer == null) {
            videoPlayer = new VideoPlayerView(this, videoContainer);
            videoPlayer.setActivity(this);
            videoContainer.addView(videoPlayer);
        }
        // Video data comes from the record's video field, and the parsed title is replaced by the
        // article title.
        VideoInfo videoInfo = VideoInfoParser.parse(newsDetail.video);
        videoInfo.title = newsDetail.title;
        // The player's share, back and favourite actions follow the same paths as the toolbar;
        // back closes the activity.
        videoPlayer.setUp(videoInfo, new OnShareListener() {
            @Override
            public void onShare() {
                shareFromVideo();
            }
        }, new OnPlayStateListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {
            }
        }, new OnBackListener() {
            @Override
            public void onBack() {
                finish();
            }
        }, new OnFavoriteListener() {
            @Override
            public void onFavorite() {
                favoriteFromVideo();
            }
        });
    }

    /**
     * Same checks and analytics event as the toolbar share button.
     */
    private void shareFromVideo() {
        if (newsDetail != null) {
            ShareHelper.openShare(this, newsDetail.title, plainText.trim(), newsDetail.Url, newsDetail.pic);
        } else {
            ToastUtil.show(this, "无数据分享");
        }
        MobclickAgent.onEvent(this, "NEWS_DETAIL_SHARE");
    }

    /**
     * Same checks and analytics event as the toolbar favourite button.
     */
    private void favoriteFromVideo() {
        if (newsDetail != null) {
            toggleFavorite(newsDetail.ID, AppPrefs.getString(this, "oauth_token"), topicType);
        } else {
            ToastUtil.show(this, "无内容收藏");
        }
        MobclickAgent.onEvent(this, "NEWS_DETAIL_SC");
    }

    /**
     * Handles the add-favourite reply. Errors show msg.obj; arg1 of 1 marks the item stored,
     * updates both icons, shows the message and tells lists to refresh; any other arg1 is ignored.
     */
    private static class FavoriteHandler extends Handler {
        WeakReference<NewsDetailActivity> activityRef;

        FavoriteHandler(NewsDetailActivity activity) {
            activityRef = new WeakReference<NewsDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null) {

                switch (msg.arg1) {
                    case -99:
                    case -1:
                        ToastUtil.show(activityRef.get(), (String) msg.obj);
                        break;
                    case 1:
                        activityRef.get().isFavorite = true;
                        activityRef.get().favButton.setImageResource(R.mipmap.btn_shoucang_ok);
                        if (activityRef.get().videoPlayer != null) {
                            activityRef.get().videoPlayer.setFavImage(R.mipmap.btn_shoucang_ok);
                        }
                        ToastUtil.show(activityRef.get(), (String) msg.obj);
                        // 发送广播，通知收藏列表刷新
                        activityRef.get().sendFavoriteRefresh();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Mirror of FavoriteHandler for removal: arg1 of 1 clears the stored state and restores the
     * not-stored icons.
     */
    private static class UnfavoriteHandler extends Handler {
        WeakReference<NewsDetailActivity> activityRef;

        UnfavoriteHandler(NewsDetailActivity activity) {
            activityRef = new WeakReference<NewsDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null) {

                switch (msg.arg1) {
                    case -99:
                    case -1:
                        ToastUtil.show(activityRef.get(), (String) msg.obj);
                        break;
                    case 1:
                        activityRef.get().isFavorite = false;
                        activityRef.get().favButton.setImageResource(R.mipmap.btn_shoucang_no);
                        if (activityRef.get().videoPlayer != null) {
                            activityRef.get().videoPlayer.setFavImage(R.mipmap.btn_shoucang_white_no);
                        }
                        ToastUtil.show(activityRef.get(), (String) msg.obj);

                        // 发送广播，通知收藏列表刷新
                        activityRef.get().sendFavoriteRefresh();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * The progress dialog from the last showCustomDialog call, or null once it has been dismissed.
     */
    public SweetAlertDialog dialog = null;// 自定义进度框

    @Override
    public void showCustomDialog(int stringResId) {
        // A new dialog is created on every call, replacing any earlier reference; it can be
        // cancelled by the user.
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText(getString(stringResId));
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public void dismissCustomDialog() {
        // The reference is cleared only when the dialog was still showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();
        // Lets the gallery be opened again after returning from it, and lets onClickToClass log
        // again.
        galleryEnabled = true;
        paused = false;
        if (webView != null) {
            webView.onResume();
        }
        // The video manager is static and is paused, resumed and released together with this
        // activity.
        VideoPlayerManager.onResume();
        MobclickAgent.onPageStart("新闻-详情");
        MobclickAgent.onResume(this);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressLint("NewApi")
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        if (webView != null) {
            webView.onPause();
        }
        VideoPlayerManager.onPause();
        MobclickAgent.onPageEnd("新闻-详情");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissCustomDialog();
        // Saves the current vertical scroll under itemId, so the next visit to the same item is
        // restored in onPageFinished.
        AppPrefs.saveScrollPosition(this, itemId, "" + webView.getView().getScrollY());
        VideoPlayerManager.release();
        if (webView != null) {
            webView.destroy();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first hides the guide if it is showing, otherwise closes the activity; other keys
        // get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if ((toBackGuide != null && toBackGuide.isShown())) {
                toBackGuide.setVisibility(View.GONE);
            } else {
                finish();
            }

        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void changeTextSize(int newFontSize) {

        // Maps the four dialog steps 0, 33, 66 and 100 to zoom levels of 90, 110, 130 and 150
        // percent; any other value gets 110. Example: 66 gives 130.
        switch (newFontSize) {
            case 0:
                webSettings.setTextZoom(90);
                break;

            case 33:
                webSettings.setTextZoom(110);
                break;

            case 66:
                webSettings.setTextZoom(130);
                break;

            case 100:
                webSettings.setTextZoom(150);
                break;

            default:
                webSettings.setTextZoom(110);
                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            // Request codes 1001 and 10040 are handled the same way: on RESULT_OK a progress
            // dialog is shown and the detail is requested again. Unlike loadNewsDetail, the cached
            // return value is ignored and the tips view is not put into loading.
            case 1001:

                if (resultCode == RESULT_OK) {
                    showCustomDialog(R.string.please_wait);
                    if (isXy) {
                        NewsDetailApi.getNewsDetail(this, itemId, newsId, classId, String.valueOf(topicType), new Messenger(new NewsLoadHandler(this)), isXy);
                    } else {
                        NewsDetailApi.getNewsDetail(this, itemId, newsId, classId, String.valueOf(topicType), new Messenger(new NewsLoadHandler(this)));
                    }
                }
                break;

            case 10040:
                if (resultCode == RESULT_OK) {
                    showCustomDialog(R.string.please_wait);
                    if (isXy) {
                        NewsDetailApi.getNewsDetail(this, itemId, newsId, classId, String.valueOf(topicType), new Messenger(new NewsLoadHandler(this)), isXy);
                    } else {
                        NewsDetailApi.getNewsDetail(this, itemId, newsId, classId, String.valueOf(topicType), new Messenger(new NewsLoadHandler(this)));
                    }
                }
                break;
            default:
                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Set to true by renderNews.
     */
    public boolean webScoll;

    public int screenHeight, screenWidth;
    /**
     * Empty until renderNews fills it, so sharing before a render sends an empty summary.
     */
    private String plainText = "";

    /**
     * Indexed by the positions written into the onimage.onclick calls.
     */
    private String[] imageUrls = null;

    /**
     * 单击查看图片
     *
     * @param position 点击的图片在列表中的index
     */
    @Override
    public void callback(int position) {

        // The flag blocks further launches until onResume sets it back, so a double tap opens one
        // gallery.
        if (galleryEnabled) {
            galleryEnabled = false;
            Intent intent = new Intent(NewsDetailActivity.this,
                    GalleryActivity.class);
            intent.putExtra("point", position);
            // Sends the whole URL array with the start position, so the gallery can page through
            // every image of the article.
            intent.putExtra("imgs", imageUrls);
            intent.putExtra("title", newsDetail.title);
            intent.putExtra("from", 1);
            startActivity(intent);
        }
    }

    /**
     * Ends with an open h1 tag; renderNews appends the title, then htmlTitleClose, the time line,
     * htmlTimeClose, the content and htmlContentClose in that order.
     */
    private String htmlHead = "<!DOCTYPE html>\n" + "<html>\n" + "\t<head>\n" + "\t\t<title>掌上资讯 - 新闻详情</title>\n" +
            "\t\t<meta content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0," +
            "user-scalable=no\" name=\"viewport\" id=\"viewport\">\n" + "\t\t<meta charset=\"utf-8\" />\n" +
            "\t\t<meta name=\"apple-mobile-web-app-capable\" content=\"yes\" />\n" + "\t\t<meta name='apple-touch-fullscreen' content='yes'>\n" + "\t\t<!--<meta name=\"full-screen\" content=\"yes\">-->\n" + "\t\t<meta content=\"fullscreen=yes,preventMove=no\" name=\"ML-Config\">\n" +
            "\t\t<meta name=\"apple-mobile-web-app-status-bar-style\" content=\"black\" />\n" + "\t\t<meta name=\"format-detection\" content=\"telephone=no,email=no,address=no\" />\n" + "\t\t<script type=\"text/javascript\" src=\"file:///android_asset/viewport.js\">" +
            "</script>\n" + "\t\t<link href=\"file:///android_asset/newsDetail.css\" type=\"text/css\" rel=\"stylesheet\">\n" + "</head>\n" + "\t<body>\n" + "\t\t<div class=\"wrap\">\n" + "\t\t\t<section class=\"content\">\n" + "\t\t\t\t<h1>";
    private String htmlTitleClose = "</h1>\n" + "\t\t\t\t<p class=\"time\">";
    private String htmlTimeClose = "</p><div class=\"main\">";
    private String htmlContentClose = "</div></section>\n";

    /**
     * The four share icons call onimage.onClickShare with codes 0 to 3, which shareCallback maps
     * to share platforms.
     */
    private String htmlShareBar =
            "\t\t\t<!--share-->\n" +
                    "\t\t\t<div class=\"share\">\n" +
                    "\t\t\t\t<p class=\"shareW\">分享至</p>\n" +
                    "\t\t\t\t<ul class=\"sanf\">\n" +
                    "\t\t\t\t\t<li>\n" +
                    "\t\t\t\t\t\t<span>\n" +
                    "\t\t\t\t\t\t\t<img onclick=\"onimage.onClickShare(1)\" src=\"file:///android_asset/logo_wechat.png\" />\n" +
                    "\t\t\t\t\t\t</span>\n" +
                    "\t\t\t\t\t\t<p>微信</p>\n" +
                    "\t\t\t\t\t</li>\n" +
                    "\t\t\t\t\t<li>\n" +
                    "\t\t\t\t\t\t<span>\n" +
                    "\t\t\t\t\t\t\t<img onclick=\"onimage.onClickShare(2)\" src=\"file:///android_asset/logo_wechatmoments.png\" />\n" +
                    "\t\t\t\t\t\t</span>\n" +
                    "\t\t\t\t\t\t<p>朋友圈</p>\n" +
                    "\t\t\t\t\t</li>\n" +
                    "\t\t\t\t\t<li>\n" +
                    "\t\t\t\t\t\t<span>\n" +
                    "\t\t\t\t\t\t\t<img onclick=\"onimage.onClickShare(3)\" src=\"file:///android_asset/logo_qq.png\" />\n" +
                    "\t\t\t\t\t\t</span>\n" +
                    "\t\t\t\t\t\t<p>QQ</p>\n" +
                    "\t\t\t\t\t</li>\n" +
                    "\t\t\t\t\t<li>\n" +
                    "\t\t\t\t\t\t<span>\n" +
                    "\t\t\t\t\t\t\t<img onclick=\"onimage.onClickShare(0)\" src=\"file:///android_asset/logo_sinaweibo.png\" />\n" +
                    "\t\t\t\t\t\t</span>\n" +
                    "\t\t\t\t\t\t<p>微博</p>\n" +
                    "\t\t\t\t\t</li>\n" +
                    "\t\t\t\t</ul>\n" +
                    "\t\t\t</div>";

    private String htmlRecommendHeader = "<!--recommend-->\n" + "\t\t\t<div class=\"recommend clearfix\">\n" + "\t\t\t\t<h3><span class=\"circle\">•</span>相关推荐<span class=\"circle2\">•</span></h3>";
    /**
     * The %s is replaced with the prepared argument for onclickxiangguan, and the image URL
     * follows the open src attribute.
     */
    private String htmlRelatedItemStart = "<dl onclick=\"onimage.onclickxiangguan(%s)\" class=\"clearfix\">\n" + "\t\t\t\t\t<dt>\n" + "\t\t\t\t\t\t<img src=\"";
    private String htmlRelatedImageEnd = "\" />\n" + "\t\t\t\t\t</dt>\n" + "\t\t\t\t\t<dd>\n" + "\t\t\t\t\t\t<p>";
    private String htmlRelatedItemEnd = "</p>\n" + "\t\t\t\t\t</dd>\n" + "\t\t\t\t</dl>";
    private String htmlDivClose = "</div>";

    private String htmlGuessHeader = "<div class=\"guessFavor\">\n" + "\t\t\t\t<h3><span class=\"circle\">•</span>更多推荐<span class=\"circle2\">•</span></h3>";
    /**
     * Here %s sits inside single quotes, which is why the URL is escaped for JavaScript before
     * substitution.
     */
    private String htmlMoreItemStart = "<dl onclick=\"onimage.onclicktuijian('%s')\" class=\"clearfix\">\n" + "\t\t\t\t\t<dt>\n" + "\t\t\t\t\t\t<img src=\"";
    private String htmlMoreImageEnd = "\" />\n" + "\t\t\t\t\t</dt>\n" + "\t\t\t\t\t<dd>\n" + "\t\t\t\t\t\t<p>";
    private String htmlParagraphClose = "</p>\n";
    private String htmlAdLabel = "<span class=\"ad\">广告</span>";
    private String htmlMoreItemEnd = "</dd>\n" + "\t\t\t\t</dl>";


    /**
     * Begins by closing the "more" section opened by htmlGuessHeader and then adds a provider
     * credit block.
     */
    private String htmlPlistaFooter = "</div>\n" + "<div class=\"wpp\">\n" + "\t\t\t\t<div class=\"wppRside\">\n" + "\t\t\t\t\t<span class=\"icon\">\n" + "\t\t\t\t\t\t<img src=\"file:///android_asset/wpp_logo.png\" />\n" + "\t\t\t\t\t</span>\n" + "\t\t\t\t\t<span class=\"wppW\">\n" + "\t\t\t\t\t\t由plista提供\n" + "\t\t\t\t\t</span>\n" + "\t\t\t\t</div>\n" + "\t\t\t</div>";

    /**
     * Closes the page wrapper and loads jQuery from assets; the inline script adds the imgPadding
     * class to each paragraph that contains an image in the main content.
     */
    private String htmlScriptFooter = "</div>\n" + "<script type=\"text/javascript\" src=\"file:///android_asset/jquery-1.12.3.min.js\"></script>\n" + "<script type=\"text/javascript\">\n" + "\t\t$(function(){\n" + "\t\t\t//img的P标签去掉padding值\n" + "\t\t\t$('.main img').each(function(index){\n" + "\t\t\t\tvar p = $(this).parents('p');\n" + "\t\t\t\tif(p){\n" + "\t\t\t\t\tp.addClass('imgPadding');\n" + "\t\t\t\t}\n" + "\t\t\t})\n" + "\t\t})\n" + "\t</script></body>\n" + "</html>";


    @Override
    public void onClickTuiJian(String url) {
        // Empty or null URLs are ignored; any other URL opens in WebPageActivity.
        if (!TextUtils.isEmpty(url)) {
            Intent bIntent = new Intent(NewsDetailActivity.this, WebPageActivity.class);
            bIntent.putExtra("url", url);
            startActivity(bIntent);
        }
    }

    @Override
    public void xgCallback(String newsId) {

        // newsId changes at once, but itemId does not, so the scroll offset is still saved and
        // read under the first item's key.
        this.newsId = newsId;
        hideSubscribe = true;

        // The view updates and the reload are posted through webView.post so they run on the UI
        // thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                shareButton.setVisibility(View.INVISIBLE);
                textSizeButton.setVisibility(View.INVISIBLE);
                favButton.setVisibility(View.INVISIBLE);
                loadNewsDetail();
            }
        });


    }

    @Override
    public void shareCallback(final int platform) {

        // The bridge call is moved to the UI thread before touching views or starting a share.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (newsDetail == null) {
                    ToastUtil.show(NewsDetailActivity.this, "无数据分享");
                } else {

                    // A record without a URL is treated like a missing record.
                    if (newsDetail.Url == null || newsDetail.Url.isEmpty()) {
                        ToastUtil.show(NewsDetailActivity.this, "无数据分享");
                    } else {

                        // Uses the title field set by renderNews, together with the same
                        // plain-text summary as the toolbar share.
                        ShareHelper helper = new ShareHelper(NewsDetailActivity.this, title, plainText.trim(), newsDetail.Url, newsDetail.pic, new ShareResultListener(NewsDetailActivity.this));
                        // Codes 0 to 3 match the onClickShare arguments in htmlShareBar; any other
                        // code does nothing.
                        switch (platform) {
                            case 0:
                                helper.shareTo(SHARE_MEDIA.SINA);
                                MobclickAgent.onEvent(NewsDetailActivity.this, "NEWS_DETAIL_WEIBO_SHARE");
                                break;
                            case 2:
                                helper.shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                                MobclickAgent.onEvent(NewsDetailActivity.this, "NEWS_DETAIL_WEIXIN_CIRCLE_SHARE");
                                break;
                            case 1:
                                helper.shareTo(SHARE_MEDIA.WEIXIN);
                                MobclickAgent.onEvent(NewsDetailActivity.this, "NEWS_DETAIL_WEIXIN_FRIEND_SHARE");
                                break;
                            case 3:
                                helper.shareTo(SHARE_MEDIA.QQ);
                                MobclickAgent.onEvent(NewsDetailActivity.this, "NEWS_DETAIL_QQ_SHARE");
                                break;
                        }
                    }

                }
            }
        });

    }

    @Override
    public void onClickDingyue() {
        // Only logs an analytics event.
        MobclickAgent.onEvent(this, "NEWS_DETAIL_DINGYUE_CLICK");
    }

    @Override
    public void onClickToClass() {
        // Logs only while paused is false and then sets it, so repeated taps log once until
        // onResume clears it.
        if (!paused) {
            paused = true;
            MobclickAgent.onEvent(this, "NEWS_DETAIL_TO_ERJILANMU");
        }
    }

}
