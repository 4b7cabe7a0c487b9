/*
 * One page of the reporter action or complaint brief news list. data wraps the actions list, and
 * each Action carries an item's id, the type used for comments and favorites, its title, content,
 * time, source, url and image links.
 */
package cn.com.elrotor.mobile.xiangwen.api.beans;

import cn.com.elrotor.mobile.common.utils.NotProguard;
import cn.com.elrotor.mobile.network.beans.BaseBean;

import java.util.List;

/**
 * 新闻列表（记者行动、投诉简报）的一页
 */
@NotProguard
public class ReporterActionBean extends BaseBean {
    public Data data;

    public ReporterActionBean(BaseBean baseBean) {
        super(baseBean);
    }

    @NotProguard
    public static class Data {
        public List<Action> actions;
    }

    @NotProguard
    public static class Action {
        public String id;
        /**
         * 评论和收藏所用的类型
         */
        public String type;
        public String title;
        public String content;
        public String time;
        public String source;
        public String url;
        public List<String> images;
    }
}
