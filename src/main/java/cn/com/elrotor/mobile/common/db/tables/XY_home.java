/*
 * ORMLite row with a caller-assigned id (id=true, not generated) holding two strings, arr and
 * data.
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class XY_home implements Serializable {
	private static final long serialVersionUID = 5811490967904383893L;
	@DatabaseField(id=true)
	private int id;
	@DatabaseField
	private String arr = "";
	@DatabaseField
	private String data = "";
	public String getArr() {
		return arr;
	}
	public String getData() {
		return data;
	}
	public int getId() {
		return id;
	}
	public void setArr(String arr) {
		this.arr = arr;
	}
	public void setData(String data) {
		this.data = data;
	}
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * Compares arr and data case-sensitively and ignores id.
	 */
	public boolean equalsXyHome(XY_home item) {
		if (arr.equals(item.arr) && data.equals(item.data)) {
			return true;
		}
		return false;
	}
}
