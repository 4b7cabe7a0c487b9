/*
 * Full-screen web container that loads the "url" Intent extra. Its top bar has back, home,
 * refresh, share and favorite buttons. onCreate reads the swipe-back and picture extras, then
 * initViews reads url, title and content, builds the WebView and its clients, starts the load and
 * derives pageId. Only after that does updateFavoriteState check whether pageId is saved. The
 * WebViewClient routes links and drives the tips and home button. The WebChromeClient drives the
 * progress bar and refresh flipper, swaps in fullscreen custom views, and stores file-chooser
 * callbacks. onActivityResult answers those callbacks under request code 1060. Favorite add and
 * remove requests report back through Messenger handlers, which update the button and broadcast a
 * list refresh.
 */
package cn.com.elrotor.mobile.wxhn.browser;

import android.Manifest;
import cn.com.elrotor.mobile.common.utils.DexterExt;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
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
import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.commonutil.util.UrlUtil;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.tbswebview.X5WebView;
import cn.com.elrotor.mobile.tips.TipsHelper;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.wxhn.config.AppConfig;
import cn.com.elrotor.mobile.wxhn.favorite.api.FavoriteActionApi;
import cn.com.elrotor.mobile.wxhn.favorite.api.FavoriteApi;
import cn.com.elrotor.mobile.wxhn.js.JsBridge;
import cn.com.elrotor.mobile.wxhn.main.MainActivity;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.social.share.helper.ShareHelper;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.single.CompositePermissionListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.lang.ref.WeakReference;

/**
 * 通用的web容器<br>
 * 加载Intent中传入的web地址
 */
