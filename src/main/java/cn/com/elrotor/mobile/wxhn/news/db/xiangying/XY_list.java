/*
 * Serializable list row that ORMLite persists through its @DatabaseField fields; the database
 * assigns id when a row is created, while one view flag lives only in memory. equals compares the
 * persisted content fields but not id, so an object with no id yet compares equal to a stored row
 * with the same content.
 */
package cn.com.elrotor.mobile.wxhn.news.db.xiangying;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class XY_list implements Serializable{
	private static final long serialVersionUID = -7185404025578144310L;

	/**
	 * Generated by the database on insert and written back to the object then; until that or setId
	 * it stays 0, and equals ignores it.
	 */
	@DatabaseField(generatedId = true)
	public int id;
	@DatabaseField
	private String RealID = "";//详情id
	@DatabaseField
	private String Title = "";//发布者 （总分行号/用户昵称）
	@DatabaseField
	private String ClassID = "";
	@DatabaseField
	private String ClassCn = "";//频道
	@DatabaseField
	private String add = "";//标题
	@DatabaseField
	private String avator = "";//头像
	@DatabaseField
	private String PublishTime = "";//发布时间
	@DatabaseField
	private String support = "";
	@DatabaseField
	private String vhits = "";//点击量
	@DatabaseField
	private int isAtlas = 0;
	@DatabaseField
	private String picUrl = "";//图片地址
	/**
	 * Width and height are 0 until set; both take part in equals.
	 */
	@DatabaseField
	private int width = 0;//图片的宽
	@DatabaseField
	private int height = 0;//图片的高
	@DatabaseField
	private String url = "";//链接地址
	private boolean isOpenPl = false;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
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
	public String getClassID() {
		return ClassID;
	}
	public void setClassID(String classID) {
		ClassID = classID;
	}
	public String getClassCn() {
		return ClassCn;
	}
	public void setClassCn(String classCn) {
		ClassCn = classCn;
	}
	public String getAdd() {
		return add;
	}
	public void setAdd(String add) {
		this.add = add;
	}
	public String getAvator() {
		return avator;
	}
	public void setAvator(String avator) {
		this.avator = avator;
	}
	public String getPublishTime() {
		return PublishTime;
	}
	public void setPublishTime(String publishTime) {
		PublishTime = publishTime;
	}
	public String getSupport() {
		return support;
	}
	public void setSupport(String support) {
		this.support = support;
	}
	public String getVhits() {
		return vhits;
	}
	public void setVhits(String vhits) {
		this.vhits = vhits;
	}
	public int getIsAtlas() {
		return isAtlas;
	}
	public void setIsAtlas(int isAtlas) {
		this.isAtlas = isAtlas;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public boolean isOpenPl() {
		return isOpenPl;
	}
	public void setIsOpenPl(boolean isOpenPl) {
		this.isOpenPl = isOpenPl;
	}

	/**
	 * Compares fourteen persisted fields: strings with String.equals, and width, height and
	 * isAtlas by value; id and isOpenPl are excluded. It takes an XY_list rather than Object, so
	 * collection lookups do not call it. A null field on this side throws NullPointerException.
	 */
	public boolean equals(XY_list list){
		return RealID.equals(list.RealID) && Title.equals(list.Title)
				&& ClassID.equals(list.ClassID) && ClassCn.equals(list.ClassCn)
				&& add.equals(list.add) && avator.equals(list.avator)
				&& PublishTime.equals(list.PublishTime) && support.equals(list.support)
				&& vhits.equals(list.vhits) && picUrl.equals(list.picUrl)
				&& url.equals(list.url) && width == list.width
				&& height == list.height && isAtlas == list.isAtlas;
	}
}
