/*
 * Shows one web page inside a tab fragment, with a top bar holding a head button and a refresh
 * button. onCreateView reads the url and title arguments, inflates the layout only once and calls
 * initViews. initViews builds the WebView through initWebView, wraps it in the loading and error
 * tips, and starts the first load. The WebViewClient and WebChromeClient share the tips helper and
 * the title field. The title field also names the page for analytics in onResume and onPause.
 */
package cn.com.elrotor.mobile.wxhn.browser;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.util.StatusBarUtil;
import cn.com.elrotor.mobile.tbswebview.X5WebView;
import cn.com.elrotor.mobile.tips.TipsHelper;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.wxhn.base.BaseFragment;
import cn.com.elrotor.mobile.wxhn.js.JsBridge;
import cn.com.elrotor.mobile.wxhn.personal.PersonalCenterActivity;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

public class ServiceFragment extends BaseFragment implements View.OnClickListener {

	private ImageView headButton, refreshButton;
	private TextView titleView;
	/**
	 * Replaced by the "url" argument in onCreateView, which may be null; initViews skips loading
	 * when it is null or empty.
	 */
	private String url = "";
	/**
	 * Starts as the "title" argument; if that is empty, onReceivedTitle fills it with the page's
	 * own title.
	 */
	private String title = "";
	private X5WebView webView;
	private ViewGroup webViewContainer;
	private JsBridge jsInterface;

	/**
	 * Created in initViews as a TipsHelper around the WebView; it shows the loading and error
	 * states over the page.
	 */
	private TipsView tipsHelper;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// contentView is inherited and cached. Later view creations return the same view, so the
		// WebView and its loaded page are kept instead of being built and loaded again.
		if (contentView == null) {
			Bundle bundle = getArguments();
			url = bundle.getString("url");
			title = bundle.getString("title");
			contentView = inflater.inflate(
					R.layout.fragment_service, container, false);
			initViews();
		}
		return contentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (contentView != null) {
			// Offsets the top bar below the status bar, using the action bar height as its base
			// size.
			StatusBarUtil.adjustFragmentTopBar(getActivity(),
					contentView.findViewById(R.id.top_bar), getResources()
							.getDimensionPixelOffset(R.dimen.action_bar_height));
		}
	}

	private void initViews() {
		headButton = (ImageView) contentView
				.findViewById(R.id.fragment_service_head);
		refreshButton = (ImageView) contentView.findViewById(R.id.iv_refresh);
		titleView = (TextView) contentView
				.findViewById(R.id.fragment_found_title);

		headButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		titleView.setOnClickListener(this);

		// Must run before the TipsHelper is created, because the helper and its retry listener use
		// the webView field that this call assigns.
		initWebView();

		tipsHelper = new TipsHelper(getContext(), webView,
				new TipsHelper.RetryListener() {
					@Override
					public void onRetry() {
						webView.reload();
					}
				});

		webView.setOnKeyListener(backKeyListener);

		// The loading tip is shown before the load and hidden by onPageFinished, unless an error
		// arrived for that load.
		if (!TextUtils.isEmpty(url)) {
			tipsHelper.showLoading(true);
			webView.loadUrl(url);
		}
	}

	private void initWebView() {
		webViewContainer = (ViewGroup) contentView
				.findViewById(R.id.webView);
		webView = new X5WebView(getContext(), null);
		webViewContainer.addView(webView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		jsInterface = new JsBridge(getContext(), webView);
		// Page scripts reach the JsBridge through the global name "vmobile".
		webView.addJavascriptInterface(jsInterface, "vmobile");
		webView.requestFocus();
		webView.requestFocusFromTouch();
		webView.setWebViewClient(new WebViewClient() {
			// Set by onReceivedError so that the onPageFinished after it keeps the error tip up.
			// onPageFinished then resets it, so each load starts clean.
			boolean loadFailed;

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// http and https links load in this same view. Links starting with the weixin pay
				// prefix go to whatever app handles them, and are ignored if none does. All other
				// schemes are dropped.
				if (url.startsWith("http://") || url.startsWith("https://")) {
					view.loadUrl(url);
				} else if (url.startsWith("weixin://wap/pay?")) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					Uri uri = Uri.parse(url);
					intent.setData(uri);
					try {
						ServiceFragment.this.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						// no app takes the pay link
					}
				}
				// Always true, so the WebView never navigates by itself; every load goes through
				// the branches above.
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (!loadFailed) {
					tipsHelper.hideTips();
				}
				loadFailed = false;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
										String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				loadFailed = true;
				tipsHelper.showError(true, description);
			}
		});

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// A title given as an argument wins; the page title is used only when that is null
				// or empty.
				if (TextUtils.isEmpty(ServiceFragment.this.title)) {
					ServiceFragment.this.title = title;
				}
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

	@Override
	public void onResume() {
		super.onResume();
		// The analytics page name is whatever title holds at this moment, either the argument or
		// the page title.
		MobclickAgent.onPageStart(title);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(title);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (webView != null) {
			// The WebView is destroyed with the fragment, not with its view, to match the cached
			// contentView.
			webView.destroy();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fragment_service_head:
			startActivity(new Intent(getContext(), PersonalCenterActivity.class));
			break;

		case R.id.iv_refresh:
			// Shows the loading tip again; onPageFinished or onReceivedError replaces it.
			tipsHelper.showLoading(true);
			webView.reload();
			break;

		default:
			break;
		}
	}

	/**
	 * Consumes Back only on key down and only while the page has history. Otherwise it returns
	 * false, so the hosting activity handles Back.
	 */
	private View.OnKeyListener backKeyListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {

			boolean keyEventHandled = false;

			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					if (webView.canGoBack()) {
						webView.goBack();
						keyEventHandled = true;
					}
					break;

				default:
					break;
				}
			}
			return keyEventHandled;
		}
	};
}
