/*
 * Serializable leader record whose seven string fields are persisted by ORMLite, plus an in-memory
 * list of related News_list items that is not stored. Fields are package-private, so code in the
 * same package can read them without the getters.
 */
package cn.com.elrotor.mobile.wxhn.news.db.xiangzheng;

import cn.com.elrotor.mobile.wxhn.news.db.News_list;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class XZ_leader implements Serializable{
	private static final long serialVersionUID = -4058742999586227255L;
	/**
	 * Generated by the database on insert; equals does not compare it.
	 */
	@DatabaseField(generatedId = true)
	int id;
	@DatabaseField
	String did = "";//ID
	@DatabaseField
	String Title = "";//名字
	@DatabaseField
	String absContent = "";//职务
	@DatabaseField
	String PicUrl = "";//图片
	@DatabaseField
	String KeyWords = "";//身体状态
	@DatabaseField
	String related = "";//详细地址
	@DatabaseField
	String ClassID = "";//手机号
	public List<News_list> newsList = new ArrayList<News_list>();//关联新闻

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getAbsContent() {
		return absContent;
	}

	public void setAbsContent(String absContent) {
		this.absContent = absContent;
	}

	public String getPicUrl() {
		return PicUrl;
	}

	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}

	public String getKeyWords() {
		return KeyWords;
	}

	public void setKeyWords(String keyWords) {
		KeyWords = keyWords;
	}

	public String getRelated() {
		return related;
	}

	public void setRelated(String related) {
		this.related = related;
	}

	public String getClassID() {
		return ClassID;
	}

	public void setClassID(String classID) {
		ClassID = classID;
	}

	/**
	 * Compares the seven string fields with String.equals; a null argument or a null field on this
	 * side throws NullPointerException.
	 */
	public boolean equals(XZ_leader leader){
		return did.equals(leader.did) && Title.equals(leader.Title)
				&& absContent.equals(leader.absContent) && PicUrl.equals(leader.PicUrl)
				&& KeyWords.equals(leader.KeyWords)
				&& related.equals(leader.related) && ClassID.equals(leader.ClassID);
	}
}
