/*
 * Plain bean of one publish entry: a numeric type, a title, an icon and a link.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;

/**
 * 发布入口的一项。
 */
@NotProguard
public class Publish {
    public int type;
    public String title;
    public String icon;
    public String url;
}
