/*
 * Gson model for a response that lists WZType rows: the top-level "data" object nests a second
 * "data" array of rows beside a total count.
 */
package cn.com.elrotor.mobile.zhengwu.bean.wenzheng;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.zhengwu.db.table.WZType;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@NotProguard
public class WZTypePackage extends BaseBean {
    @SerializedName("data")
    public WZTypeData data;

    public class WZTypeData {
        @SerializedName("data")
        public List<WZType> wzTypes;

        public int total;
    }


    /**
     * Copies only the status fields of another response, so data stays null.
     */
    public WZTypePackage(BaseBean baseBean) {
        super(baseBean.statecode, baseBean.ErrorID, baseBean.message);
    }

}
