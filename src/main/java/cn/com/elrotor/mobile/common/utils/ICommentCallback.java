/*
 * Callbacks for a comment input: submitted text, and dismissal.
 */
package cn.com.elrotor.mobile.common.utils;

public interface ICommentCallback {
    public void onCommentSubmitted(String input);

    public void dismiss();
}
