/*
 * Shows one news detail inside a WebView by wrapping its HTML content in page templates built from
 * string fields. On first view creation the fragment reads the XZ_leader argument, takes its did,
 * configures the WebView and asks NewsDetailLoader for the detail. It passes a Messenger around
 * DetailHandler, so results arrive later as messages on the thread that started the load. The
 * ViewFlipper shows the state: child 0 while loading, child 1 with the rendered page, and child 2
 * when loading fails with nothing to show. Page scripts call back into Java through the bridge
 * registered as "onimage", link navigation is handed to WebPageActivity, and the reload button
 * repeats the load.
 */
package cn.com.elrotor.mobile.wxhn.news.xiangzheng;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import cn.com.elrotor.mobile.commonutil.util.LogUtil;
import cn.com.elrotor.mobile.commonutil.util.ScreenUtil;
import cn.com.elrotor.mobile.commonutil.widget.ToastUtil;
import cn.com.elrotor.mobile.network.UserAgentUtil;
import cn.com.elrotor.mobile.network.config.NetworkConfig;
import cn.com.elrotor.mobile.wxhn.base.BaseFragment;
import cn.com.elrotor.mobile.wxhn.browser.WebPageActivity;
import cn.com.elrotor.mobile.wxhn.js.JsBridge2;
import cn.com.elrotor.mobile.wxhn.news.db.News_detail;
import cn.com.elrotor.mobile.wxhn.news.db.xiangzheng.XZ_leader;
import cn.com.elrotor.mobile.wxhn.news.model.detail.NewsDetailLoader;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Besides building views, the fragment acts as the click listener for the reload button. Most of
 * its fields are HTML fragments that are concatenated into one page, so their opening and closing
 * tags only balance when they are joined in the intended order.
 */
public class LLJSFragment extends BaseFragment implements View.OnClickListener {
	private ViewFlipper viewFlipper;
	private ImageView reloadButton;
	private WebView webView;
	/**
	 * Comes from the fragment arguments and supplies the did that identifies which detail to load.
	 */
	private XZ_leader indicator;

	private String did = "";
	/**
	 * Sent to the loader as the source id; no shown code assigns it, so it stays empty.
	 */
	private String sourceId = "";

	/**
	 * Holds the last loaded detail, or null until one arrives. DetailHandler checks it to decide
	 * whether a failure should replace the page with the error child or only show a toast.
	 */
	private News_detail newsDetail; // 新闻详情
    /**
     * Filled in readArguments; applyLargeTemplates compares the width against 1080.
     */
    public int screenWidth;
    public int screenHeight;

    /**
     * Must stay declared above htmlHeadEnd and largeHtmlHeadEnd, because their initializers embed
     * it in the changeDingyue script. Java runs instance initializers in textual order, so this
     * value must already exist when those strings are built.
     */
    private String divOpen = "<div style='float:left;width:86px;height:60px;line-height:60px;font-size:16px;color:#666666;text-align:center;'>";
    private String divClose = "</div>";

