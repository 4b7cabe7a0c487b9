/*
 * Adds no fields. The constructor copies statecode, ErrorID and message from a BaseBean and fails
 * on a null argument.
 */
package cn.com.elrotor.loginutil.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * 用户密码修改的接口的数据实体类
 */
@NotProguard
public class UserModifyPwdPackage extends BaseBean {

	public UserModifyPwdPackage(BaseBean baseBean) {
		super(baseBean.statecode, baseBean.ErrorID, baseBean.message);
	}
}
