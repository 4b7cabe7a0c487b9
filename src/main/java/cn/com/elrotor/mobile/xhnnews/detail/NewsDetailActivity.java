/*
 * Shows one news article inside an X5 WebView: the article is fetched through NewsDetailModel, and
 * NewsDetailActivity builds one HTML page from it. That page holds the body, images, audio items,
 * ads, share buttons, recommended and related news, and comments, and it gets CSS and JS from
 * SharedPreferencesTools. The page calls back into the activity through the "jsCallback" bridge
 * object, and the activity drives the page by loading "javascript:" URLs such as changeFont,
 * startAudio and addCommentZan. Favorites, likes, sharing, TTS/audio playback, the video player
 * for isAtlas 14, and reading points all hang off the same shared newsDetail field. That field is
 * set only by newsDetailCallback. Helpers check it for null, because it stays empty until the
 * first load succeeds or a cached copy is found.
 */
package cn.com.elrotor.mobile.xhnnews.detail;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.animation.ViewVisibleGoneAnimation;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.autoservice.audiofloat.AudioFloatBean;
import cn.com.elrotor.mobile.base.autoservice.audiofloat.IAudioPlayerService;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.route.RouteServiceManager;
import cn.com.elrotor.mobile.base.rxbus.RxBus;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.MyDlgToast;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.appinfo.AppInfoManager;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.PointsApiUtil;
import cn.com.elrotor.mobile.common.basicdata.usergrow.utils.ReadStatus;
import cn.com.elrotor.mobile.common.beans.VideoPackage;
import cn.com.elrotor.mobile.common.db.ShoucangUtil;
import cn.com.elrotor.mobile.common.db.tables.Comment;
import cn.com.elrotor.mobile.common.db.tables.IMG;
import cn.com.elrotor.mobile.common.db.tables.News_detail;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.db.tables.Related_news;
import cn.com.elrotor.mobile.common.db.tables.Shoucang;
import cn.com.elrotor.mobile.common.db.tables.XY_list;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.common.router.video.IVideoManagerService;
import cn.com.elrotor.mobile.common.router.video.IVideoPlayerService;
import cn.com.elrotor.mobile.common.router.video.OnClickShoucangListener;
import cn.com.elrotor.mobile.common.router.video.OnClickVideoBackListener;
import cn.com.elrotor.mobile.common.router.video.OnClickVideoCloseUpListener;
import cn.com.elrotor.mobile.common.router.video.OnClickVideoShareListener;
import cn.com.elrotor.mobile.common.router.video.OnClickVideoSwitchListener;
import cn.com.elrotor.mobile.common.rxbusevent.FavoritesEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LongPicEvent;
import cn.com.elrotor.mobile.common.rxbusevent.SharePosterEvent;
import cn.com.elrotor.mobile.common.rxbusevent.WordSizeEvent;
import cn.com.elrotor.mobile.common.utils.CommonTools;
import cn.com.elrotor.mobile.common.utils.DateUtil;
import cn.com.elrotor.mobile.common.x5webview.LongPicUtil;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.comment.model.CommentModel;
import cn.com.elrotor.mobile.xhnnews.detail.bean.Adimg;
import cn.com.elrotor.mobile.xhnnews.detail.bean.DetailTextBean;
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailPackage;
import cn.com.elrotor.mobile.xhnnews.detail.bean.PushList;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.king.zxing.util.CodeUtils;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.elrotor.xhn.social_sdk_library.CustomShare;
import com.elrotor.xhn.social_sdk_library.CustomSharePic;
import com.elrotor.xhn.social_sdk_library.SharePopupView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Routed activity for an article's detail page. It listens to its own toolbar and bottom-bar
 * clicks, and X5WebView reports pinch-to-resize through onTextSizeChanged.
 */
@Route(path = "/xhnnews/detail")
public class NewsDetailActivity extends BaseSlideBackActivity implements View.OnClickListener, X5WebView.TextSizeListener {
    /**
     * Screen size in pixels, read once in onCreate.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Set to true by renderContent the first time a page is built; it is never reset in this
     * class.
     */
    public boolean contentLoaded;
    /**
     * Resolved through RouteServiceManager when the activity is constructed. Every use checks it
     * for null, so a missing service only switches video handling off.
     */
    private IVideoManagerService videoManagerService = RouteServiceManager.provide(IVideoManagerService.class, "/video_manager/service");
    /**
     * Created only by initVideoPlayer, which runs only when isAtlas is 14. It stays null for other
     * articles, which is why the favorite handlers check it before updating its icon.
     */
    private IVideoPlayerService videoPlayerService;
    /**
     * Looked up when the activity is constructed. It is used for TTS reading and for in-content
     * audio, and the page's audio buttons are kept in step with its play state.
     */
    private IAudioPlayerService audioPlayerService = RouteServiceManager.provide(IAudioPlayerService.class, "/audio/audioplayerservice");
    /**
     * Registered on the audio service's play state in onCreate only when R.bool.isShowTts is true.
     * It is removed again in onDestroy so the service does not keep calling into a destroyed page.
     */
    private androidx.databinding.Observable.OnPropertyChangedCallback playStateCallback;
    /**
     * Created in initWebView and set to null in onDestroy after destroy(). Callers that may run
     * late check it for null first.
     */
    private X5WebView webView;
    //webview的容器
    private ViewGroup webViewContainer;
    /**
     * Shows loading, empty and error states over contentLayout. It is built in initViews before
     * the first loadNewsDetail call, which needs it.
     */
    private TipsHelper tipsHelper;
    private LinearLayout bottomBar;
    private FrameLayout detailFrameLayout;
    private LinearLayout detailsMain;
    private LinearLayout topBar;
    private LinearLayout contentLayout;
    private FrameLayout videoContainer;
    private LinearLayout videoOpenLayout;
    private LinearLayout titleBackLayout;
    private ImageView titleBack;
    private ImageView favoriteIcon;
    private ImageView shareIcon;
    private ImageView fontSizeIcon;
    private TextView commentSumText;
    private TextView commentButton;
    private View commentIcon;
    private ImageView zanIcon;
    private ImageView commentImage;
    private TextView zanSumText;

    /**
     * Replaced from the intent in onCreate and onNewIntent. It is used as the key for the saved
     * scroll position, the like state and the points record.
     */
    private String newsId = "";
    private String classId = "";
    /**
     * Made non-null after it is read from the intent, because renderContent calls channelId.equals
     * when it decides whether to show the column link.
     */
    private String channelId = "";
    /**
     * Starts as the intent's title and is overwritten with the server title once content renders.
     */
    private String newsTitle;
    /**
     * Starts from the intent and is then replaced by the server value in renderContent. It is sent
     * with detail, favorite-lookup, text and comment requests; initialZt keeps the intent value.
     */
    private int zt;
    private int flag;
    /**
     * Compared with 14 to choose the video layout and the player, and copied into saved favorites.
     */
    private int isAtlas;
    private int isBigPic = 0;
    private String bigPic = "";
    /**
     * Defaults to "0" and is passed to getDetailData. toggleFavorite turns it into a number with
     * Integer.valueOf.
     */
    private String from = "0";
    /**
     * Plain-text summary used by every share path. renderContent builds it from
     * newsDetail.share_desc.
     */
    private String shareText = "";
    private boolean isFavorite = false; //是否收藏
    /**
     * Gallery URLs in the same order as the indexes written into each injected img onclick, so the
     * page's index picks the matching URL.
     */
    private String[] imageUrls = null;
    private boolean allowImageClick = true; //是否允许点击图集
    /**
     * Saved vertical scroll offset for this news item, as a string. onPageFinished scrolls to it
     * unless it is "-1".
     */
    private String scrollLocation = "0"; //阅读位置
    /**
     * Comments that buildCommentsHtml rendered. A position in this list matches the element id
     * "jxcomment" plus (position + 1) in the page.
     */
    private List<Comment> comments;

