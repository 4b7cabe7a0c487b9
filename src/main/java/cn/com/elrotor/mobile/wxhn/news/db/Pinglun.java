/*
 * ORMLite row for one comment, with a database-generated ID, string fields that start empty and a
 * dateline held as a long.
 */
package cn.com.elrotor.mobile.wxhn.news.db;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class Pinglun implements Serializable {
	@DatabaseField(generatedId = true)
	public int ID;
	@DatabaseField
	public String tid ="";
	@DatabaseField
	public String content ="";
	@DatabaseField
	public String author ="";
	@DatabaseField
	public String authorid ="";
	@DatabaseField
	public String avatar ="";
	@DatabaseField
	public long dateline;
	
	
	private static final long serialVersionUID = -2580903332162922144L;

}