    /**
     * Ends just after "initial-scale=", so showNews must append the scale value and then
     * htmlHeadEnd, which begins by closing the quote and the meta tag.
     */
    private String htmlHead = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\"><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><meta id=\"viewport\" name=\"viewport\" content=\"width=device-width, maximum-scale=2.0,minimum-scale=1.1,initial-scale=";
    /**
     * Defines the page styles and the script helpers that forward clicks to the "onimage" bridge.
     * changeDingyue swaps the contents of the "dingyue" box for the subscribed label. changeZan
     * switches "addzan" to the active icon class and writes the new count into "zannum". The body
     * prefix opens three nested divs, and the last one holds the article text.
     */
    private String htmlHeadEnd = "\" /><title></title><style type=\"text/css\">\n" +
            "img{border:0px; max-width:100%; clear: both; display: block; margin:auto;}\n" +
            ".share_sub{ width:36px; height:auto; margin:20px auto 30px auto;}\n" +
            ".share_sub_img{ float:left; width:36px; height:36px; background:url(file:///android_asset/xw_detail_zan.png) no-repeat; background-size:36px 36px;}\n" +
            ".share_sub_img_no{ float:left; width:36px; height:36px; background:url(file:///android_asset/xw_detail_zan_no.png) no-repeat; background-size:36px 36px;}\n"+
            ".share_sub_img_no a{ float:left; width:36px; height:36px;}\n" +
            " .share_sub_img a { float:left; width:36px; height:36px;}\n" +
            ".share_sub_word{ float:left; width:36px; height:32px;}\n" +
            ".share_sub_word a{ float:left; width:36px; height:32px; line-height:32px; font-size:16px; color:#333; text-align:center;}\n" +
            "/*--阅读--*/\n" +
            "#read { width:100%; height:auto; overflow:hidden;}\n" +
            ".read_content { width:auto; height:auto; overflow:hidden;}\n" +
            ".read_top { float:left; width:100%; height:30px; line-height:30px; font-size:14px; color:#000; background:#f8f8f8; border-bottom:1px solid #e9e9e9;}\n" +
            ".read_top span { float:left; width:14px; height:14px; margin:8px 6px 8px 12px; background:url(file:///android_asset/read.png) no-repeat; background-size:14px 14px;}\n" +
            ".read_plate { width:auto; height:auto; padding:0 10px; border-bottom:1px solid #e9e9e9; overflow:hidden;}\n" +
            ".read_article { width:auto; height:57px; margin:10px 0;}\n" +
            ".read_photo { float:left; width:78px; height:58px; margin-right:10px;}\n" +
            ".read_word { width:auto; height:57px;}\n" +
            ".read_word_top { width:auto; height:40px; line-height:20px; font-size:16px; font-weight:bold; color:#333;}" +
            ".read_word_class { float:right; width:auto; height:18px; line-height:18px; font-size:12px;color:#999;}" +
            ".read_word_class span { float:left; width:16px; height:16px; margin:1px 6px 1px 0; " +
            "background:url(file:///android_asset/wpp_logo.png) no-repeat; background-size:16px 16px;}</style>\n" +
            "<script language=\"javascript\" type=\"text/javascript\">\n" +
            "\tfunction onclickimage(index)\n" +
            "\t{\n" +
            " \t\tonimage.onclick(index);\n" +
            " \t}\n" +
            " \tfunction onclickxiangguan(id)\n" +
            "\t{ \n" +
            "\t\tonimage.onclickxiangguan(id);\n" +
            "\t}\n" +
            " \tfunction changeDingyue()\n" +
            "\t{\n" +
            "\t\tvar o=document.getElementById(\"dingyue\");\n" +
            "\t\to.innerHTML=\""+divOpen+"已订阅"+ divClose+"\";\n" +
            "\t}\n" +
            "\tfunction changeZan(num)\n" +
            "\t{\n" +
            "\t\tvar o=document.getElementById(\"addzan\");\n" +
            "\t\to.className = \"share_sub_img\";\n" +
            "\t\tvar x=document.getElementById(\"zannum\");\n" +
            "\t\tx.innerHTML = num;\n" +
            "\t}\n" +
            "</script>\n" +
            "</head>" +
            "<body style=\"width:100%; height:auto; margin:0 auto;\">" +
            "<div>" +
            "<div style=\"margin:0 8px 0 8px;padding:0px 2px\">" +
            "<div style=\"font-size:14px; color:#555; line-height:24px; padding-bottom:10px; text-indent:2em;\">";

