/*
 * Callback pair for CommentDialog: onSubmit gets the field's text as typed, and onDismiss runs
 * whenever the dialog closes.
 */
package cn.com.elrotor.mobile.commonutil.util;

/**
 * Told the text of a comment when CommentDialog sends it, and when the dialog closes.
 */
public interface CommentSubmitListener {
    void onSubmit(String content);

    void onDismiss();
}
