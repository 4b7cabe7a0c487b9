/*
 * Persisted pair of DID and name stored by ORMLite, with a database-generated id that has no
 * accessor.
 */
package cn.com.elrotor.mobile.wxhn.news.db.xiangying;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class XY_type implements Serializable{
	private static final long serialVersionUID = 5263915624290915899L;
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String DID;//id
	@DatabaseField
	private String name = "";//名字

	public String getDID() {
		return DID;
	}
	public void setDID(String dID) {
		DID = dID;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * DID has no default and may be null, so it is compared null-safely, while name must be
	 * non-null on this side; id is ignored.
	 */
	public boolean equals(XY_type module){
		return (this.DID == null ? module.DID == null : this.DID.equals(module.DID))
				&& this.name.equals(module.name);
	}
}
