/*
 * Asks the server for one page of comments on a resource, which are stored in the CommentForNews
 * table. A first page (0) clears every stored CommentForNews row, not only this resource's, before
 * the new rows are kept.
 */
package cn.com.elrotor.mobile.wxhn.comment.api;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.db.TableLoader;
import cn.com.elrotor.mobile.wxhn.news.db.CommentForNews;

/**
 * A page of the comments of a news item or topic.
 */
public class CommentListApi {

    public static void request(Context context, String resourceId, String classId, int pageSize, int pageIndex, String type, Messenger messenger) {
        TableLoader.load(context, "get_comment_list", TableLoader.params("resourceid", resourceId, "classid", classId, "pagesize", String.valueOf(pageSize), "type", type), CommentForNews.class, pageIndex, messenger);
    }
}