public class WebPageActivity extends AppCompatActivity implements
		View.OnClickListener {
	private LocalBroadcastManager localBroadcastManager;
	
	private String title = "";
	private String url = "";
	private String content = "";
	private String pageId = "";
	/**
	 * Read from the "IsBigPic" extra and passed to addFavorite together with bigPicUrl.
	 */
	int bigPicType = 0;
	String bigPicUrl = "";
	private X5WebView webView;
	private ViewGroup webViewContainer;
	private JsBridge jsInterface;
	/**
	 * Set to false for good once a followed http or https link contains "liveapp". After that,
	 * Back and the back button close the activity instead of walking web history, and the home
	 * button stays hidden.
	 */
	private boolean webBackEnabled = true;
	private TipsView tipsHelper;

	private FrameLayout fullscreenContainer;
	private LinearLayout detailsLayout;
	/**
	 * Non-null only while the WebChromeClient shows a fullscreen custom view; onKeyDown checks it
	 * to close that view first.
	 */
	private View customView;
	/**
	 * Kept so onKeyDown can call onHideCustomView on the same client that holds the pending
	 * callback.
	 */
	private WebChromeClient chromeClient;

	private ImageView backButton, shareButton, homeButton, favoriteButton;
	private ViewFlipper refreshFlipper;
	private ProgressBar progressBar;
	private Animation alphaOutAnimation;
	private boolean needSwipeBack;
	private boolean fromWelcome;

	private boolean favorited = false;

	/**
	 * Pending file-chooser callbacks, one for the Uri array form and one for the single Uri form.
	 * Each is answered once in onActivityResult and then cleared.
	 */
	public ValueCallback<Uri[]> uploadFiles;
	private ValueCallback<Uri> fileCallback;
	public String jsShareTitle;
	public String jsShareDes;
	public String jsShareUrl;
	public String jsShareImg;
	/**
	 * When true, the share button uses the jsShare fields instead of the activity title, content
	 * and current URL. Cleared on every http or https navigation.
	 */
	public boolean isJSSetShare = false;
	public SweetAlertDialog dialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_page);
		StatusBarUtil.adjustActivityTopBar(this, findViewById(R.id.top_bar), getResources()
				.getDimensionPixelOffset(R.dimen.action_bar_height));
		// needSB defaults to true. It also decides whether onPostCreate, onDestroy and
		// onActivityResult call SwipeBackHelper and the share SDK.
		needSwipeBack = getIntent().getBooleanExtra("needSB", true);
		bigPicType = getIntent().getIntExtra("IsBigPic", 0);// 获取是一般图片还是长图
		bigPicUrl = getIntent().getStringExtra("BigPic");// 得到bigPicUrl长图
		if (needSwipeBack) {
			SwipeBackHelper.onCreate(this);
			// Swipe-back starts from the leftmost 10% of the width and closes the page once
			// dragged past half.
			SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(true).setSwipeEdgePercent(0.1f).setSwipeSensitivity(1.f).setClosePercent(0.5f).setSwipeRelateEnable(false);
		}

		initViews();
		// Must follow initViews, which sets pageId, url and favoriteButton used by the check.
		updateFavoriteState();

		localBroadcastManager = LocalBroadcastManager.getInstance(this);
	}

	private void initViews() {
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		url = intent.getStringExtra("url");
		content = intent.getStringExtra("content");
		fromWelcome=intent.getBooleanExtra("isFromWelcome",false);
		fullscreenContainer = (FrameLayout) findViewById(R.id.detail_framelayout);
		detailsLayout = (LinearLayout) findViewById(R.id.details_main);
		backButton = (ImageView) findViewById(R.id.title_back);
		backButton.setOnClickListener(this);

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
		alphaOutAnimation = AnimationUtils.loadAnimation(this,
				R.anim.alpha_out);
		initWebView();

		tipsHelper = new TipsHelper(this, webView,
				new TipsHelper.RetryListener() {
					@Override
					public void onRetry() {
						webView.reload();
					}
				});

		if (!TextUtils.isEmpty(url)) {
			tipsHelper.showLoading(true);
			webView.loadUrl(url);
			// pageId stays "" when url is empty, and favorite checks and requests then use "".
			pageId = UrlUtil.getPageId(url);
		}
	}

	private void initWebView() {
		webViewContainer = (ViewGroup) findViewById(R.id.webView);
		webView = new X5WebView(this, null);
		webViewContainer.addView(webView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		jsInterface = new JsBridge(this, webView);
		webView.addJavascriptInterface(jsInterface, "vmobile");
		webView.requestFocus();
		webView.requestFocusFromTouch();
		webView.setWebViewClient(new WebViewClient() {
			boolean loadFailed;

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Child 0 of the flipper is shown from the start of a navigation until
				// onProgressChanged reaches 100 and switches to child 1.
				refreshFlipper.setDisplayedChild(0);
				if (url.startsWith("http://") || url.startsWith("https://")) {
					if (url.contains("liveapp")) {
						webBackEnabled = false;
					}
					// New pages lose any share data set for the previous page.
					isJSSetShare = false;
					view.loadUrl(url);
				} else if (url.startsWith("weixin://wap/pay?")) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					Uri uri = Uri.parse(url);
					intent.setData(uri);
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						Log.w("WebPageActivity", "no activity for " + url, e);
					}
				}
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (!loadFailed) {
					tipsHelper.hideTips();
				}
				loadFailed = false;
				// Home is offered only when history exists and web back is still enabled, the same
				// test the back button uses.
				if (webView.canGoBack() && webBackEnabled) {
					homeButton.setVisibility(View.VISIBLE);
				} else {
					homeButton.setVisibility(View.GONE);
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				loadFailed = true;
				tipsHelper.showError(true, description);
			}
		});
		webView.setWebChromeClient(chromeClient = new WebChromeClient() {
			View customView;
			View originalView;
			IX5WebChromeClient.CustomViewCallback callback;

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progressBar.setProgress(newProgress);
				// At 100 the bar fades out and hides; the next progress below 100 makes it visible
				// again.
				if (newProgress == 100) {
					refreshFlipper.setDisplayedChild(1);
					progressBar.startAnimation(alphaOutAnimation);
					progressBar.setVisibility(View.GONE);
				} else if (progressBar.getVisibility() == View.GONE) {
					progressBar.setVisibility(View.VISIBLE);
				}
				super.onProgressChanged(view, newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String mTitle) {
				super.onReceivedTitle(view, mTitle);
				// An Intent title wins. The title chosen here is also used for favorites, sharing
				// and analytics names.
				if (TextUtils.isEmpty(title)) {
					title = mTitle;
				}
			}

			@Override
			public void onShowCustomView(View view,
					IX5WebChromeClient.CustomViewCallback callback) {
				// Swaps detailsLayout out of fullscreenContainer for the player view. originalView
				// remembers it so onHideCustomView can put it back. The outer customView is set
				// too, so onKeyDown knows fullscreen is active.
				fullscreenContainer.removeView(detailsLayout);
				fullscreenContainer.addView(view);
				customView = view;
				WebPageActivity.this.customView = view;
				originalView = detailsLayout;

				this.callback = callback;
			}

			@Override
			public void onHideCustomView() {
				// The player is told first, and the callback is cleared so a second hide does not
				// notify it again.
				if (callback != null) {
					callback.onCustomViewHidden();
					callback = null;
				}

				// The main layout goes back into the same parent the custom view occupied, which
				// is fullscreenContainer.
				if (customView != null) {
					ViewGroup parent = (ViewGroup) customView.getParent();
					parent.removeView(customView);
					parent.addView(originalView);
				}
				customView = null;
				WebPageActivity.this.customView = null;
			}

			// The three openFileChooser variants store the single-Uri callback, and
			// onShowFileChooser stores the array callback. All open the same chooser, whose result
			// arrives in onActivityResult with request code 1060.
			public void openFileChooser(ValueCallback<Uri> _uploadFile,
					String acceptType) {
				Log.i("test", "openFileChooser 1");
				fileCallback = _uploadFile;
				launchFileChooser();
			}

			public void openFileChooser(ValueCallback<Uri> _uploadFile) {
				Log.i("test", "openFileChooser 2");
				fileCallback = _uploadFile;
				launchFileChooser();
			}

			@Override
			public void openFileChooser(ValueCallback<Uri> _uploadFile,
					String acceptType, String capture) {
				Log.i("test", "openFileChooser 3");
				fileCallback = _uploadFile;
				launchFileChooser();
			}

			@Override
			public boolean onShowFileChooser(WebView webView,
					ValueCallback<Uri[]> _uploadFile,
					FileChooserParams fileChooserParams) {
				Log.i("test", "openFileChooser 4:" + _uploadFile.toString());
				uploadFiles = _uploadFile;
				launchFileChooser();
				// Returning true means the WebView waits for uploadFiles.onReceiveValue, which
				// onActivityResult delivers.
				return true;
			}

			@Override
			public boolean onJsConfirm(WebView arg0, String arg1, String arg2,
					JsResult arg3) {
				return super.onJsConfirm(arg0, arg1, arg2, arg3);
			}

			@Override
			public boolean onJsAlert(WebView arg0, String arg1, String arg2,
					JsResult arg3) {
				return super.onJsAlert(null, arg1, arg2, arg3);
			}
		});
	}

	private void launchFileChooser() {
		// Asks for any openable content of any MIME type, wrapped in a system chooser.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("*/*");
		// 启动系统的文件选择器
		startActivityForResult(Intent.createChooser(intent, "文件选择器"), 1060);
	}

	private void updateFavoriteState() {
		// A result of 1 means saved; any other value is treated as not saved.
		int isAdded = FavoriteApi.checkFavorite(this, pageId, "", "0", url);

		if (isAdded == 1) {
			favorited = true;
			favoriteButton.setImageResource(R.mipmap.btn_shoucang_ok);
		} else {
			favorited = false;
			favoriteButton.setImageResource(R.mipmap.btn_shoucang_no);
		}
	}

	/**
	 * 发送刷新 收藏列表的广播
	 */
	private void sendFavoriteRefreshBroadcast() {
		Intent intent = new Intent("cn.com.elrotor.mobile.wxhn.refresh.shoucang.list");
		localBroadcastManager.sendBroadcast(intent);
	}

	/**
	 * 添加或取消收藏
	 */
	private void toggleFavorite() {
		// Only the request is sent here. The favorited flag and icon change later, when the
		// handler gets a success result.
		if (favorited) { // 已经被收藏过
			FavoriteActionApi
					.removeFavorite(this, AppPrefs.getString(this, "oauth_token"),
							pageId, "", "0", new Messenger(
									new FavoriteRemoveHandler(WebPageActivity.this)));
		} else {
			FavoriteApi.addFavorite(this, AppPrefs.getString(this, "oauth_token"),
					pageId, "0", "", "0", "", 1, 6, 0, "", "", "",
					title, url, "", "", "", bigPicType, bigPicUrl, new Messenger(
							new FavoriteAddHandler(WebPageActivity.this)));
		}
	}

	/**
	 * Static, holding the activity through a WeakReference, so a late reply does not keep a closed
	 * activity alive; replies arriving after collection are dropped. arg1 of -1 or -99 only shows
	 * the message, 1 marks the page as not favorited, and other codes are ignored.
	 */
	private static class FavoriteRemoveHandler extends Handler {

		WeakReference<WebPageActivity> activityRef;

		FavoriteRemoveHandler(WebPageActivity activity) {
			activityRef = new WeakReference<WebPageActivity>(activity);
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
						activityRef.get().favoriteButton
								.setImageResource(R.mipmap.btn_shoucang_no);
						ToastUtil.show(activityRef.get(), (String) msg.obj);
						activityRef.get().sendFavoriteRefreshBroadcast();
						break;
				}
			}
		}
	}

	/**
	 * Same pattern as FavoriteRemoveHandler, except that success (arg1 1) marks the page as
	 * favorited and sets the saved icon.
	 */
	private static class FavoriteAddHandler extends Handler {

		WeakReference<WebPageActivity> activityRef;

		FavoriteAddHandler(WebPageActivity activity) {
			activityRef = new WeakReference<WebPageActivity>(activity);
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
						activityRef.get().favoriteButton
								.setImageResource(R.mipmap.btn_shoucang_ok);
						ToastUtil.show(activityRef.get(), (String) msg.obj);
						activityRef.get().sendFavoriteRefreshBroadcast();
						break;
				}
			}
		}
	}

	/**
	 * 返回主页面
	 */
	private void goToMainActivity() {
		// Used in place of a plain finish when the activity was opened with isFromWelcome, so
		// leaving lands on MainActivity.
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			// Walks web history while allowed and shows the loading tip for it. Otherwise it
			// leaves, through MainActivity when opened from the welcome flow.
			if (this.webView.canGoBack() && webBackEnabled) {
				tipsHelper.showLoading(true);
				this.webView.goBack();
			} else {
				if (fromWelcome) {
					goToMainActivity();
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
				goToMainActivity();
			} else {
				finish();
			}
			break;
		case R.id.web_page_refresh_vf:
			refreshFlipper.setDisplayedChild(0);
			webView.reload();
			break;
		case R.id.web_page_share_iv:
			// Share data set for this page by script is used if present. Otherwise the title, the
			// "content" extra and the current URL are shared, with no image.
			if (isJSSetShare) {
				ShareHelper.share(this, jsShareTitle, jsShareDes,
						jsShareUrl, jsShareImg);
			} else {
				ShareHelper.share(this, title, content,
						webView.getUrl(), null);
			}
			break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Landscape keeps the screen on and portrait clears that flag; other orientations leave it
		// unchanged.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			this.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			this.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent intent) {
		switch (requestCode) {
			// On OK the picked Uri is delivered, which may be null. On cancel null is delivered,
			// so the page's file input finishes and can be used again.
			case 1060:
				if (resultCode == RESULT_OK) {
					if (fileCallback != null) {
						Uri result = intent == null || resultCode != RESULT_OK ? null
								: intent.getData();
						fileCallback.onReceiveValue(result);
						fileCallback = null;
					}

					if (uploadFiles != null) {
						Uri result = intent == null || resultCode != RESULT_OK ? null
								: intent.getData();
						uploadFiles.onReceiveValue(new Uri[] { result });
						uploadFiles = null;
					}
				} else if (resultCode == RESULT_CANCELED) {
					if (fileCallback != null) {
						fileCallback.onReceiveValue(null);
						fileCallback = null;
					}
					if (uploadFiles != null) {
						uploadFiles.onReceiveValue(null);
						uploadFiles = null;
					}
				}
				break;
			// After request 1001, READ_PHONE_STATE is checked through Dexter on Android M and
			// later, then setUserInfo is called in the page with the bridge's user info. If a
			// Dexter request is already running, the method returns here, so neither the share SDK
			// nor super sees this result.
			case 1001:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					if (!DexterExt.isRequestOngoing()) {
						DexterExt.checkPermission(WebPageActivity.this, new CompositePermissionListener(
								new PermissionListener() {
									@Override
									public void onPermissionGranted(PermissionGrantedResponse response) {
										webView.loadUrl("javascript:setUserInfo("
												+ jsInterface
														.getUserInfoForWeb()
												+ ")");
										LogUtil.log(resultCode + "");
									}

									@Override
									public void onPermissionDenied(PermissionDeniedResponse response) {
										ToastUtil.show(
												WebPageActivity.this,
												"没有获得权限,授权后才能使用该功能");
									}

									@Override
									public void onPermissionRationaleShouldBeShown(
											PermissionRequest permission,
											PermissionToken token) {
										// Lets the system permission dialog continue instead of
										// showing a rationale first.
										token.continuePermissionRequest();
									}
								}),
								Manifest.permission.READ_PHONE_STATE);
					} else {
						return;
					}
				} else {
					webView.loadUrl("javascript:setUserInfo("
							+ jsInterface.getUserInfoForWeb() + ")");
					LogUtil.log(resultCode + "");
				}
				break;
		}
		// Share SDK results are forwarded only when swipe-back is on.
		if (needSwipeBack) {
			UMShareAPI.get(this).onActivityResult(requestCode, resultCode,
					intent);
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back handling applies only when a url was given. A fullscreen view is closed first, then
		// web history is walked if allowed. Otherwise super.onKeyDown runs.
		if (!TextUtils.isEmpty(url)) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (customView != null) {
					chromeClient.onHideCustomView();
					return true;
				}
				if (customView == null && webView.canGoBack()
						&& webBackEnabled) {
					refreshFlipper.setDisplayedChild(0);
					webView.goBack();
					return true;
				}
				break;
			}
			// Reached when Back was not consumed above. MainActivity is opened and this activity
			// finishes before super handles the key.
			if(fromWelcome && keyCode == KeyEvent.KEYCODE_BACK) {
				goToMainActivity();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if (needSwipeBack) {
			SwipeBackHelper.onPostCreate(this);
		}
	}

	@TargetApi(11)
	@Override
	public void onResume() {
		super.onResume();
		if (webView != null) {
			// Pauses and resumes the WebView together with the activity.
			webView.onResume();
		}
		// The analytics page name is the "web站" prefix followed by the current title.
		MobclickAgent.onPageStart("web站" + title);
		MobclickAgent.onResume(this);
	}

	@TargetApi(11)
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
			// super.onDestroy runs first, then the WebView is destroyed and swipe-back is
			// released.
			webView.destroy();
		}
		if (needSwipeBack) {
			SwipeBackHelper.onDestroy(this);
		}
	}
}
