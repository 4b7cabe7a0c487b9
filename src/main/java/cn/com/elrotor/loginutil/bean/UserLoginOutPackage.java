/*
 * Adds no fields. The constructor copies statecode, ErrorID and message from a BaseBean and throws
 * NullPointerException if the argument is null.
 */
package cn.com.elrotor.loginutil.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * 用户退出登录的接口的数据实体类
 */
@NotProguard
public class UserLoginOutPackage extends BaseBean {

	public UserLoginOutPackage(BaseBean baseBean) {
		super(baseBean.statecode, baseBean.ErrorID, baseBean.message);
	}

}
