/*
 * A Gson-mapped service entry that is Serializable. Its string fields start empty rather than
 * null.
 */
package model.services;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 一项服务：名称、图标和地址；type 0 在网页中打开 url，1 打开周边搜索
 */
@NotProguard
public class ServiceItem implements Serializable {
    @SerializedName("title")
    public String title = "";
    @SerializedName("icon")
    public String icon = "";
    @SerializedName("url")
    public String url = "";
    @SerializedName("type")
    public int type;

    /**
     * 名称和地址都相同时视为同一项服务（过往记录去重用）
     */
    public boolean isSameAs(ServiceItem other) {
        // type and icon are not compared, so two entries that differ only there count as the same
        // service.
        return other != null && title.equals(other.title) && url.equals(other.url);
    }
}
