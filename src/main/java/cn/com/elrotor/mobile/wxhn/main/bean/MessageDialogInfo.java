/*
 * Parsed reply of the message-dialog request: the common BaseBean part plus a list of entries,
 * each holding a jump address, two type ids and the sending user's AppParamBean.
 */
package cn.com.elrotor.mobile.wxhn.main.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.List;

/**
 * 消息弹窗接口的数据：每条消息的跳转地址、类型和发消息的用户
 */
@NotProguard
public class MessageDialogInfo extends BaseBean {

    public List<DataBean> data;

    public MessageDialogInfo(BaseBean baseBean) {
        super(baseBean);
    }

    @NotProguard
    public static class DataBean {
        public String jump_url;
        public String message_type_id;
        public String tag_type_id;
        public AppParamBean app_param;
    }
}
