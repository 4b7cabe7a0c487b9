/*
 * Shows one web page inside an X5 web view, with a top bar for back, home, refresh, share and
 * favorite and a bottom bar that opens a comment dialog. onCreate reads the intent extras, builds
 * the views and web view through initViews and initWebView, then queries the favorite state; the
 * web view clients then drive the progress bar, the refresh flipper and the home button as pages
 * load. Favorite and comment requests are sent with Messengers wrapping static Handlers that hold
 * weak references to the activity, and their replies update fields such as favorited on the main
 * thread. File-chooser callbacks from the page wait in fields until onActivityResult completes
 * them under request code 1060, and a return from login under 1001 pushes user info into the page.
 */
package cn.com.elrotor.mobile.wxhn.browser;

import android.Manifest;
import cn.com.elrotor.mobile.common.utils.DexterExt;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;
import cn.com.elrotor.mobile.commonutil.util.CommentSubmitListener;
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.util.UrlUtil;
import cn.com.elrotor.mobile.commonutil.widget.CommentDialog;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.tbswebview.X5WebView;
import cn.com.elrotor.mobile.tips.TipsHelper;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.wxhn.config.AppConfig;
import cn.com.elrotor.mobile.wxhn.js.JsBridge;
import cn.com.elrotor.mobile.wxhn.favorite.api.FavoriteActionApi;
import cn.com.elrotor.mobile.wxhn.favorite.api.FavoriteApi;
import cn.com.elrotor.mobile.wxhn.main.MainActivity;
import cn.com.elrotor.mobile.wxhn.personal.LoginActivity;
import cn.com.elrotor.mobile.wxhn.zhengwu.api.comment.CommentApi;
import cn.com.elrotor.mobile.wxhn.zhengwu.db.Wenzheng_item;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.single.CompositePermissionListener;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.social.share.helper.ShareHelper;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.lang.ref.WeakReference;