	/**
	 * Closes two of the three divs that htmlHeadEnd opens; htmlClose closes the third.
	 */
	private String htmlTail = "</div></div>";
	/**
	 * Share bar whose three cells call onimage.onClickShare with 0, 1 and 2, from left to right.
	 */
	private String shareSection = "<div id=\"share\" style=\"width:100%;height:auto;overflow:hidden;padding-bottom:20px;\">" +
			"<div class=\"share_content\" style=\"width:auto;height:auto\">" +
			"<div class=\"share_send\" style=\"width:auto;height:86px;margin:0 auto\">" +
			"<div class=\"share_send_top\" style=\"position:absolute;width:100%;height:12px;z-index:2;\">" +
			"<div class=\"share_send_name\" style=\"width:60px;height:12px;line-height:12px;margin:0 auto;font-size:12px;text-align:center;background:#fff\">分享到</div>" +
			"</div>" +
			"<div class=\"share_send_bottom\" style=\"position:absolute;width:100%;height:80px;margin-top:6px;z-index:1\">" +
			"<div class=\"share_send_content\" style=\"width:90%;height:78px;margin:0 auto;border-radius:4px;border:1px solid #e9e9e9\">" +
			"<div class=\"share_send_sina\" style=\"float:left;width:33.3%;height:78px\" onclick=\"onimage.onClickShare(0)\">" +
			"<img style=\"width:36px;height:36px;margin:12px auto 6px auto;background-size:36px 36px\" src=\"file:///android_asset/logo_sinaweibo.png\">" +
			"<div class=\"share_sina_bottom\" style=\"width:100%;height:12px;line-height:12px;font-size:12px;color:#929292;text-align:center\">新浪微博</div>" +
			"</div>" +
			"<div class=\"share_send_weibo\" style=\"float:left;width:33.4%;height:78px\" onclick=\"onimage.onClickShare(1)\">" +
			"<img style=\"width:36px;height:36px;margin:12px auto 6px auto;background-size:36px 36px\" src=\"file:///android_asset/logo_wechat.png\">" +
			"<div class=\"share_weibo_bottom\" style=\"width:100%;height:12px;line-height:12px;font-size:12px;color:#929292;text-align:center\">微信好友</div>" +
			"</div>" +
			"<div class=\"share_send_friend\" style=\"float:left;width:33.3%;height:78px\" onclick=\"onimage.onClickShare(2)\">" +
			"<img style=\"width:36px;height:36px;margin:12px auto 6px auto;background-size:36px 36px\" src=\"file:///android_asset/logo_wechatmoments.png\">" +
			"<div class=\"share_friend_bottom\" style=\"width:100%;height:12px;line-height:12px;font-size:12px;color:#929292;text-align:center\">微信朋友圈</div>" +
			"</div>" +
			"</div>" +
			"</div>" +
			"</div>";

	/**
	 * Left half of the subscribe bar; a tap calls onimage.onClickToClass, and the label text is
	 * placed after this string, before subShareMiddle.
	 */
	private String subShareLeftOpen = "<div class=\"share_sub\" style=\"width:240px;height:60px;margin:0 auto;margin-top:20px;background:#f8f8f8;border:1px solid #e9e9e9\">"+
            "<div class=\"share_sub_left\" style=\"float:left;width:153px;height:60px;\">"+
            "<div style=\"float:left;width:153px;height:60px;line-height:60px;font-size:16px;color:#333;text-align:center;\" onclick=\"onimage.onClickToClass()\">";
    /**
     * Closes the left half and opens the box with id "dingyue", whose inner HTML changeDingyue
     * replaces after a subscription.
     */
    private String subShareMiddle = "</div>"+
            "</div>"+
            "<div class=\"share_sub_line\" style=\"float:left;width:1px;height:60px;background:#e9e9e9;overflow:hidden;\">"+
            "</div>"+
            "<div class=\"share_sub_right\" id=\"dingyue\" style=\"float:left;width:86px;height:60px;\">";
    /**
     * Clickable subscribe cell that calls onimage.onClickDingyue.
     */
    private String subShareRightOpen = "<div style=\"float:left;width:86px;height:60px;line-height:60px;font-size:16px;color:#0072c6;text-align:center;\" onclick=\"onimage.onClickDingyue()\">";
    private String divOpenSmall = divOpen;
    private String divCloseSmall = divClose;
    private String closeDivsFirst = "</div></div>";
    private String closeDivsSecond = "</div></div>";
	/**
	 * Header row of the related list; the title text goes after it, and divCloseSingle ends the
	 * row.
	 */
	private String relatedHeader = "<div style=\"float:left; width:100%; height:30px; line-height:30px; font-size:14px; color:#000; background:#f8f8f8; border-top:1px solid #e9e9e9; border-bottom:1px solid #e9e9e9;\"><img src=\"file:///android_asset/icon_related.png\" style=\"float:left; width:14px; height:14px; margin:8px 6px 8px 12px;\"/>";
	private String divCloseSingle = "</div>";
	/**
	 * One related item: the %s slot receives the id that onclickxiangguan passes to the bridge,
	 * and closeDivsThird closes both of its divs.
	 */
	private String relatedItemOpen = "<div onclick=\"onclickxiangguan(%s)\" style=\"float:left; width:100%; height:auto; border-bottom:1px solid #e9e9e9; overflow:hidden; line-height:auto; font-size:14px; color:#333;\" ><div style=\"margin:7px 0px 7px 14px;\">";
	private String closeDivsThird = "</div></div>";

