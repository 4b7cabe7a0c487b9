/*
 * Serializable set of values a news list page is built from: the column's ids, code, extra and
 * style, which list kind to show, whether it is a web page with its url, and context such as the
 * source, the owning news and the tab.
 */
package cn.com.elrotor.mobile.common.router.newslist;

import java.io.Serializable;

/**
 * 创建新闻列表页的参数
 */
public class NewsListParams implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 栏目标题
     */
    public String title;
    public String classId;
    public String lbo;
    public String classCode;
    public String classExtra;
    public String classStyle;
    /**
     * 列表的种类，NewsListType 的值
     */
    public int type;
    public int listType;
    /**
     * 1：网页栏目，显示 url
     */
    public int pageType;
    public String url;
    /**
     * 数据来源，如 "hncity"
     */
    public String source;
    /**
     * 新闻推荐列表所属的新闻
     */
    public String newsId;
    /**
     * 是否是新闻首页的频道
     */
    public boolean isHomePage;
    /**
     * 所在底部标签的标题
     */
    public String mainChannelTitle;
    /**
     * 列表适配器的选项
     */
    public String adapterOption;
}
