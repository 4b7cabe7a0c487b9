/*
 * Holds the HTML fragments that are concatenated, with data placed between the start and end
 * pieces, into one news detail page. Clickable pieces call methods on jsCallback with an index or
 * an id. Several pieces carry placeholder comments or %d and %s slots for a caller to fill.
 * getShareHtml is the only method, and it builds the share row from boolean resources.
 */
package cn.com.elrotor.mobile.xhnnews.detail;

import android.content.Context;

import cn.com.elrotor.mobile.xhnnews.R;

/**
 * 新闻详情页 HTML 的各段。页面的点击通过 jsCallback 回到 NewsDetailActivity；样式和脚本分别替换
 * <!--newsDetailCss--> 与 <!--newDetailPlusJs-->（assets/newsDetail.css、newsDetailPlus.js）。
 */
public final class NewsDetailHtml {
    private NewsDetailHtml() {
    }

    /**
     * Opens the document up to the title heading, and the viewport disables zooming. The two
     * placeholder comments must keep this exact text, including newDetailPlusJs, for their
     * replacement to find them.
     */
    public static final String TITLE_START = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"/>"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\"/>"
            + "<!--newsDetailCss--><!--newDetailPlusJs--></head><body><h1 class=\"title\">";
    public static final String TITLE_END = "</h1>";
    public static final String INFO_START = "<div class=\"info\">";
    public static final String TTS_BUTTON = "<span class=\"tts\" id=\"tts\" onclick=\"jsCallback.onClickAudio()\">听新闻</span>";
    public static final String SOURCE_START = "<span class=\"source\">";
    public static final String SOURCE_END = "</span>";
    public static final String INDEX_TAG = "<span class=\"index\">要闻</span>";
    public static final String TIME_START = "<span class=\"time\">";
    /**
     * The read count goes between HITS_START, which already holds the label and a space, and
     * HITS_END.
     */
    public static final String HITS_START = "<span class=\"hits\">阅读 ";
    public static final String HITS_END = "</span>";
    public static final String TIME_END = "</span>";
    public static final String COLUMN_START = "<span class=\"column\" onclick=\"jsCallback.onClickColumn()\">";
    public static final String COLUMN_END = "</span>";
    public static final String INFO_END = "</div>";
    public static final String CONTENT_START = "<div class=\"content\" id=\"content\">";
    public static final String CONTENT_END = "</div>";

    /**
     * 正文中的音频：%d 序号，%s 标题
     */
    public static final String AUDIO_ITEM_FORMAT = "<div class=\"audio\" onclick=\"jsCallback.onClickPlayAudio(%d)\">▶ %s</div>";

    public static final String AD_START = "<div class=\"ad\">";
    /**
     * An ad item is built as AD_ITEM_START, the link, AD_ITEM_MIDDLE, the image URL and
     * AD_ITEM_END, giving a linked image.
     */
    public static final String AD_ITEM_START = "<a href=\"";
    public static final String AD_ITEM_MIDDLE = "\"><img src=\"";
    public static final String AD_ITEM_END = "\"/></a>";
    public static final String AD_END = "</div>";

    /**
     * 推荐新闻：%d 序号，%s 图片，%s 标题
     */
    public static final String PUSH_START = "<div class=\"push\"><div class=\"section\">推荐阅读</div>";
    /**
     * String.format(PUSH_ITEM_FORMAT, 0, image, title) gives an item whose click calls
     * onClickPushNews(0).
     */
    public static final String PUSH_ITEM_FORMAT = "<div class=\"push_item\" onclick=\"jsCallback.onClickPushNews(%d)\">"
            + "<img src=\"%s\"/><p>%s</p></div>";
    public static final String PUSH_END = "</div>";

    /**
     * 相关新闻：%d 序号，后接图片、标题和栏目
     */
    public static final String RELATED_START = "<div class=\"related\"><div class=\"section\">相关新闻</div>";
    /**
     * Only the index is formatted. The picture URL follows as plain text, then RELATED_PIC_END and
     * the title, then RELATED_TITLE_END. The column name goes between RELATED_CLASS_START and
     * RELATED_CLASS_END, before RELATED_ITEM_END.
     */
    public static final String RELATED_ITEM_FORMAT = "<div class=\"related_item\" onclick=\"jsCallback.onClickXiangguan(%d)\"><img src=\"";
    public static final String RELATED_PIC_END = "\"/><p class=\"related_title\">";
    public static final String RELATED_TITLE_END = "</p>";
    public static final String RELATED_CLASS_START = "<span class=\"related_class\">";
    public static final String RELATED_CLASS_END = "</span>";
    public static final String RELATED_ITEM_END = "</div>";
    public static final String RELATED_END = "</div>";

