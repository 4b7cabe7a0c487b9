/*
 * Serializable bean for one post inside a live broadcast, as held in LiveDetail's posts list. Each
 * getter and setter reads or writes a single field with no checks or defaults, so unset strings
 * stay null.
 */
package cn.com.elrotor.mobile.wxhn.news.db;

import java.io.Serializable;

/**=直播节目信息实体 */
public class LiveDetailContent implements Serializable {
	
	/**
	 * Fixed serialization version; changing it stops earlier serialized posts from being read
	 * back.
	 */
	private static final long serialVersionUID = 443392593344487279L;
	/**=节目ID */
	private int ID;
	private String Source;
	/**=节目发送时间 */
	private String pubtime;
	/**=节目标题 */
	private String Title;
	/**=节目图片 */
	private String picurl;
	/**=节目内容 */
	private String Content;
	/**=发表作者 */
	private String Author;
	private String face;
	/**
	 * ID is a plain int and reads 0 until setID is called.
	 */
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public String getSource() {
		return Source;
	}
	public void setSource(String source) {
		Source = source;
	}
	public String getPubtime() {
		return pubtime;
	}
	public void setPubtime(String pubtime) {
		this.pubtime = pubtime;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getPicurl() {
		return picurl;
	}
	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getAuthor() {
		return Author;
	}
	public void setAuthor(String author) {
		Author = author;
	}
	public String getFace() {
		return face;
	}
	public void setFace(String face) {
		this.face = face;
	}
	
	
}
