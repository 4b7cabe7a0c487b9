/*
 * Extends BaseBean with an int data that holds the count. The constructor hands an existing
 * BaseBean to BaseBean's constructor.
 */
package cn.com.elrotor.mobile.common.api.beans;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * The user's unread message count (usergrow message/unReadNum).
 */
@NotProguard
public class UnReadNumData extends BaseBean {
    public int data;

    public UnReadNumData(BaseBean bean) {
        super(bean);
    }
}
