/*
 * Plain holder for one ad image: an id, an image address and a target address.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean;

/**
 * 详情页底部的广告图，点击打开 url
 */
public class Adimg {
    public String id;
    public String pic;
    public String url;
}
