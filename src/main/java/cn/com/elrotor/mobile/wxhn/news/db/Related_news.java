/*
 * ORMLite row for one related-news entry, with a database-generated ID and string fields that
 * start empty.
 */
package cn.com.elrotor.mobile.wxhn.news.db;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**=新闻详情——》相关新闻实体 */
public class Related_news implements Serializable {
	private static final long serialVersionUID = -1295377746168317698L;
	@DatabaseField(generatedId = true)
	public int ID;
	/**= 相关新闻ID*/
	@DatabaseField
	public String newsID="";
	/**=链接地址*/
	@DatabaseField
	public String Url="";
	@DatabaseField
	public int IsAtlas=0;
	/**=标题*/
	@DatabaseField
	public String title="";
	@DatabaseField
	public String forID="";
	@DatabaseField
	public String pic="";

	/**
	 * Compares every column except the generated ID. The strings default to empty, so only a null
	 * q or a field set to null on this object throws NullPointerException.
	 */
	public boolean equals(Related_news q) {
		return newsID.equals(q.newsID) && Url.equals(q.Url)
				&&title.equals(q.title) &&IsAtlas == q.IsAtlas
				&&forID.equals(q.forID) 
				&&pic.equals(q.pic);
	}
}
