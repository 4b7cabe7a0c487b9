/*
 * Bean of the xhncloud welcome answer; the constructor only passes a BaseBean to the superclass.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.bean.cloud;

import cn.com.elrotor.mobile.common.basicdata.welcome.bean.WelcomeBean;
import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * The xhncloud API's welcome answer: the welcome data, with its ads in data.pics.
 */
@NotProguard
public class CloudWelcomeBean extends BaseBean {
    /**
     * Null when the answer has no data object.
     */
    public WelcomeBean data;

    public CloudWelcomeBean(BaseBean bean) {
        super(bean);
    }
}
