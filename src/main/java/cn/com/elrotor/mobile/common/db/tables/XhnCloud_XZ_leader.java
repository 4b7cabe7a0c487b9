/*
 * Same row shape as `XZ_leader`, also stored through ORMLite. Gson's `@SerializedName` maps the
 * JSON keys id, duties, portrait and title onto `ID`, `absContent`, `PicUrl` and `KeyWords`. There
 * is no `Title` field, so a JSON title ends up in `KeyWords`. `related` and `newsList` are not
 * columns, so they are dropped on save.
 */
package cn.com.elrotor.mobile.common.db.tables;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 云采编 县长表
 */
@NotProguard
public class XhnCloud_XZ_leader implements Serializable {

	/**
	 * Same value as in `XZ_leader`, but Java checks it per class, so the two do not clash.
	 */
	private static final long serialVersionUID = -4058742999586227255L;
	
	@DatabaseField
	@SerializedName("id")
	String ID;
	
	@DatabaseField(generatedId=true)
	int did;
	
	/**
	 * The JSON "duties" value arrives here, not in a field with a matching name.
	 */
	@DatabaseField
	@SerializedName("duties")
	String absContent="";
	
	@DatabaseField
	@SerializedName("portrait")
	String PicUrl="";
	
	/**
	 * The JSON "title" key fills this field, because this class has no `Title` field.
	 */
	@DatabaseField
	@SerializedName("title")
	String KeyWords="";
	
	/**
	 * Without an annotation, Gson fills it from a "related" key by field name, but ORMLite never
	 * stores it.
	 */
	JsonElement related;
	
	@DatabaseField
    String ClassID="";
	
	@DatabaseField
    String relatedString="";
	
	@DatabaseField
    String class_status="2";
	public List<News_list> newsList = new ArrayList<News_list>();
	
	/**
	 * Unlike the `XZ_leader` version, it also compares `class_status` and has no title to compare.
	 * `ID`, `relatedString` and `newsList` are ignored. `obj` and `this.related` must be non-null.
	 */
	public boolean equals(XhnCloud_XZ_leader obj){

		boolean isEqual = did==obj.did && absContent.equals(obj.absContent)  && PicUrl.equals(obj.PicUrl) &&
				KeyWords.equals(obj.KeyWords)  && related.equals(obj.related) &&ClassID.equals(obj.ClassID) && class_status.equals(obj.class_status);
		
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

}
