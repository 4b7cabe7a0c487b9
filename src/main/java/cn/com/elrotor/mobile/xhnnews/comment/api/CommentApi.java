/*
 * Every call builds a parameter map, creates the service through XhnapiApi and subscribes the
 * given observer, which receives the parsed bean or the error. Maps start from userParams, which
 * adds the saved uid and oauth_token to the common comment parameters. Paged calls add page on
 * top, and each method then puts its own keys. Calls are independent: nothing is kept between
 * them.
 */
package cn.com.elrotor.mobile.xhnnews.comment.api;

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.xhn.XhnapiApi;
import cn.com.elrotor.mobile.xhnnews.comment.bean.CommentBean;
import cn.com.elrotor.mobile.xhnnews.comment.bean.MyCommentBean;
import cn.com.elrotor.mobile.xhnnews.comment.bean.ReplyBean;

import java.util.Map;

import io.reactivex.Observer;

/**
 * 评论的接口（xhnapi）：新闻的评论走 comment/，问政的评论走 wzcomment/。每个请求带设备、时间、校验和登录用户。
 */
public class CommentApi {

    /**
     * Creates the service anew for every request rather than keeping one.
     */
    private static XhnapiCommentApiInterface api() {
        return XhnapiApi.createService(XhnapiCommentApiInterface.class);
    }

    /**
     * Public so other code can build requests with the same user fields. uid and oauth_token are
     * read from saved user info at call time, so a login change affects the next request.
     */
    public static Map<String, String> userParams() {
        Map<String, String> params = XhnapiApi.buildParams("comment");
        params.put("uid", SharedPreferencesTools.getUserInfo("uid"));
        params.put("oauth_token", SharedPreferencesTools.getUserInfo("oauth_token"));
        return params;
    }

    private static Map<String, String> pageParams(int page) {
        Map<String, String> params = userParams();
        // The page number is sent as decimal text; for example, 2 becomes "2".
        params.put("page", String.valueOf(page));
        return params;
    }

    /**
     * 新闻的评论：热门评论和一页评论
     *
     * @param zt 外站评论
     */
    public static void loadCommentsPage(String id, int page, String zt, Observer<CommentBean> observer) {
        Map<String, String> params = pageParams(page);
        params.put("zt", zt);
        api().getComments(id, params).subscribe(observer);
    }

    public static void loadComments(String id, int page, String isNews, Observer<CommentBean> observer) {
        Map<String, String> params = pageParams(page);
        // Same endpoint as loadCommentsPage, but sends isNews in place of zt.
        params.put("isNews", isNews);
        api().getComments(id, params).subscribe(observer);
    }

    /**
     * 问政的评论
     */
    public static void loadWzComments(String id, int page, Observer<CommentBean> observer) {
        api().getWzComments(id, pageParams(page)).subscribe(observer);
    }

    /**
     * 一条评论的回复
     */
    public static void loadReplies(String id, int page, Observer<ReplyBean> observer) {
        // The comment id travels as the id parameter, not as a separate argument to getReplies.
        Map<String, String> params = pageParams(page);
        params.put("id", id);
        api().getReplies(params).subscribe(observer);
    }

    public static void loadMyCommentsPage(int page, Observer<MyCommentBean> observer) {
        api().getMyComments(pageParams(page)).subscribe(observer);
    }

    /**
     * 我在问政的评论
     */
    public static void loadMyComments(int page, Observer<MyCommentBean> observer) {
        // Goes to getMyWzComments, while loadMyCommentsPage uses getMyComments with the same
        // parameters.
        api().getMyWzComments(pageParams(page)).subscribe(observer);
    }

    public static void postComment(String id, String content, String zt, Observer<BaseBean> observer) {
        // Posting needs no page; newsid, content and zt are added to the user parameters.
        Map<String, String> params = userParams();
        params.put("newsid", id);
        params.put("content", content);
        params.put("zt", zt);
        api().saveComment(params).subscribe(observer);
    }

    /**
     * @param cid 被回复的评论
     */
    public static void replyComment(String id, String cid, String content, String zt, Observer<BaseBean> observer) {
        Map<String, String> params = userParams();
        params.put("newsid", id);
        params.put("cid", cid);
        params.put("content", content);
        params.put("zt", zt);
        api().replyComment(params).subscribe(observer);
    }

    public static void likeComment(String id, String commentId, Observer<BaseBean> observer) {
        Map<String, String> params = userParams();
        // The item id is passed to putComment on its own, and the comment id as cid.
        params.put("cid", commentId);
        api().putComment(id, params).subscribe(observer);
    }

    /**
     * 问政评论点赞
     */
    public static void thumbComment(String id, String commentId, Observer<BaseBean> observer) {
        Map<String, String> params = userParams();
        // Unlike likeComment, the item id goes into the parameters as newsid.
        params.put("newsid", id);
        params.put("cid", commentId);
        api().likeWzComment(params).subscribe(observer);
    }

    public static void deleteComment(String commentId, Observer<BaseBean> observer) {
        // Deletion sends only the user parameters besides the comment id.
        api().deleteComment(commentId, userParams()).subscribe(observer);
    }

    /**
     * 删除自己在问政的评论
     */
    public static void removeComment(String commentId, Observer<BaseBean> observer) {
        api().deleteWzComment(commentId, userParams()).subscribe(observer);
    }
}
