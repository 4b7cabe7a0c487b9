/*
 * Gson maps the "data" object onto a UserInfo. The constructor passes the whole BaseBean to the
 * superclass, and data stays null until Gson fills it.
 */
package cn.com.elrotor.loginutil.bean;

import cn.com.elrotor.loginutil.db.UserInfo;
import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.SerializedName;

@NotProguard
public class UserInfoPackage extends BaseBean {

	@SerializedName("data")
	public UserInfo data;

	public UserInfoPackage(BaseBean baseBean) {
		super(baseBean);
	}
}
