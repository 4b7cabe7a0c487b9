/*
 * ORMLite row for one image of a picture set, with forID holding the owning news item's ID.
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 组图
 */
// 以表名列名命名的类,表名为字段名，字段名为实体类名
public class Tuji implements Serializable {
	private static final long serialVersionUID = -1295377746168317698L;
	@DatabaseField(generatedId = true)
	public int ID;
	@DatabaseField
	public String Title = "";
	@DatabaseField
	public String ImageUrl = "";
	@DatabaseField
	public String TujiID;
	@DatabaseField
	public String Content = "";
	@DatabaseField
	public String forID; // =Newsitem.ID

	/**
	 * Case-sensitive comparison of every column except the generated ID.
	 */
	public boolean equalsTuji(Tuji item) {
		if (Title.equals(item.Title) && ImageUrl.equals(item.ImageUrl) && Content.equals(item.Content)
				&& forID.equals(item.forID) && TujiID.equals(item.TujiID)) {
			return true;
		}
		return false;
	}
}
