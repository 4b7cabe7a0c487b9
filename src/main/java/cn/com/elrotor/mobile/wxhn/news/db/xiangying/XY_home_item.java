/*
 * Serializable value holder for one home-page list item, compared field by field through its own
 * equals.
 */
package cn.com.elrotor.mobile.wxhn.news.db.xiangying;

import java.io.Serializable;

public class XY_home_item implements Serializable{
	private static final long serialVersionUID = -4095377717103072830L;
	private String RealID = "";
	private String Title = "";
	private String PicUrl = "";//图片地址
	private String absContent = "";//文字简介
	private String Url = "";//新闻链接地址
	/**
	 * Kept as a plain int with no range check, so the listed values are not enforced here and an
	 * unset item reads as 0.
	 */
	private int type;//0.文字。1,大头图左边小字右边1张图。2,大头图左边大字右边2张图。3.图组1/3也行。这个类型只有头部有
	private String channel = "";

	public String getRealID() {
		return RealID;
	}
	public void setRealID(String realID) {
		RealID = realID;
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
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}

	/**
	 * Compares all seven data fields: type by value and the rest with String.equals. Because it
	 * takes XY_home_item, not Object, collection lookups do not call it. A null argument or a null
	 * field on this side throws NullPointerException.
	 */
	public boolean equals(XY_home_item item){
		return this.RealID.equals(item.RealID) && this.Title.equals(item.Title)
				&& this.PicUrl.equals(item.PicUrl) && this.absContent.equals(item.absContent)
				&& this.Url.equals(item.Url) && this.type == item.type
				&& this.channel.equals(item.channel);
	}
}
