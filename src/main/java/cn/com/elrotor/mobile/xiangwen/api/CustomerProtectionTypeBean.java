/*
 * Response for the consumer protection types: data holds one Datum per type, an integer id with
 * its name, and the other fields come from BaseBean.
 */
package cn.com.elrotor.mobile.xiangwen.api;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.List;

/**
 * 消费维权的类型
 */
@NotProguard
public class CustomerProtectionTypeBean extends BaseBean {
    public List<Datum> data;

    public CustomerProtectionTypeBean(BaseBean baseBean) {
        super(baseBean);
    }

    @NotProguard
    public static class Datum {
        public int id;
        public String name;
    }
}
