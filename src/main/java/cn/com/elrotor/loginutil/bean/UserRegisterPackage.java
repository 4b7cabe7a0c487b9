/*
 * Reuses the login reply's fields; the BaseBean constructor lets a model wrap a failure in this
 * type.
 */
package cn.com.elrotor.loginutil.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * 用户注册的接口的数据实体类：注册成功即登录，返回的用户数据与登录接口相同
 */
@NotProguard
public class UserRegisterPackage extends UserLoginPackage {

	public UserRegisterPackage(BaseBean baseBean) {
		super(baseBean);
	}
}
