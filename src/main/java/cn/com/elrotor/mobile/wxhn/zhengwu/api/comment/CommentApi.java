/*
 * Sends a comment on one question through TableLoader.submit, tagged with the stored oauth_token
 * so the comment goes out as the signed-in user.
 */
package cn.com.elrotor.mobile.wxhn.zhengwu.api.comment;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.commonutil.prefs.AppPrefs;
import cn.com.elrotor.mobile.wxhn.db.TableLoader;

/**
 * Posts a comment on a government question as the signed-in user.
 */
public class CommentApi {

    public static void submitComment(Context context, String questionId, String content, Messenger messenger) {
        // questionId travels as wid, and nothing is returned, so the outcome reaches the caller
        // only through the messenger.
        TableLoader.submit(context, "set_wenzheng_comment", TableLoader.params("oauth_token", AppPrefs.getString(context, "oauth_token"), "wid", questionId, "content", content), messenger);
    }
}
