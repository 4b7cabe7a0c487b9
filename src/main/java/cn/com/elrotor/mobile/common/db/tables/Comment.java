/*
 * ORMLite row for one comment. Only fields marked @DatabaseField are written. The user id, the
 * news' title, url and type, address, digest, images and reply list exist only in memory and come
 * back as their initial values from a stored row. equals(Comment) compares the stored content, and
 * getRouter builds a route to the news the comment belongs to.
 */
package cn.com.elrotor.mobile.common.db.tables;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 评论。评论列表接口按字段名填充；新闻详情中的评论存入数据库，按 NewsID 读取。
 */
@NotProguard
public class Comment extends BaseViewModel implements Serializable {
    private static final long serialVersionUID = -5437175582617074785L;

    /**
     * Key assigned by the database, so it stays 0 on an object that has not been inserted.
     */
    @DatabaseField(generatedId = true)
    public int dbID;
    /**
     * 评论 id
     */
    @DatabaseField
    public String ID = "";
    /**
     * 所属新闻 id
     */
    @DatabaseField
    public String NewsID = "";
    @DatabaseField
    public String UserName = "";
    @DatabaseField
    public String avatar = "";
    @DatabaseField
    public String Content = "";
    /**
     * 评论时间（秒）
     */
    @DatabaseField
    public long AddTime;
    /**
     * 点赞数
     */
    @DatabaseField
    public int upvote;
    /**
     * 回复总数
     */
    @DatabaseField
    public int reply_num;
    /**
     * 回复列表的 json，读出时解析到 reply
     */
    @DatabaseField
    public String replyStr = "";

    public String UserID = "";
    /**
     * 所属新闻的标题、链接和类型（我的评论）
     */
    public String Title = "";
    public String Url = "";
    public int IsAtlas;
    /**
     * 所属新闻的 zt
     */
    public int type;
    public String address = "";
    /**
     * 1：精选评论
     */
    public int digest;
    public List<String> imgs = new ArrayList<>();
    /**
     * Starts empty on every instance; only its json form in replyStr is stored.
     */
    public List<Comment> reply = new ArrayList<>();

    /**
     * 比较存入数据库的字段，dbID 除外
     */
    public boolean equals(Comment c) {
        return TextUtils.equals(ID, c.ID) && TextUtils.equals(NewsID, c.NewsID)
                && TextUtils.equals(UserName, c.UserName) && TextUtils.equals(avatar, c.avatar)
                && TextUtils.equals(Content, c.Content) && AddTime == c.AddTime
                && upvote == c.upvote && reply_num == c.reply_num
                && TextUtils.equals(replyStr, c.replyStr);
    }

    /**
     * 打开评论所属的新闻
     */
    @Override
    public BaseRouter getRouter() {
        // Title, Url, IsAtlas and type are not stored, so a comment loaded from the database gives
        // a route with an empty title and url and 0 for isAtlas and zt.
        BaseRouter router = new BaseRouter();
        router.isAtlas = IsAtlas;
        router.newsId = NewsID;
        router.title = Title;
        router.url = Url;
        router.zt = type;
        return router;
    }
}