    private NewsDetailModel model = new NewsDetailModel();
    private CommentModel commentModel = new CommentModel();
    private List<Related_news> relatedNews; //相关新闻数据
    private News_detail newsDetail; //新闻内容
    private List<IMG> images; //图片集
    private List<PushList> pushList; //推荐新闻
    /**
     * Position of the comment whose like request is in flight. It is set just before likeComment
     * and read back in commentZanCallback.
     */
    private int commentIndex;
    /**
     * Audio items parsed from newsDetail.audio. A list index matches the index written into each
     * AUDIO_ITEM_FORMAT block.
     */
    private List<NewsDetailPackage.Audio> audioList;

    // 内容中是否带有音频，带有时等页面加载完成后再隐藏loading
    private boolean audioReady;
    /**
     * Moves from DEFAULT to DATA_RETURNED when detail data arrives, and to POINTS_SUBMITTED after
     * the points timer fires. takeActionForPoints acts only in DATA_RETURNED.
     */
    private ReadStatus readStatus = ReadStatus.DEFAULT;
    /**
     * The zt value taken from the intent. It is stored in new favorites because renderContent
     * later overwrites zt with the server value.
     */
    private int initialZt = 0;

    /**
     * Handles page-finished and link-click events for the article page.
     */
    private X5WebView.MyWebViewClient webViewClient = new X5WebView.MyWebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!"-1".equals(scrollLocation)) { //滚动到上次的阅读位置
                webView.getView().scrollTo(0, Integer.parseInt(scrollLocation));
            }
            // For articles with audio, newsDetailCallback.onFinish leaves the loading view up, so
            // it is dismissed here once the page has rendered.
            if (audioReady) {
                tipsHelper.hideLoading();
            }
            // Re-highlights the page's audio button if this article is already being read aloud,
            // since a freshly loaded page starts in the idle state.
            resumeAudioIfPlaying();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Web links open in the separate "/social_sdk_library/web" screen. Returning true
            // stops the article WebView from navigating away, while other schemes go to the
            // default handling.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                ARouter.getInstance().build("/social_sdk_library/web").withString("url", url).navigation();
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    // 全屏播放时把视频视图换到页面上，退出时换回原来的内容
    private WebChromeClient webChromeClient = new X5WebView.MyWebChromeClient(webView, false) {
        // customView is the full-screen view supplied by the page, and originalContainer is the
        // layout it replaced. Both are kept so onHideCustomView can swap them back.
        View customView;
        View originalContainer;
        IX5WebChromeClient.CustomViewCallback customViewCallback;

        @Override
        public void onHideCustomView() {
            // The player's callback is told first and then cleared, so a second hide call does not
            // notify it again.
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }
            if (customView != null) {
                // Puts detailsMain back in the parent that holds the full-screen view, which is
                // detailFrameLayout.
                ViewGroup parent = (ViewGroup) customView.getParent();
                parent.removeView(customView);
                parent.addView(originalContainer);
            }
        }

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
            return super.onJsAlert(null, url, message, jsResult);
        }

        @Override
        public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
            return super.onJsConfirm(webView, url, message, jsResult);
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            // Takes the whole article layout out of detailFrameLayout and puts the full-screen
            // view in its place. The three fields are stored for onHideCustomView.
            detailFrameLayout.removeView(detailsMain);
            detailFrameLayout.addView(view);
            customView = view;
            originalContainer = detailsMain;
            customViewCallback = callback;
        }
    };

    /**
     * Result of liking a comment from the page. onClickJXCommentZan shows a wait dialog before the
     * request, and onFinish closes it.
     */
    BaseCallbackInterface commentZanCallback = new BaseCallbackInterface<BaseBean>() {
        @Override
        public void onFailure(BaseBean body) {

        }

        @Override
        public void onSuccess(final BaseBean body) {
            // Checks that commentIndex still points inside the current list, since the comments
            // may have been rebuilt by a reload while the request ran.
            if (comments != null && comments.size() > commentIndex) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Adds one to the like count in memory and updates the page through
                        // addCommentZan. For example, commentIndex 0 with 4 likes becomes 5 and
                        // targets element 'jxcomment1', the id buildCommentsHtml gave that
                        // comment.
                        Comment comment = comments.get(commentIndex);
                        comment.upvote++;
                        webView.loadUrl(String.format("javascript:addCommentZan('%s', %s)", "jxcomment" + (commentIndex + 1), CommonTools.formatCount(comment.upvote)));
                    }
                });
            }
        }

        @Override
        public void onFinish() {
            dismissCustomDialog();
        }

    };
    /**
     * Result of liking the article from the bottom bar. The wait dialog shown in onClick is closed
     * in onFinish.
     */
    BaseCallbackInterface praiseCallback = new BaseCallbackInterface<BaseBean>() {
        @Override
        public void onFailure(BaseBean body) {
            MyToast.show(mContext, "error");
        }

        @Override
        public void onSuccess(BaseBean body) {
            // The icon and counter change only when the article allows likes; a count of 7 becomes
            // 8 on screen.
            if (newsDetail.issupport == 1) {
                zanIcon.setImageResource(R.mipmap.btn_zan_red);

                newsDetail.zan++;
                zanSumText.setText("" + newsDetail.zan);
            }
        }

        @Override
        public void onFinish() {
            dismissCustomDialog();
        }
    };

    /**
     * 收藏
     */
    private static class AddShoucangHandler extends Handler {
        WeakReference<NewsDetailActivity> activityRef;

        AddShoucangHandler(NewsDetailActivity activity) {
            activityRef = new WeakReference<NewsDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null) {
                // When arg1 is 1, the favorite state, both icons and the favorites event are
                // updated. For -1 and -99 only the text in msg.obj is shown, and other codes are
                // ignored.
                switch (msg.arg1) {
                    case 1:
                        activityRef.get().isFavorite = true;
                        activityRef.get().favoriteIcon.setImageResource(R.mipmap.btn_shoucang_ok);
                        if (activityRef.get().videoPlayerService != null)
                            activityRef.get().videoPlayerService.setShoucangIcon(R.mipmap.btn_shoucang_ok);
                        MyToast.show(activityRef.get(), (String) msg.obj);
                        activityRef.get().postFavoritesEvent();
                        break;
                    case -1:
                    case -99:
                        MyToast.show(activityRef.get(), (String) msg.obj);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 删除收藏回调
     */
    private static class DelShoucangHandler extends Handler {
        WeakReference<NewsDetailActivity> activityRef;

        DelShoucangHandler(NewsDetailActivity activity) {
            activityRef = new WeakReference<NewsDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null) {
                switch (msg.arg1) {
                    case 1:
                        activityRef.get().isFavorite = false;
                        activityRef.get().favoriteIcon.setImageResource(R.mipmap.btn_shoucang_no);
                        if (activityRef.get().videoPlayerService != null)
                            activityRef.get().videoPlayerService.setShoucangIcon(R.mipmap.btn_shoucang_white_no);
                        MyToast.show(activityRef.get(), (String) msg.obj);
                        activityRef.get().postFavoritesEvent();
                        break;
                    case -99:
                    case -1:
                        MyToast.show(activityRef.get(), (String) msg.obj);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Result of getDetailData for the first load, retries, new intents and reloads after
     * onActivityResult.
     */
    BaseCallbackInterface newsDetailCallback = new BaseCallbackInterface<Object>() {
        @Override
        public void onSuccess(Object response) {
            // The response is cast to News_detail. Rendering needs both data and a live context.
            newsDetail = (News_detail) response;
            if (newsDetail != null && mContext != null) {
                renderContent();

                //已经获取到详情数据，下一步调用积分接口
                readStatus = ReadStatus.DATA_RETURNED;
                Log.i("point_read", "1、data_returned:" + newsId);
                // Points are checked only after data arrives; onResume also calls
                // takeActionForPoints, but the check there does nothing until readStatus is
                // DATA_RETURNED.
                takeActionForPoints();
            }
        }

        @Override
        public void onFailure(Object response) {
            NewsDetailPackage body = (NewsDetailPackage) response;
            // A 404 shows the "news missing" empty page. The top bar is forced visible because
            // video articles hide it in initViews, and without it the page has no back control.
            if (body.ErrorID == 404) {
                if (topBar != null) {
                    topBar.setVisibility(View.VISIBLE);
                }

                tipsHelper.showEmpty(R.mipmap.bg_news_404);
            } else {
                newsDetail = model.getNewsDetail(newsId); //从数据库读取
                if (newsDetail != null && mContext != null) {
                    renderContent();
                }
                tipsHelper.showError(newsDetail == null); //数据库也没有数据时显示错误页
            }

            // The server message is shown for every failure, including when a cached copy was
            // rendered.
            MyToast.show(BaseApplication.INSTANCE, body.message);
        }

        // Runs after both success and failure and decides when the loading view goes away.
        @Override
        public void onFinish() {
            //延时0.1秒后按内容是否带有音频决定是否关闭loading
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Content counts as having audio only if the audio field is non-empty and not
                    // "[]". For "[]", audioReady is false and loading hides right here; otherwise
                    // onPageFinished hides it.
                    if (newsDetail != null && !TextUtils.isEmpty(newsDetail.audio) && !newsDetail.audio.equals("[]")) {
                        audioReady = true;
                    } else {
                        audioReady = false;
                    }

                    if (!audioReady) {
                        tipsHelper.hideLoading();
                    }
                    // Stops the timing event named "listview_to_contentview", whichever way the
                    // load ended.
                    Monitor.getManager().endTimedEvent("listview_to_contentview");
                }
            }, 100);
        }
    };

    /**
     * Reads the launch extras, sets up the window and the TTS state listener, then builds the
     * views; building the views starts the first load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A translucent window pixel format is set before setContentView.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_news_detail_main);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.detail_framelayout));
        screenWidth = Tools.get_screenWidth(this);
        screenHeight = Tools.get_screenHeight(this);
        //接收参数
        Intent intent = getIntent();
        // The intent keys are read exactly as the launcher writes them, "channleId" included;
        // changing a key here breaks every caller.
        newsId = intent.getStringExtra("newsID");
        classId = intent.getStringExtra("classid");
        channelId = intent.getStringExtra("channleId");
        newsTitle = intent.getStringExtra("title");
        zt = intent.getIntExtra("zt", 0);
        // initialZt has to be taken here, before renderContent overwrites zt with the server
        // value.
        initialZt = this.zt;
        flag = intent.getIntExtra("flag", 0);
        isAtlas = intent.getIntExtra("isAtlas", 0);
        isBigPic = intent.getIntExtra("IsBigPic", 0);
        bigPic = intent.getStringExtra("BigPic");
        // "from" changes only when the key is present; otherwise the field default "0" stays.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("from"))
                from = getIntent().getStringExtra("from");
        }

        if (channelId == null) {
            channelId = "";
        }

        //开启硬件加速
        try {
            // Build.VERSION.SDK is a string that is parsed here, and the try/catch keeps a parse
            // failure from stopping onCreate.
            if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (getResources().getBoolean(R.bool.isShowTts)) {
            if (audioPlayerService != null) {
                playStateCallback = new androidx.databinding.Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                        // Only events for this article's id matter. A play state of 1 calls
                        // startAudio() in the page, and any other value calls endAudio().
                        if (audioPlayerService.getPlayId().equals(newsId) && webView != null) {
                            if (audioPlayerService.getPlayState().get() == 1) {
                                webView.loadUrl("javascript:startAudio()");
                            } else {
                                webView.loadUrl("javascript:endAudio()");
                            }
                        }
                    }
                };
                audioPlayerService.getPlayState().addOnPropertyChangedCallback(playStateCallback);
            }
        }

        // initViews creates the WebView and tipsHelper and starts loadNewsDetail, so it must come
        // after the intent fields above are set.
        initViews();

        bindRxBus();
    }

    /**
     * Builds the whole article page from newsDetail and loads it. It also updates the toolbar,
     * bottom bar, like and favorite state, and the share text. It is called after a successful
     * fetch and again for a cached copy after a failure; it returns early if the WebView or data
     * is missing.
     */
    private void renderContent() {
        if (webView == null || newsDetail == null) {
            return;
        }

        // Video articles (isAtlas 14) get the native player above the page.
        if (isAtlas == 14) {
            initVideoPlayer();
        }

        contentLoaded = true;
        shareIcon.setVisibility(View.VISIBLE);
        fontSizeIcon.setVisibility(View.VISIBLE);
        favoriteIcon.setVisibility(View.VISIBLE);
        relatedNews = model.getRelatedNews(NewsDetailActivity.this, newsId);

        final String html;
        // These fields are replaced by server values so that favorites, comments and sharing use
        // what the server returned rather than the launch extras.
        newsTitle = newsDetail.title;
        zt = newsDetail.zt;
        flag = newsDetail.flag;
        classId = newsDetail.ClassID + "";

        //图集：将内容中的ref替换成img标签
        images = model.getImages(NewsDetailActivity.this, String.valueOf(newsDetail.ID));
        // Each image ref in Content is replaced with an img tag whose onclick passes its list
        // index. For the third image (i = 2), tapping calls jsCallback.onClickImage(2), and the
        // gallery opens at imageUrls[2].
        imageUrls = new String[images.size()];
        for (int i = 0; i < images.size(); i++) {
            IMG img = images.get(i);
            String replaceImg = String.format(Locale.getDefault(),
                    "<img src=\"%s\" onclick=\"jsCallback.onClickImage(%d)\"/>", img.url, i);
            Logcat.I("ref=" + img.ref);
            Logcat.I("refimg=" + replaceImg);
            // This branch only logs; the replacement below runs whether or not the ref was found.
            if (newsDetail.Content.contains(img.ref)) {
                Logcat.I("iscontains " + img.ref);
            }
            newsDetail.Content = newsDetail.Content.replace(img.ref, replaceImg);
            imageUrls[i] = img.url;
        }

        if (!TextUtils.isEmpty(newsDetail.audio)) {
            // Each audio ref is replaced with AUDIO_ITEM_FORMAT filled with its index and title,
            // and an empty title falls back to the article title. The index is what the page later
            // passes to onClickPlayAudio.
            audioList = new Gson().fromJson(newsDetail.audio, new TypeToken<List<NewsDetailPackage.Audio>>() {
            }.getType());
            if (audioList.size() > 0) {
                for (int i = 0; i < audioList.size(); i++) {
                    NewsDetailPackage.Audio item = audioList.get(i);
                    item.setTitle(TextUtils.isEmpty(item.getTitle()) ? newsTitle : item.getTitle());
                    String replaceAudio = String.format(NewsDetailHtml.AUDIO_ITEM_FORMAT, i, item.getTitle());

                    newsDetail.Content = newsDetail.Content.replace(item.getRef(), replaceAudio);
                }
            }
        }

        // Joins the page head: title; an info line with an optional TTS button, "app name •
        // ClassCn", an index tag when isindex is 1, the publish time, and hits only when above
        // zero; a column link; then the content. The column link is left out when ParentName is
        // empty or ParentID equals channelId, for example channelId "12" with ParentID 12.
        String body = ""
                + NewsDetailHtml.TITLE_START + newsTitle //添加标题
                + NewsDetailHtml.TITLE_END + NewsDetailHtml.INFO_START
                + (getResources().getBoolean(R.bool.isShowTts) ? NewsDetailHtml.TTS_BUTTON : "")
                + NewsDetailHtml.SOURCE_START + getResources().getString(R.string.application_name)
                + " • " + newsDetail.ClassCn + NewsDetailHtml.SOURCE_END + (newsDetail.isindex == 1 ? NewsDetailHtml.INDEX_TAG : "") + NewsDetailHtml.TIME_START
                + formatDate(newsDetail.PublishTime, "MM月dd日 HH:mm") + (newsDetail.Hits > 0 ? (NewsDetailHtml.HITS_START + newsDetail.Hits + NewsDetailHtml.HITS_END) : "") + NewsDetailHtml.TIME_END
                + (TextUtils.isEmpty(newsDetail.ParentName) || channelId.equals(String.valueOf(newsDetail.ParentID)) ? "" : (NewsDetailHtml.COLUMN_START + newsDetail.ParentName + NewsDetailHtml.COLUMN_END)) + NewsDetailHtml.INFO_END
                + NewsDetailHtml.CONTENT_START + newsDetail.Content + NewsDetailHtml.CONTENT_END;

        //如果存在广告图片则处理广告图片
        if (!TextUtils.isEmpty(newsDetail.adimg)) {
            // Each ad adds its link and picture between the AD_ITEM markers, and an empty parse
            // adds nothing.
            List<Adimg> adImages = model.parseAdImages(newsDetail.adimg);
            if (adImages.size() > 0) {
                body += NewsDetailHtml.AD_START;
                for (int i = 0; i < adImages.size(); i++) {
                    Adimg adimg = adImages.get(i);
                    body += NewsDetailHtml.AD_ITEM_START + adimg.url + NewsDetailHtml.AD_ITEM_MIDDLE + adimg.pic + NewsDetailHtml.AD_ITEM_END;
                }
                body += NewsDetailHtml.AD_END;
            }
        }

        body += NewsDetailHtml.getShareHtml(mContext);
        // Recommended items are written with their list index, which onClickPushNews uses. An item
        // with no picture gets the bundled placeholder image.
        pushList = model.getPushList(newsDetail.pushlist); //添加推荐新闻列表
        if (pushList.size() > 0) {
            body += NewsDetailHtml.PUSH_START;
            for (int i = 0; i < pushList.size(); i++) {
                PushList item = pushList.get(i);
                body += String.format(NewsDetailHtml.PUSH_ITEM_FORMAT, i, TextUtils.isEmpty(item.pic)
                                ? "file:///android_asset/news_details_recommend_placeholder_picture.png" : item.pic,
                        item.title);
            }
            body += NewsDetailHtml.PUSH_END;
        }

        //添加相关新闻
        for (int i = 0; i < relatedNews.size(); i++) {
            // The section's opening and closing markers are written only around a non-empty list,
            // at the first and last item, so no related news means no section at all.
            if (i == 0) {
                body = body + NewsDetailHtml.RELATED_START;
            }
            Related_news item = relatedNews.get(i);
            body = body + String.format(NewsDetailHtml.RELATED_ITEM_FORMAT, i) + (TextUtils.isEmpty(item.pic) ? "file:///android_asset/news_details_recommend_placeholder_picture.png"
                    : item.pic) + NewsDetailHtml.RELATED_PIC_END + item.title + NewsDetailHtml.RELATED_TITLE_END
                    + (TextUtils.isEmpty(item.ClassCn) ? "" : (NewsDetailHtml.RELATED_CLASS_START + item.ClassCn + NewsDetailHtml.RELATED_CLASS_END)) + NewsDetailHtml.RELATED_ITEM_END;
            if (i == relatedNews.size() - 1) {
                body = body + NewsDetailHtml.RELATED_END;
            }
        }

        //是否可以评论
        if ((newsDetail.isreply == 1) || (newsDetail.reply > 0)) {
            //展示评论数量
            if (newsDetail.reply > 0 && !TextUtils.isEmpty(newsDetail.replynumber)) {
                commentSumText.setText(newsDetail.replynumber);
            } else {
                commentSumText.setText("");
            }

            //关闭评论,显示不可以评论按钮
            if (newsDetail.isreply == 1) {
                commentButton.setText(R.string.say_something_text);
            } else {
                commentButton.setText(R.string.comment_close_text);
            }
            bottomBar.setVisibility(View.VISIBLE);
            // buildCommentsHtml also refreshes the comments field that the like bridge uses.
            body = body + buildCommentsHtml();
        } else {
            bottomBar.setVisibility(View.GONE);
        }

        body += NewsDetailHtml.PAGE_END;
        //注入CSS和JS
        String cssString = "<style type=\"text/css\">\n"
                + SharedPreferencesTools.getNewsDetailCss(newsDetail.css_type).replace("/*font_control_size*/",
                "font-size: " + toFontScale(SharedPreferencesTools.getTextSize(mContext)) + "rem;")
                + "\n</style>\n";
        cssString = body.replace("<!--newsDetailCss-->", cssString);

        // Stored JS for this css_type is inlined. When none is stored, the bundled
        // newsDetailPlus.js asset is referenced instead, and either one replaces
        // "<!--newDetailPlusJs-->".
        String jsString = SharedPreferencesTools.getNewsDetailJs(newsDetail.css_type);
        jsString = TextUtils.isEmpty(jsString) ? "<script type=\"text/javascript\" " +
                "src=\"file:///android_asset/newsDetailPlus.js\"></script>\n" :
                "<script type=\"text/javascript\">\n" + jsString + "\n</script>\n";
        html = cssString.replace("<!--newDetailPlusJs-->", jsString);
        webView.loadDataWithBaseURL("file:///android_asset", html, "text/html", "utf-8", null);

        //是否可以点赞
        if ((newsDetail.issupport == 1) || (newsDetail.zan > 0)) {
            //展示点赞数量
            if (newsDetail.zan > 0) {
                zanSumText.setText("" + newsDetail.zan);
            } else {
                zanSumText.setText("");
            }
            //已点过赞显示红色图标
            if (SharedPreferencesTools.isNewsZan(newsId)) {
                zanIcon.setImageResource(R.mipmap.btn_zan_red);
            }

            //是否可以点赞
            if (newsDetail.issupport == 1) {
                zanIcon.setEnabled(true);
            } else {
                //置灰不可点赞
                zanIcon.setEnabled(false);
            }
            zanIcon.setVisibility(View.VISIBLE);
            zanSumText.setVisibility(View.VISIBLE);

        } else {
            zanIcon.setVisibility(View.GONE);
            zanSumText.setVisibility(View.GONE);
        }

        //收藏状态显示
        updateFavoriteState();
        //分享摘要
        String description = newsDetail.share_desc.replaceAll("\r|\n", "");
        int index = description.indexOf("-->");
        if (index > 0) {
            description = description.substring(index + 3, description.length() - 1).replaceAll("\r|\n", "");
        }
        shareText = Tools.filterHtml(description).replaceAll("&nbsp;", "");
        shareText = shareText.replaceAll("&ldquo;", "“").replaceAll("&rdquo;", "”");


        // The font-size hint is cancelled before it is shown, so it appears only once per install.
        if (SharedPreferencesTools.isShowGuide(mContext, "guide_detail_textsize")) {
            SharedPreferencesTools.cancelGuide(mContext, "guide_detail_textsize");
            MyDlgToast.showWithResId(mContext, R.mipmap.fontsize_change);
        }
    }

    /**
     * Turns a saved text-size step into the rem scale the page CSS uses: 0 to 3 give 0.8 to 1.4 in
     * steps of 0.2, and any other value gives 1.0.
     */
    private String toFontScale(int value) {
        switch (value) {
            case 0:
                return "0.8";
            case 1:
                return "1.0";
            case 2:
                return "1.2";
            case 3:
                return "1.4";
            default:
                return "1.0";
        }
    }

    /**
     * Captures the whole article as one long image and opens bitmap sharing. The content size is
     * read on the main thread, the capture runs on a new thread, and the result comes back to the
     * main thread; both success and error close the wait dialog.
     */
    @Subscribe
    public void onLongPicEvent(LongPicEvent event) {
        if (event != null) {
            showCustomDialog(R.string.please_wait);

            final int width = webView.getContentWidth();
            final int height = webView.getContentHeight();
            Observable observable = Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                    Bitmap bitmap = LongPicUtil.captureWebView(webView, width, height);
                    // A QR code image is stamped onto the capture only when
                    // BaseApplication.sIsXinhunan is set.
                    if (BaseApplication.sIsXinhunan)
                        bitmap = LongPicUtil.addQrCode(bitmap, BitmapFactory.decodeResource(getResources(), R.mipmap.xhn_qrcode));

                    emitter.onNext(bitmap);
                }
            });
            Consumer consumer = new Consumer<Bitmap>() {
                @Override
                public void accept(Bitmap bitmap) throws Exception {
                    if (bitmap == null) {
                        MyToast.show(NewsDetailActivity.this, "截图失败");
                    } else {
                        CustomSharePic.shareBitmap(NewsDetailActivity.this, bitmap);
                    }
                    dismissCustomDialog();
                }
            };
            observable.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(consumer, throwable -> {
                        MyToast.show(NewsDetailActivity.this, "截图失败");
                        dismissCustomDialog();
                    });
        }
    }

    /**
     * Builds a share poster. The poster view is created on a new thread and then filled on the
     * main thread with the picture, title, time and a QR code of newsDetail.Url sized from
     * R.dimen.x50; both paths close the wait dialog.
     */
    @Subscribe
    public void onSharePosterEvent(SharePosterEvent event) {
        if (event != null) {
            showCustomDialog(R.string.please_wait);

            webView.getContentWidth();
            webView.getContentHeight();
            Observable observable = Observable.create(new ObservableOnSubscribe<View>() {
                @Override
                public void subscribe(ObservableEmitter<View> emitter) throws Exception {
                    emitter.onNext(LongPicUtil.createPosterView(NewsDetailActivity.this));
                }
            });
            Consumer consumer = new Consumer<View>() {
                @Override
                public void accept(View posterView) throws Exception {
                    if (posterView == null) {
                        MyToast.show(NewsDetailActivity.this, "海报生产失败");
                    } else {
                        //加载新闻图片到海报
                        Glide.with(mContext)
                                .load(newsDetail.pic)
                                .into((ImageView) posterView.findViewById(R.id.im_news_pic));
                        ((TextView) posterView.findViewById(R.id.tv_title)).setText(newsDetail.title);
                        ((TextView) posterView.findViewById(R.id.tv_time)).setText(formatDate(newsDetail.PublishTime, "yyyy-MM-dd HH:mm"));
                        ((TextView) posterView.findViewById(R.id.tv_qrcode)).setText("分享自@" + BaseApplication.INSTANCE.getResources().getString(R.string.application_name) + "客户端");
                        BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher, null);
                        ((ImageView) posterView.findViewById(R.id.im_qrcode)).setImageBitmap(CodeUtils.createQRCode(newsDetail.Url, (int) getResources().getDimension(R.dimen.x50)));
                        CustomSharePic.shareView(NewsDetailActivity.this, posterView);
                    }
                    dismissCustomDialog();
                }
            };
            observable.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(consumer, throwable -> {
                        MyToast.show(NewsDetailActivity.this, "海报生产失败");
                        dismissCustomDialog();
                    });
        }
    }

    /**
     * Font-size changes made on the settings screen reach the open article through RxBus.
     */
    @Subscribe
    public void onWordSizeEvent(WordSizeEvent event) {
        if (event != null) {
            changeFontSize(toFontScale(event.size));
        }
    }

    /**
     * Posted through the WebView so the page call runs on the UI thread whatever thread the event
     * came from; the page's changeFont applies the new scale.
     */
    private void changeFontSize(final String value) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:changeFont('" + value + "')");
            }
        });
    }

    private void initJsInterface() {
        //页面中通过jsCallback调用这些方法
        webView.addJavascriptInterface(new Object() {
            // Not annotated, so the page cannot call it directly; it is reached through
            // onClickShare on the UI thread. Indexes 0 to 3 share to SINA, WEIXIN, WEIXIN_CIRCLE
            // and QQ and report a matching event, and any other index does nothing.
            private void shareByIndex(int index) {
                if (newsDetail != null) {
                    if (newsDetail.Url != null && !"".equals(newsDetail.Url)) {
                        SharePopupView sharePopupView = new SharePopupView(NewsDetailActivity.this.mContext, true, true, false, false,
                                true, 0);
                        sharePopupView.setShareContent(newsTitle, shareText.trim(), newsDetail.share_img, newsDetail.Url);
                        switch (index) {
                            case 0:
                                sharePopupView.shareTo(SHARE_MEDIA.SINA);
                                Monitor.getManager().reportEvent("detail_end_blog_share");
                                break;
                            case 1:
                                sharePopupView.shareTo(SHARE_MEDIA.WEIXIN);
                                Monitor.getManager().reportEvent("detail_end_wechat_share");
                                break;
                            case 2:
                                sharePopupView.shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                                Monitor.getManager().reportEvent("detail_end_wechatmoment_share");
                                break;
                            case 3:
                                sharePopupView.shareTo(SHARE_MEDIA.QQ);
                                Monitor.getManager().reportEvent("detail_end_qq_share");
                                break;
                        }
                    } else {
                        MyToast.show(NewsDetailActivity.this, "无数据分享");
                    }
                } else {
                    MyToast.show(NewsDetailActivity.this, "无数据分享");
                }
            }

            // 点击图片打开图集
            @JavascriptInterface
            public void onClickImage(int point) {
                // Blocks repeated taps from opening several galleries; onResume sets it back to
                // true on return.
                if (allowImageClick) {
                    allowImageClick = false;
                    ARouter.getInstance().build("/xhnnews/gallery").withInt("point", point).withSerializable("imgs", imageUrls).withString("title", newsDetail.title)
                            .withInt("from", 1).withInt("hits", newsDetail.Hits).navigation();
                }
            }

            // 跳转新闻
            @JavascriptInterface
            public void onClickPushNews(int position) {
                //限制下标避免越界
                if (pushList != null && pushList.size() > position) {
                    PushList item = pushList.get(position);
                    IntentUtil.navigate(NewsDetailActivity.this, item.getRouter());
                }
            }

            // 跳转新闻
            @JavascriptInterface
            public void onClickXiangguan(int position) {
                //限制下标避免越界
                if (relatedNews != null && relatedNews.size() > position) {
                    Related_news item = relatedNews.get(position);
                    IntentUtil.navigate(NewsDetailActivity.this, item.getRouter());
                }
            }

            /**
             * 点击播报
             */
            @JavascriptInterface
            public synchronized void onClickAudio() {
                // Hops to the UI thread before starting playback.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        playAudio();
                    }
                });
            }

            /**
             * 播放内容中的音频
             */
            @JavascriptInterface
            @SuppressLint("CheckResult")
            public void onClickPlayAudio(int index) {
                // The index comes from the page's audio block; an index outside the list is
                // ignored. Observing on the main thread makes startAudio run there.
                if (audioList != null && audioList.size() > index) {
                    NewsDetailPackage.Audio audio = audioList.get(index);

                    Observable.just(new Object())
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(o -> {
                                if (audioPlayerService != null) {
                                    audioPlayerService.startAudio(mContext, new AudioFloatBean(
                                            2, "",
                                            audio.getTitle(),
                                            audio.getUrl()
                                    ));
                                }
                            });
                }
            }

            // 推荐新闻中跳转链接
            @JavascriptInterface
            public void onClickTuijian(String url) {
                if (!TextUtils.isEmpty(url)) {
                    ARouter.getInstance().build("/social_sdk_library/web").withString("url", url).navigation();
                }
            }

            //点击新闻分类，跳到分类页面
            @JavascriptInterface
            public void onClickColumn() {
                // Columns whose ParentID equals XY_list.COLUMN_ID open the
                // "/xhnnews/xiangying/cloumn" route, and all others open the first-level column
                // route.
                if (newsDetail.ParentID == XY_list.COLUMN_ID) {
                    ARouter.getInstance().build("/xhnnews/xiangying/cloumn")
                            .withString("ParentName", newsDetail.ParentName)
                            .withString("ParentID", newsDetail.ParentID + "")
                            .navigation();
                } else {
                    ARouter.getInstance().build("/xhnnews/cloumn/first")
                            .withString("ParentName", newsDetail.ParentName)
                            .withString("ParentID", newsDetail.ParentID + "")
                            .navigation();
                }
                Monitor.getManager().reportEvent("detail_secondchannel_entrance");
            }

            @JavascriptInterface
            public synchronized void onClickAddComment() {
                openComment(true, "", "");
            }

            @JavascriptInterface
            public synchronized void onClickToComment() {
                //点击查看所有评论
                openComment(false, "", "");
            }

            @JavascriptInterface
            public synchronized void onClickAddReplyComment(String replyid, String username) {
                // Both the id and the user name are needed to start a reply.
                if (!TextUtils.isEmpty(replyid) && !TextUtils.isEmpty(username)) {
                    openReply(true, replyid, username);
                }
            }

            @JavascriptInterface
            public synchronized void toCommentReply(String replyid) {
                if (!TextUtils.isEmpty(replyid)) {
                    openReply(false, replyid, "");
                }
            }

            // 评论点赞，请求期间显示loading防止连续点赞
            @JavascriptInterface
            public synchronized void onClickJXCommentZan(int position) {
                // Nothing happens if the comment is already recorded as liked. commentIndex has to
                // be set before the request, because commentZanCallback reads it to update the
                // right element.
                if (comments != null && comments.size() > position) {
                    Comment sub = comments.get(position);
                    if (!SharedPreferencesTools.isCommentZan(NewsDetailActivity.this, sub.ID)) {
                        showCustomDialog(R.string.please_wait);
                        commentIndex = position;
                        commentModel.likeComment(newsId, sub.ID, commentZanCallback);
                    }
                }
            }

            @JavascriptInterface
            public void onClickShare(final int sharetype) {
                // Moves to the UI thread because shareByIndex builds a popup view.
                NewsDetailActivity.this.runOnUiThread(() -> shareByIndex(sharetype));
            }
        }, "jsCallback"); //接口名
    }

    /**
     * Shows the full loading view and requests the article. Used for the first load, the retry
     * button and onNewIntent.
     */
    private void loadNewsDetail() {
        tipsHelper.showLoading(true);
        model.getDetailData(newsId, String.valueOf(zt), 0, newsDetailCallback, from);
    }

    /**
     * 格式化时间戳为字符串
     *
     * @param timeStamp 时间戳秒数
     * @param formatStr 格式（参照SimpleDateFormat）
     */
    public static String formatDate(long timeStamp, String formatStr) {
        String time = "";
        try {
            time = new SimpleDateFormat(formatStr).format(new Date(timeStamp * 1000L));
        } catch (Exception e) {

        }
        return time;
    }

    /**
     * Gets the player service and, in this order, creates its view in videoContainer, binds it to
     * this activity, turns on autoplay, adds the view, and plays the parsed video. The listeners
     * pass share, back and favorite actions back to this activity.
     */
    private void initVideoPlayer() {
        videoPlayerService = RouteServiceManager.provide(IVideoPlayerService.class, "/video_player/service");
        if (videoPlayerService != null) {
            videoPlayerService.createPlayerView(this, videoContainer);
            videoPlayerService.bindActivity(this);
            videoPlayerService.setAutoPlay(true);
            videoContainer.addView(videoPlayerService.getPlayerView());

            VideoPackage vp = VideoPackage.parser(newsDetail.video);
            vp.title = newsDetail.title;
            vp.id = newsDetail.ID + "";
            videoPlayerService.playVideoPackage(vp, new OnClickVideoShareListener() {
                @Override
                public void onShare() {
                    NewsDetailActivity.this.shareNews();
                }
            }, new OnClickVideoSwitchListener() {
                @Override
                public void onSwitchNext() {

                }

                @Override
                public void onSwitchPrevious() {

                }
            }, new OnClickVideoBackListener() {
                @Override
                public void onBack() {
                    NewsDetailActivity.this.finish();
                }
            }, new OnClickShoucangListener() {
                @Override
                public void onShoucang() {
                    NewsDetailActivity.this.onFavoriteClick();
                }
            }, new OnClickVideoCloseUpListener() {
                @Override
                public void onCloseUp() {
                    videoContainer.setTag(Boolean.TRUE);
                    ViewVisibleGoneAnimation.gone(videoContainer);
                    videoOpenLayout.setVisibility(View.VISIBLE);
                    ViewVisibleGoneAnimation.visible(topBar, NewsDetailActivity.this.getResources().getDimensionPixelSize(R.dimen.action_bar_height));

                    videoPlayerService.pause();
                }
            });
        }
    }

    //初始化webView
    private void initWebView() {
        webView = new X5WebView(this, null, this);
        webView.setbCanChangeSize(true);// 允许使用手势改变字体大小
        webViewContainer.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        initJsInterface();

        webView.setWebViewClient(webViewClient);

        webView.setWebChromeClient(webChromeClient);
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initViews() {
        detailFrameLayout = (FrameLayout) findViewById(R.id.detail_framelayout);
        detailsMain = (LinearLayout) findViewById(R.id.details_main);
        topBar = (LinearLayout) findViewById(R.id.top_bar);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        videoContainer = (FrameLayout) findViewById(R.id.fl_video);
        videoOpenLayout = (LinearLayout) findViewById(R.id.ll_video_open);
        titleBackLayout = (LinearLayout) findViewById(R.id.title_back_layout);
        titleBack = (ImageView) findViewById(R.id.title_back);
        favoriteIcon = (ImageView) findViewById(R.id.btn_hx_shoucang);
        shareIcon = (ImageView) findViewById(R.id.iv_share);
        fontSizeIcon = (ImageView) findViewById(R.id.iv_size);
        bottomBar = (LinearLayout) findViewById(R.id.detail_bottom);
        // Hidden until renderContent decides whether comments are allowed.
        bottomBar.setVisibility(View.GONE);
        commentSumText = (TextView) bottomBar.findViewById(R.id.tv_comment_sum);
        commentButton = (TextView) findViewById(R.id.btn_pinglun);
        commentIcon = (View) findViewById(R.id.iv_comment);
        zanIcon = (ImageView) findViewById(R.id.img_zan);
        commentImage = (ImageView) findViewById(R.id.im_comment);
        zanSumText = (TextView) findViewById(R.id.tv_zan_sum);
        //为点赞和评论添加点击监听
        zanIcon.setOnClickListener(this);
        commentImage.setOnClickListener(this);
        zanSumText.setOnClickListener(this);
        commentSumText.setOnClickListener(this);
        titleBackLayout.setOnClickListener(this);
        titleBack.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        fontSizeIcon.setOnClickListener(this);
        commentIcon.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        videoOpenLayout.setOnClickListener(this);

        shareIcon.setVisibility(View.INVISIBLE);
        fontSizeIcon.setVisibility(View.INVISIBLE);
        favoriteIcon.setVisibility(View.INVISIBLE);

        //上次的阅读位置
        scrollLocation = SharedPreferencesTools.getReadNewsLocation(this, newsId);

        webViewContainer = (ViewGroup) findViewById(R.id.webView);
        initWebView();

        //视频新闻显示视频区域，隐藏标题栏
        if (isAtlas == 14) {
            topBar.setVisibility(View.GONE);
            videoContainer.setVisibility(View.VISIBLE);
        } else {
            videoContainer.setVisibility(View.GONE);
        }

        // The retry action on error pages reloads the article.
        tipsHelper = new DefaultTipsHelper(NewsDetailActivity.this,
                this.contentLayout, new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                loadNewsDetail();
            }
        });

        loadNewsDetail();
    }

    /**
     * 更新收藏按钮状态
     */
    private void updateFavoriteState() {
        newsDetail.isStore = ShoucangUtil.isFavorited(this, String.valueOf(newsDetail.ID), classId, String.valueOf(zt), "");
        if (newsDetail.isStore == 1) {
            isFavorite = true;
            favoriteIcon.setImageResource(R.mipmap.btn_shoucang_ok);
            if (videoPlayerService != null)
                videoPlayerService.setShoucangIcon(R.mipmap.btn_shoucang_ok);
        } else {
            isFavorite = false;
            favoriteIcon.setImageResource(R.mipmap.btn_shoucang_no);
            if (videoPlayerService != null)
                videoPlayerService.setShoucangIcon(R.mipmap.btn_shoucang_white_no);
        }
    }

    private void startWebAudio() {
        webView.loadUrl("javascript:startAudio()");
    }

    /**
     * The page is told to show playback only when the audio service is playing this exact article
     * (state 1).
     */
    private void resumeAudioIfPlaying() {
        if (audioPlayerService != null
                && audioPlayerService.getPlayId().equals(newsId)
                && audioPlayerService.getPlayState().get() == 1) {
            webView.post(() -> startWebAudio());
        }
    }

    /**
     * Shares with the full options list when data exists. The share event is reported even when
     * there is nothing to share.
     */
    private void shareNews() {
        if (newsDetail != null) {
            CustomShare.shareWithAllOptions(this, newsDetail.title, shareText.trim(),
                    newsDetail.Url, newsDetail.share_img, true, false, false, true);
        } else {
            MyToast.show(this, "无数据分享");
        }

        Monitor.getManager().reportEvent("NEWS_DETAIL_SHARE");
    }


    /**
     * 新闻收藏触发
     */
    private void onFavoriteClick() {
        if (newsDetail != null) {
            toggleFavorite();
        } else {
            MyToast.show(this, "无内容收藏");
        }
    }

    /**
     * 切换收藏
     */
    private void toggleFavorite() {
        if (isFavorite) {
            ShoucangUtil.removeFavorite(this, SharedPreferencesTools.getUserInfo("oauth_token"),
                    newsId, classId, String.valueOf(zt), new Messenger(new DelShoucangHandler(this)));
        } else {
            Shoucang fav = new Shoucang();
            fav.newsID = newsId;
            fav.ClassID = classId;
            fav.zt = initialZt;
            fav.ClassCn = newsDetail.ClassCn;
            fav.flag = newsDetail.flag;
            fav.IsAtlas = isAtlas;
            fav.IsPic = newsDetail.IsPic;
            fav.pic = newsDetail.pic;
            fav.PublishTime = newsDetail.PublishTime;
            fav.title = newsDetail.title;
            fav.Url = newsDetail.Url;
            fav.IsBigPic = isBigPic;
            fav.BigPic = bigPic;
            fav.from = Integer.valueOf(from);
            // The favorites list item type comes from isAtlas, isBigPic and IsPic together.
            fav.itemType = News_list.getFavItemType(isAtlas, isBigPic, newsDetail.IsPic); //收藏分类

            if (!TextUtils.isEmpty(newsDetail.video)) {
                fav.video = newsDetail.video;
            }

            ShoucangUtil.saveFavorite(this,
                    SharedPreferencesTools.getUserInfo("oauth_token"), fav,
                    new Messenger(new AddShoucangHandler(this)));
        }

        // The analytics event is sent only when there is a news id to attach.
        if (!TextUtils.isEmpty(newsId)) {
            Monitor.getManager().reportEventWithParams("news_detail_fav", Monitor.buildParams(
                    new Pair<String, String>("class_id", classId),
                    new Pair<String, String>("news_id", newsId)
            ));
        }
    }

    /**
     * 发送收藏更新事件
     */
    private void postFavoritesEvent() {
        // Tells other screens through RxBus that favorites changed.
        RxBus.getDefault().post(new FavoritesEvent());
    }

    /**
     * 播报新闻内容，正在播报本条新闻时继续播放
     */
    private void playAudio() {
        if (newsDetail == null) {
            return;
        }

        if (audioPlayerService != null
                && audioPlayerService.getPlayId().equals(newsId)) {
            audioPlayerService.startAudio();
        } else {
            // 若播报文本为空需要重新获取
            if (!TextUtils.isEmpty(newsDetail.title) && !TextUtils.isEmpty(newsDetail.content_text)) {
                audioPlayerService.startAudio(mContext, new AudioFloatBean(
                        1, newsId, newsDetail.pic, newsDetail.title, newsDetail.content_text
                ));
            } else {
                MyToast.show(this, "正在获取播报内容...");
                model.getDetailText(newsId, zt + "", classId, new BaseCallbackInterface<DetailTextBean>() {
                    @Override
                    public void onFailure(DetailTextBean response) {
                        MyToast.show(mContext, "语音播报获取失败");
                    }

                    @Override
                    public void onSuccess(DetailTextBean response) {
                        if (response.getData() != null && newsDetail != null) {
                            newsDetail.content_text = response.getData().Content;
                        }
                        if (newsDetail != null && !TextUtils.isEmpty(newsDetail.content_text)) {
                            playAudio();
                        } else {
                            MyToast.show(mContext, "语音播报获取失败");
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });

            }
        }
    }

    /**
     * Awards reading points at most once per user and article. Points must be enabled, rule "2"
     * must exist, the data must have arrived, the user must be logged in, and no flag may exist
     * under mobile + newsId (mobile "A" and news "N" give key "AN"). The flag is set only when the
     * 10-second timer completes.
     */
    private void takeActionForPoints() {
        String userId = SharedPreferencesTools.getUserInfo("mobile");

        Log.i("point_read", "3、takeActionForPoints:" + newsId);
        if (AppInfoManager.Companion.isPointsEnabled()
                && AppPointsInfo.getInstance().hasRule("2")
                && readStatus == ReadStatus.DATA_RETURNED
                && SharedPreferencesTools.isLogin()
                && !SharedPreferencesTools.getCommonDataBoolean(userId + newsId, Boolean.FALSE)) {
            Log.i("point_read", "4、takeActionForPoints:" + newsId);
            LifecycleProvider<Lifecycle.Event> lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);

            //停留10秒后提交阅读积分，页面暂停时取消
            Single.timer(10L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_PAUSE))
                    .subscribe(new SingleObserver<Long>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onSuccess(Long aLong) {
                            Log.i("point_read", "5、takeActionForPoints:" + newsId + ":submitted.");
                            readStatus = ReadStatus.POINTS_SUBMITTED;
                            SharedPreferencesTools.setCommonDataBoolean(userId + newsId, true);

                            PointsApiUtil.requestPoints("2");
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.i("point_read", "6、takeActionForPoints:" + e.getCause() + ":" + e.getMessage());
                        }
                    });
        }
    }

    /**
     * Saves the scroll offset as the next reading position while the WebView still exists, then
     * unregisters the audio callback, releases the video and tears down the WebView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissCustomDialog();
        SharedPreferencesTools.setReadNewsDetail(this, newsId, webView.getView().getScrollY() + "");
        model.destroy();
        if (audioPlayerService != null && playStateCallback != null) {
            audioPlayerService.getPlayState().removeOnPropertyChangedCallback(playStateCallback);
        }
        if (videoManagerService != null) {
            videoManagerService.releaseVideo(this);
        }
        if (Tools.isBigScreen()) { //大屏关闭语音播报服务
            if (audioPlayerService != null) {
                audioPlayerService.stop();
            }
        }

        // The WebView is taken out of its container before destroy().
        if (webView != null) {
            webViewContainer.removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    /**
     * 在当前页面加载新的新闻
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Loading an empty document clears the previous article right away while the new one is
        // fetched.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);

        newsId = intent.getStringExtra("newsID");
        classId = intent.getStringExtra("classid");
        channelId = intent.getStringExtra("channleId");
        if (channelId == null) {
            channelId = "";
        }
        newsTitle = intent.getStringExtra("title");
        zt = intent.getIntExtra("zt", 0);
        initialZt = zt;
        flag = intent.getIntExtra("flag", 0);
        isAtlas = intent.getIntExtra("isAtlas", 0);
        isBigPic = intent.getIntExtra("IsBigPic", 0);
        bigPic = intent.getStringExtra("BigPic");
        from = intent.getExtras() != null && intent.getExtras().containsKey("from") ? intent.getStringExtra("from") : "0";
        scrollLocation = SharedPreferencesTools.getReadNewsLocation(this, newsId);

        shareIcon.setVisibility(View.INVISIBLE);
        fontSizeIcon.setVisibility(View.INVISIBLE);
        favoriteIcon.setVisibility(View.INVISIBLE);

        loadNewsDetail();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The video manager gets the back key first, for example to leave its own state; if it
        // handles the key, nothing else happens. Otherwise the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (videoManagerService != null && videoManagerService.onBackPressed()) {
                return true;
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Pauses the WebView and video. It also closes the "detailpage" timed event that onResume
     * opened, so each visible period is timed on its own.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
        if (videoManagerService != null) {
            videoManagerService.pauseVideo(this);
        }

        Monitor.getManager().endTimedEvent("detailpage");
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the gallery makes images tappable again.
        allowImageClick = true;
        if (webView != null) {
            webView.onResume();
        }
        if (videoManagerService != null) {
            videoManagerService.resumeVideo(this);
        }

        Map<String, String> params = new HashMap<>();
        // Title and id are attached only when both are present; otherwise the event starts with no
        // parameters.
        if (!TextUtils.isEmpty(newsTitle) && !TextUtils.isEmpty(newsId)) {
            params.put("news_title", newsTitle);
            params.put("news_id", newsId);
        }
        Monitor.getManager().beginTimedEvent("detailpage", params);
        Log.i("point_read", "2、onResume:" + newsId);
        takeActionForPoints();
    }

    /**
     * Builds the comment section and stores the list in comments for the like bridge. Each entry
     * gets avatar, escaped name and content, a relative time and a like icon. The icon has id
     * "jxcomment" + (i + 1) and shows yes2.png or not2.png depending on the stored like state. An
     * empty or null list returns "".
     */
    public String buildCommentsHtml() {
        comments = model.getComments(NewsDetailActivity.this, newsDetail.ID);
        String body = "";
        if (comments != null && comments.size() > 0) {
            //循环输出评论
            body += NewsDetailHtml.COMMENT_SECTION_START;
            body += NewsDetailHtml.COMMENT_LIST_START;
            for (int i = 0; i < comments.size(); i++) {
                Comment comment = comments.get(i);
                boolean isCommentZan = SharedPreferencesTools.isCommentZan(NewsDetailActivity.this, comment.ID);

                String feedback = NewsDetailHtml.COMMENT_AVATAR_START;
                feedback += comment.avatar;
                feedback += NewsDetailHtml.COMMENT_NAME_START;
                feedback += escapeHtml(comment.UserName);

                feedback += NewsDetailHtml.COMMENT_CONTENT_START.replace("<!--replyid-->", comment.ID);

                feedback += escapeHtml(comment.Content);
                feedback += NewsDetailHtml.COMMENT_TIME_START;
                feedback += DateUtil.formatSmartDateTime(comment.AddTime);
                //点赞图标带上id，并按是否已点赞显示对应图标
                feedback += String.format(NewsDetailHtml.COMMENT_ZAN_FORMAT.replace("src=\"file:///android_asset/not2.png\"",
                        (isCommentZan ? ("id=\"jxcomment" + (i + 1) + "\"" + " src=\"file:///android_asset/yes2.png\"")
                                : ("id=\"jxcomment" + (i + 1) + "\"" + " src=\"file:///android_asset/not2.png\"")))
                        .replace("<!--replyid-->", ("'" + escapeJsArg(comment.ID) + "','" + escapeJsArg(comment.UserName) + "'").replace("%", "%%")), i);

                feedback += comment.upvote;
                feedback += NewsDetailHtml.COMMENT_ZAN_END;

                //循环回复
                if (comment.reply.size() > 0) {
                    feedback += NewsDetailHtml.REPLY_LIST_START;
                    for (int i1 = 0; i1 < comment.reply.size(); i1++) {
                        Comment reply = comment.reply.get(i1);
                        feedback += NewsDetailHtml.REPLY_NAME_START + escapeHtml(reply.UserName) + " : " + NewsDetailHtml.REPLY_CONTENT_START + escapeHtml(reply.Content) + NewsDetailHtml.REPLY_ITEM_END;
                    }
                    //显示更多按钮
                    if (comment.reply_num > 2) {
                        feedback += NewsDetailHtml.REPLY_MORE_START.replace("<!--replyid-->", comment.ID) + comment.reply_num + NewsDetailHtml.REPLY_MORE_END;
                    }
                    feedback += NewsDetailHtml.REPLY_LIST_END;
                }
                feedback += NewsDetailHtml.COMMENT_ITEM_END;

                body += feedback;
            }
            // A link to all comments is added when the article has more than 5 replies.
            if (newsDetail.reply > 5) {
                body += NewsDetailHtml.COMMENT_MORE;
            }
            body += NewsDetailHtml.COMMENT_SECTION_END;
        }
        return body;
    }

    /**
     * HTML-encodes user text. String.valueOf turns a null into the text "null" rather than
     * throwing.
     */
    private static String escapeHtml(String text) {
        return TextUtils.htmlEncode(String.valueOf(text));
    }

    /**
     * Makes a value safe as a single-quoted JS string inside an HTML attribute: backslash, quote
     * and line breaks are escaped first, then the result is HTML-encoded. O'Brien becomes
     * O\'Brien, then O\&#39;Brien, which the browser decodes back to O\'Brien inside the
     * attribute.
     */
    private static String escapeJsArg(String text) {
        return escapeHtml(String.valueOf(text).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r"));
    }

    /**
     * Pinch-resize in X5WebView reports a step, which is applied the same way as the settings
     * event.
     */
    @Override
    public void onTextSizeChanged(int size) {
        changeFontSize(toFontScale(size));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request codes 1001 and 10040 with RESULT_OK, the article is fetched again behind a
        // wait dialog rather than the full loading view, so counts and states refresh. Every
        // result is also passed to UMShareAPI so share callbacks finish.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                showCustomDialog(R.string.please_wait);
                model.getDetailData(newsId, zt + "", 0, newsDetailCallback, from);
            }
        } else if (requestCode == 10040 && resultCode == RESULT_OK) {
            showCustomDialog(R.string.please_wait);
            model.getDetailData(newsId, zt + "", 0, newsDetailCallback, from);
        }
        super.onActivityResult(requestCode, resultCode, data);
        // 分享回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back || id == R.id.title_back_layout) {
            finish();
        } else if (id == R.id.btn_hx_shoucang) {
            onFavoriteClick();
        } else if (id == R.id.iv_share) {
            shareNews();
        } else if (id == R.id.iv_size) {
            ARouter.getInstance().build("/user/font_size")
                    .withTransition(R.anim.slide_in_right, R.anim.slide_old_out_left)
                    .navigation();
            Monitor.getManager().reportEvent("personal_center_wordsize ");
        } else if (id == R.id.btn_pinglun) {
            openComment(true, "", "");
            Monitor.getManager().reportEvent("news_detail_comment");
        } else if (id == R.id.im_comment || id == R.id.tv_comment_sum) {
            openComment(false, "", "");
            Monitor.getManager().reportEvent("news_detail_comment");
        } else if (id == R.id.img_zan || id == R.id.tv_zan_sum) {
            // A like is sent only if this article is not already recorded as liked and likes are
            // open; praiseCallback updates the count and closes the dialog.
            if (!SharedPreferencesTools.isNewsZan(newsId) && newsDetail.issupport == 1) {
                showCustomDialog(R.string.please_wait);
                model.praiseNews(newsDetail.ID.toString(), praiseCallback);
                Monitor.getManager().reportEventWithParams("news_detail_like", Monitor.buildParams(
                        new Pair<String, String>("news_id", newsId)
                ));
            }
        } else if (id == R.id.ll_video_open) {
            // Reverses onCloseUp: the player expands to video_height and resumes, and the open bar
            // and top bar are hidden.
            ViewVisibleGoneAnimation.visible(videoContainer, getResources().getDimensionPixelSize(R.dimen.video_height));
            videoPlayerService.resume();

            videoOpenLayout.setVisibility(View.GONE);
            ViewVisibleGoneAnimation.gone(topBar);
        }
    }

    /**
     * 跳转到评论页
     */
    private void openComment(boolean beginComment, String replyId, String replyUsername) {
        if (newsDetail != null) {
            ARouter.getInstance().build("/comment/act")
                    .withString("title", newsDetail.title)
                    .withString("news_id", String.valueOf(newsDetail.ID))
                    .withString("url", String.valueOf(newsDetail.Url))
                    .withString("reply_id", replyId)
                    .withString("reply_username", replyUsername)
                    .withInt("zt", zt)
                    .withBoolean("beginComment", beginComment)
                    .withInt("zan", newsDetail.zan)
                    .withInt("is_reply", newsDetail.isreply)
                    .navigation();
        }
    }

    /**
     * 跳转到评论回复页
     */
    private void openReply(boolean beginComment, String replyId, String replyUsername) {
        if (newsDetail != null) {
            ARouter.getInstance().build("/comment/reply")
                    .withString("news_id", String.valueOf(newsDetail.ID))
                    .withString("url", String.valueOf(newsDetail.Url))
                    .withString("reply_id", replyId)
                    .withString("reply_username", replyUsername)
                    .withInt("zt", zt)
                    .withBoolean("beginComment", beginComment)
                    .withInt("is_reply", newsDetail.isreply)
                    .navigation();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 横屏时保持屏幕常亮，竖屏时取消
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow()
                    .addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

}
