/*
 * Holds one leader record as an ORMLite row: the database generates `did` on insert, while `ID` is
 * just another stored column. The string columns start as "" instead of null, so the `equals`
 * overload can call `.equals` on them directly. `related` and `newsList` are not columns, so they
 * exist only in memory and are empty or null after a database read. Among the two related fields,
 * only `relatedString` is stored.
 */
package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.JsonElement;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 县长表
 */
@NotProguard
public class XZ_leader implements Serializable {

	private static final long serialVersionUID = -4058742999586227255L;
	
	@DatabaseField
	String ID;
	
	/**
	 * Assigned by the database when the row is created, so it stays 0 on an object that has not
	 * been inserted yet.
	 */
	@DatabaseField(generatedId=true)
	int did;
	
	@DatabaseField
	String Title="";
	
	@DatabaseField    
	String absContent="";
	
	@DatabaseField  
	String PicUrl="";
	
	@DatabaseField   
	String KeyWords="";
	
    JsonElement related;
    
    @DatabaseField
	String ClassID="";
	
    @DatabaseField
	String relatedString="";
    /**
     * New rows get "2" unless `setClass_status` changes it.
     */
    @DatabaseField
	String class_status="2";
	public List<News_list> newsList = new ArrayList<News_list>();

	/**
	 * Overloads rather than overrides `Object.equals`, so collections and `Object`-typed calls
	 * still compare by identity. It ignores `ID`, `relatedString`, `class_status` and `newsList`.
	 * `obj` and `this.related` must be non-null, or the call throws NullPointerException.
	 */
	public boolean equals(XZ_leader obj){

		boolean isEqual = did==obj.did&&Title.equals(obj.Title) && absContent.equals(obj.absContent)  && PicUrl.equals(obj.PicUrl) &&
			KeyWords.equals(obj.KeyWords)  && related.equals(obj.related) &&ClassID.equals(obj.ClassID);
		
		return isEqual;
	}

	public String getAbsContent() {
		return absContent;
	}

	public String getClassID() {
		return ClassID;
	}

	public String getClass_status() {
		return class_status;
	}

	public int getDid() {
		return did;
	}

	public String getId() {
		return ID;
	}

	public String getKeyWords() {
		return KeyWords;
	}

	public List<News_list> getNewsList() {
		return newsList;
	}

	public String getPicUrl() {
		return PicUrl;
	}

	public JsonElement getRelated() {
		return related;
	}

	public String getRelatedString() {
		return relatedString;
	}

	public String getTitle() {
		return Title;
	}

	public void setAbsContent(String absContent) {
		this.absContent = absContent;
	}

	public void setClassID(String classId) {
		ClassID = classId;
	}

	public void setClass_status(String class_status) {
		this.class_status = class_status;
	}

	public void setDid(int did) {
		this.did = did;
	}

	public void setId(String id) {
		ID = id;
	}

	public void setKeyWords(String keyWords) {
		KeyWords = keyWords;
	}

	public void setNewsList(List<News_list> newsList) {
		this.newsList = newsList;
	}

	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}

	public void setRelated(JsonElement related) {
		this.related = related;
	}

	public void setRelatedString(String relatedString) {
		this.relatedString = relatedString;
	}

	public void setTitle(String title) {
		Title = title;
	}

}
