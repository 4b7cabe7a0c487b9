/*
 * ORMLite row mapping a caller-assigned int id to a boolean isZan flag, exposed through plain
 * getters and setters.
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 悦享首页-全局-收藏数据
 */

public class XY_zan implements Serializable
{
	private static final long serialVersionUID = -4095377117103072830L;

	@DatabaseField(id = true)
	private int id;

	@DatabaseField
	private boolean isZan;

	public int getId()
	{
		return id;
	}

	public boolean getIsZan()
	{
		return isZan;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setIsZan(boolean isZan)
	{
		this.isZan = isZan;
	}

}
