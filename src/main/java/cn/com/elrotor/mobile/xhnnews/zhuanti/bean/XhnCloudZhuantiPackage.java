/*
 * Response type for news/gettopic, where the topic sits under the data key.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * 云平台的专题返回：专题在 data 中
 */
@NotProguard
public class XhnCloudZhuantiPackage extends BaseBean {
    /**
     * Gson fills this field from the JSON data key.
     */
    @SerializedName("data")
    public Xhn_Zhuanti zhuanti;

    public XhnCloudZhuantiPackage(BaseBean baseBean) {
        super(baseBean);
    }
}
