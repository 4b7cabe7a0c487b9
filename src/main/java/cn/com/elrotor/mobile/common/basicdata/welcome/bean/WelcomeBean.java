/*
 * Bean of the welcome data: ad lists, an activity entry, theme colors, refresh texts and various
 * flags and limits, with every public field filled by parsing. The constructor only passes a
 * BaseBean to the superclass.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.List;

/**
 * 欢迎页数据：开屏广告和随之下发的活动、主题、刷新文字等配置。
 * The ads come in data, or in pics when this is the data of a CloudWelcomeBean.
 */
@NotProguard
public class WelcomeBean extends BaseBean {
    public List<WelcomeImage> data;
    public List<WelcomeImage> pics;
    public Huodong huodong;
    public NewsTopBg newsTopBg;
    public NewsBottom newsBottom;
    public List<RefreshBg> refreshBg;
    public String uuidToken;
    public List<Integer> uidComemt;
    public List<String> allowScheme;
    public List<String> allowSchemeToast;
    public Integer update;
    public List<Publish> publish;
    public String service_tag;
    public int show_ar;
    /**
     * Boxed Integer fields stay null when the server omits them, unlike the int show_ar, which
     * then reads 0.
     */
    public Integer record_max_duration;
    public Integer video_max_size;
    /**
     * 逗号分隔的机器人关键字
     */
    public String robot;

    public WelcomeBean(BaseBean bean) {
        super(bean);
    }
}
