/*
 * Sends the signed-in user's comment through TableLoader.submit, which answers the messenger with
 * 1 or -1 only. The token is read from the stored preferences on every call. The five-argument
 * submit is the same as request. The four-argument one uses another action and sends the question
 * id as "id" and isNews in place of a class and a type.
 */
package cn.com.elrotor.mobile.wxhn.comment.api;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;
import cn.com.elrotor.mobile.wxhn.db.TableLoader;

/**
 * Posts a comment as the signed-in user: on a news item or topic (request, submit) or a
 * xiangwen question (submit without a type).
 */
public class CommentSubmitApi {

    public static void request(Context context, String resourceId, String classId, String content, String type, Messenger messenger) {
        TableLoader.submit(context, "set_comment", TableLoader.params("oauth_token", AppPrefs.getString(context, "oauth_token"), "resourceid", resourceId, "classid", classId, "content", content, "type", type), messenger);
    }

    public static void submit(Context context, String resourceId, String classId, String content, String type, Messenger messenger) {
        request(context, resourceId, classId, content, type, messenger);
    }

    public static void submit(Context context, String questionId, String isNews, String content, Messenger messenger) {
        TableLoader.submit(context, "set_xiangwen_comment", TableLoader.params("oauth_token", AppPrefs.getString(context, "oauth_token"), "id", questionId, "isNews", isNews, "content", content), messenger);
    }
}
