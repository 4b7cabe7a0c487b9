/*
 * Bind-status response. Gson reads "data" into a bindData and "errorcode" into errorcode. The copy
 * constructor takes only statecode, ErrorID and message, so data starts null and errorcode starts
 * at 0 until parsing fills them.
 */
package cn.com.elrotor.loginutil.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@NotProguard
public class UserBindPackage extends BaseBean {
    @Expose
    @SerializedName("data")
    public bindData data;

    @Expose
    @SerializedName("errorcode")
    public int errorcode;

    public UserBindPackage(BaseBean baseBean) {
        super(baseBean.statecode, baseBean.ErrorID, baseBean.message);
    }

    public bindData getBindData() {
        return data;
    }
}
