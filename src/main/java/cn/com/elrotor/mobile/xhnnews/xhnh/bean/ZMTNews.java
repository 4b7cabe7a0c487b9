/*
 * Recursive item with public fields: an account holds its latest articles in article, and each
 * article is itself a ZMTNews.
 */
package cn.com.elrotor.mobile.xhnnews.xhnh.bean;

import java.util.List;

/**
 * A media account (新湖南号) with its latest articles, or one of those articles.
 */
public class ZMTNews {
    public String ID;
    public String title;
    public String editor;
    public String picurl;
    public String url;
    public long addtime;
    public List<ZMTNews> article;
}
