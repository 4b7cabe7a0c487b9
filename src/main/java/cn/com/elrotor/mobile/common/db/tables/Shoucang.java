/*
 * Favourite item stored as a News_list subclass with no fields of its own; equalsShoucang resolves
 * to the News_list.equals(News_list) overload.
 */
package cn.com.elrotor.mobile.common.db.tables;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 收藏
 */
// 以表名列名命名的类,表名为字段名，字段名为实体类名
public class Shoucang extends News_list implements Serializable, MultiItemEntity {

	private static final long serialVersionUID = -1313494212201795653L;


	public boolean equalsShoucang(Shoucang item) {
		if (super.equals(item)) {
			return true;
		}
		return false;
	}
}
