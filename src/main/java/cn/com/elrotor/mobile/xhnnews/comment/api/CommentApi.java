package cn.com.elrotor.mobile.xhnnews.comment.api;

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.xhn.XhnapiApi;
import cn.com.elrotor.mobile.xhnnews.comment.bean.CommentBean;
import cn.com.elrotor.mobile.xhnnews.comment.bean.MyCommentBean;
import cn.com.elrotor.mobile.xhnnews.comment.bean.ReplyBean;

import io.reactivex.Observer;

import java.util.Map;

/**
 * Comments on the xhnapi API: the news' own ("comment/...") and those of external sites
 * ("wzcomment/..."), each request signed and carrying the logged-in user.
 */
public final class CommentApi {

    private CommentApi() {
    }

    private static XhnapiCommentApiInterface service() {
        return XhnapiApi.createService(XhnapiCommentApiInterface.class);
    }

    private static Map<String, String> params() {
        Map<String, String> map = XhnapiApi.buildParams("comment");
        map.put("uid", SharedPreferencesTools.getUserInfo("uid"));
        map.put("oauth_token", SharedPreferencesTools.getUserInfo("oauth_token"));
        return map;
    }

    private static Map<String, String> page(int page) {
        Map<String, String> map = params();
        map.put("page", String.valueOf(page));
        return map;
    }

    public static void loadMyComments(int page, Observer<MyCommentBean> observer) {
        service().getMyComments(page(page)).subscribe(observer);
    }

    public static void loadMyCommentsPage(int page, Observer<MyCommentBean> observer) {
        service().getMyWzComments(page(page)).subscribe(observer);
    }

    public static void deleteComment(String commentId, Observer<BaseBean> observer) {
        service().deleteComment(commentId, params()).subscribe(observer);
    }

    public static void removeComment(String commentId, Observer<BaseBean> observer) {
        service().deleteWzComment(commentId, params()).subscribe(observer);
    }

    public static void postComment(String newsId, String content, String type, Observer<BaseBean> observer) {
        Map<String, String> map = params();
        map.put("newsid", newsId);
        map.put("content", content);
        map.put("type", type);
        service().saveComment(map).subscribe(observer);
    }

    public static void replyComment(String newsId, String commentId, String content, String type, Observer<BaseBean> observer) {
        Map<String, String> map = params();
        map.put("newsid", newsId);
        map.put("cid", commentId);
        map.put("content", content);
        map.put("type", type);
        service().replyComment(map).subscribe(observer);
    }

    public static void loadReplies(String commentId, int page, Observer<ReplyBean> observer) {
        Map<String, String> map = page(page);
        map.put("cid", commentId);
        service().getReplies(map).subscribe(observer);
    }

    /**
     * Likes a comment of an external site.
     */
    public static void thumbComment(String newsId, String commentId, Observer<BaseBean> observer) {
        Map<String, String> map = params();
        map.put("newsid", newsId);
        map.put("cid", commentId);
        service().likeWzComment(map).subscribe(observer);
    }

    /**
     * Likes a comment of the news.
     */
    public static void likeComment(String newsId, String commentId, Observer<BaseBean> observer) {
        Map<String, String> map = params();
        map.put("cid", commentId);
        service().putComment(newsId, map).subscribe(observer);
    }

    /**
     * @param isNews "1" for the news' own comments, else those of the external site
     */
    public static void loadComments(String newsId, int page, String isNews, Observer<CommentBean> observer) {
        loadCommentsPage(newsId, page, "1".equals(isNews) ? "0" : "1", observer);
    }

    public static void loadNewsComments(String newsId, int page, Observer<CommentBean> observer) {
        service().getComments(newsId, page(page)).subscribe(observer);
    }

    /**
     * @param zt "1" for the comments of the external site
     */
    public static void loadCommentsPage(String newsId, int page, String zt, Observer<CommentBean> observer) {
        if ("1".equals(zt)) {
            service().getWzComments(newsId, page(page)).subscribe(observer);
        } else {
            service().getComments(newsId, page(page)).subscribe(observer);
        }
    }
}
