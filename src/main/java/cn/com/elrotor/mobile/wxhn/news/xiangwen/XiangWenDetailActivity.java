/*
 * Shows one detail record fetched by the id and "isNews" extras. It builds a single HTML page by
 * joining fixed markup fragments with the record's fields, some of them escaped, and loads that
 * page into a WebView. The page calls back into the activity through a JsBridge2 object registered
 * as "onimage", which handles likes, image taps and opening the comment list. Loading, liking and
 * comment posting each send their reply through a Messenger to a weakly referenced Handler. On
 * back, a changed like count is returned as the activity result. On finish, a local broadcast is
 * sent if the collected state has changed since the last render.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangwen;

import android.Manifest;
import cn.com.elrotor.mobile.common.utils.DexterExt;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.commonutil.util.CommentSubmitListener;
import cn.com.elrotor.mobile.commonutil.widget.CommentDialog;
import cn.com.elrotor.mobile.commonutil.widget.SweetAlert.SweetAlertDialog;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.network.UserAgentUtil;
import cn.com.elrotor.mobile.network.config.NetworkConfig;
import cn.com.elrotor.mobile.tips.TipsHelper;
import cn.com.elrotor.mobile.tips.TipsView;
import cn.com.elrotor.mobile.wxhn.base.BaseSwipeBackActivity;
import cn.com.elrotor.mobile.wxhn.browser.WebPageActivity;
import cn.com.elrotor.mobile.wxhn.comment.CommentActivity;
import cn.com.elrotor.mobile.wxhn.config.AppConfig;
import cn.com.elrotor.mobile.wxhn.js.JsBridge2;
import cn.com.elrotor.mobile.wxhn.news.data.api.CollectApi;
import cn.com.elrotor.mobile.wxhn.comment.api.CommentSubmitApi;
import cn.com.elrotor.mobile.wxhn.news.api.xiangwen.NewsDetailApi;
import cn.com.elrotor.mobile.wxhn.news.api.xiangwen.ZanApi;
import cn.com.elrotor.mobile.wxhn.news.db.xiangwen.XW_detail;
import cn.com.elrotor.mobile.wxhn.news.detail.OnePhotoActivity;
import cn.com.elrotor.xhncloud.xinningyuan.R;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.single.CompositePermissionListener;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.social.share.helper.ShareHelper;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the title and bottom bars and as the receiver of the three bridge
 * callbacks fired from the generated page's JavaScript.
 */
