/*
 * Adds no fields. The constructor copies statecode, ErrorID and message from another BaseBean and
 * throws NullPointerException if that argument is null.
 */
package cn.com.elrotor.loginutil.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * 
 * 获取手机验证码的接口的数据实体类
 */
@NotProguard
public class SMSCodePackage extends BaseBean {

	public SMSCodePackage(BaseBean baseBean) {
		super(baseBean.statecode, baseBean.ErrorID, baseBean.message);
	}
}
