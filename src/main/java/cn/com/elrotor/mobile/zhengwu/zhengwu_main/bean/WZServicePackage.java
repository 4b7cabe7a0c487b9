/*
 * Maps a service grid reply onto BaseBean, with the entries in datas.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.zhengwu.views.ZWServiceItemViewModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * service/getlist 的返回：服务页宫格中的服务
 */
@NotProguard
public class WZServicePackage extends BaseBean {
    /**
     * The JSON key is data, but the field is named datas.
     */
    @SerializedName("data")
    public List<ZWServiceItemViewModel> datas;

    public WZServicePackage(BaseBean baseBean) {
        super(baseBean);
    }
}
