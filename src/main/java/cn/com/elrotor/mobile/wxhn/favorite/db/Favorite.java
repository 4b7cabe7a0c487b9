/*
 * Holds one saved news item's fields as a row that ORMLite persists, with a database-generated
 * key, and compares two such items by content. It is Serializable, so a whole instance can be
 * written into an Intent or Bundle. The string fields given "" defaults stay non-null unless they
 * are set to null.
 */
package cn.com.elrotor.mobile.wxhn.favorite.db;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class Favorite implements Serializable {

	private static final long serialVersionUID = -1313494212201795653L;
	
	/**
	 * Generated by the database on insert and left out of equals, so two rows with different ids
	 * but the same content compare as equal.
	 */
	@DatabaseField(generatedId = true)
	public int id;
	@DatabaseField
	public String newsID;
	@DatabaseField
	public String tID;
	@DatabaseField
	public String classId = "";
	@DatabaseField
	public String ClassCn = "";
	@DatabaseField
	public String title;
	@DatabaseField
	public int zt;
	@DatabaseField
	public int IsPic;
	@DatabaseField
	public int IsAtlas;
	@DatabaseField
	public String pic;
	@DatabaseField
	public String Url;
	@DatabaseField
	public String PublishTime;
	@DatabaseField
	public String Statusdirect = "";
	@DatabaseField
	public int flag;
	@DatabaseField
	public String ImageUrl1 = "";
	@DatabaseField
	public String ImageUrl2 = "";
	@DatabaseField
	public String ImageUrl3 = "";
	@DatabaseField
	public int IsBigPic = 0;
	@DatabaseField
	public String BigPic = "";

	/**
	 * Compares every persisted field except id. This method takes a Favorite, not an Object, so it
	 * is an overload: collections and any call through an Object reference use Object.equals
	 * instead. Only classId is compared with TextUtils.equals and tolerates null. A null in
	 * newsID, tID, title, Url, pic, PublishTime or this object's other string fields, or a null
	 * obj, throws NullPointerException.
	 */
	public boolean equals(Favorite obj) {
		if (newsID.equals(obj.newsID) && tID.equals(obj.tID)
				&& title.equals(obj.title) && TextUtils.equals(classId, obj.classId)
				&& ClassCn.equals(obj.ClassCn) && zt == obj.zt
				&& Url.equals(obj.Url) && IsPic == obj.IsPic
				&& IsAtlas == obj.IsAtlas && pic.equals(obj.pic)
				&& PublishTime.equals(obj.PublishTime)
				&& Statusdirect.equals(obj.Statusdirect) && flag == obj.flag
				&& ImageUrl1.equals(obj.ImageUrl1)
				&& ImageUrl2.equals(obj.ImageUrl2)
				&& ImageUrl3.equals(obj.ImageUrl3)
				&& IsBigPic == obj.IsBigPic && BigPic.equals(obj.BigPic)) {
			return true;
		} else {
			return false;
		}
	}
}
