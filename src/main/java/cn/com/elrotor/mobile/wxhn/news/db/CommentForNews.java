/*
 * Holds one comment shown under a news detail, stored as an ORMLite row whose integer ID the
 * database generates.
 */
package cn.com.elrotor.mobile.wxhn.news.db;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 新闻详情--》评论数据
 *
 */
public class CommentForNews implements Serializable {

	private static final long serialVersionUID = -5437175582617074785L;
	@DatabaseField(generatedId = true)
	public int ID;
	@DatabaseField
	public String CommentID="";
	@DatabaseField
	public String username="";
	@DatabaseField
	public String addtime="";
	@DatabaseField
	public String avator ="";
	@DatabaseField
	public String content ="";
	@DatabaseField
	public String forID ="";

	
	/**
	 * 比较两条评论的内容是否相同
	 * 
	 * @param comment
	 * @return
	 */

	public boolean equals(CommentForNews comment) {
		// Compares every string field but not the generated ID, so two rows with different IDs and
		// identical text are equal. The fields start as empty strings, but a null argument or a
		// field set to null throws NullPointerException.
		return CommentID.equals(comment.CommentID)
				&& username.equals(comment.username)
				&& addtime.equals(comment.addtime)
				&& avator.equals(comment.avator)
				&& content.equals(comment.content)
				&& forID.equals(comment.forID);
		
	}

}
