/*
 * Login response whose user fields can be filled at the top level or, through the self-typed data
 * field, inside a nested "data" object. The constructor sets only the base status, so every field
 * below starts null.
 */
package cn.com.elrotor.loginutil.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 
 * 用户登录的接口的数据实体类
 */
@NotProguard
public class UserLoginPackage extends BaseBean {

	@Expose
	@SerializedName("auth")
	public String auth;
	@Expose
	@SerializedName("email")
	public String email;
	@Expose
	@SerializedName("uname")
	public String uname;
	@Expose
	@SerializedName("username")
	public String username;
	@Expose
	@SerializedName("uid")
	public String uid;
	@Expose
	@SerializedName("photo")
	public String photo;
	/**
	 * Boxed so that an absent "dateline" key stays null rather than becoming 0.
	 */
	@Expose
	@SerializedName("dateline")
	public Integer dateline;
	@Expose
	@SerializedName("mobile")
	public String mobile;
	/**
	 * "data" parses into another UserLoginPackage, so user fields nested under that key are read
	 * as data.uid, data.auth and so on.
	 */
	@Expose
	@SerializedName("data")
	public UserLoginPackage data;

	public UserLoginPackage(BaseBean baseBean) {
		super(baseBean.statecode, baseBean.ErrorID, baseBean.message);
	}
}