public class ZhengwuWebActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Page title from the intent; when it is empty, onReceivedTitle fills it with the page's own
     * title. It is then used for share text, favorites and analytics page names.
     */
    private String title = "";
    private String url = "";
    private String content = "";
    /**
     * Set from url by UrlUtil.getUrlKey in initViews and passed to the favorite APIs as the page's
     * key, so it stays empty when no url was given.
     */
    private String pageKey = "";
    /**
     * Read from the IsBigPic and BigPic extras and passed on unchanged to addFavorite.
     */
    int bigPicType = 0;
    String bigPicUrl = "";
    private String articleId = "";
    /**
     * Defaults to true when the needSB extra is absent; it also gates the SwipeBackHelper calls in
     * onPostCreate and onDestroy and the forwarding of results to UMShareAPI.
     */
    private boolean needSwipeBack;
    private X5WebView webView;
    private ViewGroup webContainer;
    /**
     * Cleared once a link containing liveapp is followed and not set back to true in this class,
     * so from then on back and home leave the activity instead of walking the web history.
     */
    private boolean webBackEnabled = true;
    /**
     * Child 0 is shown when a navigation or reload starts and child 1 once progress reaches 100.
     */
    private ViewFlipper refreshFlipper;
    private ImageView favoriteButton;
    private TipsView tipsView;
    private ImageView backButton;
    private LinearLayout replyLayout;
    private FrameLayout detailFrame;
    private ProgressBar progressBar;
    private ImageView shareButton;
    private ImageView homeButton;

    private LinearLayout detailsMain;
    /**
     * When true, leaving the page goes through returnToMain, which opens MainActivity instead of
     * only finishing.
     */
    private boolean fromWelcome;
    /**
     * Pending multi-file callback from onShowFileChooser; onActivityResult completes it and sets
     * it back to null.
     */
    public ValueCallback<Uri[]> uploadFiles;
    //上传图片用
    private ValueCallback<Uri> filePathCallback;

    /**
     * Exposed to page script under the name vmobile; it also supplies the user info pushed to the
     * page after login.
     */
    private JsBridge jsBridge;
    private View customView;
    private Wenzheng_item wenzhengItem;
    /**
     * Mirrors the favorite icon. updateFavoriteState and the two favorite Handlers set it, and
     * toggleFavorite reads it to choose between adding and removing.
     */
    private boolean favorited = false;
    /**
     * Share values used by the share button instead of title, content and the current url, but
     * only while isJSSetShare is true. Following a same-host http(s) link resets that flag.
     */
    public String jsShareUrl, jsShareTitle, jsShareImg, jsShareDes;
    public boolean isJSSetShare = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhengwu_web_page);
        StatusBarUtil.adaptTopBar(this, findViewById(R.id.top_bar), getResources().getDimensionPixelOffset(R.dimen.action_bar_height));

        //初始化滑动页面
        needSwipeBack = getIntent().getBooleanExtra("needSB", true);
        bigPicType = getIntent().getIntExtra("IsBigPic", 0);
        bigPicUrl = getIntent().getStringExtra("BigPic");
        if (needSwipeBack) {
            SwipeBackHelper.onCreate(this);//初始化滑动返回
            SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(true).setSwipeEdgePercent(0.1f).setSwipeSensitivity(1.0f).setClosePercent(0.5f)
                    .setSwipeRelateEnable(false);
        }
        // initViews must run before updateFavoriteState, because it assigns url, pageKey and
        // favoriteButton, which the favorite query reads.
        initViews();
        updateFavoriteState();
        // Assigned last; it is only read by sendFavoriteBroadcast, which runs from a favorite
        // Handler after the user has tapped the button.
        broadcastManager = LocalBroadcastManager.getInstance(this);
    }

    private LocalBroadcastManager broadcastManager;

    private void initViews() {
        // getStringExtra returns null for a missing extra, so these fields can become null instead
        // of their empty defaults.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        content = getIntent().getStringExtra("content");
        fromWelcome = getIntent().getBooleanExtra("isFromWelcome", false);
        articleId = getIntent().getStringExtra("wid");

        detailFrame = (FrameLayout) findViewById(R.id.detail_framelayout);
        detailsMain = (LinearLayout) findViewById(R.id.details_main);
        backButton = (ImageView) findViewById(R.id.title_back);
        backButton.setOnClickListener(this);
        replyLayout = (LinearLayout) findViewById(R.id.bottom_reply_layout);
        replyLayout.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
        homeButton = (ImageView) findViewById(R.id.web_page_home_iv);
        refreshFlipper = (ViewFlipper) findViewById(R.id.web_page_refresh_vf);
        shareButton = (ImageView) findViewById(R.id.web_page_share_iv);
        favoriteButton = (ImageView) findViewById(R.id.btn_hx_shoucang);

        homeButton.setOnClickListener(this);
        refreshFlipper.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        if (AppConfig.shareEnabled) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }
        // Loaded before initWebView because onProgressChanged starts this animation on the
        // progress bar.
        alphaOutAnim = AnimationUtils.loadAnimation(this, R.anim.alpha_out);

        // The web view has to exist before TipsHelper is built around it and before loadUrl is
        // called below.
        initWebView();

        // The retry action reloads whatever page the web view currently holds.
        tipsView = new TipsHelper(this, webView, new TipsHelper.RetryListener() {
            @Override
            public void onRetry() {
                webView.reload();
            }
        });

        // With no url nothing is loaded and pageKey stays empty, and onKeyDown falls straight
        // through to the default key handling.
        if (!TextUtils.isEmpty(url)) {
            tipsView.showLoading(true);//默认显示正在加载
            webView.loadUrl(url);
            pageKey = UrlUtil.getUrlKey(url);
        }
    }

    private Animation alphaOutAnim;

    private void initWebView() {
        webContainer = (ViewGroup) findViewById(R.id.webView);
        // Created in code and added to the container so that it fills it.
        webView = new X5WebView(this, null);
        webContainer.addView(webView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));//向布局里面添加view

        jsBridge = new JsBridge(this, webView);

        webView.addJavascriptInterface(jsBridge, "vmobile");
        webView.requestFocus();
        webView.requestFocusFromTouch();

        // Every navigation is decided here and returns true, so the web view never follows a link
        // on its own. Same-host http(s) links are loaded again with loadUrl, other hosts go to an
        // outside app, weixin pay links go to an ACTION_VIEW intent, and any other scheme is
        // dropped.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // The flipper switches to its loading child even when the link then leaves the
                // app.
                refreshFlipper.setDisplayedChild(0);
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // a page of another site opens in the browser: only the page's own site sees the vmobile bridge
                    if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(ZhengwuWebActivity.this.url).getHost())) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    }
                    // Once set, this keeps back and home from using the web history for the rest
                    // of the activity's life.
                    if (url.contains("liveapp"))
                        webBackEnabled = false;
                    //所有正常路径改为不由js控制
                    isJSSetShare = false;
                    webView.loadUrl(url);
                } else if (url.startsWith("weixin://wap/pay?")) {//微信
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                tipsView.hideAll();
                if (webView.canGoBack() && webBackEnabled) {
                    //判断是到首页还是直接返回上一页
                    homeButton.setVisibility(View.VISIBLE);
                } else {
                    homeButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errCode, String description, String failingUrl) {
                super.onReceivedError(webView, errCode, description, failingUrl);
                tipsView.showError(true, description);
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    refreshFlipper.setDisplayedChild(1);
                    progressBar.startAnimation(alphaOutAnim);
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
                super.onProgressChanged(webView, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                if (TextUtils.isEmpty(ZhengwuWebActivity.this.title)) {
                    ZhengwuWebActivity.this.title = title;
                }
            }

            // Hold the fullscreen view, the content view it replaced, and the callback between
            // onShowCustomView and onHideCustomView.
            View fullscreenView, contentView;
            com.tencent.smtt.export.external.interfaces.IX5WebChromeClient.CustomViewCallback customViewCallback;

            @Override
            public void onShowCustomView(View customView, com.tencent.smtt.export.external.interfaces.IX5WebChromeClient.CustomViewCallback customViewCallback) {
                detailFrame.removeView(detailsMain);
                detailFrame.addView(customView);
                fullscreenView = customView;
                contentView = detailsMain;
                this.customViewCallback = customViewCallback;
            }

            @Override
            public void onHideCustomView() {
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                }
                if (fullscreenView != null) {
                    ViewGroup parent = (ViewGroup) fullscreenView.getParent();
                    parent.removeView(fullscreenView);
                    parent.addView(contentView);
                }
            }

            // 扩展浏览器上传文件
            public void openFileChooser(ValueCallback<Uri> uploadFile,
                                        String acceptType) {
                Log.i("test", "openFileChooser 1");
                filePathCallback = uploadFile;
                launchFilePicker();
            }

            public void openFileChooserSimple(ValueCallback<Uri> uploadFile) {
                Log.i("test", "openFileChooser 2");
                filePathCallback = uploadFile;
                launchFilePicker();

            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadFile,
                                        String acceptType, String capture) {
                Log.i("test", "openFileChooser 3");
                filePathCallback = uploadFile;
                launchFilePicker();

            }

            // Multi-Uri chooser entry. Returning true tells the web view that the callback will be
            // completed later, in onActivityResult.
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
                uploadFiles = filePathCallback;
                launchFilePicker();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message,
                                       JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {

                return super.onJsAlert(null, s, s1, jsResult);

            }

        });
    }

    /**
     * Asks the system chooser for any openable content of any MIME type; request code 1060 is the
     * one onActivityResult routes to the upload callbacks.
     */
    private void launchFilePicker() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "文件选择器"),
                1060);
    }

    /**
     * Only a status of 1 counts as favorited; any other value clears the flag and shows the empty
     * icon.
     */
    private void updateFavoriteState() {
        int FavStatus = FavoriteApi.getFavoriteStatus(this, pageKey, "", "0", url);
        if (FavStatus == 1) {//已收藏
            favorited = true;
            favoriteButton.setImageResource(R.mipmap.btn_shoucang_ok);
        } else {
            favorited = false;
            favoriteButton.setImageResource(R.mipmap.btn_shoucang_no);
        }
    }

    /**
     * Sends a local broadcast so that receivers registered for this action in the same app can
     * refresh their favorite list.
     */
    private void sendFavoriteBroadcast() {
        Intent intent = new Intent("cn.com.elrotor.mobile.wxhn.refresh.shoucang.list");
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * The flag is not changed here, only when the Handler receives arg1 of 1. Tapping again while
     * a request is pending therefore sends another request of the same kind.
     */
    private void toggleFavorite() {
        if (favorited) {//已收藏，再次点击则取消
            Messenger messenger = new Messenger(new FavoriteRemoveHandler(this));
            // The saved oauth_token preference is sent with both the remove and the add request.
            FavoriteActionApi.removeFavorite(this, AppPrefs.getString(this, "oauth_token"), pageKey, "", "0", messenger);
        } else {
            Messenger messenger = new Messenger(new FavoriteAddHandler(this));
            FavoriteApi.addFavorite(this, AppPrefs.getString(this, "oauth_token"), pageKey, "0", "", articleId, "", 1,
                    13, 0, "", "", "", title, url, "", "", "", bigPicType, bigPicUrl, messenger);
        }
    }

    /**
     * Starts MainActivity and then closes this page.
     */
    private void returnToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                if (webView.canGoBack() && webBackEnabled) {
                    tipsView.showLoading(true);//默认显示正在加载
                    webView.goBack();
                } else {
                    if (fromWelcome) {
                        returnToMain();
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.btn_hx_shoucang:
                toggleFavorite();
                break;
            case R.id.web_page_home_iv:
                if (fromWelcome) {
                    returnToMain();
                } else {
                    finish();
                }
                break;
            case R.id.web_page_refresh_vf:
                refreshFlipper.setDisplayedChild(0);
                webView.reload();
                break;
            case R.id.web_page_share_iv:
                // Share uses the script-supplied values when set, else the title, the content
                // extra and the web view's current url with no image.
                if (isJSSetShare) {
                    ShareHelper.share(this, jsShareTitle, jsShareDes, jsShareUrl, jsShareImg);
                } else
                    ShareHelper.share(this, title, content, webView.getUrl(), null);
                break;
            case R.id.bottom_reply_layout:
                // Logged-in users get the comment dialog, directly below API 23 and after
                // READ_PHONE_STATE is granted on 23 and above; others are sent to login with
                // request code 1001.
                if (AppPrefs.isLogin(this)) {
                    if (Build.VERSION.SDK_INT < 23) {
                        showCommentDialog();
                    } else {
                        // While another Dexter request is running, the tap is ignored.
                        if (!DexterExt.isRequestOngoing()) {
                            DexterExt.checkPermission(ZhengwuWebActivity.this, new CompositePermissionListener(new PermissionListener() {
                                @Override
                                public void onPermissionGranted(PermissionGrantedResponse response) {
                                    showCommentDialog();
                                }

                                @Override
                                public void onPermissionDenied(PermissionDeniedResponse response) {
                                    ToastUtil.show(ZhengwuWebActivity.this, "没有获得权限,授权后才能使用该功能");
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                    // Lets the system permission prompt continue without showing
                                    // an extra explanation first.
                                    token.continuePermissionRequest();
                                }
                            }), Manifest.permission.READ_PHONE_STATE);
                        }
                    }
                } else {
                    Intent toLoginIntent = new Intent(ZhengwuWebActivity.this, LoginActivity.class);
                    toLoginIntent.putExtra("isCallBack", true);//需要回调参数
                    startActivityForResult(toLoginIntent, 1001);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds only a weak reference, so a pending reply does not keep a closed activity alive. The
     * progress dialog is dismissed first; arg1 of 1 closes and resets the comment dialog, and any
     * other value shows msg.obj as text.
     */
    private static class CommentHandler extends Handler {
        WeakReference<ZhengwuWebActivity> activityRef;

        CommentHandler(ZhengwuWebActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null) {
                activityRef.get().dismissCustomDialog();
                switch (msg.arg1) {
                    case 1:
                        activityRef.get().dismissCommentDialog();
                        ToastUtil.show(activityRef.get(), "评论成功，请等待审核");
                        break;
                    default:
                        ToastUtil.show(activityRef.get(), msg.obj.toString());
                        break;
                }
            }
        }
    }

    /**
     * arg1 of 1 clears favorited, swaps the icon, shows the message and broadcasts the change; -1
     * and -99 only show the message; other values are ignored.
     */
    private static class FavoriteRemoveHandler extends Handler {
        WeakReference<ZhengwuWebActivity> activityRef;

        FavoriteRemoveHandler(ZhengwuWebActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null) {
                switch (msg.arg1) {
                    case -1:
                    case -99:
                        ToastUtil.show(activityRef.get(), (String) msg.obj);
                        break;
                    case 1:
                        activityRef.get().favorited = false;
                        activityRef.get().favoriteButton.setImageResource(R.mipmap.btn_shoucang_no);
                        ToastUtil.show(activityRef.get(), (String) msg.obj);
                        activityRef.get().sendFavoriteBroadcast();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Mirror of FavoriteRemoveHandler: arg1 of 1 sets favorited and the filled icon and
     * broadcasts; -1 and -99 only show the message.
     */
    private static class FavoriteAddHandler extends Handler {
        WeakReference<ZhengwuWebActivity> activityRef;

        FavoriteAddHandler(ZhengwuWebActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() != null) {
                switch (msg.arg1) {
                    case -1:
                    case -99:
                        ToastUtil.show(activityRef.get(), (String) msg.obj);
                        break;
                    case 1:
                        activityRef.get().favorited = true;
                        activityRef.get().favoriteButton.setImageResource(R.mipmap.btn_shoucang_ok);
                        ToastUtil.show(activityRef.get(), (String) msg.obj);
                        activityRef.get().sendFavoriteBroadcast();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    //显示对话框
    public SweetAlertDialog dialog = null;

    /**
     * Cancelable progress dialog titled from a string resource. The comment submit shows it, and
     * CommentHandler dismisses it when the reply arrives.
     */
    public void showCustomDialog(int msgRes) {
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText(getString(msgRes));
        dialog.setCancelable(true);
        dialog.show();
    }

    //隐藏对话框
    public void dismissCustomDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    private CommentDialog commentDialog = null;
    /**
     * The text is trimmed before it is checked: empty gives comm_empty and one character gives
     * comm_short. For example, " a " trims to "a" of length 1 and is rejected, while "ok" passes.
     * A null articleId, which happens when the wid extra is missing, shows a toast instead of
     * submitting.
     */
    private CommentSubmitListener commentCallback = new CommentSubmitListener() {
        @Override
        public void onSubmit(String commentStr) {
            String realContent = commentStr.trim();
            if ("".equals(realContent) || realContent == null) {
                ToastUtil.show(ZhengwuWebActivity.this, getResources().getString(R.string.comm_empty));
            } else if (realContent.length() <= 1) {
                ToastUtil.show(ZhengwuWebActivity.this, getResources().getString(R.string.comm_short));
            } else {
                if (articleId != null) {
                    showCustomDialog(R.string.please_wait);
                    CommentApi.submitComment(ZhengwuWebActivity.this, articleId, realContent, new Messenger(new CommentHandler(
                            ZhengwuWebActivity.this)));
                } else {
                    ToastUtil.show(ZhengwuWebActivity.this, "无内容");
                }
            }
        }

        @Override
        public void onDismiss() {
            showReplyButton();
        }
    };

    /**
     * The dialog is created once and reused; the reply bar slides out while it is shown and slides
     * back in through onDismiss.
     */
    private void showCommentDialog() {
        if (commentDialog == null) {
            commentDialog = CommentDialog.newInstance(commentCallback);
        }
        commentDialog.show(getFragmentManager(), "commentDialog");
        if ((replyLayout != null) && replyLayout.isShown()) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_out);
            replyLayout.startAnimation(animation);
            replyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Dismisses the dialog and resets it; showCommentDialog reuses this same instance next time.
     */
    private void dismissCommentDialog() {
        if (commentDialog != null) {
            commentDialog.dismiss();
            commentDialog.reset();
        }
    }

    /**
     * The isShown check stops the slide-in animation from replaying when the bar is already
     * visible.
     */
    private void showReplyButton() {
        if ((replyLayout != null) && !replyLayout.isShown()) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
            replyLayout.startAnimation(animation);
            replyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps the screen on in landscape and clears that in portrait; any other orientation
        // leaves the flag as it was.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        // After login, under 1001, the page's setUserInfo function is run with the bridge's user
        // info pasted in as its argument text, whatever the result code; on API 23 and above this
        // waits for READ_PHONE_STATE.
        switch (requestCode) {
            case 1001:
                if (Build.VERSION.SDK_INT < 23) {
                    webView.loadUrl("javascript:setUserInfo(" + jsBridge.getUserInfoForWeb() + ")");
                    LogUtil.log(resultCode + "");
                } else {
                    if (!DexterExt.isRequestOngoing()) {
                        DexterExt.checkPermission(ZhengwuWebActivity.this, new CompositePermissionListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted(PermissionGrantedResponse response) {
                                webView.loadUrl("javascript:setUserInfo(" + jsBridge.getUserInfoForWeb() + ")");
                                LogUtil.log(resultCode + "");
                            }

                            @Override
                            public void onPermissionDenied(PermissionDeniedResponse response) {
                                ToastUtil.show(ZhengwuWebActivity.this, "没有获得权限,授权后才能使用该功能");
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                token.continuePermissionRequest();
                            }
                        }), Manifest.permission.READ_PHONE_STATE);
                    } else {
                        return;
                    }
                }
                break;
            // On RESULT_OK the picked Uri, or null when there is no data, goes to whichever
            // callback is pending, and the multi-file one receives it as a one-element array. On
            // RESULT_CANCELED both receive null. Any other result code leaves them pending.
            case 1060:
                if (resultCode == RESULT_OK) {
                    if (filePathCallback != null) {
                        Uri uri = data == null || resultCode != RESULT_OK ? null
                                : data.getData();
                        filePathCallback.onReceiveValue(uri);
                        filePathCallback = null;
                    }
                    if (uploadFiles != null) {
                        Uri uri = data == null || resultCode != RESULT_OK ? null
                                : data.getData();
                        uploadFiles.onReceiveValue(new Uri[]{uri});
                        uploadFiles = null;
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                    if (uploadFiles != null) {
                        uploadFiles.onReceiveValue(null);
                        uploadFiles = null;
                    }
                }
                break;
        }
        // Results are forwarded to UMShareAPI only when swipe-back is on.
        if (needSwipeBack)
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (TextUtils.isEmpty(url))
            return super.onKeyDown(keyCode, event);
        else {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (customView == null && webView.canGoBack() && webBackEnabled) {
                        refreshFlipper.setDisplayedChild(0);
                        webView.goBack();
                        return true;
                    }
            }

            // At the start of the history, a page opened from the welcome flow opens MainActivity,
            // and the key still goes on to the default handling.
            if (fromWelcome && keyCode == KeyEvent.KEYCODE_BACK) {
                returnToMain();
            }
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (needSwipeBack) {
            SwipeBackHelper.onPostCreate(this);
        }
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        MobclickAgent.onPageStart("web站" + title);
        MobclickAgent.onResume(this);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
        MobclickAgent.onPageEnd("web站" + title);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
        if (needSwipeBack) {
            SwipeBackHelper.onDestroy(this);
        }
    }

}
