/*
 * Shows one leader's detail page as HTML inside an X5 web view hosted by a fragment. onCreateView
 * inflates the layout once and runs init, which parses the "leader_info" argument, reads the
 * screen size and wires the views, putting the flipper on its loading child before calling
 * loadNewsContent. That request reports to newsCallback, which stores the News_detail and calls
 * showNewsContent to wrap its Content in the string templates held as fields and load the result.
 * The template fields are shared, mutable state: applyLargeScreenTemplates swaps many of them for
 * their Large counterparts, which changes every page built after it runs.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.fragment.BaseFragment;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.db.tables.News_detail;
import cn.com.elrotor.mobile.common.db.tables.XZ_leader;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailModel;
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailPackage;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Acts as its own click listener so the reload image can restart loading; onClick reacts only to
 * R.id.tv_reload.
 */
public class LLJSFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Child 0 is shown while a request is pending and child 1 once content is rendered; initViews,
     * onClick and showNewsContent switch between them.
     */
    private ViewFlipper loadFlipper;
    /**
     * Container found by R.id.webView; the web view itself is created in code and added to it.
     */
    private ViewGroup webViewContainer;
    private X5WebView webView;
    private ImageView reloadButton;

    /**
     * Holds the last detail received or, after a failed request, whatever newsModel.getNewsDetail
     * returned; showNewsContent reads its Content, so it must be non-null whenever that method
     * runs.
     */
    private News_detail newsDetail;
    private XZ_leader leader;

    /**
     * Filled in init from Tools; applyLargeScreenTemplates compares screenWidth with 1080, so
     * before init it is 0 and no swap happens.
     */
    public int screenWidth;
    public int screenHeight;

	/**
	 * Uses single-quoted attributes because the script in htmlStyle embeds it inside a
	 * double-quoted JavaScript string; a double quote here would end that string early.
	 */
	private String labelOpenTag = "<div style='float:left;width:86px;height:60px;line-height:60px;font-size:16px;color:#666666;text-align:center;'>";
	private String divCloseTag = "</div>";

    /**
     * Ends right after "initial-scale_in=" inside the viewport content attribute, so the caller
     * must append the scale value; htmlStyle then begins with the quote that closes the attribute.
     * Example: htmlHead + "1.2" + htmlStyle yields ...initial-scale_in=1.2" />.
     */
    private String htmlHead = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\"><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><meta id=\"viewport\" name=\"viewport\" content=\"width=device-width, maximum-scale_in=2.0,minimum-scale_in=1.1,initial-scale_in=";
    /**
     * Java runs field initializers in textual order, so labelOpenTag and divCloseTag must stay
     * declared above this field, or they would still be null here and the script would contain the
     * text "null". changeDingyue and changeZan rewrite the elements with ids "dingyue", "addzan"
     * and "zannum" that the subscribe and zan templates create, and changeZan sets the same class
     * name as zanActiveClass. The body it opens leaves three divs open for the content.
     */
    private String htmlStyle = "\" /><title></title><style type=\"text/css\">\n"
            + "img{border:0px; max-width:100%; clear: both; display: block; margin:auto;}\n"
            + ".share_sub{ width:36px; height:auto; margin:20px auto 30px auto;}\n"
            + ".share_sub_img{ float:left; width:36px; height:36px; background:url(file:///android_asset/xw_detail_zan.png) no-repeat; background-size:36px 36px;}\n"
            + ".share_sub_img_no{ float:left; width:36px; height:36px; background:url(file:///android_asset/xw_detail_zan_no.png) no-repeat; background-size:36px 36px;}\n"
            + ".share_sub_img_no a{ float:left; width:36px; height:36px;}\n"
            + " .share_sub_img a { float:left; width:36px; height:36px;}\n"
            + ".share_sub_word{ float:left; width:36px; height:32px;}\n"
            + ".share_sub_word a{ float:left; width:36px; height:32px; line-height:32px; font-size:16px; color:#333; text-align:center;}\n"
            + "/*--阅读--*/\n"
            + "#read { width:100%; height:auto; overflow:hidden;}\n"
            + ".read_content { width:auto; height:auto; overflow:hidden;}\n"
            + ".read_top { float:left; width:100%; height:30px; line-height:30px; font-size:14px; color:#000; background:#f8f8f8; border-bottom:1px solid #e9e9e9;}\n"
            + ".read_top span { float:left; width:14px; height:14px; margin:8px 6px 8px 12px; background:url(file:///android_asset/read.png) no-repeat; background-size:14px 14px;}\n"
            + ".read_plate { width:auto; height:auto; padding:0 10px; border-bottom:1px solid #e9e9e9; overflow:hidden;}\n"
            + ".read_article { width:auto; height:57px; margin:10px 0;}\n"
            + ".read_photo { float:left; width:78px; height:58px; margin-right:10px;}\n"
            + ".read_word { width:auto; height:57px;}\n"
            + ".read_word_top { width:auto; height:40px; line-height:20px; font-size:16px; font-weight:bold; color:#333;}"
            + ".read_word_class { float:right; width:auto; height:18px; line-height:18px; font-size:12px;color:#999;}"
            + ".read_word_class span { float:left; width:16px; height:16px; margin:1px 6px 1px 0; background:url(file:///android_asset/wpp_logo.png) no-repeat; background-size:16px 16px;}"
            + "</style>\n"
            + "<script language=\"javascript\" type=\"text/javascript\">\n"
            + "\tfunction onclickimage(index)\n"
            + "\t{\n"
            + " \t\tonimage.onclick(index);\n" + " \t}\n"
            + " \tfunction onclickxiangguan(id)\n" + "\t{ \n"
            + "\t\tonimage.onclickxiangguan(id);\n" + "\t}\n"
            + " \tfunction changeDingyue()\n" + "\t{\n"
            + "\t\tvar o=document.getElementById(\"dingyue\");\n"
            + "\t\to.innerHTML=\"" + labelOpenTag + "已订阅" + divCloseTag + "\";\n" + "\t}\n"
            + "\tfunction changeZan(num)\n" + "\t{\n"
            + "\t\tvar o=document.getElementById(\"addzan\");\n"
            + "\t\to.className = \"share_sub_img\";\n"
            + "\t\tvar x=document.getElementById(\"zannum\");\n"
            + "\t\tx.innerHTML = num;\n" + "\t}\n" + "</script>\n"
            + "</head><body style=\"width:100%; height:auto; margin:0 auto;\"><div><div style=\"margin:0 8px 0 8px;padding:0px 2px\"><div style=\"font-size:18px; color:#555; line-height:24px; padding-bottom:10px; text-indent:2em;\">";
    /**
     * Closes two of the three divs htmlStyle leaves open; htmlEnd closes the third, so head +
     * content + contentCloseTags + htmlEnd is balanced as long as the content itself is.
     */
    private String contentCloseTags = "</div></div>";

    /**
     * Three tappable cells call onimage.onClickShare with indexes 0, 1 and 2 in order, and their
     * widths 33.3% + 33.4% + 33.3% add up to exactly 100%.
     */
    private String shareSection = "<div id=\"share\" style=\"width:100%;height:auto;overflow:hidden;padding-bottom:20px;\">"
            + "<div class=\"share_content\" style=\"width:auto;height:auto\">"
            + "<div class=\"share_send\" style=\"width:auto;height:86px;margin:0 auto\">"
            + "<div class=\"share_send_top\" style=\"position:absolute;width:100%;height:12px;z-index:2;\">"
            + "<div class=\"share_send_name\" style=\"width:60px;height:12px;line-height:12px;margin:0 auto;font-size:12px;text-align:center;background:#fff\">分享到</div>"
            + "</div>"
            + "<div class=\"share_send_bottom\" style=\"position:absolute;width:100%;height:80px;margin-top:6px;z-index:1\">"
            + "<div class=\"share_send_content\" style=\"width:90%;height:78px;margin:0 auto;border-radius:4px;border:1px solid #e9e9e9\">"
            + "<div class=\"share_send_sina\" style=\"float:left;width:33.3%;height:78px\" onclick=\"onimage.onClickShare(0)\">"
            + "<img style=\"width:36px;height:36px;margin:12px auto 6px auto;background-size:36px 36px\" src=\"file:///android_asset/logo_sinaweibo.png\">"
            + "<div class=\"share_sina_bottom\" style=\"width:100%;height:12px;line-height:12px;font-size:12px;color:#929292;text-align:center\">新浪微博</div>"
            + "</div>"
            + "<div class=\"share_send_weibo\" style=\"float:left;width:33.4%;height:78px\" onclick=\"onimage.onClickShare(1)\">"
            + "<img style=\"width:36px;height:36px;margin:12px auto 6px auto;background-size:36px 36px\" src=\"file:///android_asset/logo_wechat.png\">"
            + "<div class=\"share_weibo_bottom\" style=\"width:100%;height:12px;line-height:12px;font-size:12px;color:#929292;text-align:center\">微信好友</div>"
            + "</div>"
            + "<div class=\"share_send_friend\" style=\"float:left;width:33.3%;height:78px\" onclick=\"onimage.onClickShare(2)\">"
            + "<img style=\"width:36px;height:36px;margin:12px auto 6px auto;background-size:36px 36px\" src=\"file:///android_asset/logo_wechatmoments.png\">"
            + "<div class=\"share_friend_bottom\" style=\"width:100%;height:12px;line-height:12px;font-size:12px;color:#929292;text-align:center\">微信朋友圈</div>"
            + "</div>" + "</div>" + "</div>" + "</div>";

    /**
     * Built in order subscribeStart, left label text, subscribeMiddle, a right label,
     * subscribeEnd. Div count: this opens 3, subscribeMiddle closes 2 and leaves the "dingyue" div
     * open, the label opens and closes 1, and subscribeEnd closes the last 2. Tapping the left
     * label calls onimage.onClickToClass.
     */
    private String subscribeStart = "<div class=\"share_sub\" style=\"width:240px;height:60px;margin:0 auto;margin-top:20px;background:#f8f8f8;border:1px solid #e9e9e9\">"
            + "<div class=\"share_sub_left\" style=\"float:left;width:153px;height:60px;\">"
            + "<div style=\"float:left;width:153px;height:60px;line-height:60px;font-size:16px;color:#333;text-align:center;\" onclick=\"onimage.onClickToClass()\">";
    private String subscribeMiddle = "</div>" + "</div>"
            + "<div class=\"share_sub_line\" style=\"float:left;width:1px;height:60px;background:#e9e9e9;overflow:hidden;\"></div>"
            + "<div class=\"share_sub_right\" id=\"dingyue\" style=\"float:left;width:86px;height:60px;\">";
    /**
     * Blue and clickable, calling onimage.onClickDingyue; changeDingyue later replaces it with the
     * grey labelOpenTag version, which has no onclick, so once replaced the label no longer
     * responds to taps.
     */
    private String subscribedLabelOpen = "<div style=\"float:left;width:86px;height:60px;line-height:60px;font-size:16px;color:#0072c6;text-align:center;\" onclick=\"onimage.onClickDingyue()\">";
	/**
	 * Initialized from labelOpenTag, which therefore has to be declared above it.
	 */
	private String dingyueLabelOpen = labelOpenTag;
	private String dingyueLabelClose = divCloseTag;
	private String subscribeEnd = "</div>" + "</div>";
    private String subscribeBlockEnd = "</div>" + "</div>";
    /**
     * Opened here and closed by divClose after the heading text is written.
     */
    private String relatedHeader = "<div style=\"float:left; width:100%; height:30px; line-height:30px; font-size:14px; color:#000; background:#f8f8f8; border-top:1px solid #e9e9e9; border-bottom:1px solid #e9e9e9;\"><img src=\"file:///android_asset/icon_related.png\" style=\"float:left; width:14px; height:14px; margin:8px 6px 8px 12px;\"/>";
	private String divClose = "</div>";
    /**
     * The %s for String.format sits unquoted inside onclickxiangguan(...), so the inserted id is
     * read as JavaScript code; for example 42 becomes onclickxiangguan(42). The title follows,
     * then relatedItemEnd closes both divs.
     */
    private String relatedItem = "<div onclick=\"onclickxiangguan(%s)\" style=\"float:left; width:100%; height:auto; border-bottom:1px solid #e9e9e9; overflow:hidden; line-height:auto; font-size:14px; color:#333;\" ><div style=\"margin:7px 0px 7px 14px;\">";
    private String relatedItemEnd = "</div></div>";
    private String commentHeader = "<div id=\"comment\"> <div class=\"comment_content\"> <div class=\"comment_top\" style=\" width:auto; height:20px; line-height:20px; font-size:14px; font-weight:bold;\"><span style=\"float:left; width:4px; height:20px; margin-right:6px; background:#ff6600;\"></span>用户评论</div>";
    /**
     * A comment item is built as commentItemStart, avatar URL, commentImageEnd, author text,
     * commentTimeStart, time text, commentPicEnd, comment body, commentBodyEnd; commentImageEnd
     * starts with the quote that closes the src attribute.
     */
    private String commentItemStart = "<div class=\"comment_other\" style=\"width:auto; height:auto; border-bottom:1px solid #ccc;\"> <div class=\"comment_user\" style=\"width:auto; height:56px;margin:0 8px 0 8px;\"> <div class=\"comment_user_image\" style=\"float:left; width:30px; height:30px; margin-top:14px; border-radius:100px; border:2px solid #fff; overflow:hidden; -webkit-box-shadow:0 0 3px #ccc; box-shadow:0 0 3px #ccc;\"><img src=\"";
    private String commentImageEnd = "\" width=\"30\" height=\"30\" /></div> <div class=\"comment_user_sector\" style=\"float:left; width:auto; height:14px; line-height:14px; margin:28px 0 0 10px; font-size:14px; color:#999;\">";
    private String commentTimeStart = "</div><div class=\"comment_user_time\" style=\"float:right; width:auto; height:14px; line-height:14px; margin:28px 0 0 10px; font-size:14px; color:#999;\">";
    private String commentPicEnd = "</div> <div class=\"comment_user_pic\" style=\"float:right; width:26px; height:26px; margin-top:23px; background:url(../images/time@2X.png) no-repeat;\"></div> </div> <div class=\"comment_word\" style=\"width:100%; height:auto; line-height:28px; margin:0 13px 10px 13px; font-size:14px;\"><p style=\"margin:5px 0;\">";
    private String commentBodyEnd = "</p></div> </div>";
    /**
     * Closes the comment_content and comment divs opened by commentHeader, so it goes after the
     * last comment item. The link calls onimage.onclicktopinglun and blurs itself on focus.
     */
    private String commentMore = "<div class=\"comment_more\" style=\"width:auto; height:40px; line-height:40px;font-size:14px; font-weight:bold; text-align:center;\"><a style=\"float:left; width:100%; height:40px; color:#999;\" href=\"javascript:void(0);\" onclick=\"onimage.onclicktopinglun();\" onFocus=\"this.blur()\">查看更多</a></div> </div></div>";
    /**
     * The zan block is zanStart, zanActiveClass or zanInactiveClass, zanEnd, the count,
     * zanCountEnd. Its ids "addzan" and "zannum" are the ones changeZan updates; tapping the icon
     * calls onimage.onClickZan.
     */
    private String zanStart = "<div class=\"share_sub\"><div id=\"addzan\" class=\"";
    private String zanEnd = "\"><a href=\"javascript:onimage.onClickZan();\"></a></div><div class=\"share_sub_word\"><a style=\"text-decoration:none; color:#111;\" id=\"zannum\" href=\"javascript:void(0);\" >";
    private String zanCountEnd = "</a></div></div>\n";
    private String htmlEnd = "</div></body></html>";
    /**
     * These names must match the .share_sub_img and .share_sub_img_no rules in htmlStyle, which
     * pick the two icon backgrounds.
     */
    private String zanActiveClass = "share_sub_img";
    private String zanInactiveClass = "share_sub_img_no";
    /**
     * Opens the #read and .read_content divs that guessLikeFooter closes after the items.
     */
    private String guessLikeHeader = " <!--阅读-->\n" + "  <div id=\"read\">\n" + "    <div class=\"read_content\">\n"
            + "      <div class=\"read_top\"><span></span>猜你喜欢</div>";
    /**
     * %s sits inside single quotes in jsCallback.onclicktuijian('%s'), so the value reaches the
     * callback as a JavaScript string. An item continues with the image URL, guessLikeImageEnd,
     * the title and guessLikeTitleEnd; adLabel, the 广告 (advertisement) tag, fits before
     * guessLikeItemEnd because read_word is still open there, and guessLikeItemEnd closes
     * read_word, read_article and read_plate.
     */
    private String guessLikeItem = "<div class=\"read_plate\" onclick=\"jsCallback.onclicktuijian('%s')\">\n" + "        <div class=\"read_article\">\n"
            + "            <div class=\"read_photo\"><img src=\"";
    private String guessLikeImageEnd = "\" width=\"78\" height=\"57\" /></div>\n"
            + "            <div class=\"read_word\"><div class=\"read_word_top\">";
	private String guessLikeTitleEnd = "</div>";
	private String adLabel = "<div class=\"read_word_class\">广告</div>";
	private String guessLikeItemEnd = "</div>\n" + "        </div>\n" + "      </div>";
    /**
     * Closes .read_content and #read, then appends one more plate holding only a source credit
     * line.
     */
    private String guessLikeFooter = "   </div>\n" + "  </div>"
            + "<div class=\"read_plate\">\n        <div class=\"read_article\">\n          <div class=\"read_word\">\n"
            + "            <div class=\"read_word_class\"><span></span>由plista提供</div>\n          </div>\n        </div>\n      </div>";

    // For Large Screen
    private String htmlHeadLarge = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\"><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><meta http-equiv=\"Content-Type\" Content=\"text/html; charset=utf-8\" /><meta id=\"viewport\" name=\"viewport\" Content=\"width=device-width, maximum-scale_in=2.0,minimum-scale_in=1.1,initial-scale_in=";
    /**
     * Same CSS and helpers as htmlStyle, and the same field-order rule for labelOpenTag applies,
     * but the script forwards to jsCallback instead of onimage and the body opens a bold title div
     * rather than the content div; metaInfoHeader closes that title.
     */
    private String htmlStyleLarge = "\" /><title></title><style type=\"text/css\">\n"
            + "img{border:0px; max-width:100%; clear: both; display: block; margin:auto;}\n"
            + ".share_sub{ width:36px; height:auto; margin:20px auto 30px auto;}\n"
            + ".share_sub_img{ float:left; width:36px; height:36px; background:url(file:///android_asset/xw_detail_zan.png) no-repeat; background-size:36px 36px;}\n"
            + ".share_sub_img_no{ float:left; width:36px; height:36px; background:url(file:///android_asset/xw_detail_zan_no.png) no-repeat; background-size:36px 36px;}\n"
            + ".share_sub_img_no a{ float:left; width:36px; height:36px;}\n"
            + " .share_sub_img a { float:left; width:36px; height:36px;}\n"
            + ".share_sub_word{ float:left; width:36px; height:32px;}\n"
            + ".share_sub_word a{ float:left; width:36px; height:32px; line-height:32px;font-size:18px; color:#333; text-align:center;}\n"
            + "/*--阅读--*/\n"
            + "#read { width:100%; height:auto; overflow:hidden;}\n"
            + ".read_content { width:auto; height:auto; overflow:hidden;}\n"
            + ".read_top { float:left; width:100%; height:30px; line-height:30px; font-size:<!--14-->px; color:#000; background:#f8f8f8; border-bottom:1px solid #e9e9e9;}\n"
            + ".read_top span { float:left; width:14px; height:14px; margin:8px 6px 8px 12px; background:url(file:///android_asset/read.png) no-repeat; background-size:14px 14px;}\n"
            + ".read_plate { width:auto; height:auto; padding:0 10px; border-bottom:1px solid #e9e9e9; overflow:hidden;}\n"
            + ".read_article { width:auto; height:57px; margin:10px 0;}\n"
            + ".read_photo { float:left; width:78px; height:58px; margin-right:10px;}\n"
            + ".read_word { width:auto; height:57px;}\n"
            + ".read_word_top { width:auto; height:40px; line-height:20px; font-size:16px; font-weight:bold; color:#333;}"
            + ".read_word_class { float:right; width:auto; height:18px; line-height:18px; font-size:12px;color:#999;}"
            + ".read_word_class span { float:left; width:16px; height:16px; margin:1px 6px 1px 0; background:url(file:///android_asset/wpp_logo.png) no-repeat; background-size:16px 16px;}"
            + "</style>\n"
            + "<script language=\"javascript\" type=\"text/javascript\">\n"
            + "\tfunction onclickimage(index)\n"
            + "\t{\n"
            + " \t\tjsCallback.onclick(index);\n" + " \t}\n"
            + " \tfunction onclickxiangguan(id)\n" + "\t{ \n"
            + "\t\tjsCallback.onclickxiangguan(id);\n" + "\t}\n"
            + " \tfunction changeDingyue()\n" + "\t{\n"
            + "\t\tvar o=document.getElementById(\"dingyue\");\n"
            + "\t\to.innerHTML=\"" + labelOpenTag + "已订阅" + divCloseTag + "\";\n" + "\t}\n"
            + "\tfunction changeZan(num)\n" + "\t{\n"
            + "\t\tvar o=document.getElementById(\"addzan\");\n"
            + "\t\to.className = \"share_sub_img\";\n"
            + "\t\tvar x=document.getElementById(\"zannum\");\n" + "\t\tx.innerHTML = num;\n"
            + "\t}\n" + "</script>\n"
            + "</head><body style=\"width:100%; height:auto; margin:0 auto;\"><div><div style=\"margin:8px 8px 0 8px;font-size:<!--18-->px;letter-spacing:1px; color:#333; line-height:1.5em;padding:0 2px; font-weight:bold;\">";
    /**
     * Large layout order: htmlStyleLarge, title, metaInfoHeader, first meta text,
     * metaInfoSeparator, second meta text, contentBlockLarge, content, contentCloseTagsLarge,
     * htmlEnd. Div depth: 2 after the title opens, this closes it and opens a row and a cell (3),
     * the separator swaps cells (3), contentBlockLarge drops to 1 and opens two (3),
     * contentCloseTagsLarge leaves 1 and htmlEnd closes it.
     */
    private String metaInfoHeader = "</div><div style=\"margin:0 8px 0 8px;font-size:12px; color:#999; line-height:16px; padding:4px 2px; overflow:hidden\"><div style=\"float:left; font-size:12px; padding-right:20px;\">";
    private String metaInfoSeparator = "</div><div style=\"float:left;\">";
    private String contentBlockLarge = "</div></div><div style=\"margin:0 8px 0 8px;padding:0px 2px\"><div style=\"font-size:<!--16-->px; color:#555; line-height:28px;letter-spacing:1px; padding-bottom:10px; text-indent:2em;\">";
    private String contentCloseTagsLarge = "</div></div>";
    private String relatedHeaderLarge = "<div style=\"float:left; width:100%; height:30px; line-height:30px; font-size:<!--14-->px; color:#000; background:#f8f8f8; border-top:1px solid #e9e9e9; border-bottom:1px solid #e9e9e9;\"><img src=\"file:///android_asset/icon_related.png\" style=\"float:left; width:14px; height:14px; margin:8px 6px 8px 12px;\"/>";
    private String divCloseLarge = "</div>";
    private String relatedItemLarge = "<div onclick=\"onclickxiangguan(%s)\" style=\"float:left; width:100%; height:auto; border-bottom:1px solid #e9e9e9; overflow:hidden; line-height:auto; font-size:<!--16-->px; color:#333;\" ><div style=\"margin:7px 0px 7px 14px;\">";
    private String relatedItemEndLarge = "</div></div>";
    private String commentHeaderLarge = "<div id=\"comment\"> <div class=\"comment_content\"> <div class=\"comment_top\" style=\" width:auto; height:20px; line-height:20px; font-size:<!--18-->px; font-weight:bold;\"><span style=\"float:left; width:4px; height:20px; margin-right:6px; background:#ff6600;\"></span>用户评论</div>";
    private String commentItemLarge = "<div class=\"comment_other\" style=\"width:auto; height:auto; border-bottom:1px solid #ccc;\"> <div class=\"comment_user\" style=\"width:auto; height:56px;margin:0 8px 0 8px;\"> <div class=\"comment_user_image\" style=\"float:left; width:30px; height:30px; margin-top:14px; border-radius:100px; border:2px solid #fff; overflow:hidden; -webkit-box-shadow:0 0 3px #ccc; box-shadow:0 0 3px #ccc;\"><img src=\"";
    private String commentImageEndLarge = "\" width=\"30\" height=\"30\" /></div> <div class=\"comment_user_sector\" style=\"float:left; width:auto; height:14px; line-height:14px; margin:28px 0 0 10px; font-size:<!--18-->px; color:#999;\">";
    private String commentTimeLarge = "</div><div class=\"comment_user_time\" style=\"float:right; width:auto; height:14px; line-height:14px; margin:28px 0 0 10px; font-size:<!--18-->px; color:#999;\">";
    private String commentPicEndLarge = "</div> <div class=\"comment_user_pic\" style=\"float:right; width:26px; height:26px; margin-top:23px; background:url(../images/time@2X.png) no-repeat;\"></div> </div> <div class=\"comment_word\" style=\"width:100%; height:auto; line-height:28px; margin:0 13px 10px 13px; font-size:<!--18-->px;\"><p style=\"margin:5px 0;\">";
    private String commentBodyEndLarge = "</p></div> </div>";
    private String commentMoreLarge = "<div class=\"comment_more\" style=\"width:auto; height:40px; line-height:40px;font-size:<!--18-->px; font-weight:bold; text-align:center;\"><a style=\"float:left; width:100%; height:40px; color:#999;\" href=\"javascript:void(0);\" onclick=\"jsCallback.onclicktopinglun();\" onFocus=\"this.blur()\">查看更多</a></div> </div></div>";


    /**
     * Set from leader.getId() in init and used as the id for both request paths and for the lookup
     * after a failure.
     */
    private String leaderId = "";
    private String placeholderText = "";
    /**
     * Created with the fragment and released in onDestroy; every load request and the failure
     * lookup go through this one instance.
     */
    private NewsDetailModel newsModel = new NewsDetailModel();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // contentView is kept between calls, so inflation, init and the first load run only while
        // it is still null; later calls return the same view tree and web view without loading
        // again.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_lljs, container, false);
            init();
        }

        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }

    private void init() {
        // The arguments Bundle must hold "leader_info"; a missing Bundle throws
        // NullPointerException here, and the parsed leader must be non-null because getId is
        // called on it next.
        leader = GsonUtils.fromLocalJson(getArguments().getString("leader_info"),XZ_leader.class);
        leaderId = leader.getId();
        // Screen size is read before initViews, so it is set before any page can be built.
        screenWidth = Tools.get_screenWidth(getActivity());
        screenHeight = Tools.get_screenHeight(getActivity());
        initViews();
    }

    private void initViews() {
        loadFlipper = (ViewFlipper) contentView.findViewById(R.id.vf_load);
        reloadButton = (ImageView) contentView.findViewById(R.id.tv_reload);
        reloadButton.setOnClickListener(this);
        // The web view is created before loadNewsContent starts a request, because the callback
        // may call showNewsContent, which loads into webView.
        initWebView();
        // Shows the loading child while the request runs.
        loadFlipper.setDisplayedChild(0);
        loadNewsContent();
    }

    private void initWebView() {
        webViewContainer = (ViewGroup) contentView.findViewById(R.id.webView);
        // Built in code with two null arguments; setbCanChangeSize(false) is applied before it is
        // attached.
        webView = new X5WebView(getContext(), null, null);
        webView.setbCanChangeSize(false);
        // FrameLayout.LayoutParams with MATCH_PARENT make it fill the container in both
        // directions.
        webViewContainer.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // webViewClient is a field initializer, so it is already assigned when this runs during
        // onCreateView.
        webView.setWebViewClient(webViewClient);
        // createInstance has to run before getInstance, which relies on the instance it creates.
        CookieSyncManager.createInstance(getContext());
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Only shouldOverrideUrlLoading changes behaviour; onPageFinished just defers to the
     * superclass.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // http and https links open through ARouter on the "/social_sdk_library/web" route
            // with the URL as the "url" extra; returning true keeps this web view on the rendered
            // page. Any other scheme returns false and loads in place.
            if (url.startsWith("http://") || url.startsWith("https://")) {

                ARouter.getInstance().build("/social_sdk_library/web").withString("url", url).navigation();
                return true;
            }
            return false;
        }
    };

    private void loadNewsContent() {
        // BaseApplication.sIsXinhunan picks the request: getDetailData with the fixed arguments
        // "0", 1 and "0", or getCloudLeaderInfo. Both answer through newsCallback, so rendering
        // follows the same path.
        if (BaseApplication.sIsXinhunan) {
            newsModel.getDetailData(leaderId, "0", 1, newsCallback, "0");
        } else {
            newsModel.getCloudLeaderInfo(leaderId, newsCallback);
        }
    }

    private void showNewsContent() {
        // Switches to the content child before the HTML is built.
        loadFlipper.setDisplayedChild(1);
        Logcat.I("newsContent=" + newsDetail.Content);
        // With the default templates this puts initial-scale_in=1.2 into the viewport tag,
        // followed by the CSS, the script and the three opening body divs.
        String head = htmlHead + ""+"1.2" + htmlStyle;
        // Content is inserted as it is, as HTML, between the open content div and
        // contentCloseTags.
        String html = head + newsDetail.Content + contentCloseTags;
        html += htmlEnd;
        webView.loadDataWithBaseURL("file:///android_asset", html, "text/html", "utf-8", null);
    }

    /**
     * Both outcomes can end in showNewsContent; onFinish does nothing.
     */
    BaseCallbackInterface newsCallback = new BaseCallbackInterface<Object>() {
        @Override
        public void onFailure(Object r) {
            // The failure object is cast to NewsDetailPackage and read as a BaseBean for its
            // message; any other type throws ClassCastException.
            BaseBean error = (NewsDetailPackage) r;
            MyToast.show(mContext, error.message);
            // After the toast, the detail newsModel returns for leaderId is tried; if it is
            // non-null and mContext is set it is rendered, otherwise the flipper stays on the
            // loading child.
            newsDetail = newsModel.getNewsDetail(leaderId);
            if (newsDetail != null && mContext != null) {
                showNewsContent();
            }
        }

        @Override
        public void onSuccess(Object r) {
            // Cast to News_detail; a null result leaves the loading child showing.
            newsDetail = (News_detail) r;
            if (newsDetail != null && mContext != null) {
                showNewsContent();
            }
        }

        @Override
        public void onFinish() {
        }
    };

    @Override
    public void onClick(View v) {
        // Returns to the loading child and repeats the same request initViews made.
        if (v.getId() == R.id.tv_reload) {
            loadFlipper.setDisplayedChild(0);
            loadNewsContent();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases newsModel after the superclass has run its own teardown.
        newsModel.destroy();
    }

    /**
     * Reassigns the shared template fields to their Large versions when screenWidth is at least
     * 1080, so it has to run after init has set screenWidth and before a page is built; at 1079
     * nothing changes. Nothing here restores the normal templates, and the share, subscribe, zan
     * and guess-like templates are left untouched.
     */
    private void applyLargeScreenTemplates() {
        if (screenWidth >= 1080) {
            htmlHead = htmlHeadLarge;
            htmlStyle = htmlStyleLarge;
            contentCloseTags = contentCloseTagsLarge;
            relatedHeader = relatedHeaderLarge;
            divClose = divCloseLarge;
            relatedItem = relatedItemLarge;
            relatedItemEnd = relatedItemEndLarge;
            commentHeader = commentHeaderLarge;
            commentItemStart = commentItemLarge;
            commentImageEnd = commentImageEndLarge;
            commentTimeStart = commentTimeLarge;
            commentPicEnd = commentPicEndLarge;
            commentBodyEnd = commentBodyEndLarge;
            commentMore = commentMoreLarge;
        }
    }
}
