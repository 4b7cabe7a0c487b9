/*
 * Stores one picture with its title and text, one per row under a database-generated ID. equals
 * matches rows by content alone.
 */
package cn.com.elrotor.mobile.wxhn.news.db;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**=新闻详情——》图集新闻的实体 */
public class Tuji implements Serializable {
	private static final long serialVersionUID = -1295377746168317698L;
	@DatabaseField(generatedId = true)
	public int ID;
	@DatabaseField
	public String TujiID;
	/**= 图集新闻的标题*/
	@DatabaseField
	public String Title = "";
	/**=图集新闻的图片*/
	@DatabaseField
	public String ImageUrl = "";
	/**=图集新闻的内容*/
	@DatabaseField
	public String Content = "";

	@DatabaseField
	public String forID;

	/**
	 * TujiID and forID have no default, so both must be set on this object or the call throws
	 * NullPointerException. ID is not compared.
	 */
	public boolean equals(Tuji q) {
		return Title.equals(q.Title) && ImageUrl.equals(q.ImageUrl)
				&&Content.equals(q.Content) &&forID.equals(q.forID) &&TujiID.equals(q.TujiID);
	}
}
