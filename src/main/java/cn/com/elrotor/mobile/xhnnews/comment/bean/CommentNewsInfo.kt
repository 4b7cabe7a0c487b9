/*
 * Holds a news item's comment count, starting at zero, and its content text.
 */
package cn.com.elrotor.mobile.xhnnews.comment.bean

class CommentNewsInfo {
    // 评论数
    var commentCount = 0
    // 评论详情
    var content = ""
}
