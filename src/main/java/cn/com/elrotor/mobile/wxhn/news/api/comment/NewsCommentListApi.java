/*
 * Starts the get_xiangwen_comment_list load for one question and page. The comments arrive as
 * CommentForNews rows through the messenger, and isNews is sent as given, as text.
 */
package cn.com.elrotor.mobile.wxhn.news.api.comment;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.news.db.CommentForNews;

/**
 * A page of the comments of a xiangwen question.
 */
public class NewsCommentListApi {

    public static void request(Context context, String questionId, String isNews, int pageIndex, Messenger messenger) {
        TableLoader.load(context, "get_xiangwen_comment_list", TableLoader.params("id", questionId, "isNews", isNews), CommentForNews.class, pageIndex, messenger);
    }
}
