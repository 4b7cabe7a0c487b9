/*
 * Copies a BaseBean through its constructor and adds the scan payload in data, which stays null
 * until a response fills it. jumpNow decides whether url opens at once.
 */
package cn.com.elrotor.mobile.common.tuiguang;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * 推广码扫描接口的数据：推广人、是否已被推广、是否直接打开推广页及其地址
 */
@NotProguard
public class TuiGuangBean extends BaseBean {

    public DataBean data;

    public TuiGuangBean(BaseBean baseBean) {
        super(baseBean);
    }

    @NotProguard
    public static class DataBean {
        public String userName;
        /**
         * 当前设备已被推广过
         */
        public boolean isHasPromoted;
        /**
         * 1：直接打开推广页；其他：先弹窗确认
         */
        public int jumpNow;
        public String url;
    }
}
