/*
 * Model of an image upload response: the status fields come from BaseBean, and data keeps the raw
 * JSON tree so each caller can read the shape it expects.
 */
package cn.com.elrotor.mobile.zhengwu.bean.wenzheng;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.JsonElement;

@NotProguard
public class ZhengWuUploadImageBean extends BaseBean {

    public JsonElement data;

    public ZhengWuUploadImageBean(int statecode, int errorid, String message) {
        super(statecode, errorid, message);
    }

}
