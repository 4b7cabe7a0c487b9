/*
 * Read by SupportViewBinding, which shows the avatar, username, time and content; commentId,
 * newsId and isAtlas are carried but not displayed by it.
 */
package cn.com.elrotor.mobile.xhnmessage.mysupportlist.itemview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * 一个赞了我的评论的人：头像、名字、时间和被赞的评论
 */
public class SupportViewModel extends BaseViewModel {
    public String avatar;
    public String username;
    public String time;
    /**
     * 被赞的评论，前面是它的作者
     */
    public String content;
    public String commentId;
    public String newsId;
    public String isAtlas;
}