    /**
     * 评论：头像、昵称、内容（点击看回复，<!--replyid--> 换成评论 id）、时间、回复与点赞（%d 序号，
     * <!--replyid--> 换成 '评论id','昵称'，点赞图标的 src 换成带 id 的已赞或未赞图标）、回复列表
     */
    public static final String COMMENT_SECTION_START = "<div class=\"comments\"><div class=\"section\">热门评论</div>";
    /**
     * The ul opened here stays open across all comment items and COMMENT_MORE until
     * COMMENT_SECTION_END closes it.
     */
    public static final String COMMENT_LIST_START = "<ul class=\"comment_list\">";
    public static final String COMMENT_AVATAR_START = "<li class=\"comment\"><img class=\"avatar\" src=\"";
    public static final String COMMENT_NAME_START = "\"/><div class=\"comment_body\"><p class=\"name\">";
    /**
     * Here the placeholder sits inside quotes, so only the bare comment id goes in. The reply
     * button's placeholder has no quotes, so its replacement text must bring its own.
     */
    public static final String COMMENT_CONTENT_START = "</p><p class=\"comment_content\" onclick=\"jsCallback.toCommentReply('<!--replyid-->')\">";
    public static final String COMMENT_TIME_START = "</p><div class=\"comment_foot\"><span class=\"comment_time\">";
    /**
     * Ends the time span and adds the reply and like buttons; the like count follows, then
     * COMMENT_ZAN_END.
     */
    public static final String COMMENT_ZAN_FORMAT = "</span><span class=\"reply_button\" onclick=\"jsCallback.onClickAddReplyComment(<!--replyid-->)\">回复</span>"
            + "<span class=\"zan\" onclick=\"jsCallback.onClickJXCommentZan(%d)\"><img src=\"file:///android_asset/not2.png\"/><em>";
    public static final String COMMENT_ZAN_END = "</em></span></div>";
    public static final String REPLY_LIST_START = "<div class=\"replies\">";
    public static final String REPLY_NAME_START = "<p class=\"reply\"><span class=\"reply_name\">";
    public static final String REPLY_CONTENT_START = "</span>";
    public static final String REPLY_ITEM_END = "</p>";
    public static final String REPLY_MORE_START = "<p class=\"reply_more\" onclick=\"jsCallback.toCommentReply('<!--replyid-->')\">共";
    /**
     * A count of 5 between the two pieces reads as 共5条回复 followed by a > sign, which is written as
     * &gt;.
     */
    public static final String REPLY_MORE_END = "条回复 &gt;</p>";
    public static final String REPLY_LIST_END = "</div>";
    /**
     * Closes the comment_body div opened in COMMENT_NAME_START, then the li.
     */
    public static final String COMMENT_ITEM_END = "</div></li>";
    /**
     * This is an li, so it belongs inside the list, before COMMENT_SECTION_END closes the ul.
     */
    public static final String COMMENT_MORE = "<li class=\"comment_more\" onclick=\"jsCallback.onClickToComment()\">查看更多评论</li>";
    public static final String COMMENT_SECTION_END = "</ul><div class=\"comment_add\" onclick=\"jsCallback.onClickAddComment()\">写评论</div></div>";

    public static final String PAGE_END = "</body></html>";

    /**
     * 正文后的分享按钮（jsCallback.onClickShare：0 微博，1 微信，2 朋友圈，3 QQ），只列出本应用开放的平台
     */
    public static String getShareHtml(Context context) {
        StringBuilder html = new StringBuilder("<div class=\"share\">");
        // With isShowWeiXin and isShowQQ true and isShowSina false, the row holds ids 1, 2 and 3
        // in that order. With all three false, it is an empty share div.
        if (context.getResources().getBoolean(R.bool.isShowWeiXin)) {
            html.append("<span onclick=\"jsCallback.onClickShare(1)\">微信</span>")
                    .append("<span onclick=\"jsCallback.onClickShare(2)\">朋友圈</span>");
        }
        if (context.getResources().getBoolean(R.bool.isShowQQ)) {
            html.append("<span onclick=\"jsCallback.onClickShare(3)\">QQ</span>");
        }
        if (context.getResources().getBoolean(R.bool.isShowSina)) {
            html.append("<span onclick=\"jsCallback.onClickShare(0)\">微博</span>");
        }
        return html.append("</div>").toString();
    }
}
