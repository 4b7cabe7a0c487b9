/*
 * Bind flags read by Gson. JSON keys "2", "3" and "4" fill qq, wechat and sina, and "isBind" fills
 * isBind. Absent keys leave the int at 0, and only isBind can be changed after parsing.
 */
package cn.com.elrotor.loginutil.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@NotProguard
public class bindData {
    @Expose
    @SerializedName("2")
    public int qq;
    @Expose
    @SerializedName("4")
    public int sina;
    @Expose
    @SerializedName("3")
    public int wechat;
    @Expose
    @SerializedName("isBind")
    public int isBind;

    public int getIsBind() {
        return isBind;
    }

    public int getQq() {
        return qq;
    }

    public int getSina() {
        return sina;
    }

    public int getWechat() {
        return wechat;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }
}
