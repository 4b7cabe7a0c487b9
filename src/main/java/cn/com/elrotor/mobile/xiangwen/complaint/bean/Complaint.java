/*
 * Plain data holder for one complaint or topic shown in a list, with public fields that are read
 * and written directly and no logic of its own. The nested Reply holds the official answer, and
 * its Tag describes the badge of the replying unit.
 */
package cn.com.elrotor.mobile.xiangwen.complaint.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;

import java.util.List;

/**
 * 列表中的一条诉求（或话题），字段与服务端 JSON 同名
 */
@NotProguard
public class Complaint {
    public String id;
    /**
     * "0" 诉求，"huati" 话题
     */
    public String type;
    public String title;
    public String content;
    /**
     * 领域名
     */
    public String category;
    /**
     * "0" 审核中
     */
    public String status;
    public String time;
    /**
     * 详情页地址
     */
    public String url;
    public String avatar;
    /**
     * 话题的讨论数
     */
    public int discussCount;
    public List<String> images;
    /**
     * 官方回复，没有时为 null
     */
    public Reply reply;

    /**
     * Static nested class with no link to an outer Complaint, so a Reply can be built on its own.
     */
    @NotProguard
    public static class Reply {
        public String content;
        /**
         * 回复单位的角标
         */
        public Tag tag;
    }

    /**
     * Colors are kept as strings, so whatever draws the badge must parse them itself.
     */
    @NotProguard
    public static class Tag {
        public String name;
        /**
         * 颜色如 #FFFFFF
         */
        public String textColor;
        public String backgroundColor;
    }
}
