/*
 * Bean holding the tab bar's normal and selected text colors as color strings.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.bean;

import cn.com.elrotor.mobile.common.utils.NotProguard;

/**
 * 底部标签栏的主题：文字颜色，如 "#D81E06"。
 */
@NotProguard
public class NewsBottom {
    public String colorTextNormal;
    public String colorTextSelected;
}
