/*
 * Hands a comment on a question straight to CommentSubmitApi.submit, passing the context, question
 * id, isNews flag, text and messenger through unchanged; nothing else happens here.
 */
package cn.com.elrotor.mobile.wxhn.news.api.comment;

import android.content.Context;
import android.os.Messenger;

import cn.com.elrotor.mobile.wxhn.comment.api.CommentSubmitApi;

/**
 * Posts a comment on a xiangwen question as the signed-in user.
 */
public class NewsCommentSubmitApi {

    public static void request(Context context, String questionId, String isNews, String content, Messenger messenger) {
        CommentSubmitApi.submit(context, questionId, isNews, content, messenger);
    }
}
