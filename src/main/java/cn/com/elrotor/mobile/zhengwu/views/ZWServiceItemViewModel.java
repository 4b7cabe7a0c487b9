/*
 * Holds one service grid entry; both fields have no default, so getters return null when the
 * server omits a key.
 */
package cn.com.elrotor.mobile.zhengwu.views;

import cn.com.elrotor.mobile.common.utils.NotProguard;

/**
 * 服务页宫格中的一项（service/getlist 返回的一条）：图标和打开的地址
 */
@NotProguard
public class ZWServiceItemViewModel {
    private String service_icon1;
    private String service_url;

    public String getService_icon1() {
        return service_icon1;
    }

    public String getService_url() {
        return service_url;
    }
}
