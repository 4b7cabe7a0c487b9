/*
 * ORMLite row for one item in a topic tag's list, with public fields and no equals of its own, so
 * two instances are equal only when they are the same object.
 */
package cn.com.elrotor.mobile.wxhn.news.db.zhuanti;

import com.j256.ormlite.field.DatabaseField;

public class Zhuanti_data {
	/**
	 * Generated on insert; the string ID below is a separate field and not the key.
	 */
	@DatabaseField(generatedId = true)
	public int tid;
	@DatabaseField
	public String ID = "";
	@DatabaseField
	public String ClassID = "";
	@DatabaseField
	public String ClassCn = "";
	@DatabaseField
	public String absContent = "";
	@DatabaseField
	public String title = "";
	@DatabaseField
	public String Url = "";
	@DatabaseField
	public String pic = "";
	@DatabaseField
	public String tag = "";
	@DatabaseField
	public int IsPic = 0;
	@DatabaseField
	public int IsAtlas = 0;
	@DatabaseField
	public int reply = 0;
	@DatabaseField
	public String Hits = "";
	@DatabaseField
	public int tnum = 0;
	@DatabaseField
	public long PublishTime = 0;
	@DatabaseField
	public String ImageUrl1 = "";
	@DatabaseField
	public String ImageUrl2 = "";
	@DatabaseField
	public String ImageUrl3 = "";
	/**
	 * The only private field with accessors; values other than 0 and 1 are not rejected.
	 */
	@DatabaseField
	private int itemType = 0;//0:头部。1:新闻。

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}
}
