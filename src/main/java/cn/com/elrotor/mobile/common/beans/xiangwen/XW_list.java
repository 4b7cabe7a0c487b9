/*
 * Holds one news list entry that Gson reads from JSON and ORMLite stores as a table row, with each
 * stored column marked by a database-field annotation. The images list is filled from the JSON
 * "imgs" key but has no column, so a stored row keeps its images only in the imgs_json string.
 * isSameAs compares two entries column by column so a caller can tell whether a fetched entry
 * differs from a stored one.
 */
package cn.com.elrotor.mobile.common.beans.xiangwen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class XW_list implements Serializable {

	private static final long serialVersionUID = -1375352413089610388L;

	/**
	 * Row key assigned by the database on insert. isSameAs skips it, so a stored copy and a
	 * freshly parsed copy can still match.
	 */
	@DatabaseField(generatedId = true)
	private int dbid;

	// 是否是图组
	@DatabaseField
	private int IsAtlas;
	// 是否是新闻类型
	@DatabaseField
	private int isNews;
	// 位置
	@DatabaseField
	private String location = "";
	/**
	 * Filled from the JSON "id" key and kept separate from dbid, which is the local row key.
	 */
	@SerializedName("id")
	@DatabaseField
	private int DID;
	// 标题
	@DatabaseField
	private String title = "";
	@DatabaseField
	private String format_time = "";
	// 阅读数
	@DatabaseField
	private String views = "";
	@DatabaseField
	private String cat_name = "";
	//contentId
	@DatabaseField
	private String cid = "";
	//地区
	@DatabaseField
	private String area = "";
	//点赞数
	@DatabaseField
	private int zan;

	@DatabaseField
	private String pushTitle = "";

	@DatabaseField
	private String imgs_json = "";

	/**
	 * This field has no database-field annotation, so ORMLite does not store it; only imgs_json
	 * survives a trip through the table.
	 */
	@Expose
	@SerializedName("imgs")
	// 不插数据库
	public List<XW_List_Img> images = new ArrayList<XW_List_Img>();

	public void setIsAtlas(int isAtlas) {
		IsAtlas = isAtlas;
	}
	public void setIsNews(int isNews) {
		this.isNews = isNews;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public void setPushTitle(String pushTitle) {
		this.pushTitle = pushTitle;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setViews(String views) {
		this.views = views;
	}
	public void setZan(int zan) {
		this.zan = zan;
	}

	/**
	 * Returns true only when every stored column except dbid matches, ints by value and strings by
	 * equals; images is not compared. Neither p nor any string field of this object may be null,
	 * because equals is called on this object's field. The empty-string starting values hold
	 * unless a setter is passed null.
	 */
	public boolean isSameAs(XW_list p) {

		return (this.DID == p.DID && this.isNews == p.isNews
				&& this.title.equals(p.title)&& this.IsAtlas == p.IsAtlas
				&& this.format_time.equals(p.format_time)
				&& this.views.equals(p.views)
				&& this.cat_name.equals(p.cat_name)
				&& this.pushTitle.equals(p.pushTitle)
				&& this.imgs_json.equals(p.imgs_json)
				&& this.location.equals(p.location)
				&& cid.equals(p.cid)
				&& this.area.equals(p.area)
				&& this.zan == p.zan
				);
	}

	public String getArea() {
		return area;
	}
	public String getCatName() {
		return cat_name;
	}

	public String getCid() {
		return cid;
	}
	public int getDocumentId() {
		return DID;
	}
	public String getFormatTime() {
		return format_time;
	}
	public int getDbid() {
		return dbid;
	}
	public String getImgsJson() {
		return imgs_json;
	}
	public int getIsAtlas() {
		return IsAtlas;
	}
	public int getIsNews() {
		return isNews;
	}
	public String getLocation() {
		return location;
	}
	public String getPushTitle() {
		return pushTitle;
	}
	public String getTitle() {
		return title;
	}
	public String getViews() {
		return views;
	}
	//得到点赞数
	public int getZan(){return zan;}

	public void setArea(String area) {
		this.area = area;
	}

	public void setCatName(String catName) {
		this.cat_name = catName;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setDocumentId(int documentId) {
		this.DID = documentId;
	}

	public void setFormatTime(String formatTime) {
		this.format_time = formatTime;
	}

	public void setDbid(int dbid) {
		this.dbid = dbid;
	}

	public void setImgsJson(String imgsJson) {
		this.imgs_json = imgsJson;
	}

}
