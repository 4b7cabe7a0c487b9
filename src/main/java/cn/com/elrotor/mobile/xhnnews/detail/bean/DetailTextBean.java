/*
 * Response wrapper for news/getdetailtext; the plain text arrives in data.Content, alongside the
 * base fields handled by BaseBean.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

/**
 * 新闻的纯文本（语音播报用）
 */
@NotProguard
public class DetailTextBean extends BaseBean {
    private Data data;

    public DetailTextBean(BaseBean baseBean) {
        super(baseBean);
    }

    public Data getData() {
        return data;
    }

    @NotProguard
    public static class Data {
        /**
         * Capitalised to match the JSON key, because the field has no SerializedName.
         */
        public String Content;
    }
}