	/**
	 * Opens the comment section; commentMoreLink later closes the two outer divs it leaves open.
	 */
	private String commentHeader = "<div id=\"comment\"> <div class=\"comment_content\"> <div class=\"comment_top\" style=\" width:auto; height:20px; line-height:20px; font-size:14px; font-weight:bold;\"><span style=\"float:left; width:4px; height:20px; margin-right:6px; background:#ff6600;\"></span>用户评论</div>";
	/**
	 * Per-comment pieces are joined in this order: this string plus the avatar URL, avatarSuffix
	 * plus the user label, commentTimeOpen plus the time, commentBodyOpen plus the text, and
	 * finally commentBodyClose.
	 */
	private String commentItemOpen = "<div class=\"comment_other\" style=\"width:auto; height:auto; border-bottom:1px solid #ccc;\"> <div class=\"comment_user\" style=\"width:auto; height:56px;margin:0 8px 0 8px;\"> <div class=\"comment_user_image\" style=\"float:left; width:30px; height:30px; margin-top:14px; border-radius:100px; border:2px solid #fff; overflow:hidden; -webkit-box-shadow:0 0 3px #ccc; box-shadow:0 0 3px #ccc;\"><img src=\"";
	private String avatarSuffix = "\" width=\"30\" height=\"30\" /></div> <div class=\"comment_user_sector\" style=\"float:left; width:auto; height:14px; line-height:14px; margin:28px 0 0 10px; font-size:14px; color:#999;\">";
	private String commentTimeOpen = "</div><div class=\"comment_user_time\" style=\"float:right; width:auto; height:14px; line-height:14px; margin:28px 0 0 10px; font-size:14px; color:#999;\">";
	private String commentBodyOpen = "</div> <div class=\"comment_user_pic\" style=\"float:right; width:26px; height:26px; margin-top:23px; background:url(../images/time@2X.png) no-repeat;\"></div> </div> <div class=\"comment_word\" style=\"width:100%; height:auto; line-height:28px; margin:0 13px 10px 13px; font-size:14px;\"><p style=\"margin:5px 0;\">";
	private String commentBodyClose = "</p></div> </div>";
	/**
	 * "View more" link that calls onimage.onclicktopinglun; it also closes the comment section
	 * divs.
	 */
	private String commentMoreLink = "<div class=\"comment_more\" style=\"width:auto; height:40px; line-height:40px;font-size:14px; font-weight:bold; text-align:center;\"><a style=\"float:left; width:100%; height:40px; color:#999;\" href=\"javascript:void(0);\" onclick=\"onimage.onclicktopinglun();\" onFocus=\"this.blur()\">查看更多</a></div> </div></div>";

	/**
	 * Ends inside the class attribute, so zanClassOn or zanClassOff must follow. Then come
	 * zanSuffix, the like count and zanClose, which gives changeZan the "addzan" and "zannum" ids
	 * it looks for.
	 */
	private String zanOpen = "<div class=\"share_sub\"><div id=\"addzan\" class=\"";
	private String zanSuffix = "\"><a href=\"javascript:onimage.onClickZan();\"></a></div><div class=\"share_sub_word\"><a style=\"text-decoration:none; color:#111;\" id=\"zannum\" href=\"javascript:void(0);\" >";
	private String zanClose = "</a></div></div>\n";
	private String htmlClose = "</div></body></html>";
	private String zanClassOn = "share_sub_img";
	private String zanClassOff = "share_sub_img_no";

