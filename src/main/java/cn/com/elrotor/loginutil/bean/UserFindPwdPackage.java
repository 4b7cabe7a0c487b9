/*
 * Holds only the base status. The constructor copies statecode, ErrorID and message from another
 * BaseBean, so that argument must not be null.
 */
package cn.com.elrotor.loginutil.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 *
 * 用户找回密码的接口的数据实体类
 */
@NotProguard
public class UserFindPwdPackage extends BaseBean {

    public UserFindPwdPackage(BaseBean baseBean) {
        super(baseBean.statecode, baseBean.ErrorID, baseBean.message);
    }
}