public class XiangWenDetailActivity extends BaseSwipeBackActivity implements
		View.OnClickListener, JsBridge2.ZanCallback, JsBridge2.ToClassCallback, JsBridge2.ImageCallback {

	/**
	 * Both come from the intent extras "id" and "isNews"; loadData requests nothing unless both
	 * are non-empty.
	 */
	private String newsId, isNews;
	/**
	 * Null until NewsDetailApi returns a record or DetailHandler receives one; rendering, liking,
	 * collecting, sharing and commenting all read from it.
	 */
	private XW_detail detail;
	private ImageView backImage, collectButton, shareButton, sizeButton;
	private TextView commentCountText;
	private RelativeLayout commentLayout;
	private LinearLayout titleBackLayout, contentLayout, bottomLayout,
			detailsMain;
	private Button commentButton;

	private FrameLayout frameLayout;

	private View customView;

	private WebChromeClient.CustomViewCallback customViewCallback;

	private WebSettings webSettings;
	private WebView webView;

	/**
	 * collected mirrors the bookmark icon; originalCollected is its snapshot at the last render
	 * and is compared in finish. zanDone stops repeat like submissions.
	 */
	private boolean collected, zanDone, originalCollected;
	/**
	 * Read from the "isOpenPl" extra; checkCommentPermission clears it the first time it opens the
	 * dialog, so a later detail reply cannot open the dialog again.
	 */
	private boolean openCommentOnStart = false;
	// 标识点赞状态是否有变化
	private boolean zanChanged = false;
	/**
	 * Stays -1 until a like succeeds; it is only put into the result when zanChanged is true.
	 */
	private int zanCount = -1;

	/**
	 * Shows the loading and error overlays on contentLayout; its retry action runs loadData again.
	 */
	private TipsView tipsHelper;

	/**
	 * Created lazily by sendCollectChangedBroadcast on its first use.
	 */
	LocalBroadcastManager localBroadcastManager;

	/**
	 * Opens the document, the stylesheet and a changeZan(num) script that switches element
	 * "addzan" to the liked class and writes num into "zannum". ZanHandler calls it after a like
	 * succeeds. The fragment ends inside the title div, so renderPage must append the title next.
	 */
	private String htmlHead = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n"
			+ "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n"
			+ "<head>\n"
			+ "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n"
			+ "<meta content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0,minimum-scale=1.0, user-scalable=no\" name=\"viewport\" >\n"
			+ "<meta name=\"MobileOptimized\" content=\"320\"/>\n"
			+ "<meta name=\"author\" content=\"janedoe\" />\n"
			+ "<title>新湖南云 - 湘问详情</title>\n" + "<style type=\"text/css\">\n"
			+ "body,div,dl,dt,dd,ul,ol,li,h1,h2,h3,h4,h5,h6,pre,code,form,fieldset,legend,input,textarea,p,blockquote,th,td{ margin:0; padding:0;}\n"
			+ "table{ border-collapse:collapse; border-spacing:0;}\n"
			+ "fieldset,img{ border:0;}\n"
			+ "a { text-decoration:none; color:#111;}\n"
			+ "a:hover { color:#111;}\n"
			+ "ol,ul,li{ list-style:none;}\n"
			+ "body,button,input,select,textarea{ font:14px \\5FAE\\8F6F\\96C5\\9ED1,helvetica,arial;}\n"
			+ "input,textarea,select{ font-family:inherit; font-size:inherit; font-weight:inherit;}\n"
			+ "address,caption,cite,code,dfn,em,strong,th,var{ font-style:normal;}\n"
			+ "h1,h2,h3,h4,h5,h6{ font-size:100%; font-weight:normal;}\n"
			+ "abbr,acronym{ border:0; font-variant:normal;}\n"
			+ ".clearfix:before,.clearfix:after {content: \" \";display: table;}\n"
			+ ".clearfix:after {clear: both;}\n"
			+ "body{ width:100%; height:auto; margin:0 auto; color:#111; background:#fff;}\n"
			+ "clearfloat{ display:block; clear:both; height:0; line-height:0; font-size:0; overflow:hidden;}\n"
			+ "#container{ min-width:320px; height:auto; margin:0 auto;}\n"
			+ "#main { width:100%; height:auto; overflow:hidden;}\n"
			+ ".main_content { width:auto; height:auto; margin:0 17px;}\n"
			+ ".main_top { width:auto; height:auto;}\n"
			+ ".main_top_title { width:auto; height:auto; line-height:36px; margin-top:12px; font-size:24px; font-weight:bold;}\n"
			+ ".main_top_other { width:auto; height:14px; margin:10px 0 14px 0;}\n"
			+ ".main_top_from { float:left; width:auto; height:14px; line-height:14px; font-size:14px; color:#333;}\n"
			+ ".main_top_date { float:left; width:auto; height:14px; line-height:14px; font-size:12px; color:#c4c4c4;}\n"
			+ ".main_top_time { float:left; width:auto; height:14px; line-height:14px; margin-left:10px; font-size:14px; color:#999;}\n"
			+ ".main_top_data { float:right; width:auto; height:14px; line-height:14px; font-size:12px; color:#c4c4c4;}\n"
			+ ".main_top_browse { float:right; width:16px; height:12px; margin:1px 10px 1px 0; background-size:20px 12px;}\n"
			+ ".main_top_browse img{ width: 100%;height: 100%;}\n"
			+ ".main_word { width:100%; height:auto; line-height:30px; margin:15px 0;margin-top: 25px; font-size:18px;text-align: justify;}\n"
			+ ".main_word p { margin:12px 0;}\n"
			+ ".main_pic { margin-bottom:15px; text-align:center; overflow:hidden;}\n"
			+ ".main_pic img { max-width:100%; max-height:100%; margin:0 auto;}\n"
			+ ".main_label { width:auto; height:22px; margin-bottom:35px;}\n"
			+ ".main_label_img { float:left; width:22px; height:22px; background:url(file:///android_asset/icon_xw_type.png) no-repeat; background-size:22px 22px;}\n"
			+ ".main_label_word { float:left; width:auto; height:22px; line-height:22px; margin-left:10px; font-size:12px; color:#999;}\n"
			+ "#share { width:100%; height:auto; overflow:hidden;}\n"
			+ ".share_content { width:auto; height:auto;}\n"
			+ ".share_huifu { width:auto; height:auto; margin:0 17px 0px 17px;}\n"
			+ ".share_send { width:auto; height:auto; margin:0 17px 20px 17px;background: #f6f6f6;}\n"
			+ ".share_send_top { width:auto; height:27px; line-height:27px; margin-bottom:16px;display: flex;flex-direction: row;justify-content: space-between;}\n"
			+ ".share_send_top a{color: #3c63b6;}\n"
			+ ".share_top_label { float:left; width:27px; height:27px; line-height:27px; font-size:14px; color:#fff; text-align:center; background:#2fb3fe;border-radius: 5px;}\n"
			+ ".share_top_word { float:left; width:auto; height:27px; line-height:27px; margin-left:10px; font-size:18px; color:#333; font-weight:bold;}\n"
			+ ".share_top_word a { font:14px;color:blue; }\n"
			+ ".share_send_content {padding-top: 10px;width:auto; height:auto; border-radius:4px;margin:0 20px 0 20px;border-top: 1px solid #e9e9e9;padding-bottom: 6px;}\n"
			+ ".share_content_title { width:auto; height:auto; line-height:30px;  font-size:16px; color:#333;text-align: justify;}\n"
			+ ".share_content_img { margin:0 20px 10px 20px; text-align:center; overflow:hidden;}\n"
			+ ".share_content_other { width:auto; height:auto;}\n"
			+ ".share_content_word { width:auto; height:32px; line-height:32px;overflow:hidden;margin-top: 8px;}\n"
			+ ".share_send_content:first-child{border-top: none;margin-top: 10px;}\n"
			+ ".share_content_from { float:left; width:auto; height:32px; line-height:32px; font-size:12px; color:#c4c4c4;}\n"
			+ ".share_content_date {float:right; width:auto; height:32px; line-height:32px; font-size:12px; color:#c4c4c4;}\n"
			+ ".share_sub { width:36px; height:auto; margin:20px auto 20px auto;}\n"
			+ ".share_sub_img { float:left; width:46px; height:46px; background:url(file:///android_asset/xw_detail_zan.png) no-repeat; background-size:46px 46px;}\n"
			+ ".share_sub_img_no { float:left; width:46px; height:46px; background:url(file:///android_asset/xw_detail_zan_no.png) no-repeat; background-size:46px 46px;}\n"
			+ ".share_sub_img_no a { float:left; width:36px; height:36px;}\n"
			+ ".share_sub_img_no a { float:left; width:46px; height:46px;}\n"
			+ ".share_sub_img a { float:left; width:46px; height:46px;}\n"
			+ ".share_sub_word a { float:left; width:46px; height:32px; line-height:32px; font-size:16px; color:#333; text-align:center;}\n"
			+ "#thread { width:100%; height:auto; overflow:hidden;}\n"
			+ ".thread_content { width:auto; height:auto; overflow:hidden;}\n"
			+ ".thread_top { width:auto; height:22px; line-height:22px; margin:0 10px 10px 10px;}\n"
			+ ".thread_top_label { float:left; width:22px; height:22px; line-height:22px; margin-right:10px; font-size:12px; color:#fff; text-align:center; background:#66cc00;}\n"
			+ ".thread_top_word { float:left; width:auto; height:22px; line-height:22px; font-size:16px; color:#333; font-weight:bold;}\n"
			+ ".thread_send { width:auto; height:auto; margin:0 17px 20px 17px;}\n"
			+ ".thread_send_content { background:#f6f6f6;width:auto; height:auto; border-radius:4px;}\n"
			+ ".thread_content_single { width:auto; height:auto; border-radius:4px;margin:0 20px;padding-top: 10px;padding-bottom: 10px;border-bottom: 1px solid #e9e9e9;}\n"
			+ ".thread_content_single:last-child{padding-bottom: 10px;border-bottom: none;}\n"
			+ "/*.thread_content_single:first-child{padding-top: 10px;}*/\n"
			+ ".thread_content_title { width:auto; height:auto; line-height:24px;  font-size:16px; color:#333;text-align: justify;}\n"
			+ ".thread_content_all { width:auto; height:24px;margin-bottom: 10px;}\n"
			+ ".thread_content_left { float:left; width:auto; height:24px; line-height:24px; color:#0072c6;font-size: 12px;}\n"
			+ ".thread_content_right { float:right; width:auto; height:24px; line-height:24px; color:#c4c4c4;font-size: 12px;}\n"
			+ ".thread_content_p { line-height: 30px;overflow:hidden; text-overflow:ellipsis; display:-webkit-box; -webkit-line-clamp:2; -webkit-box-orient:vertical;}\n"
			+ ".thread_content_other { width:auto; height:auto;}\n"
			+ ".thread_content_word { width:auto; height:32px; line-height:32px; margin:0 20px; overflow:hidden;}\n"
			+ ".thread_content_link{ float:left; width:100%; height:32px; line-height:32px; font-size:14px; color:#0072c6; text-align:center;}\n"
			+ "/*.main_word img{border-radius:10px ;}\n*/\n"
			+ ".threadIcon{background: #f1bd59;}\n"
			+ "</style>"
			+ " <script language=\"javascript\" type=\"text/javascript\">\n"
			+ "function changeZan(num)\n" + "{\n"
			+ "\tvar o=document.getElementById(\"addzan\");\n"
			+ "\to.className = \"share_sub_img\";\n"
			+ "\tvar x=document.getElementById(\"zannum\");\n"
			+ "\tx.innerHTML = num;\n" + "} \n" + "</script> </head> \n"
			+ " <body> \n"
			+ "  <div id=\"container\"> \n"
			+ "   <!--内容--> \n"
			+ "   <div id=\"main\"> \n"
			+ "    <div class=\"main_content\"> \n"
			+ "     <div class=\"main_top\"> \n"
			+ "      <div class=\"main_top_title\">"; // title

	/**
	 * Closes the title and opens the date line; renderPage writes the author and time into it.
	 */
	private String htmlAfterTitle = "</div> \n"
			+ "      <div class=\"main_top_other\"> \n"// date
			+ "       <div class=\"main_top_from\"></div> \n"
			+ "       <div class=\"main_top_date\">";

	private String htmlAfterDate = "</div>" + "\n";

	/**
	 * Wraps the view count; renderPage emits this pair only when views is non-empty.
	 */
	private String htmlViewsOpen = "<div class=\"main_top_data\">";
	private String htmlViewsClose = "</div>" + "\n";

	/**
	 * Closes the header blocks and opens the main_word div that receives the article body.
	 */
	private String htmlBrowseIcon = "<div class=\"main_top_browse\">\n" +
			"       \t<img src=\"file:///android_asset/icon_item_read.png\" />\n"+
			"       </div> \n" + "      </div> \n" + "     </div> \n"
			+ "     <div class=\"main_word\">"; // content

	/**
	 * Closes the body and opens the label holding the category text.
	 */
	private String htmlAfterContent = "</div> \n"
			+ "     <div class=\"main_label\"> \n"
			+ "      <div class=\"main_label_img\"></div> \n"
			+ "      <div class=\"main_label_word\">"; // category

	/**
	 * Closes the main section and opens the share block; official replies, the like control and
	 * the thread list all go inside it.
	 */
	private String htmlAfterCategory = "</div> \n"
			+ "     </div> \n" + "    </div> \n" + "   </div>\n"
			+ "   <div id=\"share\"> \n" + "    <div class=\"share_content\">";

	/**
	 * Header for official replies. Its anchor is a plain link, so tapping it goes through
	 * shouldOverrideUrlLoading and opens WebPageActivity instead of navigating this page.
	 */
	private String htmlOfficialStart = "<div class=\"share_huifu\"> \n"
			+ "      <div class=\"share_send_top\"> \n"
			+ "      \t<div>\n"
			+ "\t       <div class=\"share_top_label\">\n"
			+ "\t        复\n"
			+ "\t       </div> \n"
			+ "\t       <div class=\"share_top_word\">\n"
			+ "\t        部门/记者回复&nbsp;&nbsp;&nbsp; \n"
			+ "\t       </div> \n"
			+ "       </div>\n"
			+ "       <a href=\"https://m.portal.example/xw.html\">部门回复须知>></a>\n"
			+ "      </div> \n" + "     </div>"

			+ "<div class=\"share_send\"> \n";

	/**
	 * The four reply fragments surround, in order, a reply's content, its name and its
	 * format_time.
	 */
	private String htmlReplyItemStart = "<div class=\"share_send_content\"> \n"
			+ "       <div class=\"share_content_title\">";

	private String htmlReplyAfterContent = "</div>\n"
			+ "        <div class=\"share_content_word\"> \n"
			+ "         <div class=\"share_content_from\">";

	private String htmlReplyAfterFrom = "</div> \n"
			+ "         <div class=\"share_content_date\">";

	private String htmlReplyItemEnd = "</div> \n" + "        </div> \n"
			+ "      </div> ";

	/**
	 * Closes the share_send wrapper opened at the end of htmlOfficialStart.
	 */
	private String htmlOfficialEnd = "</div>";

	/**
	 * Ends inside the class attribute of "addzan"; renderPage fills it with the value returned by
	 * updateZanState.
	 */
	private String htmlZanStart = "<div class=\"share_sub clearfix\"> \n"
			+ "        <div id =\"addzan\" class=\"";

	/**
	 * The first anchor calls onimage.onClickZan. The "zannum" anchor holds the like count that
	 * changeZan later overwrites in place.
	 */
	private String htmlZanMid = "\">"+
			"           <a href=\"javascript:onimage.onClickZan();\"></a>"
			+ "        </div>"
			+ "\n        <div class=\"share_sub_word\">"+
			"           <a id=\"zannum\" href=\"javascript:void(0);\" >";

	/**
	 * Closes the like control, then the share block.
	 */
	private String htmlZanEnd = "</a>"// likeCount
			+ "        </div>\n"
			+ "      </div>\n"
			+ "    </div>\n"
			+ "  </div>\n";

	/**
	 * Both the "更多" link and the whole thread box call onimage.onClickToClass, which opens
	 * CommentActivity.
	 */
	private String htmlThreadStart ="\t<!--跟帖-->\n<div id=\"thread\"> \n"
			+ "    <div class=\"thread_content\"> \n"
			+ "     <div class=\"share_huifu\"> \n"
			+ "      <div class=\"share_send_top\"> \n"
			+ "      \t<div>\n"
			+ "\t       <div class=\"share_top_label threadIcon\">\n"
			+ "\t        跟\n"
			+ "\t       </div> \n"
			+ "\t       <div class=\"share_top_word\">\n"
			+ "\t        用户跟帖&nbsp;&nbsp;&nbsp; \n"
			+ "\t       </div> \n"
			+ "       </div>\n"
			+ "       <a href=\"javascript:onimage.onClickToClass();\">更多>></a>\n"
			+ "      </div> \n"
			+ "     </div> \n"
			+ "     <div class=\"thread_send\"> \n"
			+ "      <div class=\"thread_send_content\" onclick=\"onimage.onClickToClass();\">";

	/**
	 * The thread fragments surround, in order, each item's author, format_time and content.
	 */
	private String htmlThreadItemStart = "<div class=\"thread_content_single\"> \n"
			+ "        <div class=\"thread_content_title\"> \n"
			+ "         <div class=\"thread_content_all\"> \n"
			+ "          <div class=\"thread_content_left\">";

	private String htmlThreadAfterAuthor = "</div>\n"
			+ "                <div class=\"thread_content_right\">";

	private String htmlThreadAfterTime = "</div>\n"
			+ "              </div>\n"
			+ "              <div class=\"thread_content_p\">";

	private String htmlThreadItemEnd = "</div>\n" + "            </div>\n"
			+ "          </div>";

	/**
	 * Closes the thread box and section opened by htmlThreadStart.
	 */
	private String htmlThreadEnd = "</div> \n" + "     </div> \n"
			+ "    </div> \n" + "   </div>";

	/**
	 * Closes the container div and the document.
	 */
	private String htmlEnd = "</div>\n" + "</body>\n" + "</html>";

	// 点赞按钮状态
	private String zanOnClass = "share_sub_img";
	/**
	 * These must match the class names in the stylesheet; changeZan writes the liked name as a
	 * literal, so renaming one requires editing both places.
	 */
	private String zanOffClass = "share_sub_img_no";

	/**
	 * initViews must run before loadData, because loadData and its retry use tipsHelper.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xiangwen_detail);

		newsId = getIntent().getStringExtra("id");
		isNews = getIntent().getStringExtra("isNews");
		openCommentOnStart = getIntent().getBooleanExtra("isOpenPl", false);

		// 加载视图
		initViews();

		loadData();
	}

	/**
	 * Targets API 11 because of setLayerType. The collect and share buttons stay invisible until
	 * renderPage has a record to act on.
	 */
	@TargetApi(11)
	private void initViews() {
		frameLayout = (FrameLayout) findViewById(R.id.detail_framelayout);
		bottomLayout = (LinearLayout) findViewById(R.id.detail_bottom);
		contentLayout = (LinearLayout) findViewById(R.id.ll_detail);
		detailsMain = (LinearLayout) findViewById(R.id.details_main);
		titleBackLayout = (LinearLayout) findViewById(R.id.title_back_layout);
		backImage = (ImageView) findViewById(R.id.title_back);
		collectButton = (ImageView) findViewById(R.id.btn_hx_shoucang);
		commentCountText = (TextView) findViewById(R.id.tv_pinglun);
		shareButton = (ImageView) findViewById(R.id.iv_share);
		commentLayout = (RelativeLayout) findViewById(R.id.iv_comment);
		sizeButton = (ImageView) findViewById(R.id.iv_size);
		// The text size control is not offered on this screen.
		sizeButton.setVisibility(View.GONE);
		commentButton = (Button) findViewById(R.id.btn_pinglun);
		// 标题栏
		titleBackLayout.setOnClickListener(this);
		backImage.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		collectButton.setVisibility(View.INVISIBLE);
		shareButton.setVisibility(View.INVISIBLE);

		// 评论布局
		commentLayout.setOnClickListener(this);
		commentButton.setOnClickListener(this);

		webView = (WebView) findViewById(R.id.web_zixun);
		webSettings = webView.getSettings();
		// 在原有userAgent前加上自定义前缀
		webSettings
				.setUserAgentString(UserAgentUtil.getUserAgent(NetworkConfig.appFlag)
						+ webSettings
								.getUserAgentString());
		webSettings.setJavaScriptEnabled(true);

		// The name "onimage" must match every JavaScript call in the fragments and in the img
		// onclick built by replaceImageRefs.
		JsBridge2 jsBridge = new JsBridge2();
		jsBridge.setOnClickXWzanCallback(this);
		jsBridge.setOnClickToClassCallback(this);
		jsBridge.setOnClickImageUrlCallback(this);
		webView.addJavascriptInterface(jsBridge, "onimage");

		webSettings.setDefaultTextEncodingName("UTF-8");
		// Every navigation from the page opens WebPageActivity. Returning true keeps this WebView
		// on the rendered detail.
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Intent intent = new Intent(XiangWenDetailActivity.this,
						WebPageActivity.class);
				intent.putExtra("url", url);
				startActivity(intent);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				tipsHelper.hideLoading();
			}
		});

		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onShowCustomView(View view, CustomViewCallback callback) {
				if (customView != null) {
					callback.onCustomViewHidden();
					return;
				}

				if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					enterFullScreen();
				}

				view.setBackgroundColor(getResources().getColor(R.color.black));

				frameLayout.removeView(detailsMain);
				frameLayout.addView(view);
				customView = view;
				customViewCallback = callback;
			}

			@Override				
			public void onHideCustomView() {
				if (customView != null) {
					if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						exitFullScreen();
					}

					frameLayout.removeView(customView);
					frameLayout.removeView(detailsMain);
					customView = null;

					frameLayout.addView(detailsMain);
					customViewCallback.onCustomViewHidden();
				}
			}

			@Override
			public boolean onConsoleMessage(ConsoleMessage cm) {
				Log.d("ZR", cm.message() + " at " + cm.sourceId() + ":"
						+ cm.lineNumber());
				return super.onConsoleMessage(cm);
			}
		});

		webView.setLayerType(View.LAYER_TYPE_NONE, null);

		// The retry listener repeats the whole load, including the parameter check.
		tipsHelper = new TipsHelper(this, contentLayout,
				new TipsHelper.RetryListener() {
					@Override
					public void onRetry() {
						loadData();
					}
				});
	}

	/**
	 * getDetail may return a record at once, which is rendered immediately; its Messenger reply
	 * can later render again through DetailHandler. With either extra missing, only a parameter
	 * error is shown.
	 */
	private void loadData() {
		if (!TextUtils.isEmpty(newsId) && !TextUtils.isEmpty(isNews)) {

			tipsHelper.showLoading(true);

			detail = NewsDetailApi.getDetail(this, newsId, isNews,
					new Messenger(new DetailHandler(this)));

			if (detail != null) {
				renderPage();
			}
		} else {
			tipsHelper.showError(true, "参数错误");
		}
	}

	/* 点赞 */
	@Override
	public void onClickZan() {

		// No request is sent when the record is already liked; zanDone comes from updateZanState
		// at render time and from a successful ZanHandler reply.
		if (!zanDone) {

			ZanApi.submit(this, String.valueOf(detail.getId()),
					String.valueOf(detail.getIsNews()), new Messenger(
							new ZanHandler(this)));
		}
	}

	/**
	 * The progress dialog is shown while a comment is sent; every Handler reply dismisses it.
	 */
	public SweetAlertDialog dialog = null;

	@Override
	public void showCustomDialog(int messageId) {

		// Each call creates a new dialog and replaces the reference.
		dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);

		dialog.setTitleText(getString(messageId));
		dialog.setCancelable(true);
		dialog.show();
	}

	@Override
	public void dismissCustomDialog() {
		// The reference is cleared only when the dialog is still showing; a dialog already closed
		// stays referenced until the next show.
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
				dialog = null;
			}
		}
	}

	@Override
	public void onClickToClass() {

		openCommentPage();
	}

	@Override
	public void onClickImage(String url) {

		Intent intent = new Intent(this, OnePhotoActivity.class);
		intent.putExtra("image", url);
		startActivity(intent);
	}

	/**
	 * The weak reference lets a late reply arrive after the activity is gone without keeping it
	 * alive; every branch checks it first.
	 */
	private static class ZanHandler extends Handler {

		WeakReference<XiangWenDetailActivity> activityRef;

		ZanHandler(XiangWenDetailActivity activity) {
			super();

			activityRef = new WeakReference<XiangWenDetailActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (activityRef.get() != null) {

				activityRef.get().dismissCustomDialog();

				// arg1 1 means success. For example, if getZan() returns "12", zanCount becomes 13
				// and changeZan(13) updates the page without reloading it. Any other value shows
				// msg.obj as a toast.
				switch (msg.arg1) {
				case 1:
					activityRef.get().dismissCommentDialog();
					activityRef.get().zanDone = true;
					activityRef.get().zanChanged = true;
					// The count is derived from the record's stored like count, not from the
					// number shown on the page.
					activityRef.get().zanCount = Integer.parseInt(activityRef
							.get().detail.getZan()) + 1;
					// The page update runs through runOnUiThread on the activity.
					activityRef.get().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							activityRef
									.get()
									.webView
									.loadUrl("javascript:changeZan("
											+ (Integer.parseInt(activityRef
													.get().detail.getZan()) + 1)
											+ ")");
						}
					});
					break;

				default:
					ToastUtil.show(activityRef.get(), msg.obj.toString());
					break;
				}
			}
		}
	}

	/**
	 * arg1 1 closes and resets the comment dialog; every outcome toasts msg.obj, for example the
	 * server's success or error text.
	 */
	private static class CommentHandler extends Handler {

		WeakReference<XiangWenDetailActivity> activityRef;

		CommentHandler(XiangWenDetailActivity activity) {
			super();

			activityRef = new WeakReference<XiangWenDetailActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (activityRef.get() != null) {

				activityRef.get().dismissCustomDialog();

				switch (msg.arg1) {
				case 1:
					activityRef.get().dismissCommentDialog();
					break;
				default:
					break;
				}
				ToastUtil.show(activityRef.get(), msg.obj.toString());
			}
		}
	}

	/**
	 * Receives the replies of NewsDetailApi. After a successful load it runs the pending comment
	 * prompt.
	 */
	private static class DetailHandler extends Handler {

		WeakReference<XiangWenDetailActivity> activityRef;

		DetailHandler(XiangWenDetailActivity activity) {
			super();

			activityRef = new WeakReference<XiangWenDetailActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (activityRef.get() != null) {

				activityRef.get().dismissCustomDialog();

				switch (msg.arg1) {
				case 1:
					// The bundle's "list" holds a list whose first element is itself a List; its
					// first entry is the record.
					Bundle bundle = msg.getData();
					List list = (List) bundle.getParcelableArrayList("list")
							.get(0);

					activityRef.get().detail = (XW_detail) list.get(0);

					if (activityRef.get().detail != null) {

						activityRef.get().renderPage();
						activityRef.get().checkCommentPermission();
					} else {
						activityRef.get().tipsHelper
								.showError(true, (String) msg.obj);
					}
					break;
				// arg1 0 carries no record but still lets a pending comment prompt open.
				case 0:
					activityRef.get().checkCommentPermission();
					break;
				case -99:
				// Both codes show the error text; the flag passed to showError is true only when
				// no record has been loaded.
				case -1:
					activityRef.get().tipsHelper.showError(activityRef
							.get().detail == null, (String) msg.obj);
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Opens the comment dialog once when the intent asked for it. Below Android M it opens the
	 * dialog directly. From M on it first requests READ_PHONE_STATE through DexterExt, skipped
	 * while another request is ongoing, and continues past the rationale step without showing one.
	 */
	private void checkCommentPermission(){
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			if (openCommentOnStart) {

				openCommentOnStart = false;

				showCommentDialog();
			}
			return;
		}
		if (!DexterExt.isRequestOngoing()) {
			DexterExt.checkPermission(XiangWenDetailActivity.this, new CompositePermissionListener(
					new PermissionListener() {

						@Override
						public void onPermissionGranted(
								PermissionGrantedResponse response) {

							if (openCommentOnStart) {

								openCommentOnStart = false;

								showCommentDialog();
							}
						}

						@Override
						public void onPermissionDenied(
								PermissionDeniedResponse response) {
							ToastUtil.show(
									XiangWenDetailActivity.this,

									"没有获得权限,授权后才能使用该功能");
						}

						@Override
						public void onPermissionRationaleShouldBeShown(
								PermissionRequest permission,
								PermissionToken token) {
							token.continuePermissionRequest();
						}
					}), Manifest.permission.READ_PHONE_STATE);
		}
	}

	/**
	 * Assembles the page in the fixed fragment order. Title, author, time, views, category and
	 * thread fields pass through htmlEncode, while the body and the official reply content are
	 * inserted as markup after image replacement.
	 */
	private void renderPage() {

		collectButton.setVisibility(View.VISIBLE);
		if(AppConfig.shareEnabled)
			shareButton.setVisibility(View.VISIBLE);
		else
			shareButton.setVisibility(View.GONE);

		// The bottom bar shows the comment count followed by "评".
		commentCountText.setText(detail.getCmts_num() + "评");

		// 组装h5内容
		String content = "";
		content += this.htmlHead;
		// String.valueOf turns a null title into the text "null" instead of throwing.
		content += TextUtils.htmlEncode(String.valueOf(detail.getTitle()));
		content += this.htmlAfterTitle;
		content += TextUtils.htmlEncode(String.valueOf(detail.getAuthor()) + " "
				+ detail.getFormat_time());
		content += htmlAfterDate;

		content += TextUtils.isEmpty(detail.getViews()) ? "" : htmlViewsOpen
				+ TextUtils.htmlEncode(detail.getViews()) + htmlViewsClose;

		content+=htmlBrowseIcon;
		// 在content中 替换img标签 替换为 onclick的 即可
		content += replaceImageRefs(detail.getContent(), detail.getImgs());

		content += this.htmlAfterContent;
		content += TextUtils.htmlEncode(String.valueOf(detail.getCategory()));

		content += this.htmlAfterCategory;
		// 官方回复
		content += buildOfficialReplies(detail.getOffical());
		// 点赞数
		content += this.htmlZanStart;
		// Besides returning the class name, this sets zanDone, so it must run on every render.
		content += updateZanState();
		content += this.htmlZanMid;
		content += detail.getZan();
		content += this.htmlZanEnd;

		// 网友跟帖
		content += buildThreadReplies(detail.getCmts());

		content += this.htmlEnd;

		// Loads the assembled markup with the asset folder as base URL; onPageFinished then hides
		// the loading overlay.
		webView.loadDataWithBaseURL("file:///android_asset", content,
				"text/html", "utf-8", null);

		// Also re-snapshots originalCollected, so a second render resets what finish compares
		// against.
		updateCollectState();
	}

	/**
	 * replace img label in content
	 */
	private String replaceImageRefs(String content, String json) {
		if (!TextUtils.isEmpty(json) && !TextUtils.isEmpty(content)) {
			try {
				JSONArray jsonArray = new JSONArray(json);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonOjb = jsonArray.getJSONObject(i);
					String ref = jsonOjb.getString("ref");
					String url = jsonOjb.getString("url");

					String imgTag = String
							.format("<img onclick=\"onimage.onClickImage('%s');\" src=\"%s\" %s />",
									url, url, "width=\"100%\"");

					content = content.replace(ref, imgTag);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return content;
	}

	/**
	 * build official replies html
	 */
	private String buildOfficialReplies(String json) {
		String content = "";
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONArray replies = new JSONArray(json);
				if (replies.length() > 0) {
					content += this.htmlOfficialStart;

					for (int i = 0; i < replies.length(); i++) {
						JSONObject reply = replies.getJSONObject(i);

						content += this.htmlReplyItemStart;

						String replyContent = reply.getString("content");
						String imgsJson = reply.getString("imgs");
						// Reply images use the same ref-to-img replacement as the body.
						content += replaceImageRefs(replyContent, imgsJson);

						content += this.htmlReplyAfterContent;
						content += reply.getString("name");
						content += this.htmlReplyAfterFrom;
						content += reply.getString("format_time");
						content += this.htmlReplyItemEnd;
					}

					content += this.htmlOfficialEnd;
				}
			} catch (JSONException e) {
				content = "";
				e.printStackTrace();
			}
		}

		return content;
	}

	/**
	 * build thread(网友跟帖) replies html
	 */
	private String buildThreadReplies(String json) {
		String content = "";
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONArray threads = new JSONArray(json);
				if (threads.length() > 0) {
					content += this.htmlThreadStart;

					for (int i = 0; i < threads.length(); i++) {
						JSONObject thread = threads.getJSONObject(i);

						// 整条读取成功后才拼接到结果中
						content += this.htmlThreadItemStart
								+ TextUtils.htmlEncode(thread.getString("author"))
								+ this.htmlThreadAfterAuthor
								+ TextUtils.htmlEncode(thread.getString("format_time"))
								+ this.htmlThreadAfterTime
								+ TextUtils.htmlEncode(thread.getString("content"))
								+ this.htmlThreadItemEnd;
					}

					content += this.htmlThreadEnd;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return content;
	}

	/**
	 * Used with the landscape switch when a video enters full screen.
	 */
	private void enterFullScreen() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * Clears FLAG_FULLSCREEN through the window attributes and also clears FLAG_LAYOUT_NO_LIMITS.
	 */
	private void exitFullScreen() {

		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setAttributes(params);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}

	/**
	 * Reads the bookmark state from CollectApi, then sets the icon and both flags from it.
	 */
	private void updateCollectState() {
		if (CollectApi.isCollected(this, detail.getId())) {

			collected = true;
			collectButton
					.setImageResource(R.mipmap.btn_shoucang_ok);
		} else {
			collected = false;

			collectButton
					.setImageResource(R.mipmap.btn_shoucang_no);
		}
		originalCollected = collected;
	}

	/**
	 * Returns the class for the "addzan" element, either liked or not liked, based on
	 * ZanApi.isZanned.
	 */
	private String updateZanState() {
		String zanClass = zanOnClass;
		if (ZanApi.isZanned(this, detail.getId())) {

			zanDone = true;
			zanClass = zanOnClass;

		} else {

			zanDone = false;
			zanClass = zanOffClass;
		}

		return zanClass;
	}

	/**
	 * Does nothing before a record is loaded. The id and isNews are passed as strings, with "isXW"
	 * set to true.
	 */
	private void openCommentPage() {
		if (detail != null) {
			Intent intent = new Intent(this, CommentActivity.class);
			intent.putExtra("isXW", true);
			intent.putExtra("title", detail.getTitle());
			intent.putExtra("did", String.valueOf(detail.getId()));
			intent.putExtra("isNews", String.valueOf(detail.getIsNews()));
			startActivity(intent);
		}
	}

	/**
	 * Trims the text before checking it. Empty text shows comm_empty, and a single character shows
	 * comm_short; for example, " a " becomes "a" and is rejected, while "ab" is sent. The progress
	 * dialog stays up until CommentHandler replies.
	 */
	private CommentSubmitListener commentListener = new CommentSubmitListener() {
		@Override
		public void onSubmit(String content) {
			content = content.trim();
			if (TextUtils.isEmpty(content) || content == null) {
				ToastUtil.show(
						XiangWenDetailActivity.this,
						XiangWenDetailActivity.this.getResources().getString(
								R.string.comm_empty));
				return;
			}
			if (content.length() <= 1) {
				ToastUtil.show(
						XiangWenDetailActivity.this,
						XiangWenDetailActivity.this.getResources().getString(
								R.string.comm_short));
				return;
			}
			if (null != detail) {
				XiangWenDetailActivity.this.showCustomDialog(R.string.please_wait);
				CommentSubmitApi.submit(
						XiangWenDetailActivity.this,
						String.valueOf(detail.getId()),
						String.valueOf(detail.getIsNews()),
						content,
						new Messenger(new CommentHandler(XiangWenDetailActivity.this)));
			} else {
				ToastUtil.show(XiangWenDetailActivity.this, "无内容");
			}
		}

		@Override
		public void onDismiss() {
			XiangWenDetailActivity.this.showBottomBar();
		}
	};

	/**
	 * Created once and reused; dismissCommentDialog resets it so the next comment starts empty.
	 */
	private CommentDialog commentDialog = null;

	/**
	 * The bottom bar slides out only if it is currently shown.
	 */
	private void showCommentDialog() {
		if (commentDialog == null) {
			commentDialog = CommentDialog.newInstance(commentListener);
		}
		commentDialog.show(getFragmentManager(), "commentDialog");

		if (bottomLayout != null && bottomLayout.isShown()) {

			Animation animation = AnimationUtils
					.loadAnimation(
							XiangWenDetailActivity.this,
							R.anim.push_bottom_out);
			bottomLayout.startAnimation(animation);
			bottomLayout.setVisibility(View.GONE);
		}
	}

	private void dismissCommentDialog() {
		if (commentDialog != null) {
			commentDialog.dismiss();
			commentDialog.reset();
		}
	}

	/**
	 * Slides the bar back in only if it is hidden, so repeated dismissals do not replay the
	 * animation.
	 */
	private void showBottomBar() {
		if (bottomLayout != null && !bottomLayout.isShown()) {
			Animation animationDown = AnimationUtils
					.loadAnimation(
							XiangWenDetailActivity.this,
							R.anim.push_bottom_in);
			bottomLayout.startAnimation(animationDown);
			bottomLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The broadcast carries no extras; receivers learn only that the collected state changed.
	 */
	private void sendCollectChangedBroadcast() {
		if (localBroadcastManager == null) {
			localBroadcastManager = LocalBroadcastManager
					.getInstance(this);
		}
		Intent intent = new Intent("cn.com.elrotor.mobile.wxhn.refresh.xw.shoucang.list");
		localBroadcastManager.sendBroadcast(intent);
	}

	/**
	 * Toggling the bookmark twice leaves the flags equal, so no broadcast is sent.
	 */
	@Override
	public void finish() {
		if (originalCollected != collected) {
			sendCollectChangedBroadcast();
		}
		super.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.iv_share:
			if (detail != null) {
				ShareHelper.share(this, detail.getTitle(),
						detail.getShare_desc(),
						detail.getUrl(), detail.getShare_img());
			} else {
				ToastUtil.show(this, "无数据分享");
			}
			break;
		// Same permission path as checkCommentPermission, but it opens the dialog without checking
		// openCommentOnStart.
		case R.id.btn_pinglun:
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				showCommentDialog();
				return;
			}
			if (!DexterExt.isRequestOngoing()) {
				DexterExt.checkPermission(XiangWenDetailActivity.this, new CompositePermissionListener(
						new PermissionListener() {

							@Override
							public void onPermissionGranted(
									PermissionGrantedResponse response) {
								showCommentDialog();
							}

							@Override
							public void onPermissionDenied(
									PermissionDeniedResponse response) {
								ToastUtil.show(
										XiangWenDetailActivity.this,
										"没有获得权限,授权后才能使用该功能");
							}

							@Override
							public void onPermissionRationaleShouldBeShown(
									PermissionRequest permission,
									PermissionToken token) {
								token.continuePermissionRequest();
							}
						}), Manifest.permission.READ_PHONE_STATE);
			}
			break;
		case R.id.iv_comment:
			openCommentPage();
			break;
		case R.id.title_back_layout:
		case R.id.title_back:
			// The result is set before finish, and only when a like succeeded, so callers can
			// update their like counts.
			if (zanChanged) {
				Intent intent = new Intent();
				intent.putExtra("zanCount", zanCount);
				setResult(RESULT_OK, intent);
			}
			finish();
			break;
		// The icon and flag change only when CollectApi reports success; a failed add or remove
		// changes nothing and shows no toast.
		case R.id.btn_hx_shoucang:
			if (detail != null) {
				if (collected) {
					if (CollectApi.removeCollect(this, detail.getId())) {
						collected = false;
						collectButton
								.setImageResource(R.mipmap.btn_shoucang_no);
						ToastUtil.show(this, "取消收藏");
					}
				} else {
					if (CollectApi.addCollect(this, detail)) {
						collected = true;
						collectButton
								.setImageResource(R.mipmap.btn_shoucang_ok);
						ToastUtil.show(this, "收藏成功");
					}
				}
			} else {
				ToastUtil.show(this, "无内容收藏");
			}
			break;
		}
	}

	/**
	 * Closes any open dialogs before the activity is destroyed.
	 */
	@Override
	protected void onDestroy() {
		dismissCustomDialog();
		dismissCommentDialog();
		super.onDestroy();
	}

	/**
	 * Sets the same result as the title back button before the default back handling finishes the
	 * activity, so the caller receives the new like count.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (zanChanged) {
				Intent intent = new Intent();
				intent.putExtra("zanCount", zanCount);
				setResult(RESULT_OK, intent);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
