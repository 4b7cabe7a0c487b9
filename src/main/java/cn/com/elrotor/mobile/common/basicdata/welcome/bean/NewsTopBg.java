/*
 * Gson bean from the welcome data; its fields are taken as sent, with no checks or defaults here.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;

/**
 * 新闻顶部的主题：背景图、栏目文字颜色和未登录时的头像。
 */
@NotProguard
public class NewsTopBg {
    public boolean isUsed;
    public String bgAndroid;
    public String colorColumnTextNormal;
    public String colorColumnTextSelected;
    public String iconHeadUser;
}