	/**
	 * Opens the recommendation block; each item follows, and plistaFooter closes the block and
	 * adds an attribution row.
	 */
	private String recommendHeader = " <!--阅读-->\n" +
			"  <div id=\"read\">\n" +
			"    <div class=\"read_content\">\n" +
			"      <div class=\"read_top\"><span></span>猜你喜欢</div>";
	/**
	 * One recommendation: the quoted %s slot is the argument for onclicktuijian, and the image URL
	 * is written directly after this string.
	 */
	private String recommendItemOpen ="<div class=\"read_plate\" onclick=\"onimage.onclicktuijian('%s')\">\n" +
			"        <div class=\"read_article\">\n" +
			"            <div class=\"read_photo\"><img src=\"";
	/**
	 * Closes the photo cell and opens the title cell; the title, then closeDiv, optionally
	 * adLabel, and recommendClose follow.
	 */
	private String recommendItemSuffix = "\" width=\"78\" height=\"57\" /></div>\n" +
			"            <div class=\"read_word\"><div class=\"read_word_top\">";
	private String closeDiv = "</div>";
	private String adLabel = "<div class=\"read_word_class\">广告</div>";
	private String recommendClose = "</div>\n" +
			"        </div>\n" +
			"      </div>";
	private String plistaFooter = "   </div>\n" +
			"  </div><div class=\"read_plate\">\n" +
			"        <div class=\"read_article\">\n" +
			"          <div class=\"read_word\">\n" +
			"            <div class=\"read_word_class\"><span></span>由plista提供</div>\n" +
			"          </div>\n" +
			"        </div>\n" +
			"      </div>";
	/**
	 * Same viewport prefix as htmlHead, so the same scale value completes it.
	 */
	private String largeHtmlHead = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\"><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><meta id=\"viewport\" name=\"viewport\" content=\"width=device-width, maximum-scale=2.0,minimum-scale=1.1,initial-scale=";
	/**
	 * Large variant of htmlHeadEnd with the same script helpers. Instead of the article-text div,
	 * the body prefix opens a bold title block. Its font sizes are written in the form
	 * <!--NN-->px.
	 */
	private String largeHtmlHeadEnd = "\" /><title></title><style type=\"text/css\">\n" +
			"img{border:0px; max-width:100%; clear: both; display: block; margin:auto;}\n" +
			".share_sub{ width:36px; height:auto; margin:20px auto 30px auto;}\n" +
			".share_sub_img{ float:left; width:36px; height:36px; background:url(file:///android_asset/xw_detail_zan.png) no-repeat; background-size:36px 36px;}\n" +
			".share_sub_img_no{ float:left; width:36px; height:36px; background:url(file:///android_asset/xw_detail_zan_no.png) no-repeat; background-size:36px 36px;}\n"+
			".share_sub_img_no a{ float:left; width:36px; height:36px;}\n" +
			" .share_sub_img a { float:left; width:36px; height:36px;}\n" +
			".share_sub_word{ float:left; width:36px; height:32px;}\n" +
			".share_sub_word a{ float:left; width:36px; height:32px; line-height:32px;font-size:18px; color:#333; text-align:center;}\n" +
			"/*--阅读--*/\n" +
			"#read { width:100%; height:auto; overflow:hidden;}\n" +
			".read_content { width:auto; height:auto; overflow:hidden;}\n" +
			".read_top { float:left; width:100%; height:30px; line-height:30px; font-size:<!--14-->px; color:#000; background:#f8f8f8; border-bottom:1px solid #e9e9e9;}\n" +
			".read_top span { float:left; width:14px; height:14px; margin:8px 6px 8px 12px; background:url(file:///android_asset/read.png) no-repeat; background-size:14px 14px;}\n" +
			".read_plate { width:auto; height:auto; padding:0 10px; border-bottom:1px solid #e9e9e9; overflow:hidden;}\n" +
			".read_article { width:auto; height:57px; margin:10px 0;}\n" +
			".read_photo { float:left; width:78px; height:58px; margin-right:10px;}\n" +
			".read_word { width:auto; height:57px;}\n" +
			".read_word_top { width:auto; height:40px; line-height:20px; font-size:16px; font-weight:bold; color:#333;}" +
			".read_word_class { float:right; width:auto; height:18px; line-height:18px; font-size:12px;color:#999;}" +
			".read_word_class span { float:left; width:16px; height:16px; margin:1px 6px 1px 0; " +
			"background:url(file:///android_asset/wpp_logo.png) no-repeat; background-size:16px 16px;}</style>\n" +
			"<script language=\"javascript\" type=\"text/javascript\">\n" +
			"\tfunction onclickimage(index)\n" +
			"\t{\n" +
			" \t\tonimage.onclick(index);\n" +
			" \t}\n" +
			" \tfunction onclickxiangguan(id)\n" +
			"\t{ \n" +
			"\t\tonimage.onclickxiangguan(id);\n" +
			"\t}\n" +
			" \tfunction changeDingyue()\n" +
			"\t{\n" +
			"\t\tvar o=document.getElementById(\"dingyue\");\n" +
			"\t\to.innerHTML=\""+divOpen+"已订阅"+ divClose+"\";\n" +
			"\t}\n" +
			"\tfunction changeZan(num)\n" +
			"\t{\n" +
			"\t\tvar o=document.getElementById(\"addzan\");\n" +
			"\t\to.className = \"share_sub_img\";\n" +
			"\t\tvar x=document.getElementById(\"zannum\");\n" +
			"\t\tx.innerHTML = num;\n" +
			"\t}\n" +
			"</script>\n" +
			"</head>" +
			"<body style=\"width:100%; height:auto; margin:0 auto;\">" +
			"<div>" +
			"<div style=\"margin:8px 8px 0 8px;font-size:<!--18-->px;letter-spacing:1px; color:#333; line-height:1.5em;padding:0 2px; font-weight:bold;\">";
	/**
	 * Closes the title and opens a grey meta line; its first floated cell is filled, then
	 * largeMetaSeparator starts the second cell.
	 */
	private String largeMetaOpen = "</div>"+
            "<div style=\"margin:0 8px 0 8px;font-size:12px; color:#999; line-height:16px; padding:4px 2px; overflow:hidden\">"+
			"<div style=\"float:left; font-size:12px; padding-right:20px;\">";
	private String largeMetaSeparator = "</div>" +
			"<div style=\"float:left;\">";
	/**
	 * Closes the meta line and opens the indented body-text container used by the large layout.
	 */
	private String largeBodyOpen = "</div></div>" +
			"<div style=\"margin:0 8px 0 8px;padding:0px 2px\">" +
			"<div style=\"font-size:<!--16-->px; color:#555; line-height:28px;letter-spacing:1px; padding-bottom:10px; text-indent:2em;\">";
	private String largeClose = "</div></div>";
	private String largeRelatedHeader = "<div style=\"float:left; width:100%; height:30px; line-height:30px; font-size:<!--14-->px; color:#000; background:#f8f8f8; border-top:1px solid #e9e9e9; border-bottom:1px solid #e9e9e9;\"><img src=\"file:///android_asset/icon_related.png\" style=\"float:left; width:14px; height:14px; margin:8px 6px 8px 12px;\"/>";
	private String largeCloseDiv = "</div>";
	private String largeRelatedItemOpen = "<div onclick=\"onclickxiangguan(%s)\" style=\"float:left; width:100%; height:auto; border-bottom:1px solid #e9e9e9; overflow:hidden; line-height:auto; font-size:<!--16-->px; color:#333;\" ><div style=\"margin:7px 0px 7px 14px;\">";
	private String largeCloseDivs = "</div></div>";
	private String largeCommentHeader = "<div id=\"comment\"> <div class=\"comment_content\"> <div class=\"comment_top\" style=\" width:auto; height:20px; line-height:20px; font-size:<!--18-->px; font-weight:bold;\"><span style=\"float:left; width:4px; height:20px; margin-right:6px; background:#ff6600;\"></span>用户评论</div>";
	private String largeCommentItemOpen = "<div class=\"comment_other\" style=\"width:auto; height:auto; border-bottom:1px solid #ccc;\"> <div class=\"comment_user\" style=\"width:auto; height:56px;margin:0 8px 0 8px;\"> <div class=\"comment_user_image\" style=\"float:left; width:30px; height:30px; margin-top:14px; border-radius:100px; border:2px solid #fff; overflow:hidden; -webkit-box-shadow:0 0 3px #ccc; box-shadow:0 0 3px #ccc;\"><img src=\"";
	private String largeAvatarSuffix = "\" width=\"30\" height=\"30\" /></div> <div class=\"comment_user_sector\" style=\"float:left; width:auto; height:14px; line-height:14px; margin:28px 0 0 10px; font-size:<!--18-->px; color:#999;\">";
	private String largeCommentTimeOpen = "</div><div class=\"comment_user_time\" style=\"float:right; width:auto; height:14px; line-height:14px; margin:28px 0 0 10px; font-size:<!--18-->px; color:#999;\">";
	private String largeCommentBodyOpen = "</div> <div class=\"comment_user_pic\" style=\"float:right; width:26px; height:26px; margin-top:23px; background:url(../images/time@2X.png) no-repeat;\"></div> </div> <div class=\"comment_word\" style=\"width:100%; height:auto; line-height:28px; margin:0 13px 10px 13px; font-size:<!--18-->px;\"><p style=\"margin:5px 0;\">";
	private String largeCommentBodyClose = "</p></div> </div>";
	private String largeCommentMoreLink = "<div class=\"comment_more\" style=\"width:auto; height:40px; line-height:40px;font-size:<!--18-->px; font-weight:bold; text-align:center;\"><a style=\"float:left; width:100%; height:40px; color:#999;\" href=\"javascript:void(0);\" onclick=\"onimage.onclicktopinglun();\" onFocus=\"this.blur()\">查看更多</a></div> </div></div>";


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable  Bundle savedInstanceState) {
		// Inflates and reads the arguments only on the first call, so the WebView setup and the
		// first load happen once per fragment instance; later calls return the same cached view.
		if (contentView == null) {
			contentView = inflater
					.inflate(cn.com.elrotor.xhncloud.xinningyuan.R.layout.fragment_lljs, container, false);
			// Must run after inflation, because setupWebView looks up child views in contentView.
			readArguments();

		}

		// 缓存的contentView需要判断是否已经被加过parent，
		// 如果有parent需要从parent删除，要不然会发生这个contentView已经有parent的错误。
		ViewGroup parent = (ViewGroup) contentView.getParent();
		if (parent != null) {
			parent.removeView(contentView);
		}

		return contentView;
	}

	/**
	 * Expects a Serializable XZ_leader stored under "dingyue_indicator"; if it is missing, getDid
	 * fails on null before any view is set up.
	 */
	private void readArguments() {
		indicator = (XZ_leader) getArguments().getSerializable("dingyue_indicator");
		did = indicator.getDid();
        // The screen size is captured before setupWebView, which starts loading, so any template
        // choice based on width is known before rendering.
        screenWidth = ScreenUtil.getScreenWidth(getActivity());
        screenHeight = ScreenUtil.getScreenHeight(getActivity());
		setupWebView();
	}

	/**
	 * Replaces the default template fields with their large-font versions when the screen is at
	 * least 1080 pixels wide; at 1079 the defaults stay. Only the head, tail, related and comment
	 * pieces are swapped; share, like and recommendation pieces are left as they are.
	 */
	private void applyLargeTemplates() {
		// 宽度1080及以上的屏幕使用大号字体模板
		if(screenWidth >= 1080){
			htmlHead = largeHtmlHead;
			htmlHeadEnd = largeHtmlHeadEnd;
			htmlTail = largeClose;
			relatedHeader = largeRelatedHeader;
			divCloseSingle = largeCloseDiv;
			relatedItemOpen = largeRelatedItemOpen;
			closeDivsThird = largeCloseDivs;
			commentHeader = largeCommentHeader;
			commentItemOpen = largeCommentItemOpen;
			avatarSuffix = largeAvatarSuffix;
			commentTimeOpen = largeCommentTimeOpen;
			commentBodyOpen = largeCommentBodyOpen;
			commentBodyClose = largeCommentBodyClose;
			commentMoreLink = largeCommentMoreLink;
		}
	}
	private void setupWebView() {
		viewFlipper = (ViewFlipper) contentView
				.findViewById(cn.com.elrotor.xhncloud.xinningyuan.R.id.vf_load);
		reloadButton = (ImageView) contentView.findViewById(cn.com.elrotor.xhncloud.xinningyuan.R.id.tv_reload);
		reloadButton.setOnClickListener(this);
		webView = (WebView) contentView.findViewById(cn.com.elrotor.xhncloud.xinningyuan.R.id.web_zixun);
		WebSettings settings = webView.getSettings();
		// Puts the app's user-agent prefix in front of the WebView default string rather than
		// replacing it.
		settings.setUserAgentString(UserAgentUtil
				.getUserAgent(NetworkConfig.USER_AGENT_KEY)
				+ settings.getUserAgentString());
		// JavaScript must be on, or the template click handlers could not reach the "onimage"
		// bridge.
		settings.setJavaScriptEnabled(true);
		JsBridge2 jsBridge = new JsBridge2();
		// The name "onimage" must match the object every template script and onclick attribute
		// calls.
		webView.addJavascriptInterface(jsBridge, "onimage");

		settings.setDefaultTextEncodingName("UTF-8");

		// Returning true keeps the WebView from navigating itself; every link opens
		// WebPageActivity with the address in the "url" extra, so this page always stays the
		// loaded detail.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Intent intent = new Intent(getActivity(), WebPageActivity.class);
				intent.putExtra("url", url);
				getActivity().startActivity(intent);
				return true;
			}

		});
		webView.setLayerType(View.LAYER_TYPE_NONE, null);

		// Shows the loading child before the request starts; showNews or the handler later
		// switches away from it.
		viewFlipper.setDisplayedChild(0);

		loadNews();

	}

	/**
	 * A detail returned at once is shown right away. Otherwise the page waits on the loading child
	 * until DetailHandler gets a reply; a later success message renders again with the newer
	 * detail.
	 */
	private void loadNews() {

		newsDetail = NewsDetailLoader.getNewsDetail(
				getActivity(), did, sourceId, "0", new Messenger(
						new LLJSFragment. DetailHandler(
								LLJSFragment .this)));

		if (newsDetail!=null) {
			showNews();
		}

	}

	private void showNews() {
		viewFlipper.setDisplayedChild(1);
		// With the default templates this produces initial-scale=1.2" />, which lies within the
		// 1.1 to 2.0 range that the same viewport tag allows.
		String htmlContent = htmlHead+ "1.2"+htmlHeadEnd;
		LogUtil.e("newsContent="+newsDetail.Content);

		// The content is inserted as raw HTML between the body prefix and the closing pieces. With
		// the default templates, htmlHeadEnd opens three divs, htmlTail closes two and htmlClose
		// closes the last one along with body and html.
		htmlContent = htmlContent + newsDetail.Content + htmlTail + htmlClose;//全拼接
        // Asset base URL lets relative asset references in the content resolve; the data is
        // declared as UTF-8 text/html.
        webView.loadDataWithBaseURL("file:///android_asset",htmlContent, "text/html", "utf-8", null);
	}

	@Override
	public void onClick(View view) {

		int pid = view.getId();
		switch (pid) {
		case cn.com.elrotor.xhncloud.xinningyuan.R.id.tv_reload:

			// Goes back to the loading child before retrying, so an error page does not remain
			// while the new request runs.
			viewFlipper.setDisplayedChild(0);
			loadNews();
			break;
		}
	}


	/**
	 * Static and holding only a weak reference, so queued loader messages do not keep a destroyed
	 * fragment alive; once the fragment is collected, messages are dropped.
	 */
	private static class DetailHandler extends Handler {
		WeakReference<LLJSFragment > fragmentRef;

		DetailHandler(LLJSFragment  fragment) {
			fragmentRef = new WeakReference<LLJSFragment >(
					fragment);

		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (fragmentRef.get() == null) {
				return;
			}

			// arg1 carries the result code: -1 and -99 are failures carrying a String message in
			// obj, 1 carries data in the Bundle, and any other code is ignored.
			switch (msg.arg1) {
			case -1:
			case -99:
				// A failure only switches to the error child when nothing has been shown yet; with
				// a detail already on screen the page stays and only the toast appears.
				if (fragmentRef.get().newsDetail == null) {
					fragmentRef.get().viewFlipper.setDisplayedChild(2);
				}
				ToastUtil.show(fragmentRef.get().getActivity(),
						(String) msg.obj);
				break;
			case 1:
				Bundle bundle = msg.getData();
				// The "list" entry is nested: its first element is itself a List whose first
				// element is the News_detail. An empty list at either level throws instead of
				// reaching the error page.
				List detailList = (List) bundle
						.getParcelableArrayList("list").get(0);
				fragmentRef.get().newsDetail = (News_detail) detailList.get(0);

				// A null first element is treated as a failure and shows the error child, with no
				// toast.
				if (fragmentRef.get().newsDetail != null) {
					fragmentRef.get().showNews();
				} else {
					fragmentRef.get().viewFlipper.setDisplayedChild(2);
				}
				break;

			default:
				break;

			}
		}

	}

}
