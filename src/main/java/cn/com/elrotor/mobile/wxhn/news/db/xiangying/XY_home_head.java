/*
 * Serializable value holder for one home-page header entry; string fields start as "" so the
 * field-by-field equals below can call equals on them, unless a setter stores null.
 */
package cn.com.elrotor.mobile.wxhn.news.db.xiangying;

import java.io.Serializable;

public class XY_home_head implements Serializable{
	private static final long serialVersionUID = 5449574667324443094L;
	private String ID = "";
	private String Title = "";
	private String PicUrl = "";//图片地址
	private String absContent = "";//文字简介
	private String Url = "";//链接
	private int IsNews;//"自定义链接".
	private String channel = "";//"频道"
	private String DID = "";
	private String ClassCn = "";

	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getPicUrl() {
		return PicUrl;
	}
	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}
	public String getAbsContent() {
		return absContent;
	}
	public void setAbsContent(String absContent) {
		this.absContent = absContent;
	}
	public String getUrl() {
		return Url;
	}
	public void setUrl(String url) {
		Url = url;
	}
	public int getIsNews() {
		return IsNews;
	}
	public void setIsNews(int isNews) {
		IsNews = isNews;
	}
	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public String getDID() {
		return DID;
	}
	public void setDID(String dID) {
		DID = dID;
	}
	public String getClassCn() {
		return ClassCn;
	}
	public void setClassCn(String classCn) {
		ClassCn = classCn;
	}

	/**
	 * Overloads rather than overrides Object.equals, so it runs only when the argument's static
	 * type is XY_home_head. DID is not compared, so two heads differing only in DID count as
	 * equal. A null argument or a null field on this object throws NullPointerException.
	 */
	public boolean equals(XY_home_head head) {
		return ID.equals(head.ID) && Title.equals(head.Title)
				&& PicUrl.equals(head.PicUrl)
				&& absContent.equals(head.absContent)
				&& Url.equals(head.Url)
				&& IsNews == head.IsNews
				&& channel.equals(head.channel)
				&& ClassCn.equals(head.ClassCn);
	}
}
