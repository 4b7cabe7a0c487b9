/*
 * Plain public string fields with no logic; commentId, newsId and isAtlas are stored as text, not
 * parsed, so callers compare or forward them as strings.
 */
package cn.com.elrotor.mobile.xhnmessage.mycomment.itemview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * 一条回复了我的评论：回复人、时间、回复内容和被回复的评论
 */
public class CommentReplyViewModel extends BaseViewModel {
    public String avatar;
    public String username;
    public String time;
    public String replyContent;
    /**
     * 被回复的评论，前面是它的作者
     */
    public String content;
    public String commentId;
    public String newsId;
    public String isAtlas;
}
